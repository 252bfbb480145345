/*
 * Runs the online top-up of an ETC card: it shows the card given in the arguments, takes a preset
 * or typed amount and a payment channel, confirms in a dialog, places an order, then hands the
 * order number to the chosen payment SDK. Replies come back by three routes: server replies reach
 * OnHttpTaskComplete, the Alipay worker thread posts to mHandler, and the pay_success, pay_error
 * and pay_cancel broadcasts reach payResult. After an Alipay or broadcast success, ordertype "1"
 * re-queries the card balance and ordertype "2" reports straight to OnChargeStatusListener. The
 * callbacks share payWay, fee, chargeMoney, cardType and isChargeSuccess. onCreateView must build
 * the views before setData runs, and the receiver registered there is released in onDestroyView.
 */
package com.solrolor.etccb_android.ui.etc;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.alipay.sdk.app.PayTask;
import com.example.utilslib.SPUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;
import com.unionpay.uppay.PayActivity;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.WebViewActivity;
import com.solrolor.etccb_android.bean.AliPayBean;
import com.solrolor.etccb_android.bean.PayOrderBean;
import com.solrolor.etccb_android.bean.StoreAccountQueryResBean;
import com.solrolor.etccb_android.bean.WechatPrepayidBean;
import com.solrolor.etccb_android.common.CharsetUtils;
import com.solrolor.etccb_android.common.ETCChargeConfirmialog;
import com.solrolor.etccb_android.common.GlobalData;
import com.solrolor.etccb_android.common.ToastUtil;
import com.solrolor.etccb_android.utils.DialogHelper;
import com.solrolor.etccb_android.utils.LogUtils;
import com.solrolor.etccb_android.utils.load.TopUpUtil;
import com.solrolor.etccb_android.webservice.OrderWS;
import com.solrolor.etccb_android.webservice.PayWS;
import com.solrolor.etccb_android.webservice.QuancunWS;
import com.solrolor.etccb_android.widget.ComfirmDialog;
import com.solrolor.etccb_android.widget.ETCWarmPromptDialog;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 在线充值
 *
 * @Description: 在线充值
 */
public class ETCChargeFragment extends BaseETCNewFragment {
    /**
     * Tag for the reply log in OnHttpTaskComplete.
     */
    private static String TAG = "ETCChargeActivity";

    private View view;

    /**
     * Preset amount in whole yuan from the checked toggle. It is used whenever et_fee is empty,
     * e.g. tg_500 checked and nothing typed gives the price "500".
     */
    private long fee = 100;

    /**
     * Pattern "0.00" for the total label and for the zero-amount test in startRecharge, e.g. 0.004
     * formats to "0.00" and is refused.
     */
    private DecimalFormat format;
    private Context context;

    /**
     * Card number from the arguments or setCardInfo. setData cuts the first four and last four
     * characters and reads positions 4–5 as cardType, so a non-empty value needs at least six
     * characters. placeOrder sends it with the prefix "2201".
     */
    private String cardno = "";
    /**
     * Card balance as a string. It is shown and put in the confirm dialog only after
     * TopUpUtil.divideHundred.
     */
    private String cardMoney = "";
    /**
     * One of the PAY_WAY_ constants. The radio buttons, the pay-type dialog and initView's WeChat
     * default set it. The confirm dialog, toPay and payUnion read it, and placeOrder sends it as
     * paytype.
     */
    private int payWay = PAY_WAY_UNCHECK;

    /**
     * Order number from the first entry of a successful placeOrder reply, passed on to toPay.
     */
    private String orderNo = "";
    /**
     * Amount as text. startRecharge sets it after its checks and placeOrder sets it again. It goes
     * to chargeSuccess and getChargeMoney.
     */
    private String chargeMoney = "";
    private CheckBox cb_gree;

    private TextView tvCardNo, tvCarNo, tvUserName, tvPhone, tvCardType;
    private TextView tvBleDevice, tvMyDevice;
    private LinearLayout llCardInfo;
    private LinearLayout llBleDevice;
    /**
     * Chooses the pay button caption when a balance reply passes the status check: "1" gives 充值,
     * "2" or "3" give 续费.
     */
    private String dotype = "";
    /**
     * Bottom dialog of payment channels, built in initDialog and opened from ll_pay_type.
     */
    private Dialog payTypeDialog;
    private LinearLayout ll_pay_type;
    private TextView tv_pay_type;
    private SharedPreferences loginSp;

    //支付方式
    private LinearLayout ll_pay_ltb;
    private TextView tv_pay_ltb;

    /**
     * First check in startRecharge. setIsCanPay sets it, a failed balance reply clears it, and a
     * "0000" balance reply sets it again.
     */
    private boolean isCanCharge = true;
    /**
     * Two characters cut from cardno in setData. "23" is shown as 记账卡 and startRecharge refuses to
     * recharge it.
     */
    private String cardType = "";
    private String license = "";
    private String userName = "";
    private String phone = "";
    /**
     * Card net serial from setCardInfo(String), sent with the balance query.
     */
    private String onlinenetsn = "";
    private String deviceName = "";


    /**
     * Read from SPUtils in initView. On Android 10 and later it is sent as appuuid in place of
     * TelephonyManager's device id.
     */
    private String deviceuuid = "";   //移动终端的设备标识
    private String ticketid = "";
    /**
     * True once typing has cleared the preset toggles, so afterTextChanged clears them only once
     * until the field is emptied again.
     */
    boolean isSelectButton = false;
    private String useruuid = "";

    private EditText et_fee;
    private TextView tv_bang_tips, tv_totalfee;
    private Button btn_etc_pay;
    private ETCChargeConfirmialog chargeConfirmialog;

