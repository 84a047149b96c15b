/*
 * Declares the three views of a title, image and subtitle block, the two texts being
 * MullerFontTextView, and stores them once through the constructor for a subclass.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.utils.view.MullerFontTextView;

public abstract class TitleImageTextBinding extends ViewDataBinding {
  public final MullerFontTextView titleText;

  public final ImageView imageView;

  public final MullerFontTextView subtitleText;

  /**
   * Title and subtitle share a type, so swapping those arguments would compile but cross the
   * fields.
   */
  protected TitleImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MullerFontTextView titleText, ImageView imageView, MullerFontTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.imageView = imageView;
    this.subtitleText = subtitleText;
  }

}
