package app.settings;

import mvp.BaseView;

/**
 * The Ray settings screen as its presenter drives it: the speed warning (threshold) and the
 * allowance over the speed limit, each shown as text and on a seek bar whose range follows the
 * distance unit, and the switch of the speed limit warning.
 */
public interface RaySettingsView extends BaseView {
    void showProgress(boolean show);

    void showThreshold(String text);

    void setThresholdProgress(int progress);

    void setThresholdMaxHigh();

    void setThresholdMaxLow();

    void showSpeedLimitOffset(String text, Integer offset);

    void setOffsetMaxHigh();

    void setOffsetMaxLow();

    void setSpeedLimitChecked(boolean isChecked);
}
