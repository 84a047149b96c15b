/*
 * Data binding for a premium-services screen that maps 22 views into superclass fields and drives
 * one dynamic value, the visibility of the footer card. Setting a PremiumServicesViewModel marks a
 * dirty bit; executeBindings then fetches the model's roadside-assist LiveData, registers it as
 * observed field 0 and shows the footer card only when its value is true. Later changes to that
 * LiveData come back through onFieldChange, which sets another dirty bit so the next pass rereads
 * the value.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.extensions.ViewExtensionsKt;

import co.miteno.miteno.R;
import co.miteno.miteno.utils.view.TwoIconsButton;

import co.miteno.premium.PremiumServicesViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class SubscriptionBinding3 extends TripsListBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    static {
        // Views without binding expressions get fixed slots 2 to 21; the root and the footer card
        // take slots 0 and 1 from their layout tags.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.appbar, 2);
        viewIds.put(R.id.toolbar, 3);
        viewIds.put(R.id.swipe_refresh, 4);
        viewIds.put(R.id.loading_indicator, 5);
        viewIds.put(R.id.endGuideline, 6);
        viewIds.put(R.id.startGuideline, 7);
        viewIds.put(R.id.barrier, 8);
        viewIds.put(R.id.miteno_unlimited_info, 9);
        viewIds.put(R.id.miteno_unlimited_icon, 10);
        viewIds.put(R.id.miteno_unlimited_title, 11);
        viewIds.put(R.id.miteno_unlimited_description, 12);
        viewIds.put(R.id.miteno_unlimited_divider, 13);
        viewIds.put(R.id.miteno_unlimited_learn_more_text, 14);
        viewIds.put(R.id.roadside_assist_icon, 15);
        viewIds.put(R.id.roadside_assist_title, 16);
        viewIds.put(R.id.roadside_assist_description, 17);
        viewIds.put(R.id.roadside_assist_divider, 18);
        viewIds.put(R.id.roadside_assist_learn_more_text, 19);
        viewIds.put(R.id.vehicles_premium_services_list, 20);
        viewIds.put(R.id.subscription_help_button, 21);
    }
    private final CoordinatorLayout coordinatorLayout;

    /**
     * Bits: 0x1 the observed LiveData changed, 0x2 the view model changed, 0x4 everything
     * invalidated; all set at creation.
     */
    private long mDirtyFlags = -1L;

    public SubscriptionBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, includes, viewIds));
    }
    private SubscriptionBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields, matching the single LiveData registered in slot
        // 0.
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[2]
                , (Barrier) bindings[8]
                , (Guideline) bindings[6]
                , (TextView) bindings[12]
                , (View) bindings[13]
                , (ImageView) bindings[10]
                , (CardView) bindings[9]
                , (TextView) bindings[14]
                , (TextView) bindings[11]
                , (MaterialProgressBar) bindings[5]
                , (TextView) bindings[17]
                , (View) bindings[18]
                , (ImageView) bindings[15]
                , (CardView) bindings[1]
                , (TextView) bindings[19]
                , (TextView) bindings[16]
                , (Guideline) bindings[7]
                , (TwoIconsButton) bindings[21]
                , (SwipeRefreshLayout) bindings[4]
                , (MaterialToolbar) bindings[3]
                , (RecyclerView) bindings[20]
        );
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        // The footer card keeps a binding tag because its visibility is bound; clearing it removes
        // that marker.
        this.footerCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(PremiumServicesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2, picked up by the 0x7 mask in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock so changes arriving during the pass schedule another
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Boolean> viewModelFooterCardAvailable = null;
        Boolean viewModelFooterCardAvailableGetValue = null;
        PremiumServicesViewModel viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelFooterCardAvailableGetValue = false;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // The roadside-assist LiveData is what drives the footer card.
                    viewModelFooterCardAvailable = viewModel.getGetRoadsideAssistAvailable();
                }
                // Registering also swaps observation: a null or different LiveData stops watching
                // the old one, so only the current model's value triggers rebinds.
                updateLiveDataRegistration(0, viewModelFooterCardAvailable);

                if (viewModelFooterCardAvailable != null) {
                    viewModelFooterCardAvailableGetValue = viewModelFooterCardAvailable.getValue();
                }

                // safeUnbox turns a null value into false, so a missing model or unset LiveData
                // hides the card.
                androidxDatabindingViewDataBindingSafeUnboxViewModelFooterCardAvailableGetValue = ViewDataBinding.safeUnbox(viewModelFooterCardAvailableGetValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ViewExtensionsKt.setViewVisible(this.footerCard, androidxDatabindingViewDataBindingSafeUnboxViewModelFooterCardAvailableGetValue);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4, the invalidate-all flag within the 0x7 mask.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // Slot 0 is the only registered field, so any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) variable, variableId);
        }
        return false;
    }
    private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        switch (fieldId) {
            // Only this field id sets the dirty bit; returning true makes the framework request a
            // rebind, while other ids return false and cause none.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Same id as the one setViewModel notifies with; any other id is reported as not set.
        if (5 == variableId) {
            setViewModel((PremiumServicesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
