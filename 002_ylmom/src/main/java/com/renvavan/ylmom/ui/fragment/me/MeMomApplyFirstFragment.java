/*
 * Collects a mother application: name, phone, sex, job, education, ID number and five photos (a
 * portrait plus ID front and back, each also held in hand). Tapping a photo slot stores the slot
 * in cameratype, checks storage and camera permissions, and opens the Matisse picker.
 * onActivityResult decodes the pick on a worker thread, and sendHeadImage PNG-encodes it and hands
 * it to the presenter. getImageIdSuccess then writes the returned image id into the field for
 * whichever slot cameratype names at that moment. The submit button checks every field in a fixed
 * order and, once all pass, fills a shared MeApplyRxBusBean and posts it on RxBus under code 1002.
 */
package com.renvavan.ylmom.ui.fragment.me;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.bean.me.MeApplyRxBusBean;
import com.renvavan.ylmom.bean.me.MeSendHeadImageBean;
import com.renvavan.ylmom.bean.me.MeSiteApplyBean;
import com.renvavan.ylmom.contract.me.MeMomApplyPresenter;
import com.renvavan.ylmom.presenter.impl.me.MeMonAppLyPresenterImpl;
import com.renvavan.ylmom.rx.RxBus;
import com.renvavan.ylmom.ui.fragment.BaseFragment;
import com.renvavan.ylmom.utils.BitmapUtils;
import com.renvavan.ylmom.utils.LogUtil;
import com.renvavan.ylmom.utils.UIUtils;
import com.renvavan.ylmom.view.CustomProgressDialog;
import com.renvavan.ylmom.view.JobPopupDrawWindow;
import com.renvavan.ylmom.view.SelectPopManager;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/*
 * 发送妈妈申请
 * **/
public class MeMomApplyFirstFragment extends BaseFragment<MeMonAppLyPresenterImpl> implements MeMomApplyPresenter.View, EasyPermissions.PermissionCallbacks {

    /**
     * Request code given to Matisse's forResult and compared in onActivityResult; the two must
     * stay equal or picks are ignored.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    @BindView(R.id.me_mon_first_ll)
    ScrollView mMeMonFirstLl;
    @BindView(R.id.me_mon_first_photo)
    LinearLayout mMeMonFirstPhoto;
    @BindView(R.id.me_mon_first_name_et)
    EditText mMeMonFirstNameEt;
    @BindView(R.id.me_mon_first_phone_et)
    EditText mMeMonFirstPhoneEt;
    @BindView(R.id.me_mon_first_phone_sex)
    TextView mMeMonFirstPhoneSex;
    @BindView(R.id.me_mon_first_phone_job)
    TextView mMeMonFirstPhoneJob;
    @BindView(R.id.me_mon_first_xueli)
    TextView mMeMonFirstXueli;
    @BindView(R.id.me_mon_first_id_card)
    EditText mMeMonFirstIdCard;
    @BindView(R.id.me_mon_first_id_iv_just)
    RelativeLayout mMeMonFirstIdIvJust;
    @BindView(R.id.me_mon_first_id_iv_just_bg)
    ImageView mMeMonFirstIdIvJustBg;
    @BindView(R.id.me_mon_first_id_iv_just_iv)
    ImageView mMeMonFirstIdIvJustIv;
    @BindView(R.id.me_mon_first_id_iv_reverse)
    RelativeLayout mMeMonFirstIdIvReverse;
    @BindView(R.id.me_mon_first_id_iv_reverse_bg)
    ImageView mMeMonFirstIdIvReverseBg;
    @BindView(R.id.me_mon_first_id_iv_reverse_iv)
    ImageView mMeMonFirstIdIvReverseIv;
    @BindView(R.id.me_mon_first_id_iv_hand_just)
    RelativeLayout mMeMonFirstIdIvHandJust;
    @BindView(R.id.me_mon_first_id_iv_hand_just_bg)
    ImageView mMeMonFirstIdIvHandJustBg;
    @BindView(R.id.me_mon_first_id_iv_hand_just_delete)
    ImageView mMeMonFirstIdIvHandJustDelete;
    @BindView(R.id.me_mon_first_id_iv_hand_reverse)
    RelativeLayout mMeMonFirstIdIvHandReverse;
    @BindView(R.id.me_mon_first_id_iv_hand_reverse_bg)
    ImageView mMeMonFirstIdIvHandReverseBg;
    @BindView(R.id.me_mon_first_id_iv_hand_reverse_delete)
    ImageView mMeMonFirstIdIvHandReverseDelete;
    @BindView(R.id.me_mon_first_photo_bg)
    ImageView mMeMonFirstPhotoBg;
    @BindView(R.id.me_mon_first_bt)
    TextView mMeMonFirstBt;
    Unbinder unbinder;

    //拍照权限
    public static final int RC_CAMERA_AND_LOCATION = 150;
    /**
     * Values for cameratype, one per photo slot. They are only compared for equality, so they just
     * need to differ from each other and from the default 0.
     */
    public static final int TAKE_ID_JUST = 100;
    public static final int TAKE_ID_RE = 101;
    public static final int TAKE_ID_HAND_JUST = 102;
    public static final int TAKE_ID_HAND_RE = 110;
    public static final int TAKE_PHOTO_TOP = 108;
    /**
     * Snapshots of the text fields, refreshed on every submit tap in doFirstBt rather than kept in
     * sync while typing.
     */
    private String firstNameEt;
    private String firstPhoneEt;
    private String firstSex;
    private String firstJob;
    private String firstXueLi;
    private String firstIdCard;
    //手持身份证正面
    private String firstIdHandJust;
    //手持身份证反面
    private String firstIdHandRe;

