/*
 * Bitmap helpers that decode a file sized for an ImageView, crop a centered square, make a circle
 * from it, and scale to exact dimensions. circleBitmap builds on centerSquareScaleBitmap; the
 * others stand alone.
 */
package com.renvavan.ylmom.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.widget.ImageView;

/**
 * 图片工具：子线程读图显示、圆形、缩放、居中裁正方形
 */
public class BitmapUtils {

    /**
     * 在子线程里调用：按控件大小读取本地图片，交给主线程显示，并返回读到的图片
     */
    public static Bitmap imageViewSetThreadPic(final ImageView imageView, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size, without allocating pixels, so the sample size
        // can be chosen.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int target = Math.max(imageView.getWidth(), UIUtils.dp2px(100));
        // The sample size is the shorter side divided by a target of at least 100dp. A 3000x4000
        // photo with a 300px target gives 10, and an image smaller than the target gives 0, which
        // max raises to 1.
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / target);
        options.inJustDecodeBounds = false;
        final Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // Only the hand-off to the view is posted to its thread; decoding stays on the calling
        // thread.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                imageView.setImageBitmap(bitmap);
            }
        });
        return bitmap;
    }

    public static Bitmap circleBitmap(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(centerSquareScaleBitmap(source, size), BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        new Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return result;
    }

    public static Bitmap zoom(Bitmap source, int width, int height) {
        Matrix matrix = new Matrix();
        // The x and y factors are independent, so the aspect ratio is not kept: 400x200 to 100x100
        // scales by 0.25 and 0.5.
        matrix.postScale((float) width / source.getWidth(), (float) height / source.getHeight());
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * 从中间取最大的正方形，缩放到edgeLength
     */
    public static Bitmap centerSquareScaleBitmap(Bitmap source, int edgeLength) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // For 400x300 the square is 300 wide and starts at x 50, y 0.
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        return Bitmap.createScaledBitmap(square, edgeLength, edgeLength, true);
    }
}
