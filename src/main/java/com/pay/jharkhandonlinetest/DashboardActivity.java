/*
 * Hosts the main screen after login, where a single container swaps between the home,
 * notification, profile, result and settings fragments. A title TextView and the currentFrag
 * string record which screen is shown. Each in-app route first checks connectivity through
 * InternetValidation and shows the shared no-connection dialog when offline. Navigation comes from
 * the bottom buttons, the header icons, a full-screen drawer dialog, and intent extras read in
 * onCreate and onResume. Back returns to home before offering an exit dialog, and both logout
 * paths clear stored preferences and use finishAffinity to reach the login screen. On creation the
 * activity also asks Play Core whether a flexible update is available.
 */
package com.pay.jharkhandonlinetest;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.pay.jharkhandonlinetest.Ui.Activity.LoginActivity;
import com.pay.jharkhandonlinetest.Ui.Fragment.HomeFragment;
import com.pay.jharkhandonlinetest.Ui.Fragment.NotiFragment;
import com.pay.jharkhandonlinetest.utils.Constant;
import com.pay.jharkhandonlinetest.utils.InternetValidation;
import com.pay.jharkhandonlinetest.utils.MyPreferences;
import com.skydoves.elasticviews.ElasticButton;
import com.skydoves.elasticviews.ElasticImageView;

public class DashboardActivity extends AppCompatActivity {
    public TextView greetUser;
    RelativeLayout Notification;
    ElasticButton btn_home, btn_test, btn_chat, btn_profile;
    ElasticImageView menu, profile, logout;
    /**
     * Names the visible screen as "HOME", "PROFILE", "NOTI", "RESULT" or "SETTING". onBackPressed
     * compares only against "HOME", so every other value makes Back return home rather than exit.
     */
    public String currentFrag = "HOME";
    /**
     * One instance per screen is kept, so repeated taps replace the container with the same
     * object. getDrawerDialog reassigns all five fields each time the drawer opens.
     */
    HomeFragment homeFragment;
    NotiFragment notiFragment;
    ProfileFragment profileFragment;
    ResultFragment resultFragment;
    SettingsFragment settingsFragment;
    /**
     * Each dialog field is rebuilt on every open, so it refers to the newest instance, which that
     * dialog's own button listeners dismiss.
     */
    Dialog exitDialog, logoutDialog, drawerDialog;
    LinearLayout transLayer;
    String FLAG = "";
    int CONST = 0;
    LinearLayout exit, cancel, Logout, logedIn;
    ImageView drawerImage;
    RelativeLayout logOutLayout, drawerHomeLayout, drawerNotiLayout, drawerProfileLayout, drawerSetsLayout, drawerSettingLayout, drawerResultLayout, share;
    TextView drawerUserName, drawerUserEmail, drawerAddressId;
    /**
     * Holds the "profile" extra from the launching intent; it is null when the launcher supplied
     * no such extra.
     */
    String profileExtra;


    private AppUpdateManager appUpdateManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        getSupportActionBar().hide();
        btn_home = findViewById(R.id.btn_home);
        btn_test = findViewById(R.id.btn_test);
        btn_chat = findViewById(R.id.btn_chat);
        btn_profile = findViewById(R.id.btn_profile);
        menu = findViewById(R.id.menu);
        profile = findViewById(R.id.profile);
        Notification = findViewById(R.id.Notification);
        greetUser = findViewById(R.id.greetUser);
        logout = findViewById(R.id.logout);
        homeFragment = new HomeFragment();
        notiFragment = new NotiFragment();
        profileFragment = new ProfileFragment();
        resultFragment = new ResultFragment();
        settingsFragment = new SettingsFragment();

        // Home is the default screen, matching the initial value of currentFrag. If the device is
        // offline at launch, loadFragment shows the no-connection dialog and the container stays
        // empty.
        greetUser.setText("Home");

