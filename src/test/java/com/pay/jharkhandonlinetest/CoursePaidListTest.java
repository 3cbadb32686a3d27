/*
 * Robolectric tests for the paid-course list screen and for three course adapters, run with
 * StubServer started and a login stored. The first three tests build CoursePaidListActivity
 * through its full setup and then check the list, the toast or the dialog, either after StubServer
 * has settled or with the network turned off. The last test builds bare RecyclerViews and uses
 * course() and rebound() to bind one row twice with opposite paid flags, so it can check what each
 * adapter shows after the second binding.
 */
package com.pay.jharkhandonlinetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pay.jharkhandonlinetest.Adapters.CourseListAdapter;
import com.pay.jharkhandonlinetest.Adapters.CourseListAdapterForActivity;
import com.pay.jharkhandonlinetest.Adapters.CourseListAdapterModification;
import com.pay.jharkhandonlinetest.Models.Response.Course;
import com.pay.jharkhandonlinetest.utils.MyPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoursePaidListTest {

    @Test
    public void onlyPaidCoursesAreListedAndLeadToTheirSetsAndTheDashboard() throws Exception {
        StubServer.start();
        StubServer.loginAsha();
        // setup() runs create, start and resume, so the course request goes out here; the list is
        // read only after settle.
        CoursePaidListActivity paid = Robolectric.buildActivity(CoursePaidListActivity.class).setup().get();
        StubServer.settle();

        RecyclerView list = paid.findViewById(R.id.course_Recycler);
        // Only the two paid courses appear, in this order, and the screen leaves the stored cId at
        // "1".
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("JPSC Prelims Test Series", SetsTest.row(list, 0).<TextView>findViewById(R.id.course_Title).getText().toString());
        assertEquals("Police Constable Pack", SetsTest.row(list, 1).<TextView>findViewById(R.id.course_Title).getText().toString());
        assertEquals("1", MyPreferences.getInstance(RuntimeEnvironment.getApplication()).getcId());

        // The second row's start button opens SetsActivity with that course's id, 4; the 0 passed
        // to getIntExtra is only the fallback when the extra is absent.
        SetsTest.row(list, 1).findViewById(R.id.btnstart).performClick();
        Intent sets = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SetsActivity.class.getName(), sets.getComponent().getClassName());
        assertEquals(4, sets.getIntExtra("courseId", 0));

        // Each getNextStartedActivity call removes one intent, so every click is checked right
        // after it.
        paid.findViewById(R.id.btn_home1).performClick();
        assertEquals(DashboardActivity.class.getName(), shadowOf(paid).getNextStartedActivity().getComponent().getClassName());
        paid.findViewById(R.id.btn_profile1).performClick();
        assertEquals("Profile", shadowOf(paid).getNextStartedActivity().getStringExtra("profile"));
        // Back both opens the dashboard and finishes this screen.
        paid.findViewById(R.id.btnBack).performClick();
        assertEquals(DashboardActivity.class.getName(), shadowOf(paid).getNextStartedActivity().getComponent().getClassName());
        assertEquals(true, paid.isFinishing());
    }

    @Test
    public void anErrorStatusStopsTheLoaderAndIsShown() throws Exception {
        StubServer.start();
        StubServer.loginAsha();
        // Listing the path in failing makes StubServer answer that request with a 500 status, and
        // the toast shows that status line.
        StubServer.server.failing.add("api/getcourselist");
        CoursePaidListActivity paid = Robolectric.buildActivity(CoursePaidListActivity.class).setup().get();
        StubServer.settle();

        // The loader is hidden on the error path as well as after a successful load.
        assertEquals(View.GONE, paid.findViewById(R.id.loader).getVisibility());
        assertEquals("HTTP 500 Internal Server Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineTheNoConnectionDialogShows() throws Exception {
        StubServer.start();
        StubServer.loginAsha();
        // Clearing both the mobile and the Wi-Fi network info leaves the screen with no
        // connection, so setup shows the no-connection dialog and its toast instead of loading.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        Robolectric.buildActivity(CoursePaidListActivity.class).setup();

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Please check your internet connection !!", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Name and fee of 499 are fixed and only the id and the paid flag vary, so a rebound row
     * differs from its first binding in pay status alone.
     */
    static Course course(int id, boolean paid) {
        Course course = new Course();
        course.setCourseId(id);
        course.setCourseName("Course " + id);
        course.setFees(499);
        course.setPayStatus(paid);
        return course;
    }

    /** Binds row 0 of a list on the paid and then the unpaid course of the same id, or the reverse. */
    static View rebound(RecyclerView list, List<Course> courses, boolean paidFirst) {
        // The layout manager lets rows be laid out, and with no item animator notifyItemChanged
        // rebinds the same view holder instead of a separate change-animation copy, so stale state
        // from the first binding would still show.
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setItemAnimator(null);
        courses.add(course(7, paidFirst));
        // This lookup binds row 0 on the first course; the list the adapter holds is then changed
        // in place and the adapter notified.
        SetsTest.row(list, 0);
        courses.set(0, course(7, !paidFirst));
        list.getAdapter().notifyItemChanged(0);
        return SetsTest.row(list, 0);
    }

    /**
     * A paid course bound over an unpaid one must show its card in CourseListAdapterModification,
     * an unpaid one over a paid one must hide it in CourseListAdapterForActivity, and in
     * CourseListAdapter a click on the card after rebinding starts no activity.
     */
    @Test
    public void aRowBoundAgainShowsOnlyItsNewCourse() {
        Application app = RuntimeEnvironment.getApplication();
        // The ContextThemeWrapper gives the rows the app theme, so their layouts can resolve theme
        // attributes.
        RecyclerView list = new RecyclerView(new ContextThemeWrapper(app, R.style.Theme_JharkhandOnlineTest));
        List<Course> courses = new ArrayList<>();
        list.setAdapter(new CourseListAdapterModification(app, courses));
        assertEquals(View.VISIBLE, rebound(list, courses, false).findViewById(R.id.ccard_layout).getVisibility());

        courses = new ArrayList<>();
        list.setAdapter(new CourseListAdapterForActivity(app, courses, null));
        assertEquals(View.GONE, rebound(list, courses, true).findViewById(R.id.ccard_layout).getVisibility());

        courses = new ArrayList<>();
        list.setAdapter(new CourseListAdapter(app, courses));
        rebound(list, courses, false).findViewById(R.id.ccard_layout).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
