/*
 * Runs the card top-up screen. It reads a card, asks a query service how much may be loaded onto
 * it, and then runs a load in which each card command comes encrypted from the server and each
 * card reply goes back encrypted. Card replies arrive in onReadEvent and server replies arrive in
 * OnHttpTaskComplete, routed by request code or tag. Each handler issues the next request, so the
 * two callbacks alternate through auth, initstore, store, storeConfirm and a final balance read.
 * Fields such as es, mSessionId, chargeMoney, cardType and onlinenetsn carry state from one step
 * to the next.
 */
package com.solrolor.etccb_android.ui.etc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.belrero.nfc.SPEC;
import com.belrero.nfc.bean.PCard;
import com.belrero.nfc.reader.ReaderListener;
import com.belrero.nfc.tools.EtcUtils;
import com.solrolor.etccb_android.BaseNfcActivity;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.bean.AuthBean;
import com.solrolor.etccb_android.bean.InitBean;
import com.solrolor.etccb_android.bean.NFCStoreBean;
import com.solrolor.etccb_android.bean.StoreAccountQueryResBean;
import com.solrolor.etccb_android.common.QuanCunDialoger;
import com.solrolor.etccb_android.common.StringUtils;
import com.solrolor.etccb_android.common.ToastUtil;
import com.solrolor.etccb_android.common.TransferDialog;
import com.solrolor.etccb_android.encryption.DataEncrypt;
import com.solrolor.etccb_android.utils.CardUtil;
import com.solrolor.etccb_android.utils.DialogHelper;
import com.solrolor.etccb_android.utils.LogUtils;
import com.solrolor.etccb_android.utils.load.Cmd;
import com.solrolor.etccb_android.utils.load.Code;
import com.solrolor.etccb_android.utils.load.TopUpUtil;
import com.solrolor.etccb_android.webservice.QuancunWS;
import com.solrolor.etccb_android.widget.ComfirmDialog;
import com.solrolor.etccb_android.widget.ComfirmDialog1;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.SecretKey;

/**
 * Receives card replies as a ReaderListener and server replies through the OnHttpTask callbacks,
 * so it advances the load from both sides.
 */
public class ETCNFCChargeActivity extends BaseNfcActivity implements ReaderListener, Cmd, Code {
    private static final String TAG = "NFCLoadActivity";
    public static final String EXTRA_PCARD = "PCARD";
    public static final String EXTRA_NFC_TAG = "NFC_TAG";

    /**
     * Request codes handed to the NFC reader and echoed back as resultCode in onReadEvent, which
     * dispatches on them. Each value must stay distinct or replies would reach the wrong branch.
     */
    private final int REQ_READ_CARD = 1;
    private final int REQ_NFC_CMD = 6;
    private final int REQ_TRANSCEIVE_DATA_GET_0015 = 2;
    private final int REQ_TRANSCEIVE_DATA_INIT_STORE = 3;
    private final int REQ_TRANSCEIVE_DATA_STORE = 4;
    private final int REQ_READ_CARD_BANLANCE = 5;
    private final int REQ_NFC_RESTART_CMD = 7;

    private Context mContext;
    private Toolbar toolbar;
    private FrameLayout flContent;
    private TransferDialog mTransferDialog;
    private QuanCunDialoger quanCunDialoger;
    private ETCConnetSuccessDialog connetSuccessDialog;

    private PCard mPCard;
    private Fragment nowFragment;
    private ETCChargeFragment chargeFragment;
    private ETCChargeSuccessFragment chargeSuccessFragment;
    /**
     * Sent as one batch when the card is first touched. onReadEvent reads the reply list by
     * position, so reordering or removing a command shifts entries 0 to 4 and breaks the parsing.
     */
    private String[] nfcCmds = new String[]{"00A40000021001", "00B095002B", "805C000204", "0020000006313233343536", "805000020B01000000000000000006E410"};
    /**
     * Holds the first and last commands of nfcCmds. It is resent when the fifth reply of the full
     * batch is shorter than 36 characters.
     */
    private String[] nfcCmds2 = new String[]{"00A40000021001", "805000020B01000000000000000006E410"};
    protected String deviceName = "NFC";
    int step = 1;
    private String cardMoney = "";
    private String cardNo = "";
    private String license = "";

    /**
     * Amount to write, kept as a string in the units of the query's assgin_amount, which is shown
     * through TopUpUtil.divideHundred. initstore sends it to the server and the success screen
     * displays it.
     */
    private String chargeMoney = "";

