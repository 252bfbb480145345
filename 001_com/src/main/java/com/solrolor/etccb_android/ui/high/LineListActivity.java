/*
 * Shows the freeway road list in a RecyclerView and, on tap, opens a screen chosen by the "type"
 * intent extra. initView reads the extra, wires the list, adapter and click listener, then fires
 * the first request. httpRequest refills the shared linelist in place on success and notifies
 * madapter, which renders from that same list. The LoadSir reload callback set in onCreate repeats
 * that request, and ButterKnife binding runs before initView so recyclerLine is set when it is
 * configured.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kingja.loadsir.callback.Callback;
import com.solrolor.etccb_android.BaseActivity;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.bean.LineListBean;
import com.solrolor.etccb_android.utils.BaseCallBack;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class LineListActivity extends BaseActivity {

    /**
     * The adapter holds this exact list, so it is cleared and refilled rather than replaced;
     * assigning a new list would leave madapter showing stale rows.
     */
    private List<LineListBean.DataBean> linelist;
    private CommonAdapter<LineListBean.DataBean> madapter;
    /**
     * Null when started without the extra, as OutNavigationActivity does; otherwise "weather",
     * "station" or "service" picks the target of a tap.
     */
    private String type;

    @BindView(R.id.recycler_line)
    RecyclerView recyclerLine;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_list);
        ButterKnife.bind(this);
        initToolBar(toolbar,true,"线路列表");
        // Reload reruns the same road-list request, so a failed load can be retried from the error
        // view.
        initLoadSir(recyclerLine, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                httpRequest("http://service.example/api/freeway/road/list");
            }
        });
        initView();
    }

    private void initView() {
        type = getIntent().getStringExtra("type");
        linelist = new ArrayList<>();
        recyclerLine.setLayoutManager(new LinearLayoutManager(this));
        recyclerLine.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        madapter = new CommonAdapter<LineListBean.DataBean>(this, R.layout.recycler_line_item, linelist) {
            @Override
            protected void convert(ViewHolder holder, LineListBean.DataBean bean, int position) {
                TextView tv_code = holder.getView(R.id.item_tv_code);
                TextView tv_name = holder.getView(R.id.item_tv_name);
                TextView tv_highname= holder.getView(R.id.tv_highname);
                RelativeLayout relativeLayout = holder.getView(R.id.item_relayout);
                tv_highname.setText(bean.getRoad_name());
                tv_code.setText(bean.getRoad_num());
                tv_name.setText(bean.getRoad_name());
                // The background depends on the first character of the road number: "G15" starts
                // with "G" and gets gj, while "S20" or any other prefix gets jgs.
                if("G".equals(bean.getRoad_num().substring(0,1))){
                    relativeLayout.setBackgroundResource(R.mipmap.gj);
                }else{
                    relativeLayout.setBackgroundResource(R.mipmap.jgs);
                }
            }
        };
        recyclerLine.setAdapter(madapter);
        madapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // With no type, a tap opens HighDetailActivity for the whole road, but only when
                // both end stations carry an X coordinate; otherwise a toast is shown and nothing
                // starts.
                if(type==null){
                    if(linelist.get(position).getStartStation().getCoordinateX()!=null&&linelist.get(position).getEndStation().getCoordinateX()!=null){
                        Intent intent = new Intent(LineListActivity.this, HighDetailActivity.class);
                        intent.putExtra("stationStart", linelist.get(position).getStartStation());
                        intent.putExtra("stationEnd", linelist.get(position).getEndStation());
                        intent.putExtra("isHasToll", false);
                        startActivity(intent);
                    }else{
                        showToast("该线路暂不支持");
                    }
                }else if(type.equals("weather")){
                    Intent intent = new Intent(LineListActivity.this,HighWeatherActivity.class);
                    // Concatenating with "" turns a null road number into the text "null" instead
                    // of a null extra.
                    intent.putExtra("roadid",""+linelist.get(position).getRoad_num());
                    intent.putExtra("highname",linelist.get(position).getRoad_name());
                    startActivity(intent);
                }else if(type.equals("station")){
                    Intent intent = new Intent(LineListActivity.this,TollStationActivity.class);
                    intent.putExtra("roadid",""+linelist.get(position).getRoad_num());
                    intent.putExtra("title","按线路");
                    startActivity(intent);
                }else if(type.equals("service")){
                    Intent intent = new Intent(LineListActivity.this,ServiceAreaActivity.class);
                    intent.putExtra("roadid",""+linelist.get(position).getRoad_num());
                    intent.putExtra("title","按线路");
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // The first load runs after the adapter is attached, so notifyDataSetChanged in the
        // response has a list to update.
        httpRequest("http://service.example/api/freeway/road/list");

    }

    /**
     * Posts an empty parameter map, with headers that getHeader builds from that same map, and
     * tags the call with this activity.
     */
    private void httpRequest(String url) {
        showLoadSir();
        Map<String, String> parmas = new HashMap<>();
        OkHttpUtils
                .post()
                .url(url)
                .tag(this)
                .params(parmas)
                .headers(getHeader(parmas))
                .build()
                .execute(new BaseCallBack<LineListBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showErrorSir();
                        showToast("网络请求失败");
                        Log.d(TAG, "onError: "+e.getMessage());
                    }
                    @Override
                    public void onResponse(LineListBean bean, int id) {
                        // Code 0 is success. The rows are replaced only when data is non-null;
                        // null data keeps the old rows but still shows the success view.
                        if(bean.getCode()==0){
                            showSuccessSir();
                            if(bean.getData()!=null){
                                linelist.clear();
                                linelist.addAll(bean.getData());
                                madapter.notifyDataSetChanged();
                            }
                        }else{
                            // Any non-zero code shows the error view plus the server's msg text.
                            showErrorSir();
                            showToast(bean.getMsg());
                        }
                    }
                });
    }
}
