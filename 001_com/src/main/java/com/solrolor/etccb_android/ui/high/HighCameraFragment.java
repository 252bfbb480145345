/*
 * Shows the camera snapshots along the planned route as a vertical list of named images inside the
 * detail screen's tab pager. The host must be HighDetailActivity. initView inflates and binds the
 * layout. initData builds the adapter directly over the route plan's video source list that the
 * activity holds, so nothing is shown until that plan has arrived. onDestroyView releases the view
 * bindings made in initView.
 */
package com.solrolor.etccb_android.ui.high;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.solrolor.etccb_android.BaseFragment;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.bean.RoutePlanBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class HighCameraFragment extends BaseFragment {
    private static final String TAG = "HighCameraFragment";
    /**
     * Holds the ButterKnife binding made in initView; onDestroyView releases it, so initView must
     * have run before the view is destroyed.
     */
    Unbinder unbinder;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_camera)
    RecyclerView recyclerCamera;

    private CommonAdapter<RoutePlanBean.DataBean.StationsBean> mAdapter;

    public static HighCameraFragment newInstance() {
        Bundle args = new Bundle();
        HighCameraFragment fragment = new HighCameraFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_high_camera, container, false);
        unbinder = ButterKnife.bind(this, view);
        tvTitle.setText("监控照片");
        return view;
    }

    private void bindingView() {
        recyclerCamera.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is given the route plan's video source list directly rather than a list
        // owned by this fragment. The cast fails if the fragment is hosted by any other activity.
        mAdapter = new CommonAdapter<RoutePlanBean.DataBean.StationsBean>(getActivity(), R.layout.recycler_high_camera, ((HighDetailActivity) getActivity()).routePlanBean.getData().getVideosources()) {
            @Override
            protected void convert(ViewHolder holder, RoutePlanBean.DataBean.StationsBean cameraListBean, int position) {
                ImageView cameraImg = holder.getView(R.id.item_iv_camera);
                TextView tvCameraTitle = holder.getView(R.id.item_tv_camera);
                tvCameraTitle.setText(cameraListBean.getVideoSourceName());
                // The same default background image is used while the picture loads and when
                // loading fails, so a bad or missing URL still leaves a filled tile.
                Glide.with(mContext).load(cameraListBean.getImageUrl())
                        .placeholder(R.mipmap.ic_defult_bg)
                        .error(R.mipmap.ic_defult_bg)
                        .into(cameraImg);
            }
        };
        recyclerCamera.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        Log.d(TAG, "initData: ");
        // The route plan comes after the pages are made, so the list is bound when the tab is first shown.
        if (((HighDetailActivity) getActivity()).routePlanBean != null) {
            bindingView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
