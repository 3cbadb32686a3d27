/*
 * Holds the server base URLs and builds the dialog shown when there is no network.
 * getNoConnectionDialog keeps the dialog in a static field. Its retry button dismisses the dialog
 * and checks connectivity again. If a connection is up, it starts MainActivity; if not, it builds
 * a new dialog and shows a toast. This repeats until a connection is found or the user cancels the
 * dialog.
 */
package com.pay.jharkhandonlinetest.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.pay.jharkhandonlinetest.R;
import com.pay.jharkhandonlinetest.Ui.Activity.MainActivity;

public class Constant {

    public static String BASE_URL="https://exam-portal.example/";
    public static String BASE_URL_LOCAL="http://192.168.0.106:900/";

    public static String IMAGE_URL="https://exam-portal.example/";
    public static String IMAGE_URL_LOCAL="http://192.168.0.106:900/";

    public static String GET_MAIL_URL="";

    /**
     * Holds only the most recently built dialog; the retry listener reads this field when clicked,
     * so it dismisses the newest dialog.
     */
    public static Dialog connectionDialog;

    public Context context;
    public Constant(Context context) {
        this.context = context;
    }

    public static void getNoConnectionDialog(Context context){
        connectionDialog =new Dialog(context);
        connectionDialog.setContentView(R.layout.custom_internet_check_dialog);
        connectionDialog.setCancelable(true);

        MaterialButton btnTry=connectionDialog.findViewById(R.id.btnTry);
        btnTry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connectionDialog.dismiss();
                // The context passed in is used both for the connectivity check and to start
                // MainActivity.
                if (InternetValidation.validation(context)){
                    context.startActivity(new Intent(context, MainActivity.class));
                    connectionDialog.dismiss();
                }else {
                    getNoConnectionDialog(context);
                    Toast.makeText(context, "Please Check Your Internet Connection!!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        connectionDialog.show();
        // Makes the dialog window fill the screen width while its height wraps the content.
        connectionDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
