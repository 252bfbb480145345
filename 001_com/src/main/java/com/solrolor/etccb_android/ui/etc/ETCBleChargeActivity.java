/*
 * Loads money onto a card through a Bluetooth reader. The activity binds TopUpBluetoothLeService,
 * has it connect to the address from the launch extras, reads the card's balance, number and a
 * PIN-derived field, and then asks the platform how much may be loaded. Reader replies arrive as
 * broadcasts in mGattUpdateReceiver, whose switch on the command type parses each reply and sends
 * either the next reader command or the next HTTP request. Platform answers arrive in
 * OnHttpTaskComplete, keyed by URL, and most of them send the next reader command. Every step
 * depends on shared fields written by earlier steps, such as cardNo, cardType, chargeMoney,
 * correctMoney, seno, mSessionId, repeat and isQuancunStart. The connect, charge and success
 * fragments share one container and are switched by hiding and showing.
 */
package com.solrolor.etccb_android.ui.etc;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solrolor.etccb_android.BaseETCActivity;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.bean.AuthgmBean;
import com.solrolor.etccb_android.bean.Get0015Bean;
import com.solrolor.etccb_android.bean.InitStoreBean;
import com.solrolor.etccb_android.bean.StoreAccountQueryResBean;
import com.solrolor.etccb_android.bean.StoreBean;
import com.solrolor.etccb_android.bean.StoreConfirmBean;
import com.solrolor.etccb_android.common.GlobalData;
import com.solrolor.etccb_android.common.StringUtils;
import com.solrolor.etccb_android.common.ToastUtil;
import com.solrolor.etccb_android.common.TransferDialog;
import com.solrolor.etccb_android.utils.DialogHelper;
import com.solrolor.etccb_android.utils.LogUtils;
import com.solrolor.etccb_android.utils.load.Cmd;
import com.solrolor.etccb_android.utils.load.CmdHelper;
import com.solrolor.etccb_android.utils.load.CmdReceiveData;
import com.solrolor.etccb_android.utils.load.Code;
import com.solrolor.etccb_android.utils.load.TopUpBluetoothLeService;
import com.solrolor.etccb_android.utils.load.TopUpUtil;
import com.solrolor.etccb_android.webservice.QuancunWS;
import com.solrolor.etccb_android.widget.ComfirmDialog;
import com.solrolor.etccb_android.widget.ComfirmDialog1;

import java.text.DecimalFormat;
import java.util.Map;

/**
 * 蓝牙连接充值
 */
public class ETCBleChargeActivity extends BaseETCActivity implements Cmd, Code {


    /**
     * Kept for toasts and dialogs created inside anonymous listeners and the broadcast receiver,
     * where this refers to the listener.
     */
    private Context mContext;

    /**
     * Container into which changeFragment adds all three fragments.
     */
    private FrameLayout flContent;
    private Toolbar toolbar;
    /**
     * The fragment most recently passed to changeFragment as its target.
     */
    private Fragment nowFragment;
    /**
     * The three screens are created once in loadData and reused, so later setArguments calls
     * replace the bundle on the same instances.
     */
    private ETCConnectFragment connectFragment;
    private ETCChargeFragment chargeFragment;
    private ETCChargeSuccessFragment chargeSuccessFragment;

    /**
     * Non-cancelable progress dialog for the whole load; doNextTransferTips shows it and rewrites
     * its text at each step.
     */
    private TransferDialog mTransferDialog;
    /**
     * Opened by the balance response for a type "22" card with a positive loadable amount; its
     * load button calls doNextStep(1).
     */
    private ETCConnetSuccessDialog connetSuccessDialog;

    /**
     * Null until onServiceConnected runs and set back to null by onServiceDisconnected; every
     * reader command in this class is sent through it.
     */
    private TopUpBluetoothLeService mBluetoothLeService;
    /**
     * Written from the card-number reply (0x100002).
     */
    private String deviceVersionNo;
    private String myDeviceName;
    /**
     * Read from the launch extras; an empty value stops connectBle with a toast, and the activity
     * stays on the connect screen.
     */
    private String deviceAddress;
    /**
     * Read from the launch extras and passed to the charge fragment in its arguments.
     */
    private String deviceName;
    /**
     * chargeMoney is the amount to load; the payment callback, the balance query and the recovery
     * path each rewrite it, and it is sent as the deposit unless correctMoney is set. cardMoney is
     * the card balance from the reader's 0x100001 reply.
     */
    private String chargeMoney,cardMoney;
    /**
     * Set from the card-number reply; getBalance sends it, and it goes into the success bundle.
     */
    private String cardNo;//正确的卡号
    /**
     * Taken from characters 4 and 5 of cardNo, or set by the charge fragment callback; only "22"
     * continues to the card write.
     */
    private String cardType;//卡类型：22或者23
    /**
     * Once a "500" reply sets it, every later init-store request sends it instead of chargeMoney
     * as the deposit.
     */
    private String correctMoney;//平台返回的修正圈存金额
    private String cardVersion;//正确的卡序列号
    /**
     * Also set by onActivityResult; the balance response reads it to decide whether to start the
     * load without asking.
     */
    private boolean isChargeSuccess = false;//标记是否是 充值成功的回调
    /**
     * Cleared on any failure during a load. While it is false, the 0x100001 reply counts as the
     * first card read, not the final one, and the 0xA5 polling keeps going.
     */
    private boolean isQuancunStart = false;//标记圈存是否已经开启
    /**
     * Holds the result of bindService; onStop and onDestroy clear it before unbinding, so
     * unbindService runs at most once.
     */
    private boolean isServiceBind = false;
    /**
     * Cleared before unregisterReceiver, so only one of onStop and onDestroy unregisters the
     * receiver.
     */
    private boolean isReceiverRegistered = false;

    private DecimalFormat format;

    /**
     * Set when the confirm request succeeds; after that a disconnect broadcast no longer shows a
     * toast or finishes the activity.
     */
    private boolean isQuancunSuccess = false;


    /**
     * Device serial taken from the 0xA5 reply and sent as the parameter of every ptauth request.
     */
    private String seno;

    /**
     * Parameter map of the most recent platform request; each step rebuilds it before calling
     * doAllUrlRequest.
     */
    private Map<String, String> lastParams;
    /**
     * Session id from the authgm or ptauth reply; every later request in the same sequence passes
     * it.
     */
    private String mSessionId;