    private String mSessionId = "";
    private String type = "";
    private String clientRandom = "";
    /**
     * Set from each store reply. When it is "1", the card's reply to the store command is posted
     * to store again instead of storeConfirm.
     */
    private String repeat = "";
    /**
     * Four characters taken from index 8 to 12 of the card's session reply, or taken from the
     * intent extra. The balance query sends it together with the card number.
     */
    private String onlinenetsn = "";
    /**
     * Recover amount from the last query. Any non-empty value other than "0" starts the make-up
     * write.
     */
    private String recover = "";
    /**
     * True when the screen was opened by a tag without a PCard extra. In that case, leaving goes
     * to CheckDeviceActivity through toSplash instead of a plain finish.
     */
    private boolean isOutStart = false;
    /**
     * Set when tip 8 is shown and never cleared in this class. From then on it fixes the transfer
     * dialog's text on the recovery message.
     */
    private boolean isRecover = false;
    private String cardType = "";
    private String onlinenetsnStr = "";
    /**
     * Shared key derived after a verified auth reply. It is null until then, and every later
     * encrypt and decrypt call uses it.
     */
    private SecretKey es;
    private DecimalFormat format;
    /**
     * Set after a successful payment result, so the next query reply takes the paid branch instead
     * of offering a load.
     */
    private boolean isPaySuccess = false;

    @Override
    @SuppressLint("ResourceAsColor")
    protected void onCreate(Bundle savedInstanceState) {
        // The call order matters. initView creates the toolbar and dialogs that initIntentData may
        // use, and loadData reads the cardNo, cardMoney and license that initIntentData fills in.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_etc_load);
        mContext = ETCNFCChargeActivity.this;

        initView();
        initToolBar(toolbar, true, "吉通卡充值");
        initIntentData();
        loadData();
    }

    /**
     * Takes the card either from the PCard extra or, when that extra is absent, by sending the
     * command batch to the tag. The tag comes from EXTRA_NFC_TAG first and falls back to the
     * platform's NfcAdapter.EXTRA_TAG.
     */
    private void initIntentData() {
        Bundle bd = getIntent().getExtras();
        if (bd != null) {

            mPCard = (PCard) bd.getSerializable(EXTRA_PCARD);
            Tag tag = bd.getParcelable(EXTRA_NFC_TAG);
            if (tag == null)
                tag = getIntent().getParcelableExtra(NfcAdapter.EXTRA_TAG);
            getNfc().setTag(tag);

            if (mPCard != null) {
                LogUtils.e("", mPCard.toString());
                onlinenetsn = bd.getString("onlinenetsn");
            } else {
                isOutStart = true;
                // Sets the reader's close flag to true for the first batch. getOnlinenestSn sets
                // it back to false once the session data is read, before any load command.
                getNfc().setIsoDepCanClose(true);
                getNfc().sendCmds(REQ_NFC_CMD, nfcCmds, this);
            }
        }
        if (mPCard != null) {
            cardNo = mPCard.getCardNumber();
            // Characters 4 and 5 of the card number give the type. For "1234220012345678" this is
            // "22", the only type the load accepts. A number shorter than six characters throws
            // here.
            cardType = cardNo.substring(4, 6);
            cardMoney = mPCard.getBalance();
            license = mPCard.getPlate();
        }

        // Runs the balance query at once only when the scan screen supplied onlinenetsn; in the
        // batch path the query starts later from getOnlinenestSn. The field type is never
        // reassigned in this class, so its emptiness check always passes.
        if (TextUtils.isEmpty(type) && !TextUtils.isEmpty(onlinenetsn)) {
            showLoading();
            getCardBalance();
        }
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Made non-cancelable so progress cannot be dismissed mid-load. Only dismissTransferDialog
        // closes it.
        mTransferDialog = new TransferDialog(ETCNFCChargeActivity.this, R.style.default_dialog, "连接圈存平台");
        mTransferDialog.setCancelable(false);
        flContent = (FrameLayout) findViewById(R.id.flContent);

        connetSuccessDialog = new ETCConnetSuccessDialog(ETCNFCChargeActivity.this, R.style.default_dialog);
        connetSuccessDialog.setOnConfirmListener(new ETCConnetSuccessDialog.OnConfirmListener() {
            @Override
            public void onToLoad() {

                // Blocks a load of exactly "0". The dialog itself is only shown when the query
                // amount is above zero.
                if ("0".equals(chargeMoney)) {
                    showToast("可圈存金额为0");
                    return;
                }
                // Only type "22" cards go on to the server handshake in doNextStep.
                if ("22".equals(cardType)) {
                    doNextStep(REQ_READ_CARD);
                } else {
                    showToast("系统只支持对吉通储值卡圈存写卡");
                }
            }

            @Override
            public void onToCharge() {

            }

        });
    }

