/*
 * Runs the withdrawal screen. It reads the available balance from the launching intent and lets
 * the user pick one of two payout modes, zfb or yhk, through a pair of checkboxes that act as
 * radio buttons. It then checks the amount and account fields and asks for the payment password
 * before handing a parameter map to the presenter. The chosen bank details, the password dialog
 * and the request map are held in fields shared across these steps. Calls run in order: doTiXin,
 * setInputPwdUtil, finishPwd, then mPresenter.getTXData, which ends in loadingSuccessForData or
 * doTiXinFail.
 */
package com.renvavan.ylmom.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.contract.me.MeDoTiXinPresenter;
import com.renvavan.ylmom.presenter.impl.me.MeMoneyTiXinPresenterImpl;
import com.renvavan.ylmom.ui.activity.base.LoadingBaseActivity;
import com.renvavan.ylmom.utils.LogUtil;
import com.renvavan.ylmom.view.CustomWindowDialog;
import com.renvavan.ylmom.view.pwdinputlibrary.InputPwdUtil;
import com.renvavan.ylmom.view.pwdinputlibrary.InputPwdView;
import com.renvavan.ylmom.view.ratingbar.Md5Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Results arrive through the MeDoTiXinPresenter.View callbacks. The view fields are filled by
 * MeMoneyTiXinActivity_ViewBinding, so their ids must exist in the layout returned by getLayoutId.
 */
public class MeMoneyTiXinActivity extends LoadingBaseActivity<MeMoneyTiXinPresenterImpl> implements MeDoTiXinPresenter.View {


    @BindView(R.id.com_title_back)
    RelativeLayout comTitleBack;
    @BindView(R.id.com_title_tv)
    TextView comTitleTv;
    @BindView(R.id.com_title_setting_iv)
    ImageView comTitleSettingIv;
    @BindView(R.id.com_title_setting_tv)
    TextView comTitleSettingTv;
    @BindView(R.id.yl_me_money_tx_zfb_cb)
    CheckBox ylMeMoneyTxZfbCb;
    @BindView(R.id.yl_me_money_tx_zfb_ll)
    LinearLayout ylMeMoneyTxZfbLl;
    @BindView(R.id.yl_me_money_tx_yhk_cb)
    CheckBox ylMeMoneyTxYhkCb;
    @BindView(R.id.yl_me_money_tx_yhk_ll)
    LinearLayout ylMeMoneyTxYhkLl;
    @BindView(R.id.yl_me_money_tx_zfb_money)
    EditText ylMeMoneyTxZfbMoney;
    @BindView(R.id.yl_me_money_tx_zfb_account)
    EditText ylMeMoneyTxZfbAccount;
    @BindView(R.id.yl_me_money_tx_zfb_name)
    EditText ylMeMoneyTxZfbName;
    @BindView(R.id.yl_me_money_tx_zfb_all)
    LinearLayout ylMeMoneyTxZfbAll;
    @BindView(R.id.yl_me_money_tx_yhk_account)
    TextView ylMeMoneyTxYhkAccount;
    @BindView(R.id.yl_me_money_tx_yhk_name)
    EditText ylMeMoneyTxYhkName;
    @BindView(R.id.yl_me_money_tx_yhk_all)
    LinearLayout ylMeMoneyTxYhkAll;
    @BindView(R.id.yl_me_money_tx_bt)
    TextView ylMeMoneyTxBt;
    @BindView(R.id.yl_me_money_tx_money_ky)
    TextView ylMeMoneyTxMoneyKy;
    /**
     * Available balance as text from the launching bundle; it is parsed with Double.parseDouble on
     * every submit, so it must hold a numeric string.
     */
    private String txAvailable;
    /**
     * The bank fields stay null until a card is picked and returned to onActivityResult.
     */
    private String bankaccount;
    private String peopleName;
    private String bankname;
    /**
     * A new dialog is created on each submit; finishPwd and loadingSuccessForData hide it through
     * this field.
     */
    private InputPwdUtil mSetPwd;
    /**
     * Request parameters built in finishPwd after a correct password; the map is rebuilt on each
     * attempt.
     */
    private Map bundleMap;

