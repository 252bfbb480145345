/*
 * Lets the user search for other users by keyword and open a found user's page. The keyboard's
 * search action sends the trimmed text to CircleAddPresenterImpl, which reports back through the
 * View callbacks. Results replace the adapter's list, and failures or empty results show a toast.
 * Tapping a row opens CircleHomeActivity for that user, and showAddDialogToast builds a card-style
 * dialog for one result with add and close buttons. The user's own number is read from saved login
 * preferences and shown above the list.
 */
package com.renvavan.ylmom.ui.activity.circle;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.adapter.circle.CircleAddAdapter;
import com.renvavan.ylmom.bean.circle.CircleAddBean;
import com.renvavan.ylmom.contract.circle.CircleAddPresenter;
import com.renvavan.ylmom.presenter.impl.circle.CircleAddPresenterImpl;
import com.renvavan.ylmom.ui.activity.base.LoadingBaseActivity;
import com.renvavan.ylmom.utils.UIUtils;
import com.renvavan.ylmom.view.GlideCircleTransform;

import java.util.List;

public class CircleAddActivity extends LoadingBaseActivity<CircleAddPresenterImpl> implements CircleAddPresenter.View {

    @BindView(R.id.com_title_back)
    RelativeLayout comTitleBack;
    @BindView(R.id.com_title_tv)
    TextView comTitleTv;
    @BindView(R.id.com_title_setting_tv)
    TextView comTitleSettingTv;
    @BindView(R.id.com_title_setting_iv)
    ImageView comTitleSettingIv;
    @BindView(R.id.yl_circle_add_rv)
    RecyclerView ylCircleAddRv;
    @BindView(R.id.yl_circle_add_num)
    TextView ylCircleAddNum;
    @BindView(R.id.yl_circle_add_et)
    EditText ylCircleAddEt;
    @BindView(R.id.yl_circle_add_seach_iv)
    ImageView ylCircleAddSeachIv;

