/*
 * Shows the signed-in user's profile and lets them change the nickname and avatar, open the phone
 * or password screens, and log out. On create it fetches the profile with a GET and fills the
 * phone, nickname and avatar views. A new avatar passes through a permission request, then camera
 * capture or a gallery pick with crop and compression. takeSuccess then previews the image,
 * uploads the file, keeps the returned URL in imgUrl and posts the profile update. A nickname
 * returned from InputFrameActivity posts the same update. A successful update, logout or phone
 * change posts a RefreshEvent on EventBus, and logout and phone change also close the screen.
 */
package com.solrolor.etccb_android.ui.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.utilslib.DialogTool;
import com.example.utilslib.SPUtils;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.solrolor.etccb_android.BaseTakePhotoActivity;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.bean.GetInfoBean;
import com.solrolor.etccb_android.bean.LoginBean;
import com.solrolor.etccb_android.bean.RefreshEvent;
import com.solrolor.etccb_android.bean.ResultBean;
import com.solrolor.etccb_android.utils.BaseCallBack;
import com.solrolor.etccb_android.utils.GlideCircleTransform;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class UserInfoActivity extends BaseTakePhotoActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_name_info)
    TextView tvNameInfo;
    @BindView(R.id.btn_outlogin)
    Button btnOutlogin;
    @BindView(R.id.iv_head_info)
    ImageView ivHeadInfo;
    @BindView(R.id.rlayout_password_info)
    RelativeLayout rlayoutPasswordInfo;
    @BindView(R.id.tv_phone_info)
    TextView tvPhoneInfo;
    /**
     * Server URL of the last uploaded avatar. It stays null until an upload returns a url; after
     * that, every profile submit, including a later nickname-only change, sends it again as
     * "avatar".
     */
    private String imgUrl = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        initToolBar(toolbar, true, "个人详情");
        initView();
    }

    private void initView() {
        // The same profile URL serves as this GET target and as the POST target in
        // httpSubmitRequest.
        httpGetInfoRequest("http://api.example/api/user/profile/userInfo");
    }

    //修改信息
    private void httpSubmitRequest(String url) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        // The nickname is read from the displayed text, so callers must set tvNameInfo first; a
        // submit chained from an avatar upload sends whatever name is currently shown.
        map.put("user_nickname", tvNameInfo.getText().toString());
        // Skipping an empty imgUrl means a nickname change made before any upload posts only
        // user_nickname.
        if (!TextUtils.isEmpty(imgUrl)) {
            map.put("avatar", imgUrl);
        }

        Log.d(TAG, "httpSubmitRequest: " + map.toString());
        PostFormBuilder post = OkHttpUtils.post().url(url).tag(this);
        // getHeader gets the finished map, after the optional avatar entry has been added.
        post.headers(getHeader(map));
        post.params(map);
        post.build().execute(new BaseCallBack<ResultBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                showToast("网络请求失败");
                Log.d(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(ResultBean response, int id) {
                dismissLoading();
                if (response.getCode() == 0) {
                    // On success the server's own message is shown and a RefreshEvent is posted
                    // for EventBus subscribers.
                    showToast(response.getMsg());
                    //更新成功刷新之前的页面。。
                    EventBus.getDefault().post(new RefreshEvent());
                } else {
                    showToast(response.getMsg());
                }
            }
        });
    }

    //获取用户信息
    private void httpGetInfoRequest(String url) {
        showLoading();
        // The map stays empty; this GET sends no params and the map exists only so getHeader has
        // one to work from.
        Map<String, String> map = new HashMap<>();
        GetBuilder get = OkHttpUtils.get().url(url).tag(this);
        get.headers(getHeader(map));
        get.build().execute(new BaseCallBack<GetInfoBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                showToast("网络请求失败");
                Log.d(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(GetInfoBean response, int id) {
                dismissLoading();
                if (response.getCode() == 0) {
                    tvPhoneInfo.setText(response.getData().getMobile());
                    tvNameInfo.setText(response.getData().getUser_nickname());
                    // Glide shows the default head while loading and when the avatar URL fails,
                    // and crops the image to a circle.
                    Glide.with(UserInfoActivity.this).load(response.getData().getAvatar())
                            .placeholder(R.mipmap.ic_defult_head)
                            .error(R.mipmap.ic_defult_head)
                            .transform(new GlideCircleTransform(UserInfoActivity.this))
                            .into(ivHeadInfo);
                } else {
                    showToast(response.getMsg());
                }
            }
        });
    }

    //退出登录
    private void httpLogoutRequest(String url) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        GetBuilder get = OkHttpUtils.get().url(url).tag(this);
        get.headers(getHeader(map));
        get.build().execute(new BaseCallBack<ResultBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                showToast("网络请求失败");
                Log.d(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(ResultBean response, int id) {
                dismissLoading();
                if (response.getCode() == 0) {
                    showToast(response.getMsg());
                    // Local data is cleared only after the server confirms logout; on a network
                    // error or a nonzero code the stored session stays and the screen remains
                    // open.
                    SPUtils.clear(UserInfoActivity.this);
                    EventBus.getDefault().post(new RefreshEvent());
                    finish();
                } else {
                    showToast(response.getMsg());
                }
            }
        });
    }

    //上传
    private void httpUploadRequest(String url, File file) {
        showLoading();
        // Empty map used only for getHeader; the body carries just the multipart part "file" named
        // "head.png".
        Map<String, String> map = new HashMap<>();
        PostFormBuilder post = OkHttpUtils.post().url(url).tag(this);
        post.headers(getHeader(map));
        post.addFile("file", "head.png", file);
        post.build().execute(new BaseCallBack<LoginBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                showToast("网络请求失败");
                Log.d(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(LoginBean response, int id) {
                dismissLoading();
                if (response.getCode() == 0) {
                    showToast(response.getMsg());
                    // imgUrl is replaced and the profile submit chained only when the reply's data
                    // holds a non-empty "url"; a success reply without one shows the message but
                    // leaves the profile unchanged.
                    if (!TextUtils.isEmpty((CharSequence) response.getData().get("url"))) {
                        imgUrl=(String) response.getData().get("url");
                        httpSubmitRequest("http://api.example/api/user/profile/userInfo");

                    }
                } else {
                    showToast(response.getMsg());
                }
            }
        });
    }

    /**
     * Asks for camera and storage permissions, then opens the gallery with crop; the cropped,
     * compressed image comes back through takeSuccess.
     */
    private void choosePhoto() {
        String[] permission = new String[]{
                "android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"};
        AcpOptions options = new AcpOptions.Builder().setPermissions(permission).build();
        Acp.getInstance(this).request(options, new AcpListener() {
            @Override
            public void onGranted() {
                // Each attempt gets a new timestamped .jpg under temp on external storage as the
                // crop output, and the folder is created first if it is missing.
                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                Uri imageUri = Uri.fromFile(file);
                TakePhoto takePhoto = getTakePhoto();
                // Size limit is 50 * 1024 = 51200 and pixel limit 800; the 800:800 crop aspect
                // forces a square image.
                CompressConfig config = new CompressConfig.Builder().setMaxSize(50 * 1024).setMaxPixel(800).create();
                takePhoto.onEnableCompress(config, true);
                takePhoto.onPickFromGalleryWithCrop(imageUri, new CropOptions.Builder().setAspectX(800).setAspectY(800).setWithOwnCrop(false).create());
            }

            @Override
            public void onDenied(List<String> permissions) {
                showToast(permissions.toString() + "权限拒绝");
            }
        });
    }

    /**
     * Same flow as choosePhoto except the image comes from the camera; permissions, temp file,
     * compression and crop settings are identical.
     */
    private void takePhoto() {
        String[] permission = new String[]{
                "android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"};
        AcpOptions options = new AcpOptions.Builder().setPermissions(permission).build();
        Acp.getInstance(this).request(options, new AcpListener() {
            @Override
            public void onGranted() {
                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                Uri imageUri = Uri.fromFile(file);

                //拍照压缩
                //1.获取TakePhoto实例
                TakePhoto takePhoto = getTakePhoto();
                //设置压缩参数
                CompressConfig config = new CompressConfig.Builder().setMaxSize(50 * 1024).setMaxPixel(800).create();
                takePhoto.onEnableCompress(config, true);
                // 根据文件Uri开启裁剪功能
                takePhoto.onPickFromCaptureWithCrop(imageUri, new CropOptions.Builder().setAspectX(800).setAspectY(800).setWithOwnCrop(false).create());
            }

            @Override
            public void onDenied(List<String> permissions) {
                showToast(permissions.toString() + "权限拒绝");
            }
        });
    }

    @OnClick({R.id.rlayout_phone_info, R.id.rlayout_name_info, R.id.rlayout_password_info, R.id.rlayout_head, R.id.btn_outlogin})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlayout_phone_info:
                Intent intent = new Intent(this, AlterPhoneActivity.class);
                // Request code 2 is matched in onActivityResult, where a successful phone change
                // closes this screen.
                startActivityForResult(intent, 2);
                break;
            case R.id.rlayout_name_info:
                Intent intent1 = new Intent(this, InputFrameActivity.class);
                intent1.putExtra("title", "修改昵称");
                intent1.putExtra("content", tvNameInfo.getText().toString());
                // Request code 1: the current nickname goes out under "content", and the edited
                // value is read back from that same key in onActivityResult.
                startActivityForResult(intent1, 1);
                break;
            case R.id.rlayout_password_info:
                // Started without a request code, so nothing here reacts when that screen returns.
                startActivity(new Intent(this, AlterPasswordActivity.class));
                break;
            case R.id.rlayout_head:
                //选择拍照或相册
                DialogTool.createListDialog(this, "选择照片", new String[]{"拍照", "相册"}, "取消", null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Index 0 is the first item (take photo) and 1 the second (album); any
                        // other index is ignored.
                        if (i == 0) {
                            takePhoto();
                        } else if (i == 1) {
                            choosePhoto();
                        }
                    }
                }, -1).show();
                break;
            case R.id.btn_outlogin:
                loginOut();
                break;
            default:
        }
    }

    private void loginOut() {
        // Logout runs only from the confirm button; the cancel button has no listener.
        DialogTool.createConfirmDialog(this,"提示","是否退出登录","确定","取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            httpLogoutRequest("http://api.example/api/user/public/logout");
            }
        },null,-1).show();
    }

    /**
     * Invoked with the TakePhoto result. The compressed path is both previewed and uploaded, so
     * the new avatar shows before the upload finishes and stays shown even if the upload fails.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        //显示压缩后的图片
        Log.d(TAG, "takeSuccess: " + result.getImage().getCompressPath());
        Glide.with(this).load(result.getImage().getCompressPath())
                .placeholder(R.mipmap.ic_defult_head)
                .error(R.mipmap.ic_defult_head)
                .transform(new GlideCircleTransform(this))
                .into(ivHeadInfo);
        //图片上传
        httpUploadRequest("http://api.example/api/user/upload/one", new File(result.getImage().getCompressPath()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 writes the returned nickname into the view first, because httpSubmitRequest reads
        // the name from tvNameInfo.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            //修改昵称后自动提交
            tvNameInfo.setText(data.getStringExtra("content"));
            httpSubmitRequest("http://api.example/api/user/profile/userInfo");
        }else if (requestCode==2&&resultCode==RESULT_OK){
            EventBus.getDefault().post(new RefreshEvent());
            finish();
        }
    }


}
