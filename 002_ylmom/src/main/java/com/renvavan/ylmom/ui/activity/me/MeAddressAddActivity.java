/*
 * Form for adding a saved address. The user picks a place in CustomPathActivity, which returns
 * address text and coordinates, types a tag, and submits. The request map goes to the presenter.
 * On success the screen closes with result 300; on failure it shows the server message and stays
 * open. A progress dialog is shown before the request, and each of the two callbacks dismisses it.
 */
package com.renvavan.ylmom.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.contract.me.MeAddressAddPresenter;
import com.renvavan.ylmom.presenter.impl.me.MeAddAdressPresenterImpl;
import com.renvavan.ylmom.ui.activity.CustomPathActivity;
import com.renvavan.ylmom.ui.activity.base.LoadingBaseActivity;
import com.renvavan.ylmom.view.CustomProgressDialog;

import java.util.HashMap;
import java.util.Map;

public class MeAddressAddActivity extends LoadingBaseActivity<MeAddAdressPresenterImpl> implements MeAddressAddPresenter.View {


    @BindView(R.id.yl_me_address_add_tag)
    EditText ylMeAddressAddTag;
    @BindView(R.id.yl_me_address_add_tv)
    TextView ylMeAddressAddTv;
    @BindView(R.id.yl_me_address_add_bt)
    TextView ylMeAddressAddBt;

    @BindView(R.id.com_title_back)
    RelativeLayout comTitleBack;
    @BindView(R.id.com_title_tv)
    TextView comTitleTv;
    @BindView(R.id.com_title_setting_tv)
    TextView comTitleSettingTv;
    @BindView(R.id.com_title_setting_iv)
    ImageView comTitleSettingIv;

    /**
     * Request code sent to the picker; the result is used only when the picker answers with
     * RESULTCODE_FOR_PATH_HOME (700).
     */
    private static final int REQUESTCODE_FOR_PATH = 599;
    private static final int RESULTCODE_FOR_PATH_HOME = 700;
    //详细地址
    private String resultAdr;
    //返回的纬度
    private String resultlat;
    //返回的经度
    private String resultlng;

    @Override
    protected void initTitle() {
        titleSetBackClickListener(comTitleBack);
        comTitleTv.setText("添加常用地址");
    }


    @Override
    protected void loadData() {

    }


    @Override
    protected MeAddAdressPresenterImpl setPresenter() {
        return new MeAddAdressPresenterImpl();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_address_add;
    }


    /**
     * view 点击事件
     *
     * @param v
     */
    @OnClick({R.id.yl_me_address_add_tv, R.id.yl_me_address_add_bt})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.yl_me_address_add_tv:
                //选择地址
                Intent intent = new Intent(this, CustomPathActivity.class);
                // The picker is told through "type" = "path" that it is choosing an address;
                // "title" sets its heading.
                intent.putExtra("title", "选择地址");
                intent.putExtra("type", "path"); // 选择地址
                startActivityForResult(intent, REQUESTCODE_FOR_PATH);
                break;
            case R.id.yl_me_address_add_bt:
                //do add address path
                doAddAddressPath();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match, and data is then read without a check, so the picker must return
        // an Intent carrying "adr", "lat" and "lng".
        if (requestCode == REQUESTCODE_FOR_PATH && resultCode == RESULTCODE_FOR_PATH_HOME) {
            //选择地址返回
            resultAdr = data.getStringExtra("adr");
            resultlat = data.getStringExtra("lat");
            resultlng = data.getStringExtra("lng");
            ylMeAddressAddTv.setText(resultAdr);
        }
    }

    /**
     * do add address path
     */
    private void doAddAddressPath() {
        // The address sent is the trimmed text shown in the view, not resultAdr itself.
        String addTv = ylMeAddressAddTv.getText().toString().trim();
        String addTag = ylMeAddressAddTag.getText().toString().trim();
        // The address is checked first and the tag second, so with both empty only the address
        // prompt appears.
        if (!TextUtils.isEmpty(addTv)) {
            if (!TextUtils.isEmpty(addTag)) {
                //请求添加地址
                Map<String, String> map = new HashMap<>();
                map.put("userid", userid);
                map.put("address", addTv);
                map.put("lng", resultlng);
                map.put("lat", resultlat);
                map.put("tag", addTag);
                // The progress dialog is dismissed in loadingSuccessForData or addMeAddressFail.
                CustomProgressDialog.showDialog(this);
                mPresenter.addMeAddress(map);
            } else {
                ToastUtils.showShort("请输入标签！");
            }
        } else {
            ToastUtils.showShort("请输入地址！");
        }
    }

    @Override
    public void finishRefreshHideProgress() {

    }

    @Override
    public void loadingSuccessForData(CommonBean mData) {
        CustomProgressDialog.dismissDialog();
        // Result 300 tells the caller the add succeeded; MeAddressActivity does not read it,
        // because it reloads its list in onResume.
        setResult(300);
        finish();
    }

    @Override
    public void addMeAddressFail(String msg) {
        CustomProgressDialog.dismissDialog();
        // The dialog is closed and the form is left intact, so the user can submit again.
        ToastUtils.showShort(msg);
    }
}
