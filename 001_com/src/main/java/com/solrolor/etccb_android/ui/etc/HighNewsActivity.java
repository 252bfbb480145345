/*
 * Shows a refreshable list of news titles loaded by POST and opens the tapped item's page in
 * WebViewActivity. autoRefresh at start fires onRefresh, which calls httpRequest with load state 0
 * so the response replaces the list. onLoadmore uses state 1 so results are appended. The adapter
 * wraps highNewsList itself, so each response is applied by changing that list and calling
 * notifyDataSetChanged. Page start and end are reported to JAnalytics in onResume and onPause
 * under the same page name.
 */
package com.solrolor.etccb_android.ui.etc;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solrolor.etccb_android.BaseActivity;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.WebViewActivity;
import com.solrolor.etccb_android.bean.HighNewsBean;
import com.solrolor.etccb_android.utils.GenericsCallback;
import com.solrolor.etccb_android.utils.JsonGenericsSerializator;
import com.solrolor.etccb_android.utils.SpacesItemDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class HighNewsActivity extends BaseActivity implements OnRefreshListener,OnLoadmoreListener {

    @BindView(R.id.recycler_news)
    RecyclerView recyclerNews;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Bound to highNewsList, which must stay the same instance, because the adapter reads that
     * list directly and is only told to redraw.
     */
    private CommonAdapter<HighNewsBean.DataBean> madapter;
    private List<HighNewsBean.DataBean> highNewsList;
    private int page=1;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_high_news);
        ButterKnife.bind(this);
        initToolBar(toolbar,true,"高速时讯");
        initView();
    }

    private void initView() {
        // 给RecyclerView设置布局管理器
        recyclerNews.setLayoutManager(new LinearLayoutManager(this));//列表布局
        recyclerNews.addItemDecoration(new SpacesItemDecoration(20));//设置间隔
        // 1.创建并初始化数据
        highNewsList = new ArrayList<>();

        // Each row shows only the title; the item's web URL is read from the list when the row is
        // clicked.
        madapter = new CommonAdapter<HighNewsBean.DataBean>(this, R.layout.recycler_high_news_item, highNewsList) {
            @Override
            protected void convert(ViewHolder holder, HighNewsBean.DataBean dataBean, int position) {
                holder.setText(R.id.tv_title, dataBean.getNews_title());
            }
        };
        recyclerNews.setAdapter(madapter);

        madapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes highNewsList directly, so the list and what the adapter shows
                // must stay in step.
                Intent intent=new Intent(HighNewsActivity.this,WebViewActivity.class);
                intent.putExtra("title",highNewsList.get(position).getNews_title());
                intent.putExtra("url",highNewsList.get(position).getWeburl());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        refreshLayout
                .setOnRefreshListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Starting a refresh here makes the first load go through onRefresh instead of a separate
        // call.
        refreshLayout.autoRefresh();
    }

    private void httpRequest(String url,final int loadState) {
        // The map is empty, so the request carries no form fields, and getHeader builds its
        // headers from this same map.
        Map<String, String> paramsMap = new HashMap<>();

        OkHttpUtils
                .post()
                .url(url)
                .tag(this)
                .params(paramsMap)
                .headers(getHeader(paramsMap))
                .build()
                .execute(new GenericsCallback<HighNewsBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both finish calls run on every outcome, so neither the refresh nor the
                        // load-more indicator is left spinning.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        showToast("网络请求失败");
                        Log.d(TAG, "onError: "+e.getMessage());
                    }

                    @Override
                    public void onResponse(HighNewsBean highNews, int id) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        // Only code 0 changes the list. With code 0 and null data, the list and
                        // screen stay as they were, and any other code shows the server's message
                        // instead.
                        if (highNews.getCode()==0){
                            if (highNews.getData()!=null){
                                // State 0 clears the list before adding, so a refresh replaces the
                                // rows. State 1 appends, so a second response of 5 items after 10
                                // gives 15 rows.
                                if (loadState==0){
                                    highNewsList.clear();
                                }
                                highNewsList.addAll(highNews.getData());
                                madapter.notifyDataSetChanged();
                            }
                        }else {
                            showToast(highNews.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Advances the page counter and fetches with state 1, so the results are appended to the
        // current rows.
        page++;
        httpRequest("http://api.example/api/home/etcnews/list",1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets the page counter to 1 and fetches with state 0, so the results replace the list.
        page=1;
        httpRequest("http://api.example/api/home/etcnews/list",0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JAnalyticsInterface.onPageStart(this, "高速时讯");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(this, "高速时讯");
    }
}
