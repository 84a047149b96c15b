package app.di

import app.bluetooth.BondStateMonitor
import app.stub.TypeToken

/**
 * Type token for BondStateMonitor singleton.
 */
internal class BondStateMonitorTypeToken : TypeToken<BondStateMonitor>()
