/*
 * Lets the user choose Bluetooth or phone NFC for loading an ETC card, then on the NFC path reads
 * the tapped card and hands its data to the next screen. The step field decides which layout is
 * shown: goToStep switches it, and onBackPressed uses it to return to the choice screen. The
 * Bluetooth choice forwards the incoming extras to QuancunConnActivity. On the NFC path,
 * onNewIntent passes the tag to getNfc() and sends nfcCmds, but only while in the NFC step.
 * onReadEvent with REQ_NFC_CMD then checks the replies, builds a PCard and opens
 * QuancunCardByNFCActivity, destroying the NFC connection after success or error events.
 */
package com.solrolor.etccb_android.ui.etc;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrero.nfc.SPEC;
import com.belrero.nfc.bean.PCard;
import com.belrero.nfc.reader.ReaderListener;
import com.belrero.nfc.tools.EtcUtils;
import com.solrolor.etccb_android.BaseNfcActivity;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.utils.CardUtil;
import com.solrolor.etccb_android.utils.DialogHelper;
import com.solrolor.etccb_android.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class QuancunTypeSelectActivirty extends BaseNfcActivity implements ReaderListener {

    private static final int STEP_1 = 1;          //步骤1:选取需要的充值方式
    private static final int STEP_2_NFC = 2;            //步骤2:手机NFC方式充值
    private static final int STEP_2_BLE = 3;            //步骤3:蓝牙方式充值
    /**
     * onNewIntent ignores tags unless this is STEP_2_NFC, and onBackPressed uses it to choose
     * between going back to STEP_1 and leaving.
     */
    private int step = STEP_1;                //当前步骤
    /**
     * Request code for a whole-card read whose success payload in args[0] is a PCard; onReadEvent
     * handles it separately from REQ_NFC_CMD.
     */
    public static final int REQ_READ_CARD = 1;
    /**
     * Passed to sendCmds together with nfcCmds, so onReadEvent can route the reply list to the
     * command-check branch.
     */
    private final int REQ_NFC_CMD = 4;

    private LinearLayout llStep1;          //充值步骤1的布局

    private Button btnConnectByBlutooth;       //连接蓝牙读卡器进行充值的按钮
    private Button btnConnectByNFC;           //使用手机NFC的方式进行充值的按钮

    private LinearLayout llStep2ByNFC;        //充值步骤2，NFC充值的布局
    private TextView tvHelpNfc;       //手机NFC充值的帮助按钮
    private TextView tv_nfc_accept;       //NFC充值确认操作按钮
    private TextView tvOperateTips;   //显示操作提示信息的TextView

    private Toolbar toolbar;//toobar
    /**
     * Filled by loadData; type decides in the REQ_READ_CARD branch whether the card goes on to
     * QuancunCardByNFCActivity (null or empty type) or the screen just finishes.
     */
    private String cardNo,chargeMoney,type;
    /**
     * nfc读卡指令
     */
    private String[] nfcCmds = {"00A40000021001", "00B095002B", "805C000204",
            "0020000006313233343536", "805000020B01000000000000000006E410"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_type_select);

        // initView has to run first, because initToolBar needs toolbar and goToStep touches the
        // layouts it looks up.
        initView();
        initToolBar(toolbar, true, "卡片圈存");
        loadData();
        goToStep(STEP_1);
    }

    private void loadData() {
        // With no extras all three fields stay null, so type counts as empty in onReadEvent.
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null) {
            cardNo = bundle.getString("cardNo");
            chargeMoney=bundle.getString("assginAmount");
            type=getIntent().getStringExtra("type");
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        llStep1 = (LinearLayout) findViewById(R.id.ll_step_1);

        btnConnectByBlutooth = (Button) findViewById(R.id.btn_connect_blutooth);
        btnConnectByBlutooth.setOnClickListener(onclickListener);
        btnConnectByNFC = (Button) findViewById(R.id.btn_connect_nfc);
        btnConnectByNFC.setOnClickListener(onclickListener);
        llStep2ByNFC = (LinearLayout) findViewById(R.id.ll_step_2_nfc);
        tvHelpNfc = (TextView) findViewById(R.id.tv_help_nfc);
        tv_nfc_accept = (TextView)findViewById(R.id.tv_nfc_accept);
        tv_nfc_accept.setOnClickListener(onclickListener);
        tvOperateTips = (TextView) findViewById(R.id.tv_operate_tips);
    }

    View.OnClickListener onclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_connect_blutooth:
                    // Bluetooth reading needs BLE; without it a toast is shown and the user stays
                    // on this screen.
                    if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                        showToast( "该设备不支持蓝牙4.0，不能使用蓝牙进行读卡或圈存！");
                        return;
                    }
                    LogUtils.i(TAG, "连接界面跳转充值界面参数");
                    // The extras are forwarded unchanged, so QuancunConnActivity gets the same
                    // card number and amount; finish() keeps back navigation from returning here.
                    Bundle bundle=getIntent().getExtras();
                    if(bundle!=null) {
                        openActivity(QuancunConnActivity.class, bundle);
                    }else {
                        openActivity(QuancunConnActivity.class);
                    }
                    finish();
                    break;

                case R.id.btn_connect_nfc:
                    //NFC可用时进入NFC读卡步骤
                    if (showNfcProblemDialog()) {
                        goToStep(STEP_2_NFC);
                    }
                    break;

                case R.id.tv_nfc_accept://点击我准备好了
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Each case sets the title and which of the two layouts is visible; step is stored even for an
     * unknown value, which changes nothing on screen.
     */
    private void goToStep(int _step) {
        switch (_step) {
            case STEP_1:
                setTitle("卡片充值");
                llStep1.setVisibility(View.VISIBLE);
                llStep2ByNFC.setVisibility(View.GONE);
                break;

            case STEP_2_NFC:
                setTitle("NFC读卡");
                tvOperateTips.setText(getString(R.string.info_nfc_please_touch_card));
                llStep1.setVisibility(View.GONE);
                llStep2ByNFC.setVisibility(View.VISIBLE);
                break;

            case STEP_2_BLE:
                setTitle("连接设备");
                llStep1.setVisibility(View.GONE);
                llStep2ByNFC.setVisibility(View.GONE);
                tvOperateTips.setText("连接设备");
                break;
            default:
                break;
        }
        step = _step;
    }

    @Override
    public void onBackPressed() {
        // From either second step, back shows llStep1 again instead of closing; this also stops
        // onNewIntent from reading further taps.
        if(step==STEP_2_BLE||step==STEP_2_NFC){
            goToStep(STEP_1);
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 36864) { //Nfc已经开启时进入NFC读卡步骤
            // resultCode is not checked; only the NFC status decides whether to advance.
            if (getNfc().getStatus() == 1) {
                goToStep(STEP_2_NFC);
            }
        }
    }

    @Override
    public boolean isOpenNfc() {
        return true;
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        LogUtils.i(TAG,"onNewIntent Thread ID:"+Thread.currentThread().getId());
        // A tap on the choice screen is dropped here, so cards are read only after the NFC option
        // was picked.
        if (step != STEP_2_NFC) return;
        // The tag is stored on getNfc() before sendCmds; the replies arrive in onReadEvent with
        // REQ_NFC_CMD, since this activity is the listener.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Tag tag = (Tag) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
                getNfc().setTag(tag);
                getNfc().sendCmds(REQ_NFC_CMD, nfcCmds,QuancunTypeSelectActivirty.this);
            }
        });
    }

    @Override
    public void onReadEvent(int code, SPEC.EVENT event, final Object... args) {
        if (code == REQ_READ_CARD) {
            if (event == SPEC.EVENT.SUCCESS) {
                PCard card = (PCard) args[0];
                LogUtils.e(TAG, card.toString());
                // Empty type forwards the card and its tag, like the REQ_NFC_CMD path but without
                // onlinenetsn.
                if(TextUtils.isEmpty(type)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("PCARD", card);
                    bundle.putParcelable("NFC_TAG", getNfc().getTag());
                    LogUtils.i(TAG, "连接界面跳转充值界面参数");
                    LogUtils.i(TAG, "cardNo:" + card.getCardNumber());
                    LogUtils.i(TAG, "cardMoney:" + EtcUtils.divideHundred(card.getBalance()));
                    openActivity(QuancunCardByNFCActivity.class, bundle);
                    finish();
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putString("cardNo",card.getCardNumber());
                    bundle.putString("plateNum",card.getPlate());
                    bundle.putString("cardMoney",card.getBalance());
                    bundle.putString("myDeviceName",Build.MODEL);
                    bundle.putString("deviceName","NFC");
                    finish();
                }
            } else if (event == SPEC.EVENT.ERROR) {
                // On error args[0] holds an Integer code, which is only logged.
                Integer errCode = (Integer) args[0];
                LogUtils.e(TAG, "onReadEvent - error - code :" + errCode);
                showToast(getString(R.string.info_nfc_read_card_error));
            }
        } else if (code == REQ_NFC_CMD) {
            if (event == SPEC.EVENT.SUCCESS) {
                // Any payload that is not a list is reported with the "2" read-error toast.
                if (args[0] instanceof List) {
                    List<String> rspList = (List<String>) args[0];
                    for (String rsp : rspList) {
                        Log.i("conection", "resp:" + rsp);
                    }
                    // Only the first three replies go to CardUtil.getPCard; a null result is
                    // handled after the reply-3 check.
                    List<String> checkError = new ArrayList<>();
                    checkError.add(rspList.get(0));
                    checkError.add(rspList.get(1));
                    checkError.add(rspList.get(2));
                    PCard pCard = CardUtil.getPCard(checkError);
                    // A bad fourth reply stops here, before the card checks, and destroys the
                    // connection itself. The dialog's button does nothing.
                    if(!EtcUtils.isDataOk(rspList.get(3))){
                        DialogHelper.showComfrimDialog(QuancunTypeSelectActivirty.this, "警告",
                                "pin验证错误，请勿重试，防止锁卡", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface arg0, int arg1) {
                                    }
                                }, null);
                        goToStep(STEP_1);
                        getNfc().destory();
                        return;
                    }
                     if (null == pCard) {
                        showToast("获取卡信息失败，请检查是否是吉通卡");
                    } else if(EtcUtils.isJiLinEtcCard(pCard.getSn())){
                         String onLineNetsn = (String ) rspList.get(4);
                         if(EtcUtils.isDataOk(onLineNetsn)){
                             // Keeps characters 8 to 11 of the fifth reply; for example
                             // "AAAAAAAABBBBCC" gives "BBBB".
                             onLineNetsn = onLineNetsn.substring(8,12);

                             Bundle bundle = new Bundle();
                             bundle.putSerializable("PCARD", pCard);
                             bundle.putParcelable("NFC_TAG", getNfc().getTag());
                             bundle.putString("onlinenetsn",onLineNetsn);
                             LogUtils.i(TAG, "连接界面跳转充值界面参数");
                             LogUtils.i(TAG, "cardNo:" + pCard.getCardNumber());
                             LogUtils.i(TAG, "cardMoney:" + EtcUtils.divideHundred(pCard.getBalance()));
                             LogUtils.i(TAG, "onlinenetsn:" + onLineNetsn);
                             openActivity(QuancunCardByNFCActivity.class, bundle);
                             finish();
                         } else {
                             showToast("获取联机交易序号失败");
                         }
                     } else{
                         showToast("请检查是否是吉通卡");
                     }
                } else {
                    showToast("读卡出错2");
                }
                // Runs for every list outcome except the early return, which has already destroyed
                // the connection.
                getNfc().destory();
            } else if (event == SPEC.EVENT.ERROR) {
                showToast("读卡出错");
                getNfc().destory();
            }
        }
    }

    @Override
    public void onResultListener(String operate) {

    }
}
