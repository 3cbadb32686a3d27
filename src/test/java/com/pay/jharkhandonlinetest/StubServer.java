package com.pay.jharkhandonlinetest;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pay.jharkhandonlinetest.utils.Constant;
import com.pay.jharkhandonlinetest.utils.MyPreferences;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import examportal.ExamPortalServer;

/**
 * The exam-portal stand-in in this process, started once per test class loader (ApiClient keeps
 * its first base URL), with fresh seed data for every test, and Constant pointed at it.
 */
public final class StubServer {

    static ExamPortalServer server;

    public static ExamPortalServer start() throws IOException {
        if (server == null) {
            server = new ExamPortalServer(Path.of("stubs/server/examportal"), 0);
        } else {
            server.reset();
        }
        use(server.url());
        return server;
    }

    /** Points the app at the exam-portal server at url, with no login stored. */
    public static void use(String url) {
        // Retrofit delivers callbacks on the main thread only on a VM that calls itself Dalvik, as
        // a device does; else it calls back on OkHttp's threads
        System.setProperty("java.vm.name", "Dalvik");
        Constant.BASE_URL = url;
        Constant.IMAGE_URL = url;
        Constant.GET_MAIL_URL = url;
        // MyPreferences keeps its context in a static field: give it this test's application
        new MyPreferences(RuntimeEnvironment.getApplication()).logout();
    }

    /** Stores the login of seed student 1 (JOT0001) as LoginActivity does. */
    public static void loginAsha() {
        new MyPreferences(RuntimeEnvironment.getApplication()).saveloginDetails("1", "Asha Kumari", "9876543210",
                "9876543210", "asha@example.com", "/Date(983793600000)/", "2", "JOT0001");
    }

    /** Runs the main looper until every request has been answered and its callback has run. */
    public static void settle() {
        int quiet = 0, seen = -1;
        long deadline = System.currentTimeMillis() + 15000;
        while (quiet < 5 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            int answered = server.answered.get();
            // OkHttp names the thread that runs a call after its URL until the callback is posted
            boolean calling = Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("OkHttp http"));
            boolean idle = !calling && answered == server.received.get() && answered == seen;
            quiet = idle ? quiet + 1 : 0;
            seen = answered;
            sleep();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds. */
    public static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        assertTrue("timed out waiting for the server's answer", condition.getAsBoolean());
    }

    static void sleep() {
        try {
            Thread.sleep(30);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
