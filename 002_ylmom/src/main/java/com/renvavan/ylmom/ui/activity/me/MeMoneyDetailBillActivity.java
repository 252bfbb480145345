/*
 * Shows the details of one bill that the caller passes in; the screen does no loading of its own.
 * getLayoutId names the layout whose ids the bound fields match, initTitle fills the shared title
 * bar, and initData fills the body. initData reads six strings from the bundle in the intent's
 * "data" extra and turns the coded type and way values into labels. The bound fields are assigned
 * from outside by the matching _ViewBinding class, which looks them up in this layout.
 */
package com.renvavan.ylmom.ui.activity.me;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.ui.activity.base.NoLodingBaseActivity;
import com.renvavan.ylmom.utils.UIUtils;

public class MeMoneyDetailBillActivity extends NoLodingBaseActivity {


    /**
     * The fields stay non-private because the binding class assigns them directly from the same
     * package.
     */
    @BindView(R.id.com_title_back)
    RelativeLayout comTitleBack;
    @BindView(R.id.com_title_tv)
    TextView comTitleTv;
    @BindView(R.id.com_title_setting_iv)
    ImageView comTitleSettingIv;
    @BindView(R.id.com_title_setting_tv)
    TextView comTitleSettingTv;

    @BindView(R.id.activity_me_money_detail_bill_order)
    TextView activityMeMoneyDetailBillOrder;
    @BindView(R.id.activity_me_money_detail_bill_type)
    TextView activityMeMoneyDetailBillType;
    @BindView(R.id.activity_me_money_detail_bill_in)
    TextView activityMeMoneyDetailBillIn;
    @BindView(R.id.activity_me_money_detail_bill_time)
    TextView activityMeMoneyDetailBillTime;
    @BindView(R.id.activity_me_money_detail_bill_status)
    TextView activityMeMoneyDetailBillStatus;
    @BindView(R.id.activity_me_money_detail_bill_remark)
    TextView activityMeMoneyDetailBillRemark;
    @BindView(R.id.activity_me_money_detail_bill_in_name)
    TextView activityMeMoneyDetailBillInName;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_money_detail_bill;
    }

    @Override
    protected void initTitle() {
        titleSetBackClickListener(comTitleBack);
        comTitleTv.setText("账单详情");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Every detail arrives as a string under a fixed key inside the bundle stored as the
        // "data" extra.
        Bundle bundle = getIntent().getBundleExtra("data");

        if (bundle == null){
            // Without that bundle there is nothing to show, so the screen closes itself instead of
            // displaying empty rows.
            finish();
        }else {

            String orderNum = bundle.getString("orderNum");
            String way = bundle.getString("way");
            String time = bundle.getString("time");
            String money = bundle.getString("money");
            String type = bundle.getString("type");
            String remark = bundle.getString("remark");

            // type decides the first row and the label on the amount. "2" shows a fixed recharge
            // text. "1" shows the order number, labels the amount as income and recolours it with
            // the main text colour. Any other code only labels the amount as an expense and leaves
            // the first row as the layout defines it.
            if (type.equals("2")){
                activityMeMoneyDetailBillOrder.setText("账号充值");
            }else if (type.equals("1")) {
                activityMeMoneyDetailBillOrder.setText(orderNum);
                activityMeMoneyDetailBillInName.setText("收入");
                activityMeMoneyDetailBillIn.setTextColor(UIUtils.getColor(R.color.module_text_main));
            }else {
                activityMeMoneyDetailBillInName.setText("支出");
            }

            // way "0" maps to the account balance label and "1" to one payment channel; every
            // other value, including unknown codes, falls through to the second channel's label.
            if (way.equals("0")){
                activityMeMoneyDetailBillType.setText("帐号余额");
            }else if (way.equals("1")){
                activityMeMoneyDetailBillType.setText("微信");
            }else {
                activityMeMoneyDetailBillType.setText("支付宝");
            }

            // The amount, time and remark are shown exactly as received, with no parsing or
            // formatting.
            activityMeMoneyDetailBillIn.setText(money);
            activityMeMoneyDetailBillTime.setText(time);
            activityMeMoneyDetailBillRemark.setText(remark);

        }


    }
}
