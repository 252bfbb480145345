/*
 * Hosts three tab fragments in a NoScrollViewPager switched by a RadioGroup, and hands NFC tags
 * from onNewIntent to the ETC tab's NfcManager. The fragments list feeds the adapter and is kept
 * pointing at the instances the FragmentManager really uses, so the tag reaches the live
 * ETCFragment.
 */
package com.solrolor.etccb_android;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.solrolor.etccb_android.common.NoScrollViewPager;
import com.solrolor.etccb_android.ui.etc.ETCFragment;
import com.solrolor.etccb_android.ui.high.HighFragment;
import com.solrolor.etccb_android.ui.my.MyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：ETC、高速、我的 三个标签页
 */
public class MainActivity extends BaseActivity {
    private NoScrollViewPager viewPager;
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        fragments.add(ETCFragment.newInstance());
        fragments.add(HighFragment.newInstance());
        fragments.add(MyFragment.newInstance());
        viewPager = findViewById(R.id.vp_main);
        // A limit of size - 1 keeps all three pages alive, so the ETC page and its NFC state
        // survive tab switches.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After recreation the manager returns restored fragments without calling getItem,
                // so the list entry is replaced by the instance shown.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fragments.set(position, fragment);
                return fragment;
            }
        });
        ((RadioGroup) findViewById(R.id.rg_tab)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A button's place among the group's children is the page index, so the buttons
                // must follow page order.
                viewPager.setCurrentItem(group.indexOfChild(group.findViewById(checkedId)), false);
            }
        });
    }

    /**
     * NFC 贴卡时把标签交给首页
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        // Index 0 holds the ETCFragment, whose NfcManager keeps or replaces its connection for the
        // tag.
        if (tag != null) {
            ((ETCFragment) fragments.get(0)).getNfc().setTag(tag);
        }
    }
}
