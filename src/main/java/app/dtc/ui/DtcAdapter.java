/*
 * Renders a mixed list of DTC screen rows in a RecyclerView. Each ListItem carries a viewType from
 * 0 to 4 and a data payload whose type depends on it: 0 holds a FaultCode, 1 holds nothing, 2 and
 * 4 hold a String, and 3 holds a DtcHeaderViewData. getItemViewType passes the item's type
 * through, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder casts
 * the data by the holder's type. The shared DtcListener goes to every holder except the
 * information one, so row taps reach whoever constructed the adapter.
 */
package app.dtc.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.vehicle3.FaultCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DtcAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final DtcListener listener;
    /**
     * Starts as an immutable empty list, so getItemCount returns 0 until setItems is first called.
     */
    private List<ListItem> items = Collections.emptyList();

    public DtcAdapter(DtcListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType arrives here from getItemViewType, which throws for anything outside 0 to 4.
        if (viewType == 0) {
            View ViewCoursesList = LayoutInflater.from(parent.getContext()).inflate(co.miteno.miteno.R.layout.item_dtc_code, parent, false);
            return new DtcCodeViewHolder(ViewCoursesList, listener);
        }
        if (viewType == 1) {
            View viewClear = LayoutInflater.from(parent.getContext()).inflate(co.miteno.miteno.R.layout.item_dtc_clear, parent, false);
            return new ClearCodesViewHolder(viewClear, listener);
        }
        if (viewType == 2) {
            View viewHistory = LayoutInflater.from(parent.getContext()).inflate(co.miteno.miteno.R.layout.item_dtc_history, parent, false);
            return new DtcHistoryViewHolder(viewHistory, listener);
        }
        if (viewType == 3) {
            View viewHeader = LayoutInflater.from(parent.getContext()).inflate(co.miteno.miteno.R.layout.item_car_health_header_content, parent, false);
            return new RallaNexHeaderViewHolder(viewHeader, listener);
        }
        if (viewType == 4) {
            View viewHInfo = LayoutInflater.from(parent.getContext()).inflate(co.miteno.miteno.R.layout.item_dtc_information, parent, false);
            return new DtcInformationViewHolder(viewHInfo);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // A type outside 0 to 4 fails fast here with IllegalStateException and never reaches
        // onCreateViewHolder.
        switch(items.get(position).viewType){
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                throw new IllegalStateException("Unsupported view type");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switching on the holder's own type keeps each cast matched to the holder class that
        // onCreateViewHolder built for that type.
        switch(holder.getItemViewType()) {
            case 0:
                ((DtcCodeViewHolder)holder).bind((FaultCode) items.get(position).data);
                break;
            case 1:
                ((ClearCodesViewHolder)holder).bind();
                break;
            case 2:
                ((DtcHistoryViewHolder)holder).bind((String) items.get(position).data);
                break;
            case 3:
                DtcHeaderViewData p = (DtcHeaderViewData) items.get(position).data;
                // The header icon depends on an exact match with the "No issues found" title that
                // DtcPresenter builds for an empty code list. Any other title, such as "2 issues
                // found", gets the other image resource.
                if (p.getText().equals("No issues found")) {
                    ((RallaNexHeaderViewHolder)holder).bind(2131230931, p.getText(), p.getDtcUpdateTime());
                } else {
                    ((RallaNexHeaderViewHolder)holder).bind(2131230932, p.getText(), p.getDtcUpdateTime());
                }
                break;
            case 4:
                ((DtcInformationViewHolder)holder).bind((String) items.get(position).data);
                break;

        }
    }

    /**
     * Stores the given list itself, not a copy; the adapter reads it on each count and bind.
     */
    public void setItems(ArrayList<ListItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
