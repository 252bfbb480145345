/*
 * Retrofit interface for home-screen endpoints; each method returns an RxJava Observable that
 * sends one POST to a method chosen in the path's query string.
 */
package com.renvavan.ylmom.http.service;

import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.bean.LoginRegister.RegisterBean;
import com.renvavan.ylmom.bean.home.DiscountCardBean;
import com.renvavan.ylmom.bean.home.HomeJiaZhangXingChengBean;
import com.renvavan.ylmom.bean.home.HomeListNumBean;
import com.renvavan.ylmom.bean.home.HomeMainBannerBean;
import com.renvavan.ylmom.bean.home.HomeMoneyIsOpenBean;
import com.renvavan.ylmom.bean.home.HomeNearbyListBean;
import com.renvavan.ylmom.bean.home.HomePatriarchMoneyBean;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface HomeService {
    /**
     * No parameters and no form encoding, so this POST carries no fields.
     */
    @POST("general.yl?method=getIndexSlide")
    Observable<HomeMainBannerBean> getHomeBanner();
    @FormUrlEncoded
    @POST("order.yl?method=getParentsTrip")
    Observable<HomeJiaZhangXingChengBean> getParentsTrip(@Field("userid") String userId);
    // 查找打车券
    @POST("general.yl?method=getCouponCard")
    Observable<DiscountCardBean> getDiscountCards();
    /**
     * Takes no arguments; the call only selects the server method named in the path.
     */
    @POST("order.yl?method=getPtripList")
    Observable<HomeNearbyListBean> getNearby();
    /**
     * The same endpoint is also exposed through IList as a GET returning a Call.
     */
    @POST("order.yl?method=getPtripNumber")
    Observable<HomeListNumBean> getNum();

    // 查找城市是否开通
    @FormUrlEncoded
    @POST("order.yl?method=isOpenCity")
    Observable<HomeMoneyIsOpenBean> isOpenCity(@FieldMap Map<String, String> map);
    // 查找展示需要支付的钱
    @FormUrlEncoded
    @POST("order.yl?method=getOrderPrice")
    Observable<HomePatriarchMoneyBean> getHomeMoney(@Field("city") String userId);
    // 向服务器推送到我这来的行程
    @FormUrlEncoded
    @POST("order.yl?method=sendPtrip")
    Observable<RegisterBean> sendMoneyMtrip(@FieldMap Map<String, String> map);
    //绑定行程
    @FormUrlEncoded
    @POST("order.yl?method=bindingOrder")
    Observable<CommonBean> bindingOrder(@Query("ordernum") String ordernum,@Field("userid") String userid);
    //结束行程
    @FormUrlEncoded
    @POST("order.yl?method=closeOrder")
    Observable<CommonBean> closeOrder(@Query("orderid") String orderid,@Query("closeid") String closeid,@Field("rson") String rson);



}
