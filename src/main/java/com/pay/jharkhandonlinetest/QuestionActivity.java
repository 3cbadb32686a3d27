/*
 * Runs a timed multiple-choice test for one question set. It loads the set's questions from the
 * server and shows them one at a time in English or Hindi. The candidate can pick an option, save
 * it, mark it for review, clear it, jump between questions and finally submit. The fetched list
 * qlist is the shared state: each Question carries its own selected flag, selected letter,
 * optionType and optionAttemptType, and the handlers write into it before setQuestion redraws the
 * screen from it. Each save goes to the server at once, and its reply supplies the result id that
 * later saves and the final submit carry. A countdown started in onResume adds to TimeTaken and
 * opens the submit dialog when it ends; the dialogs count attempt type 1 as answered, 2 as not
 * answered, 3 as marked for review and anything else as not visited.
 */
package com.pay.jharkhandonlinetest;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.pay.jharkhandonlinetest.Adapters.QuestionJumpAdapter;
import com.pay.jharkhandonlinetest.Api.ApiClient;
import com.pay.jharkhandonlinetest.Models.Request.QuestionListRequest;
import com.pay.jharkhandonlinetest.Models.Response.Question;
import com.pay.jharkhandonlinetest.Models.Response.SaveQuestion;
import com.pay.jharkhandonlinetest.Models.Response.SubmitQuestion;
import com.pay.jharkhandonlinetest.utils.Constant;
import com.pay.jharkhandonlinetest.utils.InternetValidation;
import com.pay.jharkhandonlinetest.utils.MyPreferences;
import com.skydoves.elasticviews.ElasticButton;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Expects the extras SetNamee, SetDurationn (minutes), SetIdd and Cname in its starting intent;
 * without them the set id and duration stay 0.
 */
public class QuestionActivity extends AppCompatActivity
{
    TextView txtName,qstn,option1,option2,option3,option4,option5,txtRtimer,time,testAttemptedQuestion,submitHeading,option_a,option_b,option_c,option_d,option_e,answered,txtsetname,txtExamname;
    TextView nabmfr,notanswered,notvisited;
    TextView totalQuestion,testTotalQuestion,testUnattemptedQuestion;
    LinearLayout option1Layout,option2Layout,option3Layout,option4Layout,option5Layout,qstn_layoout;
    ImageView right_icon1,right_icon2,right_icon3,right_icon4,right_icon5,cross;
    MaterialButton btnNext,btnPrev,clearbtn,reviewbtn,btnSubmit,saveNext,testSubmitBtn,testCancelBtn,btnOk;
    Switch idSwitch;
    Spinner  spinLanguage;
    RelativeLayout testMenu,not_found;
    public TextView currentQuestion,qustnno;
    ElasticButton btnQuit,stay;
    RecyclerView qstnno;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Rebuilt by every getAllQuestionDialog call; onQuestionChangeListener dismisses whichever
     * instance was built last.
     */
    public Dialog allQuestionDialog;
    Dialog QuittestDialog;

    /**
     * Size of the fetched list, and 0 until a non-empty list arrives, which onBackPressed uses to
     * decide whether to ask before leaving; the navigation handlers compare currentIndex+1 with it
     * to detect the last question.
     */
    public int TotalQuestion;
    /**
     * ResultId starts at 0 and is replaced by the id each successful save returns, so the final
     * submit sends whatever the latest save reported; duration is in minutes as read from the
     * intent.
     */
    int duration,ResultId,set_id;
    String name,setName;
    private String Language[] = {"ENGLISH","HINDI"};
    /**
     * Either ENGLISH or HINDI, toggled by idSwitch; setQuestion treats any value other than
     * ENGLISH as a request for Hindi text.
     */
    public String strLang ="ENGLISH";

    Dialog testSubmitDialog;
    //questionList
    List<Question> qlist = new ArrayList<>();
    /**
     * currentIndex is the zero-based position in qlist of the question on screen; every handler
     * reads and writes this one index, and setQuestion indexes qlist with it, so it must stay
     * below TotalQuestion.
     */
    public int id = 0,currentIndex = 0;


    /**
     * Set by the timer's onFinish just before showSubmitDialog and cleared inside it, so only that
     * one dialog appears in its locked form.
     */
    boolean isTimeOver = false;
    /**
     * seconds is the total time allowed, duration times 60.
     */
    int seconds = 0,attempted=0,notAttempted=0;
    /**
     * Fixed at TESTQUIT here; onBackPressed shows the quit dialog only while it holds that value.
     */
    String  currentFrag = "TESTQUIT";
    /**
     * Letter A to E of the option tapped on the current screen, or none; it lives only here until
     * saveNext or reviewbtn copies it into the Question.
     */
    String selectedOption="none";


