/*
 * Passes the value of the view model's getRouteSummary() LiveData into an included layout's
 * binding, pageSwitcher. That binding sits in slot 2 and is included from the container in slot 1.
 * Dirty bits: 1 is the observed LiveData, 2 is the included binding, 4 is the view model and 8 is
 * a full rebind. executeBindings() pushes a TripUiModel into pageSwitcher whenever bit 1, 4 or 8
 * is set, and then runs pageSwitcher's own pending bindings. The lifecycle owner, invalidateAll()
 * and hasPendingBindings() are each forwarded to or combined with pageSwitcher, so the two
 * bindings stay in step.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import co.miteno.miteno.R;

import com.airbnb.lottie.LottieAnimationView;

import app.trip5.TripUiModel;
import logbook.tracking.ActionCardViewModel;

public class TripOnboardingBinding extends BusinessTrackingOnboardingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout explanationLayout;

    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        // The 9 matches the array size given to mapBindings. setIncludes(1, ...) marks the view in
        // slot 1 as including item_trip_onboarding, whose binding goes into slot 2.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"item_trip_onboarding"}, new int[]{2}, new int[]{R.layout.item_trip_onboarding});
        // These six ids take slots 3 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.body, 4);
        sViewsWithIds.put(R.id.handAnimation, 5);
        sViewsWithIds.put(R.id.explanation_2_container, 6);
        sViewsWithIds.put(R.id.logbook_icon, 7);
        sViewsWithIds.put(R.id.explanation_2, 8);
    }

    public TripOnboardingBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }


    /**
     * Bit 1 is part of the mask 13 in executeBindings(), so a new route summary value is pushed
     * into pageSwitcher on the next pass.
     */
    private boolean onChangeOnboardingState(LiveData<TripUiModel> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }


    /**
     * Reacts only to fieldId 0 from the included binding and records it as bit 2.
     */
    private boolean onChangeOnboardingItem(TripDetailsBindingBase tripDetailsBindingBase, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids here correspond to the 2 observed fields given to the super constructor: 0 is
        // the route summary LiveData and 1 is pageSwitcher.
        if (localFieldId == 0) {
            return onChangeOnboardingState((LiveData<TripUiModel>) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeOnboardingItem((TripDetailsBindingBase) object, fieldId);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets pageSwitcher observe its own LiveData with the same lifecycle
        // as this binding.
        this.pageSwitcher.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(ActionCardViewModel tripOnboardingViewModel) {
        this.viewModel = tripOnboardingViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        // Id 5 matches the id setVariable() maps to setViewModel().
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ActionCardViewModel tripOnboardingViewModel = this.viewModel;
        // 13 = 1 + 4 + 8, so the route summary is read again on a value change, on a new model or
        // on a full rebind.
        long stateDirty = dirty & 13;
        TripUiModel onboardingStateValue = null;
        if (stateDirty != 0) {
            LiveData<TripUiModel> onboardingState;
            if (tripOnboardingViewModel != null) {
                onboardingState = tripOnboardingViewModel.getRouteSummary();
            } else {
                onboardingState = null;
            }
            // Registering under local id 0 brings later changes back as onFieldChange(0, ...). A
            // null argument stops observing the previous LiveData.
            updateLiveDataRegistration(0, onboardingState);
            if (onboardingState != null) {
                onboardingStateValue = onboardingState.getValue();
            }
        }
        if (stateDirty != 0) {
            // Passes null when there is no model, no LiveData or no value yet.
            this.pageSwitcher.setViewModel(onboardingStateValue);
        }
        // This runs on every pass, even when stateDirty is 0, so changes pending inside
        // pageSwitcher are applied together with this binding's.
        ViewDataBinding.executeBindingsOn(this.pageSwitcher);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the included binding counts as pending for this binding too.
        return this.pageSwitcher.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with bit 8, which is inside the mask 13. pageSwitcher is
            // invalidated as well, so both bindings do a full pass.
            this.dirtyFlags = 8;
        }
        this.pageSwitcher.invalidateAll();
        super.requestRebind();
    }

    private TripOnboardingBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // The 2 is the number of observed fields, ids 0 and 1. The casts follow the
        // BusinessTrackingOnboardingBinding constructor's parameter order, with views[2] being the
        // included binding.
        super(bindingComponent, view, 2, (TextView) views[4], (TextView) views[8], (ConstraintLayout) views[6], (LottieAnimationView) views[5], (ImageView) views[7], (TextView) views[3], (TripDetailsBindingBase) views[2]);
        this.rootLayout = (ConstraintLayout) views[0];
        this.rootLayout.setTag(null);
        this.explanationLayout = (ConstraintLayout) views[1];
        this.explanationLayout.setTag(null);
        // Registers pageSwitcher as contained in this binding so its rebinds are carried out
        // through this one.
        setContainedBinding(this.pageSwitcher);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((ActionCardViewModel) variable);
        }
        else {
            // Ids other than 5 are rejected with false.
            variableSet = false;
        }
        return variableSet;
    }
}
