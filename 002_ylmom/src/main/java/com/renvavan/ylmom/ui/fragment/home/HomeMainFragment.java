/*
 * Drives the home screen: a city label, an image banner, a count badge, and a two-page pager of
 * child fragments with a tab strip above it. Setup runs in initView, which asks the presenter for
 * banner data; that data comes back through loadingSuccessForData into initBanner. onResume
 * reloads the stored role and re-requests the badge count each time the fragment resumes. Swipes
 * and tab taps share viewPager_pager, so each page switch posts at most one RxBus event. Results
 * from the city picker and the scan screen arrive in onActivityResult, where a scanned order may
 * first go through the presenter's bindingOrder before bindingOrderSuccess navigates on.
 */
package com.renvavan.ylmom.ui.fragment.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.adapter.HomeFragmentPageAdapter;
import com.renvavan.ylmom.adapter.HomeMainAdapter;
import com.renvavan.ylmom.adapter.home.HomeSharePathAdapter;
import com.renvavan.ylmom.bean.home.HomeListNumBean;
import com.renvavan.ylmom.bean.home.HomeMainBannerBean;
import com.renvavan.ylmom.bean.site.SiteEwmBean;
import com.renvavan.ylmom.contract.home.HomeMainPresenter;
import com.renvavan.ylmom.http.service.IList;
import com.renvavan.ylmom.http.utils.RetrofitHelper;
import com.renvavan.ylmom.presenter.impl.home.HomeMainPresenterImpl;
import com.renvavan.ylmom.rx.RxBus;
import com.renvavan.ylmom.ui.activity.base.BaseActivity;
import com.renvavan.ylmom.ui.activity.home.BuyDiscountCardActivity;
import com.renvavan.ylmom.view.CityPicker.CityPickerActivity;
import com.renvavan.ylmom.ui.activity.home.HomeEwmActivity;
import com.renvavan.ylmom.ui.activity.home.HomeLookActivity;
import com.renvavan.ylmom.ui.activity.home.HomeNearbyListActivity;
import com.renvavan.ylmom.ui.activity.site.SiteChildActivity;
import com.renvavan.ylmom.ui.activity.site.SiteMainActivity;
import com.renvavan.ylmom.ui.fragment.BaseFragment;
import com.renvavan.ylmom.utils.LogUtil;
import com.renvavan.ylmom.view.CustomProgressDialog;
import com.renvavan.ylmom.view.NoScrollViewPager;
import com.renvavan.ylmom.webview.WebViewActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Response;

import rx.subscriptions.CompositeSubscription;

