/*
 * Abstract holder for a dialog with cancel and confirm buttons and a tag chip. It exposes fourteen
 * final views: two MaterialButtons, five TextViews, four ImageViews, two ConstraintLayouts and a
 * Guideline. A concrete subclass resolves them and passes them in a fixed order.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ReasonDialogBinding extends ViewDataBinding {
  public final MaterialButton buttonCancel;

  public final MaterialButton buttonConfirm;

  public final TextView dialogTitle;

  public final TextView dialogWarning1;

  public final TextView dialogWarning2;

  public final ImageView icWarning;

  public final ImageView iconArrow;

  public final ImageView iconBin;

  public final ImageView iconTag;

  public final ConstraintLayout removeTagChip;

  public final ConstraintLayout tagContainer;

  public final TextView tagName;

  public final TextView tagType;

  public final Guideline verticalGuideline;

  /**
   * Parameters follow the fields' alphabetical order. Same-typed neighbours such as tagName and
   * tagType, or removeTagChip and tagContainer, can be swapped and still compile, but they then
   * bind to the wrong view.
   */
  protected ReasonDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonCancel, MaterialButton buttonConfirm, TextView dialogTitle,
      TextView dialogWarning1, TextView dialogWarning2, ImageView icWarning, ImageView iconArrow,
      ImageView iconBin, ImageView iconTag, ConstraintLayout removeTagChip,
      ConstraintLayout tagContainer, TextView tagName, TextView tagType, Guideline verticalGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.dialogTitle = dialogTitle;
    this.dialogWarning1 = dialogWarning1;
    this.dialogWarning2 = dialogWarning2;
    this.icWarning = icWarning;
    this.iconArrow = iconArrow;
    this.iconBin = iconBin;
    this.iconTag = iconTag;
    this.removeTagChip = removeTagChip;
    this.tagContainer = tagContainer;
    this.tagName = tagName;
    this.tagType = tagType;
    this.verticalGuideline = verticalGuideline;
  }
}
