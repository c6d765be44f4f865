package com.dalsalio.TrustDefender.internal;

/**
 * Holder of the string decoders that {@link NameResolver} names. The strings stay hidden in this
 * build, so it holds none.
 */
public final class ReflectiveStrings {

    /**
     * Private constructor: no instance can be made.
     */
    private ReflectiveStrings() {
    }
}
