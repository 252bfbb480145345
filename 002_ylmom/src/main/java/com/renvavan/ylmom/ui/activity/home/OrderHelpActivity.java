/*
 * Emergency-help screen showing phone numbers for the shared mom and the site staff, plus a list
 * of the order's children, all taken from the intent's "data" bundle. initData parses the "infos"
 * JSON array into ChildlstBean items for OrderHelpAdapter, then fills in the two numbers. It greys
 * out the site contact when no site number is given. Tapping either phone icon opens a
 * confirmation dialog through contactService. The dialog's confirm callback opens the system
 * dialer with the number filled in and does not place the call itself.
 */
package com.renvavan.ylmom.ui.activity.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.adapter.home.OrderHelpAdapter;
import com.renvavan.ylmom.bean.home.HomeOrderDetailBean;
import com.renvavan.ylmom.ui.activity.base.NoLodingBaseActivity;
import com.renvavan.ylmom.view.CustomWindowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * des:紧急求助
 */
public class OrderHelpActivity extends NoLodingBaseActivity {


    @BindView(R.id.com_title_back)
    RelativeLayout comTitleBack;
    @BindView(R.id.com_title_tv)
    TextView comTitleTv;
    @BindView(R.id.com_title_setting_iv)
    ImageView comTitleSettingIv;
    @BindView(R.id.com_title_setting_tv)
    TextView comTitleSettingTv;
    @BindView(R.id.yl_order_help_mom_num)
    TextView ylOrderHelpMomNum;
    @BindView(R.id.yl_order_help_mom_tel)
    ImageView ylOrderHelpMomTel;
    @BindView(R.id.yl_order_help_site_num)
    TextView ylOrderHelpSiteNum;
    @BindView(R.id.yl_order_help_site_tel)
    ImageView ylOrderHelpSiteTel;
    @BindView(R.id.yl_order_help_teacher_rv)
    RecyclerView ylOrderHelpTeacherRv;
    @BindView(R.id.yl_order_help_site_mask)
    TextView ylOrderHelpSiteMask;
    /**
     * Read once in initData and reused by the click handler: mmtel is the shared mom's number and
     * zdtel is the site staff's number.
     */
    private String mmtel;
    private String zdtel;

    @Override
    protected void initTitle() {
        comTitleTv.setText("紧急求助");
        titleSetBackClickListener(comTitleBack);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle data = getIntent().getBundleExtra("data");
        // infos is a JSON array string of child entries; when it is absent, the RecyclerView gets
        // no adapter, but the phone numbers below are still filled in.
        String infos = data.getString("infos");
        if (infos != null) {
            List<HomeOrderDetailBean.DataBean.ChildlstBean> ScoretagData = new ArrayList<>();
            JsonParser parser = new JsonParser();  //创建JSON解析器
            JsonArray array = parser.parse(infos).getAsJsonArray();  //创建JsonArray数组，从JsonElement转为JsonArray
            Gson gson = new Gson();//创建Gson
            // Each array element is mapped on its own by Gson into a ChildlstBean, so an input of
            // two objects yields two rows in the adapter.
            for (JsonElement user : array) {
                HomeOrderDetailBean.DataBean.ChildlstBean userBean = gson.fromJson(user, HomeOrderDetailBean.DataBean.ChildlstBean.class);//解析为ChildlstBean
                ScoretagData.add(userBean);//添加信息到真正的数据源
            }
            // An empty array such as "[]" leaves the RecyclerView with no layout manager and no
            // adapter, so no list is shown.
            if (ScoretagData.size() > 0) {
                ylOrderHelpTeacherRv.setLayoutManager(new LinearLayoutManager(this));
                OrderHelpAdapter orderHelpAdapter = new OrderHelpAdapter(this, ScoretagData);
                ylOrderHelpTeacherRv.setAdapter(orderHelpAdapter);

            }
        }
        mmtel = data.getString("mmtel");
        zdtel = data.getString("zdtel");
        ylOrderHelpMomNum.setText(mmtel);
        // An empty or missing site number shows the mask and disables the site phone icon, so a
        // tap on it does not reach the click handler; the mom number gets no such check.
        if (!TextUtils.isEmpty(zdtel)) {
            ylOrderHelpSiteNum.setText(zdtel);
            ylOrderHelpSiteMask.setVisibility(View.GONE);
            ylOrderHelpSiteTel.setEnabled(true);
        } else {
            ylOrderHelpSiteMask.setVisibility(View.VISIBLE);
            ylOrderHelpSiteTel.setEnabled(false);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_help;
    }


    @OnClick({R.id.yl_order_help_mom_tel, R.id.yl_order_help_site_tel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.yl_order_help_mom_tel:
                //联系共享妈妈
                contactService("联系共享妈妈", mmtel);
                break;
            case R.id.yl_order_help_site_tel:
                //联系站点人员
                contactService("联系站点人员", zdtel);
                break;
        }
    }

    /**
     * Builds a new dialog on each tap; the listener captures tel, so confirming dials the number
     * passed in when this dialog was opened.
     */
    private void contactService(String title, String tel) {
        CustomWindowDialog windowDialog = new CustomWindowDialog(this);
        windowDialog.showCustomWindowDialog(title, "联系电话：" + tel, false);
        windowDialog.setOnCustomDialogClickListener(new CustomWindowDialog.OnItemClickListener() {
            @Override
            public void onCustomDialogClickListener() {
                // ACTION_DIAL only opens the dialer with the number filled in, so the user still
                // has to start the call; for a number 123 the URI is "tel:123".
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }
}
