/*
 * Presenter for the quote screen. onRegistrationEntered looks up a vehicle by the entered string
 * and, if one is found, shows progress and loads. loadQuotes fetches that vehicle's latest profile
 * and sends it to the view as two list entries. onRefresh reloads using the vehicle kept from the
 * last successful lookup, so onRegistrationEntered must have found one first.
 */
package app.trip.ui;

import app.datastore2.RealmRepository;
import app.di.ServiceLocator;
import app.vehicle3.Vehicle2;
import app.vehicle3.VehicleProfile;

import java.util.ArrayList;

import mvp.BasePresenter;

public class ServiceQuotePresenter extends BasePresenter<QuoteView> {

    private final RealmRepository repository;

    private Vehicle2 vehicle;
    public VehicleProfile quote;

    public ServiceQuotePresenter() {
        super();
        this.repository = ServiceLocator.getService(RealmRepository.class);
    }

    public void loadQuotes() {
        quote = RealmRepository.getInstance().findLatestOdometerLog(vehicle.getVehicleId());

        ArrayList<ListItem> result = new ArrayList<>();

        // The quote entry is added before the header, but the adapter picks layouts by position,
        // so the first entry is drawn as the header; both entries carry the same profile.
        ListItem quoteItem = new ListItem();
        quoteItem.item = quote;
        quoteItem.viewType = 1;
        result.add(quoteItem);

        ListItem header = new ListItem();
        header.item = quote;
        header.viewType = 0;
        result.add(header);

        getView().showQuotes(result);
    }

    public void onRegistrationEntered(String registration) {
        vehicle = repository.findVehicleById(registration);
        if (vehicle == null) {
            return;
        }
        getView().showProgress();
        loadQuotes();
    }

    public void onPause() {

    }

    public void onRefresh() {
        getView().showProgress();
        loadQuotes();
    }
}
