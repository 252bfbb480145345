/*
 * Shows an order screen with three tab headers above a pager that holds three child fragments.
 * initView fills the pager, starting on page 0, and marks the first tab as selected. onViewClicked
 * is bound to the three tab containers and restyles them so that only the tapped one is
 * highlighted. This screen has no presenter, and loadData only passes 4 to setState.
 */
package com.renvavan.ylmom.ui.fragment.me;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.adapter.HomeFragmentPageAdapter;
import com.renvavan.ylmom.presenter.BasePresenter;
import com.renvavan.ylmom.ui.fragment.BaseFragment;
import com.renvavan.ylmom.ui.fragment.circle.CircleMainFragment;
import com.renvavan.ylmom.utils.UIUtils;
import com.renvavan.ylmom.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MeMainOrderFragment extends BaseFragment {


    @BindView(R.id.module_me_order_select_all_iv)
    ImageView moduleMeOrderSelectAllIv;
    @BindView(R.id.module_me_order_select_all_tv)
    TextView moduleMeOrderSelectAllTv;
    @BindView(R.id.module_me_order_select_all)
    LinearLayout moduleMeOrderSelectAll;
    @BindView(R.id.module_me_order_select_proceed_iv)
    ImageView moduleMeOrderSelectProceedIv;
    @BindView(R.id.module_me_order_select_proceed_tv)
    TextView moduleMeOrderSelectProceedTv;
    @BindView(R.id.module_me_order_select_proceed)
    LinearLayout moduleMeOrderSelectProceed;
    @BindView(R.id.module_me_order_select_finish_iv)
    ImageView moduleMeOrderSelectFinishIv;
    @BindView(R.id.module_me_order_select_finish_tv)
    TextView moduleMeOrderSelectFinishTv;
    @BindView(R.id.module_me_order_select_finish)
    LinearLayout moduleMeOrderSelectFinish;
    @BindView(R.id.module_me_order_vp)
    NoScrollViewPager moduleMeOrderVp;
    Unbinder unbinder;


    @Override
    protected BasePresenter setPresenter() {
        // No presenter is supplied for this screen.
        return null;
    }

    @Override
    protected void loadData() {
        setState(4);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_order_main;
    }

    @Override
    protected void initView() {
        // List order fixes the page indexes: 0 is MeOrderAllFragment, 1 is CircleMainFragment and
        // 2 is MeMainFragment.
        List<Fragment> mFragmentList = new ArrayList<>();
        mFragmentList.add(new MeOrderAllFragment());
        mFragmentList.add(new CircleMainFragment());
        mFragmentList.add(new MeMainFragment());
        // All tabs are reset before the first one is highlighted below, matching the
        // setCurrentItem(0) page.
        resetTab();
        moduleMeOrderVp.setNoScroll(true);
        // The child fragment manager is used because the pages are nested inside this fragment.
        moduleMeOrderVp.setAdapter(new HomeFragmentPageAdapter(getChildFragmentManager(), mFragmentList));
        moduleMeOrderVp.setCurrentItem(0);
        moduleMeOrderSelectAllIv.setVisibility(View.VISIBLE);
        moduleMeOrderSelectAllTv.setTextColor(UIUtils.getColor(R.color.module_text_black));
    }

    /**
     * Puts all three tabs into the unselected style: the icon is GONE, so it takes no space, and
     * the text is dark gray. Callers then highlight exactly one tab.
     */
    private void resetTab() {
        moduleMeOrderSelectAllIv.setVisibility(View.GONE);
        moduleMeOrderSelectAllTv.setTextColor(UIUtils.getColor(R.color.module_text_dark_gray));
        moduleMeOrderSelectProceedIv.setVisibility(View.GONE);
        moduleMeOrderSelectProceedTv.setTextColor(UIUtils.getColor(R.color.module_text_dark_gray));
        moduleMeOrderSelectFinishIv.setVisibility(View.GONE);
        moduleMeOrderSelectFinishTv.setTextColor(UIUtils.getColor(R.color.module_text_dark_gray));
    }

    /**
     * The handler resets first, then highlights the tapped tab. For example, tapping proceed while
     * "all" is selected hides the all icon and grays its text, then shows the proceed icon and
     * turns its text black. Only these three ids are bound, so the default branch leaves every tab
     * unselected and is not reached through these bindings.
     */
    @OnClick({R.id.module_me_order_select_all, R.id.module_me_order_select_proceed, R.id.module_me_order_select_finish})
    public void onViewClicked(View view) {
        resetTab();
        switch (view.getId()) {
            case R.id.module_me_order_select_all:
                moduleMeOrderSelectAllIv.setVisibility(View.VISIBLE);
                moduleMeOrderSelectAllTv.setTextColor(UIUtils.getColor(R.color.module_text_black));
                break;
            case R.id.module_me_order_select_proceed:
                moduleMeOrderSelectProceedIv.setVisibility(View.VISIBLE);
                moduleMeOrderSelectProceedTv.setTextColor(UIUtils.getColor(R.color.module_text_black));
                break;
            case R.id.module_me_order_select_finish:
                moduleMeOrderSelectFinishIv.setVisibility(View.VISIBLE);
                moduleMeOrderSelectFinishTv.setTextColor(UIUtils.getColor(R.color.module_text_black));
                break;
            default:
                break;
        }
    }
}
