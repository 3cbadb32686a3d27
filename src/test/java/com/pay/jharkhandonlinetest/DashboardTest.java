/*
 * Robolectric tests for DashboardActivity's screen switching, side drawer, back handling, logout
 * and start extras; setUp starts StubServer and stores a login before each test. The static
 * helpers are shared with HomeTest and other test classes. The instance helpers act on the
 * dashboard field, so each test must set that field through open() before calling them. Every
 * action that may send a request is followed by StubServer.settle() before the screen is checked.
 */
package com.pay.jharkhandonlinetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pay.jharkhandonlinetest.Ui.Activity.LoginActivity;
import com.pay.jharkhandonlinetest.Ui.Fragment.HomeFragment;
import com.pay.jharkhandonlinetest.Ui.Fragment.NotiFragment;
import com.pay.jharkhandonlinetest.utils.MyPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    DashboardActivity dashboard;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.loginAsha();
    }

    // ---- helpers shared by the dashboard's screen tests

    static DashboardActivity open(Intent intent) {
        // open() settles before it returns, so each caller checks the screen after its requests.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, intent).setup().get();
        StubServer.settle();
        return dashboard;
    }

    static Intent next() {
        // Returns and removes the next intent started from the application, or null when none is
        // left; the tests use that null to show that nothing was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void assertStarted(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    static void assertScreen(DashboardActivity dashboard, Class<? extends Fragment> screen, String title) {
        // The current screen is the fragment held in R.id.container, and its title is the header
        // text greetUser, so both must change together.
        assertEquals(screen, dashboard.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
        assertEquals(title, dashboard.greetUser.getText().toString());
    }

    static String text(View root, int id) {
        return root.<TextView>findViewById(id).getText().toString();
    }

    static MyPreferences preferences() {
        return MyPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Titles of the course cards the home list shows (unpaid courses keep a hidden card). */
    static List<String> shownCourses(DashboardActivity dashboard) {
        RecyclerView list = dashboard.findViewById(R.id.course_list_recycler);
        List<String> titles = new ArrayList<>();
        // This loop walks the attached child views rather than the adapter, because an unpaid row
        // is still an adapter item with its card hidden; only rows whose ccard_layout is VISIBLE
        // add a title.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.ccard_layout).getVisibility() == View.VISIBLE) titles.add(text(row, R.id.course_Title));
        }
        return titles;
    }

    void click(int id) {
        dashboard.findViewById(id).performClick();
        StubServer.settle();
    }

    /**
     * The menu button opens the drawer as a dialog, so the latest dialog is the drawer.
     */
    Dialog drawer() {
        click(R.id.menu);
        return ShadowDialog.getLatestDialog();
    }

    void fromDrawer(int id) {
        Dialog drawer = drawer();
        drawer.findViewById(id).performClick();
        StubServer.settle();
        // Every drawer entry must close the drawer after it acts.
        assertFalse(drawer.isShowing());
    }

    /**
     * A logout must leave the stored id null, start LoginActivity and finish the dashboard.
     */
    void assertLoggedOut() {
        assertNull(preferences().getId());
        assertStarted(LoginActivity.class, next());
        assertTrue(dashboard.isFinishing());
    }

    // ---- tests

    @Test
    public void homeComesFirstAndTheHeaderAndBottomButtonsSwitchScreens() {
        // At start, the update check must leave no dialog and start no activity.
        dashboard = open(null);
        assertScreen(dashboard, HomeFragment.class, "Home");
        // the app-update check finds no update and shows nothing
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(next());

        click(R.id.profile);
        assertScreen(dashboard, ProfileFragment.class, "Profile");
        click(R.id.Notification);
        assertScreen(dashboard, NotiFragment.class, "Notifications");
        // The eight rows come from the adapter NotiFragment builds with only a context.
        assertEquals(8, dashboard.<RecyclerView>findViewById(R.id.noti_recycler).getAdapter().getItemCount());
        click(R.id.btn_home);
        assertScreen(dashboard, HomeFragment.class, "Home");
        // currentFrag holds the text "HOME" after the home button is used.
        assertEquals("HOME", dashboard.currentFrag);
        click(R.id.btn_profile);
        assertScreen(dashboard, ProfileFragment.class, "Profile");
        click(R.id.btn_test);
        // The test button starts CoursePaidListActivity instead of swapping the fragment.
        assertStarted(CoursePaidListActivity.class, next());
    }

    @Test
    public void theDrawerShowsTheStoredLoginAndOpensEachScreen() {
        dashboard = open(null);
        Dialog drawer = drawer();
        View menu = drawer.getWindow().getDecorView();
        assertEquals("Asha Kumari", text(menu, R.id.drawerUserName));
        assertEquals("asha@example.com", text(menu, R.id.drawerUserEmail));
        assertEquals("Session: 2", text(menu, R.id.drawerAddressId));
        // Tapping the transparent layer beside the menu closes the drawer.
        drawer.findViewById(R.id.transLayer).performClick();
        assertFalse(drawer.isShowing());

        fromDrawer(R.id.drawerNotiLayout);
        assertScreen(dashboard, NotiFragment.class, "Notifications");
        fromDrawer(R.id.drawerResultLayout);
        assertScreen(dashboard, ResultFragment.class, "Results");
        fromDrawer(R.id.drawerSettingLayout);
        assertScreen(dashboard, SettingsFragment.class, "Settings");
        fromDrawer(R.id.drawerHomeLayout);
        assertScreen(dashboard, HomeFragment.class, "Home");
        fromDrawer(R.id.drawerProfileLayout);
        assertScreen(dashboard, ProfileFragment.class, "Profile");
        // Home is opened first so that the drawer image has to switch from Home to Profile, which
        // shows that the image opens Profile.
        fromDrawer(R.id.drawerHomeLayout);
        fromDrawer(R.id.drawerImage);
        assertScreen(dashboard, ProfileFragment.class, "Profile");
        fromDrawer(R.id.drawerSetsLayout);
        assertStarted(CoursePaidListActivity.class, next());
        // Share calls drawer() directly rather than fromDrawer(), so only the chooser it starts is
        // checked.
        drawer().findViewById(R.id.share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, next().getAction());
    }

    @Test
    public void backElsewhereReturnsHomeAndBackAtHomeAsksBeforeExiting() {
        dashboard = open(null);
        click(R.id.btn_profile);
        // Back from any screen but home returns home with no dialog; back at home opens an exit
        // dialog, whose cancel keeps the activity and whose exit finishes it.
        dashboard.onBackPressed();
        StubServer.settle();
        assertScreen(dashboard, HomeFragment.class, "Home");
        assertNull(ShadowDialog.getLatestDialog());

        dashboard.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.cancel).performClick();
        assertFalse(exit.isShowing());
        assertFalse(dashboard.isFinishing());

        dashboard.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void logoutFromTheDialogOrTheDrawerClearsTheLoginAndOpensLogin() {
        dashboard = open(null);
        // The logout button opens a confirm dialog: logedIn only closes it and keeps the stored id
        // "1", while Logout clears the id.
        click(R.id.logout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.logedIn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("1", preferences().getId());

        click(R.id.logout);
        ShadowDialog.getLatestDialog().findViewById(R.id.Logout).performClick();
        assertLoggedOut();

        // The login is stored again and a fresh dashboard opened, because the previous dashboard
        // is finishing.
        StubServer.loginAsha();
        dashboard = open(null);
        drawer().findViewById(R.id.logOutLayout).performClick();
        assertLoggedOut();
    }

    @Test
    public void theProfileExtraOpensProfileAndAFragmentExtraCountsOnlyWithASender() {
        // A "profile" extra alone opens Profile; a "FRAGMENT" extra without the SENDER_KEY that
        // HomeTest's cards send is ignored, and the dashboard stays home.
        Intent fromCourses = new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class).putExtra("profile", "Profile");
        assertScreen(open(fromCourses), ProfileFragment.class, "Profile");

        Intent noSender = new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class).putExtra("FRAGMENT", "resultFragment");
        assertScreen(open(noSender), HomeFragment.class, "Home");
    }

    @Test
    public void aBannerTimerStopsWhenItsScreenGoes() {
        dashboard = open(null);
        // The home fragment's timer field is read by reflection, while ResultFragment's timer is
        // read directly; each must be cancelled once its fragment is replaced.
        Timer home = ReflectionHelpers.getField(dashboard.getSupportFragmentManager().findFragmentById(R.id.container), "timer");
        fromDrawer(R.id.drawerResultLayout);
        SetsTest.assertCancelled(home);
        Timer results = ((ResultFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.container)).timer;
        fromDrawer(R.id.drawerHomeLayout);
        SetsTest.assertCancelled(results);
    }
}
