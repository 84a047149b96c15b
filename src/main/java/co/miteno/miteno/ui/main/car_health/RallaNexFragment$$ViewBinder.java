/*
 * Fills RallaNexFragment's recycler view field from the fragment's root view. It returns an
 * Unbinder that sets that field back to null. A second unbind call throws, because the held target
 * is cleared after the first.
 */
package co.miteno.miteno.ui.main.car_health;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class RallaNexFragment$$ViewBinder<T extends RallaNexFragment>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder,
                                        final T target, Object source) {
    RallaNexFragmentBinding<T> binding = createBinding(target);

    View view;
    // The description string names the field in the failure raised when the id is missing from the
    // root view.
    view = finder.findRequiredView(source, R.id.car_health_list, "field 'mRecyclerView'");
    finder.castView(view, R.id.car_health_list, "field 'mRecyclerView'");
    // The explicit cast is what gives the field its type; a view of another type under this id
    // would throw ClassCastException here.
    target.mRecyclerView = (RecyclerView) view;

    return binding;
  }

  protected RallaNexFragmentBinding<T> createBinding(
      T target) {
    return new RallaNexFragmentBinding<>(target);
  }

  protected static class RallaNexFragmentBinding<T extends RallaNexFragment>
      implements Unbinder {
    private T target;

    protected RallaNexFragmentBinding(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }

      clearRecyclerView(target);

      this.target = null;
    }

    /**
     * Clearing runs before unbind drops the target, since it reaches the field through that
     * target.
     */
    protected void clearRecyclerView(T target) {
      target.mRecyclerView = null;
    }
  }
}
