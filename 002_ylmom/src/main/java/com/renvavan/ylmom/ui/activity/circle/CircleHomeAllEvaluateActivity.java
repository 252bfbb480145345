/*
 * Shows every evaluation of one user, with a grid of score tags on top and a paged list of
 * evaluations below. loadData reads the user's id, role and tag JSON from the intent bundle and
 * asks the presenter for the first page; initData turns the tag JSON into the grid and wires the
 * list adapter and its load-more callback. The presenter answers through the View callbacks: a
 * first page replaces the list, later pages are appended, and an empty result switches the pager
 * state. refreshPager carries the paging position between those callbacks and onLoadMoreRequested.
 */
package com.renvavan.ylmom.ui.activity.circle;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.adapter.circle.CircleHomeAllAdapter;
import com.renvavan.ylmom.adapter.circle.CircleHomeHorizontalAdapter;
import com.renvavan.ylmom.bean.circle.CircleAllEvaluateBean;
import com.renvavan.ylmom.bean.circle.CircleHomeBean;
import com.renvavan.ylmom.contract.circle.CircleAllEvaluatePresenter;
import com.renvavan.ylmom.presenter.impl.circle.CircleAllEvaluatePresenterImpl;
import com.renvavan.ylmom.ui.activity.base.LoadingPagerBaseActivity;
import com.renvavan.ylmom.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * Acts both as the presenter's view and as the list adapter's load-more listener, so paging
 * requests and their results both pass through this class.
 */
public class CircleHomeAllEvaluateActivity extends LoadingPagerBaseActivity<CircleAllEvaluatePresenterImpl> implements CircleAllEvaluatePresenter.View, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.yl_circle_home_all_hor_rv)
    RecyclerView ylCircleHomeAllHorRv;
    @BindView(R.id.yl_common_no_data_tv)
    TextView ylCommonNoDataTv;
    @BindView(R.id.yl_common_no_data_iv)
    ImageView ylCommonNoDataIv;
    @BindView(R.id.yl_common_no_data)
    LinearLayout ylCommonNoData;
    @BindView(R.id.yl_circle_home_all_ver_rv)
    RecyclerView ylCircleHomeAllVerRv;

    /**
     * These three values come only from the intent bundle in loadData and stay null if it finishes
     * early.
     */
    private String otherId;
    private String otherRole;
    private String personInfos;
    private CircleHomeAllAdapter circleHomeAllAdapter;
    private List<CircleAllEvaluateBean.DataBean> data;
    private CircleHomeBean busBean;
    /**
     * Next page to request on load-more: the first request sends "0", its success sets this to 1,
     * so the first load-more asks for "1", and each appended page moves it on by one, to 2, 3 and
     * so on.
     */
    private int refreshPager = 1;
    private CompositeSubscription mSearshSubscription;

    /**
     * Supplies the presenter for the base activity, despite the method name.
     */
    @Override
    protected CircleAllEvaluatePresenterImpl setAdapter() {
        return new CircleAllEvaluatePresenterImpl();
    }

    @Override
    protected void loadData() {
        //获取传递过来的值
        Bundle bd = getIntent().getBundleExtra("data");
        // Without the bundle there is nothing to show, so the activity closes and no request is
        // made.
        if (bd == null) {
            finish();
        } else {
            // The bundle keys read here must match the ones the launching screen puts into the
            // "data" bundle; absent keys yield null.
            otherId = bd.getString("otherId");
            otherRole = bd.getString("otherRole");
            personInfos = bd.getString("personInfos");
            //请求所有评价数据
            mPresenter.getCircleAllEvaluate(otherId, otherRole, "0");
            LogUtil.i("otherId===" + otherId + "==otherRole====" + otherRole);
        }

    }


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_circle_home_all_evaluate;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // personInfos is set only in loadData, so the tag grid appears only if that ran first and
        // the bundle carried the JSON.
        if (personInfos != null) {
            List<CircleHomeBean.DataBean.ScoretagBean> ScoretagData=new ArrayList<>();
            JsonParser parser = new JsonParser();
            // The string must be a JSON array; malformed JSON or any other JSON type makes Gson
            // throw here.
            JsonArray jsonArray = parser.parse(personInfos).getAsJsonArray();
            Gson gson = new Gson();
            for (JsonElement user : jsonArray){
                //解析
                CircleHomeBean.DataBean.ScoretagBean userBean = gson.fromJson( user , CircleHomeBean.DataBean.ScoretagBean.class);
                ScoretagData.add(userBean);
            }
            // Tags are laid out four per row.
            ylCircleHomeAllHorRv.setLayoutManager(new GridLayoutManager(this, 4));
            CircleHomeHorizontalAdapter circleHomeHorizontalAdapter = new CircleHomeHorizontalAdapter(ScoretagData);
            ylCircleHomeAllHorRv.setAdapter(circleHomeHorizontalAdapter);
        }
        ylCircleHomeAllVerRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts from the data field; the real rows arrive later through setNewData
        // and addData.
        circleHomeAllAdapter = new CircleHomeAllAdapter(data, this);
        ylCircleHomeAllVerRv.setAdapter(circleHomeAllAdapter);
        // Lets the adapter call onLoadMoreRequested when the list is scrolled to its end.
        circleHomeAllAdapter.setOnLoadMoreListener(this);
    }

    @Override
    public int setFrameLayoutId() {
        return R.id.yl_fl_base_content;
    }

    @Override
    protected void initUI() {
        // Sets the page title through the base activity.
        setCommomTitle("\u8bc4\u4ef7\u8be6\u60c5");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_loding;
    }

    //加载成功
    @Override
    public void loadingSuccessForData(List<CircleAllEvaluateBean.DataBean> mData) {
        // A first-page result replaces whatever the list held and resets paging so the next
        // load-more asks for page 1.
        circleHomeAllAdapter.setNewData(mData);
        refreshPager = 1;
        circleHomeAllAdapter.loadMoreComplete();
    }

    /**
     * Only a toast is shown; the list and refreshPager are left as they were.
     */
    @Override
    public void getCircleAllEvaluateFail(String msg) {
        //失败
        ToastUtils.showShort(msg);

    }

    /**
     * Switches the base loading pager to state 3 when the presenter reports no evaluations.
     */
    @Override
    public void getCircleAllEvaluateIsEmpty() {
        //无数据
        setState(3);
    }

    @Override
    public void getLoadMoreSuccess(List<CircleAllEvaluateBean.DataBean> data) {
        // The page counter advances only on success; a failed load-more ends paging.
        circleHomeAllAdapter.addData(data);
        refreshPager++;
        // Re-arms the adapter so the next scroll to the end can trigger another load-more.
        circleHomeAllAdapter.loadMoreComplete();
    }

    @Override
    public void finishLoadMoreHideProgress() {

    }

    @Override
    public void finishLoadMoreEnd() {
        // Marks the list as complete, so the adapter stops calling onLoadMoreRequested.
        circleHomeAllAdapter.loadMoreEnd();

    }

    @Override
    public void finishRefreshHideProgress() {

    }

    /**
     * Requests the page held in refreshPager, sent as a string, with the same user and role as the
     * first request.
     */
    @Override
    public void onLoadMoreRequested() {
        //请求列表的加载更多接口
        mPresenter.getCircleAllEvaluate(otherId, otherRole, refreshPager + "");
    }
}
