// Stand-in for TakePhotoImpl of TakePhoto (com.jph.takephoto): the camera returns its picture in the result (no
// file is handed to it), the gallery a content Uri; the picture is centre-cropped to the aspect ratio, written to
// the output Uri, then scaled and re-encoded until it fits the CompressConfig.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {
    static final int PICK_FROM_CAPTURE = 0x3001;
    static final int PICK_FROM_GALLERY = 0x3002;

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_FROM_GALLERY);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), PICK_FROM_CAPTURE);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // showCompressDialog is ignored here. When it is true, the library shows a progress dialog
        // while it compresses.
        this.compressConfig = config;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_FROM_CAPTURE && requestCode != PICK_FROM_GALLERY) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.takeCancel();
            return;
        }
        try {
            Bitmap picture;
            if (requestCode == PICK_FROM_CAPTURE) {
                picture = (Bitmap) data.getExtras().get("data");
            } else {
                InputStream in = activity.getContentResolver().openInputStream(data.getData());
                picture = BitmapFactory.decodeStream(in);
                in.close();
            }
            Bitmap cropped = crop(picture);
            boolean isFile = "file".equals(outPutUri.getScheme());
            OutputStream out = isFile ? new FileOutputStream(outPutUri.getPath())
                    : activity.getContentResolver().openOutputStream(outPutUri);
            cropped.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            String compressPath = compressConfig == null ? null : compress(cropped);
            listener.takeSuccess(new TResult(new TImage(compressPath)));
        } catch (Exception e) {
            listener.takeFail(new TResult(null), e.toString());
        }
    }

    /**
     * No crop screen opens; the picture is cut without asking the user. The library opens a crop
     * screen, its own or the system's, where the user picks the area.
     */
    private Bitmap crop(Bitmap picture) {
        if (cropOptions == null || cropOptions.getAspectX() <= 0 || cropOptions.getAspectY() <= 0) {
            return picture;
        }
        int width = picture.getWidth();
        int height = Math.min(picture.getHeight(), width * cropOptions.getAspectY() / cropOptions.getAspectX());
        width = height * cropOptions.getAspectX() / cropOptions.getAspectY();
        return Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2, (picture.getHeight() - height) / 2,
                Math.max(width, 1), Math.max(height, 1));
    }

    /** Scales the longest side down to maxPixel, then lowers the JPEG quality until maxSize is met. */
    private String compress(Bitmap picture) throws Exception {
        float scale = Math.min(1f, (float) compressConfig.getMaxPixel()
                / Math.max(picture.getWidth(), picture.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(picture, Math.max(1, (int) (picture.getWidth() * scale)),
                Math.max(1, (int) (picture.getHeight() * scale)), true);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 100;
        scaled.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() > compressConfig.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes.reset();
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        File file = new File(activity.getCacheDir(), "takephoto_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        bytes.writeTo(out);
        out.close();
        return file.getPath();
    }
}
