/*
 * Binds a layout with a coordinator root and no variables. It finds its eleven child views by id
 * into a twelve-slot array and hands them to DataExportKmUsageBinding. Slot numbers follow the id
 * map, but the super call has its own argument order, so the cast list is the one place where
 * slots and arguments must be kept in step. The binding pass itself only clears a dirty bit.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;

public class LogbookExportBindingImpl extends DataExportKmUsageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Each child is found by its id, with slots numbered 1 to 11; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.dataExportBusinessKmUsageView, 3);
        sViewsWithIds.put(R.id.recycler_view_date, 4);
        sViewsWithIds.put(R.id.date_label, 5);
        sViewsWithIds.put(R.id.logging_period_explanation, 6);
        sViewsWithIds.put(R.id.email_label, 7);
        sViewsWithIds.put(R.id.email_button, 8);
        sViewsWithIds.put(R.id.email_info, 9);
        sViewsWithIds.put(R.id.logbook_link, 10);
        sViewsWithIds.put(R.id.export, 11);
    }

    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    private long mDirtyFlags = -1L;

    public LogbookExportBindingImpl(DataBindingComponent bindingComponent,
                                    View root) {
        // Twelve slots: the root plus the eleven ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes,
                sViewsWithIds));
    }

    private LogbookExportBindingImpl(DataBindingComponent bindingComponent, View root,
                                     Object[] bindings) {
        // Arguments are not in slot order. For example, slot 11 (R.id.export) is the seventh
        // argument and slot 10 (R.id.logbook_link) is the eighth.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (co.miteno.miteno.widgets.DataExportBusinessKmUsageView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (com.google.android.material.button.MaterialButton) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[7]
                , (com.google.android.material.button.MaterialButton) bindings[11]
                , (com.google.android.material.button.MaterialButton) bindings[10]
                , (android.widget.TextView) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
                );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Only the root's tag is cleared; the children were found by id.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag this binding uses.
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
        // With no variables or observables, the pass just marks the binding clean.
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
