/*
 * Gathers device facts, a preference reader and an on/off switch that the profilers read.
 * DeviceInformation copies Build fields into static fields when the class is first initialised.
 * Capabilities looks for the web view class by reflection through ProfilerBase. Toggle holds a
 * volatile flag that starts on. PreferenceReader is an inner class, so it can only be created from
 * a FeatureConfig instance.
 */
package com.dalsalio.TrustDefender;

import android.content.Context;
import android.os.Build;

/**
 * Device facts and switches the profilers read.
 */
public class FeatureConfig {

    /**
     * Reads the value stored under a key in the application's preferences, cut to a maximum length.
     */
    public class PreferenceReader {
        private final Context context;
        private final String key;
        private final int maxLength;

        public PreferenceReader(Context context, String key, int maxLength) {
            this.context = context;
            this.key = key;
            this.maxLength = maxLength;
        }

        public String read() {
            // Opens the default-named preferences file, the package name plus "_preferences"; a
            // missing key gives null.
            String value = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                    .getString(key, null);
            // Null and values of at most maxLength pass through unchanged. Longer values are cut,
            // so "abcdef" with maxLength 4 gives "abcd". maxLength must not be negative, or
            // substring throws.
            return value == null || value.length() <= maxLength ? value : value.substring(0, maxLength);
        }
    }

    public static class DeviceInformation {
        /**
         * Captured once at class initialisation and read from these static copies after that.
         */
        public static String model = Build.MODEL;
        public static String buildId = Build.ID;

        public static class Platform {
            public static int sdkInt = Build.VERSION.SDK_INT;
            public static String versionName = Build.VERSION.RELEASE;
        }

        public static class SdkLevels {
            /**
             * Each constant equals its own number, so LEVEL_8 is 8 and compares directly with
             * sdkInt.
             */
            public static final int LEVEL_1 = 1;
            public static final int LEVEL_2 = 2;
            public static final int LEVEL_3 = 3;
            public static final int LEVEL_4 = 4;
            public static final int LEVEL_5 = 5;
            public static final int LEVEL_6 = 6;
            public static final int LEVEL_7 = 7;
            public static final int LEVEL_8 = 8;
            public static final int LEVEL_9 = 9;
            public static final int LEVEL_10 = 10;
            public static final int LEVEL_11 = 11;
            public static final int LEVEL_12 = 12;
            public static final int LEVEL_13 = 13;
            public static final int LEVEL_14 = 14;
            public static final int LEVEL_15 = 15;
            public static final int LEVEL_16 = 16;
            public static final int LEVEL_17 = 17;
        }
    }

    public static class Capabilities {
        /**
         * @return whether this platform has a web view
         */
        public static boolean isWebViewUsable() {
            // findClass returns null on a missing class or a linkage error, so either case makes
            // this false.
            return ProfilerBase.findClass(ProfilerBase.ReflectedClass.WEB_VIEW) != null;
        }
    }

    public static class Toggle {
        /**
         * Volatile so that a change made on one thread is seen by readers on others. It is
         * package-private, so only code in this package can switch it off.
         */
        static volatile boolean enabled = true;

        public static boolean isEnabled() {
            return enabled;
        }
    }
}
