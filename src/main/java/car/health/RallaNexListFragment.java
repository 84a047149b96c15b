/*
 * Shows the car-health list in a RecyclerView with swipe-to-refresh, driven by RallaNexPresenter
 * through the RallaNexView methods. onCreateView binds the views and setupList creates the
 * adapter, so showItems, showPreviewItems and trip-summary redraws depend on both having run.
 * startListening and stopListening add and remove callbacks on VehicleConnectionManager and
 * TripManager that reload or redraw the list. Row clicks arrive through itemCallback, which logs
 * events and opens screens, most of them for result code 54818. onActivityResult then reloads the
 * list on success.
 */
package car.health;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.concurrent.ReminderType;
import app.datastore2.SessionManager;
import app.datastore2.VehicleConnectionManager;
import app.main.MainTabActivityExtensionsKt;
import app.trip2.TripListener;
import app.trip2.TripManager;
import app.vehicle3.VehicleProfile;

import co.miteno.miteno.MiteNoApplication;
import co.miteno.miteno.R;
import co.miteno.miteno.ui.NextServiceActivity;
import co.miteno.miteno.ui.edit_vehicle.EditVehicleActivity;
import co.miteno.miteno.ui.main.car_health.dtc.DTCActivity;
import co.miteno.miteno.ui.main.car_health.tracker.DueDateTrackerActivity;
import co.miteno.miteno.ui.main.car_health.tracker.DueKMSTrackerActivity;
import co.miteno.miteno.ui.main.car_health.tracker.PresentTrackerActivity;
import co.miteno.miteno.ui.main.roadside_assist.RoadsideAssistanceActivity;
import co.miteno.miteno.ui.main.roadside_assist.RoadsideAssistanceBuyActivity;
import co.miteno.miteno.ui.main.service_quote.ServiceQuoteActivity;
import co.miteno.miteno.ui.main.service_quote.ServiceQuoteBookActivity;
import co.miteno.miteno.utils.view.NpaLinearLayoutManager;

import device.VoidCallback;

import java.util.Collections;
import java.util.List;

import logging.Logger2;

import mvp.MvpFragment;

public class RallaNexListFragment extends MvpFragment<RallaNexView, RallaNexPresenter> implements RallaNexView, SwipeRefreshLayout.OnRefreshListener {

    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    ProgressBar loadingIndicator;
    private RallaNexAdapter adapter;

    /**
     * Built once, so startListening hands VehicleConnectionManager the same instance each time. It
     * triggers reload(false), unlike the reload(true) used by the swipe and result paths.
     */
    private final VoidCallback dataChangedCallback = this::onDataChanged;

    public static RallaNexListFragment newInstance() {
        return new RallaNexListFragment();
    }

    @Override
    public RallaNexPresenter createPresenter() {
        return new RallaNexPresenter();
    }

