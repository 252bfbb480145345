/*
 * Lists the user's cards page by page with pull-to-refresh, then fills in each card's status and
 * balance through a separate query per card. Pull-down resets page to 1 and reloads, pull-up asks
 * for the current page, and onResponse merges the results into the shared cards list that the
 * adapter displays. Tapping a row picks selectedCard, and the button opens MyCardRecordActivity
 * with it. Every response, failure or error ends the pull-to-refresh animation through
 * RefreshTask.
 */
package com.solrolor.etccb_android.ui.etc;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrolor.etccb_android.BaseETCActivity;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.adapter.ETCAddCardListAdapter;
import com.solrolor.etccb_android.api.ApiRequests;
import com.solrolor.etccb_android.api.CardApiRequests;
import com.solrolor.etccb_android.bean.AccountQueryBean;
import com.solrolor.etccb_android.bean.CardBean;
import com.solrolor.etccb_android.bean.MyCardMdL;

import java.util.ArrayList;
import java.util.List;

public class ETCBlackListActivity extends BaseETCActivity {
    private final int requestCode = 10011;
    int page = 1;
    private int pageSize = 10;
    private String keyword = "";
    private Toolbar toolbar;
    private PullToRefreshListView listView;
    private Button cardButton;
    private ETCAddCardListAdapter adapter;
    private CardBean selectedCard;
    List<CardBean> cards;
    /**
     * Kept so the anonymous click listener can use the activity as its Intent context.
     */
    Context activityContext = this;


    private void bindListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts the list's header views, so they are subtracted. With one
                // header, position 1 maps to cards[0], and taps on headers or past the end are
                // ignored.
                int index = position - ((ListView) parent).getHeaderViewsCount();
                if (index >= 0 && index < cards.size()) {
                    selectedCard = cards.get(index);
                }
            }
        });

        cardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activityContext, MyCardRecordActivity.class);
                // If no row has been tapped yet, selectedCard is null, and null is what the extra
                // carries.
                intent.putExtra("cardBean", selectedCard);
                startActivity(intent);
            }
        });
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        listView = (PullToRefreshListView) findViewById(R.id.lv_etc_card_list);
        cardButton = (Button) findViewById(R.id.btn_myCard);


        setupRefresh();//设置listView可以刷新

        cards = new ArrayList<>();
        adapter = new ETCAddCardListAdapter(this, cards);
        listView.setAdapter(adapter);
    }

    final void loadCards() {
        showLoading();
        // page and pageSize are sent as strings. The request tag is MY_CARDS, which onResponse
        // uses to route the reply.
        sendRequest(ApiRequests.MY_CARDS, ApiRequests.myCardsParams(getToken(), page + "", pageSize + ""), ApiRequests.MY_CARDS, MyCardMdL.class);
    }

    private void setupRefresh() {
        listView.setMode(PullToRefreshBase.Mode.BOTH);//设置列表允许下拉和上拉刷新
        // Setting text
        listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");
        listView.getLoadingLayoutProxy(true, false).setReleaseLabel("放开以刷新...");
        listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载...");
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                keyword = "";
                loadCards();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // No reset here: page already points to the next page, because it is only advanced
                // after a non-empty reply.
                loadCards();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_etcblack_list);
        initViews();
        initToolbar(toolbar, true, "选择卡片");
        bindListeners();
        loadCards();


    }

    @Override
    public void onRequestFailed(String response) {
        super.onRequestFailed(response);
        // Failures also run RefreshTask, so the list view's onRefreshComplete() and the adapter refresh happen on
        // every outcome.
        new RefreshTask().execute();
    }

    @Override
    public <T> void onResponse(T response, String requestTag) {
        super.onResponse(response, requestTag);
        hideLoading();
        // MY_CARDS and MY_CARDS_REFRESH replies are handled alike. RefreshTask runs before the
        // status check, so the refresh animation ends even on a non-OK reply.
        if (ApiRequests.MY_CARDS.equalsIgnoreCase(requestTag) || ApiRequests.MY_CARDS_REFRESH.equalsIgnoreCase(requestTag)) {
            new RefreshTask().execute();
            MyCardMdL myCardMdL = (MyCardMdL) response;
            if ("OK".equalsIgnoreCase(myCardMdL.getStatus())) {
                List<CardBean> data = myCardMdL.getData();
                // A reply for page 1 replaces the list; later pages are appended.
                if (page == 1) {
                    cards.clear();
                }
                if (data != null && data.size() > 0) {
                    cards.addAll(data);
                    // Sends one ACCOUNT_QUERY per card on this page, keyed by card id. The replies
                    // are matched back to cards by card number further down.
                    for (int i = 0; i < data.size(); i++) {
                        //获取卡片余额
                        sendRequest(CardApiRequests.ACCOUNT_QUERY, CardApiRequests.accountQueryParams(getToken(), myCardMdL.getData().get(i).getCardid()), CardApiRequests.ACCOUNT_QUERY, AccountQueryBean.class);
                    }
                    // For example, starting at page 1, a reply of 10 cards moves page to 2. A
                    // later empty reply shows the no-more-data toast and leaves page at 2.
                    page++;
                } else {
                    if (page == 1) {
                        showToast("没有绑定的卡片，请前往绑卡");
                    } else {
                        showToast("没有更多数据了");
                    }
                }
            } else {
                showToast(myCardMdL.getMessage());
            }

            // Runs for OK and non-OK replies alike, after the list change above.
            adapter.notifyDataSetChanged();
        } else if (CardApiRequests.ACCOUNT_QUERY.equalsIgnoreCase(requestTag)) {
            //获取余额
            AccountQueryBean accountQueryBean = (AccountQueryBean) response;
            if ("OK".equalsIgnoreCase(accountQueryBean.getStatus())) {
                String cardno = accountQueryBean.getData().getCardno();
                String cardstatus = accountQueryBean.getData().getCardstatus();
                String balance = accountQueryBean.getData().getBalance();
                String assgin_amount = accountQueryBean.getData().getAssgin_amount();

                // Every card whose number matches gets the status, balance and assgin_amount. A
                // reply for a card no longer in the list changes nothing.
                for (int i = 0; i < cards.size(); i++) {
                    if (cardno.equals(cards.get(i).getCardno())) {
                        cards.get(i).setCardstatus(cardstatus);
                        cards.get(i).setBalance(balance);
                        cards.get(i).setAssgin_amount(assgin_amount);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRequestError(String method, String error) {
        super.onRequestError(method, error);
        new RefreshTask().execute();
    }

    /**
     * doInBackground does nothing, so executing the task just calls onPostExecute on the UI thread
     * a moment later, which stops the refresh indicator and redraws the list.
     */
    private class RefreshTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            listView.onRefreshComplete();

            adapter.notifyDataSetChanged();
            super.onPostExecute(result);
        }
    }


}
