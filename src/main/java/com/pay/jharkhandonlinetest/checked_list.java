/*
 * Activity that only shows the checked_list layout, with no logic of its own.
 */
package com.pay.jharkhandonlinetest;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class checked_list extends AppCompatActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checked_list);
    }
}
