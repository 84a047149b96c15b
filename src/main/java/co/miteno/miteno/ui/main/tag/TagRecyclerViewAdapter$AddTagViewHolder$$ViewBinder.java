/*
 * Attaches the add-tag cell's label view to the holder's tagButtonLabel field and returns an
 * unbinder that clears that field again. Unbinding works only once: the unbinder drops its target
 * after clearing, and a second call throws IllegalStateException without touching the holder.
 */
package co.miteno.miteno.ui.main.tag;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class TagRecyclerViewAdapter$AddTagViewHolder$$ViewBinder<T extends TagRecyclerViewAdapter.AddTagViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The lookup fails with the quoted field description if the layout has no tvLabel view.
    view = finder.findRequiredView(source, R.id.tvLabel, "field 'tagButtonLabel'");
    target.tagButtonLabel = finder.castView(view, R.id.tvLabel, "field 'tagButtonLabel'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends TagRecyclerViewAdapter.AddTagViewHolder> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      unbindFields(target);

      this.target = null;
    }

    protected void unbindFields(T target) {
      target.tagButtonLabel = null;
    }
  }
}