public class HomeMainFragment extends BaseFragment<HomeMainPresenterImpl> implements HomeMainPresenter.View, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.yl_home_banner)
    Banner ylHomeBanner;
    @BindView(R.id.yl_home_city_adr_tv)
    TextView ylHomeCityAdrTv;
    @BindView(R.id.yl_home_city_adr)
    LinearLayout ylHomeCityAdr;
    @BindView(R.id.yl_home_ewm)
    ImageView ylHomeEwm;
    @BindView(R.id.home_main_redpoint)
    ImageView ylHomeRedPoint;
    @BindView(R.id.yl_home_vp)
    NoScrollViewPager ylHomeVp;
    Unbinder unbinder;
    @BindView(R.id.yl_home_site)
    LinearLayout ylHomeSite;
    private HomeMainAdapter homeMainAdapter;
    private HomeSharePathAdapter pathAdapter;
    private CompositeSubscription refrshSubscription;
    private long lastSendTime;
    /**
     * Request codes that onActivityResult uses to tell the city picker's result from the scan
     * screen's, while RC_CAMERA_PERM ties cameraTask to its permission request.
     */
    private static final int REQUEST_CODE_PICK_CITY = 233;
    private static final int REQUEST_CODE_EWM = 234;
    private static final int RC_CAMERA_PERM = 123;
    /**
     * Holds the most recent decoded scan result; goToSiteChildActivity and bindingOrderSuccess
     * read its order number after onActivityResult has stored it.
     */
    private SiteEwmBean socketBean;
    /**
     * Set from preferences on every resume and read again when a scanned order arrives, so the
     * value is the one loaded at the latest onResume.
     */
    private String role;
    String bean;
    @BindView(R.id.home_main_listall)
    RelativeLayout ylHomeLite;
    @BindView(R.id.home_main_listnum)
    TextView ylHomeListNum;
    String listnumber;
    Integer listNum;
    @BindView(R.id.yl_home_vp_indicator)
    MagicIndicator magicIndicator;

    private HomeListNumBean.DataBean data;
    /**
     * Titles follow the same order as the fragments added in initView, so indicator index 0
     * matches HomePatriarchFragment and index 1 matches HomeMomFragment.
     */
    private final static String[] CHANNELS = new String[]{
            "我是家长",
            "共享妈妈",
    };
    private List<String> mDataList = Arrays.asList(CHANNELS);

    @Override
    public void onResume() {
        super.onResume();
        // Read on each resume so a role stored while the fragment was away takes effect on return;
        // only the value "2" shows the site entry.
        role = SPUtils.getInstance("module_login_data").getString("role");
        if (role.equals("2")) {
            if (ylHomeSite != null) {
                ylHomeSite.setVisibility(View.VISIBLE);
            }
        } else {
            if (ylHomeSite != null) {
                ylHomeSite.setVisibility(View.GONE);
            }
        }
        // Requested on every resume so the badge reflects the server count each time the user
        // comes back to this screen.
        getListNumber();
    }

    private boolean isFirstResume = true;

    @Override
    protected HomeMainPresenterImpl setPresenter() {
        return new HomeMainPresenterImpl();
    }

    @Override
    protected void loadData() {
        setState(4);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_main;
    }

    /**
     * The last page that posted a refresh event. It starts at -1, so the first selection of either
     * page always posts. The swipe listener and the tab click handler both use it, so one switch
     * does not post twice.
     */
    private int viewPager_pager = -1;

    @Override
    protected void initView() {
        // Falls back to the given default city when no location has been saved under "city".
        final String city = SPUtils.getInstance("module_location").getString("city", "温州市");
        ylHomeCityAdrTv.setText(city);
        LogUtil.i("USID ====== " + userid);

        // The request is asynchronous; the banner is filled later, when the presenter calls
        // loadingSuccessForData.
        mPresenter.getHomeBanner();
        List<Fragment> mFragmentList = new ArrayList<>();
        mFragmentList.add(new HomePatriarchFragment());
        mFragmentList.add(new HomeMomFragment());
        ylHomeVp.setAdapter(new HomeFragmentPageAdapter(getChildFragmentManager(), mFragmentList));
        // This runs before the page listener is attached below, so showing page 0 at start posts
        // no event and viewPager_pager stays -1.
        ylHomeVp.setCurrentItem(0);
        ylHomeLite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) getActivity()).goToActivity(HomeNearbyListActivity.class, null);
            }
        });
        // Must run after the adapter is set, because the ViewPagerHelper.bind call inside it links
        // the indicator to this pager.
        initMagicIndicator();
        ylHomeVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Posts only when the page differs from the last one that posted. Example: swiping
                // from 0 to 1 posts 1900 and stores 1; swiping back posts 1500 and stores 0;
                // selecting the same page again posts nothing.
                if (position == 0 && position != viewPager_pager) {
                    viewPager_pager = 0;
                    RxBus.getDefault().post(1500, "刷新数据");
                } else if (position == 1 && position != viewPager_pager) {
                    viewPager_pager = 1;
                    RxBus.getDefault().post(1900, "刷新数据");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 请求下拉列表的数量
     */
    private void getListNumber() {
        // Fetches the badge count asynchronously. onFailure is empty, so a network error leaves
        // the badge showing its previous state.
        IList listObj = RetrofitHelper.create(IList.class);
        listObj.getNum().enqueue(new retrofit2.Callback<HomeListNumBean>() {
            @Override
            public void onResponse(Call<HomeListNumBean> call, Response<HomeListNumBean> response) {
                // An empty body also leaves the badge unchanged.
                if (response.body() == null) {
                    return;
                }
                String status = response.body().getStatus();
                Log.e("msg", "-------------->" + response.body().getMessage()+"这个你判空下 可能会空的");
                // Only the status "Y" updates the badge; any other status leaves it unchanged.
                if (status.equals("Y")) {
                    String num = response.body().getData().getNumber();
                    ylHomeListNum.setText(num);
                    // The number is written to the TextView, read back, and parsed to an int to
                    // decide visibility. Example: "0" hides both the red point and the count,
                    // while "5" shows both.
                    CharSequence yllist =ylHomeListNum.getText();
                    listnumber =yllist.toString();
                    listNum = Integer.parseInt(listnumber);
                    if (listNum==0){
                        ylHomeRedPoint.setVisibility(View.GONE);
                        ylHomeListNum.setVisibility(View.GONE);
                    }else {
                        ylHomeRedPoint.setVisibility(View.VISIBLE);
                        ylHomeListNum.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<HomeListNumBean> call, Throwable t) {

            }
        });
    }

    /**
     * Serialises each entry of pathAdapter's data into a JSON array of objects with urid, address
     * and dest. pathInfos is rewritten after each successful put, so it holds the array up to the
     * last entry that serialised. It stays null when the list is empty.
     */
    private String getPathBean() {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        String pathInfos = null;
        for (int i = 0, count = pathAdapter.getData().size(); i < count; i++) {
            jsonObject = new JSONObject();
            try {
                jsonObject.put("urid", pathAdapter.getData().get(i).getUrid()); //URID
                jsonObject.put("address", pathAdapter.getData().get(i).getAddress()); //地址
                jsonObject.put("dest", pathAdapter.getData().get(i).getDest());
                jsonArray.put(jsonObject);
                pathInfos = jsonArray.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (pathInfos == null) {
            pathInfos = null;
        }
        return pathInfos;
    }

    /**
     * Click dispatch for the three views wired by the generated binding. Only the city picker is
     * started for a result, so that onActivityResult can update the label; the other two simply
     * open their screens.
     */
    @OnClick({R.id.yl_home_city_adr, R.id.yl_home_ewm, R.id.yl_home_site})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.yl_home_city_adr:
                Intent intent = new Intent(getActivity(), CityPickerActivity.class);
                startActivityForResult(intent, REQUEST_CODE_PICK_CITY);
                break;
            case R.id.yl_home_ewm:
                startActivity(new Intent(getActivity(), BuyDiscountCardActivity.class));
                break;
            case R.id.yl_home_site:
                ((BaseActivity) getActivity()).goToActivity(SiteMainActivity.class, null); //我是场地点我 会进入场地页面
                break;
            default:
                break;
        }
    }


    /**
     * Builds a tab strip from the mDataList titles, with a fixed 25dp underline and a 60dp gap
     * between titles, then binds it to ylHomeVp so swiping moves the underline.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is wrapped in a BadgePagerTitleView so a badge can be attached. The
                // normal and selected colors are identical, so only the underline marks the
                // selected tab.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#d5236c"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#d5236c"));
                simplePagerTitleView.setText(mDataList.get(index));
                int textPadding = DisplayUtil.dip2px(getContext(), 48);
                simplePagerTitleView.setPadding(textPadding, 0, textPadding, 0);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If the page actually changes, ViewPager fires onPageSelected inside
                        // setCurrentItem, which stores the new index first; the check below then
                        // sees an equal value and posts nothing. It posts only when no page event
                        // fired, e.g. tapping tab 0 while page 0 is shown and viewPager_pager is
                        // still -1.
                        ylHomeVp.setCurrentItem(index);
                        if (index == 0 && index != viewPager_pager) {
                            viewPager_pager = 0;
                            RxBus.getDefault().post(1500, "刷新数据");
                        } else if (index == 1 && index != viewPager_pager) {
                            viewPager_pager = 1;
                            RxBus.getDefault().post(1900, "刷新数据");
                        }
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setColors(Color.parseColor("#d5236c"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no color set draws nothing; overriding getIntrinsicWidth turns it
        // into a 60dp transparent spacer between titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(getContext(), 60);
            }
        });

        // Forwards the pager's scroll and selection callbacks to the indicator, keeping the
        // highlight and underline in step with swipes.
        ViewPagerHelper.bind(magicIndicator, ylHomeVp);
    }


    /**
     * EasyPermissions
     */
    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void cameraTask() {
        // With the camera permission held, this opens the scan screen for REQUEST_CODE_EWM.
        // Otherwise it requests the permission under RC_CAMERA_PERM, and the
        // AfterPermissionGranted annotation makes EasyPermissions call this method again once the
        // permission is granted.
        if (hasCameraPermission()) {
            // Have permission, do the thing!
            Intent intent = new Intent(getActivity().getApplication(), HomeEwmActivity.class);
            startActivityForResult(intent, REQUEST_CODE_EWM);
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(
                    this,
                    "二维码扫描需要允许拍摄照片和录制视频",
                    RC_CAMERA_PERM,
                    Manifest.permission.CAMERA);
        }
    }

    private boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(getActivity(), Manifest.permission.CAMERA);
    }

    /**
     * Left empty because a grant is handled by the annotated re-run of cameraTask, and a denial
     * simply leaves the scan screen unopened.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked city only changes the label in this method; nothing is written to preferences
        // here.
        if (requestCode == REQUEST_CODE_PICK_CITY) {
            if (resultCode == Activity.RESULT_OK) {
                String pick_city = data.getStringExtra("picked_city");
                ylHomeCityAdrTv.setText(pick_city);
            }
        }

        // A result of type 1 carries the scanned text. JSON with an order number or a child id is
        // routed inside the app, and any other text starting with "http" opens in the web view.
        // Type 2 means the scan failed.
        if (requestCode == REQUEST_CODE_EWM) {
            if (resultCode == Activity.RESULT_OK) {
                int resultType = data.getIntExtra("result_type", 0);
                if (resultType == 1) {
                    String result = data.getStringExtra("result_string");
                    try {
                        Gson gson = new Gson();
                        socketBean = gson.fromJson(result, new TypeToken<SiteEwmBean>() {
                        }.getType());
                    } catch (Exception e) {
                        // Not a JSON code: open it as a web page if it is a link
                        try {
                            // A result shorter than four characters makes substring throw; the
                            // inner catch turns that into a quiet return.
                            String http = result.substring(0, 4);
                            if (http.equals("http")) {
                                WebViewActivity.loadUrl(getActivity(), result, "加载中。。。");
                            }
                        } catch (Exception e1) {
                            return;
                        }
                        return;
                    }
                    // Gson returns null for empty input, so an empty scan result stops here.
                    if (socketBean == null) {
                        return;
                    }
                    // An order number takes precedence over a child id when both are present.
                    if (socketBean.getOrderNum() != null) {
                        // For role "2", the order is first bound to this user, and the dialog
                        // stays up until bindingOrderSuccess navigates and dismisses it. Other
                        // roles open the order screen directly.
                        if (role.equals("2")) {
                            /* 请求绑定订单号 */
                            mPresenter.bindingOrder(socketBean.getOrderNum(),userid);
                            CustomProgressDialog.showDialog(getActivity());
                        } else {
                            goToSiteChildActivity();
                        }
                    } else if (socketBean.getChildrenID() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("childNum", socketBean.getChildrenID()); // 传递子码
                        ((BaseActivity) getActivity()).goToActivity(HomeLookActivity.class, bundle);
                    }
                } else if (resultType == 2) {
                    ToastUtils.showShort("二维码扫描失败，请重新扫描");
                }

            }
        }
    }

    /**
     * Reads the order number from socketBean, so it must run only after onActivityResult has
     * stored a scan result there.
     */
    private void goToSiteChildActivity() {
        Bundle bundle = new Bundle();
        bundle.putString("orderid", socketBean.getOrderNum());
        bundle.putString("type", "number");
        ((BaseActivity) getActivity()).goToActivity(SiteChildActivity.class, bundle);
    }

    @Override
    public void loadingSuccessForData(List<HomeMainBannerBean.DataBean> mData) {
        initBanner(mData);
    }

    /**
     * Image URLs are collected in list order, so the position passed to OnBannerClick indexes
     * topStoriesList directly. Example: tapping the third slide opens topStoriesList.get(2)'s url
     * with "&userid=" and the user id appended.
     */
    private void initBanner(final List<HomeMainBannerBean.DataBean> topStoriesList) {
        ylHomeBanner.startAutoPlay();
        // Slides advance every 3000 ms.
        ylHomeBanner.setDelayTime(3000);
        List<String> imageList = new ArrayList<>();
        for (HomeMainBannerBean.DataBean topStoriesBean : topStoriesList) {
            imageList.add(topStoriesBean.getImgurl());
        }
        ylHomeBanner.setImages(imageList).
                setImageLoader(new GlideImageLoader()).
                start();
        ylHomeBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                LogUtil.i("POSITION=====" + position);
                WebViewActivity.loadUrl(getContext(), topStoriesList.get(position).getUrl() + "&userid=" + userid, "加载中. . . ");
            }
        });
        ylHomeBanner.start();
    }

    @Override
    public void bindingOrderSuccess() {
        // Presenter callback after bindingOrder succeeds; it opens the order screen for
        // socketBean's order number and closes the dialog shown in onActivityResult.
        goToSiteChildActivity();
        CustomProgressDialog.dismissDialog();
    }

    /**
     * Banner image loader that fetches each path as a bitmap through Glide with disk caching off.
     * It sets the bitmap as the view's background rather than its image source, so the picture is
     * scaled to the view's bounds.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, final ImageView imageView) {
            Glide.with(context).
                    load(path).
                    asBitmap().
                    diskCacheStrategy(DiskCacheStrategy.NONE).
                    into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            imageView.setBackground(new BitmapDrawable(resource));
                        }
                    });
        }
    }

}
