/*
 * Binds the switch and label of an EditVehicleSwitchViewHolder by id. No listeners are set here,
 * since the holder attaches its own checked-change listener in bind. The unbinder nulls both
 * fields once and throws on a repeat unbind.
 */
package co.miteno.miteno.ui.edit_vehicle;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class EditVehicleSwitchViewHolder$$ViewBinder<T extends EditVehicleSwitchViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = this.createUnbinder(target);
        View view;
        // Both views are required, so a missing bulk_switch or text_label id fails the bind with
        // the field name in the message.
        view = finder.findRequiredView(source, R.id.bulk_switch, "field 'mSwitch'");
        finder.castView(view, R.id.bulk_switch, "field 'mSwitch'");
        target.mSwitch = (Switch) view;
        view = finder.findRequiredView(source, R.id.text_label, "field 'mTextLabel'");
        finder.castView(view, R.id.text_label, "field 'mTextLabel'");
        target.mTextLabel = (TextView) view;
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(final T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends EditVehicleSwitchViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T converter = this.target;
            // A null target marks the bindings as already cleared.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbindViews(converter);
                this.target = null;
            }
        }

        protected void unbindViews(T target) {
            target.mSwitch = null;
            target.mTextLabel = null;
        }
    }
}
