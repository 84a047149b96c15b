/*
 * Binds one SectionItem.Item.TextItem to a setting row. The item's description goes to titleText,
 * its display value to summaryText and its display name to valueText, while isLastInSection drives
 * the two dividers. setSettingItem stores the item and sets dirty bit 0x1, and invalidateAll sets
 * bit 0x2. Either bit makes the next executeBindings re-read the item and rewrite every view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;

import app.section.ListItem;
import app.section.SectionItem;
import app.ui.extensions.ViewExtensionsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ResultRowBinding extends AbstractSettingItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the barrier is looked up by id; slots 1 to 5 are filled from the views the layout
        // marks for binding.
        sViewsWithIds.put(R.id.barrier, 6);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ResultRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 for the root, 1 to 5 for the bound views and 6 for the barrier.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ResultRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the marker tags that mapBindings read to find the bound views.
        this.titleText.setTag(null);
        this.summaryText.setTag(null);
        this.topDivider.setTag(null);
        this.bottomDivider.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.valueText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops a pending 0x1. This loses nothing, because every check in
                // executeBindings tests both bits with the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setSettingItem(SectionItem.Item.TextItem SettingItem) {
        this.settingItem = SettingItem;
        synchronized(this) {
            // OR keeps any pending invalidation bit. The notification then uses id 3, the same id
            // that setVariable routes to this setter, and a rebind is scheduled.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setter that runs during the
            // pass sets a fresh bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SectionItem.Item.TextItem settingItem = this.settingItem;
        boolean lastInSection = false;
        String description = null;
        String displayName = null;
        String displayValue = null;
        ListItem.Property.Text property = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves property null, so all three texts are bound as null and
            // lastInSection stays false.
            if (settingItem != null) {
                lastInSection = settingItem.isLastInSection();
                property = settingItem.getProperty();
            }
            if (property != null) {
                description = property.getDescription();
                displayName = property.getDisplayName();
                displayValue = property.getDisplayValue();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, description);
            ViewExtensionsKt.setVisibleIfNotBlank(this.titleText, description);
            TextViewBindingAdapter.setText(this.summaryText, displayValue);
            // topDivider gets lastInSection and bottomDivider its negation, so a row marked last
            // passes true to the top divider and false to the bottom one. topDivider then gets a
            // second call driven by description.
            ViewExtensionsKt.setViewVisible(this.topDivider, lastInSection);
            ViewExtensionsKt.setVisibleIfNotBlank(this.topDivider, description);
            ViewExtensionsKt.setViewVisible(this.bottomDivider, !lastInSection);
            TextViewBindingAdapter.setText(this.valueText, displayName);
        }
    }
    // dirty flag

    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): settingItem
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is accepted; any other id returns false and leaves the row unchanged.
        // A value that is not a TextItem fails at the cast.
        if (3 == variableId) {
            setSettingItem((SectionItem.Item.TextItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
