/*
 * Shows a two-tab page: reviews the user wrote, and reviews others wrote about the user. initData
 * fills the view pager with one fragment per tab and then builds the tab strip, whose titles come
 * from CHANNELS. Tab i and page i must line up, so the title array and the fragment list have to
 * keep the same order. Tapping a title moves the pager. ViewPagerHelper feeds pager events back
 * into the strip, so the underline follows the page.
 */
package com.renvavan.ylmom.ui.activity.me;

import android.content.Context;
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
import butterknife.ButterKnife;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.adapter.HomeFragmentPageAdapter;
import com.renvavan.ylmom.ui.activity.base.NoLodingBaseActivity;
import com.renvavan.ylmom.ui.fragment.me.MeEvaluateOfMeFragment;
import com.renvavan.ylmom.ui.fragment.me.MeEvaluateOfOtherFragment;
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

public class MeEvaluateActivity extends NoLodingBaseActivity {

    /**
     * Tab titles in display order. Index 0 is the tab for MeEvaluateOfMeFragment and index 1 the
     * tab for MeEvaluateOfOtherFragment, matching the order in which initData adds the fragments.
     */
    private static final String[] CHANNELS = new String[]{"我的评价", "评价我的"};

    @BindView(R.id.yl_me_indicator)
    MagicIndicator ylMeIndicator;
    @BindView(R.id.yl_me_evaluate_vp)
    NoScrollViewPager ylMeEvaluateVp;
    @BindView(R.id.com_title_tv)
    TextView comTitleTv;
    @BindView(R.id.com_title_back)
    RelativeLayout comTitleBack;
    @BindView(R.id.com_title_setting_tv)
    TextView comTitleSettingTv;
    @BindView(R.id.com_title_setting_iv)
    ImageView comTitleSettingIv;
    /**
     * Fixed-size list view over CHANNELS. Its size is the navigator's tab count, so adding a title
     * here without adding a fragment in initData would show a tab with no page behind it.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_evaluate;
    }

    @Override
    protected void initTitle() {
        titleSetBackClickListener(comTitleBack);
        comTitleTv.setText("评价");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new MeEvaluateOfMeFragment());
        fragments.add(new MeEvaluateOfOtherFragment());
        ylMeEvaluateVp.setAdapter(new HomeFragmentPageAdapter(getSupportFragmentManager(), fragments));
        ylMeEvaluateVp.setCurrentItem(0);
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

                // Each title is wrapped in a badge container, so a badge could be attached to a
                // tab without rebuilding it; no badge is set here.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);

                // Normal and selected colours are both white, so the colour transition has nothing
                // to show and only the underline marks the selected tab.
                simplePagerTitleView.setNormalColor(Color.WHITE);
                simplePagerTitleView.setSelectedColor(Color.WHITE);
                simplePagerTitleView.setText(mDataList.get(index));
                // index is captured as final, so each title's listener switches the pager to its
                // own page.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ylMeEvaluateVp.setCurrentItem(index);
                    }
                });

                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);

                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed width set on the next line (25dp),
                // not at the width of the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setColors(Color.WHITE);
                return indicator;
            }
        });
        ylMeIndicator.setNavigator(commonNavigator);

        // The title container is read after setNavigator, because that call is when the navigator
        // builds it.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The drawable has no colour, so it only adds space. With SHOW_DIVIDER_MIDDLE a 60dp gap
        // goes between neighbouring titles only; with these two tabs that is a single gap and none
        // at the ends.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(MeEvaluateActivity.this, 60);
            }
        });

        // Forwards the pager's scroll and selection events to the indicator; without it the
        // underline would not follow page changes.
        ViewPagerHelper.bind(ylMeIndicator, ylMeEvaluateVp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's views; they stay null until this call.
        ButterKnife.bind(this);
    }
}
