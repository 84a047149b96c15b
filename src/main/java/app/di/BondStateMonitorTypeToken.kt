package app.di

import app.bluetooth.BondStateMonitor
import app.stub.o_2

/**
 * Type token for BondStateMonitor singleton.
 */
internal class BondStateMonitorTypeToken : o_2<BondStateMonitor>()
