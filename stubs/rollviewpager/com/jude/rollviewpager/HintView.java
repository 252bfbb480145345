// Stand-in for HintView of RollViewPager (com.jude.rollviewpager): the page indicator shown over the pager.
package com.jude.rollviewpager;

public interface HintView {
    void initView(int length);

    void setCurrent(int current);
}
