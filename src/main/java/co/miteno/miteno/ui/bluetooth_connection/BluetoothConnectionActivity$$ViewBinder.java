/*
 * Wires the back image of BluetoothConnectionActivity to a BackClickListener built from this
 * binder and the target. bind returns a Binding that keeps the view, so that unbind can detach the
 * listener.
 */
package co.miteno.miteno.ui.bluetooth_connection;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class BluetoothConnectionActivity$$ViewBinder<T extends BluetoothConnectionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    Binding<T> unbinder = createBinding(target);
    View view;
    view = finder.findRequiredView(source, R.id.image_back, "method 'onBackClick'");
    // The view is kept on the Binding because clearFields needs it to remove the listener later.
    unbinder.backView = view;
    view.setOnClickListener(new BackClickListener(this, target));
    return unbinder;
  }

  protected Binding<T> createBinding(T target) {
    return new Binding<>(target);
  }

  protected static class Binding<T extends BluetoothConnectionActivity> implements Unbinder {
    private T target;

    View backView;

    protected Binding(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws; clearFields removes the click listener but leaves backView
      // referenced.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      backView.setOnClickListener(null);
    }
  }
}
