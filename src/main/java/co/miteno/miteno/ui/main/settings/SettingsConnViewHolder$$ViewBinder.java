/*
 * Binds the connection settings row by storing the label view and the root layout in the holder's
 * fields. It also loads six connection-state strings from the source context's resources. The
 * returned ConnUnbinder nulls the two view fields on its first unbind and throws on any later
 * call. The strings are left in place.
 */
package co.miteno.miteno.ui.main.settings;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class SettingsConnViewHolder$$ViewBinder<T extends SettingsConnViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ConnUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.text_label, "field 'mLbl'");
    target.mLbl = finder.castView(view, R.id.text_label, "field 'mLbl'");
    view = finder.findRequiredView(source, R.id.layout_root, "field 'mLayoutRoot'");
    // The root layout is stored without castView because the field is a plain View.
    target.mLayoutRoot = view;
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    // These are read once at bind time. setState later picks among them without touching resources
    // again.
    target.mStringBlePoweredOff = res.getString(R.string.settings_connection_ble_powered_off);
    target.mStringScanning = res.getString(R.string.settings_connection_scanning);
    target.mStringNotConnected = res.getString(R.string.settings_connection_not_connected);
    target.mStringBleAttempting = res.getString(R.string.settings_connection_attempting);
    target.mStringAuthenticating = res.getString(R.string.settings_connection_authenticating);
    target.mStringConnected = res.getString(R.string.settings_connection_connected);
    return unbinder;
  }

  protected ConnUnbinder<T> createUnbinder(T target) {
    return new ConnUnbinder<T>(target);
  }

  protected static class ConnUnbinder<T extends SettingsConnViewHolder> implements Unbinder {
    private T target;

    protected ConnUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Only the view fields are nulled. Nothing here removes the click listener that setState puts
     * on the root layout.
     */
    protected void unbind(T target) {
      target.mLbl = null;
      target.mLayoutRoot = null;
    }
  }
}
