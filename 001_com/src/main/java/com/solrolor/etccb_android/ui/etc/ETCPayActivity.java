/*
 * Runs the top-up screen for one card. It shows the card number and loadable balance, lets the
 * user pick an amount and a payment channel, creates an order on the server, and passes the
 * returned payment data to the Alipay or WeChat SDK. A pay tap first passes the phone-state
 * permission check. It then goes to toPay, placeOrder, the order response in OnHttpTaskComplete,
 * fetchWechatpayPrepayid, and wechatPay or aliPay, whose response launches the SDK. Alipay's
 * outcome returns through mHandler and WeChat's through payResult; on success each sets
 * isChargeSuccess and re-queries the balance, and that balance response opens the success screen.
 * The state these steps share is jdCardbean, the amount in fee or et_fee, payWay and the two card
 * flags.
 */
package com.solrolor.etccb_android.ui.etc;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.example.utilslib.SPUtils;
import com.solrolor.etccb_android.BaseETCActivity;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.WebViewActivity;
import com.solrolor.etccb_android.bean.AccountQueryBean;
import com.solrolor.etccb_android.bean.AliPayBean;
import com.solrolor.etccb_android.bean.CardBean;
import com.solrolor.etccb_android.bean.PayOrderBean;
import com.solrolor.etccb_android.bean.WechatPrepayidBean;
import com.solrolor.etccb_android.common.GlobalData;
import com.solrolor.etccb_android.utils.DialogHelper;
import com.solrolor.etccb_android.utils.load.TopUpUtil;
import com.solrolor.etccb_android.webservice.OrderWS;
import com.solrolor.etccb_android.webservice.PayWS;
import com.solrolor.etccb_android.webservice.QuancunWS;
import com.solrolor.etccb_android.widget.ComfirmDialog;
import com.solrolor.etccb_android.widget.ETCWarmPromptDialog;

import java.util.HashMap;
import java.util.Map;

public class ETCPayActivity extends BaseETCActivity {

    private static String TAG = ETCPayActivity.class.getSimpleName();

    /**
     * Message what value for results posted to mHandler from the Alipay worker thread; mHandler
     * acts only on messages carrying this value.
     */
    private static final int RQF_PAY = 1;

    /**
     * Request code for the runtime permission request and for the return from the app settings
     * screen, so onRequestPermissionsResult and onActivityResult both branch on it.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * The one permission checked before paying. aliPay and wechatPay also return early without it,
     * because below Android Q they read the device ID from TelephonyManager.
     */
    private String[] permissions = {Manifest.permission.READ_PHONE_STATE};
    /**
     * payWay holds this value until the user picks a channel, and toPay rejects it with a toast.
     * The three codes below are sent to the server as paytype in placeOrder.
     */
    private static final int PAY_WAY_UNCHECK = -1;
    private static final int PAY_WAY_WECHAT = 10101;
    private static final int PAY_WAY_ALIPAY = 10102;
    private static final int PAY_WAY_UNION = 10103;

    private LinearLayout ll_back;
    private TextView tv_select_card, tv_cardno, tv_balance;
    private ToggleButton tg_100, tg_200, tg_500, tg_1000, tg_2000, tg_3000;
    private EditText et_fee;
    private CheckBox cb_gree;
    private LinearLayout ll_pay;
    private TextView tv_pay_type;
    private TextView tv_bang_tips;
    private Button btn_etc_pay;

    /**
     * Request code for the card picker opened from tv_select_card; the picked card returns in
     * onActivityResult under the extra "cardinfo".
     */
    private final int REQUEST_SWITCH_CARD = 10010;
    private final int RESULT_SWITCH_CARD = REQUEST_SWITCH_CARD + 1;

    /**
     * Preset amount from the toggle buttons, used only when et_fee is empty. Because it is a
     * float, placeOrder turns it into text such as "100.0".
     */
    private float fee = 100;
    /**
     * Changed only by the options of the pay-type dialog built in initDialog.
     */
    private int payWay = PAY_WAY_UNCHECK;
    private Dialog payTypeDialog;
    /**
     * Card being topped up, read from the launching intent's extras or replaced by the card
     * picker. The balance query and placeOrder dereference it, so the screen expects that extra to
     * be present.
     */
    private CardBean jdCardbean;
    /**
     * Amount string actually sent with the order, kept so the success screen can show it after the
     * balance refresh.
     */
    private String chargeMoney;
    /**
     * While true, onResume skips the balance query and checking the agreement box does not enable
     * the pay button.
     */
    private boolean isDebitCard = false; //记账卡标志
    /**
     * Set when a payment reports success and cleared by the next balance response, which then
     * opens the success screen.
     */
    private boolean isChargeSuccess = false; //充值成功标志位

