/*
 * Sends a single product control command over a FrameProcessor attached to a BLE peripheral and
 * resolves it into one callback result. send() permits only one request in flight, tracked by busy
 * and pendingCommand, and starts a 10-second timeout. onResponse decodes the reply to command 35
 * into a map; complete() then cancels the timer and reports 0 for success or 2 for failure.
 * attach() must run before send() so frames have a writer and replies reach this listener.
 */
package app.auth;

import java.util.HashMap;
import java.util.Map;

import bluetooth.BlePeripheral;
import app.ble.device.FrameProcessor;
import app.ble.device.ResponseListener;

import app.bluetooth.Protocols;

import app.concurrent.CallbackTimer;

import logging.Logger2;

public class AutocalibrationRequest implements ResponseListener {

  byte pendingCommand;
  boolean busy;
  ProductControlCallback callback;
  CallbackTimer timer;
  FrameProcessor productControl = new FrameProcessor(Protocols.Protocol.ProductControl);

  public AutocalibrationRequest() {
    productControl.listener = this;
    busy = false;
    callback = null;
    timer = new CallbackTimer();
    }

  @Override
  public void abort() {
    Map<String, Object> map = new HashMap<>();
    map.put("error", "unauthorised");
    // Reports failure with an error entry in the map, unlike other failures, which pass null.
    complete(false, map);
    }

  @Override
  public void onResponse(byte command, byte[] data, int status, boolean crcIsValid) {

    if (command == 35) {
      Logger2.debug("Get Autocalibration Response Received %d", status);

      // A reply arriving after completion or timeout is ignored, because complete() sets
      // pendingCommand to -1.
      if (pendingCommand == 35) {
        // The payload needs three bytes in order: state, sample count, maximum sample count.
        if (crcIsValid && data.length >= 3) {

          byte state = data[0];
          byte sampleCount = data[1];
          byte maxSampleCount = data[2];
          // A non-zero device status reports failure with no data, even though the bytes were
          // read.
          if (status == 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("calibrationState", state);
            map.put("calibrationSampleCount", sampleCount);
            map.put("calibrationMaxSampleCount", maxSampleCount);
            complete(true, map);
            }
          else {
            complete(false, null);
          }

          }
        else {
          Logger2.debug("CRC not valid");
          complete(false, null);
          }
        }
      }
    }

  /**
   * Clears busy without calling the callback, so the pending caller receives no result.
   */
  public void reset() {
    busy = false;
    if (timer != null) timer.cancel();
  }

  public void failIfBusy() {
    if (busy) {
      complete(false, null);
      }
    }

  public void complete(boolean success, Map<String, Object> response) {
    if (timer != null) timer.cancel();
    pendingCommand = -1;
    // The busy check makes completion happen once: a later timeout or duplicate response reports
    // nothing.
    if (busy) {
      busy = false;
      if (success) {
        if (callback != null) {
          callback.onResult(0, response);
          }
        else {
          Logger2.debug("Error: could not successfully resolve product control request");
          }
        }
      else {
        if (callback != null) {
          callback.onResult(2, response);
          }
        else {
          Logger2.debug("Error: could not unsuccessfully resolve product control request");
          }
        }
      }
    }

  public void send(byte command, byte[] data, ProductControlCallback callback)  {

    if (!busy) {
      this.callback = callback;

      busy = true;
      pendingCommand = command;

      productControl.send(command, data);

      if (timer != null) timer.cancel();
      timer.start(10000, this::onRequestTimeout);
      }
    else {
      Logger2.debug("Error: Concurrent requests not allowed");
      // A rejected caller gets failure at once, while the in-flight request keeps its own
      // callback.
      callback.onResult(2, null);
      }
    }

  public void attach(BlePeripheral device) {
    productControl.setWriter(device);
    device.dataHandler = productControl;
    }

  private void onRequestTimeout() {
    failIfBusy();
  }

  public void onDisconnect() {
    }

  public void resetAndCancel() {
    reset();
    }

  public void startAutocalibration(ProductControlCallback callback) {
    // Command 35 is sent with no payload.
    send((byte) 35, null, callback);
    }
  }
