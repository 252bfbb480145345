/*
 * Declares the Retrofit calls for friend requests, friend remarks and removal, message lists, user
 * search, nearby users, user pages, blocking and score lists. All of them are form-encoded POSTs
 * returning RxJava Observables. Each method carries at least one @Field body value, which a
 * @FormUrlEncoded method requires, and puts its remaining arguments on the URL query.
 */
package com.renvavan.ylmom.http.service;

import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.bean.circle.CircleAddBean;
import com.renvavan.ylmom.bean.circle.CircleAllEvaluateBean;
import com.renvavan.ylmom.bean.circle.CircleHomeBean;
import com.renvavan.ylmom.bean.circle.CircleNearByBean;
import com.renvavan.ylmom.bean.circle.CircleNewsFriendBean;
import com.renvavan.ylmom.bean.news.NewsHandBean;
import com.renvavan.ylmom.bean.news.NewsNewNumBean;
import com.renvavan.ylmom.bean.news.NewsSubBean;
import com.renvavan.ylmom.bean.news.NewsSystemBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The interface is stateless, and Retrofit builds its implementation. With the RxJava adapter,
 * each subscription to a returned Observable performs its own request.
 */
public interface NewsService {
    /**
     * userid, adduserid and remark are percent-encoded onto the query string, so spaces or
     * non-ASCII text in remark are escaped. Only type is in the body.
     */
    @FormUrlEncoded
    @POST("general.yl?method=addValidation")
    Observable<CommonBean> nearbyAddFriend(@Query("userid") String userid, @Query("adduserid") String adduserid,
                                         @Query("remark") String remark, @Field("type") String type);

    /**
     * Posts to the same getReadMsgCount method with the same body as MeService.getNewsCount.
     */
    @FormUrlEncoded
    @POST("user.yl?method=getReadMsgCount")
    Observable<NewsNewNumBean> getNewsCount(@Field("userid") String userid);

    /**
     * remark is the body field here, unlike nearbyAddFriend, where remark is sent in the query.
     */
    @FormUrlEncoded
    @POST("general.yl?method=setFriendsRemark")
    Observable<CommonBean> setFriendRemark(@Query("userid") String userid, @Query("friendid") String friendid, @Field("remark") String remark);

    @FormUrlEncoded
    @POST("general.yl?method=delFriends")
    Observable<CommonBean> deleteFriend(@Query("userid") String userid, @Field("friendid") String friendid);

    @FormUrlEncoded
    @POST("user.yl?method=getMyNewsAll")
    Observable<NewsSystemBean> getNewsSystem(@Query("userid") String userid, @Field("offset") String offset);

    @FormUrlEncoded
    @POST("user.yl?method=getSubscriptionAll")
    Observable<NewsSubBean> getNewsSub(@Query("userid") String userid, @Field("offset") String offset);

    @FormUrlEncoded
    @POST("general.yl?method=getValidation")
    Observable<CircleNewsFriendBean> getNewFriendList(@Query("userid") String userid, @Field("offset") String offset);

    /**
     * keyword goes in the query and limit in the body.
     */
    @FormUrlEncoded
    @POST("general.yl?method=searchUser")
    Observable<CircleAddBean> getCircleAdd(@Query("userid") String userid, @Query("keyword") String keyword,
                                           @Field("limit") String limit);

    /**
     * lng and lat are sent as query strings exactly as the caller formats them, and Retrofit does
     * no numeric conversion.
     */
    @FormUrlEncoded
    @POST("general.yl?method=nearUser")
    Observable<CircleNearByBean> getCircleNearby(@Query("userid") String userid, @Query("lng") String lng,
                                                 @Query("lat") String lat, @Field("offset") String offset);

    @FormUrlEncoded
    @POST("general.yl?method=getUserIndex")
    Observable<CircleHomeBean> getCircleHome(@Query("userid") String userid, @Field("puserid") String puserid);

    /**
     * throughValidation and delValidation (below) both send only vid in the body.
     */
    @FormUrlEncoded
    @POST("general.yl?method=throughValidation")
    Observable<CommonBean> doPassFriendVerify(@Field("vid") String vid);

    @FormUrlEncoded
    @POST("general.yl?method=delValidation")
    Observable<CommonBean> delValidation(@Field("vid") String vid);

    /**
     * This call posts buserid to addBlocked, which pairs with MeService.removeSetNameData posting
     * to delBlocked.
     */
    @FormUrlEncoded
    @POST("user.yl?method=addBlocked")
    Observable<CommonBean> getCircleShieidUser(@Query("userid") String userid, @Field("buserid") String buserid);

    @FormUrlEncoded
    @POST("general.yl?method=getUserPhotoNickname")
    Observable<NewsHandBean> setHandImage(@Query("userid") String userid, @Field("inviter") String inviter);

    /**
     * userid and role go on the query and offset in the body.
     */
    @FormUrlEncoded
    @POST("general.yl?method=getUserIndexScore")
    Observable<CircleAllEvaluateBean> getCircleAllEvaluate(@Query("userid") String userid, @Query("role") String role,
                                                           @Field("offset") String offset);
}
