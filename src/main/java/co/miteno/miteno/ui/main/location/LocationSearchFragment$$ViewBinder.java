/*
 * Binds the locations_list RecyclerView into a LocationSearchFragment's mRecycler and returns an
 * unbinder that sets it back to null.
 */
package co.miteno.miteno.ui.main.location;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class LocationSearchFragment$$ViewBinder<T extends LocationSearchFragment>
        implements ViewBinder<T> {
    /**
     * No listeners are attached, so the unbinder needs only the target and not the view.
     */
    @Override
    public Unbinder bind(final Finder finder, final T target, Object
            source) {
    /* Create a ButterKnife Unbinder */
        FragmentUnbinder<T> unbinder = createUnbinder(target);
    /* View ID: locations_list
       Field: RecyclerView mRecycler
       No Methods */
        View view1 = (View) finder.findRequiredView(source, R.id.locations_list, "field 'mRecycler'");
        finder.castView(view1, R.id.locations_list, "field 'mRecycler'");
        target.mRecycler = (RecyclerView) view1;
        return unbinder;
    }

    /**
     * @param target Target fragment being bound.
     * @return Returns a new {@link FragmentUnbinder} which directly unbinds View fields
     */
    protected FragmentUnbinder<T> createUnbinder(T target) {
        return new FragmentUnbinder<>(target);
    }

    /**
     * Holds the target until the first unbind, which nulls mRecycler and then drops the target so
     * a repeat call throws IllegalStateException.
     */
    protected static class FragmentUnbinder<T extends LocationSearchFragment>
            implements Unbinder {
        private T target;

        protected FragmentUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbindViews(target);
            target = null;
        }

        /**
         * This runs once, from unbind, before the target reference is dropped.
         */
        protected void unbindViews(T target) {
            target.mRecycler = null;
        }
    }
}
