/*
 * Shows a paged list of new-friend entries fetched for userid, with pull to refresh, pull-up load
 * more, tap to accept and long press to delete. Requests go out through mPresenter with the page
 * number as a string, and results come back through the View callbacks below. Those callbacks fill
 * the adapter, toggle the empty-state panel and stop the refresh or load-more animation.
 * refreshPager holds the page for the next load-more request: loadData, a delete and each refresh
 * success reset it to 1, and each load-more success advances it. Accepting an entry closes the
 * screen, while deleting one reloads the first request.
 */
package com.renvavan.ylmom.ui.activity.circle;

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
import com.renvavan.ylmom.adapter.circle.CircleNewFriendAdapter;
import com.renvavan.ylmom.bean.circle.CircleAddBean;
import com.renvavan.ylmom.bean.circle.CircleNewsFriendBean;
import com.renvavan.ylmom.contract.circle.CircleNewFriendPresenter;
import com.renvavan.ylmom.presenter.impl.circle.CircleNewFriendPresenterImpl;
import com.renvavan.ylmom.ui.activity.base.LoadingPagerBaseActivity;
import com.renvavan.ylmom.view.CustomProgressDialog;
import com.renvavan.ylmom.view.CustomWindowDialog;

import java.util.List;

/**
 * 新的朋友
 */
public class CircleNewFriendActivity extends LoadingPagerBaseActivity<CircleNewFriendPresenterImpl> implements CircleNewFriendPresenter.View {
    @BindView(R.id.yl_common_refresh_rv)
    RecyclerView ylCommonRefreshRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.yl_common_no_data_iv)
    ImageView ylCommonNoDataIv;
    @BindView(R.id.yl_common_no_data_tv)
    TextView ylCommonNoDataTv;
    @BindView(R.id.yl_common_no_data)
    LinearLayout ylCommonNoData;
    private List<CircleNewsFriendBean.DataBean> data;
    private CircleNewFriendAdapter circleNewFriendAdapter;
    /**
     * Page number sent by the next load-more request; it starts at 1 because the initial request
     * sends "0".
     */
    private int refreshPager = 1;
    /**
     * Left empty; rows reach this list only through getRefreshSuccess, getLoadMoreSuccess and
     * getCircleNewFriendIsempty.
     */
    @Override
    public void loadingSuccessForData(List<CircleAddBean.DataBean> mData) {
    }

    @Override
    public void finishLoadMoreHideProgress() {
        // Ends the footer animation started by the pull-up gesture.
        refreshLayout.finishLoadmore();
    }

    @Override
    public void finishRefreshHideProgress() {
        // Ends the header animation started by the pull-down gesture.
        refreshLayout.finishRefresh();
    }


    @Override
    public void getRefreshSuccess(List<CircleNewsFriendBean.DataBean> dataBeans) {
        // Hides the panel that an earlier empty result may have left visible.
        ylCommonNoData.setVisibility(View.GONE);
        // Replaces every row instead of appending, so a refresh never duplicates entries.
        circleNewFriendAdapter.setNewData(dataBeans);
        // Resets paging here rather than in the refresh listener, so a failed refresh keeps the
        // old page count.
        refreshPager = 1;
    }

    @Override
    public void getLoadMoreSuccess(List<CircleNewsFriendBean.DataBean> dataBeans) {
        // Appends to the rows already shown.
        circleNewFriendAdapter.addData(dataBeans);
        // For example, after a refresh the pager is 1, load more sends "1", and on success it
        // becomes 2 so the next pull-up sends "2".
        refreshPager++;
    }



    @Override
    public void getCircleNewFriendIsempty() {
        // Shows the empty state and clears the rows already in the adapter.
        circleNewFriendAdapter.setNewData(null);
        ylCommonNoData.setVisibility(View.VISIBLE);
        ylCommonNoDataTv.setText("没有新的朋友");
    }

    @Override
    public void doPassFriendVerifySuccess() {
        // Closes the dialog opened by the item click before accepting.
        CustomProgressDialog.dismissDialog();
        ToastUtils.showShort("添加成功");
        finish();
    }

    @Override
    public void delValidationSuccess() {
        CustomProgressDialog.dismissDialog();
        // Reloads from "0" so the deleted entry drops out of the list, and restarts paging.
        mPresenter.getCircleNewFriendAdd(userid,"0");
        refreshPager =1;
    }

    @Override
    public void delValidationFail(String msg) {
        CustomProgressDialog.dismissDialog();
        ToastUtils.showShort(msg);
    }

    @Override
    protected CircleNewFriendPresenterImpl setAdapter() {
        return new CircleNewFriendPresenterImpl();
    }

    @Override
    protected void loadData() {
        // Initial request for the list, sent with page "0".
        mPresenter.getCircleNewFriendAdd(userid,"0");
        refreshPager =1;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_common_refrsh_recycleview;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ylCommonRefreshRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built before any result arrives; later results reach it through
        // setNewData and addData.
        circleNewFriendAdapter = new CircleNewFriendAdapter(data, this);
        ylCommonRefreshRv.setAdapter(circleNewFriendAdapter);

        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always asks for "0"; refreshPager is reset only once getRefreshSuccess
                // runs.
                mPresenter.getCircleNewFriendAdd(userid,"0");
            }
        });
        //上拉加载
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Sends the current pager value, for example "2" after one successful load more.
                mPresenter.getCircleNewFriendAdd(userid,refreshPager+"");
            }
        });
        //添加好友
        circleNewFriendAdapter.setOnItemClickListener(new CircleNewFriendAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                CustomProgressDialog.showDialog(CircleNewFriendActivity.this);
                // Reads the vid from the adapter's current rows, so the position must index the
                // data shown at tap time.
                mPresenter.doPassFriendVerify(circleNewFriendAdapter.getData().get(position).getVid());
            }
        });

        //删除好友验证请求
        CustomWindowDialog windowDialog = new CustomWindowDialog(this);
        circleNewFriendAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                windowDialog.setOnCustomDialogClickListener(new CustomWindowDialog.OnItemClickListener() {
                    @Override
                    public void onCustomDialogClickListener() {
                        // The row is looked up when the user confirms, using the position captured
                        // at the long press.
                        mPresenter.delValidation(circleNewFriendAdapter.getData().get(position).getVid());
                    }
                });
                String nickName = circleNewFriendAdapter.getData().get(position).getNickname();
                // The message names the entry's nickname so the user can see which request is
                // being removed.
                windowDialog.showCustomWindowDialog("删除好友验证消息","确定删除"+nickName+"的好友验证消息",false);
                return false;
            }
        });

    }

    @Override
    public int setFrameLayoutId() {
        // Names the container in activity_base_loding that the list layout from getContentLayoutId
        // is placed into.
        return R.id.yl_fl_base_content;
    }

    @Override
    protected void initUI() {
        // Sets the shared title bar text to "新的朋友".
        setCommomTitle("新的朋友");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_loding;
    }
}
