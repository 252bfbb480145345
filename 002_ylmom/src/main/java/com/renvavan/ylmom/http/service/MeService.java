/*
 * Declares the HTTP calls the app makes to four server entry files (user.yl, general.yl, order.yl
 * and image.yl), and Retrofit generates the implementation at run time. Each method becomes a POST
 * to a relative path whose query string already names a server method. Retrofit adds the method's
 * arguments either to that URL query, through @Query, or to a form-encoded body, through @Field
 * and @FieldMap, so the same name such as userid or offset lands in different places on different
 * endpoints. Every method except getDictionary returns an RxJava Observable, and getDictionary
 * returns a Call instead.
 */
package com.renvavan.ylmom.http.service;

import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.bean.LoginRegister.RegisterBean;
import com.renvavan.ylmom.bean.LoginRegister.RegisterPhoneCodeBean;
import com.renvavan.ylmom.bean.circle.CircleListBean;
import com.renvavan.ylmom.bean.home.CardOrderInfoBean;
import com.renvavan.ylmom.bean.home.HomeLookChildBean;
import com.renvavan.ylmom.bean.home.HomeOrderAllBean;
import com.renvavan.ylmom.bean.home.HomeOrderApplyBean;
import com.renvavan.ylmom.bean.home.HomeOrderDetailBean;
import com.renvavan.ylmom.bean.home.HomeOrderForMomBean;
import com.renvavan.ylmom.bean.home.HomeShareXingChengBean;
import com.renvavan.ylmom.bean.home.HomeTagBean;
import com.renvavan.ylmom.bean.home.HomeWChatBean;
import com.renvavan.ylmom.bean.home.HomeZFBBean;
import com.renvavan.ylmom.bean.home.WelcomeBean;
import com.renvavan.ylmom.bean.me.InvitationRankBean;
import com.renvavan.ylmom.bean.me.MeAddressBean;
import com.renvavan.ylmom.bean.me.MeApplyStatusBean;
import com.renvavan.ylmom.bean.me.MeBankAddSelectBankNameBean;
import com.renvavan.ylmom.bean.me.MeChackWenZhouBean;
import com.renvavan.ylmom.bean.me.MeEvaluateBean;
import com.renvavan.ylmom.bean.me.MeGetChildListBean;
import com.renvavan.ylmom.bean.me.MeGetWenZhouBean;
import com.renvavan.ylmom.bean.me.MeInvitationRecordInfoBean;
import com.renvavan.ylmom.bean.me.MeMoneyBankCardBean;
import com.renvavan.ylmom.bean.me.MeMoneyDetailBean;
import com.renvavan.ylmom.bean.me.MeMoneyResidueBean;
import com.renvavan.ylmom.bean.me.MePathBean;
import com.renvavan.ylmom.bean.me.MeSaleCardBean;
import com.renvavan.ylmom.bean.me.MeSendHeadImageBean;
import com.renvavan.ylmom.bean.me.MeSetNameBean;
import com.renvavan.ylmom.bean.me.MeShareBean;
import com.renvavan.ylmom.bean.me.MeSiteApplyBean;
import com.renvavan.ylmom.bean.me.MeTiXinBillBean;
import com.renvavan.ylmom.bean.me.MeUpdateBean;
import com.renvavan.ylmom.bean.news.NewsNewNumBean;
import com.renvavan.ylmom.bean.site.SiteBean;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The interface holds no state. A Retrofit instance built with a base URL and an RxJava call
 * adapter creates its implementation, and each relative path below is resolved against that base
 * URL.
 */
public interface MeService {

    @FormUrlEncoded
    @POST("user.yl?method=getUsedAddress")
    Observable<MeAddressBean> getMeAddress(@Query("userid") String userid, @Query("offset") String offset,
                                           @Field("limit") String limit);

    @FormUrlEncoded
    @POST("user.yl?method=delUsedAddress")
    Observable<CommonBean> deleteMeAddress(@Field("uaid") String uaid);

    @FormUrlEncoded
    @POST("user.yl?method=addUsedAddress")
    Observable<CommonBean> addMeAddress(@FieldMap Map<String, String> map);

