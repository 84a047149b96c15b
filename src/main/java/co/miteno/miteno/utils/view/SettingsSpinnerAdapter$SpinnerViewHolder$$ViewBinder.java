package co.miteno.miteno.utils.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.f_2;
import butterknife.a.h_2;

import co.miteno.miteno.R;

/**
 * Binds the two text views of a spinner row holder by id, and clears them again on unbind.
 */
public class SettingsSpinnerAdapter$SpinnerViewHolder$$ViewBinder<T extends SettingsSpinnerAdapter.SpinnerViewHolder>
    implements h_2<T> {

    @Override
    public Unbinder a(final f_2 finder, final T target, Object source) {
        // The unbinder is created before any field is set, so it keeps the target it must clear
        // later.
        HolderUnbinder<T> unbinder = newUnbinder(target);

        View mTextLabelRef = (View) finder.b(source, R.id.text_label, "field 'mTextLabel'");
        finder.a(mTextLabelRef, R.id.text_label, "field 'mTextLabel'");
        target.mTextLabel = (TextView) mTextLabelRef;

        View mTextOptionRef = (View) finder.b(source, R.id.text_option, "field 'mTextOption'");
        finder.a(mTextOptionRef, R.id.text_option, "field 'mTextOption'");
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
            // A second unbind is an error, not a silent no-op.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            this.target = null;
        }

        /**
         * This is protected so a subclass can clear extra fields as well.
         */
        protected void clearFields(T target) {
            target.mTextLabel = null;
            target.mTextOption = null;
        }

    }
}
