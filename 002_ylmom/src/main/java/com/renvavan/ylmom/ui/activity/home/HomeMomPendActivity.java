/*
 * Waiting screen for a sharing mom: it shows her trip or saved route and lists parents going the
 * same way, as pushed over a socket connection. initData picks one of two modes from the launching
 * bundle and sets urid for that mode. It then builds the path, sort and parent lists and opens the
 * socket with socketJson. Each push goes through doAction onto the UI thread and into show, which
 * sorts by the current sort index and refreshes the count and empty views. Tapping a parent grabs
 * the order through the presenter; success opens HomeMomDetailActivity and closes this screen, and
 * onDestroy stops the socket and the radar animation.
 */
package com.renvavan.ylmom.ui.activity.home;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.adapter.JobExpAdapter;
import com.renvavan.ylmom.adapter.home.HomeMonPendAdapter;
import com.renvavan.ylmom.adapter.home.HomePathPendAdapter;
import com.renvavan.ylmom.bean.LoginRegister.RegisterBean;
import com.renvavan.ylmom.bean.home.HomeMomPendSocketBean;
import com.renvavan.ylmom.bean.me.MePathBean;
import com.renvavan.ylmom.contract.home.HomeMomPendPresenter;
import com.renvavan.ylmom.presenter.impl.home.HomeMomPendPresenterImpl;
import com.renvavan.ylmom.ui.ClientMain;
import com.renvavan.ylmom.ui.activity.base.LoadingBaseActivity;
import com.renvavan.ylmom.view.CustomWindowDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 等待匹配（共享妈妈）：发布的行程（route，urid）或常用路线（path）等顺路的家长；长连接推送顺路家长的行程，
 * 可排序、切换常用路线、接单；发布的行程可以取消
 */
public class HomeMomPendActivity extends LoadingBaseActivity<HomeMomPendPresenterImpl> implements HomeMomPendPresenter.View, ClientMain.ObjectAction {

    @BindView(R.id.yl_mom_pend_adr)
    LinearLayout ylMomPendAdr;
    @BindView(R.id.yl_mom_pend_sort)
    LinearLayout ylMomPendSort;
    @BindView(R.id.yl_mom_pend_jz_num)
    TextView ylMomPendJzNum;
    @BindView(R.id.yl_mom_pend_zd)
    TextView ylMomPendZd;
    @BindView(R.id.yl_mom_pend_rv)
    RecyclerView ylMomPendRv;
    @BindView(R.id.com_title_back)
    RelativeLayout comTitleBack;
    @BindView(R.id.com_title_tv)
    TextView comTitleTv;
    @BindView(R.id.com_title_setting_iv)
    ImageView comTitleSettingIv;
    @BindView(R.id.com_title_setting_tv)
    TextView comTitleSettingTv;
    @BindView(R.id.yl_mom_pend_logo)
    LinearLayout ylMomPendLogo;
    @BindView(R.id.yl_common_no_data_iv)
    ImageView ylCommonNoDataIv;
    @BindView(R.id.yl_common_no_data_tv)
    TextView ylCommonNoDataTv;
    @BindView(R.id.yl_common_no_data)
    LinearLayout ylCommonNoData;
    @BindView(R.id.yl_mom_pend_time)
    TextView ylMomPendTime;
    @BindView(R.id.yl_mom_pend_start)
    TextView ylMomPendStart;
    @BindView(R.id.yl_mom_pend_end)
    TextView ylMomPendEnd;
    @BindView(R.id.yl_mom_pend_child)
    TextView ylMomPendChild;
    @BindView(R.id.yl_mom_pend_kh_iv)
    ImageView ylMomPendKhIv;
    @BindView(R.id.yl_mom_pend_dinner_iv)
    ImageView ylMomPendDinnerIv;
    @BindView(R.id.yl_mom_pend_view_mask)
    View ylMomPendViewMask;
    @BindView(R.id.yl_mom_pend_detail_all_ll)
    LinearLayout ylMomPendDetailAllLl;
    @BindView(R.id.l_mom_pend_sort_rv)
    RecyclerView lMomPendSortRv;
    @BindView(R.id.l_mom_pend_sort_view_mask)
    View lMomPendSortViewMask;
    @BindView(R.id.yl_mom_pend_sort_all_ll)
    LinearLayout ylMomPendSortAllLl;
    @BindView(R.id.yl_mom_pend_adr_tv)
    TextView ylMomPendAdrTv;
    @BindView(R.id.l_mom_pend_path_rv)
    RecyclerView lMomPendPathRv;
    @BindView(R.id.l_mom_pend_path_view_mask)
    View lMomPendPathViewMask;
    @BindView(R.id.yl_mom_pend_path_all_ll)
    LinearLayout ylMomPendPathAllLl;
    @BindView(R.id.yl_mom_pend_adr_iv)
    ImageView ylMomPendAdrIv;
    @BindView(R.id.yl_mom_pend_leida)
    ImageView ylMomPendLeida;

