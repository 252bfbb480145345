/*
 * Shows a refreshable, paged list of site orders fetched with type "1", the userid value and the
 * stored coordinates, and shows an empty-state panel when the presenter reports no rows. loadData
 * reads lat and lon from the "module_location" preferences and asks the presenter for the first
 * page. The refresh, load-more and resume handlers send the same request with a different offset.
 * The presenter replies through the View callbacks: refresh results replace the adapter's rows,
 * load-more results are appended, and the finish methods stop the spinners. refreshPager links the
 * load-more handler to the success callbacks that move it forward or reset it.
 */
package com.renvavan.ylmom.ui.fragment.site;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.adapter.site.SiteServiceAdapter;
import com.renvavan.ylmom.bean.site.SiteBean;
import com.renvavan.ylmom.contract.site.SiteMainPresenter;
import com.renvavan.ylmom.presenter.impl.site.SiteMainPresenterImpl;
import com.renvavan.ylmom.ui.fragment.BaseFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SiteUnserviceFragment extends BaseFragment<SiteMainPresenterImpl> implements SiteMainPresenter.View {
    Unbinder unbinder;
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
    /**
     * Offset for the next load-more. A successful refresh sets it to 1 and each successful
     * load-more adds 1, so after a refresh the next load-more sends "1" and, if that succeeds, the
     * one after sends "2".
     */
    private int refreshPager = 1;
    private List<SiteBean.DataBean> data;
    private SiteServiceAdapter siteServiceAdapter;
    private String lat;
    private String lon;
    /**
     * Set to false after the first onResume, so the reload below runs only when the fragment is
     * resumed again.
     */
    private boolean isFirst = true;

    @Override
    protected SiteMainPresenterImpl setPresenter() {
        return new SiteMainPresenterImpl();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads from offset 0 with the lat and lon last read by loadData, and only when a
        // presenter is present.
        if (!isFirst && mPresenter != null) {
            //做你需要在界面再次可见时做的工作
            Map<String, String> map = new HashMap<>();
            map.put("type", "1");
            map.put("offset", "0");
            // Every request from this fragment carries userid besides type, offset and the
            // coordinates.
            map.put("userid", userid);
            map.put("lng", lon);
            map.put("lat", lat);
            mPresenter.getSiteOrder(map);
        }
        isFirst = false;
    }


    @Override
    protected void loadData() {
        // Reads the coordinates once into fields, and later requests reuse them until loadData
        // runs again.
        lat = SPUtils.getInstance("module_location").getString("lat");
        lon = SPUtils.getInstance("module_location").getString("lon");
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("offset", "0");
        map.put("userid", userid);
        map.put("lng", lon);
        map.put("lat", lat);
        mPresenter.getSiteOrder(map);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_refrsh_recycleview;
    }

    @Override
    protected void initView() {
        //数据等于空的时候显示状态页面
        ylCommonNoData.setVisibility(View.GONE);
        ylCommonRefreshRv.setLayoutManager(new LinearLayoutManager(getContext()));
        siteServiceAdapter = new SiteServiceAdapter(data, getActivity());
        ylCommonRefreshRv.setAdapter(siteServiceAdapter);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Map<String, String> map = new HashMap<>();
                map.put("type", "1");
                // A refresh restarts at offset 0 whatever refreshPager holds.
                map.put("offset", "0");
                map.put("userid", userid);
                map.put("lng", lon);
                map.put("lat", lat);
                mPresenter.getSiteOrder(map);

            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                Map<String, String> map = new HashMap<>();
                map.put("type", "1");
                // refreshPager changes only in the success callbacks, so a failed load-more
                // resends the same offset on the next attempt.
                map.put("offset", refreshPager + "");
                map.put("userid", userid);
                map.put("lng", lon);
                map.put("lat", lat);
                mPresenter.getSiteOrder(map);
            }
        });
    }


    @Override
    public void loadingSuccessForData(SiteBean mData) {

    }

    @Override
    public void getRefreshSuccess(List<SiteBean.DataBean> data) {
        refreshPager = 1;
        siteServiceAdapter.setNewData(data);
        // Clears an empty-state panel that an earlier getDataIsEmpty made visible.
        ylCommonNoData.setVisibility(View.GONE);
    }

    @Override
    public void getLoadMoreSuccess(List<SiteBean.DataBean> data) {
        refreshPager = refreshPager + 1;
        // Appends to the current rows without touching the empty-state panel.
        siteServiceAdapter.addData(data);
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
        // Hidden again when a refresh brings rows.
        ylCommonNoData.setVisibility(View.VISIBLE);
    }
}
