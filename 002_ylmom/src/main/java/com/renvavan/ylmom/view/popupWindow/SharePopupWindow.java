/*
 * Builds a share chooser popup on top of BasePopup. initAttributes sets the layout and the focus,
 * dim and measuring options. initViews fills a four-column grid with four icon resources and wires
 * the cancel view. The position of a tapped icon is passed to the OnSelectListener supplied at
 * creation.
 */
package com.renvavan.ylmom.view.popupWindow;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.adapter.me.MeShareAdapter;

import java.util.ArrayList;

public class SharePopupWindow extends BasePopup<SharePopupWindow> {

    private Context mContext;
    private SharePopupWindow.OnSelectListener listener;

    /**
     * The constructor is private, so this is the only way to build one. The listener must be
     * non-null, because icon taps call it directly.
     */
    public static SharePopupWindow create(Context context, SharePopupWindow.OnSelectListener listener) {
        return new SharePopupWindow(context, listener);
    }

    private SharePopupWindow(Context context, SharePopupWindow.OnSelectListener listener) {
        this.mContext = context;
        this.listener = listener;
        setContext(context);
    }


    @Override
    protected void initAttributes() {
        setContentView(R.layout.pop_shared, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setNeedReMeasureWH(true)
                .setDimValue(0.5f);

    }


    @Override
    protected void initViews(View view, SharePopupWindow basePopup) {
        View vCancel = findViewById(R.id.tv_cancel);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.yl_me_share_rv);
        // The order of these four ids sets the positions sent to the listener: 0 to 3, in the
        // order they are added.
        ArrayList<Integer> meShareList = new ArrayList<>();
        meShareList.add(R.drawable.yl_me_share_weixin);
        meShareList.add(R.drawable.yl_me_share_friend);
        meShareList.add(R.drawable.yl_me_share_qq);
        meShareList.add(R.drawable.yl_me_share_zfb);
        MeShareAdapter meShareAdapter = new MeShareAdapter(meShareList);
        // Four columns for four items puts all of them in a single row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.setAdapter(meShareAdapter);
        // This is a child-click listener, so only the child views the adapter marks as clickable
        // trigger it. The popup stays open after a selection.
        meShareAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                listener.onSelect(position);
            }
        });
        vCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the popup without calling the listener.
                dismiss();
            }
        });
    }

    public interface OnSelectListener {
        void onSelect(int type);
    }


}