    private void loadData() {
        // Both fragments are created once and reused. Their arguments carry the card fields known
        // at this point, which are still empty when the card arrives later through the command
        // batch; setCardInfo fills them in then.
        chargeFragment = new ETCChargeFragment();
        chargeSuccessFragment = new ETCChargeSuccessFragment();
        nowFragment = chargeFragment;
        Bundle bundle = new Bundle();
        bundle.putString("cardNo", cardNo);
        bundle.putString("cardMoney", cardMoney);
        bundle.putString("license", license);
        bundle.putString("deviceName", deviceName);
        bundle.putString("ordertype", "1");
        chargeFragment.setArguments(bundle);
        changeFragment(null, chargeFragment);

        chargeFragment.setOnChargeStatusListener(new ETCChargeFragment.OnChargeStatusListener() {
            @Override
            public void chargeSuccess(String account, String balance, String dotype) {
                // For type "22", balance is the amount to write and the load starts. Any other
                // type treats the top-up as done and multiplies account by 100: "50" gives 50.0 *
                // 100, so chargeMoney becomes "5000.0".
                cardType = dotype;
                if ("22".equals(dotype)) {
                    //部分圈存写卡流程
                    chargeMoney = balance;
                    doNextStep(REQ_READ_CARD);
                } else {//该流程为充值流程
                    chargeMoney = String.valueOf(StringUtils.Convert2Double(account) * 100);
                    cardMoney = TopUpUtil.divideHundred(balance);
                    ETCChargeSuccess();
                }
            }

            @Override
            public void chargeFail() {
            }
        });
    }

