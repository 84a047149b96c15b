/*
 * Declares references to the views of a detailed trip screen. These are eleven text views, two
 * Lottie animations, six icons, a close button, a progress bar, a RecyclerView, a ChartView, two
 * LocationTagView instances, a guideline, two plain views and six layout containers. The class is
 * abstract, holds nothing but these references, and has them assigned once in the constructor by a
 * subclass.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.miteno.miteno.utils.view.ChartView;
import co.miteno.miteno.widgets.LocationTagView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class TripDetailBinding extends ViewDataBinding {
  /**
   * divider and separator are both plain Views, so only their constructor positions tell them
   * apart.
   */
  public final View divider;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView distanceText;

  public final TextView timeText;

  public final TextView labelText;

  public final TextView valueText;

  public final TextView captionText;

  public final TextView footerText;

  public final ImageButton closeButton;

  /**
   * A Guideline draws nothing and only positions the views constrained to it within its
   * ConstraintLayout.
   */
  public final Guideline guideline;

  public final LottieAnimationView firstAnimation;

  public final LottieAnimationView secondAnimation;

  public final ImageView firstIcon;

  public final ImageView secondIcon;

  public final ImageView thirdIcon;

  public final ImageView fourthIcon;

  public final ImageView fifthIcon;

  public final ImageView sixthIcon;

  public final LinearLayout firstLayout;

  public final ProgressBar progressBar;

  public final ConstraintLayout firstContainer;

  public final RecyclerView recyclerView;

  public final LinearLayout secondLayout;

  public final ConstraintLayout thirdContainer;

  /**
   * The two LocationTagView fields share one type, as do the four ConstraintLayout containers and
   * the two LinearLayouts. Their order in the constructor is the only thing that keeps them apart.
   */
  public final LocationTagView locationTagView;

  public final TextView locationText;

  public final ConstraintLayout fourthContainer;

  public final LocationTagView secondLocationTagView;

  public final TextView firstStatText;

  public final TextView secondStatText;

  public final ConstraintLayout fifthContainer;

  public final View separator;

  public final ChartView chartView;

  /**
   * Takes thirty-four views and assigns each to the field of the same name after passing the first
   * three arguments to ViewDataBinding. Because many arguments share a type, a subclass that swaps
   * two of them compiles but wires the wrong views.
   */
  protected TripDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView titleText, TextView subtitleText, TextView distanceText,
      TextView timeText, TextView labelText, TextView valueText, TextView captionText,
      TextView footerText, ImageButton closeButton, Guideline guideline,
      LottieAnimationView firstAnimation, LottieAnimationView secondAnimation, ImageView firstIcon,
      ImageView secondIcon, ImageView thirdIcon, ImageView fourthIcon, ImageView fifthIcon,
      ImageView sixthIcon, LinearLayout firstLayout, ProgressBar progressBar,
      ConstraintLayout firstContainer, RecyclerView recyclerView, LinearLayout secondLayout,
      ConstraintLayout thirdContainer, LocationTagView locationTagView, TextView locationText,
      ConstraintLayout fourthContainer, LocationTagView secondLocationTagView,
      TextView firstStatText, TextView secondStatText, ConstraintLayout fifthContainer,
      View separator, ChartView chartView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.distanceText = distanceText;
    this.timeText = timeText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.captionText = captionText;
    this.footerText = footerText;
    this.closeButton = closeButton;
    this.guideline = guideline;
    this.firstAnimation = firstAnimation;
    this.secondAnimation = secondAnimation;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
    this.sixthIcon = sixthIcon;
    this.firstLayout = firstLayout;
    this.progressBar = progressBar;
    this.firstContainer = firstContainer;
    this.recyclerView = recyclerView;
    this.secondLayout = secondLayout;
    this.thirdContainer = thirdContainer;
    this.locationTagView = locationTagView;
    this.locationText = locationText;
    this.fourthContainer = fourthContainer;
    this.secondLocationTagView = secondLocationTagView;
    this.firstStatText = firstStatText;
    this.secondStatText = secondStatText;
    this.fifthContainer = fifthContainer;
    this.separator = separator;
    this.chartView = chartView;
  }

}
