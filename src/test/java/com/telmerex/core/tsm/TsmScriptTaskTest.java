/*
 * Runs TsmScriptTask with a SecureElement against the server's /tsm/admin endpoint and checks that
 * the session ends through the listener's onSuccess. The first POST is executed here, and its
 * response is handed to the task together with the same client. Every callback writes into one
 * shared slot, which the test polls.
 */
package com.telmerex.core.tsm;

import android.os.Looper;

import com.helixion.secureelement.SecureElement;
import com.telmerex.core.listener.ConnectionListener;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import smart.resortuno.webservices.HttpFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;

import smart.resortuno.host.StandIn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TsmScriptTaskTest {

    @Test
    public void theServersScriptRunsOnTheSecureElementAndItsResponsesEndTheSession() throws Exception {
        try (StandIn server = new StandIn()) {
            // A one-element array, because the anonymous listener and the lambda cannot assign a
            // local variable but can set an array element.
            final Object[] end = new Object[1];
            URI uri = new URI(server.url + "/tsm/admin");
            CloseableHttpClient client = HttpFactory.newClient();
            new TsmScriptTask(new SecureElement(), new ConnectionListener() {
                public void onSuccess(boolean errorFlag) {
                    end[0] = "done";
                }

                public void onError(Exception e, boolean errorFlag) {
                    end[0] = e;
                }
            }, client.execute(new HttpPost(uri)), client, uri.getAuthority(), "device-1", uri, null, false,
                    new RetryCounter(1, neverFinish -> end[0] = "retried")).execute();
            // Polls up to 200 times at 50 ms, about ten seconds in all. Each round idles the main
            // looper so callbacks posted there can run, and the loop stops as soon as any callback
            // fills the slot.
            for (int i = 0; i < 200 && end[0] == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Only "done" passes. An exception from onError, or "retried" from the RetryCounter,
            // fails the test and shows that value.
            assertEquals("done", end[0]);
        }
    }
}
