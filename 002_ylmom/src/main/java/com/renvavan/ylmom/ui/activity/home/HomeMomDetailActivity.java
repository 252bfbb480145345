/*
 * Order detail screen for the sharing mom. showOrder fills the parent's profile, the map points,
 * the progress steps and the main action button from the order data and its mark. onClick routes
 * the chat, call, fee, more, child, navigation and main button taps, and ignores them all until
 * the inherited order is set. The order id comes from the launching bundle; the order object,
 * presenter and helpers such as showSteps and markName come from BaseOrderDetailActivity. The main
 * button moves the mark forward through the presenter: 1 to 2, 2 through a child check to 3, then
 * 3 to 5 or 4, and 5 to 4.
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
import com.renvavan.ylmom.utils.UIUtils;
import com.renvavan.ylmom.view.GlideCircleTransform;
import com.renvavan.ylmom.view.popupWindow.HomeOrderMoreWindow;

/**
 * 订单详情（共享妈妈）：家长信息、地图上的起点和终点、接送进度；聊天、电话、费用明细、更多（争议、取消）、
 * 查看孩子、导航；主按钮一步步推进订单：出发、接到孩子、送达（看护结束）
 */
public class HomeMomDetailActivity extends BaseOrderDetailActivity {

    @BindView(R.id.yl_mom_detail_main_hand)
    ImageView ylMomDetailMainHand;
    @BindView(R.id.yl_mom_detail_name)
    TextView ylMomDetailName;
    @BindView(R.id.yl_mom_detail_sex)
    ImageView ylMomDetailSex;
    @BindView(R.id.yl_mom_detail_xr_num)
    TextView ylMomDetailXrNum;
    @BindView(R.id.yl_mom_detail_news)
    ImageView ylMomDetailNews;
    @BindView(R.id.yl_mom_detail_call)
    ImageView ylMomDetailCall;
    @BindView(R.id.yl_mom_detail_start_hand)
    ImageView ylMomDetailStartHand;
    @BindView(R.id.yl_mom_detail_second_hand)
    ImageView ylMomDetailSecondHand;
    @BindView(R.id.yl_mom_detail_three_hand_third)
    ImageView ylMomDetailThreeHandThird;
    @BindView(R.id.yl_mom_detail_three_hand_second)
    ImageView ylMomDetailThreeHandSecond;
    @BindView(R.id.yl_mom_detail_three_hand_first)
    ImageView ylMomDetailThreeHandFirst;
    @BindView(R.id.yl_mom_detail_three_hand_rl)
    RelativeLayout ylMomDetailThreeHandRl;
    @BindView(R.id.yl_mom_detail_start_first)
    ImageView ylMomDetailStartFirst;
    @BindView(R.id.yl_mom_detail_first_line_view)
    View ylMomDetailFirstLineView;
    @BindView(R.id.yl_mom_detail_start_second)
    ImageView ylMomDetailStartSecond;
    @BindView(R.id.yl_mom_detail_second_line_view)
    View ylMomDetailSecondLineView;
    @BindView(R.id.yl_mom_detail_start_three)
    ImageView ylMomDetailStartThree;
    @BindView(R.id.yl_mom_detail_start_first_iv)
    ImageView ylMomDetailStartFirstIv;
    @BindView(R.id.yl_mom_detail_start_first_tv)
    TextView ylMomDetailStartFirstTv;
    @BindView(R.id.yl_mom_detail_start_first_ll)
    LinearLayout ylMomDetailStartFirstLl;
    @BindView(R.id.yl_mom_detail_three_status)
    TextView ylMomDetailThreeStatus;
    @BindView(R.id.yl_mom_detail_first_all)
    LinearLayout ylMomDetailFirstAll;
    @BindView(R.id.yl_mom_detail_second_all_start_hand_third)
    ImageView ylMomDetailSecondAllStartHandThird;
    @BindView(R.id.yl_mom_detail_second_all_start_hand_second)
    ImageView ylMomDetailSecondAllStartHandSecond;
    @BindView(R.id.yl_mom_detail_second_all_start_hand_first)
    ImageView ylMomDetailSecondAllStartHandFirst;
    @BindView(R.id.yl_mom_detail_second_all_second_hand)
    ImageView ylMomDetailSecondAllSecondHand;
    @BindView(R.id.yl_mom_detail_second_all_three_hand_first)
    ImageView ylMomDetailSecondAllThreeHandFirst;
    @BindView(R.id.yl_mom_detail_second_all_start_first)
    ImageView ylMomDetailSecondAllStartFirst;
    @BindView(R.id.yl_mom_detail_second_all_first_line_view)
    View ylMomDetailSecondAllFirstLineView;
    @BindView(R.id.yl_mom_detail_second_all_start_second)
    RelativeLayout ylMomDetailSecondAllStartSecond;
    @BindView(R.id.yl_mom_detail_second_all_second_line_view)
    View ylMomDetailSecondAllSecondLineView;
    @BindView(R.id.yl_mom_detail_second_all_start_three)
    ImageView ylMomDetailSecondAllStartThree;
    @BindView(R.id.yl_mom_detail_start_second_tv)
    TextView ylMomDetailStartSecondTv;
    @BindView(R.id.yl_mom_detail_second_all_second_tv)
    TextView ylMomDetailSecondAllSecondTv;
    @BindView(R.id.yl_mom_detail_second_all_three_status)
    TextView ylMomDetailSecondAllThreeStatus;
    @BindView(R.id.yl_mom_detail_second_all)
    LinearLayout ylMomDetailSecondAll;
    @BindView(R.id.yl_mom_detail_close_people)
    TextView ylMomDetailClosePeople;
    @BindView(R.id.yl_mom_detail_third_ll)
    LinearLayout ylMomDetailThirdLl;
    @BindView(R.id.yl_mom_detail_yuer)
    LinearLayout ylMomDetailYuer;
    @BindView(R.id.yl_mom_detail_four_ll)
    LinearLayout ylMomDetailFourLl;
    @BindView(R.id.yl_mom_detail_more)
    ImageView ylMomDetailMore;
    @BindView(R.id.yl_mom_detail_look_child)
    TextView ylMomDetailLookChild;
    @BindView(R.id.yl_mom_detail_bt)
    TextView ylMomDetailBt;
    @BindView(R.id.yl_mom_detail_main_dh)
    LinearLayout ylMomDetailMainDh;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_home_mom_detail;
    }

    @Override
    protected void loadData() {
        // The bundle extra named data must be present; mmOrderId is the key HomeMomPendActivity
        // writes after a successful grab.
        orderId = getIntent().getBundleExtra("data").getString("mmOrderId");
    }

    @Override
    protected void showOrder(HomeOrderDetailBean.DataBean data, String mark) {
        if (!TextUtils.isEmpty(data.getJzphotourl()))
            Glide.with(this).load(data.getJzphotourl())
                    .transform(new GlideCircleTransform(this)).into(ylMomDetailMainHand);
        ylMomDetailName.setText(data.getJznickname());
        //1男，其余为女
        ylMomDetailSex.setImageResource("1".equals(data.getJzsex()) ? R.drawable.yl_circle_boy : R.drawable.yl_circle_girl);
        ylMomDetailXrNum.setText(data.getJzintegral());
        showOnMap(data.getLat(), data.getLng(), data.getDlat(), data.getDlng());

        // Marks 1 and 2 mean the child has not been picked up yet, so they show the first layout
        // and hide the second; every other mark does the reverse.
        boolean before = mark.equals("1") || mark.equals("2");
        ylMomDetailFirstAll.setVisibility(before ? View.VISIBLE : View.GONE);
        ylMomDetailSecondAll.setVisibility(before ? View.GONE : View.VISIBLE);
        // Both step rows get the same mark, so whichever layout is visible shows the same
        // progress.
        showSteps(mark, ylMomDetailStartFirst, ylMomDetailStartSecond, ylMomDetailStartThree);
        showSteps(mark, ylMomDetailSecondAllStartFirst, ylSecondAllStartSecondCircleIv, ylMomDetailSecondAllStartThree);
        ylMomDetailThreeStatus.setText(markName(mark));
        ylMomDetailSecondAllThreeStatus.setText(markName(mark));
        ylMomDetailSecondAllSecondTv.setText(data.getOrderNum());
        ylMomDetailStartFirstTv.setText(data.getAddress());
        ylMomDetailStartSecondTv.setText(data.getDest());
        // The closed-order row shows only for mark 0 and names who closed it: the mom when pickid
        // equals closeid, otherwise the parent.
        ylMomDetailThirdLl.setVisibility(mark.equals("0") ? View.VISIBLE : View.GONE);
        ylMomDetailClosePeople.setText(data.getPickid().equals(data.getCloseid()) ? "共享妈妈" : "家长");

        // 主按钮：1出发，2接到孩子，3送达（要看护时开始看护），5看护结束；其余只显示状态
        String[] actions = {"订单已关闭", "出发去接孩子", "已接到孩子", "孩子已送达", "等待家长确认", "看护结束", "等待家长支付"};
        // The mark indexes the label array directly, e.g. mark 4 gives 等待家长确认; 100 lies outside
        // the array and is checked first with its own text.
        ylMomDetailBt.setText(mark.equals("100") ? "订单已完成" : actions[Integer.parseInt(mark)]);
        // The regex matches one character, so only marks 1, 2, 3 and 5 enable the button and get
        // the title colour; 0, 4, 6 and 100 show a grey, disabled status.
        ylMomDetailBt.setEnabled(mark.matches("[1235]"));
        ylMomDetailBt.setBackgroundColor(UIUtils.getColor(mark.matches("[1235]") ? R.color.module_title_background : R.color.module_text_grey));
    }

    public void onClick(View view) {
        if (order == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.yl_mom_detail_news:
                Bundle chat = new Bundle();
                // The chat target id is the parent's inviter value prefixed with user.
                chat.putString("id", "user" + order.getJzinviter());
                chat.putString("nickName", order.getJznickname());
                goToActivity(NewsMessageActivity.class, chat);
                break;
            case R.id.yl_mom_detail_call:
                DialogUtils.showCallDialog(this, "联系家长", order.getJztel());
                break;
            case R.id.yl_mom_detail_yuer:
                // The fee sheet lists trip fee, thank fee and platform info fee in that order,
                // each passed through money.
                showMoney("行程费用", money(order.getDamount()), "感谢费", money(order.getThank()), "平台信息费", money(order.getComamount()));
                break;
            case R.id.yl_mom_detail_more:
                // The popup receives the order and user ids, the role string mom and the current
                // mark.
                new HomeOrderMoreWindow(this, orderId, userid, "mom", order.getMark()).showPopupWindow();
                break;
            case R.id.yl_mom_detail_look_child:
                Bundle children = new Bundle();
                // The children go on as a JSON string of the child list, so the next screen has to
                // parse it back.
                children.putString("infos", new Gson().toJson(order.getChildlst()));
                goToActivity(OrderLookChildActivity.class, children);
                break;
            case R.id.yl_mom_detail_main_dh:
                // 接到孩子之前去起点，之后去终点
                if (order.getMark().equals("1") || order.getMark().equals("2")) {
                    navigate(order.getLat(), order.getLng(), order.getAddress());
                } else {
                    navigate(order.getDlat(), order.getDlng(), order.getDest());
                }
                break;
            case R.id.yl_mom_detail_bt:
                // Marks with no case here make the tap do nothing; showOrder has already disabled
                // the button for them.
                switch (order.getMark()) {
                    case "1":
                        mPresenter.editOrderMark(orderId, "2");
                        break;
                    case "2":
                        // Mark 2 does not change the mark directly: it first reports the child
                        // ids, and editOrderChildIsHaveSuccess then sets mark 3.
                        mPresenter.editOrderChildIsHave(orderId, order.getChildids());
                        break;
                    case "3":
                        // At delivery, an order with iscare 1 moves to 5 so care can begin; any
                        // other value goes straight to 4, waiting for the parent.
                        mPresenter.editOrderMark(orderId, "1".equals(order.getIscare()) ? "5" : "4");
                        break;
                    case "5":
                        mPresenter.editOrderMark(orderId, "4");
                        break;
                }
                break;
        }
    }

    // 孩子都接到了，订单进入接送中
    @Override
    public void editOrderChildIsHaveSuccess() {
        // Runs only after the presenter confirms the child ids sent for mark 2, so mark 3 is
        // reached only through that step.
        mPresenter.editOrderMark(orderId, "3");
    }
}
