/*
 * Fills the three text fields of a DTCCodeViewHolder from its item view and returns an unbinder
 * that later clears them. bind creates the unbinder first, then looks up each view by id, casts it
 * and assigns it straight into the holder's package-visible fields; calling unbind on the result
 * empties those fields.
 */
package co.miteno.miteno.ui.main.car_health.dtc;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class DTCCodeViewHolder$$ViewBinder<T extends DTCCodeViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is not in the layout, and the quoted description names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.code, "field 'mCode'");
    target.mCode = finder.castView(view, R.id.code, "field 'mCode'");
    view = finder.findRequiredView(source, R.id.code_info, "field 'mCodeInfo'");
    target.mCodeInfo = finder.castView(view, R.id.code_info, "field 'mCodeInfo'");
    view = finder.findRequiredView(source, R.id.code_description, "field 'mCodeDescription'");
    target.mCodeDescription = finder.castView(view, R.id.code_description, "field 'mCodeDescription'");
    return unbinder;
  }

  protected CodeBindings<T> createUnbinder(T target) {
    return new CodeBindings<T>(target);
  }

  protected static class CodeBindings<T extends DTCCodeViewHolder> implements Unbinder {
    private T target;

    protected CodeBindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind target is null, so any later call throws and each binding can be
      // cleared only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mCode = null;
      target.mCodeInfo = null;
      target.mCodeDescription = null;
    }
  }
}
