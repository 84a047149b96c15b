/*
 * Runs a per-user queue of pending sync operations stored in Realm. startTimer starts a
 * TimerThread that schedules a SyncTask every 10 seconds, and startSync runs one extra pass on an
 * RxJava io thread; both reach the synchronized processPendingOperations. A pass collects ready,
 * due operations per type, sorts them, marks each executing and submits its id to a shared
 * executor. initialize must run first: it stores the Context, without which passes do nothing, and
 * resets operations left executing back to ready.
 */
package app.sync;

import android.content.Context;
import android.os.AsyncTask;

import app.auth2.DataMockup;
import app.concurrent.SerialExecutor;
import app.datastore2.SessionManager;
import app.di.AppUtilsKt;
import app.net2.NetworkUtils;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.Executor;

@Deprecated
public class SyncQueueManager {
  /**
   * One executor shared by every pass; each dispatched operation's OperationThread is submitted
   * here.
   */
  private static final SerialExecutor executor = new SerialExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  // Queue processing interval in milliseconds
  private final int intervalMs = 10000;
  /**
   * Set by startTimer and cleared by stopTimer; any pass, including one started by startSync, does
   * nothing while it is false.
   */
  private boolean running = false;
  private Thread thread;
  /**
   * Null until initialize runs, and every pass is skipped while it is null.
   */
  private Context context;
  /**
   * Written by TimerThread through setTimer while holding this manager's monitor, and cancelled by
   * stopTimer.
   */
  private Timer timer;

  private final io.reactivex.disposables.CompositeDisposable subscriptions = new io.reactivex.disposables.CompositeDisposable();

  // Get the instance of single
  private static final SyncQueueManager instance = new SyncQueueManager();

  public static SyncQueueManager getInstance() {
    return instance;
  }

  /**
   * This method will process the pending operations from the queue. in the order in which they were
   * created. No more than one thread should process from the queue at the same time, so this method
   * should be synchronized.
   */
  private synchronized void processPendingOperations(String userId) {
    // The method holds this manager's monitor, the same one TimerThread takes when swapping
    // timers, so a timer swap waits for a running pass.
    if (running) {
      timber.log.Timber.d("Executing QueueManager");
      if (context != null && NetworkUtils.isNetworkAvailable(context)) {
        // Opened on the calling thread and closed after dispatch; workers get only record ids, not
        // these managed objects.
        Realm realm = Realm.getDefaultInstance();
        long now = new Date().getTime();
        List<PendingOperation> operations = new ArrayList<>();
        // Collect the ready operations of each type, sorted by date, with a limit per type.
        operations.addAll(queryPendingOperations(realm, userId, "Trip", now, 10));
        operations.addAll(queryPendingOperations(realm, userId, "Location", now, 10));
        operations.addAll(queryPendingOperations(realm, userId, "TripEvent", now, 50));
        operations.addAll(queryPendingOperations(realm, userId, "OdometerLog", now, 10));
        operations.addAll(queryPendingOperations(realm, userId, "MaintenanceLog", now, 10));
        // The tag types use Integer.MAX_VALUE, so every due row of those types is taken, unlike
        // the cap of 10, or 50 for TripEvent.
        operations.addAll(queryPendingOperations(realm, userId, "Tag", now, Integer.MAX_VALUE));
        operations.addAll(queryPendingOperations(realm, userId, "TagRemove", now, Integer.MAX_VALUE));
        operations.addAll(queryPendingOperations(realm, userId, "TagDelete", now, Integer.MAX_VALUE));
        operations.addAll(queryPendingOperations(realm, userId, "DTC", now, 10));
        operations.addAll(queryPendingOperations(realm, userId, "BatteryLog", now, 10));
        operations.addAll(queryPendingOperations(realm, userId, "VehicleUpdate", now, 10));
        operations.addAll(queryPendingOperations(realm, userId, "SaveSubscription", now, 10));
        operations.addAll(queryPendingOperations(realm, userId, "BusinessExpenses", now, 10));
        operations.addAll(
                queryPendingOperations(realm, userId, "TripCompletedConfirmation", now, 10));
        operations.addAll(
            queryPendingOperations(realm, userId, "AdditionalOdometerLog", now, 10));

        executeOperations(realm, executor, AppUtilsKt.sortByTimestamp(operations));

        realm.close();
      }
    }
  }