    /**
     * True once an option is tapped; setQuestion resets it from the shown question's saved flag,
     * so a tap that was never saved is dropped on navigation.
     */
    boolean isOptionSelected =false;
    TextView textView;
    /**
     * Seconds used so far: each timer tick adds one, and onResume restarts the countdown from
     * seconds minus this value, so the remaining time carries over when the activity resumes.
     */
    int TimeTaken = 0;
    /**
     * Recomputed from qlist each time a dialog opens; between those moments they hold the last
     * counts.
     */
    long notVisit = 0,NotAnswerd = 0,MarkForReview = 0,Answerd = 0;
    /**
     * The countdown started by reverseTimer, kept so cancelTimer can stop it before a new one
     * starts or when the activity is destroyed.
     */
    CountDownTimer cTimer = null;
    /**
     * TimeTaken captured when the submit dialog opens; the dialog shows it and its submit button
     * sends that same value, not the time at the moment of the tap.
     */
    int finalTime = 0;
    /**
     * Binds the views, reads the intent, starts the asynchronous question request and wires every
     * button; qlist stays empty until that reply lands, and the countdown itself is started later
     * by onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        getSupportActionBar().hide();

        txtName = findViewById(R.id.txtName);
        txtExamname = findViewById(R.id.txtExamname);
        txtsetname = findViewById(R.id.txtsetname);
        txtRtimer = findViewById(R.id.txtRtime);
        totalQuestion = findViewById(R.id.totalQuestion);
        currentQuestion = findViewById(R.id.currentQuestion);
        saveNext = findViewById(R.id.saveNext);
        qstn = findViewById(R.id.qstn);
        option1 = findViewById(R.id.option1);
        option2 = findViewById(R.id.option2);
        option3 = findViewById(R.id.option3);
        option4 = findViewById(R.id.option4);
        option5 = findViewById(R.id.option5);
        btnNext = findViewById(R.id.btnNext);
        btnPrev = findViewById(R.id.btnPrev);
        idSwitch = findViewById(R.id.idSwitch);
        qustnno = findViewById(R.id.qustnno);
        testMenu = findViewById(R.id.testMenu);
        clearbtn = findViewById(R.id.clearbtn);
        reviewbtn = findViewById(R.id.reviewbtn);
        btnSubmit = findViewById(R.id.btnSubmit);

        textView = findViewById(R.id.textView);

        CountDownTimer countDownTimer = new CountDownTimer(50000, 1000) {
            public void onTick(long millisUntilFinished) {
                DecimalFormat f = new DecimalFormat("00");
                long hour = (millisUntilFinished / 3600000) % 24;
                long min = (millisUntilFinished / 60000) % 60;
                long sec = (millisUntilFinished / 1000) % 60;
            }

            public void onFinish() {
            }
        }.start();


        //layout
        option1Layout = findViewById(R.id.option1Layout);
        option2Layout = findViewById(R.id.option2Layout);
        option3Layout = findViewById(R.id.option3Layout);
        option4Layout = findViewById(R.id.option4Layout);
        option5Layout = findViewById(R.id.option5Layout);


        //icons
        right_icon1 = findViewById(R.id.right_icon1);
        right_icon2 = findViewById(R.id.right_icon2);
        right_icon3 = findViewById(R.id.right_icon3);
        right_icon4 = findViewById(R.id.right_icon4);
        right_icon5 = findViewById(R.id.right_icon5);


        //answer
        option_a = findViewById(R.id.option_a);
        option_b = findViewById(R.id.option_b);
        option_c = findViewById(R.id.option_c);
        option_d = findViewById(R.id.option_d);
        option_e = findViewById(R.id.option_e);


        // The tick icons start hidden, and every selection helper keeps them hidden.
        right_icon1.setVisibility(View.GONE);
        right_icon2.setVisibility(View.GONE);
        right_icon3.setVisibility(View.GONE);
        right_icon4.setVisibility(View.GONE);
        right_icon5.setVisibility(View.GONE);

        btnNext.setText("Next >>");
        btnPrev.setText("<< Prev");

        not_found = findViewById(R.id.not_found);
        qstn_layoout = findViewById(R.id.qstn_layoout);

        // Both the question area and the no-questions panel stay hidden until the question list
        // arrives, so nothing is shown while the request is in flight.
        not_found.setVisibility(View.GONE);
        qstn_layoout.setVisibility(View.GONE);


        //read the set name, duration, set id and exam name passed in the intent
        Bundle extras = getIntent().getExtras();
        // Without extras the set id and duration stay 0, so the request asks for set 0 and the
        // countdown lasts only about one second.
        if (extras != null) {
            name = extras.getString("SetNamee");
            duration = extras.getInt("SetDurationn");
            set_id = extras.getInt("SetIdd");
            setName=extras.getString("Cname");
        }
        // Minutes to seconds, for example 90 minutes gives 5400; onResume, which runs after
        // onCreate, starts the countdown from this.
        seconds = duration * 60;
        MyPreferences preferences=new MyPreferences(getApplicationContext());
        txtName.setText("Candi. Name : "+preferences.getName());
        txtsetname.setText("Set Name : "+name);
        txtExamname.setText("Exam Name : "+setName);



        //call questionList
        getQuestionApi();

        // Opens the summary dialog at any moment, not only on the last question.
        btnSubmit.setOnClickListener(v -> {
        showSubmitDialog();
        });
        // Mark for review: with a tapped option the question is stored as selected with attempt
        // type 3 and optionType 4, otherwise as not answered with type 2 and optionType 2.
        reviewbtn.setOnClickListener(v -> {
            Question q = qlist.get(currentIndex);
            if (isOptionSelected)
            {
                q.setSelected(true);
                q.setSelectedOption(selectedOption);
                q.setOptionType(4);
                q.setOptionAttemptType(3);

            } else {
                q.setSelected(false);
                q.setSelectedOption(selectedOption);
                q.setOptionType(2);
                q.setOptionAttemptType(2);
            }

            // The Question is updated before the call so the request carries the letter just
            // stored; the save is sent even when nothing is chosen, with the letter none.
            saveNextApi(q.getSelectedOption(),q.getECorrectAnswer(),q.getQuestionId(),set_id,
                    MyPreferences.getInstance(getApplicationContext()).getId(),ResultId,TotalQuestion);
            // On the last question the index stays put and the same question is redrawn; otherwise
            // the next one becomes current and, if still at type 0, is counted as not answered
            // from now on.
            if (TotalQuestion != (currentIndex+1)){
                currentIndex++;
                if (qlist.get(currentIndex).getOptionAttemptType() == 0) {
                    qlist.get(currentIndex).setOptionAttemptType(2);
                }
            }
            // The next dialog recount from qlist replaces this value.
            MarkForReview++;
            setQuestion(currentIndex);
        });

        // Save and next: a tapped option makes the question answered with attempt type 1 and
        // optionType 3; with none it is stored as not answered, exactly as reviewbtn does.
        saveNext.setOnClickListener(v -> {
                Question q = qlist.get(currentIndex);
                if (isOptionSelected)
                {
                    q.setSelected(true);
                    q.setSelectedOption(selectedOption);
                    q.setOptionType(3);
                    q.setOptionAttemptType(1);

                } else {
                    q.setSelected(false);
                    q.setSelectedOption(selectedOption);
                    q.setOptionType(2);
                    q.setOptionAttemptType(2);
                }

            saveNextApi(q.getSelectedOption(),q.getECorrectAnswer(),q.getQuestionId(),set_id,
                    MyPreferences.getInstance(getApplicationContext()).getId(),ResultId,TotalQuestion);

            // Same advance rule as reviewbtn: with 10 questions and currentIndex 9, 9+1 equals
            // TotalQuestion, so nothing advances.
            if (TotalQuestion != (currentIndex+1)){
                currentIndex++;
                if (qlist.get(currentIndex).getOptionAttemptType() == 0) {
                    qlist.get(currentIndex).setOptionAttemptType(2);
                }
            }
            setQuestion(currentIndex);
        });
        // Clears only the question on screen and only locally; no save request is sent here.
        clearbtn.setOnClickListener(v -> {
            selectedOption = "none";

            Question q = qlist.get(currentIndex);
            // When nothing was chosen the Question is left untouched and the screen is just
            // redrawn; optionType keeps its earlier value either way.
            if (isOptionSelected)
            {
                attempted--;
                q.setSelected(false);
                q.setSelectedOption(selectedOption);
                q.setOptionAttemptType(2);

            }
            // setQuestion reloads isOptionSelected from the now unselected Question, turning it
            // false.
            setQuestion(currentIndex);
        });




        //options
        option1Layout.setOnClickListener(v -> {
            // Tapping row A highlights its row and text in green, resets the other four, and
            // records the letter; the choice stays local until saveNext or reviewbtn stores it.
            option_a.setVisibility(View.VISIBLE);
            option_b.setVisibility(View.VISIBLE);
            option_c.setVisibility(View.VISIBLE);
            option_d.setVisibility(View.VISIBLE);
            option_e.setVisibility(View.VISIBLE);

            right_icon1.setVisibility(View.GONE);
            right_icon2.setVisibility(View.GONE);
            right_icon3.setVisibility(View.GONE);
            right_icon4.setVisibility(View.GONE);
            right_icon5.setVisibility(View.GONE);

            option1.setBackgroundResource(R.drawable.option_bg_green);
            option2.setBackgroundResource(R.drawable.option_bg);
            option3.setBackgroundResource(R.drawable.option_bg);
            option4.setBackgroundResource(R.drawable.option_bg);
            option5.setBackgroundResource(R.drawable.option_bg);

            option1Layout.setBackgroundResource(R.drawable.option_bg_green);
            option2Layout.setBackgroundResource(R.drawable.option_bg);
            option3Layout.setBackgroundResource(R.drawable.option_bg);
            option4Layout.setBackgroundResource(R.drawable.option_bg);
            option5Layout.setBackgroundResource(R.drawable.option_bg);

            selectedOption = "A";
            isOptionSelected = true;
        });

        // Same pattern for B; the C, D and E rows below follow it with their own letters.
        option2Layout.setOnClickListener(v -> {
            option_b.setVisibility(View.VISIBLE);
            option_a.setVisibility(View.VISIBLE);
            option_c.setVisibility(View.VISIBLE);
            option_d.setVisibility(View.VISIBLE);
            option_e.setVisibility(View.VISIBLE);

            right_icon2.setVisibility(View.GONE);
            right_icon1.setVisibility(View.GONE);
            right_icon3.setVisibility(View.GONE);
            right_icon4.setVisibility(View.GONE);
            right_icon5.setVisibility(View.GONE);

            option2.setBackgroundResource(R.drawable.option_bg_green);
            option1.setBackgroundResource(R.drawable.option_bg);
            option3.setBackgroundResource(R.drawable.option_bg);
            option4.setBackgroundResource(R.drawable.option_bg);
            option5.setBackgroundResource(R.drawable.option_bg);

            option2Layout.setBackgroundResource(R.drawable.option_bg_green);
            option1Layout.setBackgroundResource(R.drawable.option_bg);
            option3Layout.setBackgroundResource(R.drawable.option_bg);
            option4Layout.setBackgroundResource(R.drawable.option_bg);
            option5Layout.setBackgroundResource(R.drawable.option_bg);

            selectedOption = "B";
            isOptionSelected = true;
        });

        option3Layout.setOnClickListener(v -> {
            option_c.setVisibility(View.VISIBLE);
            option_a.setVisibility(View.VISIBLE);
            option_b.setVisibility(View.VISIBLE);
            option_d.setVisibility(View.VISIBLE);
            option_e.setVisibility(View.VISIBLE);

            right_icon3.setVisibility(View.GONE);
            right_icon1.setVisibility(View.GONE);
            right_icon2.setVisibility(View.GONE);
            right_icon4.setVisibility(View.GONE);
            right_icon5.setVisibility(View.GONE);

            option3.setBackgroundResource(R.drawable.option_bg_green);
            option1.setBackgroundResource(R.drawable.option_bg);
            option2.setBackgroundResource(R.drawable.option_bg);
            option4.setBackgroundResource(R.drawable.option_bg);
            option5.setBackgroundResource(R.drawable.option_bg);

            option3Layout.setBackgroundResource(R.drawable.option_bg_green);
            option1Layout.setBackgroundResource(R.drawable.option_bg);
            option2Layout.setBackgroundResource(R.drawable.option_bg);
            option4Layout.setBackgroundResource(R.drawable.option_bg);
            option5Layout.setBackgroundResource(R.drawable.option_bg);

            selectedOption = "C";
            isOptionSelected = true;
        });

        option4Layout.setOnClickListener(v -> {
            option_d.setVisibility(View.VISIBLE);
            option_a.setVisibility(View.VISIBLE);
            option_b.setVisibility(View.VISIBLE);
            option_c.setVisibility(View.VISIBLE);
            option_e.setVisibility(View.VISIBLE);

            right_icon4.setVisibility(View.GONE);
            right_icon1.setVisibility(View.GONE);
            right_icon2.setVisibility(View.GONE);
            right_icon3.setVisibility(View.GONE);
            right_icon5.setVisibility(View.GONE);

            option4.setBackgroundResource(R.drawable.option_bg_green);
            option1.setBackgroundResource(R.drawable.option_bg);
            option2.setBackgroundResource(R.drawable.option_bg);
            option3.setBackgroundResource(R.drawable.option_bg);
            option5.setBackgroundResource(R.drawable.option_bg);

            option4Layout.setBackgroundResource(R.drawable.option_bg_green);
            option1Layout.setBackgroundResource(R.drawable.option_bg);
            option2Layout.setBackgroundResource(R.drawable.option_bg);
            option3Layout.setBackgroundResource(R.drawable.option_bg);
            option5Layout.setBackgroundResource(R.drawable.option_bg);

            selectedOption = "D";
            isOptionSelected = true;
        });

        option5Layout.setOnClickListener(v -> {
            option_e.setVisibility(View.VISIBLE);
            option_a.setVisibility(View.VISIBLE);
            option_b.setVisibility(View.VISIBLE);
            option_c.setVisibility(View.VISIBLE);
            option_d.setVisibility(View.VISIBLE);

            right_icon5.setVisibility(View.GONE);
            right_icon1.setVisibility(View.GONE);
            right_icon2.setVisibility(View.GONE);
            right_icon3.setVisibility(View.GONE);
            right_icon4.setVisibility(View.GONE);

            option5.setBackgroundResource(R.drawable.option_bg_green);
            option1.setBackgroundResource(R.drawable.option_bg);
            option2.setBackgroundResource(R.drawable.option_bg);
            option3.setBackgroundResource(R.drawable.option_bg);
            option4.setBackgroundResource(R.drawable.option_bg);

            option5Layout.setBackgroundResource(R.drawable.option_bg_green);
            option1Layout.setBackgroundResource(R.drawable.option_bg);
            option2Layout.setBackgroundResource(R.drawable.option_bg);
            option3Layout.setBackgroundResource(R.drawable.option_bg);
            option4Layout.setBackgroundResource(R.drawable.option_bg);

            selectedOption = "E";
            isOptionSelected = true;
        });


        // Opens the grid of all questions with their status counts.
        testMenu.setOnClickListener(v -> {
            getAllQuestionDialog();
        });

        // Moves on without saving: selectedOption is reset, and a question reached for the first
        // time becomes not answered only if no option was tapped on the question being left.
        btnNext.setOnClickListener(v -> {

            selectedOption = "none";
            if (TotalQuestion != (currentIndex+1)){
                currentIndex++;

                Question q = qlist.get(currentIndex);

                if (isOptionSelected == false && q.getOptionAttemptType() == 0){
                    q.setOptionType(2);
                    q.setOptionAttemptType(2);
                }
                setQuestion(currentIndex);
            } else {
                // On the last question Next opens the submit summary instead.
                showSubmitDialog();
            }
        });

        // Goes back without saving and without changing any attempt type; at index 0 it does
        // nothing.
        btnPrev.setOnClickListener(v -> {
            selectedOption = "none";
            if (currentIndex>0){
                currentIndex--;
                setQuestion(currentIndex);
            }

        });
        // Changing language redraws the current question; the saved selection survives because it
        // is stored per question, not per language.
        idSwitch
                .setOnCheckedChangeListener(
                        (buttonView, isChecked)-> {
                            if (idSwitch.isChecked()){
                                strLang="HINDI";
                                setQuestion(currentIndex);
                            }else {
                                strLang="ENGLISH";
                                setQuestion(currentIndex);
                            }
                        });
    }

    /**
     * Resets all five rows and texts to the plain background with tick icons hidden; setQuestion
     * uses it when the shown question has no saved choice.
     */
    private void OptionNotSelected() {
        option1Layout.setBackgroundResource(R.drawable.option_bg);
        option2Layout.setBackgroundResource(R.drawable.option_bg);
        option3Layout.setBackgroundResource(R.drawable.option_bg);
        option4Layout.setBackgroundResource(R.drawable.option_bg);
        option5Layout.setBackgroundResource(R.drawable.option_bg);

        option1.setBackgroundResource(R.drawable.option_bg);
        option2.setBackgroundResource(R.drawable.option_bg);
        option3.setBackgroundResource(R.drawable.option_bg);
        option4.setBackgroundResource(R.drawable.option_bg);
        option5.setBackgroundResource(R.drawable.option_bg);

        right_icon1.setVisibility(View.GONE);
        right_icon2.setVisibility(View.GONE);
        right_icon3.setVisibility(View.GONE);
        right_icon4.setVisibility(View.GONE);
        right_icon5.setVisibility(View.GONE);

        option_a.setVisibility(View.VISIBLE);
        option_b.setVisibility(View.VISIBLE);
        option_c.setVisibility(View.VISIBLE);
        option_d.setVisibility(View.VISIBLE);
        option_e.setVisibility(View.VISIBLE);
    }

