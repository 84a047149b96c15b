/*
 * Binds the confirm and cancel buttons of a BusinessSetupTwoView. bind looks up both required
 * views under the given source, stores them in a binding object and gives each one a click
 * listener built from this binder and the target. The returned Unbinder removes both listeners and
 * can be used only once.
 */
package co.miteno.miteno.ui.main.business.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class BusinessSetupTwoView$$ViewBinder<T extends BusinessSetupTwoView>
  implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target,
                                        Object source) {
    // createBinding is protected, so a subclass can return its own binding type; the binding holds
    // the target until unbind.
    BusinessSetupTwoViewBinding<T> binding =
      createBinding(target);

    View view;
    view = finder.findRequiredView(source, R.id.button_confirm, "method 'onButtonClick'");
    binding.confirmButton = view;
    view.setOnClickListener(new ConfirmClickListener(this, target));

    view = finder.findRequiredView(source, R.id.button_cancel, "method 'onCancelClick'");
    binding.cancelButton = view;
    view.setOnClickListener(new CancelClickListener(this, target));

    return binding;
  }

  protected BusinessSetupTwoViewBinding<T> createBinding(
    T target) {
    return new BusinessSetupTwoViewBinding<>(target);
  }

  protected static class BusinessSetupTwoViewBinding<T extends
    BusinessSetupTwoView> implements Unbinder {
    /**
     * These button references exist only so unbind can remove the listeners; the target's own
     * fields are never assigned or cleared here.
     */
    View confirmButton;
    View cancelButton;
    private T target;

    protected BusinessSetupTwoViewBinding(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind fails here, because the target is set to null at the end of the first
      // call.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }

      unbindViews(target);

      this.target = null;
    }

    protected void unbindViews(T target) {
      confirmButton.setOnClickListener(null);
      cancelButton.setOnClickListener(null);
    }
  }
}