    /**
     * "1" or "2" from the arguments, or null if the key is absent. "1" shows the BLE row and
     * re-queries the balance after payment. "2" shows the write-card prompt and reports success at
     * once.
     */
    private String ordertype;
    private RadioButton rbPayWechat, rbPayAli, rbPayUnion, rbPayLtb, rbPayUnionAndroid;
    /**
     * Last preset toggle the user chose. It is restored when et_fee is emptied.
     */
    private ToggleButton tg_100, tg_200, tg_500, tg_1000, tg_2000, tg_3000, selectButton;

    private TextView tv_pay_android;

    /**
     * Codes the broadcast receiver passes to payResult.
     */
    public static final int PAY_SUCCESS = 1;
    public static final int PAY_CANCEL = 2;
    public static final int PAY_ERROR = 3;
    /**
     * UnionPay mode passed to both startPayByJAR and startSEPay.
     */
    private final String mMode = GlobalData.unionPayMode;

    private View vLine;

    /**
     * Sentinel for "no channel chosen". The confirm dialog and toPay answer it with a toast.
     */
    private static final int PAY_WAY_UNCHECK = -1;

    /**
     * The Alipay and WeChat requests send the device id, so READ_PHONE_STATE is asked for before paying, as
     * ETCPayActivity does. The code is also the request code of the app-settings screen.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * permissions[0] is tested in startRecharge, in onActivityResult and in the rationale check.
     */
    private String[] permissions = {Manifest.permission.READ_PHONE_STATE};

    //微信支付
    private static final int PAY_WAY_WECHAT = 10101;
    //支付宝支付
    private static final int PAY_WAY_ALIPAY = 10102;

    //银联 在商户app内跳支付控件
    private static final int PAY_WAY_UNION = 10103;
    /**
     * Its radio button rbPayLtb is hidden by setData, and toPay takes no action for it.
     */
    private static final int PAY_WAY_LTB = 10104;
    //银联 安卓支付 调取TSM 支付
    private static final int PAY_WAY_ANDROID_PAY = 10105;

    /**
     * Receives chargeSuccess. Every call site checks it for null first.
     */
    private OnChargeStatusListener onChargeStatusListener;

    public void setOnChargeStatusListener(
            OnChargeStatusListener onChargeStatusListener) {
        this.onChargeStatusListener = onChargeStatusListener;
    }

    /**
     * Set only by initPayType's onResult. initDialog reads it once, so the Android Pay row in the
     * dialog appears only if that result arrived before initDialog ran.
     */
    private boolean canAndroidPay = false;

    /**
     * The order matters. initView binds views and reads the arguments, initListener needs the
     * toggles and creates the confirm dialog, initDialog builds the channel sheet, and setData
     * fills the bound views from the argument fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = setBaseContentLayout(R.layout.layout_etc_load);

        context = getActivity();

        initView();
        initListener();
        initDialog();
        setData();
        registerReceiver();
        return view;


    }


    /**
     * Asks the UnionPay SDK whether a device-wallet (SE) payment is available and shows or hides
     * the matching radio button from the answer.
     */
    private void initPayType() {
        UPPayAssistEx.getSEPayInfo(getActivity(), new UPQuerySEPayInfoCallback() {
            @Override
            public void onResult(String Name, String SEType, int seAppStatus, Bundle seAppDataBundle) {
                // SEName becomes the pay-type label when chosen in initDialog. seType picks that
                // label and is passed to startSEPay.
                SEName = Name;
                seType = SEType;
                canAndroidPay = true;
                vLine.setVisibility(View.VISIBLE);
                rbPayUnionAndroid.setVisibility(View.VISIBLE);
                rbPayUnionAndroid.setText(Name);
            }

            @Override
            public void onError(String Name, String SEType, String errCode, String errDesc) {
                // On any error code, both the separator and the option are hidden, so
                // PAY_WAY_ANDROID_PAY cannot be picked from the radio button.
                vLine.setVisibility(View.GONE);
                rbPayUnionAndroid.setVisibility(View.GONE);
                switch (errCode) {
                    case "1":
                        String msg1 = Name + "未安装或 TSM 控件版本低";
                        break;
                    case "2":
                        String msg2 = "硬件不支持" + Name;
                        break;
                    case "3":
                        String msg3 = "未开通" + Name;
                        break;
                    case "4":
                        String msg4 = Name + "可用卡数为 0";
                        break;
                    case "5":
                        break;
                }
            }
        });


    }

    /**
     * Shown for ordertype "2". It explains that money paid to a stored-value card must still be
     * written to the card. Cancel finishes the host activity, and confirm leaves the screen open.
     */
    private void showDialog() {
        tripDialog = new ETCWarmPromptDialog(getActivity(), R.style.default_dialog);
        tripDialog.setContext(Html.fromHtml("储值卡支付完成后，需将卡片金额写入卡中。<br><br>" +
                "写卡需要您的手机具有<font color='#FC961D'>NFC</font>功能或者您具有<font color='#FC961D'>蓝牙盒子</font>，也可<font color='#FC961D'>服务网点</font>进行写卡"
        ));
        tripDialog.setOnConfirmListener(new ETCWarmPromptDialog.OnConfirmListener() {
            @Override
            public void onCancel() {
                getActivity().finish();
            }

            @Override
            public void onConfirm() {

            }
        });
        tripDialog.show();

    }

