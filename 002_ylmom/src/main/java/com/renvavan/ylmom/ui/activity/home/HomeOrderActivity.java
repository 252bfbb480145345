/*
 * Screen where a parent waits for shared mothers travelling the same way to offer to take a trip,
 * and picks one. initData reads the trip from the intent's "data" bundle, fills both the summary
 * and the expandable detail views, opens a ClientMain socket and sends it a request built from the
 * order id. Each socket message is reposted on RxBus key 1010, then handed through the Handler,
 * which parses it and refreshes the list only when the mother ids change. Picking a row and
 * confirming asks the presenter to generate the order. Success, or a socket reply with status "F",
 * stops the socket and opens HomeOrderDetailActivity once, guarded by isGoToDetail. onDestroy
 * stops the client, drops queued messages, unsubscribes and stops the radar animation.
 */
package com.renvavan.ylmom.ui.activity.home;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.adapter.home.HomeOrderAdapter;
import com.renvavan.ylmom.bean.LoginRegister.RegisterBean;
import com.renvavan.ylmom.bean.home.HomeOrderBean;
import com.renvavan.ylmom.bean.home.HomeOrderFailBean;
import com.renvavan.ylmom.contract.home.HomeOrderByParensPresenter;
import com.renvavan.ylmom.presenter.impl.home.HomeOrderByParensPresenterImpl;
import com.renvavan.ylmom.rx.RxBus;
import com.renvavan.ylmom.ui.ClientMain;
import com.renvavan.ylmom.ui.activity.base.LoadingBaseActivity;
import com.renvavan.ylmom.utils.LogUtil;
import com.renvavan.ylmom.view.CustomProgressDialog;
import com.renvavan.ylmom.view.CustomWindowDialog;
import com.renvavan.ylmom.view.popupWindow.HomeOrderThinksWindow;
import com.renvavan.ylmom.view.popupWindow.HomeOrderWaitWindow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Acts as the presenter's view, the socket's message callback, the thanks-fee popup's listener and
 * the confirm dialog's listener, so all four report back into this one activity.
 */
public class HomeOrderActivity extends LoadingBaseActivity<HomeOrderByParensPresenterImpl> implements HomeOrderByParensPresenter.View, ClientMain.ObjectAction, HomeOrderThinksWindow.OnSelectedListener, CustomWindowDialog.OnItemClickListener {
    @BindView(R.id.com_title_back)
    RelativeLayout comTitleBack;
    @BindView(R.id.com_title_tv)
    TextView comTitleTv;
    @BindView(R.id.com_title_setting_iv)
    ImageView comTitleSettingIv;
    @BindView(R.id.com_title_setting_tv)
    TextView comTitleSettingTv;

    @BindView(R.id.yl_home_order_detail_start)
    TextView ylHomeOrderDetailStart;
    @BindView(R.id.yl_home_order_detail_end)
    TextView ylHomeOrderDetailEnd;

    @BindView(R.id.module_home_order_detail_start)
    TextView moduleHomeOrderDetailStart;
    @BindView(R.id.module_home_order_detail_end)
    TextView moduleHomeOrderDetailEnd;
    @BindView(R.id.module_home_order_detail_time)
    TextView moduleHomeOrderDetailTime;
    @BindView(R.id.module_home_order_detail_kh)
    TextView moduleHomeOrderDetailKh;
    @BindView(R.id.module_home_order_detail_child)
    TextView moduleHomeOrderDetailChild;
    @BindView(R.id.module_home_order_detail_dinner)
    ImageView moduleHomeOrderDetailDinner;
    @BindView(R.id.module_home_order_detail_dinner_text)
    TextView moduleHomeOrderDetailDinnerText;

