/*
 * Binds VehicleConfigActivity's three spinners and odometer field from a source through Finder,
 * then fills its fuel-type and transmission string arrays and its engine-capacity unit string from
 * the context's resources. bind returns a Binding that holds the target. Calling unbind on that
 * Binding nulls the four view fields and drops the target, while the resource values stay set.
 */
package co.miteno.miteno.ui;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class VehicleConfigActivity$$ViewBinder<T extends VehicleConfigActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    Binding<T> unbinder = createBinding(target);
    View view;
    // Each view is looked up by id with a description naming the field, passed through castView
    // with the same pair, then cast and stored on the target.
    view = finder.findRequiredView(source, R.id.config_engine_cap_spin, "field 'spinEngineCap'");
    finder.castView(view, R.id.config_engine_cap_spin, "field 'spinEngineCap'");
    target.spinEngineCap = (Spinner) view;
    view = finder.findRequiredView(source, R.id.config_fuel_spin, "field 'spinFuelType'");
    finder.castView(view, R.id.config_fuel_spin, "field 'spinFuelType'");
    target.spinFuelType = (Spinner) view;
    view = finder.findRequiredView(source, R.id.config_transmission_spin, "field 'spinTransmission'");
    finder.castView(view, R.id.config_transmission_spin, "field 'spinTransmission'");
    target.spinTransmission = (Spinner) view;
    view = finder.findRequiredView(source, R.id.odometer_value, "field 'odometerValue'");
    finder.castView(view, R.id.odometer_value, "field 'odometerValue'");
    target.odometerValue = (EditText) view;
    // Resources come from the context that Finder reports for the source; these values are read
    // after the views and clearFields does not touch them.
    Resources res = finder.getContext(source).getResources();

    target.mFuelTypesArray = res.getStringArray(R.array.fuel_types);
    target.mTransmissionsArray = res.getStringArray(R.array.transmissions);
    target.mEngineCapacityUnit = res.getString(R.string.engine_capacity_unit);

    return unbinder;
  }

  protected Binding<T> createBinding(T target) {
    return new Binding<>(target);
  }

  protected static class Binding<T extends VehicleConfigActivity> implements Unbinder {
    private T target;

    protected Binding(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, because target is set to null after the first clear.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.spinEngineCap = null;
      target.spinFuelType = null;
      target.spinTransmission = null;
      target.odometerValue = null;
    }
  }
}
