/*
 * Tops up the user's balance. The button checks that an amount was typed and a way chosen, keeps
 * the request in czMap, and asks the presenter for an Alipay or WeChat payment. The same czMap is
 * then sent to userTopup in three cases: after Alipay ends, when WeChat fails to open, or when the
 * user comes back from WeChat. userTopup's success shows a toast and closes the screen. A progress
 * dialog appears before each server call and is dismissed on failure or success.
 */
package com.renvavan.ylmom.ui.activity.me;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.adapter.me.HomeChongZhiAdapter;
import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.bean.home.HomeWChatBean;
import com.renvavan.ylmom.contract.me.MeCZPresenter;
import com.renvavan.ylmom.presenter.impl.me.MeCZPresenterImpl;
import com.renvavan.ylmom.ui.activity.base.LoadingBaseActivity;
import com.renvavan.ylmom.utils.PayUtils;
import com.renvavan.ylmom.view.CustomProgressDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 充值：输入金额，选支付宝或微信支付；支付后确认充值（userTopup2），余额增加
 */
public class MeMoneychongzhiActivity extends LoadingBaseActivity<MeCZPresenterImpl> implements MeCZPresenter.View {

    @BindView(R.id.com_title_back)
    RelativeLayout comTitleBack;
    @BindView(R.id.com_title_tv)
    TextView comTitleTv;
    @BindView(R.id.yl_me_cz_money)
    EditText ylMeCzMoney;
    @BindView(R.id.yl_me_cz_rv)
    RecyclerView ylMeCzRv;

    // 0 支付宝，1 微信支付，-1 没有选（列表一开始选中第一行）
    private int payWay = 0;
    /**
     * Built on each button tap and reused for userTopup, so the amount confirmed is the one that
     * was paid for.
     */
    private Map<String, String> czMap;
    // 已拉起微信支付
    private boolean wchatPaying;

    @Override
    protected void initTitle() {
        titleSetBackClickListener(comTitleBack);
        comTitleTv.setText("充值");
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected MeCZPresenterImpl setPresenter() {
        return new MeCZPresenterImpl();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        HomeChongZhiAdapter adapter = new HomeChongZhiAdapter(Arrays.asList("支付宝", "微信支付"));
        ylMeCzRv.setLayoutManager(new LinearLayoutManager(this));
        ylMeCzRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new HomeChongZhiAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                payWay = position;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_money_chongzhi;
    }

    @OnClick(R.id.yl_me_cz_bt)
    public void onViewClicked() {
        String money = ylMeCzMoney.getText().toString().trim();
        // Only emptiness is checked here; the trimmed text goes to the server as typed.
        if (TextUtils.isEmpty(money)) {
            ToastUtils.showShort("请输入金额");
            return;
        }
        // Only -1 stops here; any other value besides 0 goes to WeChat.
        if (payWay == -1) {
            ToastUtils.showShort("请选择支付方式");
            return;
        }
        czMap = new HashMap<>();
        czMap.put("userid", userid);
        czMap.put("money", money);
        // Stays up until a pay failure, or until userTopup answers in loadingSuccessForData.
        CustomProgressDialog.showDialog(this);
        if (payWay == 0) {
            mPresenter.aliPay(czMap);
        } else {
            mPresenter.wchatPay(czMap);
        }
    }

    // 支付完成后确认充值
    @Override
    public void aliPaySuccess(String str) {
        PayUtils.aliPay(this, str, new Runnable() {
            @Override
            public void run() {
                CustomProgressDialog.showDialog(MeMoneychongzhiActivity.this);
                // Runs whatever the Alipay result was; userTopup asks the server to confirm the
                // top-up.
                mPresenter.userTopup(czMap);
            }
        });
    }

    @Override
    public void aliPayFail(String str) {
        CustomProgressDialog.dismissDialog();
        ToastUtils.showShort(str);
    }

    @Override
    public void wchatPaySuccess(HomeWChatBean.DataBean dataBean) {
        wchatPaying = PayUtils.wchatPay(this, dataBean);
        // WeChat did not open, so the top-up is confirmed now instead of waiting for onResume.
        if (!wchatPaying) {
            CustomProgressDialog.showDialog(this);
            mPresenter.userTopup(czMap);
        }
    }

    // 从微信回到本页时确认充值
    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared first, so later resumes do not confirm the same payment twice.
        if (wchatPaying) {
            wchatPaying = false;
            CustomProgressDialog.showDialog(this);
            mPresenter.userTopup(czMap);
        }
    }

    @Override
    public void wchatPayFail(String str) {
        CustomProgressDialog.dismissDialog();
        ToastUtils.showShort(str);
    }

    @Override
    public void loadingSuccessForData(CommonBean data) {
        // Dismisses the dialog shown before userTopup, then closes the screen.
        CustomProgressDialog.dismissDialog();
        ToastUtils.showShort("充值成功");
        finish();
    }
}
