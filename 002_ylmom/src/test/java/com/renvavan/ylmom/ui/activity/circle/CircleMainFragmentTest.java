/*
 * Checks the circle tab's friends list for user 1001. The friend's row sits under its index
 * letter. The request waiting from user 1003 shows a red dot on the list header and a count on the
 * bottom tab. The friend's name is cached in shared preferences under its chat id. Tapping the row
 * opens that friend's page, which is checked once its nickname has loaded.
 */
package com.renvavan.ylmom.ui.activity.circle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The friends list of the circle tab. */
@RunWith(RobolectricTestRunner.class)
public class CircleMainFragmentTest extends CircleTestBase {

    @Test
    public void friendsByLetterWithTheNewFriendDot() throws Exception {
        MainActivity main = circleTab("1001", "13800000001", "123456");
        RecyclerView friends = main.findViewById(R.id.yl_me_circle_main_rv);
        View li = row(friends, R.id.item_circle_list_name, "李妈妈");
        assertEquals("L", ((TextView) li.findViewById(R.id.tvIndex)).getText().toString());
        // one request waits (from user 1003): the dot on the header and on the tab
        assertEquals(View.VISIBLE, main.findViewById(R.id.yl_circle_new_friend_iv).getVisibility());
        assertEquals(Color.RED, solid(main.findViewById(R.id.yl_circle_new_friend_iv)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_bottom_circle_count).getVisibility());
        // The name cache is the "module_photo_name" preferences file, keyed by the prefixed chat
        // id user1002 rather than the bare user number.
        assertEquals("李妈妈", SPUtils.getInstance("module_photo_name").getString("user1002"));

        click(li);
        CircleHomeActivity home = follow(main, CircleHomeActivity.class);
        TextView name = home.findViewById(R.id.yl_circle_home_nickname);
        waitUntil(() -> name.getText().length() > 0);
        assertEquals("李妈妈", name.getText().toString());
    }
}
