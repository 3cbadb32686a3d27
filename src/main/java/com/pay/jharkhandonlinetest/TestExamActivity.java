/*
 * Shows a two-tab test screen. The online tab lists the user's paid courses, fetched by user id;
 * the offline tab lists offline exam series, fetched without any filter. onCreate wires the views,
 * opens on the online tab and loads its list. Each tab tap swaps which heading and RecyclerView
 * are visible, recolors the buttons and fetches that tab's data again. Both fetches are
 * asynchronous Retrofit calls whose callbacks build a fresh adapter and vertical
 * LinearLayoutManager, or toast the error.
 */
package com.pay.jharkhandonlinetest;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pay.jharkhandonlinetest.Adapters.CourseListAdapter;
import com.pay.jharkhandonlinetest.Adapters.OfflineTestAdapter;
import com.pay.jharkhandonlinetest.Api.ApiClient;
import com.pay.jharkhandonlinetest.Api.ServiceApi;
import com.pay.jharkhandonlinetest.Models.Request.CourseListRequest;
import com.pay.jharkhandonlinetest.Models.Request.OfflineTestSeriesModel;
import com.pay.jharkhandonlinetest.Models.Response.Course;
import com.pay.jharkhandonlinetest.Models.Response.Sets;
import com.pay.jharkhandonlinetest.utils.MyPreferences;
import com.skydoves.elasticviews.ElasticButton;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class TestExamActivity extends AppCompatActivity {

    ElasticButton online,offline;
    RecyclerView onlinetest,offlinetest;
    TextView Onlinehead,Offlinehead;
    List<Sets>setsList;
    /**
     * Scratch object reused while copying paid courses; after a rebuild it refers to the last
     * course added.
     */
    Course course;
    /**
     * Paid courses from the latest online response, handed to CourseListAdapter and rebuilt on
     * every online response.
     */
    List<Course> courseList = new ArrayList<>();
    /**
     * Offline exam entries from the latest offline response, stored exactly as returned.
     */
    List<OfflineTestSeriesModel.OfflineExamlist>offlineExamlists;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_exam);
        getSupportActionBar().hide();

        online = findViewById(R.id.online);
        offline = findViewById(R.id.offline);
        onlinetest = findViewById(R.id.onlinetest);
        offlinetest = findViewById(R.id.offlinetest);

        Onlinehead =findViewById(R.id.onlinehead);
        Offlinehead =findViewById(R.id.offlinehead);

        // This initial state mirrors the online tab's click handler, so the screen opens on the
        // online tab; the offline button keeps its layout color until the first switch.
        online.setBackgroundColor(Color.parseColor("#F11E0E"));
        offlinetest.setVisibility(View.GONE);
        Offlinehead.setVisibility(View.GONE);
        onlinetest.setVisibility(View.VISIBLE);
        Onlinehead.setVisibility(View.VISIBLE);
        OnlineTestList();


        online.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Onlinehead.setVisibility(View.VISIBLE);
                onlinetest.setVisibility(View.VISIBLE);
                offlinetest.setVisibility(View.GONE);
                Offlinehead.setVisibility(View.GONE);

                // The selected tab gets #F11E0E and the other #BD1003; the offline handler swaps
                // them.
                online.setBackgroundColor(Color.parseColor("#F11E0E"));
                offline.setBackgroundColor(Color.parseColor("#BD1003"));
                OnlineTestList();
            }
        });
        offline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                online.setBackgroundColor(Color.parseColor("#BD1003"));
                offline.setBackgroundColor(Color.parseColor("#F11E0E"));

                offlinetest.setVisibility(View.VISIBLE);
                Offlinehead.setVisibility(View.VISIBLE);
                onlinetest.setVisibility(View.GONE);
                Onlinehead.setVisibility(View.GONE);
                // Drops the paid courses from the last online fetch; the next online tap rebuilds
                // them from a new request.
                courseList.clear();

                // A new call is made on every tap, so returning to this tab reloads the list.
                // Retrofit delivers callbacks on the main thread on Android, which lets them set
                // the adapter directly.
                ServiceApi service  = ApiClient.getClient().create(ServiceApi.class);
                Call<OfflineTestSeriesModel>call = service.getOfflinelist();
                call.enqueue(new Callback<OfflineTestSeriesModel>() {
                    @Override
                    public void onResponse(Call<OfflineTestSeriesModel> call, Response<OfflineTestSeriesModel> response) {
                        // An error status has no body: handled as a failed call
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        // The returned list is shown as is, with no pay-status filter, unlike the
                        // online list.
                        offlineExamlists = response.body().getOfflineExamlist();
                        OfflineTestAdapter adapter = new OfflineTestAdapter(getApplicationContext(),offlineExamlists);
                        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.VERTICAL,false);
                        offlinetest.setLayoutManager(manager);
                        offlinetest.setAdapter(adapter);
                    }

                    @Override
                    public void onFailure(Call<OfflineTestSeriesModel> call, Throwable t) {
                        // The "" + prefix turns a null localized message into the text "null"
                        // instead of passing null to the toast.
                        Toast.makeText(TestExamActivity.this, "" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
           }
        });
    }

    /**
     * Loads the courses for the stored user and shows only the paid ones; called from onCreate and
     * from each online tab tap.
     */
    public void OnlineTestList(){
        MyPreferences myPreferences = MyPreferences.getInstance(getApplicationContext());
        // The stored id must be a decimal integer string; otherwise Integer.parseInt throws
        // NumberFormatException before any request is made.
        int userId = Integer.parseInt(myPreferences.getId());
        ServiceApi service  = ApiClient.getClient().create(ServiceApi.class);
        Call<CourseListRequest>call = service.getCourseList(userId);
        call.enqueue(new Callback<CourseListRequest>() {
            @Override
            public void onResponse(Call<CourseListRequest> call, Response<CourseListRequest> response) {
                // An error status has no body: handled as a failed call
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // A message without "Success" leaves the list and views untouched and shows
                // nothing to the user.
                if (response.body().getMessage().contains("Success")){
                    List<Course> allCourses = response.body().getCourseList();
                    // Cleared before rebuilding because this runs on every online tap; without it
                    // the same courses would be appended again each time.
                    courseList.clear();
                    for (int i = 0; i<allCourses.size(); i++){
                        // Only paid courses are copied, field by field, into new Course objects;
                        // for example, 5 returned courses with 2 paid give a 2-item list.
                        if (allCourses.get(i).getPayStatus()){
                            course = new Course();
                            course.setCourseId(allCourses.get(i).getCourseId());
                            course.setCourseName(allCourses.get(i).getCourseName());
                            course.setDescription(allCourses.get(i).getDescription());
                            course.setFees(allCourses.get(i).getFees());
                            course.setImagePath(allCourses.get(i).getImagePath());
                            course.setPayStatus(allCourses.get(i).getPayStatus());
                            courseList.add(course);
                        }
                    }
                    // If no course is paid, the RecyclerView keeps whatever adapter it had and a
                    // purchase prompt is toasted instead.
                    if (!courseList.isEmpty()){
                        CourseListAdapter adapter = new CourseListAdapter(getApplicationContext(), courseList);
                        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL,false);
                        onlinetest.setLayoutManager(manager);
                        onlinetest.setAdapter(adapter);
                    }
                    else {
                        Toast.makeText(TestExamActivity.this, "Please Purchase any Course!", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<CourseListRequest> call, Throwable t) {
                Toast.makeText(TestExamActivity.this, "" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
