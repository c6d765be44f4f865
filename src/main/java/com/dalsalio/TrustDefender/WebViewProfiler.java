package com.dalsalio.TrustDefender;

import android.content.Context;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalsalio.TrustDefender.internal.ReflectiveStrings;
import com.dalsalio.TrustDefender.internal.NameResolver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class WebViewProfiler extends ProfilerBase
{
    public static int increment;

    public static int modulus;

    private static String seedString;

    /**
     * Class debugging tag
     */
    private static final String classTag;

    /**
     * Reflective accessor to WebView's script evaluation method
     */
    private static final Method evaluateJsMethod;

    public static int cycleState;

    public static int residue;

    /**
     * Reflective accessor to the static WebSettings method taking a Context
     */
    private static final Method webSettingsContextMethod;

    /**
     * Reflective accessor to WebSettings' plugin state setter
     */
    private static final Method setPluginStateMethod;

    /**
     * Reflective accessor to the WebView method taking a single String
     */
    private static final Method loadUrlMethod;

    /**
     * Reflective accessor to the WebView method taking an Object and a String
     */
    private static final Method addJavascriptInterfaceMethod;

    /**
     * Decoded strings keyed by SDK level
     */
    @Nonnull
    private static final TreeMap<Integer, String> decodedStrings;

    /**
     * Whether we've initialized the webview
     */
    private boolean initialized;

    /**
     * Whether we are in offline mode
     */
    private boolean offlineMode;

    /**
     * Configuration to control this profiler
     */
    @Nonnull
    private final ProfilerConfig config;

    /**
     * Whether the web view is allowed
     */
    private final boolean webViewEnabled;

    /**
     * A web view
     */
    @Nullable
    private final WebView webView;

    /**
     * Settings of the web view
     */
    private final WebSettings webSettings;

    static
    {
        try {
            cycleState = 73;
            seedString = "";
            increment = 1;
            modulus = 2;

            seedString = decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", '7', '\u0004'), String.class, char.class, char.class), seedString, '\u0006', '\u0001');
            classTag = DebugLog.tagOf(WebViewProfiler.class);

            String name = decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", '%', '\u0001'), String.class, char.class, char.class), "", 'y', '\0');
            evaluateJsMethod = findMethod(WebView.class, name, new Class[] { String.class, ValueCallback.class });
            if (evaluateJsMethod == null && FeatureConfig.DeviceInformation.Platform.sdkInt >= 19) {
                DebugLog.e(classTag, decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", '\u008d', '\u0002'), String.class, char.class, char.class), "", 'e', '\u0005'));
            }

            if ((getConstantFortySix() + getConstantOne()) * getConstantFortySix() % modulus != residue) {
                cycleState = getConstantFortySix();
                residue = getConstantFortySix();
            }

            name = decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithThreeKeys("", '\u00b0', '=', '\u0003'), String.class, char.class, char.class), "", '\u00ad', '\u0002');
            webSettingsContextMethod = findMethod(WebSettings.class, name, Context.class);
            if (webSettingsContextMethod == null && FeatureConfig.DeviceInformation.Platform.sdkInt >= 17) {
                DebugLog.e(classTag, decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", 'e', '\u0005'), String.class, char.class, char.class), "", 'w', '\u0005'));
            }

            name = decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", '~', '\u0001'), String.class, char.class, char.class), "", '8', '\u0004');
            setPluginStateMethod = findMethod(WebSettings.class, name, new Class[] { WebSettings.PluginState.class });
            if (setPluginStateMethod == null && FeatureConfig.DeviceInformation.Platform.sdkInt <= 18) {
                int state = cycleState;
                if (state * (increment + state) % modulus != 0) {
                    cycleState = 96;
                    residue = getConstantFortySix();
                }
                DebugLog.e(classTag, decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithThreeKeys("", 'R', 'z', '\0'), String.class, char.class, char.class), "", '%', '\u0001'));
            }

            name = decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithThreeKeys("", '*', '@', '\u0001'), String.class, char.class, char.class), "", '~', '\u0001');
            loadUrlMethod = findMethod(WebView.class, name, String.class);
            if (loadUrlMethod == null) {
                DebugLog.e(classTag, decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", 'w', '\u0005'), String.class, char.class, char.class, char.class), "", '<', '\n', '\u0002'));
            }

            name = decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", '8', '\u0004'), String.class, char.class, char.class, char.class), "", 'w', '\u00da', '\u0003');
            addJavascriptInterfaceMethod = findMethod(WebView.class, name, Object.class, String.class);
            if (addJavascriptInterfaceMethod == null && FeatureConfig.DeviceInformation.Platform.sdkInt >= 17) {
                DebugLog.e(classTag, decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithThreeKeys("", 'w', '\r', '\u0002'), String.class, char.class, char.class), "", 'K', '\u0001'));
            }

            decodedStrings = new TreeMap<Integer, String>();
            decodedStrings.put(FeatureConfig.DeviceInformation.SdkLevels.LEVEL_1, decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithThreeKeys("", '\u0012', 'q', '\0'), String.class, char.class, char.class, char.class), "", 'w', '\r', '\u0002'));
            decodedStrings.put(FeatureConfig.DeviceInformation.SdkLevels.LEVEL_2, decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", 'W', '\u0002'), String.class, char.class, char.class, char.class), "", '\u0012', 'q', '\0'));
            decodedStrings.put(FeatureConfig.DeviceInformation.SdkLevels.LEVEL_3, decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithThreeKeys("", '<', '\n', '\u0002'), String.class, char.class, char.class), "", '?', '\0'));
            decodedStrings.put(FeatureConfig.DeviceInformation.SdkLevels.LEVEL_4, decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithThreeKeys("", 'w', '\u00da', '\u0003'), String.class, char.class, char.class, char.class), "", '\u000f', 'J', '\0'));
            decodedStrings.put(FeatureConfig.DeviceInformation.SdkLevels.LEVEL_5, decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", 'K', '\u0001'), String.class, char.class, char.class, char.class), "", '\u00bf', '\u00b8', '\u0001'));
            decodedStrings.put(FeatureConfig.DeviceInformation.SdkLevels.LEVEL_6, decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithThreeKeys("", '\u00f2', '\u0014', '\u0001'), String.class, char.class, char.class), "", '!', '\u0001'));
            decodedStrings.put(FeatureConfig.DeviceInformation.SdkLevels.LEVEL_7, decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", '!', '\u0001'), String.class, char.class, char.class), "", '\u00b9', '\u0001'));
            decodedStrings.put(FeatureConfig.DeviceInformation.SdkLevels.LEVEL_8, decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithThreeKeys("", '\u000f', 'J', '\0'), String.class, char.class, char.class, char.class), "", '\u00b0', '=', '\u0003'));
            decodedStrings.put(FeatureConfig.DeviceInformation.SdkLevels.LEVEL_9, decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithThreeKeys("", '\u00bf', '\u00b8', '\u0001'), String.class, char.class, char.class), "", '\u00b4', '\u0002'));
            decodedStrings.put(FeatureConfig.DeviceInformation.SdkLevels.LEVEL_10, decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", '\u00b9', '\u0001'), String.class, char.class, char.class, char.class), "", 'R', 'z', '\0'));
            decodedStrings.put(FeatureConfig.DeviceInformation.SdkLevels.LEVEL_11, decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", '?', '\0'), String.class, char.class, char.class, char.class), "", '*', '@', '\u0001'));
            decodedStrings.put(FeatureConfig.DeviceInformation.SdkLevels.LEVEL_12, decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", '\u00df', '\u0003'), String.class, char.class, char.class), "", '\u00df', '\u0003'));
            decodedStrings.put(FeatureConfig.DeviceInformation.SdkLevels.LEVEL_13, decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", '\u00ad', '\u0002'), String.class, char.class, char.class, char.class), "", '\u00f2', '\u0014', '\u0001'));
            decodedStrings.put(FeatureConfig.DeviceInformation.SdkLevels.LEVEL_14, decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", '\u00b4', '\u0002'), String.class, char.class, char.class, char.class), "", 's', '\u0098', '\0'));
            decodedStrings.put(FeatureConfig.DeviceInformation.SdkLevels.LEVEL_15, decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", 'y', '\0'), String.class, char.class, char.class), "", 's', '\u0003'));
            decodedStrings.put(FeatureConfig.DeviceInformation.SdkLevels.LEVEL_16, decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", 's', '\u0003'), String.class, char.class, char.class, char.class), "", '\u00b3', '/', '\0'));
            decodedStrings.put(FeatureConfig.DeviceInformation.SdkLevels.LEVEL_17, decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithThreeKeys("", 's', '\u0098', '\0'), String.class, char.class, char.class), "", '\u00a6', '\u0002'));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Constructor
     *
     * @param context      The application runtime context
     * @param config       The configuration represented by the config class
     * @param webViewEnabled Whether webView is allowed
     */
    public WebViewProfiler(@Nonnull final Context context, @Nonnull final ProfilerConfig config, final boolean webViewEnabled)
    {
        try {
            initialized = false;
            offlineMode = false;
            offlineMode = isKnownAgent();

            //
            // Dump the current user agent
            DebugLog.i(classTag, decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", 'B', '\0'), String.class, char.class, char.class, char.class), "", '[', '\u001b', '\u0001')
                    + FeatureConfig.DeviceInformation.Platform.versionName
                    + (offlineMode ? decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", '\u00ba', '\u0003'), String.class, char.class, char.class, char.class), "", '\u0088', 'p', '\0')
                            : decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithThreeKeys("", '\u00f6', '\u00a2', '\u0001'), String.class, char.class, char.class, char.class), "", '\u00fd', '/', '\u0003'))
                    + (isWebViewAvailable() ? decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithThreeKeys("", '[', '\u001b', '\u0001'), String.class, char.class, char.class), "", '\u00b2', '\u0002')
                            : decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithThreeKeys("", '\u0088', 'p', '\0'), String.class, char.class, char.class), "", '\u00c4', '\0')));

            this.config = config;
            this.webViewEnabled = webViewEnabled;

            if (webViewEnabled && FeatureConfig.Capabilities.isWebViewUsable()) {
                final boolean isCreated = SharedWebViewHolder.isWebViewCreated();

                initialized = false;

                // The SharedWebViewHolder will only associate the context once, and
                // will use that for later WebView requests
                webView = SharedWebViewHolder.getInstance(context);

                if( webView == null )
                {
                    webSettings = null;
                    return;
                }

                if (isCreated && !initialized) {
                    DebugLog.w(classTag, decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithThreeKeys("", '\u00fd', '/', '\u0003'), String.class, char.class, char.class), "", '\u00ea', '\u0003'));
                }

                DebugLog.i(classTag, decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", '\u00b2', '\u0002'), String.class, char.class, char.class), "", '\\', '\u0003')
                        + (initialized ? decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", '\u00c4', '\0'), String.class, char.class, char.class), "", '5', '\u0003')
                                : decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", '\u00ea', '\u0003'), String.class, char.class, char.class), "", '\u00cb', '\u0004')));

                final WebViewClient webviewClient = new WebViewClient();

                // Initialize the web view
                webSettings = webView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                invokeMethod(webSettings, setPluginStateMethod, WebSettings.PluginState.ON);
                webView.setVisibility(View.INVISIBLE);

                if (!offlineMode) {
                    invokeMethod(webView, loadUrlMethod, new Object[] {
                            decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", '\\', '\u0003'), String.class, char.class, char.class), "", '\u00c3', '\u0001') });
                }

                webView.setWebViewClient(webviewClient);

                if (isWebViewAvailable()) {
                    if (config.latch == null) {
                        DebugLog.e(classTag, decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", '5', '\u0003'), String.class, char.class, char.class, char.class), "", '#', '\u00cb', '\u0003'));
                    }

                    DebugLog.i(classTag, decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", '\u00cb', '\u0004'), String.class, char.class, char.class), "", '\u00be', '\u0002'));

                } else if ( !offlineMode ) {
                    invokeMethod(webView, addJavascriptInterfaceMethod, config,
                            decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", '\u00c3', '\u0001'), String.class, char.class, char.class, char.class), "", '9', '\u00f7', '\u0001'));
                } else {
                    if (config.latch == null) {
                        DebugLog.e(classTag, decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithThreeKeys("", '#', '\u00cb', '\u0003'), String.class, char.class, char.class, char.class), "", '\u009c', '\u001d', '\u0001'));
                    }

                    DebugLog.i(classTag, decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", '\u00be', '\u0002'), String.class, char.class, char.class, char.class), "", 'Y', '\u00e4', '\u0001'));

                    this.webView.setWebChromeClient(new ProfilerChromeClient(this.config));
                }
                return;
            }

            webView = null;
            webSettings = null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Check if this class provides a web view
     *
     * @return true when the script evaluation method is available
     */
    public static boolean isWebViewAvailable() {
        boolean available;
        if (evaluateJsMethod != null) {
            available = true;
            int state = cycleState;
            if ((increment + state) * state % modulus != residue) {
                cycleState = 91;
                residue = getConstantFortySix();
                int nextState = cycleState;
                if (nextState * (increment + nextState) % modulus != 0) {
                    cycleState = getConstantFortySix();
                    residue = 32;
                }
            }
        } else {
            available = false;
        }

        return available;
    }

    public static int getConstantOne() {
        return 1;
    }

    private static String readStoredValue(final Context context) {
        try {
            FeatureConfig featureConfig = new FeatureConfig();
            String key = decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", '\u0085', '\u0005'), String.class, char.class, char.class), "", '\u00ea', '\u0005');
            FeatureConfig.PreferenceReader reader = featureConfig.new PreferenceReader(context, key, 128);
            int state = (cycleState + increment) * cycleState % getConstantTwo();
            int expected = getConstantZero();
            int constant = getConstantFortySix();
            if (constant * (increment + constant) % modulus != 0) {
                cycleState = 35;
                residue = 36;
            }
            if (state != expected) {
                cycleState = getConstantFortySix();
                residue = getConstantFortySix();
            }

            String value = reader.read();

            if (StringUtils.hasText(value)) {
                return decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", '\u0089', '\u0001'), String.class, char.class, char.class), "", '7', '\u0004').concat(value);
            }

            featureConfig = new FeatureConfig();
            key = decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", ')', '\u0005'), String.class, char.class, char.class), "", '\u008d', '\u0002');
            value = featureConfig.new PreferenceReader(context, key, 128).read();

            if (!StringUtils.hasText(value)) {
                return "";
            }

            return decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", '\u00ea', '\u0005'), String.class, char.class, char.class), "", 'W', '\u0002').concat(value);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static int getConstantTwo() {
        return 2;
    }

    public static int getConstantFortySix() {
        return 46;
    }

    /**
     * Calculate the default user agent string.
     *
     * @param options The profile options, whose context is used to read stored values.
     * @return default user agent string.
     */
    @Nonnull
    public static String buildDefaultUserAgent(ProfileData.ProfileOptions options)
    {
        try {
            DebugLog.i(classTag, decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithThreeKeys("", 'e', '\u00bb', '\0'), String.class, char.class, char.class), "", '\u00e2', '\u0005'));

            // Pick the string for the current SDK level, else the one of the highest level known
            String versionToken;
            if (decodedStrings.containsKey(FeatureConfig.DeviceInformation.Platform.sdkInt)) {
                versionToken = decodedStrings.get(FeatureConfig.DeviceInformation.Platform.sdkInt);
            } else {
                Map.Entry<Integer, String> entry = decodedStrings.lastEntry();
                versionToken = entry.getValue()
                        + decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", 'S', '\0'), String.class, char.class, char.class, char.class), "", 'I', '\u0006', '\u0001');
            }

            String language = Locale.getDefault().getLanguage();
            String country = Locale.getDefault().getCountry();
            String loc;
            if (country.isEmpty()) {
                loc = language + decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithThreeKeys("", 'I', '\u0006', '\u0001'), String.class, char.class, char.class), "", 'S', '\0');
            } else {
                loc = language
                        + decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", '\u00e2', '\u0005'), String.class, char.class, char.class, char.class), "", 'M', '\u00d8', '\0')
                        + country
                        + decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithThreeKeys("", '\u0006', '\u00b8', '\u0001'), String.class, char.class, char.class, char.class), "", 'S', '\u00ee', '\u0002');
                int state = cycleState;
                if (state * (increment + state) % modulus != 0) {
                    cycleState = 91;
                    residue = getConstantFortySix();
                }
            }

            String prefix = decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", '\u00d2', '\u0005'), String.class, char.class, char.class), "", '\u0018', '\u0003');
            String buildSuffix = decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithThreeKeys("", '\u00bf', '\u009a', '\u0003'), String.class, char.class, char.class, char.class), "", '+', '\u000b', '\0');

            if (FeatureConfig.DeviceInformation.Platform.sdkInt >= FeatureConfig.DeviceInformation.SdkLevels.LEVEL_13) {
                prefix = decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithThreeKeys("", 'M', '\u00d8', '\0'), String.class, char.class, char.class, char.class), "", '\u00d4', '\b', '\u0003');
                loc = "";
                buildSuffix = decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithThreeKeys("", 'S', '\u00ee', '\u0002'), String.class, char.class, char.class), "", '\f', '\u0004');
            }

            String value = options != null && options.context != null ? readStoredValue(options.context) : "";

            final StringBuilder ua = new StringBuilder().append(prefix);

            int state = cycleState;
            if (state * (increment + state) % modulus != 0) {
                cycleState = getConstantFortySix();
                residue = getConstantFortySix();
            }

            ua.append(FeatureConfig.DeviceInformation.Platform.versionName);
            ua.append(decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", '\u0018', '\u0003'), String.class, char.class, char.class), "", '\u00d2', '\u0005'));
            ua.append(loc.toLowerCase(Locale.US));
            ua.append(FeatureConfig.DeviceInformation.model);
            ua.append(decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithThreeKeys("", '\u00e3', 'b', '\u0001'), String.class, char.class, char.class, char.class), "", '\u00bf', '\u009a', '\u0003'));
            ua.append(FeatureConfig.DeviceInformation.buildId);
            ua.append(buildSuffix);
            ua.append(versionToken);
            ua.append(decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithThreeKeys("", '+', '\u000b', '\0'), String.class, char.class, char.class), "", 'B', '\0'));
            ua.append(value);
            ua.append(decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithThreeKeys("", '\u00d4', '\b', '\u0003'), String.class, char.class, char.class), "", '\u00ba', '\u0003'));
            ua.append(versionToken);
            ua.append(decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", '\f', '\u0004'), String.class, char.class, char.class, char.class), "", '\u00f6', '\u00a2', '\u0001'));
            ua.append(BuildInfo.version);

            return ua.toString();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static int getConstantZero() {
        return 0;
    }

    /**
     * Check whether the platform version string starts with the known prefix.
     *
     * @return true when it does, false otherwise or on failure
     */
    public static boolean isKnownAgent() {
        try {
            String versionName;
            try {
                versionName = FeatureConfig.DeviceInformation.Platform.versionName;
                if (versionName == null) {
                    return false;
                }
            } catch (Exception ex) {
                return false;
            }

            Method decoder = ReflectiveStrings.class.getMethod(NameResolver.decodeWithThreeKeys("", '\u009a', '\u00ca', '\0'), String.class, char.class, char.class, char.class);
            try {
                if (!versionName.startsWith(decodeString(decoder, "", '\u00e3', 'b', '\u0001'))) {
                    return false;
                }
            } catch (Exception ex) {
                return false;
            }

            int state = cycleState;
            if ((increment + state) * state % modulus != getConstantZero()) {
                cycleState = getConstantFortySix();
                residue = 4;
                int nextState = cycleState;
                if ((increment + nextState) * nextState % modulus != residue) {
                    cycleState = 15;
                    residue = getConstantFortySix();
                }
            }
            return true;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Run the given script in the web view and wait for its result.
     *
     * @param initialState The script content to run
     * @return the result, an empty string when interrupted, or null when not initialized or failed
     * @throws InterruptedException if interrupted
     */
    @Override
    @Nullable
    public String fetchProfile(final String initialState) throws InterruptedException
    {
        try {
            if (!initialized) {
                return null;
            }

            if (Thread.currentThread().isInterrupted()) {
                return "";
            }

            // Map the latch to the current thread so any callbacks can count it down
            CountDownLatch latch;
            if (!offlineMode && !isWebViewAvailable()) {
                latch = new CountDownLatch(1);
                config.registerLatch(latch);
            } else {
                latch = null;
            }

            final String toEvaluate;
            if (isWebViewAvailable()) {
                toEvaluate = decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", '\u0096', '\u0001'), String.class, char.class, char.class), "", ']', '\u0003')
                        + initialState
                        + decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithThreeKeys("", '\u00bd', '\u00f9', '\0'), String.class, char.class, char.class), "", '\u0096', '\u0001');
            } else if (!offlineMode) {
                toEvaluate = decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", '\t', '\u0003'), String.class, char.class, char.class, char.class), "", '\u00bd', '\u00f9', '\0')
                        + initialState
                        + decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", '\u000e', '\u0005'), String.class, char.class, char.class), "", '\u000e', '\u0005');
            } else {
                toEvaluate = decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", '\u00cd', '\u0004'), String.class, char.class, char.class, char.class), "", '\u00a7', '8', '\u0002')
                        + initialState
                        + decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", '\u008a', '\u0004'), String.class, char.class, char.class), "", '1', '\u0003');
            }

            DebugLog.i(classTag, decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithThreeKeys("", 'u', '\u0095', '\u0002'), String.class, char.class, char.class), "", '\u00c9', '\0') + toEvaluate);

            config.latchResult = null;

            boolean processError;
            if (isWebViewAvailable()) {
                try {
                    evaluateJsMethod.invoke(webView, toEvaluate, this.config);
                    processError = false;
                } catch (final IllegalAccessException error) {
                    DebugLog.e(classTag, decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", 'j', '\0'), String.class, char.class, char.class, char.class), "", 'u', '\u0095', '\u0002'), error);
                    processError = true;
                } catch (final IllegalArgumentException error) {
                    DebugLog.e(classTag, decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithThreeKeys("", 'l', 'Y', '\u0002'), String.class, char.class, char.class), "", 'j', '\0'), error);
                    processError = true;
                } catch (final InvocationTargetException error) {
                    DebugLog.e(classTag, decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", 'H', '\0'), String.class, char.class, char.class), "", '\u001c', '\u0005'), error);
                    processError = true;
                } catch (final RuntimeException error) {
                    int state = cycleState;
                    if (state * (increment + state) % modulus != 0) {
                        cycleState = 72;
                        residue = getConstantFortySix();
                    }

                    DebugLog.e(classTag, decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithThreeKeys("", 'A', '\u007f', '\u0001'), String.class, char.class, char.class, char.class), "", 'A', '\u007f', '\u0001'), error);
                    processError = true;
                }

            } else if (webView != null) {
                try {
                    webView.loadUrl(toEvaluate);
                    processError = false;
                } catch (final RuntimeException error) {
                    DebugLog.e(classTag, decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", 'Z', '\u0001'), String.class, char.class, char.class), "", '\t', '\u0003'), error);
                    processError = true;
                }
            } else {
                processError = true;
            }

            if (processError) {
                // If we had an error then release the latch.
                if (config.latch != null) {
                    DebugLog.i(classTag, decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", '\u001c', '\u0005'), String.class, char.class, char.class), "", '\t', '\u0003')
                            + config.latch.hashCode()
                            + decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithThreeKeys("", '\u00a7', '8', '\u0002'), String.class, char.class, char.class), "", '\u00cd', '\u0004')
                            + config.latch.getCount());
                    config.latch.countDown();
                }

                return null;
            }

            if (!offlineMode && !isWebViewAvailable()) {
                if (latch != null) {
                    String message = decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", '\r', '\u0003'), String.class, char.class, char.class), "", '\u008a', '\u0004')
                            + latch.hashCode()
                            + decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithThreeKeys("", '\u00e7', '\u0001', '\0'), String.class, char.class, char.class, char.class), "", 'l', 'Y', '\u0002')
                            + latch.getCount();
                    int state = cycleState;
                    if (state * (getConstantOne() + state) % modulus != 0) {
                        cycleState = getConstantFortySix();
                        residue = getConstantFortySix();
                    }
                    DebugLog.i(classTag, message);

                    // Wait up to 5 seconds for a response
                    if (!latch.await(5L, TimeUnit.SECONDS)) {
                        DebugLog.i(classTag, decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", '1', '\u0003'), String.class, char.class, char.class), "", '\u00d6', '\u0001')
                                + latch.hashCode()
                                + decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", '\u00c9', '\0'), String.class, char.class, char.class), "", 'Z', '\u0001')
                                + latch.getCount());
                    }
                } else {
                    DebugLog.e(classTag, decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", '\u00d6', '\u0001'), String.class, char.class, char.class), "", '\u0085', '\u0005'));
                }

                String resultMessage;
                if (config.latchResult == null) {
                    resultMessage = decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", ']', '\u0003'), String.class, char.class, char.class), "", '\u0089', '\u0001');
                } else {
                    int state = cycleState;
                    if ((increment + state) * state % modulus != getConstantZero()) {
                        cycleState = getConstantFortySix();
                        residue = 6;
                    }
                    resultMessage = decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", '\t', '\u0003'), String.class, char.class, char.class), "", ')', '\u0005') + config.latchResult;
                }
                DebugLog.i(classTag, resultMessage);

                return config.latchResult;
            }

            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Return the user agent for the current browser.
     */
    @Override
    public String getUserAgent(final ProfileData.ProfileOptions options)
    {
        int state = cycleState;
        if (state * (increment + state) % modulus != 0) {
            cycleState = 56;
            residue = 80;
        }

        if (FeatureConfig.Capabilities.isWebViewUsable()) {
            String userAgent = (String) invokeMethod(null, webSettingsContextMethod, options.context);
            if (userAgent != null && !userAgent.isEmpty()) {
                return userAgent;
            }

            if (webViewEnabled) {
                WebSettings settings = this.webSettings;
                if (settings != null) {
                    int nextState = cycleState;
                    if ((increment + nextState) * nextState % modulus != residue) {
                        cycleState = 64;
                        residue = getConstantFortySix();
                    }
                    userAgent = settings.getUserAgentString();
                }
            }

            if (userAgent != null && !userAgent.isEmpty()) {
                return userAgent;
            }
        }

        return buildDefaultUserAgent(options);
    }

    /**
     * Return whether the initialization strategy has changed.
     *
     * @param useWebView Whether the current settings allow for webView
     * @return false when the web view setting is unchanged and initialized, otherwise true
     */
    public boolean hasBadOptions(final boolean useWebView)
    {
        boolean enabled = this.webViewEnabled;
        int state = cycleState;
        if (state * (increment + state) % modulus != 0) {
            cycleState = getConstantFortySix();
            residue = 18;
        }

        boolean bad;
        if (useWebView == enabled && initialized) {
            bad = false;
        } else {
            bad = true;
            int nextState = cycleState;
            if ((increment + nextState) * nextState % modulus != residue) {
                cycleState = getConstantFortySix();
                residue = 75;
            }
        }
        return bad;
    }

    /**
     * Initialize this profiler. This may take some time and should not be invoked in the UI thread.
     *
     * @throws InterruptedException Interrupted thread  (i.e. measure time exceeded)
     */
    public void init() throws InterruptedException
    {
        try {
            if (!FeatureConfig.Capabilities.isWebViewUsable()) {
                return;
            }

            DebugLog.i(classTag, decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithThreeKeys("", '\u00b6', '\u00db', '\0'), String.class, char.class, char.class, char.class), "", '\u00f3', '\u00f5', '\u0001') + initialized);

            if (!initialized) {
                // The web view may be null if one wasn't available.
                if (this.webView == null) {
                    DebugLog.i(classTag, decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithThreeKeys("", '9', '\u00f7', '\u0001'), String.class, char.class, char.class), "", '/', '\u0005'));
                    initialized = true;

                    return;
                }

                DebugLog.i(classTag, decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", 'b', '\u0005'), String.class, char.class, char.class), "", 'b', '\u0005'));

                CountDownLatch latch;
                final String pageData;

                if (!offlineMode && !isWebViewAvailable()) {
                    latch = new CountDownLatch(1);

                    if ((getConstantFortySix() + getConstantOne()) * getConstantFortySix() % modulus != residue) {
                        cycleState = getConstantFortySix();
                        residue = getConstantFortySix();
                    }

                    DebugLog.i(classTag, decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithThreeKeys("", '\u009c', '\u001d', '\u0001'), String.class, char.class, char.class), "", '\u00c9', '\u0005')
                            + latch.hashCode()
                            + decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithThreeKeys("", 'Y', '\u00e4', '\u0001'), String.class, char.class, char.class), "", '\b', '\u0001')
                            + latch.getCount());
                    pageData = decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", '\u0004', '\u0005'), String.class, char.class, char.class, char.class), "", 'Z', '\u0091', '\0');

                    // Map the latch to the current thread so any callbacks can count it down
                    config.registerLatch(latch);

                    config.latchResult = null;
                } else {
                    pageData = decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", '\b', '\u0001'), String.class, char.class, char.class), "", '\u00ad', '\u0001');
                    latch = null;
                }

                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
                webView.loadData(pageData, decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", '\u00ad', '\u0001'), String.class, char.class, char.class), "", '^', '\u0003'), null);

                if (!offlineMode && latch != null && !isWebViewAvailable()) {
                    String message = decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", '^', '\u0003'), String.class, char.class, char.class), "", '\u0004', '\u0005')
                            + latch.hashCode()
                            + decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithThreeKeys("", '\u00f3', '\u00f5', '\u0001'), String.class, char.class, char.class, char.class), "", '\u00da', '\u00a7', '\0')
                            + latch.getCount();

                    int state = cycleState;

                    if ( ( increment + state ) * state % getConstantTwo() != residue ) {
                        cycleState = getConstantFortySix();
                        residue = 98;
                    }

                    DebugLog.i(classTag, message);

                    // Wait up to 5 seconds for the page to finish
                    if (!latch.await(5L, TimeUnit.SECONDS)) {
                        DebugLog.e(classTag, decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", '\u00c9', '\u0005'), String.class, char.class, char.class, char.class), "", '\u00b6', '\u00db', '\0'));
                    } else {
                        initialized = true;
                        DebugLog.i(classTag, decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithTwoKeys("", '/', '\u0005'), String.class, char.class, char.class), "", '\r', '\u0003') + latch.getCount());

                        // Report some information from the latch result
                        DebugLog.i(classTag, (config.latchResult == null
                                ? decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithThreeKeys("", '\u00da', '\u00a7', '\0'), String.class, char.class, char.class, char.class), "", '\u00e7', '\u0001', '\0')
                                : decodeString(ReflectiveStrings.class.getMethod(NameResolver.decodeWithThreeKeys("", 'Z', '\u0091', '\0'), String.class, char.class, char.class), "", 'H', '\0') + config.latchResult));
                    }
                } else {
                    initialized = true;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Invoke a string decoder, passing on the cause of a failure inside it.
     */
    private static String decodeString(final Method decoder, final Object... args) throws Throwable {
        try {
            return (String) decoder.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /**
     * Rethrow any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
