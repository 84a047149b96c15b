/*
 * Holds the views of a list screen (app bar, toolbar, action button, swipe-refresh container and
 * RecyclerView), passed in by a subclass. It binds no data itself.
 */
package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class RefreshableListBinding extends ViewDataBinding {
    public final AppBarLayout appBar;

    public final Button actionButton;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout swipeRefresh;

    public final MaterialToolbar toolbar;

    /**
     * Each view argument is stored in the same-named final field. _localFieldCount passes straight
     * to ViewDataBinding.
     */
    protected RefreshableListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBar, Button actionButton, RecyclerView recyclerView,
            SwipeRefreshLayout swipeRefresh, MaterialToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }
}
