/*
 * Shared order-detail screen for two subclasses. Each onResume asks the presenter for orderId, and
 * the success callback fills the common text views and then calls showOrder for the subclass part;
 * a successful status change triggers another fetch. Static and instance helpers turn a mark into
 * a name and step icons, format money, place map markers, start navigation and open the money
 * breakdown. The Baidu MapView gets its lifecycle calls from this activity's resume, pause and
 * destroy.
 */
package com.renvavan.ylmom.ui.activity.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.bean.home.HomeOrderDetailBean;
import com.renvavan.ylmom.contract.home.HomeOrderDetailPresenter;
import com.renvavan.ylmom.presenter.impl.home.HomeOrderDetailPresenterImpl;
import com.renvavan.ylmom.ui.activity.base.LoadingPagerBaseActivity;

import java.util.Locale;

/**
 * 订单详情（家长、共享妈妈）共用的部分：按订单号读取订单，每次回到前台都重新读取（取消、争议、关闭之后状态会变）；
 * 地图，时间、起终点、金额和关闭原因，订单状态和步骤，导航和费用明细；状态推进后重新读取。
 * 两个界面的绑定（_ViewBinding）给这里的同名控件赋值。
 */
public abstract class BaseOrderDetailActivity extends LoadingPagerBaseActivity<HomeOrderDetailPresenterImpl> implements HomeOrderDetailPresenter.View {

    /**
     * Package-private so the bindings of the subclasses in this package can assign them; each must
     * exist in both subclass layouts, or the calls below meet a null view.
     */
    MapView ylHomeOrderDetailBaiduMap;
    TextView ylMomDetailTime;
    TextView ylMomDetailStart;
    TextView ylMomDetailEnd;
    TextView ylMomDetailReason;
    TextView ylMomDetailMoney;
    TextView ylMomDetailMoneyThinks;
    ImageView ylSecondAllStartSecondCircleIv;
    LinearLayout ylMePathAddAllLl;
    LinearLayout ylMomDetailMainLl;
    View ylSecondAllStartSecondCircleLine;

    /**
     * Must be set before onResume; loadData runs in onCreate, which is early enough.
     */
    protected String orderId;
    /**
     * The last loaded order; showMoney reads it, so it cannot be used before the first successful
     * load.
     */
    protected HomeOrderDetailBean.DataBean order;

    @Override
    protected HomeOrderDetailPresenterImpl setAdapter() {
        // The base onCreate calls this and then attaches this activity as the view.
        return new HomeOrderDetailPresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        // Shared outer layout holding the loading view, the state text and the frame named in
        // setFrameLayoutId.
        return R.layout.activity_base_loding;
    }

    @Override
    public int setFrameLayoutId() {
        return R.id.yl_fl_base_content;
    }

