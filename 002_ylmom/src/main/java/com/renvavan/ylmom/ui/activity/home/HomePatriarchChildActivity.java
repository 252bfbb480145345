/*
 * Lets a parent pick up to three of their bound children for a trip and hands the choice back to
 * the calling screen as a result. The presenter fills the list through two callbacks: a refresh
 * with page "0" replaces the adapter data, and a load-more appends the next page, with
 * refreshPager tracking which page comes next. An empty result shows the no-data panel, and a
 * later successful refresh hides it again. The confirm button reads the adapter's
 * position-to-checked map and returns names, ids and the count with result code 300.
 */
package com.renvavan.ylmom.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.adapter.home.HomePatriarchChildAdapter;
import com.renvavan.ylmom.bean.me.MeGetChildListBean;
import com.renvavan.ylmom.contract.me.MeGetChildListPresenter;
import com.renvavan.ylmom.presenter.impl.me.MeGetChildListPresenterImpl;
import com.renvavan.ylmom.ui.activity.base.LoadingPagerBaseActivity;
import com.renvavan.ylmom.ui.activity.me.MeChildAddActivity;
import com.renvavan.ylmom.utils.LogUtil;

import java.util.List;
import java.util.Map;

/**
 * 行程选择孩子数据，家长和孩子绑定
 */
public class HomePatriarchChildActivity extends LoadingPagerBaseActivity<MeGetChildListPresenterImpl>
        implements MeGetChildListPresenter.View {

    @BindView(R.id.yl_common_refresh_rv)
    RecyclerView ylCommonRefreshRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.yl_home_patriarch_child_bt)
    TextView ylHomePatriarchChildBt;
    @BindView(R.id.yl_common_no_data_iv)
    ImageView ylCommonNoDataIv;
    @BindView(R.id.yl_common_no_data_tv)
    TextView ylCommonNoDataTv;
    @BindView(R.id.yl_common_no_data)
    LinearLayout ylCommonNoData;

    /**
     * Next page number for load-more. A successful refresh sets it to 0, which load-more turns
     * into 1 before requesting, and each successful load-more adds one. Example: refresh succeeds
     * (0), load-more asks for "1", succeeds (2), the next load-more asks for "2".
     */
    private int refreshPager = 1;
    private HomePatriarchChildAdapter homePatriarchChildAdapter;
    private List<MeGetChildListBean.DataBean> data;
    /**
     * Stops the first onResume from fetching, while later resumes reload the list.
     */
    private boolean isFirstResume = true;


    @Override
    protected void onResume() {
        super.onResume();
        // 子页面返回刷新状态
        if (!isFirstResume && mPresenter != null) {
            // This sends "0", the same page a refresh fetches, so the list is reloaded from the
            // start.
            mPresenter.getChildListData(userid, "0", "");
        }

        isFirstResume = false;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getChildListData(userid, "0", "");
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                // 0 is the value a successful refresh leaves, and it is raised to 1 so load-more
                // does not ask again for page "0", which the refresh already fetched.
                if (refreshPager == 0) {
                    refreshPager = 1;
                }

                mPresenter.getChildListData(userid, refreshPager + "", "");

            }
        });

        ylCommonNoDataTv.setText("暂无孩子绑定。请先前往添加");
        ylCommonRefreshRv.setLayoutManager(new LinearLayoutManager(this));
        homePatriarchChildAdapter = new HomePatriarchChildAdapter(data, this);
        ylCommonRefreshRv.setAdapter(homePatriarchChildAdapter);
    }

    @Override
    public int setFrameLayoutId() {
        return R.id.yl_fl_base_content;
    }

    @Override
    protected void initUI() {
        setCommomTitle("选择孩子");

        TextView comTitleSetTv = findViewById(R.id.com_title_setting_tv);
        comTitleSetTv.setVisibility(View.VISIBLE);
        comTitleSetTv.setText("添加");

    comTitleSetTv.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The add screen is opened and this one closed, so the caller gets no result on this
            // path.
            goToActivity(MeChildAddActivity.class, null);
            finish();
        }
    });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_loding;
    }

    @Override
    protected MeGetChildListPresenterImpl setAdapter() {
        // Creates the MeGetChildListPresenterImpl, the type the base class is parameterised with.
        return new MeGetChildListPresenterImpl();
    }

    @Override
    protected void loadData() {
        // 获取数据接口
        mPresenter.getChildListData(userid, "0", "");
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_home_patriarch_child;
    }

    // 数据加载成功
    @Override
    public void loadingSuccessForData(MeGetChildListBean mData) {

    }

    @Override
    public void getRefreshSuccess(List<MeGetChildListBean.DataBean> data) {
        // Replaces the whole list and resets paging so the next load-more starts after page 0.
        homePatriarchChildAdapter.setNewData(data);
        refreshPager = 0;
        // Hides the panel that getDataIsEmpty may have shown before.
        ylCommonNoData.setVisibility(View.GONE);
    }

    @Override
    public void getLoadMoreSuccess(List<MeGetChildListBean.DataBean> data) {
        // Appends the page after the rows already shown and moves paging on by one.
        homePatriarchChildAdapter.addData(data);
        refreshPager++;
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
    public void getDataIsEmpty() {
        ylCommonNoData.setVisibility(View.VISIBLE);
    }


    @OnClick(R.id.yl_home_patriarch_child_bt)
    public void onViewClicked() {
        // 返回数据
        sendChildMsage();
    }

    /**
     * Collects the checked children and, if there are no more than three, returns them to the
     * caller and closes.
     */
    private void sendChildMsage() {
        try {
            StringBuilder dName = new StringBuilder();
            StringBuilder dId = new StringBuilder();
            int countSelectNum = 0;

            // 传回数据需要知道选中数据的个数或者ID，然后遍历携带返回至指定界面
            Map<Integer, Boolean> isCheck_delete = homePatriarchChildAdapter.getMap();

            // The map is keyed by adapter position, so it is read once for each index of the
            // current data.
            int size = homePatriarchChildAdapter.getData().size();

            for (int i = 0; i < size; i++) {
                // A missing entry counts as unchecked, which also avoids unboxing a null Boolean.
                if (isCheck_delete.get(i) != null && isCheck_delete.get(i)) {

                    // Each name and id is followed by its separator, so both strings end with one:
                    // children A (cid 5) and B (cid 7) give "A、B、" and "5,7,".
                    dName.append(homePatriarchChildAdapter.getData().get(i).getName() + "、");
                    dId.append(homePatriarchChildAdapter.getData().get(i).getCid() + ",");
                    LogUtil.i("dId+++" + dId);
                    countSelectNum++;
                }
            }

            // 一次行程最多选择三个孩子
            if (countSelectNum>=4){
                // With four or more checked, only a toast is shown and the screen stays open so
                // the selection can be changed.
                ToastUtils.showShort("一次行程最多选择3个孩子！");
            }else{
                // Zero to three checked children are returned as they are; with none checked both
                // strings are empty and the count is 0.
                Intent mIntent = new Intent();
                mIntent.putExtra("dName", dName.toString());
                mIntent.putExtra("dId", dId.toString());
                mIntent.putExtra("countSelectNum", countSelectNum);
                // The caller tells this result apart by code 300.
                setResult(300, mIntent);
                finish();
            }
        } catch (Exception e) {
        }
    }
}
