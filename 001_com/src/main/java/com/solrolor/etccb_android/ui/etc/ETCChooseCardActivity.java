/*
 * Lists the user's bound cards page by page in a pull-to-refresh list and opens the pass-record
 * screen for the tapped card. Each page comes from ETCWS.fetchMyCards. For every card in a
 * successful page, a separate QuancunWS.canstorement request follows, and its reply patches
 * status, balance and assigned amount into matching entries of the shared cards list that the
 * adapter displays. pageNo advances only after a non-empty page, so pull-up asks for the next page
 * and pull-down goes back to the first. Replies, network problems and failures all end the refresh
 * animation through FinishRefresh.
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
import com.solrolor.etccb_android.bean.AccountQueryBean;
import com.solrolor.etccb_android.bean.CardBean;
import com.solrolor.etccb_android.bean.MyCardMdL;
import com.solrolor.etccb_android.webservice.ETCWS;
import com.solrolor.etccb_android.webservice.QuancunWS;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ETCChooseCardActivity extends BaseETCActivity {

    private PullToRefreshListView lvCardList;
    /**
     * Shared by reference with cardListAdapter, so it is only changed in place (clear, addAll,
     * setters), followed by notifyDataSetChanged.
     */
    private List<CardBean> cards;
    private final int RESULT_SWITCH_CARD = 10011;
    /**
     * The next page to request. It starts at 1 and is reset to 1 by pull-down.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private String keyword = "";
    private CardBean cardInfo;
    private Toolbar toolbar;

    private Context mContext = this;
    private ETCAddCardListAdapter cardListAdapter;
    private Button btn_myCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_etcchoose_card);
        initView();
        initToolBar(toolbar, true, "选择卡片");
        initListener();
        loadData();
    }

    private void initView() {
        // The launching intent must carry extras, or getExtras() returns null and this line
        // throws.
        cardInfo = (CardBean) getIntent().getExtras().getSerializable("jdCardbean");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        lvCardList = (PullToRefreshListView) findViewById(R.id.lv_etc_card_list);
        btn_myCard = (Button) findViewById(R.id.btn_myCard);
        setListView();
        cards = new ArrayList<>();
        cardListAdapter = new ETCAddCardListAdapter(this, cards);
        lvCardList.setAdapter(cardListAdapter);
    }

    private void initListener() {
        // 选择卡片后打开通行记录（列表头占一个位置，故下标减一）
        lvCardList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, PassRecordTabActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("jdCardbean", (Serializable) cards.get(position - 1));
                intent.putExtra("cardinfo", (Serializable) (cards.get(position - 1)));
                // The tapped card goes back to the caller with result code RESULT_SWITCH_CARD
                // under "cardinfo", and also opens the pass-record screen under "jdCardbean".
                setResult(RESULT_SWITCH_CARD, intent);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        btn_myCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyCardRecordActivity.class);
                startActivity(intent);
            }
        });
    }

    private void setListView() {
        // BOTH enables pull-down and pull-up. The proxy calls with (true, false) label the header
        // and those with (false, true) label the footer.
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
                pageNo = 1;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // pageNo is not changed here because a successful page already advanced it. After
                // an empty page it stays the same, and the same page is asked for again.
                loadData();
            }
        });
    }

    private void loadData() {
        showLoading();
        // The namespace is also the key that OnHttpTaskComplete checks to route the reply, and
        // MyCardMdL is the type the reply is parsed into.
        doRequest(ETCWS.fetchMyCards, ETCWS.fetchMyCardsParams(getUserId_2(), pageNo + "", pageSize + ""), ETCWS.fetchMyCards, MyCardMdL.class);
    }

    @Override
    public <T> void OnHttpTaskComplete(T bean, String nameSpace) {
        super.OnHttpTaskComplete(bean, nameSpace);
        dismissLoading();
        // Replies other than the card list or search are ignored unless they are canstorement
        // replies, which update cards in place.
        if (!ETCWS.fetchMyCards.equalsIgnoreCase(nameSpace) && !ETCWS.searchMyCards.equalsIgnoreCase(nameSpace)) {
            if (QuancunWS.canstorement.equalsIgnoreCase(nameSpace)) {
                AccountQueryBean dataBean = (AccountQueryBean) bean;
                if ("OK".equalsIgnoreCase(dataBean.getStatus())) {

                    String cardNo = dataBean.getData().getCardno();
                    String cardstatus = dataBean.getData().getCardstatus();
                    String balance = dataBean.getData().getBalance();
                    String assgin_amount = dataBean.getData().getAssgin_amount();

                    // Matching is by card number, so every entry with that number is updated. A
                    // reply whose number is not in the list changes nothing.
                    for (int i = 0; i < cards.size(); i++) {
                        if (cardNo.equals(cards.get(i).getCardno())) {
                            cards.get(i).setCardstatus(cardstatus);
                            cards.get(i).setBalance(balance);
                            cards.get(i).setAssgin_amount(assgin_amount);
                        }
                    }
                    cardListAdapter.notifyDataSetChanged();
                }
            }
        } else {
            new FinishRefresh().execute();
            MyCardMdL model = (MyCardMdL) bean;
            String status = model.getStatus();

            if ("OK".equalsIgnoreCase(status)) {
                List<CardBean> list = model.getData();

                // A first-page reply replaces the list, and later pages append. Example: page 1
                // returns 10 cards, so pageNo becomes 2, and pull-up then requests page 2 with
                // pageSize 10.
                if (pageNo == 1) {
                    cards.clear();
                }

                if (list != null && list.size() > 0) {
                    cards.addAll(list);
                    // 逐张查询卡片的状态与余额
                    for (int i = 0; i < list.size(); i++) {
                        // One request is sent per card of this page only; cards from earlier pages
                        // already had theirs.
                        doRequest(QuancunWS.canstorement, QuancunWS.canstorementParams(getUserId_2(), model.getData().get(i).getCardid()), QuancunWS.canstorement, AccountQueryBean.class);
                    }
                    pageNo += 1;
                } else {
                    // An empty first page means no cards are bound, while an empty later page
                    // means the end of the list was reached.
                    if (pageNo == 1) {
                        showToast("没有绑定的卡片，请前往绑卡");
                    } else {
                        showToast("没有更多数据了");
                    }
                }
            } else {
                showToast(model.getMessage());
            }

            cardListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void OnHttpNetWork(String nameSpace) {
        super.OnHttpNetWork(nameSpace);
        // Ends the pull animation even when no data came back, so the list is not left in the
        // refreshing state.
        new FinishRefresh().execute();
    }

    @Override
    public void OnHttpFailure(String nameSpace, String msg) {
        super.OnHttpFailure(nameSpace, msg);
        new FinishRefresh().execute();
    }

    /**
     * The background step is empty, so onPostExecute runs on the UI thread after the current
     * callback returns, and onRefreshComplete is called there.
     */
    private class FinishRefresh extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            lvCardList.onRefreshComplete();
            cardListAdapter.notifyDataSetChanged();
        }
    }
}
