/*
 * Message and the SetsList array map to these fields; each is null when its key is missing from
 * the reply.
 */
package com.pay.jharkhandonlinetest.Models.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pay.jharkhandonlinetest.Models.Response.Sets;

import java.util.List;

/**
 * Reply to getSetsList: the sets of one course for one student.
 */
public class SetsRequest {
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("SetsList")
    @Expose
    private List<Sets> setsList;

    public String getMessage() {
        return message;
    }

    public List<Sets> getSetsList() {
        return setsList;
    }
}
