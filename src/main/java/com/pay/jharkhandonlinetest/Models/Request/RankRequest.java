/*
 * Message and the RankList array map to these fields; the list keeps the server's order, since
 * nothing here sorts it.
 */
package com.pay.jharkhandonlinetest.Models.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pay.jharkhandonlinetest.Models.Response.Rank;

import java.util.List;

/**
 * Reply to getrankList: the submitted results of one set, best first.
 */
public class RankRequest {
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("RankList")
    @Expose
    private List<Rank> rankList;

    public String getMessage() {
        return message;
    }

    public List<Rank> getRankList() {
        return rankList;
    }
}
