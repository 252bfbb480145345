/*
 * Shows the user's orders for request type "2" in a pull-to-refresh RecyclerView and lets the user
 * cancel a trip from the list. Every request goes through the presenter's getMyOrder with userid,
 * type "0" and an offset, plus a role entry unless the role is "-1". The presenter answers through
 * the View callbacks, which replace the list, append a page or show the empty view. The role is
 * read from OrderAllActivity in loadData and onResume, and is replaced by any RxBus string event
 * with code 1400, which also reloads the list. A cancel goes from item tap to confirm dialog to
 * momEditMtrip or jiaZhangEditPtrip, then reloads from offset 0 on success.
 */
package com.renvavan.ylmom.ui.fragment.home;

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
import com.renvavan.ylmom.adapter.home.HomeOrderAllAdapter;
import com.renvavan.ylmom.bean.home.HomeOrderAllBean;
import com.renvavan.ylmom.contract.home.HomeOrderAllPresenter;
import com.renvavan.ylmom.presenter.impl.home.HomeOrderAllPresenterImpl;
import com.renvavan.ylmom.rx.RxBus;
import com.renvavan.ylmom.ui.activity.home.OrderAllActivity;
import com.renvavan.ylmom.ui.fragment.BaseFragment;
import com.renvavan.ylmom.utils.LogUtil;
import com.renvavan.ylmom.view.CustomProgressDialog;
import com.renvavan.ylmom.view.CustomWindowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
orderall all ac fm
 */
public class OrderAllFragment extends BaseFragment<HomeOrderAllPresenterImpl> implements HomeOrderAllPresenter.View {


