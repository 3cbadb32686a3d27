/*
 * Robolectric tests for the department list and for the pack list that a department card opens.
 * setUp starts StubServer, stores a login, then builds and settles the department screen.
 * openJpscPacks() feeds the intent from a card click into a real DeptTestSeriesListPackActivity,
 * so the tests check both the extras passed and the screen they produce. Search, the back buttons
 * and error responses are checked on top of that.
 */
package com.pay.jharkhandonlinetest;

import static com.pay.jharkhandonlinetest.DashboardTest.text;
import static com.pay.jharkhandonlinetest.TestExamTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DepartmentTest {

    DepartmentAvailListActivity departments;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.loginAsha();
        departments = Robolectric.buildActivity(DepartmentAvailListActivity.class).setup().get();
        StubServer.settle();
    }

    /** Opens the packs of the first department, JPSC, as a click on its card does. */
    DeptTestSeriesListPackActivity openJpscPacks() {
        // Replaying the click's intent into buildActivity gives the pack screen exactly the extras
        // the department screen put in.
        row(departments.findViewById(R.id.RecyDeptList), 0).findViewById(R.id.btn_card).performClick();
        Intent next = shadowOf(departments).getNextStartedActivity();
        DeptTestSeriesListPackActivity packs = Robolectric.buildActivity(DeptTestSeriesListPackActivity.class, next).setup().get();
        StubServer.settle();
        return packs;
    }

    /**
     * Counts adapter items, not laid-out views, so it shows the filter's result directly.
     */
    static int rows(DeptTestSeriesListPackActivity packs) {
        return packs.<RecyclerView>findViewById(R.id.deptsubpack).getAdapter().getItemCount();
    }

    @Test
    public void allDepartmentsShowWithTheirCountAndOneOpensItsPacks() {
        RecyclerView list = departments.findViewById(R.id.RecyDeptList);
        // The count label shows the department total in parentheses: five rows give "(5)".
        assertEquals("(5)", departments.<TextView>findViewById(R.id.list).getText().toString());
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("Jharkhand Police", text(row(list, 2), R.id.deptName));

        DeptTestSeriesListPackActivity packs = openJpscPacks();
        Intent next = packs.getIntent();
        assertEquals(DeptTestSeriesListPackActivity.class.getName(), next.getComponent().getClassName());
        // userid and deptid travel as strings, "1" each, together with the department name and the
        // logo path.
        assertEquals("1", next.getStringExtra("userid"));
        assertEquals("1", next.getStringExtra("deptid"));
        assertEquals("JPSC", next.getStringExtra("dname"));
        assertEquals("images/dept_jpsc.png", next.getStringExtra("logo"));
        assertEquals("2", packs.<TextView>findViewById(R.id.packlength).getText().toString());
        RecyclerView packList = packs.findViewById(R.id.deptsubpack);
        assertEquals(2, packList.getAdapter().getItemCount());
        View first = row(packList, 0);
        assertEquals("JPSC Prelims Test Series", text(first, R.id.papername));
        assertEquals("JPSC", text(first, R.id.dname));
        assertEquals("499", text(first, R.id.packPrice));
        assertEquals("JPSC Mains Answer Writing", text(row(packList, 1), R.id.papername));

        packs.findViewById(R.id.back).performClick();
        assertTrue(packs.isFinishing());
        departments.findViewById(R.id.back).performClick();
        assertTrue(departments.isFinishing());
    }

    @Test
    public void typingOrSearchFiltersPacksByNameIgnoringCaseAndEmptyTextBringsAllBack() {
        DeptTestSeriesListPackActivity packs = openJpscPacks();
        EditText search = packs.findViewById(R.id.txtSearch);
        RecyclerView packList = packs.findViewById(R.id.deptsubpack);

        // Typing filters without pressing search, and "MAINS" matches "JPSC Mains Answer Writing"
        // regardless of case, yet packlength stays "2", so that label counts all packs rather than
        // the filtered ones.
        search.setText("MAINS");
        StubServer.settle();
        assertEquals(1, rows(packs));
        assertEquals("JPSC Mains Answer Writing", text(row(packList, 0), R.id.papername));
        assertEquals("2", packs.<TextView>findViewById(R.id.packlength).getText().toString());

        search.setText("prelims test");
        // The adapter in use before the search click is kept to show that the button installs a
        // new adapter instead of filtering the current one.
        RecyclerView.Adapter<?> typed = packList.getAdapter();
        packs.findViewById(R.id.btn_Search).performClick();
        StubServer.settle();
        assertNotSame(typed, packList.getAdapter());
        assertEquals(1, rows(packs));
        assertEquals("JPSC Prelims Test Series", text(row(packList, 0), R.id.papername));

        // Clearing the text brings both packs back with no settle in between.
        search.setText("");
        assertEquals(2, rows(packs));
    }

    @Test
    public void anErrorStatusLeavesDepartmentsAndPacksEmpty() {
        // Both list requests fail, so neither screen gets an adapter; openJpscPacks still clicks
        // the department screen built in setUp, whose list loaded before these failures were
        // added.
        StubServer.server.failing.add("api/deptlist");
        StubServer.server.failing.add("api/getcourselistbyid");
        DepartmentAvailListActivity failed = Robolectric.buildActivity(DepartmentAvailListActivity.class).setup().get();
        StubServer.settle();
        assertNull(failed.<RecyclerView>findViewById(R.id.RecyDeptList).getAdapter());
        assertEquals("HTTP 500 Internal Server Error", ShadowToast.getTextOfLatestToast());

        assertNull(openJpscPacks().<RecyclerView>findViewById(R.id.deptsubpack).getAdapter());
    }
}
