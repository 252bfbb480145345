/*
 * Lets the user pick a toll station from an alphabetically indexed list fetched from the server,
 * and returns the choice to the calling screen. initView wires up the indexed adapter, the search
 * fragment and the load/retry state view, then starts the request. httpRequest fills mDatas in
 * place and refreshes the adapter. mDatas is shared: the adapter displays it, and the search
 * fragment receives the same list once indexing finishes. Typing in the search view shows the
 * fragment over the list, and back first closes the search before leaving.
 */
package com.solrolor.etccb_android.ui.high;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;
import com.solrolor.etccb_android.BaseActivity;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.adapter.CityAdapter;
import com.solrolor.etccb_android.bean.StationBean;
import com.solrolor.etccb_android.bean.StationEntity;
import com.solrolor.etccb_android.utils.GenericsCallback;
import com.solrolor.etccb_android.utils.JsonGenericsSerializator;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.indexablerv.EntityWrapper;
import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

import okhttp3.Call;

public class StationActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.searchview)
    SearchView searchview;
    @BindView(R.id.indexableLayout)
    IndexableLayout indexableLayout;
    private CityAdapter adapter;
    /**
     * A single list instance shared by the adapter and the search fragment. It is cleared and
     * refilled in place rather than replaced, so both keep seeing the current data.
     */
    private List<StationEntity> mDatas;
    private SearchFragment mSearchFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station);
        ButterKnife.bind(this);
        initToolBar(toolbar, true, "站点");
        initView();
    }

    private void initView() {
        // The search fragment is declared in the layout, so it can only be looked up after
        // setContentView. It starts visible until initSearch hides it.
        mSearchFragment = (SearchFragment) getSupportFragmentManager().findFragmentById(R.id.search_fragment);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));

        // Pinyin is initialised with the city dictionary before the adapter is given any entries
        // to index, so this call runs ahead of setDatas.
        Pinyin.init(Pinyin.newConfig()
                .with(CnCityDict.getInstance(this)));

        indexableLayout.setCompareMode(0);

        adapter = new CityAdapter(this);
        indexableLayout.setAdapter(adapter);
        mDatas = new ArrayList<>();
        // The list starts empty. onFinished hands the search fragment the same mDatas reference
        // once the index has been built.
        adapter.setDatas(mDatas, new IndexableAdapter.IndexCallback<StationEntity>() {
            @Override
            public void onFinished(List<EntityWrapper<StationEntity>> datas) {
                mSearchFragment.bindDatas(mDatas);
            }
        });
        indexableLayout.setOverlayStyle_Center();

        adapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<StationEntity>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, StationEntity entity) {
                // Returns the chosen station to the caller with RESULT_OK and closes, so this
                // screen is meant to be started for a result.
                Intent intent = new Intent();
                intent.putExtra("station", entity);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        initSearch();
        // When the user taps retry from the error state, the same list request is issued again.
        initLoadSir(indexableLayout, new com.kingja.loadsir.callback.Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // 重试逻辑
                httpRequest("http://api.example/api/freeway/station/list");
            }
        });
        //请求
        httpRequest("http://api.example/api/freeway/station/list");
    }

    private void initSearch() {
        getSupportFragmentManager().beginTransaction().hide(mSearchFragment).commit();
        searchview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Whitespace-only text counts as empty: "  " hides the results while "a" shows
                // them. The isHidden checks skip redundant fragment transactions. The query is
                // forwarded to the fragment in both cases, empty ones included.
                if (s.trim().length() > 0) {
                    if (mSearchFragment.isHidden()) {
                        getSupportFragmentManager().beginTransaction().show(mSearchFragment).commit();
                    }
                } else {
                    if (!mSearchFragment.isHidden()) {
                        getSupportFragmentManager().beginTransaction().hide(mSearchFragment).commit();
                    }
                }
                mSearchFragment.bindQueryText(s);
                // Returning false also lets the SearchView apply its own default handling.
                return false;
            }
        });
    }

    private void httpRequest(String url) {
        // The loading state is shown first, and each callback below replaces it with either the
        // success or the error state.
        showLoadSir();
        Map<String, String> map = new HashMap<>();
        // Asks for up to 1000 rows in one page; the activity makes no follow-up page requests.
        map.put("pagesize", "1000");
        OkHttpUtils.post().url(url).tag(this)
                .headers(getHeader(map)).params(map).build()
                .execute(new GenericsCallback<StationBean>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showErrorSir();
                        showToast("网络请求失败");
                        Log.d(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(StationBean result, int id) {
                        // Code 0 is treated as success, and any other code shows the server's
                        // message. If the code is 0 but data is null, the success view appears and
                        // the previous list stays as it was.
                        if (result.getCode() == 0) {
                            showSuccessSir();
                            if (result.getData() != null) {
                                mDatas.clear();
                                mDatas.addAll(result.getData());
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            showErrorSir();
                            showToast(result.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // While search results are visible, back clears the query and hides them instead of
        // leaving the screen.
        if (!mSearchFragment.isHidden()) {
            searchview.setQuery(null, false);
            getSupportFragmentManager().beginTransaction().hide(mSearchFragment).commit();
        } else {
            super.onBackPressed();
        }
    }
}
