/*
 * Concrete vehicles-list binding. R.id.vehiclesList maps to slot 1, the RecyclerView, and the
 * ConstraintLayout root fills slot 0. It stores a view model but reads nothing from it, so
 * executeBindings only clears the dirty flags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodels.WelvaNexViewModel;

import co.miteno.miteno.R;

public class VehiclesListBindingImpl extends VehiclesListBinding {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.vehiclesList, 1);
  }

  @NonNull
  private final ConstraintLayout root;

  public VehiclesListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private VehiclesListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 becomes recyclerView; the count of 2 passed to mapBindings covers it and the root.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]
        );
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Uses 0x2 as its invalidate bit, not 0x1; any nonzero value still reads as pending.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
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

  /**
   * Returns false for every id, so a generic setVariable call never reaches the view model;
   * setViewModel is the only path that stores it.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = false;
    return variableSet;
  }

  /**
   * Stores the model without touching the dirty flags or requesting a rebind, so this call
   * triggers no pass.
   */
  @Override
  public void setViewModel(@Nullable WelvaNexViewModel viewModel) {
    this.mViewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing reads the view model, so zeroing the flags is all that a pass does.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
