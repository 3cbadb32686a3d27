/*
 * SessionId is a primitive int, so a reply without it reads as 0; only getters exist.
 */
package com.pay.jharkhandonlinetest.Models.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Session {
    @SerializedName("SessionId")
    @Expose
    private int sessionId;
    @SerializedName("SessionName")
    @Expose
    private String sessionName;

    public int getSessionId() {
        return sessionId;
    }

    public String getSessionName() {
        return sessionName;
    }
}
