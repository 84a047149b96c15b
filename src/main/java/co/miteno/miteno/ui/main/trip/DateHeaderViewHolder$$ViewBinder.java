/*
 * Finds the header text view in the holder's layout, stores it in the holder's field, and returns
 * an unbinder that later clears that field. Binding must run before the holder sets any text, and
 * the unbinder can run only once.
 */
package co.miteno.miteno.ui.main.trip;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class DateHeaderViewHolder$$ViewBinder<T extends DateHeaderViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent, so a layout without this text view breaks at
    // bind time rather than on first use.
    view = finder.findRequiredView((Object) source, R.id.text_date_header, "field 'mTextDateHeader'");
    finder.castView(view, R.id.text_date_header, "field 'mTextDateHeader'");
    target.mTextDateHeader = (TextView) view;
    return unbinder;
  }

  protected DateHeaderUnbinder<T> createUnbinder(T target) {
    return new DateHeaderUnbinder<>(target);
  }

  protected static class DateHeaderUnbinder<T extends DateHeaderViewHolder> implements Unbinder {
    private T target;

    protected DateHeaderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target;
      target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      unbindFields(target);

      this.target = null;
    }

    protected void unbindFields(T target) {
      target.mTextDateHeader = null;
    }
  }
}
