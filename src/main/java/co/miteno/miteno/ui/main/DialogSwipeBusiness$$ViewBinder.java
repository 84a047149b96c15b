/*
 * Looks up three views and the OK button of a DialogSwipeBusiness, stores the views in the
 * dialog's fields and attaches a click listener to the button. The returned Binding remembers the
 * button so that a single later unbind can null the fields and detach the listener again.
 */
package co.miteno.miteno.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

import com.felipecsl.gifimageview.library.GifImageView;

public class DialogSwipeBusiness$$ViewBinder<T extends DialogSwipeBusiness> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    Binding<T> binding = createBinding(target);
    View view;
    // findRequiredView fails with the quoted description in its message if the id is absent, and
    // castView checks the view's type before the plain cast below.
    view = finder.findRequiredView(source, R.id.imageview_screen, "field 'gifView'");
    finder.castView(view, R.id.imageview_screen, "field 'gifView'");
    target.gifView = (GifImageView) view;
    view = finder.findRequiredView(source, R.id.textview_description, "field 'description'");
    finder.castView(view, R.id.textview_description, "field 'description'");
    target.description = (TextView) view;
    view = finder.findRequiredView(source, R.id.textview_title, "field 'title'");
    finder.castView(view, R.id.textview_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'onOkClicked'");
    // The button is kept only on the Binding, since the dialog has no field for it; unbindViews
    // needs it to remove the listener.
    binding.okView = view;
    view.setOnClickListener(new SwipeBusinessOkClickListener(
      this, target));
    return binding;
  }

  protected Binding<T> createBinding(T target) {
    return new Binding<>(target);
  }

  protected static class Binding<T extends DialogSwipeBusiness> implements Unbinder {
    private T target;

    View okView;

    protected Binding(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.gifView = null;
      target.description = null;
      target.title = null;

      okView.setOnClickListener(null);
    }
  }
}
