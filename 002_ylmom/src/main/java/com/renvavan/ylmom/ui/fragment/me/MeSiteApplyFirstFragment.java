/*
 * Collects the first page of a site application: name, phone, sex, a site chosen from a list the
 * presenter loads, an ID number, and five pictures (a personal photo plus front, reverse,
 * hand-held front and hand-held reverse ID shots). Each picture slot records its kind in
 * cameratype, checks storage and camera permissions, opens a Matisse picker, decodes the picked
 * file on a worker thread and uploads it as PNG through the presenter. getImageIdSuccess then
 * stores the returned image id in that slot's field and shows the preview. The submit button
 * checks every field in a fixed order and, when all pass, posts a filled MeApplyRxBusBean on RxBus
 * under code 1005. Because cameratype is read again when the upload answer arrives, one pick must
 * finish before the next slot is tapped.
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
import com.blankj.utilcode.util.SPUtils;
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

/**
 * Acts as the View for MeMonAppLyPresenterImpl, which reports site list and image upload results
 * back through getSiteListSuccess, getImageIdSuccess and getImageIdFail; it also implements the
 * EasyPermissions callbacks, both of which are left empty.
 */
public class MeSiteApplyFirstFragment extends BaseFragment<MeMonAppLyPresenterImpl> implements MeMomApplyPresenter.View, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.me_mon_first_photo_bg)
    ImageView mMeMonFirstPhotoBg;
    @BindView(R.id.me_mon_first_photo)
    LinearLayout mMeMonFirstPhoto;
    @BindView(R.id.me_mon_first_bt)
    TextView mMeMonFirstBt;
    @BindView(R.id.me_mon_first_name_et)
    EditText mMeMonFirstNameEt;
    @BindView(R.id.me_mon_first_phone_et)
    EditText mMeMonFirstPhoneEt;
    @BindView(R.id.me_mon_first_id_card)
    EditText mMeMonFirstIdCard;
    @BindView(R.id.me_mon_first_id_iv_just)
    RelativeLayout mMeMonFirstIdIvJust;
    @BindView(R.id.me_mon_first_phone_sex)
    TextView mMeMonFirstPhoneSex;
    @BindView(R.id.me_mon_first_phone_job)
    TextView mMeMonFirstPhoneJob;
    @BindView(R.id.me_mon_first_ll)
    ScrollView mMeMonFirstLl;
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
    Unbinder unbinder;

    /**
     * Last bitmap decoded on the worker thread; getImageIdSuccess reuses it as the preview
     * background, so it has to still hold the picture that was just uploaded when the answer comes
     * back.
     */
    private Bitmap bitmap;
    public static final int RC_CAMERA_AND_LOCATION = 150;
    public static final int TAKE_PHOTO_TOP = 108;
    /**
     * Holds one of TAKE_PHOTO_TOP, TAKE_ID_JUST, TAKE_ID_RE, TAKE_ID_HAND_JUST or TAKE_ID_HAND_RE;
     * set by the click handler and read both when decoding the picked file and when storing the
     * returned image id. The five values 108, 100, 101, 102 and 110 are distinct, so at most one
     * branch matches each time.
     */
    private int cameratype;
    private static final int REQUEST_CODE_CHOOSE = 23;//定义请求码常量
    /**
     * Slot codes compared only against cameratype in this class; the picker itself is started with
     * REQUEST_CODE_CHOOSE, not with these.
     */
    public static final int TAKE_ID_JUST = 100;
    public static final int TAKE_ID_RE = 101;
    public static final int TAKE_ID_HAND_JUST = 102;
    public static final int TAKE_ID_HAND_RE = 110;
    /**
     * Text values copied from the views on each press of the submit button; they are trimmed
     * first, so input made only of spaces counts as empty.
     */
    private String firstNameEt;
    private String firstPhoneEt;
    private String firstSex;
    private String firstJob;
    private String firstIdCard;
    /**
     * Server image ids for the four ID pictures; null until an upload succeeds and set to an empty
     * string by the matching delete icon, and TextUtils.isEmpty treats both as missing during
     * submit.
     */
    private String firstIdJust;
    private String firstIdRe;
    private String firstIdHandJust;
    private String firstIdHandRe;
    /**
     * Created once in initView and refilled on every successful submit, so the same instance is
     * posted each time.
     */
    private MeApplyRxBusBean rxBusBean;
    /**
     * Image id of the personal photo; unlike the ID slots it has no delete icon, so once set it
     * can only be replaced by another upload.
     */
    private String photoTop;
    /**
     * Single-choice picker for the site list; its listener, set in initView, writes the chosen
     * entry into mMeMonFirstPhoneJob.
     */
    private SelectPopManager popManager;
    /**
     * Options for that picker: "个人" followed by each site name from getSiteListSuccess; null until
     * the site list arrives.
     */
    private List<String> stringList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_site_apply_first;
    }

    @Override
    protected MeMonAppLyPresenterImpl setPresenter() {
        return new MeMonAppLyPresenterImpl();
    }

    @Override
    protected void loadData() {
        setState(4);
    }

    @Override
    protected void initView() {
        // Both objects are created here before any click can use them: doFirstBt fills rxBusBean
        // and doSelectSoid shows popManager.
        rxBusBean = new MeApplyRxBusBean();
        popManager = new SelectPopManager(getContext());
        popManager.setOnSelectedListener(new SelectPopManager.OnSelectedListener() {
            @Override
            public void OnSelected(List<String> strings) {
                // Only the first entry is taken, since the picker is opened for a single choice.
                mMeMonFirstPhoneJob.setText(strings.get(0));
            }
        });
        // The city comes from the "module_location" preferences under key "city", falling back to
        // "温州" when nothing is stored; the answer arrives in getSiteListSuccess.
        mPresenter.doSiteList(SPUtils.getInstance("module_location").getString("city", "温州"));
    }

    @OnClick({R.id.me_mon_first_bt, R.id.me_mon_first_id_iv_just, R.id.me_mon_first_id_iv_reverse, R.id.me_mon_first_phone_sex, R.id.me_mon_first_photo, R.id.me_mon_first_id_iv_just_iv, R.id.me_mon_first_id_iv_hand_just, R.id.me_mon_first_id_iv_hand_reverse, R.id.me_mon_first_id_iv_hand_just_delete, R.id.me_mon_first_id_iv_reverse_iv, R.id.me_mon_first_id_iv_hand_reverse_delete, R.id.me_mon_first_phone_job})
    public void onCLick(View view) {
        // Picture slots only record their kind and go through the permission check; delete icons
        // hide the preview and the icon and clear the stored id, so submit will ask for that
        // picture again.
        switch (view.getId()) {
            case R.id.me_mon_first_bt:
                doFirstBt();
                break;
            case R.id.me_mon_first_phone_sex:
                doSelectSexXueLi("sex");
                break;
            case R.id.me_mon_first_id_iv_just:
                // The slot code is stored before the permission check because the picked file
                // reaches onActivityResult later and is matched to a slot only through cameratype.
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
            case R.id.me_mon_first_photo:
                cameratype = TAKE_PHOTO_TOP;
                methodRequiresTwoPermission();
                break;
            case R.id.me_mon_first_id_iv_just_iv:
                mMeMonFirstIdIvJustBg.setVisibility(View.GONE);
                mMeMonFirstIdIvJustIv.setVisibility(View.GONE);
                firstIdJust = "";
                break;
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
            case R.id.me_mon_first_id_iv_hand_reverse_delete:
                mMeMonFirstIdIvHandReverseBg.setVisibility(View.GONE);
                mMeMonFirstIdIvHandReverseDelete.setVisibility(View.GONE);
                firstIdHandRe = "";
                break;
            case R.id.me_mon_first_phone_job:
                doSelectSoid();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the site picker with stringList as loaded by getSiteListSuccess; the choice lands in
     * mMeMonFirstPhoneJob through the listener set in initView.
     */
    private void doSelectSoid() {
        popManager.initSelectOnePop(stringList, null);
    }

    /**
     * Returns true only when every check passes and the bean has been posted; the click handler
     * ignores the result.
     */
    private boolean doFirstBt() {
        firstNameEt = mMeMonFirstNameEt.getText().toString().trim();
        firstPhoneEt = mMeMonFirstPhoneEt.getText().toString().trim();
        firstSex = mMeMonFirstPhoneSex.getText().toString().trim();
        firstJob = mMeMonFirstPhoneJob.getText().toString().trim();
        firstIdCard = mMeMonFirstIdCard.getText().toString().trim();
        // Checks run in a fixed order and stop at the first failure with a toast, so the user sees
        // one message per press: name, phone (which must also pass RegexUtils.isMobileExact), sex,
        // site, ID number, the four ID pictures, then the personal photo. For example an empty
        // name together with a bad phone reports only the name.
        if (TextUtils.isEmpty(firstNameEt)) {
            ToastUtils.showShort("请输入真实姓名");
            return false;
        } else if (TextUtils.isEmpty(firstPhoneEt) || !RegexUtils.isMobileExact(firstPhoneEt)) {
            ToastUtils.showShort("请输入正确手机号码");
            return false;
        } else if (TextUtils.isEmpty(firstSex)) {
            ToastUtils.showShort("请选择性别");
            return false;
        } else if (TextUtils.isEmpty(firstJob)) {
            ToastUtils.showShort("请选择站点机构");
            return false;
        } else if (TextUtils.isEmpty(firstIdCard)) {
            ToastUtils.showShort("请输入身份证号");
            return false;
        } else if (TextUtils.isEmpty(firstIdJust)) {
            ToastUtils.showShort("请上传身份证正面照");
            return false;
        } else if (TextUtils.isEmpty(firstIdRe)) {
            ToastUtils.showShort("请上传身份证反面照");
            return false;
        } else if (TextUtils.isEmpty(firstIdHandJust)) {
            ToastUtils.showShort("请上传手持身份证正面照");
            return false;
        } else if (TextUtils.isEmpty(firstIdHandRe)) {
            ToastUtils.showShort("请上传手持身份证反面照");
            return false;
        } else if (TextUtils.isEmpty(photoTop)) {
            ToastUtils.showShort("请上传本人照片");
            return false;
        } else {
            // The text values come from the views, while the picture fields hold the server image
            // ids returned by uploads, not file paths.
            rxBusBean.setName(firstNameEt);
            rxBusBean.setTel(firstPhoneEt);
            rxBusBean.setSex(firstSex);
            rxBusBean.setSoid(firstJob);
            rxBusBean.setImgid(photoTop);
            rxBusBean.setIdcard(firstIdCard);
            rxBusBean.setIdcardFront(firstIdJust);
            rxBusBean.setIdcardReverse(firstIdRe);
            rxBusBean.setHandFront(firstIdHandJust);
            rxBusBean.setHandReverse(firstIdHandRe);
            rxBusBean.setPager(1);
            // The bean carries page 1 and is posted on the default RxBus under code 1005; any
            // subscriber to that code receives this same instance.
            RxBus.getDefault().post(1005, rxBusBean);
            LogUtil.i("me_mon_first_bt++" + rxBusBean.toString());
            return true;
        }
    }

    /**
     * Builds a one-choice picker from either the two sex options or, for any other type, five
     * education levels; only the "sex" type writes its result back, into mMeMonFirstPhoneSex. The
     * click handler calls it with "sex" only.
     */
    private void doSelectSexXueLi(final String type) {
        List<String> strings = new ArrayList<>();
        SelectPopManager selectPopManager = new SelectPopManager(getContext());
        if (type.equals("sex")) {
            strings.add("男");
            strings.add("女");
        } else {
            strings.add("小学");
            strings.add("初中");
            strings.add("高中/中专");
            strings.add("大学");
            strings.add("大学以上");
        }
        selectPopManager.initSelectOnePop(strings, null);
        selectPopManager.setOnSelectedListener(new SelectPopManager.OnSelectedListener() {
            @Override
            public void OnSelected(List<String> strings) {
                if (type.equals("sex")) {
                    mMeMonFirstPhoneSex.setText(strings.get(0));
                }
            }
        });
    }

    /**
     * 同时申请相机和读写SD卡权限
     */
    @AfterPermissionGranted(RC_CAMERA_AND_LOCATION)
    private void methodRequiresTwoPermission() {
        // Storage read, storage write and camera must all be held before the picker opens; if any
        // is missing, EasyPermissions asks for all three under RC_CAMERA_AND_LOCATION, and after
        // the grant the @AfterPermissionGranted annotation runs this method again, which then
        // reaches doSelectPhoto.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            LogUtil.i("+++goToMainActivity++++methodRequiresTwoPermission:");
            doSelectPhoto();
        } else {
            LogUtil.i("+++++++requestPermissions:");
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "需要这些权限",
                    RC_CAMERA_AND_LOCATION, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    private void doSelectPhoto() {
        // Opens a picker for one JPEG, PNG or BMP image that also offers camera capture; the
        // result comes back to onActivityResult under REQUEST_CODE_CHOOSE.
        Matisse.from(this)
                //Set MimeType for tar Matisse
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP), false).
                theme(R.style.Matisse_Dracula)
                //是否显示拍照的屏幕
                .countable(true).capture(true).captureStrategy(new CaptureStrategy(true, "com.renvavan")).maxSelectable(1)//设置选择照片的最大值
                .gridExpectedSize(UIUtils.dp2px(120))//推荐大小
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//设置方向
                .thumbnailScale(0.85f)//缩略图比例
                .imageEngine(new GlideEngine())//选择什么加载模式的图片
                .forResult(REQUEST_CODE_CHOOSE);//相应标识号码
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and a cancelled picker are ignored here.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            // Only the first path is used, matching maxSelectable(1); an empty path shows a toast
            // and starts no upload.
            if (data != null && !TextUtils.isEmpty(Matisse.obtainPathResult(data).get(0))) {
                LogUtil.i(" Matisse.obtainPathResult(data)+++" + Matisse.obtainPathResult(data));
                // The dialog stays up until getImageIdSuccess or getImageIdFail dismisses it, or
                // sendHeadImage does when no bitmap is decoded.
                CustomProgressDialog.showDialog(getActivity());
                // Decoding runs off the main thread; sendHeadImage then posts the upload call back
                // to the UI thread through runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (data != null) {
                            LogUtil.i(" Matisse.obtainPathResult(data)+++" + Matisse.obtainPathResult(data));
                            // cameratype picks which preview view receives the decoded picture,
                            // and the same value later picks which id field receives the upload
                            // result.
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
                        }
                    }
                }).start();
            } else {
                ToastUtils.showShort("图片有误，请重新选择");
            }
        }

    }

    //压缩图片并上传
    private void sendHeadImage(Bitmap imgUriCrop) {
        // A detached fragment has no activity, so the method returns without uploading.
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // A null bitmap, when decoding failed, only closes the progress dialog on the UI thread.
        if (imgUriCrop != null) {
            Bitmap image = imgUriCrop;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so Android ignores the quality value 100 and the whole image is
            // encoded.
            image.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] byteArray = baos.toByteArray();
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), byteArray);
            // Sent as the multipart field "interactionFile" with the file name "test.png" and
            // media type image/png.
            final MultipartBody.Part file = MultipartBody.Part.createFormData("interactionFile", "test.png", requestBody);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mPresenter.getImageId(file);
                    setState(4);
                }
            });
        } else {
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

    }

    @Override
    public void getImageIdSuccess(MeSendHeadImageBean.DataBean data) {
        CustomProgressDialog.dismissDialog();
        // The returned id goes to the field for the current cameratype, and the preview uses the
        // bitmap decoded for that upload; nothing is stored when bitmap is null.
        if (bitmap != null) {
            // The personal photo only gets a new background, while each ID slot also shows its
            // preview and its delete icon, which onCLick hides again on delete.
            if (cameratype == TAKE_PHOTO_TOP) {
                photoTop = data.getImgid();
                mMeMonFirstPhotoBg.setBackground(new BitmapDrawable(bitmap));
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

    @Override
    public void getImageIdFail(String msg) {
        // On failure only the dialog closes; the slot keeps its earlier id, if it had one, so
        // submit still accepts it.
        CustomProgressDialog.dismissDialog();
    }

    @Override
    public void doCarApplySuccess() {

    }

    @Override
    public void getSiteListSuccess(List<MeSiteApplyBean.DataBean> data) {
        // A fresh list replaces the old one on each call, and "个人" always comes first, so the
        // picker has one entry even when the site list is empty; with two sites the list holds
        // three entries.
        stringList = new ArrayList<>();
        stringList.add("个人");
        int siteSize = data.size();
        for (int i = 0; i < siteSize; i++) {
            stringList.add(data.get(i).getName());
        }
    }
}
