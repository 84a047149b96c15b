// Stand-in for the HERE Android SDK (com.here.android.mpa), which no registry serves (proprietary).
// There is no map engine behind it: positions come only from the LocationDataSourceAutomotive the
// app sets, and road data (speed limits, map packages) is empty until a test sets it.
package com.here.android.mpa.odml;

/** A region's offline map data, by id, and whether it is installed. */
public class MapPackage {
    /** Whether a package's data is on the device. */
    public enum InstallationState {
        NOT_INSTALLED, INSTALLED, PARTIALLY_INSTALLED
    }

    private final int id;
    private final InstallationState installationState;

    public MapPackage(int id, InstallationState installationState) {
        this.id = id;
        this.installationState = installationState;
    }

    public int getId() {
        return id;
    }

    public InstallationState getInstallationState() {
        return installationState;
    }
}
