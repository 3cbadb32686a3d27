package com.razorpay;

import android.app.Activity;

import org.json.JSONObject;

/**
 * Stand-in for Razorpay's Checkout, a billing service that is not rebuilt here. It takes no
 * payment: open() always answers unpaid, by reporting a payment error to the activity.
 */
public class Checkout {

    public static final int PAYMENT_UNAVAILABLE = 0;

    public void setKeyID(String keyId) {
    }

    public void setImage(int drawable) {
    }

    public void open(Activity activity, JSONObject options) {
        if (activity instanceof PaymentResultListener) {
            ((PaymentResultListener) activity).onPaymentError(PAYMENT_UNAVAILABLE, "No payment can be taken here");
        }
    }
}
