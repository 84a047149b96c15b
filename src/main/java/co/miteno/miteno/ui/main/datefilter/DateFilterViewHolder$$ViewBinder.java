/*
 * Connects the label TextView of DateFilterViewHolder. bind looks up text_label as a required view
 * and stores it in the holder's mTextLabel. Since no listener is set, unbind only nulls that
 * field, and it throws if it is called a second time.
 */
package co.miteno.miteno.ui.main.datefilter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class DateFilterViewHolder$$ViewBinder<T extends DateFilterViewHolder> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    DateFilterViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.text_label, "field 'mTextLabel'");
    // castView's return value is discarded. The field is set by the cast on the next line.
    finder.castView(view, R.id.text_label, "field 'mTextLabel'");
    target.mTextLabel = (TextView) view;
    return unbinder;
  }

  protected DateFilterViewHolderUnbinder<T> createUnbinder(T target) {
    return new DateFilterViewHolderUnbinder<>(target);
  }

  protected static class DateFilterViewHolderUnbinder<T extends DateFilterViewHolder> implements Unbinder {
    private T target;

    protected DateFilterViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after clearViews, so a repeated unbind fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.mTextLabel = null;
    }
  }
}
