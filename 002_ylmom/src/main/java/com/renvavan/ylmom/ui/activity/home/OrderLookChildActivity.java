/*
 * Lists the children of an order, parsed from the "infos" JSON array in the intent's "data"
 * bundle, and lets the user phone a child's teacher. initData builds the list and passes it, along
 * with the current calendar year, to LookChildAdapter. It then registers an item-click listener. A
 * click reads the teacher's phone number from the adapter's data at that position. If there is a
 * number, it opens a confirmation dialog whose confirm button launches the dialer; if not, it
 * shows a toast.
 */
package com.renvavan.ylmom.ui.activity.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.adapter.home.LookChildAdapter;
import com.renvavan.ylmom.bean.home.HomeOrderDetailBean;
import com.renvavan.ylmom.ui.activity.base.NoLodingBaseActivity;
import com.renvavan.ylmom.view.CustomWindowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * des:查看孩子
 */
public class OrderLookChildActivity extends NoLodingBaseActivity {


    @BindView(R.id.com_title_back)
    RelativeLayout comTitleBack;
    @BindView(R.id.com_title_tv)
    TextView comTitleTv;
    @BindView(R.id.com_title_setting_iv)
    ImageView comTitleSettingIv;
    @BindView(R.id.com_title_setting_tv)
    TextView comTitleSettingTv;
    @BindView(R.id.yl_order_look_child_rv)
    RecyclerView ylOrderLookChildRv;
    @BindView(R.id.yl_common_no_data_iv)
    ImageView ylCommonNoDataIv;
    @BindView(R.id.yl_common_no_data_tv)
    TextView ylCommonNoDataTv;
    @BindView(R.id.yl_common_no_data)
    LinearLayout ylCommonNoData;

    @Override
    protected void initTitle() {
        titleSetBackClickListener(comTitleBack);
        comTitleTv.setText("查看孩子");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Created before the null check, so a missing infos still gives the adapter an empty list
        // rather than leaving the RecyclerView without one.
        List<HomeOrderDetailBean.DataBean.ChildlstBean> childlstBeans = new ArrayList<>();
        Bundle data = getIntent().getBundleExtra("data");
        String infos = data.getString("infos");
        if (infos != null) {
            JsonParser parser = new JsonParser();  //创建JSON解析器
            JsonArray array = parser.parse(infos).getAsJsonArray();  //创建JsonArray数组，从JsonElement转为JsonArray
            Gson gson = new Gson();//创建Gson
            // Each JSON element becomes one ChildlstBean, and the list order follows the array
            // order.
            for (JsonElement user : array) {
                HomeOrderDetailBean.DataBean.ChildlstBean childlstBean = gson.fromJson(user, HomeOrderDetailBean.DataBean.ChildlstBean.class);//解析为ChildlstBean
                childlstBeans.add(childlstBean);//添加信息到真正的数据源
            }
        }

        ylOrderLookChildRv.setLayoutManager(new LinearLayoutManager(this));
        // The year is read once here from the device calendar and handed to the adapter, so the
        // adapter sees the year as of when the screen was created.
        int mYear = Calendar.getInstance().get(Calendar.YEAR);
        LookChildAdapter lookChildAdapter = new LookChildAdapter(childlstBeans, this,mYear);
        ylOrderLookChildRv.setAdapter(lookChildAdapter);
        lookChildAdapter.setOnItemClickListener(new LookChildAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // The lookup uses the clicked position in the adapter's own data, so it follows
                // whatever list the adapter holds at click time.
                String teatell = lookChildAdapter.getData().get(position).getTeatel();
                // Null or empty numbers show a toast instead of a dialog, so contactService only
                // ever receives a non-empty number.
                if(!TextUtils.isEmpty(teatell)){
                    contactService(lookChildAdapter.getData().get(position).getTeatel());
                }else{
                    ToastUtils.showShort("家长暂无填写老师电话");
                }

            }
        });
    }

    /**
     * Shows the number in a dialog titled for customer service; only the dialog's confirm callback
     * opens the system dialer, with "tel:" prefixed to the number.
     */
    private void contactService(String tel) {
        CustomWindowDialog windowDialog = new CustomWindowDialog(this);
        windowDialog.showCustomWindowDialog("联系客服", "联系电话：" + tel, false);
        windowDialog.setOnCustomDialogClickListener(new CustomWindowDialog.OnItemClickListener() {
            @Override
            public void onCustomDialogClickListener() {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_look_child;
    }
}
