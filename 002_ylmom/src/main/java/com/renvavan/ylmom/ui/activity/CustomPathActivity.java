/*
 * Lets the user pick an address and hands it back to the calling screen as a result. On start it
 * asks the presenter for the user's saved addresses, which fill the saved-address list. Typing in
 * the search field runs a POI search in the city shown on the city label, and the results fill the
 * suggestion list. Tapping an entry in either list puts adr, lat, lng and detail_adr into an
 * intent, sets result code 700 and finishes. The "type" extra decides whether the saved-address
 * section is shown, and the city label is updated from the city picker's result.
 */
package com.renvavan.ylmom.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.adapter.home.MePathAddHomeAdapter;
import com.renvavan.ylmom.adapter.me.MePathAddAdapter;
import com.renvavan.ylmom.bean.me.MeAddressBean;
import com.renvavan.ylmom.contract.me.MeAddressPresenter;
import com.renvavan.ylmom.presenter.impl.me.MeAddressPresenterImpl;
import com.renvavan.ylmom.ui.activity.base.LoadingBaseActivity;
import com.renvavan.ylmom.utils.LogUtil;
import com.renvavan.ylmom.view.CityPicker.CityPickerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves both as the presenter's view, receiving saved-address callbacks, and as the POI search
 * listener that receives search results.
 */
public class CustomPathActivity extends LoadingBaseActivity<MeAddressPresenterImpl> implements MeAddressPresenter.View, OnGetPoiSearchResultListener {
    @BindView(R.id.com_title_back)
    RelativeLayout comTitleBack;
    @BindView(R.id.com_title_tv)
    TextView comTitleTv;
    @BindView(R.id.com_title_setting_iv)
    ImageView comTitleSettingIv;
    @BindView(R.id.com_title_setting_tv)
    TextView comTitleSettingTv;
    @BindView(R.id.yl_item_path_add_adr_tv)
    TextView ylItemPathAddAdrTv;
    @BindView(R.id.yl_item_path_add_adr)
    LinearLayout ylItemPathAddAdr;
    @BindView(R.id.yl_item_path_add_et)
    AutoCompleteTextView ylItemPathAddEt;
    @BindView(R.id.yl_item_path_add_rv)
    RecyclerView ylItemPathAddRv;
    @BindView(R.id.yl_item_path_home_rv)
    RecyclerView ylItemPathHomeRv;
    @BindView(R.id.yl_item_path_no_data)
    LinearLayout ylItemPathNoData;
    @BindView(R.id.yl_item_path_ll)
    RelativeLayout ylItemPathLl;
    @BindView(R.id.yl_item_path_home_no_data)
    LinearLayout ylItemPathHomeNoData;
    @BindView(R.id.yl_item_path_home_ll)
    RelativeLayout ylItemPathHomeLl;
    /**
     * Matched in onActivityResult to recognise the city picker's reply.
     */
    private final static int REQUEST_CODE_PICK_CITY = 599; //选择城市Code
    /**
     * Set on every returned intent, so the caller has to check for 700 rather than RESULT_OK.
     */
    private final static int RESULTCODE_FOR_PATH_HOME = 700;
    /**
     * Created in initData and released in onDestroy.
     */
    private PoiSearch mPoiSearch;
    private MePathAddAdapter mePathAddAdapter;
    /**
     * Still null when the suggestion adapter is built, and replaced by a new list on each
     * successful search.
     */
    private ArrayList<PoiInfo> suggest;
    private boolean isAddressEmpty = false;
    private List<MeAddressBean.DataBean> dataBeans;
    private MePathAddHomeAdapter addHomeAdapter;

    @Override
    protected void initTitle() {
        titleSetBackClickListener(comTitleBack);
    }

    @Override
    protected void loadData() {
        // This does not fetch anything itself; the address request is started in initData.
        setState(4);
    }

