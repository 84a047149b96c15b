/*
 * Concrete popup binding. Four child ids take slots 1 to 4, and the ConstraintLayout root takes
 * slot 0. No variables are bound, so a rebind only clears the dirty flag that invalidateAll set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import co.miteno.miteno.R;

import com.airbnb.lottie.LottieAnimationView;

public class PopupBindingImpl extends PopupBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * R.id.continueBtn is slot 4 and becomes continueButton. The count of 5 given to mapBindings
   * covers slots 0 to 4.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.info, 1);
    sViewsWithIds.put(R.id.animation, 2);
    sViewsWithIds.put(R.id.cancelButton, 3);
    sViewsWithIds.put(R.id.continueBtn, 4);
  }

  @NonNull
  private final ConstraintLayout root;

  public PopupBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private PopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 becomes cancelButton and slot 4 becomes continueButton; both are Buttons, so swapping
    // the two indices would still compile.
    super(bindingComponent, root, 0
        , (LottieAnimationView) bindings[2]
        , (Button) bindings[3]
        , (Button) bindings[4]
        , (TextView) bindings[1]
        );
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    // Runs after the field initializer has set every bit; this lowers the flags to 0x1 and
    // requests the first pass.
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
   * True from construction until executeBindings zeroes the flags.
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
   * Accepts any id and reports success without storing the value.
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
    // There are no views to update, so zeroing the flags under the lock is all that a pass does.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
