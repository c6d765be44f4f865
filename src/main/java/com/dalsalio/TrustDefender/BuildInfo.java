/*
 * Holds one mutable static version string; the private constructor blocks creating instances.
 */
package com.dalsalio.TrustDefender;

public final class BuildInfo {

    public static String version = "1.0";

    private BuildInfo() {
    }
}
