/*
 * Abstract holder for a claim-details layout's views. It exposes eighteen final references: a call
 * Button, six ImageViews, ten TextViews and a ProgressBar. A concrete subclass finds each view and
 * passes it, in a fixed position, to the protected constructor. After construction the fields
 * never change, so every reference is fixed for the binding's whole life.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ClaimDetailsBinding extends ViewDataBinding {
  public final Button call;

  public final ImageView checkMark1;

  public final ImageView checkMark2;

  public final ImageView checkMark3;

  public final ImageView checkMark4;

  public final ImageView checkMark5;

  public final TextView header1;

  public final TextView point1;

  public final TextView point2;

  public final TextView point3;

  public final TextView point4;

  public final TextView point5;

  public final TextView policyActiveTill;

  public final ProgressBar progressBar;

  public final TextView termsAndConditions;

  public final TextView timer;

  public final ImageView titleIcon;

  public final TextView viewMoreDetails;

  /**
   * Parameters follow the fields' alphabetical order. Ten TextViews and six ImageViews share a
   * type, so swapping two of them still compiles but binds the wrong widget, for example point2 in
   * place of point3.
   */
  protected ClaimDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button call, ImageView checkMark1, ImageView checkMark2, ImageView checkMark3,
      ImageView checkMark4, ImageView checkMark5, TextView header1, TextView point1, TextView point2,
      TextView point3, TextView point4, TextView point5, TextView policyActiveTill,
      ProgressBar progressBar, TextView termsAndConditions, TextView timer, ImageView titleIcon,
      TextView viewMoreDetails) {
    // ViewDataBinding uses _localFieldCount to size its tracking of observable fields;
    // ClaimDetailsBindingImpl passes 0, so it tracks none.
    super(_bindingComponent, _root, _localFieldCount);
    this.call = call;
    this.checkMark1 = checkMark1;
    this.checkMark2 = checkMark2;
    this.checkMark3 = checkMark3;
    this.checkMark4 = checkMark4;
    this.checkMark5 = checkMark5;
    this.header1 = header1;
    this.point1 = point1;
    this.point2 = point2;
    this.point3 = point3;
    this.point4 = point4;
    this.point5 = point5;
    this.policyActiveTill = policyActiveTill;
    this.progressBar = progressBar;
    this.termsAndConditions = termsAndConditions;
    this.timer = timer;
    this.titleIcon = titleIcon;
    this.viewMoreDetails = viewMoreDetails;
  }
}
