/*
 * Binds an EditMaxClaimableValueViewModel's two LiveData strings to a text input. formattedValue
 * becomes the edit text's text, and unitLabel becomes the layout's suffix. Both views are found
 * through binding tags, since no id map is given. The two LiveData objects are observed in slots 0
 * and 1. A change in either slot sets its own dirty bit, so the next pass rereads and updates only
 * that view. setViewModel and invalidateAll set bits that refresh both.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class TextInputBinding2 extends EditMaxClaimableBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 slot 0 changed, 0x2 slot 1 changed, 0x4 view model replaced, 0x8 full
     * invalidation; 0xf is all four.
     */
    private long dirtyFlags = -1;
    private final com.google.android.material.textfield.TextInputEditText editText;

    public TextInputBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 2 is the bindings array size: the TextInputLayout at slot 0 and the edit text at slot 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TextInputBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observable slots, which executeBindings fills with the unit-label and
        // formatted-value LiveData.
        super(bindingComponent, root, 2
            , (com.google.android.material.textfield.TextInputLayout) bindings[0]
            );
        this.editText = (com.google.android.material.textfield.TextInputEditText) bindings[1];
        this.editText.setTag(null);
        this.layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object localFieldObj, int fieldId) {
        // Dispatches by slot: slot 0 goes to onValueChanged, slot 1 to onSuffixChanged, and any
        // other slot returns false.
        switch (localFieldId) {
            case 0: {
                return onValueChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) localFieldObj, fieldId);
            }
            case 1: {
                return onSuffixChanged((androidx.lifecycle.LiveData<java.lang.String>) localFieldObj, fieldId);
            }
        }
        return false;
    }
    private boolean onValueChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelValue, int fieldId) {
        // Only field id 0, the LiveData's own value change, sets bit 0x1 and reports a change;
        // other ids return false and set nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSuffixChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelUnitLabel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x2 passes only the 0xe mask, so a slot 1 change refreshes the edit
                        // text and leaves the suffix alone.
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(app.viewmodels.EditMaxClaimableValueViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
                // Bit 0x4 is in both 0xd and 0xe, so a new model rereads both LiveData objects and
                // re-registers both slots.
                dirtyFlags |= 0x4L;
        }
        // 5 is the variable id of viewModel, matching setVariable.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags together under the lock means a LiveData update during
        // the pass sets a fresh bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelUnitLabel = null;
        app.viewmodels.EditMaxClaimableValueViewModel viewModel = this.mViewModel;
        java.lang.String viewModelValueGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelValue = null;
        java.lang.String viewModelUnitLabelGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1, 0x4 and 0x8. Example: a unit-label change alone sets 0x1, so 0x1 & 0xd
            // is non-zero, while 0x1 & 0xe is zero and the edit text is left untouched.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.unitLabel
                        viewModelUnitLabel = viewModel.getUnitLabel();
                    }
                    // Registers the current unit-label LiveData in slot 0, so its later changes
                    // come back through onFieldChange with localFieldId 0.
                    updateLiveDataRegistration(0, viewModelUnitLabel);


                    // A null model or a null LiveData leaves the string null, and that null is
                    // still applied as the suffix below.
                    if (viewModelUnitLabel != null) {
                        // read viewModel.unitLabel.getValue()
                        viewModelUnitLabelGetValue = viewModelUnitLabel.getValue();
                    }
            }
            // 0xe is 0x2, 0x4 and 0x8, the bits that affect the formatted value.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.formattedValue
                        viewModelValue = viewModel.getFormattedValue();
                    }
                    // Registers the formatted-value LiveData in slot 1, so its changes arrive with
                    // localFieldId 1 and set bit 0x2.
                    updateLiveDataRegistration(1, viewModelValue);


                    if (viewModelValue != null) {
                        // read viewModel.formattedValue.getValue()
                        viewModelValueGetValue = viewModelValue.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Writes the current LiveData value, or null when the model or its LiveData is null.
            TextViewBindingAdapter.setText(this.editText, viewModelValueGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.layout.setSuffixText(viewModelUnitLabelGetValue);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is in both masks, so one full invalidation rereads and rebinds both values.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((app.viewmodels.EditMaxClaimableValueViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