    //正面
    private String firstIdJust;
    //反面
    private String firstIdRe;


    /**
     * Photo slot being filled, set in onCLick before the picker opens. It is read later on the
     * worker thread and again in getImageIdSuccess, so tapping another slot before an upload
     * answers moves that result to the new slot. A value of 0 matches no slot and nothing is
     * shown.
     */
    private int cameratype;
    /**
     * Last decoded image, written on the worker thread and drawn by getImageIdSuccess once the
     * server returns an id.
     */
    private Bitmap bitmap;
    private JobPopupDrawWindow jobPopupWindow;
    /**
     * Industry and position from the job popup, submitted separately instead of the combined text
     * shown in the job field.
     */
    private String industyStr;
    private String positoonStr;
    /**
     * Server image id of the portrait; null until an upload succeeds.
     */
    private String photoTop;
    /**
     * Created once in initView and refilled on each valid submit, so every post carries the same
     * object instance.
     */
    private MeApplyRxBusBean rxBusBean;


    @Override
    protected MeMonAppLyPresenterImpl setPresenter() {
        return new MeMonAppLyPresenterImpl();
    }

    @Override
    protected void loadData() {
        // No data is fetched here; the page is only put into state 4, the same state sendHeadImage
        // sets after starting an upload.
        setState(4);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mon_apply_first;
    }

    @Override
    protected void initView() {
        // The popup is built once and reused; doSelectJob replaces its listener each time it
        // opens.
        jobPopupWindow = new JobPopupDrawWindow(getActivity());
        rxBusBean = new MeApplyRxBusBean();
    }


