/*
 * Robolectric tests for the home screen inside the dashboard: banners, the paid-course and
 * department lists, the cards that open other screens, the share buttons, pull-to-refresh and an
 * error response. setUp starts StubServer, stores a login and opens the dashboard, and the tests
 * reuse DashboardTest's static helpers. openedBy() follows a card's intent into a second
 * dashboard, so the fragment that intent selects can be checked.
 */
package com.pay.jharkhandonlinetest;

import static com.pay.jharkhandonlinetest.DashboardTest.assertScreen;
import static com.pay.jharkhandonlinetest.DashboardTest.assertStarted;
import static com.pay.jharkhandonlinetest.DashboardTest.next;
import static com.pay.jharkhandonlinetest.DashboardTest.open;
import static com.pay.jharkhandonlinetest.DashboardTest.shownCourses;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.pay.jharkhandonlinetest.Api.ApiClient;
import com.pay.jharkhandonlinetest.Api.ServiceApi;
import com.pay.jharkhandonlinetest.Ui.Fragment.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    DashboardActivity dashboard;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.loginAsha();
        dashboard = open(null);
    }

    void click(int id) {
        dashboard.findViewById(id).performClick();
        StubServer.settle();
    }

    /** The screen the dashboard opens with the intent a home card started. */
    DashboardActivity openedBy(int card) {
        click(card);
        Intent intent = next();
        // The card's intent must carry SENDER_KEY "HomeFragment", the key without which
        // DashboardTest shows the fragment extra being ignored.
        assertEquals("HomeFragment", intent.getStringExtra("SENDER_KEY"));
        return open(intent);
    }

    @Test
    public void homeShowsTheBannersThePaidCoursesAndFourDepartments() {
        ViewPager banners = dashboard.findViewById(R.id.viewPagerOne);
        // Three banners, with one indicator dot each.
        assertEquals(3, banners.getAdapter().getCount());
        assertEquals(3, dashboard.<ViewGroup>findViewById(R.id.circleIndicatorOne).getChildCount());
        // the pager's timer ticks every 5 s of real time
        int page = banners.getCurrentItem();
        // The modulo covers the wrap: from page 2, the next expected page is (2 + 1) % 3 = 0.
        StubServer.await(() -> banners.getCurrentItem() == (page + 1) % 3);

        assertEquals(Arrays.asList("JPSC Prelims Test Series", "Police Constable Pack"), shownCourses(dashboard));
        RecyclerView courses = dashboard.findViewById(R.id.course_list_recycler);
        // The first attached row's start button opens SetsActivity with course id 1.
        courses.getChildAt(0).findViewById(R.id.btnstart).performClick();
        Intent sets = next();
        assertStarted(SetsActivity.class, sets);
        assertEquals(1, sets.getIntExtra("courseId", 0));

        // Home lists four departments, while the full department screen lists five.
        assertEquals(4, dashboard.<RecyclerView>findViewById(R.id.ExamDeptlistRecycler).getAdapter().getItemCount());
    }

    @Test
    public void theCardsOpenTestsGkDepartmentsCoursesProfileAndResult() {
        click(R.id.testexam);
        assertStarted(TestExamActivity.class, next());
        click(R.id.clickgk);
        assertStarted(PublishGkActivity.class, next());
        click(R.id.AllTest);
        assertStarted(DepartmentAvailListActivity.class, next());
        click(R.id.viewall);
        assertStarted(CoursePaidListActivity.class, next());

        // The profile, result and sets cards start a new dashboard instead of switching the
        // fragment in place; this route titles the result screen "Result", where the drawer gives
        // "Results".
        assertScreen(openedBy(R.id.mCvProfile), ProfileFragment.class, "Profile");
        assertScreen(openedBy(R.id.mCvResult), ResultFragment.class, "Result");
        // the dashboard knows no "setsFragment" and stays home
        assertScreen(openedBy(R.id.mCvSets), HomeFragment.class, "Home");
    }

    @Test
    public void shareButtonsSayWhenTheAppIsMissingAndOtherwiseOfferIt() {
        // With none of the three apps installed, each button shows a toast and starts nothing.
        click(R.id.share_ws);
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
        click(R.id.share_te);
        assertEquals("Telegram not Installed", ShadowToast.getTextOfLatestToast());
        click(R.id.share_in);
        assertEquals("Instagram not Installed", ShadowToast.getTextOfLatestToast());
        assertNull(next());

        // Once a package named com.whatsapp is installed, that button wraps an intent aimed at the
        // package in a chooser; the general share button's inner intent has no package.
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        click(R.id.share_ws);
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("com.whatsapp", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getPackage());
        click(R.id.share_sh);
        assertNull(next().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getPackage());
    }

    @Test
    public void pullToRefreshShowsACourseBoughtMeanwhile() throws Exception {
        // A payment is saved straight through the API, outside the screen, so the list already
        // shown still has two courses until it is refreshed.
        ApiClient.getClient().create(ServiceApi.class).savePayment(1, 2, "pay_elsewhere").execute();
        assertEquals(2, shownCourses(dashboard).size());

        SwipeRefreshLayout swipe = dashboard.findViewById(R.id.swipeRefresh);
        // SwipeRefreshLayout keeps its listener in the private field mListener, which is read by
        // reflection so that a refresh can run without a drag; setRefreshing(true) first sets the
        // spinner a drag would start, and the screen must turn it off again.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        StubServer.settle();

        assertEquals(Arrays.asList("JPSC Prelims Test Series", "JSSC CGL Mock Tests", "Police Constable Pack"), shownCourses(dashboard));
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void anErrorStatusForTheCoursesStopsTheLoaderAndIsShown() {
        // Both home requests fail, and the loader must still end hidden with the 500 status line
        // shown.
        StubServer.server.failing.add("api/getcourselist");
        StubServer.server.failing.add("api/deptlist");
        dashboard = open(null);

        assertEquals(View.GONE, dashboard.findViewById(R.id.loader).getVisibility());
        assertEquals("HTTP 500 Internal Server Error", ShadowToast.getTextOfLatestToast());
    }
}
