/*
 * Shows a list of service areas handed in by the launching screen and opens a detail screen for
 * the tapped one. initView copies the passed list into servicelist. That list backs the adapter
 * and is also where clicks look up their item, so row positions and list indices stay aligned.
 * Each row shows a name, a position text and a circular image loaded with Glide.
 */
package com.solrolor.etccb_android.ui.high;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.solrolor.etccb_android.BaseActivity;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.bean.ServiceBean;
import com.solrolor.etccb_android.utils.GlideCircleTransform;
import com.solrolor.etccb_android.utils.SpacesItemDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServiceListActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_service)
    RecyclerView recyclerService;
    /**
     * Backing list for serviceAdapter. It is filled once in initView and not changed afterwards,
     * so click positions index it directly.
     */
    private List<ServiceBean.DataBean> servicelist;
    private CommonAdapter<ServiceBean.DataBean> serviceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_list);
        ButterKnife.bind(this);
        initToolBar(toolbar, true, "服务区列表");
        initView();
    }

    private void initView() {
        servicelist = new ArrayList<>();
        // The launching intent must carry a List of DataBean under "content". The unchecked cast
        // is needed because getSerializableExtra returns a plain Serializable.
        servicelist.addAll((List<ServiceBean.DataBean>) getIntent().getSerializableExtra("content"));
        recyclerService.setLayoutManager(new LinearLayoutManager(this));
        recyclerService.addItemDecoration(new SpacesItemDecoration(20));
        serviceAdapter = new CommonAdapter<ServiceBean.DataBean>(this, R.layout.recycler_service_item,
                servicelist) {
            @Override
            protected void convert(ViewHolder holder, ServiceBean.DataBean dataBean, int position) {
                // Runs for each bound row. Views are recycled, so every field, the image included,
                // is set again on each call rather than only the first time.
                ImageView imgUrl = holder.getView(R.id.iv_img);
                holder.setText(R.id.tv_name, dataBean.getServiceName());
                holder.setText(R.id.tv_position, dataBean.getPosition());
                // The same fallback picture is used while loading and when loading fails, so an
                // empty or broken URL still shows the default image. The transform crops the
                // result to a circle.
                Glide.with(mContext)
                        .load(dataBean.getImageUrl())
                        .placeholder(R.mipmap.fuwuqu_img)
                        .error(R.mipmap.fuwuqu_img)
                        .transform(new BitmapTransformation[]{new GlideCircleTransform(mContext)})
                        .into(imgUrl);
            }
        };
        recyclerService.setAdapter(serviceAdapter);
        serviceAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The detail screen gets type "service" and the tapped bean, with lat and lon
                // passed as empty strings.
                Intent intent1 = new Intent(ServiceListActivity.this, DetailActivity.class);
                intent1.putExtra("type", "service");
                intent1.putExtra("content", (Serializable) servicelist.get(position));
                intent1.putExtra("lat", "");
                intent1.putExtra("lon", "");
                startActivity(intent1);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves the long press unconsumed, so a long press has no special
                // effect here.
                return false;
            }
        });
    }
}
