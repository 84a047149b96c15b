/*
 * Wires the data-export screen's views, click handlers and message strings onto a
 * DataExportActivity, and returns an unbinder that undoes the view and listener part. bind looks
 * up each view by id through the Finder and checks its type with castView. It then stores the view
 * in the activity's package-visible field. The send and back views also get click listeners and
 * are kept in the InnerUnbinder so unbind can detach them. The strings are read once from the
 * source's Resources, and unbind may be called only once per bind.
 */
package co.miteno.miteno.ui.dataexport;

import android.content.res.Resources;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;
import co.miteno.miteno.utils.view.MullerFontTextView;
import co.miteno.miteno.widgets.DataExportFieldLayout;

public class DataExportActivity$$ViewBinder<T extends DataExportActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Going through the protected createUnbinder lets a subclass binder return its own
        // InnerUnbinder.
        InnerUnbinder<T> unbinder = this.createUnbinder(target);
        View view;
        // findRequiredView fails when the id is missing from the source, and the quoted text names
        // the field in that error message.
        view = finder.findRequiredView(source, R.id.layout_start_date, "field 'mLayoutStartDate'");
        finder.castView(view, R.id.layout_start_date, "field 'mLayoutStartDate'");
        target.mLayoutStartDate = (DataExportFieldLayout) view;
        view = finder.findRequiredView(source, R.id.layout_end_date, "field 'mLayoutEndDate'");
        finder.castView(view, R.id.layout_end_date, "field 'mLayoutEndDate'");
        target.mLayoutEndDate = (DataExportFieldLayout) view;
        view = finder.findRequiredView(source, R.id.layout_email, "field 'mLayoutEmail'");
        finder.castView(view, R.id.layout_email, "field 'mLayoutEmail'");
        target.mLayoutEmail = (DataExportFieldLayout) view;
        view = finder.findRequiredView(source, R.id.container, "field 'mContainerLayout'");
        finder.castView(view, R.id.container, "field 'mContainerLayout'");
        target.mContainerLayout = (CoordinatorLayout) view;
        // The send view is both a field and a click target, so one lookup serves both, and the
        // unbinder keeps the view so it can remove the listener later.
        view = finder.findRequiredView(source, R.id.send, "field 'mButtonSend' and method 'onSendClicked'");
        finder.castView(view, R.id.send, "field 'mButtonSend'");
        target.mButtonSend = (MullerFontTextView) view;
        unbinder.sendButton = view;
        view.setOnClickListener(new SendClickListener(this, target));
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
        finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
        target.mProgressBar = (ProgressBar) view;
        // The back view is not stored on the activity; only the unbinder holds it, so that
        // onBackClicked can be detached.
        view = finder.findRequiredView(source, R.id.imageview_back, "method 'onBackClicked'");
        unbinder.backButton = view;
        view.setOnClickListener(new BackClickListener(this, target));
        // Strings are resolved once with the source's context at bind time, so they follow that
        // context's configuration and are not refreshed afterwards.
        Resources res = finder.getContext(source).getResources();
        String str;
        str = res.getString(R.string.start_date_after_end_date_error);
        target.mStartDateAfterEndDateError = str;
        str = res.getString(R.string.end_date_missing_error);
        target.mEndDateMissingError = str;
        str = res.getString(R.string.start_date_missing_error);
        target.mStartDateMissingError = str;
        str = res.getString(R.string.something_went_wrong_error);
        target.mSomethingWentWrongError = str;
        str = res.getString(R.string.successfully_exported_data_message);
        target.mSuccessfullyExportedDataMessage = str;
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(final T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target until unbind, along with the clickable views whose listeners it must clear.
     */
    protected static class InnerUnbinder<T extends DataExportActivity> implements Unbinder {
        private T target;
        View sendButton;
        View backButton;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T converter = this.target;
            // A null target means unbind already ran, so a second call throws instead of clearing
            // again.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbindViews(converter);
                this.target = null;
            }
        }

        /**
         * Clears the view fields and removes the send and back click listeners; the string fields
         * are left as they are.
         */
        protected void unbindViews(T target) {
            target.mLayoutStartDate = null;
            target.mLayoutEndDate = null;
            target.mLayoutEmail = null;
            target.mContainerLayout = null;
            this.sendButton.setOnClickListener(null);
            target.mButtonSend = null;
            target.mProgressBar = null;
            this.backButton.setOnClickListener(null);
        }
    }
}
