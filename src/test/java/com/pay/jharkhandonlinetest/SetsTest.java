/*
 * Checks a course's sets list and provides helpers other tests share. row() lays a RecyclerView
 * out and returns one row's view, open() starts SetsActivity for a course id and settles its
 * requests, and nextStarted() takes the next activity intent the app started. The tests cover
 * which buttons each set's time window gives, the panel for a course with no sets, and the warning
 * sheet. They also cover the exact minute bounds of a set's window and the cancelling of the
 * banner timer when the screen is destroyed.
 */
package com.pay.jharkhandonlinetest;

import static com.pay.jharkhandonlinetest.DashboardTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pay.jharkhandonlinetest.Adapters.SetListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Timer;
import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
public class SetsTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.loginAsha();
    }

    /** Lays the list out on a tall screen and gives the view of row i. */
    static View row(RecyclerView list, int i) {
        // Exact specs of 1080 by 6000 lay out every row that fits in that height. A row beyond it
        // has no view holder, and findViewHolderForAdapterPosition would return null for it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static SetsActivity open(int courseId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetsActivity.class).putExtra("courseId", courseId);
        SetsActivity sets = Robolectric.buildActivity(SetsActivity.class, intent).setup().get();
        StubServer.settle();
        return sets;
    }

    static Intent nextStarted() {
        // Each call removes the intent it returns from Robolectric's queue, so the next call sees
        // the following intent, or null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theSetsOfACourseOpenOnlyInTheirTimeWindow() {
        RecyclerView list = open(1).findViewById(R.id.rl_sets);
        // Course 1 has four sets, one for each case: open now, not yet started, already taken, and
        // ended.
        assertEquals(4, list.getAdapter().getItemCount());

        View open = row(list, 0);
        assertEquals("Prelims Set 1", text(open, R.id.txtName));
        assertEquals("JPSC Prelims Test Series", text(open, R.id.Cname));
        assertEquals("Duration: 30", text(open, R.id.duration));
        assertEquals("Total Question : 4", text(open, R.id.tquestn));
        assertEquals("Negative Marks : -0.5", text(open, R.id.nmarks));
        open.findViewById(R.id.btn_go).performClick();
        // Go on an open set starts InstructionActivity with the set's id, duration and name as
        // extras.
        Intent instructions = nextStarted();
        assertEquals(InstructionActivity.class.getName(), instructions.getComponent().getClassName());
        assertEquals(1, instructions.getIntExtra("SetId", 0));
        assertEquals(30, instructions.getIntExtra("SetDuration", 0));
        assertEquals("Prelims Set 1", instructions.getStringExtra("SetName"));

        row(list, 1).findViewById(R.id.btn_go).performClick();
        assertEquals("Please wait until the test is start !", ShadowToast.getTextOfLatestToast());
        // A set before its start only shows a toast; null shows that no activity was queued.
        assertNull(nextStarted());

        View taken = row(list, 2);
        // A taken set hides Go and offers view and report. View carries the set id as an int and
        // the result id as a string.
        assertEquals(View.GONE, taken.findViewById(R.id.btn_go).getVisibility());
        taken.findViewById(R.id.btn_view).performClick();
        Intent ranking = nextStarted();
        assertEquals(RankingActivity.class.getName(), ranking.getComponent().getClassName());
        assertEquals(3, ranking.getIntExtra("setId", 0));
        assertEquals("1", ranking.getStringExtra("ResultId"));
        taken.findViewById(R.id.btn_Report).performClick();
        assertEquals(WebReportActivity.class.getName(), nextStarted().getComponent().getClassName());

        View ended = row(list, 3);
        assertEquals("Time is Over!", text(ended, R.id.btn_go));
        // An ended set keeps its Go button but relabels and disables it.
        assertFalse(ended.findViewById(R.id.btn_go).isEnabled());
    }

    @Test
    public void aCourseWithoutSetsShowsTheNotFoundPanel() {
        // Course 4 has no sets, so the sets layout is hidden and the not-found panel is shown.
        SetsActivity sets = open(4);

        assertEquals(View.VISIBLE, sets.findViewById(R.id.not_found).getVisibility());
        assertEquals(View.GONE, sets.findViewById(R.id.setslayout).getVisibility());
    }

    @Test
    public void theWarningSheetOpensOverTheSets() {
        SetsActivity sets = open(1);

        // ShowDialog is called directly, and the sheet it opens is the newest dialog.
        sets.ShowDialog();

        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals("Warning !", sheet.<TextView>findViewById(R.id.headerMainsub).getText().toString());
    }

    @Test
    public void goOpensFromTheStartMinuteUntilBeforeTheEndMinuteAndIsOverOnlyAfterIt() throws Exception {
        RecyclerView list = open(1).findViewById(R.id.rl_sets);
        // The list must be laid out first so that row 1 has a view holder to call into.
        row(list, 1);
        SetListAdapter.ViewHolder holder = (SetListAdapter.ViewHolder) list.findViewHolderForAdapterPosition(1);
        // The bounds are written as dd/MM/yyyy, while the current time given to the holder is
        // written as dd-MMM-yyyy.
        String start = "05/03/2025 10:00 AM", end = "05/03/2025 11:00 AM";

        // At exactly the start minute the set opens and set id 9 reaches InstructionActivity. One
        // minute before, and at exactly the end minute, it does not open, and each of those two
        // refusals shows a toast.
        holder.compareDates(start, end, "05-MAR-2025 10:00 AM", "S", 30, 9, "S", "C");
        assertEquals(9, nextStarted().getIntExtra("SetId", 0));
        holder.compareDates(start, end, "05-MAR-2025 09:59 AM", "S", 30, 9, "S", "C");
        holder.compareDates(start, end, "05-MAR-2025 11:00 AM", "S", 30, 9, "S", "C");
        assertNull(nextStarted());
        assertEquals(2, ShadowToast.shownToastCount());

        // checkExamIsNot marks a set over only after its end: at 11:00 Go stays enabled, and at
        // 11:01 it is relabelled and disabled.
        holder.checkExamIsNot(start, end, "05-MAR-2025 11:00 AM", "S", 30, 9, "S", "C");
        assertTrue(holder.itemView.findViewById(R.id.btn_go).isEnabled());
        holder.checkExamIsNot(start, end, "05-MAR-2025 11:01 AM", "S", 30, 9, "S", "C");
        assertEquals("Time is Over!", text(holder.itemView, R.id.btn_go));
        assertFalse(holder.itemView.findViewById(R.id.btn_go).isEnabled());
        // the same row bound again to a set still open
        holder.checkExamIsNot(start, end, "05-MAR-2025 10:30 AM", "S", 30, 9, "S", "C");
        // Both the text and the enabled state come back, so a rebind resets each of them.
        assertEquals("Go", text(holder.itemView, R.id.btn_go));
        assertTrue(holder.itemView.findViewById(R.id.btn_go).isEnabled());
    }

    /**
     * Timer.schedule throws IllegalStateException once the timer is cancelled. On a live timer
     * this call would just queue a no-op task 1 ms out, and the assertion would fail.
     */
    static void assertCancelled(Timer timer) {
        assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
            public void run() {
            }
        }, 1));
    }

    @Test
    public void theBannerTimerStopsWithTheScreen() {
        // The controller is kept so that destroy() can be driven after setup.
        ActivityController<SetsActivity> sets = Robolectric.buildActivity(SetsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SetsActivity.class).putExtra("courseId", 1)).setup();
        StubServer.settle();
        sets.destroy();
        // The activity's timer must already be cancelled when destroy() returns.
        assertCancelled(sets.get().timer);
    }
}