    /**
     * Called from onCreateView. recyclerView, refreshLayout and loadingIndicator stay null until
     * then, so every other method needs the view to exist first.
     */
    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.car_health_list);
        refreshLayout = view.findViewById(R.id.swipe_refresh);
        loadingIndicator = view.findViewById(R.id.loading_indicator);
    }

    /**
     * When isComputingLayout() returns false, updates the range in place. Unlike the fade-out path, this also
     * calls notifyItemRangeInserted on the same range.
     */
    private void fadeInItem(int position, int count, RecyclerView.ViewHolder holder) {
        // Removing and reinserting the same range makes RecyclerView rebind those rows with the
        // new items. For position 1 and count 4, rows 1 to 4 go and come back, then row 0 is
        // rebound in place through its existing holder.
        if (!recyclerView.isComputingLayout()) {
            adapter.notifyItemRangeRemoved(position, count);
            adapter.notifyItemRangeInserted(position,count);
            adapter.bindViewHolder(holder, 0);
        }else {
            // When isComputingLayout() returns true, the work goes to scrollInItem, which posts a retry back
            // here. The two methods alternate until isComputingLayout() returns false.
            scrollInItem(holder,position,count);
        }
    }

    /**
     * Counterpart for shrinking the list: it only removes the range. While a layout is being
     * computed, it alternates with scrollOutItem through posted retries, as the fade-in pair does.
     */
    private void fadeOutItem(int position, int count, RecyclerView.ViewHolder holder) {
        if (!recyclerView.isComputingLayout()) {
            adapter.notifyItemRangeRemoved(position, count);
            adapter.bindViewHolder(holder, 0);
        }else {
            scrollOutItem(holder, position,count);
        }
    }


    /**
     * Repeats the layout check because showPreviewItems calls it directly. RecyclerView does not
     * allow change notifications while it computes a layout, so the work is posted to run later.
     */
    private void scrollOutItem(RecyclerView.ViewHolder holder, int position, int count) {
        if (!recyclerView.isComputingLayout()) {
            adapter.notifyItemRangeRemoved(position, count);
            adapter.bindViewHolder(holder, 0);
        }else {
            recyclerView.post(() -> fadeOutItem(position,count,holder));
        }
    }

    /**
     * Entry point for the animated path of showItems. It uses the same check and retry as
     * scrollOutItem, posting fadeInItem while a layout is under way.
     */
    private void scrollInItem(RecyclerView.ViewHolder holder, int position, int count) {
        if (!recyclerView.isComputingLayout()) {
            adapter.notifyItemRangeRemoved(position, count);
            adapter.notifyItemRangeInserted(position,count);
            adapter.bindViewHolder(holder, 0);
        }else {
            recyclerView.post(() -> fadeInItem(position,count,holder));
        }
    }

    @Override
    public void showItems(List<ItemWrapper> wrappedItems, boolean animate) {
        // Read before setItems, so it holds the old row count.
        int itemCount = adapter.getItemCount();
        // Non-null only while row 0 is laid out; the animated path needs it to rebind that row.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
        // Animation needs an existing list, a visible first row and animate set. In every other
        // case the whole list is redrawn with notifyDataSetChanged.
        if(itemCount != 0 && holder != null && (animate)){
            adapter.setItems(wrappedItems);
            // Rows past the shorter list are inserted or removed first, so the view's count
            // matches the adapter's before the rows after row 0 are replaced.
            int size = wrappedItems.size();
            if (size > itemCount) adapter.notifyItemRangeInserted(itemCount, size - itemCount);
            else if (size < itemCount) adapter.notifyItemRangeRemoved(size, itemCount - size);
            // For example, going from a one-row preview to five items, rows 1 to 4 are inserted
            // first. scrollInItem then removes, reinserts and rebinds rows 1 to 4, and rebinds row
            // 0.
            scrollInItem(holder, 1, wrappedItems.size() - 1);
        }else{
            adapter.setItems(wrappedItems);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once rather than when the reload finishes.
        refreshLayout.setRefreshing(false);
        getPresenter().reload(true);
    }

    /**
     * Only onTripSummary acts, redrawing every row with the items already in the adapter. The
     * listener is registered under the class's simple name, the key stopListening uses to remove
     * it.
     */
    private final TripListener itemListener = new TripListener() {
        @Override
        public void onTripOpened() {

        }

        @Override
        public void onLocationSaved(String address) {

        }

        @Override
        public void onTripClosed() {

        }

        @Override
        public void onTripSummary() {
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public void setupList() {
        // The adapter gets itemCallback, so every row click reaches this fragment; the fragment
        // itself handles the swipe gesture.
        recyclerView.setLayoutManager(new NpaLinearLayoutManager(getContext()));
        adapter = new RallaNexAdapter(itemCallback);
        recyclerView.setAdapter(adapter);
        MainTabActivityExtensionsKt.setupRecyclerViewForDemoBanner(this, recyclerView);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void stopListening() {
        // Clears the data callback with no argument and removes the trip listener by the same key
        // startListening used; the two methods must stay in step.
        VehicleConnectionManager.getInstance().clearDataCallback();
        TripManager.getInstance().removeListenerByKey(RallaNexListFragment.class.getSimpleName());
    }

    @Override
    public void startListening() {
        VehicleConnectionManager.getInstance().setDataCallback(dataChangedCallback);
        TripManager.getInstance().addListener2(itemListener,RallaNexListFragment.class.getSimpleName());
    }

    @Override
    public void showPreviewItems() {
        // Does nothing with zero or one item. With five items and row 0 on screen, the adapter
        // keeps only item 0 and rows 1 to 4 are removed. Without a visible row 0, the unchanged
        // list is redrawn.
        List<ItemWrapper> items = adapter.getItems();
        if(items.size() > 1) {
            List<ItemWrapper> firstItems = Collections.singletonList(items.get(0));
            int itemCount = adapter.getItemCount();
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
            if(itemCount != 0 && holder != null){
                adapter.setItems(firstItems);
                scrollOutItem(holder,1,itemCount - 1);
            }else{
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }
        }

    }


    private final RallaNexItemListener itemCallback = new RallaNexItemListener() {
        @Override
        public void onRallaNexItemClicked(String itemTitle) {
            // The cases must match the titles the adapter gives RallaNexItemViewHolder. Other
            // titles do nothing.
            switch (itemTitle) {
                // Both modes log an event, demo mode under its own name. The edit screen is
                // started for a result, so a successful save reloads the list.
                case "Odometer":
                    if (SessionManager.getInstance().isDemoMode()) {
                        MiteNoApplication.Companion.getInstance().logActionEvent(
                                "demo_ui_action", "Demo - Car Health - odometer button", "Demo - Car Health - odometer button"
                        );
                    } else {
                        MiteNoApplication.Companion.getInstance().logActionEvent(
                                "ui_action", "Car Health - odometer button", "Car Health - odometer button"
                        );
                    }
                    startActivityForResult(EditVehicleActivity.createIntent(getContext(),
                            getPresenter().getCurrentVehicle().getVehicleId()), 54818);
                    break;
                case "Engine":
                    if (SessionManager.getInstance().isDemoMode()) {
                        MiteNoApplication.Companion.getInstance().logActionEvent(
                                "demo_ui_action", "Demo - Car Health - DTC button", "Demo - Car Health - DTC button"
                        );
                    } else {
                        MiteNoApplication.Companion.getInstance().logActionEvent(
                                "ui_action", "Car Health - DTC button", "Car Health - DTC button"
                        );
                    }
                    // Started without a result, so returning from it does not reload the list.
                    startActivity(DTCActivity.intentFor(getContext(), getPresenter().getCurrentVehicle().getVehicleId()));
                    break;
                case "Roadside Assist":
                    // In demo mode the roadside screen is neither logged nor opened; return and
                    // break have the same effect here.
                    if(SessionManager.getInstance().isDemoMode()) {
                        return;
                    } else {
                        RoadsideAssistanceActivity.Companion.start(getContext(), getPresenter().getCurrentVehicle().getVehicleId());
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onTrackerClicked(String trackerId, ReminderType reminderType) {

            // Only demo mode logs tracker taps.
            if (SessionManager.getInstance().isDemoMode()) {
                MiteNoApplication.Companion.getInstance().logActionEvent(
                        "demo_ui_action", "Demo - Car Health - Tracker button", "Demo - Car Health - Tracker button"
                );
            }

            // With no tracker id, a setup screen chosen by reminder type opens; otherwise the
            // existing tracker is shown. In the first case reminderType must be non-null, since
            // switching on null throws.
            if (trackerId == null || trackerId.isEmpty()) {

                switch (reminderType) {
                    case service:
                        startActivityForResult(NextServiceActivity.createIntent(getContext(),
                                1, getPresenter().getCurrentVehicle().getVehicleId()), 54818);
                        break;
                    // Both tyre types share the distance-based screen and pass their type on; any
                    // other type falls through to the date-based screen.
                    case tyreRotation:
                        startActivityForResult(DueKMSTrackerActivity.createIntent(getContext(),
                                reminderType, getPresenter().getCurrentVehicle().getVehicleId()), 54818);
                        break;
                    case tyreCondition:
                        startActivityForResult(DueKMSTrackerActivity.createIntent(getContext(),
                                reminderType, getPresenter().getCurrentVehicle().getVehicleId()), 54818);
                        break;
                    default:
                        startActivityForResult(DueDateTrackerActivity.newIntent(getContext(), reminderType, getPresenter().getCurrentVehicle().getVehicleId()), 54818);
                        break;
                }
            } else {
                startActivityForResult(PresentTrackerActivity.createIntent(getContext(), reminderType, getPresenter().getCurrentVehicle().getVehicleId()), 54818);
            }
        }

        @Override
        public void onServiceQuoteBookClicked(VehicleProfile item) {

            MiteNoApplication.Companion.getInstance().logActionEvent(
                    "ui_action", "Car Health - Service Quote book", "Service Quote - Service quote book"
            );
            // Books the bound quote by its id. The view path below lists the quotes of the
            // presenter's current vehicle instead.
            startActivity(ServiceQuoteBookActivity.createIntent(getContext(), item.getId()));
        }

        @Override
        public void onServiceQuoteViewClicked(VehicleProfile item) {

            MiteNoApplication.Companion.getInstance().logActionEvent(
                    "ui_action", "Car Health - Service Quote view", "Service Quote - Service quote view"
            );
            startActivity(ServiceQuoteActivity.createIntent(getContext(), getPresenter().getCurrentVehicle().getVehicleId()));
        }

        @Override
        public void onRoadsideAssistClicked(String vehicleId) {
            // Uses the vehicle id the row supplied, not the presenter's current vehicle, and logs
            // nothing.
            RoadsideAssistanceBuyActivity.Companion.start(getContext(), vehicleId);
        }

        @Override
        public void onTrackerIndexSelected(int index) {
            // Hands vehicle selection to the presenter with the row's index.
            getPresenter().selectVehicle(true, index);
        }

    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2.d("onActivityResult requestCode " + requestCode + " resultCode " + resultCode);
        switch (requestCode) {
            // request code used by every screen started for a result from this list
            case 54818:
                // Cancelled or failed screens leave the list as it is; only RESULT_OK reloads.
                if (resultCode == Activity.RESULT_OK) {
                    getPresenter().reload(true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment framework attaches the
        // returned view.
        View view = inflater.inflate(R.layout.fragment_car_health_list, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Asks the presenter to hide loading while the views still exist, before super tears the
        // view down.
        getPresenter().hideLoading();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each new view asks the presenter for fresh data after the base class has run.
        getPresenter().refresh();
    }

    private void onDataChanged() {
        // Runs for each data change VehicleConnectionManager reports while the fragment is
        // listening.
        getPresenter().reload(false);
    }

    @Override
    public void showLoading(boolean show) {
        // GONE frees the indicator's space, unlike INVISIBLE.
        loadingIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
    }

}
