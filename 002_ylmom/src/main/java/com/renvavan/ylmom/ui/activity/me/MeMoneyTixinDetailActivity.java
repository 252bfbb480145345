/*
 * Shows the outcome of a withdrawal: the amount and a masked destination, which is either a bank
 * card or an Alipay account. The values come from the "data" bundle in the launching intent. The
 * back arrow is hidden, and the bottom button closes the screen.
 */
package com.renvavan.ylmom.ui.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.ui.activity.base.NoLodingBaseActivity;

public class MeMoneyTixinDetailActivity extends NoLodingBaseActivity {
    private String money, bankname;
    private String bankaccount;
    @BindView(R.id.com_title_back)
    RelativeLayout comTitleBack;
    @BindView(R.id.com_title_setting_iv)
    ImageView comTitleSettingIv;
    @BindView(R.id.com_title_setting_tv)
    TextView comTitleSettingTv;
    @BindView(R.id.com_title_tv)
    TextView comTitleTv;
    @BindView(R.id.yl_me_money_tx_detail_money)
    TextView ylMeMoneyTxDetailMoney;
    @BindView(R.id.yl_me_money_tx_detail_bank)
    TextView ylMeMoneyTxDetailBank;
    @BindView(R.id.yl_me_money_tx_detail_bt)
    TextView ylMeMoneyTxDetailBt;


    @OnClick(R.id.yl_me_money_tx_detail_bt)
    public void onViewClicked() {
        finish();
    }

    @BindView(R.id.yl_me_money_tx_detail_bank_title)
    TextView ylMeMoneyTxDetailBankTitle;
    @BindView(R.id.yl_me_money_tixin_detail_top)
    LinearLayout ylMeMoneyTixinDetailTop;

    @Override
    protected void initTitle() {
        // Hides the back arrow, leaving the bottom button as the on-screen way out.
        comTitleBack.setVisibility(View.GONE);
        comTitleTv.setText("零钱提现");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getBundleExtra("data");
        // Without the bundle there is nothing to show, so the screen closes.
        if (bundle == null) {
            finish();
        } else {
            // Type "2" selects the bank-card fields: yhkMoney, bankname and bankaccount. Any other
            // type reads the Alipay fields instead.
            if (bundle.getString("type").equals("2")) {
                money = bundle.getString("yhkMoney");
                bankname = bundle.getString("bankname");
                bankaccount = bundle.getString("bankaccount");
                ylMeMoneyTxDetailMoney.setText("¥" + money);
                // Shows only the card's last four characters; for example, "6222001234" is shown
                // as "1234".
                ylMeMoneyTxDetailBank.setText(bankname + "  尾号" + bankaccount.substring(bankaccount.length() - 4, bankaccount.length()));
            } else {
                String zfbAccount = bundle.getString("zfbAccount");
                String zfbMoney = bundle.getString("zfbMoney");
                ylMeMoneyTxDetailMoney.setText("¥" + zfbMoney);
                ylMeMoneyTxDetailBankTitle.setText("支付宝账号");
                // Keeps the first two and last four characters with "****" between them; for
                // example, "ab12345678" is shown as "ab****5678".
                ylMeMoneyTxDetailBank.setText(zfbAccount.substring(0, 2) + "****" + zfbAccount.substring(zfbAccount.length() - 4, zfbAccount.length()));
            }
        }
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_money_tixin_detail;
    }
}
