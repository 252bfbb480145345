/*
 * Runs a three-step application flow: three fragments sit in a NoScrollViewPager, and a row of
 * step indicators above it shows progress. doTabeRest is the single place that changes the page,
 * and it also restyles the indicators. Indicator clicks call it directly, and so do
 * MeApplyRxBusBean events arriving on RxBus code 1002, which are then re-posted on 1001 or 1003.
 * initData builds the pager before subscribing. The subscription lives in a CompositeSubscription
 * that onDestroy releases.
 */
package com.renvavan.ylmom.ui.activity.me;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.adapter.HomeFragmentPageAdapter;
import com.renvavan.ylmom.bean.me.MeApplyRxBusBean;
import com.renvavan.ylmom.rx.RxBus;
import com.renvavan.ylmom.ui.activity.base.NoLodingBaseActivity;
import com.renvavan.ylmom.ui.fragment.me.MeMomApplyFirstFragment;
import com.renvavan.ylmom.ui.fragment.me.MeMomApplySecondFragment;
import com.renvavan.ylmom.ui.fragment.me.MeMomApplyThirdFragment;
import com.renvavan.ylmom.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class MeMomApplyActivity extends NoLodingBaseActivity {
    @BindView(R.id.com_title_back)
    RelativeLayout mComTitleBack;
    @BindView(R.id.com_title_tv)
    TextView mComTitleTv;
    @BindView(R.id.com_title_setting_iv)
    ImageView mComTitleSettingIv;
    @BindView(R.id.com_title_setting_tv)
    TextView mComTitleSettingTv;
    @BindView(R.id.me_mon_apply_name_iv)
    ImageView mMeMonApplyNameIv;
    @BindView(R.id.me_mon_apply_name)
    LinearLayout mMeMonApplyName;
    @BindView(R.id.me_mon_apply_home_iv)
    ImageView mMeMonApplyHomeIv;
    @BindView(R.id.me_mon_apply_home)
    LinearLayout mMeMonApplyHome;
    @BindView(R.id.me_mon_apply_car_iv)
    ImageView mMeMonApplyCarIv;
    @BindView(R.id.me_mon_apply_car)
    LinearLayout mMeMonApplyCar;
    @BindView(R.id.me_mon_apply)
    LinearLayout mMeMonApply;
    @BindView(R.id.me_mon_first_vp)
    NoScrollViewPager mMeMonFirstVp;
    List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected void initTitle() {
        titleSetBackClickListener(mComTitleBack);
        mComTitleTv.setText("申请共享妈妈");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter is installed first, so that any page index later coming from the bus has a
        // fragment to select.
        setViewPagarPage();
        // This guard keeps a repeated initData call on the same instance from stacking a second
        // bus listener.
        if (searshSubscription == null) {
            Subscription mSubscription = RxBus.getDefault().toObservable(1002, MeApplyRxBusBean.class)
                    .subscribe(new Action1<MeApplyRxBusBean>() {
                        @Override
                        public void call(MeApplyRxBusBean s) {
                            // Example: a bean with pager 1 shows the second fragment, selects the
                            // name and home indicators and leaves car unselected, then goes out
                            // again on 1001. A bean with pager 0 or 2 takes the else branch and is
                            // posted on 1003.
                            doTabeRest(s.getPager());
                            if (s.getPager() == 1) {
                                RxBus.getDefault().post(1001, s);
                            } else {
                                RxBus.getDefault().post(1003, s);
                            }
                        }
                    });
            // The composite is created lazily at the point the first subscription needs a home.
            if (searshSubscription == null) {
                searshSubscription = new CompositeSubscription();
            }
            searshSubscription.add(mSubscription);
        }

    }

    /**
     * 为viewPager设置适配器
     */
    private void setViewPagarPage() {
        List<Fragment> mFragmentList = new ArrayList<>();
        mFragmentList.add(new MeMomApplyFirstFragment());
        mFragmentList.add(new MeMomApplySecondFragment());
        mFragmentList.add(new MeMomApplyThirdFragment());
        // The list order fixes the page indexes: 0 is the first fragment, 1 the second and 2 the
        // third. This matches the indexes that doTabeRest and onViewClicked use.
        mMeMonFirstVp.setAdapter(new HomeFragmentPageAdapter(getSupportFragmentManager(), mFragmentList));
        // Opens on step 0, so only the first indicator is enabled and shown as selected.
        doTabeRest(0);
        mMeMonFirstVp.setNoScroll(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_mom_apply;
    }

    @OnClick({R.id.me_mon_apply_name, R.id.me_mon_apply_home, R.id.me_mon_apply_car})
    public void onViewClicked(View view) {
        // doTabeRest disables every row after the current step, and Android delivers no click to a
        // disabled view. In practice these clicks can only return to the current or an earlier
        // step.
        switch (view.getId()) {
            case R.id.me_mon_apply_name:
                doTabeRest(0);
                break;
            case R.id.me_mon_apply_home:
                doTabeRest(1);
                break;
            case R.id.me_mon_apply_car:
                doTabeRest(2);
                break;
            default:
                break;
        }
    }

    private int selectPage = -1;

    /**
     * Rows up to and including pager are enabled and get their select drawable; later rows are
     * disabled and get the unselect one. Any value other than 0, 1 or 2 still reaches
     * setCurrentItem, which clamps it to the page range, but the indicators are left as they were.
     */
    private void doTabeRest(int pager) {
        // The null check lets calls made after unbinding skip the page change.
        if (mMeMonFirstVp != null) {
            mMeMonFirstVp.setCurrentItem(pager);
        }
        if (pager == 0) {
            mMeMonApplyName.setEnabled(true);
            mMeMonApplyHome.setEnabled(false);
            mMeMonApplyCar.setEnabled(false);
            mMeMonApplyNameIv.setBackgroundResource(R.drawable.yl_me_mon_apply_name_select);
            mMeMonApplyCarIv.setBackgroundResource(R.drawable.yl_me_mon_apply_car_unselect);
            mMeMonApplyHomeIv.setBackgroundResource(R.drawable.yl_me_mon_apply_home_unselect);
        } else if (pager == 1) {
            mMeMonApplyName.setEnabled(true);
            mMeMonApplyHome.setEnabled(true);
            mMeMonApplyCar.setEnabled(false);
            mMeMonApplyNameIv.setBackgroundResource(R.drawable.yl_me_mon_apply_name_select);
            mMeMonApplyCarIv.setBackgroundResource(R.drawable.yl_me_mon_apply_car_unselect);
            mMeMonApplyHomeIv.setBackgroundResource(R.drawable.yl_me_mon_apply_home_select);
        } else if (pager == 2) {
            mMeMonApplyName.setEnabled(true);
            mMeMonApplyHome.setEnabled(true);
            mMeMonApplyCar.setEnabled(true);
            mMeMonApplyNameIv.setBackgroundResource(R.drawable.yl_me_mon_apply_name_select);
            mMeMonApplyCarIv.setBackgroundResource(R.drawable.yl_me_mon_apply_car_select);
            mMeMonApplyHomeIv.setBackgroundResource(R.drawable.yl_me_mon_apply_home_select);
        }
    }

    private FragmentManager fm;
    private FragmentTransaction ft;
    private MeMomApplyFirstFragment firstFragment;
    private MeMomApplySecondFragment secondFragment;
    private MeMomApplyThirdFragment thirdFragment;
    private Fragment mContent;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing here stops bus events from calling doTabeRest on a destroyed activity.
        if (searshSubscription != null && searshSubscription.hasSubscriptions()) {
            searshSubscription.unsubscribe();
        }
    }

    private CompositeSubscription searshSubscription;
}
