/*
 * Shows the result of a card top-up from intent extras: the card number, the balance with a
 * currency sign, and the charged amount. The charged amount is converted from hundredths to two
 * decimal places. The OK button closes the screen, and missing extras show a toast instead.
 */
package com.solrolor.etccb_android.ui.etc;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solrolor.etccb_android.BaseETCActivity;
import com.solrolor.etccb_android.R;

import java.text.DecimalFormat;

public class QuancunSuccessActivity extends BaseETCActivity {


    private TextView tv_cardno;
    private TextView tv_price;
    private TextView tv_charge_money;
    private Button btn_ok;
    private  Toolbar toolbar;
    /**
     * Prints at least one integer digit and exactly two decimals, for example 1050/100 = 10.5
     * gives "10.50".
     */
    private DecimalFormat format =new DecimalFormat("############0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quancun_success);
        initialize();
        initToolBar(toolbar, true, "卡片圈存");
        setListener();

    }


    public void initialize() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tv_cardno = (TextView) findViewById(R.id.tv_cardno);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_charge_money = (TextView) findViewById(R.id.tv_charge_money);
        btn_ok = (Button) findViewById(R.id.btn_ok);

        Bundle mbundle = getIntent().getExtras();
        if (mbundle != null) {
            String str_cardno = mbundle.getString("cardNo");
            String str_price = mbundle.getString("balance");
            String charge_money = mbundle.getString("chargeMoney");
            tv_cardno.setText(str_cardno);
            // The balance string is shown as received, with only the yen/yuan sign added.
            tv_price.setText("\u00A5 " + str_price);
            // chargeMoney is read as hundredths of the unit. Double.parseDouble throws if the
            // extra is absent or not numeric.
            tv_charge_money.setText(format.format(Double.parseDouble(charge_money) / 100) + "");
        } else {
            showToast("获取卡信息失败！");
        }


    }

    public void setListener() {
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });

    }
}
