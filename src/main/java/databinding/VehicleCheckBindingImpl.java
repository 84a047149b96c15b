/*
 * Concrete binding for the vehicle-check layout. R.id.vehicle_checkbox takes slot 1 and the
 * FrameLayout root takes slot 0, which is why mapBindings gets 2. There are no variables, so a
 * rebind just clears the dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import co.miteno.miteno.R;

public class VehicleCheckBindingImpl extends VehicleCheckBinding {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.vehicle_checkbox, 1);
  }

  @NonNull
  private final FrameLayout root;

  public VehicleCheckBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private VehicleCheckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is cast to CheckBox; if the view with that id is a different type, binding fails with
    // ClassCastException.
    super(bindingComponent, root, 0
        , (CheckBox) bindings[1]
        );
    this.root = (FrameLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    // Lowers the all-ones initial flags to 0x1 and requests the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Reports a pending pass until executeBindings resets the flags to 0.
   */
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
   * Returns true for every id and keeps no value.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // With nothing to bind, clearing the flags under the lock is the whole pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