  private void executeOperations(
      Realm realm, Executor executor, List<PendingOperation> operations) {
    for (int i = 0; i < operations.size(); i++) {
      PendingOperation operation = operations.get(i);
      // Skips objects deleted since the query ran.
      if (operation.isValid()) {
        // Mark this operation as executed.
        realm.beginTransaction();
        // Committed before submitting, so the next pass's ready filter no longer matches this row
        // and it cannot be dispatched twice.
        operation.setState(OperationState.executing);
        realm.commitTransaction();

        // Process the operation on a different thread.
        executor.execute(new OperationThread(operation.realmGet$recordId()));
      }
    }
  }

  /**
   * Matches ready rows by stateRaw, the stored ordinal, and rows whose backoff, a not-before time
   * in milliseconds, has passed; a row created with delay 0 keeps backoff 0 and is always due.
   * Created at time T with delay 60000, it is skipped until now reaches T+60000.
   */
  private List<PendingOperation> queryPendingOperations(
      Realm realm, String userId, String metaData, long now, int limit) {
    RealmResults<PendingOperation> result =
        realm
            .where(PendingOperation.class)
            .equalTo("stateRaw", OperationState.ready.ordinal())
            .equalTo("metaData", metaData)
            .equalTo("userId", userId)
            .lessThanOrEqualTo("backoff", now)
            .sort("dateModified", Sort.ASCENDING)
            .findAll();

    if (result.isEmpty()) {
      return Collections.emptyList();
    } else {
      // With 25 matches and a limit of 10, only the 10 oldest by dateModified are returned.
      int take = Math.min(result.size(), limit);
      return result.subList(0, take);
    }
  }

  private Object processQueueTask(String userId) {
    processPendingOperations(userId);
    // The value only gives fromCallable a result; the pass's work is done above.
    return true;
  }

  public void startSync() {
    String userId = SessionManager.getInstance().getUserId();
    // No pass is queued when nobody is signed in or for the demo account.
    if (userId != null && !DataMockup.isDemoUser(userId)) {
      subscriptions.add(io.reactivex.Completable.fromCallable(() -> processQueueTask(userId))
              .subscribeOn(io.reactivex.schedulers.Schedulers.io())
              .subscribe());
    }
  }

  public void initialize(Context context) {
    this.context = context;

    // When QueueManager is started, we will unblock the unfinished/crashed operations.
    Realm realm = Realm.getDefaultInstance();
    RealmResults<PendingOperation> operations =
        realm.where(PendingOperation.class)
            .equalTo("stateRaw", OperationState.executing.ordinal())
            .findAll();

    // All stuck rows go back to ready in one transaction, so they can run again on the next pass.
    realm.beginTransaction();
    for (int i = 0; i < operations.size(); i++) {
      operations.get(i).setState(OperationState.ready);
    }
    realm.commitTransaction();
    realm.close();
  }

  // Starts the thread (timer)
  public void startTimer(String userId) {
      if(running){
          // this will create unnecessary multiple timers
          stopTimer();
      }
    // Set after stopTimer has cleared it, so the new timer's passes run.
    running = true;
    // A separate thread to process Timer task
    thread = new TimerThread(this, userId);
    // The Timer is created on the new thread, so this method returns before the timer exists.
    thread.start();
  }

  // Stops the Timer thread
  public void stopTimer() {
    running = false;
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
  }

  /**
   * Lets TimerThread read the private timer field.
   */
  static Timer getTimer(SyncQueueManager queueManager) {
    return queueManager.timer;
  }

  static void setTimer(SyncQueueManager queueManager, Timer timer) {
    queueManager.timer = timer;
  }

  /**
   * Entry point SyncTask uses for each timed pass.
   */
  static void processQueueFromTimer(SyncQueueManager queueManager, String userId) {
    queueManager.processPendingOperations(userId);
  }
}
