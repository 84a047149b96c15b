/*
 * Looks up the spinner in the source view through the ButterKnife finder, stores it in the
 * holder's mSpinner, and returns an unbinder that clears that field again. Binding must happen
 * before anything reads mSpinner, and each unbinder can be used for one unbind.
 */
package co.miteno.miteno.ui.units;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class UnitsViewHolder$$ViewBinder<T extends UnitsViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.spinner, "field 'mSpinner'");
    finder.castView(view, R.id.spinner, "field 'mSpinner'");
    target.mSpinner = (Spinner) view;
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends UnitsViewHolder> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, because target is dropped right
      // after the fields are cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.mSpinner = null;
    }
  }
}
