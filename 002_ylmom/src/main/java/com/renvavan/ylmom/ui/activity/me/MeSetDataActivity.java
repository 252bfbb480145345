/*
 * Profile editing screen. initData fills the fields from the "module_login_data" preferences and
 * seeds map with the current industry and position, and the job popup later overwrites those two
 * keys. For the avatar, cameraTask checks permissions and opens Matisse for one image;
 * onActivityResult decodes the image, re-encodes it as PNG and uploads it; getImageIdSuccess then
 * stores the returned image id in map. Save copies the text fields into the same map and calls
 * updateUserinfo. On success the sent values are written back to the preferences, and the photo
 * URL is written too when an upload took place. map is the state shared by all these steps.
 */
package com.renvavan.ylmom.ui.activity.me;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.bean.LoginRegister.LoginBean;
import com.renvavan.ylmom.bean.LoginRegister.LoginMoneyBean;
import com.renvavan.ylmom.bean.me.MeGetWenZhouBean;
import com.renvavan.ylmom.bean.me.MeSendHeadImageBean;
import com.renvavan.ylmom.contract.loginARegister.LoginPresenter;
import com.renvavan.ylmom.presenter.impl.LoginRegister.LoginPresenterImpl;
import com.renvavan.ylmom.ui.activity.base.LoadingBaseActivity;
import com.renvavan.ylmom.view.CustomProgressDialog;
import com.renvavan.ylmom.view.GlideCircleTransform;
import com.renvavan.ylmom.view.JobPopupDrawWindow;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 个人资料：头像（Matisse选图 → image.yl uploadStream）、昵称、姓名、联系电话、单位、职业（JobPopupDrawWindow）、签名；
 * 保存 → updateUserinfo，成功后写回本地登录数据
 */
public class MeSetDataActivity extends LoadingBaseActivity<LoginPresenterImpl> implements LoginPresenter.View {

