/*
 * Maps a card layout with one text view and four icon views into PremiumServiceHeaderBinding, with
 * the CardView root in slot 0. No data is bound. invalidateAll() sets a single flag and schedules
 * a pass, executeBindings() clears that flag, and hasPendingBindings() reports it. The constructor
 * calls invalidateAll() once at the end.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;

public class VehicleItemBinding extends PremiumServiceHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    private final CardView cardView;
    /**
     * -1 sets every bit, so the binding counts as pending until executeBindings() runs. The
     * constructor's invalidateAll() replaces it with 1.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 1 to 5 of the 6-slot array, and slot 0 is the card root.
        sViewsWithIds.put(R.id.start_icon, 1);
        sViewsWithIds.put(R.id.vehicle_name, 2);
        sViewsWithIds.put(R.id.roadside_assist_icon, 3);
        sViewsWithIds.put(R.id.miteno_unlimited_icon, 4);
        sViewsWithIds.put(R.id.toggle_arrow_icon, 5);
    }

    public VehicleItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observed fields passed to the super constructor, no field change can reach this
        // method.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to bind, the pass only resets the flag, and hasPendingBindings() then
            // returns false.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Bit 1 keeps hasPendingBindings() true until the next executeBindings() clears it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    private VehicleItemBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // The casts and their order must match the PremiumServiceHeaderBinding constructor's
        // parameters. For example, views[4] is passed first and views[2], the TextView, is passed
        // last.
        super(bindingComponent, view, 0, (ImageView) views[4], (ImageView) views[3], (ImageView) views[1], (ImageView) views[5], (TextView) views[2]);
        this.cardView = (CardView) views[0];
        // Clears the tag that mapBindings read when it located the card root.
        this.cardView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * The layout declares no variables, so every id is accepted and ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
