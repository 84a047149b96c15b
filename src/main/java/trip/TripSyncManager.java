/*
 * Syncs one trip through a chain of callbacks. syncTrip sets the vehicle flag inside a Realm
 * transaction and loads the trip summary. A present summary is stored, then two location loads run
 * in turn and each response is saved. After that, a new thread downloads complement data and
 * queries three tag categories, saving each result list. A missing summary, or the end of the
 * BUSINESS_PURPOSE tag query, leads to scheduleDelete. That call posts deleteTrip to the main
 * looper, which clears a trip flag and enqueues a delete on the trip store.
 */
package trip;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ixdavex.FetchIxdaVex;
import app.concurrent.ErrorLogger;
import app.datastore2.RealmRepository;
import io.realm.Realm;
import app.vehicle3.TagType.PurposeCategory;
import app.vehicle3.Vehicle;
import repository.PlaceSearch;
import app.remote.MiteNoApi;
import app.repository2.RealmTagsRepository;
import app.repository2.RealmTripRepository;
import api.responses.LocationResponse;
import api.responses.RecordEntry;
import api.responses.TripSummary;

import java.util.List;

public class TripSyncManager {

	private final FetchIxdaVex chartStore;
	private final TripLocationUpdateTask tripStore;
	@Nullable
	private final RealmTagsRepository summaryStore;
	@Nullable
	private final RealmTripRepository mapStore;
	@NonNull
	private final PlaceSearch dataSource;

	public TripSyncManager(TripLocationUpdateTask repository, RealmTagsRepository summaryStore, RealmTripRepository mapsStore, PlaceSearch dataSource, FetchIxdaVex chartStore) {
		this.tripStore = repository;
		this.summaryStore = summaryStore;
		this.mapStore = mapsStore;
		this.chartStore = chartStore;
		this.dataSource = dataSource;
	}

	/**
	 * Reached only through scheduleDelete, so it runs on the main looper. The flag update is
	 * wrapped in its own transaction on the repository's Realm before the delete is queued.
	 */
	private void deleteTrip(String tripId) {
		RealmRepository.getInstance().realm.beginTransaction();
		mapStore.findTripById(RealmRepository.getInstance().realm, tripId).updateFlag(false);
		RealmRepository.getInstance().realm.commitTransaction();
		tripStore.enqueueDelete(tripId);
	}

	/**
	 * Runs on the thread started by fetchTrip. A failed complement download is only logged, and
	 * the three tag queries still go out. Only BUSINESS_PURPOSE passes addTripTag as true.
	 */
	private void loadIxdaVex(@NonNull String vehicleId, @NonNull final String tripId) {
		try {
			ComplementLoader.downloadComplement(chartStore, vehicleId);
		} catch (Exception e) {
			ErrorLogger.logError("fetchIxdaVex", e);
		}
		queryByType(vehicleId, PurposeCategory.GENERAL, false, tripId);
		queryByType(vehicleId, PurposeCategory.BUSINESS_CLIENT, false, tripId);
		queryByType(vehicleId, PurposeCategory.BUSINESS_PURPOSE, true, tripId);
	}

	private void fetchTrip(@NonNull final String vehicleId, final String tripId,
	                       @Nullable final LocationResponse locationResponse) {
		if (locationResponse != null)
			locationResponse.saveLocation(vehicleId, tripId, mapStore, dataSource);
		new Thread(() -> loadIxdaVex(vehicleId, tripId)).start();
	}

	private void fetchSummary(@NonNull final String vehicleId, final String tripId,
	                          @Nullable final LocationResponse locationResponse) {
		if (locationResponse != null)
			locationResponse.saveLocation(vehicleId, tripId, mapStore, dataSource);
		// A second location load with the flag set to true. Its response goes to fetchTrip, which
		// starts the tag stage.
		MiteNoApi.getInstance().loadTripLocation(vehicleId, true, (LocationResponse summary) -> fetchTrip(vehicleId, tripId, summary));
	}

	private void fetchTripIfNeeded(@NonNull final String vehicleId, final String tripId, @Nullable final TripSummary summary) {
		// A stored summary leads to the first location load, with the flag set to false. A null
		// summary skips the whole chain and schedules the delete at once.
		if (summary != null) {
			summary.toRealm(true);
			MiteNoApi.getInstance().loadTripLocation(vehicleId, false, (LocationResponse response) -> fetchSummary(vehicleId, tripId, response));
		} else
			scheduleDelete(vehicleId);
	}

	private void storeResults(@NonNull String vehicleId, PurposeCategory category,
	                          @NonNull String tripId, boolean addTripTag, @Nullable List<RecordEntry> entries) {
		// Try-with-resources closes the default Realm instance after the loop. Null entries save
		// nothing, but a true addTripTag still schedules the delete.
		try (Realm realm = Realm.getDefaultInstance()) {
			if (realm != null && entries != null)
				for (RecordEntry entry : entries) {
					entry.save(vehicleId, realm, category, summaryStore, tripId);
				}
		}
		if (addTripTag)
			scheduleDelete(vehicleId);
	}

	public void scheduleDelete(String vehicleId) {
		// The Handler on the main looper makes deleteTrip run later on the main thread, not inline
		// on the calling thread.
		new Handler(Looper.getMainLooper()).post(() -> deleteTrip(vehicleId));
	}

	public void syncTrip(@NonNull Vehicle vehicle, @NonNull final String tripId) {
		// The flag is set and committed before the network load starts, so it is already stored
		// when the callbacks run.
		RealmRepository.getInstance().realm.beginTransaction();
		vehicle.updateFlag(true);
		RealmRepository.getInstance().realm.commitTransaction();
		final String vehicleId = vehicle.getVehicleId();
		MiteNoApi.getInstance().loadTrip(vehicleId, (TripSummary summary) -> fetchTripIfNeeded(vehicleId, tripId, summary));
	}

	private void queryByType(@NonNull final String vehicleId,
	                         final PurposeCategory category,
	                         final boolean addTripTag,
	                         @NonNull final String tripId) {
		MiteNoApi.getInstance().loadTripTags(vehicleId, category,
				(List<RecordEntry> entries) -> storeResults(vehicleId, category, tripId, addTripTag, entries));
	}

}
