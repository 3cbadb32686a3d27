/*
 * Collects a student's registration details on one screen and posts them to a signup endpoint.
 * onCreate binds the views, fills the gender and medium spinners from fixed arrays, and starts
 * async loads of sessions and main subjects whose callbacks replace mSessionList and
 * mainSubjectList. Main and optional subjects are picked in bottom sheets, and the public
 * setMsubText and OnOptionalSubjectClick record those picks. Submit runs CheckAllFields, copies
 * the fields into a Student and calls SignupApi. On success ShowDialog shows the returned email
 * and user id and can open LoginActivity with the chosen session name.
 */
package com.pay.jharkhandonlinetest.Ui.Activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.pay.jharkhandonlinetest.Adapters.CheckedListAdapter;
import com.pay.jharkhandonlinetest.Adapters.MainSubjectAdapter;
import com.pay.jharkhandonlinetest.Adapters.MultiOptionalAdapter;
import com.pay.jharkhandonlinetest.Adapters.SessionAdapter;
import com.pay.jharkhandonlinetest.Api.ApiClient;
import com.pay.jharkhandonlinetest.Api.EmailApiCLient;
import com.pay.jharkhandonlinetest.Api.ServiceApi;
import com.pay.jharkhandonlinetest.Models.Request.MailRequest;
import com.pay.jharkhandonlinetest.Models.Request.MainSubjectRequest;
import com.pay.jharkhandonlinetest.Models.Request.SessionRequest;
import com.pay.jharkhandonlinetest.Models.Request.SignupRequest;
import com.pay.jharkhandonlinetest.Models.Response.MainSubject;
import com.pay.jharkhandonlinetest.Models.Response.Session;
import com.pay.jharkhandonlinetest.Models.Response.Student;
import com.pay.jharkhandonlinetest.R;
import com.pay.jharkhandonlinetest.utils.Constant;
import com.pay.jharkhandonlinetest.utils.InternetValidation;
import com.skydoves.elasticviews.ElasticButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class SignupActivity extends AppCompatActivity {

    /**
     * Search box inside the main-subject sheet; it is looked up again each time ShowSubjectsPopup
     * builds a new sheet.
     */
    EditText     mTxtSearch;

    TextView     Optionalsub;

    /**
     * txtMainSub is empty until setMsubText fills it, and the Optionalsub click handler uses that
     * emptiness to refuse opening the optional sheet. txtemail and txtuserid exist only once
     * ShowDialog has run.
     */
    TextView     txtMainSub,txtemail,txtuserid,txtMainSub_id,txtDob;

    MaterialButton btnSubmit;

    private Spinner spinGender, spinMedium, spinSession;

    /**
     * Starts at the current time and keeps the last picked birth date, so the picker reopens on
     * that date.
     */
    final Calendar myCalendar = Calendar.getInstance();

    DatePickerDialog datePickerDialog;

    private TextView mEtDateOfBirth;

    private EditText mEtAddress,mEtEmailId,mEtMobileNo,mEtWhatsaapNo;

    /**
     * Main subject id as text, set by setMsubText together with the hidden txtMainSub_id view.
     */
    private String mIntMainSubId;
    /**
     * Created empty in onCreate and logged entry by entry when Submit is pressed.
     */
    public  List<Integer> optionalIds;

    ImageButton btnBack,btnback;

    /**
     * Starts empty and is replaced, not filled, when GetMainSubList succeeds. A sheet built before
     * that response binds an adapter to whichever list object the field held at that moment.
     */
    List<MainSubject> mainSubjectList;

    RecyclerView rv;

    private String strMedium = "";

    String email,userid;

    private String strSession = "";

    /**
     * Both default to 0, and CheckAllFields treats 0 as nothing chosen. intGender is a spinner
     * position, so 0 is the placeholder row and FEMALE is 2.
     */
    public int mIntSessionId,intGender;

    Student student;

    /**
     * The session spinner listener indexes this list by spinner position, so it must stay the list
     * the current SessionAdapter was built from.
     */
    List<Session> mSessionList = new ArrayList<>();

    private EditText txtName,txtRollno;

    /**
     * The selected index, not the label, is sent as the gender. Index 0 must stay the placeholder,
     * and reordering the rest changes the codes sent, e.g. MALE is "1".
     */
    private String[] Gender = {
            "-- Select Gender --",
                    "MALE",
                    "FEMALE",
                    "TRANSGENDER"
                    };

    private String[] Category = {
        "-- Select Category --",
        "General",
        "SC",
        "ST",
        "OBC"
    };

    /**
     * Index 0 is a placeholder. The medium listener stores the label text itself, including the
     * placeholder text.
     */
    private String[] Medium = {
            "-- Select Medium --",
                    "ENGLISH",
                    "HINDI"
    };

    /**
     * Each sheet is rebuilt from scratch every time it is opened, and these fields hold the latest
     * instance so later callbacks can dismiss it.
     */
    BottomSheetDialog bottomMainSubDialog,bottomOptionalDialog,bottomSignupDialog;

    public String mainSubject = "";

    CheckedListAdapter optionalSubadapter;

    /**
     * Recreated on each opening of the optional sheet and given to CheckedListAdapter.
     * OnOptionalSubjectClick builds the Optionalsub text from it.
     */
    List<String> strOptionalsubList;

    /**
     * Assigned in onCreate after GetSessionList, which uses ApiClient.serviceApi directly, but
     * before GetMainSubList, which reads this field.
     */
    ServiceApi serviceApi;

    ElasticButton btngotomail,btnstay;

    EmailApiCLient emailApiCLient;


    boolean isAllFieldsChecked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);

        // getSupportActionBar() returns null when the theme has no action bar, so this line needs
        // a theme that supplies one.
        getSupportActionBar().hide();

        mainSubjectList = new ArrayList<>();

        optionalIds = new ArrayList<>();

        // txtDob and mEtDateOfBirth are found by the same id, so updateLabel writes to the view
        // that CheckAllFields later reads.
        txtDob = findViewById(R.id.txtDob);

        btnBack = findViewById(R.id.btnBack);

        spinGender = findViewById(R.id.spinGender);

        spinMedium = findViewById(R.id.spinMedium);

        spinSession = findViewById(R.id.spinSession);

        txtMainSub = findViewById(R.id.txtMainSub);

        Optionalsub = findViewById(R.id.Optionalsub);

        btnSubmit = findViewById(R.id.btnSubmit);

        txtName = findViewById(R.id.txtName);

        mEtMobileNo = findViewById(R.id.MobileNo);

        mEtWhatsaapNo = findViewById(R.id.txtWhatsappNo);

        mEtAddress = findViewById(R.id.txtAddress);

        mEtEmailId = findViewById(R.id.txtEmailId);

        mEtDateOfBirth = findViewById(R.id.txtDob);

        txtRollno = findViewById(R.id.txtRollno);

        txtMainSub_id = findViewById(R.id.txtMainSub_id);

         // btnback and btnBack use different ids but do the same thing. Whichever one the layout
         // shows triggers back navigation.
         btnback=findViewById(R.id.btnback);

        Gender();

        Medium();

        // Both loads run asynchronously, so the session spinner and mainSubjectList are filled
        // only when the responses arrive.
        GetSessionList();

        serviceApi = ApiClient.serviceApi;

        // Must come after the serviceApi assignment on the line above, because it dereferences
        // that field.
        GetMainSubList();

        spinSession.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Spinner also reports its initial position 0 once an adapter is set, so the first
                // session becomes the default id without a tap. The position must be a valid index
                // into mSessionList.
                mIntSessionId = mSessionList.get(i).getSessionId();
                strSession = mSessionList.get(i).getSessionName();
                Log.e("sessionid", String.valueOf(mIntSessionId));
                Log.e("sessionname", strSession);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // optionalIds is only logged here. The Student built below does not include it.
                for (int i = 0; i < optionalIds.size(); i++) {

                    Log.d("ID'S", String.valueOf(optionalIds.get(i)));
                }

                // Connectivity is checked here, again before building the Student, and a third
                // time inside SignupApi. The inner else only runs if the connection drops between
                // the first two checks.
                if (InternetValidation.validation(SignupActivity.this)) {

                        // CheckAllFields stops at the first failing field and shows its own toast,
                        // so a false result needs no further message here.
                        isAllFieldsChecked = CheckAllFields();

                    if (isAllFieldsChecked) {
                        Log.d("CHECKING FIELDS: ", "All field checked");
                        Log.d("NAME: ", txtName.getText().toString());
                        Log.d("MOBILENO: ", mEtMobileNo.getText().toString());
                        Log.d("WHATSAAPNO: ", mEtWhatsaapNo.getText().toString());
                        Log.d("EMAIL: ", mEtEmailId.getText().toString());
                        Log.d("DATE OF BIRTH: ", mEtDateOfBirth.getText().toString());
                        Log.d("GENDER: ", String.valueOf(intGender));
                        Log.d("Session: ", String.valueOf(mIntSessionId));
                        if (InternetValidation.validation(SignupActivity.this)) {

                            // Seven values are copied: name, mobile, WhatsApp number, trimmed
                            // email, date-of-birth text, gender position and session id. SignupApi
                            // sends this field.
                            student = new Student();
                            student.setStdName(txtName.getText().toString());
                            student.setStdContact(mEtMobileNo.getText().toString());
                            student.setWhatsappNo(mEtWhatsaapNo.getText().toString());
                            // The email is trimmed here, but CheckAllFields tested the untrimmed
                            // text for "@".
                            student.setEmail(mEtEmailId.getText().toString().trim());
                            student.setDob(mEtDateOfBirth.getText().toString());
                            // Gender goes out as the spinner index in text form, e.g. FEMALE
                            // becomes "2", and the session as its numeric id in text.
                            student.setGender(String.valueOf(intGender));
                            student.setSessions(String.valueOf(mIntSessionId));

                            Toast.makeText(SignupActivity.this, "Click Signup Button", Toast.LENGTH_SHORT).show();
                            SignupApi();
                        }else{
                            Constant.getNoConnectionDialog(SignupActivity.this);
                        }

                    }
                }else {
                    Constant.getNoConnectionDialog(SignupActivity.this);
                }
            }
            });


        Optionalsub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Non-empty text is taken to mean that a main subject was picked. setMsubText is
                // what writes it.
                if (txtMainSub.length() != 0) {

                    ShowOptionalSubPopup();

                } else {

                    Toast.makeText(SignupActivity.this, "Please select Main Subject...", Toast.LENGTH_SHORT).show();

                }
            }
        });


        txtMainSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ShowSubjectsPopup("Select Main Subjects");
            }
        });


        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();

            }
        });

        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });




        // The listener updates myCalendar first, so updateLabel and the next picker opening both
        // see the new date.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.DATE, dayOfMonth);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.YEAR, year);

                updateLabel();
            }

        };

        txtDob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The picker opens on myCalendar, which is today until a date has been chosen.
                datePickerDialog = new DatePickerDialog(SignupActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));

                // Dates after the current moment are blocked. No minimum date is set.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();

            }
        });

    }

    /**
     * Formats myCalendar as day, short month and year, e.g. 5 March 2004 becomes "05 Mar, 2004".
     * Locale.US keeps English month names on any device. This exact text is sent as the date of
     * birth.
     */
    private void updateLabel() {
        String myFormat = "dd MMM, yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        txtDob.setText(sdf.format(myCalendar.getTime()));
    }

    public void Gender(){

        // The gender code is the spinner position, so the adapter must keep the Gender array
        // order.
        ArrayAdapter<String> genderAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, Gender);
        genderAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinGender.setAdapter(genderAdapter);
        spinGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Stores the position, not the label, and position 0 is what CheckAllFields
                // rejects.
                intGender = adapterView.getSelectedItemPosition();
                Log.e("intgenderid", String.valueOf(intGender));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Loads sessions and binds them to spinSession. Unlike the other loaders, it makes no
     * connectivity check before enqueueing.
     */
    public void GetSessionList() {

        Call<SessionRequest> sessionListCall = ApiClient.serviceApi.getSessionList();

        sessionListCall.enqueue(new Callback<SessionRequest>() {
            @Override
            public void onResponse(Call<SessionRequest> call, Response<SessionRequest> response) {
                // An error status has no body: handled as a failed call
                if (response.body() == null) {
                    // The toast in onFailure then shows HttpException's text, which carries the
                    // HTTP status code.
                    onFailure(call, new HttpException(response));
                    return;
                }

                // Only the exact, case-sensitive text "Success" counts. A null message would throw
                // inside the callback.
                if (response.body().getMessage().equals("Success")) {
                    // The list is replaced before the new adapter is set, so the selection
                    // listener and the adapter index the same list.
                    mSessionList = response.body().getSessionList();

                    SessionAdapter mSessionAdapter = new SessionAdapter(getApplicationContext(), mSessionList);
                    spinSession.setAdapter(mSessionAdapter);

                } else {
                    Toast.makeText(SignupActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<SessionRequest> call, Throwable t) {

                Toast.makeText(SignupActivity.this, "" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();

            }
        });

    }


    public void Medium(){

        ArrayAdapter<String> mediumAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, Medium);
        mediumAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinMedium.setAdapter(mediumAdapter);
        spinMedium.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Stores the label text. The placeholder row stores "-- Select Medium --", and
                // CheckAllFields never looks at strMedium.
                strMedium = String.valueOf(adapterView.getItemAtPosition(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

    }



    /**
     * Builds a new sheet on each call, showing mainSubjectList as it is at that moment. Search
     * text is passed to the adapter's filter on every keystroke.
     */
    private void ShowSubjectsPopup(String Title) {

        bottomMainSubDialog = new BottomSheetDialog(this);
        bottomMainSubDialog.setContentView(R.layout.mainsub_list);
        bottomMainSubDialog.getWindow().findViewById(R.id.contantLayout).setBackgroundColor(Color.TRANSPARENT);
        // The value is in milliseconds, so the background fade lasts ten seconds.
        bottomMainSubDialog.getWindow().setTransitionBackgroundFadeDuration(10000);
        TextView txtheader = bottomMainSubDialog.findViewById(R.id.headerMainsub);

        txtheader.setText(Title);

        rv = bottomMainSubDialog.findViewById(R.id.recycler_mainsub);
        rv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rv.setHasFixedSize(true);


        // The adapter receives this activity as well as the list.
        MainSubjectAdapter mAdapter = new MainSubjectAdapter(getApplicationContext(), mainSubjectList, this);
        rv.setAdapter(mAdapter);


        mTxtSearch = bottomMainSubDialog.findViewById(R.id.txtSearch);
        mTxtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                mAdapter.getfilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



        bottomMainSubDialog.show();
    }

    /**
     * Records a chosen main subject: it closes the main-subject sheet and stores the name for
     * display and the id both in the hidden view and in mIntMainSubId. Calling it before
     * ShowSubjectsPopup has created bottomMainSubDialog would throw on the null dialog.
     */
    public void setMsubText(String strValue, String Id) {

        Log.e("MsubSelected", strValue);
        bottomMainSubDialog.dismiss();
        txtMainSub.setText(strValue);
        txtMainSub_id.setText(Id);
        mIntMainSubId = Id;

    }

    /**
     * Fetches the main subjects. The try only guards the synchronous setup, because the network
     * result arrives later in the callbacks.
     */
    public void GetMainSubList() {

        try {
            if (InternetValidation.validation(getApplicationContext())) {

                Call<MainSubjectRequest> mainSubjectCall = serviceApi.getSubjectlistDDl();

                mainSubjectCall.enqueue(new Callback<MainSubjectRequest>() {
                    @Override
                    public void onResponse(Call<MainSubjectRequest> call, Response<MainSubjectRequest> response) {
                        // An error status has no body: handled as a failed call
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        if (response.body().getMessage().equals("Success")) {

                            // Sheets opened after this point show the new list. A sheet already
                            // open keeps the adapter it was built with.
                            mainSubjectList = response.body().getSubjectList();
                        } else {
                            Toast.makeText(SignupActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<MainSubjectRequest> call, Throwable t) {
                        Toast.makeText(SignupActivity.this, "" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();

                    }
                });

            } else {
                // Offline, a toast and the no-connection dialog are shown and no request is made.
                Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                Constant.getNoConnectionDialog(SignupActivity.this);
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
            Toast.makeText(this, "" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Builds the optional-subject sheet: a vertical list of mainSubjectList handled by
     * MultiOptionalAdapter, and a horizontal strip of picked ids handled by CheckedListAdapter. A
     * new selection list is made on each opening, so earlier picks are not carried over, although
     * Optionalsub keeps its old text until the next toggle.
     */
    private void ShowOptionalSubPopup() {


        bottomOptionalDialog = new BottomSheetDialog(this);
        bottomOptionalDialog.setContentView(R.layout.multiple_select_dialog);
        bottomOptionalDialog.getWindow().findViewById(R.id.contantView).setBackgroundColor(Color.TRANSPARENT);
        bottomOptionalDialog.getWindow().setTransitionBackgroundFadeDuration(10000);
        TextView headertext = bottomOptionalDialog.findViewById(R.id.headerOptionalsub);
        ImageView cancel = bottomOptionalDialog.findViewById(R.id.close);

        headertext.setText("Select Optional Subjects");

        EditText search=bottomOptionalDialog.findViewById(R.id.search);
        search.setVisibility(View.VISIBLE);


        RecyclerView rvsubject = bottomOptionalDialog.findViewById(R.id.recycler_OptionalSubList);
        RecyclerView recyclerView = bottomOptionalDialog.findViewById(R.id.selected_recyclerview);

        rvsubject.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvsubject.setHasFixedSize(true);
        // The horizontal layout lays picked items out in a row across the sheet.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);
        strOptionalsubList = new ArrayList<>();

        strOptionalsubList.clear();

        optionalSubadapter = new CheckedListAdapter(getApplicationContext(), strOptionalsubList);
        recyclerView.setAdapter(optionalSubadapter);


        // If the adapter setup or filter wiring throws, the error is logged and the sheet still
        // opens with the close button working.
        try {


            MultiOptionalAdapter adapter = new MultiOptionalAdapter(getApplicationContext(), mainSubjectList, this);
            rvsubject.setAdapter(adapter);

            search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    adapter.getFilter().filter(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {


                }
            });

        }
        catch (Exception e) {
         Log.e("Exception",e.getLocalizedMessage());
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomOptionalDialog.dismiss();

            }
        });


        bottomOptionalDialog.show();
    }


    /**
     * Toggles one optional subject: true adds the id to the picked strip, false removes it using
     * position and id. Both branches then rebuild the Optionalsub text from strOptionalsubList,
     * e.g. ids "12" and "15" give "12, 15, " with a trailing separator. An empty list gives empty
     * text.
     */
    public void OnOptionalSubjectClick(int position, String strmultiSelectsubid, boolean b) {

        int i;
        String listString="";
        if (b) {
            optionalSubadapter.addNewRow(strmultiSelectsubid);
            optionalSubadapter.notifyDataSetChanged();

            Log.d("List", new Gson().toJson(strOptionalsubList));

            for (i = 0; i < strOptionalsubList.size(); i++) {
                listString += strOptionalsubList.get(i) + ", ";
            }

            Optionalsub.setText(listString);

        } else {
            optionalSubadapter.remove(position, strmultiSelectsubid);
            optionalSubadapter.notifyDataSetChanged();

            Log.d("List", new Gson().toJson(strOptionalsubList));

            for (i = 0; i < strOptionalsubList.size(); i++) {
                listString += strOptionalsubList.get(i) + ", ";
            }

            Optionalsub.setText(listString);
        }


    }

    /**
     * Creates its own ServiceApi from ApiClient.getClient() rather than using the field, and posts
     * the student field, so student must be built first, as the Submit handler does.
     */
    public void  SignupApi(){

        ServiceApi serviceApi = ApiClient.getClient().create(ServiceApi.class);

        try {

        if (InternetValidation.validation(getApplicationContext())) {

           Call<SignupRequest> Stdsignup=serviceApi.getStudentsDetails(student);

           Stdsignup.enqueue(new Callback<SignupRequest>() {
               @Override
               public void onResponse(Call<SignupRequest> call, Response<SignupRequest> response) {
                   // An error status has no body: handled as a failed call
                   if (response.body() == null) {
                       onFailure(call, new HttpException(response));
                       return;
                   }

                   // email and userid must be set before ShowDialog, which reads them.
                   if (response.body().getMessage().equals("Success")) {

                       email=response.body().getStudentData().getEmail();
                       userid=response.body().getStudentData().getUserSId();

                       Toast.makeText(SignupActivity.this, "Student Registered Successfully! ", Toast.LENGTH_SHORT).show();

                       ShowDialog();

                       }else{
                       // Two toasts are queued on failure: a fixed "Check1" followed by the server
                       // message.
                       Toast.makeText(SignupActivity.this, "Check1", Toast.LENGTH_SHORT).show();
                       Toast.makeText(SignupActivity.this, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();
                   }
               }

               @Override
               public void onFailure(Call<SignupRequest> call, Throwable t) {

                   Toast.makeText(SignupActivity.this, ""+t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();

               }
           });

           }else{
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            Constant.getNoConnectionDialog(SignupActivity.this);
        }
    } catch (Exception e) {
        e.getLocalizedMessage();
    }
    }


    /**
     * Checks the fields in a fixed order and returns false at the first failure after showing its
     * toast. For example, an empty name stops the check before the mobile number is looked at.
     */
    private boolean CheckAllFields() {

        if (txtName.getText().toString().equals("")) {
            txtName.setError("Please Enter Your Name");
            // Only the name field requests focus. The later fields call setFocusable(true), which
            // makes a view focusable but does not move focus to it.
            txtName.requestFocus();
            Toast.makeText(this, "Please Enter Your Name!!", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (mEtMobileNo.getText().toString().equals("")) {
            mEtMobileNo.setError("Please Enter Mobile No");
            mEtMobileNo.setFocusable(true);
            Toast.makeText(this, "Please Enter Mobile No!!", Toast.LENGTH_SHORT).show();
            return false;

        }

        // Only the length is tested: exactly 10 characters passes, so "98765" with 5 fails and
        // "98765432101" with 11 fails.
        if (mEtMobileNo.getText().toString().length()<10 || mEtMobileNo.getText().toString().length()>10) {

            Toast.makeText(this, "Mobile No should be 10 digit!!", Toast.LENGTH_SHORT).show();
            return false;

        }

        if (mEtWhatsaapNo.getText().toString().equals("")) {
            mEtWhatsaapNo.setError("Please Enter Whatsaap No");
            mEtWhatsaapNo.setFocusable(true);
            Toast.makeText(this, "Please Enter Whatsaap No!!", Toast.LENGTH_SHORT).show();
            return false;

        }

        if (mEtWhatsaapNo.getText().toString().length()<10 || mEtWhatsaapNo.getText().toString().length()>10) {

            Toast.makeText(this, "Whatsaap No should be 10 digit!!", Toast.LENGTH_SHORT).show();
            return false;

        }

        // Any text containing "@" passes, e.g. "a@".
        if (!mEtEmailId.getText().toString().contains("@")) {
            mEtEmailId.setError("Please Enter Valid Email");
            Toast.makeText(this, "Please Enter Valid Email!!", Toast.LENGTH_SHORT).show();
            return false;

        }


        if (mEtDateOfBirth.getText().toString().equals("")) {
            mEtDateOfBirth.setError("Please select Date Of Birth");
            mEtDateOfBirth.setFocusable(true);
            Toast.makeText(this, "Please select Date Of Birth!!", Toast.LENGTH_SHORT).show();
            return false;

        }

        // Position 0 is the "-- Select Gender --" row.
        if (intGender == 0) {
            Toast.makeText(this, "Please select Gender!!", Toast.LENGTH_SHORT).show();
            return false;

        }
        // The session spinner sets this id on its initial selection, so this fails only if the
        // chosen session's id is 0 or no sessions have loaded.
        if (mIntSessionId==0) {
            Toast.makeText(this, "Please select  Your Session!!", Toast.LENGTH_SHORT).show();
            return false;

        }

        return true;
    }

    /**
     * Shows the success sheet with the email and user id saved by SignupApi. It cannot be
     * cancelled, so the user must press one of its two buttons.
     */
    public void  ShowDialog(){
        bottomSignupDialog = new BottomSheetDialog(SignupActivity.this);
        bottomSignupDialog.setContentView(R.layout.bottum_signup_layout);
        bottomSignupDialog.getWindow().findViewById(R.id.contantLayout).setBackgroundColor(Color.TRANSPARENT);
        bottomSignupDialog.getWindow().setTransitionBackgroundFadeDuration(10000);
        bottomSignupDialog.setCancelable(false);


        TextView txtheader = bottomSignupDialog.findViewById(R.id.headerMainsub);
        txtemail = bottomSignupDialog.findViewById(R.id.txtemail);
        txtuserid= bottomSignupDialog.findViewById(R.id.txtuserid);
        btngotomail= bottomSignupDialog.findViewById(R.id.btngotomail);
        btnstay= bottomSignupDialog.findViewById(R.id.btnstay);

        txtemail.setText(email);
        txtuserid.setText(userid);


        btngotomail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // LoginActivity receives the chosen session name under the key "Sessions".
                Intent intent = new Intent(SignupActivity.this, LoginActivity.class);
                intent.putExtra("Sessions", strSession);
                Log.e("Sessiion Name", strSession);
                startActivity(intent);
                // finishAffinity closes this activity and the ones below it in the task, so Back
                // from login does not return to signup.
                finishAffinity();

                bottomSignupDialog.dismiss();
            }
        });

        btnstay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSignupDialog.dismiss();

            }
        });


        txtheader.setText("Congratulations !!");
        bottomSignupDialog.show();

    }

    /**
     * Sends a mail request through EmailApiCLient.serviceApii. Both response branches show the
     * server message, so the status only selects between two identical toasts.
     */
    public void  MailApi(String mEmailTo,String mSubject,String mMessage, String mEmailFrom, String mEmailPass){

        try {
            if (InternetValidation.validation(getApplicationContext())) {

                Call<MailRequest> sendmail=EmailApiCLient.serviceApii.doMail(mEmailTo,mSubject,mMessage,mEmailFrom,mEmailPass);

                sendmail.enqueue(new Callback<MailRequest>() {
                    @Override
                    public void onResponse(Call<MailRequest> call, Response<MailRequest> response) {
                        if (response.body().getStatus()==true){

                            Toast.makeText(SignupActivity.this, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(SignupActivity.this, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<MailRequest> call, Throwable t) {
                        Toast.makeText(SignupActivity.this, ""+t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }
                });


            }else{
                Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                Constant.getNoConnectionDialog(SignupActivity.this);
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }
}
