package app.di

import android.bluetooth.BluetoothManager
import app.stub.TypeToken

/**
 * Type token for BluetoothManager.
 */
internal class BluetoothManagerTypeToken : TypeToken<BluetoothManager>()
