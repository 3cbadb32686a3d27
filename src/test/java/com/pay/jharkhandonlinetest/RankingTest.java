/*
 * Drives the ranking screen under Robolectric with a student logged in through StubServer. open()
 * starts RankingActivity with a set id and a result id, then settles, and the tests read rows
 * through SetsTest.row and DashboardTest.text. They check the rank cards and how marks and time
 * are worked out, the answer preview loaded by the preview button, and the web report reached from
 * the sets list. They also check the error toast when the rank and result requests fail. The login
 * in setUp runs before every test, so each one starts from the same logged-in student.
 */
package com.pay.jharkhandonlinetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pay.jharkhandonlinetest.Adapters.RankingAdapter;
import com.pay.jharkhandonlinetest.Models.Response.Rank;
import com.pay.jharkhandonlinetest.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.loginAsha();
    }

    /**
     * The intent keys differ in case, "setId" but "ResultId", the same keys SetsTest sees the sets
     * list put on the intent it starts.
     */
    static RankingActivity open(int setId, String resultId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RankingActivity.class)
                .putExtra("setId", setId).putExtra("ResultId", resultId);
        // setup() runs create, start and resume; settle() then lets the requests fired by the
        // activity be answered before the caller reads any view.
        RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class, intent).setup().get();
        StubServer.settle();
        return ranking;
    }

    @Test
    public void theRankListShowsTheStudentsOwnCardAndPreviewListsHerAnswers() {
        RankingActivity ranking = open(3, "1");

        RecyclerView ranks = ranking.findViewById(R.id.ranking_Recycler);
        // Two ranks come back, and only the second is the logged-in student's own card; the other
        // card's name stays empty.
        assertEquals(2, ranks.getAdapter().getItemCount());
        assertEquals("", DashboardTest.text(SetsTest.row(ranks, 0), R.id.txtName1));
        View mine = SetsTest.row(ranks, 1);
        assertEquals("Prelims Set 0", DashboardTest.text(mine, R.id.txtName1));
        assertEquals("Name: Asha Kumari", DashboardTest.text(mine, R.id.name1));
        assertEquals("Obtained Marks: 1.0", DashboardTest.text(mine, R.id.ObtainedMarks1));
        assertEquals("Un-Attempt: 1", DashboardTest.text(mine, R.id.unAttempt1));
        // 725 s is 12 min 5 s, shown as 00h:12m:05s. Obtained marks 1.0 is 2 marks per question (6
        // over 3) for the one right answer, minus 1 for the wrong one.
        assertEquals("Time Taken: 00h:12m:05s", DashboardTest.text(mine, R.id.timetaken));

        // The preview loads only on the click, so it needs its own settle() before the preview
        // list is read.
        ranking.findViewById(R.id.btn_preview).performClick();
        StubServer.settle();
        RecyclerView preview = ranking.findViewById(R.id.Recy_previ);
        assertEquals(2, preview.getAdapter().getItemCount());
        View first = SetsTest.row(preview, 0), second = SetsTest.row(preview, 1);
        assertEquals("Question 1: Which city is called the steel city of Jharkhand?", DashboardTest.text(first, R.id.quest));
        assertEquals("Status: Correct", DashboardTest.text(first, R.id.status));
        // The second answer was wrong: the correct option, B, differs from the selected one, C.
        assertEquals("Correct: B", DashboardTest.text(second, R.id.correct));
        assertEquals("Selected Quest.: C", DashboardTest.text(second, R.id.select));
        assertEquals("Status: Wrong", DashboardTest.text(second, R.id.status));
    }

    @Test
    public void obtainedMarksUseFractionalMarksPerQuestionAndAMissingTimeReadsNotAvailableOnTheStudentsOwnCardAlone() {
        RankingActivity ranking = open(3, "1");
        // The ranks are built by Gson straight from JSON, so the adapter gets chosen numbers
        // without a request; none of them carries a time taken.
        List<Rank> ranks = new Gson().fromJson("[{\"StudentId\": 1, \"SetId\": 1, \"TotalQuestion\": 4, \"TotalQuestionAttampt\": 3,"
                + " \"TotalCorrectOption\": 2, \"Wrong\": 1, \"NegativeMarks\": 0.25, \"Totalmarks\": 5},"
                + " {\"StudentId\": 12, \"SetId\": 1, \"TotalQuestion\": 4, \"TotalQuestionAttampt\": 1,"
                + " \"TotalCorrectOption\": 0, \"Wrong\": 1, \"NegativeMarks\": 0.25, \"Totalmarks\": 5},"
                + " {\"StudentId\": 1, \"SetId\": 11, \"SetName\": \"Mains Set 11\", \"TotalQuestion\": 4, \"TotalQuestionAttampt\": 1,"
                + " \"TotalCorrectOption\": 1, \"Wrong\": 0, \"NegativeMarks\": 0.25, \"Totalmarks\": 5}]",
                new TypeToken<List<Rank>>() { }.getType());
        RecyclerView list = ranking.findViewById(R.id.ranking_Recycler);

        // The last argument, 1, equals the StudentId of rows 0 and 2 but not that of row 1, whose
        // card stays blank.
        list.setAdapter(new RankingAdapter(ranking, RuntimeEnvironment.getApplication(), ranks, 1));

        View row = SetsTest.row(list, 0);
        // Marks per question are Totalmarks over TotalQuestion, 5 / 4 = 1.25. Two correct answers
        // give 2.5, less one wrong answer times 0.25, which is 2.25.
        assertEquals("Obtained Marks: 2.25", DashboardTest.text(row, R.id.ObtainedMarks1));
        assertEquals("Time Taken: Not Available!", DashboardTest.text(row, R.id.timetaken));
        assertEquals("", DashboardTest.text(SetsTest.row(list, 1), R.id.name1));
        // set 11 is another set; the first row bound again to it is blank too
        assertEquals("", DashboardTest.text(SetsTest.row(list, 2), R.id.txtName1));
        // Without an item animator, notifyItemChanged rebinds the same view holder in place rather
        // than a change animation using a second one. The test therefore sees whether binding
        // clears what the earlier row left.
        list.setItemAnimator(null);
        ranks.set(0, ranks.get(2));
        list.getAdapter().notifyItemChanged(0);
        // Row 0 now holds set 11's data, so the marks text left from the 2.25 bind must have been
        // cleared.
        assertEquals("", DashboardTest.text(SetsTest.row(list, 0), R.id.ObtainedMarks1));
    }

    @Test
    public void theReportOpensWithItsWebViewAndPrintButton() throws Exception {
        SetsActivity sets = SetsTest.open(1);
        // Row 2 of course 1 is the set already taken, whose report button SetsTest shows starting
        // WebReportActivity.
        SetsTest.row(sets.findViewById(R.id.rl_sets), 2).findViewById(R.id.btn_Report).performClick();

        WebReportActivity report = Robolectric.buildActivity(WebReportActivity.class, SetsTest.nextStarted()).setup().get();

        // The report is addressed by result id, the same "1" that the taken set's row passes on.
        String address = Constant.BASE_URL + "SetsController/ExamReport?resultId=1";
        assertEquals(address, shadowOf(report.<WebView>findViewById(R.id.examView)).getLastLoadedUrl());
        // Robolectric's WebView records the URL rather than rendering it, so the page itself is
        // fetched from the same address to check its contents.
        String page = new String(new URL(address).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("<th>Student Name</th><td>Asha Kumari</td>"));
        assertTrue(page, page.contains("<th>Obtained Marks</th><td>1.0</td>"));
        assertEquals(View.VISIBLE, report.findViewById(R.id.printCard).getVisibility());
        // Printing has no checked outcome here; the click only has to run before back finishes the
        // screen.
        report.findViewById(R.id.printCard).performClick();
        report.findViewById(R.id.back).performClick();
        assertTrue(report.isFinishing());
    }

    @Test
    public void anErrorStatusForTheRanksOrThePreviewIsShown() {
        // Both lowercase request paths are registered before open(), so the rank request fails
        // during setup and the preview request fails on the click.
        StubServer.server.failing.add("setscontroller/getrank");
        StubServer.server.failing.add("setscontroller/getresultbyid");
        RankingActivity ranking = open(3, "1");
        // The progress indicator is hidden even when the rank request fails.
        assertEquals(View.GONE, ranking.findViewById(R.id.rankProgress).getVisibility());

        ranking.findViewById(R.id.btn_preview).performClick();
        StubServer.settle();
        // The toast shows the HTTP status line of the failed preview reply.
        assertEquals("HTTP 500 Internal Server Error", ShadowToast.getTextOfLatestToast());
    }
}
