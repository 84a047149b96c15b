/*
 * Binds the offline screen. The confirm button and message label are stored in the
 * FirmwareUpdateOffline target's fields. The exit button gets only a click listener and is kept in
 * OfflineBindings, so unbind can detach that listener.
 */
package co.miteno.miteno.ui.firmware_update.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class FirmwareUpdateOffline$$ViewBinder<T extends FirmwareUpdateOffline> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    OfflineBindings<T> viewBinding = createUnbinder(target);
    // The description names only the field, so no click listener is attached to button_confirm
    // here.
    View view = (View) finder.findRequiredView(source, R.id.button_confirm, "field 'mUpdateButton'");
    finder.castView(view, R.id.button_confirm, "field 'mUpdateButton'");
    target.mUpdateButton = (Button) view;
    view = (View) finder.findRequiredView(source, R.id.message_label, "field 'mMessage'");
    finder.castView(view, R.id.message_label, "field 'mMessage'");
    target.mMessage = (TextView) view;
    // There is no castView or field assignment here, because the exit view is needed only as a
    // click source and its type is not checked.
    view = (View) finder.findRequiredView(source, R.id.button_exit, "method 'onExitClick'");
    viewBinding.exitView = view;
    view.setOnClickListener(new OfflineExitClickListener(this, target));
    return viewBinding;
  }

  protected OfflineBindings<T> createUnbinder(T target) {
    return new OfflineBindings<T>(target);
  }

  protected static class OfflineBindings<T extends FirmwareUpdateOffline> implements Unbinder {
    private T target;

    View exitView;

    protected OfflineBindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because target is set to null after the first release.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.mUpdateButton = null;
      target.mMessage = null;
      exitView.setOnClickListener(null);
    }
  }
}
