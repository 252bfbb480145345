/*
 * Hosts the no-card top-up screen as a one-page ViewPager holding a single ETCNoCardPay1Fragment.
 * It passes an optional "cardno" extra on as the fragment's argument. initView must run before
 * setData because setData reads the cardno that initView extracts. The tab strip is bound to the
 * pager and labelled but kept hidden, and isOpenNfc returns false.
 */
package com.solrolor.etccb_android.ui.etc;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.solrolor.etccb_android.BaseNfcActivity;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.adapter.MyPagerAdapter;

import java.util.ArrayList;

public class ETCNoCardInfoActivity extends BaseNfcActivity {
    private TabLayout mTabLayout;
    private String[] titles = new String[]{ "无卡充值"};
    private ViewPager mViewPager;
    private ArrayList<Fragment> fragments;
    private String cardno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_etc_nocard_pay);
        setTitle("无卡充值");

        initView();
        setData();
    }


    private void initView() {
        mTabLayout = (TabLayout) findViewById(R.id.mTabLayout);
        mViewPager = (ViewPager) findViewById(R.id.mViewPager);
        // The tab strip is hidden, but setData still binds it to the pager and sets its text.
        mTabLayout.setVisibility(View.GONE);

        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            cardno = bundle.getString("cardno");
        }
    }

    private void setData() {
        fragments = new ArrayList<Fragment>();
        ETCNoCardPay1Fragment noCardPay1Fragment = new ETCNoCardPay1Fragment();
        Bundle bundle = new Bundle();
        // The fragment always gets a bundle. It only contains "cardno" when the extra was present
        // and non-empty.
        if(!TextUtils.isEmpty(cardno)){
            bundle.putString("cardno",cardno);
        }
        noCardPay1Fragment.setArguments(bundle);
        fragments.add(noCardPay1Fragment);

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        mViewPager.setAdapter(adapter);
        //将TabLayout与ViewPager绑定在一起
        mTabLayout.setupWithViewPager(mViewPager);
        //设置固定模式
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        //指定Tab的值
        int size = titles.length;
        // Each title needs a matching tab. getTabAt returns null past the tab count, so titles
        // must not outnumber the pages in fragments (here one title and one page).
        for (int i = 0; i < size; i++){
            mTabLayout.getTabAt(i).setText(titles[i]);
        }
    }

    @Override
    public boolean isOpenNfc(){
        return false;
    }
}
