/*
 * Tests the screen that lists a student's courses and offline exams, with the app talking to the
 * in-process exam-portal server over HTTP. Each test starts from reset seed data with seed student
 * 1 logged in and a freshly built TestExamActivity whose first requests have already been
 * answered. The tests then click views, idle the main looper until the server has replied, and
 * check the rows shown, the next activity started or the toasts.
 */
package com.pay.jharkhandonlinetest;

import static com.pay.jharkhandonlinetest.DashboardTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pay.jharkhandonlinetest.Adapters.CourseListAdapter;
import com.pay.jharkhandonlinetest.Models.Response.Course;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TestExamTest {

    Application app;
    TestExamActivity screen;

    @Before
    public void setUp() throws Exception {
        // The order matters: start() logs out through StubServer.use(), so the login must be
        // stored after it, and both must come before the activity reads them in onCreate.
        StubServer.start();
        StubServer.loginAsha();
        app = RuntimeEnvironment.getApplication();
        screen = Robolectric.buildActivity(TestExamActivity.class).setup().get();
        // Waits until the requests the activity sent while being created have been answered and
        // their callbacks have run, so the lists are filled before any test reads them.
        StubServer.settle();
    }

    /**
     * Returns null, and so throws here, if the row at that position has not been laid out yet.
     */
    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void onlineListsThePaidCoursesAndStartOpensTheCoursesSets() {
        RecyclerView online = screen.findViewById(R.id.onlinetest);
        assertEquals(2, online.getAdapter().getItemCount());
        View first = row(online, 0);
        assertEquals("JPSC Prelims Test Series", text(first, R.id.course_Title));
        assertEquals("Amount : 499 /- ", text(first, R.id.course_amount));
        assertEquals("Police Constable Pack", text(row(online, 1), R.id.course_Title));
        assertEquals(View.GONE, first.findViewById(R.id.btnbuyCourse).getVisibility());

        first.findViewById(R.id.btnstart).performClick();

        // Robolectric hands back and removes the most recent intent that was started, or gives
        // null if none was started.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SetsActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 keeps a missing extra from passing as course 1.
        assertEquals(1, next.getIntExtra("courseId", 0));
    }

    @Test
    public void offlineListsTheServersOfflineExams() {
        screen.findViewById(R.id.offline).performClick();
        // The offline tab sends its own request, so the looper must settle again before its list
        // can be read.
        StubServer.settle();

        RecyclerView offline = screen.findViewById(R.id.offlinetest);
        assertEquals(View.GONE, screen.findViewById(R.id.onlinetest).getVisibility());
        assertEquals(2, offline.getAdapter().getItemCount());
        View first = row(offline, 0);
        assertEquals("JPSC Prelims Offline Mock", text(first, R.id.offlinetestname));
        assertEquals("10 Jan 2027 10:00 AM", text(first, R.id.offlineexamdate));
        assertEquals("10 Jan 2027 12:00 PM", text(first, R.id.examtesttime));
    }

    /** TestExamActivity lists paid courses only; an unpaid one goes through its adapter the same way. */
    @Test
    public void buyAndTheCardOfAnUnpaidCourseOpenItsDetailsAndPaymentIsNotReady() {
        // This course is built by hand and never sent to the server, so only the adapter and
        // CourseDetailsActivity see it.
        Course mains = new Course();
        mains.setCourseId(5);
        mains.setCourseName("JPSC Mains Answer Writing");
        mains.setDescription("Answer writing practice for the JPSC mains.");
        mains.setFees(999);
        mains.setImagePath("images/course_mains.png");
        mains.setPayStatus(false);
        RecyclerView online = screen.findViewById(R.id.onlinetest);
        online.setAdapter(new CourseListAdapter(app, Collections.singletonList(mains)));
        // Idles the main looper so the new adapter's row is bound; without it, row() finds no view
        // holder.
        StubServer.settle();

        row(online, 0).findViewById(R.id.ccard_layout).performClick();
        // This call consumes the card's intent, so the next call at 187 gets the intent from the
        // buy button.
        assertEquals(CourseDetailsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        row(online, 0).findViewById(R.id.btnbuyCourse).performClick();
        CourseDetailsActivity details = Robolectric.buildActivity(CourseDetailsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        StubServer.settle();

        assertEquals("JPSC Mains Answer Writing", details.<TextView>findViewById(R.id.Cname).getText().toString());
        assertEquals("999", details.<TextView>findViewById(R.id.Cpay).getText().toString());
        assertEquals("5", details.<TextView>findViewById(R.id.Cid).getText().toString());
        assertEquals("Answer writing practice for the JPSC mains.", details.<TextView>findViewById(R.id.Cdesc).getText().toString());
        details.findViewById(R.id.payment).performClick();
        assertEquals("Payment page under processing.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anErrorStatusForEitherListIsShown() {
        // Keys are lower case with no leading slash, matching the server's lookup. The next
        // start() clears them.
        StubServer.server.failing.add("api/getcourselist");
        StubServer.server.failing.add("api/offlineexamlist");
        // A new activity is needed because the one from setUp already loaded both lists before
        // these paths began failing.
        TestExamActivity failed = Robolectric.buildActivity(TestExamActivity.class).setup().get();
        StubServer.settle();
        assertEquals("HTTP 500 Internal Server Error", ShadowToast.getTextOfLatestToast());

        failed.findViewById(R.id.offline).performClick();
        StubServer.settle();
        // There are two toasts in all: one for the failed course list during creation and one for
        // the failed offline list.
        assertEquals(2, ShadowToast.shownToastCount());
        // A failed offline request leaves the list without any adapter.
        assertNull(failed.<RecyclerView>findViewById(R.id.offlinetest).getAdapter());
    }
}
