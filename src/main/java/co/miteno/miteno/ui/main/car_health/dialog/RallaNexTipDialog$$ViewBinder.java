/*
 * Binds the image, title and message views of a RallaNexTipDialog by id and routes taps on the
 * confirm button to onButtonClick. The button is looked up only for its listener, so the dialog
 * has no field for it. The unbinder keeps the button instead, so that unbind can detach the
 * listener after nulling the three fields. Unbinding is allowed once.
 */
package co.miteno.miteno.ui.main.car_health.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class RallaNexTipDialog$$ViewBinder<T extends co.miteno.miteno.ui.main.car_health.dialog.RallaNexTipDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // If any of these ids is missing from source, or belongs to another view type, bind throws
    // with the quoted name in the message.
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    finder.castView(view, R.id.image, "field 'image'");
    target.image = (ImageView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    finder.castView(view, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    finder.castView(view, R.id.message, "field 'message'");
    target.message = (TextView) view;
    view = finder.findRequiredView(source, R.id.button_confirm, "method 'onButtonClick'");
    unbinder.buttonConfirmView = view;
    // Debouncing filters rapid repeat taps before onButtonClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v) {
        target.onButtonClick();
      }
    });
    return unbinder;
  }

  protected RallaNexTipDialog$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends co.miteno.miteno.ui.main.car_health.dialog.RallaNexTipDialog> implements Unbinder {
    private T target;

    View buttonConfirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind after target was cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.image = null;
      target.title = null;
      target.message = null;
      buttonConfirmView.setOnClickListener(null);
    }
  }
}
