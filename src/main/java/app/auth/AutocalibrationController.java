/*
 * Drives a polling loop that reads autocalibration progress and stores it in the current user's
 * settings. start() sets running and calls sendStatusRequest, which fetches the current user
 * asynchronously; the user is handed to the main thread, where onDeviceMessage snapshots the
 * stored completion and percent and asks the subscription manager to start autocalibration.
 * onCalibrationData unpacks a successful reply and posts onCalibrationStatus, which writes the new
 * values in a Realm transaction and notifies the listener. While running, a new request follows 4
 * seconds after an incomplete status or 8 seconds after a failed reply; stop() ends this
 * rescheduling.
 */
package app.auth;

import android.os.Handler;
import android.os.Looper;

import app.concurrent.CallbackTimer;

import autocalibration.AutocalibrationCallback;

import app.datastore2.RealmRepository;
import app.datastore2.SessionManager;
import app.datastore2.VehicleConnectionManager;

import app.di.ServiceLocator;

import kotlin.Unit;

import app.notifications.NotificationHelper;

import app.user.User;
import app.user.usecase.GetCurrentUserUseCase;

import app.vehicle3.UserExtensionsKt;
import app.vehicle3.UserSettings;
import app.vehicle3.Vehicle;

import java.util.Map;

public class AutocalibrationController  {

  public AutocalibrationCallback listener;
  /**
   * Bound to the main looper, so user lookups and Realm writes from async callbacks all run on the
   * main thread.
   */
  private final Handler handler = new Handler(Looper.getMainLooper());

  private GetCurrentUserUseCase messageBus;
  /**
   * Decides whether each status reply schedules another request; a timer that is already pending
   * still sends one more request after stop().
   */
  boolean running = false;

  public AutocalibrationController() {
    messageBus = ServiceLocator.getService(GetCurrentUserUseCase.class);
    }

  private void onCalibrationStatus(Byte state, final UserSettings userSettings, boolean completedValuePrevious, boolean isUnsynced, Byte maxSampleCount, Byte sampleCount, int percentPrevious) {

    RealmRepository.getInstance().realm.beginTransaction();

    // Only these two state values change the completion flag; any other state leaves it as stored.
    if (state == -2) {
      userSettings.setAutocalibrationComplete(false);
      }
    else if (state == -4) {
      userSettings.setAutocalibrationComplete(true);

      // The completion notification is shown only on the transition from not complete to complete,
      // not on every later poll.
      if (userSettings.getAutocalibrationComplete() != null && !completedValuePrevious) {
        NotificationHelper.showCalibrationComplete(isUnsynced);
        }
      }
    // A zero maximum leaves the stored percent unchanged; for example, 3 samples out of 12 give
    // 3/12 × 100 = 25.
    if (maxSampleCount != 0) {
      userSettings.setAutocalibrationPercent((int) ((sampleCount * 1.0 / (maxSampleCount * 1.0) ) * 100));
      }

    RealmRepository.getInstance().realm.commitTransaction();

    // A null flag counts as not complete.
    boolean isCompleteValueNow = userSettings.getAutocalibrationComplete() != null && userSettings.getAutocalibrationComplete();
    // only notify if something changed
    if (completedValuePrevious != isCompleteValueNow) {
      if (listener != null) listener.onCompletionChanged();
      }
    else if (userSettings.getAutocalibrationPercent() != null && percentPrevious != userSettings.getAutocalibrationPercent()) {
      if (listener != null) listener.onPercentChanged();
      }

    // Polling stops once calibration is complete; resume() is the only path here that requests
    // again after that.
    if (running && !isCompleteValueNow) {
      new CallbackTimer().start(4000, this::pollStatus);
      }
    }

  private void onCalibrationData(UserSettings userSettings, boolean completedValueWas, boolean isUnsynced, int userValueFrom, int what, Map data) {
    if (what == 0) {
      Byte state = (Byte) data.get("calibrationState");
      Byte sampleCount = (Byte) data.get("calibrationSampleCount");
      Byte maxSampleCount = (Byte) data.get("calibrationMaxSampleCount");
      handler.post(()-> onCalibrationStatus(state, userSettings, completedValueWas, isUnsynced, maxSampleCount, sampleCount, userValueFrom));
      }
    else if (running) {
      // A non-zero result code is treated as a failed read and retried after a longer delay.
      new CallbackTimer().start(8000, this::pollStatusRetry);
      }
    }

  private void onDeviceMessage(User message) {
    UserSettings userSettings = SessionManager.getInstance().getUserSettings();
    if (userSettings != null) {
      boolean isUnsynced = false;
      String vehicleId = message != null ? message.getVehicleId() : null;
      if (vehicleId != null) {
        Vehicle trip = RealmRepository.getInstance().findLatestTrip(vehicleId);
        if (trip != null) {
          // A trip with no synced flag counts as synced.
          isUnsynced = ! (trip.getSynced() != null ? trip.getSynced() : true);
          }
        }
      boolean completeValuePrevious = false;
      if (userSettings.getAutocalibrationComplete() != null && userSettings.getAutocalibrationComplete()) {
        completeValuePrevious = true;
        }
      int percent = 0;
      if (userSettings.getAutocalibrationPercent() != null) {
        percent = userSettings.getAutocalibrationPercent();
        }
      // effectively final copies for the callback
      final boolean completedValueWas = completeValuePrevious;
      final boolean unsynced = isUnsynced;
      final int percentPrevious = percent;
      // The snapshots are taken before the request, so onCalibrationStatus compares the new values
      // with those stored beforehand.
      VehicleConnectionManager.getInstance().subscriptionManager.startAutocalibration((r,d)-> onCalibrationData(userSettings, completedValueWas, unsynced, percentPrevious,  r, d));
    }
  }

  private Unit onMessage(User message) {
    handler.post(() -> onDeviceMessage(message));
    return Unit.INSTANCE;
    }

  public void start() {
    running = true;
    sendStatusRequest();
    }

  /**
   * Resets calibration on the connection manager, then requests status again only if the
   * controller is running and the stored flag already shows completion.
   */
  public void resume() {
    VehicleConnectionManager.getInstance().resetCalibration();
    UserSettings userSettings = SessionManager.getInstance().getUserSettings();
    if (running && userSettings != null && userSettings.getAutocalibrationComplete() != null && userSettings.getAutocalibrationComplete()) {
      sendStatusRequest();
      }
    }

  private void pollStatus(){
    sendStatusRequest();
    }

  private void pollStatusRetry() {
    sendStatusRequest();
    }

  public void stop() {
    running = false;
    }

  public void sendStatusRequest() {
    UserExtensionsKt.getCurrentUserAsync(messageBus, message -> onMessage(message));
  }

}
