/*
 * Holds a frame and the GeneralTagLayout it contains. The constructor takes the tag layout first
 * and the frame second, the reverse of the field order.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class GeneralTagContainerBinding extends ViewDataBinding {

    // views
    public final android.widget.FrameLayout frameLayout;
    public final co.miteno.miteno.widgets.GeneralTagLayout tagLayout;

    protected GeneralTagContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , co.miteno.miteno.widgets.GeneralTagLayout tagLayout
        , android.widget.FrameLayout frameLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagLayout = tagLayout;
        this.frameLayout = frameLayout;
    }
}
