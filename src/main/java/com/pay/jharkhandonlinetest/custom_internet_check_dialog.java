/*
 * Activity that only shows the custom_internet_check_dialog layout as its content, with no checks
 * or click handlers.
 */
package com.pay.jharkhandonlinetest;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class custom_internet_check_dialog extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_internet_check_dialog);
    }
}
