/*
 * A settings row that shows the dongle's brightness on a seek bar and attaches a change listener.
 * The settings are read from the BleService dongle when the holder is created. If they are null,
 * the bar keeps its layout default and brightness stays 0.
 */
package co.miteno.miteno.ui.main.settings;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;

import butterknife.ButterKnife;

import co.miteno.miteno.data.model.DeviceSettings;
import co.miteno.miteno.services.BleService;

public class SettingsBrightnessViewHolder extends RecyclerView.ViewHolder {
    SeekBar seekBar;

    int brightness;

    public SettingsBrightnessViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        brightness = 0;
        DeviceSettings settings = BleService.getInstance().dongle.getSettings();
        if (settings != null) {
            // Scale the stored brightness down to the seek bar's range.
            double percent = (settings.getBrightness());
            // Example: a stored 128 becomes 128 / 2.55 ≈ 50.2, and the int cast truncates that to
            // 50. A stored 255 gives 100.
            percent /= 2.55;
            brightness = (int)percent;

            seekBar.setProgress(brightness);
        }

        // The listener is attached after setProgress, so setting the initial value does not notify
        // it.
        seekBar.setOnSeekBarChangeListener(new BrightnessSeekBarListener(this));
    }
}
