/*
 * Shows another user's profile page in the circle section and lets the viewer act on that user.
 * loadData reads the target user id from the launching intent and asks the presenter for the
 * profile. The presenter answers through loadingSuccessForData or getCircleHomeFail. On success,
 * the response is kept in homeBeanData and spread over the header, the certification badges, the
 * latest-order block and the evaluation lists. Every later click handler, popup and dialog reads
 * user data from that stored response. The block and delete confirmations call the presenter
 * again, and two child screens report back through onActivityResult, so the presenter callbacks
 * and those results are the only places where shown state changes after the first fill.
 */
package com.renvavan.ylmom.ui.activity.circle;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.adapter.circle.CircleHomeHorizontalAdapter;
import com.renvavan.ylmom.adapter.circle.CircleHomeVerticalAdapter;
import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.bean.circle.CircleHomeBean;
import com.renvavan.ylmom.contract.circle.CircleHomePresenter;
import com.renvavan.ylmom.presenter.impl.circle.CircleHomePresenterImpl;
import com.renvavan.ylmom.ui.activity.base.LoadingPagerBaseActivity;
import com.renvavan.ylmom.ui.activity.news.NewsMessageActivity;
import com.renvavan.ylmom.utils.LogUtil;
import com.renvavan.ylmom.utils.UIUtils;
import com.renvavan.ylmom.view.GlideCircleTransform;
import com.renvavan.ylmom.view.YlScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the presenter's View callbacks and the YlScrollView scroll listener, so scroll
 * offsets of the profile body reach onScroll to fade the title bar.
 */
public class CircleHomeActivity extends LoadingPagerBaseActivity<CircleHomePresenterImpl> implements CircleHomePresenter.View, YlScrollView.OnScrollListener {

