/*
 * Holds the nine non-root views of the tag-conversion screen as public final fields for callers to
 * wire up. The subclass constructor assigns them once, in the order of its parameters. No state is
 * kept beyond these references.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class ConvertTagsBindingBase extends ViewDataBinding {
  public final MaterialButton backButton;

  public final MaterialButton convertTagsButton;

  public final TextView explanation1Text;

  public final TextView explanation2Text;

  public final TextView explanation3Text;

  /**
   * The layout supplies this list view, but nothing here sets an adapter on it.
   */
  public final RecyclerView generalTagsList;

  public final ImageView icConvertTag;

  public final ImageView icWarning;

  public final TextView warningMessage;

  protected ConvertTagsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton backButton, MaterialButton convertTagsButton, TextView explanation1Text,
      TextView explanation2Text, TextView explanation3Text, RecyclerView generalTagsList,
      ImageView icConvertTag, ImageView icWarning, TextView warningMessage) {
    // The local field count is passed through; the shown subclass gives 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.convertTagsButton = convertTagsButton;
    this.explanation1Text = explanation1Text;
    this.explanation2Text = explanation2Text;
    this.explanation3Text = explanation3Text;
    this.generalTagsList = generalTagsList;
    this.icConvertTag = icConvertTag;
    this.icWarning = icWarning;
    this.warningMessage = warningMessage;
  }
}
