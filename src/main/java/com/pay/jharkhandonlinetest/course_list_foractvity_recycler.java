/*
 * Activity that only inflates the course_list_foractvity_recycler layout; it binds no views and
 * loads no data.
 */
package com.pay.jharkhandonlinetest;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class course_list_foractvity_recycler extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_list_foractvity_recycler);
    }
}