    /**
     * Photo slots set cameratype and then go through the permission check. The delete icons hide
     * the preview and its icon and empty the slot's id, so doFirstBt refuses to submit until that
     * slot is uploaded again.
     */
    @OnClick({R.id.me_mon_first_photo, R.id.me_mon_first_phone_sex, R.id.me_mon_first_phone_job, R.id.me_mon_first_xueli, R.id.me_mon_first_id_iv_just, R.id.me_mon_first_id_iv_reverse, R.id.me_mon_first_id_iv_hand_just, R.id.me_mon_first_id_iv_hand_reverse, R.id.me_mon_first_id_iv_hand_just_delete, R.id.me_mon_first_id_iv_reverse_iv, R.id.me_mon_first_id_iv_just_iv, R.id.me_mon_first_id_iv_hand_reverse_delete, R.id.me_mon_first_bt})
    public void onCLick(View v) {
        switch (v.getId()) {
            case R.id.me_mon_first_photo:
                cameratype = TAKE_PHOTO_TOP;
                methodRequiresTwoPermission();
                break;
            case R.id.me_mon_first_id_iv_just:
                cameratype = TAKE_ID_JUST;
                methodRequiresTwoPermission();
                break;
            case R.id.me_mon_first_id_iv_reverse:
                cameratype = TAKE_ID_RE;
                methodRequiresTwoPermission();
                break;
            case R.id.me_mon_first_id_iv_hand_just:
                cameratype = TAKE_ID_HAND_JUST;
                methodRequiresTwoPermission();
                break;
            case R.id.me_mon_first_id_iv_hand_reverse:
                cameratype = TAKE_ID_HAND_RE;
                methodRequiresTwoPermission();
                break;
            case R.id.me_mon_first_phone_sex:
                doSelectSexXueLi("sex");
                break;
            case R.id.me_mon_first_phone_job:
                doSelectJob();
                break;
            case R.id.me_mon_first_xueli:
                doSelectSexXueLi("xueli");
                break;
            // Example: deleting the hand-held front photo sets firstIdHandJust to "", and the next
            // submit stops at the hand-held front photo message.
            case R.id.me_mon_first_id_iv_hand_just_delete:
                mMeMonFirstIdIvHandJustBg.setVisibility(View.GONE);
                mMeMonFirstIdIvHandJustDelete.setVisibility(View.GONE);
                firstIdHandJust = "";
                break;
            case R.id.me_mon_first_id_iv_reverse_iv:
                mMeMonFirstIdIvReverseBg.setVisibility(View.GONE);
                mMeMonFirstIdIvReverseIv.setVisibility(View.GONE);
                firstIdRe = "";
                break;
            case R.id.me_mon_first_id_iv_just_iv:
                mMeMonFirstIdIvJustBg.setVisibility(View.GONE);
                mMeMonFirstIdIvJustIv.setVisibility(View.GONE);
                firstIdJust = "";
                break;
            case R.id.me_mon_first_id_iv_hand_reverse_delete:
                mMeMonFirstIdIvHandReverseBg.setVisibility(View.GONE);
                mMeMonFirstIdIvHandReverseDelete.setVisibility(View.GONE);
                firstIdHandRe = "";
                break;
            case R.id.me_mon_first_bt:
                doFirstBt();
                break;
        }
    }

