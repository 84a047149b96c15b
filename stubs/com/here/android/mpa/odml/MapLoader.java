// Stand-in for the HERE Android SDK (com.here.android.mpa), which no registry serves (proprietary).
// There is no map engine behind it: positions come only from the LocationDataSourceAutomotive the
// app sets, and road data (speed limits, map packages) is empty until a test sets it.
package com.here.android.mpa.odml;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.MapEngine;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Offline map data: finding, installing and updating map packages. There is no map data to get,
 * so every request is refused (false) and no listener is called. There is an instance only once
 * the engine is initialized.
 */
public final class MapLoader {
    /** How a request ended. */
    public enum ResultCode {
        OPERATION_SUCCESSFUL, OPERATION_CANCELLED, OPERATION_BUSY, NO_CONNECTIVITY, NOT_ENOUGH_DISK_SPACE,
        UNEXPECTED_ERROR
    }

    /** Told of the progress and end of the loader's requests. */
    public interface Listener {
        void onProgress(int percentage);

        void onInstallationSize(long diskSize, long networkSize);

        void onGetMapPackagesComplete(MapPackage rootMapPackage, ResultCode resultCode);

        void onCheckForUpdateComplete(boolean updateAvailable, String currentMapVersion, String newestMapVersion,
                                      ResultCode resultCode);

        void onPerformMapDataUpdateComplete(MapPackage rootMapPackage, ResultCode resultCode);

        void onInstallMapPackagesComplete(MapPackage rootMapPackage, ResultCode resultCode);

        void onUninstallMapPackagesComplete(MapPackage rootMapPackage, ResultCode resultCode);
    }

    /** Told which package covers a coordinate. */
    public interface MapPackageAtCoordinateListener {
        void onGetMapPackageAtCoordinateComplete(MapPackage mapPackage, GeoCoordinate coordinate, ResultCode resultCode);
    }

    private static final MapLoader INSTANCE = new MapLoader();

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final List<MapPackageAtCoordinateListener> coordinateListeners = new CopyOnWriteArrayList<>();

    private MapLoader() {
    }

    public static MapLoader getInstance() {
        return MapEngine.isInitialized() ? INSTANCE : null;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void addMapPackageAtCoordinateListener(MapPackageAtCoordinateListener listener) {
        coordinateListeners.add(listener);
    }

    public boolean getMapPackageAtCoordinate(GeoCoordinate coordinate) {
        return false;
    }

    public boolean installMapPackages(List<Integer> packageIds) {
        return false;
    }

    public boolean checkForMapDataUpdate() {
        return false;
    }

    public boolean performMapDataUpdate() {
        return false;
    }
}
