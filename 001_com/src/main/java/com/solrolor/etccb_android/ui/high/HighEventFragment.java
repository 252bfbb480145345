/*
 * Lists the traffic events on the planned route, one row per event with road name, description,
 * location, time span and a road number badge. initView binds the layout, keeps the host
 * HighDetailActivity, wires the toolbar back arrow to finish that activity and builds the adapter
 * over an empty list. initData then copies the route plan's traffic list into that same list and
 * refreshes the adapter. It therefore relies on initView having run first, and it shows nothing
 * while the plan is missing.
 */
package com.solrolor.etccb_android.ui.high;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solrolor.etccb_android.BaseFragment;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.bean.RoutePlanBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HighEventFragment extends BaseFragment {
    private static final String TAG = "HighEventFragment";
    Unbinder unbinder;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_event)
    RecyclerView recyclerEvent;

    private CommonAdapter<RoutePlanBean.DataBean.StationsBean.TrafficsListBean> madapter;
    private List<RoutePlanBean.DataBean.StationsBean.TrafficsListBean> trafficeslist;
    /**
     * The host activity, cast once in initView. The back arrow and initData both go through it,
     * and the cast fails if the fragment is hosted by any other activity.
     */
    private HighDetailActivity mActivity;

    public static HighEventFragment newInstance() {
        Bundle args = new Bundle();
        HighEventFragment fragment = new HighEventFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_high_event, container, false);
        unbinder = ButterKnife.bind(this, view);
        mActivity = (HighDetailActivity) getActivity();
        tvTitle.setText("");
        toolbar.setNavigationIcon(R.drawable.ic_keyboard_arrow_left_green_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        bindingView();
        return view;
    }

    private void bindingView() {
        // The adapter is built once over this empty list, and initData later fills the same list,
        // so the list must not be swapped for a new one after this point.
        trafficeslist = new ArrayList<>();
        recyclerEvent.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerEvent.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        madapter = new CommonAdapter<RoutePlanBean.DataBean.StationsBean.TrafficsListBean>(getActivity(), R.layout.recycler_high_event, trafficeslist) {
            @Override
            protected void convert(ViewHolder holder, RoutePlanBean.DataBean.StationsBean.TrafficsListBean trafficsListBean, int position) {
                TextView itemName = holder.getView(R.id.item_tv_name);
                TextView itemWrite = holder.getView(R.id.item_tv_write);
                TextView itemStake = holder.getView(R.id.item_tv_stake);
                TextView itemFinishTime = holder.getView(R.id.item_tv_finishtime);
                RelativeLayout itemRelayout = holder.getView(R.id.item_relayout_event);
                TextView itemCode = holder.getView(R.id.item_tv_code);
                TextView itemName1 = holder.getView(R.id.item_tv_n);
                itemName.setText(trafficsListBean.getRoadName());
                itemWrite.setText(trafficsListBean.getCaseBewrite());
                itemStake.setText(trafficsListBean.getLocality());
                // The begin time and the value from getIntendingComebackTime are shown in one
                // text, joined by a tilde.
                itemFinishTime.setText(trafficsListBean.getBegintime() + "~" + trafficsListBean.getIntendingComebackTime());
                // Only the first character of the road number picks the badge. "G15" gives "G" and
                // the gj background, while "S12" or an empty number get jgs. The check is case
                // sensitive, so "g15" also gets jgs.
                String firstStr = trafficsListBean.getRoadNum().isEmpty() ? "" : trafficsListBean.getRoadNum().substring(0, 1);
                if ("G".equals(firstStr)) {
                    itemRelayout.setBackgroundResource(R.mipmap.gj);
                } else {
                    itemRelayout.setBackgroundResource(R.mipmap.jgs);
                }
                itemCode.setText(trafficsListBean.getRoadNum());
                itemName1.setText(trafficsListBean.getRoadName());
            }
        };
        recyclerEvent.setAdapter(madapter);
    }

    @Override
    protected void initData() {
        // Both the plan and its traffic list are checked, so a missing plan, or a plan with no
        // traffic list, leaves the list empty.
        if (mActivity.routePlanBean != null && mActivity.routePlanBean.getData().getTraffics() != null) {
            trafficeslist.addAll(mActivity.routePlanBean.getData().getTraffics());
            madapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
