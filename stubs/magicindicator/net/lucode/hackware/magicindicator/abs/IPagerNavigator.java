// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator) IPagerNavigator: what a MagicIndicator shows and
// keeps in step with the pager.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
