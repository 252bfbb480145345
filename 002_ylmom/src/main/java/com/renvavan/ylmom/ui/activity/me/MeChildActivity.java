/*
 * Lists the user's children with pull-to-refresh and load-more, and has a button that opens the
 * add screen. Tapping a row opens that same screen with the child's fields passed as extras so it
 * can be edited. A second listener, of the adapter's own type, opens the child's QR code screen
 * with a smaller bundle. Data comes back through the presenter's View callbacks, which replace the
 * list, append to it, or show the empty view, and the page counter is shared between the load-more
 * listener and those callbacks.
 */
package com.renvavan.ylmom.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.adapter.me.MeChildListAdapter;
import com.renvavan.ylmom.bean.me.MeGetChildListBean;
import com.renvavan.ylmom.contract.me.MeGetChildListPresenter;
import com.renvavan.ylmom.presenter.impl.me.MeGetChildListPresenterImpl;
import com.renvavan.ylmom.ui.activity.base.LoadingBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MeChildActivity extends LoadingBaseActivity<MeGetChildListPresenterImpl> implements MeGetChildListPresenter.View {
    @BindView(R.id.yl_me_child_add)
    Button ylMeChildAdd;
    @BindView(R.id.yl_me_child_rv)
    RecyclerView ylMeChildRv;
    @BindView(R.id.com_title_back)
    RelativeLayout comTitleBack;
    @BindView(R.id.com_title_setting_iv)
    ImageView comTitleSettingIv;
    @BindView(R.id.com_title_setting_tv)
    TextView comTitleSettingTv;
    @BindView(R.id.com_title_tv)
    TextView comTitleTv;
    @BindView(R.id.yl_common_no_data)
    LinearLayout ylCommonNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.yl_common_no_data_iv)
    ImageView ylCommonNoDataIv;
    @BindView(R.id.yl_common_no_data_tv)
    TextView ylCommonNoDataTv;
    /**
     * Skips the refetch on the first onResume, since loadData makes the first request; each later
     * resume, such as after returning from the add or edit screen, reloads page "0".
     */
    private boolean isFirstCreate = true;
    private MeChildListAdapter meChildListAdapter;
    /**
     * Same scheme as the bank card screen: 0 after any refresh, and the first load-more asks for
     * "1", so successive load-mores request "1", "2", "3".
     */
    private int refreshPager = 0;
    /**
     * Starts empty and is handed to the adapter, which then receives data through setNewData and
     * addData.
     */
    private List<MeGetChildListBean.DataBean> beanList = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
        if (!isFirstCreate) {
            if (mPresenter != null) {
                // The empty third argument is passed the same way by every list request in this
                // class.
                mPresenter.getChildListData(userid, "0", "");
            }
        }
        isFirstCreate = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_child;
    }

    @Override
    protected void initTitle() {
        titleSetBackClickListener(comTitleBack);
        comTitleTv.setText("孩子信息");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ylCommonNoDataTv.setText("暂未添加孩子");
        // 通过 RefreshLayout 设置监听器
        //  刷新列表
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getChildListData(userid, "0", "");
            }
        });
        //  加载列表
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Page 0 belongs to the refresh request, so load-more starts at 1.
                if (refreshPager == 0) {
                    refreshPager = 1;
                }
                mPresenter.getChildListData(userid, refreshPager + "", "");
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ylMeChildRv.setLayoutManager(layoutManager);
        meChildListAdapter = new MeChildListAdapter(beanList
                , getApplicationContext());
        ylMeChildRv.setAdapter(meChildListAdapter);

        //  列表的item点击事件
        meChildListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MeChildActivity.this, MeChildAddActivity.class);
                intent.putExtra("cid", meChildListAdapter.getData().get(position).getCid());
                intent.putExtra("photourl", meChildListAdapter.getData().get(position).getPhotourl());
                intent.putExtra("name", meChildListAdapter.getData().get(position).getName());
                intent.putExtra("bdate", meChildListAdapter.getData().get(position).getBdate());
                intent.putExtra("idcard", meChildListAdapter.getData().get(position).getIdcard());
                intent.putExtra("sex", meChildListAdapter.getData().get(position).getSex());
                intent.putExtra("school", meChildListAdapter.getData().get(position).getSchool());
                intent.putExtra("grade", meChildListAdapter.getData().get(position).getGrade());
                intent.putExtra("bclass", meChildListAdapter.getData().get(position).getBclass());
                intent.putExtra("teacher", meChildListAdapter.getData().get(position).getTeacher());
                intent.putExtra("teatel", meChildListAdapter.getData().get(position).getTeatel());
                //  修改跳页
                startActivityForResult(intent, 200);
            }
        });
        // A separate listener interface from the BaseQuickAdapter one above, used for the QR code
        // action of a row.
        meChildListAdapter.setOnItemClickListener(new MeChildListAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                //  跳转到对应孩子的二维码页面
                initChildEwm(position);
            }
        });
    }

    @OnClick(R.id.yl_me_child_add)
    public void onViewClicked() {
        //  到添加页面
        Intent intent = new Intent(this, MeChildAddActivity.class);
        // Nothing is read from the result here; the list reloads in onResume.
        startActivityForResult(intent, 200);
    }

    @Override
    public void loadingSuccessForData(MeGetChildListBean mData) {

    }

    /**
     * 到二维码页面
     */
    private void initChildEwm(int position) {
        Bundle bundle = new Bundle();
        // These keys use a different casing from the edit extras ("photoUrl" vs "photourl"), so
        // each target screen has its own key set.
        bundle.putString("bCnum", meChildListAdapter.getData().get(position).getCnum());
        bundle.putString("photoUrl", meChildListAdapter.getData().get(position).getPhotourl());
        bundle.putString("cid", meChildListAdapter.getData().get(position).getCid());
        bundle.putString("name", meChildListAdapter.getData().get(position).getName());
        goToActivity(MeChildEwmSaveActivity.class, bundle);
    }

    @Override
    protected MeGetChildListPresenterImpl setPresenter() {
        return new MeGetChildListPresenterImpl();
    }

    @Override
    protected void loadData() {
        // Resets the counter so a reload never continues from a stale page.
        refreshPager = 0;
        mPresenter.getChildListData(userid, refreshPager + "", "");
    }

    @Override
    public void getRefreshSuccess(List<MeGetChildListBean.DataBean> data) {
        // A refresh replaces the whole list and hides the empty view.
        refreshPager = 0;
        meChildListAdapter.setNewData(data);
        ylCommonNoData.setVisibility(View.GONE);
    }

    @Override
    public void getLoadMoreSuccess(List<MeGetChildListBean.DataBean> data) {
        // Counts the page that was just appended to the list.
        refreshPager++;
        meChildListAdapter.addData(data);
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
        // Only this callback shows the empty view; the next successful refresh hides it again.
        ylCommonNoData.setVisibility(View.VISIBLE);

    }


}