    /**
     * Draws option A as chosen without touching selectedOption or isOptionSelected, which
     * setQuestion sets itself before calling it; OptionBSelect to OptionESelect below do the same
     * for their letters.
     */
    private void OptionASelect(){
        option_a.setVisibility(View.VISIBLE);
        option_b.setVisibility(View.VISIBLE);
        option_c.setVisibility(View.VISIBLE);
        option_d.setVisibility(View.VISIBLE);
        option_e.setVisibility(View.VISIBLE);

        right_icon1.setVisibility(View.GONE);
        right_icon2.setVisibility(View.GONE);
        right_icon3.setVisibility(View.GONE);
        right_icon4.setVisibility(View.GONE);
        right_icon5.setVisibility(View.GONE);

        option1.setBackgroundResource(R.drawable.option_bg_green);
        option2.setBackgroundResource(R.drawable.option_bg);
        option3.setBackgroundResource(R.drawable.option_bg);
        option4.setBackgroundResource(R.drawable.option_bg);
        option5.setBackgroundResource(R.drawable.option_bg);

        option1Layout.setBackgroundResource(R.drawable.option_bg_green);
        option2Layout.setBackgroundResource(R.drawable.option_bg);
        option3Layout.setBackgroundResource(R.drawable.option_bg);
        option4Layout.setBackgroundResource(R.drawable.option_bg);
        option5Layout.setBackgroundResource(R.drawable.option_bg);
    }

