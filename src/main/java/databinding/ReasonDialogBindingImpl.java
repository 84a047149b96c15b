/*
 * Concrete binding for the tag-chip dialog. A fourteen-entry id table gives each child a slot, and
 * mapBindings fills those slots along with slot 0 for the root. The constructor casts each slot
 * into the matching parent parameter. No variables exist, so the dirty flag only records a pending
 * pass that executeBindings clears.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import co.miteno.miteno.R;

import com.google.android.material.button.MaterialButton;

public class ReasonDialogBindingImpl extends ReasonDialogBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * Fourteen child ids take slots 1 to 14 and the root takes slot 0, which is why 15 is passed to
   * mapBindings.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dialogTitle, 1);
    sViewsWithIds.put(R.id.tag_container, 2);
    sViewsWithIds.put(R.id.remove_tag_chip, 3);
    sViewsWithIds.put(R.id.tag_type, 4);
    sViewsWithIds.put(R.id.tag_name, 5);
    sViewsWithIds.put(R.id.icon_tag, 6);
    sViewsWithIds.put(R.id.icon_arrow, 7);
    sViewsWithIds.put(R.id.icon_bin, 8);
    sViewsWithIds.put(R.id.dialogWarning1, 9);
    sViewsWithIds.put(R.id.ic_warning, 10);
    sViewsWithIds.put(R.id.dialogWarning2, 11);
    sViewsWithIds.put(R.id.button_cancel, 12);
    sViewsWithIds.put(R.id.button_confirm, 13);
    sViewsWithIds.put(R.id.vertical_guideline, 14);
  }

  @NonNull
  private final ConstraintLayout root;

  public ReasonDialogBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private ReasonDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are fed in the parent's parameter order. For example, remove_tag_chip is slot 3 and
    // goes to removeTagChip, while tag_container is slot 2 and goes to tagContainer. Both are
    // ConstraintLayouts, so mixing them up would still compile.
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[12]
        , (MaterialButton) bindings[13]
        , (TextView) bindings[1]
        , (TextView) bindings[9]
        , (TextView) bindings[11]
        , (ImageView) bindings[10]
        , (ImageView) bindings[7]
        , (ImageView) bindings[8]
        , (ImageView) bindings[6]
        , (ConstraintLayout) bindings[3]
        , (ConstraintLayout) bindings[2]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        , (Guideline) bindings[14]
        );
    // The root is also a ConstraintLayout, but it lives only in slot 0 and is kept separate from
    // the two child layouts.
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flags with 0x1 and schedules a pass that updates no view.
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
   * Returns true whenever any flag bit is set, including during the time between construction and
   * the first pass.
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
   * Returns true for any id while storing nothing.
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
    // There are no expressions to evaluate, so clearing the flags is the only effect.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
