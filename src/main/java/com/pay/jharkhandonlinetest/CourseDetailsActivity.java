/*
 * Shows one course's details taken from the Intent extras that started this screen: name, fee,
 * description, numeric id and an image that Glide loads from Constant.IMAGE_URL joined with the
 * image name extra. The Payment click handler only shows a short toast and opens nothing.
 */
package com.pay.jharkhandonlinetest;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.pay.jharkhandonlinetest.utils.Constant;

public class CourseDetailsActivity extends AppCompatActivity {

    TextView Cname,Cdesc,Cpay,Cid;
    ImageView Cimage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_details);
        getSupportActionBar().hide();

        Cname = findViewById(R.id.Cname);
        Cpay = findViewById(R.id.Cpay);
        Cdesc = findViewById(R.id.Cdesc);
        Cid = findViewById(R.id.Cid);
        Cimage = findViewById(R.id.Cimage);

        Cname.setText(getIntent().getStringExtra("cname"));
        Cpay.setText(getIntent().getStringExtra("cfee"));
        Cdesc.setText(getIntent().getStringExtra("cdes"));
        // The id arrives as an int extra, so it is turned into text first; a missing extra shows
        // "0".
        Cid.setText(String.valueOf(getIntent().getIntExtra("cid", 0)));

        String image = getIntent().getStringExtra("cimage");
        // The application context ties the image request to the app, not to this activity.
        Glide.with(getApplicationContext()).load(Constant.IMAGE_URL + image).into(Cimage);


    }

    public void Payment(View view) {
        Toast.makeText(CourseDetailsActivity.this, "Payment page under processing.", Toast.LENGTH_SHORT).show();
    }
}
