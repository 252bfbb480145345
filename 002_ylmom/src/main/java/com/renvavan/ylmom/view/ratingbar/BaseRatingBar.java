/*
 * Draws numStars ImageViews in a row: the first round(rating) use the filled drawable and the rest
 * use the empty one. Every setter stores its value and redraws. Count and padding changes rebuild
 * the children through initStars, while drawable and rating changes only swap images through
 * fillStars. Touches pick a whole-star rating from the finger's x position.
 */
package com.renvavan.ylmom.view.ratingbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renvavan.ylmom.R;

/**
 * 星级评分：numStars颗星，rating颗亮；可点击或滑动选择（setClickable/setScrollable）
 */
public class BaseRatingBar extends LinearLayout implements SimpleRatingBar {

    private int numStars = 5;
    private float rating;
    private int starPadding;
    private boolean scrollable = true;
    private Drawable emptyDrawable;
    private Drawable filledDrawable;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Touch selection is on by default; setClickable(false) makes onTouchEvent decline all
        // events.
        setClickable(true);
        emptyDrawable = ContextCompat.getDrawable(context, R.drawable.yl_star_empty);
        filledDrawable = ContextCompat.getDrawable(context, R.drawable.yl_star_filled);
        initStars();
    }

    private void initStars() {
        removeAllViews();
        for (int i = 0; i < numStars; i++) {
            ImageView star = new ImageView(getContext());
            star.setPadding(starPadding, starPadding, starPadding, starPadding);
            addView(star);
        }
        fillStars();
    }

    private void fillStars() {
        // Rounds half up: a rating of 2.5 fills 3 stars and 2.4 fills 2.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(i < Math.round(rating) ? filledDrawable : emptyDrawable);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable()) {
            return false;
        }
        // UP always sets the rating; MOVE sets it only when scrollable, so a drag updates the
        // stars as the finger moves.
        if (event.getAction() == MotionEvent.ACTION_UP
                || (scrollable && event.getAction() == MotionEvent.ACTION_MOVE)) {
            // The star index comes from the first star's width. An x of 130 over 60-pixel stars
            // gives int 2, plus one, so the rating is 3. An x left of the bar gives 0 or below and
            // is clamped up to 1.
            float starWidth = getChildAt(0).getWidth();
            setRating(Math.max(1, Math.min(numStars, (int) (event.getX() / starWidth) + 1)));
        }
        // Returning true for every event, DOWN included, keeps the MOVE and UP events of the
        // gesture coming to this view.
        return true;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public void setEmptyDrawable(Drawable drawable) {
        emptyDrawable = drawable;
        fillStars();
    }

    @Override
    public void setEmptyDrawableRes(@DrawableRes int res) {
        setEmptyDrawable(ContextCompat.getDrawable(getContext(), res));
    }

    @Override
    public void setFilledDrawable(Drawable drawable) {
        filledDrawable = drawable;
        fillStars();
    }

    @Override
    public void setFilledDrawableRes(@DrawableRes int res) {
        setFilledDrawable(ContextCompat.getDrawable(getContext(), res));
    }

    @Override
    public void setNumStars(int num) {
        numStars = num;
        initStars();
    }

    @Override
    public void setRating(float rating) {
        // Clamped to 0..numStars, so 7 with five stars stores 5 and -1 stores 0.
        this.rating = Math.max(0, Math.min(numStars, rating));
        fillStars();
    }

    @Override
    public void setStarPadding(int padding) {
        starPadding = padding;
        initStars();
    }

    @Override
    public int getNumStars() {
        return numStars;
    }

    @Override
    public float getRating() {
        return rating;
    }

    @Override
    public int getStarPadding() {
        return starPadding;
    }
}