    private Context context;

    /**
     * Order matters here. initView reads the card and may already show the type "23" dialog, and
     * initListener needs those views. initDialog must build payTypeDialog before ll_pay can show
     * it. setData then fills the card labels, and the balance query comes later from onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_etc_pay);

        context = this;

        initView();

        initListener();

        initDialog();

        showDialog();

        setData();
    }

    /**
     * Shows the NFC or Bluetooth-box notice each time the screen opens. Cancelling it closes the
     * screen, and the confirm callback is empty, so confirming keeps the user here.
     */
    private void showDialog() {
        ETCWarmPromptDialog dialog = new ETCWarmPromptDialog(this, R.style.default_dialog);
        dialog.setContext(Html.fromHtml("储值卡充值完成后，需将金额写入卡中，圈存写卡需要您的手机具备<font color='#00C525'>NFC</font>功能或者您具有<font color='#00C525'>蓝牙盒子</font><br><br>请确认您的手机是否拥有<font color='#00C525'>NFC</font>功能或您有<font color='#00C525'>蓝牙盒子</font>, 或到<font color='#00C525'>服务网点</font>进行圈存写卡"));
        dialog.setOnConfirmListener(new ETCWarmPromptDialog.OnConfirmListener() {
            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onConfirm() {

            }
        });
        dialog.show();
    }

    /**
     * Binds the views, limits et_fee to decimal numbers, and reads the card passed in by the
     * caller.
     */
    private void initView() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_select_card = (TextView) findViewById(R.id.tv_select_card);
        tv_cardno = (TextView) findViewById(R.id.tv_cardno);
        tv_balance = (TextView) findViewById(R.id.tv_balance);
        tg_100 = (ToggleButton) findViewById(R.id.tg_100);
        tg_200 = (ToggleButton) findViewById(R.id.tg_200);
        tg_500 = (ToggleButton) findViewById(R.id.tg_500);
        tg_1000 = (ToggleButton) findViewById(R.id.tg_1000);
        tg_2000 = (ToggleButton) findViewById(R.id.tg_2000);
        tg_3000 = (ToggleButton) findViewById(R.id.tg_3000);
        et_fee = (EditText) findViewById(R.id.et_fee);
        et_fee.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        ll_pay = (LinearLayout) findViewById(R.id.ll_pay_type);
        cb_gree = (CheckBox) findViewById(R.id.cb_gree);
        tv_pay_type = (TextView) findViewById(R.id.tv_pay_type);
        tv_bang_tips = (TextView) findViewById(R.id.tv_bang_tips);
        btn_etc_pay = (Button) findViewById(R.id.btn_etc_pay);
        // Starts disabled; it is enabled only by the cb_gree listener or by a balance response
        // with status "3" while the box is checked.
        btn_etc_pay.setEnabled(false);

