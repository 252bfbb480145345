/*
 * Covers the review screen of finished order 504 from both sides, on a fixed 360×640 dp screen.
 * The parent reaches it from the "已结束" page of the trips list. She sees the mom's review of her
 * and a form with stars, tags and words. She sends it, and on reopening sees her own review
 * read-only. Each side's tag list must be exactly as tall as its tags, which asHighAsItsTags
 * checks after a forced layout. The mom's own view shows her review and a no-data notice for the
 * parent's missing one.
 */
package com.renvavan.ylmom.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.ui.activity.MainActivity;
import com.renvavan.ylmom.view.ratingbar.BaseRatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The parent reviews a finished order's mom (seeing the mom's review of her), once; the mom sees she hasn't yet. */
@RunWith(RobolectricTestRunner.class)
public class OrderAllEvaluateActivityTest extends HomeTestBase {

    /**
     * The fixed screen size gives the tag lists and rating bar real sizes to measure and touch.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void reviewAFinishedOrderOnce() throws Exception {
        MainActivity main = home("1001", "13800000001", "123456");
        click(main, R.id.yl_home_jz_xc_more);
        OrderAllActivity all = follow(main, OrderAllActivity.class);
        rows(all, R.id.yl_common_refresh_rv, 4);
        // the "已结束" page
        ((ViewPager) all.findViewById(R.id.yl_order_all_vp)).setCurrentItem(2);
        // Reads the third fragment's list, taking fragment order to follow page order.
        RecyclerView ended = all.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.yl_common_refresh_rv);
        // The finished page holds one order, which the reopen below shows to be order 504.
        waitUntil(() -> ended.getAdapter().getItemCount() == 1);
        View done = layOut(ended).getChildAt(0);
        assertEquals("已完成", text(done, R.id.home_order_all_status));
        click(done.findViewById(R.id.item_order_all_bt));
        OrderAllEvaluateActivity review = follow(all, OrderAllEvaluateActivity.class);
        View page = review.getWindow().getDecorView();
        // The mom's review of the parent arrives from a response, so the test waits for its words.
        waitUntil(() -> "家长很准时".equals(text(page, R.id.yl_ev_other_content)));
        assertEquals("李妈妈", text(page, R.id.yl_ev_other_name));
        RecyclerView tags = loaded(review, R.id.yl_ev_able_rv, 2);
        // each review's tags as high as they are, its words right under them
        asHighAsItsTags(review, R.id.yl_ev_other_rv);
        asHighAsItsTags(review, R.id.yl_ev_able_rv);
        // Before reviewing, the editable stars, words and send button show, and the read-only
        // rating and words are hidden.
        shown(page, true, R.id.yl_ev_able_bb, R.id.yl_ev_able_et, R.id.yl_ev_able_bt);
        shown(page, false, R.id.yl_ev_unable_bb, R.id.yl_ev_unable_content);
        // Sending with no stars is refused with a toast.
        click(review, R.id.yl_ev_able_bt);
        assertEquals("亲，请至少给一颗星，让我有努力的勇气", toast());
        // a finger on the 4th star
        BaseRatingBar bar = review.findViewById(R.id.yl_ev_able_bb);
        // Index 3 is the fourth star; the touch lands at its horizontal centre, in the bar's
        // coordinates.
        View star = bar.getChildAt(3);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, star.getLeft() + star.getWidth() / 2f, star.getHeight() / 2f, 0));
        }
        // Picks the first of the two tags before writing the words.
        click(tags.getChildAt(0));
        type(review, R.id.yl_ev_able_et, "接送很安心");
        click(review, R.id.yl_ev_able_bt);
        waitUntil(review::isFinishing);
        assertEquals("评价成功", toast());

        // Opening the same order again as the parent shows her sent review read-only.
        OrderAllEvaluateActivity again = open(OrderAllEvaluateActivity.class, "orderid", "504", "role", "jiazhang");
        View seen = again.getWindow().getDecorView();
        waitUntil(() -> "接送很安心".equals(text(seen, R.id.yl_ev_unable_content)));
        // The rating read back is exactly the four stars touched.
        assertEquals(4, ((BaseRatingBar) again.findViewById(R.id.yl_ev_unable_bb)).getRating(), 0);
        shown(seen, true, R.id.yl_ev_unable_bb, R.id.yl_ev_unable_content);
        shown(seen, false, R.id.yl_ev_able_bb, R.id.yl_ev_able_et, R.id.yl_ev_able_bt);
        asHighAsItsTags(again, R.id.yl_ev_other_rv);
        asHighAsItsTags(again, R.id.yl_ev_unable_rv);
    }

    /**
     * Forces a new layout and runs the main looper so that it happens. The list's height must then
     * equal the bottom of its last row, so the rows are neither cut off nor followed by spare
     * space.
     */
    private static void asHighAsItsTags(Activity activity, int id) {
        RecyclerView tags = activity.findViewById(id);
        tags.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tags.getChildCount() > 0);
        assertEquals(tags.getChildAt(tags.getChildCount() - 1).getBottom(), tags.getHeight());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theMomSeesTheParentHasNotReviewed() throws Exception {
        // Starts from a saved log-in of the mom instead of the home tab, and opens the screen
        // directly with role "mom".
        savedLogin("1002", "13800000002", "654321");
        View page = open(OrderAllEvaluateActivity.class, "orderid", "504", "role", "mom").getWindow().getDecorView();
        // In this role the mom's own review of the parent fills the read-only words.
        waitUntil(() -> "家长很准时".equals(text(page, R.id.yl_ev_unable_content)));
        // The parent's side is empty, so the no-data notice takes its place and no send button is
        // shown.
        assertEquals("对方暂未评价", text(page, R.id.yl_common_no_data_tv));
        shown(page, true, R.id.yl_common_no_data_iv, R.id.yl_common_no_data_tv);
        shown(page, false, R.id.yl_ev_other_content, R.id.yl_ev_able_bt);
    }
}
