/*
 * Shows the signed-in user's profile page, with an avatar, nickname and points header, counters
 * for orders, ratings and balance, and a grid of shortcuts whose last cells depend on the cached
 * role. Profile values are read from the "module_login_data" preference store at setup and on
 * later resumes. loadingSuccessForData writes a fresh profile back to that store, so the store is
 * the state these paths share. The counters are requested from the presenter and filled in by
 * getUsetOrderNumSuccess. Taps on header rows and grid cells start other screens through the
 * hosting BaseActivity.
 */
package com.renvavan.ylmom.ui.fragment.me;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.adapter.me.MeMainLayoutAdapter;
import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.bean.LoginRegister.LoginBean;
import com.renvavan.ylmom.bean.LoginRegister.LoginMoneyBean;
import com.renvavan.ylmom.bean.me.MeGetWenZhouBean;
import com.renvavan.ylmom.bean.me.MeMainLayoutBean;
import com.renvavan.ylmom.bean.me.MeSendHeadImageBean;
import com.renvavan.ylmom.contract.loginARegister.LoginPresenter;
import com.renvavan.ylmom.presenter.impl.LoginRegister.LoginPresenterImpl;
import com.renvavan.ylmom.ui.activity.base.BaseActivity;
import com.renvavan.ylmom.ui.activity.home.OrderAllActivity;
import com.renvavan.ylmom.ui.activity.me.MeAddressActivity;
import com.renvavan.ylmom.ui.activity.me.MeBankCardActivity;
import com.renvavan.ylmom.ui.activity.me.MeChildActivity;
import com.renvavan.ylmom.ui.activity.me.MeEvaluateActivity;
import com.renvavan.ylmom.ui.activity.me.MeIntegerActivity;
import com.renvavan.ylmom.ui.activity.me.MeMomActivity;
import com.renvavan.ylmom.ui.activity.me.MeMoneyActivity;
import com.renvavan.ylmom.ui.activity.me.MePathActivity;
import com.renvavan.ylmom.ui.activity.me.MeSaleCardActivity;
import com.renvavan.ylmom.ui.activity.me.MeSetActivity;
import com.renvavan.ylmom.ui.activity.me.MeSetDataActivity;
import com.renvavan.ylmom.ui.activity.me.MeSiteActivity;
import com.renvavan.ylmom.ui.activity.me.RecommendActivity;
import com.renvavan.ylmom.ui.fragment.BaseFragment;
import com.renvavan.ylmom.utils.DialogUtils;
import com.renvavan.ylmom.utils.LogUtil;
import com.renvavan.ylmom.view.GlideCircleTransform;
import com.renvavan.ylmom.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Of the LoginPresenter.View callbacks, only the profile and counter ones do work here; the rest
 * are left empty.
 */
public class MeMainFragment extends BaseFragment<LoginPresenterImpl> implements LoginPresenter.View, BaseQuickAdapter.RequestLoadMoreListener {


    Unbinder unbinder;
    @BindView(R.id.yl_me_head_image)
    ImageView ylMeHeadImage;
    @BindView(R.id.yl_me_userName)
    TextView ylMeUserName;
    @BindView(R.id.yl_me_userName_ll)
    LinearLayout ylMeUserNameLl;
    @BindView(R.id.yl_me_order_child)
    TextView ylMeOrderChild;
    @BindView(R.id.yl_me_order_child_ll)
    LinearLayout ylMeOrderChildLl;
    @BindView(R.id.yl_me_main_title_set)
    ImageView ylMeMainTitleSet;
    @BindView(R.id.yl_me_set_data_integer)
    TextView ylMeSetDataInteger;
    @BindView(R.id.yl_me_evaluate_num)
    TextView ylMeEvaluateNum;
    @BindView(R.id.yl_me_evaluate_ll)
    LinearLayout ylMeEvaluateLl;
    @BindView(R.id.yl_me_money_num)
    TextView ylMeMoneyNum;
    @BindView(R.id.yl_me_money_ll)
    LinearLayout ylMeMoneyLl;
    @BindView(R.id.yl_me_order_num)
    TextView ylMeOrderNum;
    @BindView(R.id.yl_me_order_ll)
    LinearLayout ylMeOrderLl;
    @BindView(R.id.yl_me_main_rv)
    RecyclerView ylMeMainRv;

