/*
 * Holds typed references to seventeen views of one layout, each public and final so callers reach
 * the widgets directly without lookups. The protected constructor receives the views already found
 * and stores each one exactly once. The class binds no data and adds no behaviour of its own
 * beyond what ViewDataBinding provides.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.widgets.BusinessKmUsageView;

import com.google.android.material.button.MaterialButton;

public abstract class BusinessKmUsageBinding2 extends ViewDataBinding {
  @NonNull
  public final MaterialButton editButton;

  @NonNull
  public final androidx.cardview.widget.CardView vehicleSelector;

  @NonNull
  public final BusinessKmUsageView businessKmUsageSummaryView;

  @NonNull
  public final ConstraintLayout containerBody;

  @NonNull
  public final ConstraintLayout exportInProgressView;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final ImageView imageInfo;

  @NonNull
  public final ImageView imageSecondary;

  @NonNull
  public final ImageView imageStatus;

  @NonNull
  public final ImageView toggleImage;

  @NonNull
  public final ConstraintLayout layoutBottomContainer;

  @NonNull
  public final ConstraintLayout layoutFooter;

  @NonNull
  public final ConstraintLayout exportButton;

  @NonNull
  public final TextView vehicleText;

  @NonNull
  public final TextView textLabel;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  /**
   * The parameters are not in field order: the summary view comes first and vehicleText last.
   * Several share a type, with five ImageViews, five ConstraintLayouts and four TextViews. A
   * caller that passes two same-typed views in swapped positions still compiles and silently
   * attaches each field to the wrong widget.
   */
  protected BusinessKmUsageBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      BusinessKmUsageView businessKmUsageSummaryView, ConstraintLayout containerBody, ConstraintLayout exportInProgressView,
      ImageView imageArrow, TextView textLabel, TextView textSubtitle, MaterialButton editButton,
      ImageView imageInfo, TextView textTitle, ImageView imageStatus, ImageView imageSecondary,
      ImageView toggleImage, ConstraintLayout exportButton,
      ConstraintLayout layoutFooter, CardView vehicleSelector, ConstraintLayout layoutBottomContainer,
      TextView vehicleText) {
    // _localFieldCount tells the base class how many observable slots to reserve. The views are
    // assigned only after the base constructor returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.businessKmUsageSummaryView = businessKmUsageSummaryView;
    this.containerBody = containerBody;
    this.exportInProgressView = exportInProgressView;
    this.imageArrow = imageArrow;
    this.textLabel = textLabel;
    this.textSubtitle = textSubtitle;
    this.editButton = editButton;
    this.imageInfo = imageInfo;
    this.textTitle = textTitle;
    this.imageStatus = imageStatus;
    this.imageSecondary = imageSecondary;
    this.toggleImage = toggleImage;
    this.exportButton = exportButton;
    this.layoutFooter = layoutFooter;
    this.vehicleSelector = vehicleSelector;
    this.layoutBottomContainer = layoutBottomContainer;
    this.vehicleText = vehicleText;
  }
}
