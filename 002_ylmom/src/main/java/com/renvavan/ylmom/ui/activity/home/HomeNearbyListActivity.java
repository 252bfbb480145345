/*
 * Shows a list of nearby trip requests and lets the user act on one. initData sends a single POST
 * for the trip list through a Volley queue built for that request. The reply's data array is
 * copied entry by entry into list, and only after the whole array parses does initMomPendRv attach
 * the adapter and item-click handling. What a tap does depends on the role string saved under
 * module_login_data: role "1" confirms and asks the presenter to create an order, whose success
 * callback opens the detail screen, and any other role is sent to MeMomActivity. Presenter
 * callbacks this screen does not use are left empty.
 */
package com.renvavan.ylmom.ui.activity.home;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.http.utils.RetrofitHelper;
import com.renvavan.ylmom.adapter.home.HomeMonPendAdapter;
import com.renvavan.ylmom.adapter.home.HomeNearbyListAdapter;
import com.renvavan.ylmom.bean.LoginRegister.RegisterBean;
import com.renvavan.ylmom.bean.home.HomeNearbyListBean;
import com.renvavan.ylmom.bean.home.HomeOrderForMomBean;
import com.renvavan.ylmom.contract.home.HomeOrderForMomPresenter;
import com.renvavan.ylmom.presenter.impl.home.HomeOrderForMomPresenterImpl;
import com.renvavan.ylmom.rx.RxBus;
import com.renvavan.ylmom.ui.ClientMain;
import com.renvavan.ylmom.ui.activity.base.LoadingBaseActivity;
import com.renvavan.ylmom.ui.activity.me.MeMomActivity;
import com.renvavan.ylmom.utils.LogUtil;
import com.renvavan.ylmom.view.CustomProgressDialog;
import com.renvavan.ylmom.view.CustomWindowDialog;
import com.renvavan.ylmom.view.OrderDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeNearbyListActivity extends LoadingBaseActivity<HomeOrderForMomPresenterImpl> implements HomeOrderForMomPresenter.View,ClientMain.ObjectAction {
    @BindView(R.id.yl_mom_pend_rv)
    RecyclerView ylMomPendRv;
    @BindView(R.id.com_title_back)
    RelativeLayout comTitleBack;
    @BindView(R.id.com_title_tv)
    TextView comTitleTv;
    @BindView(R.id.com_title_setting_iv)
    ImageView comTitleSettingIv;
    @BindView(R.id.com_title_setting_tv)
    TextView comTitleSettingTv;
    private List<HomeNearbyListBean.DataBean> data;
    @BindView(R.id.yl_mom_pend_time)
    TextView ylMomPendTime;
    @BindView(R.id.yl_mom_pend_start)
    TextView ylMomPendStart;
    @BindView(R.id.yl_mom_pend_end)
    TextView ylMomPendEnd;
    @BindView(R.id.yl_mom_pend_do)
    TextView ylMomPendDo;
    @BindView(R.id.yl_mom_pend_child)
    TextView ylMomPendChild;
    @BindView(R.id.yl_mom_pend_kh_iv)
    ImageView ylMomPendKhIv;
    @BindView(R.id.yl_mom_pend_dinner_iv)
    ImageView ylMomPendDinnerIv;
    @BindView(R.id.yl_mom_pend_detail_all_ll)
    LinearLayout ylMomPendDetailAllLl;
    private HomeMonPendAdapter homeMonPendAdapter;
    private HomeNearbyListAdapter homeNearbyListAdapter;
    private ClientMain client;
    private String role;
    private String urid;
    ProgressDialog progressDialog;
    String clickRole = "-1";

    /**
     * Forwards any object from ClientMain to RxBus under code 1011, in its string form.
     */
    @Override
    public void doAction(Object obj, ClientMain requester) {
        RxBus.getDefault().post(1011, obj.toString());
    }
    @Override
    protected void loadData() {

    }

    /**
     * The list is requested once per creation of the activity; loadData does nothing, so there is
     * no refresh path here.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        postStringRequest();
    }

    /**
     * Parsed trips accumulate here, and the adapter is given this same list object; nothing in
     * this class clears it, so a second postStringRequest call would append duplicates.
     */
    List<HomeNearbyListBean.DataBean> list = new ArrayList<>();

    private void postStringRequest() {
        String url = "https://shuttle.example/api/order.yl?method=getPtripList";
        // A fresh queue is created on each call, and each URL is passed through
        // RetrofitHelper.rewrite before the connection is made.
        final RequestQueue queue = Volley.newRequestQueue(this, new HurlStack(new HurlStack.UrlRewriter() {
            @Override
            public String rewriteUrl(String originalUrl) {
                return RetrofitHelper.rewrite(originalUrl);
            }
        }));
        //String的post请求
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // Stopping the queue on both success and error ends its worker threads, since this
                // queue serves only one request.
                queue.stop();
                Log.e("sucess", s);
                try {
                    JSONObject jsonObj = new JSONObject(s);
                    JSONArray JSON = jsonObj.getJSONArray("data");
                    // A missing key or wrong type throws JSONException, which abandons the loop.
                    // Entries already added stay in list, but initMomPendRv is never reached, so
                    // nothing is shown. An empty data array still reaches initMomPendRv and shows
                    // an empty list.
                    for (int i = 0; i < JSON.length(); i++) {

                        JSONObject object = JSON.getJSONObject(i);
                        HomeNearbyListBean.DataBean dataBean=new HomeNearbyListBean.DataBean();
                        dataBean.setAddress(object.getString("address"));
                        dataBean.setPhotourl(object.getString("photourl"));
                        dataBean.setDdaddress(object.getString("ddaddress"));
                        dataBean.setCaretime(object.getString("caretime"));
                        dataBean.setIscare(object.getString("iscare"));
                        dataBean.setIsfriend(object.getString("isfriend"));
                        dataBean.setIsdining(object.getString("isdining"));
                        dataBean.setUserid(object.getString("userid"));
                        dataBean.setSex(object.getString("sex"));
                        dataBean.setTel(object.getString("tel"));
                        dataBean.setYtime(object.getString("ytime"));
                        // amount and thank are read as doubles and childnum as an int; a
                        // non-numeric value in any of them also ends parsing.
                        dataBean.setAmount(object.getDouble("amount"));
                        dataBean.setNickname(object.getString("nickname"));
                        dataBean.setScore(object.getString("score"));
                        dataBean.setThank(object.getDouble("thank"));
                        dataBean.setDest(object.getString("dest"));
                        dataBean.setEpd(object.getString("epd"));
                        dataBean.setChildnum(object.getInt("childnum"));
                        dataBean.setPid(object.getString("pid"));
                        list.add(dataBean);
                    }
                    initMomPendRv();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                queue.stop();
                LogUtil.i("sss" + volleyError);
                // On failure the user only gets a toast; no retry is made and the RecyclerView is
                // never given an adapter.
                ToastUtils.showShort("网络请求失败");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // No form parameters are added, so the POST carries an empty parameter set.
                Map<String, String> params = new HashMap<>();



                return params;
            }
        };
        queue.add(request);
    }
    private void initMomPendRv() {
        // Both dialogs are created once per list setup and reused for every tap, so each tap
        // re-installs its click listener, replacing the one from the previous tap.
        final OrderDialog orderDialog=new OrderDialog(this);
        final CustomWindowDialog windowDialog= new CustomWindowDialog(this);
        ylMomPendRv.setLayoutManager(new LinearLayoutManager(this));
        homeNearbyListAdapter = new HomeNearbyListAdapter(this, list);
        ylMomPendRv.setAdapter(homeNearbyListAdapter);
        // The detail section becomes visible only once the reply has parsed.
        ylMomPendDetailAllLl.setVisibility(View.VISIBLE);
                // Role is read at list setup, so the tap behavior reflects the saved login data at
                // that moment, not at any later tap.
                role = SPUtils.getInstance("module_login_data").getString("role");
                if (role.equals("1")){
                    homeNearbyListAdapter.setOnItemClickListener(new HomeNearbyListAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClickListener(final int position) {
                            // The message joins ytime, a run of spaces, then from address to
                            // ddaddress and the child count; e.g. ytime 08:00, address A,
                            // ddaddress B, childnum 2 gives 08:00, spaces, then 从A到B,2个孩子.
                            orderDialog.showOrderWindowDialog("确认接单",list.get(position).getYtime()+"                                                   "+"从"+list.get(position).getAddress()+"到"+list.get(position).getDdaddress()+","+list.get(position).getChildnum()+"个孩子",false);
                            orderDialog.setOrderDialogClickListener(new OrderDialog.OnItemClickListener(){
                                @Override
                                public void onDialogClickListener() {
                                    // Confirming shows a progress dialog that stays up until one
                                    // of the generateOrderByRobOfFriends callbacks dismisses it;
                                    // position is the tapped row, captured through the final
                                    // parameter.
                                    CustomProgressDialog.showDialog(HomeNearbyListActivity.this);
                                    mPresenter.generateOrderByRobOfFriends(userid,list.get(position).getPid());

                                }
                            });

                        }
                    });

                }else{
                    homeNearbyListAdapter.setOnItemClickListener(new HomeNearbyListAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClickListener(int position) {
                            // Users without role "1" are prompted to apply; confirming opens
                            // MeMomActivity and closes this screen.
                            windowDialog.showCustomWindowDialog("您未开通接送功能", "申请共享妈妈，即可享受顺路接送收益！", false);
                            windowDialog.setOnCustomDialogClickListener(new CustomWindowDialog.OnItemClickListener() {
                                @Override
                                public void onCustomDialogClickListener() {
                                    CustomProgressDialog.showDialog(HomeNearbyListActivity.this);
                                    Intent intent = new Intent();
                                    intent.setClass(HomeNearbyListActivity.this, MeMomActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                        }
                    });
                }
            }



    @Override
    protected void initTitle() {
        titleSetBackClickListener(comTitleBack);
        comTitleTv.setText("附近订单");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_nearbylist;
    }

    @Override
    protected HomeOrderForMomPresenterImpl setPresenter() {
        return new HomeOrderForMomPresenterImpl();
    }

    @Override
    public void getPtripByUserSuccess(HomeOrderForMomBean.DataBean debtBean) {

    }

    @Override
    public void getPtripByUserFail(String msg) {
        ToastUtils.showShort(msg);

    }



    @Override
    public void loadingSuccessForData(HomeOrderForMomBean mData) {

    }

    @Override
    public void generateOrderByRobOfFriendsSuccess(RegisterBean bean) {
        // The new order id comes back in the bean's data and is passed on under the key mmOrderId;
        // this screen finishes so Back does not return to the list.
        CustomProgressDialog.dismissDialog();
        Bundle bundle=new Bundle();
        bundle.putString("mmOrderId",bean.getData());
        goToActivity(HomeMomDetailActivity.class,bundle);
        finish();
    }

    @Override
    public void generateOrderByRobOfFriendsFail(String msg) {
        // The progress dialog from the confirm tap is dismissed before the toast shows the
        // presenter's message.
        CustomProgressDialog.dismissDialog();
        ToastUtils.showShort(msg);

    }


}
