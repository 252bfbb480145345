/*
 * Lets a user cancel an order by picking a reason from a fixed list or typing one, then asks the
 * presenter to close the order. initData reads the order id and a role type from the intent's
 * "data" bundle and fills the reason list according to that type. It also wires a header row that
 * switches between the reason list and the reason panel, and the isSelect flag tracks which of the
 * two is showing. The button sends either the typed text or the chosen label; on success the
 * dialog is hidden, event 1022 is posted on RxBus and the screen closes.
 */
package com.renvavan.ylmom.ui.activity.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.adapter.me.MeChangeDataJobAdapter;
import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.bean.home.HomeTagBean;
import com.renvavan.ylmom.contract.home.HomeOrderCancelPresenter;
import com.renvavan.ylmom.presenter.impl.home.HomeOrderCancelPresenterImpl;
import com.renvavan.ylmom.rx.RxBus;
import com.renvavan.ylmom.ui.activity.base.LoadingBaseActivity;
import com.renvavan.ylmom.utils.UIUtils;
import com.renvavan.ylmom.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class HomeOrderCancelActivity extends LoadingBaseActivity<HomeOrderCancelPresenterImpl> implements HomeOrderCancelPresenter.View {

    @BindView(R.id.com_title_back)
    RelativeLayout comTitleBack;
    @BindView(R.id.com_title_tv)
    TextView comTitleTv;
    @BindView(R.id.com_title_setting_tv)
    TextView comTitleSettingTv;
    @BindView(R.id.com_title_setting_iv)
    ImageView comTitleSettingIv;
    @BindView(R.id.yl_home_order_select_reason)
    TextView ylHomeOrderSelectReason;
    @BindView(R.id.yl_home_order_select_reason_ll)
    LinearLayout ylHomeOrderSelectReasonLl;
    @BindView(R.id.yl_home_order_reason_ll)
    LinearLayout ylHomeOrderReasonLl;
    @BindView(R.id.yl_home_order_cancel_et)
    EditText ylHomeOrderCancelEt;
    @BindView(R.id.yl_home_order_cancel_bt)
    Button ylHomeOrderCancelBt;
    @BindView(R.id.yl_home_order_cancel_rv)
    RecyclerView ylHomeOrderCancelRv;
    @BindView(R.id.yl_home_order_select_reason_iv)
    ImageView ylHomeOrderSelectReasonIv;
    /**
     * Read from the bundle in initData and passed unchanged to closeOrder; it stays null if the
     * bundle has no "orderid" key.
     */
    private String orderid;
    /**
     * True while the reason list is expanded and the reason panel hidden; both the header toggle
     * and an item click keep it in step with that visibility.
     */
    private boolean isSelect = false;

    @Override
    protected void initTitle() {
        titleSetBackClickListener(comTitleBack);
        comTitleTv.setText("取消订单");
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected HomeOrderCancelPresenterImpl setPresenter() {
        return new HomeOrderCancelPresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_order_cancel;
    }

    /**
     * Presenter callback after the order is closed: it hides the dialog opened in onViewClicked,
     * posts code 1022 with the same integer as payload so subscribers to that code can react, and
     * then finishes the screen.
     */
    @Override
    public void loadingSuccessForData(CommonBean mData) {
        CustomProgressDialog.dismissDialog();
        RxBus.getDefault().post(1022, Integer.valueOf(1022));
        finish();
    }

    @OnClick(R.id.yl_home_order_cancel_bt)
    public void onViewClicked() {
        // The typed text is used only when the field is enabled (the "其他" entry was picked) and is
        // non-blank after trim; otherwise the selected label is sent. For example, picking "其他"
        // but leaving the field empty sends "其他" itself. userid is an inherited field.
        String cancelEt = ylHomeOrderCancelEt.getText().toString().trim();
        if (ylHomeOrderCancelEt.isEnabled() && !TextUtils.isEmpty(cancelEt)) {
            mPresenter.closeOrder(orderid, userid, cancelEt);
            CustomProgressDialog.showDialog(this);
        } else {
            String rson = ylHomeOrderSelectReason.getText().toString().trim();
            mPresenter.closeOrder(orderid, userid, rson);
            CustomProgressDialog.showDialog(this);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Starts collapsed, with the list hidden and the panel shown, which matches isSelect being
        // false.
        ylHomeOrderCancelRv.setVisibility(View.GONE);
        ylHomeOrderReasonLl.setVisibility(View.VISIBLE);
        Bundle bundle = getIntent().getBundleExtra("data");
        // Without a bundle the screen closes and none of the views below are set up.
        if (bundle == null) {
            finish();
        } else {
            orderid = bundle.getString("orderid");
            String type = bundle.getString("type");
            // The field starts disabled and grayed because neither default label is "其他".
            ylHomeOrderCancelEt.setEnabled(false);
            ylHomeOrderCancelEt.setBackgroundColor(UIUtils.getColor(R.color.side_bar_pressed));
            List<HomeTagBean.DataBean.IndustryBean> industyData = new ArrayList<>();
            String[] jiazhangName = {"计划临时有变", "路程太远", "孩子放学时间有误", "其他"};
            String[] momName = {"孩子不能及时到达", "行程路线变更", "其他"};
            // Any type other than "jiazhang" gets the second list; each default label equals the
            // first entry of its own list.
            if (type.equals("jiazhang")) {
                ylHomeOrderSelectReason.setText("计划临时有变");
                for (int i = 0; i < jiazhangName.length; i++) {
                    HomeTagBean.DataBean.IndustryBean nameBean = new HomeTagBean.DataBean.IndustryBean();
                    nameBean.setName(jiazhangName[i]);
                    industyData.add(nameBean);

                }
            } else {
                ylHomeOrderSelectReason.setText("孩子不能及时到达");
                for (int i = 0; i < momName.length; i++) {
                    HomeTagBean.DataBean.IndustryBean nameBean = new HomeTagBean.DataBean.IndustryBean();
                    nameBean.setName(momName[i]);
                    industyData.add(nameBean);

                }
            }
            // The adapter keeps this list, so item clicks look names up by position in getData().
            ylHomeOrderCancelRv.setLayoutManager(new LinearLayoutManager(this));
            MeChangeDataJobAdapter meChangeDataJobAdapter = new MeChangeDataJobAdapter(industyData);
            ylHomeOrderCancelRv.setAdapter(meChangeDataJobAdapter);
            meChangeDataJobAdapter.setOnItemClickListener(new MeChangeDataJobAdapter.OnItemClickListener() {
                @Override
                public void onItemClickListener(int position, String selectContent) {
                    // The label comes from the adapter data at the clicked position, and picking
                    // an item also collapses the list and points the arrow down.
                    ylHomeOrderSelectReason.setText(meChangeDataJobAdapter.getData().get(position).getName());
                    ylHomeOrderCancelRv.setVisibility(View.GONE);
                    ylHomeOrderReasonLl.setVisibility(View.VISIBLE);
                    ylHomeOrderSelectReasonIv.setImageResource(R.drawable.yl_gray_arrow_down);
                    // Only "其他" enables and whitens the field. Any other choice disables and grays
                    // it again, and any text left in it is then ignored by onViewClicked.
                    if (meChangeDataJobAdapter.getData().get(position).getName().equals("其他")) {
                        ylHomeOrderCancelEt.setEnabled(true);
                        ylHomeOrderCancelEt.setBackgroundColor(UIUtils.getColor(R.color.module_white));
                    } else {
                        ylHomeOrderCancelEt.setEnabled(false);
                        ylHomeOrderCancelEt.setBackgroundColor(UIUtils.getColor(R.color.side_bar_pressed));
                    }
                    // Reset so that the next header tap opens the list again rather than trying to
                    // close it.
                    isSelect = false;
                }
            });


            ylHomeOrderSelectReasonLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap flips the state: an open list is closed with the arrow down, and a
                    // closed one is opened with the arrow up while the reason panel is hidden.
                    if (isSelect) {
                        ylHomeOrderCancelRv.setVisibility(View.GONE);
                        ylHomeOrderReasonLl.setVisibility(View.VISIBLE);
                        ylHomeOrderSelectReasonIv.setImageResource(R.drawable.yl_gray_arrow_down);
                        isSelect = false;

                    } else {
                        ylHomeOrderCancelRv.setVisibility(View.VISIBLE);
                        ylHomeOrderReasonLl.setVisibility(View.GONE);
                        ylHomeOrderSelectReasonIv.setImageResource(R.drawable.yl_gray_arrow_up);
                        isSelect = true;
                    }


                }
            });


        }
    }
}
