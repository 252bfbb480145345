/*
 * Lists the banks fetched by the presenter. Tapping a row returns that bank's name and btid with
 * result 300 and closes the screen. That is the reply MeBankAddCardActivity expects for its
 * request code 200. The list is loaded once, with no paging or refresh handlers.
 */
package com.renvavan.ylmom.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.adapter.me.MeBankNameAdapter;
import com.renvavan.ylmom.bean.me.MeBankAddSelectBankNameBean;
import com.renvavan.ylmom.contract.me.MeBankAddSelectBankNamePresenter;
import com.renvavan.ylmom.presenter.impl.me.MeBankAddSelectBankNamePresenterImpl;
import com.renvavan.ylmom.ui.activity.base.LoadingPagerBaseActivity;
import com.renvavan.ylmom.utils.LogUtil;

import java.util.List;

public class MeBankAddSelectBankNameActivity extends LoadingPagerBaseActivity<MeBankAddSelectBankNamePresenterImpl> implements
        MeBankAddSelectBankNamePresenter.View {

    @BindView(R.id.yl_common_rv)
    RecyclerView ylCommonRv;
    private List<MeBankAddSelectBankNameBean.DataBean> data;
    private MeBankNameAdapter meBankNameAdapter;

    @Override
    public void loadingSuccessForData(List<MeBankAddSelectBankNameBean.DataBean> mData) {
        // Replaces the adapter's list with the fetched banks; failure leaves the list as it was
        // and shows a toast instead.
        meBankNameAdapter.setNewData(mData);
    }

    @Override
    public void getBankNameFail(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    protected MeBankAddSelectBankNamePresenterImpl setAdapter() {
        return new MeBankAddSelectBankNamePresenterImpl();
    }

    @Override
    protected void loadData() {
        // One request for the whole bank list.
        mPresenter.getBankNameListData();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_common_recycleview;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ylCommonRv.setLayoutManager(new LinearLayoutManager(this));
        // The data field is never assigned, so the adapter starts empty until
        // loadingSuccessForData fills it.
        meBankNameAdapter = new MeBankNameAdapter(data, this);
        ylCommonRv.setAdapter(meBankNameAdapter);
        // click item

        meBankNameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
              //do back
                Intent intent = new Intent();
                // The position indexes the adapter's current list, so the name and btid come from
                // the row that was tapped.
                intent.putExtra("bankName",meBankNameAdapter.getData().get(position).getName());
                intent.putExtra("bankbtid",meBankNameAdapter.getData().get(position).getBtid());
                // 300 must match the check in MeBankAddCardActivity.onActivityResult, or the
                // choice is ignored there.
                setResult(300,intent);

                LogUtil.i("bankName++initData++"+meBankNameAdapter.getData().get(position).getName());

                // The screen closes right after setting the result, so one selection can be made
                // per visit.
                finish();
            }
        });



    }

    @Override
    public int setFrameLayoutId() {
        return R.id.yl_fl_base_content;
    }

    @Override
    protected void initUI() {
        setCommomTitle("银行卡列表");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_loding;
    }


}
