/*
 * Callbacks that the DTC list rows use to report taps to whoever built the adapter.
 */
package app.dtc.ui;

import app.vehicle3.FaultCode;

public interface DtcListener {

    public void onDtcClicked(FaultCode code);

    public void onClearDtcs();

    public void onHeaderClicked();

    public void onHistoryClicked();
}
