/*
 * Shows a department's list of test-series courses fetched from the server and lets the user
 * filter it by course name. onCreate binds the views, starts the request with the user and
 * department ids from the launching intent, and wires both the search box and the search button to
 * the same filter. When the response arrives, the full course list is kept in searchList and
 * shown. Each filter builds a new list from it and replaces the RecyclerView's adapter, reusing
 * the intent's department name and logo.
 */
package com.pay.jharkhandonlinetest;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pay.jharkhandonlinetest.Adapters.ExamDeptSubTestPackListAdapter;
import com.pay.jharkhandonlinetest.Api.ApiClient;
import com.pay.jharkhandonlinetest.Api.ServiceApi;
import com.pay.jharkhandonlinetest.Models.Request.DeptSubTestSeriesPackListModel;
import com.skydoves.elasticviews.ElasticButton;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class DeptTestSeriesListPackActivity extends AppCompatActivity {

    RecyclerView deptsubpack;
    /**
     * Shows the total course count from the server response; filtering never updates it.
     */
    public TextView packlength;

    EditText txtSearch;
    ElasticButton btn_Search;
    /**
     * Holds the subset built by the latest search; it is rebuilt from scratch each time, so
     * results from earlier queries never pile up.
     */
    List<DeptSubTestSeriesPackListModel.Course> sList;
    /**
     * The full course list from the server; it stays null until the response arrives, so any
     * search made before then does nothing.
     */
    public List<DeptSubTestSeriesPackListModel.Course> searchList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dept_test_series_pack_list);
        getSupportActionBar().hide();

        deptsubpack = findViewById(R.id.deptsubpack);
        packlength = findViewById(R.id.packlength);
        txtSearch=findViewById(R.id.txtSearch);
        btn_Search=findViewById(R.id.btn_Search);

        // The request is asynchronous, so the list appears later; the listeners below are attached
        // before it returns.
        getSubDeptExamPaperList();

        txtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Lowercased so the match ignores case: typing "Math" gives "math", which is found
                // in "mathematics pack". An empty box matches every course, because any string
                // contains "".
                String textSearch= txtSearch.getText().toString().toLowerCase();
                // the course list is only set once the server has answered
                if (textSearch!=null && searchList!=null){
                    sList=new ArrayList<>();
                    Log.e("TAG", "SearchList: "+searchList.size() );
                    for (int i=0;i<searchList.size();i++){
                        if (searchList.get(i).getCourseName().toLowerCase().contains(textSearch)){
                            sList.add(searchList.get(i));
                            Log.e("TAG", "SearchList Value: "+searchList.get(i).getCourseName().toLowerCase().contains(textSearch) );
                        }
                    }
                    if (sList!=null) {
                        String logo = getIntent().getStringExtra("logo");
                        String dname = getIntent().getStringExtra("dname");
                        // A new adapter is made for each search instead of updating the old one;
                        // the name and logo come from the intent, as on the first load.
                        ExamDeptSubTestPackListAdapter adapter = new ExamDeptSubTestPackListAdapter(DeptTestSeriesListPackActivity.this, sList, dname, logo);
                        deptsubpack.setLayoutManager(new LinearLayoutManager(getApplication(), LinearLayoutManager.VERTICAL, false));
                        deptsubpack.setAdapter(adapter);
                    }
                }
            }
        });
        btn_Search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gives the same result the text watcher has already shown for the current text.
                SearchList(txtSearch.getText().toString());
            }
        });
    }

    public void getSubDeptExamPaperList(){

       // All four values come from the intent that started this screen; only userid and deptid are
       // sent to the server.
       String userid = getIntent().getStringExtra("userid");
       String dId = getIntent().getStringExtra("deptid");
       String logo = getIntent().getStringExtra("logo");
       String dName = getIntent().getStringExtra("dname");

       Log.e("list","userid:: "+userid);
       Log.e("list","did: "+dId);

       ServiceApi api = ApiClient.getClient().create(ServiceApi.class);
       api.GetCourselistById(userid, dId).enqueue(new Callback<DeptSubTestSeriesPackListModel>() {
           @Override
           public void onResponse(Call<DeptSubTestSeriesPackListModel> call, Response<DeptSubTestSeriesPackListModel> response) {
               // An error status has no body: handled as a failed call
               if (response.body() == null) {
                   // Routes error responses to onFailure, which leaves the screen unchanged.
                   onFailure(call, new HttpException(response));
                   return;
               }
               // A null course list leaves the list and count as they were, and searchList stays
               // null, so searching stays inert.
               if(response.body().getCourseList() != null){
                   // Kept as the unfiltered source that every later search reads from.
                   searchList=response.body().getCourseList();
                   int size = response.body().getCourseList().size();
                   packlength.setText(String.valueOf(size));
                   ExamDeptSubTestPackListAdapter adapter = new ExamDeptSubTestPackListAdapter(DeptTestSeriesListPackActivity.this,response.body().getCourseList(),dName,logo);
                   deptsubpack.setLayoutManager(new LinearLayoutManager(getApplication(), LinearLayoutManager.VERTICAL, false));
                   deptsubpack.setAdapter(adapter);
               }
           }

           @Override
           public void onFailure(Call<DeptSubTestSeriesPackListModel> call, Throwable t) {

           }
       });
    }

    public void back(View view) {
        onBackPressed();
    }
    /**
     * Filters searchList by a case-insensitive substring match on course name, keeps the server's
     * order, and shows the matches in a fresh adapter.
     */
    public void SearchList(String textSearch){
         textSearch= textSearch.toLowerCase();
        if (textSearch!=null && searchList!=null){
            sList=new ArrayList<>();
            Log.e("TAG", "SearchList: "+searchList.size() );
            for (int i=0;i<searchList.size();i++){
                if (searchList.get(i).getCourseName().toLowerCase().contains(textSearch)){
                    sList.add(searchList.get(i));
                    Log.e("TAG", "SearchList Value: "+searchList.get(i).getCourseName().toLowerCase().contains(textSearch) );
                }
            }
            if (sList!=null) {
                String logo = getIntent().getStringExtra("logo");
                String dname = getIntent().getStringExtra("dname");
                ExamDeptSubTestPackListAdapter adapter = new ExamDeptSubTestPackListAdapter(DeptTestSeriesListPackActivity.this, sList, dname, logo);
                deptsubpack.setLayoutManager(new LinearLayoutManager(getApplication(), LinearLayoutManager.VERTICAL, false));
                deptsubpack.setAdapter(adapter);
            }
        }
    }
}
