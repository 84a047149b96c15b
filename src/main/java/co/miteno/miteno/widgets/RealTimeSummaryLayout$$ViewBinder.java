/*
 * Binds the four summary item views of a RealTimeSummaryLayout and returns an unbinder that nulls
 * them again. Each lookup pairs a layout id with a field: the duration id fills mItemTripCost and
 * the fuel id fills mItemTripEmission, so those fields hold the duration and fuel items despite
 * their names, while the economy and distance ids match their fields. A missing id or a view of
 * another type makes bind fail before the remaining fields are set.
 */
package co.miteno.miteno.widgets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;
import co.miteno.miteno.widgets.itemtripsummary.ItemTripSummaryLayout;

public class RealTimeSummaryLayout$$ViewBinder<T extends RealTimeSummaryLayout> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Going through newUnbinder lets an overriding subclass supply its own HolderUnbinder.
        HolderUnbinder<T> unbinder = newUnbinder(target);

        View itemTripCostRef = (View) finder.findRequiredView(source, R.id.item_trip_details_duration, "field 'mItemTripCost'");
        finder.castView(itemTripCostRef, R.id.item_trip_details_duration, "field 'mItemTripCost'");
        target.mItemTripCost = (ItemTripSummaryLayout) itemTripCostRef;

        View itemTripEconomyRef = (View) finder.findRequiredView(source, R.id.item_trip_details_economy, "field 'mItemTripEconomy'");
        finder.castView(itemTripEconomyRef, R.id.item_trip_details_economy, "field 'mItemTripEconomy'");
        target.mItemTripEconomy = (ItemTripSummaryLayout) itemTripEconomyRef;

        View itemTripEmissionRef = (View) finder.findRequiredView(source, R.id.item_trip_details_fuel, "field 'mItemTripEmission'");
        finder.castView(itemTripEmissionRef, R.id.item_trip_details_fuel, "field 'mItemTripEmission'");
        target.mItemTripEmission = (ItemTripSummaryLayout) itemTripEmissionRef;

        View itemTripDistanceRef = (View) finder.findRequiredView(source, R.id.item_trip_details_distance, "field 'mItemTripDistance'");
        finder.castView(itemTripDistanceRef, R.id.item_trip_details_distance, "field 'mItemTripDistance'");
        target.mItemTripDistance = (ItemTripSummaryLayout) itemTripDistanceRef;

        return unbinder;
    }

    protected HolderUnbinder<T> newUnbinder(T target) {
        return new HolderUnbinder<>(target);
    }

    protected static class HolderUnbinder<T extends RealTimeSummaryLayout> implements Unbinder {

        private T target;

        protected HolderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is set to null after clearing, so this check turns a repeated unbind into an
            // IllegalStateException.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            this.target = null;
        }

        /**
         * Only the four bound fields are reset, and the layout's context field is left as it is.
         */
        protected void clearFields(T target) {
            target.mItemTripCost = null;
            target.mItemTripEconomy = null;
            target.mItemTripEmission = null;
            target.mItemTripDistance = null;
        }

    }
}
