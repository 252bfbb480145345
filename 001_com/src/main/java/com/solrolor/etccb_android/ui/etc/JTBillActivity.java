/*
 * Shows a card bill list in a RecyclerView with 20-unit spacing between rows, backed by a list
 * built locally in initView and bound through a CommonAdapter using the recycler_bill_jt_item
 * layout.
 */
package com.solrolor.etccb_android.ui.etc;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solrolor.etccb_android.BaseActivity;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.bean.JTBillBean;
import com.solrolor.etccb_android.utils.SpacesItemDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class JTBillActivity extends BaseActivity {

    @BindView(R.id.recycler_jtbill)
    RecyclerView recyclerJtbill;
    private CommonAdapter<JTBillBean> billAdapter;
    private List<JTBillBean> billList;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jtbill);
        ButterKnife.bind(this);
        initToolBar(toolbar,true,"吉通卡账单");
        initView();
    }

    private void initView() {
        // ButterKnife.bind in onCreate must run before this, or recyclerJtbill is still null.
        recyclerJtbill.setLayoutManager(new LinearLayoutManager(this));//初始化RecyclerView
        recyclerJtbill.addItemDecoration(new SpacesItemDecoration(20));
        billList=new ArrayList<>();//初始化列表
        // The list holds three default-constructed JTBillBean objects, so three rows of the item
        // layout appear.
        billList.add(new JTBillBean());
        billList.add(new JTBillBean());
        billList.add(new JTBillBean());
        //初始化 Adapter
        billAdapter=new CommonAdapter<JTBillBean>(this,R.layout.recycler_bill_jt_item,billList) {
            // No view in the row is set from the bean, so each row shows the layout as inflated.
            @Override
            protected void convert(ViewHolder holder, JTBillBean jtBillBean, int position) {
            }
        };
        recyclerJtbill.setAdapter(billAdapter);
    }
}
