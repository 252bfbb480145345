/*
 * Shows the two-sided evaluation of one order and lets the current user submit their own rating
 * when they have not done so yet. loadData reads the order id from the intent bundle and asks the
 * presenter for the order detail. loadingSuccessForData sets role by comparing the order's pick id
 * with the inherited userid, and one of the two init methods fills the other party's section. The
 * same method then shows either the user's finished evaluation read-only or an editable form
 * backed by a tag adapter. Only after that does getDataCount fetch the tag dictionary into that
 * adapter, and onClick turns the form into a map for the presenter's scoreOrder.
 */
package com.renvavan.ylmom.ui.activity.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.adapter.home.HomeOrderEvaluateAdapter;
import com.renvavan.ylmom.adapter.me.MeEvaluateOfMeItemAdapter;
import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.bean.home.HomeOrderDetailBean;
import com.renvavan.ylmom.bean.home.HomeTagBean;
import com.renvavan.ylmom.contract.home.HomeOrderDetailPresenter;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.RetrofitHelper;
import com.renvavan.ylmom.presenter.impl.home.HomeOrderDetailPresenterImpl;
import com.renvavan.ylmom.rx.RxBus;
import com.renvavan.ylmom.ui.activity.base.LoadingPagerBaseActivity;
import com.renvavan.ylmom.utils.LogUtil;
import com.renvavan.ylmom.view.CustomProgressDialog;
import com.renvavan.ylmom.view.GlideCircleTransform;
import com.renvavan.ylmom.view.ratingbar.BaseRatingBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 订单评价
 */
public class OrderAllEvaluateActivity extends LoadingPagerBaseActivity<HomeOrderDetailPresenterImpl> implements HomeOrderDetailPresenter.View {
    @BindView(R.id.yl_ev_other_hend)
    ImageView ylEvOtherHend;
    @BindView(R.id.yl_ev_other_name)
    TextView ylEvOtherName;
    @BindView(R.id.yl_ev_other_bb)
    BaseRatingBar ylEvOtherBb;
    @BindView(R.id.yl_ev_other_rv)
    RecyclerView ylEvOtherRv;
    @BindView(R.id.yl_ev_other_content)
    TextView ylEvOtherContent;
    @BindView(R.id.yl_ev_other_time)
    TextView ylEvOtherTime;
    @BindView(R.id.yl_ev_other_content_ll)
    LinearLayout ylEvOtherContentLl;
    @BindView(R.id.yl_common_no_data_iv)
    ImageView ylCommonNoDataIv;
    @BindView(R.id.yl_common_no_data_tv)
    TextView ylCommonNoDataTv;
    @BindView(R.id.yl_ev_other_nodata_ll)
    LinearLayout ylEvOtherNodataLl;
    @BindView(R.id.yl_ev_unable_bb)
    BaseRatingBar ylEvUnableBb;
    @BindView(R.id.yl_ev_unable_rv)
    RecyclerView ylEvUnableRv;
    @BindView(R.id.yl_ev_unable_content)
    TextView ylEvUnableContent;
    @BindView(R.id.yl_ev_unable_time)
    TextView ylEvUnableTime;
    @BindView(R.id.yl_ev_unable_all_ll)
    LinearLayout ylEvUnableAllLl;
    @BindView(R.id.yl_ev_able_bb)
    BaseRatingBar ylEvAbleBb;
    @BindView(R.id.yl_ev_able_rv)
    RecyclerView ylEvAbleRv;
    @BindView(R.id.yl_ev_able_et)
    EditText ylEvAbleEt;
    @BindView(R.id.yl_ev_able_bt)
    Button ylEvAbleBt;
    @BindView(R.id.yl_ev_able_all_ll)
    LinearLayout ylEvAbleAllLl;
    /**
     * Initial list given to whichever HomeOrderEvaluateAdapter gets created; the dictionary
     * response later replaces the adapter's contents through setNewData.
     */
    private List<HomeTagBean.DataBean.TagBean> dataTag;
    /**
     * momEvaluateAdapter exists only on the mom path when mscore is empty, and jzEvaluateAdapter
     * only on the other path when score is empty; the dictionary callback and onClick read them
     * under those same conditions.
     */
    private HomeOrderEvaluateAdapter momEvaluateAdapter,jzEvaluateAdapter;
    /**
     * Either "mom" or "jiazhang", set in loadingSuccessForData; the dictionary callback and the
     * submit button both branch on it, so they rely on it being set first.
     */
    private String role;
    /**
     * Kept from the intent bundle so that the submitted score map can name the same order that was
     * loaded.
     */
    private String orderid;

