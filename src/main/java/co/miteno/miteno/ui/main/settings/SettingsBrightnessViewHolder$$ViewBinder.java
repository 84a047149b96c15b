/*
 * Binds the brightness settings row by looking up the required seek bar by id and storing it in
 * the holder's seekBar field. The returned BrightnessUnbinder nulls that field on its first
 * unbind. A second unbind finds target already null and throws IllegalStateException.
 */
package co.miteno.miteno.ui.main.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class SettingsBrightnessViewHolder$$ViewBinder<T extends SettingsBrightnessViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before the lookup, through a protected factory that a subclass can
    // override.
    BrightnessUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.seek_brightness, "field 'seekBar'");
    target.seekBar = finder.castView(view, R.id.seek_brightness, "field 'seekBar'");
    return unbinder;
  }

  protected BrightnessUnbinder<T> createUnbinder(T target) {
    return new BrightnessUnbinder<T>(target);
  }

  protected static class BrightnessUnbinder<T extends SettingsBrightnessViewHolder> implements Unbinder {
    private T target;

    protected BrightnessUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.seekBar = null;
    }
  }
}
