package com.pay.jharkhandonlinetest.Api;

import com.pay.jharkhandonlinetest.utils.Constant;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the mail and payment server at Constant.GET_MAIL_URL, whose action.php sends the
 * login details by mail and makes payment orders.
 */
public class EmailApiCLient {

    public static ServiceApi serviceApii = new Retrofit.Builder()
            .baseUrl(Constant.GET_MAIL_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ServiceApi.class);
}
