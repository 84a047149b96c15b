/*
 * Wires a TripViewHolder's view fields and string fields from a root view and its resources, and
 * returns an Unbinder that later drops the view references. bind looks up each required view id
 * through the Finder and casts it to the field's declared type. It then reads thirteen strings
 * from the context's Resources. The returned Bindings keeps the target until unbind is called
 * once, and a second call throws. Unbinding clears only the sixteen view fields; the strings stay
 * set.
 */
package co.miteno.miteno.ui.main.trip;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class TripViewHolder$$ViewBinder<T extends TripViewHolder> implements ViewBinder<T> {
    @Override @SuppressWarnings("ConstantConditions")
    public Unbinder bind(final Finder finder, final T target, Object source) {
        Context context = finder.getContext(source);
        Resources res = context.getResources();

        // The Unbinder is created from the target before any lookup and handed back at the end, so
        // the caller gets one object that can clear every field set below.
        Unbinder unbinder = createUnbinder(target);

        // The two click-handler fields are plain View, so a cast is enough. The other fields go
        // through castView, which converts the found view to the type of the field it is assigned
        // to.
        target.lblStartLocationClickHandler = (View)finder.findRequiredView(source, R.id.trip_lbl_start_loc_click_handler, "field 'lblStartLocationClickHandler'");
        target.lblEndLocationClickHandler = (View)finder.findRequiredView(source, R.id.trip_lbl_end_loc_click_handler, "field 'lblEndLocationClickHandler'");
        // Each lookup passes a description such as "field 'lblStartLocation'", which ButterKnife
        // uses in its error message when the view is missing or has the wrong type.
        target.lblStartLocation = finder.castView((View) finder.findRequiredView(source, R.id.trip_lbl_start_loc, "field 'lblStartLocation'"), R.id.trip_lbl_start_loc, "field 'lblStartLocation'");
        target.lblEndLocation = finder.castView((View) finder.findRequiredView(source, R.id.trip_lbl_end_loc, "field 'lblEndLocation'"), R.id.trip_lbl_end_loc, "field 'lblEndLocation'");
        target.lblDistance = finder.castView((View) finder.findRequiredView(source, R.id.trip_lbl_distance, "field 'lblDistance'"), R.id.trip_lbl_distance, "field 'lblDistance'");
        target.lblDuration = finder.castView((View) finder.findRequiredView(source, R.id.trip_lbl_duration, "field 'lblDuration'"), R.id.trip_lbl_duration, "field 'lblDuration'");
        target.lblEconomy = finder.castView((View) finder.findRequiredView(source, R.id.trip_lbl_economy, "field 'lblEconomy'"), R.id.trip_lbl_economy, "field 'lblEconomy'");
        target.lblStartTime = finder.castView((View) finder.findRequiredView(source, R.id.trip_lbl_starttime, "field 'lblStartTime'"), R.id.trip_lbl_starttime, "field 'lblStartTime'");
        target.lblEndTime = finder.castView((View) finder.findRequiredView(source, R.id.trip_lbl_endtime, "field 'lblEndTime'"), R.id.trip_lbl_endtime, "field 'lblEndTime'");
        target.imgBusiness = finder.castView((View) finder.findRequiredView(source, R.id.image_business, "field 'imgBusiness'"), R.id.image_business, "field 'imgBusiness'");
        target.imgPersonal = finder.castView((View) finder.findRequiredView(source, R.id.image_personal, "field 'imgPersonal'"), R.id.image_personal, "field 'imgPersonal'");
        target.imgTag = finder.castView((View) finder.findRequiredView(source, R.id.image_tags, "field 'imgTag'"), R.id.image_tags, "field 'imgTag'");
        target.chartView = finder.castView((View) finder.findRequiredView(source, R.id.view_chart, "field 'chartView'"), R.id.view_chart, "field 'chartView'");
        target.mProgress = finder.castView((View) finder.findRequiredView(source, R.id.progress, "field 'mProgress'"), R.id.progress, "field 'mProgress'");

        // Animations fields
        target.mStartShimmer = finder.castView((View) finder.findRequiredView(source, R.id.trip_start_shimmer_view_container, "field 'mStartShimmer'"), R.id.trip_start_shimmer_view_container, "field 'mStartShimmer'");
        target.mEndShimmer = finder.castView((View) finder.findRequiredView(source, R.id.trip_end_shimmer_view_container, "field 'mEndShimmer'"), R.id.trip_end_shimmer_view_container, "field 'mEndShimmer'");

        // These strings are read once per bind from the row's context, so they follow that
        // context's locale and configuration.
        target.mArrivedText = res.getString(R.string.arrived);
        target.mDepartedText = res.getString(R.string.departed);
        target.mInfiniteText = res.getString(R.string.infinite);
        target.mDistanceMetersText = res.getString(R.string.trip_distance_meters);
        target.mDistanceKilometersText = res.getString(R.string.trip_distance_kilometers);
        target.mDistanceFeetText = res.getString(R.string.trip_distance_feet);
        target.mDistanceMilesText = res.getString(R.string.trip_distance_miles);
        target.mDurationHoursMinutesText = res.getString(R.string.trip_duration_hours_minutes);
        target.mDurationMinutesText = res.getString(R.string.trip_duration_minutes);
        target.mDurationSecondsText = res.getString(R.string.trip_duration_seconds);
        target.mLitresPerHundredText = res.getString(R.string.trip_litres_per_hundred);
        target.mMilesPerGallonText = res.getString(R.string.trip_miles_per_gallon);
        target.mKmPerLitresText = res.getString(R.string.trip_km_per_litres);

        // The caller keeps this object and calls unbind when the holder's views should be
        // released.
        return unbinder;
    }

    /**
     * Protected so that a binder subclass can return its own Bindings subclass that clears extra
     * fields.
     */
    protected Bindings<T> createUnbinder(T target) {
        return new Bindings<>(target);
    }

    /**
     * Holds the target between bind and unbind; target is null only after unbind has run.
     */
    protected static class Bindings<T extends TripViewHolder> implements Unbinder {
        private T target;

        protected Bindings(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Guards against a second unbind, which would otherwise hit a null target.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // The protected overload does the clearing, so a subclass can extend it while the
            // public final method keeps the one-shot check.
            unbind(target);
            // Nulling target makes unbind one-shot and lets the holder be collected without a
            // reference from this object.
            target = null;
        }

        /**
         * Only the view fields are reset; the string fields set in bind keep their values.
         */
        protected void unbind(T target) {
            target.lblStartLocationClickHandler = null;
            target.lblEndLocationClickHandler = null;
            target.lblStartLocation = null;
            target.lblEndLocation = null;
            target.lblDistance = null;
            target.lblDuration = null;
            target.lblEconomy = null;
            target.lblStartTime = null;
            target.lblEndTime = null;
            target.imgBusiness = null;
            target.imgPersonal = null;
            target.imgTag = null;
            target.chartView = null;
            target.mProgress = null;
            target.mStartShimmer = null;
            target.mEndShimmer = null;
        }
    }
}
