/*
 * Exposes the root frame and the tag layout inside it as public final fields. Both are set once by
 * the subclass constructor from the views it finds.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.widgets.ClientPurposeTagLayout;

public abstract class ClientPurposeTagBindingBase extends ViewDataBinding {
  public final ClientPurposeTagLayout clientPurposeTagLayout;

  public final FrameLayout rootFrame;

  protected ClientPurposeTagBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ClientPurposeTagLayout clientPurposeTagLayout, FrameLayout rootFrame) {
    // The local field count is passed through; the shown subclass gives 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clientPurposeTagLayout = clientPurposeTagLayout;
    this.rootFrame = rootFrame;
  }
}
