/*
 * Fetches getPtripNumber as a Retrofit Call, using GET where HomeService uses POST.
 */
package com.renvavan.ylmom.http.service;

import com.renvavan.ylmom.bean.home.HomeListNumBean;

import retrofit2.Call;
import retrofit2.http.GET;

public interface IList {
    @GET("order.yl?method=getPtripNumber")
    Call<HomeListNumBean> getNum();

}