    @Override
    protected void initUI() {
        setCommomTitle("订单详情");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        ylHomeOrderDetailBaiduMap.onResume();
        // Fetching here rather than in initData reloads the order on every return to the
        // foreground, including the first start.
        mPresenter.getOrderDetail(orderId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The MapView needs its lifecycle calls forwarded to pause and release its rendering.
        ylHomeOrderDetailBaiduMap.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ylHomeOrderDetailBaiduMap.onDestroy();
    }

    @Override
    public void loadingSuccessForData(HomeOrderDetailBean.DataBean data) {
        order = data;
        ylMomDetailTime.setText(data.getYtime());
        ylMomDetailStart.setText(data.getAddress());
        ylMomDetailEnd.setText(data.getDest());
        ylMomDetailReason.setText(data.getRson());
        // The total shown is damount plus thank; for example, amounts 30 and 5 give ¥35.00.
        ylMomDetailMoney.setText("¥" + money(data.getDamount() + data.getThank()));
        ylMomDetailMoneyThinks.setText("(含感谢费 ¥" + money(data.getThank()) + "元)");
        // The subclass part runs last, after the shared views and the order field are set.
        showOrder(data, data.getMark());
    }

    /** 显示各自的一方（妈妈或家长）、状态和按钮 */
    protected abstract void showOrder(HomeOrderDetailBean.DataBean data, String mark);

    @Override
    public void changeOrderMarkSuccess(CommonBean bean) {
        // Reloads instead of editing the views, so the new mark comes from the server.
        mPresenter.getOrderDetail(orderId);
    }

    @Override
    public void changeOrderMarkFail(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void editOrderChildIsHaveSuccess() {

    }

    @Override
    public void scoreOrderFSuccess() {

    }

    @Override
    public void scoreOrderFail(String msg) {
        ToastUtils.showShort(msg);
    }

    /** 订单状态的名称，与全部订单列表一致 */
    static String markName(String mark) {
        String[] names = {"已取消", "待出发", "待接送", "接送中", "接送完成", "看护中", "待支付"};
        // mark is a numeric string: "100" maps to 已完成 and "0" to "6" index the array, so "3" gives
        // 接送中.
        return mark.equals("100") ? "已完成" : names[Integer.parseInt(mark)];
    }

    /** 按完成的步骤（妈妈出发、接到孩子、送达，送达之后都是3步）点亮步骤图标 */
    static void showSteps(String mark, ImageView... steps) {
        int m = Integer.parseInt(mark);
        // Mark 0 or 1 lights no steps, 2 lights one, 3 lights two, and 4 and above, including 100,
        // light all three.
        int done = m == 0 ? 0 : Math.min(m - 1, 3);
        for (int i = 0; i < steps.length; i++) {
            // Steps are filled in argument order, so pass them from first to last; images past the
            // done count stay unselected.
            steps[i].setImageResource(i < done ? R.drawable.yl_home_patriarch_child_select : R.drawable.yl_home_patriarch_child_unselect);
        }
    }

    static String money(double money) {
        // Locale.US keeps the decimal point a dot whatever the device locale; 35 becomes 35.00 and
        // 2.5 becomes 2.50.
        return String.format(Locale.US, "%.2f", money);
    }

    /** 起点和另一个位置标在地图上，地图以起点为中心 */
    void showOnMap(String lat, String lng, String otherLat, String otherLng) {
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            // Returning before the map is cleared leaves any earlier markers in place.
            return;
        }
        LatLng start = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
        // Clearing first keeps repeated loads, one per onResume, from piling up markers.
        ylHomeOrderDetailBaiduMap.getMap().clear();
        ylHomeOrderDetailBaiduMap.getMap().addOverlay(new MarkerOptions().position(start).icon(BitmapDescriptorFactory.fromResource(R.drawable.yl_me_main_adr)));
        if (!TextUtils.isEmpty(otherLat) && !TextUtils.isEmpty(otherLng)) {
            ylHomeOrderDetailBaiduMap.getMap().addOverlay(new MarkerOptions().position(new LatLng(Double.parseDouble(otherLat), Double.parseDouble(otherLng)))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.yl_defult_handimage)));
        }
        // Zoom 15 centred on the start point; the other marker may lie outside the visible area.
        ylHomeOrderDetailBaiduMap.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(start).zoom(15).build()));
    }

    /** 交给手机上的地图应用导航到该地点 */
    void navigate(String lat, String lng, String name) {
        try {
            // A geo URI with a labelled query: lat 1.5, lng 2.5 and name X give
            // geo:1.5,2.5?q=1.5,2.5(X).
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + lat + "," + lng + "?q=" + lat + "," + lng + "(" + name + ")")));
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("请先安装地图应用");
        }
    }

    /** 费用明细（HomeMomMoneyActivity）：订单号、起终点、时间和成对的名称、金额 */
    void showMoney(String... lines) {
        // Built as JSON text because the Bundle carries a single string under momeyInfos.
        JsonObject infos = new JsonObject();
        infos.addProperty("orderNum", order.getOrderNum());
        infos.addProperty("address", order.getAddress());
        infos.addProperty("dest", order.getDest());
        infos.addProperty("orderTime", order.getYtime());
        JsonArray data = new JsonArray();
        // lines must alternate name and amount and have an even length; for example ("fare",
        // "30.00", "thanks", "5.00") yields two rows.
        for (int i = 0; i < lines.length; i += 2) {
            JsonObject line = new JsonObject();
            line.addProperty("pName", lines[i]);
            line.addProperty("pMoney", lines[i + 1]);
            data.add(line);
        }
        infos.add("data", data);
        Bundle bundle = new Bundle();
        // The key is momeyInfos as spelled here; the receiving screen has to use the same string.
        bundle.putString("momeyInfos", infos.toString());
        // goToActivity stores the bundle in the data extra, so the JSON sits inside that extra
        // under momeyInfos.
        goToActivity(HomeMomMoneyActivity.class, bundle);
    }
}
