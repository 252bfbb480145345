/*
 * Loads a card's server-held amount onto the card over NFC. It reads the card, asks the server how
 * much may be loaded, then passes encrypted commands back and forth between server and card until
 * the load is confirmed. Card data either comes in as a PCard extra or is read on the spot by
 * sending nfcCmds, and in both cases the canstorement query follows. doNextStep(1) sends auth.
 * After that, each HTTP reply handled in OnHttpTaskComplete yields a decrypted card command, and
 * each card reply in onReadEvent is encrypted and posted to the next endpoint, in the order auth,
 * initstore, store, storeConfirm, then a balance read. The session id, clientRandom and secretKey
 * set during auth are shared by every later step, so auth must succeed first.
 */
package com.solrolor.etccb_android.ui.etc;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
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

import com.belrero.nfc.SPEC;
import com.belrero.nfc.bean.PCard;
import com.belrero.nfc.reader.ReaderListener;
import com.belrero.nfc.tools.EtcUtils;
import com.solrolor.etccb_android.BaseNfcActivity;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.SplashActivity;
import com.solrolor.etccb_android.bean.AuthBean;
import com.solrolor.etccb_android.bean.InitBean;
import com.solrolor.etccb_android.bean.NFCStoreBean;
import com.solrolor.etccb_android.bean.StoreAccountQueryResBean;
import com.solrolor.etccb_android.encryption.DataEncrypt;
import com.solrolor.etccb_android.utils.CardUtil;
import com.solrolor.etccb_android.utils.DialogHelper;
import com.solrolor.etccb_android.utils.LogUtils;
import com.solrolor.etccb_android.utils.load.TopUpUtil;
import com.solrolor.etccb_android.webservice.QuancunWS;
import com.solrolor.etccb_android.widget.ComfirmDialog;
import com.solrolor.etccb_android.widget.ComfirmDialog1;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.SecretKey;

/**
 * Acts as its own ReaderListener, so every getNfc call passes this and its reply comes back
 * through onReadEvent. It relies on getNfc, doAllUrlRequest, showToast and the loading calls
 * inherited from BaseNfcActivity; HTTP replies for doAllUrlRequest arrive in OnHttpTaskComplete,
 * keyed by the tag string given with each request.
 */
public class QuancunCardByNFCActivity extends BaseNfcActivity implements ReaderListener, View.OnClickListener{
    private Context mContext;
    private String TAG="NFCLoadActivity";
    private LinearLayout llConnectLayout;
    private LinearLayout llChargeLayout;
    private RelativeLayout rlException;
    private Button btnStart;
    protected TextView tvMyDevice;
    protected TextView tvBleDevice;
    private TextView tvCardno;
    /**
     * Masked card number shown in tvCardno: only the first four and last four characters are kept,
     * with fixed star groups between them.
     */
    private String cardNober;
    private TextView tvCarNo;
    private TextView tv_title;
    private TextView tvPrice;
    private TextView tvModifyAmount;
    private TextView tvCardBalance;
    private TextView tvCardException;
    private LinearLayout ll_back;
    /**
     * Card read before this screen or during it; replaced by the fresh read after a confirmed
     * load, whose balance feeds the success screen.
     */
    private PCard mPCard;
    private Dialog customFeePop;
    private EditText et_fee;
    /**
     * Formats yuan values with exactly two decimals and at least one integer digit, so 5 becomes
     * "5.00" and 0.5 becomes "0.50".
     */
    private DecimalFormat format;
    public static final String EXTRA_PCARD = "PCARD";
    public static final String EXTRA_NFC_TAG = "NFC_TAG";
    /**
     * Request codes are passed to each getNfc call and come back as readType in onReadEvent, which
     * is how a card reply is matched to its step. REQ_READ_CARD is handled there but never sent
     * from this class.
     */
    private final int REQ_READ_CARD=1;
    private final int REQ_TRANSCEIVE_DATA_GET_0015=2;
    private final int REQ_TRANSCEIVE_DATA_INIT_STORE=3;
    private final int REQ_TRANSCEIVE_DATA_STORE=4;
    private final int REQ_READ_CARD_BANLANCE=5;
    private final int REQ_NFC_CMD=6;
    private String cardNo="";
    /**
     * Sent as one batch. onReadEvent reads the replies by position: the first three build the
     * PCard, the fourth must pass EtcUtils.isDataOk before anything else is done, and the fifth
     * holds the value cut into onlinenetsn.
     */
    private String[] nfcCmds = {"00A40000021001", "00B095002B", "805C000204", "0020000006313233343536",
            "805000020B01000000000000000006E410"};

