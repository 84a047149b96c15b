/*
 * Binds an onboarding header layout with no variables. It finds six child views through their ids
 * into a seven-slot array, with the root ConstraintLayout in slot 0. The super call reorders the
 * slots into the argument order of OnboardingHeaderBinding. After that only an invalidate bit is
 * tracked, and each binding pass clears it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;

public class OnboardingHeaderBindingImpl extends OnboardingHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // The ids fill slots 1 to 6; slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_container, 1);
        sViewsWithIds.put(R.id.miteno_unlimited_icon, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.billing_period, 4);
        sViewsWithIds.put(R.id.pager, 5);
        sViewsWithIds.put(R.id.button_next, 6);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public OnboardingHeaderBindingImpl(DataBindingComponent bindingComponent,
                                       View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes,
                sViewsWithIds));
    }

    private OnboardingHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
                                        Object[] bindings) {
        // Slot order is not argument order: slot 4 (R.id.billing_period) comes first and slot 3
        // (R.id.title) comes last.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4]
                , (com.google.android.material.button.MaterialButton) bindings[6]
                , (android.widget.ImageView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.viewpager2.widget.ViewPager2) bindings[5]
                , (android.widget.TextView) bindings[3]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root's tag is cleared; the six children were found by id.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 replaces the initial -1L, and no other bit is ever set.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so the pass only clears the flag.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * The layout declares no variables, so every id is accepted and ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
