/*
 * Exercises a timed mock test end to end: the acceptance gate in InstructionActivity, answering
 * and moving between questions in QuestionActivity, the palette dialog with its four state counts,
 * the countdown, submission, and the ranking shown afterwards. openSet1 builds QuestionActivity
 * with the extras InstructionActivity passes and keeps the controller so a test can pause and
 * resume it. click settles after every click so any call a button makes is done before the next
 * step. Option and palette states are told apart by the drawable resource a background was created
 * from, and results are checked both on screen and by calling the ApiClient service directly.
 */
package com.pay.jharkhandonlinetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pay.jharkhandonlinetest.Api.ApiClient;
import com.pay.jharkhandonlinetest.Models.Response.Result;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuestionTest {

    ActivityController<QuestionActivity> controller;
    QuestionActivity test;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.loginAsha();
    }

    /** Opens set 1 of course 1 as InstructionActivity hands it on. */
    void openSet1() {
        // The extra keys keep their doubled letters (SetNamee, SetDurationn, SetIdd); the duration
        // 30 is in minutes, as the timer's 00:30:00 shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class).putExtra("SetNamee", "Prelims Set 1")
                .putExtra("SetDurationn", 30).putExtra("SetIdd", 1).putExtra("Cname", "JPSC Prelims Test Series");
        // The controller is kept so that a test can drive pause and resume later.
        controller = Robolectric.buildActivity(QuestionActivity.class, intent).setup();
        test = controller.get();
        StubServer.settle();
    }

    void click(int id) {
        test.findViewById(id).performClick();
        StubServer.settle();
    }

    String text(int id) {
        return test.<TextView>findViewById(id).getText().toString();
    }

    static int background(View view) {
        // Returns the resource id that the background drawable was inflated from, which is how the
        // assertions tell option and palette states apart.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    Dialog palette() {
        click(R.id.testMenu);
        return ShadowDialog.getLatestDialog();
    }

    /** The palette's counts: answered, not answered, marked for review, not visited. */
    static String counts(Dialog palette) {
        View v = palette.getWindow().getDecorView();
        // The four counts are joined with no separator, so "2110" means 2 answered, 1 not
        // answered, 1 marked and 0 not visited; this works only while each count is a single
        // digit.
        return DashboardTest.text(v, R.id.answered) + DashboardTest.text(v, R.id.notanswered) + DashboardTest.text(v, R.id.nabmfr) + DashboardTest.text(v, R.id.notvisited);
    }

    @Test
    public void theInstructionsMustBeAcceptedBeforeTheTestOpens() {
        SetsActivity sets = SetsTest.open(1);
        // Clicking Go on the first set row starts InstructionActivity, and SetsTest.nextStarted
        // returns that intent.
        SetsTest.row(sets.findViewById(R.id.rl_sets), 0).findViewById(R.id.btn_go).performClick();
        InstructionActivity instructions = Robolectric.buildActivity(InstructionActivity.class, SetsTest.nextStarted()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Total duration of Prelims Set 1 is 30 Minutes.", instructions.<TextView>findViewById(R.id.tv_Istpointeng).getText().toString());

        Spinner language = instructions.findViewById(R.id.spinLanguage);
        // Position 1 selects the Hindi layout and 0 the English one; the looper is idled after
        // each change so the selection listener runs.
        language.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, instructions.findViewById(R.id.hindi_Layout).getVisibility());
        assertEquals(View.GONE, instructions.findViewById(R.id.english_Layout).getVisibility());
        language.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, instructions.findViewById(R.id.english_Layout).getVisibility());

        instructions.findViewById(R.id.proceed_btn).performClick();
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        // Proceeding without ticking the box shows a warning whose OK only closes it, and no
        // activity starts.
        warning.findViewById(R.id.ok).performClick();
        assertFalse(warning.isShowing());
        assertEquals(null, shadowOf(instructions).getNextStartedActivity());

        instructions.<CheckBox>findViewById(R.id.checkbox).setChecked(true);
        instructions.findViewById(R.id.proceed_btn).performClick();
        Intent question = shadowOf(instructions).getNextStartedActivity();
        assertEquals(QuestionActivity.class.getName(), question.getComponent().getClassName());
        assertEquals("Prelims Set 1", question.getStringExtra("SetNamee"));
        assertEquals(30, question.getIntExtra("SetDurationn", 0));
        assertEquals(1, question.getIntExtra("SetIdd", 0));
        assertEquals("JPSC Prelims Test Series", question.getStringExtra("Cname"));

        // The Hindi layout has its own checkbox and proceed button, and they start the same test,
        // as the exam name line shows.
        language.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        instructions.<CheckBox>findViewById(R.id.hindi_checkbox).setChecked(true);
        instructions.findViewById(R.id.hindi_proceed_btn).performClick();
        test = Robolectric.buildActivity(QuestionActivity.class, shadowOf(instructions).getNextStartedActivity()).setup().get();
        StubServer.settle();
        assertEquals("Exam Name : JPSC Prelims Test Series", text(R.id.txtExamname));
    }

    @Test
    public void aStudentAnswersSubmitsAndThenFindsTheTestRanked() throws Exception {
        openSet1();
        assertEquals("Candi. Name : Asha Kumari", text(R.id.txtName));
        assertEquals("Set Name : Prelims Set 1", text(R.id.txtsetname));
        // The total shows only "/4" because set 1 has four questions.
        assertEquals("/4", text(R.id.totalQuestion));
        assertEquals("What is the capital of Jharkhand?", text(R.id.qstn));
        test.<Switch>findViewById(R.id.idSwitch).setChecked(true);
        // The switch shows the question's Hindi text; the next question has none, so turning the
        // switch on there toasts and keeps the English text.
        assertEquals("झारखंड की राजधानी क्या है?", text(R.id.qstn));
        test.<Switch>findViewById(R.id.idSwitch).setChecked(false);

        // Question 1 gets option 2 and is saved. Question 2 gets option 3 and is marked for
        // review, which also moves on to question 3. Question 3 has option 1 cleared, then option
        // 2 saved. Prev and Next then land on question 4.
        click(R.id.option2Layout);
        click(R.id.saveNext);
        assertEquals("Add Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("2", text(R.id.currentQuestion));
        click(R.id.option3Layout);
        click(R.id.reviewbtn);
        test.<Switch>findViewById(R.id.idSwitch).setChecked(true);
        assertEquals("This question is not available in Hindi.", ShadowToast.getTextOfLatestToast());
        assertEquals("Which river is known as the lifeline of Jharkhand?", text(R.id.qstn));
        test.<Switch>findViewById(R.id.idSwitch).setChecked(false);
        click(R.id.option1Layout);
        click(R.id.clearbtn);
        assertEquals(R.drawable.option_bg, background(test.findViewById(R.id.option1Layout)));
        click(R.id.option2Layout);
        click(R.id.saveNext);
        click(R.id.btnPrev);
        assertEquals("3", text(R.id.currentQuestion));
        click(R.id.btnNext);
        assertEquals("Hundru Falls lies on which river?", text(R.id.qstn));

        Dialog palette = palette();
        // "2110" means questions 1 and 3 are answered, question 4 is visited but not answered,
        // question 2 is marked with an option, and none is unvisited.
        assertEquals("2110", counts(palette));
        RecyclerView numbers = palette.findViewById(R.id.qstnno);
        // Clicking the first number closes the palette and jumps back to question 1, whose saved
        // option 2 still shows green.
        SetsTest.row(numbers, 0).findViewById(R.id.qustnno).performClick();
        assertFalse(palette.isShowing());
        assertEquals("1", text(R.id.currentQuestion));
        assertEquals(R.drawable.option_bg_green, background(test.findViewById(R.id.option2Layout)));

        assertEquals("Time: 00:30:00 Min.", text(R.id.txtRtime));
        // The countdown runs on the main looper, so idling 5 seconds takes 00:30:00 to 00:29:55;
        // after pause and resume, one more second gives 00:29:54.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("Time: 00:29:55 Min.", text(R.id.txtRtime));
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Time: 00:29:54 Min.", text(R.id.txtRtime));
        click(R.id.btnSubmit);
        Dialog submit = ShadowDialog.getLatestDialog();
        View sheet = submit.getWindow().getDecorView();
        assertEquals("Total Question: 4", DashboardTest.text(sheet, R.id.testTotalQuestion));
        assertEquals("Time Taken: 00h:00m:08s", DashboardTest.text(sheet, R.id.time));
        submit.findViewById(R.id.testSubmitBtn).performClick();
        StubServer.settle();
        assertEquals(DashboardActivity.class.getName(), shadowOf(test).getNextStartedActivity().getComponent().getClassName());

        // The result is read straight from the API, and the last entry is the one just submitted.
        List<Result> results = ApiClient.serviceApi.getResult(1).execute().body().getResultList();
        Result taken = results.get(results.size() - 1);
        assertEquals(1, (int) taken.getSetId());
        // The three attempts are the two answered questions plus the marked question with its
        // chosen option, and two of the three are correct.
        assertEquals(3, (int) taken.getTotalQuestionAttampt());
        assertEquals(2, (int) taken.getTotalCorrectOption());
        SetsActivity sets = SetsTest.open(1);
        SetsTest.row(sets.findViewById(R.id.rl_sets), 0).findViewById(R.id.btn_view).performClick();
        // The View button on the first set row opens RankingActivity, whose first row is taken as
        // this student's entry.
        RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class, SetsTest.nextStarted()).setup().get();
        StubServer.settle();
        View mine = SetsTest.row(ranking.findViewById(R.id.ranking_Recycler), 0);
        assertEquals("Obtained Marks: 3.5", DashboardTest.text(mine, R.id.ObtainedMarks1));
        assertEquals("Time Taken: 00h:00m:08s", DashboardTest.text(mine, R.id.timetaken));
    }

    @Test
    public void thePaletteCountsEachQuestionByItsStateAndTheSubmitSheetAgrees() throws Exception {
        openSet1();
        Dialog palette = palette();
        // "0103" at the start means only question 1 has been visited, it is not answered, and
        // three questions are unvisited.
        assertEquals("0103", counts(palette));
        RecyclerView numbers = palette.findViewById(R.id.qstnno);
        // The current question's number and an unvisited one are drawn with different backgrounds,
        // logons and logo_1.
        assertEquals(R.drawable.logons, background(SetsTest.row(numbers, 0).findViewById(R.id.qustnno)));
        assertEquals(R.drawable.logo_1, background(SetsTest.row(numbers, 1).findViewById(R.id.qustnno)));
        palette.findViewById(R.id.cross).performClick();
        assertFalse(palette.isShowing());

        // marked for review with no option chosen counts as not answered
        click(R.id.reviewbtn);
        assertEquals("0202", counts(palette()));
        click(R.id.option1Layout);
        click(R.id.reviewbtn);
        palette = palette();
        // "0211" means question 1, marked with no option, counts as not answered, question 2,
        // marked with option 1, counts as marked, and two are unvisited.
        assertEquals("0211", counts(palette));
        assertEquals(R.drawable.logo_4, background(SetsTest.row(palette.findViewById(R.id.qstnno), 1).findViewById(R.id.qustnno)));

        // the last question keeps the state that Save & Next gives it; with nothing chosen on it, it is not answered
        click(R.id.option1Layout);
        click(R.id.saveNext);
        // Saving option 1 on question 3 moves to question 4, and saving question 4 with nothing
        // chosen toasts Not Selected.
        click(R.id.saveNext);
        assertEquals("Not Selected", ShadowToast.getTextOfLatestToast());
        // The last question's id is taken from the activity's qlist so the preview list can be
        // searched for a saved answer to it.
        int last = test.qlist.get(3).getQuestionId();
        // a chosen and then cleared option is not saved either
        click(R.id.option1Layout);
        click(R.id.clearbtn);
        // Toasts are reset so the next assertion can pass only on a new Not Selected toast from
        // this save.
        ShadowToast.reset();
        click(R.id.saveNext);
        assertEquals("Not Selected", ShadowToast.getTextOfLatestToast());
        // Reading the preview list by the activity's ResultId confirms that no answer to the last
        // question was stored.
        assertFalse(ApiClient.serviceApi.GetPreviewTestList(test.ResultId).execute().body().getResultlist().stream().anyMatch(a -> a.getQuestionId() == last));
        palette = palette();
        // "1210" means question 3 is answered, questions 1 and 4 are not answered, question 2 is
        // still marked, and none is unvisited.
        assertEquals("1210", counts(palette));

        // saving the marked question again moves onto the answered one, which stays answered
        SetsTest.row(palette.findViewById(R.id.qstnno), 1).findViewById(R.id.qustnno).performClick();
        // Saving question 2 stores its option and moves to question 3, which stays answered.
        click(R.id.saveNext);
        assertEquals("Add Successfully", ShadowToast.getTextOfLatestToast());
        // "2200" leaves questions 1 and 4 as the two not answered.
        assertEquals("2200", counts(palette()));

        click(R.id.btnSubmit);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The submit sheet's attempted count matches the palette's two answered questions.
        assertEquals("Total Attempted: 2", DashboardTest.text(sheet, R.id.testAttemptedQuestion));
        assertEquals("Total Unattempted: 2", DashboardTest.text(sheet, R.id.testUnattemptedQuestion));
    }

    @Test
    public void backAsksBeforeQuittingATestWithQuestionsButLeavesOneWithoutAtOnce() {
        openSet1();
        test.onBackPressed();
        Dialog quit = ShadowDialog.getLatestDialog();
        // Stay closes the quit dialog and keeps the test running; Quit finishes it.
        quit.findViewById(R.id.btnstay).performClick();
        assertFalse(quit.isShowing());
        assertFalse(test.isFinishing());
        test.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnQuit).performClick();
        assertTrue(test.isFinishing());

        // This copies the test's intent but asks for set 99, for which the server reports Set not
        // found and sends no questions.
        Intent unknownSet = new Intent(test.getIntent()).putExtra("SetIdd", 99);
        QuestionActivity empty = Robolectric.buildActivity(QuestionActivity.class, unknownSet).setup().get();
        StubServer.settle();
        assertEquals("Set not found", ShadowToast.getTextOfLatestToast());
        int dialogs = ShadowDialog.getShownDialogs().size();
        empty.onBackPressed();
        assertTrue(empty.isFinishing());
        // Back on a test with no questions finishes at once, and the unchanged dialog count shows
        // that no quit dialog was added.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // When the question list path fails, the HTTP 500 status is toasted instead.
        StubServer.server.failing.add("setscontroller/getquestionlistbysetid");
        Robolectric.buildActivity(QuestionActivity.class, test.getIntent()).setup();
        StubServer.settle();
        assertEquals("HTTP 500 Internal Server Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void whenTheTimeIsOverTheSubmitSheetCannotBeClosed() {
        openSet1();
        // Idling 31 minutes runs past the 30-minute duration, so the countdown ends and the submit
        // sheet appears without a click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));

        assertEquals("Your Time Is Over..!!", text(R.id.txtRtime));
        Dialog over = ShadowDialog.getLatestDialog();
        // The sheet's cancel button is hidden and back does not dismiss it, so the sheet cannot be
        // closed without submitting.
        assertEquals(View.GONE, over.findViewById(R.id.testCancelBtn).getVisibility());
        over.onBackPressed();
        assertTrue(over.isShowing());
    }
}
