/*
 * Shows a swipeable intro of three text pages and, only on the last page, a start button that
 * opens the login screen and closes the hosting activity. The pager adapter builds each page as a
 * plain TextView from GUIDES, and a page-change listener toggles the button; there is no presenter
 * and no data loading.
 */
package com.renvavan.ylmom.ui.fragment.welcome;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.presenter.BasePresenter;
import com.renvavan.ylmom.ui.activity.base.BaseActivity;
import com.renvavan.ylmom.ui.activity.login.LoginActivity;
import com.renvavan.ylmom.ui.fragment.BaseFragment;
import com.renvavan.ylmom.utils.UIUtils;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 引导页：左右滑动，最后一页“立即体验”进入登录
 */
public class GuideFragment extends BaseFragment {

    /**
     * The page count and the last-page test in onPageSelected both come from this array's length,
     * so adding an entry adds a page and moves the button to it.
     */
    private static final String[] GUIDES = {"家长发布接送行程", "共享妈妈顺路接送", "安全到达 实时可见"};

    @BindView(R.id.yl_guide_vp)
    ViewPager ylGuideVp;
    @BindView(R.id.yl_guide_start)
    TextView ylGuideStart;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guide;
    }

    @Override
    protected void initView() {
        ylGuideVp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return GUIDES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(container.getContext());
                page.setText(GUIDES[position]);
                page.setTextSize(22);
                page.setGravity(Gravity.CENTER);
                page.setTextColor(UIUtils.getColor(R.color.module_title_background));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        ylGuideVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three guides the button shows only at position 2; swiping back hides it
                // again.
                ylGuideStart.setVisibility(position == GUIDES.length - 1 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        // onPageSelected is not fired for the initial page, so the button has to be hidden here
        // explicitly.
        ylGuideStart.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected BasePresenter setPresenter() {
        return null;
    }

    @OnClick(R.id.yl_guide_start)
    public void onViewClicked() {
        ((BaseActivity) getActivity()).goToActivity(LoginActivity.class, null);
        // Finishing the activity keeps the back key from returning to the guide.
        getActivity().finish();
    }
}
