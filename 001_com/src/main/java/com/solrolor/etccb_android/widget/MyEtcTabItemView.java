/*
 * Builds one tab from the tab_my_etc layout: a label with an optional left icon, and an underline.
 * The six-argument constructor stores the label and the icon and color resource ids for both
 * states, then starts the tab unselected. onSelected and onUnSelected swap the text color, icon
 * and underline visibility. These methods need the views that only the six-argument constructor
 * inflates.
 */
package com.solrolor.etccb_android.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrolor.etccb_android.R;

public class MyEtcTabItemView extends LinearLayout{

    private TextView tvTab;
    private View underLine;
    private String tabText;
    /**
     * These are drawable ids; zero or less means no icon is applied for that state.
     */
    private int icon_selected_Id;
    private int icon_unselectId;
    /**
     * These are color resource ids, resolved through getResources each time the state changes.
     */
    private int txtColorSelectedId;
    private int textColorUnSelectedId;



    public MyEtcTabItemView(Context context,
                            String tabText,
                            int icon_selected_Id,
                            int icon_unselectId,
                            int txtColorSelectedId,
                            int textColorUnSelectedId) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.tab_my_etc,this,true);
        tvTab = (TextView) findViewById(R.id.tv_tab);
        underLine = (View) findViewById(R.id.underline);
        this.tabText = tabText;
        this.icon_selected_Id = icon_selected_Id;
        this.icon_unselectId = icon_unselectId;
        this.txtColorSelectedId = txtColorSelectedId;
        this.textColorUnSelectedId = textColorUnSelectedId;
        initData();
    }

    public MyEtcTabItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEtcTabItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private void initData() {
        tvTab.setText(tabText);
        onUnSelected();
    }


    public void onSelected() {
        tvTab.setTextColor(getResources().getColor(txtColorSelectedId));
        // When the selected icon id is not positive, the icon from the previous state stays on the
        // label.
        if(icon_selected_Id>0) {
            Drawable drawable = getResources().getDrawable(icon_selected_Id);
            tvTab.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        underLine.setVisibility(View.VISIBLE);
    }

    public void onUnSelected() {
        tvTab.setTextColor(getResources().getColor(textColorUnSelectedId));
        if(icon_unselectId>0) {
            Drawable drawable = getResources().getDrawable(icon_unselectId);
            tvTab.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        // INVISIBLE rather than GONE keeps the underline's space, so the tab's height stays the
        // same in both states.
        underLine.setVisibility(View.INVISIBLE);
    }

    /**
     * Changes only the shown label; tabText keeps the constructor value.
     */
    public void setText(String changePlateUnderWayPlateNo) {
        tvTab.setText(changePlateUnderWayPlateNo);
    }
}
