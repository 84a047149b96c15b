// Stand-in for the HERE Android SDK (com.here.android.mpa), which no registry serves (proprietary).
// There is no map engine behind it: positions come only from the LocationDataSourceAutomotive the
// app sets, and road data (speed limits, map packages) is empty until a test sets it.
package com.here.android.mpa.common;

import android.os.Handler;
import android.os.Looper;

/**
 * The engine's life cycle: initialization (which needs a licence key) and a count of the
 * resources using it, raised by onResume and lowered by onPause.
 */
public final class MapEngine {
    private static final MapEngine INSTANCE = new MapEngine();
    private static volatile boolean initialized;
    private int resourceReferenceCount;

    private MapEngine() {
    }

    public static MapEngine getInstance() {
        return INSTANCE;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Initializes the engine and tells the listener on the main thread. Without a licence key the
     * engine stays uninitialized and the listener gets MISSING_APP_CREDENTIAL.
     */
    public synchronized void init(ApplicationContext context, OnEngineInitListener listener) {
        String key = context == null ? null : context.getLicenseKey();
        final OnEngineInitListener.Error result;
        if (key == null || key.isEmpty()) {
            result = OnEngineInitListener.Error.MISSING_APP_CREDENTIAL;
        } else {
            if (!initialized) {
                initialized = true;
                resourceReferenceCount = 1;
            }
            result = OnEngineInitListener.Error.NONE;
        }
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onEngineInitializationCompleted(result));
        }
    }

    public synchronized void onResume() {
        if (initialized) {
            resourceReferenceCount++;
        }
    }

    public synchronized void onPause() {
        if (resourceReferenceCount > 0) {
            resourceReferenceCount--;
        }
    }

    public synchronized int getResourceReferenceCount() {
        return resourceReferenceCount;
    }
}