    private void OptionBSelect(){
        option_b.setVisibility(View.VISIBLE);
        option_a.setVisibility(View.VISIBLE);
        option_c.setVisibility(View.VISIBLE);
        option_d.setVisibility(View.VISIBLE);
        option_e.setVisibility(View.VISIBLE);

        right_icon2.setVisibility(View.GONE);
        right_icon1.setVisibility(View.GONE);
        right_icon3.setVisibility(View.GONE);
        right_icon4.setVisibility(View.GONE);
        right_icon5.setVisibility(View.GONE);

        option2.setBackgroundResource(R.drawable.option_bg_green);
        option1.setBackgroundResource(R.drawable.option_bg);
        option3.setBackgroundResource(R.drawable.option_bg);
        option4.setBackgroundResource(R.drawable.option_bg);
        option5.setBackgroundResource(R.drawable.option_bg);

        option2Layout.setBackgroundResource(R.drawable.option_bg_green);
        option1Layout.setBackgroundResource(R.drawable.option_bg);
        option3Layout.setBackgroundResource(R.drawable.option_bg);
        option4Layout.setBackgroundResource(R.drawable.option_bg);
        option5Layout.setBackgroundResource(R.drawable.option_bg);
    }

    private void OptionCSelect(){
        option_c.setVisibility(View.VISIBLE);
        option_a.setVisibility(View.VISIBLE);
        option_b.setVisibility(View.VISIBLE);
        option_d.setVisibility(View.VISIBLE);
        option_e.setVisibility(View.VISIBLE);

        right_icon3.setVisibility(View.GONE);
        right_icon1.setVisibility(View.GONE);
        right_icon2.setVisibility(View.GONE);
        right_icon4.setVisibility(View.GONE);
        right_icon5.setVisibility(View.GONE);

        option3.setBackgroundResource(R.drawable.option_bg_green);
        option1.setBackgroundResource(R.drawable.option_bg);
        option2.setBackgroundResource(R.drawable.option_bg);
        option4.setBackgroundResource(R.drawable.option_bg);
        option5.setBackgroundResource(R.drawable.option_bg);

        option3Layout.setBackgroundResource(R.drawable.option_bg_green);
        option1Layout.setBackgroundResource(R.drawable.option_bg);
        option2Layout.setBackgroundResource(R.drawable.option_bg);
        option4Layout.setBackgroundResource(R.drawable.option_bg);
        option5Layout.setBackgroundResource(R.drawable.option_bg);
    }

