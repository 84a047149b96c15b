/*
 * Abstract holder for a trip-details layout. It has nineteen final views with generic names,
 * including nine TextViews, three ImageViews, two LocationTagViews, two ConstraintLayouts, a
 * LinearLayout, a Guideline and a plain View. A concrete subclass supplies all of them by
 * position.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.widgets.LocationTagView;

public abstract class TripDetailsBinding extends ViewDataBinding {
  public final TextView textView1;

  public final TextView textView2;

  public final TextView textView3;

  public final TextView textView4;

  public final TextView textView5;

  public final TextView textView6;

  public final ImageView imageView1;

  public final ConstraintLayout constraintLayout1;

  public final LocationTagView locationTag1;

  public final TextView textView7;

  public final LinearLayout detailsLayout;

  public final Guideline guideline;

  public final ImageView imageView2;

  public final ImageView imageView3;

  public final ConstraintLayout constraintLayout2;

  public final LocationTagView locationTag2;

  public final TextView textView8;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  public final View divider;

  public final TextView textView9;

  /**
   * Nine TextViews and three ImageViews share types, and their numbered names give no hint of
   * their role. Because of this, the parameter order is the only thing that keeps each view
   * matched to its field.
   */
  protected TripDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView1, TextView textView2, TextView textView3, TextView textView4,
      TextView textView5, TextView textView6, ImageView imageView1, ConstraintLayout constraintLayout1,
      LocationTagView locationTag1, TextView textView7, LinearLayout detailsLayout,
      Guideline guideline, ImageView imageView2, ImageView imageView3,
      ConstraintLayout constraintLayout2, LocationTagView locationTag2, TextView textView8,
      View divider, TextView textView9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.imageView1 = imageView1;
    this.constraintLayout1 = constraintLayout1;
    this.locationTag1 = locationTag1;
    this.textView7 = textView7;
    this.detailsLayout = detailsLayout;
    this.guideline = guideline;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.constraintLayout2 = constraintLayout2;
    this.locationTag2 = locationTag2;
    this.textView8 = textView8;
    this.divider = divider;
    this.textView9 = textView9;
  }
}
