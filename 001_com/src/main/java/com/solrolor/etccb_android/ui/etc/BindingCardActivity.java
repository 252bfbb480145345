/*
 * Binds a card to the user's account in two steps: requesting an SMS code, then submitting the
 * binding. The code button validates the form and calls the verify service, and only an OK reply
 * leads to the SMS send request; an OK from that starts a 60-second countdown on the button. The
 * bind button validates again, MD5-hashes the typed code and sends the bind request; success may
 * store the card number locally and closes the screen. Every reply arrives in OnHttpTaskComplete
 * and is routed by the request code given to doRequest.
 */
package com.solrolor.etccb_android.ui.etc;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.utilslib.EncryptionByMD5;
import com.example.utilslib.SPUtils;
import com.solrolor.etccb_android.BaseETCActivity;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.bean.DataStringMDL;
import com.solrolor.etccb_android.utils.DataTransformUtil;
import com.solrolor.etccb_android.webservice.ETCWS;
import com.solrolor.etccb_android.webservice.SmsWS;
import com.solrolor.etccb_android.widget.SelectProvincePop;

/**
 * Description: 账号绑定
 */
public class BindingCardActivity extends BaseETCActivity implements View.OnClickListener {

    private static final String TAG = "BindingCardActivity";
    /**
     * 吉通卡号
     */
    private String cardNo;
    /**
     * 车牌号（含省份简称）
     */
    private String carno;
    /**
     * Set to "1" or "0" right before each bind, from whether a card number is already stored under
     * "jdCardNo".
     */
    private String isfrequent = "0";
    /**
     * smscode在短信验证时使用
     */
    private String smscode = "";

