/*
 * Gson maps Status, Message and ReceiptId onto these fields. Status is a Boolean object, so it is
 * null, not false, when the key is missing, and unboxing it then throws.
 */
package com.pay.jharkhandonlinetest.Models.PaymentModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of action.php to doPayment: the order made for a course payment.
 */
public class PaymentRequest {
    @SerializedName("Status")
    @Expose
    private Boolean status;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("ReceiptId")
    @Expose
    private String receiptId;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getReceiptId() {
        return receiptId;
    }
}
