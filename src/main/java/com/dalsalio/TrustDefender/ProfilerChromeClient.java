package com.dalsalio.TrustDefender;

import android.webkit.WebChromeClient;

/**
 * Chrome client of the profiler's web view, bound to the profiler's configuration.
 */
public class ProfilerChromeClient extends WebChromeClient {

    /**
     * Package-private, so code in this package reaches the run's configuration.
     */
    final ProfilerConfig config;

    public ProfilerChromeClient(ProfilerConfig config) {
        this.config = config;
    }
}
