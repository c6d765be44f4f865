package com.dalsalio.TrustDefender;

import java.lang.reflect.Method;

/**
 * Base of the profilers: reflective access to platform classes and methods that may be absent.
 */
public class ProfilerBase {

    /**
     * Platform classes looked up by name because some platforms may lack them.
     */
    enum ReflectedClass {
        STAT_FS("android.os.StatFs"),
        WEB_VIEW("android.webkit.WebView");

        final String className;

        ReflectedClass(String className) {
            this.className = className;
        }
    }

    /**
     * @return the class, or null when this platform lacks it
     */
    static Class<?> findClass(ReflectedClass reflectedClass) {
        // LinkageError is caught too, so a class that exists but fails to load or initialise also
        // gives null.
        try {
            return Class.forName(reflectedClass.className);
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    /**
     * @return the public method, or null when the class or the method is absent
     */
    static Method findMethod(Class<?> type, String name, Class<?>... parameterTypes) {
        // Null input gives null instead of throwing, so a null from findClass chains through.
        if (type == null || name == null) {
            return null;
        }
        try {
            // getMethod finds public methods only, inherited ones included.
            return type.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException | SecurityException e) {
            return null;
        }
    }

    /**
     * @return the method's result, or null when there is no method or the call fails
     */
    static Object invokeMethod(Object target, Method method, Object... args) {
        if (method == null) {
            return null;
        }
        try {
            // A static method takes a null target. Any failure, including an exception thrown by
            // the method, gives null, so null cannot tell a failed call from a null result.
            return method.invoke(target, args);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * @return a new instance, or null when the constructor is absent or fails
     */
    static Object createInstance(Class<?> type, Class<?>[] parameterTypes, Object[] args) {
        try {
            // Needs a public constructor with exactly these parameter types. A null type throws
            // NullPointerException, which is caught too.
            return type.getConstructor(parameterTypes).newInstance(args);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The base has no profile and returns null; subclasses override.
     */
    public String fetchProfile(String initialState) throws InterruptedException {
        return null;
    }

    public String getUserAgent(ProfileData.ProfileOptions options) {
        return null;
    }
}
