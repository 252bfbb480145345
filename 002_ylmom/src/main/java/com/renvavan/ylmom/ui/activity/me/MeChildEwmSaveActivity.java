/*
 * Shows one child's photo, name and number, all taken from the "data" bundle extra, and draws a QR
 * code from the Gson form of a SiteEwmBean that holds that number. initData builds the QR bitmap
 * once and keeps it in ewmBitmap. The save button writes that same bitmap as a PNG into the public
 * Pictures folder and then asks the media scanner to index the file, so the saved image is the one
 * shown on screen.
 */
package com.renvavan.ylmom.ui.activity.me;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.site.SiteEwmBean;
import com.renvavan.ylmom.ui.activity.base.NoLodingBaseActivity;
import com.renvavan.ylmom.utils.UIUtils;
import com.renvavan.ylmom.view.GlideCircleTransform;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 孩子二维码：照片、姓名、编号和专属二维码（内容{"childrenID":孩子编号}，首页扫码后查看孩子资料），可保存到相册打印
 */
public class MeChildEwmSaveActivity extends NoLodingBaseActivity {

    @BindView(R.id.com_title_back)
    RelativeLayout comTitleBack;
    @BindView(R.id.com_title_tv)
    TextView comTitleTv;
    @BindView(R.id.yl_me_child_ewm_head)
    ImageView ylMeChildEwmHead;
    @BindView(R.id.yl_me_child_ewm_name)
    TextView ylMeChildEwmName;
    @BindView(R.id.yl_me_child_ewm_num)
    TextView ylMeChildEwmNum;
    @BindView(R.id.yl_me_child_ewm_image)
    ImageView ylMeChildEwmImage;

    /**
     * Built once in initData and read again by the save click, so initData must run before the
     * save button is used.
     */
    private Bitmap ewmBitmap;
    /**
     * Child number from the intent; it is both the QR content and part of the saved file name.
     */
    private String cnum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_child_ewm_save;
    }

    @Override
    protected void initTitle() {
        titleSetBackClickListener(comTitleBack);
        comTitleTv.setText("孩子二维码");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Precondition: the caller must put a Bundle under the key "data", because getBundleExtra
        // gives null when that key is absent.
        Bundle bundle = getIntent().getBundleExtra("data");
        cnum = bundle.getString("bCnum");
        String photoUrl = bundle.getString("photoUrl");
        String name = bundle.getString("name");
        ylMeChildEwmName.setText(name);
        ylMeChildEwmNum.setText(cnum);
        // The photo is optional: a null or empty URL leaves the layout's default image in place.
        if (!TextUtils.isEmpty(photoUrl)) {
            Glide.with(this).load(photoUrl).transform(new GlideCircleTransform(this)).into(ylMeChildEwmHead);
        }
        //二维码内容与首页扫码读取的一致
        SiteEwmBean ewmBean = new SiteEwmBean();
        ewmBean.setChildrenID(cnum);
        // The same size is passed as width and height, so the code is square; the JSON text of the
        // bean is what a scanner reads.
        ewmBitmap = createEwm(new Gson().toJson(ewmBean), UIUtils.dp2px(200));
        ylMeChildEwmImage.setImageBitmap(ewmBitmap);
    }

    /**
     * 生成二维码图片
     */
    private Bitmap createEwm(String content, int size) {
        // UTF-8 lets non-ASCII content encode correctly, and MARGIN 1 keeps a one-module quiet
        // zone instead of ZXing's wider default.
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            // The matrix is at least size by size, and the loops below read only its top-left size
            // by size cells.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Pixels are stored row by row; for example, with size 400 the cell at x 3, y
                    // 2 goes to index 2 * 400 + 3 = 803.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // When encoding fails, null is returned and the image view is left empty.
            return null;
        }
    }

    @OnClick(R.id.yl_me_child_ewm_save)
    public void onViewClicked() {
        //保存到相册
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs creates the Pictures folder if it is missing; if it still cannot be created, the
        // FileOutputStream below throws and the failure toast is shown.
        dir.mkdirs();
        // The same child number always gives the same name, so saving again overwrites the earlier
        // file.
        File file = new File(dir, "ewm_" + cnum + ".png");
        // try-with-resources closes the stream on success and on failure.
        try (FileOutputStream out = new FileOutputStream(file)) {
            ewmBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            // The scan broadcast lets gallery apps list the new file without waiting for a full
            // rescan.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            ToastUtils.showShort("保存成功");
        } catch (IOException e) {
            ToastUtils.showShort("保存失败");
        }
    }
}
