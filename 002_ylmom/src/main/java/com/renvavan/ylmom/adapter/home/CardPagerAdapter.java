/*
 * Pages discount cards in a ViewPager, one page per card bean, inflated from item_discount_card.
 * Each page's child views are cached in a ViewHolder on the view's tag, and initView fills them.
 * instantiateItem builds, binds and attaches a page and returns it. destroyItem detaches that
 * page, and isViewFromObject relies on the page view itself being the key object. The list passed
 * to the constructor is the one read by getCount and instantiateItem, so its size sets the number
 * of pages.
 */
package com.renvavan.ylmom.adapter.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.home.DiscountCardBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页优惠卡viewpage的适配
 */

public class CardPagerAdapter extends PagerAdapter {

    /**
     * Held by reference, so changes the caller makes to this list show up in getCount; the
     * ViewPager should then be told through notifyDataSetChanged.
     */
    private final List<DiscountCardBean.DataBean> mCards;
    /**
     * Per-position slot list read by instantiateItem; it starts empty in the constructor and grows
     * with null entries as needed.
     */
    private List<View> viewList;

    public CardPagerAdapter(List<DiscountCardBean.DataBean> cardList) {
        mCards = cardList;
        if (viewList == null) {
            viewList = new ArrayList();
        }
    }

    @Override
    public int getCount() {
        return mCards.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // List.get throws IndexOutOfBoundsException unless position is below mCards.size(), so the
        // pager's count and this list must agree.
        final DiscountCardBean.DataBean dataBean = mCards.get(position);
        ViewHolder viewHolder = null;
        View view = null;

        // Pads with nulls up to position so that get(position) below stays in range; for position
        // 3 on an empty list it adds four nulls, at indices 0 to 3.
        while(viewList.size() <= position){
            viewList.add(null);
        }

        if (viewList.get(position) == null) {
            // attachToRoot is false because the view is added to the container explicitly, after
            // binding.
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_discount_card, container, false);
            viewHolder = new ViewHolder();
            viewHolder.tvCardType = (TextView) view.findViewById(R.id.tv_card_type);
            viewHolder.tvCardName = (TextView) view.findViewById(R.id.tv_card_name);
            viewHolder.tvCardCount = (TextView) view.findViewById(R.id.tv_card_count);
            viewHolder.tvCardFace_value = (TextView) view.findViewById(R.id.tv_card_face_value);
            viewHolder.tvPrice = (TextView) view.findViewById(R.id.tv_price);
            viewHolder.ivCardBg = (ImageView) view.findViewById(R.id.iv_card_bg);
            // The holder rides on the view's tag so that a stored view can give back its child
            // references without another findViewById.
            view.setTag(viewHolder);
        }else{
            view = viewList.get(position);
            viewHolder = (ViewHolder) viewList.get(position).getTag();
        }
        // Binding happens before the view is attached, and the returned view is the key object
        // that isViewFromObject later compares against.
        initView(container.getContext(), viewHolder, dataBean);
        container.addView(view);
        return view;
    }

    /**
     * 给控件赋值
     * @param context
     *          上下文
     * @param viewHolder
     *          view绑定Holder
     * @param dataBean
     *          对应的bean类
     */
    private void initView(Context context, ViewHolder viewHolder, DiscountCardBean.DataBean dataBean) {
        viewHolder.tvPrice.setText(dataBean.getCardtype());
        viewHolder.tvCardName.setText(dataBean.getCardname());
        // The coupon count gets the 张 suffix, so 3 becomes "3张"; a face value of 50 shows as "50
        // 元" and a card amount of 99 as "¥ 99".
        viewHolder.tvCardCount.setText(dataBean.getCouponnum()+"张");
        viewHolder.tvCardFace_value.setText(dataBean.getFacevalue() + " 元");
        viewHolder.tvPrice.setText("¥ " + dataBean.getCardamount());
        viewHolder.tvCardType.setText(dataBean.getCardtype());

        // The image is decoded as a Bitmap and applied through a custom ViewTarget as the
        // ImageView's background, not as its image source.
        Glide.with(context)
                .load(dataBean.getImgurl())
                .asBitmap()
                .into(new ViewTarget<ImageView, Bitmap>(viewHolder.ivCardBg) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // "view" is the target's ImageView
                        view.setBackground(new BitmapDrawable(resource));
                    }
                });
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the page view; the card list and viewList are left unchanged.
        container.removeView((View) object);
    }

    /**
     * Holds the six child views that are looked up once when a page is inflated.
     */
    class ViewHolder {
        TextView tvCardType;
        TextView tvCardName;
        TextView tvCardCount;
        TextView tvCardFace_value;
        TextView tvPrice;
        ImageView ivCardBg;
    }
}
