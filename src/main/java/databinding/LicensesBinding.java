/*
 * Binds the licences screen's layout to its views and tracks in mDirtyFlags whether a binding pass
 * is still owed. The static table gives each view id its slot in the array that mapBindings fills,
 * and the private constructor passes slots 1 to 3 to the parent as app bar, list and toolbar.
 * invalidateAll sets bit 0x2 and setViewModel ORs in bit 0x1, and each then asks for a rebind.
 * executeBindings only clears the flags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.miteno.miteno.R;
import licence.LicencesViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding of activity_licenses, the open-source licences list under a toolbar. The view model is
 * kept for the screen; no view takes a value from it, the activity fills the list.
 */
public class LicensesBinding extends ToolbarListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root. Each number here must match the cast at the same index in the
        // private constructor, or inflation fails with a ClassCastException.
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
    }

    private final CoordinatorLayout mboundView0;
    private long mDirtyFlags = -1L;

    public LicensesBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LicensesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (RecyclerView) bindings[2]
            , (MaterialToolbar) bindings[3]
            );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, which lets the data-binding library find the
        // binding from that view later.
        setRootTag(root);
        // Leaves a full pass pending, so hasPendingBindings is true until the first
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, so a pending 0x1 from setViewModel is replaced. Any
            // non-zero value still counts as pending.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Id 5 is the view model; any other id is not a variable of this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 5) {
            setViewModel((LicencesViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(LicencesViewModel viewModel) {
        // The field belongs to the parent class and is stored before the flag is set, so a pass
        // triggered by the rebind sees the new model.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 5 is the id that setVariable routes to setViewModel, so listeners on that property hear
        // about the change.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Reset under the same lock as the writers, so a flag set on another thread is either
            // cleared here or kept for the next pass.
            mDirtyFlags = 0;
        }
    }
}
