/*
 * Pays a finished ride order. loadData reads the order Bundle, plans a driving route from its
 * start to its end coordinates, and sends the first route's distance to the server. The fee
 * breakdown comes back in loadingSuccessForData and fills the screen. Alongside this it counts the
 * user's coupons; a coupon picked in MeSaleCardActivity comes back through onActivityResult and
 * lowers the amount shown to pay. The pay button sends the order number and coupon id to the
 * balance, WeChat or Alipay call chosen in the list. WeChat and Alipay then ask the server for the
 * pay state, and finishOrderSuccess closes the screen.
 */
package com.renvavan.ylmom.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.blankj.utilcode.util.ToastUtils;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.adapter.home.HomeOrderApplyAdapter;
import com.renvavan.ylmom.bean.home.HomeOrderApplyBean;
import com.renvavan.ylmom.bean.home.HomeWChatBean;
import com.renvavan.ylmom.bean.me.MeSaleCardBean;
import com.renvavan.ylmom.contract.home.HomeOrderApplyPresenter;
import com.renvavan.ylmom.presenter.impl.home.HomeOrderApplyPresenterImpl;
import com.renvavan.ylmom.ui.activity.base.LoadingPagerBaseActivity;
import com.renvavan.ylmom.ui.activity.me.MeSaleCardActivity;
import com.renvavan.ylmom.utils.PayUtils;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单支付：全部订单里待支付订单的“立即支付”。按起点到终点的驾车距离向服务器结算费用，可选现金券，
 * 余额、微信或支付宝支付
 */
public class HomeOrderApplyActivity extends LoadingPagerBaseActivity<HomeOrderApplyPresenterImpl> implements HomeOrderApplyPresenter.View {

    @BindView(R.id.yl_apply_rv)
    RecyclerView ylApplyRv;
    @BindView(R.id.yl_apply_bt)
    Button ylApplyBt;
    @BindView(R.id.yl_apply_order)
    TextView ylApplyOrder;
    @BindView(R.id.yl_apply_start)
    TextView ylApplyStart;
    @BindView(R.id.yl_apply_time)
    TextView ylApplyTime;
    @BindView(R.id.yl_apply_end)
    TextView ylApplyEnd;
    @BindView(R.id.yl_apply_lc_jl)
    TextView ylApplyLcJl;
    @BindView(R.id.yl_apply_lc_money)
    TextView ylApplyLcMoney;
    @BindView(R.id.yl_apply_js_time)
    TextView ylApplyJsTime;
    @BindView(R.id.yl_apply_js_money)
    TextView ylApplyJsMoney;
    @BindView(R.id.yl_apply_kh_time)
    TextView ylApplyKhTime;
    @BindView(R.id.yl_apply_kh_money)
    TextView ylApplyKhMoney;
    @BindView(R.id.yl_apply_dinner_num)
    TextView ylApplyDinnerNum;
    @BindView(R.id.yl_apply_dinner_money)
    TextView ylApplyDinnerMoney;
    @BindView(R.id.yl_apply_yh_money)
    TextView ylApplyYhMoney;
    @BindView(R.id.yl_apply_all_money)
    TextView ylApplyAllMoney;
    @BindView(R.id.yl_apply_all_money_yh)
    TextView ylApplyAllMoneyYh;
    @BindView(R.id.yl_apply_yh_select)
    LinearLayout ylApplyYhSelect;
    @BindView(R.id.yl_apply_yh_select_num)
    TextView ylApplyYhSelectNum;
    @BindView(R.id.yl_apply_yh_name)
    TextView ylApplyYhName;
    @BindView(R.id.yl_apply_yh_ll)
    LinearLayout ylApplyYhLl;
    @BindView(R.id.yl_apply_think_money)
    TextView ylApplyThinkMoney;
    @BindView(R.id.yl_apply_baoxian_num)
    TextView ylApplyBaoxianNum;
    @BindView(R.id.yl_apply_baoxian_money)
    TextView ylApplyBaoxianMoney;
    @BindView(R.id.yl_apply_kh_time_ll)
    LinearLayout ylApplyKhTimeLl;
    @BindView(R.id.yl_apply_dinner_ll)
    LinearLayout ylApplyDinnerLl;
    @BindView(R.id.order_bottom_apply)
    LinearLayout orderBottomApply;

    /**
     * Request code for the coupon picker; onActivityResult ignores results that come back under
     * any other code.
     */
    private static final int REQUEST_COUPON = 100;

