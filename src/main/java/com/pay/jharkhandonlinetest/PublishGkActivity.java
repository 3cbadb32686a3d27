/*
 * Fetches the published GK list through Retrofit and shows it in a vertical RecyclerView. onCreate
 * calls GetGkList, which enqueues the request. The callback binds an adapter for a non-empty list,
 * or shows a toast for an empty list or a failure.
 */
package com.pay.jharkhandonlinetest;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pay.jharkhandonlinetest.Adapters.GklistAdapter;
import com.pay.jharkhandonlinetest.Api.ApiClient;
import com.pay.jharkhandonlinetest.Api.ServiceApi;
import com.pay.jharkhandonlinetest.Models.GkModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class PublishGkActivity extends AppCompatActivity {
    RecyclerView gkredcyle;
    List<GkModel.GKlist> sList;
    GklistAdapter gklistAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_gk);
        getSupportActionBar().hide();
        gkredcyle = findViewById(R.id.gkredcyle);
        GetGkList();

    }

    public void GetGkList() {
        // On Android, Retrofit's enqueue runs the request in the background and delivers both
        // callbacks on the main thread, so views can be updated here.
        ApiClient.getClient().create(ServiceApi.class).Getgklist().enqueue(new Callback<GkModel>() {
            @Override
            public void onResponse(Call<GkModel> call, Response<GkModel> response) {
                // An error status has no body: handled as a failed call
                if (response.body() == null) {
                    // Routing the error into onFailure reuses its toast; the HttpException message
                    // carries the status code.
                    onFailure(call, new HttpException(response));
                    return;
                }
                // A successful reply is expected to carry a non-null list.
                sList = response.body().getgKlist();
                if (sList.size() > 0) {
                    // The adapter and layout manager are set only when there are items, so an
                    // empty list leaves the RecyclerView unbound.
                    GklistAdapter gklistAdapter = new GklistAdapter(getApplicationContext(), sList);
                    gkredcyle.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    gkredcyle.setAdapter(gklistAdapter);
                }else {
                    Toast.makeText(PublishGkActivity.this, "No Updated today GK.", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<GkModel> call, Throwable t) {
                // String concatenation turns a missing message into the text "null".
                Toast.makeText(PublishGkActivity.this, "" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Delegates to the standard back handling, which closes this activity.
     */
    public void back(View view) {
        onBackPressed();
    }
}
