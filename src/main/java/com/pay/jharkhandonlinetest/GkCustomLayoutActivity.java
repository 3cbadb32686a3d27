/*
 * Shows one content item passed in the launching intent. The date, title and description go
 * straight into text views, and Glide loads the image from Constant.IMAGE_URL followed by the
 * intent's image name. Vback and Vhome are click handlers that return to the previous screen or
 * open the dashboard.
 */
package com.pay.jharkhandonlinetest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.pay.jharkhandonlinetest.utils.Constant;

public class GkCustomLayoutActivity extends AppCompatActivity {

    TextView Vgkcontent, Vgktitle, Vgkdate;
    ImageView vgkimage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gk_custom_layout);
        getSupportActionBar().hide();

        Vgkcontent = findViewById(R.id.Vgkcontent);
        Vgktitle = findViewById(R.id.Vgktitle);
        Vgkdate = findViewById(R.id.Vgkdate);
        vgkimage = findViewById(R.id.vgkimage);

        Vgkdate.setText(getIntent().getStringExtra("date"));
        Vgktitle.setText(getIntent().getStringExtra("title"));
        Vgkcontent.setText(getIntent().getStringExtra("desc"));

        Glide.with(getApplicationContext())
                .load(Constant.IMAGE_URL + getIntent().getStringExtra("image"))
                .into(vgkimage);

    }

    public void Vback(View view) {
        onBackPressed();
    }

    public void Vhome(View view){
        // Starts the dashboard on top of this screen without finishing it, so pressing back from
        // the dashboard returns here.
        Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
        startActivity(intent);
    }
}
