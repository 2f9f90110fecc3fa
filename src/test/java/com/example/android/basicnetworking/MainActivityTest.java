/*
 * Runs MainActivity under Robolectric and checks the status text that its test_action button
 * produces. check starts a LocalServer on the given port when that port is above zero, clicks the
 * button, waits for the TextView to fill, and returns its text for each test to compare. It also
 * requires that the click leave fewer than six extra live threads.
 */
package com.example.android.basicnetworking;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final String UP = "The active connection is wifi \n Up and running";

    // port 0: no stand-in server
    String check(int port) throws Exception {
        HttpServer server = port > 0 ? LocalServer.start(port) : null;
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TextView textView = activity.findViewById(R.id.textView);
        int threads = Thread.activeCount();
        activity.findViewById(R.id.test_action).performClick();
        // Polls at most 200 times at 50 ms each, about 10 seconds. Idling the main looper runs the
        // tasks posted to it, so text set from another thread can reach the TextView.
        for (int i = 0; i < 200 && textView.length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(Thread.activeCount() - threads < 6);
        if (server != null) server.stop(0);
        return textView.getText().toString();
    }

    @Test
    public void firstServerUp() throws Exception {
        assertEquals(UP, check(45691));
    }

    @Test
    public void retriesAtFallBack() throws Exception {
        assertEquals(UP, check(45454));
    }

    @Test
    public void bothDownFails() throws Exception {
        assertEquals("Unable to connect. \n Local connection failed", check(0));
    }
}
