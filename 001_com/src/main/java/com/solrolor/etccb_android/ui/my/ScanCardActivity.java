/*
 * Shows a user's card screen: onCreate reads a title, name, avatar URL and phone number from the
 * launching intent, fills the toolbar, name and phone views, and loads the avatar as a circle. It
 * also encodes the phone number plus a fixed suffix into a QR code bitmap that is shown in
 * iv_scanImg. The view fields are used right after setContentView, so they must be bound by then.
 * createQRCode is static and does not depend on the activity.
 */
package com.solrolor.etccb_android.ui.my;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.solrolor.etccb_android.BaseActivity;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.utils.GlideCircleTransform;

import java.util.Hashtable;

public class ScanCardActivity extends BaseActivity {
    @BindView(R.id.iv_scanImg)
    ImageView iv_scanImg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    //获取传递过来的参数

    private String title, userName, headImgUrl, phone;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.tel)
    TextView tel;


    /**
     * Holds the rendered QR code so the bitmap stays reachable for as long as the activity does.
     */
    private Bitmap qrBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_card);
        title = getIntent().getStringExtra("title");
        userName = getIntent().getStringExtra("name");
        headImgUrl = getIntent().getStringExtra("headimg");
        phone = getIntent().getStringExtra("phone");
        // If the "phone" extra is missing, string concatenation yields "null@jgcxapp", so the
        // message is never empty and the empty-message check in createQRCode does not trigger
        // here. "H" asks for the highest error correction and "2" for a two-module quiet zone.
        qrBitmap = createQRCode(phone+"@jgcxapp", 500, 500, "UTF-8", "H", "2", Color.BLACK, Color.WHITE);
        iv_scanImg.setImageBitmap(qrBitmap);
        initToolBar(toolbar, true, title);
        name.setText(userName);
        tel.setText(phone);
        // The default head image is used both while loading and when loading fails, so the avatar
        // view is never left empty.
        Glide.with(this).load(headImgUrl).placeholder(R.mipmap.ic_defult_head).error(R.mipmap.ic_defult_head).transform(new GlideCircleTransform(this)).into(img);
    }
    /**
     * 创建二维码
     *
     * @param message         二维码中包含的文本信息
     * @param witchRes        二维码的宽度
     * @param height          二维码的高度
     * @param character       字符编码
     * @param errorCodeLevel  容错等级
     * @param margin          边空大小
     * @param foregroundColor 二维码的前景色
     * @param backgroundColor 二维码的背景色
     */
    public static Bitmap createQRCode(String message, int witchRes, int height, String character,
                                      String errorCodeLevel, String margin,
                                      int foregroundColor, int backgroundColor) {
        //内容为空，直接返回
        if (TextUtils.isEmpty(message)) {
            // Callers get null instead of a bitmap, so setImageBitmap would just show no image.
            return null;
        }
        //宽高为负数时，直接返回
        if (witchRes < 0 || height < 0) {
            return null;
        }
        // Only the hints with non-empty arguments are set, so any left out use the encoder's
        // defaults.
        try {
            //二维码的属性设置
            Hashtable<EncodeHintType, String> hst = new Hashtable();
            //设置字符编码
            if (!TextUtils.isEmpty(character)) {
                hst.put(EncodeHintType.CHARACTER_SET, character);
            }
            //设置容错等级，容错率 L < M < Q < H
            if (!TextUtils.isEmpty(errorCodeLevel)) {
                hst.put(EncodeHintType.ERROR_CORRECTION, errorCodeLevel);
            }
            //设置边空大小
            if (!TextUtils.isEmpty(margin)) {
                hst.put(EncodeHintType.MARGIN, margin);
            }
            //生成二维码矩阵信息
            BitMatrix matrix = new QRCodeWriter().encode(message, BarcodeFormat.QR_CODE, witchRes, height, hst);
            //定义数组长度为矩阵高度*矩阵宽度，用于记录矩阵中像素信息
            int[] qrPixel = new int[witchRes * height];
            // Only the requested witchRes by height area of the matrix is copied, row by row. For
            // example, with 500 by 500, pixel x=3, y=2 goes to index 2*500+3 = 1003 of a
            // 250000-entry array.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < witchRes; x++) {
                    if (matrix.get(x, y)) {
                        //记录黑块信息
                        qrPixel[y * witchRes + x] = foregroundColor;
                    } else {
                        qrPixel[y * witchRes + x] = backgroundColor;
                    }
                }
            }
            //生成二维码图片的格式，使用ARGB_8888
            Bitmap bitmap = Bitmap.createBitmap(witchRes, height, Bitmap.Config.ARGB_8888);
            // A stride of witchRes matches the row-major layout filled above.
            bitmap.setPixels(qrPixel, 0, witchRes, 0, 0, witchRes, height);
            return bitmap;
        } catch (WriterException e) {
            // An encoding failure is only logged, and the method returns null just as it does for
            // invalid input.
            e.printStackTrace();
            return null;
        }
    }
}
