// Stand-in for the HERE Android SDK (com.here.android.mpa), which no registry serves (proprietary).
// There is no map engine behind it: positions come only from the LocationDataSourceAutomotive the
// app sets, and road data (speed limits, map packages) is empty until a test sets it.
package com.here.android.mpa.common;

/** Engine-wide settings, fixed before the engine is initialized. */
public final class MapSettings {
    private static String diskCacheRootPath;

    private MapSettings() {
    }

    /** Sets where map data would be cached; refused once the engine is initialized. */
    public static boolean setDiskCacheRootPath(String path) {
        if (MapEngine.isInitialized() || path == null) {
            return false;
        }
        diskCacheRootPath = path;
        return true;
    }

    public static String getDiskCacheRootPath() {
        return diskCacheRootPath;
    }
}