    /**
     * Cleared by the first onResume, so only later resumes refresh the page.
     */
    private boolean isFirstResume = true;

    @Override
    protected LoginPresenterImpl setPresenter() {
        return new LoginPresenterImpl();
    }

    @Override
    protected void loadData() {
        setState(4);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_main;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The first resume and any resume without a presenter do nothing; later ones re-read the
        // header from the preference store and request the counters again.
        if (!isFirstResume && mPresenter != null) {
            getLoginData();
            mPresenter.getUsetOrderAndScoreAndAccountNum(userid);
            setState(4);
        }
        isFirstResume = false;
    }

    private void getLoginData() {
        // Unlike initView, an empty nickname is shown as empty text rather than the 未设置
        // placeholder.
        String nickName = SPUtils.getInstance("module_login_data").getString("nickname");
        String photoUrl = SPUtils.getInstance("module_login_data").getString("photourl");
        ylMeUserName.setText(nickName);
        // An empty URL keeps the avatar already shown. Glide loads the image asynchronously, crops
        // it to a circle and ties the request to this fragment's lifecycle.
        if (!TextUtils.isEmpty(photoUrl)) {
            Glide.with(this).load(photoUrl).transform(new GlideCircleTransform(getContext())).into(ylMeHeadImage);
        }
    }

