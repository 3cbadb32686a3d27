/*
 * Tests the profile screen, its edit form and logout. setUp logs in as Asha, opens the dashboard
 * and clicks its profile button, so each test starts on the profile view. editForm clicks Edit and
 * builds EditProfileActivity from the intent that click started, and update clicks the form's
 * Update button and settles. The assertions read views, the next started activity, toasts and the
 * stored login through DashboardTest's shared helpers.
 */
package com.pay.jharkhandonlinetest;

import static com.pay.jharkhandonlinetest.DashboardTest.assertStarted;
import static com.pay.jharkhandonlinetest.DashboardTest.next;
import static com.pay.jharkhandonlinetest.DashboardTest.open;
import static com.pay.jharkhandonlinetest.DashboardTest.preferences;
import static com.pay.jharkhandonlinetest.DashboardTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pay.jharkhandonlinetest.Ui.Activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    DashboardActivity dashboard;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.loginAsha();
        dashboard = open(null);
        // settle follows the profile click so that whatever the click sets off has finished before
        // a test reads the screen.
        dashboard.findViewById(R.id.btn_profile).performClick();
        StubServer.settle();
    }

    EditProfileActivity editForm() {
        dashboard.findViewById(R.id.Editprofile).performClick();
        // The form is built from the intent that Edit started, so it carries the name, number,
        // email and DOB extras checked in the first test.
        return Robolectric.buildActivity(EditProfileActivity.class, next()).setup().get();
    }

    static void update(EditProfileActivity form) {
        ArrayList<View> button = new ArrayList<>();
        // The Update button is found by its text, not by an id, and the first match is clicked, so
        // an earlier view that also shows "Update" would be clicked instead.
        form.getWindow().getDecorView().findViewsWithText(button, "Update", View.FIND_VIEWS_WITH_TEXT);
        button.get(0).performClick();
        StubServer.settle();
    }

    @Test
    public void profileShowsTheStoredDetailsAndEditOpensTheFilledForm() {
        View profile = dashboard.getWindow().getDecorView();
        assertEquals("Asha Kumari", text(profile, R.id.tv_name));
        assertEquals("9876543210", text(profile, R.id.edtNumber));
        assertEquals("asha@example.com", text(profile, R.id.usermail));
        // stored as /Date(983793600000)/: noon UTC on 5 March 2001
        assertEquals("05/03/2001", text(profile, R.id.dateofbirth));

        dashboard.findViewById(R.id.Editprofile).performClick();
        Intent edit = next();
        assertStarted(EditProfileActivity.class, edit);
        assertEquals("Asha Kumari", edit.getStringExtra("name"));
        assertEquals("9876543210", edit.getStringExtra("wnumber"));
        assertEquals("asha@example.com", edit.getStringExtra("email"));
        // The DOB extra carries the displayed dd/MM/yyyy form, not the stored /Date(...)/ value.
        assertEquals("05/03/2001", edit.getStringExtra("DOB"));
    }

    @Test
    public void profileLogoutAsksThenClearsTheLoginAndOpensLogin() {
        dashboard.findViewById(R.id.btnlogout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The logedIn choice only closes the dialog; the stored id "1" remains, and nothing is
        // cleared.
        dialog.findViewById(R.id.logedIn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("1", preferences().getId());

        dashboard.findViewById(R.id.btnlogout).performClick();
        // The Logout choice clears the stored id, opens login and finishes the dashboard.
        ShadowDialog.getLatestDialog().findViewById(R.id.Logout).performClick();
        assertNull(preferences().getId());
        assertStarted(LoginActivity.class, next());
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void anUpdateChangesTheStudentRefreshesTheStoredLoginAndOpensTheDashboard() {
        EditProfileActivity form = editForm();
        assertEquals("Asha Kumari", text(form.getWindow().getDecorView(), R.id.name));
        form.<EditText>findViewById(R.id.name).setText("Asha Devi");
        form.<EditText>findViewById(R.id.wnumber).setText("9000000001");
        form.findViewById(R.id.dob).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate months are zero-based, so 2 is March, giving 6 March 2001, shown below as
        // 6-3-2001 without zero padding.
        picker.updateDate(2001, 2, 6);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is idled after the positive click so any posted work finishes before the
        // field is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("6-3-2001", text(form.getWindow().getDecorView(), R.id.dob));

        update(form);

        assertEquals("Your Profile Updated Successfully!", ShadowToast.getTextOfLatestToast());
        assertStarted(DashboardActivity.class, next());
        // the stored login is the server's copy after logging in again with the new date
        assertEquals("Asha Devi", preferences().getName());
        assertEquals("9000000001", preferences().getWhatsappNo());
        // 983880000000 is one day (86400000 ms) after the 983793600000 stored at login, which is
        // noon UTC on 6 March 2001.
        assertEquals("/Date(983880000000)/", preferences().getDateofbirth());
    }

    @Test
    public void aDateOfBirthTheServerCannotReadIsRefused() {
        EditProfileActivity form = editForm();
        form.<EditText>findViewById(R.id.name).setText("Asha Devi");
        // An empty date is one the server cannot read: the update is refused, nothing starts, and
        // the stored name stays.
        form.<TextView>findViewById(R.id.dob).setText("");

        update(form);

        assertEquals("Your Profile is not Updated!", ShadowToast.getTextOfLatestToast());
        assertNull(next());
        assertEquals("Asha Kumari", preferences().getName());
    }

    @Test
    public void aDateOfBirthWithAnOffsetOrNoneShowsWithoutACrash() {
        // The offset form /Date(ms+0530)/ must still display as 05/03/2001, the same day as the
        // plain form.
        preferences().saveloginDetails("1", "Asha Kumari", "9876543210", "9876543210", "asha@example.com",
                "/Date(983793600000+0530)/", "2", "JOT0001");
        // The dashboard is reopened after each save so that the profile reads the newly stored
        // value.
        dashboard = open(null);
        dashboard.findViewById(R.id.btn_profile).performClick();
        StubServer.settle();
        assertEquals("05/03/2001", text(dashboard.getWindow().getDecorView(), R.id.dateofbirth));

        preferences().saveloginDetails("1", "Asha Kumari", "9876543210", "9876543210", "asha@example.com",
                null, "2", "JOT0001");
        dashboard = open(null);
        dashboard.findViewById(R.id.btn_profile).performClick();
        StubServer.settle();
        assertEquals("", text(dashboard.getWindow().getDecorView(), R.id.dateofbirth));
    }

    @Test
    public void anErrorStatusOnUpdateOrOnTheLoginAfterItKeepsTheStoredLogin() {
        // When editprofile fails, the update shows the HTTP 500 status and starts nothing.
        StubServer.server.failing.add("api/editprofile");
        EditProfileActivity form = editForm();
        form.<EditText>findViewById(R.id.name).setText("Asha Devi");
        update(form);
        assertEquals("HTTP 500 Internal Server Error", ShadowToast.getTextOfLatestToast());
        assertNull(next());

        StubServer.server.failing.clear();
        // With only the follow-up login failing, the update still reports success and opens the
        // dashboard, but the stored name stays Asha Kumari because no refreshed login is stored.
        StubServer.server.failing.add("student/userlogin");
        // The same form is reused, and its name field still holds the edited value.
        update(form);
        assertEquals("Your Profile Updated Successfully!", ShadowToast.getTextOfLatestToast());
        assertStarted(DashboardActivity.class, next());
        assertEquals("Asha Kumari", preferences().getName());
    }
}
