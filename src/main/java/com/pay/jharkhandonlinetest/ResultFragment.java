/*
 * Shows the signed-in user's test results in a list below an auto-advancing banner slider.
 * onCreateView inflates the layout and then starts getSlider and ResultListApi; both need the
 * inflated view, because they look up or use views held in fields. ResultListApi reads the user id
 * from MyPreferences and binds a ResultAdapter when the server message is Success, and
 * pull-to-refresh repeats it. getSlider fills the ViewPager from the banner endpoint and schedules
 * a Timer whose task turns pages on the main thread through a Handler, and onDestroyView cancels
 * that Timer.
 */
package com.pay.jharkhandonlinetest;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.pay.jharkhandonlinetest.Adapters.ResultAdapter;
import com.pay.jharkhandonlinetest.Adapters.SliderAdapter;
import com.pay.jharkhandonlinetest.Api.ApiClient;
import com.pay.jharkhandonlinetest.Api.ServiceApi;
import com.pay.jharkhandonlinetest.Models.Banner;
import com.pay.jharkhandonlinetest.Models.BannerModel;
import com.pay.jharkhandonlinetest.Models.Request.ResultRequest;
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

public class ResultFragment extends Fragment
{

    /**
     * Bundle keys shared by newInstance, which writes the arguments, and onCreate, which reads
     * them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    List<SliderModel> SliderModel=new ArrayList<>();
    /**
     * Banner list from the last banner response; it is null until that response arrives, and the
     * timer task reads its size to know where to wrap.
     */
    List<Banner> bannerModels;
    ViewPager viewPagerOne;
    CircleIndicator circleIndicatorOne;
    /**
     * Created in getSlider on the thread that runs onCreateView, so runnables posted from the
     * timer thread run there and may touch the ViewPager.
     */
    Handler handler;
    /**
     * Recreated by each getSlider call and cancelled in onDestroyView.
     */
    Timer timer;

    View view;

    RecyclerView rl_result;
    ProgressBar loader;

    SwipeRefreshLayout swipeRefresh;


    private String mParam1;
    private String mParam2;

    /**
     * Android recreates fragments through a public no-argument constructor, so this must stay;
     * values are passed through arguments instead.
     */
    public ResultFragment()
    {
    }


    public static ResultFragment newInstance(String param1, String param2)
    {
        ResultFragment fragment = new ResultFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // The framework keeps arguments set here across fragment recreation, unlike constructor
        // parameters.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the bare constructor rather than
        // newInstance; both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        view = inflater.inflate(R.layout.fragment_result, container, false);
        loader=view.findViewById(R.id.loader);
        rl_result=view.findViewById(R.id.rl_result);
        swipeRefresh=view.findViewById(R.id.swipeRefresh);
        // Starts hidden; ResultListApi shows it only once a connection is confirmed.
        loader.setVisibility(View.GONE);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ResultListApi();
            }
        });
        getSlider();
        ResultListApi();
        return view;
    }

    /**
     * Requests the result list for the current user and binds it. With no connection it shows a
     * toast and the no-connection dialog instead of calling the server.
     */
    public void ResultListApi(){
        try
        {
            if(InternetValidation.validation(getContext()))
            {
                loader.setVisibility(View.VISIBLE);
                ServiceApi service = ApiClient.getClient().create(ServiceApi.class);
                // getId returns the stored id as a string. parseInt throws NumberFormatException
                // unless it is a decimal integer, and the outer catch then ends the method before
                // any request is sent.
                Call<ResultRequest> resultRequestCall = service.getResult(Integer.parseInt(MyPreferences.getInstance(getContext()).getId()));
                Log.e("userId", MyPreferences.getInstance(getContext()).getId());
                resultRequestCall.enqueue(new Callback<ResultRequest>() {
                    @Override
                    public void onResponse(Call<ResultRequest> call, Response<ResultRequest> response)
                    {
                        if(response.body()!=null){

                            // Only the exact message Success binds the list; any other message
                            // just stops the loader and refresh indicator, leaving the previous
                            // list on screen.
                            if(response.body().getMessage().equals("Success")){

                                swipeRefresh.setRefreshing(false);
                                loader.setVisibility(View.GONE);
                                // Tells RecyclerView that adapter changes do not change its own
                                // size, so it can skip re-measuring itself.
                                rl_result.setHasFixedSize(true);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                                rl_result.setLayoutManager(layoutManager);

                                ResultAdapter resultAdapter = new ResultAdapter(getContext(),response.body().getResultList());
                                rl_result.setAdapter(resultAdapter);

                                Log.d("response",""+response.body());

                            }else{
                                swipeRefresh.setRefreshing(false);
                                loader.setVisibility(View.GONE);
                                Log.d("response",""+response.body());
                            }




                        }
                    }
                    @Override
                    public void onFailure(Call<ResultRequest> call, Throwable t)
                    {
                        loader.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);
                        call.cancel();
                    }
                });
            }
            else
            {
                Toast.makeText(getContext(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
                Constant.getNoConnectionDialog(getContext());

            }
        }
        catch (Exception e)
        {

        }
    }
    /**
     * Loads banners into viewPagerOne and starts the page-turning timer. It reads from view, so it
     * must run after onCreateView has inflated the layout.
     */
    public void getSlider()
    {
        SliderModel.clear();
        viewPagerOne = view.findViewById(R.id.viewPagerOne);
        circleIndicatorOne = view.findViewById(R.id.circleIndicatorOne);

        ServiceApi service = ApiClient.getClient().create(ServiceApi.class);
        Call<BannerModel> bannerCall = service.GetBannerlist();
        bannerCall.enqueue(new Callback<BannerModel>() {
            @Override
            public void onResponse(Call<BannerModel> call, Response<BannerModel> response)
            {
                if(response.body()!=null)
                {
                    // If getBannerModels returns null, size() throws just below and the catch logs
                    // it, leaving the pager without an adapter.
                    try
                    {
                        Log.e("Banner List: " + response.body().getBannerModels().size(), "");
                        bannerModels=response.body().getBannerModels();
                        Log.e("onResponse: ", "" + bannerModels.size());
                        SliderAdapter sliderAdapter = new SliderAdapter(bannerModels);
                        viewPagerOne.setAdapter(sliderAdapter);
                        // The indicator is attached after the adapter so it can read the page
                        // count.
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
        // The task below first runs after 5000 ms and then every 5000 ms, on this Timer's own
        // background thread.
        timer = new Timer();
        // Advance the banner every 5 seconds, wrapping back to the first page
        timer.schedule(new TimerTask()
        {
            @Override
            public void run() {
                // TimerTask.run executes on the Timer thread, so the page change is posted to the
                // handler's thread, where views may be touched.
                handler.post(new Runnable()
                {
                    public void run() {
                        int currentPosition = viewPagerOne.getCurrentItem();
                        // With three banners, page 2 equals size - 1 and the pager goes back to 0,
                        // while pages 0 and 1 step to 1 and 2. While bannerModels is null, the
                        // else branch always asks for the next page.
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
    public void onDestroyView() {
        // the banner timer goes with the view it advances
        if (timer != null) {
            // Each onCreateView makes a new Timer through getSlider, so cancelling here keeps a
            // recreated view from having two timers turning pages.
            timer.cancel();
        }
        super.onDestroyView();
    }
}
