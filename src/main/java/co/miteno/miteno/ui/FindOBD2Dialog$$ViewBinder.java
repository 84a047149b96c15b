/*
 * Connects FindOBD2Dialog's three button fields to views in its layout, and clears them again on
 * unbind. bind looks up each required id in source, checks that the view can be cast, and assigns
 * the field. It then returns an Unbinder that holds the target until unbind nulls those same
 * fields.
 */
package co.miteno.miteno.ui;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class FindOBD2Dialog$$ViewBinder<T extends FindOBD2Dialog> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder binding = createBinding(target);

    View view;
    // findRequiredView throws an exception that names the quoted field when the id is absent, so
    // all three ids must exist in the dialog's layout.
    view = (View) finder.findRequiredView(source, R.id.done_btn_continue, "field 'btnDone'");
    finder.castView(view, R.id.done_btn_continue, "field 'btnDone'");
    target.btnDone = (Button) view;

    view = (View) finder.findRequiredView(source, R.id.btn_find1, "field 'btnGoogle'");
    finder.castView(view, R.id.btn_find1, "field 'btnGoogle'");
    target.btnGoogle = (Button) view;

    view = (View) finder.findRequiredView(source, R.id.btn_find3, "field 'btnSupport'");
    finder.castView(view, R.id.btn_find3, "field 'btnSupport'");
    target.btnSupport = (Button) view;

    return binding;
  }

  protected FindOBD2Binding<T> createBinding(T target) {
    return new FindOBD2Binding<>(target);
  }

  protected static class FindOBD2Binding<T extends FindOBD2Dialog> implements Unbinder {
    private T target;

    protected FindOBD2Binding(T target) {
      this.target = target;
    }

    /**
     * target doubles as the bound flag. After the first unbind it is null, so a second call throws
     * rather than clearing nothing.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.btnDone = null;
      target.btnGoogle = null;
      target.btnSupport = null;
    }
  }
}
