/*
 * A RecyclerView row that shows one trip: start and end labels, times, distance, duration, fuel
 * economy, tag icons, and a chart of per-sample economy, dimmed when the trip has no route or is
 * still in progress. The constructor binds the views and strings, then bind(trip, animate) fills
 * everything on every bind, including recycled rows. Each location label first shows a stored
 * address or a departed/arrived placeholder. A matching location tag name may replace it, and a
 * delayed reverse geocode may save an address; the pending geocodes are kept in fields so the next
 * bind cancels them. Tapping a label sets the session's tracking flag and opens the location tag
 * screen, while tapping the row reports the trip id and position to the listener.
 */
package co.miteno.miteno.ui.main.trip;

import android.content.Context;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import common.util.format.DateFormats;
import common.util.format.CurrencyFormats;

import butterknife.ButterKnife;

import co.miteno.miteno.R;
import co.miteno.miteno.Units.DistanceUnit;
import co.miteno.miteno.Units.EconomyUnit;
import co.miteno.miteno.data.model.LocationTag;
import co.miteno.miteno.data.model.Place;
import co.miteno.miteno.data.model.Trip;
import co.miteno.miteno.data.model.TripSample;
import co.miteno.miteno.services.AppSession;
import co.miteno.miteno.services.SessionManager;
import co.miteno.miteno.services.helpers.GeocodeService;
import co.miteno.miteno.services.helpers.RateSettings;
import co.miteno.miteno.ui.main.location_tag.LocationTagActivity;
import co.miteno.miteno.ui.main.location_tag.LocationTagViewModel;
import co.miteno.miteno.utils.FeatureFlags;
import co.miteno.miteno.utils.UnitConverter;
import co.miteno.miteno.utils.view.ChartView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