    @BindView(R.id.yl_home_order_detail_iv)
    ImageView ylHomeOrderDetailIv;
    @BindView(R.id.yl_home_order_detail_ll)
    LinearLayout ylHomeOrderDetailLl;
    @BindView(R.id.module_home_order_detail_ll)
    LinearLayout moduleHomeOrderDetailLl;
    @BindView(R.id.module_home_order_thinks_tv)
    TextView moduleHomeOrderThinksTv;
    @BindView(R.id.module_home_order_thinks_ll)
    LinearLayout moduleHomeOrderThinksLl;
    @BindView(R.id.module_home_order_mm_num)
    TextView moduleHomeOrderMmNum;
    @BindView(R.id.module_home_order_rv)
    RecyclerView moduleHomeOrderRv;

    @BindView(R.id.yl_common_no_data_iv)
    ImageView ylCommonNoDataIv;
    @BindView(R.id.yl_common_no_data_tv)
    TextView ylCommonNoDataTv;
    @BindView(R.id.yl_common_no_data)
    LinearLayout ylCommonNoData;
    @BindView(R.id.module_home_leida_pend)
    ImageView moduleHomeLeidaPend;
    @BindView(R.id.module_home_order_detail_kh_ll)
    LinearLayout moduleHomeOrderDetailKhLl;
    @BindView(R.id.module_home_order_detail_mask)
    View moduleHomeOrderDetailMask;

    /**
     * Whether the detail panel is expanded; the header click flips it and uses it to pick the
     * arrow icon.
     */
    private boolean isDetailSelect = false;

    private HomeOrderThinksWindow homeOrderThinksWindow;
    private ClientMain client;
    private AnimationDrawable mAnimationDrawable;
    private HomeOrderAdapter homeOrderAdapter;
    private String orderId;
    private List<HomeOrderBean.DataBean> data;
    /**
     * mid of the most recently tapped row, kept until the dialog is confirmed.
     */
    private String homeOrderMid;
    /**
     * Last list actually shown, compared against each new reply to skip redundant adapter
     * refreshes.
     */
    private HomeOrderBean lastOrderData;
    /**
     * Holds the RxBus subscription so onDestroy can unsubscribe it.
     */
    private CompositeSubscription orderSubscription;
    private CompositeSubscription closeSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_order;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The radar image's drawable must be an AnimationDrawable or this cast throws; it is
        // started only if not already running.
        mAnimationDrawable = (AnimationDrawable) moduleHomeLeidaPend.getDrawable();
        if (!mAnimationDrawable.isRunning())
            mAnimationDrawable.start();

