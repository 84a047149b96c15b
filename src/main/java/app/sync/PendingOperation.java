package app.sync;

import app.auth2.DataMockup;
import app.datastore2.SessionManager;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.Sort;
import io.realm.internal.RealmObjectProxy;
import io.realm.app_sync_PendingOperationRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

import java.util.Date;
import java.util.UUID;

@Deprecated
public class PendingOperation extends RealmObject implements app_sync_PendingOperationRealmProxyInterface {

  // A string Id, normally a UUID.
  @PrimaryKey
  @RealmField("id")
  public String recordId;

  /**
   * Despite the name, setNotBefore stores an absolute epoch-millis time here. It stays 0 when no
   * backoff is given.
   */
  private long backoff;
  // For different sources.
  @RealmField("recordId")
  public String sourceId;
  // A list of Extra parameters related to the object
  private RealmList<String> extraIds;
  // A list of Extra data to be attach in case needed.
  private RealmList<String> extraData;

  // The metadata for the operation
  public String metaData;

  // For multi-user support.
  public String userId;

  // The Id of the related vehicle.
  public String vehicleId;

  // The Id of the related trip.
  public String tripId;

  // Operation state raw, when reading it should be queried with a filter on state
  public Integer stateRaw;

  // State
  public OperationState state;

  // Internal attempt counter, used to compute the retry delay.
  private int attemptCount;

  public Date dateCreated;

  public Date dateModified;

  // The HTTP method the operation is sent with (POST, PUT, DELETE).
  private String httpMethod;

  /*
   * The operation as the sync queue names it: the entity it sends (sourceId), its type (metaData),
   * the trip or tag it belongs to (tripId), the vehicle or other record it refers to (vehicleId),
   * its parameters (extraIds), the HTTP method, the attempts made and the next attempt's time
   * (kept as the backoff time).
   */
  public String getEntityId() {
    return getSourceId();
  }

  public String getType() {
    return getMetaData();
  }

  public String getParentId() {
    return getTripId();
  }

  public String getReferenceId() {
    return getVehicleId();
  }

  public RealmList<String> getParams() {
    return getExtraIdsList();
  }

  public String getHttpMethod() {
    return httpMethod;
  }

  public void setHttpMethod(String httpMethod) {
    this.httpMethod = httpMethod;
  }

  public int getAttempts() {
    return getAttemptCount();
  }

  public void setAttempts(int attempts) {
    setAttemptCount(attempts);
  }

  public long getRetryInterval() {
    return getRetryDelay();
  }

  public void setNextAttemptTime(long time) {
    setNotBefore(time);
  }

  /**
   * Queues an operation for the signed-in user: send the entity of this id, as type, with the
   * HTTP method; param, when not null, is its one parameter. Works inside the caller's
   * transaction or opens its own. Nothing is queued when no user is signed in or for the demo
   * account.
   */
  public static PendingOperation enqueue(Realm realm, String entityId, String type, String httpMethod, String param) {
    return enqueueWithKey(null, realm, entityId, type, httpMethod, null, param);
  }

  /** {@link #enqueue} for an operation on a trip's tag: parentId is the trip. */
  public static PendingOperation enqueueTagged(Realm realm, String entityId, String type, String httpMethod,
                                               String parentId, String param) {
    return enqueueWithKey(null, realm, entityId, type, httpMethod, parentId, param);
  }

  /** {@link #enqueueTagged} that also records the key the operation refers to. */
  public static PendingOperation enqueueWithKey(String key, Realm realm, String entityId, String type,
                                                String httpMethod, String parentId, String param) {
    String userId = SessionManager.getInstance().getUserId();
    if (userId == null || DataMockup.isDemoUser(userId)) {
      return null;
    }
    boolean inTransaction = realm.isInTransaction();
    if (!inTransaction) realm.beginTransaction();
    PendingOperation operation = realm.createObject(PendingOperation.class, UUID.randomUUID().toString());
    operation.setState(OperationState.ready);
    operation.setDateCreated(new Date());
    operation.setDateModified(new Date());
    operation.setUserId(userId);
    operation.setMetaData(type);
    operation.setSourceId(entityId);
    operation.setTripId(parentId);
    operation.setVehicleId(key);
    operation.setHttpMethod(httpMethod);
    RealmList<String> params = new RealmList<>();
    if (param != null) params.add(param);
    operation.setExtraIds(params);
    if (!inTransaction) realm.commitTransaction();
    return operation;
  }

