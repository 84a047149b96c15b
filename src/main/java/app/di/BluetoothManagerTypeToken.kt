package app.di

import android.bluetooth.BluetoothManager
import app.stub.o_2

/**
 * Type token for BluetoothManager.
 */
internal class BluetoothManagerTypeToken : o_2<BluetoothManager>()
