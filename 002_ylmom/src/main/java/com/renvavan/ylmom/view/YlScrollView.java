/*
 * NestedScrollView that reports its vertical scroll offset to a listener while touched, and keeps
 * reporting after the finger lifts until the offset stops changing. Touch events report at once; a
 * Handler then polls the offset every 5 ms, sharing lastScrollY with the touch path.
 */
package com.renvavan.ylmom.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class YlScrollView extends NestedScrollView {

    private OnScrollListener onScrollListener;
    /**
     * Last offset seen; the handler compares it with the current one to tell that a fling has
     * settled.
     */
    private int lastScrollY;

    public YlScrollView(Context context) {
        this(context, null);
    }

    public YlScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YlScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    //设置监听
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /**
     * Bound to the looper of the thread that builds the view. Each message re-posts itself while
     * the offset changed since the last read, so polling ends after one unchanged read, and the
     * listener still gets that final value.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int scrollY = YlScrollView.this.getScrollY();
            //判断两次距离是否相等
            if (lastScrollY != scrollY) {
                lastScrollY = scrollY;
                handler.sendMessageDelayed(handler.obtainMessage(), 5);
            }
            if (onScrollListener != null) {
                onScrollListener.onScroll(scrollY);
            }
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (onScrollListener != null) {
            lastScrollY = this.getScrollY();
            onScrollListener.onScroll(lastScrollY);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // Polling starts on lift so that offsets from the fling after release are reported
                // too.
                handler.sendMessageDelayed(handler.obtainMessage(), 5);
                break;
        }
        return super.onTouchEvent(ev);
    }
}
