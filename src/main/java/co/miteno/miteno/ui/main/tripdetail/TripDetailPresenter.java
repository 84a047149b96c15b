/*
 * Presents one trip's details and exports them as CSV. loadTrip sets the trip field, so it must
 * run before populateView or showTripSummary, which both read it. populateView loads the chart
 * summary, downsamples its three sample series and pushes trip figures to the view.
 * showTripSummary then draws the route from that summary. exportCsv stores the trip id,
 * speed-limit flag and unit-labelled header in fields, and a background task reads them to write
 * the CSV file and hand it to the view for sharing.
 */
package co.miteno.miteno.ui.main.tripdetail;

import android.os.AsyncTask;

import app.concurrent.FeatureSettings;
import app.datastore2.RealmRepository;
import app.di.AppUtilsKt;
import app.di.ServiceLocator;
import app.location2.UnitPreferences;
import app.net2.ChartUtils;
import app.net2.DateUtils;
import app.repository2.RealmTripRepository;
import app.trip.chart.IxdaVex;
import app.trip.chart.TripMapPoint;
import app.vehicle3.SyncInfo;
import app.vehicle3.TripExtensionsKt;
import app.vehicle3.Vehicle;

import presentation.TripDetailView;

import mvp.BasePresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class TripDetailPresenter extends BasePresenter<TripDetailView> {
    private final RealmTripRepository tripRepository = ServiceLocator.getService(RealmTripRepository.class);
    private Vehicle trip;
    private IxdaVex summary;
    private ArrayList<Double> firstSeries;
    private ArrayList<Double> secondSeries;
    private ArrayList<Double> thirdSeries;
    private String csvHeader;
    private boolean speedLimitEnabled;
    private String tripId;

    /**
     * The progress dialog is shown on the UI thread before the work starts. The file is built and
     * written on a background thread, then the dialog is dismissed and the file shared. If writing
     * throws, the exception is only printed, and the same File is still returned and shared.
     */
    private class CsvExportTask extends AsyncTask<File, Integer, File> {

        @Override
        protected File doInBackground(File... dirs) {
            TripCsvBuilder c = new TripCsvBuilder(tripId, csvHeader, speedLimitEnabled);
            String data = c.build();

            // dirs[0] is the output directory passed to execute in exportCsv.
            File file = new File(dirs[0], c.fileName());
            try {
                FileOutputStream o = new FileOutputStream(file);
                try {
                    // getBytes with no argument encodes using the platform default charset.
                    o.write(data.getBytes());
                } finally {
                    o.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return file;
        }

        @Override
        protected void onPreExecute() {
            getView().showProgressDialog();
        }

        @Override
        protected void onPostExecute(File file) {
            getView().dismissProgressDialog();
            getView().shareCsvFile(file);
        }
    }

    /**
     * The columns are CO2, Distance, Fuel, Geo-Point, RPM and Speed, then an optional Speed limit
     * column, then Throttle through index. The trailing newline makes the first data row start on
     * its own line.
     */
    private String buildCsvHeader() {
        UnitPreferences units = UnitPreferences.getInstance();
        String header = "CO2 (" + units.getEmissionsLabel() + ")," +
                "Distance (" + units.getDistanceSummary() + ")," +
                "Fuel (" + units.getFuelShortcut() + ")," +
                "Geo-Point," +
                "RPM,Speed (" + units.getSpeedLabel() + ")";
        if (speedLimitEnabled) {
            header += ",Speed limit (" + units.getSpeedLabel() + ")";
        }

        return header +
                ",Throttle (%)," +
                "Forward Acceleration (gs)," +
                "Lateral Acceleration (gs)," +
                "Gyroscope (dps),Timestamp,index\n";
    }

    /**
     * In demo mode, while backend generation is active, or when the trip has local details, a
     * stored summary is reused and fetched only if missing. Otherwise it is always fetched before
     * being read. If no summary results, the series fields keep their previous values and no chart
     * data is shown.
     */
    private void loadSummary() {
        boolean activeTrip = TripExtensionsKt.hasTripDetails(trip.getTripId());
        boolean creatingBackendTrip = TripExtensionsKt.areBackendGeneratedIxdaVexActive();

        // Use a stored summary where one may exist, fetching only when it is missing
        if (TripExtensionsKt.isDemo() || (creatingBackendTrip || activeTrip)) {
            summary = TripExtensionsKt.getIxdaVex(trip.getTripId());
            if (summary == null) {
                TripExtensionsKt.fetchIxdaVex(trip.getTripId());
                summary = TripExtensionsKt.getIxdaVex(trip.getTripId());
            }
        } else {
            TripExtensionsKt.fetchIxdaVex(trip.getTripId());
            summary = TripExtensionsKt.getIxdaVex(trip.getTripId());
        }

        if (summary != null) {
            // Copy the samples before downsampling them
            firstSeries = new ArrayList<>(summary.getEconomySamples());
            secondSeries = new ArrayList<>(summary.getSpeedSamples());
            thirdSeries = new ArrayList<>(summary.getBrakingSamples());

            firstSeries = ChartUtils.downsample(firstSeries);
            secondSeries = ChartUtils.downsample(secondSeries);
            thirdSeries = ChartUtils.downsample(thirdSeries);
        }

        if (summary != null) getView().showChartData(summary, firstSeries, secondSeries, thirdSeries);
    }

    void exportCsv(String tripId, File outDir) {
        this.tripId = tripId;
        // The flag is read at each export, so a changed feature setting applies to the next file.
        this.speedLimitEnabled = FeatureSettings.create().isEnabledAndNotDisabled(FeatureSettings.Feature.TRIP_SPEED_LIMIT);
        this.csvHeader = buildCsvHeader();
        new CsvExportTask().execute(outDir);
    }

    public void showTripSummary() {
        if (trip.getVehicleId() != null) {
            // A route is drawn only when the trip has a vehicle id and the summary has at least
            // two valid points. Before populateView has loaded a summary, this path shows no
            // location info.
            if (summary != null && TripExtensionsKt.hasAtLeastTwoValidPoints(summary)) {
                getView().showTripRoute(trip, summary.getTripMap());
                getView().drawTripRoute(summary.getTripMap());
            } else {
                getView().showNoLocationInfo();
            }
        } else {
            getView().showNoLocationInfo();
        }
    }

    public void populateView() {
        loadSummary();
        getView().showSingleTripDetails(trip);
        getView().showTitle(DateUtils.formatDateTime(trip.getStartTime()));

        getView().showTripSummary(trip);

        // Both circle values are rounded to whole numbers for display.
        getView().showTwoCircleData(roundToInt(trip.getFuelPrice()), roundToInt(trip.getTotalDistance()));

        getView().updateTripTags(trip);

        getView().initMapFragment();
    }

    private int roundToInt(final Double value) {
        // A null value gives 0. Math.round rounds half up, so 2.5 becomes 3 and -2.5 becomes -2.
        return value == null ? 0 : (int) Math.round(value);
    }

    public SyncInfo buildReport(Vehicle trip, List<TripMapPoint> tripMap) {
        // The start location is derived from the trip map using the shared repository.
        return AppUtilsKt.getStartLocationFromMap(trip, tripMap, RealmRepository.getInstance());
    }

    public SyncInfo buildSummaryReport(final Vehicle trip, List<TripMapPoint> tripMap) {
        // The end location is derived from the same trip map and repository.
        return AppUtilsKt.getEndLocationFromMap(trip, tripMap, RealmRepository.getInstance());
    }

    public void loadTrip(String tripId) {
        // The trip is read through the repository's shared realm instance.
        this.trip = tripRepository.findTripById(RealmRepository.getInstance().realm, tripId);
    }
}
