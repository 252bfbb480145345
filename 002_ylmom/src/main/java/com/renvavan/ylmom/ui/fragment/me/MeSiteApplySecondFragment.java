/*
 * Second step of the site application form. It collects a housing number and two housing page
 * images, merges them with first-step data received over RxBus, and submits everything through the
 * presenter. initView subscribes to RxBus code 1004 and caches the latest MeApplyRxBusBean.
 * Tapping a page slot records cameratype, checks permissions and opens the Matisse picker. The
 * picked image is decoded on a worker thread, compressed to PNG and uploaded with getImageId, and
 * getImageIdSuccess stores the returned imgid for the slot named by cameratype. The submit button
 * checks all inputs, then calls doSiteApply, and loadingSuccessForData finishes the activity.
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
 * 第二步
 */

public class MeSiteApplySecondFragment extends BaseFragment<MeMonAppLyPresenterImpl> implements MeMomApplyPresenter.View {
    @BindView(R.id.me_mon_second_num_et)
    EditText mMeMonSecondNumEt;
    @BindView(R.id.me_mon_second_just_bg)
    ImageView mMeMonSecondJustBg;
    @BindView(R.id.me_mon_second_just_delete)
    ImageView mMeMonSecondJustDelete;
    @BindView(R.id.me_mon_second_just_ll)
    RelativeLayout mMeMonSecondJustLl;
    @BindView(R.id.me_mon_second_reverse_bg)
    ImageView mMeMonSecondReverseBg;
    @BindView(R.id.me_mon_second_reverse_delete)
    ImageView mMeMonSecondReverseDelete;
    @BindView(R.id.me_mon_second_reverse_ll)
    RelativeLayout mMeMonSecondReverseLl;
    @BindView(R.id.me_mon_second_bt)
    TextView mMeMonSecondBt;
    Unbinder unbinder;
    /**
     * These two ids come back from the image upload, not from local paths. They start null and are
     * reset to "" on delete; TextUtils.isEmpty treats both the same, so either state blocks
     * submission.
     */
    private String secondHomeJust; //住房正页
    private String secondHomeRe; //住房副页
    /**
     * Holds the step-one data from the latest RxBus event. It stays null until an event arrives,
     * and doSecondBt reads it directly.
     */
    private MeApplyRxBusBean secondBusBean;
    /**
     * Created on the first initView and unsubscribed in onDetach.
     */
    private CompositeSubscription secondSubscription;
    public static final int RC_CAMERA_AND_LOCATION = 150;
    /**
     * Matched in onActivityResult so that only picker results get handled.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;//定义请求码常量
    /**
     * Routes both the decoded image and the returned imgid to one slot. The value read when
     * getImageIdSuccess runs decides which slot is filled.
     */
    private int cameratype;//当前选择的页面类型
    public static final int TAKE_HOME_RE = 103; //副页
    public static final int TAKE_HOME_JUST = 109; //正页
    /**
     * Written by the worker thread in onActivityResult and read again in getImageIdSuccess, where
     * it becomes the preview.
     */
    private Bitmap bitmap;

    @Override
    protected MeMonAppLyPresenterImpl setPresenter() {
        return new MeMonAppLyPresenterImpl();
    }

    //加载数据
    @Override
    protected void loadData() {
        LogUtil.i("23232332323");
        setState(4);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_mon_apply_second;
    }

    @Override
    protected void initView() {
        // The guard keeps repeated initView calls from adding duplicate RxBus subscriptions, for
        // example when the view is recreated while the fragment stays alive.
        if(secondSubscription == null) {
            LogUtil.i("++++++++++++++++++++++initView+++++++");
            Subscription mSubscription = RxBus.getDefault().toObservable(1004, MeApplyRxBusBean.class)
                    .subscribe(new Action1<MeApplyRxBusBean>() {
                        @Override
                        public void call(MeApplyRxBusBean rxBusBean) {
                            // Only the most recent event is kept; each new one overwrites the
                            // previous bean.
                            secondBusBean = rxBusBean;
                            LogUtil.i("++++++++++++++++++++++rxBusBean+++++++" + rxBusBean);
                        }
                    });
            if (secondSubscription == null) {
                secondSubscription = new CompositeSubscription();
            }
            secondSubscription.add(mSubscription);
        }

    }

