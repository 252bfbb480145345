/*
 * Checks the me tab's two review lists and the trust-value entry, then the invite ranking with its
 * period buttons and the invitation record, for two accounts. The grid helper lays the me grid out
 * tall, so any entry exists as a child before it is tapped. Other test classes reuse it by
 * position: position 5 opens the invitation ranking here. Each check waits for the server's answer
 * to change a view before it asserts, so it never reads a view before its data arrives.
 */
package com.renvavan.ylmom.ui.activity.me.apply;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.ui.activity.MainActivity;
import com.renvavan.ylmom.ui.activity.login.AccountTestBase;
import com.renvavan.ylmom.ui.activity.me.MeEvaluateActivity;
import com.renvavan.ylmom.ui.activity.me.MeIntegerActivity;
import com.renvavan.ylmom.ui.activity.me.MeInvitationRecordActivity;
import com.renvavan.ylmom.ui.activity.me.RecommendActivity;

import java.util.concurrent.Callable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My reviews, trust-value rules, invite ranking, invitation record. */
@RunWith(RobolectricTestRunner.class)
public class MeEvaluateAndRecommendTest extends AccountTestBase {

    /** The item of the "me" grid at the position, clicked. */
    static void grid(MainActivity main, int position) throws Exception {
        RecyclerView grid = main.findViewById(R.id.yl_me_main_rv);
        // The callable both lays the grid out and reports whether the wanted child exists, so
        // waitUntil can keep retrying it until the adapter's data has come.
        Callable<Boolean> laidOut = () -> {
            // all rows of the grid laid out, as on a tall screen
            grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 480, 1600);
            // getChildCount counts only the rows RecyclerView has laid out, so position must be
            // below it before getChildAt can return the item.
            return grid.getChildCount() > position;
        };
        waitUntil(laidOut);
        laidOut.call(); // again after the last idle, which may lay the grid out at the window's height
        click(grid.getChildAt(position));
    }

    @Test
    public void reviewsGivenAndGot() throws Exception {
        MainActivity main = meTab("pwd", "13800000001", "123456");
        click(main, R.id.yl_me_evaluate_ll);
        MeEvaluateActivity evaluate = follow(main, MeEvaluateActivity.class);
        // The fragment list is read in order: index 0 is taken as the reviews given and index 1 as
        // the reviews received.
        java.util.List<Fragment> tabs = evaluate.getSupportFragmentManager().getFragments();
        RecyclerView given = tabs.get(0).getView().findViewById(R.id.yl_common_refresh_rv);
        RecyclerView got = tabs.get(1).getView().findViewById(R.id.yl_common_refresh_rv);
        // Child counts are used rather than item counts, so each list must have exactly one row
        // laid out before the texts are read.
        waitUntil(() -> given.getChildCount() == 1 && got.getChildCount() == 1);
        assertEquals("李妈妈", text(given.getChildAt(0), R.id.yl_me_evaluate_me_name));
        assertEquals("准时接送，孩子很喜欢李妈妈", text(given.getChildAt(0), R.id.yl_me_evaluate_me_content));
        assertEquals("李妈妈", text(got.getChildAt(0), R.id.yl_me_evaluate_me_name));
        assertEquals("孩子按时到达，家长很守约", text(got.getChildAt(0), R.id.yl_me_evaluate_me_content));

        // The trust-value row is clicked in the main activity's view tree, and it has to start
        // MeIntegerActivity.
        click(main, R.id.yl_me_set_data_integer_ll);
        follow(main, MeIntegerActivity.class);
    }

    @Test
    public void rankingByPeriodAndTheRecord() throws Exception {
        // With the default period, the second account shows two invitations, a reward of 10.0 and
        // rank 1, with two rows in the list.
        MainActivity main = meTab("pwd", "13800000002", "654321");
        grid(main, 5);
        RecommendActivity recommend = follow(main, RecommendActivity.class);
        TextView count = recommend.findViewById(R.id.tv_invited_count);
        waitUntil(() -> count.getText().length() > 0);
        assertEquals("2", count.getText().toString());
        assertEquals("10.0", text(recommend.getWindow().getDecorView(), R.id.tv_reward));
        assertEquals("1", text(recommend.getWindow().getDecorView(), R.id.tv_rank));
        RecyclerView list = recommend.findViewById(R.id.rcv_rank_list);
        assertEquals(2, list.getAdapter().getItemCount());

        click(recommend, R.id.rb_7_days);
        // The seven-day button fetches again. The count text turning to 1 marks the new answer,
        // and only then is the list's single row checked.
        waitUntil(() -> "1".equals(count.getText().toString()));
        assertEquals(1, list.getAdapter().getItemCount());

        click(recommend, R.id.tv_invitation_record);
        Intent next = shadowOf(recommend).getNextStartedActivity();
        // The record screen is built from the recorded intent. Its title has to give the number of
        // successful invitations, matching the one row of the list.
        MeInvitationRecordActivity record = Robolectric.buildActivity(MeInvitationRecordActivity.class, next).setup().get();
        RecyclerView invited = record.findViewById(R.id.smrcv_invitation_record);
        waitUntil(() -> invited.getAdapter().getItemCount() > 0);
        assertEquals(1, invited.getAdapter().getItemCount());
        assertEquals("邀请成功1个", ((TextView) record.findViewById(R.id.com_title_tv)).getText().toString());
    }

    @Test
    public void noInvitationsShowNoRank() throws Exception {
        // The first account ranks 2 by default, but once this month is chosen the rank text shows
        // 暂无 while the list stays visible.
        MainActivity main = meTab("pwd", "13800000001", "123456");
        grid(main, 5);
        RecommendActivity recommend = follow(main, RecommendActivity.class);
        TextView rank = recommend.findViewById(R.id.tv_rank);
        waitUntil(() -> rank.getText().length() > 0);
        assertEquals("2", rank.getText().toString());
        click(recommend, R.id.rb_this_month);
        // The wait is for the text to leave 2, not for a set value, so it cannot pass on the old
        // answer.
        waitUntil(() -> !"2".equals(rank.getText().toString()));
        assertEquals("暂无", rank.getText().toString());
        assertEquals(View.VISIBLE, recommend.findViewById(R.id.rcv_rank_list).getVisibility());
    }
}
