/*
 * Lets the user pick one of their ETC cards from a paged list and returns it to the caller.
 * loadData fetches a page of cards, and for each card received an account request follows. Those
 * replies write card status, balance and assigned amount into every listed card with the same card
 * number. A keyword search replaces the list with unpaged results until a pull-down clears the
 * keyword. Tapping a row returns the card in the "cardinfo" extra with result code
 * RESULT_SWITCH_CARD and closes the activity.
 */
package com.solrolor.etccb_android.ui.etc;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrolor.etccb_android.BaseETCActivity;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.adapter.ETCAddCardListAdapter;
import com.solrolor.etccb_android.bean.AccountQueryBean;
import com.solrolor.etccb_android.bean.CardBean;
import com.solrolor.etccb_android.bean.MyCardMdL;
import com.solrolor.etccb_android.webservice.ETCWS;
import com.solrolor.etccb_android.webservice.QuancunWS;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ETCAddCardListActivity extends BaseETCActivity{

    private String TAG = "ETCAddCardListActivity";
    private PullToRefreshListView lvCardList;
    private ETCAddCardListAdapter cardListAdapter;
    private List<CardBean> cards;
    /**
     * Used as the result code instead of RESULT_OK, so the caller must check for 10011.
     */
    private final  int RESULT_SWITCH_CARD = 10011;
    private Toolbar toolbar;
    private EditText etSearchKey;
    private ImageButton ibSearch;
    private int pageNo = 1;
    private int pageSize = 10;
    private String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_etc_card_list);
        initView();
        initToolBar(toolbar, true, "选择卡片");
        initListener();
        loadData();
    }

    private void initView(){
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        etSearchKey = (EditText) findViewById(R.id.et_search_key);
        ibSearch = (ImageButton) findViewById(R.id.ib_search);
        lvCardList = (PullToRefreshListView) findViewById(R.id.lv_etc_card_list);
        setListView();
        cards = new ArrayList<CardBean>();
        cardListAdapter = new ETCAddCardListAdapter(this, cards);
        lvCardList.setAdapter(cardListAdapter);
    }

    private void initListener(){
        ibSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A search starts from page 1 with an empty list; the request carries only the
                // user id and keyword, with no page values.
                keyword = etSearchKey.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)){
                }
                pageNo = 1;
                cards.clear();
                showLoading();
                doRequest(ETCWS.searchMyCards, ETCWS.searchMyCardsParams(getUserId_2(), keyword), ETCWS.searchMyCards, MyCardMdL.class);
            }
        });

        lvCardList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent data = new Intent();
                // The list's positions are one above the index in cards, so i - 1 selects the
                // tapped card.
                data.putExtra("cardinfo", (Serializable) cards.get(i-1));
                setResult(RESULT_SWITCH_CARD, data);
                finish();
            }
        });
    }

    private void setListView(){
        lvCardList.setMode(PullToRefreshBase.Mode.BOTH);
        lvCardList.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        lvCardList.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");
        lvCardList.getLoadingLayoutProxy(true, false).setReleaseLabel("放开以刷新...");
        lvCardList.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        lvCardList.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        lvCardList.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载...");
        lvCardList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down also clears the keyword, so it always returns to the full paged card
                // list from page 1.
                pageNo = 1;
                keyword = "";
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageNo already points past the last non-empty page, so this asks for the next
                // one. Search results are not paged, so nothing more is loaded for them.
                if (!TextUtils.isEmpty(keyword)) {
                    new FinishRefresh().execute();
                    return;
                }
                loadData();
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadData() {
        showLoading();
        // Page number and size are sent as strings, and the reply comes back under the
        // ETCWS.fetchMyCards request id.
        doRequest(ETCWS.fetchMyCards, ETCWS.fetchMyCardsParams(getUserId_2(), ""+pageNo,""+pageSize),ETCWS.fetchMyCards, MyCardMdL.class);
    }
    @Override
    public <T> void OnHttpTaskComplete(T response, String requestid) {
        super.OnHttpTaskComplete(response, requestid);
        dismissLoading();
        // Fetch and search replies share one path, so search results go through the same page-1
        // clearing and pageNo logic.
        if (ETCWS.fetchMyCards.equalsIgnoreCase(requestid) || ETCWS.searchMyCards.equalsIgnoreCase(requestid)){
            new FinishRefresh().execute();
            MyCardMdL mMdl = (MyCardMdL) response;
            if ("OK".equalsIgnoreCase(mMdl.getStatus())){
                List<CardBean> mCards = mMdl.getData();
                if (pageNo == 1){ //初次获取卡片信息
                    cards.clear();
                }
                if(mCards != null && mCards.size() > 0){
                    cards.addAll(mCards);
                    // One account request per received card; the replies arrive separately under
                    // QuancunWS.canstorement and are matched by card number, not by position.
                    for (int i = 0; i < mCards.size(); i++) {
                        doRequest(QuancunWS.canstorement, QuancunWS.canstorementParams(getUserId_2(),mMdl.getData().get(i).getCardid()), QuancunWS.canstorement,AccountQueryBean.class );
                    }
                    // pageNo advances only when cards arrived, e.g. a first page of 10 moves it to
                    // 2; an empty page leaves it unchanged, so the next pull-up asks for the same
                    // page.
                    pageNo++;
                }else {
                    // An empty first page means the user has no bound cards; an empty later page
                    // means paging has reached the end.
                    if (pageNo == 1){
                        showToast("没有绑定的卡片，请前往绑卡");
                    }else {
                        showToast("没有更多数据了");
                    }
                }
            }else {
                showToast(mMdl.getMessage());
            }
            // Runs for every fetch or search reply, including ones with a failed status, so the
            // list reflects any clearing above.
            cardListAdapter.notifyDataSetChanged();
        } else if (QuancunWS.canstorement.equalsIgnoreCase(requestid)) {
            AccountQueryBean mBean = (AccountQueryBean) response;
            if ("OK".equalsIgnoreCase(mBean.getStatus())){
                String cardno = mBean.getData().getCardno();
                String cardstatus = mBean.getData().getCardstatus();
                String canuse = mBean.getData().getBalance();
                String canuse_yy = mBean.getData().getAssgin_amount();
                // Every card whose number matches is updated, so duplicates in the list all
                // receive the same values.
                for (int i = 0; i < cards.size(); i++) {
                    if (cardno.equals(cards.get(i).getCardno())){
                        cards.get(i).setCardstatus(cardstatus);
                        cards.get(i).setBalance(canuse);
                        // The adapter is notified once after the loop.
                        cards.get(i).setAssgin_amount(canuse_yy);
                    }
                }
                cardListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void OnHttpNetWork(String requestid) {
        super.OnHttpNetWork(requestid);
        new FinishRefresh().execute();
    }

    @Override
    public void OnHttpFailure(String requestid, String tag_log) {
        super.OnHttpFailure(requestid, tag_log);
        new FinishRefresh().execute();
    }

    /**
     * Has no background work; onPostExecute ends the refresh and notifies the adapter again on the
     * main thread after the calling method returns.
     */
    private class FinishRefresh extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            lvCardList.onRefreshComplete();
            cardListAdapter.notifyDataSetChanged();
        }
    }

}
