/*
 * Shows the chosen card's number, plate and balance above three swipeable record pages, and lets
 * the user switch to another card. onCreate fills the header from the "jdCardbean" extra. It then
 * builds three record fragments that all take the same intent extras, and binds the tabs to them
 * with custom item views. The toolbar menu opens a card list for a result; a returned card redraws
 * the header and is handed to each fragment through reSetCardInfo. When the card has no stored
 * amount, canStoreAmount fetches it and writes it back into cardInfo.
 */
package com.solrolor.etccb_android.ui.etc;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.example.utilslib.SPUtils;
import com.solrolor.etccb_android.BaseETCActivity;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.adapter.FragmentAdapter;
import com.solrolor.etccb_android.bean.CanStoreAmountMdl;
import com.solrolor.etccb_android.bean.CardBean;
import com.solrolor.etccb_android.utils.BaseCallBack;
import com.solrolor.etccb_android.webservice.BaseETCWS;
import com.solrolor.etccb_android.webservice.ETCWS;
import com.solrolor.etccb_android.widget.MyEtcTabItemView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 行驶记录tab形式界面
 */
public class PassRecordTabActivity extends BaseETCActivity {
    private Toolbar toolbar;
    private TextView text_chooseCard;
    private TextView text_type;
    private ViewPager viewPager;
    private FragmentAdapter adapter;
    private List<Fragment> fragments;
    private FragmentManager fm;
    private ChargeRecordFragment chargeRecordFragment;
    private QuanCunRecordFragment QuanCunFragment;
    private PassRecordFragment passRecordFragment;
    private TabLayout tabs;
    private MyEtcTabItemView tabItemViewChargeRecord;
    private MyEtcTabItemView tabItemViewPassRecord;
    private MyEtcTabItemView tabItemViewQuanCunRecord;
    /**
     * Request code used when opening the card list; onActivityResult checks only the result code,
     * not this value.
     */
    private final int REQUEST_SWITCH_CARD = 10010;
    /**
     * Result code a returned intent must carry for its card to be applied.
     */
    private final int RESULT_SWITCH_CARD = 10011;
    /**
     * The card on display; replaced when a switched card comes back, and updated in place by the
     * balance fetch.
     */
    private CardBean cardInfo;
    private TextView tvCardNum;
    private TextView tvCarNum;
    private TextView tvCardType;
    private TextView tv_balance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_pass_record);
        // Order matters: initTabs binds to the viewPager and adapter that initViewPager creates,
        // so it must run after it.
        initView();
        initViewPager();
        initTabs();
    }

    private void initView(){
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        text_type =  (TextView) findViewById(R.id.text_type);
        showMenu(toolbar, R.menu.menu_switch_card, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent toIntent = new Intent(PassRecordTabActivity.this, ETCAddCardListActivity.class);
                // The menu item only opens the card list; the card change itself happens in
                // onActivityResult.
                startActivityForResult(toIntent, REQUEST_SWITCH_CARD);
                return false;
            }
        });
        toolbar.setNavigationIcon(R.drawable.ic_keyboard_arrow_left_green_24dp);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PassRecordTabActivity.this.finish();
            }
        });
        // Assumes the launching intent has extras; the same bundle is later given to every
        // fragment, which reads "jdCardbean" from it on its own.
        cardInfo = (CardBean) getIntent().getExtras().getSerializable("jdCardbean");
        tvCardNum = (TextView) findViewById(R.id.tv_card_num);
        tvCarNum = (TextView) findViewById(R.id.tv_car_num);
        tvCardType = (TextView) findViewById(R.id.tv_car_type);
        tv_balance  = (TextView) findViewById(R.id.tv_balance);
        setData();
    }

    private void setData(){
        String cardNum = cardInfo.getCardno();
        String carNum = cardInfo.getCarno();
        String cardType = cardNum.substring(4, 6);
        tvCardNum.setText(cardNum);
        tvCarNum.setText(carNum);
        // The type label is fixed text and does not depend on the card number.
        tvCardType.setText("储值卡");

        // A stored amount (in fen) is shown in yuan. Only when it is empty and there is a card
        // number does the balance get fetched.
        tv_balance.setText("");
        // Example: "12345" becomes 12345 / 100.0 = 123.45, shown as "¥123.45"; "1000" shows
        // "¥10.0" because a double is appended.
        if (!TextUtils.isEmpty(cardInfo.getAssgin_amount())) {
            tv_balance.setText("¥" + Long.parseLong(cardInfo.getAssgin_amount()) / 100.0);
        }else if(!TextUtils.isEmpty(cardInfo.getCardno())){
            // The request sends the card id, while this branch is chosen by the card number being
            // non-empty.
            canStoreAmount();
        }
    }

    private void initViewPager() {
        chargeRecordFragment = new ChargeRecordFragment();
        QuanCunFragment = new QuanCunRecordFragment();
        passRecordFragment = new PassRecordFragment();
        // Each fragment gets the same bundle, so each starts with the card that launched this
        // screen.
        chargeRecordFragment.setArguments(getIntent().getExtras());
        QuanCunFragment.setArguments(getIntent().getExtras());
        passRecordFragment.setArguments(getIntent().getExtras());
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // obtain list
        fm = getSupportFragmentManager();
        fragments = new ArrayList<>();
        // Insertion order sets the page order, and it must match the tab indexes 0, 1 and 2 that
        // initTabs gives custom views.
        fragments.add(chargeRecordFragment);
        fragments.add(QuanCunFragment);
        fragments.add(passRecordFragment);
        // adapter初始化
        adapter = new FragmentAdapter(fm,fragments);
        // With three pages, a limit of 2 keeps every fragment alive whichever page is shown, so
        // their views stay ready for reSetCardInfo.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);

    }
    private void initTabs() {
        tabs = (TabLayout) findViewById(R.id.tabs);
        tabs.setTabMode(TabLayout.MODE_FIXED);
        tabs.setupWithViewPager(viewPager);
        // tab初始化，设置适配器
        tabs.setTabsFromPagerAdapter(adapter);

        // Tabs 0 to 2 exist because setupWithViewPager built one tab per adapter page.
        TabLayout.Tab tab = tabs.getTabAt(0);
        tabItemViewChargeRecord = new MyEtcTabItemView(this, "充值", 0, 0, R.color.green_bg_my, R.color.text_gray);
        tab.setCustomView(tabItemViewChargeRecord);
        // The first tab is styled as selected here by hand, because the listener is only added
        // afterwards and does not run for the starting tab.
        tabItemViewChargeRecord.onSelected();

        tab = tabs.getTabAt(1);
        tabItemViewQuanCunRecord = new MyEtcTabItemView(this, "圈存", 0, 0, R.color.green_bg_my,R.color.text_gray);
        tab.setCustomView(tabItemViewQuanCunRecord);

        tab = tabs.getTabAt(2);
        tabItemViewPassRecord = new MyEtcTabItemView(this, "通行", 0, 0, R.color.green_bg_my,R.color.text_gray);
        tab.setCustomView(tabItemViewPassRecord);

        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are told apart by comparing their custom view with the three stored item
                // views; a tab without a custom view is ignored.
                if (tab.getCustomView()!=null) {
                    if (tab.getCustomView().equals(tabItemViewChargeRecord)) {
                        tabItemViewChargeRecord.onSelected();
                        text_type.setText("充值记录");
                    } else if (tab.getCustomView().equals(tabItemViewQuanCunRecord)) {
                        tabItemViewQuanCunRecord.onSelected();
                        text_type.setText("圈存记录");
                    } else if(tab.getCustomView().equals(tabItemViewPassRecord)) {
                        tabItemViewPassRecord.onSelected();
                        text_type.setText("通行记录");
                    }
                }
            }


            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView()!=null) {
                    if (tab.getCustomView().equals(tabItemViewChargeRecord)) {
                        tabItemViewChargeRecord.onUnSelected();
                    } else if (tab.getCustomView().equals(tabItemViewQuanCunRecord)) {
                        tabItemViewQuanCunRecord.onUnSelected();
                    } else if(tab.getCustomView().equals(tabItemViewPassRecord)) {
                        tabItemViewPassRecord.onUnSelected();
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted as long as the result code matches, and a null intent is
        // ignored.
        if( resultCode == RESULT_SWITCH_CARD ){
            if(null == data){
                return;
            }
            CardBean tempCardInfo = (CardBean) data.getSerializableExtra("cardinfo");
            if(tempCardInfo != null){
                cardInfo = tempCardInfo;
                // setData redraws the header and, if the new card has no stored amount, starts a
                // balance fetch.
                setData();

                // Each fragment clears its list, goes back to page 1 and reloads for the new card.
                chargeRecordFragment.reSetCardInfo(cardInfo);
                QuanCunFragment.reSetCardInfo(cardInfo);
                passRecordFragment.reSetCardInfo(cardInfo);
            }
        }
    }

    /**
     * 查询储值卡充值余额
     */
    private void canStoreAmount() {
        // Both callbacks dismiss this loading indicator.
        showLoading();
        Map<String,String> map = new HashMap<>();
        // The user id comes from shared preferences under "id", falling back to an empty string.
        map.put("uuid",SPUtils.get(PassRecordTabActivity.this,"id","").toString());
        map.put("cardid",cardInfo.getCardid());
        OkHttpUtils.post()
                .url(BaseETCWS.getWholeUrl(ETCWS.canStoreAmount))
                .tag(this)
                .headers(getHeader(map))
                .params(map)
                .build()
                .execute(new BaseCallBack<CanStoreAmountMdl>() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        showToast("网络请求失败");
                        Log.d(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(CanStoreAmountMdl response, int id) {
                        dismissLoading();

                        // A status other than "OK", or a missing data object, leaves the balance
                        // text empty.
                        if("OK".equalsIgnoreCase(response.getStatus())){
                            CardBean cardBean = response.getData();
                            if (cardBean != null) {
                                // Storing both values on cardInfo means a later setData for this
                                // same card shows the amount without fetching again.
                                cardInfo.setBalance(cardBean.getBalance());
                                cardInfo.setAssgin_amount(cardBean.getAssgin_amount());
                                double money = 0;
                                // A value that cannot be parsed leaves money at 0, and finally
                                // still writes it: "250" shows "¥2.5", while "abc" shows "¥0.0".
                                try {
                                    if(!TextUtils.isEmpty(cardInfo.getAssgin_amount())) {
                                        money = Long.parseLong(cardInfo.getAssgin_amount()) / 100.0;
                                    }
                                }catch (Exception e){
                                    // 金额无法解析时显示0
                                }finally {
                                    tv_balance.setText("¥" + money);

                                }
                            }
                        }
                    }
                });
    }
}
