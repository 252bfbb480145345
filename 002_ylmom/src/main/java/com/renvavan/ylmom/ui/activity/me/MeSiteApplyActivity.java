/*
 * Hosts the two-step site-staff application form: a NoScrollViewPager holding
 * MeSiteApplyFirstFragment and MeSiteApplySecondFragment, with two header tabs that mark the
 * current step. Page changes come either from the header tabs or from RxBus events with code 1005,
 * which carry the target page. Each such event is then re-posted under code 1004. doTabeRest is
 * the single place that moves the pager and updates the tab states. The RxBus subscription lives
 * from initData until onDestroy.
 */
package com.renvavan.ylmom.ui.activity.me;

import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.renvavan.ylmom.ui.fragment.me.MeSiteApplyFirstFragment;
import com.renvavan.ylmom.ui.fragment.me.MeSiteApplySecondFragment;
import com.renvavan.ylmom.utils.LogUtil;
import com.renvavan.ylmom.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class MeSiteApplyActivity extends NoLodingBaseActivity {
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
    @BindView(R.id.me_mon_apply_home_iv)
    ImageView mMeMonApplyHomeIv;
    @BindView(R.id.me_mon_apply_home)
    LinearLayout mMeMonApplyHome;
    @BindView(R.id.me_site_first_vp)
    NoScrollViewPager mMeMonFirstVp;
    @BindView(R.id.me_mon_apply)
    LinearLayout mMeMonApply;
    private LinearLayout mMeMonApplyName;
    private int selectPage = -1;
    private CompositeSubscription searshSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_site;
    }

    @Override
    protected void initTitle() {
        titleSetBackClickListener(mComTitleBack);
        mComTitleTv.setText("申请站点人员");
        // doTabeRest dereferences this field, so this lookup has to run before initData calls
        // setViewPagarPage.
        mMeMonApplyName = findViewById(R.id.me_mon_apply_name);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setViewPagarPage();

        // Subscribing only while no composite exists keeps a repeated initData from registering a
        // second listener.
        if (searshSubscription == null) {
            //监听数据变化
            Subscription mSubscription = RxBus.getDefault().toObservable(1005, MeApplyRxBusBean.class)
                    .subscribe(new Action1<MeApplyRxBusBean>() {
                        @Override
                        public void call(MeApplyRxBusBean s) {
                            LogUtil.i("me_mon_first_bt" + s);
                            // A sender sets the target page in the bean, for example pager 1 to
                            // advance to step two. The same bean then goes out again under code
                            // 1004 for other listeners.
                            doTabeRest(s.getPager());
                            RxBus.getDefault().post(1004, s);

                        }
                    });
            if (searshSubscription == null) {
                searshSubscription = new CompositeSubscription();
            }
            searshSubscription.add(mSubscription);
        }

    }

    /**
     * 设置分页显示
     */
    private void setViewPagarPage() {
        List<Fragment> mFragmentList = new ArrayList<>();
        mFragmentList.add(new MeSiteApplyFirstFragment());
        mFragmentList.add(new MeSiteApplySecondFragment());
        // Page 0 is the first fragment and page 1 the second, which matches the two indices
        // doTabeRest handles.
        mMeMonFirstVp.setAdapter(new HomeFragmentPageAdapter(getSupportFragmentManager(),
                mFragmentList));
        doTabeRest(0);
        // Swiping is turned off so the step changes only through doTabeRest, which keeps the tab
        // states in line with the visible page.
        mMeMonFirstVp.setNoScroll(true);
    }


    @OnClick({R.id.me_mon_apply_home, R.id.me_mon_apply_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The home tab is disabled while page 0 is shown, and Android delivers no clicks to a
            // disabled view. This case therefore fires only once step two has been reached.
            case R.id.me_mon_apply_home:
                doTabeRest(1);
                break;
            case R.id.me_mon_apply_name:
                doTabeRest(0);
                break;
        }
    }

    /**
     * 切换页面
     */
    private void doTabeRest(int pager) {
        if (mMeMonFirstVp != null) {
            mMeMonFirstVp.setCurrentItem(pager);
        }
        // On page 0 the second tab is disabled, so the user cannot jump ahead. On page 1 both tabs
        // are enabled, so the user can go back. Any other value moves the pager but leaves the
        // tabs unchanged.
        if (pager == 0) {
            mMeMonApplyName.setEnabled(true);
            mMeMonApplyHome.setEnabled(false);
            mMeMonApplyNameIv.setBackgroundResource(R.drawable.yl_me_mon_apply_name_select);
            mMeMonApplyHomeIv.setBackgroundResource(R.drawable.yl_me_mon_apply_home_unselect);
        } else if (pager == 1) {
            mMeMonApplyName.setEnabled(true);
            mMeMonApplyHome.setEnabled(true);
            mMeMonApplyNameIv.setBackgroundResource(R.drawable.yl_me_mon_apply_name_select);
            mMeMonApplyHomeIv.setBackgroundResource(R.drawable.yl_me_mon_apply_home_select);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops bus events from reaching this activity after its views are gone.
        if (searshSubscription != null && searshSubscription.hasSubscriptions()) {
            searshSubscription.unsubscribe();
        }
    }

}
