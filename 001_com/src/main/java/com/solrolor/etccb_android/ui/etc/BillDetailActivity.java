/*
 * Shows a fixed bill detail screen: it inflates the layout, binds the toolbar and titles it, and
 * reads no intent extras.
 */
package com.solrolor.etccb_android.ui.etc;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.solrolor.etccb_android.BaseActivity;
import com.solrolor.etccb_android.R;

/**
 * 发票详情确定后的账单详情（BillPrintActivity 不传任何账单数据）
 */
public class BillDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_detail);
        // Binding must follow setContentView, or the toolbar field stays unbound when initToolBar
        // uses it on the next line.
        ButterKnife.bind(this);
        initToolBar(toolbar, true, "账单详情");
    }
}
