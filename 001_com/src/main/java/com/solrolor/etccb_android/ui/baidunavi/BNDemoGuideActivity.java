/*
 * Shows the navigation screen with a back-enabled toolbar. When the launching intent carries a
 * BNRoutePlanNode under route_plan_node, the start label shows that node's name.
 */
package com.solrolor.etccb_android.ui.baidunavi;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.solrolor.etccb_android.BaseActivity;
import com.solrolor.etccb_android.R;

/**
 * 导航页：extra route_plan_node 为起点
 */
public class BNDemoGuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        initToolBar((Toolbar) findViewById(R.id.toolbar), true, "导航");
        BNRoutePlanNode node = (BNRoutePlanNode) getIntent().getSerializableExtra("route_plan_node");
        // Without the extra, the start label keeps whatever text the layout gives it.
        if (node != null) {
            ((TextView) findViewById(R.id.tv_start)).setText("起点：" + node.getName());
        }
    }
}
