/*
 * Binds a two-view layout, a frame root wrapping a tag-layout widget, and hands both views to
 * ClientPurposeTagBindingBase. No variables exist, so the flags only record that a bind pass is
 * pending until executeBindings() clears them.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;
import co.miteno.miteno.widgets.ClientPurposeTagLayout;

public class ClientPurposeTagBinding extends ClientPurposeTagBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The inner widget gets slot 1, and the root frame takes slot 0.
        sViewsWithIds.put(R.id.client_purpose_tag_layout, 1);
    }
    
    public ClientPurposeTagBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // The size 2 is the root plus the one mapped id.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 2, sIncludes, ClientPurposeTagBinding.sViewsWithIds));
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
        this.requestRebind();
    }
    
    private ClientPurposeTagBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // Slot 1 is the widget and slot 0 the frame, matching the parameter order the base
        // constructor expects.
        super(dataBindingComponent, view, 0, (ClientPurposeTagLayout)array[1], (FrameLayout)array[0]);
        this.mDirtyFlags = -1L;
        // The root frame is stored only in the base field, so its tag is cleared through that
        // field before setRootTag.
        this.rootFrame.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Always false, because the layout observes nothing.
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
