/*
 * Binds a frame that wraps a GeneralTagLayout and passes both views to GeneralTagBinding; there is
 * no data binding because the layout declares no variables. The root frame is slot 0, and the tag
 * layout, which has no binding tag, is found by its id into slot 1. Only an invalidate bit is
 * tracked, and each pass clears it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;

public class GeneralTagLayoutBinding extends GeneralTagBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is filled by looking up R.id.general_tag_layout, not by a binding tag.
        sViewsWithIds.put(R.id.general_tag_layout, 1);
    }

    private long mDirtyFlags = -1L;

    public GeneralTagLayoutBinding(DataBindingComponent bindingComponent,
                                   View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes,
                sViewsWithIds));
    }

    private GeneralTagLayoutBinding(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        // The tag layout from slot 1 goes first and the root frame from slot 0 goes second.
        super(bindingComponent, root, 0
                , (co.miteno.miteno.widgets.GeneralTagLayout) bindings[1]
                , (android.widget.FrameLayout) bindings[0]
        );
        // Only containerFrame has its tag cleared; the tag layout, found by id, is not touched.
        this.containerFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag, and setting it schedules one pass that does no binding
            // work.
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
    protected void executeBindings() {
        // There is nothing to bind; the pass only clears the flag so hasPendingBindings turns
        // false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
