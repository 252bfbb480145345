// Stand-in for Umeng share (com.umeng.socialize) UMImage: an image to share, here a drawable resource.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final Context context;
    private final int resId;

    public UMImage(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }
}
