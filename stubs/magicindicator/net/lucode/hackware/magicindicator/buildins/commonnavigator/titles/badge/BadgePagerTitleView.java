// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator) BadgePagerTitleView: a frame around an inner title
// view that passes on its selection.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class BadgePagerTitleView extends FrameLayout implements IPagerTitleView {

    private IPagerTitleView mInnerPagerTitleView;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    /**
     * Unlike BadgePagerTitleView, this stub has no badge view: only the inner title is added, and
     * selecting never clears a badge.
     */
    public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
        mInnerPagerTitleView = innerPagerTitleView;
        removeAllViews();
        if (innerPagerTitleView instanceof View) {
            addView((View) innerPagerTitleView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (mInnerPagerTitleView != null) mInnerPagerTitleView.onSelected(index, totalCount);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (mInnerPagerTitleView != null) mInnerPagerTitleView.onDeselected(index, totalCount);
    }
}
