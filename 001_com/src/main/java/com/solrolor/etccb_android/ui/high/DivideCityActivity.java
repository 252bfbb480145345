/*
 * Lists the city centers returned by a GET request and opens either the toll station list or the
 * service area list for the tapped city. onCreate reads the "type" extra, and initCityView sets up
 * the LoadSir states, the list and its click handler before sending the first request. The
 * callback fills the same cityList the adapter was built with, so refreshing the adapter shows the
 * new rows. Tapping a row passes that center's institution id as the "city" extra.
 */
package com.solrolor.etccb_android.ui.high;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solrolor.etccb_android.BaseActivity;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.bean.CenterCityBean;
import com.solrolor.etccb_android.bean.LineListBean;
import com.solrolor.etccb_android.utils.BaseCallBack;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class DivideCityActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_divide)
    RecyclerView recyclerDivide;
    /**
     * Shared with cityAdapter; responses refill it in place with clear and addAll rather than
     * replacing it, so the adapter keeps showing this list.
     */
    private List<CenterCityBean.DataBean> cityList;
    private List<LineListBean.DataBean> lineList;
    private CommonAdapter<CenterCityBean.DataBean> cityAdapter;
    private CommonAdapter<LineListBean.DataBean> lineAdapter;
    private String type;
    private String classify;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_divide_city);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        initCityView();

    }

    private void initCityView() {
        initToolBar(toolbar, true, "城市列表");
        // Reload sends the same request again, which shows the loading state first.
        initLoadSir(recyclerDivide, new com.kingja.loadsir.callback.Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                //重新加载逻辑
                httpCityRequest("http://api.example/api/freeway/center/list");
            }
        });
        cityList = new ArrayList<>();
        recyclerDivide.setLayoutManager(new LinearLayoutManager(this));
        recyclerDivide.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        cityAdapter = new CommonAdapter<CenterCityBean.DataBean>(this, R.layout.recycler_divider_search, cityList) {
            @Override
            protected void convert(ViewHolder holder, CenterCityBean.DataBean dataBean, int position) {
                // replaceAll removes every occurrence of the suffix, so a name ending in it shows
                // without it.
                holder.setText(R.id.tv_name, dataBean.getStationName().replaceAll("分局", ""));
            }
        };
        recyclerDivide.setAdapter(cityAdapter);
        cityAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // "station".equals(type) also copes with a null type; any other value, or none,
                // opens ServiceAreaActivity instead.
                if ("station".equals(type)) {
                    Intent intent = new Intent(DivideCityActivity.this, TollStationActivity.class);
                    intent.putExtra("city", cityList.get(position).getInstitutionId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(DivideCityActivity.this, ServiceAreaActivity.class);
                    intent.putExtra("city", cityList.get(position).getInstitutionId());
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        httpCityRequest("http://api.example/api/freeway/center/list");
    }


    private void httpCityRequest(String url) {
        showLoadSir();
        // No query parameters are sent; the empty map only feeds getHeader.
        Map<String, String> param = new HashMap<>();
        GetBuilder builder = OkHttpUtils
                .get()
                .url(url)
                .tag(this);
        builder.headers(getHeader(param)).build()
                .execute(new BaseCallBack<CenterCityBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showErrorSir();
                        showToast("网络请求失败");
                        Log.d(TAG, "onError: " + e.getMessage());
                    }


                    @Override
                    public void onResponse(CenterCityBean centerCityBean, int id) {
                        // Code 0 shows the success layout and, when data is present, replaces the
                        // rows; a success with null data keeps the old rows, and other codes show
                        // the error layout and the server message.
                        if (centerCityBean.getCode() == 0) {
                            showSuccessSir();
                            if (centerCityBean.getData() != null) {
                                cityList.clear();
                                cityList.addAll(centerCityBean.getData());
                                cityAdapter.notifyDataSetChanged();
                            }
                        } else {
                            showErrorSir();
                            showToast(centerCityBean.getMsg());
                        }

                    }
                });
    }


}
