package com.pay.jharkhandonlinetest.Ui.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pay.jharkhandonlinetest.DashboardActivity;
import com.pay.jharkhandonlinetest.R;
import com.pay.jharkhandonlinetest.utils.Constant;
import com.pay.jharkhandonlinetest.utils.InternetValidation;
import com.pay.jharkhandonlinetest.utils.MyPreferences;

/**
 * Start of the app: opens the dashboard when a login is stored and the login screen when not.
 * Offline it shows the no-connection dialog, whose Try button starts this screen again.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        getSupportActionBar().hide();

        if (InternetValidation.validation(this)) {
            MyPreferences preferences = new MyPreferences(getApplicationContext());
            if (preferences.getId() != null) {
                startActivity(new Intent(this, DashboardActivity.class));
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
            finish();
        } else {
            Constant.getNoConnectionDialog(this);
        }
    }
}
