/*
 * Concrete logbook binding. A four-entry id table, plus slot 0 for the root, gives the five-slot
 * array that mapBindings fills. The constructor casts the slots into the parent's fields and keeps
 * the root as a ConstraintLayout. No variables are bound, so a rebind pass does nothing except
 * clear the dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import co.miteno.miteno.R;

import com.google.android.material.button.MaterialButton;

public class LogbookBindingImpl extends LogbookBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * Slot numbers are array indices. For example, R.id.title is slot 1, and the constructor passes
   * it last as the title TextView.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.explanation_1, 2);
    sViewsWithIds.put(R.id.explanation_2, 3);
    sViewsWithIds.put(R.id.ato_logbook_button, 4);
  }

  @NonNull
  private final ConstraintLayout root;

  public LogbookBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private LogbookBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order: the button is slot 4, the
    // explanations are slots 2 and 3, and the title is slot 1.
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[4]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        );
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    // Narrows the all-ones initial flags to 0x1 and schedules a first pass that sets nothing.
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
   * Any nonzero flag value means a pass is still pending; only executeBindings resets the flags to
   * 0.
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
   * Returns true for every id and keeps nothing, because the layout declares no variables.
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
    // Clearing the flags is the whole pass, which makes hasPendingBindings return false afterward.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
