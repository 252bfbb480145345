/*
 * Runs the last step of a multi-step application form: it collects vehicle model, colour and plate
 * text plus four photo uploads, then submits the earlier steps' data and, when the vehicle part is
 * filled in, a second vehicle request. Earlier-step data arrives through an RxBus event tagged
 * 1003 and is kept in thirdBusBean. Each photo tile records the slot it targets in cameratype,
 * checks permissions, opens a single-image picker, decodes the pick on a worker thread and uploads
 * it; the returned image id is stored in whichever slot cameratype names at that moment.
 * Submission runs doMonApply, then doCarApply from its success callback, and finishes the activity
 * once the last request succeeds.
 */
package com.renvavan.ylmom.ui.fragment.me;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Implements the presenter's View contract, so the callbacks further down receive the results of
 * the presenter calls made here and drive the dialog, the stored image ids and the closing of the
 * screen.
 */
public class MeMomApplyThirdFragment extends BaseFragment<MeMonAppLyPresenterImpl> implements MeMomApplyPresenter.View {


    public static final int RC_CAMERA_AND_LOCATION = 150;
    /**
     * Request code for the picker; onActivityResult returns at once for results carrying any other
     * code.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    Unbinder unbinder;

    @BindView(R.id.me_mon_three_car_num)
    EditText mMeMonThreeCarNum;
    @BindView(R.id.me_mon_three_car_color)
    EditText mMeMonThreeCarColor;
    @BindView(R.id.me_mon_three_car_paizhao)
    EditText mMeMonThreeCarPaizhao;
    @BindView(R.id.me_mon_three_drive_just)
    RelativeLayout mMeMonThreeDriveJust;
    @BindView(R.id.me_mon_three_drive_just_bg)
    ImageView mMeMonThreeDriveJustBg;
    @BindView(R.id.me_mon_three_drive_just_delete)
    ImageView mMeMonThreeDriveJustDelete;
    @BindView(R.id.me_mon_three_drive_reverse_ll)
    RelativeLayout mMeMonThreeDriveReverseLl;
    @BindView(R.id.me_mon_three_drive_reverse_bg)
    ImageView mMeMonThreeDriveReverseBg;
    @BindView(R.id.me_mon_three_drive_reverse_delete)
    ImageView mMeMonThreeDriveReverseDelete;
    @BindView(R.id.me_mon_three_travel_just_ll)
    RelativeLayout mMeMonThreeTravelJustLl;
    @BindView(R.id.me_mon_three_travel_just_bg)
    ImageView mMeMonThreeTravelJustBg;
    @BindView(R.id.me_mon_three_travel_just_delete)
    ImageView mMeMonThreeTravelJustDelete;
    @BindView(R.id.me_mon_three_travel_reverse_ll)
    RelativeLayout mMeMonThreeTravelReverseLl;
    @BindView(R.id.me_mon_three_travel_reverse_bg)
    ImageView mMeMonThreeTravelReverseBg;
    @BindView(R.id.me_mon_three_travel_reverse_delete)
    ImageView mMeMonThreeTravelReverseDelete;
    @BindView(R.id.me_mon_three_bt)
    TextView mMeMonThreeBt;
    @BindView(R.id.me_mon_three_ll)
    ScrollView mMeMonThreeLl;
    private String threeCarNum;
    private String threeCarColor;
    private String threeCarPaozhao;
    /**
     * Server image ids for the four photos: null before any upload, set by getImageIdSuccess, and
     * reset to an empty string by the delete buttons; TextUtils.isEmpty treats null and empty
     * alike as missing.
     */
    private String thirdCarJust;
    private String thirdCarRe;
    private String thirdTravelJust;
    private String thirdTravelRe;
    /**
     * Earlier-step form data delivered over RxBus; doMonApply reads it field by field, so it has
     * to have arrived before submit.
     */
    private MeApplyRxBusBean thirdBusBean;
    /**
     * Slot of the current pick, set on a tile tap and read again on the worker thread and in
     * getImageIdSuccess, so it has to stay unchanged from the tap until the upload answer arrives.
     */
    private int cameratype;
    /**
     * Slot tags compared against cameratype; this code only relies on the four values being
     * distinct.
     */
    public static final int TAKE_CAR_JUST = 0x68;
    public static final int TAKE_CAR_RE = 0x69;
    public static final int TAKE_TRAVEL_JUST = 0x6A;
    public static final int TAKE_TRAVEL_RE = 0x6B;
    /**
     * Last decoded photo, written on the worker thread and used as the tile background once its
     * upload succeeds.
     */
    private Bitmap bitmap;
    /**
     * Holds the RxBus subscription so onDetach can cancel it.
     */
    private CompositeSubscription searshSubscription;


