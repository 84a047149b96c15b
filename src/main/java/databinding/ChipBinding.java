/*
 * Binds a layout whose only view is a chip that is also the root, and passes that chip to
 * ChipBindingBase. Nothing is bound from data, so the flags only mark a pass as pending between
 * invalidateAll() and executeBindings().
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;

public class ChipBinding extends ChipBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    
    static {
        sIncludes = null;
        // With no ids mapped, mapBindings locates only the root, which fills the single slot
        // requested in the constructor.
        sViewsWithIds = null;
    }
    
    public ChipBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // The count 1 covers the root chip alone.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 1, ChipBinding.sIncludes, ChipBinding.sViewsWithIds));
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
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // This leaves the flags at 1; executeBindings() only clears them.
        this.requestRebind();
    }
    
    private ChipBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view, 0, (Chip)array[0]);
        this.mDirtyFlags = -1L;
        // The chip is the root, so clearing its tag is the only tag reset needed before
        // setRootTag.
        this.chip.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // With no observed fields, this always returns false.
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