    /**
     * Session id from the auth reply, sent with every later initstore, store and storeConfirm
     * request.
     */
    private String mSessionId="";
    /**
     * Amount to load as a string in cents. It comes from assgin_amount, from the custom-amount
     * dialog after multiplying by 100, or from recover. It is sent to initstore and handed to the
     * success screen.
     */
    private String chargeMoney="";
    /**
     * Derived once auth is verified; it encrypts every card reply sent to the server and decrypts
     * every command the server returns.
     */
    private SecretKey secretKey;
    /**
     * Bounds in yuan for the custom-amount dialog. The maximum stays empty until a canstorement
     * reply with status 3 fills it, and while it is empty no bounds are checked.
     */
    private String chargeMoneyMin="0.01";
    private String chargeMoneyMax="";
    /**
     * Only assigned here, so it stays "" and both canstorement checks on TextUtils.isEmpty(type)
     * pass.
     */
    private String type="";
    private TextView tv_money_interval;
    /**
     * Random string made just before auth; kept because the auth reply's signature is checked over
     * pubkey + clientRandom + serverRandom.
     */
    private String clientRandom="";
    private LinearLayout ll_step;
    /**
     * Set only when the intent bundle has no PCard and the card is read here. While it is set,
     * back, the back bar and the blocked-status dialog all open SplashActivity instead of just
     * finishing.
     */
    private boolean isOutStart;
    private String cardBalance="";
    private String tongXingNo;
    /**
     * recover is an amount in cents from the canstorement reply. repear is the repeat flag from
     * each store reply and decides whether the next card reply goes to store again or to
     * storeConfirm.
     */
    private String recover,repear;
    /**
     * Once doNextTransferTips(8) sets this, every later doNextTransferTips call returns early, so
     * the recovery message stays for the rest of the flow.
     */
    private boolean isRecover;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;
        setContentView(R.layout.activity_quancun_card_nfc);
        initialize();
        setListener();
    }


    /**
     * Binds the views, reads the intent and builds the amount dialog. The start button stays
     * disabled until a canstorement reply with status 3 and a non-empty assgin_amount enables it.
     */
    public void initialize() {
        format=new DecimalFormat("#############0.00");
        ll_step=(LinearLayout) findViewById(R.id.ll_step);
        ll_back=(LinearLayout)findViewById(R.id.ll_back);
        llChargeLayout = (LinearLayout) findViewById(R.id.ll_charge_layout);
        llConnectLayout = (LinearLayout) findViewById(R.id.ll_connect_layout);
        rlException = (RelativeLayout) findViewById(R.id.rl_exception);
        tvCardno = (TextView) findViewById(R.id.tv_cardno);
        tvCarNo=(TextView) findViewById(R.id.tvCarNo);
        tv_title=(TextView) findViewById(R.id.tv_title);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        etPhone = (TextView) findViewById(R.id.etPhone);
        tvModifyAmount=(TextView) findViewById(R.id.tv_modify_amount);
        tvCardBalance=(TextView) findViewById(R.id.tv_card_balance);
        tvCardException=(TextView) findViewById(R.id.tv_card_exception);
        tvBleDevice = (TextView)findViewById(R.id.tv_ble_device);
        tvMyDevice = (TextView) findViewById(R.id.tv_my_device);
        btnStart = (Button) findViewById(R.id.btn_start);
        // Must run after the views are bound, because it writes card data straight into tvCardno,
        // tvCarNo and the balance views.
        initIntentData();
        initPop();
        btnStart.setEnabled(false);
        // Only true when cardNo came from a PCard extra. When the card is read here instead,
        // cardNo is still "" at this point, and the same query is sent later from onReadEvent.
        if (TextUtils.isEmpty(type)&&!TextUtils.isEmpty(cardNo)){
            showLoading();
            doAllUrlRequest(QuancunWS.query_url+QuancunWS.canstorement, QuancunWS.quancuncanstorementParams(cardNo,onlinenetsn,"2201",""),QuancunWS.canstorement, StoreAccountQueryResBean.class);
        }
    }



    /**
     * With a PCard extra, shows its data and keeps onlinenetsn from the bundle. Without one, sends
     * nfcCmds to the passed tag and waits for onReadEvent. With no bundle at all, neither happens
     * and only the device labels are set.
     */
    private void initIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mPCard = (PCard) bundle.getSerializable(EXTRA_PCARD);
            Tag tag = bundle.getParcelable(EXTRA_NFC_TAG);
            // The tag is handed to the reader before either branch, so sendCmds and every later
            // card command reach this card.
            getNfc().setTag(tag);
            if(mPCard!=null) {
                LogUtils.e(TAG, mPCard.toString());
                tongXingNo=mPCard.getPlate();
                onlinenetsn=bundle.getString("onlinenetsn");
                cardNo=mPCard.getCardNumber();
                cardBalance=mPCard.getBalance();
                // For "1234567890123456" this gives "1234 **** **** 3456".
                if (!TextUtils.isEmpty(cardNo)&&cardNo.length()>0)
                    cardNober=cardNo.substring(0,4)+" **** "+"**** "+cardNo.substring(cardNo.length()-4);
                tvCardno.setText(cardNober);
                tvCarNo.setText(tongXingNo);
                tvCardBalance.setText(TopUpUtil.divideHundred(cardBalance));
                etPhone.setText(TopUpUtil.divideHundred(cardBalance)+"元");
            } else {
                // Marks the read-on-the-spot path; see isOutStart.
                isOutStart=true;
                getNfc().sendCmds(REQ_NFC_CMD, nfcCmds,this);
            }
        }
        tvMyDevice.setText(Build.MODEL);
        tvBleDevice.setText("NFC");
    }

    @Override
    public void onResultListener(String result) {

    }

    @Override
    public boolean isOpenNfc(){
        return true;
    }

    public void setListener() {
        btnStart.setOnClickListener(this);
        ll_back.setOnClickListener(this);
        tvModifyAmount.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Start is refused while chargeMoney is still empty (canstorement not answered) or formats
        // as zero, e.g. "0" parses to 0.0 and formats to "0.00".
        if (v.equals(btnStart)) {
            if (TextUtils.isEmpty(chargeMoney)) {
                showToast("正在获取可圈存金额，请稍后重试");
                return;
            }
            if ("0.00".equals(format.format(Double.parseDouble(chargeMoney)))) {
                showToast("可圈存金额为0,请充值后重试");
                return;
            }
            // step is never changed from 1 in this class, so this always starts the auth step.
            doNextStep(step);
        } else if (v.equals(ll_back)) {
            if (isOutStart){
                toSplash();
            }else
                finish();
        } else if (v.equals(tvModifyAmount)) {
            customFeePop.show();
        }
    }

    /**
     * Opens SplashActivity and posts finish() 1000 ms later on a Handler of the current thread's
     * looper, so this screen closes after the splash starts.
     */
    private void toSplash(){
        openActivity(SplashActivity.class);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        },1000L);
    }

    int step=1;
    /**
     * Only case 1 does anything. showNfcProblemDialog, from the base class, must return true
     * before the progress text is set and auth is sent. Any exception is only printed, so nothing
     * is sent and no message is shown.
     */
    public void doNextStep(int number) {
        try {
            switch (number) {
                case 1:
                    if (showNfcProblemDialog()) {
                        doNextTransferTips(1);
                        // clientRandom is stored first because the signature check on the auth
                        // reply needs it; its encrypted form and DataEncrypt.publicKey travel with
                        // the auth request.
                        clientRandom = DataEncrypt.getRandomString();
                        String encryptData = DataEncrypt.getEncryptData(clientRandom);
                        doAllUrlRequest(QuancunWS.base_url + QuancunWS.auth, QuancunWS.authParams(DataEncrypt.publicKey,clientRandom, encryptData), QuancunWS.auth, AuthBean.class);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.i(TAG,"onNewIntent Thread ID:" + Thread.currentThread().getId());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
                getNfc().setTag(tag);
                getNfc().sendCmds(REQ_NFC_CMD,nfcCmds,QuancunCardByNFCActivity.this);
            }
        });
    }


    @Override
    public void onReadEvent(int readType, SPEC.EVENT event, Object... objects) {
        try {
            if (event == SPEC.EVENT.ERROR) {
                DialogHelper.showComfirmDialog1(mContext, "确定", getString(R.string.info_nfc_tips_open), new ComfirmDialog1.DialogOnclick() {
                    @Override
                    public void PerDialogclick(ComfirmDialog1 dialog) {
                        finish();
                    }
                });
                dismissTransferDialog();
            }
            if (readType == REQ_READ_CARD) {
                if (event == SPEC.EVENT.SUCCESS) {
                    mPCard = (PCard) objects[0];
                    LogUtils.e(TAG, mPCard.toString());
                } else if (event == SPEC.EVENT.ERROR) {
                    int code = (int) objects[0];
                    LogUtils.e(TAG, "resultCode:" + code);
                }
            } else if (readType == REQ_NFC_CMD) {
                if (event == SPEC.EVENT.SUCCESS) {
                    // Only a List reply is read. Anything else is reported as a read error, and
                    // the reader is closed either way.
                    if(objects[0] instanceof  List){
                        List<String> result=(List<String>) objects[0];
                        for (String resp:result){
                            Log.i(TAG,"resp:"+resp);
                        }
                        List<String> pcardList=new ArrayList<>();
                        pcardList.add(result.get(0));
                        pcardList.add(result.get(1));
                        pcardList.add(result.get(2));
                        PCard pCard=CardUtil.getPCard(pcardList);
                        // The fourth reply is checked before the card is identified. On failure a
                        // warning dialog with a no-op button is shown, the reader is closed and
                        // nothing else runs.
                        if (!EtcUtils.isDataOk(result.get(3))){
                            DialogHelper.showComfrimDialog(this, "警告", "pin验证错误，请勿重试，防止锁卡", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }, null);
                            getNfc().destory();
                            return;
                        }
                        if (pCard==null){
                            showToast("获取卡信息失败，请检查是否是吉通卡");
                        }else if (EtcUtils.isJiLinEtcCard(pCard.getSn())){
                            cardNo = pCard.getCardNumber();
                            showCardInfo(pCard);
                            String onlinenetsn=result.get(4);
                            if (EtcUtils.isDataOk(onlinenetsn)){
                                // Keeps characters 8 to 11 of the fifth reply, so
                                // "AAAAAAAABBBBCCCC" gives "BBBB". It is then sent in the
                                // canstorement request.
                                this.onlinenetsn = onlinenetsn.substring(8, 12);
                                if (TextUtils.isEmpty(type)){
                                    showLoading();
                                    doAllUrlRequest(QuancunWS.query_url+QuancunWS.canstorement, QuancunWS.quancuncanstorementParams(cardNo,this.onlinenetsn,"2201",""),QuancunWS.canstorement, StoreAccountQueryResBean.class);
                                }
                            }else {
                                showToast("获取联机交易序号失败");
                            }
                        }else {
                            showToast("请检查是否是吉通卡");
                        }
                    }else {
                        showToast("读卡出错2");
                    }
                    // The reader is closed after every outcome of this success branch; the
                    // PIN-failure path closed it before returning.
                    getNfc().destory();
                } else if (event == SPEC.EVENT.ERROR) {
                    showToast("读卡出错");
                    getNfc().destory();
                }

            } else if (readType == REQ_TRANSCEIVE_DATA_GET_0015) {
                if (event == SPEC.EVENT.SUCCESS) {
                    // Card reply to the command from auth: encrypted with secretKey and posted to
                    // initstore together with chargeMoney.
                    String base64Str = (String) objects[0];
                    LogUtils.e(TAG, "result:" + base64Str);
                    String encryptData = DataEncrypt.encrypt(base64Str, secretKey);
                    doAllUrlRequest(QuancunWS.base_url + QuancunWS.initstore, QuancunWS.initstoreParams(mSessionId,encryptData, "" + chargeMoney), QuancunWS.initstore, InitBean.class);
                } else if (event == SPEC.EVENT.ERROR) {
                    int code = (int) objects[0];
                    LogUtils.e(TAG, "resultCode:" + code);
                }
            } else if (readType == REQ_TRANSCEIVE_DATA_INIT_STORE) {
                if (event == SPEC.EVENT.SUCCESS) {
                    // Card reply to the initstore command, encrypted and posted to store.
                    String base64Str = (String) objects[0];
                    LogUtils.e(TAG, "result req_transceive_data_init_store:" + base64Str);
                    String encryptData=DataEncrypt.encrypt(base64Str,secretKey);
                    doAllUrlRequest(QuancunWS.base_url+QuancunWS.store,QuancunWS.storeParams(mSessionId,encryptData),QuancunWS.store,NFCStoreBean.class);
                } else if (event == SPEC.EVENT.ERROR) {
                    int code = (int) objects[0];
                    LogUtils.e(TAG, "resultCode:" + code);
                }

            } else if (readType == REQ_TRANSCEIVE_DATA_STORE) {
                if (event == SPEC.EVENT.SUCCESS) {
                    String base64Str = (String) objects[0];
                    LogUtils.e(TAG, "result req_transceive_data_init_store:" + base64Str);
                    String encryptData=DataEncrypt.encrypt(base64Str,secretKey);
                    // While the last store reply said repeat "1", the card reply goes back to
                    // store and another store command follows. Otherwise it goes to storeConfirm
                    // and the loop ends.
                    if ("1".equals(repear))
                        doAllUrlRequest(QuancunWS.base_url+QuancunWS.store,QuancunWS.storeParams(mSessionId,encryptData),QuancunWS.store,NFCStoreBean.class);
                    else
                        doAllUrlRequest(QuancunWS.base_url + QuancunWS.storeConfirm, QuancunWS.storeConfirmParams(mSessionId,encryptData), QuancunWS.storeConfirm, InitBean.class);
                } else if (event == SPEC.EVENT.ERROR) {
                    int code = (int) objects[0];
                    LogUtils.e(TAG, "resultCode:" + code);
                }

            }else if (readType == REQ_READ_CARD_BANLANCE) {
                if (event == SPEC.EVENT.SUCCESS) {
                    mPCard = (PCard) objects[0];
                    LogUtils.e(TAG, mPCard.toString());
                    dismissTransferDialog();
                    // The card balance is in cents: "12345" becomes 123.45 and is formatted to
                    // "123.45" for the success screen.
                    Double money = Double.parseDouble(mPCard.getBalance()) /100;
                    cardBalance=format.format(money);
                    Bundle bundle=new Bundle();
                    bundle.putString("cardNo",mPCard.getCardNumber());
                    bundle.putString("balance",cardBalance);
                    bundle.putString("chargeMoney",chargeMoney);
                    Intent intent=new Intent(mContext,QuancunSuccessActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // The success screen is started first and this activity finishes 1000 ms
                    // later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            QuancunCardByNFCActivity.this.finish();
                        }
                    },1000L);
                } else if (event == SPEC.EVENT.ERROR) {
                    int code = (int) objects[0];
                    LogUtils.e(TAG, "resultCode:" + code);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private TextView etPhone;
    /**
     * Same masking as initIntentData, plus the balance, converted with TopUpUtil.divideHundred,
     * and the plate of a card read on the spot.
     */
    private void showCardInfo(PCard pCard) {
        if (!TextUtils.isEmpty(pCard.getCardNumber())&&pCard.getCardNumber().length()>0)
            cardNober=pCard.getCardNumber().substring(0,4)+" **** "+"**** "+pCard.getCardNumber().substring(pCard.getCardNumber().length()-4);
        tvCardno.setText(cardNober);
        tvCardBalance.setText(TopUpUtil.divideHundred(pCard.getBalance()));
        etPhone.setText(TopUpUtil.divideHundred(pCard.getBalance())+"元");
        tvCarNo.setText(pCard.getPlate());
    }

    private void switchStep1() {
        ll_step.removeAllViews();
        ll_step.addView(LayoutInflater.from(this).inflate(R.layout.layout_quancun_step1,null));
    }

    private void switchStep2() {
        ll_step.removeAllViews();
        ll_step.addView(LayoutInflater.from(this).inflate(R.layout.layout_quancun_step2,null));
    }

    private LinearLayout ll_close;
    private Button btn_ok;
    private TextView tv_title_pop;
    /**
     * Builds the custom-amount dialog as a full-width panel at the bottom of the screen. It is
     * shown from tvModifyAmount and is reused, so the input is cleared after each accepted amount.
     */
    private void initPop() {
        customFeePop = new Dialog(mContext, R.style.motorway_dialog);
        final View popView = View.inflate(mContext, R.layout.pop_custom_fee, null);
        //获得dialog的window窗口
        Window window = customFeePop.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置dialog宽度充满屏幕
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置dialog在屏幕底部
        lp.gravity= Gravity.BOTTOM;
        //将属性设置给窗体
        window.setAttributes(lp);
        customFeePop.setContentView(popView);
        et_fee = (EditText) popView.findViewById(R.id.et_fee);
        tv_title_pop=(TextView)popView.findViewById(R.id.tv_title);
        tv_title_pop.setText("自定义圈存金额");
        tv_money_interval=(TextView) popView.findViewById(R.id.tv_money_interval);
        et_fee.setHint("请输入圈存金额");
        ll_close=(LinearLayout) popView.findViewById(R.id.ll_close);
        btn_ok=(Button) popView.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String feeStr = et_fee.getText().toString().trim();
                if(TextUtils.isEmpty(feeStr)){
                    Toast.makeText(mContext,"请输入圈存金额！",Toast.LENGTH_SHORT).show();
                    return;
                }
                // A value outside chargeMoneyMin..chargeMoneyMax, both in yuan, is refused. Once
                // canstorement has set a maximum of "50.00", an input of 60 is rejected and 0.005
                // is below "0.01".
                if(!TextUtils.isEmpty(chargeMoneyMax)&&!TextUtils.isEmpty(chargeMoneyMin)){
                    if(Double.parseDouble(feeStr) >Double.parseDouble(chargeMoneyMax)) {
                        showToast("超过最大可圈存金额！");
                        return;
                    }
                    if(Double.parseDouble(feeStr) <Double.parseDouble(chargeMoneyMin)) {
                        showToast("小于最小可圈存金额！");
                        return;
                    }
                }
                // round to whole cents to avoid floating point truncation
                chargeMoney=String.valueOf(Math.round(Double.parseDouble(feeStr) *100));
                // chargeMoney is kept in cents while tvPrice shows yuan. For input 0.29, the
                // product is 28.999999999999996, so chargeMoney becomes "29" and tvPrice shows
                // "0.29".
                tvPrice.setText(""+format.format(Double.parseDouble(feeStr)));
                customFeePop.dismiss();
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


    @Override
    public <T> void OnHttpTaskComplete(T data, String httpTag) {
        try {
            dismissLoading();

            if(httpTag.equals(QuancunWS.canstorement)){
                StoreAccountQueryResBean storeAccountQueryResBean=(StoreAccountQueryResBean) data;
                // Each endpoint reports success as status code "0000"; any other code shows the
                // server message.
                if ("0000".equalsIgnoreCase(storeAccountQueryResBean.getStatusCode())) {
                    String cardno=storeAccountQueryResBean.getData().getCardno();
                    String cardstatus=storeAccountQueryResBean.getData().getCardstatus();
                    String balance=storeAccountQueryResBean.getData().getBalance();
                    recover=storeAccountQueryResBean.getData().getRecover_amount();
                    String assgin_amount=storeAccountQueryResBean.getData().getAssgin_amount();
                    String serial=storeAccountQueryResBean.getData().getSerial();
                    String name=storeAccountQueryResBean.getData().getName();
                    // Only card status "3" allows a load; every other status gets a blocking
                    // dialog.
                    if ("3".equals(cardstatus)) {
                        if(!TextUtils.isEmpty(assgin_amount)) {
                            chargeMoney = assgin_amount;
                            // assgin_amount is in cents: "5000" shows "¥50.00" and sets
                            // chargeMoneyMax to "50.00". chargeMoney keeps the raw "5000".
                            Double chargeMoneyDouble = Double.parseDouble(assgin_amount +"") / 100;
                            tvPrice.setText("¥"+format.format(chargeMoneyDouble));
                            btnStart.setEnabled(true);
                            chargeMoneyMax=String.valueOf(format.format(chargeMoneyDouble));
                            if ("0".equals(assgin_amount+""))
                                tv_money_interval.setText("¥0.00");
                            else
                                tv_money_interval.setText("¥"+chargeMoneyMax);
                        }else {
                            showToast("可圈存余额为空");
                        }
                        // A non-empty recover amount other than "0" replaces chargeMoney and
                        // starts auth at once, without the start button. doNextTransferTips(8)
                        // runs first so its message is the one that stays on screen.
                        if (!TextUtils.isEmpty(recover)&&!"0".equals(recover)) {
                            doNextTransferTips(8);
                            chargeMoney=recover;
                            doNextStep(1);
                        }
                    }else {
                        // Known status codes are mapped to labels; any other code keeps the
                        // default 异常 label. Both dialog buttons act the same, closing the screen
                        // the way back does.
                        String status="异常";
                        if ("0".equals(cardstatus))
                            status="入库";
                        else if ("1".equals(cardstatus))
                            status="出库";
                        else if ("2".equals(cardstatus))
                            status="在途";
                        else if ("4".equals(cardstatus))
                            status="禁用";
                        else if ("5".equals(cardstatus))
                            status="回收";
                        else if ("6".equals(cardstatus))
                            status="注销";
                        else if ("7".equals(cardstatus))
                            status="报废";
                        else if ("8".equals(cardstatus))
                            status="疑似损坏";
                        else if ("9".equals(cardstatus))
                            status="非法";
                        else if ("10".equals(cardstatus))
                            status="损坏";
                        else if ("11".equals(cardstatus))
                            status="挂失";
                        else if ("12".equals(cardstatus))
                            status="挂起";
                        else if ("20".equals(cardstatus))
                            status="领用";
                        else if ("31".equals(cardstatus))
                            status="非正常出库";
                        else if ("32".equals(cardstatus))
                            status="非正常在途";
                        DialogHelper.showComfirmDialog(this, "取消", "确认", "您的卡片状态为" +status+ "，不能进行圈存！", new ComfirmDialog.DialogOnclick() {
                            @Override
                            public void PerDialogclick(ComfirmDialog dialog) {
                                dialog.dismiss();
                                if (isOutStart){
                                    toSplash();
                                }else
                                    finish();
                            }
                        }, new ComfirmDialog.DialogOnclick() {
                            @Override
                            public void PerDialogclick(ComfirmDialog dialog) {
                                dialog.dismiss();
                                if (isOutStart){
                                    toSplash();
                                }else
                                    finish();
                            }
                        });
                        btnStart.setEnabled(false);
                    }
                }else{
                    showToast(storeAccountQueryResBean.getMessage());
                }
            }else if(QuancunWS.auth.equals(httpTag)){
                AuthBean authBean = (AuthBean) data;
                if ("0000".equals(authBean.getStatusCode())) {
                    // The signature is checked over pubkey + clientRandom + serverRandom with the
                    // key from system property "app.server.key", falling back to the built-in
                    // string. No card command is sent unless it verifies.
                    mSessionId = authBean.getData().getSessionId();
                    String pubkey = authBean.getData().getPublicKey();
                    String serverRandom = authBean.getData().getServerRandom();
                    String nfcData = authBean.getData().getData();
                    String serverSign = authBean.getData().getSign();
                    String verifyData = pubkey + clientRandom + serverRandom;
                    boolean verifySign = DataEncrypt.verifySignature(verifyData, serverSign, DataEncrypt.getPublicKey(System.getProperty("app.server.key", "MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEgOk7fad+4MuMt8wTWKCdPITcJp8+cVivuKhMvGheAtG935QnfyDk3AmK61J/QhupDvMLY8nf4WVld9QKMoCCqw==")));
                    Log.d(TAG, "verifySignature:" + verifySign);
                    if (verifySign) {
                        Log.i(TAG, "verifySignature success");
                        // The session key is derived from the server's public key and the private
                        // key of DataEncrypt.getKeyPair(); the command in the reply can only be
                        // decrypted after that.
                        secretKey=DataEncrypt.getSecretKey(pubkey, DataEncrypt.getPrivateKey(DataEncrypt.getKeyPair()));
                        nfcData=DataEncrypt.decrypt(nfcData,secretKey);
                        Log.i(TAG,"0015指令："+nfcData);
                        // sendTlvCmd returns false when the command could not be sent. The card's
                        // reply to a sent command arrives in onReadEvent under
                        // REQ_TRANSCEIVE_DATA_GET_0015.
                        if(!getNfc().sendTlvCmd(REQ_TRANSCEIVE_DATA_GET_0015, nfcData,this)){
                            dismissTransferDialog();
                            showToast(getString(R.string.info_nfc_read_card_error));
                        }else {
                            doNextTransferTips(2);
                        }
                    } else {
                        Log.e(TAG, "验证签名出错");
                        dismissTransferDialog();
                        showToast("验证签名出错");
                    }
                } else {
                    dismissTransferDialog();
                    showToast(authBean.getMessage());
                }
            }else if(QuancunWS.initstore.equals(httpTag)){
                InitBean initBean = (InitBean) data;
                if ("0000".equals(initBean.getStatusCode())) {
                    String nfcData = initBean.getData();
                    nfcData=DataEncrypt.decrypt(nfcData,secretKey);
                    Log.i(TAG,"圈存初始化指令："+nfcData);
                    if(!getNfc().sendTlvCmd(REQ_TRANSCEIVE_DATA_INIT_STORE, nfcData,this)){
                        dismissTransferDialog();
                        showToast(getString(R.string.info_nfc_read_card_error));
                    }else{
                        doNextTransferTips(4);
                    }
                }else {
                    dismissTransferDialog();
                    showToast(initBean.getMessage());
                }
            }else if(QuancunWS.store.equals(httpTag)){
                NFCStoreBean nfcStoreBean=(NFCStoreBean) data;
                if ("0000".equals(nfcStoreBean.getStatusCode())){
                    // repear is stored before the command goes to the card, because the card reply
                    // branch reads it to choose between store and storeConfirm.
                    repear=nfcStoreBean.getData().getRepeat();
                    String nfcData=nfcStoreBean.getData().getData();
                    nfcData=DataEncrypt.decrypt(nfcData,secretKey);
                    Log.i(TAG,"圈存指令："+nfcData);
                    if(!getNfc().sendTlvCmd(REQ_TRANSCEIVE_DATA_STORE,nfcData,this)){
                        dismissTransferDialog();
                        showToast(getString(R.string.info_nfc_read_card_error));
                    }else {
                        doNextTransferTips(5);
                    }
                }else {
                    dismissTransferDialog();
                    showToast(nfcStoreBean.getMessage());
                }
            }else if(QuancunWS.storeConfirm.equals(httpTag)){
                InitBean intbean=(InitBean) data;
                if("0000".equals(intbean.getStatusCode())){
                    Log.i(TAG,"圈存确认成功");
                    // After the confirm succeeds, the card is read again. Its fresh balance,
                    // handled under REQ_READ_CARD_BANLANCE, opens the success screen.
                    boolean read_card_initpin = getNfc().readCard(REQ_READ_CARD_BANLANCE, this);
                    if (!read_card_initpin) {
                        showToast(getString(R.string.info_nfc_read_card_error));
                    }else {
                        doNextTransferTips(6);
                    }
                }else {
                    dismissTransferDialog();
                    showToast(intbean.getMessage());
                }
            }
        } catch (Exception e) {
            dismissTransferDialog();
            e.printStackTrace();
        }
    }

    @Override
    public void OnHttpNetWork(String httpTag) {
        dismissTransferDialog();
        showToast("网络异常");
    }

    @Override
    public void OnHttpFailure(String httpTag, String errorMessage) {
        dismissTransferDialog();
        showToast(errorMessage);
    }

    private void startWait(){
        DialogHelper.showETCquancunDialog(this);
    }

    private void dismissTransferDialog(){
        DialogHelper.dismissETCquancunDialog();
    }

    /**
     * Four-character value from the card read or the intent extra, sent with every canstorement
     * query.
     */
    private String onlinenetsn="";
    /**
     * Sets the progress text for one step through DialogHelper.setContent. Unknown values do
     * nothing. After case 8 has run, every call returns at once.
     */
    public void doNextTransferTips(int tipType){
         if (isRecover)
             return;
        switch (tipType){
            case 0:
                DialogHelper.setContent(this,"正在补写，请勿移动吉通卡");
                break;
            case 1:
                DialogHelper.setContent(this,"连接圈存平台");
                break;
            case 2:
                DialogHelper.setContent(this,"圈存平台安全认证");
                break;
            case 3:
                DialogHelper.setContent(this,"生成安全保护密码");
                break;
            case 4:
                DialogHelper.setContent(this,"圈存初始化");
                break;
            case 5:
                DialogHelper.setContent(this,"圈存写卡");
                break;
            case 6:
                DialogHelper.setContent(this,"圈存确认");
                break;
            case 7:
                DialogHelper.setContent(this,"正在圈存，请勿移动吉通卡");
                break;
            case 8:
                // recover is in cents, so "1000" is shown as the amount after
                // TopUpUtil.divideHundred.
                DialogHelper.setContent(this,"你的上次圈存写卡失败，现为您补写"+ TopUpUtil.divideHundred(recover)+"元！");
                isRecover=true;
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode==KeyEvent.KEYCODE_BACK){
            if (isOutStart){
                toSplash();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
