/*
 * Opens the dashboard's result list through the menu dialog for the logged-in student and checks
 * the single submitted set's row, with its counts, marks and time, against the seeded set.
 */
package com.pay.jharkhandonlinetest;

import static com.pay.jharkhandonlinetest.DashboardTest.open;
import static com.pay.jharkhandonlinetest.DashboardTest.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {

    @Test
    public void resultsListTheSubmittedSetWithObtainedMarksAndTimeTaken() throws Exception {
        StubServer.start();
        StubServer.loginAsha();
        DashboardActivity dashboard = open(null);
        // The menu opens a dialog, and its result entry loads the list, which settle() lets arrive
        // before it is read.
        dashboard.findViewById(R.id.menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.drawerResultLayout).performClick();
        StubServer.settle();

        RecyclerView results = dashboard.findViewById(R.id.rl_result);
        assertEquals(1, results.getAdapter().getItemCount());
        View row = results.getChildAt(0);
        // seed: set 3 has 3 questions worth 6 marks, 1 negative mark; Asha answered 1 right, 1 wrong, left 1 in 725 s
        assertEquals("Prelims Set 0", text(row, R.id.txtName));
        // The leading spaces belong to these labels, so the expected text must keep them.
        assertEquals(" Total Correct Option: 1", text(row, R.id.tcorrectoption));
        assertEquals(" Total Wrong Option: 1", text(row, R.id.twrongoption));
        // 6 marks over 3 questions is 2 per question. 2 for the right answer minus 1 for the wrong
        // one gives 1.0, and 725 s reads as 00h:12m:05s.
        assertEquals(" Obtained Marks: 1.0", text(row, R.id.ObtainedMarks));
        assertEquals("Total Un-Attempted: 1", text(row, R.id.unAttempt));
        assertEquals("Time Taken: 00h:12m:05s", text(row, R.id.timetakenn));
    }
}
