/*
 * Concrete claim-details binding. A static table gives each child view id a slot number.
 * mapBindings walks the inflated tree and fills a 19-slot array. The private constructor then
 * casts each slot into the parent's fields and treats slot 0 as the root ScrollView. The layout
 * binds no variables, so the dirty-flag methods only record whether a pass is pending, and
 * executeBindings just clears that record.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import co.miteno.miteno.R;

public class ClaimDetailsBindingImpl extends ClaimDetailsBinding {
  /**
   * Null because this layout pulls in no included layouts for mapBindings to resolve.
   */
  private static final IncludedLayouts sIncludes = null;

  /**
   * Maps each child id to a slot from 1 to 18, with slot 0 kept for the root; that makes the 19
   * passed to mapBindings. Adding a view needs a new entry here, a larger count and a matching
   * cast in the constructor.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_icon, 1);
    sViewsWithIds.put(R.id.view_more_details_on_miteno_website, 2);
    sViewsWithIds.put(R.id.terms_and_conditions, 3);
    sViewsWithIds.put(R.id.header_1, 4);
    sViewsWithIds.put(R.id.check_mark_2, 5);
    sViewsWithIds.put(R.id.check_mark_3, 6);
    sViewsWithIds.put(R.id.check_mark_4, 7);
    sViewsWithIds.put(R.id.check_mark_5, 8);
    sViewsWithIds.put(R.id.point_1, 9);
    sViewsWithIds.put(R.id.point_2, 10);
    sViewsWithIds.put(R.id.point_3, 11);
    sViewsWithIds.put(R.id.point_4, 12);
    sViewsWithIds.put(R.id.point_5, 13);
    sViewsWithIds.put(R.id.check_mark_1, 14);
    sViewsWithIds.put(R.id.timer, 15);
    sViewsWithIds.put(R.id.policy_active_till, 16);
    sViewsWithIds.put(R.id.call, 17);
    sViewsWithIds.put(R.id.progress_bar, 18);
  }

  @NonNull
  private final ScrollView root;

  public ClaimDetailsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  /**
   * Every cast must match the slot the table gave that id. For example, R.id.call is slot 17, so
   * bindings[17] becomes the Button. Casting a slot to the wrong widget type throws
   * ClassCastException as soon as the layout is bound.
   */
  private ClaimDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[17]
        , (ImageView) bindings[14]
        , (ImageView) bindings[5]
        , (ImageView) bindings[6]
        , (ImageView) bindings[7]
        , (ImageView) bindings[8]
        , (TextView) bindings[4]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[16]
        , (ProgressBar) bindings[18]
        , (TextView) bindings[3]
        , (TextView) bindings[15]
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    this.root = (ScrollView) bindings[0];
    // Clears the root's plain tag; setRootTag then stores this binding on the root so it can be
    // found from the view.
    this.root.setTag(null);
    setRootTag(root);
    // At this point the field initializer has already set every dirty bit; invalidateAll narrows
    // them to 0x1 and schedules the first pass, which changes no view.
    invalidateAll();
  }

  /**
   * Sets the single dirty bit under the lock and then asks for a rebind outside it, so
   * hasPendingBindings reports true until executeBindings runs.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Reads the flags under the same lock the writers use. Any nonzero value, whether 0x1 or the
   * all-ones initial value, counts as pending.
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
   * Returns true for every id and never stores the value, because no variable is declared to hold
   * it.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  /**
   * With zero local fields nothing is observed, so no field change ever triggers a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There is nothing to write to the views, so zeroing the flags is the whole pass, and
      // hasPendingBindings becomes false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
