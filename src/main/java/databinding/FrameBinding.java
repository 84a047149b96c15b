/*
 * Exposes one FrameLayout; the constructor stores it after passing the binding component, root and
 * observed-field count to ViewDataBinding.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding extends ViewDataBinding {


    // views
    public final FrameLayout frame;

    protected FrameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frame
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame =  frame;
    }

}
