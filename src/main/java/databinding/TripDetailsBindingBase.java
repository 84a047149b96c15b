/*
 * Exposes the seventeen views of the trip-summary layout as public final fields and holds the
 * TripUiModel that subclasses read when binding. The fields are assigned once from constructor
 * arguments in parameter order. setViewModel() is abstract; the shown subclass implements it by
 * storing the model and scheduling a rebind.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.trip5.TripUiModel;
import co.miteno.miteno.utils.view.ChartView;

import com.google.android.material.card.MaterialCardView;

public abstract class TripDetailsBindingBase extends ViewDataBinding {
  public final View visibilityView;

  public final TextView distanceText;

  public final TextView timeText;

  public final TextView dateText;

  public final Guideline centerGuideline;

  public final ImageView mapImage;

  public final ImageView iconStart;

  public final ImageView iconEnd;

  public final ImageView iconBusiness;

  public final ImageView iconPersonal;

  public final LinearLayout bottomLayout;

  public final MaterialCardView startCard;

  public final MaterialCardView endCard;

  public final TextView titleText;

  public final MaterialCardView summaryCard;

  public final TextView subtitleText;

  public final ChartView chartView;

  /**
   * Protected and possibly null. The subclass writes it in setViewModel() and reads it once per
   * bind pass.
   */
  protected TripUiModel viewModel;

  protected TripDetailsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      View visibilityView, TextView distanceText, TextView timeText, TextView dateText,
      Guideline centerGuideline, ImageView mapImage, ImageView iconStart, ImageView iconEnd,
      ImageView iconBusiness, ImageView iconPersonal, LinearLayout bottomLayout,
      MaterialCardView startCard, MaterialCardView endCard, TextView titleText,
      MaterialCardView summaryCard, TextView subtitleText, ChartView chartView) {
    // The local field count is passed through; the shown subclass gives 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.visibilityView = visibilityView;
    this.distanceText = distanceText;
    this.timeText = timeText;
    this.dateText = dateText;
    this.centerGuideline = centerGuideline;
    this.mapImage = mapImage;
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.iconBusiness = iconBusiness;
    this.iconPersonal = iconPersonal;
    this.bottomLayout = bottomLayout;
    this.startCard = startCard;
    this.endCard = endCard;
    this.titleText = titleText;
    this.summaryCard = summaryCard;
    this.subtitleText = subtitleText;
    this.chartView = chartView;
  }

  /**
   * In the shown implementation, views change on the next bind pass rather than during this call.
   */
  public abstract void setViewModel(TripUiModel viewModel);
}
