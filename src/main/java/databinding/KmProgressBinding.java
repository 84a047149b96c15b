/*
 * Exposes a layout of three progress views, a MaterialProgressBar and two guidelines to
 * ProgressLoadingBinding, with a ConstraintLayout root in slot 0. It binds no data. The single
 * dirty flag is set by invalidateAll(), cleared by executeBindings() and reported by
 * hasPendingBindings(), and the constructor calls invalidateAll() once so that one empty pass is
 * scheduled.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class KmProgressBinding extends ProgressLoadingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout rootLayout;
    /**
     * -1 sets every bit, so a pass is pending even before the constructor's invalidateAll()
     * reduces the flags to 1.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // These six ids take slots 1 to 6 of a 7-slot array, and slot 0 is the root.
        sViewsWithIds.put(R.id.remainingKmProgressBar, 1);
        sViewsWithIds.put(R.id.taggedKmProgressBar, 2);
        sViewsWithIds.put(R.id.exportedKmProgressBar, 3);
        sViewsWithIds.put(R.id.loading_indicator, 4);
        sViewsWithIds.put(R.id.taggedKmGuidelineEnd, 5);
        sViewsWithIds.put(R.id.exportedKmGuidelineEnd, 6);
    }

    public KmProgressBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the super call passes 0), so this always reports no
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is no view work, so clearing the flags is the whole pass. Afterwards
            // hasPendingBindings() returns false.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Bit 1 keeps hasPendingBindings() true until the next executeBindings() clears it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Schedules executeBindings(), whose only effect is to reset the flag.
        requestRebind();
    }

    private KmProgressBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // The order must match the ProgressLoadingBinding constructor's parameters. Slots 1 to 3
        // are passed as plain View and slots 5 and 6 as Guideline.
        super(bindingComponent, view, 0, (Guideline) views[6], (View) views[3], (MaterialProgressBar) views[4], (View) views[1], (Guideline) views[5], (View) views[2]);
        this.rootLayout = (ConstraintLayout) views[0];
        // Clears the tag mapBindings used to find the root view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * The layout declares no variables, so every id is accepted and ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
