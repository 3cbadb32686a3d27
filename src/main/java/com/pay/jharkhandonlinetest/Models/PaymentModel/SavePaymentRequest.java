/*
 * Keeps only the Message key; Gson ignores any other keys in the reply.
 */
package com.pay.jharkhandonlinetest.Models.PaymentModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to savePayment.
 */
public class SavePaymentRequest {
    @SerializedName("Message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }
}