    @BindView(R.id.yl_common_no_data_iv)
    ImageView ylCommonNoDataIv;
    @BindView(R.id.yl_common_no_data_tv)
    TextView ylCommonNoDataTv;
    /**
     * The no-data block and the RecyclerView are shown alternately: loadingSuccessForData shows
     * the list, getMyOrderEmpty shows this block.
     */
    @BindView(R.id.yl_common_no_data)
    LinearLayout ylCommonNoData;
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.yl_common_refresh_rv)
    RecyclerView ylCommonRefreshRv;
    /**
     * Offset sent by the next load-more. A full list resets it to 1 and each appended page adds
     * one, so after a refresh the load-mores send 1, 2, 3 and so on, while refresh always sends 0.
     */
    private int refrshPager = 1;
    private List<HomeOrderAllBean.DataBean> data;
    private HomeOrderAllAdapter homeOrderAllAdapter;
    private String adapterRemoveDataId;
    /**
     * Item type saved at tap time: "mom" selects momEditMtrip on confirm, any other value selects
     * jiaZhangEditPtrip.
     */
    private String mainTyp;
    /**
     * Read by every request builder here; "-1" means the role key is left out of the request.
     */
    private String role;
    /**
     * Lets the first onResume skip its request, because loadData sends the initial one.
     */
    private boolean isFifstResume = true;

    /**
     * Holds the RxBus subscription so onDetach can cancel it.
     */
    private CompositeSubscription refrshSubscription;


    @Override
    public void onResume() {
        super.onResume();
        // The role is read again on each resume, so a role changed in the activity is used by the
        // next request.
        role = ((OrderAllActivity)getActivity()).getRoleType();
        // Every resume after the first reloads offset 0, but only once a presenter exists.
        if (!isFifstResume&&mPresenter!=null) {
        Map<String, String> map = new HashMap<>();
        map.put("userid",userid);
        map.put("type","0");
        map.put("offset","0");
        if (!role.equals("-1")){
            map.put("role", role);
        }

            mPresenter.getMyOrder(map);
        }
        isFifstResume = false;
    }

    @Override
    protected HomeOrderAllPresenterImpl setPresenter() {
        return new HomeOrderAllPresenterImpl();
    }
    @Override
    protected void loadData() {
        // The cast requires the host to be OrderAllActivity; any other host throws
        // ClassCastException here.
        role = ((OrderAllActivity)getActivity()).getRoleType();
        Map<String, String> map = new HashMap<>();
        map.put("userid",userid);
        map.put("type","0");
        map.put("offset","0");
        if (!role.equals("-1")){
            map.put("role", role);
        }

            mPresenter.getMyOrder(map);
    }
    private void regestRxBus() {

        // The null check keeps repeated initView calls from adding a second subscriber for code
        // 1400.
        if (refrshSubscription == null) {
            Subscription mSubscription=RxBus.getDefault().toObservable(1400, String.class)
                    .subscribe(new Action1<String>() {
                @Override
                public void call(final String   homeOrderBean  ) {
                    // The event's string replaces the role for this and all later requests, and
                    // the list is reloaded from offset 0 with it.
                    role = homeOrderBean;
                    Map<String, String> map = new HashMap<>();
                    map.put("userid",userid);
                    map.put("type","0");
                    map.put("offset","0");
                    if (!role.equals("-1")){
                        map.put("role", role);
                    }
                    // The event can arrive whenever the bus posts, so the presenter is checked
                    // before use.
                    if (mPresenter!=null){
                        mPresenter.getMyOrder(map);
                    }

                    LogUtil.i("==========regestRxBus======="+"OrderAllFragment"+"======"+homeOrderBean );
                }
            });
            if (refrshSubscription == null) {
                refrshSubscription = new CompositeSubscription();
            }

            refrshSubscription.add(mSubscription);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_refrsh_recycleview;
    }

    @Override
    protected void initView() {
        regestRxBus();
        ylCommonRefreshRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        homeOrderAllAdapter = new HomeOrderAllAdapter(data, getActivity());
        ylCommonRefreshRv.swapAdapter(homeOrderAllAdapter, false);

        // A pull-down always restarts at offset 0, and the reply goes to loadingSuccessForData or
        // getMyOrderEmpty.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新
                Map<String, String> map = new HashMap<>();
                map.put("userid",userid);
                map.put("type","0");
                map.put("offset","0");
                if (!role.equals("-1")){
                    map.put("role", role);
                }

                mPresenter.getMyOrder(map);
            }
        });
        // Load-more sends the current refrshPager as the offset, with the same keys as a refresh.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                Map map = new HashMap<>();
                map.put("userid",userid);
                map.put("type","0");
                map.put("offset",refrshPager+"");
                if (!role.equals("-1")){
                    map.put("role", role);
                }

                mPresenter.getMyOrder(map);
            }
        });

        // One dialog instance serves every item tap, so only one cancel can be pending at a time.
        final CustomWindowDialog windowDialog = new CustomWindowDialog(getActivity());
        homeOrderAllAdapter.setOnItemClickListener(new HomeOrderAllAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position,String type) {

                // Type and the tapped item's id are kept in fields until the confirm dialog is
                // answered, and the confirm handler reads them back.
                mainTyp = type;
                adapterRemoveDataId = homeOrderAllAdapter.getData().get(position).getDataid();
                windowDialog.showCustomWindowDialog("取消行程", "确定取消该行程", false);
            }
        });
        windowDialog.setOnCustomDialogClickListener(new CustomWindowDialog.OnItemClickListener() {
            @Override
            public void onCustomDialogClickListener() {
                // The id was taken from the tapped item at tap time, so a reload in between does
                // not change which trip is cancelled.
                String dataId = adapterRemoveDataId;
                // Both branches show a progress dialog, which the matching success or fail
                // callback dismisses.
                if(mainTyp.equals("mom")){
                    mPresenter.momEditMtrip(dataId);
                    CustomProgressDialog.showDialog(getActivity());
                }else{
                    mPresenter.jiaZhangEditPtrip(dataId);
                    CustomProgressDialog.showDialog(getActivity());
                }
                LogUtil.i("dataId===="+dataId);
            }
        });

    }

    @Override
    public void loadingSuccessForData(List<HomeOrderAllBean.DataBean> mData) {
        LogUtil.i("==========loadingSuccessForData======");
        ylCommonRefreshRv.setVisibility(View.VISIBLE);
        homeOrderAllAdapter.setNewData(mData);
        refrshPager = 1;
        ylCommonNoData.setVisibility(View.GONE);
    }

    @Override
    public void getMyOrderEmpty() {
        ylCommonRefreshRv.setVisibility(View.GONE);
        ylCommonNoData.setVisibility(View.VISIBLE);

    }

    @Override
    public void getMyOrderLoadMoreSuccess(List<HomeOrderAllBean.DataBean> data) {
        LogUtil.i("data=="+data.get(0).getAddress());
        homeOrderAllAdapter.addData(data);
        refrshPager++;
    }

    @Override
    public void hideRefrshProgress() {
        // Ends the pull-down animation started by the refresh listener.
        refreshLayout.finishRefresh();
    }

    @Override
    public void hideLoadMoreProgress() {
        // Ends the load-more footer animation.
        refreshLayout.finishLoadmore();
    }


    @Override
    public void jiaZhangEditPtripSuccess() {
        CustomProgressDialog.dismissDialog();

        Map<String, String> map = new HashMap<>();
        map.put("userid",userid);
        map.put("type","0");
        map.put("offset","0");
        if (!role.equals("-1")){
            map.put("role", role);
        }
        mPresenter.getMyOrder(map);

    }

    @Override
    public void jiaZhangEditPtripFail(String msg) {
        CustomProgressDialog.dismissDialog();
        ToastUtils.showShort(msg);
    }

    @Override
    public void momEditMtripFail(String msg) {
        CustomProgressDialog.dismissDialog();
        ToastUtils.showShort(msg);

    }

    @Override
    public void momEditMtripSuccess() {
        CustomProgressDialog.dismissDialog();
        Map<String, String> map = new HashMap<>();
        map.put("userid",userid);
        map.put("type","0");
        map.put("offset","0");
        if (!role.equals("-1")){
            map.put("role", role);
        }
        mPresenter.getMyOrder(map);
    }
    @Override
    public void onDetach() {
        super.onDetach();
        // The RxBus subscription is cancelled so later 1400 events no longer issue requests from
        // this fragment.
        if (refrshSubscription != null) {
            if (refrshSubscription.hasSubscriptions()) {
                refrshSubscription.unsubscribe();
            }
        }
    }


}
