/*
 * Shows test instructions in English or Hindi and lets the user enter the question screen only
 * after accepting them. onCreate reads the set's name, duration and ids from the launching intent,
 * fills both instruction panels, and wires each proceed button and checkbox. Medium then fills the
 * language spinner, whose selection shows one panel and hides the other. A shared string flag
 * links these parts: a checked checkbox sets it to "0", and unchecking or any language selection
 * sets it to "1". A proceed click starts QuestionActivity only when the flag is "0" and otherwise
 * opens the matching warning dialog; the empty starting value also fails that test.
 */
package com.pay.jharkhandonlinetest;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;

public class InstructionActivity extends AppCompatActivity {
    Spinner spinLanguage;
    TextView forthstatement, forth_statement;
    MaterialButton proceed_btn, hindi_proceed_btn;
    String name;
    String Cname;
    int duration, set_id;
    /**
     * Entries of the spinner. Medium compares the selection with the literal "ENGLISH", so any
     * other entry shows the Hindi panel.
     */
    private String[] Language = {"ENGLISH", "HINDI"};
    private String strLang = "";
    /**
     * Gate for both proceed buttons, shared by the two panels: only "0" lets a click through. It
     * starts as "" and is otherwise "1".
     */
    String flag = "";
    LinearLayout english_Layout, hindi_Layout, ok;
    Dialog warningDialog;
    CheckBox checkbox, hindi_checkbox;
    TextView tv_Istpointeng, tv_Istpointhindi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instruction);
        getSupportActionBar().hide();
        spinLanguage = findViewById(R.id.spinLanguage);
        forthstatement = findViewById(R.id.forthstatement);
        forth_statement = findViewById(R.id.forth_statement);
        proceed_btn = findViewById(R.id.proceed_btn);
        hindi_proceed_btn = findViewById(R.id.hindi_proceed_btn);
        checkbox = findViewById(R.id.checkbox);
        hindi_checkbox = findViewById(R.id.hindi_checkbox);
        english_Layout = findViewById(R.id.english_Layout);
        hindi_Layout = findViewById(R.id.hindi_Layout);
        tv_Istpointeng = findViewById(R.id.tv_Istpointeng);
        tv_Istpointhindi = findViewById(R.id.tv_Istpointhindi);
        hindi_Layout.setVisibility(View.GONE);
        english_Layout.setVisibility(View.VISIBLE);

        // With no extras the fields keep their defaults, so the texts below show name as "null"
        // and duration as 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            name = extras.getString("SetName");
            duration = extras.getInt("SetDuration");
            set_id = extras.getInt("SetId");
            Cname = extras.getString("Cname");
            Log.e("TAG", "SetName: " + name);
            Log.e("TAG", "Cname1: " + Cname);
        }
        tv_Istpointeng.setText("Total duration of " + name + " is " + duration + " Minutes.");
        tv_Istpointhindi.setText("सभी प्रश्नों को हल करने की कुल अवधि " + name + " के लिए " + duration + " मिनट है। ");

        // Until a checkbox is ticked, flag is "" or "1", so this listener shows the Hindi warning.
        hindi_proceed_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag.equals("0")) {
                    Intent intent = new Intent(InstructionActivity.this, QuestionActivity.class);
                    // These extra keys are spelled differently from the ones read above, and
                    // QuestionActivity has to read these exact keys.
                    intent.putExtra("SetNamee", name);
                    intent.putExtra("SetDurationn", duration);
                    intent.putExtra("SetIdd", set_id);
                    intent.putExtra("Cname", Cname);
                    Log.e("TAG", "HinClick: " + Cname);
                    startActivity(intent);
                    // Only this first listener applies the custom slide transition; the listeners
                    // installed by the checkboxes do not.
                    overridePendingTransition(R.anim.uptodown, R.anim.downtoup);
                } else {
                    getHIndiWarningDialog();
                }
            }
        });
        hindi_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    flag = "0";
                    // The colour comes from a string resource parsed by Color.parseColor, which
                    // throws if the text is not a colour such as "#RRGGBB".
                    hindi_proceed_btn.setBackgroundColor(Color.parseColor(getApplicationContext().getString(R.string.Blue)));
                    // Checking replaces the button's listener with one that makes the same flag
                    // check and launch but logs nothing. This listener stays installed after the
                    // box is unchecked.
                    hindi_proceed_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (flag.equals("0")) {
                                Intent intent = new Intent(InstructionActivity.this, QuestionActivity.class);
                                intent.putExtra("SetNamee", name);
                                intent.putExtra("SetDurationn", duration);
                                intent.putExtra("SetIdd", set_id);
                                intent.putExtra("Cname", Cname);
                                startActivity(intent);
                            } else {
                                getHIndiWarningDialog();
                            }
                        }
                    });

                } else {
                    // Unchecking dims the button and closes the gate again; the installed listener
                    // then shows the warning.
                    hindi_proceed_btn.setBackgroundColor(Color.parseColor(getApplicationContext().getString(R.string.lt_Blue)));
                    flag = "1";
                }
            }
        });
        // Same gate as the Hindi button, but with the English warning dialog.
        proceed_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag.equals("0")) {
                    Intent intent = new Intent(InstructionActivity.this, QuestionActivity.class);
                    intent.putExtra("SetNamee", name);
                    intent.putExtra("SetDurationn", duration);
                    intent.putExtra("SetIdd", set_id);
                    intent.putExtra("Cname", Cname);
                    Log.e("TAG", "EngClick: " + Cname);
                    startActivity(intent);
                } else {
                    getWarningDialog();

                }
            }
        });
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    flag = "0";
                    proceed_btn.setBackgroundColor(Color.parseColor(getApplicationContext().getString(R.string.Blue)));
                    // As with the Hindi checkbox, this listener replaces the one set on
                    // proceed_btn above.
                    proceed_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (flag.equals("0")) {
                                Intent intent = new Intent(InstructionActivity.this, QuestionActivity.class);
                                intent.putExtra("SetNamee", name);
                                intent.putExtra("SetDurationn", duration);
                                intent.putExtra("SetIdd", set_id);
                                intent.putExtra("Cname", Cname);
                                startActivity(intent);
                            } else {
                                getWarningDialog();
                            }
                        }
                    });

                } else {
                    proceed_btn.setBackgroundColor(Color.parseColor(getApplicationContext().getString(R.string.lt_Blue)));
                    flag = "1";
                }
            }
        });
        String HindiForthstatement = "आप प्रश्न पैलेट को छुपाने के लिए \" > \" चिन्ह पर क्लिक कर सकते है, जो प्रश्न पैलेट के बाईं ओर दिखाई देता है, जिससे प्रश्न विंडो सामने आ जाएगा. प्रश्न पैलेट को फिर से देखने के लिए, \" < \" चिन्ह पर क्लिक कीजिए जो प्रश्न विंडो के दाईं ओर दिखाई देता है।";
        forth_statement.setText(HindiForthstatement);

        String EngForthstatement = "You can click on the \" >| \" arrow which apperes to the left of question palette to collapse the question palette thereby maximizing the question window. To view the question palette again, you can click on \" |< \" which appears on the right side of question window.";
        forthstatement.setText(EngForthstatement);

        Medium();
    }

    /**
     * Binds the two-entry adapter and the selection listener. It is called last in onCreate, after
     * both layouts are looked up, because the listener toggles their visibility.
     */
    public void Medium() {
        ArrayAdapter<String> aa = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, Language);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinLanguage.setAdapter(aa);
        spinLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                strLang = parent.getItemAtPosition(position).toString();
                if (strLang.equals("ENGLISH")) {
                    english_Layout.setVisibility(View.VISIBLE);
                    hindi_Layout.setVisibility(View.GONE);
                    // Any selection closes the gate without touching either checkbox, so a box
                    // that stays ticked does not reopen it until it is unchecked and checked
                    // again.
                    flag = "1";
                } else {
                    english_Layout.setVisibility(View.GONE);
                    hindi_Layout.setVisibility(View.VISIBLE);
                    flag = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Builds a new dialog that cannot be cancelled on each call and keeps it in warningDialog. The
     * ok view's listener dismisses whichever dialog that field holds when it is clicked.
     */
    public void getWarningDialog() {
        warningDialog = new Dialog(this);
        warningDialog.setContentView(R.layout.custom_warning_popup_dialog);
        warningDialog.setCancelable(false);
        ok = warningDialog.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                warningDialog.dismiss();
            }
        });

        warningDialog.show();
        // Window size, background and gravity are applied after show(); the default window
        // background is replaced by a transparent one.
        warningDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        warningDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        warningDialog.getWindow().setGravity(Gravity.CENTER);


    }

    /**
     * Same as getWarningDialog, but inflates the Hindi layout. Both methods share warningDialog
     * and ok, so opening one replaces the other's references.
     */
    public void getHIndiWarningDialog() {
        warningDialog = new Dialog(this);
        warningDialog.setContentView(R.layout.custom_hindi_warning_popup_dialog);
        warningDialog.setCancelable(false);
        ok = warningDialog.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                warningDialog.dismiss();
            }
        });

        warningDialog.show();
        warningDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        warningDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        warningDialog.getWindow().setGravity(Gravity.CENTER);


    }
}
