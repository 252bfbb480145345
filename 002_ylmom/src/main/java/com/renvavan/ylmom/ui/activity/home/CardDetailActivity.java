/*
 * Shows the discount cards as a swipeable pager with the chosen card's description below and a buy
 * button. The card list comes from Hawk under "discountCardList" and the starting card from the
 * intent's "selectedPosition", both written by BuyDiscountCardActivity. Whenever the shown card
 * changes, the description is replaced and a short background task waits before checking the
 * text's line count, showing the expand toggle only for text over seven lines. The toggle flips
 * isOpenText and the text's line limit, and the buy button passes the current position to
 * DiscountCardPayActivity.
 */
package com.renvavan.ylmom.ui.activity.home;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.adapter.home.CardPagerAdapter;
import com.renvavan.ylmom.bean.home.DiscountCardBean;
import com.renvavan.ylmom.ui.activity.base.NoLodingBaseActivity;
import com.renvavan.ylmom.view.transformer.CardTransformer;

import java.util.List;

public class CardDetailActivity extends NoLodingBaseActivity {
    @BindView(R.id.tv_open_more)
    TextView tvOpenMore;
    @BindView(R.id.tv_card_desc)
    TextView tvCardDesc;
    @BindView(R.id.tv_points)
    TextView tvPoints;
    @BindView(R.id.sv_cards)
    ScrollView svCards;
    @BindView(R.id.btn_buy_now)
    Button btnBuyNow;
    @BindView(R.id.vp_discount_cards)
    ViewPager vpDiscountCards;
    @BindView(R.id.com_title_tv)
    TextView comTitleTv;
    private int selectedPosition;
    private List<DiscountCardBean.DataBean> cardList;
    /**
     * True while the description shows all its lines; it is not reset on page change, so the
     * expanded or collapsed state carries over to the next card.
     */
    private boolean isOpenText = false;

    @Override
    protected void initTitle() {
        comTitleTv.setText("购买详情");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        selectedPosition = getIntent().getIntExtra("selectedPosition", 0);
        // Reads the list saved before this screen opened; selectedPosition must be a valid index
        // into it.
        cardList = Hawk.get("discountCardList");
        CardPagerAdapter cardPagerAdapter = new CardPagerAdapter(cardList);
        vpDiscountCards.setAdapter(cardPagerAdapter);
        // A negative margin makes neighbouring pages overlap the current one by 88 pixels.
        vpDiscountCards.setPageMargin(-88);
        vpDiscountCards.setCurrentItem(selectedPosition);
        // Keeps up to three pages on each side alive so swiping between nearby cards does not
        // rebuild them.
        vpDiscountCards.setOffscreenPageLimit(3);
        vpDiscountCards.setPageTransformer(true, new CardTransformer());
        // The description is set before the task starts so the task measures this card's text.
        tvCardDesc.setText(cardList.get(selectedPosition).getDescribe());
        MyOpenTask myOpenTask = new MyOpenTask();
        myOpenTask.start();
        vpDiscountCards.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectedPosition = position;
                // Hides the toggle until the task has measured the new text.
                tvOpenMore.setVisibility(View.GONE);
                tvPoints.setVisibility(View.GONE);
                tvCardDesc.setText(cardList.get(position).getDescribe());
                // A new task each time, because an AsyncTask can be executed only once.
                MyOpenTask myTask = new MyOpenTask();
                myTask.start();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_detail;
    }

    @OnClick({R.id.tv_open_more, R.id.btn_buy_now, R.id.com_title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_open_more:
                // Collapsing: limits the text to seven lines, the same threshold the task uses to
                // show the toggle.
                if (isOpenText) {
                    tvCardDesc.setMaxLines(7);
                    tvCardDesc.postInvalidate();
                    tvOpenMore.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.open_text), null);
                    tvPoints.setVisibility(View.VISIBLE);
                    tvOpenMore.setText("展开");
                } else {
                    tvCardDesc.setMaxLines(Integer.MAX_VALUE);
                    tvCardDesc.postInvalidate();
                    tvOpenMore.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.close_text), null);
                    tvPoints.setVisibility(View.INVISIBLE);
                    tvOpenMore.setText("收起");
                }
                // Flipped after both branches so the next tap takes the other one.
                isOpenText = !isOpenText;
                break;
            case R.id.btn_buy_now://立即购买
                Intent intent = new Intent(this, DiscountCardPayActivity.class);
                // Only the position is passed; the pay screen must find the card list elsewhere,
                // such as the Hawk entry.
                intent.putExtra("selectedPosition", selectedPosition);
                startActivity(intent);
                break;
            case R.id.com_title_back:
                finish();
                break;
        }
    }

    /**
     * Delays a line-count check off the main thread, then runs it on the main thread in
     * onPostExecute.
     */
    private class MyOpenTask extends AsyncTask<Integer, Integer, Integer> {

        @Override
        protected void onCancelled() {
            super.onCancelled();

        }

        public void start() {
            // The argument 0 is unused by doInBackground.
            this.execute(0);
        }

        @Override
        protected Integer doInBackground(Integer... params) {
            // The 100 ms wait gives the TextView time to lay out the new text, since getLineCount
            // is only accurate after layout.
            SystemClock.sleep(100);
            return 1;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // More than seven lines means the text can be cut off, so the toggle is offered; seven
            // or fewer hides it.
            if (tvCardDesc.getLineCount() > 7) {
                tvOpenMore.setVisibility(View.VISIBLE);
                // The trailing points show only while collapsed, matching the state set by the
                // toggle.
                tvPoints.setVisibility(isOpenText ? View.INVISIBLE : View.VISIBLE);
            } else {
                tvOpenMore.setVisibility(View.GONE);
                tvPoints.setVisibility(View.GONE);
            }
        }

    }
}
