/*
 * Checks the course purchase flow from the home screen through PaymentActivity. order asks
 * HomeFragment for an order and returns whichever activity that started. pay builds
 * PaymentActivity from that intent, and the tests then either call onPaymentSuccess directly or
 * click the result panels. Every test logs in as Asha first and uses DashboardTest's open, next,
 * assertStarted and shownCourses helpers; adding a path to StubServer.server.failing makes the
 * tests expect an HTTP 500 toast from that call.
 */
package com.pay.jharkhandonlinetest;

import static com.pay.jharkhandonlinetest.DashboardTest.assertStarted;
import static com.pay.jharkhandonlinetest.DashboardTest.next;
import static com.pay.jharkhandonlinetest.DashboardTest.open;
import static com.pay.jharkhandonlinetest.DashboardTest.shownCourses;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.pay.jharkhandonlinetest.Ui.Fragment.HomeFragment;
import com.pay.jharkhandonlinetest.Ui.payment.PaymentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.loginAsha();
    }

    /** Asks for an order of course 2 (JSSC CGL Mock Tests) on the home screen; the screen it started, if any. */
    static Intent order(String amount) {
        // open(null) builds the dashboard with no extra intent, and the cast below expects the
        // home fragment to be showing in R.id.container.
        DashboardActivity dashboard = open(null);
        HomeFragment home = (HomeFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.container);
        // The last argument, "2", comes back as the courseId extra of the payment intent, and
        // amount is the only argument the tests vary.
        home.doPaymentApi("forpayment", "1", amount, "2");
        StubServer.settle();
        // next() returns null when the order is refused or fails, which the refusal and error
        // tests assert.
        return next();
    }

    static PaymentActivity pay() {
        // The order is always for 299, an amount the server accepts, so the payment screen is
        // built from a real order intent.
        return Robolectric.buildActivity(PaymentActivity.class, order("299")).setup().get();
    }

    static int shown(PaymentActivity pay, int id) {
        return pay.findViewById(id).getVisibility();
    }

    @Test
    public void anOrderOpensThePaymentScreenWithItsIdAmountCourseAndContact() {
        Intent payment = order("299");

        assertEquals("Order created", ShadowToast.getTextOfLatestToast());
        assertStarted(PaymentActivity.class, payment);
        assertEquals("order_1001", payment.getStringExtra("order_id"));
        assertEquals("299", payment.getStringExtra("amount"));
        assertEquals("2", payment.getStringExtra("courseId"));
        assertEquals("9876543210", payment.getStringExtra("number"));
        assertEquals("asha@example.com", payment.getStringExtra("email"));
    }

    @Test
    public void aRefusedOrderShowsTheServersMessageAndOpensNothing() {
        // An amount of "0" is refused, so no screen starts and the server's message becomes the
        // toast.
        assertNull(order("0"));
        assertEquals("Invalid amount", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnpaidCheckoutShowsTheFailurePanelAndTryAgainOpensThePaidCourses() {
        // When no payment result has been reported, the screen shows the failure panel and hides
        // the success panel.
        PaymentActivity pay = pay();

        assertEquals(View.VISIBLE, shown(pay, R.id.failLayout));
        assertEquals(View.GONE, shown(pay, R.id.successLayout));
        pay.findViewById(R.id.tryAgainLayout).performClick();
        assertStarted(CoursePaidListActivity.class, next());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void aPaymentSuccessSavesThePurchaseAndContinueOpensTheDashboardWithTheCourse() {
        PaymentActivity pay = pay();
        // onPaymentSuccess is called directly, as the checkout callback would be; it saves the
        // purchase, which is why settle follows.
        pay.onPaymentSuccess("pay_test_1");
        StubServer.settle();

        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, shown(pay, R.id.successLayout));
        assertEquals(View.GONE, shown(pay, R.id.failLayout));
        pay.findViewById(R.id.continueLayout).performClick();
        assertTrue(pay.isFinishing());
        Intent dashboard = next();
        assertStarted(DashboardActivity.class, dashboard);
        // Opening the dashboard from the started intent shows that the saved purchase now lists
        // course 2 by name.
        assertTrue(shownCourses(open(dashboard)).contains("JSSC CGL Mock Tests"));
    }

    @Test
    public void anErrorStatusForTheOrderOrForSavingThePurchaseIsShown() {
        // When action.php fails, the order call gets HTTP 500, and the status line itself is what
        // the app toasts.
        StubServer.server.failing.add("action.php");
        assertNull(order("299"));
        assertEquals("HTTP 500 Internal Server Error", ShadowToast.getTextOfLatestToast());

        // The list has to be cleared so that pay() can create an order again before the save path
        // is made to fail.
        StubServer.server.failing.clear();
        PaymentActivity pay = pay();
        StubServer.server.failing.add("api/savecoursepurchase");
        pay.onPaymentSuccess("pay_test_2");
        StubServer.settle();
        assertEquals("HTTP 500 Internal Server Error", ShadowToast.getTextOfLatestToast());
    }
}