    /**
     * 切换界面：隐藏上一界面、显示下一界面、更新上一界面为下一界面
     *
     * @param lastFragment
     * @param nextFragment
     */
    private void changeFragment(Fragment lastFragment, Fragment nextFragment) {
        if (nowFragment != nextFragment) {
            nowFragment = nextFragment;
        }
        FragmentTransaction mChangeFragmentAction = getSupportFragmentManager().beginTransaction();
        if (lastFragment == null) {
            mChangeFragmentAction.add(R.id.flContent, nextFragment).commit();
        } else {
            if (!nextFragment.isAdded()) {
                mChangeFragmentAction.hide(lastFragment).add(R.id.flContent, nextFragment).commit();
            } else {
                mChangeFragmentAction.hide(lastFragment).show(nextFragment).commit();
            }
        }
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        // A new tag touch while this screen is open restarts reading with the full batch on that
        // tag. The work is posted to the UI thread because it closes dialogs.
        super.onNewIntent(intent);
        LogUtils.i("", "onNewIntent Thread ID:" + Thread.currentThread().getId());

        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (connetSuccessDialog != null && connetSuccessDialog.isShowing()) {
                    connetSuccessDialog.dismiss();
                }
                DialogHelper.setDialogFinish();
                Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
                getNfc().setTag(tag);
                getNfc().setIsoDepCanClose(true);
                getNfc().sendCmds(REQ_NFC_CMD, nfcCmds, ETCNFCChargeActivity.this);
            }
        });
    }

    @Override
    public void onReadEvent(int resultCode, SPEC.EVENT event, Object... objects) {
        try {
            // An error for any request first shows a dialog whose button closes the screen. It
            // then still falls through to the request-specific branch below, which only logs or
            // toasts.
            if (event == SPEC.EVENT.ERROR) {
                DialogHelper.showComfirmDialog1(ETCNFCChargeActivity.this, "确定", getString(R.string.info_nfc_tips_open),
                        new ComfirmDialog1.DialogOnclick() {
                            @Override
                            public void PerDialogclick(ComfirmDialog1 dialog) {
                                finish();
                            }
                        });
                dismissTransferDialog();
            }
            if (resultCode == REQ_READ_CARD) {
                if (event == SPEC.EVENT.SUCCESS) {
                    mPCard = (PCard) objects[0];
                    LogUtils.e("", mPCard.toString());
                } else if (event == SPEC.EVENT.ERROR) {
                    int code = ((Integer) objects[0]).intValue();
                    LogUtils.e("", "resultCode:" + code);
                }
            } else if (resultCode == REQ_NFC_CMD) {
                if (event == SPEC.EVENT.SUCCESS) {
                    if (objects[0] instanceof List) {
                        List<String> responeData = (List<String>) objects[0];
                        for (String resp : responeData) {
                            Log.i(TAG, "resp:" + resp);
                        }
                        List<String> cardDataList = new ArrayList<>();
                        // Entries 0 to 2 are the replies used to build the card. A null result
                        // from CardUtil.getPCard is reported further down.
                        cardDataList.add(responeData.get(0));
                        cardDataList.add(responeData.get(1));
                        cardDataList.add(responeData.get(2));
                        PCard card = CardUtil.getPCard(cardDataList);
                        //获取会话后数据域校验
                        String samcode = responeData.get(3);
                        if (!EtcUtils.isDataOk(samcode)) {
                            DialogHelper.showComfrimDialog(ETCNFCChargeActivity.this, "警告", "pin验证错误，请勿重试，防止锁卡", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }, null);
                            return;
                        }
                        if (card == null) {
                            showToast("获取卡信息失败，请检查是否是吉通卡");
                        } else if (EtcUtils.isJiLinEtcCard(card.getSn())) {
                            mPCard = card;
                            cardNo = mPCard.getCardNumber();
                            cardType = cardNo.substring(4, 6);
                            cardMoney = mPCard.getBalance();
                            license = mPCard.getPlate();
                            chargeFragment.setCardInfo(cardNo, card.getBalance(), card.getPlate());
                            //会话标识
                            String sessionData = responeData.get(4);
                            // Session data of at least 36 characters is used directly, but only if
                            // it passes isDataOk. A shorter reply starts the nfcCmds2 resend with
                            // sendCount reset to 3.
                            if (sessionData.length() >= 36) {
                                if (EtcUtils.isDataOk(sessionData)) {
                                    getOnlinenestSn(sessionData);
                                } else {
                                    showToast("获取联机交易序号失败");
                                }
                            } else {
                                sendCount = 3;
                                getNfc().sendCmds(REQ_NFC_RESTART_CMD, nfcCmds2, this);
                            }
                        } else {
                            showToast("请检查是否是吉通卡");
                        }
                    } else {
                        showToast("读卡出错2");
                    }
                    // The tag stays set (the scan screen drops its own only after handing it on
                    // here): the load's card commands go to the same card.
                } else if (event == SPEC.EVENT.ERROR) {
                    showToast("读卡出错");
                    getNfc().destory();
                }
            } else if (resultCode == REQ_NFC_RESTART_CMD) {
                if (event == SPEC.EVENT.SUCCESS) {
                    // This request's reply arrives as one string, not as a list.
                    String sessionData = (String) objects[0];
                    if (sessionData.length() >= 36) {
                        // A long reply that fails isDataOk ends here without any message.
                        if (EtcUtils.isDataOk(sessionData)) {
                            getOnlinenestSn(sessionData);
                        }
                    } else {
                        // sendCount counts the resends still allowed. Starting from 3, the first
                        // send comes from the REQ_NFC_CMD branch and up to three more come from
                        // here, so at most four nfcCmds2 attempts are made before giving up.
                        if (sendCount > 0) {
                            getNfc().sendCmds(REQ_NFC_RESTART_CMD, nfcCmds2, this);
                            sendCount--;
                        } else {
                            // On giving up, a reply of at least 12 characters still yields
                            // onlinenetsn, which appears in the toast. No query is started.
                            if (sessionData.length() < 12) showToast("读卡出错");
                            else {
                                onlinenetsn = sessionData.substring(8, 12);
                                showToast("读卡出错" + onlinenetsn);
                            }
                        }
                    }
                } else if (event == SPEC.EVENT.ERROR) {
                    showToast("读卡出错");
                    getNfc().destory();
                }
            } else if (resultCode == REQ_TRANSCEIVE_DATA_GET_0015) {
                if (event == SPEC.EVENT.SUCCESS) {
                    // Card reply to the first server command. It is encrypted with es and posted
                    // to initstore together with the session id and the amount to load.
                    String result = (String) objects[0];
                    LogUtils.e("", "result:" + result);
                    String encrypt = DataEncrypt.encrypt(result, es);
                    doAllUrlRequest(QuancunWS.base_url + QuancunWS.initstore,
                            QuancunWS.initstoreParams(mSessionId, encrypt, chargeMoney),
                            QuancunWS.initstore, InitBean.class);
                } else if (event == SPEC.EVENT.ERROR) {
                    int code = ((Integer) objects[0]).intValue();
                    LogUtils.e("", "resultCode:" + code);
                }

            } else if (resultCode == REQ_TRANSCEIVE_DATA_INIT_STORE) {
                if (event == SPEC.EVENT.SUCCESS) {
                    // Card reply to the initialisation command. It is encrypted and posted to
                    // store.
                    String result = (String) objects[0];
                    LogUtils.e("", "result req_transceive_data_init_store:" + result);
                    String encrypt = DataEncrypt.encrypt(result, es);
                    doAllUrlRequest(QuancunWS.base_url + QuancunWS.store,
                            QuancunWS.storeParams(mSessionId, encrypt),
                            QuancunWS.store, NFCStoreBean.class);

                } else if (event == SPEC.EVENT.ERROR) {
                    int code = ((Integer) objects[0]).intValue();
                    LogUtils.e("", "resultCode:" + code);
                }
            } else if (resultCode == REQ_TRANSCEIVE_DATA_STORE) {
                if (event == SPEC.EVENT.SUCCESS) {
                    String result = (String) objects[0];
                    LogUtils.e("", "result req_transceive_data_init_store:" + result);
                    String encrypt = DataEncrypt.encrypt(result, es);
                    // When the last store reply set repeat to "1", another store round follows.
                    // Otherwise this card reply closes the load through storeConfirm.
                    if ("1".equals(repeat)) {
                        doAllUrlRequest(QuancunWS.base_url + QuancunWS.store,
                                QuancunWS.storeParams(mSessionId, encrypt),
                                QuancunWS.store, NFCStoreBean.class);
                    } else {
                        doAllUrlRequest(QuancunWS.base_url + QuancunWS.storeConfirm,
                                QuancunWS.storeConfirmParams(mSessionId, encrypt),
                                QuancunWS.storeConfirm, InitBean.class);
                    }

                } else if (event == SPEC.EVENT.ERROR) {
                    int code = ((Integer) objects[0]).intValue();
                    LogUtils.e("", "resultCode:" + code);
                }
            } else if (resultCode == REQ_READ_CARD_BANLANCE) {
                if (event == SPEC.EVENT.SUCCESS) {
                    // Balance read after confirmation. It replaces mPCard, so the success screen
                    // shows the card's new balance.
                    mPCard = (PCard) objects[0];
                    LogUtils.e("", mPCard.toString());
                    dismissTransferDialog();
                    ETCChargeSuccess();
                } else if (event == SPEC.EVENT.ERROR) {
                    int code = ((Integer) objects[0]).intValue();
                    LogUtils.e("", "resultCode:" + code);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Remaining resends of nfcCmds2. It is reset to 3 each time the full batch yields short
     * session data.
     */
    private int sendCount = 3;

    /**
     * Takes the characters at index 8 to 11 of the session reply as onlinenetsn, then runs the
     * query. For a reply whose characters 8 to 11 are "0012", onlinenetsn becomes "0012".
     */
    private void getOnlinenestSn(String sessionData) {
        getNfc().setIsoDepCanClose(false);
        onlinenetsn = sessionData.substring(8, 12);
        if (TextUtils.isEmpty(type)) {
            getCardBalance();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        String str = "";
        String msg = data.getExtras().getString("pay_result");
        /*
         *  对于支付结果：success-支付成功；fail-支付失败；cancel-取消支付
		 */
        if ("success".equals(msg)) {
            data.hasExtra("result_data");
            str = "支付成功！";
            isPaySuccess = true;
            chargeMoney = chargeFragment.getChargeMoney();
            getCardBalance();
        } else if (msg.equalsIgnoreCase("fail")) {
            str = "支付失败！";
        } else if (msg.equalsIgnoreCase("cancel")) {
            str = "用户取消了支付";
        }
        showToast(str);
    }

    /**
     * Posts cardNo, onlinenetsn and a fixed "2201" code to the canstorement query. The reply
     * arrives in OnHttpTaskComplete under that tag.
     */
    private void getCardBalance() {
        showLoading();
        doAllUrlRequest(QuancunWS.query_url + QuancunWS.canstorement,
                QuancunWS.quancuncanstorementParams(cardNo, onlinenetsn, "2201", ""),
                QuancunWS.canstorement, StoreAccountQueryResBean.class);
    }

    private String content = "";

    @Override
    public void onResultListener(String content) {
        this.content = content;

    }

    /**
     * 显示充值成功界面
     */
    private void ETCChargeSuccess() {
        Bundle bundle = new Bundle();
        bundle.putString("cardNo", mPCard.getCardNumber());
        if ("22".equals(cardType)) {
            bundle.putString("cardMoney", TopUpUtil.divideHundred(mPCard.getBalance()));
        } else {
            bundle.putString("cardMoney", cardMoney);
        }
        bundle.putString("chargeMoney", chargeMoney);
        bundle.putString("type", "1");
        bundle.putString("dotype", cardType);
        chargeSuccessFragment.setArguments(bundle);
        changeFragment(chargeFragment, chargeSuccessFragment);
    }


    @Override
    public <T> void OnHttpTaskComplete(T msg, String tag) {
        try {
            dismissLoading();
            if (tag.equals(QuancunWS.canstorement)) {
                StoreAccountQueryResBean bean = (StoreAccountQueryResBean) msg;
                // Only status "0000" continues. Any other reply just shows the server's message.
                if ("0000".equalsIgnoreCase(bean.getStatusCode())) {
                    String cardno = bean.getData().getCardno();
                    String cardstatus = bean.getData().getCardstatus();
                    String balance = bean.getData().getBalance();
                    recover = bean.getData().getRecover_amount();
                    String assgin_amount = bean.getData().getAssgin_amount();
                    String business_type = bean.getData().getSerial();
                    String name = bean.getData().getName();

                    // Status "3" is the only one that may load. Every other code is mapped to a
                    // label for the refusal dialog, and an unlisted code keeps the default label.
                    if (!"3".equals(cardstatus)) {
                        String statusStr = "异常";
                        if ("0".equals(cardstatus)) {
                            statusStr = "入库";
                        } else if ("1".equals(cardstatus)) {
                            statusStr = "出库";
                        } else if ("2".equals(cardstatus)) {
                            statusStr = "在途";
                        } else if ("4".equals(cardstatus)) {
                            statusStr = "禁用";
                        } else if ("5".equals(cardstatus)) {
                            statusStr = "回收";
                        } else if ("6".equals(cardstatus)) {
                            statusStr = "注销";
                        } else if ("7".equals(cardstatus)) {
                            statusStr = "报废";
                        } else if ("8".equals(cardstatus)) {
                            statusStr = "疑似损坏";
                        } else if ("9".equals(cardstatus)) {
                            statusStr = "非法";
                        } else if ("10".equals(cardstatus)) {
                            statusStr = "损坏";
                        } else if ("11".equals(cardstatus)) {
                            statusStr = "挂失";
                        } else if ("12".equals(cardstatus)) {
                            statusStr = "挂起";
                        } else if ("20".equals(cardstatus)) {
                            statusStr = "领用";
                        } else if ("31".equals(cardstatus)) {
                            statusStr = "非正常出库";
                        } else if ("32".equals(cardstatus)) {
                            statusStr = "非正常在途";
                        }
                        // Both buttons do the same thing: close the dialog and leave, to
                        // CheckDeviceActivity when the screen was opened by a tag, otherwise back.
                        DialogHelper.showComfirmDialog(ETCNFCChargeActivity.this, "取消", "确认",
                                "您的卡片状态为" + statusStr + "，不能进行圈存！",
                                new ComfirmDialog.DialogOnclick() {
                                    @Override
                                    public void PerDialogclick(ComfirmDialog dialog) {
                                        dialog.dismiss();
                                        if (isOutStart) {
                                            toSplash();
                                        } else {
                                            finish();
                                        }
                                    }
                                }, new ComfirmDialog.DialogOnclick() {

                                    @Override
                                    public void PerDialogclick(ComfirmDialog dialog) {
                                        dialog.dismiss();
                                        if (isOutStart) {
                                            toSplash();
                                        } else {
                                            finish();
                                        }
                                    }
                                });
                        return;
                    }

                    // Type "23" cards are refused before any amount handling.
                    if (!TextUtils.isEmpty(cardType) && "23".equals(cardType)) {
                        DialogHelper.showComfirmDialog(ETCNFCChargeActivity.this, "取消", "确定",
                                "记账卡无法执行充值操作",
                                new ComfirmDialog.DialogOnclick() {
                                    @Override
                                    public void PerDialogclick(ComfirmDialog dialog) {
                                        dialog.dismiss();
                                        if (isOutStart) {
                                            toSplash();
                                        } else {
                                            finish();
                                        }
                                    }
                                }, new ComfirmDialog.DialogOnclick() {

                                    @Override
                                    public void PerDialogclick(ComfirmDialog dialog) {
                                        dialog.dismiss();
                                        if (isOutStart) {
                                            toSplash();
                                        } else {
                                            finish();
                                        }
                                    }
                                });
                        return;
                    }

                    // A pending recover amount takes priority over payment. It becomes the amount
                    // to write, and the load starts at once with the recovery message fixed in the
                    // dialog.
                    if (!TextUtils.isEmpty(recover) && !"0".equals(recover)) {//补写，弹框，直接写卡
                        doNextTransferTips(8);
                        chargeMoney = recover;
                        doNextStep(REQ_READ_CARD);
                        return;
                    }
                    // After payment, a type "22" card gets the assigned amount written to it.
                    // Other types multiply chargeMoney by 100 and go straight to the success
                    // screen.
                    if (isPaySuccess) {
                        if (!"22".equals(cardType)) {
                            chargeMoney = String.valueOf(StringUtils.Convert2Double(chargeMoney) * 100);
                            cardMoney = TopUpUtil.divideHundred(assgin_amount);
                            ETCChargeSuccess();
                        } else {
                            chargeMoney = assgin_amount;
                            doNextStep(REQ_READ_CARD);
                        }
                    } else {
                        // Without payment, the assigned amount is offered. A positive value on a
                        // type "22" card shows the load dialog, and the fragment is enabled for
                        // paying in either case.
                        if (!TextUtils.isEmpty(assgin_amount)){
                            chargeMoney = assgin_amount;
                            if(StringUtils.Convert2Double(chargeMoney) > 0.00) {
                                if ("22".equals(cardType)) {
                                    connetSuccessDialog.setContext(cardno, TopUpUtil.divideHundred(chargeMoney), TopUpUtil.divideHundred(cardMoney));
                                    connetSuccessDialog.show();
                                }
                            }
                            chargeFragment.setCardInfo(onlinenetsn);
                            chargeFragment.setIsCanPay(true);
                            return;
                        }else {
                            ToastUtil.showShort(mContext, "可圈存余额为空");
                        }
                    }
                } else {
                    String message = bean.getMessage();
                    ToastUtil.showShort(mContext, message);
                }
            } else if (QuancunWS.auth.equals(tag)) {/*认证*/
                AuthBean bean = (AuthBean) msg;
                if ("0000".equals(bean.getStatusCode())) {
                    mSessionId = bean.getData().getSessionId();
                    String publicKeyServer = bean.getData().getPublicKey();
                    String random2 = bean.getData().getServerRandom();
                    String signature = bean.getData().getData();
                    String sign = bean.getData().getSign();
                    // The auth reply is accepted only if its signature over publicKeyServer +
                    // clientRandom + serverRandom verifies with the configured key. That key is
                    // read from the app.server.key system property when it is set. Including
                    // clientRandom ties the reply to the random sent in doNextStep.
                    boolean data3 = DataEncrypt.verifySignature(publicKeyServer + clientRandom + random2, sign,
                            DataEncrypt.getPublicKey(System.getProperty("app.server.key", "MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEgOk7fad+4MuMt8wTWKCdPITcJp8+cVivuKhMvGheAtG935QnfyDk3AmK61J/QhupDvMLY8nf4WVld9QKMoCCqw==")));
                    Log.d(TAG, "verifySignature:" + data3);
                    if (data3) {
                        Log.i(TAG, "verifySignature success");
                        // Key agreement between the server's public key and this app's private key
                        // yields es. The data field then decrypts to the first card command.
                        es = DataEncrypt.getSecretKey(publicKeyServer, DataEncrypt.getPrivateKey(DataEncrypt.getKeyPair()));
                        String field55_0015 = DataEncrypt.decrypt(signature, es);
                        Log.i(TAG, "0015指令：" + field55_0015);
                        // Tip 2 is shown only after the reader accepts the command. A refused
                        // command closes the dialog and ends the load.
                        if (!getNfc().sendTlvCmd(REQ_TRANSCEIVE_DATA_GET_0015, field55_0015, ETCNFCChargeActivity.this)) {
                            dismissTransferDialog();
                            showToast(getString(R.string.info_nfc_read_card_error));
                        } else {
                            doNextTransferTips(2);
                        }
                    } else {
                        Log.e(TAG, "验证签名出错");
                        /**签名错误*/
                        dismissTransferDialog();
                        showToast("验证签名出错");
                    }
                } else {
                    dismissTransferDialog();
                    showToast(bean.getMessage());
                }
            } else if (QuancunWS.initstore.equals(tag)) {/*圈存初始化*/
                InitBean bean = (InitBean) msg;
                if ("0000".equals(bean.getStatusCode())) {
                    String data2 = bean.getData();
                    /**初始化圈存-返回数据*/
                    String field55_0020 = DataEncrypt.decrypt(data2, es);
                    Log.i(TAG, "圈存初始化指令：" + field55_0020);
                    if (!getNfc().sendTlvCmd(REQ_TRANSCEIVE_DATA_INIT_STORE, field55_0020, ETCNFCChargeActivity.this)) {
                        dismissTransferDialog();
                        showToast(getString(R.string.info_nfc_read_card_error));
                    } else {
                        doNextTransferTips(4);
                    }
                } else {
                    dismissTransferDialog();
                    showToast(bean.getMessage());
                }
            } else if (QuancunWS.store.equals(tag)) {/*圈存*/
                NFCStoreBean bean = (NFCStoreBean) msg;

                if ("0000".equals(bean.getStatusCode())) {
                    // repeat must be stored before the card replies, because the
                    // REQ_TRANSCEIVE_DATA_STORE branch reads it to choose the next request.
                    repeat = bean.getData().getRepeat();
                    String data2 = bean.getData().getData();
                    /***圈存-返回数据*/
                    String field55_0110 = DataEncrypt.decrypt(data2, es);
                    Log.i(TAG, "圈存指令：" + field55_0110);
                    if (!getNfc().sendTlvCmd(REQ_TRANSCEIVE_DATA_STORE, field55_0110, ETCNFCChargeActivity.this)) {
                        dismissTransferDialog();
                        showToast(getString(R.string.info_nfc_read_card_error));
                    } else {
                        doNextTransferTips(5);
                    }
                } else {
                    dismissTransferDialog();
                    showToast(bean.getMessage());
                }
            } else if (QuancunWS.storeConfirm.equals(tag)) {/*圈存确认*/
                InitBean bean = (InitBean) msg;
                if ("0000".equals(bean.getStatusCode())) {
                    Log.i(TAG, "圈存确认成功");
                    // After a successful confirmation a card read follows. The success screen
                    // appears and the transfer dialog closes in the REQ_READ_CARD_BANLANCE branch.
                    if (!getNfc().readCard(REQ_READ_CARD_BANLANCE, this)) {
                        showToast(getString(R.string.info_nfc_read_card_error));
                    } else {
                        doNextTransferTips(6);
                    }
                } else {
                    dismissTransferDialog();
                    showToast(bean.getMessage());
                }
            }
        } catch (Exception e) {
            dismissTransferDialog();
            e.printStackTrace();
        }
    }

    @Override
    public void OnHttpNetWork(String tag) {
        // Network and server failures both close every progress dialog, which halts the current
        // step. The load can be started again from the dialog or the fragment.
        ToastUtil.showShort(mContext, "网络异常");
        dismissLoading();
        dismissTransferDialog();
    }

    @Override
    public void OnHttpFailure(String tag, String msg) {
        ToastUtil.showShort(mContext, msg);
        dismissLoading();
        dismissTransferDialog();
    }

    /**
     * 下一步
     */
    public void doNextStep(int step) {
        try {
            if (step == REQ_READ_CARD && showNfcProblemDialog()) {
                doNextTransferTips(1);
                clientRandom = DataEncrypt.getRandomString();
                String sign = DataEncrypt.getEncryptData(clientRandom);
                /**与圈存服务器通讯*/
                doAllUrlRequest(QuancunWS.base_url + QuancunWS.auth,
                        QuancunWS.authParams(DataEncrypt.publicKey, clientRandom, sign),
                        QuancunWS.auth, AuthBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the transfer dialog if it is not already showing, then sets its text by tip number.
     * Once tip 8 sets isRecover, later calls still show the dialog but keep the recovery text. Tip
     * 8 shows recover divided by 100, so a recover of "500" appears as the value divideHundred
     * returns for it.
     */
    public void doNextTransferTips(int tip) {
        if (!isFinishing()) {
            if (mTransferDialog != null && !mTransferDialog.isShowing()) {
                mTransferDialog.show();
            }
        }
        if (isRecover) return;
        switch (tip) {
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
                mTransferDialog.setContent("你的上次圈存写卡失败，现为您补写"+ TopUpUtil.divideHundred(recover) +"元！");
                isRecover = true;
                break;
            default:
        }
    }

    public void dismissTransferDialog() {
        if (mTransferDialog != null && mTransferDialog.isShowing()) {
            mTransferDialog.dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isFinishing();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key and onBackPressed both route to toSplash when the screen was opened by a
        // tag, so that path never returns to an earlier screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && isOutStart) {
            toSplash();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (isOutStart) {
            toSplash();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Opens CheckDeviceActivity first and finishes this screen one second later through a Handler
     * created on the UI thread.
     */
    private void toSplash() {
        openActivity(CheckDeviceActivity.class);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ETCNFCChargeActivity.this.finish();
            }
        }, 1000);
    }

    @Override
    public boolean isOpenNfc() {
        return true;
    }
}
