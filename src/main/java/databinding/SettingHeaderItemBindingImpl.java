/*
 * Shows the title of a SectionItem.Header in a single TextView. setHeaderItem stores the header in
 * the inherited mHeaderItem field, marks it dirty and schedules a rebind. executeBindings then
 * reads the title and writes it to headerText. Because the title comes from a plain getter, a
 * changed title appears only after the header is set again or everything is invalidated.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.section.SectionItem;

public class SettingHeaderItemBindingImpl extends SettingHeaderListItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // With no id map, both views come from tagged slots: the root at 0 and headerText at 1.
        sViewsWithIds = null;
    }

    private final ConstraintLayout rootLayout;
    private final TextView headerText;
    /**
     * 0x1 means the header was replaced and 0x2 a full rebind. Both pass the 0x3 mask used in
     * executeBindings.
     */
    private long mDirtyFlags = -1l;

    public SettingHeaderItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SettingHeaderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observable fields, so onFieldChange never has anything to handle.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerText = (TextView) bindings[1];
        this.headerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setHeaderItem(SectionItem.Header headerItem) {
        this.mHeaderItem = headerItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 3 is the variable id that setVariable accepts for the header.
        notifyPropertyChanged(3);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String headerItemId = null;
        SectionItem.Header headerItem = this.mHeaderItem;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null header binds a null title, replacing the previous header's text.
                if (headerItem != null) {
                    // read headerItem.title
                    headerItemId = headerItem.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, headerItemId);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 3 returns false and leaves the header untouched.
        if (3 == variableId) {
            setHeaderItem((SectionItem.Header) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
