/*
 * Binds a layout whose FrameLayout root holds one GeneralTagLayout, and passes both to
 * GeneralTagContainerBinding. The layout has no variables or expressions: executeBindings just
 * clears the dirty bit that invalidateAll sets, setVariable ignores every id, and no field is
 * observed.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;
import co.miteno.miteno.widgets.GeneralTagLayout;

public class GeneralTagLayoutBinding2 extends GeneralTagContainerBinding {

    /**
     * With no includes, mapBindings fills the two-slot array from the root and the single id
     * below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_INDICES = new SparseIntArray();

    static {
        VIEW_INDICES.put(R.id.general_tag_layout, 1);
    }

    /**
     * Starts with every bit set, so the binding reports pending work until its first
     * executeBindings; invalidateAll narrows the value to bit 0.
     */
    private long dirtyFlags = -1L;

    public GeneralTagLayoutBinding2(@NonNull DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 2, INCLUDES, VIEW_INDICES));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private GeneralTagLayoutBinding2(@NonNull DataBindingComponent bindings, @NonNull View root, @NonNull Object[] bindingComponents) {
        // bindingComponents[0] is the root, passed as the FrameLayout argument. The frameLayout
        // field read on the next line is therefore the root view.
        super(bindings, root, 0
                , (GeneralTagLayout) bindingComponents[1]
                , (FrameLayout) bindingComponents[0]
        );
        // Clearing the plain tag drops the layout marker used during mapping. setRootTag then
        // records this binding on the root, and invalidateAll schedules the first, empty binding
        // pass.
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
