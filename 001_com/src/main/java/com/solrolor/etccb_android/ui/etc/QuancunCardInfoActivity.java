/*
 * Runs a Bluetooth card top-up page: it binds TopUpBluetoothLeService, and device replies arrive
 * as broadcasts that mGattUpdateReceiver dispatches by command type, each reply either sending the
 * next device command or posting a QuancunWS request. HTTP results come back through
 * OnHttpTaskComplete, which sends the server-supplied instructions back to the device, so a top-up
 * is a ping-pong between device and server keyed by command codes and request names. After
 * connecting, the page reads frame length, card number, balance and PIN data, then queries the
 * loadable amount. The Start button, or a pending recovery amount, begins the chain of battery
 * check, device serial, authentication, init, store and confirm. Fields such as sessionId, seno,
 * chargeMoney, correctMoney and repeat carry data between steps, and isQuancunStart marks a
 * running transfer; a successful confirm triggers a final balance read that opens
 * QuancunSuccessActivity.
 */
package com.solrolor.etccb_android.ui.etc;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solrolor.etccb_android.BaseETCActivity;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.bean.AuthgmBean;
import com.solrolor.etccb_android.bean.Get0015Bean;
import com.solrolor.etccb_android.bean.InitStoreBean;
import com.solrolor.etccb_android.bean.StoreAccountQueryResBean;
import com.solrolor.etccb_android.bean.StoreBean;
import com.solrolor.etccb_android.bean.StoreConfirmBean;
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
 * 卡片圈存
 */
