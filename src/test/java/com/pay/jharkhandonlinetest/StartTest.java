/*
 * Checks where MainActivity sends the user at start. With no stored login the login screen opens,
 * with a login held in MyPreferences the dashboard opens, and with both mobile and Wi-Fi network
 * info removed a no-connection dialog appears. The next screen is read from the intent
 * MainActivity started, so that screen itself does not need to run.
 */
package com.pay.jharkhandonlinetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.pay.jharkhandonlinetest.Ui.Activity.LoginActivity;
import com.pay.jharkhandonlinetest.Ui.Activity.MainActivity;
import com.pay.jharkhandonlinetest.utils.MyPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Logging out before each test stops a login saved by one test from sending the next test
        // straight to the dashboard.
        new MyPreferences(app).logout();
    }

    @Test
    public void withoutLoginTheLoginScreenOpens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertTrue(login.findViewById(R.id.userid) instanceof EditText);
        assertNotNull(login.<TextView>findViewById(R.id.dob));
        assertNotNull(login.findViewById(R.id.login_btn));
    }

    @Test
    public void withAStoredLoginTheDashboardOpens() {
        // No server is started here: storing login details is enough, because only the intent
        // MainActivity starts is checked.
        new MyPreferences(app).saveloginDetails("7", "Asha", "9876543210", "9876543210", "asha@example.com",
                "/Date(946684800000)/", "2", "JOT0007");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(DashboardActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineTheNoConnectionDialogShowsAndTryRestarts() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The mobile info is kept so it can be restored later to bring the device back online.
        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // With both network types removed, Robolectric reports no connection.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // While offline nothing is started, and the dialog waits for its try button.
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // still offline: the dialog gives way to a new one and the toast says why
        dialog.findViewById(R.id.btnTry).performClick();
        assertFalse(dialog.isShowing());
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        assertEquals("Please Check Your Internet Connection!!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        again.findViewById(R.id.btnTry).performClick();
        // With mobile restored, try starts MainActivity again and dismisses the dialog. The single
        // toast counted is the one from the offline retry.
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(again.isShowing());
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
