/*
 * Shows the result screen after an ETC card payment or top-up, filling its labels and buttons from
 * the fragment arguments chargeMoney, cardNo, cardMoney, dotype and type. onCreateView inflates
 * the layout, binds the views, attaches click handlers and then fills the data, so the views exist
 * before setData or any listener touches them. The dotype and type fields are set by setData and
 * read again when the main button is tapped. That tap either closes the host activity or first
 * opens ETCNFCScanActivity.
 */
package com.solrolor.etccb_android.ui.etc;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrero.nfc.NfcManager;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.utils.load.TopUpUtil;

public class ETCChargeSuccessFragment extends BaseETCNewFragment {

    private TextView tv_balance;
    private TextView tv_cardno;
    private TextView tv_pay_money;
    private Button btn_to_load;
    private Button btn_confirm;
    private String TAG = "ETCPaySucccessActivity";
    /**
     * These stay null when no arguments were passed. Every check compares with "1".equals(...)
     * style, so null simply matches no case.
     */
    private String dotype;
    private TextView tvStatus;
    private TextView tv_charge_trip;
    private LinearLayout ll_point;
    private String type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setBaseContentLayout supplies the inherited view that initView searches, so it must run
        // before initView.
        view = setBaseContentLayout(R.layout.layout_etc_load_success);
        initView();
        initListener();
        setData();
        return view;
    }

    private void initView() {
        ll_point = (LinearLayout) view.findViewById(R.id.ll_point);
        tv_cardno = (TextView) view.findViewById(R.id.tvCardNo);
        tv_pay_money = (TextView) view.findViewById(R.id.tv_pay_money);
        tvStatus = (TextView) view.findViewById(R.id.tvStatus);
        tv_charge_trip = (TextView) view.findViewById(R.id.tv_charge_trip);
        tv_balance = (TextView) view.findViewById(R.id.tv_balance);
        btn_to_load = (Button) view.findViewById(R.id.btn_to_load);
        btn_confirm = (Button) view.findViewById(R.id.btn_confirm);
    }

    private void initListener() {
        btn_to_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type "1" takes priority over dotype, so here the button only closes the screen,
                // matching the "完成" label set in setData.
                if ("1".equals(type)) {
                    getActivity().finish();
                } else {
                    // Only dotype "22" (with type not "1") opens the scan screen, passing type
                    // "load", and only when the NFC status allows it. Every other case just
                    // closes.
                    if ("22".equals(dotype)) {
                        NfcManager nfcManager = new NfcManager(getActivity());
                        int status = nfcManager.getStatus();
                        Intent intent = null;
                        // -1 表示设备不支持nfc
                        if (status != -1) {
                            intent = new Intent(getActivity(), ETCNFCScanActivity.class);
                        }
                        if (intent != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "load");
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                    // This also runs after startActivity, so the success screen is finished
                    // whether or not the scan screen opened.
                    getActivity().finish();
                }

            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    private void setData() {
        String chargeMoney = "";
        String cardNo = "";
        String cardMoney = "";
        Bundle args = getArguments();
        if (args != null) {
            chargeMoney = args.getString("chargeMoney", "");
            cardNo = args.getString("cardNo", "");
            cardMoney = args.getString("cardMoney", "");
            dotype = args.getString("dotype", "");
            type = args.getString("type", "");
        }
        // type "1", or any dotype except "22", shows the single "完成" button. Only dotype "22" with
        // type not "1" shows "去写卡", the second button and ll_point.
        if ("1".equals(type)) {
            btn_to_load.setText("完成");
            btn_confirm.setVisibility(View.GONE);
            ll_point.setVisibility(View.GONE);
        } else {
            if ("22".equals(dotype)) {
                btn_to_load.setText("去写卡");
                btn_confirm.setVisibility(View.VISIBLE);
                ll_point.setVisibility(View.VISIBLE);
            } else {
                btn_to_load.setText("完成");
                btn_confirm.setVisibility(View.GONE);
                ll_point.setVisibility(View.GONE);
            }
        }
        // An empty amount leaves the layout's default text. Otherwise the value from
        // TopUpUtil.divideHundred is shown with a "¥" prefix.
        if (!TextUtils.isEmpty(chargeMoney)) {
            tv_pay_money.setText("¥" + TopUpUtil.divideHundred(chargeMoney));
        }
        tv_cardno.setText("卡号：" + cardNo);
        // Only dotypes "23" and "22" set the balance, status and trip labels; any other value
        // leaves those views at their layout defaults. For "22", type "1" gives "卡内金额" and any
        // other type gives "待写卡金额", and the trip label is "本次支付" only for type "2". For example,
        // dotype "22", type "2" and cardMoney "50" show "待写卡金额: ¥50" and "本次支付".
        if ("23".equals(dotype)) {
            if (!TextUtils.isEmpty(cardMoney)) {
                tv_balance.setText("账户余额: ¥" + cardMoney);
                tv_balance.setVisibility(View.VISIBLE);
            } else {
                tv_balance.setVisibility(View.GONE);
            }
            tvStatus.setText("续费成功");
            tv_charge_trip.setText("本次续费");
        } else if ("22".equals(dotype)) {
            if (!TextUtils.isEmpty(cardMoney)) {
                if ("1".equals(type)) {
                    tv_balance.setText("卡内金额: ¥" + cardMoney);
                } else {
                    tv_balance.setText("待写卡金额: ¥" + cardMoney);
                }
                tv_balance.setVisibility(View.VISIBLE);
            } else {
                tv_balance.setVisibility(View.GONE);
            }
            tvStatus.setText("充值成功");
            if ("2".equals(type)) {
                tv_charge_trip.setText("本次支付");
            } else {
                tv_charge_trip.setText("本次充值");
            }
        }

    }
}
