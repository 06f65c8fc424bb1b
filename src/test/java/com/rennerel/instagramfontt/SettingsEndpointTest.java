/*
 * Robolectric tests of the settings request sent when the dashboard starts. With a local mock
 * server answering, the app must request the settings path and store the served rate_api value.
 * With nothing listening, rate_api keeps its default of 0.
 */
package com.rennerel.instagramfontt;

import com.rennerel.instagramfontt.Activity.dashboard;
import com.rennerel.instagramfontt.Utils.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsEndpointTest {

    private static int rate_api(dashboard a) throws InterruptedException {
        // Polls up to 20 times, 100 ms apart, idling the main looper so that results posted from
        // the network thread are applied. After about two seconds it gives up and reads 0 when the
        // key is absent.
        for (int i = 0; i < 20 && !utils.sharedPreferences(a).contains("rate_api"); i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
        }
        return utils.sharedPreferences(a).getInt("rate_api", 0);
    }

    @Test
    public void start_storesServedRating() throws Exception {
        MockWebServer server = LocalServer.start();
        try {
            dashboard a = Robolectric.buildActivity(dashboard.class).setup().get();
            boolean asked = false;
            // takeRequest returns null after 5 seconds without a request, which ends the loop with
            // asked still false.
            for (RecordedRequest r; !asked && (r = server.takeRequest(5, TimeUnit.SECONDS)) != null; ) {
                asked = r.getPath().equals("/settings/fontforInsta_Android.php");
            }
            assertTrue(asked);
            assertEquals(1, rate_api(a));
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void serverDown_rateApiStaysZero() throws Exception {
        try (Socket s = new Socket("127.0.0.1", 8089)) {
            // Anything answering on this port would void the server-down case.
            fail("port 8089 is served by another process");
        } catch (ConnectException expected) {
        }
        dashboard a = Robolectric.buildActivity(dashboard.class).setup().get();
        assertEquals(0, rate_api(a));
    }
}
