/*
 * Package-private contract for a star rating view: empty and filled star images set by drawable or
 * resource id, the star count, the rating and the star padding, with getters for count, rating and
 * padding.
 */
package com.renvavan.ylmom.view.ratingbar;

import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;

interface SimpleRatingBar {
    void setEmptyDrawable(Drawable drawable);

    void setEmptyDrawableRes(@DrawableRes int res);

    void setFilledDrawable(Drawable drawable);

    void setFilledDrawableRes(@DrawableRes int res);

    void setNumStars(int num);

    void setRating(float rating);

    void setStarPadding(int padding);

    int getNumStars();

    float getRating();

    int getStarPadding();
}
