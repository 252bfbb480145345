/*
 * Lists subscription messages with pull-to-refresh and load-more. The first load and every refresh
 * ask the presenter for page "0", while load-more asks for refreshPager. The presenter reports
 * back through the refresh and load-more callbacks, which reset or advance that counter, and
 * through the finish callbacks, which stop the refresh layout's indicators. Tapping a row opens a
 * web page built from that row's sid.
 */
package com.renvavan.ylmom.ui.activity.news;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.adapter.news.NewsSubAdapter;
import com.renvavan.ylmom.bean.news.NewsSubBean;
import com.renvavan.ylmom.contract.news.NewsSubPresenter;
import com.renvavan.ylmom.presenter.impl.news.NewsSubPresenterImpl;
import com.renvavan.ylmom.ui.activity.base.LoadingPagerBaseActivity;
import com.renvavan.ylmom.webview.WebViewActivity;

import java.util.List;

public class NewsSubActivity extends LoadingPagerBaseActivity<NewsSubPresenterImpl>implements NewsSubPresenter.View {

    private List<NewsSubBean.DataBean> data;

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
    private NewsSubAdapter subAdapter;
    /**
     * The next page for load-more. It starts at 1 because page 0 comes with the first load.
     * Example: after a refresh, load-more sends "1", success makes it 2, and the next load-more
     * sends "2".
     */
    private int refreshPager=1;

    @Override
    protected NewsSubPresenterImpl setAdapter() {
        return new NewsSubPresenterImpl();
    }

    @Override
    protected void loadData() {
        // The first load uses page "0", the same as a pull-to-refresh.
        mPresenter.getNewsSub(userid, "0");
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_common_refrsh_recycleview;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ylCommonRefreshRv.setLayoutManager(new LinearLayoutManager(this));
        subAdapter = new NewsSubAdapter(data, this);
        ylCommonRefreshRv.setAdapter(subAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getNewsSub(userid, "0");
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page number is sent as a String.
                mPresenter.getNewsSub(userid, refreshPager + "");
            }
        });

        subAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the sid from the adapter's current data, so the position matches the row
                // on screen even after load-more has appended rows.
                String viewUrl = "http://www.app.example/app-api/page.yl?method=subscription&sid="+subAdapter.getData().get(position).getSid();
                WebViewActivity.loadUrl(NewsSubActivity.this,viewUrl,"加载中。。。");
            }
        });
    }

    @Override
    public int setFrameLayoutId() {
        return R.id.yl_fl_base_content;
    }

    @Override
    protected void initUI() {
        setCommomTitle("订阅消息");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_loding;
    }

    @Override
    public void loadingSuccessForData(List<NewsSubBean.DataBean> mData) {
        // Replaces the adapter's rows and leaves refreshPager at its starting value of 1.
        subAdapter.setNewData(mData);
    }

    @Override
    public void getNewsSubFail(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void getNewsSubIsEmpty() {
        setState(3);
    }

    @Override
    public void getRefreshSuccess(List<NewsSubBean.DataBean> dataBeans) {
        subAdapter.setNewData(dataBeans);
        // A refresh reloads page 0, so load-more starts over at page 1.
        refreshPager = 1;
    }

    @Override
    public void getLoadMoreSuccess(List<NewsSubBean.DataBean> dataBeans) {
        subAdapter.addData(dataBeans);
        // The counter moves only on success, so a failed load-more asks for the same page again.
        refreshPager++;
    }

    @Override
    public void finishRefreshHideProgress() {
        // The presenter must call this, or the refresh spinner keeps running.
        refreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMoreHideProgress() {
        // The same applies to the load-more footer.
        refreshLayout.finishLoadmore();
    }
}