    /**
     * The adapter is built with this list before any search, and nothing here assigns it. Search
     * results arrive later through setNewData.
     */
    private CircleAddAdapter circleAddAdapter;
    private List<CircleAddBean.DataBean> data;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_add;
    }

    @Override
    protected CircleAddPresenterImpl setPresenter() {
        return new CircleAddPresenterImpl();
    }

    @Override
    protected void initTitle() {
        titleSetBackClickListener(comTitleBack);
        comTitleTv.setText("添加朋友");
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // The user's own number is read from the module_login_data preference file and shown above
        // the results.
        String inviter = SPUtils.getInstance("module_login_data").getString("inviter");
        ylCircleAddRv.setLayoutManager(new LinearLayoutManager(this));
        circleAddAdapter = new CircleAddAdapter(data, this);
        ylCircleAddRv.setAdapter(circleAddAdapter);
        ylCircleAddNum.setText("我的用户编号：" + inviter);
        ylCircleAddEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action runs a query. The trimmed text goes to the
                // presenter with userid, which this class does not declare, and a fixed "0", and
                // then the keyboard is hidden. Returning false for other actions leaves them to
                // the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String etName = ylCircleAddEt.getText().toString().trim();
                    mPresenter.getCircleAdd(userid, etName, "0");
                    KeyboardUtils.hideSoftInput(CircleAddActivity.this);
                    handled = true;
                }
                return handled;

            }
        });
        ylCircleAddEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }


            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //设置变更及事件
                if (charSequence.toString().length() > 0) {
                    ylCircleAddSeachIv.setImageResource(R.drawable.yl_circle_add_seach_light);
                } else {
                    ylCircleAddSeachIv.setImageResource(R.drawable.yl_circle_add_seach);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        //项的点击事件
        circleAddAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row is read from the adapter's current data, so it matches the latest
                // search. The row's nickname is passed as remark, and "add" is passed as type.
                Bundle bundle = new Bundle();
                bundle.putString("pUsid", (circleAddAdapter.getData().get(position)).getUserid());
                bundle.putString("remark", (circleAddAdapter.getData().get(position)).getNickname());
                bundle.putString("type", "add");
                goToActivity(CircleHomeActivity.class, bundle);
            }
        });

    }

    /**
     * Builds a card-style dialog for one result row, filling the avatar, nickname, bio, role badge
     * and add and close buttons from the row at that position. The position must lie within the
     * adapter's data.
     */
    private void showAddDialogToast(int position) {

        final CircleAddBean.DataBean dialogData = circleAddAdapter.getData().get(position);

        final Dialog dialog = new Dialog(this, R.style.TANCStyle);
        //去掉title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View convertView = LayoutInflater.from(this).inflate(R.layout.item_add_nearby_friend, null);
        dialog.setContentView(convertView);

        ImageView dialogHand = (ImageView) convertView.findViewById(R.id.item_circle_nearby_hand);
        //身份图标
        ImageView dialogIdent = (ImageView) convertView.findViewById(R.id.item_circle_nearby_ident);
        TextView dialogName = (TextView) convertView.findViewById(R.id.item_circle_nearby_name);
        //距离
        TextView dialogJl = (TextView) convertView.findViewById(R.id.item_circle_nearby_jl);
        TextView dialogContent = (TextView) convertView.findViewById(R.id.item_circle_nearby_content);
        ImageView dialogAdd = (ImageView) convertView.findViewById(R.id.item_circle_nearby_add);
        ImageView dialogNews = (ImageView) convertView.findViewById(R.id.item_circle_nearby_news);

        // The avatar is loaded through GlideCircleTransform only when a photo URL is present.
        // Otherwise the layout's default image stays.
        if (!TextUtils.isEmpty(dialogData.getPhotourl())) {
            Glide.with(this)
                    .load(dialogData.getPhotourl())
                    .transform(new GlideCircleTransform(this))
                    .into(dialogHand);
        }
        //昵称
        dialogName.setText(dialogData.getNickname());
        //距离
        dialogJl.setText(dialogData.getDistance() + " km");
        // The distance text is filled in but then hidden, so it never shows in this dialog.
        dialogJl.setVisibility(View.GONE);
        //个人简介
        dialogContent.setText(dialogData.getSig());

        //身份图标显示
        if (dialogData.getRole().equals("1")) {
            // Roles "1" and "2" each get their own badge. Any other role leaves the badge as the
            // layout defines it.
            dialogIdent.setImageResource(R.drawable.yl_circle_mm);
            dialogIdent.setVisibility(View.VISIBLE);
        } else if (dialogData.getRole().equals("2")) {
            dialogIdent.setImageResource(R.drawable.yl_circle_site);
            dialogIdent.setVisibility(View.VISIBLE);
        }

        // When isf is "1", the add button shows the already-added image and is disabled, so its
        // click listener below does not fire on taps.
        if (dialogData.getIsf().equals("1")) {
            //已添加
            dialogAdd.setImageResource(R.drawable.yl_circle_already_add_dialog);
            dialogAdd.setEnabled(false);
        }

        //点击添加
        dialogAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed first, and then CircleNearbyAddFriendActivity opens with
                // the row's user id under "id".
                dialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("id", dialogData.getUserid());
                goToActivity(CircleNearbyAddFriendActivity.class, bundle);
            }
        });

        dialogNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        //获取屏幕宽度以适应不同型号手机
        WindowManager m = this.getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow()
                .getAttributes();
        // The dialog is the screen width minus 40dp. For example, if 40dp comes to 120px on a
        // 1080px-wide screen, the dialog is 960px wide.
        lp.width = d.getWidth() - UIUtils.dp2px(40); // 宽度

        dialog.getWindow().setAttributes(lp);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Nothing loads when the screen opens. The list fills only after a search.
     */
    @Override
    protected void loadData() {
    }

    @Override
    public void loadingSuccessForData(List<CircleAddBean.DataBean> mData) {
        // setNewData replaces the whole list, so each search shows only its own results.
        circleAddAdapter.setNewData(mData);
    }

    @Override
    public void getCircleAddFail(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void getCircleAddIsEmpty() {
        // An empty result shows a toast but leaves the previous results on screen.
        ToastUtils.showShort("没有用户");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.finish();
    }

}