    private EditText etCardNo, etCarNo, etPhone, etVercode;
    private TextView tvProvince;
    private SelectProvincePop pop;
    private Button btnVercode, btnBind;
    private Toolbar toolbar;
    /**
     * Set by checkData and read again when the SMS send request is built after verify succeeds.
     */
    private String phone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_card2);
        initialize();
        initToolBar(toolbar, true,"账户绑定");

        setListener();

    }


    public void initialize() {
        toolbar = findViewById(R.id.toolbar);
        etCardNo = findViewById(R.id.et_card_no);
        etCarNo = findViewById(R.id.et_car_no);
        etPhone = findViewById(R.id.et_phone);
        etVercode = findViewById(R.id.et_vercode);
        tvProvince = findViewById(R.id.tv_province);
        btnVercode = findViewById(R.id.btn_vercode);
        btnBind = findViewById(R.id.btn_bind);

        DataTransformUtil.lowCase2UpperCase(etCarNo);
    }

    public void setListener() {
        btnVercode.setOnClickListener(this);
        btnBind.setOnClickListener(this);
        tvProvince.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.equals(btnVercode)) {
            if (!checkData())
                return;
            // The button stays disabled through verify and SMS send. Every failure path re-enables
            // it: non-OK replies, OnHttpFailure and OnHttpNetWork. A successful send keeps it
            // disabled until the countdown ends.
            btnVercode.setEnabled(false);
            showLoading();
            // The reply is matched against ETCWS.verify in OnHttpTaskComplete.
            doRequest(ETCWS.verify, ETCWS.verifyParams(getUserId_2(), cardNo, carno, phone), ETCWS.verify, DataStringMDL.class);


        } else if (v.equals(tvProvince)) {
            showPop();
        } else if (v.equals(btnBind)) {
            // Validation runs again so edits made after the code was requested are what gets
            // bound.
            if (!checkData())
                return;
            this.smscode = etVercode.getText().toString().trim();
            if (TextUtils.isEmpty(smscode)) {
                etVercode.requestFocus();
                etVercode.setError("请输入验证码");
                return;
            }

            // 本地尚未保存卡号时，标记为常用卡
            if (TextUtils.isEmpty(SPUtils.get(this, "jdCardNo", "").toString())) {
                isfrequent = "1";
            } else {
                isfrequent = "0";
            }

            //把验证码传输给服务器前要把验证码转化成md5值；
            smscode = EncryptionByMD5.getMD5(smscode.getBytes());
            showLoading();
            bindCard();
        }
    }

    /**
     * Checks card, plate and phone in that order and stops at the first failure, focusing that
     * field and showing its error. The phone must be 11 characters starting with "1". The plate
     * length check runs on the untrimmed input without the province, so "A1234" fails and "A12345"
     * passes.
     */
    private boolean checkData() {
        this.cardNo = etCardNo.getText().toString();
        if (TextUtils.isEmpty(cardNo)) {
            etCardNo.requestFocus();
            etCardNo.setError("请输入吉通卡号！");
            return false;
        }
        this.carno = etCarNo.getText().toString();
        if (TextUtils.isEmpty(carno)) {
            etCarNo.requestFocus();
            etCarNo.setError("请输入车牌号！");
            return false;
        }
        if (carno.length() < 6) {
            etCarNo.requestFocus();
            etCarNo.setError("请输入正确的车牌号！");
            return false;
        }
        this.phone = etPhone.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            etPhone.requestFocus();
            etPhone.setError("请输入手机号");
            return false;
        } else {
            if (!phone.startsWith("1") || phone.length() != 11) {
                etPhone.requestFocus();
                etPhone.setError("请输入正确的手机号");
                return false;
            }
        }
        cardNo = etCardNo.getText().toString().trim();
        // carno becomes the province text plus the trimmed plate: province P and input "A12345"
        // give "PA12345". The length check above applied only to the plate part.
        carno = tvProvince.getText().toString() + etCarNo.getText().toString().trim();
        return true;
    }

    private void showPop() {
        // The popup is created once and reused, while its listener is set again on each showing.
        if (pop == null)
            pop = new SelectProvincePop(this);
        pop.setSelectProvince(new SelectProvincePop.onSelectProvince() {
            @Override
            public void onSelect(String province) {
                tvProvince.setText(province);
            }

            @Override
            public void onCancel() {

            }
        });
        pop.showAtLocation(tvProvince, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 绑定吉通卡
     */
    private void bindCard() {
        showLoading();
        doRequest(ETCWS.bindCard, ETCWS.bindCardParams(getUserId_2(), cardNo, carno, isfrequent, smscode), ETCWS.bindCard, DataStringMDL.class);
    }

    @Override
    public <T> void OnHttpTaskComplete(T response, String requestCode) {
        super.OnHttpTaskComplete(response, requestCode);
        // The loading view is dismissed on every reply, including the verify reply, so the SMS
        // send that follows runs without it.
        dismissLoading();
        if (ETCWS.bindCard.equals(requestCode)) {
            DataStringMDL mdlService = (DataStringMDL) response;
            if ("OK".equalsIgnoreCase(mdlService.getStatus())) {
                showToast("绑定成功");
                // Only a card marked "1" is stored, which happens only when nothing was stored
                // before, so an existing stored number is not replaced.
                if ("1".equals(isfrequent))
                    SPUtils.put(this, "jdCardNo", cardNo);
                finish();
            } else {
                showToast(mdlService.getMsg());
            }
        } else if (ETCWS.verify.equals(requestCode)) {
            DataStringMDL mdlService = (DataStringMDL) response;
            if ("OK".equalsIgnoreCase(mdlService.getStatus())) {
                doRequest(SmsWS.send, SmsWS.sendParams(getUserId_2(), phone), SmsWS.send, DataStringMDL.class);
            } else {
                btnVercode.setEnabled(true);
                showToast(mdlService.getMsg());
            }
        } else if (SmsWS.send.equals(requestCode)) {
            DataStringMDL mdlService = (DataStringMDL) response;
            if ("OK".equalsIgnoreCase(mdlService.getStatus())) {
                startCountDown();
            } else {
                showToast(mdlService.getMsg());
                btnVercode.setEnabled(true);
            }
        }
    }

    @Override
    public void OnHttpFailure(String requestCode, String response) {
        super.OnHttpFailure(requestCode, response);
        dismissLoading();
        // The request code is not checked, so a failed bind also re-enables the code button.
        btnVercode.setEnabled(true);
    }

    @Override
    public void OnHttpNetWork(String requestCode) {
        super.OnHttpNetWork(requestCode);
        dismissLoading();
        btnVercode.setEnabled(true);
    }

    private Handler handler = new Handler();


    /**
     * Seconds left on the countdown; set back to 60 at the end so the next countdown starts full.
     */
    private int count = 60;

    /**
     * Each call shows the current count and schedules a tick one second later that decrements and
     * calls again. From 60 the button shows "60s", "59s" and so on down to "1s". The next tick
     * brings count to 0 and restores the text, enabled state and background.
     */
    private void startCountDown() {
        btnVercode.setText(count + "s");
        btnVercode.setBackgroundResource(R.drawable.bg_roundretangle_lightgray_shape);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                count--;
                if (count > 0) {
                    startCountDown();
                } else {
                    btnVercode.setText("获取验证码");
                    btnVercode.setEnabled(true);
                    btnVercode.setBackgroundResource(R.drawable.btn_vercode_selector);
                    count = 60;
                }

            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        // Pending countdown ticks are removed so none runs against the views after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
