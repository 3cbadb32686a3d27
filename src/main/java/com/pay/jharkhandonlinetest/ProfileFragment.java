/*
 * Shows the signed-in user's profile from MyPreferences and offers edit and logout. onCreateView
 * inflates the layout, copies the stored values into the text views and formats the stored birth
 * date through ConvertJsonDate. It also wires the edit view to EditProfileActivity and the logout
 * button to a confirmation dialog. ConvertJsonDate fills the date field that the edit click later
 * passes on.
 */
package com.pay.jharkhandonlinetest;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.pay.jharkhandonlinetest.Ui.Activity.LoginActivity;
import com.pay.jharkhandonlinetest.utils.MyPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ProfileFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    TextView address, email, tv_name, tv_gender, tv_address, userName, mainsubject, Optionalsub, usermail;
    TextView edtNumber, dateofbirth, whatsaapNumber, userRoll, Editprofile;
    View view;
    Dialog  logoutDialog;
    MaterialButton btnlogout;
    String date;
    LinearLayout Logout,logedIn;

    public ProfileFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both strings in the fragment's arguments bundle, which onCreate reads back into
     * mParam1 and mParam2. The framework recreates fragments through the empty constructor, so
     * values travel in arguments rather than in constructor parameters.
     */
    public static ProfileFragment newInstance(String param1, String param2) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_profile, container, false);
        tv_name = view.findViewById(R.id.tv_name);
        email = view.findViewById(R.id.email);
        address = view.findViewById(R.id.address);
        userName = view.findViewById(R.id.userName);
        edtNumber = view.findViewById(R.id.edtNumber);
        whatsaapNumber = view.findViewById(R.id.whatsaapNumber);
        usermail = view.findViewById(R.id.usermail);
        dateofbirth = view.findViewById(R.id.dateofbirth);
        tv_gender = view.findViewById(R.id.tv_gender);
        userRoll = view.findViewById(R.id.userRoll);
        mainsubject = view.findViewById(R.id.mainsubject);
        Optionalsub = view.findViewById(R.id.Optionalsub);
        tv_address = view.findViewById(R.id.tv_address);
        btnlogout = view.findViewById(R.id.btnlogout);
        Editprofile = view.findViewById(R.id.Editprofile);
        MyPreferences preferences = MyPreferences.getInstance(getContext());
        tv_name.setText(preferences.getName());
        email.setText(preferences.getEmail());
        // address and tv_address both show the value of getSesson.
        address.setText(preferences.getSesson());
        userName.setText(preferences.getName());
        edtNumber.setText(preferences.getMobile());
        whatsaapNumber.setText(preferences.getWhatsappNo());
        usermail.setText(preferences.getEmail());
        // Must run after dateofbirth is looked up, because it writes into that view.
        ConvertJsonDate();
        tv_gender.setText(preferences.getGender());
        mainsubject.setText(preferences.getMainPaperId());
        Optionalsub.setText(preferences.getOptionalPagerIds());
        tv_address.setText(preferences.getSesson());
        // preferences is read again at click time. DOB is the formatted date, which is null when
        // no birth date was stored.
        Editprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), EditProfileActivity.class);
                i.putExtra("name", preferences.getName());
                i.putExtra("wnumber", preferences.getWhatsappNo());
                i.putExtra("email", preferences.getEmail());
                i.putExtra("DOB", date);
                startActivity(i);
            }
        });
        btnlogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLogoutDialog();
            }
        });
        return view;
    }


    public void ConvertJsonDate() {
        String JSON_DATE = MyPreferences.getInstance(getContext()).getDateofbirth();
        // With no stored date the field stays empty. A time zone offset such as "+0530" is
        // dropped: the millis are UTC already.
        if (JSON_DATE == null) {
            return;
        }
        // Strips the wrapper around a JSON date: for example "/Date(123456+0530)/" becomes
        // "123456". Anything left that is not a whole number makes parseLong throw
        // NumberFormatException.
        JSON_DATE = JSON_DATE.replace("/Date(", "").replace(")/", "").replaceAll("[+-]\\d{4}$", "");

        long epoch2 = Long.parseLong(JSON_DATE);

        Date d = new Date(epoch2);
        // SimpleDateFormat renders the millis in the device's default time zone.
        SimpleDateFormat ft = new SimpleDateFormat("dd/MM/yyyy");
        date = ft.format(d);
        dateofbirth.setText("" + date);
        Log.e("dateofBirth", String.valueOf(dateofbirth));
    }

    /**
     * Builds a cancelable dialog, so the back key closes it just as the logedIn view does.
     */
    public void getLogoutDialog() {
        logoutDialog = new Dialog(getContext());
        logoutDialog.setContentView(R.layout.custom_logout_popup_dialog);
        logoutDialog.setCancelable(true);
        Logout = logoutDialog.findViewById(R.id.Logout);
        logedIn = logoutDialog.findViewById(R.id.logedIn);
        logedIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutDialog.dismiss();
            }
        });
        Logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout clears the stored session through MyPreferences.logout, opens
                // LoginActivity and finishes the host activity, so going back does not return to
                // this profile.
                logoutDialog.dismiss();
                    MyPreferences.getInstance(getContext()).logout();
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    getActivity().finish();
            }
        });
        logoutDialog.show();
        logoutDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        logoutDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        logoutDialog.getWindow().setGravity(Gravity.CENTER);

    }
}
