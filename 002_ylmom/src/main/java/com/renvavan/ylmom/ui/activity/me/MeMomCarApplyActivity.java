/*
 * Runs a vehicle application form that collects three text fields and four document photos, then
 * submits them as one request through the presenter. Tapping a photo slot records which slot is
 * active in cameratype and opens the Matisse picker. The chosen file is decoded on a worker thread
 * into the shared bitmap field, compressed in sendHeadImage and uploaded on the UI thread.
 * getImageIdSuccess stores the returned image id in that slot's field and shows the preview.
 * Submission checks that every field and id is non-empty, sends them as a map, and closes the
 * screen once doCarApplySuccess is called.
 */
package com.renvavan.ylmom.ui.activity.me;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.bean.me.MeSendHeadImageBean;
import com.renvavan.ylmom.bean.me.MeSiteApplyBean;
import com.renvavan.ylmom.contract.me.MeMomApplyPresenter;
import com.renvavan.ylmom.presenter.impl.me.MeMonAppLyPresenterImpl;
import com.renvavan.ylmom.ui.activity.base.LoadingBaseActivity;
import com.renvavan.ylmom.utils.BitmapUtils;
import com.renvavan.ylmom.utils.UIUtils;
import com.renvavan.ylmom.view.CustomProgressDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * description: 宝妈车辆申请
 */
public class MeMomCarApplyActivity extends LoadingBaseActivity<MeMonAppLyPresenterImpl> implements MeMomApplyPresenter.View {
    @BindView(R.id.com_title_back)
    RelativeLayout comTitleBack;
    @BindView(R.id.com_title_tv)
    TextView comTitleTv;
    @BindView(R.id.com_title_setting_tv)
    TextView comTitleSettingTv;
    @BindView(R.id.com_title_setting_iv)
    ImageView comTitleSettingIv;
    @BindView(R.id.me_mon_three_ll)
    ScrollView mMeMonThreeLl;
    @BindView(R.id.me_mon_three_car_num)
    EditText mMeMonThreeCarNum;
    @BindView(R.id.me_mon_three_car_color)
    EditText mMeMonThreeCarColor;
    @BindView(R.id.me_mon_three_car_paizhao)
    EditText mMeMonThreeCarPaizhao;
    /**
     * Each of these four containers starts a photo pick for its own slot; the matching _bg image
     * below shows the preview and the _delete icon below clears it.
     */
    @BindView(R.id.me_mon_three_drive_just)
    RelativeLayout mMeMonThreeDriveJust;
    @BindView(R.id.me_mon_three_drive_reverse_ll)
    RelativeLayout mMeMonThreeDriveReverseLl;
    @BindView(R.id.me_mon_three_travel_just_ll)
    RelativeLayout mMeMonThreeTravelJustLl;
    @BindView(R.id.me_mon_three_travel_reverse_ll)
    RelativeLayout mMeMonThreeTravelReverseLl;
    @BindView(R.id.me_mon_three_bt)
    TextView mMeMonThreeBt;
    @BindView(R.id.me_mon_three_drive_just_bg)
    ImageView mMeMonThreeDriveJustBg;
    @BindView(R.id.me_mon_three_drive_reverse_bg)
    ImageView mMeMonThreeDriveReverseBg;
    @BindView(R.id.me_mon_three_travel_just_bg)
    ImageView mMeMonThreeTravelJustBg;
    @BindView(R.id.me_mon_three_travel_reverse_bg)
    ImageView mMeMonThreeTravelReverseBg;
    /**
     * These delete icons are made visible only in getImageIdSuccess, after an upload returns an
     * id, and hidden again when clicked.
     */
    @BindView(R.id.me_mon_three_drive_just_delete)
    ImageView mMeMonThreeDriveJustDelete;
    @BindView(R.id.me_mon_three_drive_reverse_delete)
    ImageView mMeMonThreeDriveReverseDelete;
    @BindView(R.id.me_mon_three_travel_just_delete)
    ImageView mMeMonThreeTravelJustDelete;
    @BindView(R.id.me_mon_three_travel_reverse_delete)
    ImageView mMeMonThreeTravelReverseDelete;

