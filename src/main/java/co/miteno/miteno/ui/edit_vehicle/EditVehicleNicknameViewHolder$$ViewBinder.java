/*
 * Binds a nickname row's label and text field onto an EditVehicleNicknameViewHolder and makes the
 * whole row root clickable, calling onLabelClick through NicknameLabelClickListener. The returned
 * unbinder clears the two fields and the row's click listener, and it throws if it is used a
 * second time.
 */
package co.miteno.miteno.ui.edit_vehicle;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class EditVehicleNicknameViewHolder$$ViewBinder<T extends EditVehicleNicknameViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = this.createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.text_label, "field 'mTextLabel'");
        finder.castView(view, R.id.text_label, "field 'mTextLabel'");
        target.mTextLabel = (TextView) view;
        view = finder.findRequiredView(source, R.id.edit_text, "field 'mEditText'");
        finder.castView(view, R.id.edit_text, "field 'mEditText'");
        target.mEditText = (EditText) view;
        // The root layout is required here, so the lookup fails if the row has no layout_root,
        // unlike the odometer row where it is optional.
        view = finder.findRequiredView(source, R.id.layout_root, "method 'onLabelClick'");
        unbinder.rootLayout = view;
        view.setOnClickListener(new NicknameLabelClickListener(this, target));
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(final T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Keeps the root view only so that unbind can remove its click listener.
     */
    protected static class InnerUnbinder<T extends EditVehicleNicknameViewHolder> implements Unbinder {
        private T target;
        View rootLayout;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T converter = this.target;
            // target is nulled after the first unbind, so this check turns a repeat call into an
            // IllegalStateException.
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
            this.rootLayout.setOnClickListener(null);
        }
    }
}
