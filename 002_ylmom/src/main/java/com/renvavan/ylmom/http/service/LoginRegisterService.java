/*
 * Retrofit interface for account endpoints: register, profile update, login, phone code request,
 * password reset and balance lookup, each an Observable issuing one form-encoded POST to a method
 * named in the path's query string.
 */
package com.renvavan.ylmom.http.service;

import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.bean.LoginRegister.LoginBean;
import com.renvavan.ylmom.bean.LoginRegister.LoginMoneyBean;
import com.renvavan.ylmom.bean.LoginRegister.RegisterBean;
import com.renvavan.ylmom.bean.LoginRegister.RegisterPhoneCodeBean;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface LoginRegisterService {
    /**
     * The username travels in the URL query string while password and databel go in the form body.
     */
    @FormUrlEncoded
    @POST("user.yl?method=userRegister")
    Observable<RegisterBean> getRegisterData(@Query("username") String username, @Field("password") String password, @Field("databel") String databel);

    /**
     * Map keys become form field names, so callers choose exactly which fields are sent; Retrofit
     * throws on a null key or value.
     */
    @FormUrlEncoded
    @POST("user.yl?method=updateUserinfo")
    Observable<CommonBean> updateUserinfo(@FieldMap Map<String, String> map);

    // 登录
    @FormUrlEncoded
    @POST("user.yl?method=userLogin")
    Observable<LoginBean> getLoginData(@FieldMap Map<String, String> map);

    /**
     * Phone number and type are URL query parameters; the third argument is posted as the
     * secretkey form field.
     */
    @FormUrlEncoded
    @POST("user.yl?method=getMessageAuthenticationCodeOfYlmm")
    Observable<RegisterPhoneCodeBean> getPhoneCodeData(@Query("username") String phoneNum, @Query("type") String type, @Field("secretkey") String default_eagle_app);

    // 找回密码
    @FormUrlEncoded
    @POST("user.yl?method=forgotPaw")
    Observable<CommonBean> findPassWord(@Query("username") String phoneNum, @Field("password") String password);

    //查找账户余额
    @FormUrlEncoded
    @POST("user.yl?method=getUsetOrderAndScoreAndAccountNum")
    Observable<LoginMoneyBean> getUsetOrderAndScoreAndAccountNum(@Field("userid") String userid);

}