    /**
     * This call splits its arguments like getMeAddress: userid and offset go in the query and
     * limit in the body, but it targets getUsedRoute.
     */
    @FormUrlEncoded
    @POST("user.yl?method=getUsedRoute")
    Observable<MePathBean> getMePathList(@Query("userid") String userid, @Query("offset") String offset,
                                         @Field("limit") String limit);

    @FormUrlEncoded
    @POST("user.yl?method=delUsedRoute")
    Observable<CommonBean> deleteMePath(@Field("urid") String urid);

    @FormUrlEncoded
    @POST("user.yl?method=addUsedRoute")
    Observable<CommonBean> addPathAdress(@FieldMap Map<String, String> map);

    /**
     * Here offset is the body field, while userid and type go on the query string.
     */
    @FormUrlEncoded
    @POST("user.yl?method=getMyScoreAll")
    Observable<MeEvaluateBean> getMoneyMyScoreData(@Query("userid") String userid, @Query("type") String type,
                                                   @Field("offset") String offset);

    /**
     * userid is sent in the form body, not in the query as on most other userid calls in this
     * interface.
     */
    @FormUrlEncoded
    @POST("user.yl?method=getAccountDetail")
    Observable<MeMoneyResidueBean> getMeMoneyResidueData(@Field("userid") String userid);

    /**
     * Two overloads post to getCoupon. This one sends userid in the query and offset in the body,
     * and Java selects it by the two-argument call.
     */
    @FormUrlEncoded
    @POST("user.yl?method=getCoupon")
    Observable<MeSaleCardBean> getSaleCardListData(@Query("userid") String userid, @Field("offset") String offset);

    /**
     * The argument named offset is sent as the form field limit, and mark joins userid in the
     * query.
     */
    @FormUrlEncoded
    @POST("user.yl?method=getCoupon")
    Observable<MeSaleCardBean> getSaleCardListData(@Query("userid") String userid, @Query("mark") String mark,
                                                   @Field("limit") String offset);