public class QuancunCardInfoActivity extends BaseETCActivity implements
        View.OnClickListener, Cmd, Code {
    /**
     * Step markers written just before each device command or HTTP request starts; SendCmd sets
     * the CMD_ values and the reply handlers set the HTTP_ values, so the field tracks which
     * exchange is in flight, while the dispatch itself is keyed by command type and request name.
     */
    private enum State {
        START,
        CMD_A5,
        CMD_A2,
        CMD_CARD_BALANCE,
        CMD_CARD_NUMEBR,
        CMD_CARD_PIN0,
        CMD_C4,
        HTTP_C4,
        CMD_C5,
        HTTP_FILE_0015,
        CMD_FILE_0015,
        HTTP_INIT_STORE,
        CMD_INIT_STORE,
        HTTP_STORE,
        CMD_STORE,
        CMD_CARD_PIN3,
        CMD_CARD_PIN6,
        HTTP_STORE_CONFIRM
    }

    private Context mContext = this;
    /**
     * Set by doNextTransferTips(8) once a recovery write is announced; from then on
     * doNextTransferTips returns at once, so later step texts do not replace the recovery message.
     */
    private boolean isRecover = false;
    /**
     * Amount to rewrite from an earlier failed top-up, taken from the loadable-amount query; empty
     * or "0" means there is nothing to recover.
     */
    private String recover = "";
    /**
     * Four hex characters cut from the PIN command reply and sent with the loadable-amount query.
     */
    private String onlinenetsn = "";
    /**
     * True from doNextStep(1) until a failure handler clears it; the balance reply uses it to tell
     * the read after a confirmed top-up from the initial read, and the failure paths use it to
     * decide whether a transfer must be ended and its dialog closed.
     */
    private boolean isQuancunStart = false;
    private boolean isServiceBind = false;
    /**
     * Set once the server confirms the top-up, after which a disconnect broadcast is ignored so
     * the success path can finish the page itself.
     */
    private boolean isQuancunSuccess = false;
    /**
     * Passed to doNextStep by the Start button; doNextStep acts only on 1.
     */
    int step = 1;
    private State state = State.START;
    /**
     * Reset to zero whenever a step starts and on each HTTP completion.
     */
    private int numOfReSend = 0;
    private final int RESEND_LIMIT = 3;
    /**
     * Bottom-anchored dialog for entering a custom amount, built once in initPop and reused each
     * time the modify link is tapped.
     */
    private Dialog customFeePop;
    private EditText et_fee;
    /**
     * Upper bound for the custom amount in yuan, formatted from the server's assgin_amount; while
     * it is null the custom amount is not range-checked.
     */
    private String chargeMoneyMax;
    private String chargeMoneyMin = "0.01";
    private TextView tv_money_interval;
    /**
     * Two decimals with at least one integer digit, e.g. 15 becomes "15.00" and 0.5 becomes
     * "0.50".
     */
    private DecimalFormat format;

    /**
     * Parameters of the most recent QuancunWS request, replaced before each request is sent.
     */
    private Map<String, String> lastParams;
    /**
     * Server session returned by authentication or the handshake and passed to each later request
     * of the same top-up.
     */
    private String sessionId;
    /**
     * Device serial read from the 165 reply; kept so a status-500 platform store answer can
     * restart authentication with the same value.
     */
    private String seno;
    /**
     * Card area from the card-number reply after the 23-to-35 prefix rewrite; only "2201" lets the
     * flow continue.
     */
    private String mBankArea;
    /**
     * Amount returned by a status-500 store answer; when non-empty it replaces chargeMoney as the
     * amount sent to the init request.
     */
    private String correctMoney;
    /**
     * Repeat flag from the last store answer; "1" makes the store reply loop back into another
     * store round instead of going to confirmation.
     */
    private String repeat;
    /**
     * Set for card type "23", which ends the page before any balance read.
     */
    private boolean isDebitCard = false;

    /**
     * Bluetooth address from the launching intent; connectBle stops with a toast when it is empty.
     */
    private String deviceAddress;
    private String deviceName;
    private String myDeviceName;
    /**
     * Null until onServiceConnected and again after onServiceDisconnected; each device command is
     * sent through it.
     */
    private TopUpBluetoothLeService mBluetoothLeService;
    private String TAG = "QuancunCardInfoActivity";
    private LinearLayout llStep;
    private LinearLayout ll_back;
    private LinearLayout llChargeLayout;
    private LinearLayout llConnectLayout;
    private LinearLayout llBleDevice;

    protected TextView tvBleDevice;
    protected TextView tvMyDevice;
    private TextView tv_title;
    private RelativeLayout rlException;
    private TextView etPhone, tvModifyAmount;
    private String cardNo;
    private String cardMoney, cardNober;
    private String cardType;
    private TextView tvCardno;
    private TextView tvCarNo;
    private TextView tvPrice;
    /**
     * Amount to load as a numeric string; the intent value is overwritten by assgin_amount from
     * the amount query, by a custom entry converted to fen, or by the recovery amount.
     */
    private String chargeMoney;
    private TextView tvCardBalance;
    private TextView tvCardException;


    private Button btnStart;
    /**
     * Extra from the intent; when non-empty the card-number reply does not go on to read the
     * balance, so the read chain stops after showing the card.
     */
    private String type;

    /**
     * 广播接收器
     */
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        // Dispatches the service's broadcasts: connection events, and for each completed command
        // reply a switch on the command type that parses the bytes, stores what later steps need
        // and starts the next device command or HTTP request.
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            // Enables notifications on the discovered services; the result is only logged.
            if ("ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
                boolean isSetNotificationWay = mBluetoothLeService
                        .setNotificationWay();
                LogUtils.i(TAG, "mBluetoothLeService.setNotificationWay():"
                        + isSetNotificationWay);
            } else if ("ACTION_ACTIVITY_TRANSFER_EXCEPTIONS".equals(action)) {
                // A transfer error reported by the service ends the page after a toast.
                showToast("圈存错误，请拔卡重试");
                finish();
            } else if ("ACTION_ACTIVITY_RESP_INIT_SUCCESS".equals(action)) {
                // The device is ready, so the read chain starts with the frame-length command; its
                // reply sends 1048578 for the card number, that reply 1048577 for the balance, and
                // that reply 16777251.
                SendCmd(162);
                LogUtils.i(TAG, "ACTION_RESP_INIT_SUCCESS");
            } else if ("ACTION_ACTIVITY_STATE_DISCONNECTED".equals(action)) {
                // After a confirmed top-up the page finishes through the success path, so a
                // disconnect is not reported.
                if (isQuancunSuccess) {
                    return;
                }
                showToast("设备已与手机断开连接");
                dismissTransferDialog();
                // Closes the transfer dialog and ends the page after telling the user the device
                // disconnected.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
                finish();
            } else if ("ACTION_ACTIVITY_RECEIVCE_DATA_COMPLETE".equals(action)) {
                // The reply object carries the command type it answers and the raw bytes; byte 1
                // holds the status and several branches also check byte 0 against an expected
                // header.
                CmdReceiveData receiveData = (CmdReceiveData) intent.getExtras()
                        .getSerializable("EXTRA_CMD_RECEIVCE_DATA");
                LogUtils.i(TAG, "ACTION_RECEIVCE_DATA_COMPLETE receiveData:" + receiveData.toString());
                int cmdType = receiveData.getCmdType();
                byte[] data = receiveData.getData();
                String logData = TopUpUtil.bytes2HexString(data);
                LogUtils.e(TAG, "CMD指令返回数据：" + logData);
                //判断指令执行是否成功
                if (data[1] != 0x00) {
                    LogUtils.e(TAG, "!=0");
                    // A non-zero status byte ends a running transfer with a dialog whose button
                    // finishes the page; outside a transfer the reply is dropped without notice.
                    if (isQuancunStart) {
                        isQuancunStart = false;
                        DialogHelper.showComfirmDialog1(context, "确定",
                                getString(R.string.info_nfc_tips_open),
                                new ComfirmDialog1.DialogOnclick() {
                                    @Override
                                    public void PerDialogclick(ComfirmDialog1 dialog) {
                                        finish();
                                    }
                                });
                        dismissTransferDialog();
                    }

                    return;
                }
                // Each case answers the command sent by SendCmd or sendVerifyCmd with the same
                // code and, on success, issues the next step.
                switch (cmdType) {
                    case 162: // 帧长度
                        // Replies whose first byte is not the expected header are ignored and no
                        // next step is sent.
                        if (data[0] != (byte) 0xB2) {
                            LogUtils.e(TAG, "!=178");
                            return;
                        }

                        // Frame length is byte 3 minus 5; for example a byte of 0x60 (96) gives
                        // 91, which replaces the default of 92 set in onCreate.
                        int len = (data[3] - 5);
                        LogUtils.i(TAG, "帧长度:" + len);
                        CmdHelper.initFrameLen(len, mContext);
                        SendCmd(1048578);
                        break;
                    case 165: // 设备表面号
                        // Skips the first 8 hex characters, i.e. the first 4 bytes, and reads the
                        // rest as ASCII text to get the device serial.
                        String infoFromBase = TopUpUtil.bytes2HexString(data)
                                .substring(8);
                        seno = TopUpUtil.asciiToString(infoFromBase);
                        LogUtils.i(TAG, "设备表面号" + seno);
                        doNextTransferTips(1);
                        // The serial is sent to the platform authentication request; its answer
                        // comes back in OnHttpTaskComplete under QuancunWS.ptauth.
                        lastParams = QuancunWS.ptauthParams(seno);
                        doAllUrlRequest(QuancunWS.base_url + QuancunWS.ptauth, lastParams, QuancunWS.ptauth, AuthgmBean.class);
                        break;
                    case 194: // 设备电量
                        if (data[0] != (byte) 0xB5) {
                            LogUtils.e(TAG, "!=181");
                            return;
                        }

                        // One byte at index 4 rendered as two hex characters; only "00" triggers
                        // the low-battery prompt, any other value continues straight to command
                        // 165.
                        String battery = TopUpUtil.byte2Hex(data, 4, 1);
                        LogUtils.i(TAG, "电池电量：" + battery);
                        if ("00".equals(battery)) {
                            DialogHelper.showComfirmDialog(mContext, "取消",
                                    "确定", "当前圈存设备电量过低，继续圈存有可能造成圈存异常，是否继续？",
                                    new ComfirmDialog.DialogOnclick() {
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
                                            // Continuing despite low battery takes the same path
                                            // as the normal branch below.
                                            state = State.CMD_A5;
                                            mBluetoothLeService.sendCmd(165);
                                        }
                                    });
                        } else {
                            LogUtils.i(TAG, "电量充足");
                            state = State.CMD_A5;
                            mBluetoothLeService.sendCmd(165);
                        }
                        break;
                    case 16777251: // PIN
                        String pinResp = TopUpUtil.bytes2HexString(data);
                        LogUtils.e(TAG, "PIN指令返回==>" + pinResp);

                        // Characters 26 to 29 of the hex reply, i.e. bytes 13 and 14.
                        onlinenetsn = pinResp.substring(26, 30);

                        //停止loading
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The card data is read, so the connecting view gives way to the
                                // amount view.
                                goneConnectingView();
                            }
                        });
                        //开始获取可圈存余额
                        showLoading();
                        // Queries the loadable amount with the card number, the PIN-reply value
                        // and the fixed area "2201"; the result drives the Start button and any
                        // recovery write.
                        doAllUrlRequest(QuancunWS.query_url + QuancunWS.canstorement,
                                QuancunWS.quancuncanstorementParams(cardNo, onlinenetsn, "2201", ""), QuancunWS.canstorement, StoreAccountQueryResBean.class);
                        break;
                    case 1048577: // 卡余额
                        if (data[0] != (byte) 0xB3) {
                            LogUtils.e(TAG, "!=179");
                            return;
                        }

                        // Shown both in the balance view and in the read-only field beside the
                        // amount.
                        String money = TopUpUtil.getCardBalance(data);
                        cardMoney = money;
                        LogUtils.i(TAG, "card Balance:" + money);
                        tvCardBalance.setText(cardMoney);
                        etPhone.setText(cardMoney + "元");

                        // During a transfer the balance is read only after a confirmed top-up, so
                        // with isQuancunStart still set this reply opens the success page; the
                        // initial read goes on to the PIN command instead.
                        if (isQuancunStart) {
                            isQuancunStart = false;
                            mBluetoothLeService.sendCmd(195);
                            Bundle bundle = new Bundle();
                            bundle.putString("cardNo", cardNo);
                            bundle.putString("balance", cardMoney);
                            bundle.putString("chargeMoney", chargeMoney);
                            Intent intent2 = new Intent(mContext,
                                    QuancunSuccessActivity.class);
                            intent2.putExtras(bundle);
                            startActivity(intent2);
                            // The page finishes a second later, after QuancunSuccessActivity has
                            // been started with the card number, new balance and amount.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 1000);
                        }else {
                            SendCmd(16777251);

                        }
                        break;
                    case 1048578: // 卡号
                        if (data[0] != (byte) 0xB3) {
                            LogUtils.e(TAG, "!=179");
                            return;
                        }

                        // Card area, number and plate all come from the same reply through three
                        // getCardNumber calls.
                        mBankArea = TopUpUtil.getCardNumber(data)
                                .getCardArea();
                        LogUtils.i(TAG, "修改前，cardArea:" + mBankArea);
                        char areaChars[] = mBankArea.toCharArray();
                        // An area starting with "23" is rewritten to start with "35", e.g. "2301"
                        // becomes "3501", before the area check below.
                        if (areaChars[0] == '2' && areaChars[1] == '3') {
                            areaChars[0] = '3';
                            areaChars[1] = '5';
                        }
                        mBankArea = new String(areaChars);

                        LogUtils.i(TAG, "修改后，cardArea:" + mBankArea);

                        String cardNumber = TopUpUtil
                                .getCardNumber(data).getCardNumber();
                        // Characters 4 and 5 of the card number give the card type; a number
                        // shorter than six characters makes substring throw.
                        cardType = cardNumber.substring(4, 6);
                        String plateNum = TopUpUtil
                                .getCardNumber(data).getPlateNum();
                        cardNo = cardNumber;
                        LogUtils.i(TAG, "0015data:" + TopUpUtil.bytes2HexString(data));
                        LogUtils.i(TAG, "card number:" + cardNumber);
                        // Masks the middle of the number, e.g. "1234567890123456" shows as "1234
                        // **** **** 3456"; a number shorter than four characters would make
                        // substring throw.
                        if (!TextUtils.isEmpty(cardNo) && cardNo.length() > 0) {
                            cardNober = cardNo.substring(0, 4) + " **** **** " + cardNo.substring(cardNo.length() - 4);
                        }

                        tvCardno.setText(cardNober);
                        tvCarNo.setText(plateNum);


                        // Any area other than "2201" disables Start and shows a dialog whose two
                        // buttons both finish the page.
                        if (!"2201".equals(mBankArea)) {
                            //弹出提示并结束页面
                            btnStart.setEnabled(false);
                            DialogHelper.showComfirmDialog(context, "取消",
                                    "确定", "系统只支持吉通卡",
                                    new ComfirmDialog.DialogOnclick() {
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
                        } else {
                            // Card type "23" gets the same treatment with its own message, and
                            // isDebitCard records it.
                            if ("23".equals(cardType)) {
                                //记账卡不需要圈存写卡 提示并结束页面
                                isDebitCard = true;
                                btnStart.setEnabled(false);
                                DialogHelper.showComfirmDialog(QuancunCardInfoActivity.this, "取消",
                                        "确认", "记账卡无需圈存写卡！",
                                        new ComfirmDialog.DialogOnclick() {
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
                            // Only a launch without a type continues to the balance read and from
                            // there to the PIN command and amount query.
                            if (TextUtils.isEmpty(type))
                                SendCmd(1048577); // 发送卡余额指令
                        }

                        break;
                    case 196: // C4
                        String infoStep2 = TopUpUtil.bytes2HexString(data);
                        LogUtils.e(TAG, "CMD_C4---" + infoStep2);
                        LogUtils.e(TAG, "圈存日志：C4指令返回==>" + infoStep2);
                        // Splits the C4 reply hex by position: SE is characters 10-25 (8 bytes),
                        // R1 characters 26-57 (16 bytes), A1 the last two characters and S1
                        // everything between; a 100-character reply gives a 40-character S1.
                        String se = infoStep2.substring(10, 26);
                        String r1 = infoStep2.substring(26, 58);
                        String s1 = infoStep2.substring(58, infoStep2.length() - 2);
                        String a1 = infoStep2.substring(infoStep2.length() - 2, infoStep2.length());

                        LogUtils.i(TAG, "SE:" + se);
                        LogUtils.i(TAG, "R1:" + r1);
                        LogUtils.i(TAG, "S1:" + s1);
                        LogUtils.i(TAG, "A1:" + a1);

                        state = State.HTTP_C4;
                        numOfReSend = 0;
                        doNextTransferTips(1);
                        // The three parts go to the handshake request; its keys return through
                        // OnHttpTaskComplete and are sent back to the device as command 197.
                        lastParams = QuancunWS.authgmParams(se, r1, s1);
                        doAllUrlRequest(QuancunWS.base_url + QuancunWS.authgm_url, lastParams, QuancunWS.authgm_url, AuthgmBean.class);
                        break;
                    case 197: // C5
                        if (data[0] != (byte) 0xB6) {
                            LogUtils.e(TAG, "!=182");
                            return;
                        }

                        LogUtils.e(TAG, "圈存日志：C5指令返回==>" + TopUpUtil.bytes2HexString(data));
                        state = State.HTTP_FILE_0015;
                        numOfReSend = 0;
                        // Nothing from the C5 reply is forwarded; the session ID alone requests
                        // the 0015 file instructions.
                        lastParams = QuancunWS.get0015FileParams(sessionId);
                        doAllUrlRequest(QuancunWS.base_url + QuancunWS.get0015File_url, lastParams, QuancunWS.get0015File_url, Get0015Bean.class);
                        break;
                    case 1048580: // 0015文件
                        String infoStep5 = TopUpUtil.bytes2HexString(data);
                        LogUtils.e(TAG, "圈存日志：获取0015文件指令返回==>" + infoStep5);
                        LogUtils.i(TAG, "获取根目录下0015文件指令发送后的回调---" + infoStep5);
                        String instruction = TopUpUtil.getInstructionResp(data);

                        // The instruction response ends with an 8-hex-character MAC (4 bytes); a
                        // 40-character response splits into 32 characters of data and 8 of MAC,
                        // and a response shorter than 8 characters makes substring throw.
                        String instructionResps = instruction.substring(0, instruction.length() - 8);
                        String instructionRespsMac = instruction.substring(instruction.length() - 8, instruction.length());

                        LogUtils.i(TAG, "instructionResps:" + instructionResps);
                        LogUtils.i(TAG, "instructionRespsMac:" + instructionRespsMac);
                        // A corrected amount from an earlier status-500 store answer takes
                        // precedence over the original amount.
                        String loadMoney = TextUtils.isEmpty(correctMoney) ? chargeMoney : correctMoney;
                        //发送初始化指令
                        state = State.HTTP_INIT_STORE;
                        numOfReSend = 0;
                        lastParams = QuancunWS.initstoreParams(sessionId, instructionResps,
                                instructionRespsMac, loadMoney);
                        doNextTransferTips(4);
                        doAllUrlRequest(QuancunWS.base_url + QuancunWS.initstore_url, lastParams, QuancunWS.initstore_url, InitStoreBean.class);
                        break;
                    case 1048581: // 圈存初始化
                        String infoStep6 = TopUpUtil.bytes2HexString(data);
                        LogUtils.e(TAG, "圈存日志：圈存初始化指令返回==>" + infoStep6);

                        LogUtils.i(TAG, "圈存初始化指令发送后的回应---" + infoStep6);
                        String resp = TopUpUtil.getInstructionResp(data);
                        // Same data/MAC split as the 0015 reply, now passed to the store request.
                        String instructionResp = resp.substring(0, resp.length() - 8);
                        String instructionRespMac = resp.substring(resp.length() - 8, resp.length());
                        LogUtils.i(TAG, "instructionResps:" + instructionResp);
                        LogUtils.i(TAG, "instructionRespsMac:" + instructionRespMac);

                        //发送圈存指令
                        state = State.HTTP_STORE;
                        numOfReSend = 0;
                        lastParams = QuancunWS.storeParams(sessionId, instructionResp, instructionRespMac);
                        doNextTransferTips(5);
                        doAllUrlRequest(QuancunWS.base_url + QuancunWS.store_url, lastParams, QuancunWS.store_url, StoreBean.class);
                        break;
                    case 1048582: // 圈存
                        String infoStep7 = TopUpUtil.bytes2HexString(data);
                        LogUtils.e(TAG, "圈存日志：圈存指令返回==>" + infoStep7);

                        LogUtils.i(TAG, "圈存指令发送后的回应---" + infoStep7);
                        String a6 = TopUpUtil.getInstructionResp(data);
                        String instr = a6.substring(0, a6.length() - 8);
                        String instrMac = a6.substring(a6.length() - 8, a6.length());
                        LogUtils.i(TAG, "instructionResps:" + instr);
                        LogUtils.i(TAG, "instructionRespsMac:" + instrMac);

                        // A repeat flag of "1" sends another store request with this reply instead
                        // of confirming; the loop ends when a store answer carries any other
                        // value.
                        if ("1".equals(repeat)) {
                            state = State.HTTP_STORE;
                            numOfReSend = 0;
                            lastParams = QuancunWS.storeParams(sessionId, instr, instrMac);
                            doNextTransferTips(5);
                            doAllUrlRequest(QuancunWS.base_url + QuancunWS.store_url, lastParams, QuancunWS.store_url, StoreBean.class);
                        } else {
                            state = State.HTTP_STORE_CONFIRM;
                            numOfReSend = 0;
                            lastParams = QuancunWS.storeConfirmParams(sessionId, instr, instrMac);
                            doNextTransferTips(6);
                            doAllUrlRequest(QuancunWS.base_url + QuancunWS.storeconfirm_url, lastParams, QuancunWS.storeconfirm_url, StoreConfirmBean.class);
                        }
                        break;
                    case 1048608: // 平台认证指令回应
                        TopUpUtil.bytes2HexString(data);
                        String instruction2 = TopUpUtil.getInstructionResp(data);
                        // Platform path: after the authentication instructions run on the device,
                        // the init request carries the amount (corrected if available) and the
                        // device's whole response, with no MAC split.
                        String loadMoney2 = TextUtils.isEmpty(correctMoney) ? chargeMoney : correctMoney;
                        doNextTransferTips(4);
                        state = State.HTTP_INIT_STORE;
                        lastParams = QuancunWS.ptinitstoreParams(sessionId, loadMoney2,
                                instruction2);
                        doAllUrlRequest(QuancunWS.base_url + QuancunWS.ptinitstore, lastParams, QuancunWS.ptinitstore, InitStoreBean.class);
                        break;
                    case 1048609: // 平台圈存初始化指令回应
                        TopUpUtil.bytes2HexString(data);
                        String initResp = TopUpUtil.getInstructionResp(data);
                        state = State.HTTP_STORE;
                        doNextTransferTips(5);
                        // The init response goes to the platform store request, whose instructions
                        // return to the device as command 1048610.
                        lastParams = QuancunWS.ptstoreParams(sessionId, initResp);
                        doAllUrlRequest(QuancunWS.base_url + QuancunWS.ptstore, lastParams, QuancunWS.ptstore, StoreBean.class);
                        break;
                    case 1048610: // 平台圈存指令回应
                        TopUpUtil.bytes2HexString(data);
                        String storeResp = TopUpUtil.getInstructionResp(data);
                        // Same repeat rule as the C4 path: "1" loops back to another store
                        // request, anything else moves to confirmation.
                        if ("1".equals(repeat)) {
                            state = State.HTTP_STORE;
                            lastParams = QuancunWS.ptstoreParams(sessionId, storeResp);
                            doAllUrlRequest(QuancunWS.base_url + QuancunWS.ptstore, lastParams, QuancunWS.ptstore, StoreBean.class);
                        } else {
                            doNextTransferTips(6);
                            state = State.HTTP_STORE_CONFIRM;
                            lastParams = QuancunWS.ptstoreConfirmParams(sessionId, storeResp);
                            doAllUrlRequest(QuancunWS.base_url + QuancunWS.ptstoreConfirm, lastParams, QuancunWS.ptstoreConfirm, StoreBean.class);
                        }
                        break;
                }
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quancun_card_info);
        initialize();
        setListener();
        // Registered before connectBle, so the receiver is in place before the service can send
        // any connection broadcast.
        registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter());
        // Default frame length used until the device's 162 reply supplies its own.
        CmdHelper.initFrameLen(92, mContext);
        connectBle();
    }


    public void initialize() {
        format = new DecimalFormat("#############0.00");
        llStep = (LinearLayout) findViewById(R.id.ll_step);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        llChargeLayout = (LinearLayout) findViewById(R.id.ll_charge_layout);
        llConnectLayout = (LinearLayout) findViewById(R.id.ll_connect_layout);
        llBleDevice = (LinearLayout) findViewById(R.id.ll_ble_device);
        rlException = (RelativeLayout) findViewById(R.id.rl_exception);
        tvCardno = (TextView) findViewById(R.id.tv_cardno);
        tvCarNo = (TextView) findViewById(R.id.tvCarNo);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        etPhone = (TextView) findViewById(R.id.etPhone);
        tvModifyAmount = (TextView) findViewById(R.id.tv_modify_amount);

        tvCardBalance = (TextView) findViewById(R.id.tv_card_balance);
        tvCardException = (TextView) findViewById(R.id.tv_card_exception);

        tvBleDevice = (TextView) findViewById(R.id.tv_ble_device);
        tvMyDevice = (TextView) findViewById(R.id.tv_my_device);
        btnStart = (Button) findViewById(R.id.btn_start);

        initIntentData();
        showConnectingView();
        initPop();
        // Start stays disabled until the loadable-amount query returns an amount.
        btnStart.setEnabled(false);

    }

    public void setListener() {
        btnStart.setOnClickListener(this);
        ll_back.setOnClickListener(this);
        tvModifyAmount.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Start checks the amount first: chargeMoney must be set and must not format to "0.00";
        // for example "0" is refused while "1500" formats to "1500.00" and proceeds.
        if (v.equals(btnStart)) {
            if (TextUtils.isEmpty(chargeMoney)) {
                showToast("正在获取可圈存金额，请稍后重试");
                return;
            }
            String price = format.format(Double.parseDouble(chargeMoney));
            if ("0.00".equals(price)) {
                showToast("可圈存金额为0,请充值后重试");
                return;
            }
            // step is 1 here, so this starts the battery check in doNextStep.
            doNextStep(step);
        } else if (v.equals(ll_back)) {
            finish();
        } else if (v.equals(tvModifyAmount)) {
            customFeePop.show();

        }
    }

    private void initPop() {
        // Builds a full-width dialog anchored to the bottom with no decor padding; the OK button
        // validates the entry and stores it in fen.
        customFeePop = new Dialog(mContext, R.style.motorway_dialog);
        View view = View.inflate(mContext, R.layout.pop_custom_fee, null);
        Window window = customFeePop.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        customFeePop.setContentView(view);

        et_fee = (EditText) view.findViewById(R.id.et_fee);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("自定义圈存金额");
        tv_money_interval = (TextView) view.findViewById(R.id.tv_money_interval);
        et_fee.setHint("请输入圈存金额");
        LinearLayout ll_close = (LinearLayout) view.findViewById(R.id.ll_close);
        Button btn_ok = (Button) view.findViewById(R.id.btn_ok);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String money = et_fee.getText().toString().trim();
                if (TextUtils.isEmpty(money)) {
                    Toast.makeText(mContext, "请输入圈存金额！", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The range check runs only once chargeMoneyMax has been set by the amount query;
                // the bounds are in yuan, e.g. with a maximum of "15.00" an entry of 15.01 is
                // refused. A non-numeric entry makes Double.parseDouble throw.
                if (!TextUtils.isEmpty(chargeMoneyMax) && !TextUtils.isEmpty(chargeMoneyMin)) {
                    if (Double.parseDouble(money) > Double.parseDouble(chargeMoneyMax)) {
                        showToast("超过最大可圈存金额！");
                        return;
                    } else if (Double.parseDouble(money) < Double.parseDouble(chargeMoneyMin)) {
                        showToast("小于最小可圈存金额！");
                        return;
                    }
                }


                // 元转为分
                String str = String.valueOf(Math.round(Double.parseDouble(money) * 100));
                // Multiplies by 100 and rounds, e.g. "12.5" becomes "1250" and "0.01" becomes "1";
                // the price text below keeps the yuan value.
                chargeMoney = str;
                tvPrice.setText("¥" + format.format(Double
                        .parseDouble(money)));
                customFeePop.dismiss();
                // Clears the field so the dialog opens empty next time.
                et_fee.setText("");
            }
        });

        ll_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customFeePop.dismiss();
            }
        });
    }

    private void switchStep1() {
        llStep.removeAllViews();
        View view = LayoutInflater.from(this).inflate(R.layout.layout_quancun_step1, null);
        llStep.addView(view);
    }

    private void switchStep2() {
        llStep.removeAllViews();
        View view = LayoutInflater.from(this).inflate(R.layout.layout_quancun_step2, null);
        llStep.addView(view);
    }

    /**
     * Shown from initialize until the PIN reply arrives; the amount layout stays hidden meanwhile.
     */
    private void showConnectingView() {
        tv_title.setText("连接设备");
        llConnectLayout.setVisibility(View.VISIBLE);
        llChargeLayout.setVisibility(View.GONE);

    }

    private void goneConnectingView() {
        tv_title.setText("卡片圈存");
        llChargeLayout.setVisibility(View.VISIBLE);
        llConnectLayout.setVisibility(View.GONE);
        // Falls back to the phone model when no own-device name was passed.
        if (TextUtils.isEmpty(myDeviceName)) {
            tvMyDevice.setText(Build.MODEL);
        } else {
            tvMyDevice.setText(myDeviceName);
        }
        tvBleDevice.setText(deviceName);
    }

    private void startWait() {
        DialogHelper.showETCquancunDialog(this);
    }


    private void dismissTransferDialog() {
        DialogHelper.dismissETCquancunDialog();
    }

    /**
     * The five actions handled by mGattUpdateReceiver; other broadcasts are not delivered to it.
     */
    private static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("ACTION_ACTIVITY_RESP_INIT_SUCCESS");
        intentFilter.addAction("ACTION_ACTIVITY_RECEIVCE_DATA_COMPLETE");
        intentFilter.addAction("ACTION_ACTIVITY_STATE_DISCONNECTED");
        intentFilter.addAction("ACTION_ACTIVITY_TRANSFER_EXCEPTIONS");
        return intentFilter;
    }


    private void initIntentData() {
        deviceAddress = getIntent().getStringExtra("deviceAddress");
        deviceName = getIntent().getStringExtra("deviceName");
        myDeviceName = getIntent().getStringExtra("myDeviceName");
        cardNo = getIntent().getStringExtra("cardNo");
        chargeMoney = getIntent().getStringExtra("chargeMoney");
        type = getIntent().getStringExtra("type");
    }

    /**
     * 连接设备
     */
    private void connectBle() {
        // Without an address nothing is bound and the page stays on the connecting view.
        if (TextUtils.isEmpty(deviceAddress)) {
            showToast("蓝牙地址为空，无法连接,请退出重试");
            return;
        }
        // 连接
        bindServiceConnAddress();
    }

    /**
     * 绑定服务
     */
    private void bindServiceConnAddress() {
        // BIND_AUTO_CREATE creates the service if needed; the return value records whether binding
        // was requested, which onDestroy uses to decide on unbinding.
        Intent gattServiceIntent = new Intent(this, TopUpBluetoothLeService.class);
        isServiceBind = bindService(gattServiceIntent, mServiceConnection, BIND_AUTO_CREATE);
    }

    /**
     * 创建服务连接实例
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        /**
         * 服务连接
         */
        @Override
        public void onServiceConnected(ComponentName componentName,
                                       IBinder service) {
            // Also set when the bind is requested; onDestroy unbinds while it is true.
            isServiceBind = true;
            mBluetoothLeService = ((TopUpBluetoothLeService.LocalBinder) service)
                    .getService();
            // A failed Bluetooth initialisation is only logged; the connect attempt still follows.
            if (!mBluetoothLeService.initializeBle()) {
                LogUtils.i(TAG, "Unable to initialize Bluetooth");
            }

            // The result is only logged; progress is reported through the broadcasts handled by
            // mGattUpdateReceiver.
            boolean isConnect = mBluetoothLeService.connect(deviceAddress);
            // 自动连接到蓝牙设备
            LogUtils.i(TAG, "mServiceConnection:" + isConnect);
        }

        /**
         * 服务断开
         */
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Cleared when the service connection is lost.
            mBluetoothLeService = null;
        }
    };

    /**
     * Starts a transfer: marks it running, shows the in-progress text and asks the device for its
     * battery level; the 194 reply continues with the serial command 165.
     */
    public void doNextStep(int index) {
        if (index == 1) {
            isQuancunStart = true;
            doNextTransferTips(7);
            // 查询设备电量
            mBluetoothLeService.sendCmd(194);
        }
    }

    /**
     * Starts the page only when device address, device name and own-device name are all non-empty,
     * returning silently otherwise; card number, amount and type may be empty.
     */
    public static void openActivity(Context context, String deviceAddress, String deviceName, String myDeviceName, String cardNo, String chargeMoney, String type) {
        Intent intent = new Intent();
        intent.setClass(context, QuancunCardInfoActivity.class);
        if (TextUtils.isEmpty(deviceAddress)) return;
        if (TextUtils.isEmpty(deviceName)) return;
        if (TextUtils.isEmpty(myDeviceName)) return;
        intent.putExtra("deviceAddress", deviceAddress);
        intent.putExtra("deviceName", deviceName);
        intent.putExtra("cardNo", cardNo);
        intent.putExtra("myDeviceName", myDeviceName);
        intent.putExtra("chargeMoney", chargeMoney);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Receiver and binding are released only when the page is destroyed, so a page that is
        // merely stopped keeps receiving replies.
        if (isServiceBind) {
            unbindService(mServiceConnection);
        }
        unregisterReceiver(mGattUpdateReceiver);
        super.onDestroy();
    }


    @Override
    public <T> void OnHttpTaskComplete(T res, String where) {

        // Any completed request clears the loading indicator and the resend counter before its
        // result is handled by request name.
        numOfReSend = 0;
        dismissLoading();

        // Loadable-amount query: checks the card status, stores the amount and limit, and starts a
        // recovery write if one is pending.
        if (where.equals(QuancunWS.canstorement)) {
            StoreAccountQueryResBean storeAccountQueryResBean = (StoreAccountQueryResBean) res;

            if (storeAccountQueryResBean == null) {
                showToast("获取可圈存余额失败，请重试！");
                return;
            }
            // Status "0000" means success; any other code shows the server message and leaves
            // Start as it was.
            if ("0000".equalsIgnoreCase(storeAccountQueryResBean.getStatusCode())) {
                storeAccountQueryResBean.getData().getCardno();
                String card_status = storeAccountQueryResBean.getData().getCardstatus();
                storeAccountQueryResBean.getData().getBalance();
                recover = storeAccountQueryResBean.getData().getRecover_amount();
                String assgin_amount = storeAccountQueryResBean.getData().getAssgin_amount();
                storeAccountQueryResBean.getData().getSerial();
                storeAccountQueryResBean.getData().getName();
                //判断卡状态 是否正常 可不可以执行后续操作
                if (!"3".equals(card_status)) {
                    // Only status "3" allows a top-up; every other code maps to a readable reason,
                    // unlisted codes show the generic abnormal text, and the page ends after the
                    // dialog.
                    String card_status_reason = "异常";
                    if ("0".equals(card_status)) {
                        card_status_reason = "入库";
                    } else if ("1".equals(card_status)) {
                        card_status_reason = "出库";
                    } else if ("2".equals(card_status)) {
                        card_status_reason = "在途";
                    } else if ("4".equals(card_status)) {
                        card_status_reason = "禁用";
                    } else if ("5".equals(card_status)) {
                        card_status_reason = "回收";
                    } else if ("6".equals(card_status)) {
                        card_status_reason = "注销";
                    } else if ("7".equals(card_status)) {
                        card_status_reason = "报废";
                    } else if ("8".equals(card_status)) {
                        card_status_reason = "疑似损坏";
                    } else if ("9".equals(card_status)) {
                        card_status_reason = "非法";
                    } else if ("10".equals(card_status)) {
                        card_status_reason = "损坏";
                    } else if ("11".equals(card_status)) {
                        card_status_reason = "挂失";
                    } else if ("12".equals(card_status)) {
                        card_status_reason = "挂起";
                    } else if ("20".equals(card_status)) {
                        card_status_reason = "领用";
                    } else if ("31".equals(card_status)) {
                        card_status_reason = "非正常出库";
                    } else if ("32".equals(card_status)) {
                        card_status_reason = "非正常在途";
                    }
                    btnStart.setEnabled(false);
                    DialogHelper.showComfirmDialog(this, "取消",
                            "确认", "您的卡片状态为" + card_status_reason + "，不能进行圈存！",
                            new ComfirmDialog.DialogOnclick() {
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
                if (!TextUtils.isEmpty(assgin_amount)) {
                    chargeMoney = assgin_amount;
                    //显示assginAmount
                    double assgin_amount1 = Double.parseDouble(assgin_amount) / 100;
                    tvPrice.setText("¥" + format.format(assgin_amount1));
                    btnStart.setEnabled(true);
                    chargeMoneyMax = String.valueOf(format.format(assgin_amount1));
                    // A zero amount shows ¥0.00 as the allowed range, and Start will then refuse
                    // to run.
                    if ("0".equals(assgin_amount)) {
                        tv_money_interval.setText("￥0.00");
                    } else {
                        tv_money_interval.setText("￥" + chargeMoneyMax);
                    }
                } else {
                    //提示显示为异常
                    showToast("可圈存余额为空");
                }

                //是否补写
                if (!TextUtils.isEmpty(recover) && !"0".equals(recover)) {
                    //补写
                    doNextTransferTips(8);
                    // A pending recovery replaces the amount and starts the transfer without
                    // waiting for Start; tips 8 has already set isRecover, so the recovery text
                    // stays on screen through doNextStep's tips 7 and each later step text.
                    chargeMoney = recover;
                    doNextStep(1);
                }
            } else {
                showToast(storeAccountQueryResBean.getMessage());
            }
        } else if (where.equals(QuancunWS.ptauth)) {
            LogUtils.i(TAG, QuancunWS.ptauth + ":" + res);
            AuthgmBean authgmBean = (AuthgmBean) res;
            String status = authgmBean.getStatusCode();
            // Platform authentication: the session ID is kept and the server's instructions go to
            // the device as command 1048608.
            if ("0000".equals(status)) {
                sessionId = authgmBean.getData().getSessionId();
                String str = authgmBean.getData().getInstructions();
                mBluetoothLeService.sendVerifyCmd(1048608, str);
            } else {
                // Failures end a running transfer with the server message and close the transfer
                // dialog; with no transfer running nothing is shown.
                if (isQuancunStart) {
                    isQuancunStart = false;
                    showToast(authgmBean.getMessage());
                    dismissTransferDialog();
                }
            }

        } else if (where.equals(QuancunWS.ptinitstore)) {//圈存初始化
            LogUtils.i(TAG, QuancunWS.ptinitstore + ":" + res);
            InitStoreBean authgmBean = (InitStoreBean) res;
            String status = authgmBean.getStatusCode();
            // Init instructions go to the device as command 1048609, whose reply leads to the
            // store request.
            if ("0000".equals(status)) {
                String str = authgmBean.getData().getInstructions();
                mBluetoothLeService.sendVerifyCmd(1048609, str);
            } else {
                if (isQuancunStart) {
                    isQuancunStart = false;
                    showToast(authgmBean.getMessage());
                    dismissTransferDialog();
                }
            }

        } else if (where.equals(QuancunWS.ptstore)) {//圈存
            LogUtils.i(TAG, QuancunWS.ptstore + ":" + res);
            StoreBean storeBean = (StoreBean) res;
            String status = storeBean.getStatusCode();
            // Success records the repeat flag and sends the store instructions as command 1048610.
            if ("0000".equals(status)) {
                repeat = storeBean.getData().getRepeat();
                String str = storeBean.getData().getInstructions();
                mBluetoothLeService.sendVerifyCmd(1048610, str);
            } else if (status.equals("500")) {
                correctMoney = storeBean.getData().getReturnMoney();
                LogUtils.i(TAG, "sessionId" + sessionId);
                numOfReSend = 0;
                lastParams = QuancunWS.ptauthParams(seno);
                doAllUrlRequest(QuancunWS.base_url + QuancunWS.ptauth, lastParams, QuancunWS.ptauth, AuthgmBean.class);
            } else {
                if (isQuancunStart) {
                    isQuancunStart = false;
                    showToast(storeBean.getMessage());
                    dismissTransferDialog();
                }
            }

        } else if (where.equals(QuancunWS.ptstoreConfirm)) {//圈存确认
            LogUtils.i(TAG, QuancunWS.ptstoreConfirm + ":" + res);
            StoreBean storeconfirmBean = (StoreBean) res;
            String status = storeconfirmBean.getStatusCode();
            // Confirmation success marks the top-up done and reads the balance again; that 1048577
            // reply, with isQuancunStart still set, opens the success page.
            if ("0000".equals(status)) {
                LogUtils.i(TAG, "圈存确认成功");
                dismissTransferDialog();
                isQuancunSuccess = true;
                mBluetoothLeService.sendDirectCmd(1048577);
            } else {
                if (isQuancunStart) {
                    isQuancunStart = false;
                    showToast(storeconfirmBean.getMessage());
                    dismissTransferDialog();
                }
            }
        } else if (where.equals(QuancunWS.authgm_url)) {
            LogUtils.e(TAG, "圈存日志：国密握手接口返回==>" + res.toString());
            LogUtils.i(TAG, QuancunWS.authgm_url + ":" + res);
            AuthgmBean authgmBean = (AuthgmBean) res;
            String status = authgmBean.getStatusCode();
            if ("0000".equals(status)) {
                // sessionId is read only after the status check.
                sessionId = authgmBean.getData().getSessionId();
                // Six values from the handshake answer: work key and its MAC, MAC key and its MAC,
                // random number and signature, all passed to command 197.
                String str[] = {authgmBean.getData().getWorkkey(),
                        authgmBean.getData().getWorkkeyMac(),
                        authgmBean.getData().getMackey(),
                        authgmBean.getData().getMackeyMac(),
                        authgmBean.getData().getRandom2(),
                        authgmBean.getData().getSigndata()
                };
                SendCmd(197, str);
            } else {
                LogUtils.e(TAG, "状态码不为0000");
                LogUtils.e(TAG, "code:" + status);
                if (isQuancunStart) {
                    isQuancunStart = false;
                    showToast("国密认证失败，请拔卡重试");
                    dismissTransferDialog();
                }
            }
        } else if (where.equals(QuancunWS.get0015File_url)) {
            LogUtils.e(TAG, "圈存日志：获取0015文件接口返回==>" + res.toString());
            Get0015Bean getFielsBean = (Get0015Bean) res;
            String status = getFielsBean.getStatusCode();
            if ("0000".equals(status)) {
                LogUtils.i(TAG, QuancunWS.get0015File_url + ":" + res);
                // Instructions and their MAC are concatenated into one argument for the device.
                SendCmd(1048580,
                        getFielsBean.getData().getInstructions() +
                                getFielsBean.getData().getInstructionsMac());
            } else {
                if (isQuancunStart) {
                    isQuancunStart = false;
                    showToast("获取0015目录指令失败，请拔卡重试");
                    dismissTransferDialog();
                }
            }
        } else if (where.equals(QuancunWS.initstore_url)) {
            LogUtils.e(TAG, "圈存日志：圈存初始化接口返回==>" + res.toString());
            InitStoreBean initBean = (InitStoreBean) res;
            String status = initBean.getStatusCode();
            if ("0000".equals(status)) {
                SendCmd(1048581,
                        initBean.getData().getInstructions() +
                                initBean.getData().getInstructionsMac()
                );
            } else {
                if (isQuancunStart) {
                    isQuancunStart = false;
                    showToast("获取圈存初始化指令失败，请拔卡重试");
                    dismissTransferDialog();
                }
            }
        } else if (where.equals(QuancunWS.store_url)) {
            LogUtils.e(TAG, "圈存日志：圈存接口返回==>" + res.toString());
            StoreBean storeBean = (StoreBean) res;
            String status = storeBean.getStatusCode();
            if ("0000".equals(status)) {
                repeat = storeBean.getData().getRepeat();
                String str = storeBean.getData().getInstructions();
                String strMac = storeBean.getData().getInstructionsMac();
                // Success records the repeat flag and sends instructions plus MAC as command
                // 1048582.
                mBluetoothLeService.sendVerifyCmd(1048582, str + strMac);
            } else if (status.equals("500")) {
                // Status "500" stores the corrected amount and restarts from the 0015 file
                // request, whose reply will send correctMoney to the init request.
                correctMoney = storeBean.getData().getReturnMoney();
                LogUtils.i(TAG, "sessionId" + sessionId);
                state = State.HTTP_FILE_0015;
                numOfReSend = 0;
                lastParams = QuancunWS.get0015FileParams(sessionId);
                doAllUrlRequest(QuancunWS.base_url + QuancunWS.get0015File_url, lastParams, QuancunWS.get0015File_url, Get0015Bean.class);
            } else {
                if (isQuancunStart) {
                    isQuancunStart = false;
                    showToast("获取圈存指令失败，请拔卡重试");
                    dismissTransferDialog();
                }
            }
        } else if (where.equals(QuancunWS.storeconfirm_url)) {
            LogUtils.e(TAG, "圈存日志：圈存确认接口返回==>" + res.toString());
            StoreConfirmBean confirmBean = (StoreConfirmBean) res;
            String status = confirmBean.getStatusCode();
            if ("0000".equals(status)) {
                LogUtils.i(TAG, "圈存确认成功");
                dismissTransferDialog();
                isQuancunSuccess = true;
                // Same ending as the platform confirmation: a final balance read that opens the
                // success page.
                mBluetoothLeService.sendDirectCmd(1048577);
            } else {
                if (isQuancunStart) {
                    isQuancunStart = false;
                    showToast("圈存确认失败，请拔卡重试");
                    dismissTransferDialog();
                }
            }
        }
    }

    @Override
    public void OnHttpNetWork(String where) {
        // Network errors always toast; a running transfer, if any, is ended and its dialog closed.
        showToast("网络异常");
        if (isQuancunStart) {
            isQuancunStart = false;
            dismissTransferDialog();
        }
    }

    @Override
    public void OnHttpFailure(String where, String msg) {
        // The message comes from the HTTP layer; handling otherwise matches the network-error
        // case.
        showToast(msg);
        if (isQuancunStart) {
            isQuancunStart = false;
            dismissTransferDialog();
        }
    }

    /**
     * Shorthand for commands that take no parameters.
     */
    private void SendCmd(int type) {
        SendCmd(type, "");
    }

    /**
     * Records the step in state and sends the command; codes that carry server data go through
     * sendVerifyCmd with the parameters, the rest through sendCmd or sendDirectCmd without them,
     * and unknown codes do nothing.
     */
    private void SendCmd(int type, String... strparams) {
        switch (type) {
            case 162: // 获取帧长度 a2
                this.state = State.CMD_A2;
                mBluetoothLeService.sendCmd(162);

                break;
            case 1048577: //获取金额
                this.state = State.CMD_CARD_BALANCE;
                mBluetoothLeService.sendDirectCmd(1048577);

                break;
            case 1048578: // 发送读0015文件指令
                this.state = State.CMD_CARD_NUMEBR;
                mBluetoothLeService.sendDirectCmd(1048578);
                break;
            case 16777251:// PIN0
                this.state = State.CMD_CARD_PIN0;
                mBluetoothLeService.sendDirectCmd(16777251);
                break;
            case 196: // 安全认证
                this.state = State.CMD_C4;
                mBluetoothLeService.sendCmd(196);
                break;
            case 197:// C5
                this.state = State.CMD_C5;
                mBluetoothLeService.sendVerifyCmd(197, strparams);
                break;
            case 1048580: // 0015文件指令
                this.state = State.CMD_FILE_0015;
                mBluetoothLeService.sendVerifyCmd(1048580, strparams);
                break;
            case 1048581: // 圈存初始化指令
                this.state = State.CMD_INIT_STORE;
                mBluetoothLeService.sendVerifyCmd(1048581, strparams);
                break;
            case 1048582: // 圈存指令
                this.state = State.CMD_STORE;
                mBluetoothLeService.sendVerifyCmd(1048582, strparams);
                break;
            case 16777240:
                this.state = State.CMD_CARD_PIN3;
                mBluetoothLeService.sendDirectCmd(16777240);
                break;
            case 16777241:
                this.state = State.CMD_CARD_PIN6;
                mBluetoothLeService.sendDirectCmd(16777241);
                break;
            default:
                break;
        }
    }

    /**
     * Updates the transfer dialog text for a step index; indexes outside 0 to 8 change nothing.
     */
    public void doNextTransferTips(int index) {
        // Once a recovery write has been announced the text stays fixed.
        if (isRecover) {
            return;
        }
        switch (index) {
            case 0:
                DialogHelper.setContent(this,
                        "正在补写，请勿移动吉通卡");
                break;
            case 1:
                DialogHelper.setContent(this,
                        "连接圈存平台");
                break;
            case 2:
                DialogHelper.setContent(this,
                        "圈存平台安全认证");
                break;
            case 3:
                DialogHelper.setContent(this, "生成安全保护密码");
                break;
            case 4:
                DialogHelper.setContent(this, "圈存初始化");
                break;
            case 5:
                DialogHelper.setContent(this, "圈存写卡");
                break;
            case 6:
                DialogHelper.setContent(this, "圈存确认");
                break;
            case 7:
                DialogHelper.setContent(this,
                        "正在圈存，请勿移动吉通卡");
                break;
            case 8:
                DialogHelper.setContent(this,
                        "你的上次圈存写卡失败，现为您补写"
                                + TopUpUtil.divideHundred(recover) + "元！");
                // Set after the message so this call itself still shows it.
                isRecover = true;
                break;
        }
    }
}
