/*
 * Edits the remark name shown for a friend. initData pre-fills the input with the "nickName" extra
 * and takes the friend's id from the "userid" extra. The delete icon clears the input. The submit
 * button trims the text, keeps it in etContent and sends it through the presenter together with
 * the inherited userid and the friend's id. On success the same etContent is returned to the
 * caller under "resultRemark" with result code 300 and the screen closes. On failure the
 * presenter's message is shown as a toast and the screen stays open.
 */
package com.renvavan.ylmom.ui.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.contract.circle.CircleSetFriendRemarkPresenter;
import com.renvavan.ylmom.presenter.impl.circle.CircleSetFriendRemarkPresenterImpl;
import com.renvavan.ylmom.ui.activity.base.LoadingBaseActivity;

/*
  设置备注
 */
public class CircleHomeSetRemarkActivity extends
    LoadingBaseActivity<CircleSetFriendRemarkPresenterImpl> implements
    CircleSetFriendRemarkPresenter.View {

  @BindView(R.id.com_title_back)
  RelativeLayout comTitleBack;
  @BindView(R.id.com_title_tv)
  TextView comTitleTv;
  @BindView(R.id.com_title_setting_tv)
  TextView comTitleSettingTv;
  @BindView(R.id.com_title_setting_iv)
  ImageView comTitleSettingIv;
  @BindView(R.id.yl_circle_nearby_add_remark)
  TextView ylCircleNearbyAddRemark;
  @BindView(R.id.yl_circle_nearby_add_et)
  EditText ylCircleNearbyAddEt;
  @BindView(R.id.yl_circle_nearby_add_delete)
  ImageView ylCircleNearbyAddDelete;
  @BindView(R.id.yl_circle_nearby_add_bt)
  TextView ylCircleNearbyAddBt;
  private String otherId;
  private String fid;
  private String nickName;
  private String etContent;

  @Override
  protected void initTitle() {
    titleSetBackClickListener(comTitleBack);
    comTitleTv.setText("设置备注");
    // The layout is shared with the add-friend screen (activity_circle_nearby_add_friend), so the
    // field label is relabelled here.
    ylCircleNearbyAddRemark.setText("备注名");
  }

  @Override
  protected void loadData() {
    ylCircleNearbyAddDelete.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ylCircleNearbyAddEt.setText("");
      }
    });
  }


  @Override
  protected CircleSetFriendRemarkPresenterImpl setPresenter() {
    return new CircleSetFriendRemarkPresenterImpl();
  }


  @Override
  protected void initData(Bundle savedInstanceState) {
    // The extra named "userid" holds the friend being renamed, not the signed-in user; the
    // inherited userid field is sent alongside it in onViewClicked.
    fid = getIntent().getStringExtra("userid");
    nickName = getIntent().getStringExtra("nickName");
    ylCircleNearbyAddEt.setText(nickName);
    // Moves the cursor to the end of the pre-filled name so typing appends to it.
    ylCircleNearbyAddEt.setSelection(ylCircleNearbyAddEt.getText().length());
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_circle_nearby_add_friend;
  }


  @OnClick(R.id.yl_circle_nearby_add_bt)
  public void onViewClicked() {
    // Kept in a field because loadingSuccessForData returns this exact text once the server call
    // succeeds.
    etContent = ylCircleNearbyAddEt.getText().toString().trim();
    mPresenter.setFriendRemark(userid, fid, etContent);
  }

  @Override
  public void setFriendRemarkFail(String msg) {
    ToastUtils.showShort(msg);
  }

  @Override
  public void loadingSuccessForData(CommonBean mData) {
    ToastUtils.showShort("修改成功");
    Intent intent = new Intent();
    intent.putExtra("resultRemark",etContent);
    // The caller tells this result apart by code 300 and reads the new remark from "resultRemark".
    setResult(300, intent);
    finish();
  }
}