    /**
     * The four distinct tags are kept in cameratype to name the active photo slot; Matisse itself
     * receives REQUEST_CODE_CHOOSE, not these values.
     */
    public static final int TAKE_CAR_JUST = 0x00000068; //驾驶证正
    public static final int TAKE_CAR_RE = 0x00000069;//驾驶证副
    public static final int TAKE_TRAVEL_JUST = 0x0000006a; //行驶证正
    public static final int TAKE_TRAVEL_RE = 0x0000006b; //行驶证副
    Unbinder unbinder;
    /**
     * Trimmed text copied from the three EditTexts by doThreeBt just before validation.
     */
    private String threeCarNum;
    private String threeCarColor;
    private String threeCarPaozhao;
    /**
     * Server image ids for the four slots: null until an upload succeeds and "" after a delete;
     * TextUtils.isEmpty treats both as missing.
     */
    private String thirdCarJust;
    private String thirdCarRe;
    private String thirdTravelJust;
    private String thirdTravelRe;

    @Override
    protected MeMonAppLyPresenterImpl setPresenter() {
        return new MeMonAppLyPresenterImpl();
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    protected void initTitle() {
        titleSetBackClickListener(comTitleBack);
        comTitleTv.setText("车辆申请");
    }

    @Override
    protected void loadData() {
        // sendHeadImage passes the same argument to setState after each upload request is queued.
        setState(4);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_car_apply;
    }


    @OnClick({R.id.me_mon_three_travel_reverse_delete, R.id.me_mon_three_drive_just_delete,
            R.id.me_mon_three_drive_reverse_ll, R.id.me_mon_three_travel_reverse_ll,
            R.id.me_mon_three_travel_just_ll, R.id.me_mon_three_drive_just,
            R.id.me_mon_three_bt, R.id.me_mon_three_drive_reverse_delete,
            R.id.me_mon_three_travel_just_delete})
    public void onClick(View view) {
        // The delete cases hide the preview and its icon and clear the id, while the container
        // cases set cameratype and open the picker.
        switch (view.getId()) {
            case R.id.me_mon_three_travel_reverse_delete:
                mMeMonThreeTravelReverseDelete.setVisibility(View.GONE);
                mMeMonThreeTravelReverseBg.setVisibility(View.GONE);
                // Clearing the id to "" makes doThreeBt reject submission until this slot is
                // uploaded again.
                thirdTravelRe = "";
                break;
            case R.id.me_mon_three_drive_just_delete:
                mMeMonThreeDriveJustDelete.setVisibility(View.GONE);
                mMeMonThreeDriveJustBg.setVisibility(View.GONE);
                thirdCarJust = "";
                break;
            // cameratype must be set before doSelectPhoto, because the picker result carries no
            // slot information; onActivityResult and getImageIdSuccess both read it to pick the
            // slot.
            case R.id.me_mon_three_drive_reverse_ll:
                cameratype = TAKE_CAR_RE;
                doSelectPhoto();
                break;
            case R.id.me_mon_three_travel_reverse_ll:
                cameratype = TAKE_TRAVEL_RE;
                doSelectPhoto();
                break;
            case R.id.me_mon_three_travel_just_ll:
                cameratype = TAKE_TRAVEL_JUST;
                doSelectPhoto();
                break;
            case R.id.me_mon_three_drive_just:
                cameratype = TAKE_CAR_JUST;
                doSelectPhoto();
                break;
            case R.id.me_mon_three_bt:
                doThreeBt();
                break;
            case R.id.me_mon_three_drive_reverse_delete:
                mMeMonThreeDriveReverseDelete.setVisibility(View.GONE);
                mMeMonThreeDriveReverseBg.setVisibility(View.GONE);
                thirdCarRe = "";
                break;
            case R.id.me_mon_three_travel_just_delete:
                mMeMonThreeTravelJustDelete.setVisibility(View.GONE);
                mMeMonThreeTravelJustBg.setVisibility(View.GONE);
                thirdTravelJust = "";
                break;
        }
    }


    /**
     * @desc : 车辆申请
     */
    private void doThreeBt() {
        // Trimming makes whitespace-only input count as empty, so "  " becomes "" and fails the
        // check below.
        threeCarNum = mMeMonThreeCarNum.getText().toString().trim();
        threeCarColor = mMeMonThreeCarColor.getText().toString().trim();
        threeCarPaozhao = mMeMonThreeCarPaizhao.getText().toString().trim();
        // The checks run in field order and the first failure returns after its toast, so the user
        // sees one message at a time and no request is sent.
        if (TextUtils.isEmpty(threeCarNum)) {
            ToastUtils.showShort("请输入车辆型号");
            return;
        }
        if (TextUtils.isEmpty(threeCarColor)) {
            ToastUtils.showShort("请输入车辆颜色");
            return;
        }
        if (TextUtils.isEmpty(threeCarPaozhao)) {
            ToastUtils.showShort("请输入车牌照");
            return;
        }
        if (TextUtils.isEmpty(thirdCarJust)) {
            ToastUtils.showShort("请上传驾驶证正页");
            return;
        }
        if (TextUtils.isEmpty(thirdCarRe)) {
            ToastUtils.showShort("请上传驾驶证副页");
            return;
        }
        if (TextUtils.isEmpty(thirdTravelJust)) {
            ToastUtils.showShort("请上传行驶证正页");
            return;
        }
        if (TextUtils.isEmpty(thirdTravelRe)) {
            ToastUtils.showShort("请上传行驶证副页");
            return;
        }
        // Reached only when all three text fields and all four image ids are non-empty.
        doCarApply();
    }

    private void doCarApply() {
        // The four image fields hold server ids from getImageIdSuccess, not file paths; userid is
        // not checked in doThreeBt.
        Map<String, String> map = new HashMap<>();
        map.put("userid", userid);
        map.put("name", threeCarNum);
        map.put("color", threeCarColor);
        map.put("vnum", threeCarPaozhao);

        map.put("driverlic", thirdCarJust);
        map.put("driverlicDep", thirdCarRe);
        map.put("vehiclelic", thirdTravelJust);
        map.put("vehiclelicDep", thirdTravelRe);
        // doCarApplySuccess is the callback for this request.
        mPresenter.doCarApply(map);
    }


    @Override
    public void loadingSuccessForData(CommonBean mData) {

    }

    @Override
    public void getImageIdSuccess(MeSendHeadImageBean.DataBean data) {
        // The dialog opened in onActivityResult is dismissed first, so it closes even when bitmap
        // is null and nothing else runs.
        CustomProgressDialog.dismissDialog();
        // The id is matched to a slot by cameratype as it stands when the response arrives, and
        // the preview is taken from the bitmap field, which holds the most recently decoded image.
        if (bitmap != null) {
            if (cameratype == TAKE_CAR_JUST) {
                thirdCarJust = data.getImgid();
                mMeMonThreeDriveJustDelete.setVisibility(View.VISIBLE);
                mMeMonThreeDriveJustBg.setVisibility(View.VISIBLE);
                // The same decoded bitmap is reused as the preview, so no second decode is needed.
                mMeMonThreeDriveJustBg.setBackground(new BitmapDrawable(bitmap));
            }
            if (cameratype == TAKE_CAR_RE) {
                thirdCarRe = data.getImgid();
                mMeMonThreeDriveReverseDelete.setVisibility(View.VISIBLE);
                mMeMonThreeDriveReverseBg.setVisibility(View.VISIBLE);
                mMeMonThreeDriveReverseBg.setBackground(new BitmapDrawable(bitmap));
            }
            if (cameratype == TAKE_TRAVEL_JUST) {
                thirdTravelJust = data.getImgid();
                mMeMonThreeTravelJustDelete.setVisibility(View.VISIBLE);
                mMeMonThreeTravelJustBg.setVisibility(View.VISIBLE);
                mMeMonThreeTravelJustBg.setBackground(new BitmapDrawable(bitmap));
            }
            if (cameratype == TAKE_TRAVEL_RE) {
                thirdTravelRe = data.getImgid();
                mMeMonThreeTravelReverseDelete.setVisibility(View.VISIBLE);
                mMeMonThreeTravelReverseBg.setVisibility(View.VISIBLE);
                mMeMonThreeTravelReverseBg.setBackground(new BitmapDrawable(bitmap));
            }
        }
    }

    @Override
    public void getImageIdFail(String msg) {
        // Only the dialog is closed; the slot keeps whatever id it held before, so a failed
        // re-upload leaves an earlier image in place.
        CustomProgressDialog.dismissDialog();
    }

    @Override
    public void doCarApplySuccess() {
        // Finishing here ends the flow, so the form is not kept for another submission.
        ToastUtils.showShort("审核已提交，我们会尽快处理");
        finish();
    }

    @Override
    public void getSiteListSuccess(List<MeSiteApplyBean.DataBean> dataBeans) {

    }

    /**
     * Written by the click handler and read later on the worker thread and in getImageIdSuccess;
     * it stays set until another slot is tapped.
     */
    private int cameratype;//区分拍照操作

    /**
     * onActivityResult matches this code and ignores any other request beyond the super call.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;

    /**
     * @desc : 选择图片
     */
    private void doSelectPhoto() {
        // The picker accepts JPEG, PNG or BMP, allows one image and camera capture, and locks to
        // portrait; the result comes back to onActivityResult with REQUEST_CODE_CHOOSE.
        Matisse.from(MeMomCarApplyActivity.this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP), false)
                .theme(R.style.Matisse_Dracula)
                .countable(true)
                .capture(true)
                .captureStrategy(
                        new CaptureStrategy(true, "com.renvavan"))
                .maxSelectable(1)
                .gridExpectedSize(
                        UIUtils.dp2px(120))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    /**
     * Filled on the worker thread in onActivityResult and read on the UI thread in
     * getImageIdSuccess to build the slot preview.
     */
    private Bitmap bitmap;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled picker (resultCode not RESULT_OK) does nothing, leaving the slot and its id
        // unchanged.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // Only the first path is read because maxSelectable is 1; an empty path shows the
            // error toast without opening the dialog.
            if (intent != null && !TextUtils.isEmpty(Matisse.obtainPathResult(intent).get(0))) {
                CustomProgressDialog.showDialog(MeMomCarApplyActivity.this);
                // Decoding and compression run off the UI thread. The progress dialog shown just
                // above is closed by getImageIdSuccess, getImageIdFail, or sendHeadImage when no
                // bitmap is decoded.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The tags are distinct, so exactly one branch runs when cameratype holds
                        // one of them; each passes its own preview ImageView along with the path.
                        if (cameratype == TAKE_CAR_JUST) {
                            bitmap = BitmapUtils.imageViewSetThreadPic(mMeMonThreeDriveJustBg, Matisse.obtainPathResult(intent).get(0));
                            sendHeadImage(bitmap);
                        }
                        if (cameratype == TAKE_CAR_RE) {
                            bitmap = BitmapUtils.imageViewSetThreadPic(mMeMonThreeDriveReverseBg, Matisse.obtainPathResult(intent).get(0));
                            sendHeadImage(bitmap);
                        }
                        if (cameratype == TAKE_TRAVEL_JUST) {
                            bitmap = BitmapUtils.imageViewSetThreadPic(mMeMonThreeTravelJustBg, Matisse.obtainPathResult(intent).get(0));
                            sendHeadImage(bitmap);
                        }
                        if (cameratype == TAKE_TRAVEL_RE) {
                            bitmap = BitmapUtils.imageViewSetThreadPic(mMeMonThreeTravelReverseBg, Matisse.obtainPathResult(intent).get(0));
                            sendHeadImage(bitmap);
                        }
                    }
                }).start();
            } else {
                ToastUtils.showShort("图片有误，请重新选择");
            }

        }
    }

    /**
     * Runs on the worker thread; a null bitmap means decoding failed, so the dialog is closed and
     * a toast shown on the UI thread instead of uploading.
     */
    private void sendHeadImage(Bitmap imgUriCrop) {
        if (imgUriCrop == null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomProgressDialog.dismissDialog();
                    ToastUtils.showShort("图片有误，请重新选择");
                }
            });
            return;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        imgUriCrop.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] Byte = baos.toByteArray();
        RequestBody requestBody_img = RequestBody
                .create(MediaType.parse("image/png"), Byte);
        // The server receives the file under the form field interactionFile with a fixed file
        // name, whichever slot it is for.
        final MultipartBody.Part file = MultipartBody.Part.createFormData("interactionFile",
                "test.png", requestBody_img);
        // The presenter call and state change are posted to the UI thread, since this method runs
        // on the worker thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPresenter.getImageId(file);
                setState(4);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Only the base class teardown runs here.
        super.onDestroy();
    }
}
