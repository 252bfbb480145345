/*
 * Builds and shows a bottom share sheet and returns it so the caller can dismiss it later. The
 * sheet is a screen-wide, 160 dp tall PopupWindow holding a cancel button and a grid of four share
 * icons. Taps are reported to a PopClickListener supplied by the caller. Cancel dismisses the
 * window before calling onCancel, while an icon tap only reports its position and leaves the
 * window open.
 */
package com.renvavan.ylmom.utils;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.adapter.me.MeShareAdapter;

import java.util.ArrayList;

public class PopUtils {

    public static PopupWindow showPopWindow(Activity activity, final PopClickListener listener) {
        View popView = View.inflate(activity, R.layout.pop_shared, null);
        View vCancel = popView.findViewById(R.id.tv_cancel);
        RecyclerView recyclerView = (RecyclerView) popView.findViewById(R.id.yl_me_share_rv);
        // Width is the full screen width in pixels. Height converts 160 dp to pixels, for example
        // 480 px at density 3.
        int weight = activity.getResources().getDisplayMetrics().widthPixels;
        int height = DisplayUtil.dip2px(activity, 160);
        final PopupWindow popupWindow = new PopupWindow(popView, weight, height);
        popupWindow.setAnimationStyle(R.style.anim_popup_dir);
        vCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                listener.onCancel();
            }
        });
        // The order of these adds fixes the positions reported to onItemClick: 0 to 3 follow this
        // order.
        ArrayList<Integer> arrayList = new ArrayList<>();
        arrayList.add(R.drawable.yl_me_share_weixin);
        arrayList.add(R.drawable.yl_me_share_friend);
        arrayList.add(R.drawable.yl_me_share_qq);
        arrayList.add(R.drawable.yl_me_share_zfb);
        MeShareAdapter meShareAdapter = new MeShareAdapter(arrayList);
        // A span count of 4 fits all four icons in one row.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        recyclerView.setAdapter(meShareAdapter);
        meShareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                listener.onItemClick(position);
            }
        });
        // Gravity.BOTTOM with zero offsets pins the sheet to the bottom edge of the screen.
        popupWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
        return popupWindow;
    }

    public interface PopClickListener {

        void onItemClick(int position);

        void onCancel();
    }
}
