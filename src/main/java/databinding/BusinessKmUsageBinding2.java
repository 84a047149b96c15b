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

/**
 * Card built around a BusinessKmUsageView chart, with header, body, footer and bottom sections
 * made of images, text and an action button. It has no bindable variables.
 */
public abstract class BusinessKmUsageBinding2 extends ViewDataBinding {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final androidx.cardview.widget.CardView cardView;

  @NonNull
  public final BusinessKmUsageView chart;

  @NonNull
  public final ConstraintLayout containerBody;

  @NonNull
  public final ConstraintLayout containerFooter;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final ImageView imageInfo;

  @NonNull
  public final ImageView imageSecondary;

  @NonNull
  public final ImageView imageStatus;

  @NonNull
  public final ImageView imageTertiary;

  @NonNull
  public final ConstraintLayout layoutBottomContainer;

  @NonNull
  public final ConstraintLayout layoutFooter;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final TextView textBottom;

  @NonNull
  public final TextView textLabel;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  /**
   * The parameter order differs from the field order, and the subclass passes views positionally.
   * With five ImageViews, five ConstraintLayouts and four TextViews among them, a mis-ordered
   * argument compiles and binds the wrong view.
   */
  protected BusinessKmUsageBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      BusinessKmUsageView chart, ConstraintLayout containerBody, ConstraintLayout containerFooter,
      ImageView imageArrow, TextView textLabel, TextView textSubtitle, MaterialButton actionButton,
      ImageView imageInfo, TextView textTitle, ImageView imageStatus, ImageView imageSecondary,
      ImageView imageTertiary, ConstraintLayout layoutHeader,
      ConstraintLayout layoutFooter, CardView cardView, ConstraintLayout layoutBottomContainer,
      TextView textBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chart = chart;
    this.containerBody = containerBody;
    this.containerFooter = containerFooter;
    this.imageArrow = imageArrow;
    this.textLabel = textLabel;
    this.textSubtitle = textSubtitle;
    this.actionButton = actionButton;
    this.imageInfo = imageInfo;
    this.textTitle = textTitle;
    this.imageStatus = imageStatus;
    this.imageSecondary = imageSecondary;
    this.imageTertiary = imageTertiary;
    this.layoutHeader = layoutHeader;
    this.layoutFooter = layoutFooter;
    this.cardView = cardView;
    this.layoutBottomContainer = layoutBottomContainer;
    this.textBottom = textBottom;
  }
}
