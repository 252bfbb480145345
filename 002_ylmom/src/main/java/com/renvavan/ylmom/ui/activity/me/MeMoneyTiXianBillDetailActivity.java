/*
 * Shows one withdrawal record that the caller passes in: the method, a masked account, the amount,
 * the time and the review state. getLayoutId supplies the layout, initTitle sets a fixed title on
 * the shared title bar, and initData fills the rest. Its data comes from six strings in the bundle
 * under the intent's "data" extra. The review status decides whether the reason row is visible.
 * The views are bound by the matching _ViewBinding class.
 */
package com.renvavan.ylmom.ui.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.ui.activity.base.NoLodingBaseActivity;

public class MeMoneyTiXianBillDetailActivity extends NoLodingBaseActivity {


    @BindView(R.id.com_title_back)
    RelativeLayout comTitleBack;
    @BindView(R.id.com_title_tv)
    TextView comTitleTv;
    @BindView(R.id.com_title_setting_iv)
    ImageView comTitleSettingIv;
    @BindView(R.id.com_title_setting_tv)
    TextView comTitleSettingTv;

    @BindView(R.id.activity_me_money_tx_detail_type)
    TextView activityMeMoneyTxDetailType;
    @BindView(R.id.activity_me_money_tx_detail_account)
    TextView activityMeMoneyTxDetailAccount;
    @BindView(R.id.activity_me_money_tx_detail_money)
    TextView activityMeMoneyTxDetailMoney;
    @BindView(R.id.activity_me_money_tx_detail_time)
    TextView activityMeMoneyTxDetailTime;
    @BindView(R.id.activity_me_money_tx_detail_ye_status)
    TextView activityMeMoneyTxDetailYeStatus;
    @BindView(R.id.activity_me_money_tx_detail_ye_remark)
    TextView activityMeMoneyTxDetailYeRemark;

    /**
     * This is the wrapper for the reason row; initData shows or hides it according to the review
     * status instead of touching the text view alone.
     */
    @BindView(R.id.activity_remark_ll)
    LinearLayout activityRemarkLl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_money_tixian_bill_detail;
    }

    @Override
    protected void initTitle() {
        titleSetBackClickListener(comTitleBack);
        comTitleTv.setText("提现详情");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // All values arrive as strings under fixed keys of the bundle stored as the "data" extra.
        Bundle bundle = getIntent().getBundleExtra("data");


        if (bundle == null) {
            // Without that bundle there is no record to show, so the screen closes at once.
            finish();
        } else {

            String type = bundle.getString("type");
            String account = bundle.getString("account");
            String money = bundle.getString("money");
            String time = bundle.getString("time");
            String auditStatus = bundle.getString("auditStatus");
            String rson = bundle.getString("rson");

            // type "1" and "2" each set a withdrawal-method line; any other code leaves that row
            // as the layout defines it.
            if (type.equals("1")) {
                activityMeMoneyTxDetailType.setText("提现方式：支付宝");

            } else if (type.equals("2")) {
                activityMeMoneyTxDetailType.setText("提现方式：银行卡");
            }
            // Show only the first 3 and last 4 characters of the account
            activityMeMoneyTxDetailAccount.setText(account.substring(0,3)+"****"+account.substring(account.length()-4,account.length()));
            activityMeMoneyTxDetailMoney.setText(money);
            activityMeMoneyTxDetailTime.setText(time);
            activityMeMoneyTxDetailTime.setText(time);
            // auditStatus "0" (pending) and "1" (approved) hide the reason row, and "2" (rejected)
            // shows it. Any other value leaves both the status text and the row's visibility as
            // the layout sets them.
            if (auditStatus.equals("0")){
                activityMeMoneyTxDetailYeStatus.setText("审核中");
                activityRemarkLl.setVisibility(View.GONE);
            }else if (auditStatus.equals("1")){
                activityMeMoneyTxDetailYeStatus.setText("审核通过");
                activityRemarkLl.setVisibility(View.GONE);
            }else if (auditStatus.equals("2")){
                activityMeMoneyTxDetailYeStatus.setText("审核未通过");
                activityRemarkLl.setVisibility(View.VISIBLE);
            }

            // The reason text is set for every status, so it is already in place whenever the row
            // becomes visible.
            activityMeMoneyTxDetailYeRemark.setText(rson);


        }
    }


}