    /**
     * Builds the views and fragments, reads the extras, registers the receiver, sets a starting
     * frame length of 92 and binds the service. The card is read only after the service connects
     * and the reader reports that it is ready.
     */
    @Override
    @SuppressLint("ResourceAsColor")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_etc_load);
        mContext = this;
        initView();
        initToolBar(toolbar, true, "吉通卡充值");
        initData();
        loadData();
        // Registered before connectBle, so no service broadcast is missed. It is unregistered in
        // onStop when finishing, or else in onDestroy.
        registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter());
        isReceiverRegistered = true;
        // Starting frame length; the 0xA2 reply later replaces it with a length reported by the
        // reader.
        CmdHelper.initFrameLen(92, mContext);//初始化帧长度
        // Binding is asynchronous, so no reader command is sent until onServiceConnected has run.
        connectBle();

    }


    /**
     * The transfer dialog cannot be cancelled by the user. The connect dialog's load button
     * refuses a "0" amount and starts the load only for card type "22"; any other type gets a
     * toast and nothing is sent.
     */
    private void initView() {
        mTransferDialog = new TransferDialog(this, R.style.default_dialog, "连接圈存平台");
        mTransferDialog.setCancelable(false);
        flContent = (FrameLayout) findViewById(R.id.flContent);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        connetSuccessDialog = new ETCConnetSuccessDialog(this, R.style.default_dialog);
        connetSuccessDialog.setOnConfirmListener(new ETCConnetSuccessDialog.OnConfirmListener() {
            @Override
            public void onToLoad() {
                // At this point chargeMoney holds the assgin_amount that the balance response
                // stored before it showed this dialog.
                if ("0".equals(chargeMoney)) {
                    showToast("可圈存金额为0");
                    return;
                }
                if ("22".equals(cardType)) {
                    doNextStep(1);
                } else {
                    showToast("系统只支持对吉通储值卡圈存写卡");
                }
            }

            @Override
            public void onToCharge() {

            }
        });
    }

    /**
     * The extras bundle must be present. An empty type later lets the PIN command run after the
     * card number is read, and a non-empty type stops the flow there.
     */
    private void initData() {
        Bundle extras = getIntent().getExtras();
        deviceAddress = extras.getString("deviceAddress", "");
        deviceName = extras.getString("deviceName", "");
        type = extras.getString("type", "");
    }

    /**
     * 页面直接运行，下一步执行蓝牙连接
     */
    private void loadData() {
        // Creates the three fragments once and adds only the connect fragment. The charge
        // fragment's success callback sets isChargeSuccess and cardType, then shows the success
        // screen for cards other than "22" or starts the card write for "22".
        connectFragment = new ETCConnectFragment();
        chargeFragment = new ETCChargeFragment();
        chargeSuccessFragment = new ETCChargeSuccessFragment();
        nowFragment = connectFragment;
        changeFragment(null, connectFragment);
        chargeFragment.setOnChargeStatusListener(new ETCChargeFragment.OnChargeStatusListener() {
            @Override
            public void chargeSuccess(String fee, String balance, String cardtype) {
                isChargeSuccess = true;
                cardType = cardtype;
                if (!"22".equals(cardtype)) {
                    // Example: if Convert2Double returns 50.0 for fee "50", chargeMoney becomes
                    // "5000.0", because String.valueOf on a double keeps the decimal part.
                    chargeMoney = String.valueOf(StringUtils.Convert2Double(fee)
                            * 100);
                    cardMoney = TopUpUtil.divideHundred(balance);
                    ETCChargeSuccess();
                } else {
                    // For a type "22" card, the balance string from the fragment becomes the
                    // amount to load, and doNextStep(1) starts the reader sequence.
                    chargeMoney = balance;
                    doNextStep(1);
                }

            }

            @Override
            public void chargeFail() {

            }
        });
    }


    /**
     * Passes cardNo, cardMoney, chargeMoney and cardType to the success fragment, with type "1",
     * and hides the charge fragment behind it.
     */
    public void ETCChargeSuccess() {
        Bundle bundle = new Bundle();
        bundle.putString("cardNo", cardNo);
        bundle.putString("cardMoney", cardMoney);
        bundle.putString("chargeMoney", chargeMoney);
        bundle.putString("dotype", cardType);
        bundle.putString("type", "1");
        chargeSuccessFragment.setArguments(bundle);
        changeFragment(chargeFragment, chargeSuccessFragment);
    }

    /**
     * With a null from, target is added as the first fragment. Otherwise from is hidden and target
     * is added on first use or shown if already added, so each fragment keeps its state instead of
     * being recreated.
     */
    private void changeFragment(Fragment from, Fragment target) {
        if (nowFragment != target) {
            nowFragment = target;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (from == null) {
            ft.add(R.id.flContent, target).commit();
        } else if (!target.isAdded()) {
            ft.hide(from).add(R.id.flContent, target).commit();
        } else {
            ft.hide(from).show(target).commit();
        }
    }


    // 用于连接蓝牙服务返回的数据监听
    private static IntentFilter makeGattUpdateIntentFilter() {

        // Actions match as exact strings, so the receiver sees only broadcasts spelled exactly
        // like these literals, including "RECEIVCE", and onReceive compares against the same
        // literals.
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter
                .addAction("ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter
                .addAction("ACTION_ACTIVITY_RESP_INIT_SUCCESS");
        intentFilter
                .addAction("ACTION_ACTIVITY_RECEIVCE_DATA_COMPLETE");
        intentFilter
                .addAction("ACTION_ACTIVITY_STATE_DISCONNECTED");
        intentFilter
                .addAction("ACTION_ACTIVITY_TRANSFER_EXCEPTIONS");

        return intentFilter;
    }

    // 蓝牙service
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        // Gets the service through its LocalBinder, initialises Bluetooth and connects to
        // deviceAddress. A failed initializeBle is only logged, and connect is still attempted.
        // Connection progress comes back later as broadcasts to mGattUpdateReceiver.
        @Override
        public void onServiceConnected(ComponentName componentName,
                                       IBinder service) {
            isServiceBind = true;
            // 获取服务对象
            mBluetoothLeService = ((TopUpBluetoothLeService.LocalBinder) service)
                    .getService();
            // 初始化蓝牙
            if (!mBluetoothLeService.initializeBle()) {
                LogUtils.i(TAG, "Unable to initialize Bluetooth");
            }
            // 根据蓝牙地址，连接设备
            final boolean result = mBluetoothLeService.connect(deviceAddress);
            LogUtils.i(TAG, "mServiceConnection:" + result);
        }

        // Only the reference is dropped; isServiceBind stays true, so the later unbind in onStop
        // or onDestroy still runs.
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mBluetoothLeService = null;
        }
    };


    /**
     * 连接蓝牙
     */
    private void connectBle() {
        // With no address the activity stays on the connect screen after the toast, and no service
        // is bound.
        if (!TextUtils.isEmpty(deviceAddress)) {
            bindServiceConnAddress();
        } else {
            ToastUtil.showShort(mContext, "蓝牙地址为空，无法连接,请退出重试");
        }

    }

    /**
     * 根据蓝牙地址绑定蓝牙设备
     */
    private void bindServiceConnAddress() {
        // BIND_AUTO_CREATE creates the service if needed. If bindService returns false,
        // isServiceBind stays false and no unbind is attempted later.
        Intent intent = new Intent(this, TopUpBluetoothLeService.class);
        isServiceBind = bindService(intent, mServiceConnection,
                Context.BIND_AUTO_CREATE);
    }

    /**
     * 开始圈存
     */

    public void doNextStep(int next) {
        // Only step 1 is handled. It marks the load as started, which stops the 0xA5 polling at
        // its next tick and makes later failure branches close the dialog. It then sends 194
        // (0xC2), whose reply is checked for byte 4 before the first ptauth request.
        if (next == 1) {
            isQuancunStart = true;
            doNextTransferTips(7);
            mBluetoothLeService.sendCmd(194);
        }
    }

    /**
     * 获取可圈存余额
     */
    private void getBalance() {
        // Queries the platform for the amount that can be loaded onto cardNo, using onlinenetsn
        // from the PIN reply. The answer arrives in OnHttpTaskComplete under
        // QuancunWS.canstorement.
        showLoading();
        doAllUrlRequest(QuancunWS.query_url + QuancunWS.canstorement, QuancunWS.quancuncanstorementParams(cardNo, onlinenetsn, "2201", ""), QuancunWS.canstorement, StoreAccountQueryResBean.class);

    }


    /**
     * Delay in milliseconds between two 0xA5 sends in startCountDown.
     */
    private long time = 10000;
    /**
     * Runs the polling on the main thread; onDestroy removes all of its pending callbacks.
     */
    private Handler handler = new Handler();
    int step = 1;


    /**
     * While no load has started, sends 165 (0xA5) and schedules itself again after 10000 ms, and
     * each 0xA5 reply refreshes seno. Once isQuancunStart is true, the next tick sends nothing and
     * does not schedule again, which ends the loop.
     */
    private void startCountDown() {
        if (!isQuancunStart) {
            state = State.CMD_A5;
            mBluetoothLeService.sendCmd(165);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startCountDown();
                }
            }, time);
        }
    }

    /**
     * Set by SendCmd and the receiver to the reader command or platform request of the current
     * step.
     */
    private State state = State.START;

    private enum State {
        START, CMD_A5, CMD_A2, CMD_CARD_BALANCE, CMD_CARD_NUMEBR, CMD_CARD_PIN0, CMD_C4, HTTP_C4, CMD_C5, HTTP_FILE_0015,
        CMD_FILE_0015, HTTP_INIT_STORE, CMD_INIT_STORE, HTTP_STORE, CMD_STORE, CMD_CARD_PIN3, CMD_CARD_PIN6, HTTP_STORE_CONFIRM
    }


    /**
     * Dispatches platform replies on the URL key given to doAllUrlRequest, after the super call.
     * Branches that receive instructions pass them to the reader. Their failure branches act only
     * during a load: they clear isQuancunStart, show a message and close the transfer dialog, so a
     * failure outside a load shows nothing here.
     */
    @Override
    public <T> void OnHttpTaskComplete(T data, String url) {
        super.OnHttpTaskComplete(data, url);
        // Card status "3" is the only status that continues. Every other status ends in a dialog
        // whose two buttons both finish the activity.
        if (url.equals(QuancunWS.canstorement)) {//个人查询可充值余额
            StoreAccountQueryResBean response = (StoreAccountQueryResBean) data;
            if (response == null) {
                showToast("获取可圈存余额失败，请重试！");
            } else {
                String code = response.getStatusCode();
                if ("0000".equalsIgnoreCase(code)) {
                    String cardno = response.getData().getCardno();
                    String cardstatus = response.getData().getCardstatus();
                    response.getData().getBalance();
                    // Kept in a field so that doNextTransferTips(8) can show the amount being
                    // rewritten.
                    recover = response.getData().getRecover_amount();
                    String assgin_amount = response.getData().getAssgin_amount();
                    response.getData().getSerial();
                    response.getData().getName();
                    if ("3".equals(cardstatus)) {
                        // A type "23" card stops here: both dialog buttons finish the activity,
                        // and nothing is loaded.
                        if (!TextUtils.isEmpty(cardType) && "23".equals(cardType)) {
                            DialogHelper.showComfirmDialog(this, "取消", "确定", "记账卡无法执行充值操作", new ComfirmDialog.DialogOnclick() {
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
                            return;
                        }
                        // A recover amount that is neither empty nor "0" means an earlier write
                        // must be finished. Tip 8 shows the amount and fixes the dialog text
                        // through isRecover, and recover becomes the amount to load.
                        if (!TextUtils.isEmpty(recover) && !"0".equals(recover)) {
                            doNextTransferTips(8);
                            chargeMoney = recover;
                            doNextStep(1);
                        } else {//没有补写的金额，由充值走过来并且可充值余额不为空，自动跳转到圈存页面
                            // After a payment no dialog is shown: cards other than "22" go
                            // straight to the success screen, and "22" cards start the write with
                            // the platform's assgin_amount.
                            if (isChargeSuccess) {
                                if (!"22".equals(cardType)) {
                                    // chargeMoney is the amount saved by onActivityResult from the
                                    // charge fragment; for example, if it converts to 30.0 it
                                    // becomes "3000.0".
                                    chargeMoney = String.valueOf(StringUtils.Convert2Double(chargeMoney)* 100);
                                    cardMoney = TopUpUtil.divideHundred(assgin_amount);
                                    ETCChargeSuccess();
                                } else {
                                    chargeMoney = assgin_amount;
                                    doNextStep(1);
                                }
                            } else {
                                // Without a payment, a non-empty assgin_amount becomes the
                                // loadable amount. The dialog opens only for type "22" with an
                                // amount above zero, and the charge fragment is enabled for
                                // payment in either case.
                                if (!TextUtils.isEmpty(assgin_amount)) {
                                    chargeMoney = assgin_amount;
                                    if (StringUtils.Convert2Double(chargeMoney) > 0 && "22".equals(cardType)) {
                                        connetSuccessDialog.setContext(cardno, TopUpUtil.divideHundred(chargeMoney), cardMoney);
                                        connetSuccessDialog.show();
                                    }
                                    chargeFragment.setCardInfo(onlinenetsn);
                                    chargeFragment.setIsCanPay(true);
                                } else {
                                    ToastUtil.showShort(mContext, "可圈存余额为空");
                                }
                            }
                        }
                    } else {
                        // Maps the known status codes to names for the message; any other code
                        // keeps the default text "异常".
                        String statusName = "异常";
                        if ("0".equals(cardstatus)) {
                            statusName = "入库";
                        } else if ("1".equals(cardstatus)) {
                            statusName = "出库";
                        } else if ("2".equals(cardstatus)) {
                            statusName = "在途";
                        } else if ("4".equals(cardstatus)) {
                            statusName = "禁用";
                        } else if ("5".equals(cardstatus)) {
                            statusName = "回收";
                        } else if ("6".equals(cardstatus)) {
                            statusName = "注销";
                        } else if ("7".equals(cardstatus)) {
                            statusName = "报废";
                        } else if ("8".equals(cardstatus)) {
                            statusName = "疑似损坏";
                        } else if ("9".equals(cardstatus)) {
                            statusName = "非法";
                        } else if ("10".equals(cardstatus)) {
                            statusName = "损坏";
                        } else if ("11".equals(cardstatus)) {
                            statusName = "挂失";
                        } else if ("12".equals(cardstatus)) {
                            statusName = "挂起";
                        } else if ("20".equals(cardstatus)) {
                            statusName = "领用";
                        } else if ("31".equals(cardstatus)) {
                            statusName = "非正常出库";
                        } else if ("32".equals(cardstatus)) {
                            statusName = "非正常在途";
                        }
                        DialogHelper.showComfirmDialog(this, "取消", "确认", "您的卡片状态为" + statusName + "，不能进行圈存！", new ComfirmDialog.DialogOnclick() {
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
                } else {
                    showToast(response.getMessage());
                }
            }
        } else if (url.equals(QuancunWS.ptauth)) {//平台返圈存全球通指令
            // The session id is stored, and the platform's instructions go to the reader with
            // 1048608, which equals 0x100020, the receiver case that handles the next step.
            LogUtils.i(TAG, QuancunWS.ptauth + ":" + data);
            AuthgmBean response = (AuthgmBean) data;
            if ("0000".equals(response.getStatusCode())) {
                mSessionId = response.getData().getSessionId();
                String instructions_ptauth = response.getData().getInstructions();
                mBluetoothLeService.sendVerifyCmd(1048608, instructions_ptauth);
            } else {
                if(isQuancunStart){
                    isQuancunStart=false;
                    showToast(response.getMessage());
                    dismissTransferDialog();
                }
            }
        } else if (url.equals(QuancunWS.ptinitstore)) {//平台返回圈存初始化全球通指令
            LogUtils.i(TAG, QuancunWS.ptinitstore + ":" + data);
            InitStoreBean response = (InitStoreBean) data;
            if ("0000".equals(response.getStatusCode())) {
                String instructions_ptinitstore = response.getData().getInstructions();
                // 1048609 equals 0x100021; the receiver's 0x100021 case sends that reply to
                // ptstore.
                mBluetoothLeService.sendVerifyCmd(1048609, instructions_ptinitstore);
            } else {
                if(isQuancunStart){
                    isQuancunStart=false;
                    showToast(response.getMessage());
                    dismissTransferDialog();
                }
            }
        } else if (url.equals(QuancunWS.ptstore)) {//平台返回圈存全球通指令
            LogUtils.i(TAG, QuancunWS.ptstore + ":" + data);
            StoreBean response = (StoreBean) data;
            String code = response.getStatusCode();
            if ("0000".equals(code)) {
                // repeat is stored here and read in the 0x100022 case to choose between another
                // ptstore and the confirm request. 1048610 equals 0x100022.
                repeat = response.getData().getRepeat();
                String instructions_ptstore = response.getData().getInstructions();
                mBluetoothLeService.sendVerifyCmd(1048610, instructions_ptstore);
            } else if (code.equals("500")) {
                // Status "500": returnMoney becomes correctMoney, and the sequence restarts from
                // ptauth with the same seno. From then on the init-store request sends
                // correctMoney instead of chargeMoney.
                String returnMoney = response.getData().getReturnMoney();
                correctMoney = returnMoney;
                LogUtils.i(TAG, "sessionId" + mSessionId);
                numOfReSend = 0;
                lastParams = QuancunWS.ptauthParams(seno);
                doAllUrlRequest(QuancunWS.base_url + QuancunWS.ptauth, lastParams, QuancunWS.ptauth, AuthgmBean.class);
            } else {
                if(isQuancunStart){
                    isQuancunStart=false;
                    showToast(response.getMessage());
                    dismissTransferDialog();
                }
            }
        } else if (url.equals(QuancunWS.ptstoreConfirm)) {//平台返回圈存确认全球通指令
            LogUtils.i(TAG, QuancunWS.ptstoreConfirm + ":" + data);
            StoreBean response = (StoreBean) data;
            if ("0000".equals(response.getStatusCode())) {
                LogUtils.i(TAG, "圈存确认成功");
                // 1048577 equals 0x100001, a final balance read. Because isQuancunStart is still
                // true, the receiver then shows the success fragment with the new balance.
                dismissTransferDialog();
                isQuancunSuccess = true;
                mBluetoothLeService.sendDirectCmd(1048577);
            } else {
                if(isQuancunStart){
                    isQuancunStart=false;
                    showToast(response.getMessage());
                    dismissTransferDialog();
                }
            }
        } else if (url.equals(QuancunWS.authgm_url)) {//全球通圈存写卡第一步指令C4请求国密接口返回
            LogUtils.e(TAG, "圈存日志：国密握手接口返回==>" + data.toString());
            LogUtils.i(TAG, QuancunWS.authgm_url + ":" + data);
            AuthgmBean response = (AuthgmBean) data;
            // The session and keys are read only after the status code is checked.
            String code = response.getStatusCode();
            if ("0000".equals(code)) {
                // The six values are passed to 0xC5 in this order: work key, its MAC, MAC key, its
                // MAC, random2 and sign data.
                mSessionId = response.getData().getSessionId();
                String authWorkKey = response.getData().getWorkkey();
                String authWorkKeyMac = response.getData().getWorkkeyMac();
                String authMacKey = response.getData().getMackey();
                String authMacKeyMac = response.getData().getMackeyMac();
                String authRandom2 = response.getData().getRandom2();
                String authSignData = response.getData().getSigndata();
                String[] params = {authWorkKey, authWorkKeyMac, authMacKey, authMacKeyMac, authRandom2, authSignData};
                SendCmd(0xC5, params);
            } else {
                LogUtils.e(TAG, "状态码不为0000");
                LogUtils.e(TAG, "code:" + code);
                if(isQuancunStart){
                    isQuancunStart=false;
                    showToast("国密认证失败，请拔卡重试");
                    dismissTransferDialog();
                }
            }
        } else if (url.equals(QuancunWS.get0015File_url)) {
            LogUtils.e(TAG, "圈存日志：获取0015文件接口返回==>" + data.toString());
            Get0015Bean response = (Get0015Bean) data;
            String code = response.getStatusCode();

            if ("0000".equals(code)) {
                LogUtils.i(TAG, QuancunWS.get0015File_url + ":" + data);
                String instruction = response.getData().getInstructions();
                String instructionMac = response.getData().getInstructionsMac();
                // The instruction and its MAC are joined into one hex string, the single parameter
                // of 0x100004.
                SendCmd(0x100004, instruction + instructionMac);
            } else {
                if(isQuancunStart){
                    isQuancunStart=false;
                    showToast("获取0015目录指令失败，请拔卡重试");
                    dismissTransferDialog();
                }
            }
        } else if (url.equals(QuancunWS.initstore_url)) {
            LogUtils.e(TAG, "圈存日志：圈存初始化接口返回==>" + data.toString());
            InitStoreBean response = (InitStoreBean) data;
            String code = response.getStatusCode();
            if ("0000".equals(code)) {
                String instructions = response.getData().getInstructions();
                String instructionsMac = response.getData().getInstructionsMac();
                // The instruction and its MAC are joined into the single parameter of 0x100005.
                SendCmd(0x100005, instructions + instructionsMac);
            } else {
                if(isQuancunStart){
                    isQuancunStart=false;
                    showToast("获取圈存初始化指令失败，请拔卡重试");
                    dismissTransferDialog();
                }
            }
        } else if (url.equals(QuancunWS.store_url)) {
            LogUtils.e(TAG, "圈存日志：圈存接口返回==>" + data.toString());
            StoreBean response = (StoreBean) data;
            String code = response.getStatusCode();
            if ("0000".equals(code)) {
                // repeat is read by the 0x100006 case. 1048582 equals 0x100006.
                repeat = response.getData().getRepeat();
                String instructions = response.getData().getInstructions();
                String instructionsMac = response.getData().getInstructionsMac();
                mBluetoothLeService.sendVerifyCmd(1048582, instructions + instructionsMac);
            } else if (code.equals("500")) {
                // Status "500" in this sequence restarts from the 0015 file request with the
                // current session, and the next init-store request sends correctMoney.
                String returnMoney = response.getData().getReturnMoney();
                correctMoney = returnMoney;
                LogUtils.i(TAG, "sessionId" + mSessionId);
                state = State.HTTP_FILE_0015;
                numOfReSend = 0;
                lastParams = QuancunWS.get0015FileParams(mSessionId);
                doAllUrlRequest(QuancunWS.base_url + QuancunWS.get0015File_url, lastParams, QuancunWS.get0015File_url, Get0015Bean.class);
            } else {
                if(isQuancunStart){
                    isQuancunStart=false;
                    showToast("获取圈存指令失败，请拔卡重试");
                    dismissTransferDialog();
                }

            }
        } else if (url.equals(QuancunWS.storeconfirm_url)) {
            LogUtils.e(TAG, "圈存日志：圈存确认接口返回==>" + data.toString());
            StoreConfirmBean response = (StoreConfirmBean) data;
            String code = response.getStatusCode();
            if ("0000".equals(code)) {
                LogUtils.i(TAG, "圈存确认成功");
                // Same ending as the ptstoreConfirm branch: close the dialog, set isQuancunSuccess
                // and read the balance once more with 0x100001.
                dismissTransferDialog();
                isQuancunSuccess = true;
                mBluetoothLeService.sendDirectCmd(1048577);
            } else {
                if(isQuancunStart){
                    isQuancunStart=false;
                    showToast("圈存确认失败，请拔卡重试");
                    dismissTransferDialog();
                }
            }
        }
    }

    /**
     * A network failure on any request shows a toast and hides the loading view, and during a load
     * it also closes the transfer dialog. isQuancunStart is not cleared here.
     */
    @Override
    public void OnHttpNetWork(String url) {
        ToastUtil.showShort(mContext, "网络异常");
        dismissLoading();
        if(isQuancunStart){
            dismissTransferDialog();
        }
    }

    /**
     * A server failure on any request shows its message and hides the loading view, and during a
     * load it also closes the transfer dialog; isQuancunStart is left as it is.
     */
    @Override
    public void OnHttpFailure(String url, String error_msg) {
        ToastUtil.showShort(mContext, error_msg);
        dismissLoading();
        if(isQuancunStart){
            dismissTransferDialog();
        }
    }

    protected TextView tvBleDevice, tvMyDevice;

    /**
     * Handles the payment screen's pay_result extra. On "success", the amount comes from the
     * charge fragment and the balance query runs again, and its response sees isChargeSuccess as
     * true. "fail" and "cancel" are matched ignoring case and only show a toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a result intent, nothing is shown and no state changes.
        if (data == null) {
            return;
        }
        String responseMsg = "";
        String resultCur = data.getExtras().getString("pay_result");
        if ("success".equals(resultCur)) {
            data.hasExtra("result_data");
            responseMsg = "支付成功！";
            /**充值成功tip**/
            isChargeSuccess = true;
            chargeMoney = chargeFragment.getChargeMoney();
            // The load is not started from here; it starts from the balance response.
            getBalance();
        } else if (resultCur.equalsIgnoreCase("fail")) {
            responseMsg = "支付失败！";
        } else if (resultCur.equalsIgnoreCase("cancel")) {
            responseMsg = "用户取消了支付";
        }
        showToast(responseMsg);
    }








    // 处理蓝牙服务发出的广播：服务发现、初始化成功、数据返回、断开连接、传输异常
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Once the reader's services are found, calls setNotificationWay and only logs whether
            // it succeeded.
            if ("ACTION_GATT_SERVICES_DISCOVERED"
                    .equals(action)) {
                // 调用蓝牙设备的服务
                boolean isSuccess = mBluetoothLeService
                        .setNotificationWay();
                LogUtils.i(TAG, "mBluetoothLeService.setNotificationWay():"
                        + isSuccess);
            } else if ("ACTION_ACTIVITY_TRANSFER_EXCEPTIONS"
                    .equals(action)) {
                ToastUtil.showShort(mContext, "圈存错误，请拔卡重试");
                finish();
            } else if ("ACTION_ACTIVITY_RESP_INIT_SUCCESS"
                    .equals(action)) {
                // The reader is ready, so 0xA2 starts the card-read chain: the 0xA2 reply leads to
                // balance 0x100001, then number 0x100002, then PIN 0x1000023.
                SendCmd(0xA2);
                LogUtils.i(TAG, "ACTION_RESP_INIT_SUCCESS");
            } else if ("ACTION_ACTIVITY_STATE_DISCONNECTED"
                    .equals(action)) {
                // After a confirmed load the disconnect is ignored; otherwise the dialog closes
                // and the activity finishes 1000 ms later.
                if(isQuancunSuccess){
                    return;
                }
                ToastUtil.showShort(mContext, "设备已与手机断开连接");
                dismissTransferDialog();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);

            } else if ("ACTION_ACTIVITY_RECEIVCE_DATA_COMPLETE"
                    .equals(action)) {
                // The reply arrives as a Serializable CmdReceiveData, and its command type selects
                // the case below.
                CmdReceiveData receiveData = (CmdReceiveData) intent.getExtras()
                        .getSerializable("EXTRA_CMD_RECEIVCE_DATA");
                LogUtils.i(TAG, "ACTION_RECEIVCE_DATA_COMPLETE receiveData:"
                        + receiveData.toString());
                int mCmdType = receiveData.getCmdType();
                byte[] recBuffer = receiveData.getData();
                LogUtils.e("", "CMD指令返回数据：" + TopUpUtil.bytes2HexString(recBuffer));

                // Byte 1 of each reply must be 0x00; any other value returns before the switch, so
                // no later step runs. During a load the flag is cleared and a dialog finishes the
                // activity, and a failed PIN command (0x1000023) adds its own warning dialog.
                if (recBuffer[1]!= (byte) 0x00) { //校验失败，取消传输
                    LogUtils.e("", "!=0");
                    if (isQuancunStart) {
                        isQuancunStart = false;
                        DialogHelper.showComfirmDialog1(context, "确定", getString(R.string.info_nfc_tips_open), new ComfirmDialog1.DialogOnclick() {
                            @Override
                            public void PerDialogclick(ComfirmDialog1 dialog) {
                                finish();
                            }
                        });
                        dismissTransferDialog();
                    }
                    if (0x1000023 == mCmdType) {
                        DialogHelper.showComfirmDialog(mContext, "取消", "确定", "PIN验证错误，请勿重试，防止锁卡", new ComfirmDialog.DialogOnclick() {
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
                    return;
                }
                switch (mCmdType) {
                    case 0xA2:// 数据返回
                        // A first byte other than 0xB2 is only logged, and nothing further is
                        // sent.
                        if (recBuffer[0] == (byte) 0xB2) {
                            // Example: byte 3 equal to 0x60 (96) gives a frame length of 91, which
                            // replaces the 92 set in onCreate before the balance read is sent.
                            int fl = recBuffer[3] - 5;
                            LogUtils.i(TAG, "帧长度:" + fl);
                            CmdHelper.initFrameLen(fl, mContext);
                            SendCmd(0x100001);
                        } else {
                            LogUtils.e("", "!=178");
                        }
                        break;
                    case 0xA5:
                        // Drops the first 8 hex characters (4 bytes); TopUpUtil.asciiToString
                        // turns the remaining hex into the seno text.
                        String senoHex = TopUpUtil.bytes2HexString(recBuffer).substring(8);
                        ETCBleChargeActivity.this.seno = TopUpUtil.asciiToString(senoHex);
                        LogUtils.i(TAG, "设备表面号" + ETCBleChargeActivity.this.seno);
                        break;
                    case 0xC2:
                        if (recBuffer[0] == (byte) 0xB5) {
                            // Byte 4 as two hex digits; "00" asks whether to continue, and any
                            // other value goes straight to ptauth with seno. Cancelling the dialog
                            // closes the transfer dialog and finishes the activity.
                            String power = TopUpUtil.byte2Hex(recBuffer, 4, 1);
                            LogUtils.i(TAG, "电池电量：" + power);
                            if ("00".equals(power)) {
                                DialogHelper.showComfirmDialog(mContext, "取消", "确定", "当前圈存设备电量过低，继续圈存有可能造成圈存异常，是否继续？", new ComfirmDialog.DialogOnclick() {
                                    @Override
                                    public void PerDialogclick(ComfirmDialog dialog) {
                                        dismissTransferDialog();
                                        dialog.dismiss();
                                        finish();
                                    }
                                }, new ComfirmDialog.DialogOnclick() {
                                    @Override
                                    public void PerDialogclick(ComfirmDialog dialog) {
                                        dialog.dismiss();
                                        doNextTransferTips(1);
                                        lastParams = QuancunWS.ptauthParams(seno);
                                        doAllUrlRequest(QuancunWS.base_url + QuancunWS.ptauth, lastParams, QuancunWS.ptauth, AuthgmBean.class);
                                    }
                                });

                            } else {
                                LogUtils.i(TAG, "电量充足");
                                doNextTransferTips(1);
                                lastParams = QuancunWS.ptauthParams(seno);
                                doAllUrlRequest(QuancunWS.base_url + QuancunWS.ptauth, lastParams, QuancunWS.ptauth, AuthgmBean.class);
                            }
                        } else {
                            LogUtils.e(TAG, "!=181");
                        }
                        break;
                    case 0x100001:
                        // During a load this is the final read after confirm, so the flag is
                        // cleared and the success fragment shows the new balance. Otherwise it is
                        // the first read, and the card number is requested next.
                        if (recBuffer[0] == (byte) 0xB3) {
                            String cardbalance = TopUpUtil.getCardBalance(recBuffer);
                            cardMoney = cardbalance;
                            LogUtils.i(TAG, "card Balance:" + cardbalance);
                            if (isQuancunStart) {
                                isQuancunStart = false;
                                Bundle bundle = new Bundle();
                                bundle.putString("cardNo", cardNo);
                                bundle.putString("cardMoney", cardMoney);
                                bundle.putString("chargeMoney", chargeMoney);
                                bundle.putString("dotype", cardType);
                                bundle.putString("type", "1");
                                chargeSuccessFragment.setArguments(bundle);
                                changeFragment(chargeFragment, chargeSuccessFragment);
                                new Intent(mContext, QuancunSuccessActivity.class);
                            } else {//充值成功回调过来的可充值金额
                                SendCmd(0x100002);//查询卡号
                            }
                        } else {
                            LogUtils.e("", "!=179");
                        }
                        break;
                    case 0x100002:
                        if (recBuffer[0] == (byte) 0xB3) {
                            String cardarea = TopUpUtil.getCardNumber(recBuffer).getCardArea();
                            LogUtils.i(TAG, "修改前，cardArea:" + cardarea);
                            String cardnum = TopUpUtil.getCardNumber(recBuffer).getCardNumber();
                            String cardversion = TopUpUtil.getCardNumber(recBuffer).getCardVersion();
                            cardVersion = cardversion;
                            String cardplateNum = TopUpUtil.getCardNumber(recBuffer).getPlateNum();
                            cardNo = cardnum;
                            LogUtils.i(TAG, "0015data:" + TopUpUtil.bytes2HexString(recBuffer));
                            LogUtils.i(TAG, "card number:" + cardnum);
                            // Characters 4 and 5 of the card number; for example, a number whose
                            // fifth and sixth characters are "22" gives card type "22".
                            cardType = cardNo.substring(4, 6);
                            // Example: cardMoney "12.5" gives "1250.0" for the charge fragment.
                            String moneyStr = String.valueOf(Double.parseDouble(cardMoney) * 100);

                            Bundle bundle = new Bundle();
                            bundle.putString("cardNo", cardnum);
                            bundle.putString("cardMoney", moneyStr);
                            bundle.putString("license", cardplateNum);
                            bundle.putString("deviceName", deviceName);
                            bundle.putString("ordertype", "1");
                            chargeFragment.setArguments(bundle);
                            /**成功连接到设备**/
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    changeFragment(connectFragment, chargeFragment);
                                }
                            });
                            deviceVersionNo = TopUpUtil.getCardNumber(recBuffer).getCardVersion();
                            // A card area other than GlobalData.cardArea gets a dialog that
                            // finishes the activity and returns before the PIN command, although
                            // the charge screen has already been shown.
                            if (!GlobalData.cardArea.equals(cardarea)) {
                                DialogHelper.showComfirmDialog(context, "取消", "确定", "系统只支持吉通卡", new ComfirmDialog.DialogOnclick() {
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
                                return;
                            }
                            // Only an empty launch type sends the PIN command; otherwise the flow
                            // stops after the card read.
                            if (TextUtils.isEmpty(type)) {
                                SendCmd(0x1000023);
                            }
                        } else {
                            LogUtils.e("", "!=179");
                            showToast("获取卡信息失败，请稍后重试");
                        }
                        break;
                    case 0x1000023:
                        String result = TopUpUtil.bytes2HexString(recBuffer);
                        LogUtils.e("", "PIN指令返回==>" + result);
                        // Hex characters 26 to 29, that is bytes 13 and 14 of the reply.
                        // startCountDown then begins the 0xA5 polling that also supplies seno, and
                        // getBalance asks the platform for the loadable amount.
                        onlinenetsn = result.substring(26, 30);
                        startCountDown();
                        getBalance();
                        break;
                    case 0xC4:
                        String recvResultC4 = TopUpUtil.bytes2HexString(recBuffer);
                        LogUtils.e("", "CMD_C4---" + recvResultC4);
                        LogUtils.e("", "圈存日志：C4指令返回==>" + recvResultC4);
                        // Layout of the hex string: characters 0–9 (5 bytes) are skipped, SE is 16
                        // characters (8 bytes), R1 is 32 characters (16 bytes), S1 runs up to the
                        // last two characters, and A1 is the last byte. For a 70-byte reply (140
                        // characters), S1 is characters 58–137, or 40 bytes. A1 is only logged.
                        String se = recvResultC4.substring(10, 26);
                        String r1 = recvResultC4.substring(26, 58);
                        String s1 = recvResultC4.substring(58, recvResultC4.length() - 2);
                        String a1 = recvResultC4.substring(recvResultC4.length() - 2, recvResultC4.length());

                        LogUtils.i(TAG, "SE:" + se);
                        LogUtils.i(TAG, "R1:" + r1);
                        LogUtils.i(TAG, "S1:" + s1);
                        LogUtils.i(TAG, "A1:" + a1);

                        state = State.HTTP_C4;
                        numOfReSend = 0;
                        doNextTransferTips(1);
                        lastParams = QuancunWS.authgmParams(se, r1, s1);
                        doAllUrlRequest(QuancunWS.base_url + QuancunWS.authgm_url, lastParams, QuancunWS.authgm_url, AuthgmBean.class);

                        break;
                    case 0xC5:
                        // Only a reply whose first byte is 0xB6 moves on to the 0015 file request;
                        // any other reply is only logged.
                        if (recBuffer[0] == (byte) 0xB6) {
                            String resultC5 = TopUpUtil.bytes2HexString(recBuffer);
                            LogUtils.e("", "圈存日志：C5指令返回==>" + resultC5);
                            state = State.HTTP_FILE_0015;
                            numOfReSend = 0;
                            lastParams = QuancunWS.get0015FileParams(mSessionId);
                            doNextTransferTips(2);
                            doAllUrlRequest(QuancunWS.base_url + QuancunWS.get0015File_url, lastParams, QuancunWS.get0015File_url, Get0015Bean.class);
                        } else {
                            LogUtils.e("", "!=182");
                        }
                        break;
                    case 0x100004:
                        String recvResultInitStore = TopUpUtil.bytes2HexString(recBuffer);
                        LogUtils.e("", "圈存日志：获取0015文件指令返回==>" + recvResultInitStore);
                        LogUtils.i(TAG, "获取根目录下0015文件指令发送后的回调---" + recvResultInitStore);
                        // Reply payload from TopUpUtil.getInstructionResp as hex; its last 8
                        // characters (4 bytes) are sent separately as the MAC.
                        String storeHead = TopUpUtil.getInstructionResp(recBuffer);
                        String instructionResps = storeHead.substring(0, storeHead.length() - 8);//去掉末尾的8位
                        String instructionRespsMac = storeHead.substring(storeHead.length() - 8, storeHead.length());//只要末尾8位
                        LogUtils.i(TAG, "instructionResps:" + instructionResps);
                        LogUtils.i(TAG, "instructionRespsMac:" + instructionRespsMac);
                        // correctMoney wins once a "500" reply has set it; otherwise the deposit
                        // is chargeMoney.
                        String loadDeposit = TextUtils.isEmpty(correctMoney) ? chargeMoney : correctMoney;
                        state = State.HTTP_INIT_STORE;
                        numOfReSend = 0;
                        lastParams = QuancunWS.initstoreParams(mSessionId, instructionResps, instructionRespsMac, loadDeposit);
                        doNextTransferTips(4);
                        doAllUrlRequest(QuancunWS.base_url + QuancunWS.initstore_url, lastParams, QuancunWS.initstore_url, InitStoreBean.class);
                        break;
                    case 0x100005:
                        LogUtils.e("", "圈存日志：圈存初始化指令返回==>" + TopUpUtil.bytes2HexString(recBuffer));
                        LogUtils.i(TAG, "圈存初始化指令发送后的回应---" + TopUpUtil.bytes2HexString(recBuffer));
                        String initStoreReturn = TopUpUtil.getInstructionResp(recBuffer);
                        String initStoreResps = initStoreReturn.substring(0, initStoreReturn.length() - 8);//去掉末尾的8位
                        String initStoreRespsMac = initStoreReturn.substring(initStoreReturn.length() - 8, initStoreReturn.length());//只要末尾8位
                        LogUtils.i(TAG, "instructionResps:" + initStoreResps);
                        LogUtils.i(TAG, "instructionRespsMac:" + initStoreRespsMac);
                        state = State.HTTP_STORE;
                        numOfReSend = 0;
                        lastParams = QuancunWS.storeParams(mSessionId, initStoreResps, initStoreRespsMac);
                        doNextTransferTips(5);
                        doAllUrlRequest(QuancunWS.base_url + QuancunWS.store_url, lastParams, QuancunWS.store_url, StoreBean.class);
                        break;
                    case 0x100006:
                        LogUtils.e("", "圈存日志：圈存指令返回==>" + TopUpUtil.bytes2HexString(recBuffer));
                        LogUtils.i(TAG, "圈存指令发送后的回应---" + TopUpUtil.bytes2HexString(recBuffer));
                        String storeReturn = TopUpUtil.getInstructionResp(recBuffer);
                        String createSignResps = storeReturn.substring(0, storeReturn.length() - 8);//去掉末尾的8位
                        String createSignRespsMac = storeReturn.substring(storeReturn.length() - 8, storeReturn.length());//只要末尾8位
                        LogUtils.i(TAG, "instructionResps:" + createSignResps);
                        LogUtils.i(TAG, "instructionRespsMac:" + createSignRespsMac);
                        // repeat "1" from the last store reply sends another store request with
                        // this reply, so writes repeat for as long as the platform keeps returning
                        // "1". Any other value sends the confirm request.
                        if ("1".equals(repeat)) {
                            state = State.HTTP_STORE;
                            numOfReSend = 0;
                            lastParams = QuancunWS.storeParams(mSessionId, createSignResps, createSignRespsMac);
                            doNextTransferTips(5);
                            doAllUrlRequest(QuancunWS.base_url + QuancunWS.store_url, lastParams, QuancunWS.store_url, StoreBean.class);
                        } else {
                            state = State.HTTP_STORE_CONFIRM;
                            numOfReSend = 0;
                            lastParams = QuancunWS.storeConfirmParams(mSessionId, createSignResps, createSignRespsMac);
                            doNextTransferTips(6);
                            doAllUrlRequest(QuancunWS.base_url + QuancunWS.storeconfirm_url, lastParams, QuancunWS.storeconfirm_url, StoreConfirmBean.class);

                        }

                        break;
                    case 0x100020:
                        TopUpUtil.bytes2HexString(recBuffer);
                        // The reply payload is sent as random2 together with the deposit, which is
                        // again correctMoney when set, or else chargeMoney.
                        String ptinitResps = TopUpUtil.getInstructionResp(recBuffer);
                        String random2 = ptinitResps;
                        String loadDeposit1 = TextUtils.isEmpty(correctMoney) ? chargeMoney : correctMoney;
                        doNextTransferTips(4);
                        state = State.HTTP_INIT_STORE;
                        lastParams = QuancunWS.ptinitstoreParams(mSessionId, loadDeposit1, random2);
                        doAllUrlRequest(QuancunWS.base_url + QuancunWS.ptinitstore, lastParams, QuancunWS.ptinitstore, InitStoreBean.class);

                        break;
                    case 0x100021:
                        TopUpUtil.bytes2HexString(recBuffer);
                        // The reply payload is passed unchanged to ptstore, whose answer carries
                        // the write instructions and the repeat flag.
                        String ptstoreDeposit = TopUpUtil.getInstructionResp(recBuffer);
                        String storeDeposit = ptstoreDeposit;
                        state = State.HTTP_STORE;
                        doNextTransferTips(5);
                        lastParams = QuancunWS.ptstoreParams(mSessionId, storeDeposit);
                        doAllUrlRequest(QuancunWS.base_url + QuancunWS.ptstore, lastParams, QuancunWS.ptstore, StoreBean.class);
                        break;
                    case 0x100022:
                        TopUpUtil.bytes2HexString(recBuffer);
                        String ptstoreConfirmResult = TopUpUtil.getInstructionResp(recBuffer);
                        String storeconfirmResult = ptstoreConfirmResult;
                        // Same repeat rule as the 0x100006 case: "1" sends another ptstore, and
                        // anything else sends ptstoreConfirm.
                        if ("1".equals(repeat)) {
                            state = State.HTTP_STORE;
                            lastParams = QuancunWS.ptstoreParams(mSessionId, storeconfirmResult);
                            doAllUrlRequest(QuancunWS.base_url + QuancunWS.ptstore, lastParams, QuancunWS.ptstore, StoreBean.class);
                        } else {
                            doNextTransferTips(6);
                            state = State.HTTP_STORE_CONFIRM;
                            lastParams = QuancunWS.ptstoreConfirmParams(mSessionId, storeconfirmResult);
                            doAllUrlRequest(QuancunWS.base_url + QuancunWS.ptstoreConfirm, lastParams, QuancunWS.ptstoreConfirm, StoreBean.class);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    };


    private int numOfReSend = 0;
    private String repeat = "";//为1时需再次写卡
    private String recover = "";//需要补写的金额，不为空且不为0时需要补写
    private boolean isRecover = false;//只需要提示一次
    /**
     * Four hex characters from the PIN reply; they are sent in the balance query and passed to the
     * charge fragment.
     */
    private String onlinenetsn = "";


    /**
     * Shortcut for commands that carry no data; passes a single empty string as the parameter.
     */
    private void SendCmd(int cmd) {
        SendCmd(cmd, "");
    }

    /**
     * 圈存指令发送
     *
     * @param cmd    指令码，eg：0xC4
     * @param params 根据不同指令需要不一样的参数
     */
    private void SendCmd(int cmd, String... params) {
        // Records the step in state, then sends by kind: 0xA2 and 0xC4 through sendCmd, card reads
        // and PIN commands through sendDirectCmd, and commands carrying platform data through
        // sendVerifyCmd with params. Codes not listed here send nothing.
        switch (cmd) {
            case 0xA2:
                state = State.CMD_A2;
                mBluetoothLeService.sendCmd(0xA2);
                break;
            case 0xC4:
                state = State.CMD_C4;
                mBluetoothLeService.sendCmd(0xC4);
                break;
            case 0xC5:
                state = State.CMD_C5;
                mBluetoothLeService.sendVerifyCmd(0xC5, params);
                break;
            case 0x100001:
                state = State.CMD_CARD_BALANCE;
                mBluetoothLeService.sendDirectCmd(0x100001);
                break;
            case 0x100002:
                state = State.CMD_CARD_NUMEBR;
                mBluetoothLeService.sendDirectCmd(0x100002);
                break;
            case 0x1000023:
                state = State.CMD_CARD_PIN0;
                mBluetoothLeService.sendDirectCmd(0x1000023);
                break;
            case 0x1000018:
                state = State.CMD_CARD_PIN3;
                mBluetoothLeService.sendDirectCmd(0x1000018);
                break;
            case 0x1000019:
                state = State.CMD_CARD_PIN6;
                mBluetoothLeService.sendDirectCmd(0x1000019);
                break;
            case 0x100005:
                state = State.CMD_INIT_STORE;
                mBluetoothLeService.sendVerifyCmd(0x100005, params);
                break;

            case 0x100006:
                state = State.CMD_STORE;
                mBluetoothLeService.sendVerifyCmd(0x100006, params);
                break;

            case 0x100004:
                state = State.CMD_FILE_0015;
                mBluetoothLeService.sendVerifyCmd(0x100004, params);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the dialog unless the activity is finishing, then sets its text for steps 1 to 8. Step
     * 8 sets isRecover, after which every call only shows the dialog and leaves the recovery
     * message in place. An unknown step number leaves the text unchanged.
     */
    public void doNextTransferTips(int type) {
        if (!isFinishing()) {
            if (mTransferDialog != null && !mTransferDialog.isShowing()) {
                mTransferDialog.show();
            }
        }
        if (isRecover) {
            return;
        }
        switch (type) {
            case 1:
                mTransferDialog.setContent("连接圈存平台");
                break;
            case 2:
                mTransferDialog.setContent("圈存平台安全认证");
                break;
            case 3:
                mTransferDialog.setContent("生成安全保护密码");
                break;
            case 4:
                mTransferDialog.setContent("圈存初始化");
                break;
            case 5:
                mTransferDialog.setContent("圈存写卡");
                break;
            case 6:
                mTransferDialog.setContent("圈存确认");
                break;
            case 7:
                mTransferDialog.setContent("正在圈存，请勿移动吉通卡");
                break;
            case 8:
                // Shows recover after TopUpUtil.divideHundred, the same formatting used for
                // amounts in the connect dialog.
                mTransferDialog.setContent("你的上次圈存写卡失败，现为您补写" + TopUpUtil.divideHundred(recover) + "元！");
                isRecover = true;
                break;
            default:
                break;
        }
    }

    /**
     * Launch extra read in initData; a non-empty value stops the flow before the PIN command.
     */
    private String type;

    /**
     * Safe to call when the dialog is hidden or was never created; it only dismisses a dialog that
     * is showing.
     */
    public void dismissTransferDialog() {
        if (mTransferDialog != null) {
            if (mTransferDialog.isShowing()) {
                mTransferDialog.dismiss();
            }
        }
    }

    /**
     * Acts only when the activity is finishing: it releases the binding and the receiver, then
     * sends 0xC3 to the reader if the service reference is still set. A plain stop, such as
     * leaving for the payment screen, keeps everything bound so the result can continue the flow.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if(isFinishing()){
            // isServiceBind is set once the bind is requested, so unbinding is skipped only if
            // no bind was made.
            if(isServiceBind){
                isServiceBind = false;
                unbindService(mServiceConnection);
            }
            if(isReceiverRegistered){
                isReceiverRegistered = false;
                unregisterReceiver(mGattUpdateReceiver);
            }
            if (mBluetoothLeService != null) {
                mBluetoothLeService.sendCmd(0xC3);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removes pending 0xA5 polls first, so no tick reaches the service after destruction. The
        // unbind and unregister below run only if onStop did not already do them.
        handler.removeCallbacksAndMessages(null);
        if (isServiceBind) {
            isServiceBind = false;
            unbindService(mServiceConnection);
        }
        if (isReceiverRegistered) {
            isReceiverRegistered = false;
            unregisterReceiver(mGattUpdateReceiver);
        }
        super.onDestroy();
    }
}