    /**
     * Registered on the Application context and unregistered on the same context in onDestroyView.
     * From API 33, RECEIVER_NOT_EXPORTED limits delivery to the app's own broadcasts. Before that,
     * a sender must hold the custom PAY_RESULT permission.
     */
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("pay_success");
        intentFilter.addAction("pay_error");
        intentFilter.addAction("pay_cancel");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().getApplication().registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().getApplication().registerReceiver(receiver, intentFilter,
                    "com.solrolor.etccb_android.permission.PAY_RESULT", null);
        }
    }

    /**
     * 接受支付结果的广播
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("pay_success")) {
                payResult(PAY_SUCCESS);
            } else if (intent.getAction().equalsIgnoreCase("pay_error")) {
                payResult(PAY_ERROR);
            } else if (intent.getAction().equalsIgnoreCase("pay_cancel")) {
                payResult(PAY_CANCEL);
            }
        }
    };

    /**
     * Copies the card fields into the views. A number such as "1234567890123456" is displayed as
     * "1234 **** **** 3456".
     */
    private void setData() {
        String card = cardno;
        if (!TextUtils.isEmpty(cardno) && cardno.length() > 0) {
            card = cardno.substring(0, 4) + " **** **** " + cardno.substring(cardno.length() - 4);
        }

        tvCardNo.setText(card);
        tvCarNo.setText(license);

        if (!TextUtils.isEmpty(userName))
            tvUserName.setText(userName);
        // The view held in tvPhone shows the card balance, divided by TopUpUtil.divideHundred,
        // with 元 appended.
        if (!TextUtils.isEmpty(cardMoney))
            tvPhone.setText(TopUpUtil.divideHundred(cardMoney) + "元");

        if (!TextUtils.isEmpty(cardno)) {
            // Both card types use the same background. Only the label differs.
            cardType = cardno.substring(4, 6);
            if ("23".equals(cardType)) {
                tvCardType.setText("记账卡");
                llCardInfo.setBackgroundResource(R.mipmap.bg_etc_newcard_top4);
            } else {
                tvCardType.setText("储值卡");
                llCardInfo.setBackgroundResource(R.mipmap.bg_etc_newcard_top4);
            }
        }

        // Reapplies a value that setIsCanPay may have stored before the view existed.
        btn_etc_pay.setClickable(isCanCharge);

        tvBleDevice.setText(deviceName);
        tvMyDevice.setText(Build.MODEL);

        // The LTB channel is never offered from this screen.
        rbPayLtb.setVisibility(View.GONE);
    }

    /**
     * Reads the stored device, ticket and user ids, binds the views, selects the 100 preset and
     * loads the arguments.
     */
    private void initView() {
        deviceuuid = (String) SPUtils.get(getActivity(), GlobalData.sp_imei, "");
        ticketid = (String) SPUtils.get(getActivity(), GlobalData.sp_ticketid, "");
        useruuid = (String) SPUtils.get(getActivity(), GlobalData.sp_useruuid, "");

        format = new DecimalFormat("0.00");

        tvCardNo = view.findViewById(R.id.tvCardNo);
        tvCarNo = view.findViewById(R.id.tvCarNo);
        tvUserName = view.findViewById(R.id.tvVipLev);
        tvPhone = view.findViewById(R.id.etPhone);
        tvCardType = view.findViewById(R.id.tvCardType);
        llCardInfo = view.findViewById(R.id.llCardInfo);
        tvBleDevice = view.findViewById(R.id.tv_ble_device);
        tvMyDevice = view.findViewById(R.id.tv_my_device);
        llBleDevice = view.findViewById(R.id.ll_ble_device);

        tg_100 = view.findViewById(R.id.tg_100);
        tg_200 = view.findViewById(R.id.tg_200);
        tg_500 = view.findViewById(R.id.tg_500);
        tg_1000 = view.findViewById(R.id.tg_1000);
        tg_2000 = view.findViewById(R.id.tg_2000);
        tg_3000 = view.findViewById(R.id.tg_3000);
        selectButton = tg_100;
        et_fee = view.findViewById(R.id.et_fee);
        ll_pay_type = view.findViewById(R.id.ll_pay_type);

        rbPayLtb = view.findViewById(R.id.rbPayLtb);
        rbPayWechat = view.findViewById(R.id.rbPayWechat);
        rbPayAli = view.findViewById(R.id.rbPayAli);
        rbPayUnion = view.findViewById(R.id.rbPayUnion);
        vLine = view.findViewById(R.id.vLine);
        rbPayUnionAndroid = view.findViewById(R.id.rbPayUnionAndroid);
        cb_gree = view.findViewById(R.id.cb_gree);
        tv_bang_tips = view.findViewById(R.id.tv_bang_tips);

        tv_totalfee = view.findViewById(R.id.tv_select_fee);
        // Must come after tv_totalfee is bound, because selectPrice writes the total. It runs
        // before initListener attaches checkListener, so these setChecked calls fire no listener.
        selectPrice(selectButton);
        tv_pay_type = view.findViewById(R.id.tv_pay_type);
        btn_etc_pay = view.findViewById(R.id.btn_etc_pay);
        // WeChat is the default channel, so the pay button works without opening the channel
        // sheet.
        tv_pay_type.setText("微信支付");
        payWay = PAY_WAY_WECHAT;

        Bundle bundle = getArguments();
        if (bundle != null) {
            ordertype = bundle.getString("ordertype", ordertype);
            cardno = bundle.getString("cardNo", "");
            cardMoney = bundle.getString("cardMoney", "");
            license = bundle.getString("license", "");
            deviceName = bundle.getString("deviceName", deviceName);
            userName = bundle.getString("userName", "");
            phone = bundle.getString("phone", "");

            // Any other ordertype leaves the BLE row as laid out and shows no prompt.
            if ("1".equals(ordertype)) {
                llBleDevice.setVisibility(View.VISIBLE);
            } else if ("2".equals(ordertype)) {
                llBleDevice.setVisibility(View.GONE);
                showDialog();
            }
        }
    }

    /**
     * Wires the presets, channel buttons, confirm dialog, amount field, channel sheet and
     * agreement link.
     */
    private void initListener() {
        tg_100.setOnCheckedChangeListener(checkListener);
        tg_200.setOnCheckedChangeListener(checkListener);
        tg_500.setOnCheckedChangeListener(checkListener);
        tg_1000.setOnCheckedChangeListener(checkListener);
        tg_2000.setOnCheckedChangeListener(checkListener);
        tg_3000.setOnCheckedChangeListener(checkListener);


        // Each radio button sets payWay and starts the recharge checks at once, so one tap both
        // chooses the channel and opens the confirm dialog.
        rbPayLtb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payWay = PAY_WAY_LTB;
                startRecharge();
            }
        });

        rbPayWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payWay = PAY_WAY_WECHAT;
                startRecharge();
            }
        });

        rbPayAli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payWay = PAY_WAY_ALIPAY;
                startRecharge();

            }
        });

        rbPayUnion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payWay = PAY_WAY_UNION;

                startRecharge();
            }
        });

        rbPayUnionAndroid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payWay = PAY_WAY_ANDROID_PAY;

                startRecharge();
            }
        });

        // Uses whatever payWay is current: the WeChat default or the last choice made in the
        // channel sheet.
        btn_etc_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRecharge();
            }
        });

        // The confirm dialog is created here, so startRecharge can only run after initListener.
        chargeConfirmialog = new ETCChargeConfirmialog(context, R.style.motorway_dialog);

        chargeConfirmialog.setOnConfirmListener(new ETCChargeConfirmialog.OnConfirmListener() {
            @Override
            public void onConfirm() {

                // WeChat, Alipay and UnionPay all place the same order. The channel matters only
                // later, in toPay.
                switch (payWay) {
                    case PAY_WAY_WECHAT:
                        placeOrder();
                        break;

                    case PAY_WAY_ALIPAY:
                        placeOrder();
                        break;

                    case PAY_WAY_UNION:
                        placeOrder();
                        break;
                    case PAY_WAY_UNCHECK:
                        DialogHelper.showTost(getActivity(), "请选择支付方式！");
                        break;
                }
            }

            @Override
            public void onReset() {

                et_fee.setText("");
            }
        });

        et_fee.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // On the first non-empty text, unchecks every preset once. Text that
            // CharsetUtils.isNumeric rejects shows the preset fee. A leading "." gets a "0" and a
            // leading "-" is dropped, e.g. ".5" becomes "0.5" and shows "¥0.50". An empty field
            // restores selectButton. Because checkListener also empties the field, the empty
            // branch runs after each preset tap and redraws the same selection.
            @Override
            public void afterTextChanged(Editable s) {

                String str = et_fee.getText().toString().trim();
                if (!TextUtils.isEmpty(str)) {
                    if (!isSelectButton) {
                        selectPrice(null);
                        isSelectButton = true;
                    }

                    if (!CharsetUtils.isNumeric(str)) {
                        tv_totalfee.setText("¥" + format.format(fee));
                        return;
                    }

                    if (str.startsWith(".")) {
                        str = "0" + str;
                    }
                    if (str.startsWith("-"))
                        str = str.substring(1);

                    tv_totalfee.setText("¥" + format.format(Double.parseDouble(str)));

                } else {

                    isSelectButton = false;
                    selectPrice(selectButton);
                    tv_totalfee.setText("¥" + format.format(fee));

                }
            }
        });

        cb_gree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
            }
        });

        // Opens the channel sheet. Picking there only sets payWay and the label.
        ll_pay_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payTypeDialog.show();
            }
        });
        // The agreement link opens only when GlobalData.bind_card_trip holds a URL, passed with
        // its title to WebViewActivity.
        tv_bang_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(GlobalData.bind_card_trip)) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "吉通卡充值协议");
                    bundle.putString("url", GlobalData.bind_card_trip);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Checks run in order: the card may charge, the card is not type "23", the amount is resolved
     * and is not zero, and READ_PHONE_STATE is held. Only then is the confirm dialog filled and
     * shown.
     */
    private void startRecharge() {
        if (!isCanCharge) {
            DialogHelper.showTost(getActivity(), "该卡暂不支持充值");
            return;
        }

        //记账卡不支持续费
        if (!TextUtils.isEmpty(cardType)) {
            if ("23".equals(cardType)) {
                DialogHelper.showTost(getActivity(), "该卡暂不支持续费");
                return;
            }
        }

        // The amount is resolved as follows: empty text uses the preset, e.g. fee 200 gives "200".
        // A lone "." is refused, and ".5" becomes "0.5".
        String price = et_fee.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            price = fee + "";
        } else if (".".equalsIgnoreCase(price)) {
            DialogHelper.showTost(context, "请输入正确的充值金额");
            return;
        } else if (price.length() > 1 && price.startsWith(".")) {
            price = "0" + price;
        }

        //如果充值金额为0，则提醒用户，不允许充值
        if ("0.00".equals(format.format(Double.parseDouble(price)))) {
            ToastUtil.showShort(context, "充值金额为0");
            return;
        }
        // Without the permission, the request flow starts. onRequestPermissionsResult or
        // onActivityResult later calls startRecharge again from the top.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(context, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            showDialogTipUserRequestPermission();
            return;
        }
        // Set only once every check has passed.
        chargeMoney = price;

        // For ordertype "1", the dialog also gets the current balance from divideHundred. For
        // ordertype "2", it gets an empty balance and its tip is hidden.
        if ("1".equals(ordertype)) {
            if ("23".equals(cardType)) {
                chargeConfirmialog.setHideTip(true);
                chargeConfirmialog.setContext(cardno, chargeMoney,
                        "", ordertype);
            } else {
                chargeConfirmialog.setContext(cardno, chargeMoney,
                        TopUpUtil.divideHundred(cardMoney), ordertype);
            }
        } else if ("2".equals(ordertype)) {
            chargeConfirmialog.setContext(cardno, chargeMoney, "", ordertype);
            chargeConfirmialog.setHideTip(true);
        }

        chargeConfirmialog.show();
    }

    /**
     * The system request is made only after the user taps the dialog's open button.
     */
    private void showDialogTipUserRequestPermission() {
        showPermissionDialog(R.string.phone_state_ask, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The Fragment's requestPermissions sends the answer back to this fragment's
                // onRequestPermissionsResult, under REQUEST_EXTERNAL_STORAGE.
                requestPermissions(permissions, REQUEST_EXTERNAL_STORAGE);
            }
        });
    }

    /** Granted: the payment goes on. Refused: the app's settings when the system won't ask again, else the screen closes. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, which the system gives for an interrupted request, leads to no
        // action.
        if (requestCode == REQUEST_EXTERNAL_STORAGE && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startRecharge();
            } else if (!shouldShowRequestPermissionRationale(permissions[0])) {
                showDialogTipUserGoToAppSettting();
            } else {
                getActivity().finish();
            }
        }
    }

    // 提示用户去应用设置界面手动开启权限
    private void showDialogTipUserGoToAppSettting() {
        showPermissionDialog(R.string.phone_state_settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Reuses the same request code, so onActivityResult checks the permission again on
                // return.
                startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.getPackageName(), null)), REQUEST_EXTERNAL_STORAGE);
            }
        });
    }

    /** The permission dialog of ETCPayActivity: 立即开启 runs open, 取消 closes the screen. */
    private void showPermissionDialog(int message, DialogInterface.OnClickListener open) {
        // setCancelable(false) leaves the two buttons as the only way out of the dialog.
        new AlertDialog.Builder(context)
                .setTitle(R.string.phone_state_title)
                .setMessage(message)
                .setPositiveButton(R.string.go_open, open)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /** Back from the app's settings: still not allowed, the settings are offered again; allowed, the payment goes on. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EXTERNAL_STORAGE) {
            if (ContextCompat.checkSelfPermission(context, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                showDialogTipUserGoToAppSettting();
            } else {
                startRecharge();
            }
        }
    }

    /**
     * Balance and status query for the card. Its reply is matched in OnHttpTaskComplete by
     * QuancunWS.canstorement, the key passed as the third argument, not by the full URL.
     */
    private void getCardBalance() {
        showLoading();
        String url = QuancunWS.query_url + QuancunWS.canstorement;
        Map<String, String> params = QuancunWS.quancuncanstorementParams(cardno, onlinenetsn, "2201", "");
        doAllUrlRequest(url, params, QuancunWS.canstorement,
                StoreAccountQueryResBean.class);
    }

    /**
     * Builds the order request. The loading indicator is dismissed when the reply arrives.
     */
    private void placeOrder() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", getUserId());
        params.put("orderfrom", "10203");//创建吉通卡业务订单
        params.put("cardno", "2201" + cardno);

        // Reads the amount again from et_fee, falling back to the preset, e.g. an empty field with
        // fee 1000 sends "1000".
        chargeMoney = et_fee.getText().toString().trim();
        if (chargeMoney.isEmpty()) {
			chargeMoney = fee + "";
        }

        params.put("money", chargeMoney);
        params.put("plate", license);
        // paytype is the channel constant as text, e.g. "10101" for WeChat.
        params.put("paytype", payWay + "");
        showLoading();
        doAllUrlRequest(OrderWS.placeOrder(), params, OrderWS.placeOrder(),
                PayOrderBean.class);
    }

    /**
     * Dispatches a server reply by the key it was requested with. Everything runs inside the try,
     * so any exception, such as a missing field, clears the loading indicator and shows the busy
     * toast.
     */
    @Override
    public <T> void OnHttpTaskComplete(T response, String url) {
        super.OnHttpTaskComplete(response, url);

        try {
            dismissLoading();
            Log.v(TAG, url + "返回结果: " + response.toString());


            // This branch is a separate if. After it runs, the chain that starts with the balance
            // key is still tested and matches nothing.
            if (url.equals(OrderWS.placeOrder())) {
                PayOrderBean payOrderBean = (PayOrderBean) response;
                if (payOrderBean.getStatus().equalsIgnoreCase("ok")) {
                    orderNo = payOrderBean.getData().get(0).getOrderno();
                    toPay(orderNo);
                } else {
                    showToast(payOrderBean.getMsg());
                }
            }

            // Only a "0000" reply with card status "3" lets the screen go on. Every other known
            // status gets a label and unknown ones read 异常. Both dialog buttons finish the host
            // activity.
            if (url.equals(QuancunWS.canstorement)) {
                StoreAccountQueryResBean bean = (StoreAccountQueryResBean) response;
                if ("0000".equalsIgnoreCase(bean.getStatusCode())) {
                    String cardstatus = bean.getData().getCardstatus();
                    String assgin_amount = bean.getData().getAssgin_amount();
                    if (TextUtils.isEmpty(assgin_amount)) {

                    }
                    // Set before the status test, so a card in a blocked status still leaves this
                    // true while the screen closes.
                    isCanCharge = true;
                    if (!"3".equals(cardstatus)) {
                        String status = "异常";
                        if ("0".equals(cardstatus))
                            status = "入库";
                        else if ("1".equals(cardstatus))
                            status = "出库";
                        else if ("2".equals(cardstatus))
                            status = "在途";
                        else if ("4".equals(cardstatus))
                            status = "禁用";
                        else if ("5".equals(cardstatus))
                            status = "回收";
                        else if ("6".equals(cardstatus))
                            status = "注销";
                        else if ("7".equals(cardstatus))
                            status = "报废";
                        else if ("8".equals(cardstatus))
                            status = "疑似损坏";
                        else if ("9".equals(cardstatus))
                            status = "非法";
                        else if ("10".equals(cardstatus))
                            status = "损坏";
                        else if ("11".equals(cardstatus))
                            status = "挂失";
                        else if ("12".equals(cardstatus))
                            status = "挂起";
                        else if ("20".equals(cardstatus))
                            status = "领用";
                        else if ("31".equals(cardstatus))
                            status = "非正常出库";
                        else if ("32".equals(cardstatus))
                            status = "非正常在途";

                        DialogHelper.showComfirmDialog(context, "取消", "确定", "您的卡片状态为" + status + "，无法进行在线充值", new ComfirmDialog.DialogOnclick() {

                            @Override
                            public void PerDialogclick(ComfirmDialog dialog) {
                                dialog.dismiss();
                                getActivity().finish();

                            }
                        }, new ComfirmDialog.DialogOnclick() {

                            @Override
                            public void PerDialogclick(ComfirmDialog dialog) {
                                dialog.dismiss();
                                getActivity().finish();
                            }
                        });
                        return;
                    }


                    if ("1".equals(dotype)) {
                        btn_etc_pay.setText("充值");
                    } else if ("2".equals(dotype)) {
                        btn_etc_pay.setText("续费");
                    } else if ("3".equals(dotype)) {
                        btn_etc_pay.setText("续费");
                    }

                    // After a payment success, an amount of "0" triggers more queries. With count
                    // at 2, the first "0" queries again and drops count to 1, and the second
                    // queries and drops it to 0. A third "0" resets count to 2 and reports
                    // nothing. Any other amount is reported through chargeSuccess.
                    if (isChargeSuccess) {
                        if ("0".equals(assgin_amount)) {
                            if (count > 0) {
                                getCardBalance();
                                count--;
                            } else {
                                count = 2;
                            }

                        } else {
                            if (onChargeStatusListener != null) {
                                onChargeStatusListener.chargeSuccess(chargeMoney, assgin_amount, cardType);
                            }
                        }
                    }

                } else {
                    // A failed query blocks startRecharge and shows the server's message.
                    isCanCharge = false;
                    showToast(bean.getMessage());
                }
            } else if (url.equals(PayWS.aliAppPay())) {
                final AliPayBean aliPayBean = (AliPayBean) response;
                if ("OK".equalsIgnoreCase(aliPayBean.getStatus())) {

                    final String orderInfo = aliPayBean.getData().getOrderString();
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            // 构造PayTask 对象
                            PayTask alipay = new PayTask(getActivity());
                            // 调用支付接口，获取支付结果
                            String result = alipay.pay(orderInfo, true);

                            Message msg = new Message();
                            msg.what = RQF_PAY;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };

                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }

            } else if (url.equals(PayWS.fetchWechatpayPrepayid())) {
                dismissLoading();
                WechatPrepayidBean wechatPrepayidBean = (WechatPrepayidBean) response;
                if (wechatPrepayidBean.getStatus().equalsIgnoreCase("ok")) {
                    LogUtils.i("", "微信支付接口回调：" + wechatPrepayidBean.toString());
                } else {
                    dismissLoading();
                    showToast(wechatPrepayidBean.getMsg());
                    return;
                }

                if (wechatPrepayidBean == null)
                    return;

                PayReq request = new PayReq();

                request.appId = wechatPrepayidBean.getData().getAppid();

                request.partnerId = wechatPrepayidBean.getData().getPartnerid();
                request.prepayId = wechatPrepayidBean.getData().getPrepayid();
                request.packageValue = "Sign=WXPay";
                request.nonceStr = wechatPrepayidBean.getData().getNoncestr();
                request.timeStamp = wechatPrepayidBean.getData().getTimestamp();
                request.sign = wechatPrepayidBean.getData().getSign();

                LogUtils.i("", "微信请求回调：" + request.toString());

                IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), null);
                api.registerApp(getResources().getString(R.string.weixin_appid));

                if (!api.isWXAppInstalled()) {
                    DialogHelper.showTost(getActivity(), "未安装微信!");
                    return;
                }

                api.sendReq(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
            DialogHelper.showTost(getActivity(), "系统繁忙，请稍后重试！");
        }

    }

    /**
     * Number of re-queries allowed while the paid amount still reads "0". It is reset to 2 once
     * used up.
     */
    private int count = 2;
    /**
     * Set by an Alipay success or a broadcast success. The balance-reply branch checks it, so a
     * balance reply only reports a charge after a payment has succeeded.
     */
    private boolean isChargeSuccess = false;

    /**
     * 获取订单后支付方式的选择
     *
     * @param payNo
     */
    private void toPay(String payNo) {

        // The order number doubles as the UnionPay transaction number tn.
        switch (payWay) {
            case PAY_WAY_UNCHECK:
                DialogHelper.showTost(getActivity(), "请选择支付方式");
                break;
            case PAY_WAY_LTB:
                break;
            case PAY_WAY_WECHAT:
                //微信支付
                fetchWechatpayPrepayid(payNo);
                break;
            case PAY_WAY_ALIPAY:
                //支付宝支付
                aliAppPay(payNo);
                break;
            case PAY_WAY_UNION:
                payUnion(payNo);
                break;
            default:
                break;
        }

    }

    /**
     * Handler() binds to the looper of the thread that creates the fragment. The Alipay result
     * from the worker thread is therefore handled there, where the toasts and getCardBalance run.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String resultInfo = msg.obj.toString();
            String resultStatus;
            // Only the first ';' part is tested. If it contains 9000 the payment succeeded, 6001
            // shows the cancel toast, and anything else shows the failure toast.
            String[] strs = resultInfo.split(";");

            switch (msg.what) {
                case RQF_PAY: {
                    // 判断resultStatus 为“9000”则支付成功
                    if (strs != null && strs.length != 0) {
                        resultStatus = strs[0];
                        if (resultStatus.contains("9000")) {
                            Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_LONG).show();
                            isChargeSuccess = true;

                            // The same success path as payResult: re-query the balance for
                            // ordertype "1", or report at once for ordertype "2".
                            if ("1".equals(ordertype)) {
                                getCardBalance();
                            } else if ("2".equals(ordertype)) {
                                if (onChargeStatusListener != null) {
                                    onChargeStatusListener.chargeSuccess(chargeMoney, "", cardType);
                                }
                            }


                        } else if (resultStatus.contains("6001")) {
                            Toast.makeText(getActivity(), "取消支付", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                    }

                }

                break;

                default:
                    break;
            }
        }
    };

    /**
     * What value for the Alipay result message; mHandler switches on it.
     */
    private static final int RQF_PAY = 1;

    /**
     * Asks the server for an Alipay order string for payno. The reply comes back in the aliAppPay
     * branch of OnHttpTaskComplete.
     */
    @SuppressLint("MissingPermission")
    private void aliAppPay(String payno) {
        showLoading();
        TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        // From Android 10 on, TelephonyManager.getDeviceId is not available to ordinary apps, so
        // the id stored at login is used instead. The local variable shadows the field of the same
        // name.
        String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? this.deviceuuid : telephonyManager.getDeviceId();
        String deviceuuid = imei;

        String appcode = getActivity().getPackageName();


        Map<String, String> params = new HashMap<String, String>();
        params.put("appid", "");
        params.put("systemcode", "JiLinETC");
        params.put("payno", payno);
        params.put("appcode", appcode);//appcode
        params.put("sdkversion", "1.0");//版本号
        params.put("appuuid", deviceuuid);


        doAllUrlRequest(PayWS.aliAppPay(), params, PayWS.aliAppPay(), AliPayBean.class);
    }

    /**
     * Asks the server for WeChat prepay data for the order. The reply is turned into a PayReq in
     * OnHttpTaskComplete.
     */
    @SuppressLint("MissingPermission")
    /**
     * 调用微信支付
     * @param orderno
     */
    private void fetchWechatpayPrepayid(String orderno) {
        showLoading();
        TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        // The same device-id choice as aliAppPay: the stored id on Android 10 and later, the
        // telephony id before that.
        String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? this.deviceuuid : telephonyManager.getDeviceId();
        String deviceuuid = imei;

        String appcode = getActivity().getPackageName();//appcode

        Map<String, String> params = new HashMap<String, String>();
        params.put("payno", orderno);
        params.put("appuuid", deviceuuid);
        params.put("appcode", appcode);//appcode
        params.put("sdkversion", "1.0");//版本号
        params.put("systemcode", "JiLinETC");

        doAllUrlRequest(PayWS.fetchWechatpayPrepayid(), params, PayWS.fetchWechatpayPrepayid(), WechatPrepayidBean.class);
    }


    // 银联支付
    private void payUnion(String tn) {
        if (TextUtils.isEmpty(tn) || getActivity() == null) {
            return;
        }

        if (PAY_WAY_UNION == payWay) {
            UPPayAssistEx.startPayByJAR(getActivity(), PayActivity.class, null, null, tn, mMode);
        } else if (PAY_WAY_ANDROID_PAY == payWay) {
            if (UPPayAssistEx.checkInstalled(getActivity())) {
                UPPayAssistEx.startSEPay(getActivity(), "", "", tn, mMode, seType);
            } else {
                ToastUtil.showShort(getActivity(), "该终端未安装支付控件apk");
            }
        }
    }

    /**
     * A failed request only clears the loading indicator and shows a toast. Nothing is retried.
     */
    @Override
    public void OnHttpFailure(String url, String ex) {

        dismissLoading();
        DialogHelper.showTost(getActivity(), "系统繁忙，请稍后重试！");
    }

    /**
     * Same handling when there is no network, with a network message.
     */
    @Override
    public void OnHttpNetWork(String url) {
        dismissLoading();
        DialogHelper.showTost(getActivity(), "网络异常，请检查网络连接！");

    }

    /**
     * 处理微信支付返回码
     */
    public void payResult(int Status) {

        // The success branch sets isChargeSuccess before the balance query, so the balance reply
        // takes its post-payment path.
        switch (Status) {
            case PAY_SUCCESS:
                isChargeSuccess = true;
                DialogHelper.showTost(getActivity(), "支付成功");

                if ("1".equals(ordertype)) {
                    getCardBalance();
                } else if ("2".equals(ordertype)) {
                    if (onChargeStatusListener != null) {
                        onChargeStatusListener.chargeSuccess(chargeMoney, "", cardType);
                    }
                }

                break;
            case PAY_CANCEL:
                DialogHelper.showTost(getActivity(), "支付取消");
                break;
            case PAY_ERROR:
                DialogHelper.showTost(getActivity(), "支付失败");
                break;
        }
    }


    /**
     * Write-card prompt built by showDialog.
     */
    private ETCWarmPromptDialog tripDialog;

    /**
     * Builds a full-width dialog pinned to the bottom for choosing a channel. Each row sets payWay
     * and tv_pay_type, then closes without starting a payment, unlike the radio buttons.
     */
    private void initDialog() {
        payTypeDialog = new Dialog(context, R.style.motorway_dialog);
        View view = View.inflate(context, R.layout.dialog_newpay_select, null);
        Window win = payTypeDialog.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        lp.gravity = Gravity.BOTTOM;
        win.setAttributes(lp);
        payTypeDialog.setContentView(view);


        LinearLayout ll_pay_alipay = view.findViewById(R.id.ll_pay_alipay);
        LinearLayout ll_pay_wechat = view.findViewById(R.id.ll_pay_wechat);
        LinearLayout ll_pay_union = view.findViewById(R.id.ll_pay_union);

        LinearLayout ll_pay_android = view.findViewById(R.id.ll_pay_android);
        tv_pay_android = view.findViewById(R.id.tv_pay_android);


        ll_pay_ltb = view.findViewById(R.id.ll_pay_ltb);
        tv_pay_ltb = view.findViewById(R.id.tv_pay_ltb);

        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        // The wallet row and its label depend on canAndroidPay and seType as they stand at this
        // moment. A seType outside the listed codes keeps the layout's text.
        if (canAndroidPay) {
            ll_pay_android.setVisibility(View.VISIBLE);
            switch (seType) {
                case "02":
                    tv_pay_android.setText("Samsung Pay");
                    break;
                case "33":
                    tv_pay_android.setText("vivo Pay");
                    break;
                case "32":
                    tv_pay_android.setText("Smartisan Pay");
                    break;
                case "21":
                    tv_pay_android.setText("ZTE Pay");
                    break;
                case "25":
                    tv_pay_android.setText("Mi Pay");
                    break;
                case "27":
                    tv_pay_android.setText("Meizu Pay");
                    break;
                case "04":
                    tv_pay_android.setText("Huawei Pay");
                    break;
                case "30":
                    tv_pay_android.setText("Le Pay");
                    break;
            }
        }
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


        ll_pay_android.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_pay_type.setText(SEName);
                payWay = PAY_WAY_ANDROID_PAY;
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
     * Acts only on a toggle becoming checked, e.g. tapping tg_500 sets fee to 500, makes it
     * selectButton, locks it and shows "¥500.00". Emptying et_fee then triggers the watcher's
     * empty branch. The unchecks caused by selectPrice arrive here with isChecked false and are
     * ignored.
     */
    private CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                if (buttonView.getId() == R.id.tg_100) {
                    fee = 100;
                } else if (buttonView.getId() == R.id.tg_200) {
                    fee = 200;
                } else if (buttonView.getId() == R.id.tg_500) {
                    fee = 500;
                } else if (buttonView.getId() == R.id.tg_1000) {
                    fee = 1000;
                } else if (buttonView.getId() == R.id.tg_2000) {
                    fee = 2000;
                } else if (buttonView.getId() == R.id.tg_3000) {
                    fee = 3000;
                }
                selectButton = (ToggleButton) buttonView;
                selectPrice(buttonView);
                et_fee.setText("");
                et_fee.clearFocus();
            }
        }
    };

    /**
     * Unchecks and enables all six presets, then checks and disables the chosen one so it cannot
     * be toggled off. A null argument, used while typing, leaves them all unchecked. The total is
     * written as fee plus ".00", not through format.
     */
    private void selectPrice(View buttonView) {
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

        if (buttonView != null) {
            ToggleButton button = (ToggleButton) buttonView;
            button.setEnabled(false);
            button.setChecked(true);
            tv_totalfee.setText("¥" + fee + ".00");
        }
    }

    /**
     * Wallet name and SE type from initPayType. They stay null unless its onResult has run.
     */
    private String SEName;
    private String seType;

    /**
     * Unregisters from the same Application context used in registerReceiver, matching the single
     * registration made in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().getApplication().unregisterReceiver(receiver);
    }

    /**
     * Last amount set by startRecharge or placeOrder. It is empty before any recharge attempt.
     */
    public String getChargeMoney() {
        return chargeMoney;
    }

    /**
     * Callback to the host. chargeSuccess receives the amount, the amount read back from the card
     * ("" for ordertype "2") and the two-character card type.
     */
    public interface OnChargeStatusListener {
        /**
         * 充值成功
         */
        void chargeSuccess(String money, String assginAmount, String cardType);

        /**
         * 充值失败
         */
        void chargeFail();
    }

    /**
     * May run before the view exists. The value is kept and setData applies it to the button
     * later.
     */
    public void setIsCanPay(boolean isCanCharge) {
        this.isCanCharge = isCanCharge;
        if (btn_etc_pay != null) {
            btn_etc_pay.setClickable(isCanCharge);
        }
    }

    /**
     * setData writes to the bound views, so this call needs onCreateView to have run.
     */
    public void setCardInfo(String cardNo, String cardFee, String car) {
        this.cardno = cardNo;
        this.license = car;
        this.cardMoney = cardFee;
        setData();
    }

    /**
     * Stored only for the next balance query; nothing is redrawn.
     */
    public void setCardInfo(String netSn) {
        this.onlinenetsn = netSn;
    }


}
