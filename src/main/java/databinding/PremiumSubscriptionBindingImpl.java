/*
 * Locates the premium subscription screen's 39 identified views plus the CoordinatorLayout root
 * and hands them to the parent constructor, binding no data. The public constructor fills a
 * 40-slot array through mapBindings, and the private one casts each slot to its field type.
 * invalidateAll then sets a single dirty bit, which executeBindings clears without touching any
 * view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;

public class PremiumSubscriptionBindingImpl extends PremiumSubscriptionBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Index 0 is absent because mapBindings puts the root there. Every id maps to a distinct slot
   * from 1 to 39.
   */
  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  // Maps the layout's view ids to their binding indices.
  static {
    viewsWithIds.put(R.id.appbar, 1);
    viewsWithIds.put(R.id.toolbar, 2);
    viewsWithIds.put(R.id.nested_scroll_view, 3);
    viewsWithIds.put(R.id.subtitle, 4);
    viewsWithIds.put(R.id.left_main_point_container, 5);
    viewsWithIds.put(R.id.ic_circle_tick_main_point_1, 6);
    viewsWithIds.put(R.id.text_main_point_1, 7);
    viewsWithIds.put(R.id.ic_circle_tick_main_point_3, 8);
    viewsWithIds.put(R.id.text_main_point_3, 9);
    viewsWithIds.put(R.id.right_main_point_container, 10);
    viewsWithIds.put(R.id.ic_circle_tick_main_point_2, 11);
    viewsWithIds.put(R.id.text_main_point_2, 12);
    viewsWithIds.put(R.id.ic_circle_tick_main_point_4, 13);
    viewsWithIds.put(R.id.text_main_point_4, 14);
    viewsWithIds.put(R.id.pager, 15);
    viewsWithIds.put(R.id.tab_layout, 16);
    viewsWithIds.put(R.id.card_container, 17);
    viewsWithIds.put(R.id.features_list, 18);
    viewsWithIds.put(R.id.monthly_button, 19);
    viewsWithIds.put(R.id.monthly_view_divider, 20);
    viewsWithIds.put(R.id.monthly_billing_period_container, 21);
    viewsWithIds.put(R.id.monthly_billing_period, 22);
    viewsWithIds.put(R.id.monthly_per_month_label, 23);
    viewsWithIds.put(R.id.monthly_per_month_value, 24);
    viewsWithIds.put(R.id.monthly_per_month_desc, 25);
    viewsWithIds.put(R.id.yearly_button, 26);
    viewsWithIds.put(R.id.yearly_view_divider, 27);
    viewsWithIds.put(R.id.yearly_billing_period_container, 28);
    viewsWithIds.put(R.id.yearly_billing_period, 29);
    viewsWithIds.put(R.id.yearly_per_month_label, 30);
    viewsWithIds.put(R.id.yearly_per_month_value, 31);
    viewsWithIds.put(R.id.yearly_per_month_desc, 32);
    viewsWithIds.put(R.id.ic_bottom_point_1, 33);
    viewsWithIds.put(R.id.text_bottom_point_1, 34);
    viewsWithIds.put(R.id.unlabeled_per_vehicle_label, 35);
    viewsWithIds.put(R.id.restore_subscription_button, 36);
    viewsWithIds.put(R.id.miteno_premium_agreement, 37);
    viewsWithIds.put(R.id.scroll_down_fab, 38);
    viewsWithIds.put(R.id.upgrade_to_unlimited_button, 39);
  }

  @NonNull
  private final CoordinatorLayout rootLayout;

  /**
   * Starting at -1 sets every bit, so hasPendingBindings reports true from construction until the
   * first executeBindings.
   */
  private long dirtyFlags = -1L;

  public PremiumSubscriptionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count of 40 is the highest index, 39, plus one. Adding a view needs a new map entry, a
    // larger count here and a new cast in the private constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 40, includes, viewsWithIds));
  }

  @Override
  protected void executeBindings() {
    // With nothing to bind, a pass only clears the flags, and the views keep whatever state
    // callers give them.
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any non-zero value marks a pass as pending. A value of 1 is enough because no bit is
      // tested on its own.
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int bindingIndex) {
    // With a local field count of 0 no observable is registered, so there is never a change to
    // handle.
    return false;
  }

  private PremiumSubscriptionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are read out of order to match the parent's parameter sequence: bindings[1] is the app
    // bar, then bindings[17] the card, bindings[18] the features list and bindings[37] the
    // agreement text. A wrong index pointing at a view of the same class passes the cast and
    // silently binds another widget. A view of a different class fails here with a
    // ClassCastException.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (androidx.cardview.widget.CardView) bindings[17]
        , (androidx.recyclerview.widget.RecyclerView) bindings[18]
        , (android.widget.TextView) bindings[37]
        , (android.widget.ImageView) bindings[33]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.TextView) bindings[22]
        , (android.widget.FrameLayout) bindings[21]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[24]
        , (android.view.View) bindings[20]
        , (androidx.core.widget.NestedScrollView) bindings[3]
        , (androidx.viewpager2.widget.ViewPager2) bindings[15]
        , (com.google.android.material.button.MaterialButton) bindings[36]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[38]
        , (android.widget.TextView) bindings[4]
        , (com.google.android.material.tabs.TabLayout) bindings[16]
        , (android.widget.TextView) bindings[34]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[14]
        , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
        , (android.widget.TextView) bindings[35]
        , (com.google.android.material.button.MaterialButton) bindings[39]
        , (android.widget.TextView) bindings[29]
        , (android.widget.FrameLayout) bindings[28]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
        , (android.widget.TextView) bindings[32]
        , (android.widget.TextView) bindings[30]
        , (android.widget.TextView) bindings[31]
        , (android.view.View) bindings[27]
        );
    this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    // Clearing the root's tag and then calling setRootTag makes later lookups on root return this
    // binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs last, after every field is set, so the requested rebind sees a fully built object.
    invalidateAll();
  }

    /**
     * The layout declares no variables, so every id is accepted and ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