    @Override
    protected MeMonAppLyPresenterImpl setPresenter() {
        return new MeMonAppLyPresenterImpl();
    }

    @Override
    protected void loadData() {
        setState(4);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_mon_apply_third;
    }

    @Override
    protected void initView() {
        // The null check keeps repeated initView calls on the same instance from registering a
        // second RxBus listener.
        if (searshSubscription == null) {
            Subscription mSubscription = RxBus.getDefault().toObservable(1003, MeApplyRxBusBean.class)
                    .subscribe(new Action1<MeApplyRxBusBean>() {
                        @Override
                        public void call(MeApplyRxBusBean rxBusBean) {
                            // Only the latest event is kept; each new event replaces the previous
                            // data.
                            thirdBusBean = rxBusBean;

                        }
                    });

            if (searshSubscription == null) {
                searshSubscription = new CompositeSubscription();
            }
            searshSubscription.add(mSubscription);
        }
    }

    /**
     * Tile taps set cameratype before the permission check, because the picker result later reads
     * it; delete taps hide the preview and its delete icon and clear the id, so validation sees
     * that slot as empty again.
     */
    @OnClick({R.id.me_mon_three_bt, R.id.me_mon_three_drive_just, R.id.me_mon_three_drive_just_delete,
            R.id.me_mon_three_drive_reverse_ll, R.id.me_mon_three_drive_reverse_delete,
            R.id.me_mon_three_travel_just_ll, R.id.me_mon_three_travel_just_delete,
            R.id.me_mon_three_travel_reverse_ll, R.id.me_mon_three_travel_reverse_delete
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.me_mon_three_bt:
                doThreeBt();

                break;
            case R.id.me_mon_three_drive_just:
                cameratype = TAKE_CAR_JUST;
                methodRequiresTwoPermission();
                break;
            case R.id.me_mon_three_drive_just_delete:
                mMeMonThreeDriveJustDelete.setVisibility(View.GONE);
                mMeMonThreeDriveJustBg.setVisibility(View.GONE);
                thirdCarJust = "";
                break;
            case R.id.me_mon_three_drive_reverse_delete:
                mMeMonThreeDriveReverseDelete.setVisibility(View.GONE);
                mMeMonThreeDriveReverseBg.setVisibility(View.GONE);
                thirdCarRe = "";
                break;
            case R.id.me_mon_three_drive_reverse_ll:
                cameratype = TAKE_CAR_RE;
                methodRequiresTwoPermission();

                break;
            case R.id.me_mon_three_travel_just_delete:
                mMeMonThreeTravelJustDelete.setVisibility(View.GONE);
                mMeMonThreeTravelJustBg.setVisibility(View.GONE);
                thirdTravelJust = "";

                break;
            case R.id.me_mon_three_travel_just_ll:
                cameratype = TAKE_TRAVEL_JUST;
                methodRequiresTwoPermission();
                break;
            case R.id.me_mon_three_travel_reverse_delete:
                mMeMonThreeTravelReverseDelete.setVisibility(View.GONE);
                mMeMonThreeTravelReverseBg.setVisibility(View.GONE);
                thirdTravelRe = "";

                break;
            case R.id.me_mon_three_travel_reverse_ll:
                cameratype = TAKE_TRAVEL_RE;
                methodRequiresTwoPermission();

                break;
        }
    }

    /**
     * Allows two outcomes: an entirely empty vehicle section submits only the earlier steps, while
     * a partly filled one must be completed, checked in on-screen order with a toast for the first
     * gap. For example, model and colour typed but no plate gives the plate toast and sends
     * nothing.
     */
    private void doThreeBt() {
        threeCarNum = mMeMonThreeCarNum.getText().toString().trim();
        threeCarColor = mMeMonThreeCarColor.getText().toString().trim();
        threeCarPaozhao = mMeMonThreeCarPaizhao.getText().toString().trim();
        if (TextUtils.isEmpty(threeCarNum) && TextUtils.isEmpty(threeCarColor) && TextUtils.isEmpty(threeCarPaozhao) &&
                TextUtils.isEmpty(thirdCarJust) && TextUtils.isEmpty(thirdCarRe) && TextUtils.isEmpty(thirdTravelJust)
                && TextUtils.isEmpty(thirdTravelRe)) {
            // 啥子都没的，那就直接提交给第一步的接口就好
            CustomProgressDialog.showDialog(getContext());
            // The dialog stays up until loadingSuccessForData closes it or hands over to the
            // vehicle request.
            doMonApply();
        } else if (TextUtils.isEmpty(threeCarNum)) {
            ToastUtils.showShort("请输入车辆型号");
        } else if (TextUtils.isEmpty(threeCarColor)) {
            ToastUtils.showShort("请输入车辆颜色");
        } else if (TextUtils.isEmpty(threeCarPaozhao)) {
            ToastUtils.showShort("请输入车牌照");
        } else if (TextUtils.isEmpty(thirdCarJust)) {
            ToastUtils.showShort("请上传驾驶证正页");
        } else if (TextUtils.isEmpty(thirdCarRe)) {
            ToastUtils.showShort("请上传驾驶证副页");
        } else if (TextUtils.isEmpty(thirdTravelJust)) {
            ToastUtils.showShort("请上传行驶证正页");
        } else if (TextUtils.isEmpty(thirdTravelRe)) {
            ToastUtils.showShort("请上传行驶证副页");
        } else {
            // Vehicle data is not sent here; doMonApply goes first and loadingSuccessForData
            // follows up with doCarApply.
            CustomProgressDialog.showDialog(getContext());
            doMonApply();

        }
    }

