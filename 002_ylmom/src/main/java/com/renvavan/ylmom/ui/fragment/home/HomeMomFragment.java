/*
 * Drives the mom side of the home screen: the stored role decides whether the trip-publishing form
 * (saved paths, processed trips, start/end, people count, time, care and dining options) or an
 * apply panel is shown. With role "1" the presenter is asked for the user's path list, and its
 * callbacks rebuild the path list. The processed-trip list is requested when the presenter calls
 * getPathLoad. Form state lives in fields: the two address beans, selectTimeData and the two
 * option flags. The publish button runs doSendPtrip, which sends a map through the presenter; on
 * success loadingSuccessForData opens the pending page and resets the form. An RxBus event with
 * code 1900 repeats the role check and reload at any time.
 */
package com.renvavan.ylmom.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.adapter.home.HomeSharePathAdapter;
import com.renvavan.ylmom.adapter.home.HomeShareXingChengAdapter;
import com.renvavan.ylmom.bean.LoginRegister.RegisterBean;
import com.renvavan.ylmom.bean.home.BaiduPoiInfoBean;
import com.renvavan.ylmom.bean.home.HomeShareXingChengBean;
import com.renvavan.ylmom.bean.me.MePathBean;
import com.renvavan.ylmom.contract.home.HomeShareMainPresenter;
import com.renvavan.ylmom.presenter.impl.home.HomeShareMainPresenterImpl;
import com.renvavan.ylmom.rx.RxBus;
import com.renvavan.ylmom.ui.activity.CustomPathActivity;
import com.renvavan.ylmom.ui.activity.base.BaseActivity;
import com.renvavan.ylmom.ui.activity.home.HomeMomDetailActivity;
import com.renvavan.ylmom.ui.activity.home.HomeMomPendActivity;
import com.renvavan.ylmom.ui.activity.home.OrderAllActivity;
import com.renvavan.ylmom.ui.activity.me.MeMomApplyActivity;
import com.renvavan.ylmom.ui.activity.me.MePathActivity;
import com.renvavan.ylmom.ui.activity.me.MeSetDataActivity;
import com.renvavan.ylmom.ui.fragment.HomeBaseFragment;
import com.renvavan.ylmom.utils.LogUtil;
import com.renvavan.ylmom.utils.UIUtils;
import com.renvavan.ylmom.view.CustomProgressDialog;
import com.renvavan.ylmom.view.CustomWindowDialog;
import com.renvavan.ylmom.view.SelectPopManager;
import com.renvavan.ylmom.view.ratingbar.HomeTimeSelectManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class HomeMomFragment extends HomeBaseFragment<HomeShareMainPresenterImpl> implements HomeShareMainPresenter.View, SelectPopManager.OnSelectedListener {
    /**
     * Both the start and the end picker are launched with this one request code, so adrType
     * records which field the returned address belongs to.
     */
    private static final int REQUESTCODE_FOR_PATH = 599;
    private static final int RESULTCODE_FOR_PATH = 600;
    /**
     * onActivityResult only accepts this result code from the picker; any other result code leaves
     * the form unchanged.
     */
    private static final int RESULTCODE_FOR_PATH_HOME = 700;
    /**
     * Marker values stored in adrType before the picker is opened; 400 means the result fills the
     * start field, 500 the end field.
     */
    private static final int ADR_START = 400;
    private static final int ADR_END = 500;


    /**
     * Sent as "city" with a published trip. It is resolved once in initView, from the location
     * prefs first and the login city second.
     */
    private String city;
    private int adrType;
    /**
     * Value from the time picker that is sent as "ytime". It differs from the text shown in
     * ylHomeShareJsTime. It is reset to empty after publishing, so a new time must be picked
     * before the next publish passes validation.
     */
    private String selectTimeData;
    /**
     * Role "1" shows the main form and any other value shows the apply panel. Role "2" also
     * disables the apply button.
     */
    private String role;
    @BindView(R.id.yl_home_share_return)
    ImageView ylHomeShareReturn;
    @BindView(R.id.yl_home_share_path_more)
    LinearLayout ylHomeSharePathMore;
    @BindView(R.id.yl_home_share_start_tv)
    TextView ylHomeShareStartTv;
    @BindView(R.id.yl_home_share_end_tv)
    TextView ylHomeShareEndTv;
    @BindView(R.id.yl_home_share_xc_more)
    LinearLayout ylHomeShareXcMore;
    @BindView(R.id.yl_home_share_people_num)
    TextView ylHomeSharePeopleNum;
    @BindView(R.id.yl_home_share_js_time)
    TextView ylHomeShareJsTime;
    @BindView(R.id.yl_home_share_path_rv)
    RecyclerView ylHomeSharePathRv;
    @BindView(R.id.yl_home_share_path_no_data)
    LinearLayout ylHomeSharePathNoData;
    @BindView(R.id.yl_home_share_kh_iv)
    ImageView ylHomeShareKhIv;
    @BindView(R.id.yl_home_share_kh_ll)
    LinearLayout ylHomeShareKhLl;
    @BindView(R.id.yl_home_share_dinner_iv)
    ImageView ylHomeShareDinnerIv;
    @BindView(R.id.yl_home_share_dinner_ll)
    LinearLayout ylHomeShareDinnerLl;
    @BindView(R.id.yl_home_share_bt)
    TextView ylHomeShareBt;
    @BindView(R.id.yl_home_share_xingcheng_rv)
    RecyclerView ylHomeShareXingchengRv;
    @BindView(R.id.yl_home_share_xingcheng_no_data)
    LinearLayout ylHomeShareXingchengNoData;
    @BindView(R.id.home_main_mom_apply)
    Button homeMainMomApply;
    @BindView(R.id.home_main_mom_apply_ll)
    LinearLayout homeMainMomApplyLl;
    @BindView(R.id.home_main_mom_main_ll)
    LinearLayout homeMainMomMainLl;


    /**
     * Hold the address and coordinates actually sent with a trip, while the text views only show
     * them. doAdressReturn swaps the two references. After publishing only the text views are
     * cleared, and these beans are overwritten on the next pick.
     */
    private BaiduPoiInfoBean startPoiInfo;
    private BaiduPoiInfoBean endPoiInfo;
    private SelectPopManager selectPopManager;
    private HomeTimeSelectManager homeTimeSelectManager;

    /**
     * Options for the people-count popup. Each option ends in one unit character that is cut off
     * before the count is sent.
     */
    private ArrayList<String> stringList;
    private HomeSharePathAdapter pathAdapter;
    private HomeShareXingChengAdapter xingChengAdapter;
    /**
     * The first onResume only clears this flag, because initView already requests the path list.
     * Later resumes reload it.
     */
    private boolean isFirstCreate = true;
    /**
     * Mirrors the current user-visible hint, so a resume reloads data only while this page is the
     * visible one.
     */
    private boolean isFirstVisible = false;
    /**
     * The click handlers keep one rule for these two flags: dining selected always implies care
     * selected.
     */
    private boolean isKhSelect = false;
    private boolean isDianerSelect = false;
    private List<MePathBean.DataBean> dataBeans;
    private List<HomeShareXingChengBean.DataBean> xinchengdataBeans;
    /**
     * Holds the RxBus subscription so that onDetach can cancel it.
     */
    private CompositeSubscription refrshSubscription;

    @Override
    protected HomeShareMainPresenterImpl setPresenter() {
        return new HomeShareMainPresenterImpl();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Role is re-read on every resume, so a role saved since the last check decides which
        // panel is shown.
        role = SPUtils.getInstance("module_login_data").getString("role");

        if (isFirstCreate == false) {
            if (mPresenter != null) {
                // The reload on resume needs three things: this is not the first resume, a
                // presenter exists, and the page is visible. Otherwise the panels keep their
                // current state.
                if (isFirstVisible == true) {
                    if (role.equals("1")) {
                        homeMainMomMainLl.setVisibility(View.VISIBLE);
                        homeMainMomApplyLl.setVisibility(View.GONE);
                        mPresenter.getMePathList(userid, "0", "9999");
                    } else {
                        homeMainMomMainLl.setVisibility(View.GONE);
                        homeMainMomApplyLl.setVisibility(View.VISIBLE);
                    }
                }

            }
        }
        isFirstCreate = false;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag follows the hint both ways, so hiding the page turns the reload on resume back
        // off.
        if (getUserVisibleHint()) {
            isFirstVisible = true;
        } else {
            isFirstVisible = false;
        }
        LogUtil.i("HomeMomFragment++++++++++++" + isFirstVisible);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_share;
    }

    @Override
    protected void initView() {
        // Both beans exist before any pick, so onActivityResult can set their fields directly.
        startPoiInfo = new BaiduPoiInfoBean();
        endPoiInfo = new BaiduPoiInfoBean();

        role = SPUtils.getInstance("module_login_data").getString("role");
        LogUtil.i("role=========HomeMomFragment============" + role);
        if (role.equals("1")) {
            homeMainMomMainLl.setVisibility(View.VISIBLE);
            homeMainMomApplyLl.setVisibility(View.GONE);

            if (mPresenter != null) {
                mPresenter.getMePathList(userid, "0", "9999");
            }
        } else {
            homeMainMomMainLl.setVisibility(View.GONE);
            homeMainMomApplyLl.setVisibility(View.VISIBLE);
        }

        // Role "2" still shows the apply panel, because it is not "1", but the apply button is
        // greyed out and cannot be clicked.
        if (role.equals("2")) {
            homeMainMomApply.setBackgroundColor(UIUtils.getColor(R.color.module_text_grey));
            homeMainMomApply.setEnabled(false);
        }

        // City resolution: the location prefs city wins if present. Otherwise the login city is
        // used, and if that is also empty a fixed default is used.
        String loginCity = SPUtils.getInstance("module_login_data").getString("city");
        if (TextUtils.isEmpty(loginCity)) {
            loginCity = "温州";
        }
        city = SPUtils.getInstance("module_location").getString("city", loginCity);

        //选择弹框
        selectPopManager = new SelectPopManager(getContext());
        // This fragment is the listener, so the chosen people count arrives in OnSelected.
        selectPopManager.setOnSelectedListener(this);
        setSelectData();

        //时间选择
        homeTimeSelectManager = new HomeTimeSelectManager(getContext());
        // The time picker gives two strings: the first is shown on screen, the second is kept for
        // the request.
        homeTimeSelectManager.setOnSelectedListener(new HomeTimeSelectManager.OnSelectedListener() {
            @Override
            public void OnSelected(String selectTime, String selectTimeJs) {
                ylHomeShareJsTime.setText(selectTime);
                selectTimeData = selectTimeJs;
            }
        });

        //注册RxBus消息
        regestRxBus();
    }

    /**
     * Listens for event code 1900 and ignores the String payload; the event only triggers a fresh
     * role check and, for role "1", a path reload. The outer null check keeps the fragment from
     * subscribing more than once.
     */
    private void regestRxBus() {
        if (refrshSubscription == null) {
            Subscription mSubscription = RxBus.getDefault().toObservable(1900, String.class).subscribe(new Action1<String>() {
                @Override
                public void call(String homeOrderBean) {
                    role = SPUtils.getInstance("module_login_data").getString("role");
                    if (role.equals("1")) {
                        homeMainMomMainLl.setVisibility(View.VISIBLE);
                        homeMainMomApplyLl.setVisibility(View.GONE);
                        if (mPresenter != null) {
                            ((HomeShareMainPresenterImpl) mPresenter).getMePathList(userid, "0", "9999");
                        }
                    } else {
                        homeMainMomMainLl.setVisibility(View.GONE);
                        homeMainMomApplyLl.setVisibility(View.VISIBLE);
                    }
                }
            });

            // refrshSubscription is created on first use, so the CompositeSubscription exists only
            // after the first subscribe.
            if (refrshSubscription == null) {
                refrshSubscription = new CompositeSubscription();
            }
            refrshSubscription.add(mSubscription);
        }
    }

    private void initPathRv(List<MePathBean.DataBean> dataBeans) {
        // A new layout manager and adapter are built on every delivery instead of updating
        // existing data, so the list always shows exactly the latest result.
        ylHomeSharePathRv.setLayoutManager(new LinearLayoutManager(getContext()));
        pathAdapter = new HomeSharePathAdapter(dataBeans);
        ylHomeSharePathRv.setAdapter(pathAdapter);

        pathAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "path");
                bundle.putInt("position", position);
                // The pending page gets the whole path list as JSON plus the tapped position,
                // which indexes that same array. If the list is empty, "pathString" is left out.
                String pathString = getPathBean();
                if (!TextUtils.isEmpty(pathString)) {
                    bundle.putString("pathString", pathString);
                }
                ((BaseActivity) getActivity()).goToActivity(HomeMomPendActivity.class, bundle);
            }
        });
    }

    private void initRouteRv(List<HomeShareXingChengBean.DataBean> dataBeans) {
        ylHomeShareXingchengRv.setLayoutManager(new LinearLayoutManager(getContext()));
        xingChengAdapter = new HomeShareXingChengAdapter(dataBeans);
        ylHomeShareXingchengRv.setAdapter(xingChengAdapter);

        xingChengAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's item is read from the adapter's current data at the clicked position.
                HomeShareXingChengBean.DataBean adapterData = (HomeShareXingChengBean.DataBean) xingChengAdapter.getData().get(position);
                // A mark of "100" opens the pending page, rebuilt from the item's own fields with
                // the same keys loadingSuccessForData uses. Any other mark opens the order detail
                // page by order id.
                if (adapterData.getMark().equals("100")) {
                    //跳到等待页面
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "route");
                    bundle.putString("urid", adapterData.getOrderid());
                    bundle.putString("startAdr", adapterData.getStart());
                    bundle.putString("endAdr", adapterData.getEnd());
                    bundle.putString("selectTimeData", adapterData.getTime());
                    bundle.putString("peopleNum", adapterData.getChildnum());
                    bundle.putString("iscare", adapterData.getIscare());
                    bundle.putString("isdining", adapterData.getIsdining());
                    ((BaseActivity) getActivity()).goToActivity(HomeMomPendActivity.class, bundle);
                } else {
                    //跳到订单详情
                    Bundle bundle = new Bundle();
                    bundle.putString("mmOrderId", adapterData.getOrderid());
                    ((BaseActivity) getActivity()).goToActivity(HomeMomDetailActivity.class, bundle);
                }

            }
        });
    }
    /**
     * Serialises each path in the adapter into an object holding urid, address and dest. pathInfos
     * is re-set after each item, so it ends as the full array; with two paths that is a
     * two-element array string. With zero paths the loop never runs and null is returned, which
     * makes the click handler leave out "pathString".
     */
    private String getPathBean() {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        int count = pathAdapter.getData().size();
        String pathInfos = null;
        for (int i = 0; i < count; i++) {
            JSONObject tmpObj = new JSONObject();
            try {
                tmpObj.put("urid", pathAdapter.getData().get(i).getUrid());
                tmpObj.put("address", pathAdapter.getData().get(i).getAddress());
                tmpObj.put("dest",  pathAdapter.getData().get(i).getDest());
                jsonArray.put(tmpObj);
                pathInfos = jsonArray.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return pathInfos == null ? null : pathInfos;
    }
    /**
     * Builds the three people-count choices; the value sent is the digit left after the last
     * character is cut off.
     */
    private void setSelectData() {
        stringList = new ArrayList<String>();
        stringList.add("1人");
        stringList.add("2人");
        stringList.add("3人");
    }

    @OnClick({R.id.home_main_mom_apply, R.id.yl_home_share_return, R.id.yl_home_share_path_more, R.id.yl_home_share_start_tv, R.id.yl_home_share_end_tv,
            R.id.yl_home_share_xc_more, R.id.yl_home_share_people_num, R.id.yl_home_share_js_time, R.id.yl_home_share_kh_ll
            , R.id.yl_home_share_dinner_ll, R.id.yl_home_share_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // Swaps both the shown text and the beans behind it.
            case R.id.yl_home_share_return:
                //交换起点终点
                doAdressReturn();
                break;
            case R.id.yl_home_share_path_more:
                //路书更多
                ((BaseActivity) getActivity()).goToActivity(MePathActivity.class, null);
                break;
            case R.id.yl_home_share_start_tv:
                //起点
                adrType = ADR_START;
                Intent intent = new Intent(getActivity(), CustomPathActivity.class);
                intent.putExtra("title", "选择起点");
                startActivityForResult(intent, REQUESTCODE_FOR_PATH);

                break;
            case R.id.yl_home_share_end_tv:
                //终点
                adrType = ADR_END;
                Intent intent1 = new Intent(getActivity(), CustomPathActivity.class);
                intent1.putExtra("title", "选择目的地");
                startActivityForResult(intent1, REQUESTCODE_FOR_PATH);

                break;
            case R.id.yl_home_share_xc_more:
                //行程更多
                ((BaseActivity) getActivity()).goToActivity(OrderAllActivity.class, null);
                break;
            case R.id.yl_home_share_people_num:
                //人数
                selectPopManager.initSelectOnePop(stringList, null);
                break;
            case R.id.yl_home_share_js_time:
                //时间
                homeTimeSelectManager.showHomeTimeSelectPop();
                break;
            case R.id.yl_home_share_kh_ll:
                //看护，取消时同时取消用餐
                if (isKhSelect) {
                    isKhSelect = false;
                    ylHomeShareKhLl.setBackgroundResource(R.drawable.yl_home_pa_unselect);
                    ylHomeShareKhIv.setImageResource(R.drawable.yl_home_pa_kh_unselect);

                    isDianerSelect = false;
                    ylHomeShareDinnerLl.setBackgroundResource(R.drawable.yl_home_pa_unselect);
                    ylHomeShareDinnerIv.setImageResource(R.drawable.yl_home_pa_dianer_unselect);
                } else {
                    isKhSelect = true;
                    ylHomeShareKhLl.setBackgroundResource(R.drawable.yl_home_pa_select);
                    ylHomeShareKhIv.setImageResource(R.drawable.yl_home_pa_kh_select);
                }
                break;
            case R.id.yl_home_share_dinner_ll:
                //用餐，选中时同时选中看护
                if (isDianerSelect) {
                    isDianerSelect = false;
                    ylHomeShareDinnerLl.setBackgroundResource(R.drawable.yl_home_pa_unselect);
                    ylHomeShareDinnerIv.setImageResource(R.drawable.yl_home_pa_dianer_unselect);
                } else {
                    isDianerSelect = true;
                    ylHomeShareDinnerLl.setBackgroundResource(R.drawable.yl_home_pa_select);
                    ylHomeShareDinnerIv.setImageResource(R.drawable.yl_home_pa_dianer_select);

                    isKhSelect = true;
                    ylHomeShareKhLl.setBackgroundResource(R.drawable.yl_home_pa_select);
                    ylHomeShareKhIv.setImageResource(R.drawable.yl_home_pa_kh_select);
                }
                break;
            case R.id.yl_home_share_bt:
                //开始发布
                String tel = SPUtils.getInstance("module_login_data").getString("tel");
                if (TextUtils.isEmpty(tel)) {
                    CustomWindowDialog windowDialog = new CustomWindowDialog(getActivity());
                    windowDialog.showCustomWindowDialog("提示", "您的联系电话暂未设置,请点击前往设置！！！", false);
                    windowDialog.setOnCustomDialogClickListener(new CustomWindowDialog.OnItemClickListener() {
                        @Override
                        public void onCustomDialogClickListener() {
                            ((BaseActivity) getActivity()).goToActivity(MeSetDataActivity.class, null);
                        }
                    });
                } else {
                    doSendPtrip();
                }
                break;
            case R.id.home_main_mom_apply:
                //妈妈申请
                ((BaseActivity) getActivity()).goToActivity(MeMomApplyActivity.class, null);
                break;
        }
    }

    /**
     * Checks start, end, people count and time in that order, and only the first missing one shows
     * its toast. The text views are only checked for non-empty text. The address and coordinates
     * actually sent come from startPoiInfo and endPoiInfo.
     */
    private void doSendPtrip() {
        String startAdr = ylHomeShareStartTv.getText().toString();
        String endAdr = ylHomeShareEndTv.getText().toString();
        String peopleNum = ylHomeSharePeopleNum.getText().toString();

        if (!TextUtils.isEmpty(startAdr)) {
            if (!TextUtils.isEmpty(endAdr)) {
                if (!TextUtils.isEmpty(peopleNum)) {
                    if (!TextUtils.isEmpty(selectTimeData)) {

                        Map<String, String> map = new HashMap<>();
                        map.put("sendid", userid);
                        map.put("address", startPoiInfo.getAdr());
                        // Coordinates are turned into strings by appending "" to the double
                        // values.
                        map.put("lng", startPoiInfo.getLng() + "");
                        map.put("lat", startPoiInfo.getLat() + "");
                        // The detail fields hold the same text as the address, because
                        // onActivityResult sets both from one "adr" extra.
                        map.put("daddress", startPoiInfo.getAdrDetail());
                        map.put("dest", endPoiInfo.getAdr());
                        map.put("dlng", endPoiInfo.getLng() + "");
                        map.put("dlat", endPoiInfo.getLat() + "");
                        map.put("ddaddress", endPoiInfo.getAdrDetail());
                        map.put("ytime", selectTimeData);
                        // Each option flag is sent as "1" when selected and "0" otherwise.
                        if (isKhSelect) {
                            map.put("iscare", "1");
                        } else {
                            map.put("iscare", "0");
                        }

                        if (isDianerSelect) {
                            map.put("isdining", "1");
                        } else {
                            map.put("isdining", "0");
                        }
                        // Cuts off the trailing unit character, for example "2人" becomes "2". This
                        // depends on the text coming from stringList.
                        peopleNum = peopleNum.substring(0, peopleNum.length() - 1);
                        map.put("childnum", peopleNum);
                        map.put("databel", "0");
                        map.put("city", city);

                        mPresenter.sendHomeMtrilp(map);
                        // The progress dialog opened here is closed in loadingSuccessForData.
                        CustomProgressDialog.showDialog(getContext());

                    } else {
                        ToastUtils.showShort("请选择时间");
                    }

                } else {
                    ToastUtils.showShort("请选择人数");
                }

            } else {
                ToastUtils.showShort("请选择目的地点");
            }

        } else {
            ToastUtils.showShort("请选择起始地点");
        }
    }

    /**
     * The text and the bean references are swapped together, so the coordinates that are sent keep
     * matching the labels on screen.
     */
    private void doAdressReturn() {
        String startAdr = ylHomeShareStartTv.getText().toString();
        String endAdr = ylHomeShareEndTv.getText().toString();
        //交换
        ylHomeShareStartTv.setText(endAdr);
        ylHomeShareEndTv.setText(startAdr);

        //交换PoiInfo
        BaiduPoiInfoBean temPoiInfo = startPoiInfo;
        startPoiInfo = endPoiInfo;
        endPoiInfo = temPoiInfo;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the path request with result code 700 are handled. For other results
        // data is not read at all.
        if (requestCode == REQUESTCODE_FOR_PATH) {
            if (resultCode == RESULTCODE_FOR_PATH_HOME) {
                String adr = data.getStringExtra("adr");
                // Latitude and longitude arrive as strings and are parsed to doubles. A missing or
                // non-numeric extra makes parseDouble throw.
                String lat = data.getStringExtra("lat");
                String lng = data.getStringExtra("lng");

                // adrType, set on the click, decides whether the result fills the start or the end
                // field.
                if (adrType == ADR_START) {
                    ylHomeShareStartTv.setText(adr);
                    //封装数据
                    startPoiInfo.setAdr(adr);
                    startPoiInfo.setLat(Double.parseDouble(lat));
                    startPoiInfo.setLng(Double.parseDouble(lng));
                    startPoiInfo.setAdrDetail(adr);

                } else if (adrType == ADR_END) {
                    ylHomeShareEndTv.setText(adr);
                    //封装数据
                    endPoiInfo.setAdr(adr);
                    endPoiInfo.setLat(Double.parseDouble(lat));
                    endPoiInfo.setLng(Double.parseDouble(lng));
                    endPoiInfo.setAdrDetail(adr);
                }
            }
        }
    }

    @Override
    public void OnSelected(List<String> list) {
        // The popup is single-choice, so only the first entry is used, for example "2人".
        ylHomeSharePeopleNum.setText(list.get(0));
    }

    @Override
    public void loadingSuccessForData(RegisterBean mData) {
        // Closes the dialog opened in doSendPtrip before moving on.
        CustomProgressDialog.dismissDialog();
        ToastUtils.showShort("发布成功");

        // Form values are read before the reset below, so the pending page receives what was just
        // published.
        String startAdr = ylHomeShareStartTv.getText().toString();
        String endAdr = ylHomeShareEndTv.getText().toString();
        String peopleNum = ylHomeSharePeopleNum.getText().toString();

        Bundle bundle = new Bundle();
        bundle.putString("type", "route");
        // The id returned by the server becomes "urid" for the pending page, matching what the
        // trip list passes for an existing trip.
        bundle.putString("urid", mData.getData());
        bundle.putString("startAdr", startAdr);
        bundle.putString("endAdr", endAdr);
        bundle.putString("selectTimeData", selectTimeData);
        // Same trailing-character cut as in doSendPtrip, so the pending page gets "2" rather than
        // "2人".
        peopleNum = peopleNum.substring(0, peopleNum.length() - 1);
        bundle.putString("peopleNum", peopleNum);
        if (isKhSelect) {
            bundle.putString("iscare", "1");
        } else {
            bundle.putString("iscare", "0");
        }

        if (isDianerSelect) {
            bundle.putString("isdining", "1");
        } else {
            bundle.putString("isdining", "0");
        }
        ((BaseActivity) getActivity()).goToActivity(HomeMomPendActivity.class, bundle);


        //初始化界面
        isKhSelect = false;
        ylHomeShareKhLl.setBackgroundResource(R.drawable.yl_home_pa_unselect);
        ylHomeShareKhIv.setImageResource(R.drawable.yl_home_pa_kh_unselect);

        isDianerSelect = false;
        ylHomeShareDinnerLl.setBackgroundResource(R.drawable.yl_home_pa_unselect);
        ylHomeShareDinnerIv.setImageResource(R.drawable.yl_home_pa_dianer_unselect);

        ylHomeShareStartTv.setText("");
        ylHomeShareEndTv.setText("");
        ylHomeSharePeopleNum.setText("");
        selectTimeData = "";
        ylHomeShareJsTime.setText("");
    }

    /**
     * Delivers a non-empty path list; the adapter is rebuilt and the no-data view is hidden.
     */
    @Override
    public void getMePathListSuccess(List<MePathBean.DataBean> dataBeans) {
        //路书
        initPathRv(dataBeans);
        ylHomeSharePathNoData.setVisibility(View.GONE);
    }

    @Override
    public void getMePathListIsEmpaty() {
        //路书
        initPathRv(new ArrayList<MePathBean.DataBean>());
        ylHomeSharePathNoData.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the trip list from the delivered items and hides its no-data view.
     */
    @Override
    public void getProcessedTripSuccess(List<HomeShareXingChengBean.DataBean> dataBeans) {
        //行程
        initRouteRv(dataBeans);
        LogUtil.i("MONE-------------getParentsTripSuccess----------------");
        ylHomeShareXingchengNoData.setVisibility(View.GONE);
    }

    @Override
    public void getProcessedTripIsEmpaty() {
        //行程
        ylHomeShareXingchengNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void getPathLoad() {
        // Requests the processed trips of the current user; their results arrive in the two trip
        // callbacks above.
        mPresenter.getProcessedTrip(userid);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels the RxBus subscription so that events no longer touch this fragment's views
        // after it is detached.
        if (refrshSubscription != null && refrshSubscription.hasSubscriptions()) {
            refrshSubscription.unsubscribe();
        }

    }
}
