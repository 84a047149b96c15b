/*
 * Declares the view fields and the TagAddViewModel slot for a trip-list screen binding. The views
 * range from toolbar buttons and lists to floating action buttons and a trip-details widget, each
 * stored as a public final field. A subclass constructor passes every view in parameter order.
 * setViewModel() is abstract, leaving storage of the model and any rebinding to that subclass. The
 * class itself reads no view and binds no value.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.tags3.TagAddViewModel;
import co.miteno.miteno.widgets.BusinessPersonalToggle;
import co.miteno.miteno.widgets.SingleTripDetailsLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public abstract class TripListBindingBase extends ViewDataBinding {
  public final ImageButton backButton;

  public final ImageButton shareButton;

  public final ImageButton filterButton;

  public final AppBarLayout appBar;

  public final BusinessPersonalToggle businessPersonalToggle;

  public final MaterialCardView summaryCard;

  public final TextView titleText;

  public final RecyclerView tripsList;

  public final ImageButton closeButton;

  public final MaterialButton saveButton;

  public final ExtendedFloatingActionButton addFab;

  public final MaterialCardView filterCard;

  public final TextView emptyText;

  public final RecyclerView secondList;

  public final ConstraintLayout contentLayout;

  public final View divider1;

  public final View divider2;

  public final TextView summaryTitle;

  public final TextView summaryValue;

  public final MaterialCardView summaryCardSecond;

  public final RecyclerView summaryList;

  public final ExtendedFloatingActionButton secondFab;

  public final NestedScrollView scrollView;

  public final MaterialToolbar toolbar;

  public final SingleTripDetailsLayout tripDetails;

  public final ImageButton moreButton;

  public final TextView moreText;

  /**
   * Starts null until a subclass assigns it; nothing in this class reads it.
   */
  protected TagAddViewModel viewModel;

  /**
   * Arguments must arrive in exactly this order because many share a type. There are five
   * ImageButtons, five TextViews, three RecyclerViews, three MaterialCardViews, two floating
   * action buttons and two plain Views. A swap among the same type still compiles but assigns the
   * wrong view to the field.
   */
  protected TripListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, ImageButton shareButton, ImageButton filterButton, AppBarLayout appBar,
      BusinessPersonalToggle businessPersonalToggle, MaterialCardView summaryCard, TextView titleText,
      RecyclerView tripsList, ImageButton closeButton, MaterialButton saveButton,
      ExtendedFloatingActionButton addFab, MaterialCardView filterCard, TextView emptyText,
      RecyclerView secondList, ConstraintLayout contentLayout, View divider1, View divider2,
      TextView summaryTitle, TextView summaryValue, MaterialCardView summaryCardSecond,
      RecyclerView summaryList, ExtendedFloatingActionButton secondFab, NestedScrollView scrollView,
      MaterialToolbar toolbar, SingleTripDetailsLayout tripDetails, ImageButton moreButton,
      TextView moreText) {
    // The local field count sets how many observable fields the base binding can track.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.shareButton = shareButton;
    this.filterButton = filterButton;
    this.appBar = appBar;
    this.businessPersonalToggle = businessPersonalToggle;
    this.summaryCard = summaryCard;
    this.titleText = titleText;
    this.tripsList = tripsList;
    this.closeButton = closeButton;
    this.saveButton = saveButton;
    this.addFab = addFab;
    this.filterCard = filterCard;
    this.emptyText = emptyText;
    this.secondList = secondList;
    this.contentLayout = contentLayout;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.summaryTitle = summaryTitle;
    this.summaryValue = summaryValue;
    this.summaryCardSecond = summaryCardSecond;
    this.summaryList = summaryList;
    this.secondFab = secondFab;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tripDetails = tripDetails;
    this.moreButton = moreButton;
    this.moreText = moreText;
  }

  /**
   * This class neither stores the model nor requests a rebind; both are left to the
   * implementation.
   */
  public abstract void setViewModel(TagAddViewModel viewModel);
}