        Bundle data = getIntent().getExtras();
        if (data != null) {
            jdCardbean = (CardBean) data.getSerializable("jdCardbean");
            // Type "23" is the card kind the code treats as not payable online. It sets
            // isDebitCard and shows a dialog whose two buttons both close the screen.
            if ("23".equals(jdCardbean.getCardtype())) {
                isDebitCard = true; //记账卡不需圈存
                DialogHelper.showComfirmDialog(context, "", "确定", "记账卡无需在线充值！", new ComfirmDialog.DialogOnclick() {
                    @Override
                    public void PerDialogclick(ComfirmDialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                }, new ComfirmDialog.DialogOnclick() {
                    @Override
                    public void PerDialogclick(ComfirmDialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                });
            }
        }
    }

    /**
     * Re-queries the card on every resume, including returns from the card picker, the settings
     * screen and a payment app, so balance and status are refreshed after each of them.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isDebitCard) {
            getCardBalance();
        }
    }

    /**
     * The result arrives in OnHttpTaskComplete under the tag QuancunWS.canstorement, and that
     * branch also dismisses the loading indicator.
     */
    private void getCardBalance() {
        showLoading();
        doRequest(QuancunWS.canstorement, QuancunWS.canstorementParams(getUserId_2(), jdCardbean.getCardid()), QuancunWS.canstorement, AccountQueryBean.class);
    }

    private void initListener() {
        tg_100.setOnCheckedChangeListener(checkListener);
        tg_200.setOnCheckedChangeListener(checkListener);
        tg_500.setOnCheckedChangeListener(checkListener);
        tg_1000.setOnCheckedChangeListener(checkListener);
        tg_2000.setOnCheckedChangeListener(checkListener);
        tg_3000.setOnCheckedChangeListener(checkListener);

        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_etc_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below Android M, permissions are granted at install, so the check runs only from
                // M up. Without READ_PHONE_STATE the user first sees an explanation dialog instead
                // of paying.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(ETCPayActivity.this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                        showDialogTipUserRequestPermission();
                    } else {
                        toPay();
                    }
                } else {
                    toPay();
                }
            }
        });

        cb_gree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the agreement enables paying only for cards that are not type "23";
                // unchecking always disables it. A later balance response can enable the button
                // again if the box is still checked.
                if (isChecked) {
                    if (!isDebitCard) {
                        btn_etc_pay.setBackgroundResource(R.drawable.btn_green_selector);
                        btn_etc_pay.setEnabled(true);
                    }
                } else {
                    btn_etc_pay.setBackgroundResource(R.drawable.bg_roundretangle_lightgray_shape);
                    btn_etc_pay.setEnabled(false);
                }
            }
        });

        tv_bang_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle0 = new Bundle();
                bundle0.putString("url", "http://etc-agreement.example/JTAPIServer/assets/JLETCAgreement.html");
                bundle0.putString("title", "吉通卡充值绑卡协议");
                openActivity(WebViewActivity.class, bundle0);
            }
        });

        ll_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // payTypeDialog already exists here, because onCreate runs initDialog before any
                // click can arrive.
                payTypeDialog.show();
            }
        });

        tv_select_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ETCPayActivity.this, ETCAddCardListActivity.class);
                // The picker's answer is handled in onActivityResult under REQUEST_SWITCH_CARD.
                startActivityForResult(intent, REQUEST_SWITCH_CARD);
            }
        });
    }

    /**
     * WeChat and Alipay start with the same placeOrder call, and fetchWechatpayPrepayid picks the
     * channel again once the order number exists. Union pay and no choice stop here with a toast.
     */
    private void toPay() {
        switch (payWay) {
            case PAY_WAY_UNCHECK:
                showToast("请选择支付方式！");
                break;
            case PAY_WAY_WECHAT:
                placeOrder();
                break;
            case PAY_WAY_ALIPAY:
                placeOrder();
                break;
            case PAY_WAY_UNION:
                showToast("支付方式暂未开通！");
                break;
        }
    }

    /**
     * Only type "22" cards show the assignable amount stored on the card object, run through
     * TopUpUtil.divideHundred. Any other type, or an empty amount, clears the label. The balance
     * response later overwrites it with fresh data.
     */
    private void setData() {
        if (jdCardbean != null) {
            String cardnumber = jdCardbean.getCardno();
            tv_cardno.setText(cardnumber);
            if (!TextUtils.isEmpty(jdCardbean.getCardtype()) && "22".equals(jdCardbean.getCardtype())) {
                if (!TextUtils.isEmpty(jdCardbean.getAssgin_amount())) {
                    tv_balance.setText("可圈存余额: ￥" + TopUpUtil.divideHundred(jdCardbean.getAssgin_amount()));
                } else {
                    tv_balance.setText("");
                }
            } else {
                tv_balance.setText("");
            }
        }
    }

    /**
     * Explains the READ_PHONE_STATE request. It is not cancelable, so the user must either request
     * the permission or leave the screen.
     */
    private void showDialogTipUserRequestPermission() {
        new AlertDialog.Builder(this)
                .setTitle("存储权限不可用")
                .setMessage("微信或支付宝需要获取您的手机信息，为你存储个人信息；\n否则，您将无法正常使用微信或支付宝")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startRequestPermission();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setCancelable(false)
                .show();

    }

    private void startRequestPermission() {
        // The answer arrives in onRequestPermissionsResult with REQUEST_EXTERNAL_STORAGE.
        ActivityCompat.requestPermissions(ETCPayActivity.this, permissions, REQUEST_EXTERNAL_STORAGE);
    }

    /**
     * If granted, payment continues with toPay. If denied while
     * shouldShowRequestPermissionRationale is false (the system no longer offers the prompt), the
     * user is sent toward app settings. If denied while a rationale is still allowed, the screen
     * closes. An empty grantResults does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_EXTERNAL_STORAGE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && grantResults.length > 0) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    if (!shouldShowRequestPermissionRationale(permissions[0])) {
                        showDialogTipUserGoToAppSettting();
                    } else {
                        finish();
                    }
                } else {
                    toPay();
                }
            }
        }
    }

    /**
     * Kept so onActivityResult can dismiss the settings prompt once the permission has been
     * granted.
     */
    private AlertDialog dialog;

    // 提示用户去应用设置界面手动开启权限
    private void showDialogTipUserGoToAppSettting() {
        dialog = new AlertDialog.Builder(this)
                .setTitle("存储权限不可用")
                .setMessage("请在-应用设置-权限-中，允许微信或支付宝使用存储权限来保存用户数据")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToAppSetting();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setCancelable(false)
                .show();

    }

    // 跳转到当前应用的设置界面
    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Uses REQUEST_EXTERNAL_STORAGE so that returning from settings rechecks the permission in
        // onActivityResult.
        startActivityForResult(intent, REQUEST_EXTERNAL_STORAGE);
    }

    /**
     * Handles two callers: the card picker and the app settings screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SWITCH_CARD) {
            if (data != null) {
                CardBean etccards = (CardBean) data.getSerializableExtra("cardinfo");
                if (etccards != null) {
                    jdCardbean = etccards;
                    // Switching to a "23" card sets the flag and disables the pay button. The "no
                    // online top-up" dialog from initView is not shown here.
                    if ("23".equals(jdCardbean.getCardtype())) {
                        isDebitCard = true; //记账卡标志
                        btn_etc_pay.setBackgroundResource(R.drawable.bg_roundretangle_lightgray_shape);
                        btn_etc_pay.setEnabled(false);
                    } else {
                        isDebitCard = false;
                    }
                    // Refreshes the labels for the new card. Unless it is type "23", the onResume
                    // that follows queries its balance and status.
                    setData();
                }
            }
        } else if (requestCode == REQUEST_EXTERNAL_STORAGE) {
            // If the permission is still denied after settings, the same prompt is shown again, so
            // this repeats until the user grants or cancels. If granted, the prompt is dismissed
            // and payment continues.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                    showDialogTipUserGoToAppSettting();
                } else {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    toPay();
                }
            }
        }
    }

    /**
     * Creates the server order. Its response carries the order number that fetchWechatpayPrepayid
     * needs for the second request.
     */
    private void placeOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("userid", getUserId_2());
        params.put("orderfrom", "10203");
        params.put("cardno", jdCardbean.getCardid()); //卡编号(非卡号carno)
        // A typed amount takes priority over the toggle preset and is sent as typed. For example,
        // an empty field with 500 selected sends "500.0", while a typed "88.5" sends "88.5".
        chargeMoney = et_fee.getText().toString().trim().isEmpty() ? fee + "" : et_fee.getText().toString().trim();
        params.put("money", chargeMoney);
        params.put("plate", jdCardbean.getCarno());
        // payWay's code, 10101 or 10102 on this path, tells the server which channel to use.
        params.put("paytype", payWay + "");
        showLoading();
        doAllUrlRequest(OrderWS.placeOrder(), params, OrderWS.placeOrder(), PayOrderBean.class);
    }

    /**
     * Every request from this screen ends here, told apart by its tag. The loading indicator stays
     * up across the order and payment-data steps and is dismissed on each failure branch or after
     * the SDK hand-off.
     */
    @Override
    public <T> void OnHttpTaskComplete(T response, String requestTag) {
        super.OnHttpTaskComplete(response, requestTag);
        if (OrderWS.placeOrder().equals(requestTag)) {
            Log.v(TAG, "返回结果: " + response.toString());
            PayOrderBean payOrderBean = (PayOrderBean) response;
            if (payOrderBean.getStatus().equalsIgnoreCase("ok")) {
                // Only the order number from the first data element is used; it starts the
                // channel-specific request while loading stays shown.
                PayOrderBean.OrderInfo orderinfo = (PayOrderBean.OrderInfo) payOrderBean.getData().get(0);
                String payno = orderinfo.getOrderno();
                fetchWechatpayPrepayid(payno);
            } else {
                dismissLoading();
                showToast(payOrderBean.getMsg());
            }
        } else if (QuancunWS.canstorement.equals(requestTag)) {
            dismissLoading();
            AccountQueryBean queryBean = (AccountQueryBean) response;
            if ("OK".equalsIgnoreCase(queryBean.getStatus())) {
                String cardNo = queryBean.getData().getCardno();
                String cardStatus = queryBean.getData().getCardstatus();
                String balance = queryBean.getData().getBalance();
                String assgin_amount = queryBean.getData().getAssgin_amount();

                // Writes the fresh values back into jdCardbean so setData and later screens see
                // them.
                jdCardbean.setCardstatus(cardStatus);
                jdCardbean.setBalance(balance);
                jdCardbean.setAssgin_amount(assgin_amount);
                tv_balance.setText("可圈存余额: ￥" + TopUpUtil.divideHundred(assgin_amount));
                // Only status "3" allows online top-up. Every other status is mapped to a label,
                // with "异常" for codes not listed, and the dialog's two buttons both close the
                // screen.
                if (!"3".equals(cardStatus)) {
                    String cardStatusTip = "异常";
                    if ("0".equals(cardStatus)) {
                        cardStatusTip = "入库";
                    } else if ("1".equals(cardStatus)) {
                        cardStatusTip = "出库";
                    } else if ("2".equals(cardStatus)) {
                        cardStatusTip = "在途";
                    } else if ("4".equals(cardStatus)) {
                        cardStatusTip = "禁用";
                    } else if ("5".equals(cardStatus)) {
                        cardStatusTip = "回收";
                    } else if ("6".equals(cardStatus)) {
                        cardStatusTip = "注销";
                    } else if ("7".equals(cardStatus)) {
                        cardStatusTip = "报废";
                    } else if ("8".equals(cardStatus)) {
                        cardStatusTip = "疑似损坏";
                    } else if ("9".equals(cardStatus)) {
                        cardStatusTip = "非法";
                    } else if ("10".equals(cardStatus)) {
                        cardStatusTip = "损坏";
                    } else if ("11".equals(cardStatus)) {
                        cardStatusTip = "挂失";
                    } else if ("12".equals(cardStatus)) {
                        cardStatusTip = "挂起";
                    } else if ("20".equals(cardStatus)) {
                        cardStatusTip = "领用";
                    } else if ("31".equals(cardStatus)) {
                        cardStatusTip = "非正常出库";
                    } else if ("32".equals(cardStatus)) {
                        cardStatusTip = "非正常在途";
                    }
                    DialogHelper.showComfirmDialog(context, "取消", "确定", "您的卡片状态为" + cardStatusTip + "，无法进行在线充值", new ComfirmDialog.DialogOnclick() {
                        @Override
                        public void PerDialogclick(ComfirmDialog dialog) {
                            dialog.dismiss();
                            finish();
                        }
                    }, new ComfirmDialog.DialogOnclick() {
                        @Override
                        public void PerDialogclick(ComfirmDialog dialog) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                } else {
                    // A good status enables paying again only if the agreement box is already
                    // checked.
                    if (cb_gree.isChecked()) {
                        btn_etc_pay.setEnabled(true);
                    }
                }
                // After a reported payment success, this refresh opens the success screen with the
                // new assignable amount and the chargeMoney sent with the order, then closes this
                // screen. The flag is cleared first so a later refresh cannot redirect a second
                // time.
                if (isChargeSuccess) {
                    isChargeSuccess = false;
                    Bundle bundle = new Bundle();
                    // cardNo carries getCarno, the same value sent as plate in placeOrder.
                    bundle.putString("cardNo", jdCardbean.getCarno());
                    bundle.putString("cardMoney", TopUpUtil.divideHundred(assgin_amount));
                    bundle.putString("chargeMoney", chargeMoney);
                    openActivity(ETCPaySuccessActivity.class, bundle);
                    finish();
                }
            }
        } else if (PayWS.aliAppPay().equals(requestTag)) {
            AliPayBean aliPayBean = (AliPayBean) response;
            Log.v(TAG, "返回结果: " + aliPayBean.toString());
            if ("OK".equalsIgnoreCase(aliPayBean.getStatus())) {
                try {
                    final String orderInfo = aliPayBean.getData().getOrderString();   // 订单信息

                    // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread
                    // and posts its raw result string to mHandler for handling on the main thread.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(ETCPayActivity.this);
                            String result = alipay.pay(orderInfo, true);

                            Message msg = new Message();
                            msg.what = RQF_PAY;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    // 在子线程中调用支付
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();

                    // Loading is dismissed as soon as the thread starts, not when the payment
                    // result arrives.
                    dismissLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("支付失败");
                }
            } else {
                dismissLoading();
                try {
                    showToast(aliPayBean.getMsg());
                } catch (Exception e) {
                    showToast("支付失败");
                }
            }
        } else if (PayWS.fetchWechatpayPrepayid().equals(requestTag)) {
            WechatPrepayidBean wechatPrepayidBean = (WechatPrepayidBean) response;
            Log.v(TAG, "返回结果: " + response.toString());
            if (wechatPrepayidBean.getStatus().equalsIgnoreCase("ok")) {
                // 微信支付
                IWXAPI api = WXAPIFactory.createWXAPI(ETCPayActivity.this, null);
                api.registerApp(getResources().getString(R.string.weixin_appid));

                PayReq request = new PayReq();
                request.appId = wechatPrepayidBean.getData().getAppid();
                request.partnerId = wechatPrepayidBean.getData().getPartnerid();
                request.prepayId = wechatPrepayidBean.getData().getPrepayid();
                request.packageValue = "Sign=WXPay";
                request.nonceStr = wechatPrepayidBean.getData().getNoncestr();
                request.timeStamp = wechatPrepayidBean.getData().getTimestamp();
                request.sign = wechatPrepayidBean.getData().getSign();
                api.sendReq(request);
                dismissLoading();
            } else {
                dismissLoading();
                showToast(wechatPrepayidBean.getMsg());
            }
        }
    }

    @Override
    public void OnHttpFailure(String errCode, String errMsg) {
        super.OnHttpFailure(errCode, errMsg);
        dismissLoading();
    }

    @Override
    public void OnHttpNetWork(String what) {
        super.OnHttpNetWork(what);
        dismissLoading();
    }

    /**
     * Dispatches on payWay to wechatPay or aliPay. Each sends the order number to the server to
     * get channel-specific payment data.
     */
    private void fetchWechatpayPrepayid(String payno) {
        showLoading();
        switch (payWay) {
            case PAY_WAY_UNCHECK:
                showToast("请选择支付方式！");
                break;
            case PAY_WAY_WECHAT:
                wechatPay(payno);
                break;
            case PAY_WAY_ALIPAY:
                aliPay(payno);
                break;
            case PAY_WAY_UNION:
                showToast("支付方式暂未开通！");
                break;
        }
    }

    /**
     * Sends the order number, package name and a device ID to the payment server. From Android Q
     * the ID is the value stored in SPUtils under GlobalData.sp_imei; below Q it comes from
     * TelephonyManager.getDeviceId. The response, tagged PayWS.aliAppPay, carries the order string
     * for PayTask.
     */
    private void aliPay(String payno) {
        // Returns silently without the permission, because getDeviceId needs it below Q.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? (String) SPUtils.get(this, GlobalData.sp_imei, "") : tm.getDeviceId();
        String appcode = getPackageName();

        Map<String, String> params1 = new HashMap<String, String>();
        params1.put("appid", "");
        params1.put("systemcode", "JiLinETC");
        params1.put("payno", payno);
        params1.put("appcode", appcode);
        params1.put("sdkversion", "1.0");
        params1.put("appuuid", imei);
        doAllUrlRequest(PayWS.aliAppPay(), params1, PayWS.aliAppPay(), AliPayBean.class);
    }

    /**
     * Follows the same device-ID rule as aliPay but with a fixed package string. The response
     * carries the fields copied into the WeChat PayReq.
     */
    public void wechatPay(String payno) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? (String) SPUtils.get(this, GlobalData.sp_imei, "") : tm.getDeviceId();

        Map<String, String> params = new HashMap<String, String>();
        params.put("payno", payno);
        params.put("appuuid", imei);
        params.put("appcode", "com.solrolor.etccb_android"); //包名
        params.put("sdkversion", "1.0");
        params.put("systemcode", "JiLinETC");

        doAllUrlRequest(PayWS.fetchWechatpayPrepayid(), params, PayWS.fetchWechatpayPrepayid(), WechatPrepayidBean.class);
    }

    /**
     * Receives codes from the base class: 1 is success, 2 cancelled and 3 failed, as the toasts
     * show. Success takes the same path as Alipay's, setting isChargeSuccess and re-querying the
     * balance so the success screen opens from the balance response.
     */
    @Override
    public void payResult(int resultCode) {
        super.payResult(resultCode);

        switch (resultCode) {
            case 1:
                showToast("支付成功");
                isChargeSuccess = true;
                getCardBalance();
                break;
            case 2:
                showToast("支付取消");
                break;
            case 3:
                showToast("支付失败");
                break;
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so messages posted from the
     * Alipay thread are handled there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Splits the result on semicolons and tests only the first part. A part containing
            // "9000" counts as success, "6001" as cancelled, and anything else as failure; for
            // example, a first part "resultStatus={6001}" shows the cancel toast.
            String[] res = msg.obj.toString().split(";");
            if (msg.what == RQF_PAY) {
                if (res != null && res.length != 0) {
                    String statusCode = res[0];
                    if (statusCode.contains("9000")) {
                        Toast.makeText(ETCPayActivity.this, "支付成功", Toast.LENGTH_LONG).show();
                        isChargeSuccess = true;
                        getCardBalance();
                    } else if (statusCode.contains("6001")) {
                        Toast.makeText(ETCPayActivity.this, "取消支付", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ETCPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ETCPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Builds the pay-type chooser once, as a full-width dialog at the bottom with zero decor
     * padding. Each option sets the label and payWay, while cancel keeps the previous choice.
     */
    private void initDialog() {
        payTypeDialog = new Dialog(context, R.style.motorway_dialog);

        View dialogView = View.inflate(context, R.layout.dialog_pay_select, null);
        Window window = payTypeDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        payTypeDialog.setContentView(dialogView);

        LinearLayout ll_pay_alipay = (LinearLayout) dialogView.findViewById(R.id.ll_pay_alipay);
        LinearLayout ll_pay_wechat = (LinearLayout) dialogView.findViewById(R.id.ll_pay_wechat);
        LinearLayout ll_pay_union = (LinearLayout) dialogView.findViewById(R.id.ll_pay_union);
        TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);

        ll_pay_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_pay_type.setText("支付宝支付");
                payWay = PAY_WAY_ALIPAY;
                payTypeDialog.dismiss();
            }
        });

        ll_pay_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_pay_type.setText("微信支付");
                payWay = PAY_WAY_WECHAT;
                payTypeDialog.dismiss();
            }
        });

        ll_pay_union.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_pay_type.setText("银联支付");
                payWay = PAY_WAY_UNION;
                payTypeDialog.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payTypeDialog.dismiss();
            }
        });
    }

    /**
     * Maps the checked toggle's ID to its preset amount, clears any typed amount so the preset is
     * used, and passes the button to selectPrice. Unchecking events are ignored.
     */
    private CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compound, boolean b) {
            if (b) {
                if (compound.getId() == R.id.tg_100) {
                    fee = 100;
                } else if (compound.getId() == R.id.tg_200) {
                    fee = 200;
                } else if (compound.getId() == R.id.tg_500) {
                    fee = 500;
                } else if (compound.getId() == R.id.tg_1000) {
                    fee = 1000;
                } else if (compound.getId() == R.id.tg_2000) {
                    fee = 2000;
                } else if (compound.getId() == R.id.tg_3000) {
                    fee = 3000;
                }
                et_fee.setText("");
                selectPrice(compound);
            }
        }
    };

    /**
     * Makes the toggles act as one radio group. All are unchecked and enabled, then the chosen one
     * is checked and disabled, so tapping it again cannot leave no amount selected. Unchecking the
     * other buttons calls checkListener again with false, which does nothing.
     */
    private void selectPrice(View v) {
        tg_100.setChecked(false);
        tg_200.setChecked(false);
        tg_500.setChecked(false);
        tg_1000.setChecked(false);
        tg_2000.setChecked(false);
        tg_3000.setChecked(false);

        tg_100.setEnabled(true);
        tg_200.setEnabled(true);
        tg_500.setEnabled(true);
        tg_1000.setEnabled(true);
        tg_2000.setEnabled(true);
        tg_3000.setEnabled(true);
        // With a null view, every selection is simply cleared.
        if (v != null) {
            ToggleButton btn = (ToggleButton) v;
            btn.setEnabled(false);
            btn.setChecked(true);
        }
    }
}
