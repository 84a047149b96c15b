/*
 * Attaches a click listener to the OK button of an OnboardDialog and returns a Binding holding
 * that button so unbind can remove the listener; no fields are set on the dialog itself.
 */
package co.miteno.miteno.ui.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class OnboardDialog$$ViewBinder<T extends OnboardDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    Binding<T> binding = createBinding(target);
    View view;
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'onOkClicked'");
    binding.okView = view;
    view.setOnClickListener(new OnboardOkClickListener(
      this, target));
    return binding;
  }

  protected Binding<T> createBinding(T target) {
    return new Binding<>(target);
  }

  protected static class Binding<T extends OnboardDialog> implements Unbinder {
    private T target;

    View okView;

    protected Binding(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, since the first one sets target to null.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      okView.setOnClickListener(null);
    }
  }
}
