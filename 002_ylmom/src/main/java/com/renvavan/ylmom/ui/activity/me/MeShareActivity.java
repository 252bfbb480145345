/*
 * Runs the share-reward screen inside a loading-pager base activity whose content layout is placed
 * in a frame. loadData asks the presenter for share data, and loadingSuccessForData fills the
 * title and image, then builds a four-icon grid of share targets. Tapping an icon checks storage
 * permissions, builds a web link carrying the stored inviter code and sends it through Umeng
 * ShareAction to the platform picked by the icon's position. Tapping the detail area opens the
 * data's secondary URL in WebViewActivity.
 */
package com.renvavan.ylmom.ui.activity.me;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.adapter.me.MeShareAdapter;
import com.renvavan.ylmom.bean.me.MeShareBean;
import com.renvavan.ylmom.contract.me.MeGetSharePresenter;
import com.renvavan.ylmom.presenter.impl.me.MeGetSharePresenterImpl;
import com.renvavan.ylmom.ui.activity.base.LoadingPagerBaseActivity;
import com.renvavan.ylmom.utils.LogUtil;
import com.renvavan.ylmom.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

// 设置中的分享有礼
public class MeShareActivity extends LoadingPagerBaseActivity<MeGetSharePresenterImpl>
        implements MeGetSharePresenter.View, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.yl_share_iv)
    ImageView ylShareIv;
    @BindView(R.id.yl_share_main_title)
    TextView ylShareMainTitle;
    @BindView(R.id.yl_share_detail)
    LinearLayout ylShareDetail;
    @BindView(R.id.yl_me_share_rv)
    RecyclerView ylMeShareRv;

    /**
     * Null until the first successful load, so taps on the detail area before then do nothing.
     */
    private MeShareBean mShareData;
    // 相机和位置
    public static final int RC_CAMERA_AND_LOCATION = 150;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_loding;
    }

    @Override
    protected MeGetSharePresenterImpl setAdapter() {
        // The presenter is built with this activity as its view.
        return new MeGetSharePresenterImpl(this);
    }

    @Override
    protected void loadData() {
        // Guards against a missing presenter, in which case no data is requested.
        if (null != mPresenter){
            mPresenter.getShare();
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_me_share;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public int setFrameLayoutId() {
        return R.id.yl_fl_base_content;
    }

    @Override
    protected void initUI() {
        setCommomTitle("分享有礼");
    }

    @OnClick(R.id.yl_share_detail)
    public void onViewClicked() {
        // Opens the page only when a load has succeeded and its secondary URL is non-empty.
        if (null != mShareData && !TextUtils.isEmpty(mShareData.getData().getSecurl())){
            WebViewActivity.loadUrl(this,mShareData.getData().getSecurl(),"加载中...");
        }
    }

    /**
     * Share results are only logged; the screen does not change on success, error or cancel.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            LogUtil.i("t===========分享成功====");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            LogUtil.i("t===========分享失败====" + throwable);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            LogUtil.i("t==============分享取消=");
        }
    };

    /**
     * `was` is the grid position: 0 WeChat, 1 WeChat Moments, 2 QQ, 3 Alipay, matching the icon
     * order built in loadingSuccessForData; any other value shares nothing.
     */
    private void methodRequiresTwoPermission(int was,MeShareBean.DataBean mData) {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Already have permission, do the thing
            String inviter = SPUtils.getInstance("module_login_data").getString("inviter");
            // With share URL U and inviter 42 the link is U?inviter=42; SPUtils returns "" for a
            // missing key, giving U?inviter=.
            String shareurl=mData.getShareurl()+"?inviter="+inviter;
            UMWeb shareWeb = new UMWeb(shareurl);
            shareWeb.setTitle(mData.getSharetitle());
            // The app logo drawable is used as the thumbnail, whatever image the loaded data
            // carries.
            shareWeb.setThumb(new UMImage(this, R.drawable.module_logo));
            shareWeb.setDescription(mData.getSharetext());
            switch (was) {
                case 0:// 分享微信
                    new ShareAction(this)
                            .withMedia(shareWeb)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(shareListener)
                            .share();
                    break;
                case 1:// 分享朋友圈
                    new ShareAction(this)
                            .withMedia(shareWeb)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(shareListener)
                            .share();
                    break;
                case 2:// 分享qq
                    new ShareAction(this)
                            .withMedia(shareWeb)
                            .setPlatform(SHARE_MEDIA.QQ)
                            .setCallback(shareListener)
                            .share();
                    break;
                case 3:// 分享支付宝
                    new ShareAction(this)
                            .withMedia(shareWeb)
                            .setPlatform(SHARE_MEDIA.ALIPAY)
                            .setCallback(shareListener)
                            .share();
                    break;
            }
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "app需要定位权限，否则不可使用",RC_CAMERA_AND_LOCATION, perms);
        }
    }

    /**
     * Left empty; a grant does not resume the share that triggered the request.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void loadingSuccessForData(MeShareBean mData) {
        mShareData = mData;
        ylShareMainTitle.setText(mData.getData().getTitle());
        if (!TextUtils.isEmpty(mData.getData().getImgurl())){
            // Memory and disk caching are both skipped, so the image is fetched again on every
            // load.
            Glide.with(this).load(mData.getData().getImgurl())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(ylShareIv);
        }

        // The drawable order fixes the positions the share switch relies on.
        ArrayList<Integer> arrayList=new ArrayList<>();
        arrayList.add(R.drawable.yl_me_share_weixin);
        arrayList.add(R.drawable.yl_me_share_friend);
        arrayList.add(R.drawable.yl_me_share_qq);
        arrayList.add(R.drawable.yl_me_share_zfb);
        // Four columns put all four icons on one row.
        ylMeShareRv.setLayoutManager(new GridLayoutManager(this,4));
        MeShareAdapter meShareAdapter=new MeShareAdapter(arrayList);
        ylMeShareRv.setAdapter(meShareAdapter);
        // A new adapter and listener are set on each successful load, replacing the earlier ones.
        meShareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the data object from this load, not mShareData.
                methodRequiresTwoPermission(position,mData.getData());
            }
        });
    }
}
