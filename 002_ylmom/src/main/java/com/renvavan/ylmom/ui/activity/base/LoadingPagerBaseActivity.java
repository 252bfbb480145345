/*
 * Screen base with a loading page: the outer layout holds a loading view, a state text and a frame
 * that receives the content layout, and setState switches among them. onCreate wires these views,
 * attaches the presenter from setAdapter and starts in the loading state before the subclass hooks
 * run; BasePresenter.invoke then moves it to success or error.
 */
package com.renvavan.ylmom.ui.activity.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.http.Stateful;
import com.renvavan.ylmom.presenter.BasePresenter;

import butterknife.ButterKnife;

/**
 * 带加载页的界面：内容布局放进setFrameLayoutId()的FrameLayout；先initUI，再loadData（读取参数），再initData，
 * setState：1 加载中，2 加载失败，3 没有数据，4 显示内容
 */
public abstract class LoadingPagerBaseActivity<P extends BasePresenter> extends BaseActivity implements Stateful {

    public static final int STATE_LOADING = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_EMPTY = 3;
    public static final int STATE_SUCCESS = 4;

    protected P mPresenter;
    protected String userid;
    protected Activity activity;
    private View contentView;
    private View loadingView;
    private TextView stateView;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        userid = SPUtils.getInstance("module_login_data").getString("userid");
        setContentView(getLayoutId());
        ViewGroup frame = findViewById(setFrameLayoutId());
        // attachToRoot false followed by addView takes layout params from frame and returns the
        // content root itself, which setState hides and shows.
        contentView = LayoutInflater.from(this).inflate(getContentLayoutId(), frame, false);
        frame.addView(contentView);
        loadingView = findViewById(R.id.yl_base_loading);
        stateView = findViewById(R.id.yl_base_state);
        // Binding after the content is added lets ButterKnife find views from both layouts.
        ButterKnife.bind(this);
        mPresenter = setAdapter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        // Set before initUI and loadData, so a request started there begins with the spinner
        // visible.
        setState(STATE_LOADING);
        initUI();
        loadData();
        initData(savedInstanceState);
    }

    public void setCommomTitle(String title) {
        ((TextView) findViewById(R.id.com_title_tv)).setText(title);
        // Needs a layout that contains com_title_tv and com_title_back, or findViewById returns
        // null.
        titleSetBackClickListener((RelativeLayout) findViewById(R.id.com_title_back));
    }

    @Override
    public void setState(int state) {
        // State 4 shows only the content and 1 only the spinner; 2 and 3 show only the text,
        // reading 加载失败 for 2 and 暂无数据 for 3; any other value hides all three.
        loadingView.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        contentView.setVisibility(state == STATE_SUCCESS ? View.VISIBLE : View.GONE);
        stateView.setVisibility(state == STATE_ERROR || state == STATE_EMPTY ? View.VISIBLE : View.GONE);
        stateView.setText(state == STATE_ERROR ? "加载失败" : "暂无数据");
    }

    protected abstract int getLayoutId();

    protected abstract int getContentLayoutId();

    protected abstract int setFrameLayoutId();

    protected abstract void initUI();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void loadData();

    protected abstract P setAdapter();
}
