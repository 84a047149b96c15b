/*
 * Binds an onboarding layout whose six views are located once at construction: a constraint-layout
 * root, a text, a frame container, a progress-bar widget, an image and a second text. The non-root
 * views are handed to the superclass as fields. The layout has no variables and no expressions, so
 * the dirty flags only track whether a bind pass is pending. The constructor calls
 * invalidateAll(), which sets the flags and schedules a rebind, and executeBindings() then clears
 * them.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;
import co.miteno.miteno.widgets.BusinessKmUsageProgressBarView;

public class BusinessKmUsageBinding4 extends FragmentBusinessKmUsageOnboardingBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mRootView;
    private long mDirtyFlags;
    
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array mapBindings fills. Slot 0 is the root, so
        // these run 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.business_km_usage_onboarding_text, 1);
        sViewsWithIds.put(R.id.progress_bar_container, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.trip_tagged_color, 4);
        sViewsWithIds.put(R.id.trip_tagged_color_text, 5);
    }
    
    public BusinessKmUsageBinding4(final DataBindingComponent dataBindingComponent, final View view) {
        // The count 6 is the array size: the root at slot 0 plus the five mapped ids.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, sIncludes, BusinessKmUsageBinding4.sViewsWithIds));
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true from construction until the first executeBindings() pass runs.
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 only makes hasPendingBindings() report a pending pass, since executeBindings() clears it without writing any
            // view.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    private BusinessKmUsageBinding4(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // Each cast relies on the slot numbers above: 1 is the text, 2 the frame, 3 the progress
        // bar, 4 the image and 5 the second text. The 0 is the count of observed local fields.
        super(dataBindingComponent, view, 0, (TextView)array[1], (BusinessKmUsageProgressBarView)array[3], (FrameLayout)array[2], (ImageView)array[4], (TextView)array[5]);
        // All bits start set until invalidateAll() narrows the flags to 1.
        this.mDirtyFlags = -1L;
        (this.mRootView = (ConstraintLayout)array[0]).setTag(null);
        // The root has its tag cleared on the line above before setRootTag stores this binding on
        // the view.
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // With no observed fields, this always reports no change.
        return false;
    }

    /**
     * The layout declares no variables, so every id is accepted and ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
