/*
 * Form for adding a bank card: holder name, a bank picked in MeBankAddSelectBankNameActivity, and
 * a card number. The picker returns the bank's display name and its btid with result 300; only
 * btid is sent to the presenter, while the name is just shown and checked. On success the screen
 * closes with mResultCode; on failure the card number field is cleared, and server messages appear
 * as toasts.
 */
package com.renvavan.ylmom.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.contract.me.MeMoneyBankCardAddPresenter;
import com.renvavan.ylmom.presenter.impl.me.MeMoneyAddBankCardPresenterImpl;
import com.renvavan.ylmom.ui.activity.base.LoadingBaseActivity;
import com.renvavan.ylmom.utils.LogUtil;

public class MeBankAddCardActivity extends LoadingBaseActivity<MeMoneyAddBankCardPresenterImpl> implements MeMoneyBankCardAddPresenter.View {


    @BindView(R.id.com_title_back)
    RelativeLayout comTitleBack;
    @BindView(R.id.com_title_tv)
    TextView comTitleTv;
    @BindView(R.id.com_title_setting_iv)
    ImageView comTitleSettingIv;
    @BindView(R.id.module_me_money_add_bank_realName)
    EditText moduleMeMoneyAddBankRealName;
    @BindView(R.id.module_me_money_add_bank_address)
    TextView moduleMeMoneyAddBankAddress;
    @BindView(R.id.module_me_money_add_bank_cardNum)
    EditText moduleMeMoneyAddBankCardNum;
    @BindView(R.id.module_me_money_add_bank_confirm)
    Button moduleMeMoneyAddBankConfirm;

    private String bankName;
    private String bankbtid;

    /**
     * Result reported to the caller when the card is added successfully.
     */
    private int mResultCode = 300;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_money_add_bank_card;
    }

    @Override
    protected void initTitle() {
        // Going back finishes without calling setResult, so the caller does not get a result code
        // for a successful add.
        comTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        comTitleTv.setText("添加银行卡");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.module_me_money_add_bank_address, R.id.module_me_money_add_bank_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.module_me_money_add_bank_address:
                //选择 开户银行
                Intent intent = new Intent(this, MeBankAddSelectBankNameActivity.class);
                // Request code 200 must match the check in onActivityResult; the picker answers
                // with 300.
                startActivityForResult(intent,200);
                break;
                // 提交银行卡 申请
            case R.id.module_me_money_add_bank_confirm:
                doAddBankCardConfirm();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A back press in the picker sets no result, so this branch is skipped and any earlier
        // bank choice is kept.
        if (requestCode==200&&resultCode==300){
            //选择的 bank name
            bankName = data.getStringExtra("bankName");
            // The bank id is what the server receives; bankName is only displayed and used for the
            // not-empty check.
            bankbtid = data.getStringExtra("bankbtid");
            moduleMeMoneyAddBankAddress.setText(bankName);
            LogUtil.i("bankName++++"+bankName);
        }
    }

    /**
     *  提交银行卡 申请
     */
    private void doAddBankCardConfirm() {
        String bankNum = moduleMeMoneyAddBankCardNum.getText().toString().trim();
        String bankPeopleName = moduleMeMoneyAddBankRealName.getText().toString().trim();
        // Checks run in this order: holder name, then bank, then card number. Only the first
        // missing item is reported.
        if (!TextUtils.isEmpty(bankPeopleName)){
        //银行卡类型
            if (!TextUtils.isEmpty(bankName)){
                //银行卡  账号
                if (!TextUtils.isEmpty(bankNum)&&bankNum.length()>8) {
                    //设置银行卡
                    String userid = SPUtils.getInstance("module_login_data").getString("userid");
                    mPresenter.addMeMoneyBankCard(userid,bankPeopleName,bankbtid,bankNum);
                }else{
                    ToastUtils.showShort("请正确输入银行卡号码！");
                }
            }else{
                ToastUtils.showShort("请输入开户行地址！");
            }
        }else{
            ToastUtils.showShort("请输入持卡人姓名！");
        }
    }

    @Override
    public void addMeMoneyBankCardFail() {
        // Only the card number is cleared; the name and the chosen bank are kept for another try.
        moduleMeMoneyAddBankCardNum.setText("");
    }

    @Override
    public void addMeMoneyBankCardMsg(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected MeMoneyAddBankCardPresenterImpl setPresenter() {
        return new MeMoneyAddBankCardPresenterImpl();
    }

    @Override
    public void loadingSuccessForData(Object mData) {
        // Reports success to the caller and closes; the payload itself is not used.
        setResult(mResultCode);
        finish();
    }
}
