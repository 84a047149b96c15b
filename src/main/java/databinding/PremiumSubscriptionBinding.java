/*
 * Holds final references to the 39 views of the premium subscription screen so callers reach each
 * widget directly. The views cover an app bar with a toolbar, a scroll view, four main points with
 * tick icons and left and right point containers, a pager with tabs, a card with a features list,
 * matching monthly and yearly plan options, a bottom point, and restore, upgrade and scroll-down
 * controls. The protected constructor only assigns each already-cast view to its field.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public abstract class PremiumSubscriptionBinding extends ViewDataBinding {
  public final com.google.android.material.appbar.AppBarLayout appBar;

  public final androidx.cardview.widget.CardView cardContainer;

  public final androidx.recyclerview.widget.RecyclerView featuresList;

  /**
   * Filled from the view with id miteno_premium_agreement (index 37 in
   * PremiumSubscriptionBindingImpl).
   */
  public final TextView premiumAgreement;

  /**
   * Paired with textBottomPoint1. PremiumSubscriptionBindingImpl numbers them 33 and 34.
   */
  public final ImageView icBottomPoint1;

  /**
   * Each tick icon pairs with the textMainPoint of the same number. In
   * PremiumSubscriptionBindingImpl, points 1 and 3 take indices 6 to 9 right after
   * leftMainPointContainer at 5, and points 2 and 4 take 11 to 14 right after
   * rightMainPointContainer at 10.
   */
  public final ImageView icCircleTickMainPoint1;

  public final ImageView icCircleTickMainPoint2;

  public final ImageView icCircleTickMainPoint3;

  public final ImageView icCircleTickMainPoint4;

  public final androidx.constraintlayout.widget.ConstraintLayout leftMainPointContainer;

  /**
   * The monthly fields and the yearly fields below form two parallel sets of seven: a button
   * container, a divider, a billing-period text inside a FrameLayout, and a per-month label, value
   * and description. Their indices run 19 to 25 for monthly and 26 to 32 for yearly in the same
   * order, so code for one plan can mirror the other field by field.
   */
  public final TextView monthlyBillingPeriod;

  public final android.widget.FrameLayout monthlyBillingPeriodContainer;

  public final androidx.constraintlayout.widget.ConstraintLayout monthlyButton;

  public final TextView monthlyPerMonthDesc;

  public final TextView monthlyPerMonthLabel;

  public final TextView monthlyPerMonthValue;

  /**
   * Typed as a plain View, so only generic View operations are available without a cast.
   */
  public final View monthlyViewDivider;

  public final androidx.core.widget.NestedScrollView nestedScrollView;

  public final androidx.viewpager2.widget.ViewPager2 pager;

  public final com.google.android.material.button.MaterialButton restoreSubscriptionButton;

  public final androidx.constraintlayout.widget.ConstraintLayout rightMainPointContainer;

  public final com.google.android.material.floatingactionbutton.FloatingActionButton scrollDownFab;

  public final TextView subtitle;

  public final com.google.android.material.tabs.TabLayout tabLayout;

  public final TextView textBottomPoint1;

  public final TextView textMainPoint1;

  public final TextView textMainPoint2;

  public final TextView textMainPoint3;

  public final TextView textMainPoint4;

  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  public final TextView unlabeledPerVehicleLabel;

  public final com.google.android.material.button.MaterialButton upgradeToUnlimitedButton;

  public final TextView yearlyBillingPeriod;

  public final android.widget.FrameLayout yearlyBillingPeriodContainer;

  public final androidx.constraintlayout.widget.ConstraintLayout yearlyButton;

  public final TextView yearlyPerMonthDesc;

  public final TextView yearlyPerMonthLabel;

  public final TextView yearlyPerMonthValue;

  public final View yearlyViewDivider;

  /**
   * The parameter order does not follow the binding-map indices, and many parameters share a type,
   * with 16 of the 39 being TextViews. A swapped pair such as textMainPoint1 and textMainPoint2
   * still compiles, so the caller must keep this exact sequence. For example, textMainPoint1 must
   * receive bindings[7] and its tick icon bindings[6].
   */
  protected PremiumSubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CardView cardContainer, RecyclerView featuresList,
      TextView premiumAgreement, ImageView icBottomPoint1, ImageView icCircleTickMainPoint1,
      ImageView icCircleTickMainPoint2, ImageView icCircleTickMainPoint3,
      ImageView icCircleTickMainPoint4, ConstraintLayout leftMainPointContainer,
      TextView monthlyBillingPeriod, FrameLayout monthlyBillingPeriodContainer,
      ConstraintLayout monthlyButton, TextView monthlyPerMonthDesc, TextView monthlyPerMonthLabel,
      TextView monthlyPerMonthValue, View monthlyViewDivider, NestedScrollView nestedScrollView,
      ViewPager2 pager, MaterialButton restoreSubscriptionButton,
      ConstraintLayout rightMainPointContainer, FloatingActionButton scrollDownFab,
      TextView subtitle, TabLayout tabLayout, TextView textBottomPoint1, TextView textMainPoint1,
      TextView textMainPoint2, TextView textMainPoint3, TextView textMainPoint4, MaterialToolbar toolbar,
      TextView unlabeledPerVehicleLabel, MaterialButton upgradeToUnlimitedButton,
      TextView yearlyBillingPeriod, FrameLayout yearlyBillingPeriodContainer,
      ConstraintLayout yearlyButton, TextView yearlyPerMonthDesc, TextView yearlyPerMonthLabel,
      TextView yearlyPerMonthValue, View yearlyViewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.cardContainer = cardContainer;
    this.featuresList = featuresList;
    this.premiumAgreement = premiumAgreement;
    this.icBottomPoint1 = icBottomPoint1;
    this.icCircleTickMainPoint1 = icCircleTickMainPoint1;
    this.icCircleTickMainPoint2 = icCircleTickMainPoint2;
    this.icCircleTickMainPoint3 = icCircleTickMainPoint3;
    this.icCircleTickMainPoint4 = icCircleTickMainPoint4;
    this.leftMainPointContainer = leftMainPointContainer;
    this.monthlyBillingPeriod = monthlyBillingPeriod;
    this.monthlyBillingPeriodContainer = monthlyBillingPeriodContainer;
    this.monthlyButton = monthlyButton;
    this.monthlyPerMonthDesc = monthlyPerMonthDesc;
    this.monthlyPerMonthLabel = monthlyPerMonthLabel;
    this.monthlyPerMonthValue = monthlyPerMonthValue;
    this.monthlyViewDivider = monthlyViewDivider;
    this.nestedScrollView = nestedScrollView;
    this.pager = pager;
    this.restoreSubscriptionButton = restoreSubscriptionButton;
    this.rightMainPointContainer = rightMainPointContainer;
    this.scrollDownFab = scrollDownFab;
    this.subtitle = subtitle;
    this.tabLayout = tabLayout;
    this.textBottomPoint1 = textBottomPoint1;
    this.textMainPoint1 = textMainPoint1;
    this.textMainPoint2 = textMainPoint2;
    this.textMainPoint3 = textMainPoint3;
    this.textMainPoint4 = textMainPoint4;
    this.toolbar = toolbar;
    this.unlabeledPerVehicleLabel = unlabeledPerVehicleLabel;
    this.upgradeToUnlimitedButton = upgradeToUnlimitedButton;
    this.yearlyBillingPeriod = yearlyBillingPeriod;
    this.yearlyBillingPeriodContainer = yearlyBillingPeriodContainer;
    this.yearlyButton = yearlyButton;
    this.yearlyPerMonthDesc = yearlyPerMonthDesc;
    this.yearlyPerMonthLabel = yearlyPerMonthLabel;
    this.yearlyPerMonthValue = yearlyPerMonthValue;
    this.yearlyViewDivider = yearlyViewDivider;
  }
}
