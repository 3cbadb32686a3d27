/*
 * Home screen fragment that links its tiles and share buttons to other screens and fills three
 * sections from the server: a banner slider that moves on every five seconds, a course list that
 * can be reloaded by pulling down, and up to four exam departments in a two-column grid.
 * onCreateView binds the views, sets the listeners and then starts all three loads. Each Retrofit
 * callback updates only its own views, and on Android these callbacks run on the main thread, so
 * the loads may finish in any order. A successful payment order passes its receipt id and the
 * stored contact details to the payment screen. The slide timer started in getSlider is cancelled
 * in onDestroyView.
 */
package com.pay.jharkhandonlinetest.Ui.Fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.pay.jharkhandonlinetest.Adapters.CourseListAdapterModification;
import com.pay.jharkhandonlinetest.Adapters.ExamDeptListAdapter;
import com.pay.jharkhandonlinetest.Adapters.SliderAdapter;
import com.pay.jharkhandonlinetest.Api.ApiClient;
import com.pay.jharkhandonlinetest.Api.EmailApiCLient;
import com.pay.jharkhandonlinetest.Api.ServiceApi;
import com.pay.jharkhandonlinetest.CoursePaidListActivity;
import com.pay.jharkhandonlinetest.DashboardActivity;
import com.pay.jharkhandonlinetest.DepartmentAvailListActivity;
import com.pay.jharkhandonlinetest.Models.Banner;
import com.pay.jharkhandonlinetest.Models.BannerModel;
import com.pay.jharkhandonlinetest.Models.PaymentModel.PaymentRequest;
import com.pay.jharkhandonlinetest.Models.Request.CourseListRequest;
import com.pay.jharkhandonlinetest.Models.Request.ExamDeptListModel;
import com.pay.jharkhandonlinetest.Models.Response.Course;
import com.pay.jharkhandonlinetest.Models.SliderModel;
import com.pay.jharkhandonlinetest.PublishGkActivity;
import com.pay.jharkhandonlinetest.R;
import com.pay.jharkhandonlinetest.TestExamActivity;
import com.pay.jharkhandonlinetest.Ui.payment.PaymentActivity;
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
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Owns the inflated view in the field view, and both getSlider and the API callbacks look up or
 * update widgets through it, so those methods only work after onCreateView has run.
 */
