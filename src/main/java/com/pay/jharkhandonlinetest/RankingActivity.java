/*
 * Shows the ranking list for one test set and, when asked, a preview of the answered questions for
 * one result. onCreate reads setId and ResultId from the launching intent. It starts getranklist,
 * which checks the connection and drives the progress bar and swipe indicator. It also starts
 * GetSetIdList, which requests the same rank list with no checks. Both bind a new RankingAdapter
 * to ranking_Recycler, so the response that arrives last decides what is shown. The preview button
 * calls GetPreviewSetList only once ResultId is set, and pull-to-refresh repeats getranklist with
 * the stored setID.
 */
package com.pay.jharkhandonlinetest;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pay.jharkhandonlinetest.Adapters.GetPreviewTestListAdapter;
import com.pay.jharkhandonlinetest.Adapters.RankingAdapter;
import com.pay.jharkhandonlinetest.Api.ApiClient;
import com.pay.jharkhandonlinetest.Api.ServiceApi;
import com.pay.jharkhandonlinetest.Models.Request.PreviewTestListModel;
import com.pay.jharkhandonlinetest.Models.Request.RankRequest;
import com.pay.jharkhandonlinetest.Models.Response.Rank;
import com.pay.jharkhandonlinetest.utils.Constant;
import com.pay.jharkhandonlinetest.utils.InternetValidation;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class RankingActivity extends AppCompatActivity
{
    String CourseName,Description,Duration,EndDate,EntryDate,IsExamAttampt,NegativeMarks,SetName,StartTime,TotalQues;
    TextView txtRankOne,txtRankTwo,txtRankThree,markRankOne,marksRankTwo,markRankThree,btn_preview;
    TextView nMarks,name,obtmarks,setname,sumDate,tAttampt,tMarks,tWorng,tcorrect,tques,txtname,unAttampt,userMarks,userName;
    CircleImageView userProfile;
    ProgressBar rankProgress;
    LinearLayout rankBack;
    /**
     * Rank list from the last Success response in getranklist; it is replaced, not merged, on each
     * load and is handed to the adapter as is.
     */
    List<Rank> rlist=new ArrayList<>();
    RecyclerView ranking_Recycler,Recy_preview;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Result id taken from the intent as a string; it is null when the extra or all extras are
     * missing, and then the preview button shows a toast instead of loading anything.
     */
    String ResultId;
    /**
     * Set id taken from the intent; it stays 0 when there are no extras, and that 0 is still sent
     * by GetSetIdList and by each refresh.
     */
    int setID;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking);
        // Hides the theme's action bar; the rankBack layout acts as the back control by calling
        // onBackPressed.
        getSupportActionBar().hide();

        rankProgress=findViewById(R.id.rankProgress);
        txtRankOne=findViewById(R.id.txtRankOne);
        txtRankTwo=findViewById(R.id.txtRankTwo);
        txtRankThree=findViewById(R.id.txtRankThree);
        markRankOne=findViewById(R.id.markRankOne);
        marksRankTwo=findViewById(R.id.marksRankTwo);
        markRankThree=findViewById(R.id.markRankThree);
        swipeRefresh=findViewById(R.id.swipeRefresh);
        ranking_Recycler=findViewById(R.id.ranking_Recycler);

        //Preview
        Recy_preview=findViewById(R.id.Recy_previ);
        btn_preview=findViewById(R.id.btn_preview);
        btn_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(ResultId!=null){
                    GetPreviewSetList(ResultId);
                }else{
                    Toast.makeText(RankingActivity.this, "You not Attempt Exam...!", Toast.LENGTH_SHORT).show();
                }

            }
        });


        rankBack=findViewById(R.id.rankBack);
        // Starts hidden; getranklist shows it only after the connection check passes.
        rankProgress.setVisibility(View.GONE);

        Bundle extras = getIntent().getExtras();
        if(extras != null)
        {
            // getInt gives 0 for a missing key, while getString gives null.
            setID=extras.getInt("setId");
            ResultId=extras.getString("ResultId");
            Log.e("SETID", setID+"");
            // Runs only when extras exist, so a launch without extras shows only what
            // GetSetIdList(0) returns.
            getranklist(setID);

        }
        rankBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reuses the setID read in onCreate rather than reading the intent again.
                getranklist(setID);
            }
        });

        // Runs even without extras, so with no setId it requests list 0; whichever of its response
        // and getranklist's response arrives later sets ranking_Recycler's adapter.
        GetSetIdList(setID);
    }

    /**
     * Fetches the rank list for SetID and binds it, without the connection check, progress bar or
     * message test that getranklist applies. A null rank list leaves any adapter already set in
     * place, and failures do nothing, including a bodyless response that is routed to the empty
     * onFailure.
     */
    public void GetSetIdList(int SetID)
    {

        // The layout manager is set before the request so the RecyclerView can lay out the adapter
        // whenever the response lands.
        ranking_Recycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        ServiceApi service = ApiClient.getClient().create(ServiceApi.class);
        Call<RankRequest> rankListCall = service.getrankList(SetID);

        rankListCall.enqueue(new Callback<RankRequest>()
        {
            @Override
            public void onResponse(Call<RankRequest> call, Response<RankRequest> response)
            {
                // An error status has no body: handled as a failed call
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                if(response.body().getRankList()!=null){

                    RankingAdapter rankingAdapter = new RankingAdapter(RankingActivity.this,getApplicationContext(),response.body().getRankList(),SetID);
                    ranking_Recycler.setAdapter(rankingAdapter);

                }

            }

            @Override
            public void onFailure(Call<RankRequest> call, Throwable t)
            {

            }
        });
    }

    /**
     * Loads the answered-question preview for a result into Recy_preview. resultId must hold a
     * decimal integer, because parseInt throws NumberFormatException for anything else before any
     * request is made.
     */
    public void GetPreviewSetList(String resultId){

        Recy_preview.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        ServiceApi service = ApiClient.getClient().create(ServiceApi.class);

        Call<PreviewTestListModel> previewListCall = service.GetPreviewTestList(Integer.parseInt(resultId));

        previewListCall.enqueue(new Callback<PreviewTestListModel>() {
            @Override
            public void onResponse(Call<PreviewTestListModel> call, Response<PreviewTestListModel> response) {
                // An error status has no body: handled as a failed call
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }

                // Only the presence of the result list is tested, not the message. A null list
                // ends in the not-available toast, while an empty list binds an empty adapter.
                if(response.body().getResultlist()!=null){

                    GetPreviewTestListAdapter previewAdapter = new GetPreviewTestListAdapter(RankingActivity.this,response.body().getResultlist());
                    Recy_preview.setAdapter(previewAdapter);

                }else{

                    Toast.makeText(RankingActivity.this, "Sorry! Preview Not Available", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<PreviewTestListModel> call, Throwable t) {
                // For the HttpException built from a bodyless response this shows its status text;
                // for network errors it shows the exception's own message. The empty-string prefix
                // turns a null message into the text null.
                Toast.makeText(RankingActivity.this, "" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Main rank-list load. It checks the connection, shows rankProgress, requests the list for
     * setId, and on a Success message binds it; any other message is shown as a toast. The spinner
     * and swipe indicator are cleared in each callback path.
     */
    public void getranklist(int setId)
    {
        try
        {
            // Without a connection no request is sent; the user gets a toast and the shared
            // no-connection dialog instead.
            if(InternetValidation.validation(getApplicationContext()))
            {
                rankProgress.setVisibility(View.VISIBLE);

                ServiceApi service = ApiClient.getClient().create(ServiceApi.class);
                Call<RankRequest> rankListCall = service.getrankList(setId);
                rankListCall.enqueue(new Callback<RankRequest>()
                {
                    @Override
                    public void onResponse(Call<RankRequest> call, Response<RankRequest> response)
                    {
                        // An error status has no body: handled as a failed call
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        // The body's message string decides the branch; only the exact text
                        // Success counts.
                        if(response.body().getMessage().equals("Success"))
                        {
                            swipeRefresh.setRefreshing(false);
                            rankProgress.setVisibility(View.GONE);

                            rlist=response.body().getRankList();

                            // An empty list still gets an adapter, so rows from an earlier load
                            // are replaced by nothing rather than left on screen; the three
                            // top-rank texts are cleared only in this case.
                            if(!response.body().getRankList().isEmpty())
                            {

                                RankingAdapter rankingAdapter=new RankingAdapter(RankingActivity.this,getApplicationContext(),rlist,setId);
                                ranking_Recycler.setAdapter(rankingAdapter);
                            }
                            else
                            {
                                txtRankOne.setText("");
                                txtRankTwo.setText("");
                                txtRankThree.setText("");
                                swipeRefresh.setRefreshing(false);
                                rankProgress.setVisibility(View.GONE);
                                RankingAdapter rankingAdapter=new RankingAdapter(RankingActivity.this,getApplicationContext(),rlist,setId);
                                ranking_Recycler.setAdapter(rankingAdapter);

                            }



                        }
                        else
                        {
                            swipeRefresh.setRefreshing(false);
                            rankProgress.setVisibility(View.GONE);
                            Toast.makeText(RankingActivity.this, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }                    }

                    @Override
                    public void onFailure(Call<RankRequest> call, Throwable t)
                    {
                        swipeRefresh.setRefreshing(false);
                        rankProgress.setVisibility(View.GONE);
                        Log.d("save response: ", "" + t.getLocalizedMessage());

                    }
                });
            }
            else
            {

                Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                Constant.getNoConnectionDialog(RankingActivity.this);

            }
        }
        catch (Exception e)
        {
            // This catch only sees exceptions thrown while checking the connection or enqueuing;
            // callback code runs later, outside this try.
            e.getLocalizedMessage();
        }
    }
}