    /**
     * All filters for getTradingDetail come from the caller's map, so the field names and their
     * presence are set entirely by the caller.
     */
    @FormUrlEncoded
    @POST("user.yl?method=getTradingDetail")
    Observable<MeMoneyDetailBean> getMeMoneyDetailData(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user.yl?method=getWithdrawalAll")
    Observable<MeTiXinBillBean> getMoneyTiXinBillData(@Query("userid") String userid, @Field("offset") String offset);

    @FormUrlEncoded
    @POST("user.yl?method=getBankcard")
    Observable<MeMoneyBankCardBean> getMeMoneyBankCardData(@Query("userid") String userid, @Field("offset") String offset);

    /**
     * Only card travels in the form body. userid, name and btid are URL-encoded onto the query
     * string.
     */
    @FormUrlEncoded
    @POST("user.yl?method=addBankcard")
    Observable<CommonBean> addMeMoneyBankCard(@Query("userid") String userid, @Query("name") String name,
                                              @Query("btid") String btid, @Field("card") String card);

    @FormUrlEncoded
    @POST("user.yl?method=delBankcard")
    Observable<CommonBean> deleteMeMoneyBankCard(@Field("bcid") String bcid);

    /**
     * The result type is MeSetNameBean while the server method is getBlocked. removeSetNameData
     * below posts to delBlocked with the same userid/query and body split.
     */
    @FormUrlEncoded
    @POST("user.yl?method=getBlocked")
    Observable<MeSetNameBean> getSetNameData(@Query("userid") String userid, @Field("offset") String offset);

    @FormUrlEncoded
    @POST("user.yl?method=delBlocked")
    Observable<CommonBean> removeSetNameData(@Query("userid") String userid, @Field("buserid") String buserid);

    @FormUrlEncoded
    @POST("user.yl?method=addFeedback")
    Observable<CommonBean> sendMeIdeaContent(@FieldMap Map<String, String> map);

    /**
     * This call posts to general.yl rather than user.yl, with city as the single form field.
     */
    @FormUrlEncoded
    @POST("general.yl?method=getSiteOrg")
    Observable<MeSiteApplyBean> doSiteList(@Field("city") String city);

    @FormUrlEncoded
    @POST("general.yl?method=addApplySite")
    Observable<CommonBean> doSiteApply(@FieldMap Map<String, String> map);

    /**
     * The argument named keyword is sent as the form field limit, while userid and offset are
     * query parameters.
     */
    @FormUrlEncoded
    @POST("user.yl?method=getChild")
    Observable<MeGetChildListBean> getChildListData(@Query("userid") String userid, @Query("offset") String offset,
                                                    @Field("limit") String keyword);

    /**
     * cnum is the only input, and the reply is parsed as HomeLookChildBean.
     */
    @FormUrlEncoded
    @POST("user.yl?method=getChildByNum")
    Observable<HomeLookChildBean> getChildByNum(@Field("cnum") String cnum);

    /**
     * addChildData and editChild below follow the same pattern: every detail comes from the map,
     * so a missing key is simply not sent.
     */
    @FormUrlEncoded
    @POST("user.yl?method=updateUserinfo")
    Observable<CommonBean> setMeData(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user.yl?method=addChild")
    Observable<CommonBean> addChildData(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user.yl?method=editChild")
    Observable<CommonBean> editChild(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user.yl?method=delChild")
    Observable<CommonBean> deleteChildData(@Field("cid") String cid);

    /**
     * aliPay returns a HomeZFBBean, while wchatPay and wchatPay2 further down return
     * HomeWChatBean. All three take their fields from a map.
     */
    @FormUrlEncoded
    @POST("order.yl?method=alipayPay")
    Observable<HomeZFBBean> aliPay(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("order.yl?method=finishOrder")
    Observable<CommonBean> finishOrder(@FieldMap Map<String, String> map);

    /**
     * Same entry file as finishOrder but a different server method, finishOrder2, still parsed as
     * CommonBean.
     */
    @FormUrlEncoded
    @POST("order.yl?method=finishOrder2")
    Observable<CommonBean> checkPayState(@FieldMap Map<String, String> map);

    /**
     * finishStoreOrder2 is parsed as CardOrderInfoBean, the same type returned by getCardOrderInfo
     * and finishStoreOrder.
     */
    @FormUrlEncoded
    @POST("order.yl?method=finishStoreOrder2")
    Observable<CardOrderInfoBean> checkStorePayState(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("order.yl?method=getMyOrder")
    Observable<HomeOrderAllBean> getMyOrder(@FieldMap Map<String, String> map);

    /**
     * pid goes in the query and mid in the body, and the reply is parsed as RegisterBean, as are
     * the two generateOrderByRob calls and sendHomeMtrilp.
     */
    @FormUrlEncoded
    @POST("order.yl?method=generateOrderByParents")
    Observable<RegisterBean> generateOrderByParents(@Query("pid") String pid, @Field("mid") String mid);

    @FormUrlEncoded
    @POST("order.yl?method=generateOrderByRob")
    Observable<RegisterBean> generateOrderByRob(@Query("userid") String userid, @Query("pid") String pid,
                                                @Field("mid") String mid);

    /**
     * Unlike generateOrderByRob, pid travels in the body here and there is no mid.
     */
    @FormUrlEncoded
    @POST("order.yl?method=generateOrderByRobOfFriends")
    Observable<RegisterBean> generateOrderByRobOfFriends(@Query("userid") String userid, @Field("pid") String pid);

    @FormUrlEncoded
    @POST("order.yl?method=getPtripByUser")
    Observable<HomeOrderForMomBean> getPtripByUser(@Field("pid") String pid);

    /**
     * Two overloads post to editPtrip. This one takes a free map, while the next fixes pid and
     * mark in the query with rson in the body.
     */
    @FormUrlEncoded
    @POST("order.yl?method=editPtrip")
    Observable<CommonBean> jiaZhangEditPtrip(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("order.yl?method=editPtrip")
    Observable<CommonBean> jiaZhangEditPtrip(@Query("pid") String pid, @Query("mark") String mark,
                                             @Field("rson") String rson);

    /**
     * username is placed in the URL query and payPassword in the form body.
     */
    @FormUrlEncoded
    @POST("user.yl?method=updatePayPassword")
    Observable<CommonBean> setMeZFPwd(@Query("username") String userName, @Field("payPassword") String payPassword);

    /**
     * This is the same query/body split as the paged address and route calls, against general.yl's
     * getFriends.
     */
    @FormUrlEncoded
    @POST("general.yl?method=getFriends")
    Observable<CircleListBean> getCircleList(@Query("userid") String userid, @Query("offset") String offset,
                                             @Field("limit") String limit);

    @FormUrlEncoded
    @POST("user.yl?method=getReadMsgCount")
    Observable<NewsNewNumBean> getNewsCount(@Field("userid") String userid);

    @FormUrlEncoded
    @POST("order.yl?method=scoreOrder")
    Observable<CommonBean> scoreOrder(@FieldMap Map<String, String> map);

    /**
     * Two overloads post to editMtrip. momEditMtrip puts mid and mark in the query and rson in the
     * body.
     */
    @FormUrlEncoded
    @POST("order.yl?method=editMtrip")
    Observable<CommonBean> editMtrip(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("order.yl?method=editMtrip")
    Observable<CommonBean> momEditMtrip(@Query("mid") String mid, @Query("mark") String mark, @Field("rson") String rson);

    /**
     * getOrderDetail and getOrderDetailMap hit the same server method. The first sends only
     * orderid, and the second sends whatever the map holds.
     */
    @FormUrlEncoded
    @POST("order.yl?method=getOrderDetail")
    Observable<HomeOrderDetailBean> getOrderDetail(@Field("orderid") String orderid);

    @FormUrlEncoded
    @POST("order.yl?method=getOrderDetail")
    Observable<HomeOrderDetailBean> getOrderDetailMap(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("order.yl?method=getSiteOrder")
    Observable<SiteBean> getSiteOrder(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("order.yl?method=wchatPay")
    Observable<HomeWChatBean> wchatPay(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("order.yl?method=wchatPay2")
    Observable<HomeWChatBean> wchatPay2(@FieldMap Map<String, String> map);

    /**
     * ordernum is a query parameter and userid the body field.
     */
    @FormUrlEncoded
    @POST("order.yl?method=bindingOrder")
    Observable<CommonBean> bindingOrder(@Query("ordernum") String orderNum, @Field("userid") String userid);

    /**
     * getAccounBundleData below posts to the same bindingUser method with a map, so the two
     * produce identical requests for the same map.
     */
    @FormUrlEncoded
    @POST("user.yl?method=bindingUser")
    Observable<CommonBean> bindingUser(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user.yl?method=bindingUser")
    Observable<CommonBean> getAccounBundleData(@FieldMap Map<String, String> map);

    /**
     * momApply and siteApply both take userid in the body and are parsed as MeApplyStatusBean.
     */
    @FormUrlEncoded
    @POST("general.yl?method=momApply")
    Observable<MeApplyStatusBean> momApplyStatus(@Field("userid") String userid);

    @FormUrlEncoded
    @POST("general.yl?method=siteApply")
    Observable<MeApplyStatusBean> siteApplyStatus(@Field("userid") String userid);

    @FormUrlEncoded
    @POST("general.yl?method=addApply")
    Observable<CommonBean> doMonApply(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("general.yl?method=addApplyVehicle")
    Observable<CommonBean> doCarApply(@FieldMap Map<String, String> map);

    /**
     * This call returns a retrofit2 Call rather than an Observable, so the caller runs it with
     * execute() off the main thread or with enqueue() and a callback. timestamp is the only field.
     */
    @FormUrlEncoded
    @POST("general.yl?method=getDictionary")
    Call<HomeTagBean> getDictionary(@Field("timestamp") String timestamp);

    /**
     * type and mark are both form fields here, and only userid goes in the query.
     */
    @FormUrlEncoded
    @POST("general.yl?method=share_rank")
    Observable<InvitationRankBean> requestRankData(@Query("userid") String userid, @Field("type") String type,
                                                   @Field("mark") String mark);

    /**
     * username and type go in the query and secretkey in the body. The reply is parsed as
     * RegisterPhoneCodeBean.
     */
    @FormUrlEncoded
    @POST("user.yl?method=getMessageAuthenticationCodeOfYlmm")
    Observable<RegisterPhoneCodeBean> sendMePhoneCode(@Query("username") String username, @Query("type") String type,
                                                      @Field("secretkey") String secretkey);

    @POST("general.yl?method=appRef")
    Observable<MeUpdateBean> getUpdateVersion();

    @FormUrlEncoded
    @POST("user.yl?method=updateUsedRoute")
    Observable<CommonBean> updateUsedRoute(@FieldMap Map<String, String> map);

    /**
     * The withdrawal fields come entirely from the map, as do userTopup and userTopup2 below.
     */
    @FormUrlEncoded
    @POST("user.yl?method=userWithdrawal")
    Observable<CommonBean> doTiXin(@FieldMap Map<String, String> map);

    @POST("general.yl?method=getAdv")
    Observable<WelcomeBean> getWelcomeData();

    @Multipart
    @POST("image.yl?method=uploadStream")
    Observable<MeSendHeadImageBean> sendHandImage(@Part MultipartBody.Part part);

    /**
     * type is a query parameter and city the body field.
     */
    @FormUrlEncoded
    @POST("general.yl?method=install")
    Observable<CommonBean> installFirst(@Query("type") String type, @Field("city") String city);

    @POST("general.yl?method=getShareNew")
    Observable<MeShareBean> getShare();

    @FormUrlEncoded
    @POST("general.yl?method=shareInfo")
    Observable<MeInvitationRecordInfoBean> getRecordInfo(@Query("userid") String userid, @Field("type") String type);

    @POST("user.yl?method=getBankcardType")
    Observable<MeBankAddSelectBankNameBean> getBankNameData();

    @FormUrlEncoded
    @POST("order.yl?method=getProcessedTrip")
    Observable<HomeShareXingChengBean> getProcessedTrip(@Field("userid") String userid);

    /**
     * orderid and closeid go on the query and rson in the body. controversy below uses the same
     * shape with userid in place of closeid.
     */
    @FormUrlEncoded
    @POST("order.yl?method=closeOrder")
    Observable<CommonBean> closeOrder(@Query("orderid") String orderid, @Query("closeid") String closeid,
                                      @Field("rson") String rson);

    @FormUrlEncoded
    @POST("order.yl?method=controversy")
    Observable<CommonBean> controversy(@Query("orderid") String orderid, @Query("userid") String userid,
                                       @Field("rson") String rson);

    @FormUrlEncoded
    @POST("user.yl?method=userTopup")
    Observable<CommonBean> userTopup(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user.yl?method=userTopup2")
    Observable<CommonBean> userTopup2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("order.yl?method=sendMtrip")
    Observable<RegisterBean> sendHomeMtrilp(@FieldMap Map<String, String> map);

    /**
     * orderid goes in the query and distance in the body, with the reply parsed as
     * HomeOrderApplyBean.
     */
    @FormUrlEncoded
    @POST("order.yl?method=endOrder")
    Observable<HomeOrderApplyBean> endOrder(@Query("orderid") String orderid, @Field("distance") String distance);

    /**
     * userid is a query parameter, cardid the form field.
     */
    @FormUrlEncoded
    @POST("order.yl?method=creatStoreOrder")
    Observable<CardOrderInfoBean> getCardOrderInfo(@Query("userid") String userid, @Field("cardid") String cardid);

    @FormUrlEncoded
    @POST("order.yl?method=finishStoreOrder")
    Observable<CardOrderInfoBean> finishStoreOrder(@FieldMap Map<String, String> map);

    /**
     * getActionCoupon and getActionCouponViewInfoNew both send userid in the body but parse into
     * different types.
     */
    @FormUrlEncoded
    @POST("user.yl?method=getActionCoupon")
    Observable<CommonBean> getActionCoupon(@Field("userid") String userid);

    @FormUrlEncoded
    @POST("user.yl?method=getActionCouponViewInfoNew")
    Observable<MeGetWenZhouBean> getActionCouponViewInfo(@Field("userid") String userid);

    /**
     * checkOrderCoupon, editOrderChildIsHave and editOrderMark all put orderid in the query with
     * one body field (cid, cid, mark).
     */
    @FormUrlEncoded
    @POST("order.yl?method=checkOrderCoupon")
    Observable<MeChackWenZhouBean> checkOrderCoupon(@Query("orderid") String orderid, @Field("cid") String cid);

    @FormUrlEncoded
    @POST("order.yl?method=editOrderChildIsHave")
    Observable<CommonBean> editOrderChildIsHave(@Query("orderid") String orderid, @Field("cid") String cid);

    @FormUrlEncoded
    @POST("order.yl?method=editOrderMark")
    Observable<CommonBean> editOrderMark(@Query("orderid") String orderid, @Field("mark") String mark);
}