public class HomeFragment extends Fragment{

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    CardView mCvProfile, mCvSets, mCvResult,testexam;
    MaterialButton viewall;
    ViewPager viewPagerOne;
    CircleIndicator circleIndicatorOne;
    /**
     * Created in getSlider while running on the main thread, so runnables posted from the timer
     * thread run on the main looper, where the ViewPager may be changed.
     */
    Handler handler;
    /**
     * A background timer that fires every 5 seconds. It keeps running until onDestroyView cancels
     * it.
     */
    Timer timer;
    View view;
    ProgressBar loader;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Holds the receipt id from the last successful doPayment response, and it is sent on to
     * PaymentActivity as order_id.
     */
    String orderid;
    /**
     * Cleared at the start of getSlider. The slide timer uses its size only as long as
     * bannerModels is still null.
     */
    List<SliderModel>  SliderModel= new ArrayList<>();
    /**
     * Stays null until the first banner response arrives. After that its size decides where the
     * auto-slide wraps back to the first page.
     */
    List<Banner> bannerModels ;
    /**
     * Replaced by the server's list on each successful course load, and then handed to a new
     * adapter.
     */
    List<Course> clisst= new ArrayList<>();
    RecyclerView course_list_recycler,ExamDeptlistRecycler;
    ConstraintLayout  clickgk;
    LinearLayout share_ws,share_te,share_in,share_sh;
    TextView AllTest;
    /**
     * The system recreates fragments through this no-argument constructor, so any parameters must
     * travel in the arguments bundle that newInstance builds, not in constructor arguments.
     */
    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both strings in the arguments bundle under ARG_PARAM1 and ARG_PARAM2. The framework
     * keeps that bundle when it recreates the fragment.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
          view = inflater.inflate(R.layout.fragment_home, container, false);
        mCvProfile = view.findViewById(R.id.mCvProfile);
        mCvSets = view.findViewById(R.id.mCvSets);
        mCvResult = view.findViewById(R.id.mCvResult);
        loader = view.findViewById(R.id.loader);
        viewall = view.findViewById(R.id.viewall);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        testexam = view.findViewById(R.id.testexam);
        clickgk = view.findViewById(R.id.clickgk);
        share_ws = view.findViewById(R.id.share_ws);
        share_te = view.findViewById(R.id.share_te);
        share_in = view.findViewById(R.id.share_in);
        share_sh = view.findViewById(R.id.share_sh);
        AllTest = view.findViewById(R.id.AllTest);
        // Checks that the target app is installed before sharing. getPackageInfo throws
        // NameNotFoundException for an absent package, which skips straight to the toast without
        // starting anything.
        share_ws.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() is only non-null while the fragment is attached. These
                // handlers rely on being clicked while it is on screen.
                PackageManager pm = getActivity().getPackageManager();
                try {

                    Intent waIntent = new Intent(Intent.ACTION_SEND);
                    waIntent.setType("text/plain");
                    String text = "Want to share this";


                    pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
                    //Check if package exists or not. If not then code
                    //in catch block will be called
                    waIntent.setPackage("com.whatsapp");

                    waIntent.putExtra(Intent.ACTION_VIEW, "my whatsapp");
                    waIntent.putExtra(Intent.EXTRA_TEXT, text);
                    waIntent.putExtra(Intent.EXTRA_TEXT, "www.exam-app.example/whatsapp");
                    // The chooser wraps an intent that is already tied to one package, so only
                    // that app can receive the text.
                    startActivity(Intent.createChooser(waIntent, "Share with"));

                } catch (PackageManager.NameNotFoundException e) {
                    Toast.makeText(getContext(), "WhatsApp not Installed", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Follows the same steps as the WhatsApp button but targets Telegram, with its own link
        // and its own not-installed toast.
        share_te.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PackageManager pm = getActivity().getPackageManager();
                try {

                    Intent waIntent = new Intent(Intent.ACTION_SEND);
                    waIntent.setType("text/plain");
                    String text = "Want to share this";


                    pm.getPackageInfo("org.telegram.messenger", PackageManager.GET_META_DATA);
                    //Check if package exists or not. If not then code
                    //in catch block will be called
                    waIntent.setPackage("org.telegram.messenger");

                    waIntent.putExtra(Intent.ACTION_VIEW, "my whatsapp");
                    waIntent.putExtra(Intent.EXTRA_TEXT, text);
                    waIntent.putExtra(Intent.EXTRA_TEXT, "www.exam-app.example/telegram");
                    startActivity(Intent.createChooser(waIntent, "Share with"));

                } catch (PackageManager.NameNotFoundException e) {
                    Toast.makeText(getContext(), "Telegram not Installed", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Follows the same steps again but targets Instagram. If the app is missing, only a toast
        // is shown.
        share_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PackageManager pm = getActivity().getPackageManager();
                try {

                    Intent waIntent = new Intent(Intent.ACTION_SEND);
                    waIntent.setType("text/plain");
                    String text = "Want to share this";


                    pm.getPackageInfo("com.instagram.android", PackageManager.GET_META_DATA);
                    //Check if package exists or not. If not then code
                    //in catch block will be called
                    waIntent.setPackage("com.instagram.android");

                    waIntent.putExtra(Intent.ACTION_VIEW, "my whatsapp");
                    waIntent.putExtra(Intent.EXTRA_TEXT, text);
                    waIntent.putExtra(Intent.EXTRA_TEXT, "www.exam-app.example/instagram");
                    startActivity(Intent.createChooser(waIntent, "Share with"));

                } catch (PackageManager.NameNotFoundException e) {
                    Toast.makeText(getContext(), "Instagram not Installed", Toast.LENGTH_LONG).show();
                }
            }
        });
        // No package is set here, so the chooser lists every app that accepts text/plain, and no
        // install check is needed.
        share_sh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hi! I'm inviting you to use Jharkhand Test Series.It's user friendly app 100% simple and secure to participate online exam and chance to get job.\n\nClick link below to get and exclusive welcome rewards when you make your first task.\n\nwww.exam-app.example\n\n");
                startActivity(Intent.createChooser(sendIntent, "share via"));

            }
        });

         ExamDeptlistRecycler = view.findViewById(R.id.ExamDeptlistRecycler);
        // Pulling down reloads only the course list. The banners and departments keep what they
        // showed before. CourseListApi clears the refreshing spinner on every outcome it reaches.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                CourseListApi();
            }
        });
        course_list_recycler = view.findViewById(R.id.course_list_recycler);
        // The three tiles do not swap fragments themselves. Each one starts DashboardActivity with
        // a fragment name through loadFragment.
        mCvProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               loadFragment("profileFragment");
            }
        });
        mCvSets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFragment("setsFragment");
            }
        });

        mCvResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFragment("resultFragment");
            }
        });
        viewall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CoursePaidListActivity.class);
                startActivity(intent);
            }
        });
        testexam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), TestExamActivity.class);
                startActivity(intent);
            }
        });
        clickgk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), PublishGkActivity.class);
                startActivity(intent);
            }
        });
        AllTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), DepartmentAvailListActivity.class);
                startActivity(intent);
            }
        });
        // These three requests are independent and asynchronous. They are started after all views
        // are bound because their callbacks write to those views.
        CourseListApi();
        getSlider();
        getExamDeptList();
        return view;
    }

    /**
     * method to  load fragments by passing the fragment name into it.
     * @param fragmentName name of the fragment the dashboard should show
     */
    public void loadFragment(String fragmentName){
        // The extras tell DashboardActivity who sent the intent and which screen to show, for
        // example FRAGMENT equal to "profileFragment" for the profile tile. It depends on
        // getActivity() being non-null, so it must only be called while the fragment is attached.
        Intent intent = new Intent(getActivity().getBaseContext(), DashboardActivity.class);
        intent.putExtra ("SENDER_KEY", "HomeFragment");
        intent.putExtra ("FRAGMENT", fragmentName);
        Log.e("Frag to Activity",fragmentName);
        getActivity().startActivity(intent);
    }
    /**
     * Requests the banner list and then starts the auto-slide timer at once, without waiting for
     * the response. Until the banners arrive the timer works from the cleared SliderModel list.
     */
    public void getSlider(){
        SliderModel.clear ();
        viewPagerOne = view.findViewById (R.id.viewPagerOne);
        circleIndicatorOne = view.findViewById (R.id.circleIndicatorOne);
        ApiClient.getClient ().create(ServiceApi.class).GetBannerlist()
                .enqueue (new Callback<BannerModel>() {
                    @Override
                    public void onResponse(Call<BannerModel> call, Response<BannerModel> response) {
                        // A null body, which covers error statuses, is ignored, so the slider
                        // stays empty. Any exception while building the adapter is caught and
                        // logged, not rethrown.
                        if (response.body()!=null){
                            try{
                                Log.e("Banner List: "+ response.body().getBannerModels().size(),"");
                            bannerModels = response.body().getBannerModels();
                            Log.e ("onResponse: ",""+bannerModels.size () );
                            SliderAdapter sliderAdapter = new SliderAdapter(bannerModels);
                            viewPagerOne.setAdapter(sliderAdapter);
                            circleIndicatorOne.setViewPager(viewPagerOne);}
                            catch (Exception e) {
                                Log.e("list", "onResponse: "+ e);
                            }
                        }
                    }

                    // A failed request is ignored. The timer still runs against the empty slider.
                    @Override
                    public void onFailure(Call<BannerModel> call, Throwable t) {

                    }
                });

        handler = new Handler ();
        timer = new Timer();
        // The first tick comes 5000 ms after scheduling and then one every 5000 ms. The work is
        // posted to the handler because the TimerTask runs on the Timer's own thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        int currentPosition = viewPagerOne.getCurrentItem();
                        // the slider pages come from the banner list once it has loaded
                        int lastPosition = (bannerModels == null ? SliderModel.size() : bannerModels.size())-1;
                        // Moves forward one page and wraps at the end. With 3 banners lastPosition
                        // is 2, so page 1 goes to 2 and page 2 goes back to 0.
                        int nextPosition = currentPosition==lastPosition ? 0 : currentPosition+1;
                        viewPagerOne.setCurrentItem(nextPosition,true);
                    }
                });

            }
        },5000,5000);
    }
    /**
     * Shows the loader, requests courses for the user id stored in preferences, and fills
     * course_list_recycler on success. Every outcome it reaches hides the loader and stops the
     * refresh spinner, whether success, a server message, a failure or an exception while building
     * the call.
     */
    public void CourseListApi() {
        try {
            // With no connection the method makes no request. It shows a toast and the
            // no-connection dialog, and leaves the loader as it was.
            if (InternetValidation.validation(getContext())) {
                final ServiceApi serviceapi = ApiClient.getClient().create(ServiceApi.class);
                    loader.setVisibility(View.VISIBLE);
                    MyPreferences myPreferences = new MyPreferences(getContext());
                    // The stored user id must parse as an int. Otherwise parseInt throws here, no
                    // call is made and the catch below stops the loader.
                    Call<CourseListRequest> call = serviceapi.getCourseList((Integer.parseInt(myPreferences.getId())));
                    Log.e("userId",myPreferences.getId());
                    call.enqueue(new Callback<CourseListRequest>() {
                        @Override
                        public void onResponse(Call<CourseListRequest> call, Response<CourseListRequest> response) {
                            // An error status has no body: handled as a failed call
                            if (response.body() == null) {
                                // Sends a response without a body to onFailure, so the loader and
                                // spinner are reset and the HttpException message is shown as a
                                // toast.
                                onFailure(call, new HttpException(response));
                                return;
                            }
                            // Only the exact message "Success" fills the list. Any other message
                            // is shown as a toast and leaves the list as it was.
                            if (response.body().getMessage().equals("Success")) {
                                loader.setVisibility(View.GONE);
                                swipeRefresh.setRefreshing(false);
                              clisst = response.body().getCourseList();
                                course_list_recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                                // A new vertical layout manager and a new adapter are set on every
                                // successful load, so a refresh replaces the whole list instead of
                                // appending to it. The adapter receives this fragment as well.
                                CourseListAdapterModification adapter = new CourseListAdapterModification(getContext(), clisst, HomeFragment.this);
                                course_list_recycler.setAdapter(adapter);
                            } else {
                                loader.setVisibility(View.GONE);
                                swipeRefresh.setRefreshing(false);
                                Toast.makeText(getContext(), ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<CourseListRequest> call, Throwable t) {
                            loader.setVisibility(View.GONE);
                            swipeRefresh.setRefreshing(false);
                            Toast.makeText(getContext(), ""+t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
            }else {
                Toast.makeText(getContext(), "Please check your internet connection !!", Toast.LENGTH_SHORT).show();
                Constant.getNoConnectionDialog(getContext());
            }
        }
        catch (Exception e){
            String exception = e.getLocalizedMessage();
            loader.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * This is api do payment are used for a get purchase course.
     * CourseId is used for store the course id and send to payment screen.
     */
    public void doPaymentApi(String detailOne,String detailTwo,String amount,String courseId){
        try{
            if (InternetValidation.validation(getContext())){
                // Goes through the static serviceApii of EmailApiCLient rather than ApiClient,
                // which the other three requests use.
                EmailApiCLient.serviceApii.doPayment(detailOne,detailTwo,amount).enqueue(new Callback<PaymentRequest>() {
                    @Override
                    public void onResponse(Call<PaymentRequest> call, Response<PaymentRequest> response) {
                        // An error status has no body: handled as a failed call
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        // getStatus() returns a Boolean. A true status leads to the payment
                        // screen, and anything else, a missing status too, only shows the server
                        // message.
                        if (Boolean.TRUE.equals(response.body().getStatus())){
                            MyPreferences myPreferences = new MyPreferences(getContext());
                            // Kept in a field as well as sent as order_id, so the last receipt id
                            // is still on the fragment after PaymentActivity starts.
                            orderid = response.body().getReceiptId();
                            Toast.makeText(getContext(), ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getContext(), PaymentActivity.class);
                            intent.putExtra("order_id",orderid);
                            // The amount passed in is forwarded unchanged, not the amount from the
                            // server response.
                            intent.putExtra("amount",amount);
                            intent.putExtra("courseId",courseId);
                            intent.putExtra("number",myPreferences.getMobile());
                            intent.putExtra("email",myPreferences.getEmail
                                    ());
                            startActivity(intent);

                        }else {
                            Toast.makeText(getContext(), ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<PaymentRequest> call, Throwable t) {
                        Toast.makeText(getContext(), ""+t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();

                    }
                });
            }else {
                Toast.makeText(getContext(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
                Constant.getNoConnectionDialog(getContext());
            }
        }
        catch (Exception e){
            String exception = e.getLocalizedMessage();
        }
    }
/**
 * Requests the exam departments and shows at most four of them in a two-column grid. The adapter
 * gets the full list together with the number of items to show.
 */
public void getExamDeptList(){

    ApiClient.getClient ().create(ServiceApi.class).getExamDeptList()
            .enqueue (new Callback<ExamDeptListModel>() {
                @Override
                public void onResponse(Call<ExamDeptListModel> call, Response<ExamDeptListModel> response) {
                    // An error status has no body: handled as a failed call
                    if (response.body() == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    Log.e("list", "onResponse: "+ response.body ());
                    // With an empty list no adapter is set, so the grid stays blank.
                    if (response.body().getDeptlist().size() > 0){
                        int size=0;
                        // Caps the item count at four. For example, 7 departments give a size of
                        // 4, which is two rows of two, and 3 departments give a size of 3.
                        if (response.body().getDeptlist().size() <=4){
                            size = response.body().getDeptlist().size();
                        }else {
                            size = 4;
                        }
                        ExamDeptListAdapter adapter = new ExamDeptListAdapter(getContext(),response.body().getDeptlist(),size);
                        ExamDeptlistRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
                        // setHasFixedSize tells the RecyclerView that adapter changes do not
                        // change its own size, which saves layout passes.
                        ExamDeptlistRecycler.setHasFixedSize(true);
                        ExamDeptlistRecycler.setAdapter(adapter);
                    }
                }
                // A failed request is ignored and the department grid stays empty.
                @Override
                public void onFailure(Call<ExamDeptListModel> call, Throwable t) {

                }
            });
}

    @Override
    public void onDestroyView() {
        // the banner timer goes with the view it advances
        if (timer != null) {
            // Without this the Timer thread keeps posting page changes for a ViewPager that is no
            // longer on screen. A new view would then start a second timer through getSlider.
            timer.cancel();
        }
        super.onDestroyView();
    }
}
