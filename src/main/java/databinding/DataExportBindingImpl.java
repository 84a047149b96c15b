/*
 * Maps the eleven identified views of the data export layout and passes them, together with the
 * root, to DataExportBinding. The layout has no variables or observed fields, so binding only
 * clears a dirty flag. The superclass receives slots in its own parameter order, not slot order:
 * slot 1 first, then the root at 0, then slot 3, with the buttons at 9, 7, 11 and 5 interleaved
 * with the labels.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;

/**
 * Binds the data export screen. The root is the CoordinatorLayout in slot 0, which the superclass
 * keeps as coordinator.
 */
public class DataExportBindingImpl extends DataExportBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ids take slots 1 to 11, leaving slot 0 for the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.data_export_enabled_view, 3);
        sViewsWithIds.put(R.id.start_date_label, 4);
        sViewsWithIds.put(R.id.start_date_button, 5);
        sViewsWithIds.put(R.id.end_date_label, 6);
        sViewsWithIds.put(R.id.end_date_button, 7);
        sViewsWithIds.put(R.id.email_label, 8);
        sViewsWithIds.put(R.id.email_button, 9);
        sViewsWithIds.put(R.id.email_info, 10);
        sViewsWithIds.put(R.id.send, 11);
    }
    private long mDirtyFlags = -1L;

    public DataExportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Twelve slots: the root plus the eleven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DataExportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four MaterialButtons (slots 9, 7, 11 and 5) share a type, so swapping any two of them
        // here still compiles but wires the wrong view to each field.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (co.miteno.miteno.widgets.DataExportEnabledView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
            );
        // The root was located by its tag in mapBindings; the tag is cleared once used.
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is ever registered, since the local field count passed up is 0, so there is
        // nothing to react to.
        return false;
    }
@Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
@Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 1 is the only flag value used; any nonzero value means a bind is pending.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * The layout declares no variables, so every id is accepted and ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
