/*
 * Static wrappers that pass tags and messages to android.util.Log at info, warning and error
 * level. The three-argument warning joins its message and detail with one space.
 */
package com.dalsalio.TrustDefender;

import android.util.Log;

/**
 * Log tags and messages of the profilers, written to android.util.Log.
 */
public final class DebugLog {

    private DebugLog() {
    }

    public static String tagOf(Class<?> type) {
        // Builds tags such as "TD/DebugLog" from the simple name; an anonymous class gives just
        // "TD/".
        return "TD/" + type.getSimpleName();
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void w(String tag, String message, String detail) {
        Log.w(tag, message + " " + detail);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
