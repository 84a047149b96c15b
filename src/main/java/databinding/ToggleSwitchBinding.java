package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.section.ListItem;
import app.section.SectionItem;
import app.ui.extensions.ViewExtensionsKt;
import co.miteno.miteno.R;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Binds one SectionItem.Item.Toggle row of setting_toggle_list_item: the property's name, the
 * switch's state and whether it can be used, and the bottom divider, hidden on a section's last
 * row. Bit 0x1 marks a new item and bit 0x2 a full rebind.
 */
public class ToggleSwitchBinding extends SettingToggleItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 are bound views found by their binding tags; the id-only views follow.
        sViewsWithIds.put(R.id.barrier, 4);
        sViewsWithIds.put(R.id.first_view, 5);
    }

    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ToggleSwitchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ToggleSwitchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Barrier) bindings[4]
            , (TextView) bindings[1]
            , (View) bindings[5]
            , (View) bindings[3]
            , (SwitchMaterial) bindings[2]
            );
        this.titleText.setTag(null);
        this.toggle.setTag(null);
        this.secondView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Id 3 is the item; any other id is not a variable of this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 3) {
            setItem((SectionItem.Item.Toggle) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(SectionItem.Item.Toggle item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SectionItem.Item.Toggle item = this.item;
        // A null item clears the name, leaves the switch off and unusable and keeps the divider.
        String displayName = null;
        boolean checked = false;
        boolean enabled = false;
        boolean lastInSection = false;
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                ListItem.Property.Toggle property = item.getProperty();
                enabled = item.getEnabled();
                lastInSection = item.isLastInSection();
                if (property != null) {
                    displayName = property.getDisplayName();
                    checked = property.getValue();
                }
            }
            TextViewBindingAdapter.setText(this.titleText, displayName);
            // Sets the state only when it differs, so an unchanged row does not fire the
            // holder's listener.
            CompoundButtonBindingAdapter.setChecked(this.toggle, checked);
            this.toggle.setEnabled(enabled);
            ViewExtensionsKt.setViewVisible(this.secondView, !lastInSection);
        }
    }
}