    /**
     * Checks fields top to bottom and toasts only the first failure, so a form missing both name
     * and phone reports only the name. Returns true only when the bean was posted.
     */
    private boolean doFirstBt() {
        boolean doSucess = false;
        firstNameEt = mMeMonFirstNameEt.getText().toString().trim();
        firstPhoneEt = mMeMonFirstPhoneEt.getText().toString().trim();
        firstSex = mMeMonFirstPhoneSex.getText().toString().trim();
        firstJob = mMeMonFirstPhoneJob.getText().toString().trim();
        firstXueLi = mMeMonFirstXueli.getText().toString().trim();
        firstIdCard = mMeMonFirstIdCard.getText().toString().trim();

        if (TextUtils.isEmpty(firstNameEt)) {
            ToastUtils.showShort("请输入真实姓名");
        } else if (TextUtils.isEmpty(firstPhoneEt) || !RegexUtils.isMobileExact(firstPhoneEt)) {
            ToastUtils.showShort("请输入正确手机号码");
        } else if (TextUtils.isEmpty(firstSex)) {
            ToastUtils.showShort("请选择性别");
        } else if (TextUtils.isEmpty(firstJob)) {
            ToastUtils.showShort("请选择职业");
        } else if (TextUtils.isEmpty(firstXueLi)) {
            ToastUtils.showShort("请选择学历");
        } else if (TextUtils.isEmpty(firstIdCard)) {
            ToastUtils.showShort("请输入身份证号");
        } else if (TextUtils.isEmpty(firstIdJust)) {
            ToastUtils.showShort("请上传身份证正面照");
        } else if (TextUtils.isEmpty(firstIdRe)) {
            ToastUtils.showShort("请上传身份证反面照");
        } else if (TextUtils.isEmpty(firstIdHandJust)) {
            ToastUtils.showShort("请上传手持身份证正面照");
        } else if (TextUtils.isEmpty(firstIdHandRe)) {
            ToastUtils.showShort("请上传手持身份证反面照");
        }  else if (TextUtils.isEmpty(photoTop)) {
            ToastUtils.showShort("请上传本人照片");
        } else {
            // Every check passed, so all the values below are non-empty, except the industry and
            // position strings, which come only from the popup.
            rxBusBean.setName(firstNameEt);
            rxBusBean.setTel(firstPhoneEt);
            rxBusBean.setSex(firstSex);
            rxBusBean.setIndustry(industyStr);
            rxBusBean.setPosition(positoonStr);
            rxBusBean.setEdb(firstXueLi);
            rxBusBean.setImgid(photoTop);
            rxBusBean.setIdcard(firstIdCard);
            rxBusBean.setIdcardFront(firstIdJust);
            rxBusBean.setIdcardReverse(firstIdRe);
            rxBusBean.setHandFront(firstIdHandJust);
            rxBusBean.setHandReverse(firstIdHandRe);
            rxBusBean.setPager(1);
            // Subscribers registered for code 1002 on the default RxBus receive this bean; this
            // fragment does not listen for it.
            RxBus.getDefault().post(1002,rxBusBean);
            doSucess = true;
        }
        return doSucess;
    }

    /**
     * The popup is shown first and the listener attached after it. A pick writes
     * "industry-position" into the job field, for example "A" and "B" give "A-B", and keeps both
     * parts for submission.
     */
    private void doSelectJob() {
        jobPopupWindow.JobPopupWindowShow();
        jobPopupWindow.setOnSelectedListener(new JobPopupDrawWindow.OnSelectedListener() {
            @Override
            public void OnSelected(String industy, String position) {
                mMeMonFirstPhoneJob.setText(industy + "-" + position);
                industyStr = industy;
                positoonStr = position;
            }
        });
    }

    /**
     * A type of "sex" offers two choices; any other string offers the five education levels. The
     * listener compares type again to choose which TextView receives the first selected item.
     */
    private void doSelectSexXueLi(String type) {
        List<String> rarray = new ArrayList<String>();
        SelectPopManager selectPopManager = new SelectPopManager(getContext());

        if (type.equals("sex")) {
            rarray.add("男");
            rarray.add("女");
        } else {
            rarray.add("小学");
            rarray.add("初中");
            rarray.add("高中/中专");
            rarray.add("大学");
            rarray.add("大学以上");
        }
        // Only a single pick is read back: the listener uses data.get(0).
        selectPopManager.initSelectOnePop(rarray, null);
        selectPopManager.setOnSelectedListener(new SelectPopManager.OnSelectedListener() {
            @Override
            public void OnSelected(List<String> data) {
                if (type.equals("sex")) {
                    mMeMonFirstPhoneSex.setText(data.get(0));
                } else {
                    mMeMonFirstXueli.setText(data.get(0));
                }
            }
        });
    }

