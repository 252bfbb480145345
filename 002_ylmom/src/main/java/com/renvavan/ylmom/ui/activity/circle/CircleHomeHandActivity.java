/*
 * Full-screen photo viewer: the title reads "相片" and one image is loaded into a PhotoView. The
 * image comes from the "photo" string in the Intent's "data" bundle. The screen closes at once
 * when that bundle is absent.
 */
package com.renvavan.ylmom.ui.activity.circle;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.photoview.PhotoView;
import com.renvavan.ylmom.ui.activity.base.NoLodingBaseActivity;

/**
 * 相片
 */

public class CircleHomeHandActivity extends NoLodingBaseActivity {

  @BindView(R.id.iv_photo)
  PhotoView ivPhoto;
  @BindView(R.id.com_title_back)
  RelativeLayout comTitleBack;
  @BindView(R.id.com_title_tv)
  TextView comTitleTv;
  @BindView(R.id.com_title_setting_tv)
  TextView comTitleSettingTv;
  @BindView(R.id.com_title_setting_iv)
  ImageView comTitleSettingIv;

  @Override
  protected void initTitle() {
    titleSetBackClickListener(comTitleBack);
    comTitleTv.setText("相片");
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    Bundle data = getIntent().getBundleExtra("data");
    // Without the bundle there is no photo source, so the activity finishes and returns before
    // Glide is asked to load anything.
    if(data == null){
      finish();
      return;
    }

    // Passed straight to Glide as the load source with no check, so a bundle lacking the "photo"
    // key hands Glide a null.
    String photo = data.getString("photo");
    Glide.with(this)
        .load(photo)
        .into(ivPhoto);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_circle_home_hand;
  }
}
