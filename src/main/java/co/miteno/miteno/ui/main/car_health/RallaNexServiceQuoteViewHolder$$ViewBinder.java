/*
 * Wires a RallaNexServiceQuoteViewHolder to its row layout. bind looks up the notification view
 * and the book text view, stores them in the holder's fields and routes clicks on the book text to
 * optionalPartsClicked. The returned InnerUnbinder keeps the clicked view so that unbind can
 * detach that listener and null the holder's fields. unbind may run only once.
 */
package co.miteno.miteno.ui.main.car_health;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class RallaNexServiceQuoteViewHolder$$ViewBinder<T extends co.miteno.miteno.ui.main.car_health.RallaNexServiceQuoteViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is missing from source, and the quoted text names the
    // field in that error.
    target.mNotification = finder.findRequiredView(source, R.id.notification, "field 'mNotification'");
    View view;
    view = finder.findRequiredView(source, R.id.bookText, "field 'mBookService' and method 'optionalPartsClicked'");
    finder.castView(view, R.id.bookText, "field 'mBookService'");
    target.mBookService = (TextView) view;
    unbinder.bookTextView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v) {
        target.optionalPartsClicked();
      }
    });
    return unbinder;
  }

  protected RallaNexServiceQuoteViewHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends co.miteno.miteno.ui.main.car_health.RallaNexServiceQuoteViewHolder> implements Unbinder {
    private T target;

    View bookTextView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mNotification = null;
      bookTextView.setOnClickListener(null);
      target.mBookService = null;
    }
  }
}
