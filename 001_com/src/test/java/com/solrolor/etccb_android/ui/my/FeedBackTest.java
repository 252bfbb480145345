/*
 * Opens feedback from the my tab, checks that empty text is refused and leaves the screen open,
 * then sends text and waits for the screen to finish with a thank-you toast.
 */
package com.solrolor.etccb_android.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.solrolor.etccb_android.AppTestBase;
import com.solrolor.etccb_android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Feedback from the my tab's feedback row; empty text is refused. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest extends AppTestBase {

    @Test
    public void sendFeedbackFromMyTab() throws Exception {
        MyFragment my = openMyTab();
        click(my.getView().findViewById(R.id.feedback_layout));
        final FeedBackActivity feedBack = openNext(my.getActivity(), FeedBackActivity.class);
        click(feedBack.findViewById(R.id.btn_feed));
        assertEquals("请输入您的意见", toast());
        assertFalse(feedBack.isFinishing());

        // Only after this text is filled in does sending close the screen.
        type(feedBack, R.id.et_feeddback, "希望增加夜间模式");
        click(feedBack.findViewById(R.id.btn_feed));
        waitFor(() -> feedBack.isFinishing());
        assertEquals("感谢您的反馈", toast());
    }
}
