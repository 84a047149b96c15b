/*
 * Binds an EditRateViewModel to a text input. The formatted rate becomes the edit text's content,
 * the currency label the layout's prefix, and the distance unit label its suffix. Each of the
 * three values is a LiveData observed through its own local field slot, 0 to 2, and each has its
 * own dirty bit, so a change to one rewrites only its own view. setItem, the change callbacks and
 * invalidateAll mark mDirtyFlags and request a rebind; executeBindings reads and clears the flags,
 * then applies them.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.viewmodels.EditRateViewModel;

public class PrefixSuffixTextInputBindingImpl extends EditRateDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No views are mapped by id, so both slots of the bindings array come from tagged views.
        sViewsWithIds = null;
    }

    private final com.google.android.material.textfield.TextInputEditText editText;
    /**
     * Bits: 0x1 means the rate changed, 0x2 the unit label, 0x4 the currency label, 0x8 the item
     * was replaced and 0x10 a full rebind.
     */
    private long mDirtyFlags = -1l;

    public PrefixSuffixTextInputBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PrefixSuffixTextInputBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // There are 3 observable local fields, one per LiveData. bindings[0] is the
        // TextInputLayout root and bindings[1] is the edit text kept in this class.
        super(bindingComponent, root, 3
            , (com.google.android.material.textfield.TextInputLayout) bindings[0]
            );
        this.editText = (com.google.android.material.textfield.TextInputEditText) bindings[1];
        this.editText.setTag(null);
        this.inputLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(EditRateViewModel item) {
        this.item = item;
        synchronized(this) {
            // 0x8 sits in all three masks (0x19, 0x1a and 0x1c), so a new item re-reads and
            // re-registers every LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 alone passes every mask in executeBindings.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers follow the updateLiveDataRegistration calls: 0 is the rate, 1 the unit
        // label and 2 the currency label.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSuffix((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelPrefix((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelText(androidx.lifecycle.LiveData<java.lang.String> ViewModelText, int fieldId) {
        // Only fieldId 0, the id a LiveData change carries, is handled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSuffix(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSuffix, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrefix(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPrefix, int fieldId) {
        if (fieldId == 0) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemText = null;
        java.lang.String itemSuffix = null;
        java.lang.String itemPrefix = null;
        EditRateViewModel item = this.item;

        // For example, a currency label change sets 0x4. That passes 0x1c but not 0x19 or 0x1a, so
        // only the prefix is re-read and setPrefixText is the only view call.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<String> itemTextData = null;
                if (item != null) {
                    // read item.formattedRate
                    itemTextData = item.getFormattedRate();
                }
                // Re-registering slot 0 follows the current item, replacing the earlier
                // registration for this slot.
                updateLiveDataRegistration(0, itemTextData);
                if (itemTextData != null) {
                    itemText = itemTextData.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<String> itemSuffixData = null;
                if (item != null) {
                    // read item.distanceUnitLabel
                    itemSuffixData = item.getDistanceUnitLabel();
                }
                updateLiveDataRegistration(1, itemSuffixData);
                if (itemSuffixData != null) {
                    itemSuffix = itemSuffixData.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData<String> itemPrefixData = null;
                if (item != null) {
                    // read item.currencyLabel
                    itemPrefixData = item.getCurrencyLabel();
                }
                updateLiveDataRegistration(2, itemPrefixData);
                if (itemPrefixData != null) {
                    itemPrefix = itemPrefixData.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, itemText);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The prefix and suffix are set on the TextInputLayout rather than on the edit text,
            // so typing does not change them.
            this.inputLayout.setPrefixText(itemPrefix);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.inputLayout.setSuffixText(itemSuffix);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 5 is accepted. Other ids return false.
        if (5 == variableId) {
            setItem((EditRateViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