    /**
     * Slot taps set cameratype before asking for permissions, because the picker result is routed
     * by it. Delete taps hide the preview and clear the stored id, so submission is blocked until
     * that page is uploaded again.
     */
    @OnClick({R.id.me_mon_second_just_ll, R.id.me_mon_second_just_delete, R.id.me_mon_second_reverse_ll, R.id.me_mon_second_reverse_delete, R.id.me_mon_second_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.me_mon_second_just_ll:
                cameratype = TAKE_HOME_JUST;
                methodRequiresTwoPermission();
                break;
            case R.id.me_mon_second_just_delete:
                mMeMonSecondJustBg.setVisibility(View.GONE);
                mMeMonSecondJustDelete.setVisibility(View.GONE);
                secondHomeJust = "";
                break;
            case R.id.me_mon_second_reverse_ll:
                cameratype = TAKE_HOME_RE;
                methodRequiresTwoPermission();
                break;
            case R.id.me_mon_second_reverse_delete:
                mMeMonSecondReverseBg.setVisibility(View.GONE);
                mMeMonSecondReverseDelete.setVisibility(View.GONE);
                secondHomeRe = "";

                break;
            case R.id.me_mon_second_bt:
                doSecondBt();
                break;
        }
    }

    /**
     * Checks run in order and only the first failure is reported. For example, with number "A12"
     * and only the front page uploaded, the toast asks for the reverse page. The method returns
     * true only when the request is actually sent.
     */
    private boolean doSecondBt() {
        boolean isTrue = false;
        String secondNum = mMeMonSecondNumEt.getText().toString().trim();
        if (TextUtils.isEmpty(secondNum)) {
            ToastUtils.showShort("请输入住房编号");
        } else if (TextUtils.isEmpty(secondHomeJust)) {
            ToastUtils.showShort("请输入住房正页");
        } else if (TextUtils.isEmpty(secondHomeRe)) {
            ToastUtils.showShort("请输入住房副页");
        } else {
            LogUtil.i("SSSS+"+secondBusBean);
            LogUtil.i("SSSS+"+secondBusBean.getName());
            Map<String, String> map = new HashMap<>();
            map.put("userid",userid);
            map.put("name", secondBusBean.getName());
            map.put("tel", secondBusBean.getTel());
            map.put("sex", secondBusBean.getSex());
            // soid is omitted when it equals "个人" and sent otherwise.
            if (!secondBusBean.getSoid().equals("个人")) {
                map.put("soid", secondBusBean.getSoid());
            }
            map.put("imgid", secondBusBean.getImgid());
            map.put("idcard", secondBusBean.getIdcard());
            map.put("idcardFront", secondBusBean.getIdcardFront());
            map.put("idcardReverse", secondBusBean.getIdcardReverse());
            map.put("handFront", secondBusBean.getHandFront());
            map.put("handReverse", secondBusBean.getHandReverse());
            // Step-two values are added after all the step-one values taken from secondBusBean.
            map.put("idnum", secondNum);
            map.put("idfront", secondHomeJust);
            map.put("idreverse", secondHomeRe);
            mPresenter.doSiteApply(map);
            // The dialog stays open until loadingSuccessForData dismisses it.
            CustomProgressDialog.showDialog(getActivity());
            isTrue = true;
        }
        return isTrue;
    }

