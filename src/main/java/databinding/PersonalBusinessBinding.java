/*
 * Data binding for a ConstraintLayout holding personal and business buttons, each a FrameLayout
 * with an ImageView, and hands those views to the superclass. No variables are bound, so a binding
 * pass only clears the pending flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;

public class PersonalBusinessBinding extends PurposeTagContainerBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    static {
        // The four buttons and images get fixed slots 1 to 4; the root container takes slot 0.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.personal_button, 1);
        viewIds.put(R.id.personal_image, 2);
        viewIds.put(R.id.business_button, 3);
        viewIds.put(R.id.business_image, 4);
    }

    /**
     * All bits set at creation so a first pass is reported as pending.
     */
    private long mDirtyFlags = -1L;

    public PersonalBusinessBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIds));
    }
    private PersonalBusinessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor, not slot order: business views first,
        // then the container, then personal views.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[3]
                , (ImageView) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (FrameLayout) bindings[1]
                , (ImageView) bindings[2]
        );
        // Only the root carries a binding tag to clear; the other views are found through viewIds.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate; the pass just marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // Nothing is observed, so this never asks for a rebind.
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
