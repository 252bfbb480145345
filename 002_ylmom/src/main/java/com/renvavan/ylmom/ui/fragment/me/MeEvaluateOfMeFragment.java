/*
 * Lists evaluations of kind "1" for the current user in a pull-to-refresh RecyclerView. Each
 * request calls mPresenter.getMeEvaluateOfMeData with userid, the kind and a page value: "0" for
 * the first load and for refresh, and refreshPager for load-more. The presenter reports back
 * through the View callbacks below, which replace or append adapter rows and toggle the no-data
 * view. refreshPager is the only paging state, and it is changed only by the refresh and load-more
 * callbacks.
 */
package com.renvavan.ylmom.ui.fragment.me;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.adapter.me.MeEvaluateOfMeAdapter;
import com.renvavan.ylmom.bean.me.MeEvaluateBean;
import com.renvavan.ylmom.contract.me.MeEvaluateOfMePresenter;
import com.renvavan.ylmom.presenter.impl.me.MeEvaluateOfMePresenterImpl;
import com.renvavan.ylmom.ui.fragment.BaseFragment;

import java.util.List;

public class MeEvaluateOfMeFragment extends BaseFragment<MeEvaluateOfMePresenterImpl> implements MeEvaluateOfMePresenter.View{

    @BindView(R.id.yl_common_refresh_rv)
    RecyclerView ylCommonRefreshRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;
    @BindView(R.id.yl_common_no_data_iv)
    ImageView ylCommonNoDataIv;
    @BindView(R.id.yl_common_no_data_tv)
    TextView ylCommonNoDataTv;
    @BindView(R.id.yl_common_no_data)
    LinearLayout ylCommonNoData;

    private List<MeEvaluateBean.DataBean> data;
    private MeEvaluateOfMeAdapter evaluateOfMeAdapter;

    /**
     * A refresh sets this to 0 and each appended batch adds one. Load-more turns 0 into 1 before
     * sending.
     */
    private int refreshPager = 1;

    @Override
    protected MeEvaluateOfMePresenterImpl setPresenter() {
        return new MeEvaluateOfMePresenterImpl();
    }

    @Override
    protected void loadData() {
        // The initial load uses kind "1" and page "0". Its result arrives through
        // loadingSuccessForData, which leaves refreshPager unchanged.
        mPresenter.getMeEvaluateOfMeData(userid,"1","0");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_refrsh_recycleview;
    }

    @Override
    protected void initView() {
        ylCommonRefreshRv.setLayoutManager(new LinearLayoutManager(getContext()));
        evaluateOfMeAdapter = new MeEvaluateOfMeAdapter(data,getContext());
        ylCommonRefreshRv.setAdapter(evaluateOfMeAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getMeEvaluateOfMeData(userid,"1","0");
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Right after a refresh the value is 0, so the first load-more requests "1". A
                // success raises it to 2, and the next load-more requests "2".
                if (refreshPager == 0){
                    refreshPager = 1;
                }
                mPresenter.getMeEvaluateOfMeData(userid,"1",refreshPager+"");
            }
        });

    }


    @Override
    public void loadingSuccessForData(List<MeEvaluateBean.DataBean> mData) {
        // Replaces all rows and hides the no-data view.
        evaluateOfMeAdapter.setNewData(mData);
        ylCommonNoData.setVisibility(View.GONE);
    }

    @Override
    public void getEvaluateOfMeFail(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void getEvaluateOfMeIsEmpty() {
        // Shows the no-data view but leaves the list's visibility and rows untouched.
        ylCommonNoData.setVisibility(View.VISIBLE);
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
    public void getRefreshSuccess(List<MeEvaluateBean.DataBean> data) {
        evaluateOfMeAdapter.setNewData(data);
        // Zero marks that a refresh just ran. The load-more listener maps it back to 1.
        refreshPager = 0;
    }

    @Override
    public void getLoadMoreSuccess(List<MeEvaluateBean.DataBean> data) {
        // Appends the batch, then moves to the next page value.
        evaluateOfMeAdapter.addData(data);
        refreshPager  ++;
    }
}
