/*
 * Message and the ResultList array map to these fields; each is null when its key is missing from
 * the reply.
 */
package com.pay.jharkhandonlinetest.Models.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pay.jharkhandonlinetest.Models.Response.Result;

import java.util.List;

/**
 * Reply to getResult: the student's submitted results.
 */
public class ResultRequest {
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("ResultList")
    @Expose
    private List<Result> resultList;

    public String getMessage() {
        return message;
    }

    public List<Result> getResultList() {
        return resultList;
    }
}
