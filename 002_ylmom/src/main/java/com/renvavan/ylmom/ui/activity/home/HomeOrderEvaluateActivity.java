/*
 * Lets the user rate an order. The role and order number come from the launch bundle. Tags from
 * the dictionary endpoint are shown only when their role matches this screen's role. On submit, a
 * parameter map is built from the star score, the checked tags and the free text, and handed to
 * the presenter. The presenter answers through loadingSuccessForData or scoreOrderFail, and both
 * close the progress dialog opened at submit time. The role field feeds both the tag filter and
 * the submitted map, so initData must have set it first.
 */
package com.renvavan.ylmom.ui.activity.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.adapter.home.HomeOrderEvaluateAdapter;
import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.bean.home.HomeTagBean;
import com.renvavan.ylmom.contract.home.HomeOrderEvaluatePresenter;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.RetrofitHelper;
import com.renvavan.ylmom.presenter.impl.home.HomeOrderEvaluatePresenterImpl;
import com.renvavan.ylmom.rx.RxBus;
import com.renvavan.ylmom.ui.activity.base.LoadingBaseActivity;
import com.renvavan.ylmom.utils.LogUtil;
import com.renvavan.ylmom.view.CustomProgressDialog;
import com.renvavan.ylmom.view.ListEndDialog;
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
 * 描述：订单评价
 */

public class HomeOrderEvaluateActivity extends LoadingBaseActivity<HomeOrderEvaluatePresenterImpl> implements HomeOrderEvaluatePresenter.View {
    @BindView(R.id.com_title_back)
    RelativeLayout comTitleBack;
    @BindView(R.id.yl_order_ev_name)
    TextView ylOrderEvName;
    @BindView(R.id.yl_order_ev_rating_bar)
    BaseRatingBar ylOrderEvRatingBar;
    @BindView(R.id.yl_order_ev_rv)
    RecyclerView ylOrderEvRv;
    @BindView(R.id.yl_order_ev_et)
    EditText ylOrderEvEt;
    @BindView(R.id.yl_order_ev_bt)
    Button ylOrderEvBt;
    @BindView(R.id.com_title_setting_tv)
    TextView comTitleSettingTv;

    /**
     * Holds the tag list and each position's check state, which are read at submit time. It is
     * created in initData and refilled when the tag request returns.
     */
    private HomeOrderEvaluateAdapter evaluateAdapter;
    /**
     * Set from the launch bundle; used both to filter tags and as the role parameter sent with the
     * score.
     */
    private String role;
    /**
     * Filled from the bundle key ordernum and sent as the orderid parameter.
     */
    private String orderid;
    private List<HomeTagBean.DataBean.TagBean> dataTag;
    @BindView(R.id.com_title_tv)
    TextView comTitleTv;
    @BindView(R.id.com_title_setting_iv)
    ImageView comTitleSettingIv;
    /**
     * Created and shown at the end of initData, once the views are wired.
     */
    ListEndDialog listEndDialog;

    @Override
    protected void initTitle() {
        titleSetBackClickListener(comTitleBack);
        comTitleTv.setText("发表评价");
    }

