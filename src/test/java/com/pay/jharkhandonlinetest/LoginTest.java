/*
 * Drives LoginActivity under Robolectric against StubServer. logIn types a user id and a date of
 * birth, clicks the login button and settles. Each test then checks what landed in MyPreferences,
 * the latest toast, the field errors or the next started activity. setUp starts the server and
 * builds a fresh activity before every test, and it keeps the server handle so its request counter
 * can be read.
 */
package com.pay.jharkhandonlinetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.pay.jharkhandonlinetest.Ui.Activity.LoginActivity;
import com.pay.jharkhandonlinetest.utils.MyPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import examportal.ExamPortalServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    ExamPortalServer server;
    LoginActivity login;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Both fields are filled before the click, so the click checks the pair together, and settle
     * runs before any test reads the outcome of the login call.
     */
    void logIn(String userId, String dob) {
        login.<EditText>findViewById(R.id.userid).setText(userId);
        login.<TextView>findViewById(R.id.dob).setText(dob);
        login.findViewById(R.id.login_btn).performClick();
        StubServer.settle();
    }

    @Test
    public void aSeedStudentLogsInAndHisDetailsAreStored() {
        // JOT0002 with 20 Nov 1999 is expected to match a seed student, whose stored details are
        // checked below one by one.
        logIn("JOT0002", "20 Nov, 1999");

        MyPreferences preferences = MyPreferences.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("2", preferences.getId());
        assertEquals("Ravi Oraon", preferences.getName());
        assertEquals("9123456780", preferences.getMobile());
        assertEquals("9123456781", preferences.getWhatsappNo());
        assertEquals("ravi@example.com", preferences.getEmail());
        assertEquals("JOT0002", preferences.getUserSId());
        assertEquals("3", preferences.getSession());
        // The date of birth is stored in the server's /Date(ms)/ form, not as typed: 943099200000
        // ms is noon UTC on 20 November 1999, the date entered above.
        assertEquals("/Date(943099200000)/", preferences.getDateofbirth());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aWrongDateOfBirthShowsTheServersMessageAndStoresNothing() {
        // ProfileTest shows JOT0001's date of birth as 5 March 2001, so the day after must be
        // refused.
        logIn("JOT0001", "06 Mar, 2001");

        assertEquals("Invalid User Id or Date of Birth", ShadowToast.getTextOfLatestToast());
        assertNull(MyPreferences.getInstance(RuntimeEnvironment.getApplication()).getId());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void anEmptyFieldIsRefusedWithoutACall() {
        // Comparing the received count before and after both attempts shows that neither refused
        // attempt reached the server.
        int before = server.received.get();

        logIn("", "05 Mar, 2001");
        assertEquals("Please Enter Your User Id", login.<EditText>findViewById(R.id.userid).getError().toString());

        // The user id is filled again here, so this attempt fails only on the empty date.
        logIn("JOT0001", "");
        assertEquals("Please select Date Of Birth", login.<TextView>findViewById(R.id.dob).getError().toString());
        assertEquals(before, server.received.get());
    }

    @Test
    public void theSessionHandedOnBySignupIsStored() {
        // Only building the activity with the Sessions extra is needed to store it, with no click
        // and no server call; it is read back through getSesson, a different getter from
        // getSession.
        Intent fromSignup = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("Sessions", "2025-26");
        Robolectric.buildActivity(LoginActivity.class, fromSignup).setup();

        assertEquals("2025-26", MyPreferences.getInstance(RuntimeEnvironment.getApplication()).getSesson());
    }
}
