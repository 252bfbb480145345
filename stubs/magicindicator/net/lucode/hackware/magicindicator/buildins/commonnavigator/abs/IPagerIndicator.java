// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator) IPagerIndicator: the mark under the tab titles,
// following the pager from title to title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    /** titles: the title views, laid out, in page order. */
    void onPageScrolled(List<View> titles, int position, float positionOffset);
}