  /**
   * extraData starts as an empty list, but extraIds stays null until setExtraIds is called.
   */
  public PendingOperation() {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
    realmSet$extraData(new RealmList<String>());
  }

  // Helper method to mark an operation as done.
  public static void markFinished(Realm realm, PendingOperation pendingOperation) {
    // Opens its own transaction, so it must not be called while one is already open.
    realm.beginTransaction();
    // The state only changes when isValid() holds, but the transaction is opened either way.
    if (pendingOperation.isValid()) {
      pendingOperation.setState(OperationState.finished);
      pendingOperation.deleteFromRealm();
    }
    realm.commitTransaction();
  }

  /**
   * Create a pending operation, to be used during the data sync process.
   *
   * @param realm this method should not be used within transactions.
   * @param metaData the metadata used for the operation
   * @param vehicleId the vehicleId to sync
   * @param sourceId the source Id
   * @param tripId the Id of the related trip
   * @param backoff delay in milliseconds added to the current time, 0 for none
   * @param extrasIds the extra Ids associated with this object
   * @return the operation created, or null if it couldn't be created
   */
  public static PendingOperation createOperationForCurrentUser(
      Realm realm,
      String metaData,
      String vehicleId,
      String sourceId,
      String tripId,
      Long backoff,
      String... extrasIds) {
    final String userId = SessionManager.getInstance().getUserId();

    return createOperationForUser(
        userId, realm, metaData, vehicleId, sourceId, tripId, backoff, extrasIds);
  }

  public static PendingOperation createOperationForUser(
      String userId,
      Realm realm,
      String metaData,
      String vehicleId,
      String sourceId,
      String tripId,
      Long backoff,
      String... extrasIds) {

    // Callers must handle null: it is returned for a missing user and for a demo user, and nothing
    // is written in either case.
    if (userId == null) {
      timber.log.Timber.d("Couldn't create operation, no user signed in");
      return null;
    }

    if (DataMockup.isDemoUser(userId)) {
      timber.log.Timber.d("Couldn't create operation, demo user is not allowed to be creating operations.");
      return null;
    }

    PendingOperation result = null;
    realm.beginTransaction();
    // A fresh random UUID on every call, so retries create new rows instead of reusing one.
    result = realm.createObject(PendingOperation.class, UUID.randomUUID().toString());

    result.setState(OperationState.ready);
    result.setDateCreated(new Date());
    result.setDateModified(new Date());
    result.setUserId(userId);

    result.setMetaData(metaData);

    result.setVehicleId(vehicleId);
    result.setSourceId(sourceId);
    result.setTripId(tripId);
    // backoff must not be null, because comparing it with 0 unboxes it. For example, 60000 at time
    // 1,000,000 stores 1,060,000.
    if (backoff != 0) {
      long notBefore = new Date().getTime() + backoff;
      result.setNotBefore(notBefore);
    }

    // Empty varargs produce an empty list, not null.
    RealmList<String> extras = new RealmList<>(extrasIds);
    result.setExtraIds(extras);

    realm.commitTransaction();

    return result;
  }

  public static PendingOperation findReadyConfirmation(Realm realm, String tripId) {
    String userId = SessionManager.getInstance().getUserId();
    // The trip id is matched against recordId, not the tripId field, and the oldest dateModified
    // comes first.
    return realm.where(PendingOperation.class)
        .equalTo("stateRaw", OperationState.ready.ordinal())
        .equalTo("metaData", "TripCompletedConfirmation")
        .equalTo("recordId", tripId)
        .equalTo("userId", userId)
        .sort("dateModified", Sort.ASCENDING)
        .findFirst();
  }

  /**
   * Keeps state and stateRaw in step. Queries filter on the stored ordinal, so reordering
   * OperationState changes what existing rows mean.
   */
  public void setState(OperationState state) {
    this.state = state;
    realmSet$stateRaw(state.ordinal());
  }

  public static PendingOperation createOperationWithoutExpiry(
          Realm realm,
          String metaData,
          String vehicleId,
          String sourceId,
          String tripId,
          String... extrasIds) {
    // Passing 0L means setNotBefore is never called, so the backoff field keeps its default.
    return createOperationForCurrentUser(realm, metaData, vehicleId, sourceId, tripId, 0L, extrasIds);
  }

