package app.settings;

import mvp.MvpPresenter;

/**
 * What the Ray settings screen asks of its presenter: load each value and its range, follow the
 * seek bars and switches, and save when a seek bar is released.
 */
public interface RaySettingsPresenter extends MvpPresenter<RaySettingsView> {
    void loadThresholdRange();

    void loadOffsetRange();

    void loadThreshold();

    void loadSpeedLimitOffset();

    void loadSpeedLimitEnabled();

    void onThresholdChanged(int progress);

    void onOffsetChanged(int progress);

    void onSeekBarReleased();

    void setSpeedLimitEnabled(boolean enabled);

    void setThresholdEnabled(boolean enabled);
}