    /**
     * Sends the vehicle text fields and the four image ids under the same userid as the first
     * request; it is called only from loadingSuccessForData.
     */
    private void doCarApply() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", userid);
        map.put("name", threeCarNum);    // 车辆型号
        map.put("color", threeCarColor);  //颜色
        map.put("vnum", threeCarPaozhao);//车牌照
        map.put("driverlic", thirdCarJust);    //驾驶证正页
        map.put("driverlicDep", thirdCarRe);//   驾驶证副页
        map.put("vehiclelic", thirdTravelJust);//  行驶证正页
        map.put("vehiclelicDep", thirdTravelRe);// 行驶证副页
        mPresenter.doCarApply(map);
    }

    /**
     * Builds the earlier-step request from thirdBusBean plus userid only; none of this step's
     * vehicle fields go into it.
     */
    private void doMonApply() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", userid);
        map.put("name", thirdBusBean.getName());    // 真实姓名
        map.put("tel", thirdBusBean.getTel());//手机号
        // Maps the displayed gender to the server code: "男" becomes "1", and any other value
        // becomes "0".
        if (thirdBusBean.getSex().equals("男")) { // 性别 ，0是女
            map.put("sex", "1");
        } else {
            map.put("sex", "0");

        }
        map.put("industry", thirdBusBean.getIndustry());//行业
        map.put("position", thirdBusBean.getPosition());//职位
        map.put("edb", thirdBusBean.getEdb());//学历
        map.put("imgid", thirdBusBean.getImgid());//头像
        map.put("idcard", thirdBusBean.getIdcard());
        map.put("idcardFront", thirdBusBean.getIdcardFront());
        map.put("idcardReverse", thirdBusBean.getIdcardReverse());
        map.put("handFront", thirdBusBean.getHandFront());
        map.put("handReverse", thirdBusBean.getHandReverse());
        map.put("idnum", thirdBusBean.getIdnum());
        map.put("idfront", thirdBusBean.getIdfront());
        map.put("idreverse", thirdBusBean.getIdreverse());
        mPresenter.doMonApply(map);
    }

    /**
     * Success of doMonApply. After the all-empty submit, thirdTravelJust is empty, so the dialog
     * closes and the activity finishes; after a fully validated submit it holds an id, so the
     * vehicle request follows and doCarApplySuccess finishes instead.
     */
    @Override
    public void loadingSuccessForData(CommonBean mData) {
        if (!TextUtils.isEmpty(thirdTravelJust)) {
            doCarApply();

        } else {

            CustomProgressDialog.dismissDialog();
            ToastUtils.showShort("审核已提交，我们会尽快处理");
            getActivity().finish();
        }
    }

    @Override
    public void getImageIdSuccess(MeSendHeadImageBean.DataBean data) {
        // Dismissed first so the dialog opened in onActivityResult closes even when no preview is
        // set.
        CustomProgressDialog.dismissDialog();
        // Without a decoded bitmap the returned id is not stored, and the slot stays empty.
        if (bitmap != null) {
            // The slot constants are distinct, so at most one of these four branches runs.
            if (cameratype == TAKE_CAR_JUST) {
                thirdCarJust = data.getImgid();
                mMeMonThreeDriveJustDelete.setVisibility(View.VISIBLE);
                mMeMonThreeDriveJustBg.setVisibility(View.VISIBLE);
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
        CustomProgressDialog.dismissDialog();
        // A blank message closes the dialog without a toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }

    }

    /**
     * Ends the chained submit: closes the dialog that has been up since doThreeBt and leaves the
     * screen.
     */
    @Override
    public void doCarApplySuccess() {
        CustomProgressDialog.dismissDialog();
        ToastUtils.showShort("审核已提交，我们会尽快处理");
        getActivity().finish();
    }

    @Override
    public void getSiteListSuccess(List<MeSiteApplyBean.DataBean> dataBeans) {

    }

    /**
     * Requests storage read, storage write and camera together; the picker opens only once all
     * three are held, either right away or when the grant callback reruns this method.
     */
    @AfterPermissionGranted(RC_CAMERA_AND_LOCATION)
    private void methodRequiresTwoPermission() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            // Already have permission, do the thing
            doSelectPhoto();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "上传照片需要相机和读写相册权限",
                    RC_CAMERA_AND_LOCATION, perms);
        }
    }

    private void doSelectPhoto() {

        // Single JPEG, PNG or BMP pick with in-picker camera capture, locked to portrait; the
        // CaptureStrategy authority has to match a FileProvider declared for the app, and the
        // result returns to onActivityResult under REQUEST_CODE_CHOOSE.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP), false) // 选择 mime 的类型
                .theme(R.style.Matisse_Dracula)
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.renvavan"))
                .maxSelectable(1)
                .gridExpectedSize(UIUtils.dp2px(120))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())   // 使用Glide图片加载引擎
                .forResult(REQUEST_CODE_CHOOSE);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed picker result with a non-empty first path is treated as a photo pick.
        // The progress dialog shown here is dismissed by getImageIdSuccess, getImageIdFail, or
        // sendHeadImage when no bitmap is decoded.
        if (requestCode != REQUEST_CODE_CHOOSE || resultCode != Activity.RESULT_OK) {
            return;
        }
        // A null Intent and an empty path list both fall through to the error toast.
        List<String> paths = data == null ? null : Matisse.obtainPathResult(data);
        if (paths != null && !paths.isEmpty() && !TextUtils.isEmpty(paths.get(0))) {
            LogUtil.i(" Matisse.obtainPathResult(data)+++" + Matisse.obtainPathResult(data));
            // Shown on the activity and kept up while the worker thread below decodes the picked
            // file.
            CustomProgressDialog.showDialog(getActivity());

            // Decoding runs off the main thread; sendHeadImage then posts back to the UI thread
            // for the presenter call.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Each branch decodes the first picked path into the tile for the current slot
                    // and then uploads the result.
                    if (data != null) {
                        if (cameratype == TAKE_CAR_JUST) {
                            bitmap = BitmapUtils.imageViewSetThreadPic(mMeMonThreeDriveJustBg, Matisse.obtainPathResult(data).get(0));
                            sendHeadImage(bitmap);
                        }
                        if (cameratype == TAKE_CAR_RE) {
                            bitmap = BitmapUtils.imageViewSetThreadPic(mMeMonThreeDriveReverseBg, Matisse.obtainPathResult(data).get(0));
                            sendHeadImage(bitmap);
                        }
                        if (cameratype == TAKE_TRAVEL_JUST) {
                            bitmap = BitmapUtils.imageViewSetThreadPic(mMeMonThreeTravelJustBg, Matisse.obtainPathResult(data).get(0));
                            sendHeadImage(bitmap);
                        }
                        if (cameratype == TAKE_TRAVEL_RE) {
                            bitmap = BitmapUtils.imageViewSetThreadPic(mMeMonThreeTravelReverseBg, Matisse.obtainPathResult(data).get(0));
                            sendHeadImage(bitmap);
                        }
                    }
                }
            }).start();
        } else {
            ToastUtils.showShort("图片有误，请重新选择");
        }
    }


    /**
     * Runs on the worker thread, and returns early when the fragment is no longer attached to an
     * activity, since runOnUiThread needs one.
     */
    private void sendHeadImage(Bitmap imgUriCrop) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (imgUriCrop != null) {
            Bitmap imageBitmap = imgUriCrop;
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 has no effect; the whole image is
            // encoded into memory before upload.
            imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("image/png"), byteArray);
            // The server reads the file from the multipart field interactionFile; the file name is
            // the same for every upload.
            final MultipartBody.Part file = MultipartBody.Part.createFormData("interactionFile", "test.png", requestFile);
            // Presenter and view work is switched back to the main thread because this method is
            // called from the worker thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mPresenter.getImageId(file);
                    setState(4);
                }
            });
        } else {
            // Posted to the UI thread because the toast and the dialog have to be touched from the
            // main thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomProgressDialog.dismissDialog();
                    ToastUtils.showShort("图片有误，请重新选择");
                }
            });
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels the RxBus listener so events that arrive after detach no longer overwrite
        // thirdBusBean.
        if (searshSubscription != null && searshSubscription.hasSubscriptions()) {
            // 取消订阅事件
            searshSubscription.unsubscribe();
        }
    }
}
