/*
 * Holds a coordinator layout with its app bar, toolbar and recycler view, all found by id. It
 * accepts a DataExportTypeViewModel under variable id 5, but no expression reads it. So
 * setViewModel only stores the model, and executeBindings only clears the dirty flags. The flags
 * stay non-zero from construction until the first pass runs.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;

public class DataExportTypesBinding extends AppBarRecyclerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id is mapped to its slot in the bindings array: app bar 1, toolbar 2, recycler 3,
        // with the root at 0.
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.data_export_types, 3);
    }

    private long dirtyFlags = -1;
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public DataExportTypesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 is the bindings array size, for the root plus the three views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DataExportTypesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's order (app bar, recycler, toolbar), which
        // differs from the index order.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
            );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        // There is nothing to push into the views, so a pass just marks the binding as clean.
        synchronized(this) {
                dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-invalidation bit; no other bit is ever read here.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int canonicalDataFieldId) {
        return false;
    }

    @Override
    public void setViewModel(dataexport.DataExportTypeViewModel viewModel) {
        // No dirty bit is set and no rebind is requested, because nothing in the layout depends on
        // the model.
        this.mViewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 5 is the variable id of viewModel; other ids return false.
        if (5 == variableId) {
            setViewModel((dataexport.DataExportTypeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