    @Override
    protected void initTitle() {
        titleSetBackClickListener(comTitleBack);
        comTitleTv.setText("提现");

        // The right-hand title text serves as a link to the bill list, which opens with no extras.
        comTitleSettingTv.setText("账单");
        comTitleSettingTv.setVisibility(View.VISIBLE);
        comTitleSettingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 账单
                goToActivity(MeMoneyTiXinBillActivity.class, null);
            }
        });
    }

    /**
     * Nothing is fetched here; the balance comes from the intent in initData instead.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected MeMoneyTiXinPresenterImpl setPresenter() {
        return new MeMoneyTiXinPresenterImpl();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The amount must arrive inside a Bundle nested under "data" with the string key
        // "Available"; without that nested bundle the screen closes at once.
        Bundle data = bundle.getBundle("data");
        if (data == null) {
            finish();
        } else {
            txAvailable = data.getString("Available");
            ylMeMoneyTxMoneyKy.setText("最多可提现金额： ¥" + txAvailable + "元");
            // Starts in zfb mode, with its panel shown and the yhk panel hidden.
            ylMeMoneyTxZfbAll.setVisibility(View.VISIBLE);
            ylMeMoneyTxYhkAll.setVisibility(View.GONE);

            // Each listener reacts only when its box becomes checked. It then clears the other box
            // and swaps which panel is visible.
            ylMeMoneyTxZfbCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        ylMeMoneyTxYhkCb.setChecked(false);
                        ylMeMoneyTxZfbAll.setVisibility(View.VISIBLE);
                        ylMeMoneyTxYhkAll.setVisibility(View.GONE);
                    }
                }
            });
            ylMeMoneyTxYhkCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        ylMeMoneyTxZfbCb.setChecked(false);
                        ylMeMoneyTxZfbAll.setVisibility(View.GONE);
                        ylMeMoneyTxYhkAll.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_money_ti_xin;
    }


    /**
     * One handler serves the four views wired in the binding class. Checking a box here fires the
     * listener from initData, which swaps the panels.
     */
    @OnClick({R.id.yl_me_money_tx_zfb_ll, R.id.yl_me_money_tx_yhk_ll, R.id.yl_me_money_tx_bt, R.id.yl_me_money_tx_yhk_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.yl_me_money_tx_zfb_ll:
                // 支付宝
                if (!ylMeMoneyTxZfbCb.isChecked()) {
                    ylMeMoneyTxZfbCb.setChecked(true);
                    ylMeMoneyTxYhkCb.setChecked(false);
                }
                break;
            case R.id.yl_me_money_tx_yhk_ll:
                // 银行卡
                if (!ylMeMoneyTxYhkCb.isChecked()) {
                    ylMeMoneyTxZfbCb.setChecked(false);
                    ylMeMoneyTxYhkCb.setChecked(true);
                }
                break;
            case R.id.yl_me_money_tx_bt:

                doTiXin();
                break;
            case R.id.yl_me_money_tx_yhk_account:
                // 选择银行卡
                Intent intent = new Intent(this, MeTXBankCardActivity.class);
                // Request code 200 is matched in onActivityResult together with result code 300.
                startActivityForResult(intent, 200);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 300 for request 200 is accepted. The extras name, account and peopleName
        // fill the yhk fields, and the name field is locked so it stays with the chosen card.
        if (requestCode == 200 && resultCode == 300) {
            bankname = data.getStringExtra("name");
            bankaccount = data.getStringExtra("account");
            peopleName = data.getStringExtra("peopleName");
            ylMeMoneyTxYhkName.setText(peopleName);
            ylMeMoneyTxYhkName.setEnabled(false);
            // Shows only the last four characters, so the account needs at least four; for example
            // "6222000012345678" is shown as "5678".
            String s = bankaccount.substring(bankaccount.length() - 4, bankaccount.length());

            ylMeMoneyTxYhkAccount.setText(bankname + "（尾号" + s + ")");

        }
    }

    /**
     * Every check must pass before the password dialog opens. A stored payment password must exist
     * and the amount must parse and not exceed txAvailable. The chosen mode's fields must be
     * non-empty, and in zfb mode the amount must be at least 50. Any failure shows a toast and
     * stops.
     */
    private void doTiXin() {
        // The value under "payPassword" in the "module_login_data" preferences is the hash that
        // finishPwd compares against; an empty value means no password is set.
        String pwd = SPUtils.getInstance("module_login_data").getString("payPassword", "");
        //判断支付密码是否设置
        if (TextUtils.isEmpty(pwd)) {
            CustomWindowDialog windowDialog = new CustomWindowDialog(MeMoneyTiXinActivity.this);
            windowDialog.showCustomWindowDialog("未设置支付密码", "点击前往设置", false);
            // Tapping the dialog sends the user to MeSetPwdZfbActivity to set a password.
            windowDialog.setOnCustomDialogClickListener(new CustomWindowDialog.OnItemClickListener() {
                @Override
                public void onCustomDialogClickListener() {
                    goToActivity(MeSetPwdZfbActivity.class, null);
                }
            });

        } else {
            //检查字段是否完善（校验金额是否足够）
            //检查金额是否大于可提现金额
            String moneyET = ylMeMoneyTxZfbMoney.getText().toString();
            if (!TextUtils.isEmpty(moneyET)) {
                double money;
                try {
                    // Input that does not parse, such as "12a", is reported with the same toast as
                    // an empty field.
                    money = Double.parseDouble(moneyET);
                } catch (NumberFormatException e) {
                    ToastUtils.showShort("请输入金额");
                    return;
                }
                double txDouble = Double.parseDouble(txAvailable);
                // For example, with txAvailable "100", an input of 120 is refused here, while 80
                // goes on to the per-mode checks.
                if (money > txDouble) {
                    ToastUtils.showShort("提现金额大于可提现金额");
                } else {
                    // Whenever the zfb box is unchecked, control falls through to the yhk branch.
                    if (ylMeMoneyTxZfbCb.isChecked()) {
                        //支付宝
                        String zfbMoney = ylMeMoneyTxZfbMoney.getText().toString().trim();
                        String zfbAccount = ylMeMoneyTxZfbAccount.getText().toString().trim();
                        String zfbName = ylMeMoneyTxZfbName.getText().toString().trim();
                        if (!TextUtils.isEmpty(zfbMoney) && !TextUtils.isEmpty(zfbAccount) && !TextUtils.isEmpty(zfbName)) {
                            if (Double.parseDouble(zfbMoney) > Double.parseDouble(txAvailable)) {
                                ToastUtils.showShort("提现金额大于可提现金额！");
                            } else if (Double.parseDouble(zfbMoney) < 50) {
                                ToastUtils.showShort("单笔提现不能低于50元，详询客服");
                            } else {
                                //输入支付密码
                                setInputPwdUtil();
                            }
                        } else {
                            ToastUtils.showShort("请完善资料！");
                        }

                    } else {
                        //银行卡
                        String yhkMoney = ylMeMoneyTxZfbMoney.getText().toString().trim();
                        // Both modes read the amount from the same input field; the yhk account
                        // check uses the label text that onActivityResult sets.
                        String yhkAccount = ylMeMoneyTxYhkAccount.getText().toString().trim();
                        String yhkName = ylMeMoneyTxYhkName.getText().toString().trim();
                        if (!TextUtils.isEmpty(yhkMoney) && !TextUtils.isEmpty(yhkAccount) && !TextUtils.isEmpty(yhkName)) {
                            if (Double.parseDouble(yhkMoney) <= Double.parseDouble(txAvailable)) {
                                Map bundleMap = new HashMap();
                                setInputPwdUtil();
                            } else {
                                ToastUtils.showShort("提现金额大于可提现金额！");
                            }
                        } else {
                            ToastUtils.showShort("请完善资料！");
                        }
                    }
                }
            } else {
                ToastUtils.showShort("请输入金额");
            }
        }
    }


    /**
     * 输入支付密码
     */
    private void setInputPwdUtil() {
        // The dialog is stored in mSetPwd so that the callbacks below and loadingSuccessForData
        // can hide it.
        mSetPwd = new InputPwdUtil(this);
        mSetPwd.getMyInputDialogBuilder().setAnimStyle(R.style.dialog_anim);
        mSetPwd.show();
        mSetPwd.setListener(new InputPwdView.InputPwdListener() {
            @Override
            public void hide() {
                mSetPwd.hide();

            }

            @Override
            public void forgetPwd() {
                // Forgot-password opens the same screen used when no password is set.
                goToActivity(MeSetPwdZfbActivity.class, null);

            }

            @Override
            public void finishPwd(String code) {
                //判断密码输入是否正确
                String payPassword = SPUtils.getInstance("module_login_data").getString("payPassword");
                // Hashes the entry with three chained MD5 rounds, appending "Y", then "L", then
                // "MM" to each stage's input. The stored value must have been hashed the same way,
                // or no entry matches.
                String one = Md5Utils.getMd5Value(code + "Y");
                String two = Md5Utils.getMd5Value(one + "L");
                String end = Md5Utils.getMd5Value(two + "MM");
                if (payPassword.equals(end)) {
                    //相等，开始请求网络接口
                    if (ylMeMoneyTxYhkCb.isChecked()) {
                        //银行卡
                        String yhkMoney = ylMeMoneyTxZfbMoney.getText().toString().trim();
                        String yhkName = ylMeMoneyTxYhkName.getText().toString().trim();
                        bundleMap = new HashMap();
                        bundleMap.put("userid", userid);
                        bundleMap.put("type", "2");
                        bundleMap.put("account", bankaccount);
                        bundleMap.put("name", yhkName);
                        bundleMap.put("bank", bankname);
                        bundleMap.put("money", yhkMoney);
                        mSetPwd.hide();
                    } else {
                        //支付宝
                        String zfbMoney = ylMeMoneyTxZfbMoney.getText().toString().trim();
                        String zfbAccount = ylMeMoneyTxZfbAccount.getText().toString().trim();
                        String zfbName = ylMeMoneyTxZfbName.getText().toString().trim();
                        bundleMap = new HashMap();
                        bundleMap.put("userid", userid);
                        bundleMap.put("type", "1");
                        bundleMap.put("account", zfbAccount);
                        bundleMap.put("name", zfbName);
                        bundleMap.put("money", zfbMoney);
                        mSetPwd.hide();
                    }
                    LogUtil.i("mData+++++加载++++++");
                    // The outcome arrives through loadingSuccessForData or doTiXinFail.
                    mPresenter.getTXData(bundleMap);
                } else {
                    // A wrong entry does not hide the dialog here.
                    ToastUtils.showShort("密码不正确");
                }
            }
        });
    }

    @Override
    public void loadingSuccessForData(CommonBean mData) {
        Bundle bundle;
        // Builds a summary Bundle for MeMoneyTixinDetailActivity whose keys depend on the mode,
        // marked "2" or "1". The screen then finishes, so going back does not return to the filled
        // form.
        if (ylMeMoneyTxYhkCb.isChecked()) {
            //银行卡
            String yhkMoney = ylMeMoneyTxZfbMoney.getText().toString().trim();
            bundle = new Bundle();
            bundle.putString("type", "2");
            bundle.putString("yhkMoney", yhkMoney);
            bundle.putString("bankname", bankname);
            bundle.putString("bankaccount", bankaccount);
            mSetPwd.hide();
        } else {
            //支付宝
            String zfbMoney = ylMeMoneyTxZfbMoney.getText().toString().trim();
            String zfbAccount = ylMeMoneyTxZfbAccount.getText().toString().trim();
            bundle = new Bundle();
            bundle.putString("type", "1");
            bundle.putString("zfbAccount", zfbAccount);
            bundle.putString("zfbMoney", zfbMoney);
            mSetPwd.hide();
        }
        LogUtil.i("mData+++++成功++++++");
        goToActivity(MeMoneyTixinDetailActivity.class, bundle);
        finish();
    }

    @Override
    public void doTiXinFail(String msg) {
        // On failure, only the presenter's message is shown; the form keeps its values for another
        // try.
        LogUtil.i("mData+++++失败++++++");
        ToastUtils.showShort(msg);
    }
}
