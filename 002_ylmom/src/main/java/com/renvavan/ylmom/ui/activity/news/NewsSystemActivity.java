/*
 * Lists system messages with pull-to-refresh and load-more in the same shared refresh layout. The
 * first load and every refresh request page "0", while load-more requests refreshPager. The
 * presenter's callbacks replace or append rows, reset or advance the page counter, and stop the
 * refresh layout's indicators, and the first load delivers the whole bean, whose list is taken
 * with getData().
 */
package com.renvavan.ylmom.ui.activity.news;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.adapter.news.NewsSystemAdapter;
import com.renvavan.ylmom.bean.news.NewsSystemBean;
import com.renvavan.ylmom.contract.news.NewsSystemPresenter;
import com.renvavan.ylmom.presenter.impl.news.NewsSystemPresenterImpl;
import com.renvavan.ylmom.ui.activity.base.LoadingPagerBaseActivity;

import java.util.List;

/**
 * 系统消息
 * */
public class NewsSystemActivity extends LoadingPagerBaseActivity<NewsSystemPresenterImpl> implements NewsSystemPresenter.View {


    @BindView(R.id.yl_common_no_data_iv)
    ImageView ylCommonNoDataIv;
    @BindView(R.id.yl_common_no_data_tv)
    TextView ylCommonNoDataTv;
    @BindView(R.id.yl_common_refresh_rv)
    RecyclerView ylCommonRefreshRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.yl_common_no_data)
    LinearLayout ylCommonNoData;

    List<NewsSystemBean.DataBean> data;
    private NewsSystemAdapter systemAdapter;
    /**
     * Next page for load-more: 1 after the first load or a refresh, then increased by one on each
     * successful load-more.
     */
    private int refreshPager = 1;

    @Override
    protected NewsSystemPresenterImpl setAdapter() {
        return new NewsSystemPresenterImpl();
    }

    @Override
    protected void loadData() {
        // The first load asks for page "0", just as onRefresh does.
        mPresenter.getNewsSystem(userid, "0");
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_common_refrsh_recycleview;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ylCommonRefreshRv.setLayoutManager(new LinearLayoutManager(this));
        // This adapter takes the context first and the list second.
        systemAdapter = new NewsSystemAdapter(this, data);
        ylCommonRefreshRv.setAdapter(systemAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getNewsSystem(userid, "0");
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // For example, after two successful load-mores this sends "3".
                mPresenter.getNewsSystem(userid, refreshPager + "");
            }
        });
    }

    @Override
    public int setFrameLayoutId() {
        return R.id.yl_fl_base_content;
    }

    @Override
    protected void initUI() {
        setCommomTitle("系统消息");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_loding;
    }

    @Override
    public void loadingSuccessForData(NewsSystemBean mData) {
        // Unlike the refresh callback, the first load passes the whole bean, so its list is
        // unwrapped here.
        systemAdapter.setNewData(mData.getData());
    }

    @Override
    public void getNewsSystemFail(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void getNewsSystemIsEmpty() {
        // An empty result hands state 3 to the base class instead of changing the adapter.
        setState(3);
    }

    @Override
    public void getRefreshSuccess(List<NewsSystemBean.DataBean> dataBeans) {
        systemAdapter.setNewData(dataBeans);
        // Resets paging because the list now holds page 0 again.
        refreshPager = 1;
    }

    @Override
    public void getLoadMoreSuccess(List<NewsSystemBean.DataBean> dataBeans) {
        systemAdapter.addData(dataBeans);
        // Advancing only on success lets a failed load-more retry the same page.
        refreshPager++;
    }

    @Override
    public void finishRefreshHideProgress() {
        // The presenter has to call this after each refresh, or the header spinner stays visible.
        refreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMoreHideProgress() {
        refreshLayout.finishLoadmore();
    }

}
