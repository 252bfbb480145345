/*
 * Friend-request screen headed "好友验证". initData takes the target user's id from the "id" extra. It
 * pre-fills the message with a greeting built from the signed-in user's nickname, read from the
 * "module_login_data" preferences. The delete icon clears the message. The send button trims the
 * message and passes it to the presenter with the inherited userid, the target id and the fixed
 * type argument "4". On success a toast reports that the request is waiting for approval, and the
 * screen returns result code 400 and closes.
 */
package com.renvavan.ylmom.ui.activity.circle;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.contract.circle.CircleNearbyAddFriendPresenter;
import com.renvavan.ylmom.presenter.impl.circle.CircleNearbyAppFriendPresenterImpl;
import com.renvavan.ylmom.ui.activity.base.LoadingBaseActivity;

/*
  好友验证
 */
public class CircleNearbyAddFriendActivity extends
    LoadingBaseActivity<CircleNearbyAppFriendPresenterImpl> implements
    CircleNearbyAddFriendPresenter.View {

  @BindView(R.id.com_title_back)
  RelativeLayout comTitleBack;
  @BindView(R.id.com_title_tv)
  TextView comTitleTv;
  @BindView(R.id.com_title_setting_tv)
  TextView comTitleSettingTv;
  @BindView(R.id.com_title_setting_iv)
  ImageView comTitleSettingIv;
  @BindView(R.id.yl_circle_nearby_add_et)
  EditText ylCircleNearbyAddEt;
  @BindView(R.id.yl_circle_nearby_add_delete)
  ImageView ylCircleNearbyAddDelete;
  @BindView(R.id.yl_circle_nearby_add_bt)
  TextView ylCircleNearbyAddBt;
  private String otherId;

  @Override
  protected void initTitle() {
    titleSetBackClickListener(comTitleBack);
    comTitleTv.setText("好友验证");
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
  protected CircleNearbyAppFriendPresenterImpl setPresenter() {
    return new CircleNearbyAppFriendPresenterImpl();
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    // The target's id is read once here and reused for every send from this screen.
    otherId = getIntent().getStringExtra("id");
    String nikename = SPUtils.getInstance("module_login_data").getString("nickname");
    // The greeting is only a default; the user may edit or clear it before sending.
    ylCircleNearbyAddEt.setText("您好！我是" + nikename);
    // Puts the cursor after the greeting so the user can keep typing.
    ylCircleNearbyAddEt.setSelection(ylCircleNearbyAddEt.getText().length());
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_circle_nearby_add_friend;
  }

  @OnClick(R.id.yl_circle_nearby_add_bt)
  public void onViewClicked() {
    String remark = ylCircleNearbyAddEt.getText().toString().trim();
    // The message is trimmed, so one made only of spaces is sent as empty text.
    mPresenter.getCircleNearAddFriend(userid, otherId, remark, "4");
  }

  @Override
  public void loadingSuccessForData(CommonBean mData) {
    ToastUtils.showShort("发送成功，等待验证");
    // No data is returned; the caller can only tell from code 400 that a request was sent.
    setResult(400);
    finish();
  }
}
