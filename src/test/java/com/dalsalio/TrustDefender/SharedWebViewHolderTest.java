/*
 * Robolectric test of SharedWebViewHolder's static state. Its shared WebView is created only when
 * getInstance runs on the main thread, and destroyWebView clears it again.
 */
package com.dalsalio.TrustDefender;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class SharedWebViewHolderTest {

    @Test
    public void createsOneWebViewOnTheMainThreadOnly() throws Exception {
        // Starts from no WebView, so no earlier code in the same process may have created one.
        assertFalse(SharedWebViewHolder.isWebViewCreated());

        AtomicReference<WebView> offMain = new AtomicReference<>();
        // Called on a worker thread, getInstance returns null and leaves the holder empty. join()
        // makes the worker's write visible before the checks.
        Thread worker = new Thread(() -> offMain.set(SharedWebViewHolder.getInstance(RuntimeEnvironment.getApplication())));
        worker.start();
        worker.join();
        assertNull(offMain.get());
        assertFalse(SharedWebViewHolder.isWebViewCreated());

        WebView webView = SharedWebViewHolder.getInstance(RuntimeEnvironment.getApplication());
        assertNotNull(webView);
        assertTrue(SharedWebViewHolder.isWebViewCreated());

        SharedWebViewHolder.destroyWebView();
        // Idling the main looper runs any work that destroyWebView queued before the flag is
        // checked.
        ShadowLooper.idleMainLooper();
        assertFalse(SharedWebViewHolder.isWebViewCreated());
    }
}
