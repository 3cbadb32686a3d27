/*
 * Lets the logged-in student edit name, email, date of birth and WhatsApp number and send them to
 * the server. The fields start from the intent's extras, and the date field opens a picker instead
 * of taking typed input. update sends the form with the student id from MyPreferences. When the
 * reply message contains "Success", it calls Againlogin and opens the dashboard without waiting
 * for that call. Againlogin logs in again with the stored user id and the new date-of-birth text
 * and saves the returned details to MyPreferences.
 */
package com.pay.jharkhandonlinetest;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pay.jharkhandonlinetest.Api.ApiClient;
import com.pay.jharkhandonlinetest.Api.ServiceApi;
import com.pay.jharkhandonlinetest.Models.Request.EditProfileReqModel;
import com.pay.jharkhandonlinetest.Models.Request.LoginRequest;
import com.pay.jharkhandonlinetest.utils.MyPreferences;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class EditProfileActivity extends AppCompatActivity {

    EditText name, email, wnumber;
    TextView dob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        getSupportActionBar().hide();

        name = findViewById(R.id.name);
        email = findViewById(R.id.email);
        dob = findViewById(R.id.dob);
        wnumber = findViewById(R.id.wnumber);

        // Today's date, read once here; the picker always opens on it rather than on the date
        // already shown in the field.
        final Calendar cldr = Calendar.getInstance();
        int year = cldr.get(Calendar.YEAR);
        int month = cldr.get(Calendar.MONTH);
        int day = cldr.get(Calendar.DAY_OF_MONTH);

        name.setText(getIntent().getStringExtra("name"));
        email.setText(getIntent().getStringExtra("email"));
        dob.setText(getIntent().getStringExtra("DOB"));
        wnumber.setText(getIntent().getStringExtra("wnumber"));

        dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final DatePickerDialog datePickerDialog = new DatePickerDialog(EditProfileActivity.this ,new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months count from zero, hence month + 1; picking 5 March 2000
                        // gives "5-3-2000", with no zero padding.
                        dob.setText(dayOfMonth +"-"+ (month + 1)+"-" +year);
                    }
                }, year, month, day);
                datePickerDialog.show();
            }
        });

    }

    public void back(View view) {
        onBackPressed();
    }

    public void update(View view){
       EditProfileReqModel profile = new EditProfileReqModel();
        // The stored id must be a decimal integer string, or parseInt throws before any request is
        // sent.
        profile.setStudentId(Integer.parseInt(MyPreferences.getInstance(getApplicationContext()).getId()));
        profile.setName(name.getText().toString());
        profile.setDob(dob.getText().toString());
        profile.setEmailid(email.getText().toString());
        profile.setWhatsappNo(wnumber.getText().toString());

       ServiceApi api = ApiClient.getClient().create(ServiceApi.class);
       api.getEditprofile(profile).enqueue(new Callback<EditProfileReqModel>() {
           @Override
           public void onResponse(Call<EditProfileReqModel> call, Response<EditProfileReqModel> response) {
               // An error status has no body: handled as a failed call
               if (response.body() == null) {
                   onFailure(call, new HttpException(response));
                   return;
               }
              // A case-sensitive substring check on the server message; any other message, or
              // none, counts as not updated.
              if(response.body().getMessage() != null && response.body().getMessage().contains("Success")){
                  // This login runs asynchronously, so the dashboard opens and the toast shows
                  // before the refreshed details are saved.
                  Againlogin();
                  Intent intent=new Intent(getApplicationContext(), DashboardActivity.class);
                  startActivity(intent);
                  Toast.makeText(EditProfileActivity.this, "Your Profile Updated Successfully!", Toast.LENGTH_SHORT).show();
              }
              else{
                  Toast.makeText(EditProfileActivity.this, "Your Profile is not Updated!", Toast.LENGTH_SHORT).show();
              }
           }

           @Override
           public void onFailure(Call<EditProfileReqModel> call, Throwable t) {
               // Shows the exception text, including the HTTP error built above when a response
               // has no body.
               Toast.makeText(EditProfileActivity.this, "" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
           }
       });

    }
    /**
     * Refreshes the cached profile by logging in again with the stored user id and the
     * date-of-birth text just submitted.
     */
    public void Againlogin(){

        MyPreferences pref = MyPreferences.getInstance(getApplicationContext());
        ServiceApi api = ApiClient.getClient().create(ServiceApi.class);

        api.doLogin(pref.getUserSId(),dob.getText().toString()).enqueue(new Callback<LoginRequest>() {
            @Override
            public void onResponse(Call<LoginRequest> call, Response<LoginRequest> response) {
                // A rejected or failed login keeps the stored details
                if (response.body() == null || response.body().getUserlogin() == null) {
                    return;
                }
                // Overwrites the stored login details with the server's copy, so screens that read
                // MyPreferences see the edited values; the email is trimmed of surrounding spaces
                // first.
                MyPreferences.getInstance(EditProfileActivity.this).saveloginDetails(
                        response.body().getUserlogin().getStdId().toString(),
                        response.body().getUserlogin().getStdName(),
                        response.body().getUserlogin().getStdContact(),
                        response.body().getUserlogin().getWhatsappNo(),
                        response.body().getUserlogin().getEmail().trim(),
                        response.body().getUserlogin().getDob(),
                        response.body().getUserlogin().getSessions().toString(),
                        response.body().getUserlogin().getUserSId());
            }

            @Override
            public void onFailure(Call<LoginRequest> call, Throwable t) {
                Toast.makeText(EditProfileActivity.this, "" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
