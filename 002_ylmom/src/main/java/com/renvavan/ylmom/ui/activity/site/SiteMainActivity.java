/*
 * Runs a site screen with two swipeable tabs and a QR-scan button in the title bar. Tapping the
 * button calls cameraTask, which either asks for the camera permission or starts HomeEwmActivity
 * for a result. onActivityResult turns the scanned text into a SiteEwmBean, keeps it in
 * socketBean, asks the presenter to bind its order number to userid, and shows a progress dialog.
 * Scanned text that does not parse is opened in a web view if it starts with "http". Both
 * presenter callbacks dismiss the dialog and open SiteChildActivity for that order.
 */
package com.renvavan.ylmom.ui.activity.site;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.adapter.HomeFragmentPageAdapter;
import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.bean.site.SiteEwmBean;
import com.renvavan.ylmom.contract.site.SiteBundPresenter;
import com.renvavan.ylmom.presenter.impl.site.SiteBundPresenterImpl;
import com.renvavan.ylmom.ui.activity.base.LoadingBaseActivity;
import com.renvavan.ylmom.ui.activity.home.HomeEwmActivity;
import com.renvavan.ylmom.ui.fragment.site.SiteServiceFragment;
import com.renvavan.ylmom.ui.fragment.site.SiteUnserviceFragment;
import com.renvavan.ylmom.utils.LogUtil;
import com.renvavan.ylmom.view.CustomProgressDialog;
import com.renvavan.ylmom.view.NoScrollViewPager;
import com.renvavan.ylmom.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class SiteMainActivity extends LoadingBaseActivity<SiteBundPresenterImpl> implements SiteBundPresenter.View {
    /**
     * Tab titles, by index. The order must match the fragment order in initData, because tapping
     * title i switches the pager to page i.
     */
    private static final String[] CHANNELS = new String[]{"行程列表", "与我有关"};
    @BindView(R.id.com_title_back)
    RelativeLayout comTitleBack;
    @BindView(R.id.com_title_tv)
    TextView comTitleTv;
    @BindView(R.id.com_title_setting_tv)
    TextView comTitleSettingTv;
    @BindView(R.id.com_title_setting_iv)
    ImageView comTitleSettingIv;
    @BindView(R.id.yl_home_vp_indicator)
    MagicIndicator ylHomeVpIndicator;
    @BindView(R.id.yl_site_all_vp)
    NoScrollViewPager ylSiteAllVp;
    /**
     * A fixed-size list view over CHANNELS. getCount and getTitleView read the titles from it.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private static final int RC_CAMERA_PERM = 123;
    private static final int REQUEST_CODE_EWM = 234;
    /**
     * Holds the last scan that parsed. Both presenter callbacks read its order number, so it must
     * still hold the scanned order when the binding response arrives.
     */
    SiteEwmBean socketBean;

    @Override
    protected void initTitle() {
        titleSetBackClickListener(comTitleBack);
        comTitleTv.setText("站点首页");
        comTitleSettingIv.setImageResource(R.drawable.yl_home_ewm);
        comTitleSettingIv.setVisibility(View.VISIBLE);
        comTitleSettingIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cameraTask();

            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected SiteBundPresenterImpl setPresenter() {
        return new SiteBundPresenterImpl();
    }


    /**
     * EasyPermissions calls this method again once the RC_CAMERA_PERM request is granted, so the
     * scanner opens without a second tap.
     */
    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void cameraTask() {
        if (hasCameraPermission()) {
            // Have permission, open the scanner
            Intent intent = new Intent(SiteMainActivity.this, HomeEwmActivity.class);
            startActivityForResult(intent, REQUEST_CODE_EWM);
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(this, "二维码扫描需要允许拍摄照片和录制视频",
                    RC_CAMERA_PERM, Manifest.permission.CAMERA);
        }
    }

    private boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, or any other request code, is ignored.
        if (requestCode == REQUEST_CODE_EWM && resultCode == RESULT_OK) {
            // result_type defaults to 0 when the extra is missing, which matches neither branch,
            // so nothing happens.
            int resultType = data.getIntExtra("result_type", 0);
            // 1: scan succeeded, 2: scan failed
            if (resultType == 1) {
                String tt = data.getStringExtra("result_string");
                try {
                    // Text that Gson cannot read as a SiteEwmBean throws and lands in the catch.
                    // Null or empty text gives null instead of throwing, and the null check below
                    // handles that case.
                    socketBean = new Gson().fromJson(tt, new TypeToken<SiteEwmBean>() {
                    }.getType());
                } catch (Exception e) {
                    // Not an order code: open it as a web page if it is a link
                    try {
                        String s = tt.substring(0, 4);
                        if (s.equals("http")) {
                            WebViewActivity.loadUrl(activity, tt, "加载中。。。");
                        }
                    } catch (Exception e1) {

                    }
                    // Returning here stops the code below from binding the order held in
                    // socketBean from an earlier scan, since socketBean was not replaced.
                    return;
                }

                if (socketBean == null) {
                    return;
                }
                mPresenter.bindingOrder(socketBean.getOrderNum(), userid);
                // The dialog stays up until loadingSuccessForData or bindingOrderFail dismisses
                // it.
                CustomProgressDialog.showDialog(this);


            } else if (resultType == 2) {
                ToastUtils.showShort("二维码扫描失败，请重新扫描");
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Page 0 is SiteServiceFragment and page 1 is SiteUnserviceFragment, matching CHANNELS
        // index for index.
        List<Fragment> mFragmentList = new ArrayList<>();
        mFragmentList.add(new SiteServiceFragment());
        mFragmentList.add(new SiteUnserviceFragment());
        ylSiteAllVp.setAdapter(new HomeFragmentPageAdapter(getSupportFragmentManager(), mFragmentList));

        ylSiteAllVp.setCurrentItem(0);

        initMagicIndicator();
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // One title per CHANNELS entry, so the tab count follows that array.
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is wrapped in a BadgePagerTitleView. No badge is set here, so only
                // the inner text shows.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // Normal and selected colours are both white, so only the line indicator marks the
                // selected tab.
                simplePagerTitleView.setNormalColor(Color.WHITE);
                simplePagerTitleView.setSelectedColor(Color.WHITE);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final, so each listener captures its own tab's position.
                        ylSiteAllVp.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 25dp width set below, not at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setColors(Color.WHITE);
                return indicator;
            }
        });
        ylHomeVpIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // An empty ColorDrawable used only for its intrinsic width. With SHOW_DIVIDER_MIDDLE it
        // puts a 60dp gap between the titles, and none at the ends.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(SiteMainActivity.this, 60);
            }
        });
        // Forwards the pager's scroll and page-selected events to the indicator, so the line
        // follows swipes as well as title taps.
        ViewPagerHelper.bind(ylHomeVpIndicator, ylSiteAllVp);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_site_main;
    }

    @Override
    public void loadingSuccessForData(CommonBean mData) {
        // Opens SiteChildActivity with the scanned order number and type "number".
        // bindingOrderFail does the same.
        CustomProgressDialog.dismissDialog();
        Bundle bundle = new Bundle();
        bundle.putString("orderid", socketBean.getOrderNum());
        bundle.putString("type", "number");
        goToActivity(SiteChildActivity.class, bundle);
    }

    @Override
    public void bindingOrderFail(String msg) {
        // The failure message is only logged. The user is still sent on to SiteChildActivity
        // exactly as on success.
        LogUtil.i("msg======" + msg);
        CustomProgressDialog.dismissDialog();
        Bundle bundle = new Bundle();
        bundle.putString("orderid", socketBean.getOrderNum());
        bundle.putString("type", "number");
        goToActivity(SiteChildActivity.class, bundle);
    }
}