    @Override
    protected MeAddressPresenterImpl setPresenter() {
        return new MeAddressPresenterImpl();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        LogUtil.i("userid=====" + userid);
        // The arguments are passed as the strings "0" and "99". The reply arrives in
        // loadingSuccessForData or in getMeAddressIsEmpty.
        mPresenter.getMeAddress(userid, "0", "99");
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String type = intent.getStringExtra("type");
        LogUtil.i("type======" + type);
        // A missing or empty "title" extra falls back to the default heading.
        if (!TextUtils.isEmpty(title)) {
            comTitleTv.setText(title);
        } else {
            comTitleTv.setText("选择地址");
        }
        // The picked city comes back through onActivityResult under REQUEST_CODE_PICK_CITY.
        ylItemPathAddAdr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CustomPathActivity.this, CityPickerActivity.class);
                startActivityForResult(intent, REQUEST_CODE_PICK_CITY);
            }
        });
        // The listener is attached before any text can be typed, so every search reports to
        // onGetPoiResult.
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        ylItemPathAddRv.setLayoutManager(new LinearLayoutManager(this));
        mePathAddAdapter = new MePathAddAdapter(suggest);
        ylItemPathAddRv.setAdapter(mePathAddAdapter);
        ylItemPathAddEt.setThreshold(1);
        mePathAddAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any exception while reading the tapped entry, for example a POI whose location
                // is null, shows a toast and keeps the screen open.
                try {
                    Intent intent = new Intent();
                    if (mePathAddAdapter.getData().get(position) != null) {
                        PoiInfo poiInfo = mePathAddAdapter.getData().get(position);
                        intent.putExtra("adr", poiInfo.name);
                        // Coordinates are sent as strings built by concatenation, so a latitude of
                        // 39.9 becomes "39.9".
                        intent.putExtra("lat", "" + poiInfo.location.latitude);
                        intent.putExtra("lng", "" + poiInfo.location.longitude);
                        intent.putExtra("detail_adr", "" + poiInfo.address);
                        setResult(RESULTCODE_FOR_PATH_HOME, intent);
                        finish();
                    }
                } catch (Exception e) {
                    ToastUtils.showShort("请重新选择");
                }
            }
        });
        ylItemPathHomeRv.setLayoutManager(new LinearLayoutManager(this));
        addHomeAdapter = new MePathAddHomeAdapter(dataBeans);
        ylItemPathHomeRv.setAdapter(addHomeAdapter);
        addHomeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                if (addHomeAdapter.getData().get(position) != null) {
                    // Both adr and detail_adr take the saved entry's getAddress() value.
                    intent.putExtra("adr", addHomeAdapter.getData().get(position).getAddress());
                    intent.putExtra("lat", addHomeAdapter.getData().get(position).getLat());
                    intent.putExtra("lng", addHomeAdapter.getData().get(position).getLng());
                    intent.putExtra("detail_adr", addHomeAdapter.getData().get(position).getAddress());
                    setResult(RESULTCODE_FOR_PATH_HOME, intent);
                    finish();
                }
            }
        });
        // A non-empty "type" hides the saved-address section from the start.
        if (!TextUtils.isEmpty(type)) {
            ylItemPathHomeLl.setVisibility(View.GONE);
        } else {
            ylItemPathHomeLl.setVisibility(View.VISIBLE);
        }
        // The suggestion area stays hidden until text is typed, and the saved-list empty view
        // stays hidden until getMeAddressIsEmpty runs.
        ylItemPathLl.setVisibility(View.GONE);
        ylItemPathHomeNoData.setVisibility(View.GONE);

        ylItemPathAddEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                // Clearing the field restores the layout chosen by "type". With a type, the
                // suggestion area stays visible, still holding its last results. Without one, the
                // saved list shows and the suggestions hide.
                if (cs.length() <= 0) {
                    if (!TextUtils.isEmpty(type)) {
                        ylItemPathHomeLl.setVisibility(View.GONE);
                        ylItemPathLl.setVisibility(View.VISIBLE);
                    } else {
                        ylItemPathHomeLl.setVisibility(View.VISIBLE);
                        ylItemPathLl.setVisibility(View.GONE);
                    }
                } else {
                    // The no-data view shows until a successful search hides it in onGetPoiResult.
                    ylItemPathNoData.setVisibility(View.VISIBLE);
                    ylItemPathHomeLl.setVisibility(View.GONE);
                    ylItemPathLl.setVisibility(View.VISIBLE);
                    // Each text change issues a new search, using the city label's current text
                    // and the whole field content.
                    PoiCitySearchOption poiCitySearchOption = new PoiCitySearchOption()
                            .city(ylItemPathAddAdrTv.getText().toString())
                            .keyword(ylItemPathAddEt.getText().toString());
                    mPoiSearch.searchInCity(poiCitySearchOption);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or any other result code, leaves the city label unchanged.
        if (requestCode == REQUEST_CODE_PICK_CITY && resultCode == RESULT_OK) {
            String pick_city = data.getStringExtra("picked_city");
            ylItemPathAddAdrTv.setText(pick_city);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_path;
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        try {
            // A null or not-found result leaves the list and the no-data view as they were.
            if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            } else if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
                //检索成功
                if (ylItemPathNoData != null)
                    ylItemPathNoData.setVisibility(View.GONE);
                // Entries with a null name are skipped. The adapter is pointed at the fresh list,
                // so earlier results disappear.
                suggest = new ArrayList<>();
                for (PoiInfo poiInfo : poiResult.getAllPoi()) {
                    if (poiInfo.name != null)
                        suggest.add(poiInfo);
                    mePathAddAdapter.setNewData(suggest);
                }
            } else if (poiResult.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
                // This builds text naming the suggested cities, each followed by a comma. For
                // example, cities A and B give "在A,B,找到结果".
                String strInfo = "在";
                //当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表
                for (CityInfo cityInfo : poiResult.getSuggestCityList()) {
                    strInfo += cityInfo.city;
                    strInfo += ",";
                }
                strInfo += "找到结果";
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where initData never created the search object.
        if (mPoiSearch != null)
            mPoiSearch.destroy();
    }

    @Override
    public void loadingSuccessForData(MeAddressBean mData) {
        // Replaces the saved-address list with the presenter's data.
        addHomeAdapter.setNewData(mData.getData());
    }

    @Override
    public void getMeAddressFail(String msg) {

    }

    @Override
    public void getMeAddressIsEmpty() {
        // This is the only place where the saved-list empty view is shown after initData hides it.
        ylItemPathHomeNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void getMeAddressLoadMoreSuccess(List<MeAddressBean.DataBean> data) {
    }

    @Override
    public void hideRefrshProgress() {

    }

    @Override
    public void hideLoadMoreProgress() {

    }


    @Override
    public void deleteMeAddressSuccess() {

    }

    @Override
    public void deleteMeAddressFail(String msg) {

    }
}
