/*
 * Holds only the Message key of the reply; Gson ignores other keys.
 */
package com.pay.jharkhandonlinetest.Models.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to submitQuestion.
 */
public class SubmitQuestion {
    @SerializedName("Message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }
}
