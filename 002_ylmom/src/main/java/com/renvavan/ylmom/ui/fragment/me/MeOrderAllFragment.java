/*
 * All-orders tab of my orders. loadData asks for the user's orders with fixed type and offset, and
 * the result replaces the list. Tapping an item's cancel control stores its dataid and type in a
 * two-slot array and opens a confirm dialog. Confirming sends either the mom cancel or the parent
 * cancel, depending on the stored type. Both success paths reload the list through loadData, and
 * both failure paths dismiss the dialog and show the message.
 */
package com.renvavan.ylmom.ui.fragment.me;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.adapter.home.HomeOrderAllAdapter;
import com.renvavan.ylmom.bean.home.HomeOrderAllBean;
import com.renvavan.ylmom.contract.home.HomeOrderAllPresenter;
import com.renvavan.ylmom.presenter.impl.home.HomeOrderAllPresenterImpl;
import com.renvavan.ylmom.ui.fragment.BaseFragment;
import com.renvavan.ylmom.view.CustomProgressDialog;
import com.renvavan.ylmom.view.CustomWindowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;

/**
 * 我的订单的“全部”页：当前用户的全部行程和订单，可取消还在等待的行程
 */
public class MeOrderAllFragment extends BaseFragment<HomeOrderAllPresenterImpl> implements HomeOrderAllPresenter.View {

    @BindView(R.id.module_common_rv)
    RecyclerView moduleCommonRv;
    private HomeOrderAllAdapter homeOrderAllAdapter;

    @Override
    protected HomeOrderAllPresenterImpl setPresenter() {
        return new HomeOrderAllPresenterImpl();
    }

    @Override
    protected void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", userid);
        // Fixed values: only the first page is requested, and every reload repeats exactly this
        // call.
        map.put("type", "0");
        map.put("offset", "0");
        mPresenter.getMyOrder(map);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_order_all;
    }

    @Override
    protected void initView() {
        moduleCommonRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        homeOrderAllAdapter = new HomeOrderAllAdapter(null, getActivity());
        moduleCommonRv.setAdapter(homeOrderAllAdapter);
        final CustomWindowDialog windowDialog = new CustomWindowDialog(getActivity());
        // Shared by both listeners: slot 0 holds the tapped item's dataid and slot 1 its type. It
        // is a final array because anonymous classes capture only effectively final variables,
        // while its contents change on each tap.
        final String[] cancel = new String[2];
        homeOrderAllAdapter.setOnItemClickListener(new HomeOrderAllAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position, String type) {
                cancel[0] = homeOrderAllAdapter.getData().get(position).getDataid();
                cancel[1] = type;
                // The dialog is the only way to cancel, and its confirm reads the array at that
                // moment, so the latest tap decides what is cancelled.
                windowDialog.showCustomWindowDialog("取消行程", "确定取消该行程", false);
            }
        });
        windowDialog.setOnCustomDialogClickListener(new CustomWindowDialog.OnItemClickListener() {
            @Override
            public void onCustomDialogClickListener() {
                CustomProgressDialog.showDialog(getActivity());
                // Only the exact type "mom" takes the mom cancel; any other type goes to the
                // parent cancel.
                if (cancel[1].equals("mom")) {
                    mPresenter.momEditMtrip(cancel[0]);
                } else {
                    mPresenter.jiaZhangEditPtrip(cancel[0]);
                }
            }
        });
    }

    @Override
    public void loadingSuccessForData(List<HomeOrderAllBean.DataBean> mData) {
        homeOrderAllAdapter.setNewData(mData);
    }

    @Override
    public void getMyOrderEmpty() {
        // An empty result clears the old rows.
        homeOrderAllAdapter.setNewData(null);
    }

    @Override
    public void getMyOrderLoadMoreSuccess(List<HomeOrderAllBean.DataBean> list) {
        // New rows are added after the existing ones.
        homeOrderAllAdapter.addData(list);
    }

    /**
     * Left empty: this fragment shows no refresh or load-more progress.
     */
    @Override
    public void hideRefrshProgress() {

    }

    @Override
    public void hideLoadMoreProgress() {

    }

    @Override
    public void jiaZhangEditPtripSuccess() {
        CustomProgressDialog.dismissDialog();
        // The list is reloaded from the first page so the cancelled trip shows its new state.
        loadData();
    }

    @Override
    public void jiaZhangEditPtripFail(String msg) {
        CustomProgressDialog.dismissDialog();
        ToastUtils.showShort(msg);
    }

    @Override
    public void momEditMtripSuccess() {
        // Mom and parent cancels share the same success handling.
        jiaZhangEditPtripSuccess();
    }

    @Override
    public void momEditMtripFail(String msg) {
        // Mom and parent cancels share the same failure handling.
        jiaZhangEditPtripFail(msg);
    }
}
