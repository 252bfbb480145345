/*
 * Opens MessageListActivity through a push and follows its paging. The first load shows ten
 * messages, a load-more call appends two more for twelve, and a refresh goes back to the first
 * ten. Clicking a row opens the screen its link names and clears that row's unread mark. With no
 * signed-in user, the server's user-missing reply leaves the list empty.
 */
package com.solrolor.etccb_android.ui.my.message_center;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.ui.etc.ETCCardListActivity;
import com.solrolor.etccb_android.ui.my.PushTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message list a notification opens: the user's messages from the server, ten a page; a row opens its link. */
@RunWith(RobolectricTestRunner.class)
public class MessageListTest extends PushTestBase {

    @Test
    public void listPagesAndOpensAMessage() throws Exception {
        signIn("13800000001", "abc123");
        MessageListActivity list = openByPush("MessageListActivity", MessageListActivity.class);
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals("您的账号已完成注册，可在卡片管理中绑定ETC卡。", text(rows.getChildAt(0), R.id.tv_content));

        SmartRefreshLayout refresh = list.findViewById(R.id.mRefresh);
        // onLoadMore and onRefresh are called directly with the refresh layout instead of
        // simulating a swipe. Twelve rows afterwards means the second page held two messages.
        list.onLoadMore(refresh);
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
        assertEquals(12, rows.getAdapter().getItemCount());

        // a row of type 1 opens the screen its link names and is shown read
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.v_unread).getVisibility());
        click(rows.getChildAt(0));
        assertEquals(ETCCardListActivity.class.getName(), nextStarted(list));
        // The unread dot on the same row is hidden once the message has been opened.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.v_unread).getVisibility());

        // a pull down starts again from the first page
        list.onRefresh(refresh);
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        assertEquals(10, rows.getAdapter().getItemCount());
    }

    @Test
    public void signedOutUserGetsNoMessages() throws Exception {
        // No signIn here, so the request goes out without a user and the list gets no rows.
        MessageListActivity list = openByPush("MessageListActivity", MessageListActivity.class);
        waitFor(() -> "用户不存在".equals(toast()));
        assertEquals("用户不存在", toast());
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
    }
}