    /**
     * A position in this list is the value stored in sort: 0 sorts by distance, 1 by amount.
     */
    private static final List<String> SORTS = Arrays.asList("距离最近", "金额最高");

    /**
     * True when launched with type route; it picks the socket key, which panel the address bar
     * opens, the cancel button and whether urid is sent when grabbing.
     */
    private boolean isRoute;
    /**
     * In route mode this is the published trip id; in path mode it is the urid of the saved route
     * now selected, and picking another route replaces it.
     */
    private String urid;
    /**
     * Filled only in path mode; it stays empty for a route.
     */
    private List<MePathBean.DataBean> paths = new ArrayList<>();
    private int sort = 0;
    /**
     * Created at the end of initData; the path click handler and onDestroy both use it.
     */
    private ClientMain client;
    private AnimationDrawable mAnimationDrawable;
    private HomeMonPendAdapter pendAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_mom_pend;
    }

    @Override
    protected HomeMomPendPresenterImpl setPresenter() {
        return new HomeMomPendPresenterImpl();
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initTitle() {
        titleSetBackClickListener(comTitleBack);
        comTitleTv.setText("等待匹配");
        ylCommonNoDataTv.setText("暂无顺路的家长，请等待");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mAnimationDrawable = (AnimationDrawable) ylMomPendLeida.getDrawable();
        mAnimationDrawable.start();
        // The bundle under data must be present; its type value selects the mode.
        Bundle bundle = getIntent().getBundleExtra("data");
        isRoute = "route".equals(bundle.getString("type"));
        if (isRoute) {
            // 刚发布或列表里的行程：可以取消
            urid = bundle.getString("urid");
            showWay(bundle.getString("startAdr"), bundle.getString("endAdr"));
            ylMomPendTime.setText(bundle.getString("selectTimeData"));
            // peopleNum arrives as text, e.g. 2 shows as 2人.
            ylMomPendChild.setText(bundle.getString("peopleNum") + "人");
            ylMomPendKhIv.setVisibility("1".equals(bundle.getString("iscare")) ? View.VISIBLE : View.GONE);
            ylMomPendDinnerIv.setVisibility("1".equals(bundle.getString("isdining")) ? View.VISIBLE : View.GONE);
            comTitleSettingTv.setText("取消行程");
            comTitleSettingTv.setVisibility(View.VISIBLE);
            comTitleSettingTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirm("取消行程", "确定取消该行程？", new CustomWindowDialog.OnItemClickListener() {
                        @Override
                        public void onCustomDialogClickListener() {
                            // Cancelling sets the trip's mark to 0 with a fixed reason;
                            // editMtripSuccess then closes the screen.
                            Map<String, String> map = new HashMap<>();
                            map.put("mid", urid);
                            map.put("mark", "0");
                            map.put("rson", "妈妈自行取消");
                            mPresenter.editMtrip(map);
                        }
                    });
                }
            });
        } else {
            // 常用路线：点开地址可以换一条
            paths = new Gson().fromJson(bundle.getString("pathString", "[]"), new TypeToken<List<MePathBean.DataBean>>() {
            }.getType());
            MePathBean.DataBean path = paths.get(bundle.getInt("position"));
            urid = path.getUrid();
            showWay(path.getAddress(), path.getDest());
            comTitleSettingTv.setVisibility(View.GONE);
            lMomPendPathRv.setLayoutManager(new LinearLayoutManager(this));
            HomePathPendAdapter pathAdapter = new HomePathPendAdapter(paths);
            pathAdapter.setOnItemClickListener(new HomePathPendAdapter.OnItemClickListener() {
                @Override
                public void onItemClickListener(int pos) {
                    urid = paths.get(pos).getUrid();
                    showWay(paths.get(pos).getAddress(), paths.get(pos).getDest());
                    ylMomPendPathAllLl.setVisibility(View.GONE);
                    // Switching routes clears the list at once and changes the payload the client
                    // sends, so later pushes match the new route.
                    show(new ArrayList<HomeMomPendSocketBean.DataBean>());
                    client.setSendJson(socketJson());
                }
            });
            lMomPendPathRv.setAdapter(pathAdapter);
        }
        // All three drop-down panels start closed in both modes.
        ylMomPendDetailAllLl.setVisibility(View.GONE);
        ylMomPendSortAllLl.setVisibility(View.GONE);
        ylMomPendPathAllLl.setVisibility(View.GONE);

        lMomPendSortRv.setLayoutManager(new LinearLayoutManager(this));
        JobExpAdapter sortAdapter = new JobExpAdapter(SORTS);
        sortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                sort = position;
                ylMomPendSortAllLl.setVisibility(View.GONE);
                // Re-sorts the rows already shown without a new request; show copies the list
                // before sorting.
                show(pendAdapter.getData());
            }
        });
        lMomPendSortRv.setAdapter(sortAdapter);

        ylMomPendRv.setLayoutManager(new LinearLayoutManager(this));
        pendAdapter = new HomeMonPendAdapter(this, new ArrayList<HomeMomPendSocketBean.DataBean>());
        pendAdapter.setOnItemClickListener(new HomeMonPendAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // pid is read when the row is tapped and held for the confirm callback, so a later
                // push that reorders the list does not change which parent is grabbed.
                final String pid = pendAdapter.getData().get(position).getPid();
                confirm("接单", "确定接该家长的行程？", new CustomWindowDialog.OnItemClickListener() {
                    @Override
                    public void onCustomDialogClickListener() {
                        // Only route mode sends the trip id; path mode sends an empty string.
                        mPresenter.generateOrderByRob(userid, pid, isRoute ? urid : "");
                    }
                });
            }
        });
        ylMomPendRv.setAdapter(pendAdapter);
        // Starting with an empty list shows 0位顺路家长 and the no-data views until the first push.
        show(new ArrayList<HomeMomPendSocketBean.DataBean>());

        // 长连接：每次心跳都带上行程或路线，服务器推回顺路的家长
        client = new ClientMain("", 1);
        client.setOnObjectAction(this);
        client.sendSockerToServe(socketJson());
    }

    private void showWay(String start, String end) {
        ylMomPendStart.setText(start);
        ylMomPendEnd.setText(end);
        ylMomPendAdrTv.setText(start + "-" + end);
        ylMomPendZd.setText(end);
    }

    private void confirm(String title, String content, CustomWindowDialog.OnItemClickListener listener) {
        CustomWindowDialog windowDialog = new CustomWindowDialog(this);
        windowDialog.setOnCustomDialogClickListener(listener);
        windowDialog.showCustomWindowDialog(title, content, false);
    }

    private String socketJson() {
        try {
            JSONObject data = new JSONObject();
            // The key depends on the mode, e.g. route mode with urid 12 gives data
            // {"mtripid":"12"} inside an object whose inst is byway; on JSONException the method
            // returns null.
            data.put(isRoute ? "mtripid" : "urid", urid);
            JSONObject json = new JSONObject();
            json.put("inst", "byway");
            json.put("token", "YOUR_SOCKET_TOKEN");
            json.put("data", data);
            return json.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /** 推送在长连接的线程上到达，回到主线程显示 */
    @Override
    public void doAction(Object obj, ClientMain client) {
        final String json = obj.toString();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A push whose data is null clears the list; anything Gson cannot parse throws
                    // a RuntimeException that is swallowed below, which leaves the last list in
                    // place.
                    List<HomeMomPendSocketBean.DataBean> rows = new Gson().fromJson(json, HomeMomPendSocketBean.class).getData();
                    show(rows != null ? rows : new ArrayList<HomeMomPendSocketBean.DataBean>());
                } catch (RuntimeException e) {
                    // 不是完整的一条推送，等下一次心跳
                }
            }
        });
    }

    private void show(List<HomeMomPendSocketBean.DataBean> rows) {
        // Copies first because callers may pass the adapter's own list, which setNewData then
        // replaces.
        List<HomeMomPendSocketBean.DataBean> sorted = new ArrayList<>(rows);
        Collections.sort(sorted, new Comparator<HomeMomPendSocketBean.DataBean>() {
            @Override
            public int compare(HomeMomPendSocketBean.DataBean a, HomeMomPendSocketBean.DataBean b) {
                // Sort 0 orders by epd ascending as a number; sort 1 orders by amount plus thank
                // descending, e.g. a row at 30+0=30 comes before one at 20+5=25.
                return sort == 0 ? Double.compare(Double.parseDouble(a.getEpd()), Double.parseDouble(b.getEpd()))
                        : Double.compare(total(b), total(a));
            }
        });
        pendAdapter.setNewData(sorted);
        ylMomPendJzNum.setText(sorted.size() + "位顺路家长");
        ylCommonNoData.setVisibility(sorted.isEmpty() ? View.VISIBLE : View.GONE);
        ylMomPendLogo.setVisibility(sorted.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private static double total(HomeMomPendSocketBean.DataBean row) {
        return Double.parseDouble(row.getAmount()) + Double.parseDouble(row.getThank());
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.yl_mom_pend_adr:
                // The address bar opens the trip detail in route mode and the route picker in path
                // mode; each tap toggles that panel and flips the arrow.
                LinearLayout panel = isRoute ? ylMomPendDetailAllLl : ylMomPendPathAllLl;
                boolean open = panel.getVisibility() != View.VISIBLE;
                panel.setVisibility(open ? View.VISIBLE : View.GONE);
                ylMomPendAdrIv.setImageResource(open ? R.drawable.yl_gray_arrow_up : R.drawable.yl_gray_arrow_down);
                break;
            case R.id.yl_mom_pend_sort:
                ylMomPendSortAllLl.setVisibility(ylMomPendSortAllLl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            // Any of the three masks closes every panel and resets the arrow.
            case R.id.yl_mom_pend_view_mask:
            case R.id.l_mom_pend_path_view_mask:
            case R.id.l_mom_pend_sort_view_mask:
                ylMomPendDetailAllLl.setVisibility(View.GONE);
                ylMomPendPathAllLl.setVisibility(View.GONE);
                ylMomPendSortAllLl.setVisibility(View.GONE);
                ylMomPendAdrIv.setImageResource(R.drawable.yl_gray_arrow_down);
                break;
        }
    }

    @Override
    public void loadingSuccessForData(RegisterBean data) {
        // data holds the new order id, passed under mmOrderId, the key HomeMomDetailActivity
        // reads.
        Bundle bundle = new Bundle();
        bundle.putString("mmOrderId", data.getData());
        goToActivity(HomeMomDetailActivity.class, bundle);
        finish();
    }

    @Override
    public void generateOrderByRobFail(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void editMtripSuccess() {
        ToastUtils.showShort("行程已取消");
        // After a cancelled trip the screen closes, and the socket stops in onDestroy.
        finish();
    }

    @Override
    public void editMtripFail(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // client is still null if initData never reached its creation.
        if (client != null) {
            client.stop();
        }
        mAnimationDrawable.stop();
    }
}
