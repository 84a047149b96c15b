/*
 * Looks up the header's two text views and its image in the item view and assigns them to the view
 * holder's fields. The returned Unbinder sets all three fields to null. It can be called only
 * once; a repeated call throws IllegalStateException because the held target is cleared after the
 * first.
 */
package co.miteno.miteno.ui.main.car_health;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class RallaNexHeaderViewHolder$$ViewBinder<T extends
    RallaNexHeaderViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder,
                                        final T target, Object source) {
    RallaNexHeaderBinding<T> binding =
        createBinding(target);

    View view;
    // Each lookup requires the view. The description string names the target field in the failure
    // raised when the id is absent.
    view = finder.findRequiredView(source, R.id.car_health_header_first_text_line,
        "field 'mFirstLabel'");
    finder.castView(view, R.id.car_health_header_first_text_line,
        "field 'mFirstLabel'");
    // The explicit cast gives the field its type; a view of another class under this id throws
    // ClassCastException here.
    target.mFirstLabel = (TextView) view;

    view = finder.findRequiredView(source, R.id.car_health_header_second_text_line,
        "field 'mSecondLabel'");
    finder.castView(view, R.id.car_health_header_second_text_line,
        "field 'mSecondLabel'");
    target.mSecondLabel = (TextView) view;

    view = finder.findRequiredView(source, R.id.car_health_header_image, "field 'mImage'");
    finder.castView(view, R.id.car_health_header_image, "field 'mImage'");
    target.mImage = (ImageView) view;

    return binding;
  }

  protected RallaNexHeaderBinding<T>
  createBinding(T target) {
    return new RallaNexHeaderBinding<>(target);
  }

  protected static class RallaNexHeaderBinding<T extends
      RallaNexHeaderViewHolder> implements Unbinder {
    private T target;

    protected RallaNexHeaderBinding(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }

      // The fields are cleared before the target is dropped, because clearViews reaches them
      // through the target.
      clearViews(target);

      this.target = null;
    }

    protected void clearViews(T target) {
      target.mFirstLabel = null;
      target.mSecondLabel = null;
      target.mImage = null;
    }
  }
}
