/*
 * Binds a selectable list row to a SectionItem.Item.Select. The item's property supplies a
 * description, display name and display value for three texts. Its enabled flag drives dimming and
 * whether the root is clickable and focusable, and its last-in-section flag drives the two
 * dividers. setItem, or setVariable with id 3, stores the item, marks bit 0x1 dirty and requests a
 * rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the
 * lock, reads every value from the stored item, and writes all views in one pass; a null item or
 * property yields null texts and false flags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.extensions.ViewExtensionsKt;
import app.section.ListItem;
import app.section.SectionItem;
import co.miteno.miteno.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TripSummaryBinding extends SettingSelectListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Only the barrier is looked up through this id map. Slots 0 to 6 are views that carry
        // bindings, which mapBindings finds through their binding tags rather than this map.
        viewIdMap.put(R.id.barrier, 7);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // 0x1: item changed, 0x2: full rebind
    private long mDirtyFlags = -1L;

    public TripSummaryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root, six bound views and the barrier.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }
    private TripSummaryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The parent stores these slots in its fields. The setTag(null) calls below then reach the
        // same views through those fields.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (Barrier) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (View) bindings[4]
            , (View) bindings[6]
            , (TextView) bindings[1]
        );
        // Each bound view's tag is cleared once the view is held in a field.
        this.icon.setTag(null);
        this.text1.setTag(null);
        this.text2.setTag(null);
        this.divider1.setTag(null);
        this.divider2.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.text3.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first executeBindings writes every view even if no item is ever
        // set.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 2 drops any pending 0x1 bit. That is harmless, because executeBindings
            // tests both bits together with mask 0x3.
            mDirtyFlags = 2L;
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
    public void setItem(@Nullable SectionItem.Item.Select Item) {
        // The item is stored before the flag is set, so the rebind that follows reads the new
        // value.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 3 is the same id that setVariable accepts for the item, so observers of that
        // property are told of the change.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A setItem arriving during this pass then
        // sets a fresh bit and schedules another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Field References
        String itemInputPropertyDescriptionListItemPropertyGetDescription = null;
        String itemInputPropertyDisplayNameListItemPropertyGetDisplayName = null;
        String itemInputPropertyDisplayValueListItemPropertyGetDisplayValue = null;
        boolean itemInputPropertyIsEnabledBooleanTrueIsEnabled = false;
        boolean itemIsLastInSectionBooleanTrueIsLastInSection = false;
        // Reads mItem once into a local, so every value below comes from the same item even if
        // setItem runs meanwhile.
        SectionItem.Item.Select item = mItem;
        ListItem.Property.Input itemInputProperty = null;

        // Non-Binding Expressions
        if((dirtyFlags & 0x3L) != 0) {
                // With a null item the defaults stand: null texts and false for both enabled and
                // last-in-section.
                if(item != null) {
                    itemInputPropertyIsEnabledBooleanTrueIsEnabled = item.getEnabled();
                    itemIsLastInSectionBooleanTrueIsLastInSection = item.isLastInSection();
                    itemInputProperty = item.getProperty();
                }

                // A null property, whether from a null item or from getProperty returning null,
                // leaves all three strings null.
                if(itemInputProperty != null) {
                    itemInputPropertyDescriptionListItemPropertyGetDescription = itemInputProperty.getDescription();
                    itemInputPropertyDisplayNameListItemPropertyGetDisplayName = itemInputProperty.getDisplayName();
                    itemInputPropertyDisplayValueListItemPropertyGetDisplayValue = itemInputProperty.getDisplayValue();
                }

        }


        // Control Statements
        if((dirtyFlags & 0x3L) != 0) {
            // setContentDescription is called only when the build SDK level is 4 or higher.
            if(ViewDataBinding.getBuildSdkInt() >= 4) {
                    this.icon.setContentDescription(itemInputPropertyDisplayValueListItemPropertyGetDisplayValue);
            }

            // The same enabled flag goes to the icon and, below, to text2 and text3. With no item
            // it is false.
            ViewExtensionsKt.setViewDimmed(this.icon, itemInputPropertyIsEnabledBooleanTrueIsEnabled);
            TextViewBindingAdapter.setText(this.text1, itemInputPropertyDescriptionListItemPropertyGetDescription);
            ViewExtensionsKt.setVisibleIfNotBlank(this.text1, itemInputPropertyDescriptionListItemPropertyGetDescription);
            TextViewBindingAdapter.setText(this.text2, itemInputPropertyDisplayValueListItemPropertyGetDisplayValue);
            ViewExtensionsKt.setViewDimmed(this.text2, itemInputPropertyIsEnabledBooleanTrueIsEnabled);
            // divider1 receives two calls on the same view: first the last-in-section one, then
            // the description one.
            ViewExtensionsKt.setViewVisible(this.divider1, itemIsLastInSectionBooleanTrueIsLastInSection);
            ViewExtensionsKt.setVisibleIfNotBlank(this.divider1, itemInputPropertyDescriptionListItemPropertyGetDescription);
            ViewExtensionsKt.setDividerBackground(this.divider2, itemIsLastInSectionBooleanTrueIsLastInSection);
            // A disabled or missing item leaves the row neither clickable nor focusable.
            this.rootLayout.setClickable(itemInputPropertyIsEnabledBooleanTrueIsEnabled);
            this.rootLayout.setFocusable(itemInputPropertyIsEnabledBooleanTrueIsEnabled);
            TextViewBindingAdapter.setText(this.text3, itemInputPropertyDisplayNameListItemPropertyGetDisplayName);
            ViewExtensionsKt.setViewDimmed(this.text3, itemInputPropertyIsEnabledBooleanTrueIsEnabled);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 3 is accepted; any other id returns false and leaves the item unchanged. A value
        // of the wrong type for id 3 throws ClassCastException.
        if (3 == variableId) {
            setItem((SectionItem.Item.Select) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
