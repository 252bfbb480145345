// Stand-in for Banner 1.x (com.youth.banner) ImageLoader: the app's way of showing one banner image in an ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
