/*
 * Abstract holder for an app bar layout's AppBarLayout and MaterialToolbar views, plus a
 * WelvaNexViewModel variable. A concrete subclass passes the views to the constructor and
 * implements setViewModel. getViewModel returns whatever is in the protected viewModel field,
 * which is null until a subclass stores a value.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodels.WelvaNexViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Base binding for an app bar with a WelvaNexViewModel variable.
 */
public abstract class AppBarBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final MaterialToolbar toolbar;
    protected WelvaNexViewModel viewModel;

    protected AppBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBarLayout, MaterialToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable WelvaNexViewModel viewModel);

    public WelvaNexViewModel getViewModel() {
        return viewModel;
    }
}
