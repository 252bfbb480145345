/*
 * Runs the second step of the mom application: it collects a housing number and two
 * housing-document photos, then passes them to the next step over RxBus. initView subscribes to
 * event 1001 and keeps the application bean it delivers. Each photo area checks storage and camera
 * permissions, opens the Matisse picker, turns the chosen image into a bitmap on a worker thread
 * and uploads it through the presenter's getImageId. getImageIdSuccess stores the returned image
 * id for the side named by cameratype and shows the preview. The next button validates all three
 * values and posts the filled bean as event 1002, and onDetach releases the bus subscription.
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
import com.renvavan.ylmom.utils.UIUtils;
import com.renvavan.ylmom.view.CustomProgressDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.ByteArrayOutputStream;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 妈妈申请第二步
 */
public class MeMomApplySecondFragment extends BaseFragment<MeMonAppLyPresenterImpl> implements MeMomApplyPresenter.View {
    /**
     * Views bound from fragment_me_mon_apply_second. The background images show uploaded previews,
     * and the delete icons clear one uploaded side.
     */
    @BindView(R.id.me_mon_second_num_et)
    EditText mMeMonSecondNumEt;
    @BindView(R.id.me_mon_second_just_bg)
    ImageView mMeMonSecondJustBg;
    @BindView(R.id.me_mon_second_just_ll)
    RelativeLayout mMeMonSecondJustLl;
    @BindView(R.id.me_mon_second_reverse_bg)
    ImageView mMeMonSecondReverseBg;
    @BindView(R.id.me_mon_second_reverse_ll)
    RelativeLayout mMeMonSecondReverseLl;
    @BindView(R.id.me_mon_second_bt)
    TextView mMeMonSecondBt;
    @BindView(R.id.me_mon_second_just_delete)
    ImageView mMeMonSecondJustDelete;
    @BindView(R.id.me_mon_second_reverse_delete)
    ImageView mMeMonSecondReverseDelete;
    Unbinder unbinder;
    /**
     * The bean most recently received on event 1001. It stays null until such an event arrives, so
     * doSecondBt expects one before the button completes.
     */
    private MeApplyRxBusBean secondBusBean;
    /**
     * Holds the bus subscription. Being non-null also tells initView that it has already
     * subscribed.
     */
    private CompositeSubscription searshSubscription;
    /**
     * 调用相册请求码
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    /**
     * The bitmap from the most recent pick. It is written on the worker thread and read in
     * getImageIdSuccess to draw the preview.
     */
    private Bitmap bitmap;
    public static final int RC_CAMERA_AND_LOCATION = 150;
    /**
     * TAKE_HOME_JUST and TAKE_HOME_RE are values of cameratype, not request codes.
     */
    public static final int TAKE_HOME_JUST = 109;
    public static final int TAKE_HOME_RE = 103;
    /**
     * Set when a photo area is tapped and read twice afterwards: once on the worker thread to pick
     * the preview view, and again when the upload answers to decide which id to store.
     */
    private int cameratype;
    /**
     * Server image ids for the two sides. They are null before an upload and "" after a delete,
     * and TextUtils.isEmpty treats both as missing.
     */
    private String secondHomeJust,secondHomeRe;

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
        return R.layout.fragment_me_mon_apply_second;
    }

    @Override
    protected void initView() {
        // Because of this check, a repeated initView call on the same instance does not add a
        // second 1001 subscription.
        if (searshSubscription == null) {
            //将rxbus 收到的申请数据保存到本类
            Subscription mSubscription = RxBus.getDefault().toObservable(1001, MeApplyRxBusBean.class)
                    .subscribe(new Action1<MeApplyRxBusBean>() {
                        @Override
                        public void call(MeApplyRxBusBean rxBusBean) {
                            secondBusBean = rxBusBean;
                        }
                    });
            //订阅新消息
            if (searshSubscription == null) {
                searshSubscription = new CompositeSubscription();
            }
            searshSubscription.add(mSubscription);
        }
    }

    @OnClick({R.id.me_mon_second_just_delete, R.id.me_mon_second_just_ll, R.id.me_mon_second_bt, R.id.me_mon_second_reverse_delete, R.id.me_mon_second_reverse_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.me_mon_second_just_delete:
                mMeMonSecondJustBg.setVisibility(View.GONE);
                mMeMonSecondJustDelete.setVisibility(View.GONE);
                secondHomeJust = "";
                break;
            case R.id.me_mon_second_just_ll:
                cameratype = TAKE_HOME_JUST;
                methodRequiresTwoPermission();
                break;
            case R.id.me_mon_second_bt:
                doSecondBt();

                break;
            case R.id.me_mon_second_reverse_delete:
                mMeMonSecondReverseBg.setVisibility(View.GONE);
                mMeMonSecondReverseDelete.setVisibility(View.GONE);
                secondHomeRe = "";
                break;
            case R.id.me_mon_second_reverse_ll:
                cameratype = TAKE_HOME_RE;
                methodRequiresTwoPermission();
                break;
        }
    }

    /**
     * 下一步
     */
    private boolean doSecondBt() {
        String secondNum = mMeMonSecondNumEt.getText().toString().trim();
        boolean doSecond = false;
        if (TextUtils.isEmpty(secondNum)) {
            ToastUtils.showShort("请输入住房编号");
        } else if (TextUtils.isEmpty(secondHomeJust)) {
            ToastUtils.showShort("请输入住房正页");
        } else if (TextUtils.isEmpty(secondHomeRe)) {
            ToastUtils.showShort("请输入住房副页");
        } else {
            doSecond = true;
            // The same bean received on 1001 is modified and posted again. The listener on 1002
            // therefore sees the earlier step's fields together with these three.
            secondBusBean.setIdnum(secondNum);//住房
            secondBusBean.setIdfront(secondHomeJust);//住房
            secondBusBean.setIdreverse(secondHomeRe);//住房
            secondBusBean.setPager(2);
            RxBus.getDefault().post(1002, secondBusBean);
        }
        return doSecond;
    }
    /**
     * 权限询问
     */
    @AfterPermissionGranted(RC_CAMERA_AND_LOCATION)
    private void methodRequiresTwoPermission() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            doSelectPhoto();
        } else {
            EasyPermissions.requestPermissions(this, "上传照片需要相机和读写相册权限", RC_CAMERA_AND_LOCATION, perms);
        }
    }

    /**
     * 拍照绑定
     */
    private void doSelectPhoto() {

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

    /**
     * 与相册、拍照结合，取回图片路径并上传图片的方法
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回数据
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            // Only the first path is read, since the picker allows a single selection. Null data
            // or an empty path shows the error toast instead.
            if (data != null && !TextUtils.isEmpty(Matisse.obtainPathResult(data).get(0))) {
                // This dialog is closed by getImageIdSuccess, getImageIdFail or the null-bitmap
                // branch of sendHeadImage.
                CustomProgressDialog.showDialog(getActivity());
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The two checks are separate ifs, but cameratype holds a single value, so
                        // at most one side is processed.
                        if (cameratype == TAKE_HOME_JUST) {
                            bitmap = BitmapUtils.imageViewSetThreadPic(mMeMonSecondJustBg, Matisse.obtainPathResult(data).get(0));
                            sendHeadImage(bitmap);
                        }
                        if (cameratype == TAKE_HOME_RE) {
                            bitmap =  BitmapUtils.imageViewSetThreadPic(mMeMonSecondReverseBg, Matisse.obtainPathResult(data).get(0));
                            sendHeadImage(bitmap);
                        }
                    }
                }).start();
            } else {
                ToastUtils.showShort("图片有误，请重新选择");
            }
        }
    }

    private void sendHeadImage(Bitmap imgUriCrop) {
        final Activity activity = getActivity();
        // A detached fragment has no activity, and in that case the upload is skipped entirely.
        if (activity == null) {
            return;
        }
        if (imgUriCrop != null) {
            MediaType MEDIA_TYPE_MARKDOWN
                    = MediaType.parse("image/png");
            Bitmap image = imgUriCrop;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality of 100 has no effect. The byte array holds the whole
            // encoded image in memory.
            image.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] imgByte = baos.toByteArray();
            RequestBody fileBody = RequestBody.create(MEDIA_TYPE_MARKDOWN, imgByte);
            // The image is sent as multipart field "interactionFile" with the fixed file name
            // "test.png".
            MultipartBody.Part file = MultipartBody.Part.createFormData("interactionFile", "test.png", fileBody);
            // sendHeadImage runs on the worker thread, so the presenter call and the state change
            // are posted to the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mPresenter.getImageId(file);
                    setState(4);
                }
            });
        } else {
            // A null bitmap means the image could not be produced. The dialog is closed here,
            // because no upload will answer.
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
    public void loadingSuccessForData(CommonBean mData) {

    }

    @Override
    public void getSiteListSuccess(List<MeSiteApplyBean.DataBean> dataBeans) {

    }

    @Override
    public void getImageIdSuccess(MeSendHeadImageBean.DataBean data) {
        CustomProgressDialog.dismissDialog();
        if (bitmap != null) {
            if (cameratype == TAKE_HOME_JUST) {
                secondHomeJust = data.getImgid();
                mMeMonSecondJustBg.setVisibility(View.VISIBLE);
                mMeMonSecondJustDelete.setVisibility(View.VISIBLE);
                mMeMonSecondJustBg.setBackground(new BitmapDrawable(bitmap));
            }
            if (cameratype == TAKE_HOME_RE) {
                secondHomeRe = data.getImgid();
                mMeMonSecondReverseBg.setVisibility(View.VISIBLE);
                mMeMonSecondReverseDelete.setVisibility(View.VISIBLE);
                mMeMonSecondReverseBg.setBackground(new BitmapDrawable(bitmap));
            }
        }
    }

    @Override
    public void getImageIdFail(String msg) {
        CustomProgressDialog.dismissDialog();
    }

    @Override
    public void doCarApplySuccess() {

    }


    @Override
    public void onDetach() {
        super.onDetach();
        if (searshSubscription != null) {
            if (searshSubscription.hasSubscriptions()) {
                searshSubscription.unsubscribe();
            }
        }
    }
}
