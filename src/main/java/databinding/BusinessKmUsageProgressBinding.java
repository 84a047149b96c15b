/*
 * Holds a data binding for a layout with no variables. The constructor maps the root and nine
 * id-tagged views, passes those nine to the parent constructor and marks the binding dirty, so one
 * pass is scheduled. The dirty flag is the only state: invalidateAll sets it, hasPendingBindings
 * reads it and executeBindings clears it, each under the object's lock.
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

/**
 * Binding of fragment_business_km_usage_onboarding2, the km-usage onboarding page with the usage
 * bar and its three-line legend. Nothing is bound to data.
 */
public class BusinessKmUsageProgressBinding extends BusinessKmUsageOnboardingFragmentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Values 1 to 9 are the slots in the bindings array that mapBindings fills for each id.
        // Slot 0 holds the root, so the array needs ten entries, which is the 10 passed in the
        // public constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.progress_view, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.first_text, 5);
        sViewsWithIds.put(R.id.second_icon, 6);
        sViewsWithIds.put(R.id.second_text, 7);
        sViewsWithIds.put(R.id.third_icon, 8);
        sViewsWithIds.put(R.id.third_text, 9);
    }

    private final ConstraintLayout mboundView0;

    /**
     * Every bit is set until the constructor's invalidateAll() narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    public BusinessKmUsageProgressBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private BusinessKmUsageProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 9 are cast in the order the parent constructor takes its views. A cast throws
        // ClassCastException if the layout's view at that id has a different type.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (BusinessKmUsageProgressBarView) bindings[2]
            , (FrameLayout) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (ImageView) bindings[6]
            , (TextView) bindings[7]
            , (ImageView) bindings[8]
            , (TextView) bindings[9]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view, where
        // it can be looked up later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * The layout declares no variables, so every id is accepted and ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is bound to data, so a pass only clears the flags.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
