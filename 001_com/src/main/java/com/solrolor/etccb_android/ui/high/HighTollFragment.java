/*
 * Shows the toll part of the trip detail: the total distance, the stations passed in order and a
 * horizontal row of toll prices per vehicle class. initView binds the layout, keeps the host
 * HighDetailActivity and builds both adapters over empty lists. initData fills the distance and
 * station list from the activity's route plan when it is present. It then always posts the toll
 * request with the station codes, car type and optional zs and weight, and fills the price row
 * from the reply. The host's loading dialog and toasts serve that request.
 */
package com.solrolor.etccb_android.ui.high;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.utilslib.DensityUtils;
import com.example.utilslib.ScreenUtils;
import com.solrolor.etccb_android.BaseFragment;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.bean.HighTollBean;
import com.solrolor.etccb_android.bean.RoutePlanBean;
import com.solrolor.etccb_android.utils.BaseCallBack;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class HighTollFragment extends BaseFragment {
    private static final String TAG = "HighTollFragment";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_toll)
    RecyclerView recyclerToll;
    @BindView(R.id.recycler_high)
    RecyclerView recyclerHigh;
    @BindView(R.id.tv_distance)
    TextView tvDistance;

    Unbinder unbinder;

    private CommonAdapter<HighTollBean.DataBean> mAdapter;
    private List<HighTollBean.DataBean> highTollBeanList;
    /**
     * Cast from the host in initView and used for station codes, car values, request headers,
     * loading and toasts, so this fragment only works inside HighDetailActivity.
     */
    private HighDetailActivity mActivity;

    private CommonAdapter<RoutePlanBean.DataBean.StationsBean> stationsAdapter;
    private List<RoutePlanBean.DataBean.StationsBean> stationslist;

    public static HighTollFragment newInstance() {
        Bundle args = new Bundle();
        HighTollFragment fragment = new HighTollFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_high_toll, container, false);
        unbinder = ButterKnife.bind(this, view);
        mActivity = (HighDetailActivity) getActivity();
        tvTitle.setText("");
        toolbar.setNavigationIcon(R.drawable.ic_keyboard_arrow_left_green_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        bindingView();
        return view;
    }

    private void bindingView() {
        // A placeholder that initData replaces once the route plan supplies a distance.
        tvDistance.setText("0米");
        highTollBeanList = new ArrayList<>();
        recyclerToll.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new CommonAdapter<HighTollBean.DataBean>(getActivity(), R.layout.recycler_high_toll, highTollBeanList) {
            @Override
            protected void convert(ViewHolder holder, HighTollBean.DataBean dataBean, int position) {
                LinearLayout custonBg = holder.getView(R.id.llayout_bg);
                // Each price cell gets an equal share of the screen width, so the row fits without
                // scrolling. A 1080 px screen with 4 classes gives 270 px per cell. Integer
                // division drops the remainder, so 7 classes give 154 px each and leave 2 px
                // unused. The height is fixed at 60 dp.
                custonBg.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(mContext) / mDatas.size(), DensityUtils.dp2px(mContext, 60)));
                holder.setText(R.id.tv_cate, dataBean.getCarType() + "型");
                holder.setText(R.id.tv_price, "¥" + dataBean.getToll());

                // Cells alternate colours by position: 0, 2 and 4 use tab_bg_green1, while 1, 3
                // and 5 use tab_bg_green.
                if (position % 2 == 1) {
                    custonBg.setBackgroundColor(getResources().getColor(R.color.tab_bg_green));
                } else {
                    custonBg.setBackgroundColor(getResources().getColor(R.color.tab_bg_green1));
                }
            }
        };
        recyclerToll.setAdapter(mAdapter);

        stationslist = new ArrayList<>();
        recyclerHigh.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerHigh.setFocusable(false);

        stationsAdapter = new CommonAdapter<RoutePlanBean.DataBean.StationsBean>(getActivity(), R.layout.recycler_high_roadlist, stationslist) {
            @Override
            protected void convert(ViewHolder holder, RoutePlanBean.DataBean.StationsBean stationsBean, int position) {
                TextView stationName = holder.getView(R.id.item_tv_site);
                ImageView stationType = holder.getView(R.id.item_iv_xian);
                stationName.setText(stationsBean.getStationName());
                // The first station gets the start marker and the last one the end marker. With a
                // single station the first branch wins, so it shows only the start marker; with
                // two stations there is no middle marker.
                if (position == 0) {
                    stationType.setBackgroundResource(R.mipmap.bandian);
                } else if (position == mDatas.size() - 1) {
                    stationType.setBackgroundResource(R.mipmap.bandianend);
                } else {
                    stationType.setBackgroundResource(R.mipmap.quandian);
                }
            }
        };
        recyclerHigh.setAdapter(stationsAdapter);
    }

    private void httpRequest(String murl) {
        mActivity.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("instation", mActivity.stationStart.getStationCode());
        params.put("outstation", mActivity.stationEnd.getStationCode());
        params.put("type", mActivity.carType);
        // TextUtils.isEmpty covers both null and empty strings, so zs and weight are sent only
        // when the launching intent carried a non-empty value.
        if (!TextUtils.isEmpty(mActivity.zs)) {
            params.put("zs", mActivity.zs);
        }
        if (!TextUtils.isEmpty(mActivity.weight)) {
            params.put("weight", mActivity.weight);
        }
        OkHttpUtils
                .post()
                .url(murl)
                .params(params)
                .headers(mActivity.getHeader(params))
                .tag(this)
                .build()
                .execute(new BaseCallBack<HighTollBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mActivity.dismissLoading();
                        mActivity.showToast("网络请求失败");
                        Log.d(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(HighTollBean response, int id) {
                        // The loading dialog is closed before the code is checked, so it goes away
                        // on both success and a non-zero code.
                        mActivity.dismissLoading();
                        if (response.getCode() == 0) {
                            // The list is cleared before refilling, so a repeated request replaces
                            // the prices rather than adding to them. A null data field leaves the
                            // row empty.
                            highTollBeanList.clear();
                            if (response.getData() != null) {
                                highTollBeanList.addAll(response.getData());
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mActivity.showToast(response.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        Log.d(TAG, "initData: ");

        // Without a route plan or a distance, the placeholder set in bindingView stays on screen.
        if (mActivity.routePlanBean != null && mActivity.routePlanBean.getData().getDistance() != null) {//总距离
            tvDistance.setText(mActivity.routePlanBean.getData().getDistance());
        }

        // Stations are added to the list the adapter already holds; a missing plan or station list
        // leaves the station column empty.
        if (mActivity.routePlanBean != null && mActivity.routePlanBean.getData().getStations() != null) {
            stationslist.addAll(mActivity.routePlanBean.getData().getStations());
            stationsAdapter.notifyDataSetChanged();
        }
        // The toll request uses only the station codes and car values taken from the intent, not
        // the route plan, so it is sent even while the plan is still null.
        httpRequest("http://api.example/api/freeway/travel/toll");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
