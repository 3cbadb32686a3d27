package com.pay.jharkhandonlinetest.Api;

import com.pay.jharkhandonlinetest.utils.Constant;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the exam-portal server at Constant.BASE_URL. serviceApi is made once, when the class
 * is first used; getClient builds a new Retrofit on every call.
 */
public class ApiClient {

    public static ServiceApi serviceApi = getClient().create(ServiceApi.class);

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(Constant.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
