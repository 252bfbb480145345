/*
 * Screen for adding a child profile or editing an existing one. The "cid" intent extra selects the
 * mode: when it is present the form is prefilled from other extras and a delete action appears,
 * otherwise a new child is added. loadData reads cid, and initTitle and initIntentData both branch
 * on it, so it must be set before they run. Tapping the avatar checks permissions, opens Matisse,
 * then decodes and uploads the picked image on a worker thread; the presenter returns an image id
 * into mPhotoId. doAddChild validates the form, builds a parameter map and calls the presenter's
 * add or edit method, and the View callbacks close the progress dialog and react to each result.
 */
package com.renvavan.ylmom.ui.activity.me;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.me.MeSendHeadImageBean;
import com.renvavan.ylmom.contract.me.MeChageDataPresenter;
import com.renvavan.ylmom.presenter.impl.me.MeChangeDataPresenterImpl;
import com.renvavan.ylmom.rx.RxBus;
import com.renvavan.ylmom.ui.activity.base.LoadingBaseActivity;
import com.renvavan.ylmom.utils.BitmapUtils;
import com.renvavan.ylmom.utils.LogUtil;
import com.renvavan.ylmom.utils.UIUtils;
import com.renvavan.ylmom.view.CustomProgressDialog;
import com.renvavan.ylmom.view.CustomWindowDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MeChildAddActivity extends LoadingBaseActivity<MeChangeDataPresenterImpl> implements MeChageDataPresenter.View {
    @BindView(R.id.com_title_back)
    RelativeLayout comTitleBack;
    @BindView(R.id.com_title_tv)
    TextView comTitleTv;
    @BindView(R.id.com_title_setting_iv)
    ImageView comTitleSettingIv;
    @BindView(R.id.com_title_setting_tv)
    TextView comTitleSettingTv;
    @BindView(R.id.yl_me_child_add_image)
    ImageView ylMeHeadImage;
    @BindView(R.id.yl_me_child_add_name)
    EditText ylMeChildAddName;
    @BindView(R.id.yl_me_child_add_age)
    TextView ylMeChildAddAge;
    @BindView(R.id.yl_me_child_add_sex)
    TextView ylMeChildAddSex;
    @BindView(R.id.yl_me_child_add_sfz)
    EditText ylMeChildAddSfz;
    @BindView(R.id.yl_me_child_add_school)
    EditText ylMeChildAddSchool;
    @BindView(R.id.yl_me_child_add_grade)
    TextView ylMeChildAddGrade;
    @BindView(R.id.yl_me_child_add_classs)
    EditText ylMeChildAddClasss;
    @BindView(R.id.yl_me_child_add_teacher)
    EditText ylMeChildAddTeacher;
    @BindView(R.id.yl_me_child_add_teacher_phone)
    EditText ylMeChildAddTeacherPhone;
    @BindView(R.id.yl_me_child_add_btn)
    TextView ylMeChildAddBtn;
    //**************************选择器 ************************//
    //筛选选择器
    private OptionsPickerView pvOptions;
    /**
     * Parallel picker data for the cascading date picker: the year at index i has its months at
     * options2Items.get(i) and their day lists at options3Items.get(i). Only options1Items is
     * reused by the sex and grade pickers.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<ArrayList<ArrayList<String>>>();

    /**
     * Request code handed to Matisse.forResult and checked again in onActivityResult to recognise
     * the picker's result.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    private Bitmap bitmap;

    private static final int RC_CAMERA_PERM = 123;

    /**
     * Non-empty means edit mode for an existing child; empty or null means a new child is being
     * added.
     */
    private String cid;
    /**
     * Server-side id of the uploaded photo, set in loadingSuccessForData; it stays null until an
     * upload succeeds.
     */
    private String mPhotoId;
    /**
     * Parameters from the last submission, kept so the verification dialog can add "vtnum" and
     * submit the same map again.
     */
    private HashMap map;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_child_add;
    }

    @Override
    protected void initTitle() {
        titleSetBackClickListener(comTitleBack);
        comTitleTv.setText("编辑");
        // The delete action is offered only in edit mode, because deletion needs an existing cid.
        if (!TextUtils.isEmpty(cid)) {
            final CustomWindowDialog windowDialog = new CustomWindowDialog(this);
            windowDialog.setOnCustomDialogClickListener(new CustomWindowDialog.OnItemClickListener() {
                @Override
                public void onCustomDialogClickListener() {
                    // The progress dialog opened here is closed by deleteChildDataSuccess or
                    // deleteChildDataFail.
                    mPresenter.deleteChildData(cid);
                    CustomProgressDialog.showDialog(MeChildAddActivity.this);
                }
            });
            comTitleSettingTv.setVisibility(View.VISIBLE);
            comTitleSettingTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    windowDialog.showCustomWindowDialog("删除孩子资料", "确定删除该孩子的资料？", false);
                }
            });
            comTitleSettingTv.setText("删除");
        } else {
            comTitleSettingTv.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.yl_me_child_add_age, R.id.yl_me_child_add_btn, R.id.yl_me_child_add_grade,
            R.id.yl_me_child_add_image, R.id.yl_me_child_add_sex})
    public void onViewClicked(View view) {
        // Routes each bound view: the age, grade and sex fields open a picker that writes into the
        // tapped TextView, the avatar starts photo selection and the button submits.
        switch (view.getId()) {
            case R.id.yl_me_child_add_age:
                initSelectPop("bdate", ylMeChildAddAge);
                break;
            case R.id.yl_me_child_add_btn:
                doAddChild();
                break;
            case R.id.yl_me_child_add_grade:
                initSelectPop("grade", ylMeChildAddGrade);
                break;
            case R.id.yl_me_child_add_image:
                cameraTask();
                break;
            case R.id.yl_me_child_add_sex:
                initSelectPop("sex", ylMeChildAddSex);
                break;
        }
    }

    @Override
    protected void loadData() {
        // Only the cid is read here; the other extras are read in initIntentData and only in edit
        // mode.
        cid = getIntent().getStringExtra("cid");
    }

    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void cameraTask() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // Both storage read and camera access are required, because the picker both lists gallery
        // images and can capture a new photo.
        if (EasyPermissions.hasPermissions(this, perms)) {
            doPhotoSelectCamear();
        } else {
            EasyPermissions.requestPermissions(this, "更换照片需要权限", RC_CAMERA_PERM, perms);
        }
    }

    private void doPhotoSelectCamear() {
        // Single-image picker limited to JPEG, PNG and BMP, with camera capture enabled; the
        // chosen path comes back through onActivityResult under REQUEST_CODE_CHOOSE.
        Matisse.from(MeChildAddActivity.this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP), false)
                .theme(R.style.Matisse_Dracula)
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.renvavan"))
                .maxSelectable(1)// 图片选择的最多数量
                .gridExpectedSize(UIUtils.dp2px(120))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)// 缩放比例
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
                // An empty path list makes get(0) throw, and the catch below turns that into the
                // same "bad image" toast.
                if (data != null && !TextUtils.isEmpty(Matisse.obtainPathResult(data).get(0))) {
                    CustomProgressDialog.showDialog(this);
                    // 开启子线程进行压缩上传
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            bitmap = BitmapUtils.imageViewSetThreadPic(ylMeHeadImage, Matisse.obtainPathResult(data).get(0));
                            // A null bitmap means the file could not be decoded, so the progress
                            // dialog is closed here because no upload callback will follow.
                            if (bitmap == null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CustomProgressDialog.dismissDialog();
                                        ToastUtils.showShort("图片有误，请重新选择");
                                    }
                                });
                                return;
                            }
                            //上传完整头像文件
                            sendHeadImage(bitmap);

                            //切换到UI线程显示头像
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (bitmap != null) {
                                        // The avatar shows a circular copy of the bitmap, while
                                        // the full bitmap is what gets uploaded.
                                        ylMeHeadImage.setBackground(new BitmapDrawable(BitmapUtils.circleBitmap(bitmap)));
                                    }
                                }
                            });
                        }
                    }).start();
                } else {
                    ToastUtils.showShort("图片有误，请重新选择");
                }
            }
        } catch (Exception e) {
            ToastUtils.showShort("图片有误，请重新选择");
            e.printStackTrace();
        }
    }

    /**
     * 添加孩子
     */
    private void doAddChild() {
        // Every field is trimmed, so input made only of spaces counts as empty during validation.
        String addName = ylMeChildAddName.getText().toString().trim();
        String addAge = ylMeChildAddAge.getText().toString().trim();
        String addSex = ylMeChildAddSex.getText().toString().trim();
        String addSfz = ylMeChildAddSfz.getText().toString().trim();
        String addSchool = ylMeChildAddSchool.getText().toString().trim();
        String addGrade = ylMeChildAddGrade.getText().toString().trim();
        String addClass = ylMeChildAddClasss.getText().toString().trim();
        String addTeacher = ylMeChildAddTeacher.getText().toString().trim();
        String addTeacherPhone = ylMeChildAddTeacherPhone.getText().toString().trim();

        //判断是否修改照片
        if (TextUtils.isEmpty(cid) && mPhotoId == null) {
            // A photo is required only when adding; in edit mode the existing photo is kept unless
            // a new one was uploaded.
            ToastUtils.showShort("请点击头像上传孩子照片");
        } else if (TextUtils.isEmpty(addName)) {
            ToastUtils.showShort("请输入姓名");
        } else if (TextUtils.isEmpty(addAge)) {
            ToastUtils.showShort("请选择年龄");
        } else if (TextUtils.isEmpty(addSex)) {
            ToastUtils.showShort("请选择性别");
        } else if (TextUtils.isEmpty(addSfz)) {
            ToastUtils.showShort("请输入身份证");
        } else if (!RegexUtils.isIDCard18(addSfz)) {
            // The ID number is checked against RegexUtils' 18-digit ID format; the picker fields
            // only need to be non-empty.
            ToastUtils.showShort("身份证号码不正确");
        } else {
            // The progress dialog appears before the map is built, so the teacher-phone rejection
            // below has to dismiss it again.
            CustomProgressDialog.showDialog(this);
            // A fresh map on each submit means optional fields left empty are not carried over
            // from an earlier attempt.
            map = new HashMap();
            if (!TextUtils.isEmpty(addGrade)) {
                map.put("grade", addGrade);
            }
            if (!TextUtils.isEmpty(addClass)) {
                map.put("bclass", addClass);
            }
            if (!TextUtils.isEmpty(addTeacher)) {
                map.put("teacher", addTeacher);
            }
            if (!TextUtils.isEmpty(addTeacherPhone)) {
                // The teacher phone is optional, but when it is entered it must pass the exact
                // mobile-number check, otherwise nothing is sent.
                if (!RegexUtils.isMobileExact(addTeacherPhone)) {
                    CustomProgressDialog.dismissDialog();
                    ToastUtils.showShort("老师手机号码不正确！");
                    return;
                }
                map.put("teatel", addTeacherPhone);
            }
            if (!TextUtils.isEmpty(addSchool)) {
                map.put("school", addSchool);
            }
            // The label shown in the field is turned into the server code: "男" becomes "1" and any
            // other text becomes "0", the reverse of what initIntentData does.
            if (addSex.equals("男")) {
                map.put("sex", "1");
            } else {
                map.put("sex", "0");
            }
            map.put("name", addName);
            // When the date comes from the picker it is in "yyyy-MM-dd" form; in edit mode it may
            // also be the prefilled bdate extra left unchanged.
            map.put("bdate", addAge);
            map.put("idcard", addSfz);
            //进行cid判断 如果有cid，则修改孩子资料  否则添加孩子
            if (!TextUtils.isEmpty(cid)) {
                //如果点击了修改图像，则参数要修改图像id
                if (!TextUtils.isEmpty(mPhotoId))
                    map.put("photoid", mPhotoId);
                // Edit mode sends cid so the server updates that record; photoid was added just
                // above only if a new photo was uploaded.
                map.put("cid", cid);
                mPresenter.editChildData(map);

            } else {
                //将照片上传成功的id传入 后台保存
                map.put("photoid", mPhotoId);
                // userid is not declared in this class, so it comes from the base activity.
                map.put("userid", userid);
                //提交添加孩子
                mPresenter.addChildData(map);
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Prefilling depends on cid, which loadData has already read.
        initIntentData();

    }

    /**
     * 如果是修改孩子
     * 获取上个页面的intent值
     */
    private void initIntentData() {
        // Only edit mode has values to prefill; in add mode the form stays empty.
        if (!TextUtils.isEmpty(cid)) {
            String photourl = getIntent().getStringExtra("photourl");
            String name = getIntent().getStringExtra("name");
            String bdate = getIntent().getStringExtra("bdate");
            String idcard = getIntent().getStringExtra("idcard");
            String sex = getIntent().getStringExtra("sex");
            String school = getIntent().getStringExtra("school");
            String grade = getIntent().getStringExtra("grade");
            String bclass = getIntent().getStringExtra("bclass");
            String teacher = getIntent().getStringExtra("teacher");
            String teatel = getIntent().getStringExtra("teatel");

            //设置孩子资料
            ylMeChildAddName.setText(name);
            ylMeChildAddAge.setText(bdate);
            ylMeChildAddSfz.setText(idcard);
            ylMeChildAddSchool.setText(school);
            // The server code "1" is shown as "男" and any other value as "女", matching the mapping
            // in doAddChild.
            if (sex.equals("1")) {
                ylMeChildAddSex.setText("男");
            } else {
                ylMeChildAddSex.setText("女");
            }
            ylMeChildAddGrade.setText(grade);
            ylMeChildAddClasss.setText(bclass);
            ylMeChildAddTeacher.setText(teacher);
            ylMeChildAddTeacherPhone.setText(teatel);
            // The existing photo loads as a bitmap and falls back to the default avatar drawable
            // on error; on success it is scaled to 60dp square and made circular before it is
            // shown.
            Glide.with(this).load(photourl).asBitmap().error(R.drawable.yl_defult_handimage).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    //按比例压缩
                    Bitmap bitmap = BitmapUtils.zoom(resource, UIUtils.dp2px(60), UIUtils.dp2px(60));
                    //设置圆形显示
                    bitmap = BitmapUtils.circleBitmap(bitmap);
                    ylMeHeadImage.setBackground(new BitmapDrawable(bitmap));
                }
            });
        }
    }

    @Override
    protected MeChangeDataPresenterImpl setPresenter() {
        // The base activity keeps the returned presenter as mPresenter, which this screen uses for
        // every request.
        return new MeChangeDataPresenterImpl();
    }

    @Override
    public void loadingSuccessForData(MeSendHeadImageBean mData) {
        // Upload succeeded: the returned image id is stored, and the next doAddChild call sends it
        // as photoid.
        CustomProgressDialog.dismissDialog();
        LogUtil.i("===================" + mData.toString());
        mPhotoId = mData.getData().getImgid();
        LogUtil.i("mP++" + mPhotoId);
    }

    @Override
    public void changeDataSuccess() {
        // Called for both add and edit; the screen stays open until the user confirms the dialog.
        CustomProgressDialog.dismissDialog();
        CustomWindowDialog windowDialog = new CustomWindowDialog(MeChildAddActivity.this);
        windowDialog.setOnCustomDialogClickListener(new CustomWindowDialog.OnItemClickListener() {
            @Override
            public void onCustomDialogClickListener() {
                // Result code 300 tells the caller to refresh; the RxBus post with code 1500
                // reaches any other subscribers, and then the screen closes.
                setResult(300);
                RxBus.getDefault().post(1500, "1");
                finish();
            }
        });
        windowDialog.showCustomWindowDialog("添加成功", "  您孩子专属二维码已生成，为了孩子安全，共享妈妈须扫码验证接送，请务必打印粘贴在孩子书包上，感谢配合！", true);
    }

    @Override
    public void changeDataFail(String msg) {
        // The map is kept, so the user can fix the form and submit again.
        ToastUtils.showShort(msg);
        CustomProgressDialog.dismissDialog();
    }

    @Override
    public void sendImageHandFaid(String msg) {
        CustomProgressDialog.dismissDialog();
        ToastUtils.showShort(msg);
    }

    @Override
    public void deleteChildDataSuccess() {
        // Deletion also returns result code 300 so the caller refreshes its list.
        ToastUtils.showShort("删除成功");
        CustomProgressDialog.dismissDialog();
        //跳转并刷新上个页面
        setResult(300);
        finish();
    }

    @Override
    public void deleteChildDataFail(String msg) {
        ToastUtils.showShort(msg);
        CustomProgressDialog.dismissDialog();
    }

    @Override
    public void verifyChildNum() {
        // The server asked for a child number, so the input dialog opens; confirming it submits
        // the add request again.
        CustomProgressDialog.dismissDialog();
        showCustomWindowDialog("验证孩子编号");
    }

    @Override
    public void verifyChildNumFail() {
        CustomProgressDialog.dismissDialog();
        // Same dialog with a retry title; the map still holds the earlier "vtnum", which the next
        // confirm overwrites.
        showCustomWindowDialog("孩子编号错误请重新输入");
    }

    //自定义弹窗
    public void showCustomWindowDialog(String title) {
        // Builds a modal input dialog from a layout; its confirm button sends the entered number
        // through the add path only, reusing the map from the last doAddChild.
        final Dialog dialog = new Dialog(this, R.style.TANCStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //拿到加载的View
        LayoutInflater inflater = LayoutInflater.from(this);
        View convertView = inflater.inflate(R.layout.item_child_add_window, null);
        dialog.setContentView(convertView);
        final EditText dialogContent = (EditText) convertView.findViewById(R.id.dialog_me_phone_detail_content);
        TextView dialogAffirm = (TextView) convertView.findViewById(R.id.dialog_me_phone_detail_affirm);
        TextView dialogCancel = (TextView) convertView.findViewById(R.id.dialog_me_phone_detail_cancel);
        TextView dialogTitle = (TextView) convertView.findViewById(R.id.dialog_me_phone_detail_title);
        convertView.findViewById(R.id.dialog_me_phone_detail_view);
        dialogTitle.setText(title);
        dialogAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String childNum = dialogContent.getText().toString().trim();
                // Empty input does nothing and leaves the dialog open.
                if (!TextUtils.isEmpty(childNum)) {
                    map.put("vtnum", childNum);
                    mPresenter.addChildData(map);
                    CustomProgressDialog.showDialog(MeChildAddActivity.this);
                    dialog.dismiss();
                }
            }
        });
        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The dialog width is the screen width minus 40dp, which leaves a 20dp margin on each
        // side.
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        //拿到Dialog对应的Window的属性，为设置 宽高设置
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        //拿到屏幕的宽度
        int width = display.getWidth();
        //屏幕宽度减去两侧边距
        lp.width = width - UIUtils.dp2px(40);
        //将lp值 再次设置回window
        dialog.getWindow().setAttributes(lp);
        // Back and outside taps cannot close it; only the two buttons can.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 初始化滚动选择器
     */
    private void initSelectPop(final String type, final TextView changeTv) {
        //清除options1
        options1Items.clear();
        // A new picker is built on each tap, so it always matches the type that was requested.
        pvOptions = new OptionsPickerView(this);

        // Years 1930 to 2016 (87 entries), each with twelve months whose day lists are trimmed to
        // that month's real length in that year.
        if (type.equals("bdate")) {
            for (int i = 1930; i < 2017; i++) {
                options1Items.add(i + "年");
                //获取月份
                ArrayList<String> options2Items_02 = getMonth();
                options2Items.add(options2Items_02);
                //获取号数
                ArrayList<ArrayList<String>> options3Items_04 = getmD(i);
                options3Items.add(options3Items_04);
            }
            pvOptions.setPicker(options1Items, options2Items, options3Items, true);
            // Index 80 is 1930 + 80 = 2010, so the date picker opens at 2010, January 1.
            pvOptions.setSelectOptions(80, 0, 0);
        } else if (type.equals("sex")) {
            options1Items.add("男");
            options1Items.add("女");
            pvOptions.setPicker(options1Items);
        } else if (type.equals("grade")) {
            options1Items.add("一年级");
            options1Items.add("二年级");
            options1Items.add("三年级");
            options1Items.add("四年级");
            options1Items.add("五年级");
            options1Items.add("六年级");
            options1Items.add("七年级");
            options1Items.add("八年级");
            options1Items.add("九年级");
            pvOptions.setPicker(options1Items);
            // Index 2 preselects the third grade entry.
            pvOptions.setSelectOptions(2);
        }
        pvOptions.setTitle(" ");
        pvOptions.setCyclic(false, false, false);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String changeContent = "";
                Map map = new HashMap();
                if (type.equals("bdate")) {
                    // The date is built from fixed-width label prefixes: options 80, 1, 27 give
                    // "2010年" → "2010", "02月" → "02" and "28日" → "28", so the result is
                    // "2010-02-28".
                    changeContent = options1Items.get(options1).substring(0, 4);
                    changeContent += "-";
                    changeContent += options2Items.get(options1).get(option2).substring(0, 2);
                    changeContent += "-";
                    changeContent += options3Items.get(options1).get(option2).get(options3).substring(0, 2);
                    map.put(type, changeContent);
                } else if (type.equals("sex")) {
                    changeContent = options1Items.get(options1);
                    // The TextView shows the label itself; the "1" or "0" code is worked out again
                    // in doAddChild.
                    if (changeContent.equals("男")) {
                        map.put(type, "1");
                    } else {
                        map.put(type, "0");
                    }
                } else if (type.equals("grade")) {
                    changeContent = options1Items.get(options1);
                    map.put(type, changeContent);
                }
                changeTv.setText(changeContent);
            }
        });
        pvOptions.show();
    }

    /**
     * 返回一年的月份
     *
     * @return
     */
    private ArrayList<String> getMonth() {
        // Months are zero-padded as "01月" to "12月", so the first two characters are always the
        // month number.
        ArrayList<String> lists = new ArrayList<>();
        for (int i = 1; i < 13; i++) {
            if (i < 10) {
                lists.add("0" + i + "月");
            } else {
                lists.add(i + "月");
            }
        }
        return lists;
    }

    /**
     * 返回每个月份的日期
     *
     * @return
     */
    private ArrayList<ArrayList<String>> getmD() {
        // Creates 32 full 31-day lists; getmD(int) trims only the first twelve, one for each
        // month.
        ArrayList<ArrayList<String>> d = new ArrayList<>();
        for (int i = 0; i < 32; i++) {
            d.add(getMinData());
        }
        return d;
    }

    /**
     * Day lists for one year: each of the first twelve lists is cut down to the length of its
     * month.
     */
    private ArrayList<ArrayList<String>> getmD(int year) {
        ArrayList<ArrayList<String>> d = getmD();
        for (int m = 0; m < 12; m++) {
            // GregorianCalendar months start at zero, so m = 1 is February: it gives 29 days for
            // 2012 and 28 for 2013.
            int max = new GregorianCalendar(year, m, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
            ArrayList<String> days = d.get(m);
            // Entries are removed from the end, so the remaining days stay in order from "01日"
            // upward.
            while (days.size() > max) {
                days.remove(days.size() - 1);
            }
        }
        return d;
    }

    /**
     * 返回31天的日期
     *
     * @return
     */
    private ArrayList<String> getMinData() {
        // Days are zero-padded as "01日" to "31日" so that substring(0, 2) always yields two digits.
        ArrayList<String> dataArrayList = new ArrayList<>();
        for (int i = 1; i < 32; i++) {
            if (i < 10) {
                dataArrayList.add("0" + i + "日");
            } else {
                dataArrayList.add(i + "日");
            }
        }
        return dataArrayList;
    }

    /***
     * 上传头像
     * @param imgUriCrop
     */
    private void sendHeadImage(Bitmap imgUriCrop) {
        // Runs on the worker thread started in onActivityResult. The bitmap is PNG-encoded in
        // memory, where the quality value has no effect for lossless PNG, and is sent as the
        // multipart field "interactionFile" under a fixed file name.
        Bitmap b = imgUriCrop;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        RequestBody body = RequestBody.create(MediaType.parse("image/png"), byteArray);
        MultipartBody.Part file = MultipartBody.Part.createFormData("interactionFile", "test.png", body);
        mPresenter.sendHeadImage(file);
    }
}
