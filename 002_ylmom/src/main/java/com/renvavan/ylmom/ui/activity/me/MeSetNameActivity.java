/*
 * Paged list of blocked users. loadData and pull-to-refresh ask for page "0" and replace the list.
 * Load more asks for refreshPager, which goes up only when that request succeeds, and adds the
 * results to the end. Tapping an item asks the presenter to unblock that item's buserid; on
 * success the page counter is reset and the first page is loaded again. The adapter data and
 * refreshPager are the state these callbacks share.
 */
package com.renvavan.ylmom.ui.activity.me;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.adapter.me.MeChildListAdapter;
import com.renvavan.ylmom.adapter.me.MeSetNameAdapter;
import com.renvavan.ylmom.bean.me.MeSetNameBean;
import com.renvavan.ylmom.contract.me.MeSetNamePresenter;
import com.renvavan.ylmom.presenter.impl.me.MeSetNamePresenterImpl;
import com.renvavan.ylmom.ui.activity.base.LoadingPagerBaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import butterknife.BindView;

/**
 * 屏蔽名单：分页列出屏蔽的用户，点击“取消屏蔽”后重新加载
 */
public class MeSetNameActivity extends LoadingPagerBaseActivity<MeSetNamePresenterImpl> implements MeSetNamePresenter.View {
    @BindView(R.id.yl_common_refresh_rv)
    RecyclerView ylCommonRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.yl_common_no_data)
    LinearLayout ylCommonNoData;
    private MeSetNameAdapter setNameAdapter;
    /**
     * Index of the next page for load more. It starts at 1 because page 0 is loaded first: the
     * first load more asks for "1" and on success the counter becomes 2, so the next one asks for
     * "2".
     */
    private int refreshPager = 1;

    /**
     * Despite its name, this method supplies the presenter.
     */
    @Override
    protected MeSetNamePresenterImpl setAdapter() {
        return new MeSetNamePresenterImpl();
    }

    @Override
    protected void loadData() {
        mPresenter.getSetNameData(userid, "0");
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_common_refrsh_recycleview;
    }

    @Override
    public int setFrameLayoutId() {
        return R.id.yl_fl_base_content;
    }

    /**
     * The base layout hosts the content layout inside yl_fl_base_content.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_loding;
    }

    @Override
    protected void initUI() {
        setCommomTitle("屏蔽名单");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ylCommonRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no rows; loadingSuccessForData fills it.
        setNameAdapter = new MeSetNameAdapter(null, this);
        ylCommonRv.setAdapter(setNameAdapter);
        setNameAdapter.setOnItemClickListener(new MeChildListAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // The click position indexes the adapter's current data, so the list must not
                // change between showing a row and tapping it.
                mPresenter.removeNameData(userid, setNameAdapter.getData().get(position).getBuserid());
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The counter is reset before the request so that the next load more continues
                // from page 1.
                refreshPager = 1;
                mPresenter.getSetNameData(userid, "0");
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The counter goes up only in the success callback, so a failed load more asks for
                // the same page again.
                mPresenter.getSetNameData(userid, refreshPager + "");
            }
        });
    }

    @Override
    public void loadingSuccessForData(List<MeSetNameBean.DataBean> mData) {
        setNameAdapter.setNewData(mData);
    }

    @Override
    public void getSetNameLoadMoreSuccess(List<MeSetNameBean.DataBean> dataBeen) {
        refreshPager++;
        setNameAdapter.addData(dataBeen);
    }

    @Override
    public void finishRefreshHideProgress() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMoreHideProgress() {
        refreshLayout.finishLoadmore();
    }

    @Override
    public void getSetNameIsEmpty() {
        // The list is cleared before the base page changes state, so no stale rows remain behind
        // it.
        setNameAdapter.setNewData(null);
        setState(3);
    }

    @Override
    public void getSetNameFail(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void removeNameDataSuccess() {
        ToastUtils.showShort("已取消屏蔽");
        // Resetting and reloading page 0 removes the unblocked user and keeps the page counter in
        // line with the rows shown.
        refreshPager = 1;
        mPresenter.getSetNameData(userid, "0");
    }
}
