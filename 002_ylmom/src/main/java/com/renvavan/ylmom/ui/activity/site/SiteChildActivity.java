/*
 * Shows the detail of one trip order: a photo, name, sex icon and score text for both the mom side
 * and the jz side, a car line for the mom side, and a list of children. loadData reads the
 * launching intent's "data" bundle and asks the presenter for the detail either by order number or
 * by order id. The presenter answers through loadingSuccessForData, which fills the views and
 * keeps the bean in dataDetail. The four click targets and the child rows use that stored detail
 * to open a profile screen or a call dialog, so they depend on the detail having arrived.
 */
package com.renvavan.ylmom.ui.activity.site;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.adapter.home.LookChildAdapter;
import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.bean.home.HomeOrderDetailBean;
import com.renvavan.ylmom.contract.home.HomeOrderDetailPresenter;
import com.renvavan.ylmom.presenter.impl.home.HomeOrderDetailPresenterImpl;
import com.renvavan.ylmom.ui.activity.base.LoadingPagerBaseActivity;
import com.renvavan.ylmom.ui.activity.circle.CircleHomeActivity;
import com.renvavan.ylmom.view.CustomWindowDialog;
import com.renvavan.ylmom.view.GlideCircleTransform;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class SiteChildActivity extends LoadingPagerBaseActivity<HomeOrderDetailPresenterImpl> implements HomeOrderDetailPresenter.View {
    @BindView(R.id.yl_site_mom_hand)
    ImageView ylSiteMomHand;
    @BindView(R.id.yl_site_mom_name)
    TextView ylSiteMomName;
    @BindView(R.id.yl_site_mom_sex)
    ImageView ylSiteMomSex;
    @BindView(R.id.yl_site_mom_xr)
    TextView ylSiteMomXr;
    @BindView(R.id.yl_site_mom_car)
    TextView ylSiteMomCar;
    @BindView(R.id.yl_site_mom_car_num)
    TextView ylSiteMomCarNum;
    @BindView(R.id.yl_site_jz_hand)
    ImageView ylSiteJzHand;
    @BindView(R.id.yl_site_jz_name)
    TextView ylSiteJzName;
    @BindView(R.id.yl_site_jz_sex)
    ImageView ylSiteJzSex;
    @BindView(R.id.yl_site_jz_xr)
    TextView ylSiteJzXr;
    @BindView(R.id.yl_site_child_rv)
    RecyclerView ylSiteChildRv;
    @BindView(R.id.yl_site_mom_news)
    ImageView ylSiteMomNews;
    @BindView(R.id.yl_site_mom_call)
    ImageView ylSiteMomCall;
    @BindView(R.id.yl_site_jz_news)
    ImageView ylSiteJzNews;
    @BindView(R.id.yl_site_jz_call)
    ImageView ylSiteJzCall;
    /**
     * Detail last delivered by the presenter; it stays null until loadingSuccessForData runs, and
     * every branch of onViewClicked reads it.
     */
    private HomeOrderDetailBean.DataBean dataDetail;

    /**
     * Supplies a new HomeOrderDetailPresenterImpl as this screen's presenter; loadData later casts
     * mPresenter back to this type.
     */
    @Override
    protected HomeOrderDetailPresenterImpl setAdapter() {
        return new HomeOrderDetailPresenterImpl();
    }

    @Override
    protected void loadData() {
        // The intent must carry a bundle extra "data" holding the string keys "orderid" and
        // "type".
        Bundle bundle = getIntent().getBundleExtra("data");
        //订单id
        String orderid = bundle.getString("orderid");
        // When type is "number", the orderid value is treated as an order number. For example,
        // orderid "A1" is sent as the map {ordernum=A1}. Any other type sends it unchanged as an
        // order id.
        if (bundle.getString("type").equals("number")) {
            Map<String, String> map = new HashMap<>();
            map.put("ordernum", orderid);
            //获取详情数据
            ((HomeOrderDetailPresenterImpl) mPresenter).getOrderDetailMap(map);
        } else {
            //获取详情数据
            mPresenter.getOrderDetail(orderid);
        }

    }

    /**
     * Layout of the detail itself, separate from the loading layout returned by getLayoutId;
     * setFrameLayoutId names the container yl_fl_base_content.
     */
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_site_child;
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
        setCommomTitle("行程详情");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_loding;
    }

    /**
     * Success callback from the presenter; all view filling is delegated so the detail is stored
     * before any view is touched.
     */
    @Override
    public void loadingSuccessForData(HomeOrderDetailBean.DataBean mData) {
        initDataFromService(mData);

    }

    private void initDataFromService(HomeOrderDetailBean.DataBean mData) {
        // Stored first so the click handlers can later reach the phone numbers and ids of this
        // order.
        dataDetail = mData;
        // The photo is loaded only when the URL is non-empty; otherwise the image view keeps what
        // the layout gave it. GlideCircleTransform is applied before the image is shown.
        if (!TextUtils.isEmpty(mData.getMmphotourl()))
            Glide.with(this).load(mData.getMmphotourl())
                    .transform(new GlideCircleTransform(this)).into(ylSiteMomHand);
        ylSiteMomName.setText(mData.getMmnickname());
        //1男，其余为女
        if (mData.getMmsex().equals("1"))
            ylSiteMomSex.setImageResource(R.drawable.yl_circle_boy);
        else
            ylSiteMomSex.setImageResource(R.drawable.yl_circle_girl);
        ylSiteMomXr.setText(mData.getMmintegral());
        // Car details depend on vehiclecolor alone. With color "white" and name "X" the text reads
        // "white.X" and the plate number is shown. With an empty color the placeholder text
        // appears and the number view is set to GONE so it takes no space.
        if (!TextUtils.isEmpty(mData.getVehiclecolor())) {
            ylSiteMomCar.setText(mData.getVehiclecolor() + "." + mData.getVehiclename());
            ylSiteMomCarNum.setText(mData.getVehiclenum());
            ylSiteMomCarNum.setVisibility(View.VISIBLE);
        } else {
            ylSiteMomCar.setText("暂无车辆信息");
            ylSiteMomCarNum.setVisibility(View.GONE);
        }
        // Same rule as the mom photo: no URL means no load.
        if (!TextUtils.isEmpty(mData.getJzphotourl()))
            Glide.with(this).load(mData.getJzphotourl())
                    .transform(new GlideCircleTransform(this)).into(ylSiteJzHand);
        ylSiteJzName.setText(mData.getJznickname());
        // Same sex rule as the mom side: only "1" selects the boy icon.
        if (mData.getJzsex().equals("1"))
            ylSiteJzSex.setImageResource(R.drawable.yl_circle_boy);
        else
            ylSiteJzSex.setImageResource(R.drawable.yl_circle_girl);
        ylSiteJzXr.setText(mData.getJzintegral());
        ylSiteChildRv.setLayoutManager(new LinearLayoutManager(this));
        // The current calendar year is passed into LookChildAdapter together with the child list.
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        LookChildAdapter lookChildAdapter = new LookChildAdapter(mData.getChildlst(), this, mYear);
        ylSiteChildRv.setAdapter(lookChildAdapter);
        // A tap on a child row reads teatel from the adapter's data at that position and opens the
        // same call dialog as the call buttons.
        lookChildAdapter.setOnItemClickListener(new LookChildAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                contactService(lookChildAdapter.getData().get(position).getTeatel());
            }
        });
    }

    @Override
    public void scoreOrderFail(String msg) {

    }

    @Override
    public void scoreOrderFSuccess() {

    }

    @Override
    public void changeOrderMarkSuccess(CommonBean commonBean) {
    }

    @Override
    public void changeOrderMarkFail(String msg) {
    }

    @Override
    public void editOrderChildIsHaveSuccess() {

    }

    @OnClick({R.id.yl_site_mom_news, R.id.yl_site_mom_call, R.id.yl_site_jz_news, R.id.yl_site_jz_call})
    public void onViewClicked(View view) {
        // Both news targets open a profile: the mom one with pickid, the jz one with userid. The
        // call targets dial mmtel or jztel.
        switch (view.getId()) {
            case R.id.yl_site_mom_news:
                goToCircleHomeActivity(dataDetail.getPickid());
                break;
            case R.id.yl_site_mom_call:
                contactService(dataDetail.getMmtel());
                break;
            case R.id.yl_site_jz_news:
                goToCircleHomeActivity(dataDetail.getUserid());
                break;
            case R.id.yl_site_jz_call:
                contactService(dataDetail.getJztel());
                break;
        }
    }

    //拨打电话
    private void contactService(final String tell) {
        // The number appears in a confirmation dialog first. The dialer opens only when the
        // dialog's click listener fires.
        CustomWindowDialog windowDialog = new CustomWindowDialog(activity);
        windowDialog.showCustomWindowDialog("联系电话", "联系电话：" + tell, false);
        windowDialog.setOnCustomDialogClickListener(new CustomWindowDialog.OnItemClickListener() {
            @Override
            public void onCustomDialogClickListener() {
                // ACTION_DIAL opens the dialer with the tel: number filled in but does not place
                // the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tell));
                // The dialer is started with FLAG_ACTIVITY_NEW_TASK through the activity field
                // rather than this.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        });
    }

    //跳转到个人主页
    private void goToCircleHomeActivity(String pusid) {
        // The id goes under the key "pUsid" in a new bundle, which is handed to goToActivity for
        // CircleHomeActivity.
        Bundle bundle = new Bundle();
        bundle.putString("pUsid", pusid);
        goToActivity(CircleHomeActivity.class, bundle);
    }
}
