package com.razorpay;

/**
 * Stand-in for Razorpay's billing callback, which is not rebuilt here: the activity that opens a
 * Checkout hears through it whether the payment went through.
 */
public interface PaymentResultListener {

    void onPaymentSuccess(String paymentId);

    void onPaymentError(int code, String description);
}