        moduleHomeOrderDetailLl.setVisibility(View.GONE);
        Bundle bundle = getIntent().getBundleExtra("data");
        // Without a bundle the activity closes at once and no socket, popup, adapter or
        // subscription is set up.
        if (bundle == null) {
            finish();
        } else {
            orderId = bundle.getString("orderId");
            String startAdr = bundle.getString("startAdr");
            String endAdr = bundle.getString("endAdr");
            String moneyTotal = bundle.getString("moneyTotal");
            String time = bundle.getString("time");
            String childNum = bundle.getString("childNum");
            String caretime = bundle.getString("caretime");
            String isdining = bundle.getString("isdining");
            // A missing "thank" reads as 0, so the prompt text shows; a value such as 5.0 shows as
            // "感谢费5.0元".
            double thinKDouble = bundle.getDouble("thank", 0);
            if (thinKDouble > 0) {
                moduleHomeOrderThinksTv.setText("感谢费" + thinKDouble + "元");
            } else
                moduleHomeOrderThinksTv.setText("添加感谢费");
            ylHomeOrderDetailStart.setText(startAdr);
            ylHomeOrderDetailEnd.setText(endAdr);
            LogUtil.i("getSocketJson(orderId)+" + getSocketJson(orderId));
            moduleHomeOrderDetailTime.setText(time);
            moduleHomeOrderDetailStart.setText(startAdr);
            moduleHomeOrderDetailEnd.setText(endAdr);
            moduleHomeOrderDetailChild.setText(childNum);
            // A null caretime hides the whole care-time row rather than showing an empty value.
            if (caretime != null) {
                moduleHomeOrderDetailKh.setText(caretime);
                moduleHomeOrderDetailKhLl.setVisibility(View.VISIBLE);
            } else moduleHomeOrderDetailKhLl.setVisibility(View.GONE);
            moduleHomeOrderDetailChild.setText(childNum);
            // Only "1" shows the selected dining icon; any other value hides both the icon and its
            // label.
            if (isdining.equals("1")) {
                moduleHomeOrderDetailDinner.setImageResource(R.drawable.yl_home_patriarch_child_select);
            } else {
                moduleHomeOrderDetailDinner.setVisibility(View.GONE);
                moduleHomeOrderDetailDinnerText.setVisibility(View.GONE);
            }

            // windowDialog is captured by the row listener below, and confirming it calls
            // onCustomDialogClickListener on this activity.
            CustomWindowDialog windowDialog = new CustomWindowDialog(this);
            windowDialog.setOnCustomDialogClickListener(this);
            // The popup receives the trip total, which it uses when offering fee choices.
            homeOrderThinksWindow = new HomeOrderThinksWindow(this, moneyTotal);
            homeOrderThinksWindow.setOnSelectedListener(this);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            moduleHomeOrderRv.setHasFixedSize(false);
            moduleHomeOrderRv.setLayoutManager(linearLayoutManager);
            moduleHomeOrderRv.setNestedScrollingEnabled(false);
            // data has not been filled yet here; rows arrive later through setNewData in the
            // handler.
            homeOrderAdapter = new HomeOrderAdapter(data, this);
            moduleHomeOrderRv.setAdapter(homeOrderAdapter);
            homeOrderAdapter.setOnItemClickListener(new HomeOrderAdapter.OnItemClickListener() {
                @Override
                public void onItemClickListener(int position, HomeOrderBean.DataBean mDataBean) {
                    // The dialog confirmation is handled by onCustomDialogClickListener, which
                    // uses the mid stored below.
                    windowDialog.showCustomWindowDialog("接单", "让该家长接单？", false);
                    homeOrderMid = mDataBean.getMid();
                }
            });
            // The action listener is set before the request is sent so replies are routed to
            // doAction.
            if (client == null) {
                client = new ClientMain("", 1);
                client.setOnObjectAction(HomeOrderActivity.this);
                client.sendSockerToServe(getSocketJson(orderId));
            }
            regestRxBus();
        }
    }

    /**
     * Subscribes once to socket messages on RxBus key 1010 and forwards each one to the handler as
     * a what=1 Message with the text under "msg", so parsing and view updates run on the handler's
     * thread.
     */
    private void regestRxBus() {
        if (orderSubscription == null) {
            Subscription mSubscription = RxBus.getDefault().toObservable(1010, String.class)
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String homeOrderBean) {
                            LogUtil.i("++++++++++++++++++++++++");
                            Message message = new Message();
                            message.what = 1;
                            Bundle bundle = new Bundle();
                            bundle.putString("msg", homeOrderBean);
                            message.setData(bundle);
                            handler.sendMessage(message);
                        }
                    });
            if (orderSubscription == null) {
                orderSubscription = new CompositeSubscription();
            }
            orderSubscription.add(mSubscription);
        }
    }

    /**
     * Builds the socket request, for order "42" {"inst":"byway","token":…,"data":{"tripid":"42"}};
     * returns null if JSON building throws.
     */
    private String getSocketJson(String orderId) {
        String secondInfos = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("tripid", orderId);
            JSONObject jsonObjectInset = new JSONObject();
            jsonObjectInset.put("inst", "byway");
            jsonObjectInset.put("token", "YOUR_SOCKET_TOKEN");
            jsonObjectInset.put("data", jsonObject);
            secondInfos = jsonObjectInset.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return secondInfos;
    }

    /**
     * Handles the overlay mask, the thanks-fee row and the summary header.
     */
    @OnClick({R.id.module_home_order_detail_mask, R.id.module_home_order_thinks_ll, R.id.yl_home_order_detail_ll})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.module_home_order_detail_mask:
                // Tapping the mask hides the panel and resets the arrow but leaves isDetailSelect
                // as it was.
                moduleHomeOrderDetailLl.setVisibility(View.GONE);
                ylHomeOrderDetailIv.setImageResource(R.drawable.yl_gray_arrow_down);
                break;
            case R.id.module_home_order_thinks_ll:
                homeOrderThinksWindow.showPopupWindow(this);
                break;
            case R.id.yl_home_order_detail_ll:
                if (isDetailSelect) {
                    isDetailSelect = false;
                    moduleHomeOrderDetailLl.setVisibility(View.GONE);
                    ylHomeOrderDetailIv.setImageResource(R.drawable.yl_gray_arrow_down);
                } else {
                    isDetailSelect = true;
                    moduleHomeOrderDetailLl.setVisibility(View.VISIBLE);
                    ylHomeOrderDetailIv.setImageResource(R.drawable.yl_gray_arrow_up);
                }
                break;
        }
    }

    /**
     * Until the first list arrives, the empty-state placeholder is shown with a waiting message.
     */
    @Override
    protected void initTitle() {
        ylCommonNoDataTv.setText("暂无共享妈妈下单，请等待");
        ylCommonNoData.setVisibility(View.VISIBLE);
        titleSetBackClickListener(comTitleBack);
        comTitleTv.setText("等待接单");
        comTitleSettingTv.setText("取消订单");
        comTitleSettingTv.setVisibility(View.VISIBLE);
        comTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Cancel sends editPtrip with mark "0" and a self-cancel reason, then shows the wait popup
        // at once without waiting for the server; the popup's callback closes this screen.
        final HomeOrderWaitWindow homePopupWindow = new HomeOrderWaitWindow(this);
        comTitleSettingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, String> map = new HashMap<>();
                map.put("pid", orderId);
                map.put("mark", "0");
                map.put("rson", "家长自行取消");
                mPresenter.editPtrip(map);
                homePopupWindow.showPopupWindow(HomeOrderActivity.this);
            }
        });
        homePopupWindow.setOnWaitWindowListener(new HomeOrderWaitWindow.OnSelectedListener() {
            @Override
            public void OnWaitWindow() {
                finish();
            }
        });
    }


    /**
     * Created on the activity's thread when the instance is built, so messages from regestRxBus
     * are processed there, and onDestroy can remove them.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        boolean doRefrsh = false;
                        String json = msg.getData().getString("msg");
                        HomeOrderBean resultBean = null;
                        LogUtil.i("json===============" + json);
                        try {
                            // A reply that does not fit HomeOrderBean throws here and is reread as
                            // HomeOrderFailBean instead.
                            resultBean = new Gson().fromJson(json, new TypeToken<HomeOrderBean>() {
                            }.getType());
                        } catch (Exception e) {
                            HomeOrderFailBean orderFailBean = new Gson().fromJson(json, new TypeToken<HomeOrderFailBean>() {
                            }.getType());
                            // Status "F" moves to the detail screen with the reply's orderid only
                            // while isGoToDetail holds; it returns in every "F" case, so the list
                            // is never touched. Any other status falls through with resultBean
                            // null and shows the empty placeholder.
                            if (orderFailBean.getStatus().equals("F")) {
                                if (isGoToDetail) {
                                    if (client != null)
                                        client.stop();
                                    client = null;
                                    isGoToDetail = false;
                                    Bundle bundle = new Bundle();
                                    bundle.putString("mmId", orderFailBean.getOrderid());
                                    goToActivity(HomeOrderDetailActivity.class, bundle);
                                    finish();
                                }
                                return;
                            }
                        }
                        if (resultBean != null && resultBean.getData() != null) {
                            // lastOrderData is only ever set to a bean whose data is non-null, so
                            // its size can be read here.
                            if (lastOrderData != null) {
                                int dataSize = resultBean.getData().size();
                                // Mids are compared position by position: last [a,b] and new [a,b]
                                // keep the list; new [a,c] refreshes at index 1; new [a,b,c]
                                // refreshes because the sizes differ.
                                if (dataSize == lastOrderData.getData().size()) {
                                    for (int i = 0; i < dataSize; i++) {
                                        String resultId = resultBean.getData().get(i).getMid();
                                        String lastOrderId = lastOrderData.getData().get(i).getMid();
                                        if (!resultId.equals(lastOrderId)) {
                                            doRefrsh = true;
                                            break;
                                        } else
                                            doRefrsh = false;
                                    }
                                } else {
                                    doRefrsh = true;
                                }
                            } else doRefrsh = true;
                            // An empty list also refreshes, hiding the placeholder and showing "0
                            // 位同路共享妈妈可选择".
                            if (doRefrsh) {
                                lastOrderData = resultBean;
                                homeOrderAdapter.setNewData(resultBean.getData());
                                ylCommonNoData.setVisibility(View.GONE);
                                moduleHomeOrderMmNum.setText(resultBean.getData().size() + " 位同路共享妈妈可选择");
                            }
                        } else {
                            ylCommonNoData.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void loadData() {
    }

    @Override
    protected HomeOrderByParensPresenterImpl setPresenter() {
        return new HomeOrderByParensPresenterImpl();
    }

    @Override
    protected void onDestroy() {
        // Cleanup runs after the base class's own destroy work.
        super.onDestroy();
        if (client != null) {
            client.stop();
        }
        // Removing all pending messages keeps queued list updates from touching views after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        LogUtil.e("=====onDestroy=====");
        if (orderSubscription != null) {
            // The composite is only unsubscribed when it still holds a subscription.
            if (orderSubscription.hasSubscriptions())
                orderSubscription.unsubscribe();
        }
        if (mAnimationDrawable != null)
            if (mAnimationDrawable.isRunning())
                mAnimationDrawable.stop();
    }

    /**
     * Shows the chosen fee at once, then sends it to the server as "thank"; a failure only toasts
     * through editPtripFail and the label is not rolled back.
     */
    @Override
    public void OnSelectedOrder(String money) {
        moduleHomeOrderThinksTv.setText("感谢费" + money + "元");
        Map<String, String> map = new HashMap<>();
        map.put("pid", orderId);
        map.put("thank", money);
        mPresenter.editPtrip(map);
    }

    /**
     * Called by ClientMain with each server message; posting on key 1010 hands it to the
     * subscriber from regestRxBus, which defers the UI work to the handler.
     */
    @Override
    public void doAction(Object obj, ClientMain client) {
        LogUtil.i("处理：\t" + obj.toString());
        RxBus.getDefault().post(1010, obj.toString());
    }

    /**
     * One-shot guard shared by loadingSuccessForData and the socket's "F" branch, so the detail
     * screen is opened at most once.
     */
    private boolean isGoToDetail = true;

    /**
     * Stops and drops the socket before leaving so no further messages arrive, then passes the
     * response's data string as "mmId" and closes this screen.
     */
    @Override
    public void loadingSuccessForData(RegisterBean mData) {
        if (isGoToDetail) {
            if (client != null)
                client.stop();
            client = null;
            Bundle bundle = new Bundle();
            bundle.putString("mmId", mData.getData());
            LogUtil.i("mmId=============" + mData.getData());
            goToActivity(HomeOrderDetailActivity.class, bundle);
            CustomProgressDialog.dismissDialog();
            isGoToDetail = false;
            finish();
        }
    }

    @Override
    public void onCustomDialogClickListener() {
        CustomProgressDialog.showDialog(this);
        // homeOrderMid was recorded when the list item was tapped, so a later list change does
        // not alter which mother is chosen.
        mPresenter.generateOrderByParents(orderId, homeOrderMid);
    }

    /**
     * Clears the progress dialog shown on confirm and toasts the server's message; the list and
     * socket stay as they were, so another mother can be picked.
     */
    @Override
    public void generateOrderByParentsFail(String msg) {
        CustomProgressDialog.dismissDialog();
        ToastUtils.showShort(msg);
    }

    @Override
    public void editPtripSuccess() {
    }

    /**
     * Both the cancel action and the thanks-fee change call editPtrip, so errors from either end
     * up here.
     */
    @Override
    public void editPtripFail(String msg) {
        CustomProgressDialog.dismissDialog();
        ToastUtils.showShort(msg);
    }
}
