// Stand-in for TakePhotoActivity of TakePhoto (com.jph.takephoto): a screen (AppCompat, as its callers' screens are)
// that owns a TakePhoto and receives its results; other activity results pass on untouched.
package com.jph.takephoto.app;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.jph.takephoto.model.TResult;

public class TakePhotoActivity extends AppCompatActivity implements TakePhoto.TakeResultListener {
    private TakePhoto takePhoto;

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(TResult result) {
        Log.i("TakePhotoActivity", "takeSuccess：" + result.getImage().getCompressPath());
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.i("TakePhotoActivity", "takeFail:" + msg);
    }

    @Override
    public void takeCancel() {
        Log.i("TakePhotoActivity", "takeCancel");
    }
}
