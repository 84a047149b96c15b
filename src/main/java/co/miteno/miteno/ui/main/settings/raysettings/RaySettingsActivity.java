/*
 * Lets the user set two speed warnings: a fixed speed threshold, and an allowance over the speed
 * limit. Each has a switch and a seek bar. Feature flags decide which sections appear. The
 * presenter supplies the ranges, current values and labels through the view callbacks, and it
 * receives the switch and seek bar changes. In onCreate, views are bound first and settings load
 * before setupSwitches and before the seek bar listeners are attached. Values the presenter
 * applies synchronously during loading therefore do not come back to it as changes.
 */
package co.miteno.miteno.ui.main.settings.raysettings;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import co.miteno.miteno.R;
import co.miteno.miteno.widgets.DataExportFieldLayout;

import app.concurrent.FeatureSettings;
import app.concurrent.ViewStylesKt;

import app.trends4.MvpActivity;

import app.settings.RaySettingsPresenter;
import app.settings.RaySettingsPresenterImpl;
import app.settings.RaySettingsView;

import co.miteno.miteno.utils.dialog.ProgressDialog;

public class RaySettingsActivity extends MvpActivity<RaySettingsView, RaySettingsPresenter>
	implements RaySettingsView {

	private DataExportFieldLayout thresholdLayout;
	private SeekBar thresholdSeekBar;
	private DataExportFieldLayout offsetLayout;
	private SeekBar offsetSeekBar;
	private SwitchCompat speedLimitSwitch;
	private SwitchCompat thresholdSwitch;
	private RelativeLayout speedLimitLayout;
	private TextView speedLimitText;
	private TextView thresholdText;
	private Toolbar toolbar;

	private void updateVisibility() {
		boolean enabled = FeatureSettings.getInstance().isEnabled(FeatureSettings.Feature.TRIP_SPEED_LIMIT);
		// The allowance needs both the speed limit flag and the offset flag, so with speed limit
		// off the offset controls stay hidden even when the offset flag is on.
		boolean enabledAllowance = enabled
			&& FeatureSettings.getInstance().isEnabled(FeatureSettings.Feature.SPEED_LIMIT_OFFSET);
		ViewStylesKt.setVisibleOrGone(speedLimitLayout, enabled);
		ViewStylesKt.setVisibleOrGone(offsetSeekBar, enabledAllowance);
		ViewStylesKt.setVisibleOrGone(offsetLayout, enabledAllowance);
	}

	private void bindViews() {
		thresholdLayout = findViewById(R.id.layout_speed_threshold);
		thresholdSeekBar = findViewById(R.id.seekbar_speed_threshold);
		offsetLayout = findViewById(R.id.layout_speed_limit_offset);
		offsetSeekBar = findViewById(R.id.seekbar_speed_limit_offset);
		speedLimitSwitch = findViewById(R.id.switch_speed_limit);
		thresholdSwitch = findViewById(R.id.switch_speed_threshold);
		speedLimitLayout = findViewById(R.id.layout_speed_limit);
		RelativeLayout switchLayout = findViewById(R.id.layout_switch_speed_threshold);
		speedLimitText = findViewById(R.id.txt_speed_limit);
		thresholdText = findViewById(R.id.txt_speed_threshold);
		toolbar = findViewById(R.id.toolbar);
	}

	private void onSpeedLimitToggled(CompoundButton button, boolean isChecked) {
		presenter.setSpeedLimitEnabled(isChecked);
		// Also shows or hides the offset controls right away, without waiting for the presenter.
		setOffsetVisible(isChecked);
	}

	private void onThresholdToggled(CompoundButton button, boolean isChecked) {
		presenter.setThresholdEnabled(isChecked);
		setThresholdVisible(isChecked);
	}

	SeekBar.OnSeekBarChangeListener thresholdListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// fromUser is not checked, so programmatic setProgress calls reach the presenter here
			// too, once the listener is attached.
			presenter.onThresholdChanged(progress);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// Both seek bars call the same release hook, so the presenter learns that dragging
			// ended but not which bar it was.
			presenter.onSeekBarReleased();
		}
	};

	SeekBar.OnSeekBarChangeListener offsetListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			presenter.onOffsetChanged(progress);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			presenter.onSeekBarReleased();
		}
	};

	private void initSeekBars() {
		// The ranges load before the listeners are attached; the presenter answers through the
		// setThresholdMax and setOffsetMax callbacks.
		presenter.loadThresholdRange();
		presenter.loadOffsetRange();

		thresholdSeekBar.setOnSeekBarChangeListener(thresholdListener);
		offsetSeekBar.setOnSeekBarChangeListener(offsetListener);
	}

	private void loadSettings() {
		thresholdLayout.setFieldText(getString(R.string.settings_speed));
		offsetLayout.setFieldText(getString(R.string.settings_speed_limit_allowance));
		presenter.loadThreshold();
		presenter.loadSpeedLimitOffset();
		presenter.loadSpeedLimitEnabled();
		// The threshold switch starts from whether the feature flag is not disabled, not from the
		// presenter, and its controls are shown or hidden to match.
		boolean enabled = FeatureSettings.getInstance().isNotDisabled(FeatureSettings.Feature.TRIP_SPEED_THRESHOLD);
		thresholdSwitch.setChecked(enabled);
		setThresholdVisible(enabled);
	}

	private void setupSwitches() {
		speedLimitSwitch.setOnCheckedChangeListener(this::onSpeedLimitToggled);
		thresholdSwitch.setOnCheckedChangeListener(this::onThresholdToggled);
	}

	private void setupToolbar(Toolbar toolbar) {
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		// The up arrow finishes the activity directly.
		toolbar.setNavigationOnClickListener(this::onNavigationClick);
	}

	private void setOffsetVisible(boolean visible) {
		ViewStylesKt.setVisibleOrGone(offsetLayout, visible);
		ViewStylesKt.setVisibleOrGone(offsetSeekBar, visible);
		ViewStylesKt.setVisibleOrGone(speedLimitText, visible);
	}

	private void setThresholdVisible(boolean visible) {
		ViewStylesKt.setVisibleOrGone(thresholdLayout, visible);
		ViewStylesKt.setVisibleOrGone(thresholdSeekBar, visible);
		ViewStylesKt.setVisibleOrGone(thresholdText, visible);
	}

	private ProgressDialog progressDialog = null;

	@Override
	public void showProgress(boolean show) {
		// The null check stops a second show request from opening a second dialog. Hide only acts
		// when a dialog exists, so repeated calls in either direction have no further effect.
		if (show && progressDialog == null) {
			progressDialog = new ProgressDialog(this, R.string.please_wait);
			progressDialog.show();
		} else {
			if (!show && progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_ray_settings);
		bindViews();
		updateVisibility();
		loadSettings();
		initSeekBars();
		setupSwitches();
		setupToolbar(toolbar);
	}

	@Override
	public void showSpeedLimitOffset(String text, Integer offset) {
		offsetLayout.setInputText(text);
		// The Integer is unboxed here, so the presenter must pass a non-null offset.
		offsetSeekBar.setProgress(offset);
		// For text "X" the label reads "Warn if my speed is over", a new line, and then "the limit
		// by X".
		speedLimitText.setText(String.format("Warn if my speed is over\nthe limit by %s", text));
	}

	@Override
	public void setSpeedLimitChecked(boolean isChecked) {
		speedLimitSwitch.setChecked(isChecked);
		// When the state changes after setupSwitches, setChecked also fires onSpeedLimitToggled,
		// which sends the value back to the presenter.
		setOffsetVisible(isChecked);
	}

	@Override
	public void showThreshold(String text) {
		thresholdLayout.setInputText(text);
		thresholdText.setText(String.format("Warn if my speed is\nover %s", text));
	}

	private void onNavigationClick(View view) {
		finish();
	}

	@Override
	public RaySettingsPresenter createPresenter() {
		return new RaySettingsPresenterImpl();
	}

	@Override
	public void setThresholdMaxHigh() {
		// The threshold bar's max is 50 in the high range and 31 in the low one; the offset bar
		// uses 10 and 7.
		thresholdSeekBar.setMax(50);
	}

	@Override
	public void setThresholdMaxLow() {
		thresholdSeekBar.setMax(31);
	}

	@Override
	public void setOffsetMaxLow() {
		offsetSeekBar.setMax(7);
	}

	@Override
	public void setOffsetMaxHigh() {
		offsetSeekBar.setMax(10);
	}

	@Override
	public void setThresholdProgress(int progress) {
		// Unlike showThreshold, this moves only the bar and leaves the label text unchanged.
		thresholdSeekBar.setProgress(progress);
	}
}
