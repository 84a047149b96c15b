/*
 * Binds the odometer row's label and text field onto an EditVehicleOdometerViewHolder. Where the
 * layout has a root view, it routes that view's clicks to onLabelClick through
 * OdometerLabelClickListener. The returned unbinder clears the two fields and any listener it set,
 * and it refuses a second unbind.
 */
package co.miteno.miteno.ui.edit_vehicle;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class EditVehicleOdometerViewHolder$$ViewBinder<T extends EditVehicleOdometerViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = this.createUnbinder(target);
        View view;
        // The label and text field are required, so a missing text_label or edit_text id fails the
        // bind and names the field.
        view = finder.findRequiredView(source, R.id.text_label, "field 'mTextLabel'");
        finder.castView(view, R.id.text_label, "field 'mTextLabel'");
        target.mTextLabel = (TextView) view;
        view = finder.findRequiredView(source, R.id.edit_text, "field 'mEditText'");
        finder.castView(view, R.id.edit_text, "field 'mEditText'");
        target.mEditText = (EditText) view;
        // The root layout is optional, so the click listener is only set when it exists
        view = finder.findOptionalView(source, R.id.layout_root, null);
        if(view != null) {
            unbinder.rootLayout = view;
            view.setOnClickListener(new OdometerLabelClickListener(this, target));
        }

        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(final T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target until unbind, along with the root view when the layout had one.
     */
    protected static class InnerUnbinder<T extends EditVehicleOdometerViewHolder> implements Unbinder {
        private T target;
        View rootLayout;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T converter = this.target;
            // After the first unbind target is null, so a second call throws.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbindViews(converter);
                this.target = null;
            }
        }

        protected void unbindViews(T target) {
            target.mTextLabel = null;
            target.mEditText = null;
            // rootLayout stays null when the layout had no root view, so a listener is cleared
            // only if one was set.
            if(this.rootLayout != null) {
                this.rootLayout.setOnClickListener(null);
            }

        }
    }
}
