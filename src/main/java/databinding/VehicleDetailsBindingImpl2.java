/*
 * Builds the vehicle details binding from an inflated ConstraintLayout root whose only mapped
 * child is settingsList. The model passed to setViewModel is stored for getViewModel but drives no
 * views. executeBindings therefore just clears the dirty flags, and the rebind cycle only reports
 * pending state.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.miteno.miteno.R;

import app.viewmodels.VehicleWelvaNexViewModel;

public class VehicleDetailsBindingImpl2 extends VehicleDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 is the index the private constructor casts to RecyclerView, and slot 0 is the
        // root.
        sViewsWithIds.put(R.id.settingsList, 1);
    }

    @NonNull
    private final ConstraintLayout mRoot;
    /**
     * All bits are set until the first pass, so hasPendingBindings starts true.
     */
    private long mDirtyFlags = -1L;

    public VehicleDetailsBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and settingsList.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private VehicleDetailsBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
        );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Schedules the first pass, after which hasPendingBindings reports false.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit ever set here, so any non-zero value means a pass is pending.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable VehicleWelvaNexViewModel ViewModel) {
        // Only stores the model. No dirty bit is set and no rebind or property change is
        // requested, and executeBindings reads nothing from it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass, since no view depends on the model.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 5 is the view model id. Other ids return false, and a value of another type throws
        // ClassCastException.
        if (5 == variableId) {
            setViewModel((VehicleWelvaNexViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
