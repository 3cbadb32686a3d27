/*
 * Loads the user's course list from the API when the screen is created and again on each
 * pull-to-refresh, keeps only the paid courses, and shows them in a vertical list. CourseListApi
 * drives this: it checks connectivity, queues an asynchronous Retrofit call with the stored user
 * id, and its callbacks fill a fresh list, set a new adapter and save the first paid course id in
 * MyPreferences. The loader and the refresh spinner are shared state that every callback path and
 * the catch block switch off. The back, home and profile buttons all open DashboardActivity.
 */
package com.pay.jharkhandonlinetest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.pay.jharkhandonlinetest.Adapters.CourseListAdapterModification;
import com.pay.jharkhandonlinetest.Api.ApiClient;
import com.pay.jharkhandonlinetest.Models.Request.CourseListRequest;
import com.pay.jharkhandonlinetest.Models.Response.Course;
import com.pay.jharkhandonlinetest.Models.SliderModel;
import com.pay.jharkhandonlinetest.utils.Constant;
import com.pay.jharkhandonlinetest.utils.InternetValidation;
import com.pay.jharkhandonlinetest.utils.MyPreferences;
import com.skydoves.elasticviews.ElasticButton;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class CoursePaidListActivity extends AppCompatActivity {
    RecyclerView course_Recycler;
    List<SliderModel> SliderModel = new ArrayList<>();
    ElasticButton btn_home1, btn_test1, btn_chat1, btn_profile1;
    ImageButton btnBack;
    MaterialButton btn_paynow;
    String testType_id;
    ProgressBar loader;
    SwipeRefreshLayout swipeRefresh;
    String orderid, camount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_paid_list);
        getSupportActionBar().hide();
        btn_home1 = findViewById(R.id.btn_home1);
        btn_test1 = findViewById(R.id.btn_test1);
        btn_chat1 = findViewById(R.id.btn_chat1);
        btn_profile1 = findViewById(R.id.btn_profile1);
        course_Recycler = findViewById(R.id.course_Recycler);
        btnBack = findViewById(R.id.btnBack);
        btn_paynow = findViewById(R.id.btn_paynow);
        swipeRefresh = findViewById(R.id.swipeRefresh);

        loader = findViewById(R.id.loader);
        // The loader stays hidden until CourseListApi starts a request.
        loader.setVisibility(View.GONE);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reruns the full load; the spinner stops only when a callback, the offline
                // branch or the catch block clears it.
                CourseListApi();
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CoursePaidListActivity.this, DashboardActivity.class);
                startActivity(intent);
                // finishAffinity also finishes the activities below this one in the task, so Back
                // from the dashboard does not return here.
                finishAffinity();
            }
        });

        btn_home1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CoursePaidListActivity.this, DashboardActivity.class);
                // Unlike the back button, this keeps this screen on the back stack.
                startActivity(intent);
            }
        });
        btn_profile1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CoursePaidListActivity.this, DashboardActivity.class);
                // Opens the same dashboard but with a "profile" extra set to "Profile".
                intent.putExtra("profile", "Profile");
                startActivity(intent);
            }
        });


        // The first load runs as soon as the views and listeners are ready.
        CourseListApi();

    }

    public void CourseListApi() {
        // A new list on every call, so a refresh replaces the shown courses instead of appending
        // to them.
        List<Course> plist = new ArrayList<>();
        try {
            boolean hasInternetAccess = InternetValidation.validation(getApplicationContext());
            if (hasInternetAccess) {
                loader.setVisibility(View.VISIBLE);

                MyPreferences preferences = new MyPreferences(getApplicationContext());
                // The stored user id must parse as an int; otherwise this throws before any
                // request is queued, and the catch below hides the loader.
                Call<CourseListRequest> courseListCall = ApiClient.serviceApi.getCourseList(Integer.parseInt(preferences.getId()));

                // enqueue returns at once; the response arrives later through the callbacks, so
                // the loader stays visible until then.
                courseListCall.enqueue(new Callback<CourseListRequest>() {
                    @Override
                    public void onResponse(Call<CourseListRequest> call, Response<CourseListRequest> response) {
                        // An error status has no body: handled as a failed call
                        if (response.body() == null) {
                            // Passing the HttpException to this callback's own onFailure reuses
                            // its cleanup, so the toast shows the exception's message.
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        // Only the exact, case-sensitive text "Success" counts as a good response;
                        // any other message is shown as a toast.
                        if (response.body().getMessage().equals("Success")) {
                            loader.setVisibility(View.GONE);
                            swipeRefresh.setRefreshing(false);

                            // keep only the courses the user has paid for
                            for (int i = 0; i < response.body().getCourseList().size(); i++) {
                                // For example, four courses with pay status true, false, true,
                                // false leave plist holding the first and third, in server order.
                                if (response.body().getCourseList().get(i).getPayStatus()) {

                                    plist.add(response.body().getCourseList().get(i));
                                }
                            }
                            // When no course is paid, the saved course id is left as it was.
                            if (!plist.isEmpty()) {
                                MyPreferences myPreferences = MyPreferences.getInstance(CoursePaidListActivity.this.getApplicationContext());
                                myPreferences.savecourseId(String.valueOf(plist.get(0).getCourseId()));
                            }

                            // A new layout manager and adapter are set on every successful load,
                            // which redraws the list from plist.
                            course_Recycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
                            CourseListAdapterModification courselistadapter = new CourseListAdapterModification(getApplicationContext(), plist);
                            course_Recycler.setAdapter(courselistadapter);
                        } else {
                            loader.setVisibility(View.GONE);
                            swipeRefresh.setRefreshing(false);
                            // Prefixing "" turns a null message into the text "null" instead of
                            // passing null to makeText.
                            Toast.makeText(CoursePaidListActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<CourseListRequest> call, Throwable t) {
                        loader.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);
                        Toast.makeText(CoursePaidListActivity.this, "" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                swipeRefresh.setRefreshing(false);
                Toast.makeText(CoursePaidListActivity.this, "Please check your internet connection !!", Toast.LENGTH_SHORT).show();
                // Offline, the user gets both a toast and the no-connection dialog, and no request
                // is made.
                Constant.getNoConnectionDialog(CoursePaidListActivity.this);
            }
        } catch (Exception e) {
            String err = e.getLocalizedMessage();
            // Errors thrown before the request is queued end here without any message, only the
            // loader and spinner are cleared.
            loader.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
        }
    }
}