    @AfterPermissionGranted(RC_CAMERA_AND_LOCATION)
    private void methodRequiresTwoPermission() {
        // All three permissions are required. If any is missing, all of them are requested
        // together with the rationale text.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            doSelectPhoto();
        } else {
            EasyPermissions.requestPermissions(this, "上传照片需要相机和读写权限", RC_CAMERA_AND_LOCATION, perms);
        }
    }

    private void doSelectPhoto() {
        // Lets the user pick one JPEG, PNG or BMP image, or take a photo saved under the
        // "com.renvavan" authority, in portrait. The result returns through onActivityResult with
        // REQUEST_CODE_CHOOSE.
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
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored without a message.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {

            LogUtil.i("Matisse+++data+++++" + data);
            // The dialog shown here is closed by getImageIdSuccess or getImageIdFail, or by
            // sendHeadImage when no bitmap is decoded.
            if (data != null && !TextUtils.isEmpty(Matisse.obtainPathResult(data).get(0))) {
                CustomProgressDialog.showDialog(getActivity());
                // Decoding runs off the main thread. It always uses the first path, since the
                // picker allows only one selection.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the slot named by cameratype is decoded into its ImageView and
                        // uploaded.
                        if (cameratype == TAKE_HOME_JUST) {
                            bitmap = BitmapUtils.imageViewSetThreadPic(mMeMonSecondJustBg, Matisse.obtainPathResult(data).get(0));
                            sendHeadImage(bitmap);
                        }
                        if (cameratype == TAKE_HOME_RE) {
                            bitmap = BitmapUtils.imageViewSetThreadPic(mMeMonSecondReverseBg, Matisse.obtainPathResult(data).get(0));
                            sendHeadImage(bitmap);
                        }
                    }

                }).start();
            } else {
                ToastUtils.showShort("图片有误，请重新选择");
            }
        }
    }

    //发送图片文件
    private void sendHeadImage(final Bitmap imgUriCrop) {
        // Called from the worker thread. It returns early once the fragment is detached, and then
        // no request is made.
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (imgUriCrop != null) {
            Bitmap b = imgUriCrop;
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // The bitmap is encoded as PNG, which is lossless, so the quality value of 100 has no
            // effect. The bytes are sent as the multipart field "interactionFile" with the file
            // name "test.png".
            b.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            RequestBody body = RequestBody.create(MediaType.parse("image/png"), byteArray);
            final MultipartBody.Part file = MultipartBody.Part.createFormData("interactionFile", "test.png", body);
            // The presenter call is posted back to the UI thread instead of being made from the
            // worker thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mPresenter.getImageId(file);
                    setState(4);
                }
            });
        } else {
            // If decoding gave no bitmap, only the progress dialog is closed and nothing is
            // uploaded.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomProgressDialog.dismissDialog();
                }
            });
        }
    }

    @Override
    public void loadingSuccessForData(CommonBean mData) {
        // On success the user gets a confirmation toast, the dialog closes, and the hosting
        // activity finishes.
        ToastUtils.showShort("审核已提交，我们会尽快处理");
        CustomProgressDialog.dismissDialog();
        getActivity().finish();
    }

    @Override
    public void getImageIdSuccess(MeSendHeadImageBean.DataBean data) {
        CustomProgressDialog.dismissDialog();
        // The id and the preview are applied only while the decoded bitmap is present. The preview
        // uses the local bitmap, not an image fetched back from the server.
        if (bitmap != null) {
            if (cameratype == TAKE_HOME_JUST) {
                secondHomeJust = data.getImgid();
                mMeMonSecondJustBg.setBackground(new BitmapDrawable(bitmap));
                mMeMonSecondJustBg.setVisibility(View.VISIBLE);
                mMeMonSecondJustDelete.setVisibility(View.VISIBLE);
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
        // On failure only the dialog closes, and the slot keeps whatever id it had before.
        CustomProgressDialog.dismissDialog();
    }

    /**
     * Left empty: this step implements the shared view interface, but these two callbacks do
     * nothing here.
     */
    @Override
    public void doCarApplySuccess() {

    }

    @Override
    public void getSiteListSuccess(List<MeSiteApplyBean.DataBean> dataBeans) {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unsubscribing on detach stops RxBus from delivering to a listener that still references
        // this fragment.
        if (secondSubscription != null && secondSubscription.hasSubscriptions()) {
            secondSubscription.unsubscribe();
        }
    }
}
