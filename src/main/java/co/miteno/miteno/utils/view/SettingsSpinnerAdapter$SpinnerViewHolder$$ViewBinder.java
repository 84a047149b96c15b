/*
 * Binds the two text views of a spinner row holder from a row view and returns an unbinder that
 * later clears them. bind looks up each required view by id, casts it to TextView and stores it
 * straight in the holder's package-visible field, while HolderUnbinder keeps the holder until
 * unbind runs once.
 */
package co.miteno.miteno.utils.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class SettingsSpinnerAdapter$SpinnerViewHolder$$ViewBinder<T extends SettingsSpinnerAdapter.SpinnerViewHolder>
    implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        HolderUnbinder<T> unbinder = newUnbinder(target);

        // The quoted field name is used in the error message when the id is absent from the row
        // layout.
        View mTextLabelRef = finder.findRequiredView(source, R.id.text_label, "field 'mTextLabel'");
        finder.castView(mTextLabelRef, R.id.text_label, "field 'mTextLabel'");
        target.mTextLabel = (TextView) mTextLabelRef;

        View mTextOptionRef = finder.findRequiredView(source, R.id.text_option, "field 'mTextOption'");
        finder.castView(mTextOptionRef, R.id.text_option, "field 'mTextOption'");
        target.mTextOption = (TextView) mTextOptionRef;

        return unbinder;
    }

    protected HolderUnbinder<T> newUnbinder(T target) {
        return new HolderUnbinder<>(target);
    }

    protected static class HolderUnbinder<T extends SettingsSpinnerAdapter.SpinnerViewHolder> implements Unbinder {

        private T target;

        protected HolderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind fails loudly rather than clearing a holder that is already released.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            this.target = null;
        }

        protected void clearFields(T target) {
            target.mTextLabel = null;
            target.mTextOption = null;
        }

    }
}
