/*
 * Runs a two-level industry and position picker. The constructor fetches a dictionary of
 * industries and positions through Retrofit. JobPopupWindowShow builds a full-screen popup that
 * lists the industries; tapping one filters the positions by matching iid and opens them in an
 * end-side drawer. Picking a position reports the industry name and the position text to
 * OnSelectedListener, then dismisses the popup. The lists are fields written by the async callback
 * and read by the show path, and the code here displays only the inner popWinJob, not this
 * PopupWindow itself.
 */
package com.renvavan.ylmom.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.adapter.JobExpAdapter;
import com.renvavan.ylmom.adapter.JobMainExpAdapter;
import com.renvavan.ylmom.bean.home.HomeTagBean;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.RetrofitHelper;
import com.renvavan.ylmom.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class JobPopupDrawWindow extends PopupWindow {

    private Activity activity;
    private View view;
    private MyDrawerLayout dlLayout;
    private PopupWindow popWinJob;
    private OnSelectedListener mOnSelectedListener;
    private String jobSelectContent;
    private List<HomeTagBean.DataBean.IndustryBean> industyData;
    private List<HomeTagBean.DataBean.PositionBean> positionData;
    /**
     * Holds the position names of the last tapped industry plus the trailing extra entry. It is
     * null until an industry is tapped, and a later show starts with whatever list is left here.
     */
    private List<String> positionList;
    /**
     * Set on each industry tap and read when a position is picked, so the two values come from the
     * same tap.
     */
    private String industyStr;

    /**
     * The dictionary request starts here. industyData stays null until its response arrives, and
     * showing before then toasts a wait message and asks for the data again.
     */
    public JobPopupDrawWindow(Activity activity) {
        // The superclass gets the application context, and the activity is kept for its window,
        // which is used for anchoring and dimming.
        super(activity.getApplicationContext());
        this.activity = activity;
        initMsgCount();
    }

    public void JobPopupWindowShow() {

        // A new view, popup and set of adapters is built on every show, so nothing carries over
        // except the data fields.
        view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.item_me_job_new_data, null);
        popWinJob = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView jobCancel = (TextView) view.findViewById(R.id.module_me_pp_job_cancel);


        // This is null until the response from initMsgCount sets it. onFailure leaves it null, so
        // after a failed request a show toasts and requests the data again.
        if (industyData != null) {

            jobCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissPopupWindow();
                }
            });


            RecyclerView screenRv = (RecyclerView) view.findViewById(R.id.pp_job_screen);
            RecyclerView contentRv = (RecyclerView) view.findViewById(R.id.pp_content_screen);
            dlLayout = (MyDrawerLayout) view.findViewById(R.id.dl_layout);
            screenRv.setLayoutManager(new LinearLayoutManager(activity));
            final JobMainExpAdapter jobMainExpAdapter = new JobMainExpAdapter(industyData);
            screenRv.setAdapter(jobMainExpAdapter);

            contentRv.setLayoutManager(new LinearLayoutManager(activity));
            final JobExpAdapter jobExpAdapter = new JobExpAdapter(positionList);
            contentRv.setAdapter(jobExpAdapter);


            // Worked example: industries A (iid 1) and B (iid 2), with positions x (1), y (2) and
            // z (1). Tapping A lists x, z and then the fixed extra entry.
            jobMainExpAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    industyStr = industyData.get(position).getName();
                    int count = positionData.size();
                    positionList = new ArrayList<>();
                    //找出二级目录的包含关系,先录入筛选出的第二个级目录
                    for (int i = 0; i < count; i++) {
                        if (industyData.get(position).getIid().equals(positionData.get(i).getIid())) {
                            positionList.add(positionData.get(i).getName());
                        }
                    }
                    // This entry is always appended last, so the list is never empty even when no
                    // position shares the iid.
                    positionList.add("其他");
                    // setNewData swaps in the freshly built list, and the pick handler below reads
                    // from that same data.
                    jobExpAdapter.setNewData(positionList);

                    // The drawer opens only after its data has been replaced, so it never shows
                    // the previous industry's positions.
                    dlLayout.openDrawer(Gravity.END);

                }
            });

            jobExpAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The text is read from the adapter's current data, so it belongs to the
                    // industry stored in industyStr.
                    mOnSelectedListener.OnSelected(industyStr, (String) jobExpAdapter.getData().get(position));
                    dismissPopupWindow();
                }
            });

            popWinJob.setBackgroundDrawable(new ColorDrawable(UIUtils.getColor(R.color.transparent)));
            popWinJob.setAnimationStyle(R.style.storeImageChooseStyle);
            // The popup is anchored to the activity's decor view at the bottom. The 0.5 alpha dims
            // the activity behind it until onDismiss sets it back to 1.
            popWinJob.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            setWindowAlpha(0.5f);
            popWinJob.setFocusable(false);
            popWinJob.setOutsideTouchable(false);
            popWinJob.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1);
                }
            });
        } else {
            ToastUtils.showShort("正在加载数据，请等待");
            initMsgCount();
        }

    }

    /**
     * Changes the alpha of the activity's whole window; 1 restores full opacity.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public void dismissPopupWindow() {
        // Clearing popWinJob after dismiss makes a second call do nothing, and the dismiss
        // listener restores the alpha.
        if (popWinJob != null && popWinJob.isShowing()) {
            popWinJob.dismiss();
            popWinJob = null;
        }
    }

    public void setOnSelectedListener(OnSelectedListener l) {
        mOnSelectedListener = l;
    }

    /**
     * Builds a new Retrofit client on each call and requests the dictionary asynchronously.
     */
    private void initMsgCount() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RetrofitHelper.rewrite("http://www.shop.example/api/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        MeService requestInterface = retrofit.create(MeService.class);

        long timeStampSec = System.currentTimeMillis() / 1000;
        // Seconds since the epoch are zero-padded to ten digits, so for example 12345 becomes
        // 0000012345.
        String timestamp = String.format("%010d", timeStampSec);
        Call<HomeTagBean> call = requestInterface.getDictionary(timestamp);
        call.enqueue(new Callback<HomeTagBean>() {
            @Override
            public void onResponse(Call<HomeTagBean> call, Response<HomeTagBean> response) {
                // Both lists are replaced together, and only on a successful response with a body,
                // so a failed response leaves the earlier values in place.
                if (response.isSuccessful() && response.body() != null) {
                    industyData = response.body().getData().getIndustry();
                    positionData = response.body().getData().getPosition();
                }
            }


            @Override
            public void onFailure(Call<HomeTagBean> call, Throwable t) {
            }
        });

    }

    public interface OnSelectedListener {
        void OnSelected(String industry, String position);
    }

}
