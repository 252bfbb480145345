/*
 * Shows a trip's details and lets the user take the order. loadData reads orderId from the launch
 * bundle and asks the presenter for the trip. getPtripByUserSuccess then fills the route, time,
 * headcount, care and meal rows and the total price, keeps the trip in dataBean, and sets the
 * button by trip status. Pressing the button opens a confirm dialog whose callback sends the
 * trip's pid with the user id to generateOrderByRobOfFriends. On success, HomeMomDetailActivity
 * opens with the returned order id. Because the click path reads dataBean, it depends on the trip
 * having loaded first.
 */
package com.renvavan.ylmom.ui.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.LoginRegister.RegisterBean;
import com.renvavan.ylmom.bean.home.HomeOrderForMomBean;
import com.renvavan.ylmom.contract.home.HomeOrderForMomPresenter;
import com.renvavan.ylmom.presenter.impl.home.HomeOrderForMomPresenterImpl;
import com.renvavan.ylmom.ui.activity.base.LoadingPagerBaseActivity;
import com.renvavan.ylmom.utils.UIUtils;
import com.renvavan.ylmom.view.CustomProgressDialog;
import com.renvavan.ylmom.view.OrderDialog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 描述：行程详情
 */

public class HomeOrderForMomActivity extends LoadingPagerBaseActivity<HomeOrderForMomPresenterImpl> implements HomeOrderForMomPresenter.View {
    @BindView(R.id.yl_home_for_start)
    TextView ylHomeForStart;
    @BindView(R.id.yl_home_for_end)
    TextView ylHomeForEnd;
    @BindView(R.id.yl_home_for_yy_time)
    TextView ylHomeForYyTime;
    @BindView(R.id.yl_home_for_kh_iscare)
    TextView ylHomeForKhIscare;
    @BindView(R.id.yl_home_for_kh_time)
    TextView ylHomeForKhTime;
    @BindView(R.id.yl_home_for_kh_time_ll)
    LinearLayout ylHomeForKhTimeLl;
    @BindView(R.id.yl_home_for_dinner_isdinner)
    TextView ylHomeForDinnerIsdinner;
    @BindView(R.id.yl_home_for_dinner_num)
    TextView ylHomeForDinnerNum;
    @BindView(R.id.yl_home_for_all_money)
    TextView ylHomeForAllMoney;
    @BindView(R.id.yl_home_for_all_money_yh)
    TextView ylHomeForAllMoneyYh;
    @BindView(R.id.order_bottom_apply)
    LinearLayout orderBottomApply;
    @BindView(R.id.yl_home_for_js_num)
    TextView ylHomeForJsNum;
    @BindView(R.id.yl_home_for_dinner_isdinner_ll)
    LinearLayout ylHomeForDinnerIsdinnerLl;
    @BindView(R.id.yl_home_for_bt)
    Button ylHomeForBt;

    /**
     * Last trip received from the presenter; the take-order click reads its pid.
     */
    private HomeOrderForMomBean.DataBean dataBean;

    /**
     * Returns the presenter instance used by this screen.
     */
    @Override
    protected HomeOrderForMomPresenterImpl setAdapter() {
        return new HomeOrderForMomPresenterImpl();
    }

    @Override
    protected void loadData() {
        // The request is skipped when there is no orderId or no presenter, leaving the views as
        // laid out.
        Bundle bundle = getIntent().getBundleExtra("data");
        String orderId = bundle.getString("orderId");
        if (orderId != null && mPresenter != null) {
            mPresenter.getPtripByUser(orderId);
        }
    }


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_home_order_for_mom;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public int setFrameLayoutId() {
        return R.id.yl_fl_base_content;
    }

    @Override
    protected void initUI() {
        setCommomTitle("行程详情");
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_loding;
    }

    @Override
    public void loadingSuccessForData(HomeOrderForMomBean mData) {

    }

    /**************************************************
     * 获取宝妈的行程信息
     **************************************************/

