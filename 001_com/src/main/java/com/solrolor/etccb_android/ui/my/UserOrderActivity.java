/*
 * Shows the user's orders as a vertical list under five status tabs. onCreate binds the views and
 * sets the toolbar. It then calls init, which builds the adapter over orderList, and then
 * getOrderList, which fills that list with seven default OrderBean entries and refreshes the
 * adapter. Each order row holds its own non-scrolling RecyclerView of goods. Tapping a tab passes
 * its index to changeStatus, which highlights that tab's text and underline; the shown code
 * changes only tab colors.
 */
package com.solrolor.etccb_android.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solrolor.etccb_android.BaseActivity;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.bean.GoodsBean;
import com.solrolor.etccb_android.bean.OrderBean;
import com.solrolor.etccb_android.utils.SpacesItemDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UserOrderActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.all_layout)
    RelativeLayout allLayout;
    @BindView(R.id.not_pay_layout)
    RelativeLayout notPayLayout;
    @BindView(R.id.not_delivery_layout)
    RelativeLayout notDeliveryLayout;
    @BindView(R.id.not_delivery_text)
    TextView notDeliveryText;
    @BindView(R.id.not_received_layout)
    RelativeLayout notReceivedLayout;
    @BindView(R.id.not_received_text)
    TextView notReceivedText;
    @BindView(R.id.finished_layout)
    RelativeLayout finishedLayout;
    @BindView(R.id.finished_text)
    TextView finishedText;
    @BindView(R.id.all_line)
    View allLine;
    @BindView(R.id.not_pay_line)
    View notPayLine;
    @BindView(R.id.not_delivery_line)
    View notDeliveryLine;
    @BindView(R.id.not_received_line)
    View notReceivedLine;
    @BindView(R.id.finished_line)
    View finishedLine;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private CommonAdapter<OrderBean> adapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private List<OrderBean> orderList;

    /**
     * texts and lines are parallel arrays indexed by tab position 0 to 4, the same index onClick
     * passes to changeStatus, so their order must match the tab order.
     */
    private final int[] texts = {R.id.all_text, R.id.not_pay_text, R.id.not_delivery_text
            , R.id.not_received_text, R.id.finished_text};
    private final int[] lines = {R.id.all_line, R.id.not_pay_line, R.id.not_delivery_line
            , R.id.not_received_line, R.id.finished_line};

    /**
     * Maps each tab layout to its index; for example, tapping not_pay_layout calls
     * changeStatus(1).
     */
    @OnClick({R.id.all_layout, R.id.not_pay_layout, R.id.not_delivery_layout
            , R.id.not_received_layout, R.id.finished_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_layout:
                changeStatus(0);
                break;
            case R.id.not_pay_layout:
                changeStatus(1);
                break;
            case R.id.not_delivery_layout:
                changeStatus(2);
                break;
            case R.id.not_received_layout:
                changeStatus(3);
                break;
            case R.id.finished_layout:
                changeStatus(4);
                break;
        }
    }

    /**
     * Walks both arrays and compares each index with i. The matching tab gets green_bg_view text
     * and underline, and the rest get status_color text and a white underline; for example, i = 2
     * highlights only the not-delivery tab. An i outside 0 to 4 leaves every tab unhighlighted.
     */
    private void changeStatus(int i) {

        for (int m = 0; m < texts.length; m++) {
            if (i == m) {
                ((TextView) findViewById(texts[m])).setTextColor(getResources().getColor(R.color.green_bg_view));
            }else {
                ((TextView) findViewById(texts[m])).setTextColor(getResources().getColor(R.color.status_color));
            }
        }

        for (int k = 0; k < lines.length; k++) {
            if (i == k) {
                findViewById(lines[k]).setBackgroundResource(R.color.green_bg_view);
            }else {
                findViewById(lines[k]).setBackgroundResource(R.color.white);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_order_layout);
        // Binding must follow setContentView, since the bound fields stay null until it runs and
        // toolbar is used on the next line.
        ButterKnife.bind(this);

        initToolBar(toolbar, true, R.string.user_order);

        // init must run before getOrderList, which adds to orderList and notifies adapter, both
        // created in init.
        init();

        getOrderList();

    }

    private void init() {
        orderList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpacesItemDecoration(20));
        // The adapter is built over orderList; getOrderList later adds to that same list and then
        // calls notifyDataSetChanged.
        adapter = new CommonAdapter<OrderBean>(this, R.layout.user_order_item_layout, orderList) {
            @Override
            protected void convert(ViewHolder holder, OrderBean bean, int position) {
                // Every bind, including a rebind of a recycled holder, gives the row's inner list
                // a new layout manager and a new goods adapter.
                RecyclerView recyclerView = holder.getView(R.id.recycler_view);
                recyclerView.setLayoutManager(new LinearLayoutManager(UserOrderActivity.this) {
                    // Returning false keeps the inner goods list from scrolling on its own, so
                    // vertical drags go to the outer order list.
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                // Rows are built from bean.getGoodsList(). convert is empty, so each goods row
                // shows goods_item_layout as inflated.
                CommonAdapter<GoodsBean> adapter = new CommonAdapter<GoodsBean>(UserOrderActivity.this, R.layout.goods_item_layout, bean.getGoodsList()) {
                    @Override
                    protected void convert(ViewHolder holder, GoodsBean bean, int position) {

                    }
                };
                recyclerView.setAdapter(adapter);
            }
        };
        // Any order row opens OrderDetailActivity. No extras are passed, so the position of the
        // tapped row is not used.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(UserOrderActivity.this, OrderDetailActivity.class);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long clicks unconsumed.
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Appends seven default-constructed OrderBean entries without clearing the list, so a second
     * call would give fourteen rows.
     */
    private void getOrderList() {

        orderList.add(new OrderBean());
        orderList.add(new OrderBean());
        orderList.add(new OrderBean());
        orderList.add(new OrderBean());
        orderList.add(new OrderBean());
        orderList.add(new OrderBean());
        orderList.add(new OrderBean());
        adapter.notifyDataSetChanged();

    }


}
