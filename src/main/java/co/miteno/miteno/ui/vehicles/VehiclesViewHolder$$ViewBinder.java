/*
 * Binds the single label text view of a vehicles row into mTextLabel by resource id and returns an
 * unbinder that clears it again. The lookup is required, so a layout without text_label makes the
 * bind fail.
 */
package co.miteno.miteno.ui.vehicles;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class VehiclesViewHolder$$ViewBinder<T extends VehiclesViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.text_label, "field 'mTextLabel'");
    finder.castView(view, R.id.text_label, "field 'mTextLabel'");
    target.mTextLabel = (TextView) view;
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends VehiclesViewHolder> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the target reference is dropped after the label field is
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.mTextLabel = null;
    }
  }
}
