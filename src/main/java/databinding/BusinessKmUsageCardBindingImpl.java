/*
 * Fills a card from a BusinessKmCards.BusinessKmUsageCard: the title, subtitle, value, unit and
 * caption texts, plus two icon content descriptions. The card's values come from plain getters
 * rather than observables. The views therefore change only when setItem is called again or
 * everything is invalidated, and onFieldChange has nothing to handle. setItem and invalidateAll
 * set bits and schedule a rebind; executeBindings takes and clears them, then writes every view in
 * one pass.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;

import com.google.android.material.card.MaterialCardView;

import businesskm.BusinessKmCards;

public class BusinessKmUsageCardBindingImpl extends VehicleClaimDetailItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Five ids are mapped to slots 9 to 13. Slot 0 is the root, and slots 1 to 8 are the
        // tagged views that executeBindings writes.
        sViewsWithIds.put(R.id.barrier1, 9);
        sViewsWithIds.put(R.id.barrier, 10);
        sViewsWithIds.put(R.id.clickableArea, 11);
        sViewsWithIds.put(R.id.divider, 12);
        sViewsWithIds.put(R.id.businessKmUsageProgressBarView, 13);
    }

    private final MaterialCardView cardView;
    private final ImageView iconView2;
    /**
     * 0x1 means the item was replaced and 0x2 a full rebind. The starting value -1 holds every bit
     * until invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1l;

    public BusinessKmUsageCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private BusinessKmUsageCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observable local fields, since nothing read from the card is LiveData.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (androidx.constraintlayout.widget.Barrier) bindings[9]
            , (co.miteno.miteno.widgets.BusinessKmUsageView) bindings[13]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[8]
            );
        // Clears the tags of views that mapBindings has already placed in the array.
        this.captionText.setTag(null);
        this.iconView.setTag(null);
        this.separator.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.iconView2 = (ImageView) bindings[5];
        this.iconView2.setTag(null);
        this.valueText.setTag(null);
        this.unitText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(BusinessKmCards.BusinessKmUsageCard item) {
        this.item = item;
        synchronized(this) {
            // Either bit passes the 0x3 mask, so a new item and a full rebind refresh the same
            // views.
            mDirtyFlags |= 0x1L;
        }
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
        // With no observed fields, no change callback can arrive, so every call reports unhandled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemSubtitle = null;
        java.lang.String itemValue = null;
        java.lang.String itemCaption = null;
        java.lang.String itemTitle = null;
        java.lang.String itemUnit = null;
        BusinessKmCards.BusinessKmUsageCard item = this.item;

        // A null item leaves every string null, and those nulls are then written to the views.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.subtitle
                    itemSubtitle = item.getSubtitle();
                    // read item.value
                    itemValue = item.getValue();
                    // read item.caption
                    itemCaption = item.getCaption();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.unit
                    itemUnit = item.getUnit();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionText, itemCaption);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, itemSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemTitle);
            // separator visibility and valueText both derive from itemValue, so a value change
            // updates both in the same pass.
            app.ui.extensions.ViewExtensionsKt.setVisibleIfNotBlank(this.separator, itemValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitText, itemUnit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, itemValue);


            // The content descriptions are set only when getBuildSdkInt reports level 4 or higher.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.iconView.setContentDescription(itemCaption);
                this.iconView2.setContentDescription(itemUnit);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The visibility call for valueText runs after its text has been set in the block
            // above.
            app.ui.extensions.ViewExtensionsKt.setVisibleIfNotBlank(this.valueText, itemValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 3 is the item's variable id. Any other id returns false.
        if (3 == variableId) {
            setItem((BusinessKmCards.BusinessKmUsageCard) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
