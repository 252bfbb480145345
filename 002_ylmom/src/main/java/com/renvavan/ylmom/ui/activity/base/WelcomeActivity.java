/*
 * Hosts a two-page launch flow, a welcome page and a guide page, in a pager whose scrolling is
 * turned off through setNoScroll. Pages change only through page numbers posted over RxBus. A
 * launch through a link that carries data also starts MeMomActivity with the link's pid. The
 * activity finishes itself when it is not the root of its task. The RxBus subscription created in
 * initData is released in onDestroy.
 */
package com.renvavan.ylmom.ui.activity.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.WindowManager;

import butterknife.BindView;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.adapter.HomeFragmentPageAdapter;
import com.renvavan.ylmom.rx.RxBus;
import com.renvavan.ylmom.ui.activity.me.MeMomActivity;
import com.renvavan.ylmom.ui.fragment.welcome.GuideFragment;
import com.renvavan.ylmom.ui.fragment.welcome.WelcomeFragment;
import com.renvavan.ylmom.utils.LogUtil;
import com.renvavan.ylmom.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/*
 * 引导页分为两个页面，两个fragment分别显示
 */

public class WelcomeActivity extends NoLodingBaseActivity {

    @BindView(R.id.module_welcome_vp)
    NoScrollViewPager moduleWelcomeVp;

    private FragmentTransaction transaction;
    private CompositeSubscription welcomSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A link launch delivers a data Uri. Its pid query value, which is null when the link has
        // none, is forwarded to MeMomActivity, started on top of this activity.
        Intent intent= getIntent();
        Uri uri=intent.getData();
        if (uri!=null){
            String pid=uri.getQueryParameter("pid");
            Intent intent1=new Intent(this,MeMomActivity.class);
            intent1.putExtra("pid",pid);
            startActivity(intent1);
        }
    }

    @Override
    protected void initTitle() {

        // The root check and finish run on a new thread. When another activity already sits below
        // this one in the task, the welcome flow closes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtil.i("isTaskRoot======="+isTaskRoot());
                if (!isTaskRoot()) {
                    finish();
                }
            }
        }).start();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //隐藏状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // List order fixes the indexes that bus events select: 0 is WelcomeFragment and 1 is
        // GuideFragment.
        List<Fragment> mFragmentList = new ArrayList<>();
        mFragmentList.add(new WelcomeFragment());
        mFragmentList.add(new GuideFragment());
        moduleWelcomeVp.setNoScroll(true);
        moduleWelcomeVp.setAdapter(new HomeFragmentPageAdapter(getSupportFragmentManager(), mFragmentList));
        moduleWelcomeVp.setCurrentItem(0);

        regestRxBus();
    }

    /**
     * 注册RxBus
     */
    private void regestRxBus() {
        // The null guard keeps a repeat call from adding a second subscriber. Each Integer posted
        // under code 1200 becomes the pager index, so posting 1 shows the guide page.
        if (welcomSubscription == null) {
            Subscription mSubscription = RxBus.getDefault().toObservable(1200, Integer.class)
                    .subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer integer) {
                            moduleWelcomeVp.setCurrentItem(integer);

                        }
                    });

            //判断是否为空
            if (welcomSubscription == null) {
                welcomSubscription = new CompositeSubscription();
            }
            welcomSubscription.add(mSubscription);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unsubscribing the composite stops page events from reaching a destroyed activity's
        // pager. The check skips this when nothing was ever subscribed.
        if (welcomSubscription != null && welcomSubscription.hasSubscriptions()) {
            welcomSubscription.unsubscribe();
        }
    }
}