        loadFragment(homeFragment);

        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDrawerDialog();
            }
        });

        // The header profile icon and btn_profile below perform the same switch to the profile
        // screen.
        profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked here as well as inside loadFragment, so the title and
                // currentFrag change only when the fragment will actually be replaced.
                if (InternetValidation.validation(DashboardActivity.this)) {
                    greetUser.setText("Profile");
                    loadFragment(profileFragment);
                    currentFrag = "PROFILE";
                } else {
                    Constant.getNoConnectionDialog(DashboardActivity.this);
                }
            }
        });

        Notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (InternetValidation.validation(DashboardActivity.this)) {
                    greetUser.setText("Notifications");
                    loadFragment(notiFragment);
                    currentFrag = "NOTI";
                } else {
                    Constant.getNoConnectionDialog(DashboardActivity.this);
                }
            }
        });


        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLogoutDialog();
            }
        });

        btn_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (InternetValidation.validation(DashboardActivity.this)) {
                    greetUser.setText("Home");
                    loadFragment(homeFragment);
                    currentFrag = "HOME";
                } else {
                    Constant.getNoConnectionDialog(DashboardActivity.this);
                }
            }
        });

        btn_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (InternetValidation.validation(DashboardActivity.this)) {
                    greetUser.setText("Profile");
                    loadFragment(profileFragment);
                    currentFrag = "PROFILE";
                } else {
                    Constant.getNoConnectionDialog(DashboardActivity.this);
                }
            }
        });

        // Opens the course list as a separate activity without a connectivity check, unlike the
        // drawer entry that leads to the same screen.
        btn_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(DashboardActivity.this, CoursePaidListActivity.class);
                startActivity(i);
            }
        });

        // A launcher can open the dashboard straight on the profile by passing a "profile" extra
        // that contains "Profile". When the extra is absent, getStringExtra returns null and
        // contains throws; the catch logs this and the home screen stays in place.
        try {
            profileExtra = getIntent().getStringExtra("profile");
            if (profileExtra.contains("Profile")) {
                greetUser.setText("Profile");
                loadFragment(profileFragment);

                currentFrag = "PROFILE";
            }
        } catch (Exception e) {
            Log.e("TAG", "onCreate: " + e);
        }

        // in App Update
        appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());
        // The update lookup is asynchronous, and only a success listener is attached, so a failed
        // lookup does nothing. The Play flow starts only for an available update whose flexible
        // type is allowed, and its outcome returns to this activity with request code 1.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(result -> {
            if (result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                if (result.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    try {
                        appUpdateManager.startUpdateFlowForResult(result, AppUpdateType.FLEXIBLE, DashboardActivity.this, 1);
                    } catch (IntentSender.SendIntentException throwables) {
                        throwables.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Every fragment route goes through this method. It uses replace, not add, so the container
     * holds one fragment at a time and no back-stack entry is recorded, which is why onBackPressed
     * handles the return home itself. When offline it leaves the container unchanged and shows the
     * no-connection dialog.
     */
    public void loadFragment(Fragment fragment) {
        if (InternetValidation.validation(DashboardActivity.this)) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        } else {
            Constant.getNoConnectionDialog(DashboardActivity.this);
        }
    }

    /**
     * From any non-home screen, Back goes to home first; a second Back on home opens the exit
     * confirmation. The title and currentFrag are set to home even when loadFragment reports no
     * connection.
     */
    @Override
    public void onBackPressed() {
        if (currentFrag.equals("HOME"))
            getExitDialog();
        else {
            greetUser.setText("Home");
            loadFragment(homeFragment);
            currentFrag = "HOME";
        }
    }

    /**
     * Runs on every resume, not only the first. While the launching intent carries "SENDER_KEY",
     * each return to this activity reloads the fragment named in its "FRAGMENT" extra.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (getIntent().getExtras() != null) {
            String senderKey = getIntent().getExtras().getString("SENDER_KEY");
            if (senderKey != null) {
                receiveData();
            }
        }
    }

    /**
     * Matches by substring, so "profileFragment" or "resultFragment" anywhere in the extra selects
     * that screen; any other value leaves the current screen unchanged. It does no connectivity
     * check of its own and relies on loadFragment for that.
     */
    private void receiveData() {
        String Fragmentname = getIntent().getStringExtra("FRAGMENT");
        if (Fragmentname.contains("profileFragment")) {
            loadFragment(profileFragment);
            currentFrag = "PROFILE";
            greetUser.setText("Profile");
        } else if (Fragmentname.contains("resultFragment")) {
            loadFragment(resultFragment);
            currentFrag = "RESULT";
            greetUser.setText("Result");
        }
    }

    /**
     * The dialog is not cancelable, so only its two buttons close it. Exit calls the superclass
     * onBackPressed directly, because the overridden method would just open this dialog again
     * while currentFrag is "HOME".
     */
    public void getExitDialog() {
        exitDialog = new Dialog(DashboardActivity.this);
        exitDialog.setContentView(R.layout.custom_exit_popup_dialog);
        exitDialog.setCancelable(false);
        exit = exitDialog.findViewById(R.id.exit);
        cancel = exitDialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.dismiss();
            }
        });
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                DashboardActivity.super.onBackPressed();
            }
        });
        exitDialog.show();
        // Window sizing is applied after show(): full width, content height, centered, and a
        // transparent background so only the layout's own drawing shows.
        exitDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        exitDialog.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Unlike the exit dialog, this one can be dismissed with Back. logedIn only dismisses it, and
     * Logout ends the session.
     */
    public void getLogoutDialog() {
        logoutDialog = new Dialog(DashboardActivity.this);
        logoutDialog.setContentView(R.layout.custom_logout_popup_dialog);
        logoutDialog.setCancelable(true);
        Logout = logoutDialog.findViewById(R.id.Logout);
        logedIn = logoutDialog.findViewById(R.id.logedIn);
        logedIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logoutDialog.dismiss();
            }
        });
        Logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                logoutDialog.dismiss();
                // Preferences are cleared before the login screen starts. finishAffinity then
                // closes this activity and those below it in the task, so Back cannot return to
                // the dashboard.
                MyPreferences.getInstance(DashboardActivity.this).logout();
                startActivity(new Intent(DashboardActivity.this, LoginActivity.class));
                finishAffinity();
            }
        });
        logoutDialog.show();
        logoutDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        logoutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        logoutDialog.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Builds a new full-screen drawer dialog on every menu tap and fills its user header from
     * MyPreferences. Each row is wired to the same route as the matching dashboard control and
     * dismisses the drawer only when that route succeeds. Any exception while filling or showing
     * the drawer is printed, and the drawer may then not appear.
     */
    public void getDrawerDialog() {

        drawerDialog = new Dialog(DashboardActivity.this);
        drawerDialog.setContentView(R.layout.custom_drawer_simple_layout);
        drawerDialog.setCancelable(true);
        transLayer = drawerDialog.findViewById(R.id.transLayer);
        logOutLayout = drawerDialog.findViewById(R.id.logOutLayout);
        drawerImage = drawerDialog.findViewById(R.id.drawerImage);
        drawerUserName = drawerDialog.findViewById(R.id.drawerUserName);
        drawerUserEmail = drawerDialog.findViewById(R.id.drawerUserEmail);
        drawerAddressId = drawerDialog.findViewById(R.id.drawerAddressId);
        drawerHomeLayout = drawerDialog.findViewById(R.id.drawerHomeLayout);
        drawerNotiLayout = drawerDialog.findViewById(R.id.drawerNotiLayout);
        drawerProfileLayout = drawerDialog.findViewById(R.id.drawerProfileLayout);
        drawerSetsLayout = drawerDialog.findViewById(R.id.drawerSetsLayout);
        drawerResultLayout = drawerDialog.findViewById(R.id.drawerResultLayout);
        drawerSettingLayout = drawerDialog.findViewById(R.id.drawerSettingLayout);
        share = drawerDialog.findViewById(R.id.share);

        // Share is wired before the try block, so it stays set even if reading preferences throws.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getShare();
            }
        });

        MyPreferences preferences = new MyPreferences(DashboardActivity.this);
        try {
            drawerUserName.setText(preferences.getName());
            drawerUserEmail.setText(preferences.getEmail());
            drawerAddressId.setText("Session: " + preferences.getSession());

            logOutLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    drawerDialog.dismiss();
                    MyPreferences.getInstance(DashboardActivity.this).logout();
                    startActivity(new Intent(DashboardActivity.this, LoginActivity.class));
                    finishAffinity();
                }
            });

            // Replacing these fields makes later routes load fresh fragment instances. The
            // fragment currently in the container is the older object, so choosing the same screen
            // again swaps in a new copy.
            homeFragment = new HomeFragment();
            notiFragment = new NotiFragment();
            profileFragment = new ProfileFragment();
            resultFragment = new ResultFragment();
            settingsFragment = new SettingsFragment();


            drawerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (InternetValidation.validation(DashboardActivity.this)) {
                        greetUser.setText("Profile");
                        loadFragment(profileFragment);
                        currentFrag = "PROFILE";
                        drawerDialog.dismiss();
                    } else {
                        Constant.getNoConnectionDialog(DashboardActivity.this);
                    }
                }
            });

            drawerHomeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (InternetValidation.validation(DashboardActivity.this)) {
                        greetUser.setText("Home");
                        loadFragment(homeFragment);
                        currentFrag = "HOME";
                        drawerDialog.dismiss();
                    } else {
                        Constant.getNoConnectionDialog(DashboardActivity.this);
                    }
                }
            });
            drawerNotiLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (InternetValidation.validation(DashboardActivity.this)) {
                        greetUser.setText("Notifications");
                        loadFragment(notiFragment);
                        currentFrag = "NOTI";
                        drawerDialog.dismiss();
                    } else {
                        Constant.getNoConnectionDialog(DashboardActivity.this);
                    }

                }
            });

            drawerProfileLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (InternetValidation.validation(DashboardActivity.this)) {
                        greetUser.setText("Profile");
                        loadFragment(profileFragment);
                        currentFrag = "PROFILE";
                        drawerDialog.dismiss();
                    } else {
                        Constant.getNoConnectionDialog(DashboardActivity.this);
                    }
                }
            });

            // Opens the same course list activity as btn_test, but only when the device is online.
            drawerSetsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (InternetValidation.validation(DashboardActivity.this)) {
                        startActivity(new Intent(DashboardActivity.this, CoursePaidListActivity.class));
                        drawerDialog.dismiss();
                    } else {
                        Constant.getNoConnectionDialog(DashboardActivity.this);
                    }
                }
            });

            drawerResultLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (InternetValidation.validation(DashboardActivity.this)) {
                        greetUser.setText("Results");
                        loadFragment(resultFragment);
                        currentFrag = "RESULT";
                        drawerDialog.dismiss();
                    } else {
                        Constant.getNoConnectionDialog(DashboardActivity.this);
                    }
                }
            });

            drawerSettingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (InternetValidation.validation(DashboardActivity.this)) {
                        greetUser.setText("Settings");
                        loadFragment(settingsFragment);
                        currentFrag = "SETTING";
                        drawerDialog.dismiss();
                    } else {
                        Constant.getNoConnectionDialog(DashboardActivity.this);
                    }
                }
            });

            // Tapping transLayer closes the drawer without navigating anywhere.
            transLayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    drawerDialog.dismiss();
                }
            });

            drawerDialog.show();
            // With full-window size, TOP gravity and a transparent background, the layout itself
            // defines the visible panel. The animation style is written into the window attributes
            // after show().
            drawerDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            drawerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            drawerDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationReport;
            drawerDialog.getWindow().setGravity(Gravity.TOP);

            // setStatusBarColor takes effect only while the window draws its system bar
            // backgrounds, so the flag is added first. Context.getColor(int) requires API level 23
            // or higher.
            drawerDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            drawerDialog.getWindow().setStatusBarColor(getApplicationContext().getColor(R.color.white));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands a fixed plain-text invitation to any app that accepts ACTION_SEND. createChooser makes
     * the system show the app picker every time instead of using a remembered default.
     */
    public void getShare() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
        String shareMessage;
        shareMessage = "Hi! I'm inviting you to use Jharkhand Test Series.It's user friendly app 100% simple and secure to paticipate all Competitive Exam.";
        shareMessage = shareMessage + "\n\n" + "Click link below to get and exclusive welcome rewards when you make your first task.";
        shareMessage = shareMessage + "\n\n" + "www.quizapp.example" + "\n\n";
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        startActivity(Intent.createChooser(sendIntent, "share via"));

    }


}