import timber.log.Timber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class TripViewHolder extends RecyclerView.ViewHolder {
    /**
     * Package-private so the generated binder in this package can assign these fields directly.
     */
    View lblStartLocationClickHandler;
    View lblEndLocationClickHandler;
    TextView lblStartLocation;
    TextView lblEndLocation;
    TextView lblDistance;
    TextView lblDuration;
    TextView lblEconomy;
    TextView lblStartTime;
    TextView lblEndTime;
    ImageView imgBusiness;
    ImageView imgPersonal;
    ImageView imgTag;
    ChartView chartView;
    ProgressBar mProgress;

    ShimmerFrameLayout mStartShimmer;
    ShimmerFrameLayout mEndShimmer;

    /**
     * Templates and placeholders loaded by the binder. The format strings are passed to
     * String.format or CurrencyFormats, and the departed/arrived texts double as markers for "no
     * real address yet".
     */
    String mArrivedText;
    String mDepartedText;
    String mInfiniteText;
    String mDistanceMetersText;
    String mDistanceKilometersText;
    String mDistanceFeetText;
    String mDistanceMilesText;
    String mDurationHoursMinutesText;
    String mDurationMinutesText;
    String mDurationSecondsText;
    String mLitresPerHundredText;
    String mMilesPerGallonText;
    String mKmPerLitresText;

    /**
     * Each holds the delayed geocode chain for one label; bind disposes both before starting new
     * ones, so a late result cannot land on a row now showing another trip.
     */
    private Disposable startDisposable;
    private Disposable endDisposable;
    private TripActionListener listener;
    private RateSettings rateSettings = RateSettings.getInstance();

    public TripViewHolder(View itemView, TripActionListener listener) {
        super(itemView);
        this.listener = listener;
        // Must run after super() because itemView is set there. Every view and string field stays
        // null until this call.
        ButterKnife.bind(this, itemView);
    }

    private void startTracking() {
        // Without a tracking holder the method returns before writing anything or touching the
        // shimmer views.
        if (SessionManager.getInstance().tracking == null) return;

        // The tracking flag is written between the session transaction's begin and end.
        AppSession.getInstance().transaction.begin();
        SessionManager.getInstance().tracking.setValue(true);
        AppSession.getInstance().transaction.end();

        mStartShimmer.b();
        mEndShimmer.b();
    }

    /**
     * A null distance clears the label and returns early, so a recycled row does not keep the
     * previous trip's text.
     */
    private void showDistance(Trip trip) {
        if (trip.getDistance() == null) { lblDistance.setText(null); return; }

        // Read at each bind, so a unit setting changed elsewhere shows up the next time the row is
        // bound. Miles uses the locale-aware formatter; every other unit falls to the km pattern.
        DistanceUnit unit = rateSettings.getDistanceUnit();
        double value = UnitConverter.convertDistance(trip.getDistance());

        String displayText;

        switch (unit) {
            case miles:
                displayText = CurrencyFormats.formatWithPatternLocale(value, "%.1f mi");
                break;
            default:
                displayText = CurrencyFormats.formatWithPattern(value, "%.1f km");
                break;
        }

        lblDistance.setText(displayText);
    }

    private void showEconomy(Trip trip) {
        // Needs both distance and fuel economy; when either is null the method returns and the
        // label keeps whatever text it already had.
        if ((trip.getDistance() == null) || (trip.getFuelEconomy() == null)) return;

        EconomyUnit unit = rateSettings.getEconomyUnit();
        double economy = UnitConverter.convertEconomy(trip.getFuelEconomy());

        String  displayText;

        // Both mpg units share mMilesPerGallonText, and km per litre uses its own template. Only
        // the default litres-per-100 case goes through formatOrInfinite, with mInfiniteText as the
        // alternative text.
        switch (unit) {
            case milesPerGallonUs:
                // FIXME: use formatOrInfinite() ?
                displayText = String.format(mMilesPerGallonText, economy);
                break;
            case milesPerGallonUk:
                // FIXME: use locale?
                displayText = String.format(mMilesPerGallonText, economy);
                break;
            case kmPerLitres:
                // FIXME: use formatOrInfinite() ?
                displayText = String.format(mKmPerLitresText, economy);
                break;
            default:
                displayText = CurrencyFormats.formatOrInfinite(economy, mLitresPerHundredText, mInfiniteText);
                break;
        }

        lblEconomy.setText(displayText);
    }

    public void bind(final Trip trip, boolean animate) {
        // A null trip returns at once, leaving every view with its previous content and listeners.
        if (trip==null) return;

        // Cancel geocoding callbacks in case onBindViewHolder is called on a recycled
        // view holder (i.e. geocode start location, then recycle for different trip,
        // then geocode call returns).
        if (startDisposable != null) startDisposable.dispose();
        if (endDisposable != null) endDisposable.dispose();

        // Starts with the stored address, or mDepartedText when the place or its address is null.
        // The steps below may overwrite it.
        lblStartLocation.setText(trip.getStartLocation()!=null && trip.getStartLocation().getAddress()!=null ? trip.getStartLocation().getAddress() : mDepartedText);
        boolean geocodeStartLocation = true;
        Place start = trip.getStartLocation();
        // Coordinates are needed both for the tag lookup and for geocoding; without them the
        // placeholder or stored address stays.
        if (start != null && trip.getStartLocation().getLatitude() != null && trip.getStartLocation().getLongitude() != null) {
            LatLng startLocation = new LatLng(trip.getStartLocation().getLatitude(), trip.getStartLocation().getLongitude());
            LocationTag startLocationTag = LocationTagViewModel.Companion.findTag(SessionManager.getInstance().tracking, startLocation);
            if (startLocationTag != null && startLocationTag.getDisplayName() != null) {
                geocodeStartLocation = false;
                lblStartLocation.setText(startLocationTag.getDisplayName());
            }
            // Geocoding runs only when no real address is stored, meaning it is null or equals the
            // placeholder text. Example: coordinates present, address null, tag "Home" found → the
            // label shows "Home" and the geocode runs with showLocation false, so the address is
            // saved but the label keeps "Home".
            if (trip.getStartLocation().getAddress() == null || trip.getStartLocation().getAddress().equals(mDepartedText)) {
                startDisposable = geocodeInto(trip, lblStartLocation, trip.getStartLocation(), geocodeStartLocation);
            }
        }

        // Same steps as the start label, using mArrivedText as the placeholder and endDisposable
        // for the pending geocode.
        lblEndLocation.setText(trip.getEndLocation()!=null && trip.getEndLocation().getAddress()!=null ? trip.getEndLocation().getAddress() : mArrivedText);
        boolean geocodeEndLocation = true;
        if (trip.getEndLocation() != null && trip.getEndLocation().getLatitude() != null && trip.getEndLocation().getLongitude() != null) {
            LatLng endLocation = new LatLng(trip.getEndLocation().getLatitude(), trip.getEndLocation().getLongitude());
            LocationTag endLocationTag = LocationTagViewModel.Companion.findTag(SessionManager.getInstance().tracking, endLocation);
            if (endLocationTag != null && endLocationTag.getDisplayName() != null) {
                geocodeEndLocation = false;
                lblEndLocation.setText(endLocationTag.getDisplayName());
            }
            if (trip.getEndLocation().getAddress() == null || trip.getEndLocation().getAddress().equals(mArrivedText)) {
                endDisposable = geocodeInto(trip, lblEndLocation, trip.getEndLocation(), geocodeEndLocation);
            }
        }

        lblStartTime.setText(DateFormats.formatTime(trip.getStartTime()));
        lblEndTime.setText(DateFormats.formatTime(trip.getEndTime()));

        // Listeners are set again on every bind, so the lambdas capture the trip now shown rather
        // than one from an earlier bind. setOnClickListener also makes the view clickable, which
        // undoes the setClickable(false) from a dimmed earlier bind.
        lblStartLocationClickHandler.setOnClickListener(v -> {
            Context context = v.getContext();
            openLocation(context, trip.getStartLocation());
        });

        lblEndLocationClickHandler.setOnClickListener(v -> {
            Context context = v.getContext();
            openLocation(context, trip.getEndLocation());
        });

        showDistance(trip);
        showEconomy(trip);

        // Both timestamps and the three duration templates are passed through, and CurrencyFormats
        // chooses which template fits the span.
        lblDuration.setText(CurrencyFormats.formatDuration(trip.getStartTime(),
                trip.getEndTime(), mDurationHoursMinutesText, mDurationMinutesText,
                mDurationSecondsText));

        // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
        // between trips.
        if (isBusiness(trip)) {
            imgBusiness.setVisibility(View.VISIBLE);
        } else {
            imgBusiness.setVisibility(View.INVISIBLE);
        }



        // The personal icon is hidden on every bind regardless of tags.
        imgPersonal.setVisibility(View.GONE);

        if (hasTags(trip)) {
            imgTag.setVisibility(View.VISIBLE);
        } else {
            imgTag.setVisibility(View.INVISIBLE);
        }

        loadChart(trip);

        // Progress and alpha are reset first, so a recycled row that was dimmed or showing
        // progress starts from the normal state.
        mProgress.setVisibility(View.GONE);
        itemView.setAlpha(1f);
        // A trip without a route or still in progress is dimmed to 0.3 alpha and its location
        // labels stop taking taps. The progress bar appears only for the in-progress case.
        if (trip.getRoute() == null || trip.isInProgress()) {
            // dimmed row for background processing
            itemView.setAlpha(.3f);
            lblStartLocationClickHandler.setClickable(false);
            lblEndLocationClickHandler.setClickable(false);

            // Check to see if the trip is in progress
            if (trip.isInProgress()) {
                mProgress.setVisibility(View.VISIBLE);
            }
        } else {
            // Tracking counts as false when either the holder or its value is null.
            boolean tracking = false;
            if (SessionManager.getInstance().tracking != null) {
                tracking = (SessionManager.getInstance().tracking.getValue() != null)
                        && SessionManager.getInstance().tracking.getValue();
            }

            // The start and end shimmer views are each called only when tracking is off, animate
            // is true and that place has both coordinates; in every other case both get the other
            // call.
            if (!tracking && animate) {
                // Animate the placeholder
                if (trip.getStartLocation() != null
                        && trip.getStartLocation().getLatitude() != null
                        && trip.getStartLocation().getLongitude() != null) {

                    mStartShimmer.a();
                }

                if (trip.getEndLocation() != null
                        && trip.getEndLocation().getLatitude() != null
                        && trip.getEndLocation().getLongitude() != null) {

                    mEndShimmer.a();
                }

            } else {
                // Not animating
                mStartShimmer.b();
                mEndShimmer.b();
            }
        }

        // The user has selected the item
        itemView.setOnClickListener(view -> {
            // getAdapterPosition is read at tap time, not at bind time, so it reflects the row's
            // current position in the adapter.
            listener.onTripClicked(trip.getId(), getAdapterPosition());
        });
    }

    /**
     * Counts this trip's tags whose field "tag" equals "business". Any match above zero shows
     * the business icon.
     */
    private boolean isBusiness(Trip trip) {
        RealmQuery query = trip.getTags().where();
        query.equalTo("tag", "business");
        return 0 < query.count();
    }

    private boolean hasTags(Trip trip) {
        // Counts tags other than "business". Example: tags [business, commute] make both
        // isBusiness and hasTags true; tags [business] alone make hasTags false.
        RealmQuery query = trip.getTags().where();
        query.notEqualTo("tag", "business");
        return 0 < query.count();
    }

    private void loadChart(Trip trip) {
        // The samples are read and copied on every bind. The chart receives normalized values only
        // when the experiment flag is on; otherwise chartView is left as it was.
        RealmResults<TripSample> samples = AppSession.getInstance().tripSamples(trip);
        ArrayList<Double> chartSamples = new ArrayList<Double>();

        for (TripSample sample : samples) {
            chartSamples.add(sample.getEconomy());
        }

        // FIXME: query outside UI thread
        if (FeatureFlags.getInstance().isEnabled(FeatureFlags.Experiment.TRIP_HOME_CELL_ECONOMY)) {
            // Enable the economy trend graph
            chartView.setValues(CurrencyFormats.normalize(chartSamples));
        }
    }

    private void openLocation(Context context, Place location) {
        // Both coordinates are required to open the tag screen; otherwise a short toast reports
        // the missing location data.
        if (location != null && location.getLatitude() != null && location.getLongitude() != null) {
            // startTracking runs before the tag screen is started.
            startTracking();
            LocationTagActivity.Companion.start(context, location);
        } else {
            Toast.makeText(context, R.string.location_data_missing, Toast.LENGTH_SHORT).show();
        }
    }

    private Disposable geocodeInto(final Trip trip, final TextView v, final Place location, boolean showLocation) {
        // To avoid geocoding every item during the initial load (which may also delay the
        // addition of new items), we delay the geocoding until the item has been on-screen
        // for a few moments. If the holder is rebound before then, the geocode
        // call is disposed, avoiding pointless work.
        final CompositeDisposable disposables = new CompositeDisposable();
        // The 200 ms timer is subscribed on the computation scheduler and delivers on the main
        // thread. The geocode subscription is added to the same composite, so disposing the
        // returned object cancels whichever stage is still pending.
        disposables.add(Single.timer(200L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> {
                    disposables.add(GeocodeService
                            .reverseGeocode(v.getContext(), location.getLatitude(), location.getLongitude())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    // On Success
                                    address -> {
                                        // A null address leaves both the stored place and the
                                        // label unchanged.
                                        if (address == null) return;
                                        // The address is set inside a session transaction, then
                                        // the whole trip is passed to updateTrip.
                                        AppSession.getInstance().transaction.begin();
                                        location.setAddress(address);
                                        AppSession.getInstance().transaction.end();
                                        AppSession.getInstance().updateTrip(trip);

                                        // The address is saved even when it is not shown. The
                                        // label changes only when v is attached and showLocation is
                                        // true, meaning no tag name already fills it.
                                        if (ViewCompat.isAttachedToWindow(v) && showLocation) {
                                            v.setText(address);
                                        }
                                    },
                                    message -> Timber.tag("TripViewHolder").w(message, "Failed to load location displayName")
                            ));
                }, Timber::e));
        // The caller stores this composite in startDisposable or endDisposable, so the next bind
        // can dispose it.
        return disposables;
    }
}