    /**
     * Empty; the tag request is started from initData instead.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected HomeOrderEvaluatePresenterImpl setPresenter() {
        return new HomeOrderEvaluatePresenterImpl();
    }


    @OnClick(R.id.yl_order_ev_bt)
    public void onViewClicked() {
        // The rating is truncated to an int, so a half star such as 0.5 becomes 0 and counts as no
        // rating, while 3.5 is sent as 3.
        int rat = (int) ylOrderEvRatingBar.getRating();
        if (rat > 0) {
            String contentEt = ylOrderEvEt.getText().toString().trim();
            // The adapter's map is keyed by item position, and positions that were never toggled
            // may be absent, hence the null check below.
            Map<Integer, Boolean> isCheck_ev = evaluateAdapter.getMap();
            int count = evaluateAdapter.getData().size();
            // Checked tag names are joined with a trailing comma, e.g. checked positions 0 and 2
            // named A and C give A,C, at this point.
            StringBuilder contentEv = new StringBuilder();
            for (int i = 0; i < count; i++) {
                if (isCheck_ev.get(i) != null && isCheck_ev.get(i)) {
                    contentEv.append(evaluateAdapter.getData().get(i).getName() + ",");
                }
            }
            String contentTag = null;
            // Drops the final comma, so A,C, becomes A,C. With nothing checked, contentTag stays
            // null and no tags key is sent.
            if (!TextUtils.isEmpty(contentEv)) {
                contentTag = contentEv.toString().substring(0, contentEv.toString().length() - 1);
            }

            // Content and tags are added only when non-empty. Orderid, userid (inherited from the
            // base activity), role and score are always present.
            Map<String, String> map = new HashMap<>();
            if (!TextUtils.isEmpty(contentEt)) {
                map.put("content", contentEt);
            }
            if (!TextUtils.isEmpty(contentTag)) {
                map.put("tags", contentTag);
            }
            map.put("orderid", orderid);
            map.put("userid", userid);
            map.put("role", role);
            map.put("score", rat + "");

            LogUtil.i("content==+  " + contentEt + "===contentTag===" + contentTag + "==orderid==" + orderid + "====role===" + role + "====score=" + rat);
            mPresenter.scoreOrder(map);
            // The progress dialog opened here is closed in loadingSuccessForData or
            // scoreOrderFail.
            CustomProgressDialog.showDialog(this);
        } else {
            ToastUtils.showShort("请评价安心指数！");
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without the data bundle the screen closes at once, and none of the views below are
        // wired.
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle == null) {
            finish();
        } else {
            role = bundle.getString("role");
            orderid = bundle.getString("ordernum");

            // Tags are laid out two per row. The adapter starts with dataTag, and its content is
            // replaced once getDataCount's request returns.
            ylOrderEvRv.setLayoutManager(new GridLayoutManager(this, 2));
            evaluateAdapter = new HomeOrderEvaluateAdapter(dataTag);
            ylOrderEvRv.setAdapter(evaluateAdapter);
            getDataCount();
            showListDialog();

        }
    }

    /*******
     * 弹出etListview
     *****/

    private void showListDialog() {

        listEndDialog = new ListEndDialog(this);
        listEndDialog.showCustomWindowDialog();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_evaluate;
    }


    @Override
    public void loadingSuccessForData(CommonBean mData) {
        ToastUtils.showShort("评价成功");
        //通知刷新

        RxBus.getDefault().post(1022, 1600);
        finish();
        CustomProgressDialog.dismissDialog();

    }

    @Override
    public void scoreOrderFail(String msg) {
        CustomProgressDialog.dismissDialog();
        ToastUtils.showShort(msg);
    }


    private void getDataCount() {
        // Builds a separate Retrofit client with a Gson converter for this single call, outside
        // the presenter. The base address is first passed through RetrofitHelper.rewrite.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RetrofitHelper.rewrite("http://www.service.example/api/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MeService service = retrofit.create(MeService.class);
        // The request carries the current Unix time in seconds, zero-padded to ten digits by
        // %010d, e.g. 987654321 becomes 0987654321.
        long timeStampSec = System.currentTimeMillis() / 1000;
        String timestamp = String.format("%010d", timeStampSec);
        Call<HomeTagBean> call = service.getDictionary(timestamp);
        // Retrofit on Android delivers these callbacks on the main thread, so the adapter can be
        // updated directly inside them.
        call.enqueue(new Callback<HomeTagBean>() {
            @Override
            public void onResponse(Call<HomeTagBean> call, Response<HomeTagBean> response) {
                // A non-success status or an empty body only shows a toast, and the adapter keeps
                // whatever it already held.
                if (!response.isSuccessful() || response.body() == null) {
                    ToastUtils.showShort("标签加载失败");
                    return;
                }
                List<HomeTagBean.DataBean.TagBean> data = response.body().getData().getTag();
                List<HomeTagBean.DataBean.TagBean> sortData = new ArrayList<>();
                // Keeps only tags whose role string equals this screen's role, in server order. If
                // none match, setNewData leaves the grid empty.
                int countSize = data.size();
                for (int i = 0; i < countSize; i++) {
                    if (data.get(i).getRole().equals(role)) {
                        sortData.add(data.get(i));
                    }
                }
                evaluateAdapter.setNewData(sortData);
            }

            @Override
            public void onFailure(Call<HomeTagBean> call, Throwable t) {
                ToastUtils.showShort("标签加载失败，请检查网络");
            }
        });
    }
}