    /**
     * EasyPermissions calls this method again by itself once every permission asked for under
     * RC_CAMERA_AND_LOCATION is granted, so the picker opens without a second tap. The annotation
     * code and the request code below must therefore match, and the method must take no arguments.
     */
    @AfterPermissionGranted(RC_CAMERA_AND_LOCATION)
    private void methodRequiresTwoPermission() {
        // All three permissions must be held; if one is missing, all three are requested again.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            // Already have permission, do the thing
            LogUtil.i("+++goToMainActivity++++methodRequiresTwoPermission:");

            doPhotoSelectCamear();

        } else {
            // Do not have permissions, request them now
            LogUtil.i("+++++++requestPermissions:");
            EasyPermissions.requestPermissions(this, "app需要这些权限，否则不可使用",
                    RC_CAMERA_AND_LOCATION, perms);
        }
    }

    private void doPhotoSelectCamear() {
        // Lets the user pick one JPEG, PNG or BMP image, or take one with the camera.
        // maxSelectable(1) is why the result handler reads only index 0. For camera shots, the
        // capture strategy passes "com.renvavan" as the FileProvider authority, so it has to match the
        // provider declared for the app.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP), false)
                .theme(R.style.Matisse_Dracula)
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.renvavan"))
                .maxSelectable(1)
                .gridExpectedSize(UIUtils.dp2px(120))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Some permissions have been granted
    }

    /**
     * Nothing happens on denial, so the tap ends without opening the picker.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Some permissions have been denied
    }

    /**
     * Only results for REQUEST_CODE_CHOOSE with RESULT_OK are handled; cancelled picks and other
     * request codes fall through to super and do nothing more.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            LogUtil.i("Matisse+++data+++++" + data);
            // This dialog is closed by getImageIdSuccess, getImageIdFail, or sendHeadImage when no
            // bitmap is decoded.
            CustomProgressDialog.showDialog(getActivity());
            // Decoding and encoding run off the main thread. Any view work or presenter call that
            // follows is posted back through runOnUiThread in sendHeadImage.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Requires an intent and a non-empty first path. obtainPathResult is read
                    // again for each use rather than stored.
                    if (data != null && !TextUtils.isEmpty(Matisse.obtainPathResult(data).get(0))) {
                        LogUtil.i(" Matisse.obtainPathResult(data)+++" + Matisse.obtainPathResult(data));
                        // The slot constants all differ, so at most one of these branches runs.
                        // Each one keeps the returned bitmap in the field so getImageIdSuccess can
                        // draw it.
                        if (cameratype == TAKE_PHOTO_TOP) {
                            bitmap = BitmapUtils.imageViewSetThreadPic(mMeMonFirstPhotoBg, Matisse.obtainPathResult(data).get(0));
                            sendHeadImage(bitmap);
                        }
                        if (cameratype == TAKE_ID_JUST) {
                            bitmap = BitmapUtils.imageViewSetThreadPic(mMeMonFirstIdIvJustBg, Matisse.obtainPathResult(data).get(0));
                            sendHeadImage(bitmap);
                        }
                        if (cameratype == TAKE_ID_RE) {
                            bitmap = BitmapUtils.imageViewSetThreadPic(mMeMonFirstIdIvReverseBg, Matisse.obtainPathResult(data).get(0));
                            sendHeadImage(bitmap);
                        }
                        if (cameratype == TAKE_ID_HAND_JUST) {
                            bitmap = BitmapUtils.imageViewSetThreadPic(mMeMonFirstIdIvHandJustBg, Matisse.obtainPathResult(data).get(0));
                            sendHeadImage(bitmap);
                        }
                        if (cameratype == TAKE_ID_HAND_RE) {
                            bitmap = BitmapUtils.imageViewSetThreadPic(mMeMonFirstIdIvHandReverseBg, Matisse.obtainPathResult(data).get(0));
                            sendHeadImage(bitmap);
                        }
                    } else {
                        // Reached when the picker returned no intent or an empty path.
                        ToastUtils.showShort("图片有误，请重新选择");
                    }
                }
            }).start();
        }
    }

    /**
     * Runs on the worker thread. If the fragment is detached, getActivity() returns null, and it
     * stops before encoding or touching views.
     */
    private void sendHeadImage(Bitmap imgUriCrop) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // PNG is lossless, so the quality argument of 100 does not change the output. The bytes
        // are sent as an image/png multipart part named "interactionFile".
        if (imgUriCrop != null) {
            Bitmap b = imgUriCrop;
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            b.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), byteArray);
            final MultipartBody.Part file = MultipartBody.Part.createFormData("interactionFile", "test.png", requestFile);
            // The presenter call and setState are posted to the UI thread because this method is
            // running on the worker thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mPresenter.getImageId(file);
                    setState(4);
                }
            });
        } else {
            // No bitmap was decoded, so no upload will call back to close the progress dialog; it
            // is closed here.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomProgressDialog.dismissDialog();
                }
            });
        }
    }


    /**
     * Part of the presenter's View contract; this fragment makes no call that leads here.
     */
    @Override
    public void loadingSuccessForData(CommonBean mData) {

    }

    /**
     * Closes the progress dialog, then, only if a bitmap was decoded, stores the returned image id
     * in the field for the slot cameratype names. The portrait is drawn through
     * centerSquareScaleBitmap with 600. Each ID slot shows the full bitmap and reveals its preview
     * and delete icon, which undoes what the delete branches in onCLick hid.
     */
    @Override
    public void getImageIdSuccess(MeSendHeadImageBean.DataBean data) {

        CustomProgressDialog.dismissDialog();

        if (bitmap != null) {
            LogUtil.i("imgurl++++++++" + data.getImgurl());
            if (cameratype == TAKE_PHOTO_TOP) {
                photoTop = data.getImgid();
                mMeMonFirstPhotoBg.setBackground(new BitmapDrawable(BitmapUtils.centerSquareScaleBitmap(bitmap, 600)));
            }
            if (cameratype == TAKE_ID_JUST) {
                firstIdJust = data.getImgid();
                mMeMonFirstIdIvJustBg.setVisibility(View.VISIBLE);
                mMeMonFirstIdIvJustIv.setVisibility(View.VISIBLE);
                mMeMonFirstIdIvJustBg.setBackground(new BitmapDrawable(bitmap));
            }
            if (cameratype == TAKE_ID_RE) {
                firstIdRe = data.getImgid();
                mMeMonFirstIdIvReverseBg.setVisibility(View.VISIBLE);
                mMeMonFirstIdIvReverseIv.setVisibility(View.VISIBLE);
                mMeMonFirstIdIvReverseBg.setBackground(new BitmapDrawable(bitmap));
            }
            if (cameratype == TAKE_ID_HAND_JUST) {
                firstIdHandJust = data.getImgid();
                mMeMonFirstIdIvHandJustBg.setVisibility(View.VISIBLE);
                mMeMonFirstIdIvHandJustDelete.setVisibility(View.VISIBLE);
                mMeMonFirstIdIvHandJustBg.setBackground(new BitmapDrawable(bitmap));
            }
            if (cameratype == TAKE_ID_HAND_RE) {
                firstIdHandRe = data.getImgid();
                mMeMonFirstIdIvHandReverseBg.setVisibility(View.VISIBLE);
                mMeMonFirstIdIvHandReverseDelete.setVisibility(View.VISIBLE);
                mMeMonFirstIdIvHandReverseBg.setBackground(new BitmapDrawable(bitmap));
            }
        }
    }

    /**
     * Only the dialog is closed. The slot's id keeps its previous value, so an earlier successful
     * upload for that slot still counts at submit.
     */
    @Override
    public void getImageIdFail(String msg) {
        CustomProgressDialog.dismissDialog();

    }

    /**
     * Part of the View contract; this fragment does not start the request that would lead here.
     */
    @Override
    public void doCarApplySuccess() {

    }

    /**
     * Part of the View contract; no site list is requested or shown on this page.
     */
    @Override
    public void getSiteListSuccess(List<MeSiteApplyBean.DataBean> data) {

    }
}