    @Override
    protected HomeOrderDetailPresenterImpl setAdapter() {
        return new HomeOrderDetailPresenterImpl();
    }

    @Override
    protected void loadData() {
        // The order id travels inside a nested bundle under the key "data"; without that bundle
        // there is nothing to load, so the screen closes.
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle == null) {
            finish();
        } else {
            orderid = bundle.getString("orderid");
            mPresenter.getOrderDetail(orderid);

        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_order_all_evaluate;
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
        setCommomTitle("评价");
    }

    private void getDataCount(final HomeOrderDetailBean.DataBean mData) {
        // Builds a separate Retrofit instance on each call, with a Gson converter, rather than a
        // shared client; the base URL first passes through RetrofitHelper.rewrite.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(RetrofitHelper.rewrite("http://backend.example/app-api/")).addConverterFactory(GsonConverterFactory.create()).build();
        MeService service = retrofit.create(MeService.class);
        long timeStampSec = System.currentTimeMillis() / 1000;
        // Whole seconds, zero-padded to at least ten digits, so 1234567 becomes "0001234567"; the
        // result is sent as the request's timestamp argument.
        final String timestamp = String.format("%010d", timeStampSec);
        Call<HomeTagBean> call = service.getDictionary(timestamp);
        call.enqueue(new Callback<HomeTagBean>() {
            @Override
            public void onResponse(Call<HomeTagBean> call, Response<HomeTagBean> response) {
                // Gathers only the dictionary tags whose role matches the current viewer.
                List<HomeTagBean.DataBean.TagBean> sortData = new ArrayList<>();
                // A missing body or data section returns without touching the adapter, so the form
                // keeps the list it was built with.
                if (response.body() == null || response.body().getData() == null) {
                    return;
                }
                List<HomeTagBean.DataBean.TagBean> data = response.body().getData().getTag();
                if (data == null) {
                    return;
                }
                final int countSize = data.size();
                String roleType;
                // Tag role codes: "0" is used for the mom side and "1" for everyone else.
                if (role.equals("mom")) {
                    roleType = "0";
                } else {
                    roleType = "1";
                }
                for (int i = 0; i < countSize; i++) {
                    if (data.get(i).getRole().equals(roleType)) {
                        sortData.add(data.get(i));
                    }
                }
                // Repeats the check that decided whether the init method created the adapter, so
                // only an adapter that exists is filled; after an evaluation is done, the tags are
                // simply dropped.
                if (role.equals("mom")) {
                    if (TextUtils.isEmpty(mData.getMscore())) {
                        momEvaluateAdapter.setNewData(sortData);
                    }
                } else {
                    if (TextUtils.isEmpty(mData.getScore())) {
                        LogUtil.i("");
                        jzEvaluateAdapter.setNewData(sortData);
                    }
                }
            }

            @Override
            public void onFailure(Call<HomeTagBean> call, Throwable t) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_loding;
    }

    @Override
    public void loadingSuccessForData(HomeOrderDetailBean.DataBean mData) {
        // A viewer whose userid equals the order's pick id is the "mom" side; any other viewer is
        // "jiazhang".
        if (mData.getPickid().equals(userid)) {
            role = "mom";
        } else {
            role = "jiazhang";
        }
        if (role.equals("mom")) {
            initDataMonFromService(mData);
        } else {
            initDataJiaZhangFromService(mData);
        }

        // Called after the init method so that the adapter the callback fills has already been
        // created.
        getDataCount(mData);

    }

    /**
     * Viewer is not the picker: the top section shows the mom side's evaluation (the m-prefixed
     * fields), and the lower section holds this user's own score fields.
     */
    private void initDataJiaZhangFromService(HomeOrderDetailBean.DataBean mData) {
        //设置头像
        if (!TextUtils.isEmpty(mData.getMmphotourl())) {
            Glide.with(this)
                    .load(mData.getMmphotourl())
                    .transform(new GlideCircleTransform(this))
                    .into(ylEvOtherHend);

        }
        ylEvOtherName.setText("" + mData.getMmnickname());
        ylEvOtherBb.setScrollable(false);
        ylEvOtherBb.setClickable(false);
        if (!TextUtils.isEmpty(mData.getMscore())) {
            // The score arrives as a numeric string, for example "4" becomes a rating of 4.0.
            ylEvOtherBb.setRating(Float.parseFloat(mData.getMscore()));
            ylEvOtherContentLl.setVisibility(View.VISIBLE);
            ylEvOtherNodataLl.setVisibility(View.GONE);
        } else {
            // With no evaluation yet, the bar is set to 1 while the content area is hidden and the
            // no-data layout is shown instead.
            ylEvOtherBb.setRating(1);
            ylEvOtherContentLl.setVisibility(View.GONE);
            ylEvOtherNodataLl.setVisibility(View.VISIBLE);
        }
        ylEvOtherRv.setLayoutManager(new GridLayoutManager(this, 2));
        String scmTags = mData.getScmtags();
        // Tags arrive comma-joined: "a,b" gives ["a","b"]; an empty string gives one empty item,
        // which is why the emptiness check below decides whether the list is shown.
        String[] strs = scmTags.split(",");
        List<String> stringList = new ArrayList<>();
        int len = strs.length;
        for (int i = 0; i < len; i++) {
            stringList.add(strs[i]);
        }
        if (!TextUtils.isEmpty(scmTags)) {
            MeEvaluateOfMeItemAdapter otherAdapter = new MeEvaluateOfMeItemAdapter(stringList);
            ylEvOtherRv.setAdapter(otherAdapter);
            ylEvOtherRv.setHasFixedSize(true);
            ylEvOtherRv.setFocusable(false);
            ylEvOtherRv.setVisibility(View.VISIBLE);
        } else {
            ylEvOtherRv.setVisibility(View.GONE);
        }

        ylEvOtherContent.setText(mData.getMsccontent());
        ylEvOtherTime.setText(mData.getMsctime());

        // A non-empty score means this user has already rated, so their result is shown read-only
        // and the input form is hidden.
        if (!TextUtils.isEmpty(mData.getScore())) {//是否评价
            ylEvUnableAllLl.setVisibility(View.VISIBLE);
            ylEvAbleAllLl.setVisibility(View.GONE);
            ylEvUnableBb.setClickable(false);
            ylEvUnableBb.setScrollable(false);
            ylEvUnableBb.setRating(Float.parseFloat(mData.getScore()));
            String[] Unablestrs = mData.getSctags().split(",");
            List<String> UnableList = new ArrayList<>();
            int len1 = Unablestrs.length;
            for (int i = 0; i < len1; i++) {
                UnableList.add(Unablestrs[i]);
            }
            MeEvaluateOfMeItemAdapter UnableAdapter = new MeEvaluateOfMeItemAdapter(UnableList);
            ylEvUnableRv.setLayoutManager(new GridLayoutManager(this, 2));
            ylEvUnableRv.setAdapter(UnableAdapter);
            ylEvUnableRv.setHasFixedSize(true);
            ylEvUnableRv.setFocusable(false);
            ylEvUnableContent.setText(mData.getSccontent());
            ylEvUnableTime.setText(mData.getSctime());
        } else {
            ylEvUnableAllLl.setVisibility(View.GONE);
            ylEvAbleAllLl.setVisibility(View.VISIBLE);
            ylEvAbleRv.setLayoutManager(new GridLayoutManager(this, 2));
            // Not yet rated: the editable tag grid gets the adapter that getDataCount later fills
            // and onClick reads.
            jzEvaluateAdapter = new HomeOrderEvaluateAdapter(dataTag);
            ylEvAbleRv.setAdapter(jzEvaluateAdapter);
            ylEvAbleRv.setHasFixedSize(true);
            ylEvAbleRv.setFocusable(false);
        }

    }

    /**
     * Viewer is the picker: the top section shows the other side's score fields, and the lower
     * section holds the mom side's m-prefixed fields.
     */
    private void initDataMonFromService(HomeOrderDetailBean.DataBean mData) {

        //头像
        if (!TextUtils.isEmpty(mData.getJzphotourl())) {
            Glide.with(this)
                    .load(mData.getJzphotourl())
                    .transform(new GlideCircleTransform(this))
                    .into(ylEvOtherHend);
        }
        ylEvOtherBb.setClickable(false);
        ylEvOtherBb.setScrollable(false);
        ylEvOtherName.setText(mData.getJznickname());

        if (!TextUtils.isEmpty(mData.getScore())) {
            ylEvOtherBb.setRating(Float.parseFloat(mData.getScore()));
            ylEvOtherContentLl.setVisibility(View.VISIBLE);
            ylEvOtherNodataLl.setVisibility(View.GONE);
        } else {
            ylEvOtherBb.setRating(1);
            ylEvOtherContentLl.setVisibility(View.GONE);
            ylEvOtherNodataLl.setVisibility(View.VISIBLE);
        }
        // Unlike the jiazhang path, the tag grid is always built here, even when the tag string is
        // empty.
        String[] strs = mData.getSctags().split(",");
        List<String> stringList = new ArrayList<>();
        int len = strs.length;

        for (int i = 0; i < len; i++) {
            stringList.add(strs[i]);
        }
        MeEvaluateOfMeItemAdapter otherAdapter = new MeEvaluateOfMeItemAdapter(stringList);
        ylEvOtherRv.setLayoutManager(new GridLayoutManager(this, 2));
        ylEvOtherRv.setAdapter(otherAdapter);
        ylEvOtherRv.setHasFixedSize(true);
        ylEvOtherRv.setFocusable(false);

        ylEvOtherContent.setText(mData.getSccontent());
        ylEvOtherTime.setText(mData.getSctime());

        // A non-empty mscore means the picker has already rated, so the read-only block replaces
        // the form.
        if (!TextUtils.isEmpty(mData.getMscore())) {
            //评价完成
            ylEvUnableAllLl.setVisibility(View.VISIBLE);
            ylEvAbleAllLl.setVisibility(View.GONE);
            ylEvUnableBb.setClickable(false);
            ylEvUnableBb.setScrollable(false);
            ylEvUnableBb.setRating(Float.parseFloat(mData.getMscore()));
            String[] Unablestrs = mData.getScmtags().split(",");
            List<String> UnableList = new ArrayList<>();
            int len1 = Unablestrs.length;
            for (int i = 0; i < len1; i++) {
                UnableList.add(Unablestrs[i]);
            }
            MeEvaluateOfMeItemAdapter UnableAdapter = new MeEvaluateOfMeItemAdapter(UnableList);
            ylEvUnableRv.setLayoutManager(new GridLayoutManager(this, 2));
            ylEvUnableRv.setAdapter(UnableAdapter);
            ylEvUnableRv.setHasFixedSize(true);
            ylEvUnableRv.setFocusable(false);
            ylEvUnableContent.setText(mData.getMsccontent());
            ylEvUnableTime.setText(mData.getMsctime());
        } else {
            //未评价
            ylEvUnableAllLl.setVisibility(View.GONE);
            ylEvAbleAllLl.setVisibility(View.VISIBLE);
            ylEvAbleRv.setLayoutManager(new GridLayoutManager(this, 2));
            // Created only while unrated; the dictionary callback and submit use it only under the
            // same mscore-empty condition.
            momEvaluateAdapter = new HomeOrderEvaluateAdapter(dataTag);
            ylEvAbleRv.setAdapter(momEvaluateAdapter);

        }
    }

    @OnClick(R.id.yl_ev_able_bt)
    public void onClick() {
        // The rating is truncated to an int, so 3.5 is sent as 3, and 0.5 counts as no stars and
        // gets the warning toast.
        int rat = (int) ylEvAbleBb.getRating();
        if (rat > 0) {
            String content = ylEvAbleEt.getText().toString().trim();
            // The request body is built as a raw map; content and tags are added only when they
            // are non-empty.
            Map map = new HashMap();
            if (!TextUtils.isEmpty(content)) {
                map.put("content", content);
            }

            if (role.equals("mom")) {
                // Submit role codes: "2" for the mom side and "1" for the other side, which differ
                // from the dictionary's "0"/"1" tag codes.
                map.put("role", "2");
                Map<Integer, Boolean> isCheck_ev = momEvaluateAdapter.getMap();

                int count = momEvaluateAdapter.getData().size();
                StringBuilder contentEv = new StringBuilder();
                for (int i = 0; i < count; i++) {
                    // The adapter's map holds the checked state for each position; a position with
                    // no entry counts as unchecked.
                    if (isCheck_ev.get(i)!=null&&isCheck_ev.get(i)) {
                        contentEv.append(momEvaluateAdapter.getData().get(i).getName() + ",");
                    }
                }
                if (!TextUtils.isEmpty(contentEv)) {
                    // Strips the trailing comma, so checked tags A and B give "A,B," and then
                    // "A,B".
                    String contentTag = contentEv.substring(0, contentEv.length() - 1);
                    if (!TextUtils.isEmpty(contentTag)){
                        map.put("tags", contentTag);
                    }

                }

            } else {
                map.put("role", "1");
                Map<Integer, Boolean> isCheck_ev = jzEvaluateAdapter.getMap();
                int count = jzEvaluateAdapter.getData().size();
                StringBuilder contentEv = new StringBuilder();
                for (int i = 0; i < count; i++) {
                    if (isCheck_ev.get(i)!=null&&isCheck_ev.get(i)) {
                        contentEv.append(jzEvaluateAdapter.getData().get(i).getName() + ",");
                    }
                }
                if (!TextUtils.isEmpty(contentEv)) {
                    String contentTag = contentEv.substring(0, contentEv.length() - 1);
                    if (!TextUtils.isEmpty(contentTag)){
                        map.put("tags", contentTag);
                    }
                }
            }

            // Order id, the inherited userid and the truncated score are always sent, whichever
            // role submits.
            map.put("orderid", orderid);
            map.put("userid", userid);
            map.put("score", "" + rat);
            mPresenter.scoreOrder(map);
            // The progress dialog opened here is closed in both scoreOrderFail and
            // scoreOrderFSuccess.
            CustomProgressDialog.showDialog(this);
        } else {
            ToastUtils.showShort("亲，请至少给一颗星，让我有努力的勇气");
        }

    }

    @Override
    public void changeOrderMarkSuccess(CommonBean bean) {

    }

    @Override
    public void changeOrderMarkFail(String msg) {

    }

    @Override
    public void scoreOrderFail(String msg) {
        CustomProgressDialog.dismissDialog();
        ToastUtils.showShort(msg);
    }

    @Override
    public void scoreOrderFSuccess() {
        ToastUtils.showShort("评价成功");
        // Posts event code 1700 with an empty payload on the default RxBus, so subscribers to that
        // code can refresh, and then closes the screen.
        RxBus.getDefault().post(1700,"");
        CustomProgressDialog.dismissDialog();
        finish();
    }

    @Override
    public void editOrderChildIsHaveSuccess() {

    }
}