    @BindView(R.id.yl_circle_title_name_ceil)
    TextView ylCircleTitleNameCeil;
    @BindView(R.id.yl_circle_home_title_bg)
    RelativeLayout ylCircleHomeTitleBg;
    @BindView(R.id.yl_circle_home_title_tv)
    TextView ylCircleHomeTitleTv;
    @BindView(R.id.yl_circle_home_title_black)
    RelativeLayout ylCircleHomeTitleBlack;
    @BindView(R.id.yl_circle_home_sv)
    YlScrollView ylCircleHomeSv;
    @BindView(R.id.yl_circle_home_title_detail)
    RelativeLayout ylCircleHomeTitleDetail;
    @BindView(R.id.yl_circle_home_hand)
    ImageView ylCircleHomeHand;
    @BindView(R.id.yl_circle_home_ident)
    ImageView ylCircleHomeIdent;
    @BindView(R.id.yl_circle_home_nickname)
    TextView ylCircleHomeNickname;
    @BindView(R.id.yl_circle_home_sex)
    ImageView ylCircleHomeSex;
    @BindView(R.id.yl_circle_home_age)
    TextView ylCircleHomeAge;
    @BindView(R.id.yl_circle_home_trust)
    TextView ylCircleHomeTrust;
    @BindView(R.id.yl_circle_home_grade)
    TextView ylCircleHomeGrade;
    @BindView(R.id.yl_circle_home_love)
    TextView ylCircleHomeLove;
    @BindView(R.id.yl_circle_home_name_ceil_select)
    LinearLayout ylCircleHomeNameCeilSelect;
    @BindView(R.id.yl_circle_home_name_ceil_unselect)
    LinearLayout ylCircleHomeNameCeilUnselect;
    @BindView(R.id.yl_circle_home_car_ceil_select)
    LinearLayout ylCircleHomeCarCeilSelect;
    @BindView(R.id.yl_circle_home_car_ceil_unselect)
    LinearLayout ylCircleHomeCarCeilUnselect;
    @BindView(R.id.yl_circle_home_home_ceil_select)
    LinearLayout ylCircleHomeHomeCeilSelect;
    @BindView(R.id.yl_circle_home_name_home_unselect)
    LinearLayout ylCircleHomeNameHomeUnselect;
    @BindView(R.id.yl_circle_home_ceil_all)
    LinearLayout ylCircleHomeCeilAll;
    @BindView(R.id.yl_circle_home_love_tv)
    TextView ylCircleHomeLoveTv;
    @BindView(R.id.yl_circle_home_job)
    TextView ylCircleHomeJob;
    @BindView(R.id.yl_circle_home_address)
    TextView ylCircleHomeAddress;
    @BindView(R.id.yl_circle_home_sign)
    TextView ylCircleHomeSign;
    @BindView(R.id.yl_circle_home_child_num)
    TextView ylCircleHomeChildNum;
    @BindView(R.id.yl_circle_home_order_tv)
    TextView ylCircleHomeOrderTv;
    @BindView(R.id.yl_circle_home_start_addr)
    TextView ylCircleHomeStartAddr;
    @BindView(R.id.yl_circle_home_end_addr)
    TextView ylCircleHomeEndAddr;
    @BindView(R.id.yl_circle_home_time_tv)
    TextView ylCircleHomeTimeTv;
    @BindView(R.id.yl_circle_home_order_all)
    LinearLayout ylCircleHomeOrderAll;
    @BindView(R.id.yl_circle_home_name_prove_iv)
    ImageView ylCircleHomeNameProveIv;
    @BindView(R.id.yl_circle_home_home_prove_iv)
    ImageView ylCircleHomeHomeProveIv;
    @BindView(R.id.yl_circle_home_car_prove_iv)
    ImageView ylCircleHomeCarProveIv;
    @BindView(R.id.yl_circle_home_car_prove_ll)
    LinearLayout ylCircleHomeCarProveLl;
    @BindView(R.id.yl_circle_home_car_prove_view)
    View ylCircleHomeCarProveView;
    @BindView(R.id.yl_circle_home_eualuate_num)
    TextView ylCircleHomeEualuateNum;
    @BindView(R.id.yl_circle_home_eualuate_horizontal_rv)
    RecyclerView ylCircleHomeEualuateHorizontalRv;
    @BindView(R.id.yl_circle_home_eualuate_vertical_rv)
    RecyclerView ylCircleHomeEualuateVerticalRv;
    @BindView(R.id.yl_circle_home_eualuate_ta_all)
    TextView ylCircleHomeEualuateTaAll;
    @BindView(R.id.yl_circle_home_eualuate_all_ll)
    LinearLayout ylCircleHomeEualuateAllLl;
    /**
     * Last successful profile response, assigned in loadingSuccessForData; every click handler
     * except back, the popup actions and the confirmation dialog read user fields from it, so they
     * rely on a load having succeeded first.
     */
    private CircleHomeBean homeBeanData;
    @BindView(R.id.yl_circle_home_send_news_iv)
    ImageView ylCircleHomeSendNewsIv;
    @BindView(R.id.yl_circle_home_send_news)
    LinearLayout ylCircleHomeSendNews;
    @BindView(R.id.yl_circle_home_add_friend_iv)
    ImageView ylCircleHomeAddFriendIv;
    @BindView(R.id.yl_circle_home_add_friend)
    LinearLayout ylCircleHomeAddFriend;
    @BindView(R.id.yl_circle_home_add_all)
    LinearLayout ylCircleHomeAddAll;
    @BindView(R.id.yl_common_no_data_iv)
    ImageView ylCommonNoDataIv;
    @BindView(R.id.yl_common_no_data_tv)
    TextView ylCommonNoDataTv;
    @BindView(R.id.yl_common_no_data)
    LinearLayout ylCommonNoData;
    @BindView(R.id.yl_circle_home_add_friend_view)
    View ylCircleHomeAddFriendView;
    private String type;
    private String fid;
    /**
     * Id of the profile being viewed, taken from the intent bundle in loadData; initData compares
     * it with the logged-in userid, so it must already be set there.
     */
    private String pUsid;
    /**
     * Role string of the viewed user, stored on load and forwarded as "otherRole" to the
     * all-evaluations screen.
     */
    private String otherRole;
    /**
     * "1" marks the viewed user as blocked; set from the response and forced to "1" after a block
     * succeeds, so the next popup shows the block entry disabled. It stays null until a load
     * succeeds.
     */
    private String isBlock;
    /**
     * Layout found in initUI by the common title id; both load outcomes hide it.
     */
    private RelativeLayout noDataLayout;

