/*
 * Parent-side view of an accepted order, built on BaseOrderDetailActivity, whose members order,
 * orderId, mPresenter and helpers such as showOnMap, showSteps, markName and navigate are used
 * here without being declared. loadData only takes the order id from the "mmId" extra. showOrder
 * then receives the order data and its mark, fills in the mom's profile, car and map position, and
 * picks which panel and which buttons to show. onClick acts on the inherited order and ignores
 * every click while it is null. Confirming delivery asks the presenter to move the mark to "6".
 */
package com.renvavan.ylmom.ui.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.home.HomeOrderDetailBean;
import com.renvavan.ylmom.ui.activity.news.NewsMessageActivity;
import com.renvavan.ylmom.utils.DialogUtils;
import com.renvavan.ylmom.view.CustomWindowDialog;
import com.renvavan.ylmom.view.GlideCircleTransform;
import com.renvavan.ylmom.view.popupWindow.HomeOrderMoreWindow;

/**
 * 订单详情（家长）：共享妈妈接单后的订单，地图上妈妈的位置，妈妈和车辆信息，接送进度；聊天、电话、客服、
 * 紧急求助、导航、更多（争议）；孩子送达后家长确认（订单待支付）
 */
public class HomeOrderDetailActivity extends BaseOrderDetailActivity {