    private void OptionDSelect(){
        option_d.setVisibility(View.VISIBLE);
        option_a.setVisibility(View.VISIBLE);
        option_b.setVisibility(View.VISIBLE);
        option_c.setVisibility(View.VISIBLE);
        option_e.setVisibility(View.VISIBLE);

        right_icon4.setVisibility(View.GONE);
        right_icon1.setVisibility(View.GONE);
        right_icon2.setVisibility(View.GONE);
        right_icon3.setVisibility(View.GONE);
        right_icon5.setVisibility(View.GONE);


        option4.setBackgroundResource(R.drawable.option_bg_green);
        option1.setBackgroundResource(R.drawable.option_bg);
        option2.setBackgroundResource(R.drawable.option_bg);
        option3.setBackgroundResource(R.drawable.option_bg);
        option5.setBackgroundResource(R.drawable.option_bg);

        option4Layout.setBackgroundResource(R.drawable.option_bg_green);
        option1Layout.setBackgroundResource(R.drawable.option_bg);
        option2Layout.setBackgroundResource(R.drawable.option_bg);
        option3Layout.setBackgroundResource(R.drawable.option_bg);
        option5Layout.setBackgroundResource(R.drawable.option_bg);
    }

    private void OptionESelect(){
        option_e.setVisibility(View.VISIBLE);
        option_a.setVisibility(View.VISIBLE);
        option_b.setVisibility(View.VISIBLE);
        option_c.setVisibility(View.VISIBLE);
        option_d.setVisibility(View.VISIBLE);

        right_icon5.setVisibility(View.GONE);
        right_icon1.setVisibility(View.GONE);
        right_icon2.setVisibility(View.GONE);
        right_icon3.setVisibility(View.GONE);
        right_icon4.setVisibility(View.GONE);

        option5.setBackgroundResource(R.drawable.option_bg_green);
        option1.setBackgroundResource(R.drawable.option_bg);
        option2.setBackgroundResource(R.drawable.option_bg);
        option3.setBackgroundResource(R.drawable.option_bg);
        option4.setBackgroundResource(R.drawable.option_bg);

        option5Layout.setBackgroundResource(R.drawable.option_bg_green);
        option1Layout.setBackgroundResource(R.drawable.option_bg);
        option2Layout.setBackgroundResource(R.drawable.option_bg);
        option3Layout.setBackgroundResource(R.drawable.option_bg);
        option4Layout.setBackgroundResource(R.drawable.option_bg);
    }

