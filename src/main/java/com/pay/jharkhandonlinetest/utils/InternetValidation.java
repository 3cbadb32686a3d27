/*
 * Returns true when the mobile or the wifi network reports the CONNECTED state. It returns false
 * otherwise, including when neither type reports any info at all. Other network types are not
 * checked, so a device whose only link is of another type gets false.
 */
package com.pay.jharkhandonlinetest.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetValidation {

    public static boolean validation(Context context) {
        Boolean check = false;


        ConnectivityManager cm =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Devices without a mobile radio (or without wifi) report no info for that type
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A network that is still CONNECTING, or is SUSPENDED, counts as not connected.
        if ((mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) ||
                (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED)) {
            check = true ;

        }
        return check;
    }
}