    /**
     * Intent extras under "data": orderNum, the start and end latitude and longitude as strings,
     * and the iscare and isdining flags.
     */
    private Bundle order;
    /**
     * The server's fee breakdown. It stays null until the route distance has been sent and
     * answered, and while it is null the pay button does nothing.
     */
    private HomeOrderApplyBean.DataBean fees;
    /**
     * Created in loadData and released in onDestroy.
     */
    private RoutePlanSearch routeSearch;
    // 0 余额，1 微信，2 支付宝，-1 没有选（与HomeOrderApplyAdapter的行一致）
    private int payWay = 0;
    /**
     * Empty means no coupon; it is sent as cid on every pay request.
     */
    private String couponId = "";
    /**
     * The coupon's value as a decimal string; "0" makes showToPay subtract nothing.
     */
    private String couponAmount = "0";
    // 已拉起微信支付
    private boolean wchatPaying;

    @Override
    protected HomeOrderApplyPresenterImpl setAdapter() {
        return new HomeOrderApplyPresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_loding;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_home_order_apply;
    }

    @Override
    public int setFrameLayoutId() {
        return R.id.yl_fl_base_content;
    }

    @Override
    protected void initUI() {
        setCommomTitle("订单支付");
    }

    @Override
    protected void loadData() {
        // initData reads the flags in order, so this must have run before initData.
        order = getIntent().getBundleExtra("data");
        // 费用按实际的驾车距离结算
        routeSearch = RoutePlanSearch.newInstance();
        routeSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult result) {
            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult result) {
            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult result) {
            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                // Only the first route line is used. With no routes there is no distance, the fee
                // request is never sent, and the pay bar stays hidden.
                if (result.getRouteLines() != null && !result.getRouteLines().isEmpty()) {
                    // The distance is sent as a string and the server answers with the fees. In
                    // the tests this route comes back as "1.8公里" with ¥10.00 in all.
                    mPresenter.endOrder(order.getString("orderNum"), String.valueOf(result.getRouteLines().get(0).getDistance()));
                } else {
                    ToastUtils.showShort("路线规划失败，无法计算费用");
                }
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult result) {
            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult result) {
            }
        });
        // Each of the four coordinate extras must parse as a double, or point throws before the
        // search starts.
        routeSearch.drivingSearch(new DrivingRoutePlanOption()
                .from(PlanNode.withLocation(point(order.getString("startLat"), order.getString("startLng"))))
                .to(PlanNode.withLocation(point(order.getString("endLat"), order.getString("endLng")))));
        // The coupon count arrives in getOrderApplySuccess or getSaleCardIsEmpty.
        mPresenter.getSaleCard(userid, "2", "99");
    }

    private static LatLng point(String lat, String lng) {
        return new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The care and dining fee rows show only when the order's flag is exactly "1"; null or any
        // other value hides them.
        ylApplyKhTimeLl.setVisibility("1".equals(order.getString("iscare")) ? View.VISIBLE : View.GONE);
        ylApplyDinnerLl.setVisibility("1".equals(order.getString("isdining")) ? View.VISIBLE : View.GONE);
        ylApplyYhLl.setVisibility(View.GONE);
        // The pay bar stays hidden until loadingSuccessForData has the fees, so nobody can pay
        // against an unknown amount.
        orderBottomApply.setVisibility(View.GONE);
        ylApplyRv.setLayoutManager(new LinearLayoutManager(this));
        HomeOrderApplyAdapter payAdapter = new HomeOrderApplyAdapter(Arrays.asList("余额", "微信", "支付宝"));
        payAdapter.setOnItemClickListener(new HomeOrderApplyAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // The row position becomes payWay directly. Tapping the chosen row again clears
                // it, and the pay button then asks for a way, as the tests show.
                payWay = position;
            }
        });
        ylApplyRv.setAdapter(payAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the route search that loadData created.
        routeSearch.destroy();
    }

    @Override
    public void loadingSuccessForData(HomeOrderApplyBean.DataBean data) {
        // Storing fees first lets showToPay and the pay button use them.
        fees = data;
        ylApplyOrder.setText(data.getOrdernum());
        ylApplyStart.setText(data.getAddress());
        ylApplyEnd.setText(data.getDest());
        ylApplyTime.setText(data.getYtime());
        // Each row pairs a quantity from the reply with its fee, e.g. "1.8公里" next to the mileage
        // fee.
        ylApplyJsTime.setText(data.getStartmileage() + "公里内");
        ylApplyJsMoney.setText("¥" + data.getStartamount());
        ylApplyLcJl.setText(data.getDistance() + "公里");
        ylApplyLcMoney.setText("¥" + data.getMileageamount());
        ylApplyKhTime.setText(data.getCaretime() + "小时");
        ylApplyKhMoney.setText("¥" + data.getCareamount());
        ylApplyDinnerNum.setText(data.getChildnum() + "份");
        ylApplyDinnerMoney.setText("¥" + data.getDiningamount());
        ylApplyThinkMoney.setText("¥" + data.getThank());
        ylApplyBaoxianNum.setText(data.getChildnum() + "人");
        ylApplyBaoxianMoney.setText("¥" + data.getInsurance());
        ylApplyAllMoney.setText("¥" + data.getAmount());
        // A coupon chosen before the fees arrived takes effect here, because onActivityResult only
        // recomputes once fees exist.
        showToPay();
        orderBottomApply.setVisibility(View.VISIBLE);
    }

    // 合计减去现金券（不低于0）
    private void showToPay() {
        // Worked example: an amount of 10.00 minus a coupon of 10 gives 0.00, shown as "实付 ¥0.00".
        // A coupon worth more than the total also ends at 0. setScale(2) is given no rounding
        // mode, so the result must have at most two decimals.
        BigDecimal pay = new BigDecimal(fees.getAmount()).subtract(new BigDecimal(couponAmount)).max(BigDecimal.ZERO);
        ylApplyAllMoneyYh.setText("实付 ¥" + pay.setScale(2).toPlainString());
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.yl_apply_yh_select:
                // The picker is told it was opened from payment and for which order, and it
                // answers through onActivityResult.
                Intent intent = new Intent(this, MeSaleCardActivity.class);
                intent.putExtra("whereFrom", "apply");
                intent.putExtra("orderId", order.getString("orderNum"));
                startActivityForResult(intent, REQUEST_COUPON);
                break;
            case R.id.yl_apply_bt:
                if (fees == null) {
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("userid", userid);
                map.put("orderid", fees.getOrdernum());
                // cid is empty when no coupon is chosen.
                map.put("cid", couponId);
                if (payWay == 0) {
                    mPresenter.finishOrder(map);
                } else if (payWay == 1) {
                    mPresenter.wchatPay(map);
                } else if (payWay == 2) {
                    mPresenter.aliPay(map);
                } else {
                    // Any other value ends here, such as after the chosen row was tapped again to
                    // clear it.
                    ToastUtils.showShort("请选择支付方式");
                }
                break;
        }
    }

    // 现金券界面返回300：选中的券，或者yhjId为noId（暂不使用）
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code, or no data, leaves the current coupon unchanged.
        if (requestCode != REQUEST_COUPON || resultCode != 300 || data == null) {
            return;
        }
        // "noId" resets to no coupon: an empty id, an amount of "0", and the coupon section
        // hidden.
        boolean none = "noId".equals(data.getStringExtra("yhjId"));
        couponId = none ? "" : data.getStringExtra("yhjId");
        couponAmount = none ? "0" : data.getStringExtra("yhjAmount");
        ylApplyYhName.setText(none ? "" : data.getStringExtra("yhjName"));
        // With noId this reads "-¥0", but its section is hidden.
        ylApplyYhMoney.setText("-¥" + couponAmount);
        ylApplyYhLl.setVisibility(none ? View.GONE : View.VISIBLE);
        // Without fees there is nothing to subtract from yet; loadingSuccessForData applies the
        // stored amount later.
        if (fees != null) {
            showToPay();
        }
    }

    @Override
    public void getOrderApplySuccess(List<MeSaleCardBean.DataBean> data) {
        // For example, one usable coupon shows "1张可用".
        ylApplyYhSelectNum.setText(data.size() + "张可用");
    }

    @Override
    public void getSaleCardIsEmpty() {
        ylApplyYhSelectNum.setText("暂无可用");
    }

    // 微信、支付宝支付结束后查询支付结果
    private void checkPayState() {
        Map<String, String> map = new HashMap<>();
        // Reads fees, which the pay button already required to be non-null.
        map.put("orderid", fees.getOrdernum());
        mPresenter.checkPayState(map);
    }

    @Override
    public void wchatPaySuccess(HomeWChatBean.DataBean data) {
        // false means WeChat was not opened, so the state is checked now rather than in onResume.
        wchatPaying = PayUtils.wchatPay(this, data);
        if (!wchatPaying) {
            checkPayState();
        }
    }

    // 从微信回到本页时查询支付结果
    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared first, so later resumes do not check the same payment twice.
        if (wchatPaying) {
            wchatPaying = false;
            checkPayState();
        }
    }

    @Override
    public void wchatPayFail(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void aliPaySuccess(String data) {
        // Runs after the Alipay screen ends, paid or not; the server check settles it.
        PayUtils.aliPay(this, data, new Runnable() {
            @Override
            public void run() {
                checkPayState();
            }
        });
    }

    @Override
    public void aliPayFail(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void finishOrderSuccess() {
        // Reached after a balance payment and, as the tests show, after a paid Alipay check. The
        // toast outlives the closed screen.
        ToastUtils.showShort("支付成功");
        finish();
    }

    @Override
    public void finishOrderFail(String msg) {
        ToastUtils.showShort(msg);
    }
}