    @Override
    public void getPtripByUserSuccess(HomeOrderForMomBean.DataBean debtBean) {
        // Stored so the take-order click can read the trip's pid later.
        dataBean = debtBean;

        ylHomeForStart.setText(debtBean.getAddress());//开始站点
        ylHomeForEnd.setText(debtBean.getDest());//结束站点
        ylHomeForYyTime.setText(debtBean.getYtime());//预约时间
        // Headcount gets the suffix 人, e.g. 2 shows as 2人. The meal row below reuses the same
        // count with the suffix 份.
        ylHomeForJsNum.setText(debtBean.getChildnum() + "人");//接送人数

        // Flags are compared with the string 1. Any other value hides the care-time row; when
        // shown, hours get an h suffix, e.g. 3 shows as 3h.
        if (debtBean.getIscare().equals("1")) {//是否需要代看护
            ylHomeForKhIscare.setText("√");
            ylHomeForKhTime.setText(debtBean.getCaretime() + "h");
            ylHomeForKhTimeLl.setVisibility(View.VISIBLE);
        } else {
            ylHomeForKhIscare.setText("X");
            ylHomeForKhTimeLl.setVisibility(View.GONE);
        }
        if (debtBean.getIsdining().equals("1")) {//是否需要包伙
            ylHomeForDinnerIsdinner.setText("√");
            ylHomeForDinnerNum.setText(debtBean.getChildnum() + "份");
            ylHomeForDinnerIsdinnerLl.setVisibility(View.VISIBLE);

        } else {
            ylHomeForDinnerIsdinner.setText("X");
            ylHomeForDinnerIsdinnerLl.setVisibility(View.GONE);

        }

        // Amount and thank fee arrive as strings, and the total shown is their sum. For example,
        // amount 30 and thank 5 display ¥35.0 and (含感谢费 ¥5.0元), because concatenating a double
        // keeps its .0.
        Double khMoney = Double.parseDouble(debtBean.getAmount());
        Double thinkMoney = Double.parseDouble(debtBean.getThank());
        ylHomeForAllMoney.setText("¥" + getMoneyFormat(khMoney + thinkMoney));//总价
        ylHomeForAllMoneyYh.setText("(含感谢费 ¥" + getMoneyFormat(thinkMoney) + "元)");//含感谢费


        // A mark other than 0, 1 or 2 leaves the button text, enabled state and colour as set in
        // the layout.
        if (debtBean.getMark().equals("0")) {//行程状态：0已取消，1可接单，2已被接
            ylHomeForBt.setText("行程已取消");
            ylHomeForBt.setEnabled(false);
            ylHomeForBt.setBackgroundColor(UIUtils.getColor(R.color.module_text_grey));

        } else if (debtBean.getMark().equals("1")) {
            ylHomeForBt.setText("马上接单");
            ylHomeForBt.setEnabled(true);
            ylHomeForBt.setBackgroundColor(UIUtils.getColor(R.color.module_title_background));

        } else if (debtBean.getMark().equals("2")) {
            ylHomeForBt.setText("行程已被接");
            ylHomeForBt.setEnabled(false);
            ylHomeForBt.setBackgroundColor(UIUtils.getColor(R.color.module_text_grey));

        }
    }

    /**
     * Rounds to at most two decimals by formatting with #.## and parsing back, e.g. 12.756 becomes
     * 12.76 and 15.0 stays 15.0. US symbols keep the dot as the decimal separator, so
     * Double.valueOf can read the text in any device locale.
     */
    private double getMoneyFormat(Double money) {
        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        String r = df.format(money);
        return Double.valueOf(r);
    }


    @Override
    public void getPtripByUserFail(String msg) {
        ToastUtils.showShort(msg);
    }

    /**************************************************
     * 抢好友订单
     **************************************************/

    @Override
    public void generateOrderByRobOfFriendsSuccess(RegisterBean bean) {
        // Closes the dialog opened by the confirm callback, then opens HomeMomDetailActivity with
        // the returned order id under mmOrderId. This screen is finished so back does not return
        // to the taken trip.
        CustomProgressDialog.dismissDialog();
        Bundle bundle = new Bundle();
        bundle.putString("mmOrderId", bean.getData());

        goToActivity(HomeMomDetailActivity.class, bundle);
        finish();
    }

    @Override
    public void generateOrderByRobOfFriendsFail(String msg) {
        CustomProgressDialog.dismissDialog();
        ToastUtils.showShort(msg);
    }

    @OnClick(R.id.yl_home_for_bt)
    public void onViewClicked() {
        // A new dialog is built on each click, and nothing is sent until the user confirms.
        OrderDialog orderDialog = new OrderDialog(this);
        orderDialog.setOrderDialogClickListener(new OrderDialog.OnItemClickListener() {
            @Override
            public void onDialogClickListener() {
                CustomProgressDialog.showDialog(HomeOrderForMomActivity.this);
                // userid comes from the base activity. dataBean must already be set by
                // getPtripByUserSuccess.
                mPresenter.generateOrderByRobOfFriends(userid,dataBean.getPid());
            }
        });
        orderDialog.showOrderWindowDialog("确认接单", null, false);
    }
}