  public static PendingOperation createOperationForUserWithoutExpiry(
          String userId,
          Realm realm,
          String metaData,
          String vehicleId,
          String sourceId,
          String tripId,
          String... extrasIds) {
    return createOperationForUser(userId, realm, metaData, vehicleId, sourceId, tripId, 0L, extrasIds);
  }

  @Override
  public String realmGet$vehicleId() {
    return vehicleId;
  }

  public void setSourceId(String n) {
    realmSet$sourceId(n);
  }

  public void setMetaData(String n) {
    realmSet$metaData(n);
  }

  @Override
  public void realmSet$backoff(long backoff) {
    this.backoff = backoff;
  }

  public void setUserId(String n) {
    realmSet$userId(n);
  }

  @Override
  public Date realmGet$dateCreated() {
    return dateCreated;
  }

  public void setTripId(String n) {
    realmSet$tripId(n);
  }

  @Override
  public String realmGet$metaData() {
    return metaData;
  }

  @Override
  public Date realmGet$dateModified() {
    return dateModified;
  }

  @Override
  public void realmSet$extraIds(RealmList n) {
    extraIds = n;
  }

  @Override
  public void realmSet$stateRaw(Integer n) {
    stateRaw = n;
  }

  @Override
  public String realmGet$tripId() {
    return tripId;
  }

  @Override
  public void realmSet$userId(String n) {
    userId = n;
  }

  @Override
  public String realmGet$userId() {
    return userId;
  }

  @Override
  public String realmGet$recordId() {
    return recordId;
  }

  @Override
  public int realmGet$attemptCount() {
    return attemptCount;
  }

  @Override
  public String realmGet$sourceId() {
    return sourceId;
  }

  @Override
  public void realmSet$recordId(String n) {
    recordId = n;
  }

  @Override
  public void realmSet$dateModified(Date n) {
    dateModified = n;
  }

  // Exponential backoff of 30 seconds per doubling, capped at three hours.
  public long getRetryDelay() {
    // For example, 0 attempts give 30,000 ms, 5 give 960,000 and 8 give 7,680,000. At 9 the raw
    // 15,360,000 exceeds the cap.
    long delay = (long) Math.pow(2, getAttemptCount()) * (30L * 1000);
    // The cap is 10,800,000 ms, so every count from 9 upward returns it.
    return Math.min(delay, 10800000L);
  }

  @Override
  public void realmSet$tripId(String n) {
    tripId = n;
  }

  @Override
  public void realmSet$metaData(String n) {
    metaData = n;
  }

  @Override
  public void realmSet$sourceId(String n) {
    sourceId = n;
  }

  @Override
  public void realmSet$attemptCount(int n) {
    attemptCount = n;
  }

  public RealmList<String> getExtraIdsList() {
    return realmGet$extraIds();
  }

  @Override
  public long realmGet$backoff() {
    return backoff;
  }

  public int getAttemptCount() {
    return realmGet$attemptCount();
  }

  public String getVehicleId() {
    return realmGet$vehicleId();
  }

  public String getSourceId() {
    return realmGet$sourceId();
  }

  @Override
  public void realmSet$vehicleId(String n) {
    vehicleId = n;
  }

  public String getMetaData() {
    return realmGet$metaData();
  }

  @Override
  public void realmSet$extraData(RealmList n) {
    extraData = n;
  }

  public String getUserId() {
    return realmGet$userId();
  }

  public String getTripId() {
    return realmGet$tripId();
  }

  @Override
  public RealmList realmGet$extraIds() {
    return extraIds;
  }

  public void setExtraIds(RealmList<String> n) {
    realmSet$extraIds(n);
  }

  public void setAttemptCount(int n) {
    realmSet$attemptCount(n);
  }

  @Override
  public Integer realmGet$stateRaw() {
    return stateRaw;
  }

  public void setNotBefore(long n) {
    realmSet$backoff(n);
  }

  @Override
  public void realmSet$dateCreated(Date n) {
    dateCreated = n;
  }

  public void setDateCreated(Date n) {
    realmSet$dateCreated(n);
  }

  public void setDateModified(Date n) {
    realmSet$dateModified(n);
  }

  @Override
  public RealmList realmGet$extraData() {
    return extraData;
  }

  public void setVehicleId(String n) {
    realmSet$vehicleId(n);
  }
}
