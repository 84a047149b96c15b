/*
 * Exposes the views of a trips list screen. These are the app bar and toolbar, a swipe-to-refresh
 * wrapper, a RecyclerView, a progress bar and empty text, header and footer cards with their icons
 * and texts, a two-icon button, and layout guides. It also holds a PremiumServicesViewModel as its
 * bindable model, which a subclass stores through setViewModel and getViewModel returns. Every
 * view field is public final and is set once in the constructor.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.miteno.miteno.utils.view.TwoIconsButton;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import co.miteno.premium.PremiumServicesViewModel;

public abstract class TripsListBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final Guideline bottomGuideline;
    @NonNull
    public final TwoIconsButton twoIconsButton;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final TextView footerSubtitle;
    @NonNull
    public final TextView footerTitle;
    @NonNull
    public final CardView footerCard;
    @NonNull
    public final ImageView headerIcon;
    @NonNull
    public final CardView headerCard;
    @NonNull
    public final ImageView itemIcon;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final MaterialProgressBar progressBar;
    @NonNull
    public final View separator;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Guideline topGuideline;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * Null until setViewModel runs.
     */
    @Bindable
    protected PremiumServicesViewModel mViewModel;

    /**
     * The parameter order differs from the field order, and the fields are assigned in yet another
     * order; a subclass must follow this parameter list exactly. Several parameters share a type
     * (six TextViews, and two each of ImageView, CardView, Guideline and View), so a swap among
     * them compiles but binds the wrong view.
     */
    protected TripsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               AppBarLayout appBar, Barrier barrier, Guideline bottomGuideline,
                               TextView detailText, View divider, ImageView headerIcon,
                               CardView headerCard, TextView titleText, TextView emptyText,
                               MaterialProgressBar progressBar, TextView subtitleText,
                               View separator, ImageView itemIcon, CardView footerCard,
                               TextView footerTitle, TextView footerSubtitle, Guideline topGuideline,
                               TwoIconsButton twoIconsButton, SwipeRefreshLayout swipe, MaterialToolbar toolbar,
                               RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.barrier = barrier;
        this.bottomGuideline = bottomGuideline;
        this.twoIconsButton = twoIconsButton;
        this.divider = divider;
        this.headerIcon = headerIcon;
        this.headerCard = headerCard;
        this.itemIcon = itemIcon;
        this.list = list;
        this.detailText = detailText;
        this.progressBar = progressBar;
        this.separator = separator;
        this.titleText = titleText;
        this.topGuideline = topGuideline;
        this.subtitleText = subtitleText;
        this.footerTitle = footerTitle;
        this.footerSubtitle = footerSubtitle;
        this.footerCard = footerCard;
        this.emptyText = emptyText;
        this.toolbar = toolbar;
        // The parameter named swipe lands in swipeRefresh. It is the only parameter whose name
        // differs from its field.
        this.swipeRefresh = swipe;
    }

    public abstract void setViewModel(@Nullable PremiumServicesViewModel viewModel);

    /**
     * Returns the stored model, or null if none has been set.
     */
    public PremiumServicesViewModel getViewModel() {
        return mViewModel;
    }
}
