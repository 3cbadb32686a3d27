/*
 * Receives the reply to a save request as Gson maps it: a ResultId and a Message string. ResultId
 * is boxed, so it is null when the key is absent.
 */
package com.pay.jharkhandonlinetest.Models.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveQuestion {

    @SerializedName("ResultId")
    @Expose
    private Integer resultId;
    @SerializedName("Message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getResultId() {
        return resultId;
    }

    public void setResultId(Integer resultId) {
        this.resultId = resultId;
    }
}
