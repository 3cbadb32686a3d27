/*
 * Message and the SessionList array map to these fields; each is null when its key is missing.
 */
package com.pay.jharkhandonlinetest.Models.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pay.jharkhandonlinetest.Models.Response.Session;

import java.util.List;

/**
 * Reply to getSessionList.
 */
public class SessionRequest {
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("SessionList")
    @Expose
    private List<Session> sessionList;

    public String getMessage() {
        return message;
    }

    public List<Session> getSessionList() {
        return sessionList;
    }
}
