/*
 * Shows the user's orders of type "1" in a pull-to-refresh RecyclerView and lets the user cancel
 * one after confirming in a dialog. Every fetch calls mPresenter.getMyOrder with a map of userid,
 * type and offset, plus role unless the role is "-1". The presenter answers through the View
 * callbacks below, which replace the list, append to it or show the empty view. The role comes
 * from the hosting OrderAllActivity on load and resume, or from an RxBus event tagged 1400. The
 * pager, the clicked position and the clicked type are fields shared between listeners and
 * callbacks, so a confirmed cancel always acts on the row clicked last.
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
 * The hosting activity must be an OrderAllActivity, because role is read by casting getActivity()
 * in loadData and onResume.
 */
public class OrderProceedFragment extends BaseFragment<HomeOrderAllPresenterImpl> implements HomeOrderAllPresenter.View{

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

    private HomeOrderAllAdapter homeOrderAllAdapter;
    private List<HomeOrderAllBean.DataBean> data;
    private String role;
    /**
     * Offset sent by the next load-more request. It is set back to 1 after every full reload and
     * goes up by one after each appended batch.
     */
    private int refrshPager = 1;
    /**
     * Holds the RxBus subscription. It is created at most once in regestRxBus and unsubscribed in
     * onDetach.
     */
    private CompositeSubscription refrshSubscription;

    private String dataId;
    /**
     * Type and position of the row whose cancel button was pressed last. The dialog confirm
     * listener reads both.
     */
    private String mainTyp;
    private int adapterRemovePosition;

    /**
     * Lets the first onResume skip a fetch, leaving the first load to loadData.
     */
    private boolean isFifstResume = true;

    @Override
    public void onResume() {
        super.onResume();
        // Role is read again on every resume, even the first, so later refresh and load-more
        // requests use the activity's current role.
        role = ((OrderAllActivity) getActivity()).getRoleType();
        if (!isFifstResume) {
            if (mPresenter != null) {
                Map<String, String> map = new HashMap<>();
                map.put("userid", userid);
                map.put("type", "1");
                map.put("offset", "0");
                // Role "-1" leaves the role key out entirely. Role "2" gives {userid, type=1,
                // offset=0, role=2}.
                if (!role.equals("-1")) {
                    map.put("role", role);
                }
                mPresenter.getMyOrder(map);
            }
        }
        isFifstResume = false;
    }

    @Override
    protected HomeOrderAllPresenterImpl setPresenter() {
        return new HomeOrderAllPresenterImpl();
    }

    @Override
    protected void loadData() {
        role = ((OrderAllActivity) getActivity()).getRoleType();
        Map<String, String> map = new HashMap<>();
        map.put("userid", userid);
        map.put("type", "1");
        map.put("offset", "0");
        if (!role.equals("-1")) {
            map.put("role", role);
        }
        mPresenter.getMyOrder(map);
    }

