/*
 * Lists the user's orders for request type "2" in a pull-to-refresh RecyclerView and lets the user
 * cancel a trip from the list. Requests go to the presenter's getMyOrder with userid, type "2" and
 * an offset, plus the role unless it is "-1". The reply arrives through the View callbacks as a
 * full list, an appended page or an empty signal. The role comes from OrderAllActivity on loadData
 * and onResume, and from RxBus code-1400 string events, each of which also reloads the list. A
 * cancel goes from item tap to confirm dialog to the mom or jiaZhang edit call, with a first-page
 * reload after success.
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
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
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
     orderall  finish  ac  fm
 */
public class OrderFinishFragment extends BaseFragment<HomeOrderAllPresenterImpl> implements HomeOrderAllPresenter.View {


    @BindView(R.id.yl_common_no_data_iv)
    ImageView ylCommonNoDataIv;
    @BindView(R.id.yl_common_no_data_tv)
    TextView ylCommonNoDataTv;
    /**
     * Shown instead of the list when getMyOrderEmpty reports no orders, and hidden again by the
     * next full list.
     */
    @BindView(R.id.yl_common_no_data)
    LinearLayout ylCommonNoData;
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @BindView(R.id.yl_common_refresh_rv)
    RecyclerView ylCommonRefreshRv;
    /**
     * Offset for the next load-more. It is reset to 1 by loadingSuccessForData and raised by one
     * per appended page, and refresh always sends 0.
     */
    private int refrshPager = 1;
    private List<HomeOrderAllBean.DataBean> data;
    private HomeOrderAllAdapter homeOrderAllAdapter;
    /**
     * Position of the tapped row. It is turned into an id only when the dialog is confirmed, using
     * the adapter's data at that moment.
     */
    private int adapterRemovePosition;
    /**
     * "mom" routes the confirm to momEditMtrip, anything else to jiaZhangEditPtrip.
     */
    private String mainTyp;
    /**
     * "-1" leaves the role key out, and every listener below reads this field when it builds its
     * request.
     */
    private String role;
    /**
     * True until the first onResume, which sends nothing because loadData issues the first
     * request.
     */
    private boolean isFifstResume=true;
    private CompositeSubscription refrshSubscription;

    @Override
    public void onResume() {
        super.onResume();

         // Read on every resume so later requests use the activity's current role.
         role = ((OrderAllActivity)getActivity()).getRoleType();
        // Each resume after the first reloads the first page, as long as a presenter exists.
        if (!isFifstResume&&mPresenter!=null) {
            Map<String, String> map = new HashMap<>();
            map.put("userid", userid);
            map.put("type", "2");
            map.put("offset", "0");
            if (!role.equals("-1")) {
                map.put("role", role);
            }

            mPresenter.getMyOrder(map);
        }
        isFifstResume = false;
    }

    private void regestRxBus() {
        // The null check creates the bus subscription once, even if initView runs again.
        if (refrshSubscription == null) {
            Subscription mSubscription=RxBus.getDefault().toObservable(1400, String.class)
                    .subscribe(new Action1<String>() {
                @Override
                public void call(String   homeOrderBean  ) {
                    // The posted string becomes the role, and the list restarts at offset 0 with
                    // it.
                    role = homeOrderBean;
                    Map<String, String> map = new HashMap<>();
                    map.put("userid",userid);
                    map.put("type","2");
                    map.put("offset","0");
                    if (!role.equals("-1")){
                        map.put("role", role);
                    }
                    // The event may arrive at any point the bus posts, so the presenter is checked
                    // first.
                    if (mPresenter!=null){
                        mPresenter.getMyOrder(map);

                    }
                    LogUtil.i("==========OrderFinishFragment======="+"regestRxBus"+"======"+homeOrderBean );
                }
            });
            if (refrshSubscription == null) {
                refrshSubscription = new CompositeSubscription();
            }

            // Kept in the composite so onDetach can cancel it.
            refrshSubscription.add(mSubscription);
        }
    }

    @Override
    protected HomeOrderAllPresenterImpl setPresenter() {
        return new HomeOrderAllPresenterImpl();
    }
    @Override
    protected void loadData() {
        // Casting getActivity() means the host must be OrderAllActivity, or this throws
        // ClassCastException.
        role = ((OrderAllActivity)getActivity()).getRoleType();
        Map<String, String> map = new HashMap<>();
        map.put("userid",userid);
        map.put("type","2");
        map.put("offset","0");
        if (!role.equals("-1")){
            map.put("role", role);
        }

            mPresenter.getMyOrder(map);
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

        // One listener handles both gestures: refresh sends offset 0, load-more sends refrshPager.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新
                Map<String, String> map = new HashMap<>();
                map.put("userid",userid);
                map.put("type","2");
                map.put("offset","0");
                if (!role.equals("-1")){
                    map.put("role", role);
                }

                mPresenter.getMyOrder(map);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                Map map = new HashMap<>();
                map.put("userid",userid);
                map.put("type","2");
                // For example, after a refresh refrshPager is 1, so this sends "1" and a
                // successful append makes the next one "2".
                map.put("offset",refrshPager+"");
                if (!role.equals("-1")){
                    map.put("role", role);
                }
                mPresenter.getMyOrder(map);
            }
        });

        // One dialog is shared by all rows, and the position field tells it which row to act on.
        final CustomWindowDialog windowDialog = new CustomWindowDialog(getActivity());
        homeOrderAllAdapter.setOnItemClickListener(new HomeOrderAllAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position,String type) {
                mainTyp = type;
                adapterRemovePosition = position;
                windowDialog.showCustomWindowDialog("取消行程", "确定取消该行程", false);
            }
        });
        windowDialog.setOnCustomDialogClickListener(new CustomWindowDialog.OnItemClickListener() {
            @Override
            public void onCustomDialogClickListener() {
                // The id is read here from the adapter, so the row now at adapterRemovePosition is
                // the one cancelled.
                String dataId = homeOrderAllAdapter.getData().get(adapterRemovePosition).getDataid();
                // Both paths open a progress dialog, which the matching success or fail callback
                // closes.
                if(mainTyp.equals("mom")){
                    mPresenter.momEditMtrip(dataId);
                    CustomProgressDialog.showDialog(getActivity());
                }else{
                    mPresenter.jiaZhangEditPtrip(dataId);
                    CustomProgressDialog.showDialog(getActivity());
                }
            }
        });

    }

    @Override
    public void loadingSuccessForData(List<HomeOrderAllBean.DataBean> mData) {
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
        homeOrderAllAdapter.addData(data);
        refrshPager++;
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
    public void jiaZhangEditPtripSuccess() {
        CustomProgressDialog.dismissDialog();
        Map<String, String> map = new HashMap<>();
        map.put("userid",userid);
        map.put("type","2");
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
        map.put("type","2");
        map.put("offset","0");
        if (!role.equals("-1")){
            map.put("role", role);
        }
        mPresenter.getMyOrder(map);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels the RxBus subscription so 1400 events stop triggering requests from this
        // fragment.
        if (refrshSubscription != null) {
            if (refrshSubscription.hasSubscriptions()) {
                refrshSubscription.unsubscribe();
            }
        }
    }


}
