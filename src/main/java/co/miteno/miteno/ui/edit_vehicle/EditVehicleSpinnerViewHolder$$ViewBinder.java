/*
 * Binds the single spinner of an EditVehicleSpinnerViewHolder. No click handlers are wired, so the
 * unbinder only clears mSpinner and then refuses a second unbind.
 */
package co.miteno.miteno.ui.edit_vehicle;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class EditVehicleSpinnerViewHolder$$ViewBinder<T extends EditVehicleSpinnerViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = this.createUnbinder(target);
        View view;
        // Fails if the row layout has no spinner id, naming mSpinner in the error.
        view = finder.findRequiredView(source, R.id.spinner, "field 'mSpinner'");
        finder.castView(view, R.id.spinner, "field \'mSpinner\'");
        target.mSpinner = (Spinner) view;
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(final T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends EditVehicleSpinnerViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T converter = this.target;
            // target is null after a completed unbind, and that is what makes a repeat call throw.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbindViews(converter);
                this.target = null;
            }
        }

        protected void unbindViews(T target) {
            target.mSpinner = null;
        }
    }
}
