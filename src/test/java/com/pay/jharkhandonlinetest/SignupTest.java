/*
 * Covers the signup form reached from the login screen. setUp starts StubServer, opens the form
 * through the login screen's link and settles, so the session and subject lists have loaded.
 * Helpers type text, pick spinner entries and a date, submit and return the latest toast, and open
 * the main and optional subject sheets, waiting for filtered lists to change size. The tests run
 * from a valid form to the new id logging in, then cover subject filtering and selection, the
 * mailed login details, each validation message, and the toasts for failed requests.
 */
package com.pay.jharkhandonlinetest;

import static com.pay.jharkhandonlinetest.DashboardTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pay.jharkhandonlinetest.Ui.Activity.LoginActivity;
import com.pay.jharkhandonlinetest.Ui.Activity.SignupActivity;
import com.pay.jharkhandonlinetest.utils.MyPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import examportal.ExamPortalServer;

@RunWith(RobolectricTestRunner.class)
public class SignupTest {

    /**
     * Kept so tests can mark request paths as failing, read the count of received requests and
     * read the mails sent.
     */
    ExamPortalServer server;
    /**
     * The form the helpers act on; reassigning it moves type(), select() and submit() onto another
     * form.
     */
    SignupActivity signup;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        signup = openFromLogin();
        StubServer.settle();
    }

    /** The login screen's "Register here" opens the signup form. */
    static SignupActivity openFromLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_signup).performClick();
        // The form is built from the intent the login screen started, so the link is exercised in
        // every test.
        return Robolectric.buildActivity(SignupActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void type(int id, String text) {
        signup.<EditText>findViewById(id).setText(text);
    }

    void select(int spinner, int position) {
        signup.<Spinner>findViewById(spinner).setSelection(position);
        // idle() runs any selection callback posted to the main looper before the next step.
        idle();
    }

    String submit() {
        signup.findViewById(R.id.btnSubmit).performClick();
        // This is the latest toast shown, so it is still the previous toast if the click shows
        // none.
        return ShadowToast.getTextOfLatestToast();
    }

    void pickDob(int year, int month, int day) {
        signup.findViewById(R.id.txtDob).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so pickDob(2004, 2, 5) means 5 March 2004, the date
        // later typed at login as "05 Mar, 2004".
        picker.updateDate(year, month, day);
        // The positive button fires the date-set listener, which fills the field.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Everything but the session, which the server's list fills. */
    void fillForm() {
        type(R.id.txtName, "Neha Tirkey");
        type(R.id.MobileNo, "9876500001");
        type(R.id.txtWhatsappNo, "9876500002");
        type(R.id.txtEmailId, "neha@example.com");
        pickDob(2004, 2, 5);
        // Gender is chosen by position, and the session spinner is left for each test to set.
        select(R.id.spinGender, 2);
    }

    static View row(RecyclerView list, int position) {
        // Unlike SetsTest.row, the height here is unspecified, so the list grows to fit all its
        // rows and every position gets a view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Names of the optional sheet's rows whose name shows. */
    static String shownSubjects(RecyclerView list) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView name = row(list, i).findViewById(R.id.txtDDLName);
            // Hidden names are skipped, and each shown name is followed by ';', so the result ends
            // in a semicolon.
            if (name.getVisibility() == View.VISIBLE) shown.append(name.getText()).append(';');
        }
        return shown.toString();
    }

    /** Opens the main-subject sheet and types the query into its search field. */
    Dialog searchMainSubject(String query) {
        signup.findViewById(R.id.txtMainSub).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.<EditText>findViewById(R.id.txtSearch).setText(query);
        RecyclerView list = sheet.findViewById(R.id.recycler_mainsub);
        // The filtered list arrives after the text change, so this waits until the list has fewer
        // than the full five subjects.
        StubServer.await(() -> list.getAdapter().getItemCount() < 5);
        return sheet;
    }

    RecyclerView openOptionalSheet() {
        signup.findViewById(R.id.Optionalsub).performClick();
        // The optional list is read from the newest dialog, the sheet just opened.
        return ShadowDialog.getLatestDialog().findViewById(R.id.recycler_OptionalSubList);
    }

    @Test
    public void aValidFormCreatesTheStudentWhoseIdLogsInWithTheChosenSession() {
        Spinner sessions = signup.findViewById(R.id.spinSession);
        // The spinner has three entries, and position 1 reads 2025-26.
        assertEquals(3, sessions.getCount());
        assertEquals("2025-26", text(sessions.getAdapter().getView(1, null, sessions), R.id.txtSpin));
        select(R.id.spinSession, 1);
        fillForm();

        submit();
        StubServer.settle();

        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("neha@example.com", text(sheet.getWindow().getDecorView(), R.id.txtemail));
        // The confirmation sheet shows the entered email and the new user id, JOT0003, which the
        // login below uses.
        assertEquals("JOT0003", text(sheet.getWindow().getDecorView(), R.id.txtuserid));
        sheet.findViewById(R.id.btngotomail).performClick();
        Intent next = shadowOf(signup).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // The login screen is built from the intent the sheet's button started.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        login.<EditText>findViewById(R.id.userid).setText("JOT0003");
        login.<TextView>findViewById(R.id.dob).setText("05 Mar, 2004");
        login.findViewById(R.id.login_btn).performClick();
        StubServer.settle();
        MyPreferences stored = MyPreferences.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("Neha Tirkey", stored.getName());
        // The stored session keeps both its id, "2", and its name, "2025-26", from the entry
        // picked at position 1.
        assertEquals("2", stored.getSession());
        assertEquals("2025-26", stored.getSesson());
    }

    @Test
    public void theMainSubjectSheetFiltersSetsTheFieldAndIsHiddenFromTheOptionalSheet() {
        signup.findViewById(R.id.txtMainSub).performClick();
        RecyclerView all = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_mainsub);
        // Unfiltered, the main subject sheet lists all five subjects.
        assertEquals(5, all.getAdapter().getItemCount());

        // "GEO" matches one subject whatever the case.
        Dialog sheet = searchMainSubject("GEO");
        RecyclerView list = sheet.findViewById(R.id.recycler_mainsub);
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, 0).findViewById(R.id.txtmsub).performClick();

        // Picking a subject closes the sheet and writes its name into the main subject field.
        assertFalse(sheet.isShowing());
        assertEquals("Geography", text(signup.getWindow().getDecorView(), R.id.txtMainSub));
        RecyclerView subjects = openOptionalSheet();
        View geography = row(subjects, 1);
        // In the optional sheet, the main subject's row keeps its position 1 but hides both its
        // name and its checkbox, so it cannot be chosen.
        assertEquals(View.GONE, geography.findViewById(R.id.txtDDLName).getVisibility());
        assertEquals(View.GONE, geography.findViewById(R.id.checkbox).getVisibility());

        // a search redraws the rows: every match but the main subject shows, and all do once cleared
        EditText search = ShadowDialog.getLatestDialog().findViewById(R.id.search);
        search.setText("i");
        StubServer.await(() -> subjects.getAdapter().getItemCount() == 4);
        // With "i", Geography drops out by itself and four matches show. Once the search is
        // cleared five rows return, but Geography's row stays hidden, so the shown names are the
        // same.
        assertEquals("History;Political Science;Economics;Hindi Literature;", shownSubjects(subjects));
        search.setText("");
        StubServer.await(() -> subjects.getAdapter().getItemCount() == 5);
        assertEquals("History;Political Science;Economics;Hindi Literature;", shownSubjects(subjects));
    }

    @Test
    public void optionalSubjectsNeedAMainSubjectAndCheckingAddsAndUncheckingRemovesThem() {
        signup.findViewById(R.id.Optionalsub).performClick();
        // Opening the optional subjects before choosing a main subject only shows a toast.
        assertEquals("Please select Main Subject...", ShadowToast.getTextOfLatestToast());

        Dialog main = searchMainSubject("Geography");
        row(main.findViewById(R.id.recycler_mainsub), 0).findViewById(R.id.txtmsub).performClick();
        RecyclerView subjects = openOptionalSheet();
        RecyclerView chosen = ShadowDialog.getLatestDialog().findViewById(R.id.selected_recyclerview);
        row(subjects, 0).<CheckBox>findViewById(R.id.checkbox).setChecked(true);
        // Rows 0 and 3 are History and Economics, and checking adds each one to the chosen list in
        // that order.
        row(subjects, 3).<CheckBox>findViewById(R.id.checkbox).setChecked(true);

        assertEquals(2, chosen.getAdapter().getItemCount());
        assertEquals("Economics", text(row(chosen, 1), R.id.txtDDLName));
        // The field lists each chosen name followed by a comma and a space, the last one included.
        assertEquals("History, Economics, ", text(signup.getWindow().getDecorView(), R.id.Optionalsub));

        row(subjects, 0).<CheckBox>findViewById(R.id.checkbox).setChecked(false);
        // Unchecking History removes it from both the chosen list and the field text.
        assertEquals(1, chosen.getAdapter().getItemCount());
        assertEquals("Economics", text(row(chosen, 0), R.id.txtDDLName));
        assertEquals("Economics, ", text(signup.getWindow().getDecorView(), R.id.Optionalsub));

        // a search redraws the rows: the checks stay with their subjects and the ids are kept
        EditText search = ShadowDialog.getLatestDialog().findViewById(R.id.search);
        search.setText("o");
        // "o" matches four subjects, so different subjects sit at each position until clearing
        // brings all five back.
        StubServer.await(() -> subjects.getAdapter().getItemCount() == 4);
        search.setText("");
        StubServer.await(() -> subjects.getAdapter().getItemCount() == 5);
        assertFalse(row(subjects, 0).<CheckBox>findViewById(R.id.checkbox).isChecked());
        assertTrue(row(subjects, 3).<CheckBox>findViewById(R.id.checkbox).isChecked());
        // optionalIds keeps only the id of the one subject still checked, Economics.
        assertEquals(List.of(4), signup.optionalIds);
    }

    @Test
    public void theLoginDetailsAreMailedAndTheMailServersMessageShown() {
        // MailApi is called directly, without a signup, with a name, user id, date of birth, email
        // and a final "1".
        signup.MailApi("Asha Kumari", "JOT0001", "05 Mar, 2001", "asha@example.com", "1");
        StubServer.settle();

        assertEquals("Login details mailed to asha@example.com", ShadowToast.getTextOfLatestToast());
        // The server keeps each mail it is asked to send as JSON; exactly one arrived, with the
        // given recipient and text.
        assertEquals(1, server.mails().size());
        assertEquals("asha@example.com", server.mails().get(0).get("To").getAsString());
        assertEquals("Dear Asha Kumari, your User Id is JOT0001 and your date of birth 05 Mar, 2001.",
                server.mails().get(0).get("Text").getAsString());
    }

    @Test
    public void eachBadFieldIsRefusedWithItsMessageAndNothingIsSent() {
        // Counts the requests the server has received, so the test can show that no refused submit
        // sent one.
        int before = server.received.get();
        // Each submit shows only the first failing check, so the fields are filled one at a time
        // in the order they are checked.
        assertEquals("Please Enter Your Name!!", submit());
        type(R.id.txtName, "Neha Tirkey");
        assertEquals("Please Enter Mobile No!!", submit());
        // Nine digits fail the mobile length check, and eleven digits fail the WhatsApp one below.
        type(R.id.MobileNo, "987650000");
        assertEquals("Mobile No should be 10 digit!!", submit());
        type(R.id.MobileNo, "9876500001");
        assertEquals("Please Enter Whatsaap No!!", submit());
        type(R.id.txtWhatsappNo, "98765000021");
        assertEquals("Whatsaap No should be 10 digit!!", submit());
        type(R.id.txtWhatsappNo, "9876500002");
        // An email without an @ sign is refused.
        type(R.id.txtEmailId, "neha.example.com");
        assertEquals("Please Enter Valid Email!!", submit());
        type(R.id.txtEmailId, "neha@example.com");
        assertEquals("Please select Date Of Birth!!", submit());
        pickDob(2004, 2, 5);
        assertEquals("Please select Gender!!", submit());
        StubServer.settle();
        // settle() comes first, so any late request would already be counted.
        assertEquals(before, server.received.get());

        // The stand-in answers under its own lock: held, the session list has not arrived yet
        synchronized (server) {
            // The form is reopened and filled inside the lock, so every other field is valid when
            // submit runs and the session check is the one that fails.
            signup = openFromLogin();
            fillForm();
            assertEquals("Please select  Your Session!!", submit());
        }
    }

    @Test
    public void anErrorStatusForSessionsSubjectsOrTheSignupIsShown() {
        select(R.id.spinSession, 1);
        fillForm();
        // The save path is marked failing before submit, and the toast then shows the status line
        // of the failed signup request.
        server.failing.add("student/savestudentapi");
        submit();
        StubServer.settle();
        assertEquals("HTTP 500 Internal Server Error", ShadowToast.getTextOfLatestToast());

        server.failing.add("home/getsessionlist");
        server.failing.add("home/getsubjectlistdll");
        // reset() clears the earlier toasts so the count covers only the new form's requests.
        ShadowToast.reset();
        openFromLogin();
        StubServer.settle();
        // Two toasts, one for each failed list request: sessions and subjects.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("HTTP 500 Internal Server Error", ShadowToast.getTextOfLatestToast());
    }
}
