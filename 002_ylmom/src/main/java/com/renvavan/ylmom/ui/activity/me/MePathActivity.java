/*
 * Shows the routes saved for userid in a swipeable, pageable list and lets the user add, edit or
 * delete them. The presenter fetches pages of 10 rows and calls back into the View methods below,
 * which replace or append adapter data and track the next page in loadPager. Tapping a row
 * serialises it to JSON and opens MePathAddActivity in edit mode, while the add button first
 * checks six permissions. Swipe-deleting queues the row's id in pendingDeleteUrids, so the later
 * success or failure callback can match the response to a row.
 */
package com.renvavan.ylmom.ui.activity.me;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.renvavan.ylmom.adapter.me.MePathAdapter;
import com.renvavan.ylmom.bean.me.MePathBean;
import com.renvavan.ylmom.contract.me.MePathPresenter;
import com.renvavan.ylmom.presenter.impl.me.MePathPresenterImpl;
import com.renvavan.ylmom.ui.activity.base.LoadingPagerBaseActivity;
import com.renvavan.ylmom.utils.UIUtils;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MePathActivity extends LoadingPagerBaseActivity<MePathPresenterImpl> implements MePathPresenter.View {

    @BindView(R.id.yl_me_path_rv)
    SwipeMenuRecyclerView ylMePathRv;
    @BindView(R.id.yl_me_path_bt)
    TextView ylMePathBt;
    @BindView(R.id.yl_me_path_no_data)
    LinearLayout ylMePathNoData;
    private static final int RC_CAMERA_PERM = 123;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.yl_common_no_data_iv)
    ImageView ylCommonNoDataIv;
    @BindView(R.id.yl_common_no_data_tv)
    TextView ylCommonNoDataTv;
    @BindView(R.id.yl_common_no_data)
    LinearLayout ylCommonNoData;
    /**
     * Lets onResume skip the first resume, so only later returns to this screen trigger its
     * reload.
     */
    private boolean isFirstCreate = true;
    private MePathAdapter mePathAdapter;
    private List<MePathBean.DataBean> data;
    /**
     * Page number sent by the next load-more. A refresh asks for page "0" and resets this to 1,
     * and each successful load-more increments it, so after a refresh the pages requested are 0,
     * 1, 2 and so on.
     */
    private int loadPager = 1;
    /**
     * Row chosen for deletion when the delete menu was tapped.
     */
    private int adapterPosition;
    /**
     * Ids of the routes whose delete requests are pending, in the order they were sent.
     */
    private final LinkedList<String> pendingDeleteUrids = new LinkedList<>();

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the add or edit screen resumes this activity, so the first page is
        // fetched again to show changes made there; the null check covers a resume before a
        // presenter is set.
        if (!isFirstCreate && mPresenter != null) {
            mPresenter.getMePathData(userid, "0", "10");
        }
        isFirstCreate = false;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ylMePathRv.setLayoutManager(new LinearLayoutManager(this));
        ylMePathRv.setSwipeMenuCreator(swipeMenuCreator);
        ylMePathRv.setSwipeMenuItemClickListener(mMenuItemClickListener);
        // The adapter starts from the data field, which this class never assigns; rows arrive
        // later through setNewData or addData.
        mePathAdapter = new MePathAdapter(data);
        ylMePathRv.setAdapter(mePathAdapter);
        mePathAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                doGoToAllPathAddActivity(position);
            }
        });
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Requests the page after the last one loaded, 10 rows per page; the counter only
                // moves in the two success callbacks.
                mPresenter.getMePathData(userid, loadPager + "", "10");
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getMePathData(userid, "0", "10");
            }
        });
    }

    /**
     * Copies the tapped row's 11 route fields into a JSON object and passes its text as the
     * "pathBean" extra with type "edit", using request code 200 as the add flow does. If any put
     * throws, the stack trace is printed and no screen opens.
     */
    private void doGoToAllPathAddActivity(int position) {
        JSONObject tmpObj = new JSONObject();
        try {
            tmpObj.put("urid", mePathAdapter.getData().get(position).getUrid());
            tmpObj.put("name", mePathAdapter.getData().get(position).getName());
            tmpObj.put("ytime", mePathAdapter.getData().get(position).getYtime());

            tmpObj.put("address", mePathAdapter.getData().get(position).getAddress());
            tmpObj.put("lng", mePathAdapter.getData().get(position).getLng());
            tmpObj.put("lat", mePathAdapter.getData().get(position).getLat());

            tmpObj.put("daddress", mePathAdapter.getData().get(position).getDaddress());
            tmpObj.put("dest", mePathAdapter.getData().get(position).getDest());
            tmpObj.put("dlng", mePathAdapter.getData().get(position).getDlng());
            tmpObj.put("dlat", mePathAdapter.getData().get(position).getDlat());
            tmpObj.put("ddaddress", mePathAdapter.getData().get(position).getDdaddress());

            String pathInfos = tmpObj.toString();
            Intent intent = new Intent(this, MePathAddActivity.class);
            intent.putExtra("type", "edit");
            intent.putExtra("pathBean", pathInfos);
            startActivityForResult(intent, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_loding;
    }

    @Override
    protected MePathPresenterImpl setAdapter() {
        return new MePathPresenterImpl();
    }

    @Override
    public int setFrameLayoutId() {
        return R.id.yl_fl_base_content;
    }

    @Override
    protected void initUI() {
        // The title bar lives in the base layout, so its views are looked up here instead of
        // bound; only the title text and back button are configured.
        RelativeLayout comTitleBack = (RelativeLayout) findViewById(R.id.com_title_back);
        TextView comTitleTv = (TextView) findViewById(R.id.com_title_tv);
        ImageView view = (ImageView) findViewById(R.id.com_title_setting_iv);
        TextView view1 = (TextView) findViewById(R.id.com_title_setting_tv);
        comTitleTv.setText("常用路线");
        titleSetBackClickListener(comTitleBack);
    }

    @Override
    protected void loadData() {
        mPresenter.getMePathData(userid, "0", "10");
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_me_path;
    }

    /**
     * Gives every row one right-side delete item, 70dp converted to pixels wide and as tall as the
     * row.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            int width = UIUtils.dp2px(70);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            SwipeMenuItem deleteItem = new SwipeMenuItem(MePathActivity.this)
                    .setBackground(R.color.module_background)
                    .setText("删除")
                    .setTextColor(Color.parseColor("#d5236c"))
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    /**
     * Closes the menu, then records the row's id as a string before sending the delete, so the id
     * stays known even if the list changes before the response arrives.
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();
            adapterPosition = menuBridge.getAdapterPosition();
            pendingDeleteUrids.add(String.valueOf(mePathAdapter.getData().get(adapterPosition).getUrid()));
            mPresenter.deleteMePathData(mePathAdapter.getData().get(adapterPosition).getUrid());
        }
    };

    @OnClick(R.id.yl_me_path_bt)
    public void onViewClicked() {
        cameraTask();
    }

    /**
     * EasyPermissions calls this method again for the matching request code once the permissions
     * are granted, so the add screen opens without a second tap. If any one of the six permissions
     * is missing, a request is made with the given rationale instead.
     */
    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void cameraTask() {
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            Intent intent = new Intent(this, MePathAddActivity.class);
            intent.putExtra("type", "add");
            startActivityForResult(intent, 200);
        } else {
            EasyPermissions.requestPermissions(this, "添加路线需要权限", RC_CAMERA_PERM, perms);
        }
    }

    @Override
    public void loadingSuccessForData(List<MePathBean.DataBean> mData) {
        ylMePathNoData.setVisibility(View.GONE);
        mePathAdapter.setNewData(mData);
        loadPager = 1;
    }

    @Override
    public void getMeAddressLoadMoreSuccess(List<MePathBean.DataBean> dataBeans) {
        // Appends the page and advances the counter only on success, so a failed load-more asks
        // for the same page again.
        mePathAdapter.addData(dataBeans);
        loadPager++;
    }

    @Override
    public void hideRefrshProgress() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void hideLoadMoreProgress() {
        refreshLayout.finishLoadmore();
    }

    @Override
    public void getMePathListFail(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void getMePathListIsEmpaty() {
        ylMePathNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void deleteMePathSuccess() {
        // Removes the row whose id was recorded when the delete menu was tapped, then shows the
        // empty view if no rows are left.
        String urid = pendingDeleteUrids.poll();
        // Matches by string id rather than by the recorded position, so a refresh or another
        // delete before the response cannot remove the wrong row. Only the first match is removed,
        // and if the id is gone nothing is removed.
        List<MePathBean.DataBean> rows = mePathAdapter.getData();
        for (int i = 0; i < rows.size(); i++) {
            if (String.valueOf(rows.get(i).getUrid()).equals(urid)) {
                rows.remove(i);
                break;
            }
        }
        if (mePathAdapter.getData().size() > 0) {
            ylMePathNoData.setVisibility(View.GONE);
        } else {
            ylMePathNoData.setVisibility(View.VISIBLE);
        }
        // Rows were removed from the list directly rather than through an adapter method, so the
        // whole list is redrawn here.
        mePathAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteMePathFail(String msg) {
        // Drops the oldest pending id so the queue stays paired with later responses, which holds
        // as long as they arrive in the order sent.
        pendingDeleteUrids.poll();
        ToastUtils.showShort(msg);
    }
}
