/*
 * Shows the blacklist result for one card. The card id arrives as the "cardid" extra, a
 * BLACKLIST_QUERY request is sent as soon as the views are found, and an OK reply fills in the
 * card number, status and start time. A non-OK reply shows its message as a toast.
 */
package com.solrolor.etccb_android.ui.etc;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.solrolor.etccb_android.BaseETCActivity;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.api.ApiRequests;
import com.solrolor.etccb_android.bean.MyBlackResultMdL;

public class ETCBlackResultActivity extends BaseETCActivity {
    private String cardId = "";

    private Toolbar toolbar;
    private TextView cardNumberView;
    private TextView cardStatusView;
    private TextView createTimeView;


    private void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras, cardId stays "". With extras but no "cardid" key, getString returns
            // null.
            cardId = bundle.getString("cardid");
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        cardNumberView = (TextView) findViewById(R.id.tv_cardNumber);
        cardStatusView = (TextView) findViewById(R.id.tv_cardStatus);
        createTimeView = (TextView) findViewById(R.id.tv_createTime);
        // The request goes out only after the three text views are looked up, since onResponse
        // writes into them.
        loadResult();
    }

    private void loadResult() {
        showLoading();
        sendRequest(ApiRequests.BLACKLIST_QUERY, ApiRequests.blacklistParams(cardId), ApiRequests.BLACKLIST_QUERY, MyBlackResultMdL.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_etcblack_result);
        initViews();
        initToolbar(toolbar, true, "黑名单查询");
    }

    @Override
    public <T> void onResponse(T response, String requestTag) {
        super.onResponse(response, requestTag);
        // Loading is hidden for every tag before the tag is checked.
        hideLoading();
        if (ApiRequests.BLACKLIST_QUERY.equalsIgnoreCase(requestTag)) {
            MyBlackResultMdL myBlackResultMdL = (MyBlackResultMdL) response;
            if ("OK".equalsIgnoreCase(myBlackResultMdL.getStatus())) {
                // getData() is read once for each field, so an OK reply has to carry a data
                // object.
                cardNumberView.setText(myBlackResultMdL.getData().getCardno());
                cardStatusView.setText(myBlackResultMdL.getData().getStatus());
                createTimeView.setText(myBlackResultMdL.getData().getStarttime());

            } else {
                showToast(myBlackResultMdL.getMessage());
            }
        }
    }

    @Override
    public void onRequestError(String method, String error) {
        super.onRequestError(method, error);
        new BlankTask().execute();
    }

    @Override
    public void onRequestFailed(String response) {
        super.onRequestFailed(response);
        new BlankTask().execute();
    }

    /**
     * Both steps are empty, so running it only schedules an empty UI-thread callback. The error
     * and failure paths add nothing beyond their super calls.
     */
    private class BlankTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            super.onPostExecute(result);
        }
    }
}
