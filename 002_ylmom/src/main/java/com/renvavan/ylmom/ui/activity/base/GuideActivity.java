/*
 * Supplies the guide layout to the base activity and leaves the title and data hooks empty, so it
 * holds no state.
 */
package com.renvavan.ylmom.ui.activity.base;

import android.os.Bundle;

import com.renvavan.ylmom.R;

/*
 *引导页
 */

public class GuideActivity extends NoLodingBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide_main;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
