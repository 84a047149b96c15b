/*
 * Binds an onboarding page to an ActionCardViewModel whose two LiveData values drive the views:
 * iconRes feeds an image loader and routeSummary becomes the included trip item's model.
 * setViewModel sets dirty bit 0x8, and emissions from either LiveData arrive through onFieldChange
 * and set 0x1 or 0x2. executeBindings then uses masks to redo only the branch a bit selects, and
 * afterwards runs the included binding. That included binding shares invalidation, pending checks
 * and the lifecycle owner with this one, and LiveData needs that owner to deliver changes.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;

public class OnboardingPageBindingImpl extends OnboardingPageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1, the inner ConstraintLayout, includes item_trip_onboarding, and the binding of
        // that included layout goes into slot 3 of the seven.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1
                , new String[] {"item_trip_onboarding"}
                , new int[] {3}
                , new int[] {R.layout.item_trip_onboarding});
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 6 are found by id; slots 0 to 2 are found through binding tags.
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.body, 5);
        sViewsWithIds.put(R.id.handAnimation, 6);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    private final android.widget.ImageView mboundView2;

    // 0x1: live data count, 0x2: trip live data, 0x4: included item binding,
    // 0x8: view model, 0x10: everything invalidated
    private long mDirtyFlags = -1L;

    public OnboardingPageBindingImpl(DataBindingComponent bindingComponent,
                                     View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes,
                sViewsWithIds));
    }

    private OnboardingPageBindingImpl(DataBindingComponent bindingComponent, View root,
                                      Object[] bindings) {
        // There are three local observable fields: 0 is iconRes, 1 is routeSummary and 2 is the
        // included binding.
        super(bindingComponent, root, 3
                , (android.widget.TextView) bindings[5]
                , (com.airbnb.lottie.LottieAnimationView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (TripDetailsBindingBase) bindings[3]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        // Registering the included binding as contained routes its rebind requests through this
        // binding.
        setContainedBinding(this.onboardingItem);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        // The included binding is invalidated too, so a full refresh reaches the trip item.
        onboardingItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here.
        if (onboardingItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(logbook.tracking.ActionCardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Property id 5 matches the id that setVariable routes to this setter.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the included binding observe its own LiveData; without an
        // owner, registered LiveData is not observed.
        onboardingItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id has one handler, and a true return makes the framework request a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return hasLiveDataCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return hasTripLiveData((androidx.lifecycle.LiveData<app.trip5.TripUiModel>) object, fieldId);
            case 2 :
                return hasStatusModel((TripDetailsBindingBase) object, fieldId);
        }
        return false;
    }
    private boolean hasLiveDataCount(androidx.lifecycle.LiveData<java.lang.Integer> LiveDataCount, int fieldId) {
        // Only fieldId 0, a whole-value change, sets the bit; any other id returns false.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean hasTripLiveData(androidx.lifecycle.LiveData<app.trip5.TripUiModel> TripLiveData, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean hasStatusModel(TripDetailsBindingBase StatusModel, int fieldId) {
        switch (fieldId) {
            case 0 :
                // Bit 0x4 appears in none of the masks in executeBindings; the trip item catches
                // up through executeBindingsOn at the end of each pass.
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<app.trip5.TripUiModel> tripLiveData = null;
        app.trip5.TripUiModel tripLiveDataValue = null;
        logbook.tracking.ActionCardViewModel viewModel = mViewModel;
        java.lang.Integer liveDataCountValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> liveDataCount = null;

        // The mask 0x1b covers the invalidate, view model, iconRes and routeSummary bits. For
        // example, a routeSummary emission sets only 0x2, which passes 0x1b and 0x1a but not 0x19,
        // so only the trip branch re-reads its LiveData.
        if ((dirtyFlags & 0x1bL) != 0) {


            // 0x19 is the sum of invalidate 0x10, view model 0x8 and iconRes 0x1.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.iconRes
                        liveDataCount = viewModel.getIconRes();
                    }
                    // The observer for slot 0 is re-registered even when liveDataCount is null, so
                    // a new or removed model swaps or drops the old subscription.
                    updateLiveDataRegistration(0, liveDataCount);

                    if (liveDataCount != null) {
                        // read viewModel.iconRes.getValue()
                        liveDataCountValue = liveDataCount.getValue();
                    }
            }
            // 0x1a is the sum of invalidate 0x10, view model 0x8 and routeSummary 0x2.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.routeSummary
                        tripLiveData = viewModel.getRouteSummary();
                    }
                    updateLiveDataRegistration(1, tripLiveData);

                    if (tripLiveData != null) {
                        // read viewModel.routeSummary.getValue()
                        tripLiveDataValue = tripLiveData.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // liveDataCountValue is null when there is no model, no LiveData, or no value set yet.
            app.ui.extensions.ImageViewExtensionsKt.loadImage(this.mboundView2, liveDataCountValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The trip value, which may be null, becomes the included binding's model.
            this.onboardingItem.setViewModel(tripLiveDataValue);
        }
        // The included binding's pending work runs on every pass, whether or not any bit was set
        // here.
        executeBindingsOn(onboardingItem);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 5 is accepted; any other id returns false.
        if (5 == variableId) {
            setViewModel((logbook.tracking.ActionCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
