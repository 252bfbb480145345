/*
 * Serves as the freeway query home page, a titled screen with four image buttons that each open
 * another screen. initView inflates the layout, and ButterKnife binds the views and routes all
 * four clicks to onclick, which switches on the clicked view's id. The toll station and service
 * buttons open the same StationServiceTypeActivity and differ only in the type extra. The others
 * open OutNavigationActivity and WebViewActivity. onDestroyView releases the bindings.
 */
package com.solrolor.etccb_android.ui.high;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solrolor.etccb_android.BaseFragment;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.WebViewActivity;

/***
 * 高速查询首页
 */
public class HighFragment extends BaseFragment {
    private static final String TAG = "HighFragment";
    Unbinder unbinder;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_tollstation)
    ImageView ivTollstation;
    @BindView(R.id.iv_outnavi)
    ImageView ivOutnavi;
    @BindView(R.id.iv_service)
    ImageView ivService;
    @BindView(R.id.iv_weather)
    ImageView viWeather;

    public static HighFragment newInstance() {
        Bundle args = new Bundle();
        HighFragment fragment = new HighFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_high, container, false);
        unbinder = ButterKnife.bind(this, mView);
        tvTitle.setText("高速");
        return mView;
    }

    @Override
    protected void initData() {
        Log.d(TAG, "initData: ");
    }

    /**
     * Each id listed here needs a matching case below; an id without one is ignored when clicked.
     */
    @OnClick({R.id.iv_tollstation, R.id.iv_outnavi, R.id.iv_service, R.id.iv_weather})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_tollstation:
                // The type extra, station here and service in the third case, is the only thing
                // that separates the two buttons that open this activity.
                Intent intent = new Intent(getActivity(), StationServiceTypeActivity.class);
                intent.putExtra("type", "station");
                startActivity(intent);
                break;
            case R.id.iv_outnavi:
                Intent startIntent = new Intent(getActivity(), OutNavigationActivity.class);
                startActivity(startIntent);
                break;
            case R.id.iv_service:
                Intent intent1 = new Intent(getActivity(), StationServiceTypeActivity.class);
                intent1.putExtra("type", "service");
                startActivity(intent1);
                break;
            // The button bound as viWeather starts WebViewActivity, passing the page address in
            // the url extra together with a title and a type extra.
            case R.id.iv_weather:
                Intent intent2 = new Intent(getActivity(), WebViewActivity.class);
                intent2.putExtra("title", "收费站运营状态");
                intent2.putExtra("url", "http://web.example/JLBiggerScreen/html/tlMobile.html");
                intent2.putExtra("type", "service");
                startActivity(intent2);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
