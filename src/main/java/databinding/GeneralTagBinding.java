/*
 * Holds a tag layout and its surrounding frame. tagLayout is the first constructor argument and
 * containerFrame the second, the reverse of the field order, and each is stored unchanged.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.widgets.GeneralTagLayout;

public abstract class GeneralTagBinding extends ViewDataBinding {


    // views
    public final FrameLayout containerFrame;
    public final GeneralTagLayout tagLayout;

    protected GeneralTagBinding(Object _bindingComponent, View _root, int _localFieldCount
        , GeneralTagLayout tagLayout
        , FrameLayout containerFrame
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagLayout =  tagLayout;
        this.containerFrame =  containerFrame;
    }

}