    @Override
    protected CircleHomePresenterImpl setAdapter() {
        return new CircleHomePresenterImpl();
    }

    @Override
    protected void loadData() {
        // The launching intent must carry a bundle under "data"; without it the screen closes and
        // no request is made.
        Bundle intent = getIntent().getBundleExtra("data");
        if (intent == null) {
            finish();
        } else {
            pUsid = intent.getString("pUsid");
            // The answer comes back through loadingSuccessForData or getCircleHomeFail.
            mPresenter.getCircleHome(userid, pUsid);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_circle_home;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The title text starts fully transparent; onScroll raises its alpha as the page scrolls.
        ylCircleHomeTitleTv.setAlpha(0.0f);
        // Placeholder text for the empty-evaluation view that loadingSuccessForData shows when the
        // user has neither tags nor reviews.
        ylCommonNoDataTv.setText("暂无用户评价");
        ylCircleHomeSv.setOnScrollListener(this);
        // Viewing one's own profile: the bottom action bar (message and add friend) and the
        // title's menu button are hidden.
        if (pUsid.equals(userid)) {
            ylCircleHomeAddAll.setVisibility(View.GONE);
            ylCircleHomeTitleDetail.setVisibility(View.GONE);
        }
    }

    @Override
    public int setFrameLayoutId() {
        return R.id.yl_fl_base_content;
    }

    @Override
    protected void initUI() {
        // Sets the common title text; the fading title inside the content layout is a separate
        // view, filled with the nickname on load.
        setCommomTitle("个人主页");
        // Looked up by the common title layout id and kept so the load callbacks can hide it.
        noDataLayout = findViewById(R.id.com_title_main_relativeLayout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_loding;
    }


    /**
     * 滚动状态
     *
     * @param scrollY
     */
    @Override
    public void onScroll(int scrollY) {
        /**
         * 根据0-1切换背景和文字
         */
        if (scrollY <= 0) {
            // At or above the top of the scroll view, the title text is invisible and the title
            // background is transparent.
            ylCircleHomeTitleTv.setAlpha(0f);
            ylCircleHomeTitleBg.setBackgroundResource(R.color.transparent);
        } else if (scrollY <= 100 && scrollY > 0) {
            // Float division maps the first 100 px of scroll onto 0 to 1; for example, scrollY 40
            // gives 0.4, which sets the title alpha to 0.4 and colours the background 40% of the
            // way from transparent to the module title colour.
            float scale = (float) scrollY * 1 / 100;
            if (scale <= 0) {
                ylCircleHomeTitleTv.setAlpha(0f);
                ylCircleHomeTitleBg.setBackgroundResource(R.color.transparent);
            } else if (scale >= 1) {
                // Only scrollY exactly 100 reaches this branch inside the 0 to 100 range, giving
                // the same solid look as the branch for larger offsets.
                ylCircleHomeTitleTv.setAlpha(1f);
                ylCircleHomeTitleBg.setBackgroundResource(R.color.module_title_background);
            } else if (scale > 0 && scale < 1) {
                ylCircleHomeTitleTv.setAlpha(scale);
                // Blends the two colour resources by scale, so the background darkens continuously
                // instead of jumping.
                ylCircleHomeTitleBg.setBackgroundColor(UIUtils.getNewColorByStartEndColor(this, scale, R.color.transparent, R.color.module_title_background));
            }
        } else {
            // Past 100 px, the title stays fully opaque on the solid background.
            ylCircleHomeTitleTv.setAlpha(1f);
            ylCircleHomeTitleBg.setBackgroundResource(R.color.module_title_background);
        }
    }

    @Override
    public void loadingSuccessForData(CircleHomeBean mData) {
        // Hides the common title layout and stores the role and the whole response before any view
        // is filled, so click handlers can read homeBeanData afterwards.
        noDataLayout.setVisibility(View.GONE);
        otherRole = mData.getData().getRole();
        homeBeanData = mData;
        LogUtil.i("mData+++" + mData.getData().toString());
        initDataForData(mData.getData());

        // Caches the user's photo and nickname in two preference files under the key "user" plus
        // the inviter value; the message button at 441 passes the same string as the chat id.
        SPUtils.getInstance("module_photo").put("user" + mData.getData().getInviter(), mData.getData().getPhoto());
        SPUtils.getInstance("module_photo_name").put("user" + mData.getData().getInviter(), mData.getData().getNickname());

        // The review count comes from the server total, not from the size of the returned review
        // list.
        ylCircleHomeEualuateNum.setText("评价(" + mData.getData().getScorecount() + ")");
        // The fading title shows the nickname; a remark set later replaces it in onActivityResult.
        ylCircleHomeTitleTv.setText(mData.getData().getNickname());

        // The size calls assume both lists are non-null. When both are empty, the whole evaluation
        // block gives way to the no-data view; otherwise each list is shown only when it has
        // items.
        if (mData.getData().getScoretag().size() == 0 && mData.getData().getOslst().size() == 0) {
            ylCircleHomeEualuateAllLl.setVisibility(View.GONE);
            ylCommonNoData.setVisibility(View.VISIBLE);
        } else {
            if (mData.getData().getScoretag().size() > 0) {
                ylCircleHomeEualuateHorizontalRv.setVisibility(View.VISIBLE);
                initHomeHorizontalRv(mData.getData().getScoretag());
            } else {
                ylCircleHomeEualuateHorizontalRv.setVisibility(View.GONE);
            }
            if (mData.getData().getOslst().size() > 0) {
                ylCircleHomeEualuateVerticalRv.setVisibility(View.VISIBLE);
                initHomeVerticalRv(mData.getData().getOslst());
            } else {
                ylCircleHomeEualuateVerticalRv.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 评价列表
     *
     * @param oslst
     */
    private void initHomeVerticalRv(List<CircleHomeBean.DataBean.OslstBean> oslst) {
        // Reviews are stacked vertically, one row per item of oslst, with no truncation.
        ylCircleHomeEualuateVerticalRv.setLayoutManager(new LinearLayoutManager(this));
        CircleHomeVerticalAdapter circleHomeVerticalAdapter = new CircleHomeVerticalAdapter(oslst, this);
        ylCircleHomeEualuateVerticalRv.setAdapter(circleHomeVerticalAdapter);
    }

    /**
     * 评价标签，最多显示4个
     *
     * @param scoretag
     */
    private void initHomeHorizontalRv(List<CircleHomeBean.DataBean.ScoretagBean> scoretag) {
        // Caps the tags at four to fit one grid row; for example, six tags copy the first four
        // into a new list, while three tags pass the original list to the adapter uncopied.
        List<CircleHomeBean.DataBean.ScoretagBean> data = new ArrayList<>();
        if (scoretag.size() > 4) {
            for (int i = 0; i < 4; i++) {
                data.add(scoretag.get(i));
            }
        } else {
            data = scoretag;
        }
        // A span count of 4 puts all the capped tags on a single row.
        ylCircleHomeEualuateHorizontalRv.setLayoutManager(new GridLayoutManager(this, 4));
        CircleHomeHorizontalAdapter circleHomeHorizontalAdapter = new CircleHomeHorizontalAdapter(data);
        ylCircleHomeEualuateHorizontalRv.setAdapter(circleHomeHorizontalAdapter);
    }

    /**
     * 填充数据
     *
     * @param data
     */
    private void initDataForData(CircleHomeBean.DataBean data) {
        // The flag strings are compared by calling equals on the returned values, so the response
        // must carry non-null isf, role, sex, isreal and isresi, plus isav when role is "1".
        isBlock = data.getIsblocked();
        // When isf is "1", the add-friend button and its divider are removed from the bar; the
        // block at 387 also disables the button.
        if (data.getIsf().equals("1")) {
            ylCircleHomeAddFriend.setVisibility(View.GONE);
            ylCircleHomeAddFriendView.setVisibility(View.GONE);
        }
        // The photo is loaded only when a URL exists, cropped to a circle, with a default head
        // image on load error; an empty URL leaves the layout's image in place.
        if (!TextUtils.isEmpty(data.getPhoto())) {
            Glide.with(this).load(data.getPhoto()).error(R.drawable.yl_defult_handimage).transform(new GlideCircleTransform(this)).into(ylCircleHomeHand);
        }
        // Role "1" gets the mm badge, the car certification row and the pickup label, and isav
        // picks the selected or unselected car badge. Role "2" hides the car row and shows the
        // site badge. Any other role hides both the badge and the whole certification strip and
        // relabels the counter as an order count.
        if (data.getRole().equals("1")) {
            ylCircleHomeIdent.setImageResource(R.drawable.yl_circle_mm);
            ylCircleHomeCarProveLl.setVisibility(View.VISIBLE);
            ylCircleHomeLoveTv.setText("安心接送");
            if (data.getIsav().equals("1")) {
                ylCircleHomeCarCeilSelect.setVisibility(View.VISIBLE);
                ylCircleHomeCarCeilUnselect.setVisibility(View.GONE);
                ylCircleHomeCarProveIv.setImageResource(R.drawable.yl_circle_home_car_select);
            } else {
                ylCircleHomeCarCeilSelect.setVisibility(View.GONE);
                ylCircleHomeCarCeilUnselect.setVisibility(View.VISIBLE);
            }
        } else if (data.getRole().equals("2")) {
            ylCircleHomeCarProveLl.setVisibility(View.GONE);
            ylCircleHomeIdent.setImageResource(R.drawable.yl_circle_site);
            ylCircleHomeLoveTv.setText("热衷服务");
        } else {
            ylCircleHomeIdent.setVisibility(View.GONE);
            ylCircleHomeCeilAll.setVisibility(View.GONE);
            ylCircleHomeLoveTv.setText("下单次数");
        }
        ylCircleHomeNickname.setText(data.getNickname());
        // Sex "1" and "0" pick the boy and girl icons; any other value hides the icon.
        if (data.getSex().equals("1")) {
            ylCircleHomeSex.setImageResource(R.drawable.yl_circle_boy);
        } else if (data.getSex().equals("0")) {
            ylCircleHomeSex.setImageResource(R.drawable.yl_circle_girl);
        } else {
            ylCircleHomeSex.setVisibility(View.GONE);
        }
        ylCircleHomeTrust.setText(data.getIntegral());
        ylCircleHomeGrade.setText(data.getScore());
        ylCircleHomeLove.setText(data.getOrdercount());
        // The server age is shown with a years suffix appended.
        ylCircleHomeAge.setText(data.getAge() + "岁");
        ylCircleHomeJob.setText(data.getProfessional());
        ylCircleHomeAddress.setText(data.getCity());
        ylCircleHomeSign.setText(data.getSig());
        ylCircleHomeChildNum.setText(data.getServicecount());
        // The latest-order block appears only when an order number is present; its start, end and
        // time fields are filled only in that case.
        if (!TextUtils.isEmpty(data.getOrdernum())) {
            ylCircleHomeOrderAll.setVisibility(View.VISIBLE);
            ylCircleHomeOrderTv.setText(data.getOrdernum());
            ylCircleHomeStartAddr.setText(data.getStart());
            ylCircleHomeEndAddr.setText(data.getEnd());
            ylCircleHomeTimeTv.setText(data.getOrdertime());
        } else {
            ylCircleHomeOrderAll.setVisibility(View.GONE);
        }
        // The real-name flag drives both the badge row and the small badge next to the title;
        // INVISIBLE keeps the title badge's space so the title does not shift.
        if (data.getIsreal().equals("1")) {
            ylCircleHomeNameCeilSelect.setVisibility(View.VISIBLE);
            ylCircleHomeNameCeilUnselect.setVisibility(View.GONE);
            ylCircleHomeNameProveIv.setImageResource(R.drawable.yl_circle_home_name_select);
            ylCircleTitleNameCeil.setVisibility(View.VISIBLE);
        } else {
            ylCircleHomeNameCeilSelect.setVisibility(View.GONE);
            ylCircleHomeNameCeilUnselect.setVisibility(View.VISIBLE);
            ylCircleHomeNameProveIv.setImageResource(R.drawable.yl_circle_home_name_unselect);
            ylCircleTitleNameCeil.setVisibility(View.INVISIBLE);
        }
        // The residence flag switches the home badge row and its proof icon the same way as the
        // real-name flag.
        if (data.getIsresi().equals("1")) {
            ylCircleHomeHomeCeilSelect.setVisibility(View.VISIBLE);
            ylCircleHomeNameHomeUnselect.setVisibility(View.GONE);
            ylCircleHomeHomeProveIv.setImageResource(R.drawable.yl_circle_home_home_select);
        } else {
            ylCircleHomeHomeCeilSelect.setVisibility(View.GONE);
            ylCircleHomeNameHomeUnselect.setVisibility(View.VISIBLE);
            ylCircleHomeHomeProveIv.setImageResource(R.drawable.yl_circle_home_home_unselect);
        }

        // When isf is "1", the add-friend button is greyed and disabled and the title menu
        // (remark, block, delete) is offered; otherwise that menu is hidden.
        if (data.getIsf().equals("1")) {
            ylCircleHomeAddFriendIv.setImageResource(R.drawable.yl_circle_home_add_unselect);
            ylCircleHomeAddFriend.setEnabled(false);
            ylCircleHomeTitleDetail.setVisibility(View.VISIBLE);
        } else {
            ylCircleHomeAddFriendIv.setImageResource(R.drawable.yl_circle_home_add_select);
            ylCircleHomeAddFriend.setEnabled(true);
            ylCircleHomeTitleDetail.setVisibility(View.GONE);
        }
    }

    @Override
    public void getCircleHomeFail(String msg) {
        // A failed load hides the same layout as success and only toasts the message; no retry is
        // started.
        noDataLayout.setVisibility(View.GONE);
        ToastUtils.showShort(msg);
    }

    @Override
    public void getCircleShieidUserSuccess(CommonBean bean) {
        // Marks the user as blocked locally, so the next popup disables the block entry without
        // reloading.
        ToastUtils.showShort("屏蔽成功");
        isBlock = "1";

    }
    @Override
    public void deleteFriendSuccess(CommonBean bean) {
        ToastUtils.showShort("删除好友成功");
        // Result code 300 is returned to the caller before closing, because this friend no longer
        // exists.
        setResult(300);
        finish();
    }

    @Override
    public void deleteFriendFail(String msg) {
        ToastUtils.showShort(msg);
    }
    @Override
    public void getCircleShieidUserFail(String msg) {
        ToastUtils.showShort(msg);
    }

    @OnClick({R.id.yl_circle_home_title_black, R.id.yl_circle_home_send_news, R.id.yl_circle_home_title_detail, R.id.yl_circle_home_add_friend, R.id.yl_circle_home_hand, R.id.yl_circle_home_eualuate_ta_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.yl_circle_home_title_black:
                // The back arrow in the custom title closes the screen directly.
                finish();
                break;
            case R.id.yl_circle_home_hand:
                // Opens the full-size avatar only when a photo URL exists.
                if (!TextUtils.isEmpty(homeBeanData.getData().getPhoto())) {
                    Bundle intent = new Bundle();
                    intent.putString("photo", homeBeanData.getData().getPhoto());
                    goToActivity(CircleHomeHandActivity.class, intent);
                }
                break;
            case R.id.yl_circle_home_send_news:
                Bundle newsMessageIntent = new Bundle();
                // Uses the same "user" plus inviter key that loadingSuccessForData used to cache
                // the photo and nickname.
                newsMessageIntent.putString("id", "user" + homeBeanData.getData().getInviter());
                newsMessageIntent.putString("nickName", homeBeanData.getData().getNickname());
                goToActivity(NewsMessageActivity.class, newsMessageIntent);
                break;
            case R.id.yl_circle_home_eualuate_ta_all:
                doGoToAllEvaluateActivity();
                break;
            case R.id.yl_circle_home_title_detail:
                // Opens the bottom menu with remark, block and delete.
                initDetailDataPop();
                break;
            case R.id.yl_circle_home_add_friend:
                // Launched for result with request code 200; a result of 400 greys the button in
                // onActivityResult.
                Intent circleNearbyAddFriend = new Intent(this, CircleNearbyAddFriendActivity.class);
                circleNearbyAddFriend.putExtra("id", homeBeanData.getData().getUserid());
                startActivityForResult(circleNearbyAddFriend, 200);
                break;
        }
    }

    /**
     * 跳转到评价页面
     */

    private void doGoToAllEvaluateActivity() {
        // Stays null when there are no score tags, in which case the "personInfos" extra is
        // omitted.
        String personInfos = null;
        JSONArray jsonArray = new JSONArray();
        JSONObject object = new JSONObject();
        // Serialises every score tag, not just the four shown, as objects with "tag" and "tcount";
        // for example, two tags give a JSON array of two objects. The string is rebuilt after each
        // successful put, so it always holds the whole array so far.
        for (int i = 0; i < homeBeanData.getData().getScoretag().size(); i++) {
            JSONObject tmpObj = new JSONObject();
            try {
                tmpObj.put("tag", homeBeanData.getData().getScoretag().get(i).getTag());
                tmpObj.put("tcount", homeBeanData.getData().getScoretag().get(i).getTcount());
                jsonArray.put(tmpObj);
                personInfos = jsonArray.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Bundle intent = new Bundle();
        intent.putString("otherRole", otherRole);
        intent.putString("otherId", homeBeanData.getData().getUserid());
        if (personInfos != null) {
            intent.putString("personInfos", personInfos);
        }
        goToActivity(CircleHomeAllEvaluateActivity.class, intent);
    }

    private void initDetailDataPop() {
        // Full-width popup 400 dp tall; being focusable with a background drawable lets touches
        // outside it or the back key dismiss it.
        final View view = LayoutInflater.from(this).inflate(R.layout.item_circle_home_detail, null);
        final PopupWindow popWinDetail = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dp2px(400));
        popWinDetail.setFocusable(true);
        popWinDetail.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        popWinDetail.setAnimationStyle(R.style.storeImageChooseStyle);
        // 显示PopupWindow
        View rootview = getWindow().getDecorView();
        popWinDetail.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        // The page alpha drops to 0.5 while the popup is shown; the dismiss listener restores it
        // to 1, so every way of closing resets it.
        setWindowAlpha(0.5f);
        popWinDetail.setOnDismissListener(new PopupWindow.OnDismissListener() {// 关闭popupwindow背景恢复正常

            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        View detailCancel = view.findViewById(R.id.item_circle_home_detail_view);
        LinearLayout detailSz = view.findViewById(R.id.item_circle_home_detail_sz);
        LinearLayout detailPb = view.findViewById(R.id.item_circle_home_detail_pb);
        TextView detailPbIv = view.findViewById(R.id.item_circle_home_detail_pb_iv);
        LinearLayout detailDelete = view.findViewById(R.id.item_circle_home_detail_delete);
        // A blocked user's block entry is disabled and its text greyed; a null flag leaves the
        // inflated defaults.
        if (isBlock != null) {
            if (isBlock.equals("1")) {
                detailPb.setEnabled(false);
                detailPbIv.setTextColor(UIUtils.getColor(R.color.module_text_grey));
            } else {
                detailPb.setEnabled(true);
            }
        }
        detailCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWinDetail.dismiss();
            }
        });
        // Each action dismisses the popup first, so the dismiss listener restores the page alpha
        // before the dialog or the next screen appears.
        detailPb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWinDetail.dismiss();
                showCircleHomeDetailDialog("pb");
            }
        });
        detailDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWinDetail.dismiss();
                showCircleHomeDetailDialog("delete");

            }
        });
        detailSz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWinDetail.dismiss();
                // Shares request code 200 with add friend; the remark screen reports back with
                // result 300 and a "resultRemark" extra.
                Intent circleHomeSetRemarkIntent = new Intent(CircleHomeActivity.this, CircleHomeSetRemarkActivity.class);
                circleHomeSetRemarkIntent.putExtra("userid", homeBeanData.getData().getUserid());
                startActivityForResult(circleHomeSetRemarkIntent, 200);
            }
        });
    }

    /**
     * 修改备注和添加好友回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Add friend and set remark both use request code 200 and are told apart by the result
        // code.
        if (requestCode == 200) {
            if (resultCode == 300) {
                // The remark result must carry a data intent; the title becomes the remark with
                // the homepage suffix, for example the remark followed by 主页.
                ylCircleHomeTitleTv.setText(data.getStringExtra("resultRemark") + "主页");
            } else if (resultCode == 400) {
                //添加好友成功
                ylCircleHomeAddFriendIv.setImageResource(R.drawable.yl_circle_home_add_unselect);
                // Mirrors the friend state from a load without reloading: the add icon is greyed
                // and the button no longer responds.
                ylCircleHomeAddFriend.setEnabled(false);
            }
        }
    }

    private void showCircleHomeDetailDialog(String type) {
        // Reuses the phone-call dialog layout; type is "pb" for block or "delete" and selects both
        // the texts and the presenter call.
        final Dialog dialog = new Dialog(this, R.style.TANCStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View convertView = LayoutInflater.from(this).inflate(R.layout.item_me_call_phone, null);
        dialog.setContentView(convertView);
        TextView dialogContent = convertView.findViewById(R.id.dialog_me_phone_detail_content);
        TextView dialogAffirm = convertView.findViewById(R.id.dialog_me_phone_detail_affirm);
        TextView dialogCancel = convertView.findViewById(R.id.dialog_me_phone_detail_cancel);
        TextView dialogTitle = convertView.findViewById(R.id.dialog_me_phone_detail_title);
        View dialogPhoneCancle = convertView.findViewById(R.id.dialog_me_phone_detail_view);
        if (type.equals("pb")) {
            dialogTitle.setText("屏蔽用户");
            dialogContent.setText("屏蔽: " + homeBeanData.getData().getNickname());
        } else if (type.equals("delete")) {
            dialogTitle.setText("删除好友");
            dialogContent.setText("删除: " + homeBeanData.getData().getNickname());
        }
        dialogAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request; the outcome arrives through
                // getCircleShieidUserSuccess/Fail or deleteFriendSuccess/Fail.
                dialog.dismiss();
                if (type.equals("pb")) {
                    mPresenter.getCircleShieidUser(userid, homeBeanData.getData().getUserid());
                } else if (type.equals("delete")) {
                    mPresenter.deleteFriend(userid, homeBeanData.getData().getUserid());
                }
            }
        });
        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //定义宽度
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The dialog is the screen width minus 40 dp; for example, a 1080 px wide screen at
        // density 3 gives 1080 − 120 = 960 px.
        lp.width = display.getWidth() - UIUtils.dp2px(40);
        dialog.getWindow().setAttributes(lp);
        // Not cancelable, so the back key and outside touches do nothing; only the two buttons
        // close it.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