    /**
     * Builds a fresh dialog on each call with the four status counts and a grid of every question
     * in qlist, so it reflects the state at the moment it opens.
     */
    public void getAllQuestionDialog()
    {
        allQuestionDialog = new Dialog(this);
        allQuestionDialog.setContentView(R.layout.custom_test_all_question_layout);
        allQuestionDialog.setCancelable(true);

        notvisited = allQuestionDialog.findViewById(R.id.notvisited);
        notanswered = allQuestionDialog.findViewById(R.id.notanswered);
        nabmfr = allQuestionDialog.findViewById(R.id.nabmfr);
        answered = allQuestionDialog.findViewById(R.id.answered);

        // Counts come straight from the stored attempt types: for example 10 questions with 4 of
        // type 1, 3 of type 2 and 1 of type 3 leave 2 not visited.
        Answerd = qlist.stream().filter(question -> question.getOptionAttemptType()==1).count();
        NotAnswerd = qlist.stream().filter(question -> question.getOptionAttemptType()==2).count();
        MarkForReview = qlist.stream().filter(question -> question.getOptionAttemptType()==3).count();

        long total = qlist.size();
        notVisit = total - Answerd - NotAnswerd - MarkForReview;

        //Calculation
        if (total == notVisit){
            // When every question still counts as not visited, the not-answered count shows 1
            // instead of 0.
            NotAnswerd = 1;
        }

        notvisited.setText(String.valueOf(notVisit));
        notanswered.setText(String.valueOf(NotAnswerd));
        nabmfr.setText(String.valueOf(MarkForReview));
        answered.setText(String.valueOf(Answerd));

        cross=allQuestionDialog.findViewById(R.id.cross);
        swipeRefresh = allQuestionDialog.findViewById(R.id.swipeRefresh);
        //recyclerView
        qstnno = allQuestionDialog.findViewById(R.id.qstnno);

        qstnno.setHasFixedSize(true);
        // Six columns, so for example 20 questions fill three full rows and two cells of a fourth.
        qstnno.setLayoutManager(new GridLayoutManager(getApplicationContext(), 6));

        QuestionJumpAdapter mAdapter = new QuestionJumpAdapter(getApplicationContext(), qlist,QuestionActivity.this);
        qstnno.setAdapter(mAdapter);

        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allQuestionDialog.dismiss();
            }
        });

        allQuestionDialog.show();
        allQuestionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        allQuestionDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        allQuestionDialog.getWindow().setGravity(Gravity.CENTER);
    }
    /**
     * Fetches the questions for set_id asynchronously; with no connection it only shows a toast
     * and the no-connection dialog, and nothing here retries.
     */
    public void getQuestionApi() {
        try {
            //if internet is connected
            if (InternetValidation.validation(getApplicationContext())) {
                Call<QuestionListRequest> call = ApiClient.serviceApi.getQuestionList(set_id);
                call.enqueue(new Callback<QuestionListRequest>() {
                    @Override
                    public void onResponse(Call<QuestionListRequest> call, Response<QuestionListRequest> response) {
                        // An error status has no body: handled as a failed call
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        // A reply counts as successful only when its message is exactly Success;
                        // any other message is shown as a toast and the question area stays
                        // hidden.
                        if (response.body().getMessage().equals("Success")) {
                            // An empty list shows the not-found panel and leaves TotalQuestion at
                            // 0, so the back button then leaves without the quit prompt.
                            if (response.body().getQuestionList().size() == 0) {
                                not_found.setVisibility(View.VISIBLE);
                                qstn_layoout.setVisibility(View.GONE);
                                Toast.makeText(QuestionActivity.this, "Currently there is no Question For " + " test!!", Toast.LENGTH_SHORT).show();
                            } else {
                                not_found.setVisibility(View.GONE);
                                qstn_layoout.setVisibility(View.VISIBLE);
                                // The fetched list replaces the empty placeholder; from here on
                                // TotalQuestion equals its size.
                                qlist = response.body().getQuestionList();
                                TotalQuestion = qlist.size();
                                totalQuestion.setText("/" + TotalQuestion);
                                // Draws the question at currentIndex, then marks the first
                                // question as visited with type 2.
                                setQuestion(currentIndex);
                                qlist.get(0).setOptionAttemptType(2);
                            }
                        } else {
                            Toast.makeText(QuestionActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<QuestionListRequest> call, Throwable t) {
                        Toast.makeText(QuestionActivity.this, "" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                Constant.getNoConnectionDialog(QuestionActivity.this);
            }

        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    //setQuestion
    public void setQuestion(int index)
    {
        // Redraws the screen entirely from the Question at index: its text in the chosen language,
        // the fifth option only when present, and its saved highlight. Callers set currentIndex
        // first, since the optionType check below reads currentIndex rather than index.
        Question q = qlist.get(index);
        // the selection is the shown question's own, so nothing carries over from another
        isOptionSelected = q.isSelected();
        selectedOption = q.isSelected() ? q.getSelectedOption() : "none";
        // The first question gets optionType 2 when it is drawn without any type yet.
        if (currentIndex==0 && q.getOptionType()<=0){
            q.setOptionType(2);
        }
        if (strLang.equals("ENGLISH")) {

            qstn.setText(Html.fromHtml(q.getEQuestion(), Html.FROM_HTML_MODE_COMPACT));
            option1.setText(q.getEOptionA());
            option2.setText(q.getEOptionB());
            option3.setText(q.getEOptionC());
            option4.setText(q.getEOptionD());
            // A null fifth option hides its row, so four-option questions show only A to D.
            if (q.getEOptionE() != null) {
                option5Layout.setVisibility(View.VISIBLE);
                option5.setText(q.getEOptionE());
            } else {
                option5Layout.setVisibility(View.GONE);
            }

        }
        else {
            // Hindi is used only when the Hindi question text exists; its options A to D are then
            // shown without their own null checks.
            if (q.getHQuestion()!=null){
                qstn.setText(Html.fromHtml(q.getHQuestion(), Html.FROM_HTML_MODE_COMPACT));
                option1.setText(q.getHOptionA());
                option2.setText(q.getHOptionB());
                option3.setText(q.getHOptionC());
                option4.setText(q.getHOptionD());
                if (q.getHOptionE() != null) {
                    option5Layout.setVisibility(View.VISIBLE);
                    option5.setText(q.getHOptionE());
                } else {
                    option5Layout.setVisibility(View.GONE);
                }
            }
            else {
                // Falls back to the English text with a notice while strLang stays HINDI, so the
                // switch still reads Hindi.
                Toast.makeText(this, "This question is not available in Hindi.", Toast.LENGTH_SHORT).show();
                qstn.setText(Html.fromHtml(q.getEQuestion(), Html.FROM_HTML_MODE_COMPACT));
                option1.setText(q.getEOptionA());
                option2.setText(q.getEOptionB());
                option3.setText(q.getEOptionC());
                option4.setText(q.getEOptionD());
                if (q.getEOptionE() != null) {
                    option5Layout.setVisibility(View.VISIBLE);
                    option5.setText(q.getEOptionE());
                } else {
                    option5Layout.setVisibility(View.GONE);
                }
            }
        }

        // Re-applies the saved letter; a stored letter outside A to E matches no branch, leaving
        // the highlights as they were drawn before.
        if (q.isSelected()){
            if (q.getSelectedOption().equals("A")){
                OptionASelect();
            }
            else if (q.getSelectedOption().equals("B")){
                OptionBSelect();
            }
            else if (q.getSelectedOption().equals("C")){
                OptionCSelect();
            }
            else if (q.getSelectedOption().equals("D")){
                OptionDSelect();
            }
            else if (q.getSelectedOption().equals("E")){
                OptionESelect();
            }
        }else {
            OptionNotSelected();
        }

        // Both counters show the 1-based number, so index 0 displays as 1.
        currentQuestion.setText(String.valueOf((index+1)));
        qustnno.setText(String.valueOf((index+1)));

    }

    /**
     * Jumps straight to index, dropping any unsaved tap on the current screen, then closes the
     * grid dialog; allQuestionDialog must already exist, so this is only meaningful while that
     * dialog is open. position is not read here.
     */
    public void onQuestionChangeListener(int index, Integer position) {
        currentIndex = index;
        setQuestion(index);
        allQuestionDialog.dismiss();
    }
    /**
     * Counts down Seconds plus one extra second, rewriting tv each tick with the remaining hours,
     * minutes and seconds and adding one to TimeTaken per tick.
     */
    public void reverseTimer(int Seconds, TextView tv) {

        cTimer = new CountDownTimer((1+Seconds) * 1000L, 1000) {
            public void onTick(long millisUntilFinished) {
                // Example: 3725 seconds left splits into 1 hour, then 125 left gives 2 minutes and
                // 5 seconds, shown as Time: 01:02:05 Min.
                int seconds = (int) (millisUntilFinished / 1000);
                int hours = seconds / 3600;
                seconds = seconds - (hours * 60 * 60);
                int minutes = seconds / 60;
                seconds = seconds - (minutes * 60);
                // TimeTaken counts ticks rather than reading a clock, and textView shows that raw
                // count.
                TimeTaken++;
                textView.setText(String.valueOf(TimeTaken));
                tv.setText("Time: " + String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds) +" Min.");
            }

            // On expiry the label turns red and blinks, and isTimeOver makes the dialog that
            // follows non-cancellable and hides its cancel button.
            public void onFinish() {
                isTimeOver = true;
                tv.setTextColor(Color.parseColor("#FF0000"));
                tv.setText("Your Time Is Over..!!");
                tv.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink));
                showSubmitDialog();
            }
        };
        cTimer.start();
    }

    /**
     * Does nothing when no countdown has been started yet.
     */
    void cancelTimer() {
        if (cTimer != null) {
            cTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks no longer update this activity's views after it is
        // destroyed.
        cancelTimer();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cancelling first means a resume never leaves two countdowns running; the new one starts
        // from the time still left, for example 5400 allowed and 600 used gives 4800.
        cancelTimer();
        reverseTimer(seconds - TimeTaken, txtRtimer);
    }
    /**
     * Sends one question's answer with the set, user, current result id and question count; from
     * the reply only the result id is kept, in ResultId.
     */
    public void saveNextApi(String AttamptOption, String correctAnswer,
                            int questionId, int setId, String userId,int resultId,int totalQuestion) {
        try
        {
            //if internet is connected
            if (InternetValidation.validation(getApplicationContext()))
            {
                Call<SaveQuestion> call = ApiClient.serviceApi.saveQuestion(AttamptOption, correctAnswer,
                        questionId,setId,
                        userId,resultId, totalQuestion);
                call.enqueue(new Callback<SaveQuestion>() {
                    @Override
                    public void onResponse(Call<SaveQuestion> call, Response<SaveQuestion> response) {
                        // An error status has no body: handled as a failed call
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        if (response.body().getMessage().equals("Success")) {
                            // The first save sends ResultId 0; the id returned here goes with
                            // every later save and with the final submit.
                            ResultId=response.body().getResultId();
                            // The toast only reports whether a letter was sent; the save succeeded
                            // either way.
                            if (AttamptOption.contains("none")) {
                                Toast.makeText(QuestionActivity.this, "Not Selected", Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(QuestionActivity.this, "Add Successfully", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(QuestionActivity.this, "Currently there is no test!!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<SaveQuestion> call, Throwable t) {
                        Toast.makeText(QuestionActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
            else {
                Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                Constant.getNoConnectionDialog(QuestionActivity.this);
            }

        }catch (Exception e){
            e.getLocalizedMessage();
        }
    }

    /**
     * Finishes the test on the server with the result id and the time taken in seconds, sent as
     * text; on Success it opens the dashboard and closes this task's activities with
     * finishAffinity, so back cannot return to the test.
     */
    public void SubmitQuestionApi(int resultId,int timeTaken) {
        try
        {
            //if internet is connected
            if (InternetValidation.validation(getApplicationContext()))
            {
                Call<SubmitQuestion> call = ApiClient.serviceApi.submitQuestion(resultId,String.valueOf(timeTaken));
                call.enqueue(new Callback<SubmitQuestion>() {
                    @Override
                    public void onResponse(Call<SubmitQuestion> call, Response<SubmitQuestion> response) {
                        // An error status has no body: handled as a failed call
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        if (response.body().getMessage().equals("Success")) {
                            Toast.makeText(QuestionActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();

                            startActivity(new Intent(QuestionActivity.this, DashboardActivity.class));
                            finishAffinity();
                        } else {
                            Toast.makeText(QuestionActivity.this, "Currently there is no test!!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<SubmitQuestion> call, Throwable t) {
                        Toast.makeText(QuestionActivity.this, ""+t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
            else {
                Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                Constant.getNoConnectionDialog(QuestionActivity.this);
            }

        }catch (Exception e){
            e.getLocalizedMessage();
        }
    }

    /**
     * Builds a new summary dialog on every call, showing time taken, totals from qlist and a
     * submit button; btnSubmit, Next on the last question and the timer ending all open it.
     */
    public void showSubmitDialog() {
        testSubmitDialog = new Dialog(this);
        testSubmitDialog.setContentView(R.layout.custom_test_complete_dialog_show);
        testSubmitDialog.setCancelable(true);

        submitHeading = testSubmitDialog.findViewById(R.id.submitHeading);
        testCancelBtn = testSubmitDialog.findViewById(R.id.testCancelBtn);
        testTotalQuestion = testSubmitDialog.findViewById(R.id.testTotalQuestion);
        testAttemptedQuestion = testSubmitDialog.findViewById(R.id.testAttemptedQuestion);
        testUnattemptedQuestion = testSubmitDialog.findViewById(R.id.testUnattemptedQuestion);
        time = testSubmitDialog.findViewById(R.id.time);
        testSubmitBtn = testSubmitDialog.findViewById(R.id.testSubmitBtn);

        finalTime = TimeTaken;

        // Example: 3725 seconds gives 1 hour, 2 minutes and 5 seconds, shown as Time Taken:
        // 01h:02m:05s.
        int hour = finalTime / 3600;
        int min = finalTime % 3600 / 60;
        int sec = finalTime % 60;

        time.setText("Time Taken: " + String.format("%02d", hour)
                + "h:" + String.format("%02d", min)
                + "m:" + String.format("%02d", sec) + "s");


        // Same counting as the grid dialog, taken fresh from qlist so the summary matches the
        // current state.
        Answerd = qlist.stream().filter(question -> question.getOptionAttemptType()==1).count();
        NotAnswerd = qlist.stream().filter(question -> question.getOptionAttemptType()==2).count();
        MarkForReview = qlist.stream().filter(question -> question.getOptionAttemptType()==3).count();

        int total = qlist.size();
        notVisit = total - Answerd - NotAnswerd - MarkForReview;

        //Calculation
        if (total == notVisit){
            NotAnswerd = 1;
        }


        // TotalQuestion equals qlist.size() once the list has loaded.
        testTotalQuestion.setText("Total Question: " + TotalQuestion);
        // attempted: answered, with or without a mark for review
        testAttemptedQuestion.setText("Total Attempted: " + (Answerd + MarkForReview));
        // Unattempted is everything not of type 1 or 3: with 10 questions, 4 answered and 1
        // marked, that is 5 attempted and 5 unattempted.
        testUnattemptedQuestion.setText("Total Unattempted: " + (total - Answerd - MarkForReview));
        submitHeading.setText("Are you sure " + " want to submit test?\n your answers will be submit!!");

        // After a timeout the dialog can only be left by submitting; the flag is cleared so a
        // later manual open behaves normally again.
        if (isTimeOver == true) {
            testCancelBtn.setVisibility(View.GONE);
            testSubmitDialog.setCancelable(false);
            submitHeading.setText("Time Over!!\nPlease submit your answer.");
            isTimeOver = false;
        }

        testSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends finalTime, fixed when the dialog opened, with the latest ResultId; the
                // dialog closes without waiting for the reply.
                SubmitQuestionApi(ResultId,finalTime);
                testSubmitDialog.dismiss();
            }
        });

        testCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                testSubmitDialog.dismiss();
            }
        });
        testSubmitDialog.show();
        testSubmitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        testSubmitDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }
    @Override
    public void onBackPressed() {
        // Before any question has loaded, back leaves at once; afterwards it goes through the quit
        // dialog.
        if (TotalQuestion!= 0){
            Log.e("TotalQuestion",String.valueOf(TotalQuestion));
            if (currentFrag.equals("TESTQUIT")){
                getExitDialog();
            }
        }else {
            super.onBackPressed();
            Log.e("TotalQuestion",String.valueOf(TotalQuestion));
        }

    }

    /**
     * Builds a new quit prompt on each call: Quit leaves the activity and Stay only closes the
     * prompt.
     */
    public void getExitDialog() {
        QuittestDialog = new Dialog(this);
        QuittestDialog.setContentView(R.layout.custom_testquit_popup_dialog);
        QuittestDialog.setCancelable(true);

        //initialize
        stay = QuittestDialog.findViewById(R.id.btnstay);
        btnQuit = QuittestDialog.findViewById(R.id.btnQuit);

        btnQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the inherited back handling directly, skipping this class's override,
                // which would only reopen the prompt.
                QuestionActivity.super.onBackPressed();
                QuittestDialog.dismiss();
            }
        });

        stay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuittestDialog.dismiss();
            }
        });
        QuittestDialog.show();
        QuittestDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        QuittestDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window animation is set after show, together with the size, background and gravity
        // of the prompt.
        QuittestDialog.getWindow().getAttributes().windowAnimations = R.style.DestinationSelectDialog;
        QuittestDialog.getWindow().setGravity(Gravity.CENTER);
    }
}
