/*
 * TextView that cycles through a list of strings and shows each for 3 seconds, using a Runnable
 * that posts itself again.
 */
package com.solrolor.etccb_android.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.List;

/**
 * 轮流显示多条文字（情报板内容），每条停留 3 秒
 */
public class ScollTextView extends AppCompatTextView {
    private List<String> data;
    private int index;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (data == null || data.isEmpty()) {
                return;
            }
            setText(data.get(index % data.size()));
            index++;
            // A single item is shown once without rescheduling, so it stays on screen.
            if (data.size() > 1) {
                postDelayed(this, 3000);
            }
        }
    };

    public ScollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<String> data) {
        this.data = data;
        index = 0;
        // Cancels the pending step first, so a new list never runs two cycles at once; the text
        // changes immediately.
        removeCallbacks(next);
        next.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(next);
    }
}
