/*
 * Shows a refreshable, paged list of site orders fetched with type "0" and the stored coordinates,
 * and shows an empty-state panel when the presenter reports no rows. loadData reads lat and lon
 * from the "module_location" preferences and asks the presenter for the first page. initView
 * installs the adapter and the pull-to-refresh and load-more handlers, which repeat that request.
 * The presenter answers through the View callbacks: refresh results replace the adapter's rows,
 * load-more results are appended, and the finish methods stop the matching spinner. refreshPager
 * is shared by the load-more handler and the two success callbacks, which keep it in step with the
 * pages received.
 */
package com.renvavan.ylmom.ui.fragment.site;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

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

public class SiteServiceFragment extends BaseFragment<SiteMainPresenterImpl> implements SiteMainPresenter.View {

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
     * Offset sent with the next load-more request. Each successful refresh resets it to 1 and each
     * successful load-more raises it by 1, so after a refresh three successful load-mores send
     * offsets 1, 2 and 3.
     */
    private int refreshPager = 1;
    private List<SiteBean.DataBean> data;
    private SiteServiceAdapter siteServiceAdapter;
    private String lat;
    private String lon;
    /**
     * Lets onResume skip its first call, so its reload runs only on the second and later resumes.
     */
    private boolean isFirst = true;

    @Override
    protected SiteMainPresenterImpl setPresenter() {
        return new SiteMainPresenterImpl();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads from offset 0 each time the fragment becomes visible again, using the lat and
        // lon last read by loadData. The null check skips the request when no presenter is set.
        if (!isFirst && mPresenter != null) {
            //做你需要在界面再次可见时做的工作
            Map<String, String> map = new HashMap<>();
            map.put("type", "0");
            map.put("offset", "0");
            map.put("lng", lon);
            map.put("lat", lat);
            mPresenter.getSiteOrder(map);
        }
        isFirst = false;
    }


    @Override
    protected void loadData() {
        // The coordinates are kept in fields so that the refresh, load-more and resume requests
        // reuse them without reading the preferences again.
        lat = SPUtils.getInstance("module_location").getString("lat");
        lon = SPUtils.getInstance("module_location").getString("lon");
        Map<String, String> map = new HashMap<>();
        map.put("type", "0");
        map.put("offset", "0");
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
                map.put("type", "0");
                // A refresh always restarts at offset 0 and does not depend on refreshPager.
                map.put("offset", "0");
                map.put("lng", lon);
                map.put("lat", lat);
                mPresenter.getSiteOrder(map);

            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                Map<String, String> map = new HashMap<>();
                map.put("type", "0");
                // A failed load-more leaves refreshPager unchanged, so the next attempt asks for
                // the same offset.
                map.put("offset", refreshPager + "");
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
        // Hides an empty-state panel shown earlier by getDataIsEmpty.
        ylCommonNoData.setVisibility(View.GONE);
    }

    @Override
    public void getLoadMoreSuccess(List<SiteBean.DataBean> data) {
        refreshPager = refreshPager + 1;
        // Adds the rows after the existing ones and leaves the empty-state panel as it was.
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
