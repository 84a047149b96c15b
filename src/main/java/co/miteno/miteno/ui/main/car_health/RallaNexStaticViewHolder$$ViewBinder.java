/*
 * Fills three RallaNexStaticViewHolder fields (title, description and image) by looking up each
 * view in source by id and checking its type. It then returns an unbinder that nulls those fields
 * again. No click listener is attached here, so the unbinder keeps only the target.
 */
package co.miteno.miteno.ui.main.car_health;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class RallaNexStaticViewHolder$$ViewBinder<T extends co.miteno.miteno.ui.main.car_health.RallaNexStaticViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup throws if the id is absent. castView throws if the view is not of the named
    // type, and the quoted field name goes into the message.
    view = finder.findRequiredView(source, R.id.car_health_static_list_title, "field 'mTitle'");
    finder.castView(view, R.id.car_health_static_list_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.car_health_static_list_description, "field 'mDescription'");
    finder.castView(view, R.id.car_health_static_list_description, "field 'mDescription'");
    target.mDescription = (TextView) view;
    view = finder.findRequiredView(source, R.id.car_health_static_list_image, "field 'mImage'");
    finder.castView(view, R.id.car_health_static_list_image, "field 'mImage'");
    target.mImage = (ImageView) view;
    return unbinder;
  }

  protected RallaNexStaticViewHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends co.miteno.miteno.ui.main.car_health.RallaNexStaticViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target cleared and throws instead of touching a released
      // holder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitle = null;
      target.mDescription = null;
      target.mImage = null;
    }
  }
}
