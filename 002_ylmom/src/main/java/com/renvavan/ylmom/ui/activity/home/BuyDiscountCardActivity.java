/*
 * Lists the discount cards on offer and opens a detail screen for the one tapped. loadData creates
 * the backing list and asks the presenter for cards, and loadingSuccessForData later refills that
 * list and hands it to the adapter. Each row shows the card's type, name, coupon count, face value
 * and price, and loads its image as the row background. Tapping a row stores the whole list in
 * Hawk and passes only the tapped position, which CardDetailActivity uses to read the list back.
 */
package com.renvavan.ylmom.ui.activity.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.hawk.Hawk;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.home.DiscountCardBean;
import com.renvavan.ylmom.contract.home.BuyDiscountCardContract;
import com.renvavan.ylmom.presenter.impl.home.BuyDiscountCardPresenter;
import com.renvavan.ylmom.ui.activity.base.LoadingPagerBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class BuyDiscountCardActivity extends LoadingPagerBaseActivity<BuyDiscountCardPresenter> implements BuyDiscountCardContract.View {

    @BindView(R.id.rcv_discount_cards)
    RecyclerView recyclerView;
    /**
     * Backing list shared by the adapter, the Hawk store on click and each result refill.
     */
    private List<DiscountCardBean.DataBean> mDiscounCardList;
    private BaseQuickAdapter<DiscountCardBean.DataBean, BaseViewHolder> quickAdapter;

    @Override
    protected BuyDiscountCardPresenter setAdapter() {
        return new BuyDiscountCardPresenter();
    }

    @Override
    protected void loadData() {
        // A fresh list on each load, so a reload does not append to cards from an earlier one.
        mDiscounCardList = new ArrayList<>();
        mPresenter.getDiscountCards();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_buy_discount_card;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        quickAdapter = new BaseQuickAdapter<DiscountCardBean.DataBean, BaseViewHolder>(R.layout.item_discount_card, mDiscounCardList) {
            @Override
            protected void convert(BaseViewHolder helper, DiscountCardBean.DataBean item) {
                helper.setText(R.id.tv_card_type, item.getCardtype());
                helper.setText(R.id.tv_card_name, item.getCardname());
                // Formats counts and money as text, for example couponnum 5 gives "5张", facevalue
                // 100 gives "100 元" and cardamount 99 gives "¥ 99".
                helper.setText(R.id.tv_card_count, item.getCouponnum() + "张");
                helper.setText(R.id.tv_card_face_value, item.getFacevalue() + " 元");
                helper.setText(R.id.tv_price, "¥ " + item.getCardamount());
                ImageView imageView = (ImageView) helper.getView(R.id.iv_card_bg);
                Glide.with(BuyDiscountCardActivity.this).load(item.getImgurl())
                        .asBitmap().into(new ViewTarget<ImageView, Bitmap>(imageView) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Runs once Glide has decoded the bitmap; the background is stretched to
                        // the view's size.
                        view.setBackground(new BitmapDrawable(resource));
                    }
                });
            }
        };
        recyclerView.setAdapter(quickAdapter);
        quickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Saves the full list under "discountCardList" because the intent carries only the
                // position; CardDetailActivity reads the same key.
                Hawk.put("discountCardList", mDiscounCardList);
                Intent intent = new Intent(BuyDiscountCardActivity.this, CardDetailActivity.class);
                intent.putExtra("selectedPosition", position);
                startActivity(intent);
            }
        });
    }

    @Override
    public int setFrameLayoutId() {
        return R.id.yl_fl_base_content;
    }

    @Override
    protected void initUI() {
        setCommomTitle("优惠卡购买");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_loding;
    }

    @Override
    public void loadingSuccessForData(List<DiscountCardBean.DataBean> mData) {
        // Clears and refills the same list object, so the list saved to Hawk on a later click
        // holds the newest cards.
        mDiscounCardList.clear();
        mDiscounCardList.addAll(mData);
        // Passes the list to the adapter, which covers the case where the adapter was built before
        // the list was created.
        quickAdapter.setNewData(mDiscounCardList);
    }
}
