/*
 * Holds a single ViewPager2 as a public field that a generated subclass fills.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ViewPagerBinding extends ViewDataBinding {
    public final ViewPager2 pager;

    /**
     * The pager arrives as the only view argument after the standard three.
     */
    protected ViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager2 pager2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pager = pager2;
    }
}
