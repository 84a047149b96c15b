/*
 * Holds a text-only information row. The TextView is looked up once at construction and bind sets
 * its text; the row has no listener and does not react to taps.
 */
package app.dtc.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class DtcInformationViewHolder extends RecyclerView.ViewHolder {

    private TextView informationView;

    public DtcInformationViewHolder(View view) {
        super(view);
        bindViews(view);
    }

    private void bindViews(View view) {
        informationView = (TextView)view.findViewById(co.miteno.miteno.R.id.dtc_information);
    }

    public void bind(String information) {
        informationView.setText(information);
    }
}
