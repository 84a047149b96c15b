/*
 * Binds an ActionCardViewModel to a card with a title, body text and two buttons, and sends the
 * button clicks back to the view model. setItem, the LiveData change callbacks and invalidateAll
 * each set a bit in mDirtyFlags and schedule a rebind. executeBindings later takes and clears
 * those bits in one synchronized step, then updates only the views whose bits are set. The two
 * LiveData values are observed through local field slots 0 and 1, which is why onFieldChange
 * dispatches on those ids.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import co.miteno.miteno.R;

import logbook.tracking.ActionCardViewModel;
import app.listeners.ClickListener;

public class ActionCardBindingImpl extends LogbookOnboardingPageBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.body, 6);
    }

    private final ConstraintLayout rootLayout3;
    private final android.view.View.OnClickListener firstClickListener;
    private final android.view.View.OnClickListener secondClickListener;
    /**
     * Bits: 0x1 means the title LiveData changed, 0x2 the body LiveData changed, 0x4 the item was
     * replaced and 0x8 a full rebind. The starting value -1 holds every bit until the
     * constructor's invalidateAll sets it to 0x8.
     */
    private long mDirtyFlags = -1l;

    public ActionCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a seven-slot array: the root at 0, tagged views at 1 to 4, and the
        // id-mapped title and body at 5 and 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActionCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable local fields, matching slots 0 and 1 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags of views that mapBindings has already placed in the array.
        this.negativeButton.setTag(null);
        this.positiveButton.setTag(null);
        this.bodyText.setTag(null);
        this.rootLayout.setTag(null);
        this.rootLayout3 = (ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        setRootTag(root);
        // The source ids 1 and 2 come back to onItemClick to tell which listener fired. Listener 1
        // is later set on the positive button and listener 2 on the negative one.
        this.firstClickListener = new ClickListener(this, 1);
        this.secondClickListener = new ClickListener(this, 2);
        // Setting the full-rebind bit makes the first executeBindings fill every view and attach
        // the click listeners.
        invalidateAll();
    }

    @Override
    public void setItem(ActionCardViewModel item) {
        this.item = item;
        synchronized(this) {
            // Bit 0x4 is inside both masks 0xd and 0xe, so a new item re-reads both LiveData
            // fields and re-registers their observers.
            mDirtyFlags |= 0x4L;
        }
        // 5 is the same variable id that setVariable routes here.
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
            // This assigns rather than ORs, because 0x8 alone already selects every branch in
            // executeBindings.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelBody((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
        // A LiveData change arrives with fieldId 0. Any other id is reported as not handled and
        // marks nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBody(androidx.lifecycle.LiveData<java.lang.String> ViewModelBody, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        ActionCardViewModel item = this.item;

        // Clicks do nothing while item is null. Because item is read at click time, the listeners
        // never need rebinding when the item changes.
        switch(sourceId) {
            case 1: {
                if (item != null) {
                    item.openLogbookWebsite();
                }
                break;
            }
            case 2: {
                if (item != null) {
                    item.dismiss();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change during the view updates sets
        // fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<java.lang.String> itemTitle = null;
        java.lang.String itemTitleValue = null;
        LiveData<java.lang.String> itemBodyText = null;
        java.lang.String itemBodyTextValue = null;
        ActionCardViewModel item = this.item;

        // 0xf is the union of all four bits. For example, after setItem alone the flags are 0x4,
        // which passes both 0xd and 0xe below, while a body-only change of 0x2 passes only 0xe.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (item != null) {
                    // read item.taxOfficeName
                    itemTitle = item.getTaxOfficeName();
                }
                // Registering slot 0 routes later title changes to onFieldChange with localFieldId
                // 0, replacing the earlier registration.
                updateLiveDataRegistration(0, itemTitle);
                if (itemTitle != null) {
                    // read item.taxOfficeName.getValue()
                    itemTitleValue = itemTitle.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (item != null) {
                    // read item.taxOfficeDetails
                    itemBodyText = item.getTaxOfficeDetails();
                }
                updateLiveDataRegistration(1, itemBodyText);
                if (itemBodyText != null) {
                    // read item.taxOfficeDetails.getValue()
                    itemBodyTextValue = itemBodyText.getValue();
                }
            }
        }
        // The listeners depend on no data, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.negativeButton.setOnClickListener(secondClickListener);
            this.positiveButton.setOnClickListener(firstClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The title LiveData's value becomes the text of positiveButton.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.positiveButton, itemTitleValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bodyText, itemBodyTextValue);
            // bodyText and rootLayout both follow the body LiveData, so they refresh on the same
            // bits.
            app.ui.extensions.ViewExtensionsKt.setVisibleIfNotBlank(this.rootLayout, itemBodyTextValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 5 is accepted. Any other id returns false, so the caller can tell the variable
        // does not belong to this layout.
        if (5 == variableId) {
            setItem((ActionCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
