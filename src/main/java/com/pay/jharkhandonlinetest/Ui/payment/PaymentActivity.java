/*
 * Opens a Razorpay Checkout as soon as the screen is created, using the order id, amount, phone
 * number and email passed in the launching intent, then waits for Checkout to report back through
 * the PaymentResultListener callbacks. On success it posts the payment id and the course id to the
 * server through savePayment and shows the success panel. On error it shows the failure panel
 * instead. Each panel's button clears the task and moves on: to the dashboard after success, or to
 * the paid-course list after failure.
 */
package com.pay.jharkhandonlinetest.Ui.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pay.jharkhandonlinetest.Api.ApiClient;
import com.pay.jharkhandonlinetest.Api.ServiceApi;
import com.pay.jharkhandonlinetest.CoursePaidListActivity;
import com.pay.jharkhandonlinetest.DashboardActivity;
import com.pay.jharkhandonlinetest.Models.PaymentModel.SavePaymentRequest;
import com.pay.jharkhandonlinetest.R;
import com.pay.jharkhandonlinetest.utils.Constant;
import com.pay.jharkhandonlinetest.utils.InternetValidation;
import com.pay.jharkhandonlinetest.utils.MyPreferences;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.skydoves.elasticviews.ElasticLayout;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class PaymentActivity extends AppCompatActivity implements PaymentResultListener {

    /**
     * The two result panels; each Checkout callback makes one of them visible and hides the other.
     */
    RelativeLayout successLayout;
    ElasticLayout continueLayout;
    RelativeLayout failLayout;
    ElasticLayout tryAgainLayout;

    String test_TypeId,book_id;
    /**
     * Filled from the intent extras in onCreate; they stay null when the activity is started
     * without any extras.
     */
    String order_id,amount,number,email,courseId;
    /**
     * The amount handed to Checkout, rounded to a whole number.
     */
    int samount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        getSupportActionBar().hide();

        successLayout = findViewById(R.id.successLayout);
        continueLayout = findViewById(R.id.continueLayout);
        failLayout = findViewById(R.id.failLayout);
        tryAgainLayout = findViewById(R.id.tryAgainLayout);

        // Both panels start hidden, so no result shows until one of the Checkout callbacks runs.
        successLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);

        // A key missing from the bundle yields null for that field.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            order_id = bundle.getString("order_id");
            amount = bundle.getString("amount");
            number = bundle.getString("number");
            email = bundle.getString("email");
            courseId = bundle.getString("courseId");

            Log.e("ordereid", order_id);
            Log.e("amount", amount);
            Log.e("number", number);
            Log.e("email", email);
            Log.e("courseId", courseId);
        }
        // Multiplying by 100 and then dividing by 100 leaves the value as it was, so "499.6" gives
        // 499.6, which Math.round turns into 500, and "499.4" becomes 499.
        float samount0 = Float.parseFloat(amount) * 100 / 100;
        samount = Math.round(samount0);
        Log.e("samount", String.valueOf(samount));

        Checkout checkout = new Checkout();

        checkout.setKeyID("YOUR_RAZORPAY_KEY_ID");
        checkout.setImage(R.drawable.logojh1);

        final Activity activity = this;

        // JSONObject.put stores dotted names such as "theme.color" and "prefill.contact" as flat
        // keys with a dot in them, not as nested objects.
        JSONObject object = new JSONObject();
        try {
            object.put("name", "BPSC SCORE");
            object.put("theme.color", "#25383C");
            object.put("order_id", order_id);
            object.put("currency", "INR");
            object.put("amount",samount);
            object.put("prefill.contact", number);
            object.put("prefill.email", email);
            // Checkout is opened inside the try, so a JSONException from any earlier put skips
            // opening it and only prints the stack trace.
            checkout.open(activity, object);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The string Checkout passes in is used in the toast, sent to the server as the payment id,
     * and logged.
     */
    public void onPaymentSuccess(String s) {
        Toast.makeText(this, "Payment Success" + s, Toast.LENGTH_SHORT).show();
        // The save request runs asynchronously, so the success panel below appears without waiting
        // for the server's reply.
        savePayment(s);
        Log.d("txn key", s);
        failLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
        // The listener is attached only here, so the continue button does nothing until a payment
        // succeeds.
        continueLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PaymentActivity.this, DashboardActivity.class));
                // finishAffinity finishes this activity and those below it in the task, so Back
                // from the dashboard cannot return to the payment screen.
                finishAffinity();
            }
        });

    }


    /**
     * Only the description string s is shown; the error code i is not used.
     */
    public void onPaymentError(int i, String s) {
        Toast.makeText(this, "Payment Fail" + s, Toast.LENGTH_SHORT).show();
        failLayout.setVisibility(View.VISIBLE);
        successLayout.setVisibility(View.GONE);
        tryAgainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PaymentActivity.this, CoursePaidListActivity.class));
                finishAffinity();
            }
        });
    }

    /**
     * Sends the student id stored in MyPreferences, the course id from the intent and the payment
     * id to the server, but only when a mobile or wifi connection is up. If the stored id or
     * courseId is null or not numeric, Integer.parseInt throws, the outer catch ends the method,
     * and nothing is sent or shown.
     */
    public void savePayment(String paymentId){
        try {
            if (InternetValidation.validation(getApplicationContext())) {

                ServiceApi serviceApi = ApiClient.getClient().create(ServiceApi.class);
                MyPreferences myPreferences=new MyPreferences(getApplicationContext());
                Call<SavePaymentRequest> savePaymentRequestCall=serviceApi.savePayment(Integer.parseInt(myPreferences.getId()),Integer.parseInt(courseId),paymentId);
                Log.d("stdId",myPreferences.getId());
                Log.d("courseid",courseId);
                // enqueue returns at once, and Retrofit on Android delivers the callbacks on the
                // main thread, so they can show toasts directly.
                savePaymentRequestCall.enqueue(new Callback<SavePaymentRequest>() {
                    @Override
                    public void onResponse(Call<SavePaymentRequest> call, Response<SavePaymentRequest> response) {
                        // An error status has no body: handled as a failed call
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        // Both branches show the server's message; the exact, case-sensitive text
                        // "Success" is the only value compared.
                        if (response.body().getMessage().equals("Success")){
                            Toast.makeText(PaymentActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(PaymentActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<SavePaymentRequest> call, Throwable t) {
                        Log.d("save response: ", "" + t.getLocalizedMessage());
                        Toast.makeText(PaymentActivity.this, "" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }else {
                Toast.makeText(PaymentActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                // A dialog needs an activity context; the application context cannot show one
                Constant.getNoConnectionDialog(PaymentActivity.this);
            }

        }catch (Exception e){
            // The message is read and then dropped, so an exception here ends savePayment with no
            // log entry and no toast.
            e.getLocalizedMessage();
        }
    }
}
