/*
 * Shows the user's saved addresses in a list with swipe-to-delete, pull-to-refresh and load-more,
 * and leaves every request to the presenter, which answers through the View callbacks below. A
 * full load or refresh asks for offset "0" with 10 rows and resets lodaPager to 1. Each successful
 * load-more requests page lodaPager and then increments it. A delete stores the swiped position,
 * sends that row's uaid to the presenter, and removes the same position in deleteMeAddressSuccess.
 * Every resume after the first reloads offset "0", so the list is fetched again when the user
 * comes back from another screen.
 */
package com.renvavan.ylmom.ui.activity.me;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.adapter.me.MeAddressAdapter;
import com.renvavan.ylmom.bean.me.MeAddressBean;
import com.renvavan.ylmom.contract.me.MeAddressPresenter;
import com.renvavan.ylmom.presenter.impl.me.MeAddressPresenterImpl;
import com.renvavan.ylmom.ui.activity.base.LoadingPagerBaseActivity;
import com.renvavan.ylmom.utils.UIUtils;

import java.util.List;

/**
 * Describe: 常用地址列表 页面
 */
public class MeAddressActivity extends LoadingPagerBaseActivity<MeAddressPresenterImpl> implements MeAddressPresenter.View {


    @BindView(R.id.yl_me_path_rv)
    SwipeMenuRecyclerView ylMePathRv;
    @BindView(R.id.yl_me_path_no_data)
    LinearLayout ylMePathNoData;
    @BindView(R.id.yl_me_path_bt)
    TextView ylMePathBt;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.yl_common_no_data_iv)
    ImageView ylCommonNoDataIv;
    @BindView(R.id.yl_common_no_data_tv)
    TextView ylCommonNoDataTv;
    @BindView(R.id.yl_common_no_data)
    LinearLayout ylCommonNoData;

    private List<MeAddressBean.DataBean> data;
    private MeAddressAdapter meAddressAdapter;
    /**
     * Next page to ask for on load-more. After a full load it is 1; a load-more then requests "1"
     * and, on success, moves to 2.
     */
    private int lodaPager = 1;

    /**
     * Makes the first onResume skip its request; every later resume reloads the first page.
     */
    private boolean isFirstCreate=true;

    /**
     * 删除 item 的
     */
    private int adapterPosition;

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared after this check, so only the very first resume is skipped.
        if(!isFirstCreate) {
            // Guard so a resume does not call the presenter when none is set.
            if (null!=mPresenter) {
                mPresenter.getMeAddress(userid, "0", "10");
            }
        }
        isFirstCreate=false;
    }


    @Override
    protected MeAddressPresenterImpl setAdapter() {
        // Gives the base class the presenter that this screen calls as mPresenter.
        return new MeAddressPresenterImpl();
    }

    @Override
    protected void loadData() {
        // First load: offset "0", page size "10"; the presenter answers through
        // loadingSuccessForData, getMeAddressIsEmpty or getMeAddressFail.
        mPresenter.getMeAddress(userid, "0", "10");
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_me_path;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ylMePathBt.setText("添加常用地址");

        ylMePathRv.setLayoutManager(new LinearLayoutManager(this));
        ylMePathRv.setSwipeMenuCreator(swipeMenuCreator);
        ylMePathRv.setSwipeMenuItemClickListener(mMenuItemClickListener);
        //设置 适配器
        meAddressAdapter = new MeAddressAdapter(data);
        // The data field is never assigned, so the adapter starts empty and gets its rows only
        // through setNewData and addData.
        ylMePathRv.setAdapter(meAddressAdapter);
        // The empty-state view stays hidden until the presenter reports an empty result or a
        // delete empties the list.
        ylMePathNoData.setVisibility(View.GONE);
        // 上拉，下拉
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down refresh starts again at offset "0", and its success resets
                // lodaPager.
                mPresenter.getMeAddress(userid, "0", "10");
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page index goes to the server as a string, paired with the same size of 10.
                mPresenter.getMeAddress(userid, lodaPager + "", "10");
            }
        });

    }

    @Override
    public int setFrameLayoutId() {
        return R.id.yl_fl_base_content;
    }

    @Override
    protected void initUI() {
        setCommomTitle("常用地址");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_loding;
    }

    @OnClick(R.id.yl_me_path_bt)
    public void onViewClicked() {
        //add 新的地址
        Intent intent = new Intent(this, MeAddressAddActivity.class);
        // No onActivityResult is overridden here; a new address appears because onResume reloads
        // the list when this screen comes back.
        startActivityForResult(intent, 200);
    }

    /**
     * 创建侧滑菜单
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // The menu is 70dp wide and as tall as the row; only a right-side delete item is
            // created.
            int width = UIUtils.dp2px(70);//菜单宽度
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            SwipeMenuItem deleteItem = new SwipeMenuItem(MeAddressActivity.this)
                    .setBackground(R.color.module_title_background)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem);// 添加菜单到右侧
        }
    };
    /**
     *  删除 item
     */
    private SwipeMenuItemClickListener mMenuItemClickListener=new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();//隐藏 侧滑菜单
            // Saved for deleteMeAddressSuccess, which removes this same position once the server
            // confirms.
            adapterPosition = menuBridge.getAdapterPosition();
            //删除 点击的item
            mPresenter.deleteMeAddress(meAddressAdapter.getData().get(adapterPosition).getUaid());
        }
    };

    /**
     * 获取到 数据
     *
     * @param mData
     */
    @Override
    public void loadingSuccessForData(MeAddressBean mData) {
        ylMePathNoData.setVisibility(View.GONE);
        // Replaces the whole list, so a refresh drops rows added by earlier load-mores.
        meAddressAdapter.setNewData(mData.getData());
        lodaPager = 1;
    }

    /**
     * 请求 失败
     *
     * @param msg
     */
    @Override
    public void getMeAddressFail(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * 请求 数据 为空
     */
    @Override
    public void getMeAddressIsEmpty() {
        // Only shows the empty view; rows already in the adapter are not cleared.
        ylMePathNoData.setVisibility(View.VISIBLE);
    }

    /**
     * 加载更多 成功
     *
     * @param dataBeans
     */
    @Override
    public void getMeAddressLoadMoreSuccess(List<MeAddressBean.DataBean> dataBeans) {
        meAddressAdapter.addData(dataBeans);
        // Advanced only on success, so a failed load-more retries the same page.
        lodaPager += 1;
    }

    /**
     * 隐藏 下拉刷新
     */
    @Override
    public void hideRefrshProgress() {
        refreshLayout.finishRefresh();
    }
    /**
     * 隐藏 加载更多
     */
    @Override
    public void hideLoadMoreProgress() {
        refreshLayout.finishLoadmore();
    }


    /**
     * 删除 地址 成功
     */
    @Override
    public void deleteMeAddressSuccess() {
        // Removes the row saved at swipe time, then shows or hides the empty view based on how
        // many rows remain.
        meAddressAdapter.remove(adapterPosition);
        //判断 是否为空
        if (meAddressAdapter.getData().size() > 0) {
            ylMePathNoData.setVisibility(View.GONE);
        } else {
            ylMePathNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 删除 地址 失败
     *
     * @param msg
     */
    @Override
    public void deleteMeAddressFail(String msg) {
        ToastUtils.showShort(msg);
    }


}
