/*
 * Shows the user's trips on three pages (all, in progress and finished), each a fragment in a view
 * pager driven by a tab strip. Users whose stored role is "1" also get a pair of role tabs.
 * Picking one restyles both tabs and, when the choice differs from the last one sent, posts it on
 * the RxBus under code 1400. getRoleType exposes the current choice.
 */
package com.renvavan.ylmom.ui.activity.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.adapter.HomeFragmentPageAdapter;
import com.renvavan.ylmom.rx.RxBus;
import com.renvavan.ylmom.ui.activity.base.NoLodingBaseActivity;
import com.renvavan.ylmom.ui.fragment.home.OrderAllFragment;
import com.renvavan.ylmom.ui.fragment.home.OrderFinishFragment;
import com.renvavan.ylmom.ui.fragment.home.OrderProceedFragment;
import com.renvavan.ylmom.utils.UIUtils;
import com.renvavan.ylmom.view.NoScrollViewPager;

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

/**
 * 全部订单
 */
public class OrderAllActivity extends NoLodingBaseActivity {

    @BindView(R.id.yl_order_all_indicator)
    MagicIndicator ylOrderAllIndicator;
    @BindView(R.id.yl_order_all_vp)
    NoScrollViewPager ylOrderAllVp;
    @BindView(R.id.com_title_back)
    RelativeLayout comTitleBack;
    @BindView(R.id.com_title_tv)
    TextView comTitleTv;
    @BindView(R.id.yl_title_jiazhang)
    TextView ylTitleJiazhang;
    @BindView(R.id.yl_title_mom)
    TextView ylTitleMom;
    @BindView(R.id.yl_title_table_ll)
    LinearLayout ylTitleTableLl;

    private String role; // 当前用户的角色

    /**
     * Tab titles, whose order must match the fragment order added in initData. CHANNELS is static,
     * so it is set before this instance field reads it even though it is declared below.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);

    private static final String[] CHANNELS = new String[]{"全部", "进行中", "已结束"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_all;
    }

    @Override
    protected void initTitle() {
        titleSetBackClickListener(comTitleBack);
        comTitleTv.setText("我的行程");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The role is read from the "module_login_data" preferences, and any value other than "1"
        // hides the role tabs and keeps the plain title.
        role = SPUtils.getInstance("module_login_data").getString("role"); // 1:代表家长
        if (role.equals("1")) {
            ylTitleTableLl.setVisibility(View.VISIBLE);
            comTitleTv.setVisibility(View.GONE);
            // A parent starts on the first role tab, so getRoleType returns "1" before any tap,
            // while other users keep "-1".
            clickRole = "1";
        } else {
            ylTitleTableLl.setVisibility(View.GONE);
            comTitleTv.setVisibility(View.VISIBLE);
        }

        // Page i shows fragment i here and title i from mDataList, so the two lists must change
        // together.
        List<Fragment> mFragmentList = new ArrayList<>();
        mFragmentList.add(new OrderAllFragment());
        mFragmentList.add(new OrderProceedFragment());
        mFragmentList.add(new OrderFinishFragment());

        ylOrderAllVp.setAdapter(new HomeFragmentPageAdapter(getSupportFragmentManager(), mFragmentList));
        ylOrderAllVp.setCurrentItem(0);

        initMagicIndicator();
    }

    private void initMagicIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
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
                        // Tapping a title moves the pager, and the binding made below then moves
                        // the indicator to match.
                        ylOrderAllVp.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY gives the line a fixed 10 dp width instead of the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 10));
                indicator.setColors(Color.WHITE);
                return indicator;
            }
        });
        ylOrderAllIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // An otherwise empty drawable whose intrinsic width sets a 60 dp gap between neighbouring
        // titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(OrderAllActivity.this, 60);
            }
        });

        // Forwards the pager's scroll and selection events to the indicator so the line follows
        // swipes.
        ViewPagerHelper.bind(ylOrderAllIndicator, ylOrderAllVp);
    }

    @OnClick({R.id.yl_title_jiazhang, R.id.yl_title_mom})
    public void onViewClicked(View view) {
        // The tapped role tab gets a white background with title-coloured text, and the other
        // returns to the translucent style.
        switch (view.getId()) {
            case R.id.yl_title_jiazhang:
                clickRole = "1";
                ylTitleJiazhang.setBackgroundColor(UIUtils.getColor(R.color.module_white));
                ylTitleJiazhang.setTextColor(UIUtils.getColor(R.color.module_title_background));

                ylTitleMom.setBackgroundResource(R.drawable.module_white_lucency_3);
                ylTitleMom.setTextColor(UIUtils.getColor(R.color.module_white));

                break;
            case R.id.yl_title_mom:
                clickRole = "2";
                ylTitleJiazhang.setBackgroundResource(R.drawable.module_white_lucency_3);
                ylTitleJiazhang.setTextColor(UIUtils.getColor(R.color.module_white));

                ylTitleMom.setBackgroundColor(UIUtils.getColor(R.color.module_white));
                ylTitleMom.setTextColor(UIUtils.getColor(R.color.module_title_background));
                break;
        }

        // 判断上一次角色与当前角色是否相同，如果不同就更新列表数据
        if (!lastRole.equals(clickRole)){
            // Only a change is posted. A parent starts with "1" against "-2", so the first tap on
            // the parent tab posts 1400 with "1", a repeat tap posts nothing, and a tap on the
            // other tab posts "2".
            lastRole = clickRole;
            RxBus.getDefault().post(1400, clickRole);
        }

    }

    /**
     * The two start out different, so the first comparison in onViewClicked never matches.
     */
    String clickRole = "-1";
    String lastRole = "-2";

    /**
     * Returns "-1", "1" or "2", as set in initData and onViewClicked.
     */
    public String getRoleType() {
        return clickRole;
    }
}
