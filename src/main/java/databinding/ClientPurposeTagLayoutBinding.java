/*
 * Data binding for a layout that wraps a ClientPurposeTagLayout in a FrameLayout. It only hands
 * the two views to the superclass; with no variables to bind, executeBindings just clears the
 * pending flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;
import co.miteno.miteno.widgets.ClientPurposeTagLayout;

public class ClientPurposeTagLayoutBinding extends ClientPurposeTagsBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        // The tag layout has a fixed slot 1; the FrameLayout root takes slot 0 from its layout
        // tag.
        viewIds.put(R.id.client_purpose_tag_layout, 1);
    }

    /**
     * All bits set at creation so a first binding pass is reported as pending.
     */
    private long mDirtyFlags = -1L;

    public ClientPurposeTagLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIds));
    }
    private ClientPurposeTagLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ClientPurposeTagLayout) bindings[1]
            , (FrameLayout) bindings[0]
            );
        // Clears the layout's binding tag from the root frame.
        this.containerFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to bind, so a pass only marks the binding as clean.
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
            // Any nonzero value makes hasPendingBindings true until the next pass.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // No observable fields exist, so field changes never request a rebind.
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
