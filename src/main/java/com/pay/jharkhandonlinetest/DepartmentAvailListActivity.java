/*
 * Fetches the exam department list from the server through Retrofit when the screen opens and
 * shows it as a two-column grid, with the item count in brackets. enqueue runs the request
 * asynchronously and Retrofit delivers both callbacks on the main thread, so they can touch views
 * directly. A response without a body goes down the same toast path as a network error.
 */
package com.pay.jharkhandonlinetest;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pay.jharkhandonlinetest.Adapters.ExamDeptListAdapter;
import com.pay.jharkhandonlinetest.Api.ApiClient;
import com.pay.jharkhandonlinetest.Api.ServiceApi;
import com.pay.jharkhandonlinetest.Models.Request.ExamDeptListModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class DepartmentAvailListActivity extends AppCompatActivity {
    RecyclerView ExamDeptlistRecycler1;
    /**
     * The count shown on screen comes from a local variable in onResponse that shadows this field.
     */
    public int size;
    TextView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_department_avail_list);

        ExamDeptlistRecycler1 = findViewById(R.id.RecyDeptList);
        list = findViewById(R.id.list);


        DepartmentList();
    }

    public void DepartmentList() {
        ServiceApi serviceApi = ApiClient.getClient().create(ServiceApi.class);
        Call<ExamDeptListModel> deptListCall = serviceApi.getExamDeptList();
        deptListCall.enqueue(new Callback<ExamDeptListModel>() {
            @Override
            public void onResponse(Call<ExamDeptListModel> call, Response<ExamDeptListModel> response) {
                Log.e("list", "onResponse: " + response.body());
                // An error status has no body: handled as a failed call
                if (response.body() == null) {
                    // Wrapping the response in HttpException reuses onFailure, so the toast shows
                    // a message such as "HTTP 500 Internal Server Error".
                    onFailure(call, new HttpException(response));
                    return;
                }
                // An empty list leaves the grid without an adapter and the count text as the
                // layout defines it. For example, three departments show "(3)" and fill two grid
                // rows.
                if (response.body().getDeptlist().size() > 0) {
                    int size = response.body().getDeptlist().size();
                    list.setText("(" + size + ")");
                    ExamDeptListAdapter adapter = new ExamDeptListAdapter(DepartmentAvailListActivity.this, response.body().getDeptlist(), size);
                    ExamDeptlistRecycler1.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
                    ExamDeptlistRecycler1.setHasFixedSize(true);
                    ExamDeptlistRecycler1.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(Call<ExamDeptListModel> call, Throwable t) {
                // Concatenating with "" turns a null localized message into the text "null"
                // instead of throwing.
                Toast.makeText(DepartmentAvailListActivity.this, "" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Public with a single View parameter, which is the signature a layout's android:onClick
     * attribute requires; it defers to the normal back handling.
     */
    public void back(View view) {
        onBackPressed();
    }
}
