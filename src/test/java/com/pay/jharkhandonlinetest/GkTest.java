/*
 * Robolectric tests for the general-knowledge screens: PublishGkActivity lists today's items from
 * the server, and a row opens GkCustomLayoutActivity showing that item. An empty or failed
 * response leaves the list with no adapter and shows a toast. The empty case runs its own
 * ExamPortalServer on an edited copy of the seed data and points Constant.BASE_URL at it.
 * Afterwards it restores the shared server's URL, so later tests reach StubServer again.
 */
package com.pay.jharkhandonlinetest;

import static com.pay.jharkhandonlinetest.DashboardTest.text;
import static com.pay.jharkhandonlinetest.TestExamTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pay.jharkhandonlinetest.utils.Constant;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import examportal.ExamPortalServer;

@RunWith(RobolectricTestRunner.class)
public class GkTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.loginAsha();
    }

    @Test
    public void todaysGkListsItsItemsAndARowOpensItsDetail() {
        PublishGkActivity gk = Robolectric.buildActivity(PublishGkActivity.class).setup().get();
        StubServer.settle();

        RecyclerView list = gk.findViewById(R.id.gkredcyle);
        assertEquals(3, list.getAdapter().getItemCount());
        View first = row(list, 0);
        // The expected date is the current date formatted as "dd MMM yyyy" in the US locale, so
        // the item must carry today's date.
        String today = new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date());
        assertEquals("Jharkhand Foundation Day", text(first, R.id.gktitle));
        assertEquals("State", text(first, R.id.gksubject));
        assertEquals(today, text(first, R.id.gkdate));

        first.findViewById(R.id.gkview).performClick();
        // The row's intent is read from the application's shadow rather than from the activity's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GkCustomLayoutActivity.class.getName(), next.getComponent().getClassName());
        // Building the detail screen from that intent checks that its extras carry the title, the
        // date and the content.
        GkCustomLayoutActivity detail = Robolectric.buildActivity(GkCustomLayoutActivity.class, next).setup().get();
        View page = detail.getWindow().getDecorView();
        assertEquals("Jharkhand Foundation Day", text(page, R.id.Vgktitle));
        assertEquals(today, text(page, R.id.Vgkdate));
        assertEquals("Jharkhand celebrates its foundation day on 15 November, the birth anniversary of Birsa Munda.",
                text(page, R.id.Vgkcontent));

        // Home opens the dashboard, while back only finishes the detail screen.
        detail.findViewById(R.id.btn_home).performClick();
        assertEquals(DashboardActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        detail.findViewById(R.id.back).performClick();
        assertTrue(detail.isFinishing());
        gk.findViewById(R.id.back).performClick();
        assertTrue(gk.isFinishing());
    }

    @Test
    public void anEmptyGkListSaysThereIsNoGkToday() throws Exception {
        // The seed is read from a path relative to the working directory, and only its gk array is
        // replaced with an empty one.
        JsonObject seed = JsonParser.parseString(Files.readString(Path.of("stubs/server/examportal/seed.json"))).getAsJsonObject();
        seed.add("gk", new JsonArray());
        Files.writeString(folder.getRoot().toPath().resolve("seed.json"), seed.toString());
        // Port 0 lets the server take any free port, and url() then gives the address to use.
        ExamPortalServer noGk = new ExamPortalServer(folder.getRoot().toPath(), 0);
        Constant.BASE_URL = noGk.url();
        try {
            PublishGkActivity gk = Robolectric.buildActivity(PublishGkActivity.class).setup().get();
            // No adapter is set on this path, so the wait ends when the first toast appears.
            StubServer.await(() -> ShadowToast.getTextOfLatestToast() != null);

            assertEquals("No Updated today GK.", ShadowToast.getTextOfLatestToast());
            assertNull(gk.<RecyclerView>findViewById(R.id.gkredcyle).getAdapter());
        } finally {
            noGk.stop();
            Constant.BASE_URL = StubServer.server.url();
        }
    }

    @Test
    public void anErrorStatusIsShown() {
        // A 500 answer to gklist leaves the list with no adapter and shows the status line as a
        // toast.
        StubServer.server.failing.add("api/gklist");
        PublishGkActivity gk = Robolectric.buildActivity(PublishGkActivity.class).setup().get();
        StubServer.settle();

        assertEquals("HTTP 500 Internal Server Error", ShadowToast.getTextOfLatestToast());
        assertNull(gk.<RecyclerView>findViewById(R.id.gkredcyle).getAdapter());
    }
}