    /**
     * The avatar and the order-child row both open MeSetDataActivity. Every branch casts the host
     * to BaseActivity, so the fragment must be attached to a BaseActivity subclass or a tap throws
     * ClassCastException.
     */
    @OnClick({R.id.yl_me_evaluate_ll, R.id.yl_me_money_ll, R.id.yl_me_order_ll, R.id.yl_me_main_title_set, R.id.yl_me_head_image, R.id.yl_me_order_child_ll,R.id.yl_me_set_data_integer_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.yl_me_evaluate_ll:
                ((BaseActivity) getActivity()).goToActivity(MeEvaluateActivity.class, null);
                break;
            case R.id.yl_me_money_ll:
                ((BaseActivity) getActivity()).goToActivity(MeMoneyActivity.class, null);
                break;
            case R.id.yl_me_order_ll:
                ((BaseActivity) getActivity()).goToActivity(OrderAllActivity.class, null);
                break;
            case R.id.yl_me_main_title_set:
                ((BaseActivity) getActivity()).goToActivity(MeSetActivity.class, null);
                break;
            case R.id.yl_me_head_image:
            case R.id.yl_me_order_child_ll:
                ((BaseActivity) getActivity()).goToActivity(MeSetDataActivity.class, null);
                break;
            case R.id.yl_me_set_data_integer_ll:
                ((BaseActivity) getActivity()).goToActivity(MeIntegerActivity.class, null);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        String photoUrl = SPUtils.getInstance("module_login_data").getString("photourl");
        String username = SPUtils.getInstance("module_login_data").getString("nickname");
        // A missing integral key yields an empty string, which is shown as is with no fallback
        // text.
        String integral = SPUtils.getInstance("module_login_data").getString("integral");
        if (!TextUtils.isEmpty(username)) {
            ylMeUserName.setText(username);
        } else {
            ylMeUserName.setText("未设置");
        }

        ylMeSetDataInteger.setText(integral);
        if (!TextUtils.isEmpty(photoUrl)) {
            Glide.with(this).load(photoUrl).transform(new GlideCircleTransform(getContext())).into(ylMeHeadImage);
        }
        intRecycleViewData();
        // On first display the counters are requested here, and getUsetOrderNumSuccess shows the
        // values.
        mPresenter.getUsetOrderAndScoreAndAccountNum(userid);
    }

    private void intRecycleViewData() {
        // The role is read once here, and a missing key yields an empty string that falls through
        // to the last branch below. A new role stored by loadingSuccessForData changes the grid
        // only when initView runs again.
        String role = SPUtils.getInstance("module_login_data").getString("role");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        ylMeMainRv.setLayoutManager(gridLayoutManager);
        // drawableList and nameList are parallel: entry i of each makes cell i. Both must be
        // appended in the same order, because the click switch below keys on those same positions.
        List<Integer> drawableList = new ArrayList<>();
        drawableList.add(R.drawable.yl_me_main_child);
        drawableList.add(R.drawable.yl_me_main_adr);
        drawableList.add(R.drawable.yl_me_main_luxian);
        drawableList.add(R.drawable.yl_me_main_yhk);
        drawableList.add(R.drawable.yl_me_main_youhuijuan);
        drawableList.add(R.drawable.yl_me_main_share);
        drawableList.add(R.drawable.yl_me_main_help);
        drawableList.add(R.drawable.yl_me_main_service);

        List<String> nameList = new ArrayList<>();
        nameList.add("孩子信息");
        nameList.add("常用地址");
        nameList.add("常用路线");
        nameList.add("银行卡");
        nameList.add("现金券");
        nameList.add("推荐有奖");
        nameList.add("常用帮助");
        nameList.add("联系客服");
        // The first eight cells are shared and the role adds the rest. Role "1" gives nine cells
        // with share-mom at 8, and role "2" gives nine with site at 8. Any other value gives ten
        // cells, with share-mom at 8 and site at 9.
        if (role.equals("1")) {
            drawableList.add(R.drawable.yl_me_main_share_mm);
            nameList.add("成为共享妈妈");
        } else if (role.equals("2")) {
            drawableList.add(R.drawable.yl_me_site);
            nameList.add("成为站点人员");
        } else {
            drawableList.add(R.drawable.yl_me_main_share_mm);
            drawableList.add(R.drawable.yl_me_site);
            nameList.add("成为共享妈妈");
            nameList.add("成为站点人员");
        }

        List<MeMainLayoutBean> mainLayoutBeans = new ArrayList<>();
        // The size comes from drawableList, and nameList always has the same length, so
        // nameList.get(i) stays in range.
        for (int i = 0, adrSize = drawableList.size(); i < adrSize; i++) {
            MeMainLayoutBean meMainLayoutBean = new MeMainLayoutBean();
            meMainLayoutBean.setDrawableAdr(drawableList.get(i));
            meMainLayoutBean.setLayoutName(nameList.get(i));
            // Inserting at index i on a list of size i appends, so the bean order matches the two
            // source lists.
            mainLayoutBeans.add(i, meMainLayoutBean);
        }
        MeMainLayoutAdapter meMainLayoutAdapter = new MeMainLayoutAdapter(mainLayoutBeans);
        ylMeMainRv.setAdapter(meMainLayoutAdapter);
        meMainLayoutAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (position) {
                    case 0:
                        ((BaseActivity) getActivity()).goToActivity(MeChildActivity.class, null);
                        break;
                    case 1:
                        ((BaseActivity) getActivity()).goToActivity(MeAddressActivity.class, null);
                        break;
                    case 2:
                        ((BaseActivity) getActivity()).goToActivity(MePathActivity.class, null);
                        break;
                    case 3:
                        ((BaseActivity) getActivity()).goToActivity(MeBankCardActivity.class, null);
                        break;
                    case 4:
                        ((BaseActivity) getActivity()).goToActivity(MeSaleCardActivity.class, null);
                        break;
                    case 5:
                        ((BaseActivity) getActivity()).goToActivity(RecommendActivity.class, null);
                        break;
                    case 6:
                        // Opens the help page in the in-app web view, with a loading caption shown
                        // while it loads.
                        WebViewActivity.loadUrl(getContext(), "http://www.app.example/api/help.jsp", "加载中。。。");
                        break;
                    case 7:
                        // Unlike the other cells, this one opens a dialog over the current screen
                        // instead of starting an activity.
                        DialogUtils.showContactDialog(getActivity());
                        break;
                    // Position 8 is resolved again from the captured role to match the branch
                    // above: role "2" opens MeSiteActivity and any other role opens MeMomActivity.
                    // Position 9 exists only in the ten-cell layout.
                    case 8:
                        if (role.equals("2")) {
                            ((BaseActivity) getActivity()).goToActivity(MeSiteActivity.class, null);
                        } else {
                            ((BaseActivity) getActivity()).goToActivity(MeMomActivity.class, null);
                        }
                        break;
                    case 9:
                        ((BaseActivity) getActivity()).goToActivity(MeSiteActivity.class, null);
                        break;
                    default:
                        break;
                }
            }
        });

    }


    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void loadingSuccessForData(LoginBean.DataBean mData) {
        // On a fresh profile the counters are requested again, the header is refreshed, and each
        // field is written to "module_login_data", so initView, getLoginData and the grid setup
        // read the new values next time.
        mPresenter.getUsetOrderAndScoreAndAccountNum(userid);
        LogUtil.i("mData.getPhotourl()===="+mData.getPhotourl());
        if (!TextUtils.isEmpty(mData.getPhotourl())) {
            Glide.with(this).load(mData.getPhotourl()).transform(new GlideCircleTransform(getContext())).into(ylMeHeadImage);
        }
        ylMeUserName.setText(mData.getNickname());
        ylMeSetDataInteger.setText(mData.getIntegral());
        SPUtils.getInstance("module_login_data").put("userid", mData.getUserid());///用户id
        SPUtils.getInstance("module_login_data").put("username", mData.getUsername());//手机号（用户登录账号）
        SPUtils.getInstance("module_login_data").put("inviter", mData.getInviter());//邀请人
        SPUtils.getInstance("module_login_data").put("role", mData.getRole());//1=妈妈2=站点
        SPUtils.getInstance("module_login_data").put("level", mData.getLevel()); //用户星级
        SPUtils.getInstance("module_login_data").put("photourl", mData.getPhotourl());//头像地址
        SPUtils.getInstance("module_login_data").put("nickname", mData.getNickname());//昵称
        SPUtils.getInstance("module_login_data").put("realname", mData.getRealname());//真实姓名
        SPUtils.getInstance("module_login_data").put("birthdate", mData.getBirthdate());//生日
        SPUtils.getInstance("module_login_data").put("sex", mData.getSex());//性别  0=男1=女
        SPUtils.getInstance("module_login_data").put("industry", mData.getIndustry());//行业
        SPUtils.getInstance("module_login_data").put("position", mData.getPosition());//职位
        SPUtils.getInstance("module_login_data").put("company", mData.getCompany());//单位
        SPUtils.getInstance("module_login_data").put("emstate", mData.getEmstate());//状态
        SPUtils.getInstance("module_login_data").put("sig", mData.getSig());//个人签名
        SPUtils.getInstance("module_login_data").put("tel", mData.getTel());//联系方式
        SPUtils.getInstance("module_login_data").put("integral", mData.getIntegral());//妈妈的积分
        SPUtils.getInstance("module_login_data").put("payPassword", mData.getPayPassword());//支付密码
        SPUtils.getInstance("module_login_data").put("wchatid", mData.getWchatid());//微信额微信号
        SPUtils.getInstance("module_login_data").put("zfbid", mData.getZfbid());//支付宝账号
        SPUtils.getInstance("module_login_data").put("homeadd", mData.getHomeadd());//住址
        SPUtils.getInstance("module_login_data").put("halng", mData.getHalng());//住处的经度
        SPUtils.getInstance("module_login_data").put("halat", mData.getHalat());//住处的纬度
        SPUtils.getInstance("module_login_data").put("city", mData.getCity());//妈妈常用的地址
        SPUtils.getInstance("module_login_data").put("wchat", mData.getWchat());//微信认证
        SPUtils.getInstance("module_login_data").put("vehiclemark", mData.getVehiclemark());//妈妈常用的车
        SPUtils.getInstance("module_login_data").put("emtel", mData.getEmtel());//紧急联系人
    }

    @Override
    public void hideLoginProgress() {

    }

    @Override
    public void setLoginErrorToast(String msg) {

    }

    @Override
    public void getUsetOrderNumSuccess(LoginMoneyBean.DataBean loginMoneyBean) {
        LogUtil.i("ME-------------getUsetOrderNumSuccess----------------");
        // Each counter takes its response value as is, with no formatting or empty-value fallback.
        ylMeOrderNum.setText(loginMoneyBean.getOrdernum());
        ylMeEvaluateNum.setText(loginMoneyBean.getScorenum());
        ylMeMoneyNum.setText(loginMoneyBean.getAccount());
    }

    @Override
    public void getUsetOrderNumFail(String msg) {

    }

    @Override
    public void updateUserinfoSuccess(String msg) {

    }

    @Override
    public void getImageIdSuccess(MeSendHeadImageBean imageBean) {

    }

    @Override
    public void getActionCouponViewInfoSuccess(MeGetWenZhouBean zhouBean) {

    }

    @Override
    public void getActionCouponViewInfoFail() {

    }

    @Override
    public void getActionCoupon(CommonBean commonBean) {

    }
}
