/*
 * Binds a trip onboarding page that includes a nested trip-details layout and feeds it a
 * TripUiModel read from the view model's route summary LiveData. Setting the view model marks bit
 * 4 dirty. executeBindings then gets the LiveData, registers it as local field 0 so that later
 * value changes set bit 1, and passes the current value to the nested binding. The lifecycle owner
 * is forwarded to the nested binding, and the LiveData observation depends on an owner being set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import co.miteno.miteno.R;
import logbook.tracking.ActionCardViewModel;
import app.trip5.TripUiModel;

public class TripOnboardingPageBinding extends OnboardingPage4Binding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 3 and 4 are the title and body, slot 2 is the included layout inside the body, and
     * slots 0 and 1 are the two ConstraintLayouts.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout headerLayout;
    private final ConstraintLayout bodyLayout;
    /**
     * Dirty bits: 1 means the ui model LiveData changed, 2 the included binding changed, 4 the
     * view model was set and 8 a full invalidation. -1 starts with all of them set.
     */
    private long mDirtyFlags = -1L;

    static {
        ViewDataBinding.IncludedLayouts sIncludes2 = new ViewDataBinding.IncludedLayouts(5);
        sIncludes = sIncludes2;
        // Include index 1 places the included layout under the body layout in slot 1, not under
        // the root.
        sIncludes2.setIncludes(1, new String[]{"item_trip_onboarding"}, new int[]{2}, new int[]{R.layout.item_trip_onboarding});
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.body, 4);
    }

    public TripOnboardingPageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TripOnboardingPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 2: field 0 is the ui model LiveData and field 1 is the included
        // binding, which is how onFieldChange routes changes.
        super(bindingComponent, root, 2, (TextView) bindings[4], (TextView) bindings[3], (TripDetailsBindingBase) bindings[2]);
        this.headerLayout = (ConstraintLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.bodyLayout = (ConstraintLayout) bindings[1];
        this.bodyLayout.setTag(null);
        // Registers the included binding as a contained binding.
        setContainedBinding(this.infoView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work when only the nested binding has some, and that check runs
        // outside the lock.
        if (this.infoView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        // Also invalidates the nested binding, so a full refresh reaches the included views.
        this.infoView.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeUiModel((LiveData) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeIncludeBinding((TripDetailsBindingBase) object, fieldId);
    }

    private boolean onChangeUiModel(LiveData<TripUiModel> liveData, int fieldId) {
        // Only field id 0 marks the ui model dirty, and any other id returns false without a
        // change.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeIncludeBinding(TripDetailsBindingBase includeBinding, int status) {
        // Sets bit 2, which is not in the 0xd mask, so a change in the included binding does not
        // make executeBindings fetch the ui model again.
        if (status != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested binding gets the same owner, so any LiveData it observes follows the same
        // lifecycle.
        this.infoView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(ActionCardViewModel viewModel) {
        // The field is written before the flag, so the next pass reads the new view model.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ActionCardViewModel currentViewModel = this.mViewModel;
        // ui model, view model or full invalidation
        long uiModelDirty = dirtyFlags & 0xdL;
        TripUiModel uiModel = null;
        if (uiModelDirty != 0) {
            LiveData<TripUiModel> uiModelLiveData;
            if (currentViewModel != null) {
                // Fetched again on every relevant pass, so replacing the view model also swaps the
                // observed LiveData.
                uiModelLiveData = currentViewModel.getRouteSummary();
            } else {
                uiModelLiveData = null;
            }
            // Registering a null LiveData (no view model) removes the earlier observer from field
            // 0, so an old view model's LiveData no longer triggers rebinds.
            updateLiveDataRegistration(0, uiModelLiveData);
            if (uiModelLiveData != null) {
                // getValue returns the latest value and may be null before the LiveData has one,
                // so the nested binding can receive null.
                uiModel = uiModelLiveData.getValue();
            }
        }
        if (uiModelDirty != 0) {
            // This test repeats the one above, so uiModel here is the value just fetched, or null
            // when there is no view model or LiveData.
            this.infoView.setViewModel(uiModel);
        }
        // Runs the nested binding's pending work in the same pass, so its views update along with
        // this page.
        executeBindingsOn(this.infoView);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 5 is the only variable. Other ids return false, and a value for id 5 that is not an
        // ActionCardViewModel throws ClassCastException.
        if (5 == variableId) {
            setViewModel((ActionCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
