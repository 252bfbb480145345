/*
 * Feedback screen. The button trims the text, rejects empty input, and sends userid and content
 * through the presenter. On success a toast is shown and the screen closes. On failure the message
 * is shown and the screen stays open, so the typed text is still there for another try.
 */
package com.renvavan.ylmom.ui.activity.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.contract.me.MeSendIdeaContentPresenter;
import com.renvavan.ylmom.presenter.impl.me.MeSendIdeaContentPresenterImpl;
import com.renvavan.ylmom.ui.activity.base.LoadingBaseActivity;
import com.renvavan.ylmom.view.CustomProgressDialog;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 意见反馈：填写内容后提交（addFeedback）
 */
public class MeSetIdeaActivity extends LoadingBaseActivity<MeSendIdeaContentPresenterImpl> implements MeSendIdeaContentPresenter.View {

    @BindView(R.id.com_title_back)
    RelativeLayout comTitleBack;
    @BindView(R.id.com_title_tv)
    TextView comTitleTv;
    @BindView(R.id.yl_me_idea_content)
    EditText ylMeIdeaContent;

    @Override
    protected void initTitle() {
        titleSetBackClickListener(comTitleBack);
        comTitleTv.setText("意见反馈");
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected MeSendIdeaContentPresenterImpl setPresenter() {
        return new MeSendIdeaContentPresenterImpl();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_set_idea;
    }

    @OnClick(R.id.yl_me_idea_bt)
    public void onViewClicked() {
        // Trimming makes input that is only whitespace count as empty.
        String content = ylMeIdeaContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入反馈内容");
            return;
        }
        // The map is built fresh on each press and carries only the user id and the trimmed text.
        Map<String, String> map = new HashMap<>();
        map.put("userid", userid);
        map.put("content", content);
        CustomProgressDialog.showDialog(this);
        mPresenter.senMeSendIdeaContent(map);
    }

    @Override
    public void loadingSuccessForData(CommonBean data) {
        // Success closes the screen, so the typed text is discarded.
        ToastUtils.showShort("提交成功");
        finish();
    }

    @Override
    public void senMeSendIdeaContentFail(String msg) {
        // The screen stays open on failure, so the user can send the same text again.
        ToastUtils.showShort(msg);
    }
}
