package com.pay.jharkhandonlinetest;

import org.robolectric.shadows.ShadowToast;
import android.view.View;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pay.jharkhandonlinetest.utils.MyPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoursePaidListTest {

    @Test
    public void onlyPaidCoursesAreListedAndLeadToTheirSetsAndTheDashboard() throws Exception {
        StubServer.start();
        StubServer.loginAsha();
        CoursePaidListActivity paid = Robolectric.buildActivity(CoursePaidListActivity.class).setup().get();
        StubServer.settle();

        RecyclerView list = paid.findViewById(R.id.course_Recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("JPSC Prelims Test Series", SetsTest.row(list, 0).<TextView>findViewById(R.id.course_Title).getText().toString());
        assertEquals("Police Constable Pack", SetsTest.row(list, 1).<TextView>findViewById(R.id.course_Title).getText().toString());
        assertEquals("1", MyPreferences.getInstance(RuntimeEnvironment.getApplication()).getcId());

        SetsTest.row(list, 1).findViewById(R.id.btnstart).performClick();
        Intent sets = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SetsActivity.class.getName(), sets.getComponent().getClassName());
        assertEquals(4, sets.getIntExtra("courseId", 0));

        paid.findViewById(R.id.btn_home1).performClick();
        assertEquals(DashboardActivity.class.getName(), shadowOf(paid).getNextStartedActivity().getComponent().getClassName());
        paid.findViewById(R.id.btn_profile1).performClick();
        assertEquals("Profile", shadowOf(paid).getNextStartedActivity().getStringExtra("profile"));
        paid.findViewById(R.id.btnBack).performClick();
        assertEquals(DashboardActivity.class.getName(), shadowOf(paid).getNextStartedActivity().getComponent().getClassName());
        assertEquals(true, paid.isFinishing());
    }

    @Test
    public void anErrorStatusStopsTheLoaderAndIsShown() throws Exception {
        StubServer.start();
        StubServer.loginAsha();
        StubServer.server.failing.add("api/getcourselist");
        CoursePaidListActivity paid = Robolectric.buildActivity(CoursePaidListActivity.class).setup().get();
        StubServer.settle();

        assertEquals(View.GONE, paid.findViewById(R.id.loader).getVisibility());
        assertEquals("HTTP 500 Internal Server Error", ShadowToast.getTextOfLatestToast());
    }
}
