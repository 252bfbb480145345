/*
 * Runs the launch screen: a three-second countdown on the skip label, an ad image, an update check
 * and a one-time install report. initView starts the countdown on a Handler. loadData sends the
 * presenter requests, whose callbacks set the image, show the update dialog or record the install
 * flag. When the countdown ends or skip is tapped, goNext routes by the stored login type, either
 * posting an RxBus event or opening the main activity.
 */
package com.renvavan.ylmom.ui.fragment.welcome;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.home.WelcomeBean;
import com.renvavan.ylmom.bean.me.MeUpdateBean;
import com.renvavan.ylmom.contract.welcome.WelcomePresenter;
import com.renvavan.ylmom.presenter.impl.welcome.WelcomePresenterImpl;
import com.renvavan.ylmom.rx.RxBus;
import com.renvavan.ylmom.ui.UpdateManager;
import com.renvavan.ylmom.ui.activity.MainActivity;
import com.renvavan.ylmom.ui.activity.base.BaseActivity;
import com.renvavan.ylmom.ui.fragment.BaseFragment;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 欢迎页：广告图倒计时3秒；已登录进入首页，未登录翻到引导页（RxBus 1200）
 */
public class WelcomeFragment extends BaseFragment<WelcomePresenterImpl> implements WelcomePresenter.View {

    @BindView(R.id.yl_welcome_adv)
    ImageView ylWelcomeAdv;
    @BindView(R.id.yl_welcome_skip)
    TextView ylWelcomeSkip;

    /**
     * Seconds left: the label shows 3 at start, 2 after one second and 1 after two, and the third
     * tick brings it to 0 and calls goNext.
     */
    private int recLen = 3;
    private final Handler handler = new Handler();
    private final Runnable countDown = new Runnable() {
        @Override
        public void run() {
            recLen--;
            if (recLen > 0) {
                ylWelcomeSkip.setText("跳过 " + recLen);
                handler.postDelayed(this, 1000);
            } else {
                goNext();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_welcome;
    }

    @Override
    protected void initView() {
        ylWelcomeSkip.setText("跳过 " + recLen);
        handler.postDelayed(countDown, 1000);
    }

    @Override
    protected void loadData() {
        mPresenter.getWelcomeData();
        mPresenter.getUpdateVersion();
        // The install report is sent only while no install flag is stored, and the flag is written
        // only in installFirstSuccess, so a failed report is retried on the next launch.
        if (TextUtils.isEmpty(SPUtils.getInstance("module_install").getString("install"))) {
            mPresenter.installFirst("2", SPUtils.getInstance("module_location").getString("city", "温州市"));
        }
    }

    @Override
    protected WelcomePresenterImpl setPresenter() {
        return new WelcomePresenterImpl();
    }

    @OnClick(R.id.yl_welcome_skip)
    public void onViewClicked() {
        goNext();
    }

    private void goNext() {
        // Cancelling the pending tick keeps a skip tap from being followed by a second goNext when
        // the timer fires.
        handler.removeCallbacks(countDown);
        if (TextUtils.isEmpty(SPUtils.getInstance("module_login_data").getString("loginType"))) {
            // No stored login type means not logged in; the host reacts to this event instead of
            // this fragment opening a screen.
            RxBus.getDefault().post(1200, 1);
        } else {
            ((BaseActivity) getActivity()).goToActivity(MainActivity.class, null);
            getActivity().finish();
        }
    }

    @Override
    public void loadingSuccessForData(List<WelcomeBean.DataBean> data) {
        Glide.with(this).load(data.get(0).getImgurl()).placeholder(R.drawable.module_logo).into(ylWelcomeAdv);
    }

    @Override
    public void getWelcomeFail(String message) {
        ylWelcomeAdv.setImageResource(R.drawable.module_logo);
    }

    @Override
    public void getUpdateVersionSuccess(MeUpdateBean meUpdateBean) {
        new UpdateManager(getActivity(), meUpdateBean.getData()).showNoticeDialog("发现新版本", false);
    }

    @Override
    public void installFirstSuccess() {
        SPUtils.getInstance("module_install").put("install", "1");
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown so the runnable cannot touch the skip label or the activity after
        // the views are gone.
        handler.removeCallbacks(countDown);
        super.onDestroyView();
    }
}
