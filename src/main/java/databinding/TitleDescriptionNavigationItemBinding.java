/*
 * Exposes the icon, barrier, title and description of a navigation list item and holds a
 * TitleDescriptionNavigationItemUiModel as its bindable model. inflate resolves the item layout
 * and returns the binding the library builds for it. A subclass implements setViewModel, and
 * getViewModel returns the stored model.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;

import settings.navigation.TitleDescriptionNavigationItemUiModel;

public abstract class TitleDescriptionNavigationItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView description;
    /**
     * Null until setViewModel runs, and getViewModel returns it as is.
     */
    @Bindable
    protected TitleDescriptionNavigationItemUiModel mViewModel;

    protected TitleDescriptionNavigationItemBinding(Object bindingComponent, View root, int localFieldCount,
                                                    ImageView icon, Barrier barrier, TextView title, TextView description) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.barrier = barrier;
        this.title = title;
        this.description = description;
    }

    @NonNull
    public static TitleDescriptionNavigationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent, which is null when none has been
        // registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TitleDescriptionNavigationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated item is added to root; the result is the
        // library's binding for this layout returned as this type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.title_description_navigation_item, root, attachToRoot, component);
    }

    public abstract void setViewModel(@Nullable TitleDescriptionNavigationItemUiModel viewModel);

    public TitleDescriptionNavigationItemUiModel getViewModel() {
        return mViewModel;
    }
}
