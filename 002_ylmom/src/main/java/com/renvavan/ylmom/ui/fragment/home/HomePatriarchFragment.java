/*
 * Lets a parent book a child pick-up trip and browse past trips. The start and end points, chosen
 * children, pick-up time, optional care time and dining go into a request map. That map is first
 * sent for a price quote and then, after the user confirms, submitted as an order. initView
 * restores saved addresses and asks the presenter for city pricing and the child list; pricing
 * success then loads the trip list, and presenter callbacks land in the View methods here. A
 * driving route search stores the road distance sent with the quote, and RxBus events and later
 * resumes refresh the lists.
 */
package com.renvavan.ylmom.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.hawk.Hawk;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.adapter.home.HomeJiaZhangXingChengAdapter;
import com.renvavan.ylmom.bean.LoginRegister.RegisterBean;
import com.renvavan.ylmom.bean.home.BaiduPoiInfoBean;
import com.renvavan.ylmom.bean.home.HomeJiaZhangXingChengBean;
import com.renvavan.ylmom.bean.home.HomeMoneyIsOpenBean;
import com.renvavan.ylmom.bean.home.HomePatriarchMoneyBean;
import com.renvavan.ylmom.bean.me.MeGetChildListBean;
import com.renvavan.ylmom.contract.home.HomePatriarchPresenter;
import com.renvavan.ylmom.presenter.impl.home.HomePatriarchPresenterImpl;
import com.renvavan.ylmom.rx.RxBus;
import com.renvavan.ylmom.ui.activity.CustomPathActivity;
import com.renvavan.ylmom.ui.activity.base.BaseActivity;
import com.renvavan.ylmom.ui.activity.home.HomeOrderActivity;
import com.renvavan.ylmom.ui.activity.home.HomeOrderDetailActivity;
import com.renvavan.ylmom.ui.activity.home.HomePatriarchChildActivity;
import com.renvavan.ylmom.ui.activity.home.OrderAllActivity;
import com.renvavan.ylmom.ui.activity.me.MeSetDataActivity;
import com.renvavan.ylmom.ui.activity.me.RecommendActivity;
import com.renvavan.ylmom.ui.fragment.HomeBaseFragment;
import com.renvavan.ylmom.utils.LogUtil;
import com.renvavan.ylmom.view.CustomProgressDialog;
import com.renvavan.ylmom.view.CustomWindowDialog;
import com.renvavan.ylmom.view.SelectPopManager;
import com.renvavan.ylmom.view.ratingbar.HomeRouteWindowDialog;
import com.renvavan.ylmom.view.ratingbar.HomeSameRouteWindowDialog;
import com.renvavan.ylmom.view.ratingbar.HomeTimeSelectManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class HomePatriarchFragment extends HomeBaseFragment<HomePatriarchPresenterImpl> implements HomePatriarchPresenter.View {

    /**
     * Fields below are bound by ButterKnife from the fragment_home_patriarch layout and are only
     * usable once that binding has run.
     */
    @BindView(R.id.module_home_patriarch_return)
    ImageView moduleHomePatriarchReturn;
    @BindView(R.id.module_home_patriarch_start_tv)
    TextView moduleHomePatriarchStartTv;
    @BindView(R.id.module_home_patriarch_start_ll)
    LinearLayout moduleHomePatriarchStartLl;
    @BindView(R.id.module_home_patriarch_endtv)
    TextView moduleHomePatriarchEndtv;
    @BindView(R.id.module_home_patriarch_end_ll)
    LinearLayout moduleHomePatriarchEndLl;
    @BindView(R.id.yl_home_pa_name)
    LinearLayout ylHomePaName;
    @BindView(R.id.module_home_js_iv)
    ImageView moduleHomeJsIv;
    @BindView(R.id.module_home_js_ll)
    LinearLayout moduleHomeJsLl;
    @BindView(R.id.module_home_kh_iv)
    ImageView moduleHomeKhIv;
    @BindView(R.id.module_home_kh_ll)
    LinearLayout moduleHomeKhLl;
    @BindView(R.id.module_home_kh_time_iv)
    ImageView moduleHomeKhTimeIv;
    @BindView(R.id.module_home_kh_time_tv)
    TextView moduleHomeKhTimeTv;
    @BindView(R.id.module_home_kh_time_ll)
    LinearLayout moduleHomeKhTimeLl;
    @BindView(R.id.module_home_dinner_iv)
    ImageView moduleHomeDinnerIv;
    @BindView(R.id.module_home_dinner_ll)
    LinearLayout moduleHomeDinnerLl;
    @BindView(R.id.module_home_time_tv)
    TextView moduleHomeTimeTv;
    @BindView(R.id.module_home_time_ll)
    LinearLayout moduleHomeTimeLl;
    @BindView(R.id.module_home_money_tv)
    TextView moduleHomeMoneyTv;
    @BindView(R.id.module_home_money_bt)
    TextView moduleHomeMoneyBt;
    @BindView(R.id.module_home_money_ll)
    LinearLayout moduleHomeMoneyLl;
    @BindView(R.id.yl_home_pa_name_tv)
    TextView ylHomePaNameTv;
    Unbinder unbinder;
    @BindView(R.id.yl_home_jz_xingcheng_rv)
    RecyclerView ylHomeJzXingchengRv;
    @BindView(R.id.yl_home_jz_no_data)
    LinearLayout ylHomeJzNoData;
    @BindView(R.id.yl_home_jz_ad)
    ImageView ylHomeJzAd;
    @BindView(R.id.yl_home_jz_xc_more)
    LinearLayout ylHomeJzXcMore;

    /**
     * Rates and limits copied from the city pricing returned to getHomeMoneySuccess.
     */
    private double startAt;
    private String startMileage;
    private double beyondPrice;
    private double diningPrice;
    /**
     * Number of selected children, passed as childNum to the order screen. It is set to 1 when the
     * first child is preselected and to the picker's count when the child picker returns.
     */
    private int countSelectNum;

    /**
     * The presenter created here is the mPresenter that every data request in this class goes
     * through. Its results come back through the View callbacks below.
     */
    @Override
    protected HomePatriarchPresenterImpl setPresenter() {
        return new HomePatriarchPresenterImpl();
    }

    /**
     * Start and end points, each holding address text plus lat/lng. They start empty, may be
     * replaced by saved Hawk objects in initView, are swapped by doAdrReturn and are filled by the
     * address picker. searchRoute and doSendRoute read their coordinates.
     */
    private BaiduPoiInfoBean startPoiInfo = new BaiduPoiInfoBean();
    private BaiduPoiInfoBean endPoiInfo = new BaiduPoiInfoBean();
    /**
     * Makes the first onResume skip the trip reload; the first load comes from getHomeMoneySuccess
     * instead.
     */
    private boolean isFirstResume = true;

    /**
     * Tracks the last visibility hint. onResume reloads trips only while it is true, so a page
     * that is not shown does not refetch.
     */
    private boolean isFirstVisible = false;

    @Override
    public void onResume() {
        super.onResume();
        // Labels are rewritten from the POI beans on each resume, so they follow the current
        // start/end state.
        moduleHomePatriarchEndtv.setText(endPoiInfo == null ? "" : endPoiInfo.getAdr());
        moduleHomePatriarchStartTv.setText(startPoiInfo == null ? "" : startPoiInfo.getAdr());
        // Only resumes after the first one reload trips, and only when the fragment is marked
        // visible and a presenter exists.
        if (!isFirstResume) {
            if (mPresenter != null&&isFirstVisible) {
                mPresenter.getParentsTrip(userid);
                LogUtil.i("HOME_onResume");
            }
        }
        isFirstResume = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // After the super call, getUserVisibleHint equals isVisibleToUser, so the flag simply
        // follows the argument.
        if (getUserVisibleHint()) {

            isFirstVisible=true;
        } else {
              isFirstVisible=false;
        }
        LogUtil.i("HomePatriarchFragment++++++++++++"+isFirstVisible);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_patriarch;
    }

    /**
     * childId is the selected child id string sent as childids. city is the city used for pricing
     * and for the order request.
     */
    private String childId;
    private String city;

    @Override
    protected void initView() {
        LogUtil.i("HomePatriarchFragment+++++++++initView+++");
        // The last confirmed addresses are saved to Hawk by the confirm dialog, so restoring them
        // here pre-fills the form.
        if(Hawk.get("latestStartAddress")!=null){
            startPoiInfo=  Hawk.get("latestStartAddress");
        }
        if(Hawk.get("latestEndAddress")!=null){
            endPoiInfo=Hawk.get("latestEndAddress");
        }
        // With no saved destination, fall back to the home address kept in login prefs. The
        // coordinates are parsed as doubles whenever the stored lng is non-empty.
        if (!endPoiInfo.hasData()) {
            String halng = SPUtils.getInstance("module_login_data").getString("halng");
            String halat = SPUtils.getInstance("module_login_data").getString("halat");
            String homeadd = SPUtils.getInstance("module_login_data").getString("homeadd");
            if (!TextUtils.isEmpty(halng)) {
                endPoiInfo.setLng(Double.parseDouble(halng));
                endPoiInfo.setLat(Double.parseDouble(halat));
                endPoiInfo.setAdr(homeadd);
                endPoiInfo.setAdrDetail(homeadd);
            }
        }
        LogUtil.i("homeadd=========================");
        moduleHomePatriarchEndtv.setText(endPoiInfo == null ? "" : endPoiInfo.getAdr());
        moduleHomePatriarchStartTv.setText(startPoiInfo == null ? "" : startPoiInfo.getAdr());
        // A route search needs both coordinates, so it runs only when both beans report data. Its
        // result sets duration later, through the callback.
        if (startPoiInfo != null && endPoiInfo != null && startPoiInfo.hasData() && endPoiInfo.hasData()) {
            searchRoute();
        }
        // The empty-trips placeholder stays shown until getParentsTripSuccess hides it.
        ylHomeJzNoData.setVisibility(View.VISIBLE);
        String loginCity = SPUtils.getInstance("module_login_data").getString("city");
        // City resolution: take the login city, else the fixed default; a city saved under
        // module_location then overrides both.
        if (TextUtils.isEmpty(loginCity)) {
            loginCity = "温州市";
        }
        city = SPUtils.getInstance("module_location").getString("city", loginCity);
        // Pricing request. Its success callback also starts the trip list load, so on startup
        // trips are fetched only after pricing arrives.
        mPresenter.getHomeMoney(city);

        // Loads the children so that getChildListDataSuccess can preselect the first one.
        mPresenter.getChildListData(userid, "0", "");
        setState(4);
        setSelectData();
        // Pick-up time chooser. The display text goes to the label, and the second value is kept
        // in selectTimeData, which doSendRoute sends as ytime and the order screen receives as
        // time.
        homeTimeSelectManager = new HomeTimeSelectManager(getContext());
        homeTimeSelectManager.setOnSelectedListener(new HomeTimeSelectManager.OnSelectedListener() {
            @Override
            public void OnSelected(String selectTime, String selectTimeJs) {
                moduleHomeTimeTv.setText(selectTime);
                LogUtil.i("+selectTimeJs==" + selectTimeJs);
                selectTimeData = selectTimeJs;
            }
        });
        // Created once and reused. Each quote result in isOpenAndMoneySuccess re-attaches its
        // confirm listener before showing it.
        homeRouteWindowDialog = new HomeRouteWindowDialog(getActivity());
        regestRxBus();
    }


    /**
     * Holds the RxBus subscription so that onDetach can cancel it.
     */
    private CompositeSubscription refrshSubscription;

    /**
     * Subscribes to String events with code 1500. A value of "1" reloads the child list and any
     * other value reloads the trip list. The outer null check means only the first call on a
     * fragment instance subscribes.
     */
    private void regestRxBus() {
        if (refrshSubscription == null) {
            Subscription mSubscription = RxBus.getDefault()
                    .toObservable(1500, String.class)
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String homeOrderBean) {
                            if (mPresenter != null) {
                                if (homeOrderBean.equals("1")) {
                                    mPresenter.getChildListData(userid, "0", "");
                                } else {
                                    mPresenter.getParentsTrip(userid);
                                    LogUtil.i("HOME_setUserVisibleHint");
                                }

                            }
                        }
                    });
            if (refrshSubscription == null) {
                refrshSubscription = new CompositeSubscription();
            }
            refrshSubscription.add(mSubscription);
        }
    }

    private HomeJiaZhangXingChengAdapter xingChengAdapter;
    private List<HomeJiaZhangXingChengBean.DataBean> data = new ArrayList<>();

    /**
     * Builds a fresh layout manager and adapter on every trip-list load. reverseLayout is true, so
     * the list is drawn bottom-up and item 0 sits at the bottom.
     */
    private void initJZXingChengRv(final List<HomeJiaZhangXingChengBean.DataBean> dataBeans) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, true);
        ylHomeJzXingchengRv.setLayoutManager(linearLayoutManager);
        xingChengAdapter = new HomeJiaZhangXingChengAdapter(dataBeans);
        ylHomeJzXingchengRv.setAdapter(xingChengAdapter);
        xingChengAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final HomeJiaZhangXingChengBean.DataBean adapterData = (HomeJiaZhangXingChengBean.DataBean) xingChengAdapter.getData().get(position);
                // Items with mark "100" open HomeOrderActivity with the same extras that
                // sendMoneyMtripSuccess passes for a new order. Any other mark opens
                // HomeOrderDetailActivity, keyed only by mmId.
                if (adapterData.getMark().equals("100")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", adapterData.getOrderid());
                    bundle.putString("startAdr", adapterData.getStart());
                    bundle.putString("endAdr", adapterData.getEnd());
                    bundle.putString("moneyTotal", adapterData.getAmount() + "");
                    bundle.putString("time", adapterData.getTime());
                    bundle.putString("childNum", adapterData.getChildnum());
                    bundle.putDouble("thank", adapterData.getThank());
                    // caretime is added only for items with iscare "1", the same rule
                    // sendMoneyMtripSuccess follows.
                    if (adapterData.getIscare().equals("1")) {
                        bundle.putString("caretime", adapterData.getCaretime());
                    }
                    bundle.putString("isdining", adapterData.getIsdining());
                    ((BaseActivity) getActivity()).goToActivity(HomeOrderActivity.class, bundle);
                } else {
                    Bundle bundle=new Bundle();
                    bundle.putString("mmId",adapterData.getOrderid());
                    ((BaseActivity) getActivity()).goToActivity(HomeOrderDetailActivity.class,bundle);
                }

            }
        });

    }

    @Override
    public void getParentsTripSuccess(List<HomeJiaZhangXingChengBean.DataBean> dataBeans) {
        // A non-empty result rebuilds the list and hides the placeholder; getParentsTripIsEmpty
        // shows it again.
        initJZXingChengRv(dataBeans);
        ylHomeJzNoData.setVisibility(View.GONE);
        LogUtil.i("JZ_----getParentsTripSuccess-");
    }

    private HomeRouteWindowDialog homeRouteWindowDialog;
    private HomeSameRouteWindowDialog homeSameRouteWindowDialog;

    /**
     * Total from the last quote. It is sent as amount when ordering and shown as moneyTotal on the
     * order screen.
     */
    private String moneyTv;

    @Override
    public void isOpenAndMoneySuccess(HomeMoneyIsOpenBean.DataBean dataBeans) {
    // When the returned city is "N", only the returned message is shown in a dialog and no confirm
    // dialog appears, so no order follows from this quote.
    if (dataBeans.getCity()!=null&&dataBeans.getCity().equals("N")){
    
        final CustomWindowDialog windowDialog = new CustomWindowDialog(getActivity());
        windowDialog.showCustomWindowDialog("提示", dataBeans.getMessage(), true);
        
    }else {
        // Otherwise the quote total is kept, and a non-empty returned city replaces the local one,
        // so the order is sent with that city.
        moneyTv = dataBeans.getTolamount();
        if (!TextUtils.isEmpty(dataBeans.getCity())) {
            city = dataBeans.getCity();
        }
        // On confirm, both addresses are saved to Hawk for initView to restore later, then the
        // order is submitted. The same validations run again, and this time the request carries
        // amount.
        homeRouteWindowDialog.setOnCustomDialogClickListener(new HomeRouteWindowDialog.OnItemClickListener() {

            @Override
            public void onCustomDialogClickListener() {
                Hawk.put("latestStartAddress", startPoiInfo);
                Hawk.put("latestEndAddress", endPoiInfo);
                doSendRoute("route");
            }
        });
        // Shows the total, insurance and hint from the quote; the dialog's confirm triggers the
        // listener set above.
        homeRouteWindowDialog.showCustomWindowDialog("确认下单", dataBeans.getTolamount(), dataBeans.getInsurance(), dataBeans.getHint());
    }
    }

    @Override
    public void getChildListDataSuccess(MeGetChildListBean dataBean) {
        // Preselects the first child and sets the count to 1. An empty list leaves the current
        // selection unchanged.
        List<MeGetChildListBean.DataBean> childdata = dataBean.getData();
        if (childdata.size() > 0) {
            LogUtil.i("===childdata.size()======" + childdata.size() + "===childdata.get(0).getName()===" + childdata.get(0).getName());
            childId = childdata.get(0).getCid();
            countSelectNum = 1;
            ylHomePaNameTv.setText(childdata.get(0).getName());
        }
    }

    @Override
    public void hideIsOpenAndMoneyProgress() {
        // Dismisses the progress dialog that doSendRoute shows after dispatching a request.
        CustomProgressDialog.dismissDialog();
    }

    @Override
    public void getParentsTripIsEmpty() {
        ylHomeJzNoData.setVisibility(View.VISIBLE);
    }

    /**
     * stringList holds the care-time options shown by doSelectKhTime. selectTimeData is the
     * pick-up time value sent as ytime.
     */
    private ArrayList<String> stringList;
    private HomeTimeSelectManager homeTimeSelectManager;
    private String startTime;
    private String selectTimeData;

    /**
     * @msg 看护时长的可选项
     */
    private void setSelectData() {
        // Fourteen options in half-hour steps from 0.5 to 7.0 hours. doSendRoute strips the
        // two-character suffix, so "1.5小时" becomes caretime "1.5".
        stringList = new ArrayList<>();
        stringList.add("0.5小时");
        stringList.add("1.0小时");
        stringList.add("1.5小时");
        stringList.add("2.0小时");
        stringList.add("2.5小时");
        stringList.add("3.0小时");
        stringList.add("3.5小时");
        stringList.add("4.0小时");
        stringList.add("4.5小时");
        stringList.add("5.0小时");
        stringList.add("5.5小时");
        stringList.add("6.0小时");
        stringList.add("6.5小时");
        stringList.add("7.0小时");
    }

    @Override
    public void loadingSuccessForData(HomePatriarchMoneyBean.DataBean mData) {

    }

    private double beyondTimePrice;
    private double carePrice;

    @Override
    public void getHomeMoneySuccess(HomePatriarchMoneyBean.DataBean dataBean) {
        // The trip-list load is chained here. The rates are then stored, overwriting the previous
        // values on each pricing result.
        mPresenter.getParentsTrip(userid);
        startAt = dataBean.getStartAt();
        startMileage = dataBean.getStartMileage();
        beyondPrice = dataBean.getBeyondPrice();
        diningPrice = dataBean.getDiningPrice();
        startTime = dataBean.getStartTime();
        carePrice = dataBean.getCarePrice();
        beyondTimePrice = dataBean.getBeyondTimePrice();
        LogUtil.i("startAt++" + startAt + "++startMileage++" + startMileage + "++beyondPrice++" + beyondPrice + "++diningPrice++" + diningPrice + "++startTime++" + startTime);
    }

    private String startXXadr;
    private String endXXadr;

    private String ActivityName;

    @Override
    public void sendMoneyMtripSuccess(RegisterBean commonBean) {
        // Addresses are read from the labels, not the POI beans. The other extras come from the
        // shared map, selectTimeData, moneyTv and countSelectNum, all set before the order was
        // sent.
        String startAdr = moduleHomePatriarchStartTv.getText().toString().trim();
        String endAdr = moduleHomePatriarchEndtv.getText().toString().trim();
        CustomProgressDialog.dismissDialog();

        ToastUtils.showShort("下单成功");
        Bundle bundle = new Bundle();
        bundle.putString("orderId", commonBean.getData());
        bundle.putString("startAdr", startAdr);
        bundle.putString("endAdr", endAdr);
        bundle.putString("moneyTotal", moneyTv);
        bundle.putString("time", selectTimeData);
        bundle.putString("childNum", countSelectNum + "");
        // caretime is read only when iscare is "1". isdining is put on every path of doSendRoute.
        if ("1".equals(map.get("iscare"))) {
            bundle.putString("caretime", map.get("caretime").toString());
        }
        bundle.putDouble("thank", 0);
        bundle.putString("isdining", map.get("isdining").toString());
        ((BaseActivity) getActivity()).goToActivity(HomeOrderActivity.class, bundle);

        // After an order, the care and dining toggles are reset, while addresses, child and time
        // stay for the next order.
        moduleHomeKhLl.setBackgroundResource(R.drawable.yl_home_pa_unselect);
        moduleHomeKhIv.setImageResource(R.drawable.yl_home_pa_kh_unselect);
        isKhSelect = false;
        moduleHomeKhTimeIv.setImageResource(R.drawable.yl_home_pa_tim_unselect);
        moduleHomeKhTimeTv.setText("");

        moduleHomeDinnerLl.setBackgroundResource(R.drawable.yl_home_pa_unselect);
        moduleHomeDinnerIv.setImageResource(R.drawable.yl_home_pa_dianer_unselect);
        isDianerSelect = false;
    }

    /**
     * Toggle state for care and dining. The click handlers keep dining tied to care: selecting
     * dining also selects care, and clearing care also clears dining.
     */
    private boolean isKhSelect = false;
    private boolean isDianerSelect = false;
    private boolean isSelectStartAdr = false;
    private boolean isSelectEndAdr = false;
    /**
     * Tags for adrType. Both address pickers use request code 500, so onActivityResult relies on
     * adrType to decide which point to fill.
     */
    private static final int ADR_START = 400;
    private static final int ADR_END = 500;
    private int adrType;
    /**
     * Driving distance in meters from searchRoute, sent as distance with the quote. It stays 1
     * until a route result arrives.
     */
    private int duration=1;

    @OnClick({R.id.module_home_patriarch_start_ll, R.id.module_home_patriarch_end_ll, R.id.yl_home_pa_name, R.id.module_home_patriarch_return,
            R.id.module_home_kh_ll, R.id.module_home_kh_time_ll, R.id.module_home_dinner_ll, R.id.module_home_time_ll,
            R.id.module_home_money_ll, R.id.yl_home_jz_xc_more, R.id.yl_home_jz_ad, R.id.module_home_money_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.module_home_patriarch_return:
                doAdrReturn();
                break;
            // Deselecting dining leaves care as it is. Selecting dining forces care on and opens
            // the care-time picker only if care was off.
            case R.id.module_home_dinner_ll:
                if (isDianerSelect) {
                    moduleHomeDinnerLl.setBackgroundResource(R.drawable.yl_home_pa_unselect);
                    moduleHomeDinnerIv.setImageResource(R.drawable.yl_home_pa_dianer_unselect);
                    isDianerSelect = false;
                } else {
                    moduleHomeDinnerLl.setBackgroundResource(R.drawable.yl_home_pa_select);
                    moduleHomeDinnerIv.setImageResource(R.drawable.yl_home_pa_dianer_select);
                    isDianerSelect = true;
                    //当包餐被选择时，看护时间默认会选中
                    moduleHomeKhLl.setBackgroundResource(R.drawable.yl_home_pa_select);
                    moduleHomeKhIv.setImageResource(R.drawable.yl_home_pa_kh_select);
                    moduleHomeKhTimeIv.setImageResource(R.drawable.yl_home_pa_tim_select);
                    if (!isKhSelect) {
                        isKhSelect = true;
                        doSelectKhTime();
                    }
                }
                totalChildMoney();
                break;
            case R.id.module_home_kh_ll:
                // Clearing care also wipes its time label and turns dining off.
                if (isKhSelect) {
                    moduleHomeKhLl.setBackgroundResource(R.drawable.yl_home_pa_unselect);
                    moduleHomeKhIv.setImageResource(R.drawable.yl_home_pa_kh_unselect);
                    isKhSelect = false;
                    moduleHomeKhTimeIv.setImageResource(R.drawable.yl_home_pa_tim_unselect);
                    moduleHomeKhTimeTv.setText("");

                    moduleHomeDinnerLl.setBackgroundResource(R.drawable.yl_home_pa_unselect);
                    moduleHomeDinnerIv.setImageResource(R.drawable.yl_home_pa_dianer_unselect);
                    isDianerSelect = false;
                } else
                {
                        moduleHomeKhLl.setBackgroundResource(R.drawable.yl_home_pa_select);
                        moduleHomeKhIv.setImageResource(R.drawable.yl_home_pa_kh_select);
                        moduleHomeKhTimeIv.setImageResource(R.drawable.yl_home_pa_tim_select);
                        isKhSelect = true;
                        doSelectKhTime();
                }
                totalChildMoney();
                break;
            // Re-opens the care-time picker; a chosen value switches care on.
            case R.id.module_home_kh_time_ll:
                    doSelectKhTime();

                break;
            case R.id.module_home_money_bt:
                //判断一下是否设置了联系电话
                String tel = SPUtils.getInstance("module_login_data").getString("tel");
                if (TextUtils.isEmpty(tel)) {
                    final CustomWindowDialog windowDialog = new CustomWindowDialog(getActivity());
                    windowDialog.showCustomWindowDialog("提示", "您的联系电话暂未设置,请点击前往设置！！！", false);
                    windowDialog.setOnCustomDialogClickListener(new CustomWindowDialog.OnItemClickListener() {
                        @Override
                        public void onCustomDialogClickListener() {
                            ((BaseActivity) getActivity()).goToActivity(MeSetDataActivity.class, null);
                        }
                    });
                } else {
                   // First step of ordering: request a quote. The confirm dialog shown in
                   // isOpenAndMoneySuccess performs the second step.
                   doSendRoute("money");

                }
                break;
            case R.id.module_home_money_ll:
                break;
            // The chosen point comes back through onActivityResult with result code 700.
            case R.id.module_home_patriarch_start_ll:
                adrType=ADR_START;
                Intent startIntent = new Intent(getActivity(), CustomPathActivity.class);
                startIntent.putExtra("title", "选择起点");
                startActivityForResult(startIntent, 500);
                isSelectStartAdr = true;
                break;
            case R.id.module_home_patriarch_end_ll:
                adrType=ADR_END;
                Intent endIntent = new Intent(getActivity(), CustomPathActivity.class);
                endIntent.putExtra("title", "选择目的地");
                startActivityForResult(endIntent, 500);
                isSelectEndAdr = true;
                break;
            case R.id.module_home_time_ll:
                homeTimeSelectManager.showHomeTimeSelectPop();

                break;
            case R.id.yl_home_jz_xc_more:
                ((BaseActivity) getActivity()).goToActivity(OrderAllActivity.class, null);
                break;
            case R.id.yl_home_jz_ad:
                ((BaseActivity) getActivity()).goToActivity(RecommendActivity.class, null);
                break;
            // The child picker returns result code 300 to onActivityResult.
            case R.id.yl_home_pa_name:
                Intent intent = new Intent(getContext(), HomePatriarchChildActivity.class);
                startActivityForResult(intent, 200);
                break;
            default:
                break;
        }
    }


    /*
    *  做一个逻辑判断，如果都满足条件，就不会弹出Toast，如果不满足条件就会弹出Toast
    *
    **/
    private HashMap map;

    /**
     * Checks the start, end, child label and pick-up time in that order and toasts the first one
     * that is missing. If all are present, it rebuilds the shared map: type "money" adds distance
     * and asks for a quote, and any other type adds the quoted amount and submits the order. The
     * progress dialog is shown after the request is dispatched.
     */
    private void doSendRoute(String type) {
        String startAdr = moduleHomePatriarchStartTv.getText().toString().trim();
        String endAdr = moduleHomePatriarchEndtv.getText().toString().trim();
        String childNameTv = ylHomePaNameTv.getText().toString().trim();
        String jsTimeTv = moduleHomeTimeTv.getText().toString().trim();
        String khTimeTv = moduleHomeKhTimeTv.getText().toString().trim();
        if (!TextUtils.isEmpty(startAdr)) {
            if (!TextUtils.isEmpty(endAdr)) {
                if (!TextUtils.isEmpty(childNameTv)) {
                    if (!TextUtils.isEmpty(jsTimeTv)) {
                        map = new HashMap();
                        map.put("sendid", userid);
                        map.put("address", startAdr);
                        // Coordinates come from the POI beans while the address text comes from
                        // the labels. doAdrReturn swaps both together, so each pair stays matched.
                        map.put("lng", startPoiInfo.getLng() + "");
                        map.put("lat", startPoiInfo.getLat() + "");
                        map.put("daddress", startPoiInfo.getAdrDetail());
                        map.put("dest", endAdr);
                        map.put("dlng", endPoiInfo.getLng() + "");
                        map.put("dlat", endPoiInfo.getLat() + "");
                        map.put("ddaddress", endPoiInfo.getAdrDetail());
                        map.put("ytime", selectTimeData);
                        // With care on, iscare and caretime are put only when a care-time label is
                        // set. With care off, iscare is "0".
                        if (isKhSelect) {
                            if (!TextUtils.isEmpty(khTimeTv)) {
                                map.put("iscare", "1");
                                // Drops the last two characters, e.g. "2.5小时" becomes "2.5".
                                map.put("caretime", khTimeTv.substring(0, khTimeTv.length() - 2));
                            }
                        } else {
                            map.put("iscare", "0");
                        }
                        if (isDianerSelect) {
                            map.put("isdining", "1");
                        } else {
                            map.put("isdining", "0");
                        }
                        map.put("childids", childId);
                        map.put("databel", "0");
                        map.put("city", city);
                        if (type.equals("money")) {
                            map.put("distance",duration+"");
                            mPresenter.isOpenAndMoney(map);
                        } else {
                            map.put("amount", moneyTv);
                            mPresenter.sendMoneyMtrip(map);
                        }
                        CustomProgressDialog.showDialog(getContext());
                    } else {
                        ToastUtils.showShort("请选择接送时间");
                    }
                } else {
                    ToastUtils.showShort("至少选择一个孩子");
                }
            } else {
                ToastUtils.showShort("目的地不能为空");
            }
        } else {
            ToastUtils.showShort("起点不能为空");
        }
    }

    /*
    *  交换起点和终点
    * */
    private void doAdrReturn() {
        // Swaps the label texts and the bean references together. No new route search runs, so
        // duration keeps its last value.
        String startAdrTv = moduleHomePatriarchStartTv.getText().toString();
        String endAdrTv = moduleHomePatriarchEndtv.getText().toString();
        moduleHomePatriarchEndtv.setText(startAdrTv);
        moduleHomePatriarchStartTv.setText(endAdrTv);
        BaiduPoiInfoBean temPoiInfo = startPoiInfo;
        startPoiInfo = endPoiInfo;
        endPoiInfo = temPoiInfo;
        startXXadr = endAdrTv;
        endXXadr = startAdrTv;
    }

    private void totalChildMoney() {

    }

    /**
     * Opens a one-item chooser over stringList. If initSelectOnePop returns empty text, care is
     * switched off right away, visuals and flag. A later pick through the listener fills the care
     * label and turns care back on.
     */
    private void doSelectKhTime() {
        SelectPopManager selectPopManager = new SelectPopManager(getContext());
        String contentSelect = selectPopManager.initSelectOnePop(stringList, "");
        if (TextUtils.isEmpty(contentSelect)) {
            moduleHomeKhLl.setBackgroundResource(R.drawable.yl_home_pa_unselect);
            moduleHomeKhIv.setImageResource(R.drawable.yl_home_pa_kh_unselect);

            moduleHomeKhTimeIv.setImageResource(R.drawable.yl_home_pa_tim_unselect);
            isKhSelect = false;
        }
        selectPopManager.setOnSelectedListener(new SelectPopManager.OnSelectedListener() {
            @Override
            public void OnSelected(List<String> list) {
                moduleHomeKhTimeTv.setText(list.get(0));
                moduleHomeKhLl.setBackgroundResource(R.drawable.yl_home_pa_select);
                moduleHomeKhIv.setImageResource(R.drawable.yl_home_pa_kh_select);
                moduleHomeKhTimeIv.setImageResource(R.drawable.yl_home_pa_tim_select);
                isKhSelect = true;
                totalChildMoney();

            }
        });
    }

    /*
    * 从其他界面回到原界面的监听数据的变化
    * */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Child picker result. The last character of both the id string and the name string is
            // removed before use, and the count defaults to 0 when absent.
            if (requestCode == 200 && resultCode == 300) {
                //取出孩子数据并且显示在界面上
                String childName = data.getStringExtra("dName");
                childId = data.getStringExtra("dId");
                if (!TextUtils.isEmpty(childId)) {
                    childId = childId.substring(0, childId.length() - 1);
                }
                countSelectNum = data.getIntExtra("countSelectNum", 0);
                if (!TextUtils.isEmpty(childName)) {
                    childName = childName.substring(0, childName.length() - 1);
                    ylHomePaNameTv.setText(childName);
                }
                totalChildMoney();
            }
            // Address picker result. adrType picks which bean and label to fill. lat and lng
            // arrive as strings and are parsed; a parse failure lands in the catch below, which
            // only prints the trace.
            if (requestCode == 500 && resultCode == 700) {
                //地址返回设置地址
                String adr = data.getStringExtra("adr");
                String lat = data.getStringExtra("lat");
                String lng = data.getStringExtra("lng");
                if (adrType==ADR_START) {
                    moduleHomePatriarchStartTv.setText(adr);
                    startPoiInfo.setAdr(adr);
                    startPoiInfo.setLat(Double.parseDouble(lat));
                    startPoiInfo.setLng(Double.parseDouble(lng));
                    startPoiInfo.setAdrDetail(adr);
                }else if (adrType==ADR_END){
                    moduleHomePatriarchEndtv.setText(adr);
                    endPoiInfo.setAdr(adr);
                    endPoiInfo.setLat(Double.parseDouble(lat));
                    endPoiInfo.setLng(Double.parseDouble(lng));
                    endPoiInfo.setAdrDetail(adr);
                }
                String startAdrTv = moduleHomePatriarchStartTv.getText().toString();
                String endAdrTv = moduleHomePatriarchEndtv.getText().toString();
                // A route search runs only once both labels are non-empty.
                if (!TextUtils.isEmpty(startAdrTv)&& !TextUtils.isEmpty(endAdrTv)){
                    searchRoute();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaced by a new instance on every searchRoute call.
     */
    private RoutePlanSearch mSearch;

    /**
     * 发起驾车路线规划搜索，得到起点到终点的距离
     *
     */
    private void searchRoute() {
        // 创建路线规划检索实例
        mSearch = RoutePlanSearch.newInstance();
        // Only the driving callback does any work; the others are empty. The listener is attached
        // before drivingSearch so that the result reaches it.
        OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                // Stores the first route line's distance in meters. A result with no lines leaves
                // the previous value.
                if (result.getRouteLines()!=null && !result.getRouteLines().isEmpty()){
                    duration = ((DrivingRouteLine) result.getRouteLines().get(0)).getDistance();
                    LogUtil.i("距离是:" + duration+"米");
                    totalChildMoney();
                }


            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

            }
        };
        PlanNode startPlanNode = PlanNode.withLocation(new LatLng(startPoiInfo.getLat(), startPoiInfo.getLng()));
        PlanNode endPlanNode = PlanNode.withLocation(new LatLng(endPoiInfo.getLat(), endPoiInfo.getLng()));
        mSearch.setOnGetRoutePlanResultListener(listener);
        mSearch.drivingSearch(new DrivingRoutePlanOption().from(startPlanNode).to(endPlanNode));
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels the RxBus subscription. The field stays non-null, so regestRxBus does not
        // subscribe again on this instance.
        if (refrshSubscription != null && refrshSubscription.hasSubscriptions()) {
            refrshSubscription.unsubscribe();
        }
    }

}
