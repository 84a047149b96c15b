package co.miteno.miteno.ui.main.location;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

/**
 * Binds the row root and the location text. No click handlers are bound here; the holder sets its
 * own on the root.
 */
public class LocationSearchViewHolder$$ViewBinder<T extends LocationSearchViewHolder>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object
            source) {
    /* Create a ButterKnife Unbinder */
        ViewHolderUnbinder<T> unbinder = createUnbinder(target);
    /* View ID: layout_root
       Field: View mLayoutRoot
       No Methods */
        View view1 = finder.findRequiredView(source, R.id.layout_root, "field 'mLayoutRoot'");
        // The root is stored as a plain View, so no cast check is needed, unlike the text field
        // below.
        target.mLayoutRoot = view1;
    /* View ID: text_location
       Field: TextView mLocation
       No Methods */
        view1 = finder.findRequiredView(source, R.id.text_location, "field 'mLocation'");
        finder.castView(view1, R.id.text_location, "field 'mLocation'");
        target.mLocation = (TextView) view1;
        return unbinder;
    }

    /**
     * @param target Target view holder being bound.
     * @return Returns a new {@link ViewHolderUnbinder} which directly unbinds View fields
     */
    protected ViewHolderUnbinder<T> createUnbinder(T target) {
        return new ViewHolderUnbinder<>(target);
    }

    protected static class ViewHolderUnbinder<T extends LocationSearchViewHolder>
            implements Unbinder {
        private T target;

        protected ViewHolderUnbinder(T target) {
            this.target = target;
        }

        /**
         * Allowed once. A repeat call throws "Bindings already cleared." because target is nulled
         * afterwards.
         */
        @Override public final void unbind() {
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbindViews(target);
            target = null;
        }

        /**
         * Clears only the fields. The click listener that the holder set on the root is left in
         * place.
         */
        protected void unbindViews(T target) {
            target.mLayoutRoot = null;
            target.mLocation = null;
        }
    }
}
