/*
 * Abstract base activity for photo-taking screens. On creation it sets compression limits on the
 * inherited TakePhoto helper. It also gives subclasses helpers for status bar tinting, a centered
 * toolbar title, LoadSir state views, a progress dialog, Glide image loading and signed request
 * headers. Implementing Constants lets the preference keys TOKEN, USERID and PHONE be used
 * unqualified. Two fields carry state between calls: loadService, which exists only after
 * initLoadSir, and dialog, which showLoading creates and which dismissLoading and onDestroy close;
 * on destroy it also cancels OkHttpUtils requests tagged with this activity.
 */
package com.solrolor.etccb_android;

import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.MenuRes;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.utilslib.EncryptionByMD5;
import com.example.utilslib.SPUtils;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.solrolor.etccb_android.utils.SystemBarTintManager;
import com.solrolor.etccb_android.widget.ErrorCallback;
import com.solrolor.etccb_android.widget.LoadingCallback;
import com.solrolor.etccb_android.widget.MyProgressDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public abstract class BaseTakePhotoActivity extends TakePhotoActivity implements Constants{

    /**
     * Uses the runtime class, so each subclass logs under its own fully qualified name.
     */
    public final String TAG = getClass().getName();
    /**
     * Null until initLoadSir runs; showLoadSir, showErrorSir and showSuccessSir do nothing while
     * it is null.
     */
    private LoadService loadService;
    /**
     * Most recent dialog from showLoading, kept so dismissLoading and onDestroy can close it
     * later.
     */
    private MyProgressDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These limits apply to every photo taken through this activity: a max size of 50 * 1024 =
        // 51200 bytes and a max pixel value of 800.
        getTakePhoto().onEnableCompress(new CompressConfig.Builder().setMaxSize(50 * 1024).setMaxPixel(800).create(), false);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Binding runs after the layout is inflated, so annotated view fields find their views.
        // Only this layout-id overload binds, and subclasses get binding just by calling it.
        ButterKnife.bind(this);
    }

    /**
     * Override hook for the color initSystemBarTint uses when the bar is not translucent; defaults
     * to the theme's colorPrimary.
     */
    protected int setStatusBarColor() {
        return getColorPrimary();
    }

    /**
     * Override hook; returning true makes initSystemBarTint lay content out under a transparent
     * status bar.
     */
    protected boolean translucentStatusBar() {
        return false;
    }

    /**
     * Not called here, so subclasses must call it themselves. On Lollipop and later the window
     * draws its own bar background. On KitKat only a translucent flag or a SystemBarTintManager
     * overlay is used, and older versions are left unchanged.
     */
    protected void initSystemBarTint() {
        Window window = getWindow();
        if (translucentStatusBar()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(setStatusBarColor());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                SystemBarTintManager tintManager = new SystemBarTintManager(this);
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setStatusBarTintColor(setStatusBarColor());
            }
        }
    }

    public int getColorPrimary() {
        TypedValue typedValue = new TypedValue();
        // With resolveRefs true, attribute references are followed to the final value, so data
        // holds the packed color when the attribute resolves to a color.
        getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        return typedValue.data;
    }

    public int getDarkColorPrimary() {
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);
        return typedValue.data;
    }

    /**
     * Replaces the built-in title with an added 18sp black TextView centered horizontally. The
     * native title is cleared first so the two do not both show. With homeAsUpEnabled, the back
     * arrow simply finishes this activity.
     */
    public void initToolBar(Toolbar toolbar, boolean homeAsUpEnabled, String title) {
        toolbar.setTitle("");
        TextView mText = new TextView(this);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mText.setTextColor(getResources().getColor(R.color.black));
        mText.setText(title);
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        toolbar.addView(mText, layoutParams);
        if (homeAsUpEnabled) {
            toolbar.setNavigationIcon(R.drawable.ic_keyboard_arrow_left_green_24dp);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    public void initToolBar(Toolbar toolbar, boolean homeAsUpEnabled, int resId) {
        initToolBar(toolbar, homeAsUpEnabled, getString(resId));
    }

    /**
     * Inflates the menu straight into the toolbar rather than through onCreateOptionsMenu, and
     * routes item clicks to the given listener.
     */
    public void showMenu(Toolbar toolbar, @MenuRes int menuRes, Toolbar.OnMenuItemClickListener listener) {
        toolbar.inflateMenu(menuRes);
        toolbar.setOnMenuItemClickListener(listener);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Wraps view with loading and error states. With SuccessCallback as the default, the original
     * content shows until a show method switches state. onReloadListener is passed to register for
     * reload requests coming from the state views.
     */
    public void initLoadSir(View view, Callback.OnReloadListener onReloadListener) {
        loadService = new LoadSir.Builder()
                .addCallback(new LoadingCallback())
                .addCallback(new ErrorCallback())
                .setDefaultCallback(SuccessCallback.class)
                .build()
                .register(view, onReloadListener);
    }

    public void showLoadSir() {
        if (loadService == null) {
            return;
        }
        loadService.showCallback(LoadingCallback.class);
    }

    public void showErrorSir() {
        if (loadService == null) {
            return;
        }
        loadService.showCallback(ErrorCallback.class);
    }

    public void showSuccessSir() {
        if (loadService == null) {
            return;
        }
        loadService.showSuccess();
    }

    /**
     * Returns early while a dialog is showing, so repeated calls never stack dialogs. Otherwise a
     * fresh dialog is built each time, with no background dimming, and touching outside it does
     * not dismiss it.
     */
    public void showLoading() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new MyProgressDialog(this, R.style.AlertDialogStyle);
        dialog.getWindow().setDimAmount(0f);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void dismissLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void displayImage(String url, ImageView img) {
        // Loads through the application context, so the request follows the application's
        // lifecycle rather than this activity's. The same default image serves as both loading
        // placeholder and error image.
        Glide.with(getApplicationContext())
                .load(url)
                .placeholder(R.mipmap.ic_defult_bg)
                .error(R.mipmap.ic_defult_bg)
                .into(img);
    }

    /**
     * Builds the signature headers from a copy of params, which is left unchanged. The three fixed
     * headers are added, overwriting any same-named params, and all entries are sorted by key with
     * String.compareTo. They are then joined as key=value with &, and &key= plus the sign key is
     * appended; the uppercased MD5 of that string becomes XH-Sign. Example: params {b=2, a=1} give
     * XH-Device-Type=android&XH-Timestamp=T&XH-Token=K&a=1&b=2&key=..., since uppercase X sorts
     * before lowercase letters. The returned map holds only the four headers.
     */
    public Map<String, String> getHeader(Map<String, String> params) {
        // Unix time in whole seconds, as a decimal string.
        String XH_TIMESTAMP = (System.currentTimeMillis() / 1000) + "";
        // Falls back to a random 32-character UUID with its hyphens removed when no token is
        // stored. The same value goes into both the signature and the header, so the two match
        // within one call.
        String XH_TOKEN = TextUtils.isEmpty((String) SPUtils.get(this, TOKEN, "")) ? UUID.randomUUID().toString().trim().replaceAll("-", "") : (String) SPUtils.get(this, TOKEN, "");
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.putAll(params);
        paramsMap.put("XH-Timestamp", XH_TIMESTAMP);
        paramsMap.put("XH-Token", XH_TOKEN);
        paramsMap.put("XH-Device-Type", "android");
        List<Map.Entry<String, String>> infoIds = new ArrayList<>(paramsMap.entrySet());
        Collections.sort(infoIds, new Comparator<Map.Entry<String, String>>() {
            @Override
            public int compare(Map.Entry<String, String> stringEntry, Map.Entry<String, String> stringEntry1) {
                return (stringEntry.getKey()).compareTo(stringEntry1.getKey());
            }
        });
        // Starts null so the first pair gets no leading &. The three fixed entries make str
        // non-null even for empty params. A null value is concatenated as the text null.
        String str = null;
        for (Map.Entry<String, String> infoId : infoIds) {
            if (str == null) {
                str = infoId.getKey() + "=" + infoId.getValue();
            } else {
                str += "&" + infoId.getKey() + "=" + infoId.getValue();
            }
        }
        String endStr = str + "&" + "key" + "=" + "YOUR_SIGN_KEY";
        String XH_SIGN = EncryptionByMD5.getMD5(endStr.getBytes()).toUpperCase();
        Map<String, String> header = new HashMap<>();
        header.put("XH-Timestamp", XH_TIMESTAMP);
        header.put("XH-Token", XH_TOKEN);
        header.put("XH-Device-Type", "android");
        header.put("XH-Sign", XH_SIGN);
        return header;
    }

    public Uri getFileUri(File file) {
        return Uri.fromFile(file);
    }

    public CropOptions getCropOptions() {
        // Equal aspect values of 800 request a square crop.
        return new CropOptions.Builder().setAspectX(800).setAspectY(800).setWithOwnCrop(false).create();
    }

    /**
     * Stored values are read through SPUtils, with an empty string when nothing is stored.
     */
    public String getToken() {
        return (String) SPUtils.get(this, TOKEN, "");
    }

    public String getUserId_2() {
        return (String) SPUtils.get(this, USERID, "");
    }

    public String getPhone() {
        return (String) SPUtils.get(this, PHONE, "");
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so no dialog window stays attached to a destroyed
        // activity.
        dismissLoading();
        super.onDestroy();
        if (OkHttpUtils.getInstance() != null) {
            // Cancels only requests that were tagged with this activity, so they stop once it is
            // gone.
            OkHttpUtils.getInstance().cancelTag(this);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only logs the trim level; no memory is released here.
        Log.d(TAG, "level: " + level);
    }
}
