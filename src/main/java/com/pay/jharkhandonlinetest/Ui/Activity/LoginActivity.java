/*
 * Checks the two inputs, then sends them with doLogin through ApiClient.serviceApi. On a Success
 * message it copies the student's profile into MyPreferences, opens DashboardActivity and closes
 * itself. The date of birth can only be set from the picker, which writes into dob the same text
 * that is sent. The Calendar field carries the last picked date into the next dialog.
 */
package com.pay.jharkhandonlinetest.Ui.Activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.pay.jharkhandonlinetest.Api.ApiClient;
import com.pay.jharkhandonlinetest.DashboardActivity;
import com.pay.jharkhandonlinetest.Models.Request.LoginRequest;
import com.pay.jharkhandonlinetest.R;
import com.pay.jharkhandonlinetest.utils.Constant;
import com.pay.jharkhandonlinetest.utils.InternetValidation;
import com.pay.jharkhandonlinetest.utils.MyPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Login with the user id and the date of birth. The session name that SignupActivity hands on in
 * the "Sessions" extra is stored for the profile screen.
 */
public class LoginActivity extends AppCompatActivity {

    EditText userid;

    TextView dob, tv_signup;

    MaterialButton login_btn;

    /**
     * Starts at today; each pick stores its date here, so the picker reopens on the last choice.
     */
    final Calendar myCalendar = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        getSupportActionBar().hide();

        userid = findViewById(R.id.userid);

        dob = findViewById(R.id.dob);

        login_btn = findViewById(R.id.login_btn);

        tv_signup = findViewById(R.id.tv_signup);

        // Saved before any login attempt, so it stays stored even when the login then fails; it is
        // null when the screen opens without the extra.
        String session = getIntent().getStringExtra("Sessions");
        if (session != null) {
            MyPreferences.getInstance(getApplicationContext()).saveSession(session);
        }

        dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(LoginActivity.this, (picker, year, month, day) -> {
                    // Both DatePickerDialog and Calendar count months from zero, so month passes
                    // straight through.
                    myCalendar.set(year, month, day);
                    // the same form as the signup screen sends: "05 Mar, 2004"
                    dob.setText(new SimpleDateFormat("dd MMM, yyyy", Locale.US).format(myCalendar.getTime()));
                }, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
                // No date after now can be picked.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });

        login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An id of only spaces counts as empty, since it is trimmed here just as LoginApi
                // trims it.
                if (userid.getText().toString().trim().equals("")) {
                    userid.setError("Please Enter Your User Id");
                    userid.requestFocus();
                    return;
                }
                // dob is set only by the picker, so empty text means no date was picked.
                if (dob.getText().toString().equals("")) {
                    dob.setError("Please select Date Of Birth");
                    return;
                }
                // No request is sent without a connection; the dialog is shown instead.
                if (InternetValidation.validation(LoginActivity.this)) {
                    LoginApi();
                } else {
                    Constant.getNoConnectionDialog(LoginActivity.this);
                }
            }
        });

        tv_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, SignupActivity.class));
            }
        });
    }

    public void LoginApi() {

        Call<LoginRequest> loginCall = ApiClient.serviceApi.doLogin(userid.getText().toString().trim(), dob.getText().toString());

        // enqueue runs the call in the background and hands both callbacks back on the main
        // thread, so views and Toasts can be used directly there.
        loginCall.enqueue(new Callback<LoginRequest>() {
            @Override
            public void onResponse(Call<LoginRequest> call, Response<LoginRequest> response) {

                // Only a Message of exactly "Success" counts as a login; any other message is
                // shown as a Toast.
                if (response.body().getMessage().equals("Success")) {
                    // stored as EditProfileActivity.Againlogin stores it
                    MyPreferences.getInstance(getApplicationContext()).saveloginDetails(
                            response.body().getUserlogin().getStdId().toString(),
                            response.body().getUserlogin().getStdName(),
                            response.body().getUserlogin().getStdContact(),
                            response.body().getUserlogin().getWhatsappNo(),
                            response.body().getUserlogin().getEmail().trim(),
                            response.body().getUserlogin().getDob(),
                            response.body().getUserlogin().getSessions().toString(),
                            response.body().getUserlogin().getUserSId());

                    // finish takes login off the back stack, so Back from the dashboard doesn't
                    // return here.
                    startActivity(new Intent(LoginActivity.this, DashboardActivity.class));
                    finish();
                } else {
                    Toast.makeText(LoginActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginRequest> call, Throwable t) {
                // Network and parse failures only show the exception's message, and the inputs
                // stay for another try.
                Toast.makeText(LoginActivity.this, "" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
