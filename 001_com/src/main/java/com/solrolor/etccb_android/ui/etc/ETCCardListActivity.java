/*
 * Shows the user's bound cards, fetched page by page from the card service, and supports keyword
 * search, setting a default card and unbinding a card after a confirm dialog. Every request goes
 * through doRequest with a tag, and OnHttpTaskComplete dispatches the response by that tag. pageNo
 * is shared state: refresh and search reset it to 1, and each non-empty page of results advances
 * it. The searching flag is set by a search and cleared by loadData; while it is set, pull-up
 * paging and the reload after an unbind are turned off. After a success, a network event or a
 * failure, FinishRefresh ends the pull indicator.
 */
package com.solrolor.etccb_android.ui.etc;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.example.utilslib.SPUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrolor.etccb_android.BaseETCActivity;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.adapter.ETCCardListAdapter;
import com.solrolor.etccb_android.bean.CardBean;
import com.solrolor.etccb_android.bean.DataStringMDL;
import com.solrolor.etccb_android.bean.MyCardMdL;
import com.solrolor.etccb_android.utils.LogUtils;
import com.solrolor.etccb_android.webservice.ETCWS;

import java.util.ArrayList;
import java.util.List;

public class ETCCardListActivity extends BaseETCActivity {

    private String TAG = ETCCardListActivity.class.getSimpleName();
    private Toolbar toolbar;
    private EditText etSearchKey;
    private ImageButton ibSearch;
    private PullToRefreshListView lvCardList;
    private List<CardBean> cards; // 我的卡片
    private ETCCardListAdapter cardListAdapter;
    /**
     * The next page to request; at 1, the next response replaces the list. For example, after two
     * full pages of 10 cards, pageNo is 3 and a pull-up requests page "3".
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private String keyword = "";
    private boolean searching; // the list currently shows search results
    private Dialog unBindDialog;
    private TextView tvTitle, tvContent;
    /**
     * The index saved when the unbind dialog opens. Both the OK button and the unbind response
     * read it.
     */
    private int position; // 选中的是哪个卡片


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_etc_card_list);
        initView();
        initToolBar(toolbar, true, "全部卡片");
        initDialog();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset on every resume, so coming back from the bind screen reloads the list from the
        // first page.
        pageNo = 1;
        loadData();
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        etSearchKey = (EditText) findViewById(R.id.et_search_key);
        ibSearch = (ImageButton) findViewById(R.id.ib_search);
        lvCardList = (PullToRefreshListView) findViewById(R.id.lv_etc_card_list);

        showMenu(toolbar, R.menu.menu_add_card, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                openActivity(BindingCardActivity.class);
                return false;
            }
        });
        setListView();
        cards = new ArrayList<>();
        cardListAdapter = new ETCCardListAdapter(this, cards);
        lvCardList.setAdapter(cardListAdapter);
    }

    private void setListView() {
        // BOTH turns on pull-down, which reloads page 1, and pull-up, which loads the next page.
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
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A search request carries only the user id and the keyword, with no page number,
                // so a pull-up during a search only ends the indicator.
                if (searching) {
                    new FinishRefresh().execute();
                    return;
                }
                loadData();
            }
        });
    }

    private void initDialog() {
        unBindDialog = new Dialog(this, R.style.motorway_dialog);
        View dialogView = View.inflate(this, R.layout.dialog_unbind_card, null);

        tvTitle = (TextView) dialogView.findViewById(R.id.tv_title);
        tvContent = (TextView) dialogView.findViewById(R.id.tv_content);
        Button btnCancel = (Button) dialogView.findViewById(R.id.btn_cancel);
        Button btnOk = (Button) dialogView.findViewById(R.id.btn_ok);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unBindDialog.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unBindDialog.dismiss();
                // Uses the position field saved by onUnBind, not an index read at click time.
                unbind(position);
            }
        });
        unBindDialog.setContentView(dialogView);
    }

    private void initListener() {
        ibSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyword = etSearchKey.getText().toString().trim();
                // The branch is empty, so an empty keyword still goes on to the search request.
                if (TextUtils.isEmpty(keyword)) {
                    // do nothing
                }
                // Resetting to 1 makes the search response replace the list instead of adding to
                // it.
                pageNo = 1;
                searching = true;
                showLoading();
                doRequest(ETCWS.searchMyCards, ETCWS.searchMyCardsParams(getUserId_2(), keyword),
                        ETCWS.searchMyCards, MyCardMdL.class);

            }
        });
        lvCardList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        cardListAdapter.setOnUnBindListener(new ETCCardListAdapter.OnUnBindListener() {
            @Override
            public void onUnBind(int position) {
                CardBean cardBean = cards.get(position);
                tvContent.setText(cardBean.getCardno());
                // Qualified because the parameter shadows the field of the same name.
                ETCCardListActivity.this.position = position;
                unBindDialog.show();
            }

            @Override
            public void setDefaultCard(int position) {
                CardBean cardBean = cards.get(position);
                showLoading();
                doRequest(ETCWS.setFrequentCard, ETCWS.setFrequentCardParams(getUserId_2(),
                        cardBean.getCardid(),  "1")/*satus 1:常用卡*/, ETCWS.setFrequentCard,
                        DataStringMDL.class);
            }
        });
    }

    /**
     * Sends the card id at the given index. The list itself changes only when the response arrives
     * in OnHttpTaskComplete.
     */
    private void unbind(int position) {
        showLoading();
        CardBean cardBean = cards.get(position);
        doRequest(ETCWS.unbindCard, ETCWS.unbindCardParams(getUserId_2(), cardBean.getCardid()),
                ETCWS.unbindCard, DataStringMDL.class);
    }

    @Override
    public <T> void OnHttpTaskComplete(T response, String requestTag) {
        super.OnHttpTaskComplete(response, requestTag);
        dismissLoading();
        try {
            if (ETCWS.fetchMyCards.equalsIgnoreCase(requestTag)
                    || ETCWS.searchMyCards.equalsIgnoreCase(requestTag)) {
                // Runs whatever the status. Its onPostExecute also notifies the adapter, and that
                // covers the branches below that clear cards without a notify of their own.
                new FinishRefresh().execute();
                MyCardMdL data = (MyCardMdL) response;
                if ("OK".equalsIgnoreCase(data.getStatus())) {
                    List<CardBean> cardBeans = data.getData();
                    if (cardBeans != null && cardBeans.size() > 0) {
                        // Page 1 replaces the list. For example, 10 cards on page 1 replace cards
                        // and set pageNo to 2; then 3 cards on page 2 are appended for 13 in all,
                        // and pageNo becomes 3.
                        if (pageNo == 1) {
                            cards.clear();
                        }
                        cards.addAll(cardBeans);
                        cardListAdapter.notifyDataSetChanged();
                        pageNo++;
                    } else {
                        // An empty later page leaves the current cards as they are; an empty
                        // first page clears them.
                        if (pageNo == 1) {
                            cards.clear();
                            showToast("没有绑定的卡片，请前往绑卡");
                        } else {
                            showToast("没有更多数据了");
                        }
                    }

                } else {
                    // A non-OK status resets paging and empties the list.
                    pageNo = 1;
                    cards.clear();
                    showToast(data.getMessage());
                }
            } else if (ETCWS.setFrequentCard.equalsIgnoreCase(requestTag)) {
                DataStringMDL data = (DataStringMDL) response;
                if ("OK".equalsIgnoreCase(data.getStatus())) {
                    showToast("设置默认卡片成功");
                    // Reloads from page 1 so that the list shows the new default card.
                    pageNo = 1;
                    loadData();
                } else {
                    showToast("设置默认卡片失败");
                }
            } else if (ETCWS.unbindCard.equalsIgnoreCase(requestTag)) {
                DataStringMDL data = (DataStringMDL) response;
                if ("OK".equalsIgnoreCase(data.getStatus())) {
                    LogUtils.i(TAG, "解绑返回: " + response.toString());

                    showToast("解绑成功");
                    // The removal uses the index saved when the dialog opened; the full list is
                    // then reloaded from page 1 so later pages stay aligned.
                    cards.remove(position);

                    if(cards.size()==0){
                        // When the last card goes, the stored "jdCardNo" preference is cleared to
                        // an empty string.
                        SPUtils.put(this,"jdCardNo","");
                    }

                    cardListAdapter.notifyDataSetChanged();
                    // In search mode the reload is skipped, since loadData would replace the
                    // search results with the full list and clear searching.
                    if (!searching) {
                        pageNo = 1;
                        loadData();
                    }
                } else {
                    showToast(data.getMsg());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * doInBackground does nothing, so the only effect is that onPostExecute runs later on the UI
     * thread, ending the refresh indicator and notifying the adapter. An AsyncTask instance can
     * execute only once, which is why each caller creates a new one.
     */
    private class FinishRefresh extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPostExecute(Void aVoid) {
            lvCardList.onRefreshComplete();
            cardListAdapter.notifyDataSetChanged();
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }
    }

    @Override
    public void OnHttpNetWork(String requestTag) {
        super.OnHttpNetWork(requestTag);
        new FinishRefresh().execute();
    }

    @Override
    public void OnHttpFailure(String requestTag, String err) {
        super.OnHttpFailure(requestTag, err);
        new FinishRefresh().execute();
    }

    /**
     * Any fetch leaves search mode. The page and size are sent as decimal strings, for example "1"
     * and "10".
     */
    private void loadData() {
        searching = false;
        showLoading();
        doRequest(ETCWS.fetchMyCards, ETCWS.fetchMyCardsParams(getUserId_2(), pageNo + "", pageSize + ""),
                ETCWS.fetchMyCards, MyCardMdL.class);
    }


}
