/*
 * Wires a RefillDialog's view fields and click handlers to views found in a given source, and
 * returns a Binding that can undo that wiring once. bind looks up each view by resource id, checks
 * its type and stores it in the matching field. For the date, time, save, delete and cancel views
 * it also attaches a listener that forwards to the dialog's handler, and records that view in the
 * Binding. It then fills two fields from resources. Binding keeps the target and the five
 * clickable views so unbind can detach the listeners and null the fields; calling unbind a second
 * time throws.
 */
package co.miteno.miteno.ui.main.refill;

import android.content.Context;
import android.content.res.Resources;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

/**
 * Typed to RefillDialog and its subclasses so the field assignments and handler calls below work
 * directly against the target's package-private members.
 */
public class RefillDialog$$ViewBinder<T extends RefillDialog> implements ViewBinder<T>
{
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The Binding is created first so each clickable view can be recorded in it as soon as it
        // is bound, ready for unbind to detach its listener.
        Binding<T> binding = createBinding(target);

        // Bind each view found in the source to its field in the target.
        View view;
        // findRequiredView fails with an error naming this description when no view has the id,
        // and castView reports a type mismatch with the same description, so a missing or wrong
        // view in the layout stops binding at that point.
        view = (View) finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
        finder.castView(view, R.id.text_title, "field 'mTextTitle'");
        target.mTextTitle = (TextView) view;
        view = (View) finder.findRequiredView(source, R.id.text_date, "field 'mTextDate' and method 'onDateClick'");
        finder.castView(view, R.id.text_date, "field 'mTextDate'");
        target.mTextDate = (TextView) view;
        // Only views that carry a click handler are kept in the Binding; views bound only to a
        // field need no listener removal on unbind.
        binding.dateView = view;
        // The debouncing listener drops further clicks until it re-enables itself on the main
        // thread, so a fast double tap calls onDateClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDateClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.text_time, "field 'mTextTime' and method 'onTimeClick'");
        finder.castView(view, R.id.text_time, "field 'mTextTime'");
        target.mTextTime = (TextView) view;
        binding.timeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTimeClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.text_amount_unit, "field 'mTextAmountUnit'");
        finder.castView(view, R.id.text_amount_unit, "field 'mTextAmountUnit'");
        target.mTextAmountUnit = (TextView) view;
        view = (View) finder.findRequiredView(source, R.id.text_total_cost_unit, "field 'mTextTotalCostUnit'");
        finder.castView(view, R.id.text_total_cost_unit, "field 'mTextTotalCostUnit'");
        target.mTextTotalCostUnit = (TextView) view;
        view = (View) finder.findRequiredView(source, R.id.text_price_unit, "field 'mTextPriceUnit'");
        finder.castView(view, R.id.text_price_unit, "field 'mTextPriceUnit'");
        target.mTextPriceUnit = (TextView) view;
        view = (View) finder.findRequiredView(source, R.id.text_price_label, "field 'mTextPriceLabel'");
        finder.castView(view, R.id.text_price_label, "field 'mTextPriceLabel'");
        target.mTextPriceLabel = (TextView) view;
        view = (View) finder.findRequiredView(source, R.id.text_price, "field 'mTextPrice'");
        finder.castView(view, R.id.text_price, "field 'mTextPrice'");
        target.mTextPrice = (TextView) view;
        view = (View) finder.findRequiredView(source, R.id.edit_amount, "field 'mEditAmount'");
        finder.castView(view, R.id.edit_amount, "field 'mEditAmount'");
        target.mEditAmount = (EditText) view;
        view = (View) finder.findRequiredView(source, R.id.edit_total_cost, "field 'mEditTotalCost'");
        finder.castView(view, R.id.edit_total_cost, "field 'mEditTotalCost'");
        target.mEditTotalCost = (EditText) view;
        view = (View) finder.findRequiredView(source, R.id.edit_odometer, "field 'mEditOdometer'");
        finder.castView(view, R.id.edit_odometer, "field 'mEditOdometer'");
        target.mEditOdometer = (EditText) view;
        view = (View) finder.findRequiredView(source, R.id.text_odo_unit, "field 'mTextOdometerUnit'");
        finder.castView(view, R.id.text_odo_unit, "field 'mTextOdometerUnit'");
        target.mTextOdometerUnit = (TextView) view;
        view = (View) finder.findRequiredView(source, R.id.button_save, "field 'mButtonSave' and method 'onSaveClick'");
        finder.castView(view, R.id.button_save, "field 'mButtonSave'");
        target.mButtonSave = (Button) view;
        binding.saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.text_delete, "field 'mTextDelete' and method 'onDeleteClick'");
        finder.castView(view, R.id.text_delete, "field 'mTextDelete'");
        target.mTextDelete = (TextView) view;
        binding.deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDeleteClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.edit_location, "field 'mEditLocation'");
        finder.castView(view, R.id.edit_location, "field 'mEditLocation'");
        target.mEditLocation = (EditText) view;
        view = (View) finder.findRequiredView(source, R.id.locations_list, "field 'mRecycler'");
        finder.castView(view, R.id.locations_list, "field 'mRecycler'");
        target.mRecycler = (RecyclerView) view;
        view = (View) finder.findRequiredView(source, R.id.parameters_list, "field 'mParameters'");
        finder.castView(view, R.id.parameters_list, "field 'mParameters'");
        target.mParameters = (LinearLayout) view;
        // The cancel view has no field on the target, so it is looked up without castView and kept
        // only so its listener can be detached later.
        view = (View) finder.findRequiredView(source, R.id.text_cancel, "method 'onCancelClick'");
        binding.cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClick();
            }
        });

        // The context comes from the source, so the resources and theme below belong to the dialog
        // being bound.
        Context context = finder.getContext(source);

        // Resolve the black color resource against the current theme.
        Resources res = context.getResources();
        // showDate, showTime and setOdometer later apply mBlackColor when they fill in values.
        target.mBlackColor = Utils.getColor(
            res, context.getTheme(), android.R.color.black
        );
        // Obtain string value of application resource by id.
        target.mPriceString = res.getString(R.string.fill_up_price_per_amount);

        // The returned Unbinder is the only handle for clearing these bindings; the fields stay
        // set until its unbind runs.
        return binding;
    }

    /** Creates a new instance of the binding class for the given target. */
    protected Binding<T> createBinding(T target) {
        // Being protected and non-final, this can be overridden to return a Binding subclass that
        // clears extra state.
        return new Binding<>(
            target
        );
        }

    /** Holds the bound target and the views that received click listeners. */
    protected static class Binding<T extends RefillDialog> implements Unbinder {
        /**
         * Stays non-null until unbind runs; unbind's null check relies on this to detect a
         * repeated call.
         */
        private T target;

        /**
         * bind sets all five of these before returning, and clearFields calls methods on each, so
         * it assumes none of them is null.
         */
        View dateView;
        View timeView;
        View saveView;
        View deleteView;
        View cancelView;

        /** Constructor accepts the pointer to the target being bound. */
        protected Binding(T target) {
            this.target = target;
        }

        /** Clears the bound fields and the reference on the target object. */
        @Override
        public final void unbind() {
            T t = this.target;
            // A repeated unbind throws instead of touching a dialog whose fields were already
            // released.
            if (t == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // The fields are cleared before the target reference is dropped, because clearFields
            // needs the target in order to null them.
            clearFields(t);
            this.target = null;
        }

        /** This method does the unbinding of each field of the target class. */
        protected void clearFields(T target) {
            target.mTextTitle = null;
            // Detaching the listeners releases their hold on the dialog, because each anonymous
            // listener captured the target for its handler call.
            dateView.setOnClickListener(null);
            target.mTextDate = null;
            timeView.setOnClickListener(null);
            target.mTextTime = null;
            target.mTextAmountUnit = null;
            target.mTextTotalCostUnit = null;
            target.mTextPriceUnit = null;
            target.mTextPriceLabel = null;
            target.mTextPrice = null;
            target.mEditAmount = null;
            target.mEditTotalCost = null;
            target.mEditOdometer = null;
            target.mTextOdometerUnit = null;
            saveView.setOnClickListener(null);
            target.mButtonSave = null;
            deleteView.setOnClickListener(null);
            target.mTextDelete = null;
            target.mEditLocation = null;
            target.mRecycler = null;
            target.mParameters = null;
            cancelView.setOnClickListener(null);

        }
    }
}
