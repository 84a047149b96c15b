/*
 * Abstract base for the business dashboard's binding. It exposes the claims list, empty-state
 * text, banner and pull-to-refresh as public fields and keeps the view model in mViewModel for the
 * subclass. Both static inflate methods end in ViewDataBinding.inflateInternal with
 * fragment_business_dashboard, and that call returns the concrete binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.miteno.miteno.R;
import selratro.SelraTroViewModel;

/**
 * Base binding for fragment_business_dashboard: the vehicles' claims list under a pull-to-refresh,
 * the rules-based tagging banner and the empty state, bound to the dashboard's view model.
 */
public abstract class SelraTroBinding extends ViewDataBinding {
    public final RecyclerView claimsList;

    public final TextView emptyState;

    public final View rulesBasedTaggingBanner;

    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Null until a subclass's setViewModel stores a model, and getViewModel returns it unchanged.
     */
    protected SelraTroViewModel mViewModel;

    protected SelraTroBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView claimsList, TextView emptyState, View rulesBasedTaggingBanner,
            SwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.claimsList = claimsList;
        this.emptyState = emptyState;
        this.rulesBasedTaggingBanner = rulesBasedTaggingBanner;
        this.swipeRefresh = swipeRefresh;
    }

    public abstract void setViewModel(SelraTroViewModel viewModel);

    public SelraTroViewModel getViewModel() {
        return mViewModel;
    }

    public static SelraTroBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Uses the default DataBindingComponent set through DataBindingUtil, which may be null
        // when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SelraTroBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // The generic return is inferred as SelraTroBinding. The cast only holds because this
        // layout inflates to a binding of this type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_business_dashboard, root, attachToRoot, component);
    }
}
