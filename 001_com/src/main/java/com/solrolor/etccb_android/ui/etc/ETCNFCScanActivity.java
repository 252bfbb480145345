/*
 * Reads an NFC card and hands its data to a top-up screen. On creation it starts a scanning
 * animation. If a tag was saved in GlobalData earlier, it sends the five-command batch nfcCmds
 * under REQ_NFC_CMD straight away. Otherwise a tag that arrives through onNewIntent while step is
 * STEP_2_NFC starts the same batch. onReadEvent builds a PCard from the first three replies,
 * checks the fourth, and takes the online transaction sequence from the fifth. If the fifth is too
 * short, it resends the shorter nfcCmds2 batch under REQ_NFC_RESTART_CMD. On success,
 * getOnlinenestSn bundles the card, the tag and the sequence, then opens the charge or load screen
 * depending on type.
 */
package com.solrolor.etccb_android.ui.etc;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrero.nfc.SPEC;
import com.belrero.nfc.bean.PCard;
import com.belrero.nfc.reader.ReaderListener;
import com.belrero.nfc.tools.EtcUtils;
import com.solrolor.etccb_android.BaseNfcActivity;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.WebViewActivity;
import com.solrolor.etccb_android.common.GlobalData;
import com.solrolor.etccb_android.utils.CardUtil;
import com.solrolor.etccb_android.utils.DialogHelper;
import com.solrolor.etccb_android.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ETCNFCScanActivity extends BaseNfcActivity implements ReaderListener {

    public static final String EXTRA_NFC_TAG = "NFC_TAG";
    public static final int REQ_READ_CARD = 1;
    /**
     * The screen's steps. step starts at STEP_1 and only goToStep changes it. onBackPressed and
     * onNewIntent both branch on it.
     */
    private static final int STEP_1 = 1,STEP_2_NFC = 2,STEP_2_BLE = 3;
    private int step = 1;
    private Toolbar toolbar;
    private Context mContext;
    private Tag tag;
    private PCard pCard;
    private TextView tvOperateTips;
    private LinearLayout llStep2Nfc;
    private ImageView ivScan;//nfc scan
    private TextView tvScan;//扫描文字
    private TextView tvTrips;//出行指引
    private TextView tvNetPoint;//网点
    private TextView tvToBle;//调到蓝牙连接界面
    private AnimationDrawable animationDrawable;
    /**
     * The request codes passed to sendCmds come back as the command argument of onReadEvent. That
     * is how a reply is matched to the batch that produced it.
     */
    private final int REQ_NFC_RESTART_CMD = 7;

    private final int REQ_NFC_CMD = 2;
    /**
     * The replies are read by position: 0 to 2 build the PCard, 3 is checked with isDataOk, and 4
     * carries the sequence. Reordering or removing commands breaks those index reads.
     */
    private String []nfcCmds = new String[]{"00A40000021001", "00B095002B",
            "805C000204", "0020000006313233343536",
            "805000020B01000000000000000006E410"};
    /**
     * The retry batch. Only its second reply (index 1) is read, as the sequence.
     */
    private String []nfcCmds2 = new String[]{"00A40000021001",
            "805000020B01000000000000000006E410"};
    /**
     * Set from the "type" extra. A value of "charge" sends the result to ETCNFCChargeActivity, and
     * anything else goes to QuancunCardByNFCActivity.
     */
    private String type = "";
    /**
     * Set only in onNewIntent. While it is false, an ERROR on REQ_NFC_CMD shows nothing, so a
     * failed read of the saved tag at start-up stays silent.
     */
    private boolean isReadCard = false;
    private String onlinenetsnStr = "";
    private String onlinenetsn = "";
    /**
     * The resend budget for REQ_NFC_RESTART_CMD. It is reset to 3 each time the first batch falls
     * back to the retry batch.
     */
    private int sendCount = 3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_etc_readcard_nfc);
        initView();
        initToolBar(toolbar, true, "NFC连接");
        initListener();
        startScan();
    }

    private void startScan(){
        tvScan.setText("扫描中");
        ivScan.setImageResource(R.drawable.ble_start_scan);
        animationDrawable = (AnimationDrawable) ivScan.getDrawable();
        animationDrawable.start();
    }

    private void initView() {
        mContext = this;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvTrips = findViewById(R.id.tvTrips);
        tvNetPoint = findViewById(R.id.tvNetPoint);

        ivScan = findViewById(R.id.ivScan);
        tvScan = findViewById(R.id.tvScan);
        tvToBle = findViewById(R.id.tvToBle);
        llStep2Nfc =  findViewById(R.id.ll_step_2_nfc);
        tvOperateTips =  findViewById(R.id.tv_operate_tips);

        // When showNfcProblemDialog returns true, step becomes STEP_2_NFC. onNewIntent needs that
        // step before it accepts tags.
        if(showNfcProblemDialog())
             goToStep(STEP_2_NFC);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // type becomes null if the extra has no "type" key. The later "charge".equals(type)
            // check still works with null.
            type = bundle.getString("type");
        }

        // 已保存的标签直接读卡
        Tag tag = GlobalData.tag;
        // This read runs whatever the current step is, unlike the read started in onNewIntent.
        if (tag != null) {
            getNfc().setTag(tag);
            getNfc().sendCmds(REQ_NFC_CMD, nfcCmds, this);
        }

    }

    private void initListener() {

        tvTrips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "使用指引");
                bundle.putString("url", GlobalData.ETC_trip);
                openActivity(WebViewActivity.class, bundle);
            }
        });

        tvNetPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(ServicePlaceActivity.class);
            }
        });

        tvToBle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", type);
                // The type is passed on so the BLE screen keeps the same charge or load choice.
                // finish removes this screen from the back stack.
                openActivity(ETCBleScanActivity.class, bundle);
                finish();
            }
        });
    }

    /**
     * Only STEP_1 and STEP_2_NFC change the title. STEP_2_BLE only updates step.
     */
    private void goToStep(int toStep) {
        switch (toStep){
            case STEP_1:
                setTitle("卡片充值");
                break;
            case STEP_2_NFC:
                setTitle("NFCA连接");
                break;
            case STEP_2_BLE:
                break;
            default:
                break;
        }
        this.step = toStep;
    }

    @Override
    public void onBackPressed() {
        // Back from either step-2 state returns to STEP_1 without closing the screen. Only a back
        // press at STEP_1, or at an unknown step, leaves.
        switch (step){
            case STEP_1:
                super.onBackPressed();
                break;
            case STEP_2_BLE:
                goToStep(STEP_1);
                break;
            case STEP_2_NFC:
                goToStep(STEP_1);
                break;
            default:
                super.onBackPressed();
                break;
        }
    }

    @Override
    public boolean isOpenNfc() {
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case 36864:
                // Only for request code 36864, and only when getNfc().getStatus() returns 1, does
                // the screen move to STEP_2_NFC so it accepts tags.
                if(getNfc().getStatus()==1)
                    goToStep(STEP_2_NFC);
                break;
        }
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        LogUtils.i("", "onNewIntent Thread ID:" + Thread.currentThread().getId());
        // Tags delivered in any other step are ignored.
        if(step != STEP_2_NFC)
            return;
        isReadCard = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
                // The tag is kept in GlobalData so that a later instance can read it directly in
                // initView without a new tap.
                GlobalData.tag = tag;
                getNfc().setTag(tag);
                getNfc().sendCmds(REQ_NFC_CMD, nfcCmds, ETCNFCScanActivity.this);
            }
        });

    }


    @Override
    public void onReadEvent(int command, SPEC.EVENT event, Object... objs) {
        // A REQ_READ_CARD reply carries a PCard in objs[0] on SUCCESS and an Integer error code on
        // ERROR.
        if (command == REQ_READ_CARD) {
            if (event == SPEC.EVENT.SUCCESS) {
                PCard pCard = (PCard) objs[0];
                LogUtils.e("", pCard.toString());
                Bundle bundle = new Bundle();
                bundle.putSerializable("PCARD", pCard);
                bundle.putParcelable(EXTRA_NFC_TAG, getNfc().getTag());
                LogUtils.i("","连接界面跳转充值界面参数");
                LogUtils.i("","cardNo:"+pCard.getCardNumber());
                LogUtils.i("","cardMoney:"+EtcUtils.divideHundred(pCard.getBalance()));

                openActivity(QuancunCardByNFCActivity.class, bundle);
                finish();
            } else if (event == SPEC.EVENT.ERROR) {
                LogUtils.e("", "onReadEvent - error - code :" + (Integer) objs[0]);
                DialogHelper.showTost(this, getString(R.string.info_nfc_read_card_error));
            }
        }
        else if(command == REQ_NFC_CMD){
            if(event == SPEC.EVENT.SUCCESS){
                if(objs[0] instanceof List){
                    List<String> list = (List)objs[0];
                    for (String resp : list) {
                        Log.i("conection","resp:"+resp);
                    }
                    List<String> cardlist = new ArrayList<>();
                    // Only the first three replies go to CardUtil.getPCard. Indices 3 and 4 are
                    // read later, so the list must hold at least five entries.
                    cardlist.add(list.get(0));
                    cardlist.add(list.get(1));
                    cardlist.add(list.get(2));

                    pCard = CardUtil.getPCard(cardlist);

                    String data = list.get(3);
                    // The fourth response answers the fourth command. If it fails
                    // EtcUtils.isDataOk, a warning dialog is shown and the connection is destroyed,
                    // with no retry.
                    boolean isDataOk = EtcUtils.isDataOk(data);
                    if(!isDataOk){
                        DialogHelper.showComfrimDialog(this, "警告", "pin验证错误，请勿重试，防止锁卡\ninstruction:0020000006313233343536 \nresult:" + data, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }, null);
                        getNfc().destory();
                        return;
                    }
                    else{
                        if(pCard == null){
                            showToast("获取卡信息失败，请检查是否是吉通卡");
                        }
                        else{
                            // Only a card whose SN passes isJiLinEtcCard goes on to the sequence
                            // step.
                            if(EtcUtils.isJiLinEtcCard(pCard.getSn())){
                                String temp = list.get(4);
                                // A reply of at least 36 characters that passes isDataOk goes to
                                // getOnlinenestSn. A shorter reply restarts with the two-command
                                // batch, for example a 20-character reply leads to nfcCmds2 with
                                // sendCount set to 3.
                                if(temp.length() >= 36) {
                                    if(EtcUtils.isDataOk(temp)) {
                                        getOnlinenestSn(temp);
                                    }
                                    else
                                        showToast("获取联机交易序号失败");
                                }
                                else{
                                    sendCount = 3;
                                    getNfc().sendCmds(REQ_NFC_RESTART_CMD,nfcCmds2,this);
                                }
                            }
                            else
                                showToast("请检查是否是吉通卡");

                        }
                    }

                }
                else
                    showToast("读卡出错2");
                // Runs after every SUCCESS path except the early return on a failed check. On the
                // sequence path, getOnlinenestSn has already called setIsoDepCanClose(false)
                // before this line.
                getNfc().destory();
            }
            else if (event == SPEC.EVENT.ERROR) {
                // Errors reach the user only after a tag came in through onNewIntent.
                if(isReadCard){
                    showToast("读卡出错");
                    getNfc().destory();
                }
            }
        }
        else if(command == REQ_NFC_RESTART_CMD){
            if (event == SPEC.EVENT.SUCCESS) {
                List<String> list = (List)objs[0];
                for (String resp : list) {
                    Log.i("conection","resp:"+resp);
                }
                // Index 1 is the answer to the second command of nfcCmds2.
                String temp = list.get(1);
                if(temp.length() >= 36) {
                    if(EtcUtils.isDataOk(temp))
                        getOnlinenestSn(temp);
                    else
                        getNfc().destory();
                }
                else{
                    // sendCount is reset by the first resend from the REQ_NFC_CMD branch, so this
                    // branch adds at most three more for each read.
                    if(sendCount > 0){
                        // The resend happens before the decrement. Starting from 3, the count runs
                        // 3→2→1→0 over three resends, and the fourth short reply falls through to
                        // the else branch.
                        getNfc().sendCmds(REQ_NFC_RESTART_CMD,nfcCmds2,this);
                        sendCount--;
                    }
                    else{
                        getNfc().destory();
                        // This guard keeps substring(8, 12) below from throwing on a short reply.
                        if(temp.length() < 12){
                            showToast("读卡长度出错");
                            return;
                        }
                        String cardNoBalance = temp.substring(8, 12);
                        onlinenetsnStr = cardNoBalance;
                        // Characters 8 to 11 are read as base 16. For example "00FF" gives 255,
                        // and the toast shows "读卡出错255".
                        int cardNoBalanceInt = Integer.parseInt(cardNoBalance, 16);
                        onlinenetsn = "" + cardNoBalanceInt;
                        showToast("读卡出错"+onlinenetsn);
                    }

                }
            }
            else if (event == SPEC.EVENT.ERROR) {
                showToast("重试读卡出错");
                getNfc().destory();
            }
        }
    }


    /**
     * Unlike the retry failure path, this keeps characters 8 to 11 as raw hex text without
     * converting them to decimal. It needs temp to have at least 12 characters, which the callers'
     * 36-character checks ensure.
     */
    private void getOnlinenestSn(String temp){
        getNfc().setIsoDepCanClose(false);
        onlinenetsn = temp.substring(8, 12);
        Bundle bundle = new Bundle();
        bundle.putSerializable("PCARD", pCard);
        bundle.putParcelable(EXTRA_NFC_TAG, getNfc().getTag());
        bundle.putString("onlinenetsn", onlinenetsn); //需要联机交易序号
        LogUtils.i("","连接界面跳转充值界面参数");
        LogUtils.i("","cardNo:"+pCard.getCardNumber());
        LogUtils.i("","cardMoney:"+EtcUtils.divideHundred(pCard.getBalance()));
        LogUtils.i("","onlinenetsn:"+onlinenetsn);
        // A null or any other type opens the load screen.
        if("charge".equals(type))
            openActivity(ETCNFCChargeActivity.class, bundle);
        else
            openActivity(QuancunCardByNFCActivity.class, bundle);
        finish();
    }

    private String content = "";
    @Override
    public void onResultListener(String content) {
        // Keeps the latest string given to onResultListener.
        this.content = content;
    }
}
