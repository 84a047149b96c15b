/*
 * Binds the trip-details screen's two extended floating action buttons to two LiveData<Boolean>
 * values on a TagAddViewModel. purposeTagsEnabling drives secondFab and showEnableClientTags
 * drives addFab, each through FabExtensionsKt.setExtended. Changes arrive in two ways:
 * setViewModel marks a model swap, and onFieldChange marks a change to either registered LiveData.
 * executeBindings takes the dirty bits, re-reads only the LiveData whose bits apply, re-registers
 * it as local field 0 or 1, and pushes its unboxed value to the matching button. The bits are 0x1
 * for purposeTagsEnabling changed, 0x2 for showEnableClientTags changed, 0x4 for model replaced
 * and 0x8 for full invalidate.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import co.miteno.miteno.widgets.BusinessPersonalToggle;
import co.miteno.miteno.widgets.SingleTripDetailsLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.tags3.TagAddViewModel;
import app.ui.FabExtensionsKt;

public class LogbookTripDetailsBindingImpl extends TripListBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 3 to 27 are mapped by id. Slots 1 and 2 are not listed; they are the two buttons
        // whose tags the constructor clears. Slot 0 is the root.
        sViewsWithIds.put(co.miteno.miteno.R.id.appbar, 3);
        sViewsWithIds.put(co.miteno.miteno.R.id.toolbar, 4);
        sViewsWithIds.put(co.miteno.miteno.R.id.tripDetails, 5);
        sViewsWithIds.put(co.miteno.miteno.R.id.scrollView, 6);
        sViewsWithIds.put(co.miteno.miteno.R.id.businessPersonalToggle, 7);
        sViewsWithIds.put(co.miteno.miteno.R.id.purposeTagContainer, 8);
        sViewsWithIds.put(co.miteno.miteno.R.id.importanceIndicatorPurpose, 9);
        sViewsWithIds.put(co.miteno.miteno.R.id.tripPurposeLearnMoreButton, 10);
        sViewsWithIds.put(co.miteno.miteno.R.id.tripPurposeTitle, 11);
        sViewsWithIds.put(co.miteno.miteno.R.id.addTripPurposeButton, 12);
        sViewsWithIds.put(co.miteno.miteno.R.id.purposeTags, 13);
        sViewsWithIds.put(co.miteno.miteno.R.id.noPurposeTagsInfo, 14);
        sViewsWithIds.put(co.miteno.miteno.R.id.clientTagContainer, 15);
        sViewsWithIds.put(co.miteno.miteno.R.id.importanceIndicatorClient, 16);
        sViewsWithIds.put(co.miteno.miteno.R.id.clientTagsLearnMoreButton, 17);
        sViewsWithIds.put(co.miteno.miteno.R.id.clientTagTitle, 18);
        sViewsWithIds.put(co.miteno.miteno.R.id.addClientTagButton, 19);
        sViewsWithIds.put(co.miteno.miteno.R.id.clientTags, 20);
        sViewsWithIds.put(co.miteno.miteno.R.id.noClientTagsInfo, 21);
        sViewsWithIds.put(co.miteno.miteno.R.id.generalTagContainer, 22);
        sViewsWithIds.put(co.miteno.miteno.R.id.header, 23);
        sViewsWithIds.put(co.miteno.miteno.R.id.generalTagTitle, 24);
        sViewsWithIds.put(co.miteno.miteno.R.id.convertTags, 25);
        sViewsWithIds.put(co.miteno.miteno.R.id.addGeneralTagButton, 26);
        sViewsWithIds.put(co.miteno.miteno.R.id.generalTags, 27);
    }

    @NonNull
    private final CoordinatorLayout mRoot;
    /**
     * All bits are set until the first pass, and invalidateAll in the constructor replaces them
     * with 0x8.
     */
    private long mDirtyFlags = -1L;

    public LogbookTripDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots: the root and views 1 to 27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private LogbookTripDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 local fields: slot 0 watches purposeTagsEnabling and slot 1 watches
        // showEnableClientTags. Arguments follow the parent's parameter order, so each index must
        // match the view the parent expects at that position.
        super(bindingComponent, root, 2
                , (ImageButton) bindings[19]
                , (ImageButton) bindings[26]
                , (ImageButton) bindings[12]
                , (AppBarLayout) bindings[3]
                , (BusinessPersonalToggle) bindings[7]
                , (MaterialCardView) bindings[15]
                , (TextView) bindings[18]
                , (RecyclerView) bindings[20]
                , (ImageButton) bindings[17]
                , (MaterialButton) bindings[25]
                , (ExtendedFloatingActionButton) bindings[2]
                , (MaterialCardView) bindings[22]
                , (TextView) bindings[24]
                , (RecyclerView) bindings[27]
                , (ConstraintLayout) bindings[23]
                , (View) bindings[16]
                , (View) bindings[9]
                , (TextView) bindings[21]
                , (TextView) bindings[14]
                , (MaterialCardView) bindings[8]
                , (RecyclerView) bindings[13]
                , (ExtendedFloatingActionButton) bindings[1]
                , (NestedScrollView) bindings[6]
                , (MaterialToolbar) bindings[4]
                , (SingleTripDetailsLayout) bindings[5]
                , (ImageButton) bindings[10]
                , (TextView) bindings[11]
        );
        this.addFab.setTag(null);
        this.mRoot = (CoordinatorLayout) bindings[0];
        this.mRoot.setTag(null);
        this.secondFab.setTag(null);
        setRootTag(root);
        // Schedules a first full pass, so both buttons get a state even before a model is set.
        // With no model, each is passed false.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies inside both 0xd and 0xe, so a full pass refreshes both buttons.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and any other id returns
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPersonalFlag((LiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelBusinessFlag((LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelPersonalFlag(
            LiveData<java.lang.Boolean> ViewModelPersonalFlag, int fieldId) {
        // Only fieldId 0 marks bit 0x1. Any other field id returns false and leaves the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBusinessFlag(
            LiveData<java.lang.Boolean> ViewModelBusinessFlag, int fieldId) {
        // As above, but this one marks bit 0x2 for the showEnableClientTags value.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable TagAddViewModel ViewModel) {
        // The field is declared in the parent. It is written before 0x4 is marked, so the next
        // pass reads the new model.
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x4 is in both masks, so a new model causes both LiveData values to be re-read and
            // re-registered.
            mDirtyFlags |= 0x4L;
        }
        // This is the same id 5 that setVariable routes here.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are taken and cleared under the lock, so a change posted mid-pass sets a
            // fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both default to false, so a missing model, a missing LiveData or a null value all end
        // with the button being passed false.
        java.lang.Boolean androidxDatabindingViewDataBindingSafeUnboxViewModelPersonalFlag = false;
        java.lang.Boolean androidxDatabindingViewDataBindingSafeUnboxViewModelBusinessFlag = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPersonalFlag = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelBusinessFlag = null;
        // Read once into a local so that both branches use the same model.
        TagAddViewModel viewModel = this.viewModel;

        // 0xf covers every bit; when none is set there is nothing to read or write.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = 0x1 | 0x4 | 0x8: the purposeTagsEnabling value changed, the model changed, or
            // a full pass was requested. Example: a new value posted to purposeTagsEnabling sets
            // only 0x1, so this branch runs and the 0xe branch is skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.purposeTagsEnabling
                    viewModelPersonalFlag = viewModel.getPurposeTagsEnabling();
                }
                // Runs even when the LiveData is null. Slot 0 then observes this LiveData, or
                // nothing, in place of the one seen before.
                updateLiveDataRegistration(0, viewModelPersonalFlag);


                // getValue can be null before any value is set, and safeUnbox below maps null to
                // false.
                if (viewModelPersonalFlag != null) {
                    // read viewModel.purposeTagsEnabling.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelPersonalFlag = viewModelPersonalFlag.getValue();
                }
            }
            // 0xe = 0x2 | 0x4 | 0x8, the showEnableClientTags counterpart of the branch above.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.showEnableClientTags
                    viewModelBusinessFlag = viewModel.getShowEnableClientTags();
                }
                // onFieldChange routes slot 1 to the handler that sets 0x2.
                updateLiveDataRegistration(1, viewModelBusinessFlag);


                if (viewModelBusinessFlag != null) {
                    // read viewModel.showEnableClientTags.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelBusinessFlag = viewModelBusinessFlag.getValue();
                }
            }
        }
        // Uses the same mask as the read block, so a button is touched only when its value was
        // re-read.
        if ((dirtyFlags & 0xeL) != 0) {

            // addFab follows showEnableClientTags.
            FabExtensionsKt.setExtended(this.addFab, ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxViewModelBusinessFlag));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // secondFab follows purposeTagsEnabling.
            FabExtensionsKt.setExtended(this.secondFab, ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxViewModelPersonalFlag));
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, and a value that is not a TagAddViewModel throws
        // ClassCastException.
        if (5 == variableId) {
            setViewModel((TagAddViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
