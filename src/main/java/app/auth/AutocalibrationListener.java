/*
 * Declares two callbacks: one receives a new BleState, the other signals a reset.
 */
package app.auth;

import ble.pairing.BleState;

public interface AutocalibrationListener {
  void onStateChanged(BleState state);
  void onReset();
  }