    /**
     * Request code for the Matisse picker, checked in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    private static final int RC_CAMERA_PERM = 123;

    @BindView(R.id.com_title_back)
    RelativeLayout comTitleBack;
    @BindView(R.id.com_title_tv)
    TextView comTitleTv;
    @BindView(R.id.com_title_setting_tv)
    TextView comTitleSettingTv;
    @BindView(R.id.yl_me_set_data_head)
    ImageView ylMeSetDataHead;
    @BindView(R.id.yl_me_set_data_nickname)
    EditText ylMeSetDataNickname;
    @BindView(R.id.yl_me_set_data_realname)
    EditText ylMeSetDataRealname;
    @BindView(R.id.yl_me_set_data_tel)
    EditText ylMeSetDataTel;
    @BindView(R.id.yl_me_set_data_company)
    EditText ylMeSetDataCompany;
    @BindView(R.id.yl_me_set_data_job)
    TextView ylMeSetDataJob;
    @BindView(R.id.yl_me_set_data_sig)
    EditText ylMeSetDataSig;

    private JobPopupDrawWindow jobPopupWindow;
    /**
     * Request parameters gathered over the screen's life: industry and position from initData or
     * the popup, photoid from an upload, and the rest when save is pressed.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * URL of the avatar on screen; after an upload it holds the new URL, which is saved to the
     * preferences only when photoid is in map.
     */
    private String photoUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_set_data;
    }

    @Override
    protected void initTitle() {
        titleSetBackClickListener(comTitleBack);
        comTitleTv.setText("个人资料");
        comTitleSettingTv.setText("保存");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        SPUtils sp = SPUtils.getInstance("module_login_data");
        ylMeSetDataNickname.setText(sp.getString("nickname"));
        ylMeSetDataRealname.setText(sp.getString("realname"));
        ylMeSetDataTel.setText(sp.getString("tel"));
        ylMeSetDataCompany.setText(sp.getString("company"));
        ylMeSetDataSig.setText(sp.getString("sig"));
        // Seeded so that save still sends the current job when the popup is never opened.
        map.put("industry", sp.getString("industry"));
        map.put("position", sp.getString("position"));
        ylMeSetDataJob.setText(sp.getString("industry") + " " + sp.getString("position"));
        photoUrl = sp.getString("photourl");
        if (!TextUtils.isEmpty(photoUrl)) {
            Glide.with(this).load(photoUrl).transform(new GlideCircleTransform(this)).into(ylMeSetDataHead);
        }
        jobPopupWindow = new JobPopupDrawWindow(this);
        // The listener updates map and the label together so that what is shown is what gets sent.
        jobPopupWindow.setOnSelectedListener(new JobPopupDrawWindow.OnSelectedListener() {
            @Override
            public void OnSelected(String industry, String position) {
                map.put("industry", industry);
                map.put("position", position);
                ylMeSetDataJob.setText(industry + " " + position);
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected LoginPresenterImpl setPresenter() {
        return new LoginPresenterImpl();
    }

    @OnClick({R.id.com_title_setting_tv, R.id.yl_me_set_data_head, R.id.yl_me_set_data_job})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.com_title_setting_tv://保存
                // userid comes from the base activity and is added only when saving.
                map.put("userid", userid);
                map.put("nickname", ylMeSetDataNickname.getText().toString().trim());
                map.put("realname", ylMeSetDataRealname.getText().toString().trim());
                map.put("tel", ylMeSetDataTel.getText().toString().trim());
                map.put("company", ylMeSetDataCompany.getText().toString().trim());
                map.put("sig", ylMeSetDataSig.getText().toString().trim());
                // The dialog is dismissed in updateUserinfoSuccess.
                CustomProgressDialog.showDialog(this);
                mPresenter.updateUserinfo(map);
                break;
            case R.id.yl_me_set_data_head://更换头像
                cameraTask();
                break;
            case R.id.yl_me_set_data_job://选择职业
                jobPopupWindow.JobPopupWindowShow();
                break;
            default:
                break;
        }
    }

    /**
     * When the request made with RC_CAMERA_PERM ends with every permission granted,
     * EasyPermissions calls this method again, so the picker opens without a second tap.
     */
    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void cameraTask() {
        // Storage and camera permissions must both be granted before the picker opens.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            Matisse.from(this)
                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP), false)
                    .maxSelectable(1)
                    .forResult(REQUEST_CODE_CHOOSE);
        } else {
            EasyPermissions.requestPermissions(this, "更换头像需要权限", RC_CAMERA_PERM, perms);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and a null intent all fall through and do nothing.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK && data != null) {
            // maxSelectable(1) allows only one image, so only the first path is read; decodeFile
            // returns null if the file cannot be decoded.
            Bitmap bitmap = BitmapFactory.decodeFile(Matisse.obtainPathResult(data).get(0));
            if (bitmap == null) {
                ToastUtils.showShort("图片有误，请重新选择");
                return;
            }
            //上传头像
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Every chosen format is re-encoded as PNG so the body matches the "image/png" type
            // and the head.png name; PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            RequestBody body = RequestBody.create(MediaType.parse("image/png"), stream.toByteArray());
            CustomProgressDialog.showDialog(this);
            mPresenter.getImageId(MultipartBody.Part.createFormData("interactionFile", "head.png", body));
        }
    }

    @Override
    public void getImageIdSuccess(MeSendHeadImageBean data) {
        CustomProgressDialog.dismissDialog();
        // Status "Y" means the upload was accepted; any other status shows the server message and
        // leaves map unchanged.
        if (data.getStatus().equals("Y")) {
            // photoid is sent only with the next save, so the new image is not tied to the profile
            // until save succeeds.
            map.put("photoid", data.getData().getImgid());
            photoUrl = data.getData().getImgurl();
            Glide.with(this).load(photoUrl).transform(new GlideCircleTransform(this)).into(ylMeSetDataHead);
        } else {
            ToastUtils.showShort(data.getMessage());
        }
    }

    @Override
    public void updateUserinfoSuccess(String msg) {
        CustomProgressDialog.dismissDialog();
        ToastUtils.showShort(msg);
        SPUtils sp = SPUtils.getInstance("module_login_data");
        // Values are read from map and not from the text fields, so the stored values are exactly
        // what was sent.
        for (String key : new String[]{"nickname", "realname", "tel", "company", "sig", "industry", "position"}) {
            sp.put(key, map.get(key));
        }
        // photourl changes only after an upload on this screen; otherwise the stored URL stays as
        // it was.
        if (map.containsKey("photoid")) {
            sp.put("photourl", photoUrl);
        }
        finish();
    }

    /**
     * The remaining View callbacks are left empty; this screen only reacts to image upload and
     * profile update results.
     */
    @Override
    public void hideLoginProgress() {

    }

    @Override
    public void getActionCoupon(CommonBean data) {

    }

    @Override
    public void getUsetOrderNumSuccess(LoginMoneyBean.DataBean data) {

    }

    @Override
    public void getUsetOrderNumFail(String msg) {

    }

    @Override
    public void setLoginErrorToast(String msg) {

    }

    @Override
    public void getActionCouponViewInfoSuccess(MeGetWenZhouBean data) {

    }

    @Override
    public void getActionCouponViewInfoFail() {

    }

    @Override
    public void loadingSuccessForData(LoginBean.DataBean data) {

    }
}
