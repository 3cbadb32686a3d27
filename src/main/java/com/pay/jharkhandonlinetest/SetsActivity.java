/*
 * Lists the test sets of one course for the signed-in user, above an auto-advancing banner slider.
 * onCreate reads courseId from the intent and then calls SetListApi and getSlider; pull-to-refresh
 * repeats SetListApi with the same id. SetListApi switches between setslayout, which holds the
 * list, and not_found according to the server's message, and stops the loader and refresh
 * indicator in each outcome. getSlider loads banners into a ViewPager and starts a Timer that
 * posts page turns through a Handler, and onDestroy cancels it. ShowDialog is a public method that
 * opens a warning bottom sheet.
 */
package com.pay.jharkhandonlinetest;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pay.jharkhandonlinetest.Adapters.SetListAdapter;
import com.pay.jharkhandonlinetest.Adapters.SliderAdapter;
import com.pay.jharkhandonlinetest.Api.ApiClient;
import com.pay.jharkhandonlinetest.Api.ServiceApi;
import com.pay.jharkhandonlinetest.Models.Banner;
import com.pay.jharkhandonlinetest.Models.BannerModel;
import com.pay.jharkhandonlinetest.Models.Request.SetsRequest;
import com.pay.jharkhandonlinetest.Models.Response.Sets;
import com.pay.jharkhandonlinetest.Models.SliderModel;
import com.pay.jharkhandonlinetest.utils.Constant;
import com.pay.jharkhandonlinetest.utils.InternetValidation;
import com.pay.jharkhandonlinetest.utils.MyPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetsActivity extends AppCompatActivity
{
    List<SliderModel> SliderModel=new ArrayList<>();
    /**
     * Banners from the last response, null until one arrives; the timer reads the list's size to
     * decide when to wrap to the first page.
     */
    List<Banner> bannerModels;
    ViewPager viewPagerOne;
    CircleIndicator circleIndicatorOne;
    /**
     * Built in getSlider during onCreate, so it is bound to the main thread's looper.
     */
    Handler handler;
    Timer timer;

    ProgressBar loader;
    RecyclerView rl_sets;
    ImageView back;
    /**
     * Course id from the intent; it is 0 when the courseId extra or all extras are missing, and
     * that 0 is then sent to the server.
     */
    int cid;
    SwipeRefreshLayout swipeRefresh;
    RelativeLayout setslayout,not_found;
    /**
     * Set list from the last Success response; it is replaced on every load and passed to the
     * adapter.
     */
    List<Sets> slist=new ArrayList<>();
    /**
     * Held in a field so the sheet built by ShowDialog stays reachable after show returns; each
     * call replaces it with a new one.
     */
    BottomSheetDialog bottomPostDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sets);

        // Hides the theme's action bar; the back image calls onBackPressed instead.
        getSupportActionBar().hide();
        loader=findViewById(R.id.loader);
        rl_sets=findViewById(R.id.rl_sets);
        setslayout=findViewById(R.id.setslayout);
        not_found=findViewById(R.id.not_found);
        back=findViewById(R.id.back);
        swipeRefresh=findViewById(R.id.swipeRefresh);


        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            cid = extras.getInt("courseId");
        }

        Log.e("FLAGID", cid+"");

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                SetListApi(cid);
            }
        });


        SetListApi(cid);
        // Independent of SetListApi; the two requests may finish in either order.
        getSlider();

    }

    /**
     * Loads the sets for courseId and the stored user id. A Success message shows setslayout with
     * a fresh adapter, and any other message shows not_found. Without a connection it shows a
     * toast and the no-connection dialog and sends nothing.
     */
    public void SetListApi(int courseId){

        try
        {
            if(InternetValidation.validation(getApplicationContext()))
            {
                loader.setVisibility(View.VISIBLE);
                ServiceApi service = ApiClient.getClient().create(ServiceApi.class);
                // getId returns a string, and parseInt throws NumberFormatException unless it is a
                // decimal integer; the catch below then stops the loader and refresh indicator.
                Call<SetsRequest> setsRequestCall = service.getSetsList(Integer.parseInt(new MyPreferences(getApplicationContext()).getId()),courseId);
                setsRequestCall.enqueue(new Callback<SetsRequest>() {
                    @Override
                    public void onResponse(Call<SetsRequest> call, Response<SetsRequest> response)
                    {
                        // A null body, such as from a non-2xx status, only stops the loader.
                        if(response.body()!=null){


                            if(response.body().getMessage().equals("Success")){

                                swipeRefresh.setRefreshing(false);
                                loader.setVisibility(View.GONE);
                                // setslayout and not_found are switched together in both message
                                // branches, so exactly one of them is visible after any response
                                // with a body.
                                setslayout.setVisibility(View.VISIBLE);
                                not_found.setVisibility(View.GONE);

                                slist=response.body().getSetsList();

                                LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                                rl_sets.setLayoutManager(layoutManager);
                                // Passes SetsActivity.this alongside the application context, so
                                // the adapter holds a reference to this activity.
                                SetListAdapter setListAdapter = new SetListAdapter(getApplicationContext(),slist,SetsActivity.this);
                                rl_sets.setAdapter(setListAdapter);

                                Log.d("response",""+response.body().getMessage());

                            }else{
                                setslayout.setVisibility(View.GONE);
                                not_found.setVisibility(View.VISIBLE);
                                loader.setVisibility(View.GONE);
                                swipeRefresh.setRefreshing(false);
                                Log.d("response",""+response.body().getMessage());
                            }


                        } else {
                            loader.setVisibility(View.GONE);
                            swipeRefresh.setRefreshing(false);
                        }
                    }
                    @Override
                    public void onFailure(Call<SetsRequest> call, Throwable t)
                    {
                        loader.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);
                        call.cancel();
                    }
                });
            }
            else
            {
                Toast.makeText(SetsActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                Constant.getNoConnectionDialog(SetsActivity.this);

            }
        }
        catch (Exception e)
        {
            // Reached for exceptions thrown before or while enqueuing, such as from the parse
            // above; callback code runs outside this try.
            loader.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Builds and shows a new warning bottom sheet on every call.
     */
    public void ShowDialog()
    {
        bottomPostDialog = new BottomSheetDialog(SetsActivity.this);
        bottomPostDialog.setContentView(R.layout.bottumset_layout);
        // Clears the content layout's own background so the colours behind it show through.
        bottomPostDialog.getWindow().findViewById(R.id.contantLayout).setBackgroundColor(Color.TRANSPARENT);
        // The window's transition background fade duration is given in milliseconds, so 10000 is
        // ten seconds.
        bottomPostDialog.getWindow().setTransitionBackgroundFadeDuration(10000);
        TextView headerMainsub = bottomPostDialog.findViewById(R.id.headerMainsub);
        // findViewById returns null when the sheet's layout has no headerMainsub, so the layout
        // must contain that view for this line to work.
        headerMainsub.setText("Warning !");
        bottomPostDialog.show();
    }

    /**
     * Loads banners and starts the page timer; it must run after setContentView so that the pager
     * and indicator views exist.
     */
    public void getSlider()
    {
        SliderModel.clear();

        viewPagerOne = findViewById(R.id.viewPagerOne);
        circleIndicatorOne = findViewById(R.id.circleIndicatorOne);

        ServiceApi service = ApiClient.getClient().create(ServiceApi.class);
        Call<BannerModel> bannerCall = service.GetBannerlist();
        bannerCall.enqueue(new Callback<BannerModel>() {
            @Override
            public void onResponse(Call<BannerModel> call, Response<BannerModel> response)
            {
                if(response.body()!=null)
                {
                    try
                    {
                        // If getBannerModels returns null, size() throws here and the catch logs
                        // it, so the pager keeps no adapter.
                        Log.e("Banner List: " + response.body().getBannerModels().size(), "");
                        bannerModels=response.body().getBannerModels();
                        Log.e("onResponse: ", "" + bannerModels.size());
                        SliderAdapter sliderAdapter = new SliderAdapter(bannerModels);
                        viewPagerOne.setAdapter(sliderAdapter);
                        circleIndicatorOne.setViewPager(viewPagerOne);
                    }
                    catch (Exception e)
                    {
                        Log.e("list", "onResponse: " + e);
                    }
                }
            }
            @Override
            public void onFailure(Call<BannerModel> call, Throwable t) {
            }
        });

        handler = new Handler();
        // The task below first runs after 5000 ms and then every 5000 ms on the Timer's background
        // thread.
        timer = new Timer();
        // Advance the banner every 5 seconds, wrapping back to the first page
        timer.schedule(new TimerTask()
        {
            @Override
            public void run() {
                // Moves the page change from the Timer thread onto the handler's main thread,
                // where views may be touched.
                handler.post(new Runnable()
                {
                    public void run() {
                        int currentPosition = viewPagerOne.getCurrentItem();
                        // With four banners, page 3 wraps to 0 and pages 0 to 2 advance by one.
                        // Before any banners arrive, the else branch keeps asking for the next
                        // page.
                        if (bannerModels != null && currentPosition == bannerModels.size() - 1) {
                            currentPosition = 0;
                            viewPagerOne.setCurrentItem(currentPosition, true);
                        } else {
                            currentPosition += 1;
                            viewPagerOne.setCurrentItem(currentPosition, true);
                        }
                    }
                });
            }
        }, 5000, 5000);
    }

    @Override
    protected void onDestroy() {
        // the banner timer goes with the screen
        if (timer != null) {
            // Without this, the Timer thread would keep posting page turns after the activity is
            // gone.
            timer.cancel();
        }
        super.onDestroy();
    }
}
