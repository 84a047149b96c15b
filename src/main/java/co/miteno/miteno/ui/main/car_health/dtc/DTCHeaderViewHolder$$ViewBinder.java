/*
 * Fills the two header labels and the header image of a DTCHeaderViewHolder and returns an
 * unbinder that clears them. Each view is looked up by id, cast to the field's declared type and
 * written straight into the holder; unbind on the result nulls all three fields and then drops its
 * own reference to the holder.
 */
package co.miteno.miteno.ui.main.car_health.dtc;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class DTCHeaderViewHolder$$ViewBinder<T extends DTCHeaderViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.car_health_header_first_text_line, "field 'mFirstLabel'");
    target.mFirstLabel = finder.castView(view, R.id.car_health_header_first_text_line, "field 'mFirstLabel'");
    view = finder.findRequiredView(source, R.id.car_health_header_second_text_line, "field 'mSecondLabel'");
    target.mSecondLabel = finder.castView(view, R.id.car_health_header_second_text_line, "field 'mSecondLabel'");
    // castView converts to the field's type, so a layout whose header image id is not an ImageView
    // fails here rather than later when the image is set.
    view = finder.findRequiredView(source, R.id.car_health_header_image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.car_health_header_image, "field 'mImage'");
    return unbinder;
  }

  protected HeaderBindings<T> createUnbinder(T target) {
    return new HeaderBindings<T>(target);
  }

  protected static class HeaderBindings<T extends DTCHeaderViewHolder> implements Unbinder {
    private T target;

    protected HeaderBindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target after the fields are reset makes a repeated unbind hit the check above and
      // throw.
      target = null;
    }

    protected void unbind(T target) {
      target.mFirstLabel = null;
      target.mSecondLabel = null;
      target.mImage = null;
    }
  }
}
