/*
 * Shows one child's details. loadData reads a child number from the launching Intent's "data"
 * bundle and asks the presenter to fetch that child, and the presenter answers through
 * loadingSuccessForData or getChildByNumFail. A successful answer is stored in dataBean and
 * callPhone, which the click handler reads later, so both stay null until data arrives. Tapping
 * the photo opens CircleHomeHandActivity with the photo URL. Tapping the call icon opens a
 * confirmation dialog that then launches the phone dialer.
 */
package com.renvavan.ylmom.ui.activity.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.home.HomeLookChildBean;
import com.renvavan.ylmom.contract.home.HomeLookChildPresenter;
import com.renvavan.ylmom.presenter.impl.home.HomeLookChildPresenterImpl;
import com.renvavan.ylmom.ui.activity.base.LoadingPagerBaseActivity;
import com.renvavan.ylmom.ui.activity.circle.CircleHomeHandActivity;
import com.renvavan.ylmom.utils.BitmapUtils;
import com.renvavan.ylmom.utils.UIUtils;
import com.renvavan.ylmom.view.CustomWindowDialog;

/**
 * Implements HomeLookChildPresenter.View so that the presenter created in setAdapter can report
 * the lookup result back to this screen.
 */
public class HomeLookActivity extends LoadingPagerBaseActivity<HomeLookChildPresenterImpl> implements HomeLookChildPresenter.View {


    @BindView(R.id.yl_home_look_image)
    ImageView ylHomeLookImage;
    @BindView(R.id.yl_home_look_image_ll)
    LinearLayout ylHomeLookImageLl;
    @BindView(R.id.yl_home_look_name)
    TextView ylHomeLookName;
    @BindView(R.id.yl_home_look_age)
    TextView ylHomeLookAge;
    @BindView(R.id.yl_home_look_sex)
    TextView ylHomeLookSex;
    @BindView(R.id.yl_home_look_school)
    TextView ylHomeLookSchool;
    @BindView(R.id.yl_home_look_grade)
    TextView ylHomeLookGrade;
    @BindView(R.id.yl_home_look_classs)
    TextView ylHomeLookClasss;
    @BindView(R.id.yl_home_look_teacher)
    TextView ylHomeLookTeacher;
    @BindView(R.id.yl_home_look_teacher_phone)
    TextView ylHomeLookTeacherPhone;
    @BindView(R.id.yl_me_child_add_all)
    LinearLayout ylMeChildAddAll;
    @BindView(R.id.yl_home_look_teacher_call)
    ImageView ylHomeLookTeacherCall;
    /**
     * Set only in loadingSuccessForData, and onViewClicked reads its photo URL.
     */
    private HomeLookChildBean.DataBean dataBean;
    /**
     * Holds the teacher phone from the loaded data. When it is empty the call icon is hidden;
     * otherwise it fills the dialog text and the tel: URI.
     */
    private String callPhone;

    @Override
    protected HomeLookChildPresenterImpl setAdapter() {
        return new HomeLookChildPresenterImpl();
    }

    @Override
    protected void loadData() {
        Bundle bundle = getIntent().getBundleExtra("data");
        String childNum = bundle.getString("childNum");
        // A missing childNum skips the request and shows setState(2), the same state that
        // getChildByNumFail sets.
        if (childNum != null) {
            mPresenter.getChildByNum(childNum);
        } else {
            setState(2);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_home_look_child;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public int setFrameLayoutId() {
        return R.id.yl_fl_base_content;
    }

    @Override
    protected void initUI() {
        setCommomTitle("孩子详情");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_loding;
    }

    @Override
    public void loadingSuccessForData(HomeLookChildBean.DataBean mData) {
        dataBean = mData;
        callPhone = mData.getTeatel();
        // With no teacher phone the call icon is hidden, so contactService cannot be reached with
        // an empty number. Nothing here shows the icon again.
        if (TextUtils.isEmpty(callPhone)) {
            ylHomeLookTeacherCall.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mData.getPhotourl())) {

            // Loads the photo as a Bitmap with both memory and disk caching turned off, so it is
            // fetched again on each load. The result is scaled to 80dp on each side and passed
            // through circleBitmap before it is displayed. With no photo URL the ImageView keeps
            // its layout content.
            Glide.with(this).load(mData.getPhotourl()).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    Bitmap bitmap = BitmapUtils.zoom(resource, UIUtils.dp2px(80), UIUtils.dp2px(80));
                    bitmap = BitmapUtils.circleBitmap(bitmap);
                    ylHomeLookImage.setImageBitmap(bitmap);
                }
            });
        }
        ylHomeLookName.setText(mData.getName());
        ylHomeLookAge.setText(mData.getBdate());
        // Only the string "1" selects the male label; any other value, including an empty one,
        // shows the female label.
        if (mData.getSex().equals("1")) {
            ylHomeLookSex.setText("男");
        } else {
            ylHomeLookSex.setText("女");
        }
        ylHomeLookSchool.setText(mData.getSchool());
        ylHomeLookGrade.setText(mData.getGrade());
        ylHomeLookClasss.setText(mData.getBclass());
        ylHomeLookTeacher.setText(mData.getTeacher());
        ylHomeLookTeacherPhone.setText(mData.getTeatel());
    }

    @Override
    public void getChildByNumFail() {
        setState(2);
    }

    @OnClick({R.id.yl_home_look_image, R.id.yl_home_look_teacher_call})
    public void onViewClicked(View view) {
        // Both bound views route to this method, and the switch picks the action by view id.
        switch (view.getId()) {
            case R.id.yl_home_look_image:
                // Opens CircleHomeHandActivity only when the loaded data has a photo URL, passing
                // that URL under the "photo" key.
                if (!TextUtils.isEmpty(dataBean.getPhotourl())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("photo", dataBean.getPhotourl());
                    goToActivity(CircleHomeHandActivity.class, bundle);
                }
                break;
            case R.id.yl_home_look_teacher_call:
                contactService();
                break;
        }
    }

    /**
     * 联系班主任
     */
    private void contactService() {
        CustomWindowDialog windowDialog = new CustomWindowDialog(this);
        // The dialog only displays the number; dialing happens in the confirm callback below.
        windowDialog.showCustomWindowDialog("联系班主任", "联系电话：" + callPhone, false);
        windowDialog.setOnCustomDialogClickListener(new CustomWindowDialog.OnItemClickListener() {
            @Override
            public void onCustomDialogClickListener() {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call. For example, a callPhone of "12345" gives the URI tel:12345.
                // FLAG_ACTIVITY_NEW_TASK starts the dialer in a new task.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + callPhone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }
}
