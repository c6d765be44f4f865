package com.dalsalio.TrustDefender;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.dalsalio.TrustDefender.internal.ReflectiveStrings;
import com.dalsalio.TrustDefender.internal.NameResolver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.Nullable;

public class SharedWebViewHolder {
    // Values updated by the inline consistency checks in this class.
    public static int checkStep = 1;
    @Nullable
    private static volatile WebView webView;
    public static int checkModulus;
    private static final Lock lock;
    public static int checkValue;
    public static int checkExpected;
    private static final String tag;

    static {
        checkValue = 8;
        checkModulus = 2;
        lock = new ReentrantLock();
        int result = (checkBase() + checkStep) * checkBase() % checkDivisor();
        if (result != checkExpected) {
            checkValue = 88;
            checkExpected = 5;
        }
        tag = DebugLog.tagOf(SharedWebViewHolder.class);
        int value = checkValue;
        if (value * (checkIncrement() + value) % checkModulus != 0) {
            checkValue = 28;
            checkExpected = checkBase();
        }
    }

    private SharedWebViewHolder() {}

    public static int checkIncrement() {
        return 1;
    }

    public static int checkBase() {
        return 44;
    }

    public static boolean isWebViewCreated() {
        try {
            lock.lock();
            return webView != null;
        } finally {
            lock.unlock();
        }
    }

    public static int checkDivisor() {
        return 2;
    }

    public static void destroyWebView() {
        if (!FeatureConfig.Toggle.isEnabled()) {
            return;
        }
        try {
            lock.lock();
            final WebView current = webView;
            if (current != null) {
                Handler handler = new Handler(Looper.getMainLooper());
                Runnable release = new Runnable() {
                    @Override
                    public void run() {
                        current.destroy();
                    }
                };
                int value = checkValue;
                if (value * (checkStep + value) % checkModulus != 0) {
                    checkValue = 80;
                    int updated = checkValue;
                    if ((checkStep + updated) * updated % checkModulus != checkExpected) {
                        checkValue = 33;
                        checkExpected = checkBase();
                    }
                    checkExpected = 63;
                }
                handler.post(release);
            }
            webView = null;
        } finally {
            lock.unlock();
        }
    }

    public static WebView getInstance(Context context) {
        try {
            if (!FeatureConfig.Toggle.isEnabled()) {
                return null;
            }
            if (Looper.getMainLooper() != Looper.myLooper()) {
                int value = checkValue;
                if ((checkStep + value) * value % checkModulus != checkExpected) {
                    checkValue = 62;
                    checkExpected = 86;
                }
                return null;
            }
            if (webView == null) {
                try {
                    lock.lock();
                    if (webView == null) {
                        webView = new WebView(context);
                    }
                } catch (Throwable error) {
                    // Log messages are decoded at runtime through a reflectively resolved method.
                    if (error instanceof Exception) {
                        Method method = ReflectiveStrings.class
                                .getMethod(NameResolver.decodeWithTwoKeys("", ']', '\u0002'),
                                        String.class, char.class, char.class, char.class);
                        try {
                            Object message;
                            try {
                                message = method.invoke(null, "", '\u0016', '\u00f7', '\0');
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            DebugLog.w(tag, (String) message, error.toString());
                        } finally {
                            lock.unlock();
                        }
                    } else {
                        Method method = ReflectiveStrings.class
                                .getMethod(NameResolver.decodeWithThreeKeys("", 'X', '\u00a1', '\u0003'),
                                        String.class, char.class, char.class, char.class);
                        try {
                            Object message;
                            try {
                                message = method.invoke(null, "", 'X', '\u00a1', '\u0003');
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            DebugLog.w(tag, (String) message, error.toString());
                        } finally {
                            lock.unlock();
                        }
                    }
                    return webView;
                }
                lock.unlock();
                int value = checkValue;
                if (value * (checkStep + value) % checkModulus != 0) {
                    checkValue = 5;
                    checkExpected = checkBase();
                }
            } else {
                Method method = ReflectiveStrings.class
                        .getMethod(NameResolver.decodeWithThreeKeys("", '\u0016', '\u00f7', '\0'),
                                String.class, char.class, char.class);
                Object message;
                try {
                    message = method.invoke(null, "", ']', '\u0002');
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                DebugLog.i(tag, (String) message);
            }
            return webView;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
