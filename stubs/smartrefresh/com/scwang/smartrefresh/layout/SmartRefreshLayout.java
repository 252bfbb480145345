// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh) SmartRefreshLayout: hosts its content child; pulling
// the content down at its top starts a refresh, pulling it up at its bottom starts a load-more, until finished.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * Has no header or footer view. A pull moves only the content itself, by at most twice the trigger
 * distance. The library drags a header or footer view into sight.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private boolean mEnableLoadmore = true;
    private int mState = IDLE;
    private final int mTouchSlop;
    private final int mTriggerDistance;
    private float mDownY;
    private boolean mDragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mRefreshListener = listener;
        mLoadmoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState == REFRESHING) finish();
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        if (mState == LOADING) finish();
        return this;
    }

    /** Starts a refresh as if the content had been pulled down; the listener runs from the main loop. */
    @Override
    public boolean autoRefresh() {
        if (mState != IDLE) return false;
        start(REFRESHING);
        return true;
    }

    /**
     * Plays no animation: the content jumps straight to the trigger distance. The library animates
     * its header or footer into place.
     */
    private void start(final int state) {
        mState = state;
        View content = getContent();
        if (content != null) content.setTranslationY(state == REFRESHING ? mTriggerDistance : -mTriggerDistance);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mState != state) return;
                if (state == REFRESHING && mRefreshListener != null) mRefreshListener.onRefresh(SmartRefreshLayout.this);
                if (state == LOADING && mLoadmoreListener != null) mLoadmoreListener.onLoadmore(SmartRefreshLayout.this);
            }
        });
    }

    /**
     * Puts the content back at once. The library's finishRefresh and finishLoadmore animate the
     * header or footer closed.
     */
    private void finish() {
        mState = IDLE;
        View content = getContent();
        if (content != null) content.setTranslationY(0);
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mDragging) {
            mDragging = canPull(ev.getY() - mDownY);
        }
        return mDragging;
    }

    /** A pull down at the top of the content, or up at its bottom when load-more is on. */
    private boolean canPull(float dy) {
        View content = getContent();
        return content != null && mState == IDLE
                && (dy > mTouchSlop && !content.canScrollVertically(-1)
                || dy < -mTouchSlop && mEnableLoadmore && !content.canScrollVertically(1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (content == null) return super.onTouchEvent(ev);
        float dy = (ev.getY() - mDownY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                return mState == IDLE;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) mDragging = canPull(ev.getY() - mDownY);
                if (mDragging) content.setTranslationY(Math.max(-2 * mTriggerDistance, Math.min(dy, 2 * mTriggerDistance)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDragging) break;
                mDragging = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && dy >= mTriggerDistance) start(REFRESHING);
                else if (ev.getActionMasked() == MotionEvent.ACTION_UP && dy <= -mTriggerDistance) start(LOADING);
                else content.setTranslationY(0);
                break;
        }
        return true;
    }
}
