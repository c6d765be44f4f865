package com.dalsalio.TrustDefender;

import android.webkit.ValueCallback;

import java.util.concurrent.CountDownLatch;

/**
 * Configuration of a profiler run. It receives the result of the script evaluation: the result is
 * kept in {@link #latchResult} and the registered latch is counted down.
 */
public class ProfilerConfig implements ValueCallback<String> {

    volatile CountDownLatch latch;

    volatile String latchResult;

    void registerLatch(CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public void onReceiveValue(String value) {
        // The result is stored before countDown, so a thread released from await sees it.
        latchResult = value;
        // Read once into a local, so a concurrent registerLatch cannot swap it between the check
        // and countDown.
        CountDownLatch current = latch;
        if (current != null) {
            current.countDown();
        }
    }
}
