/*
 * Connects MainActivity's six view fields to its layout and clears them again. bind resolves each
 * required id in source, checks the cast, and assigns the field. The returned Unbinder keeps the
 * target until unbind nulls the same six fields.
 */
package co.miteno.miteno.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  /**
   * source is what the ids are searched in; each lookup names the quoted field in its error if the
   * id is missing or has the wrong type.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder binding = createBinding(target);

    View view;
    view = (View) finder.findRequiredView(source, R.id.button_login, "field 'buttonLogin'");
    finder.castView(view, R.id.button_login, "field 'buttonLogin'");
    target.buttonLogin = (Button) view;

    view = (View) finder.findRequiredView(source, R.id.button_set_up_vehicle, "field 'buttonSetUpVehicle'");
    finder.castView(view, R.id.button_set_up_vehicle, "field 'buttonSetUpVehicle'");
    target.buttonSetUpVehicle = (Button) view;

    view = (View) finder.findRequiredView(source, R.id.txt_login_email, "field 'txtEmail'");
    finder.castView(view, R.id.txt_login_email, "field 'txtEmail'");
    // txtEmail and textYoungDrivers are cast to TextView and the other four to Button, so the
    // layout's views must be of those types or subclasses of them.
    target.txtEmail = (TextView) view;

    view = (View) finder.findRequiredView(source, R.id.button_demo, "field 'buttonDemo'");
    finder.castView(view, R.id.button_demo, "field 'buttonDemo'");
    target.buttonDemo = (Button) view;

    view = (View) finder.findRequiredView(source, R.id.btn_buy, "field 'buttonBuy'");
    finder.castView(view, R.id.btn_buy, "field 'buttonBuy'");
    target.buttonBuy = (Button) view;

    view = (View) finder.findRequiredView(source, R.id.tv_youngDrivers, "field 'textYoungDrivers'");
    finder.castView(view, R.id.tv_youngDrivers, "field 'textYoungDrivers'");
    target.textYoungDrivers = (TextView) view;

    return binding;
  }

  protected MainBinding<T> createBinding(T target) {
    return new MainBinding<>(target);
  }

  protected static class MainBinding<T extends MainActivity> implements Unbinder {
    private T target;

    protected MainBinding(T target) {
      this.target = target;
    }

    /**
     * A second unbind finds target null and throws instead of clearing the fields twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * This list must match the six fields that bind sets; a field left out here would keep its
     * view after unbind.
     */
    protected void unbindViews(T target) {
      target.buttonLogin = null;
      target.buttonSetUpVehicle = null;
      target.txtEmail = null;
      target.buttonDemo = null;
      target.buttonBuy = null;
      target.textYoungDrivers = null;
    }
  }
}
