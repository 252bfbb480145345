/*
 * Main screen of the app. It hosts four tab fragments in a pager driven by a bottom bar, and
 * silently logs in again from stored credentials when it starts. On a successful login the profile
 * fields are copied into the "module_login_data" preferences, a broadcast is posted if the role
 * has just become "1", and the coupon info is requested. That starts a chain of dialogs: an
 * optional coupon dialog, then a pending-order prompt if the login reported a positive triping
 * count. A failed login sends the user to LoginActivity, and the back key sends the task to the
 * background instead of closing the screen.
 */
package com.renvavan.ylmom.ui.activity;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.adapter.HomeFragmentPageAdapter;
import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.bean.LoginRegister.LoginBean;
import com.renvavan.ylmom.bean.LoginRegister.LoginMoneyBean;
import com.renvavan.ylmom.bean.me.MeGetWenZhouBean;
import com.renvavan.ylmom.bean.me.MeSendHeadImageBean;
import com.renvavan.ylmom.contract.loginARegister.LoginPresenter;
import com.renvavan.ylmom.presenter.impl.LoginRegister.LoginPresenterImpl;
import com.renvavan.ylmom.rx.RxBus;
import com.renvavan.ylmom.ui.activity.base.LoadingBaseActivity;
import com.renvavan.ylmom.ui.activity.home.OrderAllActivity;
import com.renvavan.ylmom.ui.activity.login.LoginActivity;
import com.renvavan.ylmom.ui.fragment.circle.CircleMainFragment;
import com.renvavan.ylmom.ui.fragment.home.HomeMainFragment;
import com.renvavan.ylmom.ui.fragment.me.MeMainFragment;
import com.renvavan.ylmom.ui.fragment.news.NewsMainFragment;
import com.renvavan.ylmom.utils.LogUtil;
import com.renvavan.ylmom.utils.UIUtils;
import com.renvavan.ylmom.view.CustomProgressDialog;
import com.renvavan.ylmom.view.CustomWindowDialog;
import com.renvavan.ylmom.view.NoScrollViewPager;
import com.renvavan.ylmom.view.WenZhouYhDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

public class MainActivity extends LoadingBaseActivity<LoginPresenterImpl> implements LoginPresenter.View {

    @BindView(R.id.main_bottom_home_iv)
    ImageView mainBottomHomeIv;
    @BindView(R.id.main_bottom_circle_iv)
    ImageView mainBottomCircleIv;
    @BindView(R.id.main_bottom_news_iv)
    ImageView mainBottomNewsIv;
    @BindView(R.id.main_bottom_me_iv)
    ImageView mainBottomMeIv;
    @BindView(R.id.main_bottom_home_tv)
    TextView mainBottomHomeTv;
    @BindView(R.id.main_bottom_circle_tv)
    TextView mainBottomCircleTv;
    @BindView(R.id.main_bottom_news_tv)
    TextView mainBottomNewsTv;
    @BindView(R.id.main_bottom_me_tv)
    TextView mainBottomMeTv;
    @BindView(R.id.main_bottom_home)
    LinearLayout mainBottomHome;
    @BindView(R.id.main_bottom_circle)
    LinearLayout mainBottomCircle;
    @BindView(R.id.main_bottom_news)
    LinearLayout mainBottomNews;
    @BindView(R.id.main_bottom_me)
    LinearLayout mainBottomMe;
    @BindView(R.id.main_bottom)
    LinearLayout mainBottom;
    @BindView(R.id.main_vp)
    NoScrollViewPager mainVp;
    @BindView(R.id.main_bottom_news_count)
    View mainBottomNewsCount;
    @BindView(R.id.main_bottom_circle_count)
    View mainBottomCircleCount;

