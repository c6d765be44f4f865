/*
 * Carries the options given to a profiler; ProfileOptions holds only a Context.
 */
package com.dalsalio.TrustDefender;

import android.content.Context;

public class ProfileData {

    public static class ProfileOptions {
        public Context context;
    }
}