    private void regestRxBus() {
        // The null check keeps repeated initView calls from stacking more subscriptions on the
        // same bus tag.
        if (refrshSubscription == null) {
            Subscription mSubscription = RxBus.getDefault()
                    .toObservable(1400, String.class)
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String homeOrderBean) {
                            // The posted string becomes the role for this and every later request
                            // until another event or resume replaces it.
                            role = homeOrderBean;
                            LogUtil.i("==========regestRxBus=======OrderProceedFragment======" + homeOrderBean);
                            Map<String, String> map = new HashMap<>();
                            map.put("userid", userid);
                            map.put("type", "1");
                            map.put("offset", "0");
                            if (!role.equals("-1")) {
                                map.put("role", role);
                            }
                            if (mPresenter != null){
                                mPresenter.getMyOrder(map);
                            }
                        }
                    });
            if (refrshSubscription == null){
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

        // The subscription is registered before the list is set up, so a role change posted from
        // here on triggers a reload.
        regestRxBus();
        ylCommonRefreshRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        homeOrderAllAdapter = new HomeOrderAllAdapter(data, getActivity());
        ylCommonRefreshRv.swapAdapter(homeOrderAllAdapter,false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh always restarts at offset 0. The loadingSuccessForData callback
                // then resets the pager.
                Map<String, String> map = new HashMap<>();
                map.put("userid", userid);
                map.put("type", "1");
                map.put("offset", "0");
                if (!role.equals("-1")) {
                    map.put("role", role);
                }
                mPresenter.getMyOrder(map);

            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                Map map = new HashMap<>();
                map.put("userid", userid);
                map.put("type", "1");
                // After a full load refrshPager is 1, so the first load-more sends offset "1". A
                // successful append raises it to 2, and the next load-more sends "2".
                map.put("offset", refrshPager + "");
                if (!role.equals("-1")) {
                    map.put("role", role);
                }
                mPresenter.getMyOrder(map);

            }
        });

        // One dialog instance serves every row. The row to act on is carried in mainTyp and
        // adapterRemovePosition, not in the dialog.
        CustomWindowDialog windowDialog = new CustomWindowDialog(getActivity());
        homeOrderAllAdapter.setOnItemClickListener(new HomeOrderAllAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position, String type) {
                mainTyp = type;
                adapterRemovePosition = position;

                windowDialog.showCustomWindowDialog("\u53d6\u6d88\u884c\u7a0b","\u786e\u5b9a\u53d6\u6d88\u8be5\u884c\u7a0b",false);

            }
        });


        windowDialog.setOnCustomDialogClickListener(new CustomWindowDialog.OnItemClickListener() {
            @Override
            public void onCustomDialogClickListener() {
                // The row is looked up when the user confirms, not when they click, so it indexes
                // whatever list the adapter holds at that moment.
                String dataId = homeOrderAllAdapter.getData().get(adapterRemovePosition).getDataid();
                // Only the exact type "mom" takes the mom path. Every other value goes to
                // jiaZhangEditPtrip.
                if (mainTyp.equals("mom")){
                    mPresenter.momEditMtrip(dataId);
                    // The progress dialog stays up until the matching success or fail callback
                    // dismisses it.
                    CustomProgressDialog.showDialog(getActivity());
                }else {
                    mPresenter.jiaZhangEditPtrip(dataId);
                    CustomProgressDialog.showDialog(getActivity());
                }
            }
        });

    }

    @Override
    public void loadingSuccessForData(List<HomeOrderAllBean.DataBean> mData) {
        // A full reload replaces the adapter's rows, shows the list and hides the empty view.
        // Resetting the pager to 1 means the next load-more continues after the page just shown.
        ylCommonRefreshRv.setVisibility(View.VISIBLE);
        homeOrderAllAdapter.setNewData(mData);
        refrshPager = 1;
        ylCommonNoData.setVisibility(View.GONE);
    }

    @Override
    public void getMyOrderEmpty() {
        // Hides the list and shows the empty view. The pager is left as it was.
        ylCommonRefreshRv.setVisibility(View.GONE);
        ylCommonNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void getMyOrderLoadMoreSuccess(List<HomeOrderAllBean.DataBean> data) {
        // Appends to the current rows, and only then advances the offset for the next load-more.
        homeOrderAllAdapter.addData(data);
        refrshPager  ++;
    }

    @Override
    public void hideRefrshProgress() {
        // Ends the pull-to-refresh indicator. The success and empty callbacks do not do this
        // themselves.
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
        map.put("userid", userid);
        map.put("type", "1");
        map.put("offset", "0");
        if (!role.equals("-1")) {
            map.put("role", role);
        }
        mPresenter.getMyOrder(map);
    }

    @Override
    public void jiaZhangEditPtripFail(String msg) {
        // On failure only the progress dialog closes and the presenter's message is toasted. The
        // list is not reloaded.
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
        map.put("userid", userid);
        map.put("type", "1");
        map.put("offset", "0");
        if (!role.equals("-1")) {
            map.put("role", role);
        }
        mPresenter.getMyOrder(map);
    }

    @Override
    public void onDetach() {
        // Ending the RxBus subscription here stops bus events from calling into the fragment after
        // it leaves its activity.
        super.onDetach();
        if (refrshSubscription != null && refrshSubscription.hasSubscriptions()) {
            refrshSubscription.unsubscribe();
        }
    }
}