    /**
     * Login request parameters. getLoginData rebuilds this map only for a recognised login type,
     * so any other type leaves the previous value (null on the first call) and that value is still
     * passed to the presenter.
     */
    private Map map;
    /**
     * Released in onDestroy only when it is non-null and holds subscriptions.
     */
    private CompositeSubscription searshSubscription;
    /**
     * Filled from the stored inviter in initTitle.
     */
    private String name;
    /**
     * Kept as a field so getActionCoupon can update the same dialog after the claim request
     * returns.
     */
    private WenZhouYhDialog wenZhouYhDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);


    }

    /**
     * Builds the login map from the stored login type: "pwd" sends username and password with
     * loginway "0", while "weixin" and "zfb" send their account id with loginway "1". Every branch
     * also adds the stored location, the push device token and pushtype "2". The request is
     * skipped while mPresenter is null.
     */
    private void getLoginData() {
        String loginType = SPUtils.getInstance("module_login_data").getString("loginType");
        String loginKey = SPUtils.getInstance("module_login_data").getString("loginKey");
        String loginValue = SPUtils.getInstance("module_login_data").getString("loginValue");

        String latitude = SPUtils.getInstance("module_location").getString("lat");
        String longitude = SPUtils.getInstance("module_location").getString("lon");
        String device_token = SPUtils.getInstance("UM_push_deviec_token").getString("device_token");
        if (loginType.equals("pwd")) {
            map = new HashMap();
            map.put("username", loginKey);
            map.put("password", loginValue);
            map.put("longitude", "" + longitude);
            map.put("latitude", "" + latitude);
            map.put("pushid", "" + device_token);
            map.put("pushtype", "2");
            map.put("loginway", "0");


        } else if (loginType.equals("weixin")) {
            map = new HashMap();
            map.put("wchatid", loginKey);
            map.put("longitude", "" + longitude);
            map.put("latitude", "" + latitude);
            map.put("pushid", "" + device_token);
            map.put("pushtype", "2");
            map.put("loginway", "1");

        } else if (loginType.equals("zfb")) {
            map = new HashMap();
            map.put("zfbid", loginKey);
            map.put("longitude", "" + longitude);
            map.put("latitude", "" + latitude);
            map.put("pushid", "" + device_token);
            map.put("pushtype", "2");
            map.put("loginway", "1");

        }
        if (mPresenter != null) {
            mPresenter.getLoginData(map);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.i("MainActivity+onPause+");
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Login starts before the tabs are built, so its callbacks can arrive while the pager is
        // being set up.
        getLoginData();


        // List order sets the pager index that onViewClicked uses: 0 home, 1 circle, 2 news, 3 me.
        List<Fragment> mFragmentList = new ArrayList<>();

        mFragmentList.add(new HomeMainFragment());
        mFragmentList.add(new CircleMainFragment());
        mFragmentList.add(new NewsMainFragment());
        mFragmentList.add(new MeMainFragment());

        // Clears every tab, then highlights home so the bar matches setCurrentItem(0) below.
        resetTab();
        mainBottomHomeTv.setTextColor(UIUtils.getColor(R.color.module_title_background));
        mainBottomHomeIv.setImageResource(R.drawable.yl_bottom_home_red);

        mainVp.setNoScroll(true);
        mainVp.setAdapter(new HomeFragmentPageAdapter(getSupportFragmentManager(), mFragmentList));
        mainVp.setCurrentItem(0);

    }

    /**
     * Set by loadingSuccessForData when the login reports a triping count above zero. Only
     * doShowTripDialog reads it, and nothing in this class sets it back to false.
     */
    private boolean isHaveTriping=false;
    /**
     * Logs in to the chat SDK on a new background thread as "user" plus the stored inviter. On
     * success it loads all groups and conversations; errors reach onError and are only logged, and
     * exceptions thrown while starting the login are printed.
     */
    private void createHuanXinAccount() {
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String inviter = SPUtils.getInstance("module_login_data").getString("inviter");
                            // call method in SDK
                            EMClient.getInstance().login("user"+inviter,"<CHAT_PASSWORD>", new EMCallBack() {

                                @Override
                                public void onSuccess() {
                                    EMClient.getInstance().groupManager().loadAllGroups();
                                    EMClient.getInstance().chatManager().loadAllConversations();
                                    LogUtil.i("登录聊天服务器成功！");
                                }

                                @Override
                                public void onProgress(int progress, String status) {

                                }

                                @Override
                                public void onError(int code, String message) {
                                    LogUtil.i("登录聊天服务器失败！");
                                    LogUtil.i("+++" + message);


                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
    }

    @Override
    protected void initTitle() {
        // Also refreshes the news badge from the chat SDK's unread total; see updateUnreadLabel.
        name= SPUtils.getInstance("module_login_data").getString("inviter");
        updateUnreadLabel(getUnreadMsgCountTotal());

    }

    @Override
    protected void loadData() {


    }

    @Override
    protected LoginPresenterImpl setPresenter() {
        return new LoginPresenterImpl();
    }


    /**
     * 获取未读消息数
     *
     * @return
     */
    public int getUnreadMsgCountTotal() {
        // Total of unread messages across all conversations, as reported by the chat SDK's chat
        // manager.
        return EMClient.getInstance().chatManager().getUnreadMsgsCount();
    }

    @OnClick({R.id.main_bottom_home, R.id.main_bottom_circle, R.id.main_bottom_news, R.id.main_bottom_me})
    public void onViewClicked(View view) {
        resetTab();
        switch (view.getId()) {
            case R.id.main_bottom_home:
                mainVp.setCurrentItem(0);
                mainBottomHomeTv.setTextColor(UIUtils.getColor(R.color.module_title_background));
                mainBottomHomeIv.setImageResource(R.drawable.yl_bottom_home_red);
                break;
            case R.id.main_bottom_circle:
                mainVp.setCurrentItem(1);
                mainBottomCircleTv.setTextColor(UIUtils.getColor(R.color.module_title_background));
                mainBottomCircleIv.setImageResource(R.drawable.yl_bottom_circle_red);
                break;
            case R.id.main_bottom_news:
                mainVp.setCurrentItem(2);
                mainBottomNewsTv.setTextColor(UIUtils.getColor(R.color.module_title_background));
                mainBottomNewsIv.setImageResource(R.drawable.yl_bottom_news_red);
                break;
            case R.id.main_bottom_me:
                mainVp.setCurrentItem(3);
                mainBottomMeTv.setTextColor(UIUtils.getColor(R.color.module_title_background));
                mainBottomMeIv.setImageResource(R.drawable.yl_bottom_me_red);
                break;
            default:
                break;
        }
    }

    /**
     * Puts all four labels in module_black and all four icons in their black drawables.
     */
    private void resetTab() {
        mainBottomHomeTv.setTextColor(UIUtils.getColor(R.color.module_black));
        mainBottomCircleTv.setTextColor(UIUtils.getColor(R.color.module_black));
        mainBottomNewsTv.setTextColor(UIUtils.getColor(R.color.module_black));
        mainBottomMeTv.setTextColor(UIUtils.getColor(R.color.module_black));


        mainBottomHomeIv.setImageResource(R.drawable.yl_bottom_home_black);
        mainBottomCircleIv.setImageResource(R.drawable.yl_bottom_circle_black);
        mainBottomNewsIv.setImageResource(R.drawable.yl_bottom_news_black);
        mainBottomMeIv.setImageResource(R.drawable.yl_bottom_me_black);

    }

    /**
     * 信息未读点刷新
     */
    public void updateUnreadLabel(int unreadCount) {

        // The badge is only a dot: any count above zero shows it, and zero or a negative count
        // removes it from layout with GONE.
        if (unreadCount > 0) {
            mainBottomNewsCount.setVisibility(View.VISIBLE);
        } else {
            mainBottomNewsCount.setVisibility(View.GONE);
        }
    }

    /**
     * 小圈点提示
     *
     * @param totalNum 未读数
     */
    public void updateCircleCount(int totalNum) {
        // Works the same way as updateUnreadLabel, but for the circle tab's dot.
        if (totalNum > 0) {
            mainBottomCircleCount.setVisibility(View.VISIBLE);
        } else {
            mainBottomCircleCount.setVisibility(View.GONE);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        // Back sends the whole task to the background without finishing this activity, and returns
        // true so the default back handling does not run. All other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Same order as the framework's default dispatch: ACTION_DOWN first triggers
        // onUserInteraction, the window's view hierarchy gets the event next, and onTouchEvent
        // runs only if no view consumed it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            onUserInteraction();
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (searshSubscription != null && searshSubscription.hasSubscriptions()) {
            searshSubscription.unsubscribe();
        }
    }

    @Override
    public void hideLoginProgress() {

    }

    @Override
    public void loadingSuccessForData(LoginBean.DataBean mData) {

        // An empty triping value skips the check. Otherwise it must parse as an integer, or
        // parseInt throws NumberFormatException. For example, "2" sets the flag, while "0" leaves
        // it unchanged.
        if (!TextUtils.isEmpty(mData.getTriping())&&Integer.parseInt(mData.getTriping())>0){
            isHaveTriping=true;
        }
        // Requested after the flag is set, so the coupon callbacks that may call doShowTripDialog
        // can read it.
        mPresenter.getActionCouponViewInfo(mData.getUserid());
        //如果从普通用户变成v用户
        if (!SPUtils.getInstance("module_login_data").getString("role", "-1").equals("1")) {
            if (mData.getRole().equals("1")) {
                //弹出广播
                RxBus.getDefault().post(1900, "");
            }
        }

        // Overwrites the stored profile with the server's values. Other screens read these keys
        // back, for example inviter in initTitle and createHuanXinAccount.
        SPUtils.getInstance("module_login_data").put("userid", mData.getUserid());
        SPUtils.getInstance("module_login_data").put("username", mData.getUsername());
        SPUtils.getInstance("module_login_data").put("inviter", mData.getInviter());
        SPUtils.getInstance("module_login_data").put("role", mData.getRole());
        SPUtils.getInstance("module_login_data").put("level", mData.getLevel());
        SPUtils.getInstance("module_login_data").put("photourl", mData.getPhotourl());

        SPUtils.getInstance("module_login_data").put("nickname", mData.getNickname());
        SPUtils.getInstance("module_login_data").put("realname", mData.getRealname());
        SPUtils.getInstance("module_login_data").put("birthdate", mData.getBirthdate());
        SPUtils.getInstance("module_login_data").put("sex", mData.getSex());

        SPUtils.getInstance("module_login_data").put("industry", mData.getIndustry());
        SPUtils.getInstance("module_login_data").put("position", mData.getPosition());
        SPUtils.getInstance("module_login_data").put("company", mData.getCompany());
        SPUtils.getInstance("module_login_data").put("emstate", mData.getEmstate());

        SPUtils.getInstance("module_login_data").put("sig", mData.getSig());
        SPUtils.getInstance("module_login_data").put("tel", mData.getTel());
        SPUtils.getInstance("module_login_data").put("integral", mData.getIntegral());
        SPUtils.getInstance("module_login_data").put("payPassword", mData.getPayPassword());

        SPUtils.getInstance("module_login_data").put("wchatid", mData.getWchatid());
        SPUtils.getInstance("module_login_data").put("zfbid", mData.getZfbid());
        SPUtils.getInstance("module_login_data").put("homeadd", mData.getHomeadd());
        SPUtils.getInstance("module_login_data").put("halng", mData.getHalng());
        SPUtils.getInstance("module_login_data").put("halat", mData.getHalat());
        SPUtils.getInstance("module_login_data").put("city", mData.getCity());
        SPUtils.getInstance("module_login_data").put("wchat", mData.getWchat());
        SPUtils.getInstance("module_login_data").put("vehiclemark", mData.getVehiclemark());

        SPUtils.getInstance("module_login_data").put("emtel", mData.getEmtel());
        SPUtils.getInstance("module_login_data").put("triping", mData.getTriping());


    }

    @Override
    public void setLoginErrorToast(String msg) {
        // The message is ignored. finish() removes this screen so back from the login screen does
        // not return to it.
        goToActivity(LoginActivity.class, null);
        finish();
    }

    @Override
    public void getUsetOrderNumSuccess(LoginMoneyBean.DataBean mDataBean) {

    }

    @Override
    public void getUsetOrderNumFail(String msg) {

    }

    @Override
    public void updateUserinfoSuccess(String msg) {

    }

    @Override
    public void getImageIdSuccess(MeSendHeadImageBean mSendHeadImageBean) {

    }

    @Override
    public void getActionCouponViewInfoSuccess(MeGetWenZhouBean mGetWenZhouBean) {
        // When the flag is "Y", the coupon dialog is shown. Confirming it shows a progress dialog
        // and requests the coupon, with the result arriving in getActionCoupon. Cancelling it
        // moves on to the pending-order prompt. Any other flag goes straight to that prompt.
        if (mGetWenZhouBean.getData().getFlag().equals("Y")) {
            wenZhouYhDialog = new WenZhouYhDialog(this);
            wenZhouYhDialog.showCustomWindowDialog(mGetWenZhouBean.getData());
            wenZhouYhDialog.setOnCustomDialogClickListener(new WenZhouYhDialog.OnItemClickListener() {
                @Override
                public void onCustomDialogClickListener() {
                    CustomProgressDialog.showDialog(MainActivity.this);
                    // userid is not declared in this class.
                    mPresenter.getActionCoupon(userid);

                }
            });
            wenZhouYhDialog.setOnCancelDialogClickListener(new WenZhouYhDialog.OnItemCancelClickListener() {
                @Override
                public void onCancelDialogClickListener() {

                    doShowTripDialog();

                }
            });
        }else {
            doShowTripDialog();
        }
    }

    @Override
    public void getActionCouponViewInfoFail() {
        // A failed coupon-info request still moves on to the pending-order prompt, so a pending
        // order is still announced.
        doShowTripDialog();
    }

    @Override
    public void getActionCoupon(CommonBean mCommonBean) {
        // Closes the progress dialog opened by the coupon dialog's confirm button. It relies on
        // wenZhouYhDialog having been created in getActionCouponViewInfoSuccess.
        CustomProgressDialog.dismissDialog();
        ToastUtils.showShort("领取成功");
        wenZhouYhDialog.setDialogStatus();
    }
    private void doShowTripDialog() {
        // Shows nothing unless the last login reported a positive triping count. The dialog's
        // confirm action opens OrderAllActivity, and this screen stays open.
        if (isHaveTriping) {
            CustomWindowDialog windowDialog = new CustomWindowDialog(this);
            windowDialog.showCustomWindowDialog("提示", "您还有订单尚未结束，点击查看", false);
            windowDialog.setOnCustomDialogClickListener(new CustomWindowDialog.OnItemClickListener() {
                @Override
                public void onCustomDialogClickListener() {
                    goToActivity(OrderAllActivity.class, null);
                }
            });

        }
    }

}
