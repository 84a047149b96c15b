/*
 * Wires the trip summary header's eight views from its layout into SummaryViewHolder's fields and
 * returns an unbinder that nulls all eight. Each id is looked up as required and cast before
 * assignment, so a layout lacking one of these ids, or holding another widget type under it, fails
 * while binding. The holder's constructor depends on mBusinessLayout being set here before it
 * builds its business row holder. A second call to unbind throws, because the first call drops the
 * target.
 */
package co.miteno.miteno.ui.main.trip;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;
import co.miteno.miteno.widgets.TripSummaryLayout;
import co.miteno.miteno.widgets.TwoCircleChartLayout;

public class SummaryViewHolder$$ViewBinder<T extends SummaryViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    // The id and the field name differ, and the quoted description only labels the field in the
    // error raised when the view is missing.
    view = finder.findRequiredView((Object) source, R.id.trip_details_layout, "field 'mTripSummaryLayout'");
    finder.castView(view, R.id.trip_details_layout, "field 'mTripSummaryLayout'");
    target.mTripSummaryLayout = (TripSummaryLayout) view;
    view = finder.findRequiredView((Object) source, R.id.two_cirle_chart_layout, "field 'mTwoCircleChartLayout'");
    finder.castView(view, R.id.two_cirle_chart_layout, "field 'mTwoCircleChartLayout'");
    target.mTwoCircleChartLayout = (TwoCircleChartLayout) view;
    view = finder.findRequiredView((Object) source, R.id.ll_firmware_update, "field 'mLlFirmwareUpdate'");
    finder.castView(view, R.id.ll_firmware_update, "field 'mLlFirmwareUpdate'");
    target.mLlFirmwareUpdate = (RelativeLayout) view;
    // This RelativeLayout is the view whose background SummaryViewHolder.bind switches according
    // to the connection state.
    view = finder.findRequiredView((Object) source, R.id.rl_firmware_update_ic, "field 'mImageFirmwareUpdate'");
    finder.castView(view, R.id.rl_firmware_update_ic, "field 'mImageFirmwareUpdate'");
    target.mImageFirmwareUpdate = (RelativeLayout) view;
    view = finder.findRequiredView((Object) source, R.id.ll_calibration_holder, "field 'mLlCalibrationHolder'");
    finder.castView(view, R.id.ll_calibration_holder, "field 'mLlCalibrationHolder'");
    target.mLlCalibrationHolder = (LinearLayout) view;
    view = finder.findRequiredView((Object) source, R.id.pb_calibration_bar, "field 'mPbCalibrationBar'");
    finder.castView(view, R.id.pb_calibration_bar, "field 'mPbCalibrationBar'");
    target.mPbCalibrationBar = (ProgressBar) view;
    view = finder.findRequiredView((Object) source, R.id.layout_cirle_chart, "field 'mLayoutCircleChart'");
    finder.castView(view, R.id.layout_cirle_chart, "field 'mLayoutCircleChart'");
    target.mLayoutCircleChart = (LinearLayout) view;
    // SummaryViewHolder hands this layout to a BusinessViewHolder right after binding, so it must
    // be assigned before that constructor line runs.
    view = finder.findRequiredView((Object) source, R.id.business_expenses, "field 'mBusinessLayout'");
    finder.castView(view, R.id.business_expenses, "field 'mBusinessLayout'");
    target.mBusinessLayout = (LinearLayout) view;
    return unbinder;
  }

  protected SummaryUnbinder<T> createUnbinder(T target) {
    return new SummaryUnbinder<>(target);
  }

  protected static class SummaryUnbinder<T extends SummaryViewHolder> implements Unbinder {
    private T target;

    protected SummaryUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target;
      target = this.target;
      // This guards against double unbinding, since the target is cleared at the end of the first
      // call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      unbindFields(target);

      this.target = null;
    }

    protected void unbindFields(T target) {
      target.mTripSummaryLayout = null;
      target.mTwoCircleChartLayout = null;
      target.mLlFirmwareUpdate = null;
      target.mImageFirmwareUpdate = null;
      target.mLlCalibrationHolder = null;
      target.mPbCalibrationBar = null;
      target.mLayoutCircleChart = null;
      target.mBusinessLayout = null;
    }
  }
}
