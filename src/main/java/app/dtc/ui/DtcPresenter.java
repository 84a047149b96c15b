/*
 * Builds the row list for the diagnostic trouble code screen and hands it to a DtcView.
 * loadVehicle stores the vehicle id and, like reload and onRefresh, calls refresh. refresh reads
 * the vehicle and its active codes from RealmRepository and turns them into ListItems: a summary
 * header, the codes sorted by priority and, for known firmware, clear and history rows. When DTC
 * is not supported, it shows a firmware-update notice instead. syncDtcs asks
 * VehicleConnectionManager's connector for the code list and only tells the view to update; it
 * does not rebuild the rows itself.
 */
package app.dtc.ui;

import app.datastore2.RealmRepository;
import app.datastore2.VehicleConnectionManager;

import mvp.BasePresenter;

import app.vehicle3.DiagnosticTroubleCode;
import app.vehicle3.FaultCode;
import app.vehicle3.Vehicle2;

import device.Feature;
import device.RequestCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class DtcPresenter extends BasePresenter<DtcView> {

    private final RealmRepository dataStore = RealmRepository.getInstance();
    /**
     * Holds the empty string until loadVehicle runs; reload and onRefresh reuse whatever id is
     * stored here.
     */
    private String vehicleId = "";

    public void onStop() {

    }

    /**
     * Adds the header row, built from the number of code rows (not their priorities) and the
     * vehicle's DTC update time in epoch milliseconds, or null when none is recorded. For example,
     * 3 codes give "3 issues found", 1 gives "1 issue found" and 0 gives "No issues found". That
     * last text is exactly what DtcAdapter checks to choose the header icon.
     */
    private void addSummaryItem(ArrayList<ListItem> newItems, ArrayList<ListItem> codes, Vehicle2 currentVehicle) {
        ListItem summary = new ListItem();
        summary.viewType = 3;

        Long dateTime = null;
        if (currentVehicle.getDtcUpdateDate() != null) {
            Date updateDate = currentVehicle.getDtcUpdateDate();
            dateTime = updateDate.getTime();
        }

        if (codes.size() > 1) {
            summary.data = new DtcHeaderViewData(String.format("%d issues found", codes.size()), dateTime);
        } else if (codes.size() == 1) {
                summary.data = new DtcHeaderViewData("1 issue found", dateTime);
        }
        else {
            summary.data = new DtcHeaderViewData("No issues found", dateTime);
        }
        newItems.add(summary);
    }

    /**
     * Turns each active code for the vehicle into a type 0 row. A code with no FaultCode entry
     * still gets a row through a bare FaultCode holding only its code, so the row count matches
     * the active codes.
     */
    private ArrayList<ListItem> buildCodeItems(String vehicleId) {
        ArrayList<DiagnosticTroubleCode> dtcs = RealmRepository.getInstance().findActiveDtcCodes(vehicleId);
        ArrayList<ListItem> codes = new ArrayList<>();
        for (DiagnosticTroubleCode c : dtcs) {
            ListItem item = new ListItem();
            item.viewType = 0;
            FaultCode found = dataStore.findFaultCode(c.getCode());
            if (found != null) {
                item.data = found;
            } else {
                FaultCode unknown = new FaultCode();
                unknown.setCode(c.getCode());
                item.data = unknown;
            }
            codes.add(item);
        }

        // Collections.sort is stable, so codes of equal priority keep the order the repository
        // returned them in.
        Collections.sort(codes, (dtc1, dtc2) -> compareByCode(dtc1, dtc2));
        return codes;
    }

    private void refresh(String vehicleId) {
        Vehicle2 currentVehicle = dataStore.findVehicleById(vehicleId);
        // An unknown vehicle clears the list to zero rows, with no header.
        if (currentVehicle == null) {
            getView().setItems(new ArrayList<>());
            return;
        }

        ArrayList<ListItem> newItems = new ArrayList<>();

        // && binds tighter than ||. A vehicle with no known firmware always gets the code list;
        // otherwise its firmware must support DTC.
        if (currentVehicle != null && currentVehicle.getFirmwareVersion() == null ||
                VehicleConnectionManager.getInstance().serviceConnector.isFeatureSupportedByVersion(Feature.DTC, currentVehicle.getFirmwareVersion())) {

            ArrayList<ListItem> codes = buildCodeItems(vehicleId);
            addSummaryItem(newItems, codes, currentVehicle);
            newItems.addAll(codes);

            // The clear and history rows appear only for a dongle of known firmware.
            if (currentVehicle.getFirmwareVersion() != null) {
                ListItem divider = new ListItem();
                divider.viewType = 1;
                newItems.add(divider);

                ListItem showHistory = new ListItem();
                showHistory.viewType = 2;
                showHistory.data = "View History";
                newItems.add(showHistory);
            }

        } else {
            // Codes are not read on this branch. The empty list gives the "No issues found"
            // header, and the firmware notice row follows it.
            addSummaryItem(newItems, new ArrayList<ListItem>(), currentVehicle);
            ListItem information = new ListItem();
            information.viewType = 4;
            information.data = "This feature requires a firmware update! The firmware update button should become available on the ROADLY home screen after about 20minutes of driving.";
            newItems.add(information);
        }
        getView().setItems(newItems);
    }

    /**
     * Sorts by ascending priority; getPriority returns an int, never null (unset levels give 3).
     */
    private static int compareByCode(ListItem item1, ListItem item2) {
        Integer priority1 = ((FaultCode)item1.data).getPriority();
        Integer priority2 = ((FaultCode)item2.data).getPriority();
        return priority1.compareTo(priority2);
    }

    /**
     * Clears the view and shows loading before refresh, which then replaces the rows through
     * setItems.
     */
    public void loadVehicle(String vehicleId) {
        getView().clearItems();
        getView().showLoading();
        this.vehicleId = vehicleId;
        refresh(vehicleId);
    }

    public void showProgress() {
        getView().updateView();
        getView().hideActions();
    }

    /**
     * Same steps as loadVehicle, but with the stored id.
     */
    public void reload() {
        getView().clearItems();
        getView().showLoading();
        refresh(vehicleId);
    }

    public String getVehicleId() {
        return vehicleId;
    }

    /**
     * Rebuilds the rows without clearing or showing loading first, so the current rows stay until
     * setItems replaces them.
     */
    public void onRefresh() {
        refresh(vehicleId);
    }

    /**
     * Success and failure end the same way. The null check on getView lets the reply arrive while
     * no view is attached without failing.
     */
    public void syncDtcs() {
        VehicleConnectionManager.getInstance().serviceConnector.requestDtcList(
                new RequestCallback() {
                    @Override
                    public void onFailure() {
                        DtcView view = getView();
                        if (view != null) {
                            view.updateView();
                        }
                    }

                    @Override
                    public void onSuccess() {
                        DtcView view = getView();
                        if (view != null) {
                            view.updateView();
                        }
                    }
                });
    }
}
