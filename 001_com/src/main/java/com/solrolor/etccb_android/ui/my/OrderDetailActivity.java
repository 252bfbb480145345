/*
 * Builds an order detail screen. It sets a toolbar titled from a string resource, binds the
 * order's text views, and sets up a goods list. The list is filled from a newly created OrderBean
 * through a CommonAdapter that inflates goods_item_layout for each GoodsBean.
 */
package com.solrolor.etccb_android.ui.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solrolor.etccb_android.BaseActivity;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.bean.GoodsBean;
import com.solrolor.etccb_android.bean.OrderBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class OrderDetailActivity extends BaseActivity {

    /**
     * Created in showGoods and attached to recyclerView.
     */
    private CommonAdapter<GoodsBean> goodsAdapter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.tel)
    TextView tel;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.goods_num)
    TextView goodsNum;
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private OrderBean orderBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_detail_layout);
        ButterKnife.bind(this);
        initToolBar(toolbar, true, R.string.order_detail);
        showGoods();
    }

    /**
     * The adapter takes its items from getGoodsList() of a freshly constructed OrderBean.
     */
    private void showGoods() {
        orderBean = new OrderBean();
        // Overriding canScrollVertically to return false stops this list from scrolling vertically
        // by itself.
        recyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // goods_item_layout is inflated once per GoodsBean, and convert is called for each item to
        // bind it.
        goodsAdapter = new CommonAdapter<GoodsBean>(OrderDetailActivity.this, R.layout.goods_item_layout, orderBean.getGoodsList()) {
            @Override
            protected void convert(ViewHolder holder, GoodsBean goodsBean, int position) {

            }
        };
        recyclerView.setAdapter(goodsAdapter);
    }

}
