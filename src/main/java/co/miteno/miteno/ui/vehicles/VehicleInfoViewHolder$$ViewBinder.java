/*
 * Wires the eight text views of a vehicle details row into the holder's fields by resource id. It
 * also reads the engine capacity unit string from the source's resources into mEngineCapacityUnit.
 * The returned unbinder nulls the eight view fields and then drops its reference to the holder, so
 * it can be used only once.
 */
package co.miteno.miteno.ui.vehicles;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class VehicleInfoViewHolder$$ViewBinder<T extends VehicleInfoViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup passes a quoted field name that ButterKnife puts in its error if the id is
    // missing from the layout. Every view here is required, so a layout that lacks any one of them
    // makes the whole bind fail.
    view = (View) finder.findRequiredView(source, R.id.text_vehicle_name, "field 'mTextName'");
    finder.castView(view, R.id.text_vehicle_name, "field 'mTextName'");
    target.mTextName = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.text_vehicle_make, "field 'mTextMake'");
    finder.castView(view, R.id.text_vehicle_make, "field 'mTextMake'");
    target.mTextMake = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.text_vehicle_model, "field 'mTextModel'");
    finder.castView(view, R.id.text_vehicle_model, "field 'mTextModel'");
    target.mTextModel = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.text_vehicle_year, "field 'mTextYear'");
    finder.castView(view, R.id.text_vehicle_year, "field 'mTextYear'");
    target.mTextYear = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.text_vehicle_engine, "field 'mTextEngine'");
    finder.castView(view, R.id.text_vehicle_engine, "field 'mTextEngine'");
    target.mTextEngine = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.text_vehicle_fuel_type, "field 'mTextFuelType'");
    finder.castView(view, R.id.text_vehicle_fuel_type, "field 'mTextFuelType'");
    target.mTextFuelType = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.text_vehicle_transimission, "field 'mTextTransmission'");
    finder.castView(view, R.id.text_vehicle_transimission, "field 'mTextTransmission'");
    target.mTextTransmission = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.text_vehicle_odometer, "field 'mTextOdometer'");
    finder.castView(view, R.id.text_vehicle_odometer, "field 'mTextOdometer'");
    target.mTextOdometer = (TextView) view;
    // The unit string is read once, at bind time, through the context of the source.
    // VehicleInfoViewHolder appends it to each formatted engine capacity.
    target.mEngineCapacityUnit = finder.getContext(source).getResources().getString(R.string.engine_capacity_unit);
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends VehicleInfoViewHolder> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because target is set to null once the fields are cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Only the view fields are reset here; mEngineCapacityUnit keeps its string.
     */
    protected void clearFields(T target) {
      target.mTextName = null;
      target.mTextMake = null;
      target.mTextModel = null;
      target.mTextYear = null;
      target.mTextEngine = null;
      target.mTextFuelType = null;
      target.mTextTransmission = null;
      target.mTextOdometer = null;
    }
  }
}