    @BindView(R.id.yl_home_order_detail_main_hand)
    ImageView ylHomeOrderDetailMainHand;
    @BindView(R.id.yl_home_order_detail_name)
    TextView ylHomeOrderDetailName;
    @BindView(R.id.yl_home_order_detail_sex)
    ImageView ylHomeOrderDetailSex;
    @BindView(R.id.yl_home_order_detail_xr_num)
    TextView ylHomeOrderDetailXrNum;
    @BindView(R.id.yl_home_order_detail_carmodel)
    TextView ylHomeOrderDetailCar;
    @BindView(R.id.yl_home_order_detail_carnum)
    TextView ylHomeOrderDetailCarnum;
    @BindView(R.id.yl_home_order_detail_news)
    ImageView ylHomeOrderDetailNews;
    @BindView(R.id.yl_home_order_detail_call)
    ImageView ylHomeOrderDetailCall;
    @BindView(R.id.home_order_detail_start_hand_first)
    ImageView homeOrderDetailStartHandFirst;
    @BindView(R.id.home_order_detail_second_hand)
    ImageView homeOrderDetailSecondHand;
    @BindView(R.id.home_order_detail_three_hand_third)
    ImageView homeOrderDetailThreeHandThird;
    @BindView(R.id.home_order_detail_three_hand_second)
    ImageView homeOrderDetailThreeHandSecond;
    @BindView(R.id.home_order_detail_three_hand_first)
    ImageView homeOrderDetailThreeHandFirst;
    @BindView(R.id.home_order_detail_three_hand_rl)
    RelativeLayout homeOrderDetailThreeHandRl;
    @BindView(R.id.home_order_detail_start_first)
    ImageView homeOrderDetailStartFirst;
    @BindView(R.id.home_order_detail_first_line_view)
    View homeOrderDetailFirstLineView;
    @BindView(R.id.home_order_detail_start_second)
    ImageView homeOrderDetailStartSecond;
    @BindView(R.id.home_order_detail_second_line_view)
    View homeOrderDetailSecondLineView;
    @BindView(R.id.home_order_detail_start_three)
    ImageView homeOrderDetailStartThree;
    @BindView(R.id.home_order_detail_three_status)
    TextView homeOrderDetailThreeStatus;
    @BindView(R.id.yl_order_detail_first_more)
    ImageView ylOrderDetailFirstMore;
    @BindView(R.id.home_order_detail_three_help)
    TextView homeOrderDetailThreeHelp;
    @BindView(R.id.yl_home_order_detail_kf)
    TextView ylHomeOrderDetailKf;
    @BindView(R.id.yl_home_order_detail_first_all)
    LinearLayout ylHomeOrderDetailFirstAll;
    @BindView(R.id.yl_home_order_detail_second_all_start_hand_third)
    ImageView ylHomeOrderDetailSecondAllStartHandThird;
    @BindView(R.id.yl_home_order_detail_second_all_start_hand_second)
    ImageView ylHomeOrderDetailSecondAllStartHandSecond;
    @BindView(R.id.yl_home_order_detail_second_all_start_hand_first)
    ImageView ylHomeOrderDetailSecondAllStartHandFirst;
    @BindView(R.id.yl_home_order_detail_second_all_second_hand)
    ImageView ylHomeOrderDetailSecondAllSecondHand;
    @BindView(R.id.yl_home_order_detail_second_all_three_hand_first)
    ImageView ylHomeOrderDetailSecondAllThreeHandFirst;
    @BindView(R.id.yl_home_order_detail_second_all_start_first)
    ImageView ylHomeOrderDetailSecondAllStartFirst;
    @BindView(R.id.yl_home_order_detail_second_all_first_line_view)
    View ylHomeOrderDetailSecondAllFirstLineView;
    @BindView(R.id.yl_home_order_detail_second_all_start_second)
    RelativeLayout ylHomeOrderDetailSecondAllStartSecond;
    @BindView(R.id.yl_home_order_detail_second_all_second_line_view)
    View ylHomeOrderDetailSecondAllSecondLineView;
    @BindView(R.id.yl_home_order_detail_second_all_start_three)
    ImageView ylHomeOrderDetailSecondAllStartThree;
    @BindView(R.id.yl_home_order_detail_second_all_second_tv)
    TextView ylHomeOrderDetailSecondAllSecondTv;
    @BindView(R.id.yl_home_order_detail_second_all_three_status)
    TextView ylHomeOrderDetailSecondAllThreeStatus;
    @BindView(R.id.yl_order_detail_second_first)
    LinearLayout ylOrderDetailSecondFirst;
    @BindView(R.id.yl_order_detail_second_second)
    LinearLayout ylOrderDetailSecondSecond;
    @BindView(R.id.yl_order_detail_second_third)
    LinearLayout ylOrderDetailSecondThird;
    @BindView(R.id.yl_order_detail_second_more)
    ImageView ylOrderDetailSecondMore;
    @BindView(R.id.yl_home_order_detail_second_all_daohang)
    TextView ylHomeOrderDetailSecondAllDaohang;
    @BindView(R.id.yl_home_order_detail_second_all_confirm)
    TextView ylHomeOrderDetailSecondAllConfirm;
    @BindView(R.id.yl_home_order_detail_second_all)
    LinearLayout ylHomeOrderDetailSecondAll;
    @BindView(R.id.yl_mom_detail_reason_people)
    TextView ylMomDetailReasonPeople;
    @BindView(R.id.yl_detail_main_dh)
    LinearLayout ylDetailMainDh;
    @BindView(R.id.home_order_detail_second_status_iv)
    ImageView homeOrderDetailSecondStatusIv;
    @BindView(R.id.home_order_detail_second_status_tv)
    TextView homeOrderDetailSecondStatusTv;
    @BindView(R.id.home_order_detail_second_status)
    LinearLayout homeOrderDetailSecondStatus;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_home_order_detail;
    }

    /**
     * Only the id is taken here; the order itself arrives later through showOrder.
     */
    @Override
    protected void loadData() {
        // 订单号来自等待页、首页行程和全部订单（mmId）
        orderId = getIntent().getBundleExtra("data").getString("mmId");
    }

    @Override
    protected void showOrder(HomeOrderDetailBean.DataBean data, String mark) {
        // With an empty photo url nothing is loaded, so the image view keeps whatever it already
        // shows.
        if (!TextUtils.isEmpty(data.getMmphotourl()))
            Glide.with(this).load(data.getMmphotourl())
                    .transform(new GlideCircleTransform(this)).into(ylHomeOrderDetailMainHand);
        ylHomeOrderDetailName.setText(data.getMmnickname());
        //1男，其余为女
        ylHomeOrderDetailSex.setImageResource("1".equals(data.getMmsex()) ? R.drawable.yl_circle_boy : R.drawable.yl_circle_girl);
        ylHomeOrderDetailXrNum.setText(data.getMmintegral());
        // The car text appears only when a vehicle colour is set; otherwise a no-vehicle note
        // replaces it and the plate is cleared.
        if (!TextUtils.isEmpty(data.getVehiclecolor())) {
            ylHomeOrderDetailCar.setText(data.getVehiclecolor() + "." + data.getVehiclename());
            ylHomeOrderDetailCarnum.setText(data.getVehiclenum());
        } else {
            ylHomeOrderDetailCar.setText("暂无车辆信息");
            ylHomeOrderDetailCarnum.setText("");
        }
        // Hands the order's lat/lng and the mom's mmhalat/mmhalng to the inherited map helper.
        showOnMap(data.getLat(), data.getLng(), data.getMmhalat(), data.getMmhalng());

        // 出发、接到孩子之前看第一页，之后看行程和费用
        boolean before = mark.equals("1") || mark.equals("2");
        // Marks "1" and "2" show the first panel and every other mark shows the second. Both
        // panels' step icons and status labels are set regardless, so switching panels needs no
        // extra call.
        ylHomeOrderDetailFirstAll.setVisibility(before ? View.VISIBLE : View.GONE);
        ylHomeOrderDetailSecondAll.setVisibility(before ? View.GONE : View.VISIBLE);
        showSteps(mark, homeOrderDetailStartFirst, homeOrderDetailStartSecond, homeOrderDetailStartThree);
        showSteps(mark, ylHomeOrderDetailSecondAllStartFirst, ylSecondAllStartSecondCircleIv, ylHomeOrderDetailSecondAllStartThree);
        homeOrderDetailThreeStatus.setText(markName(mark));
        ylHomeOrderDetailSecondAllThreeStatus.setText(markName(mark));
        homeOrderDetailSecondStatusTv.setText(markName(mark));
        // The second panel shows the order number.
        ylHomeOrderDetailSecondAllSecondTv.setText(data.getOrderNum());
        // 关闭的订单显示谁关闭、原因
        ylOrderDetailSecondThird.setVisibility(mark.equals("0") ? View.VISIBLE : View.GONE);
        // The closer is the parent when closeid equals the order's userid, otherwise the mom; the
        // text is set for every mark but is only visible when mark is "0".
        ylMomDetailReasonPeople.setText(data.getUserid().equals(data.getCloseid()) ? "家长" : "共享妈妈");
        // 孩子送达（看护中）后家长确认
        ylHomeOrderDetailSecondAllConfirm.setVisibility(mark.equals("4") || mark.equals("5") ? View.VISIBLE : View.GONE);
    }

    public void onClick(View view) {
        // Every action reads the loaded order, so clicks before the first showOrder do nothing.
        if (order == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.yl_home_order_detail_news:
                Bundle chat = new Bundle();
                // The chat partner's id is "user" followed by the mom's inviter value.
                chat.putString("id", "user" + order.getMminviter());
                chat.putString("nickName", order.getMmnickname());
                goToActivity(NewsMessageActivity.class, chat);
                break;
            case R.id.yl_home_order_detail_call:
                // Offers a call to the mom's number from the loaded order.
                DialogUtils.showCallDialog(this, "联系共享妈妈", order.getMmtel());
                break;
            case R.id.yl_order_detail_first_more:
            case R.id.yl_order_detail_second_more:
                // The popup receives the order id, the user, the "jiazhang" role and the current
                // mark.
                new HomeOrderMoreWindow(this, orderId, userid, "jiazhang", order.getMark()).showPopupWindow();
                break;
            case R.id.home_order_detail_three_help:
                Bundle help = new Bundle();
                // The help screen gets the children list as JSON together with the mmtel and zdtel
                // numbers.
                help.putString("infos", new Gson().toJson(order.getChildlst()));
                help.putString("mmtel", order.getMmtel());
                help.putString("zdtel", order.getZdtel());
                goToActivity(OrderHelpActivity.class, help);
                break;
            case R.id.yl_home_order_detail_kf:
                DialogUtils.showContactDialog(this);
                break;
            case R.id.yl_home_order_detail_second_all_daohang:
            case R.id.yl_detail_main_dh:
                // Navigation targets the order's destination coordinates and destination name.
                navigate(order.getDlat(), order.getDlng(), order.getDest());
                break;
            case R.id.yl_home_order_detail_second_all_confirm:
                CustomWindowDialog windowDialog = new CustomWindowDialog(this);
                windowDialog.setOnCustomDialogClickListener(new CustomWindowDialog.OnItemClickListener() {
                    @Override
                    public void onCustomDialogClickListener() {
                        // Runs only after the parent accepts the dialog; asks for the order's mark
                        // to become "6".
                        mPresenter.editOrderMark(orderId, "6");
                    }
                });
                windowDialog.showCustomWindowDialog("确认送达", "孩子已安全送达？确认后请支付订单", false);
                break;
            case R.id.yl_mom_detail_yuer:
                // Shows the trip amount and the thank-you fee, each formatted by money.
                showMoney("行程费用", money(order.getDamount()), "感谢费", money(order.getThank()));
                break;
        }
    }
}
