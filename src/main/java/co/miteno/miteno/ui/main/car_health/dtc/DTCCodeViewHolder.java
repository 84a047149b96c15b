/*
 * Row holder that shows one DtcDefinition's code, info and description and reports taps on the row
 * to a DTCListener.
 */
package co.miteno.miteno.ui.main.car_health.dtc;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.miteno.miteno.data.dtc.DtcDefinition;

public class DTCCodeViewHolder extends RecyclerView.ViewHolder {

    /**
     * These fields are package-visible rather than private so the binder class in this package can
     * assign them directly.
     */
    TextView mCode;

    TextView mCodeInfo;

    TextView mCodeDescription;

    private DTCListener listener;

    public DTCCodeViewHolder(View itemView, DTCListener listener) {
        super(itemView);
        this.listener = listener;

        ButterKnife.bind(this, itemView);
    }

    public void bindCode(final DtcDefinition def) {
        mCode.setText(def.getCode());
        mCodeInfo.setText(def.getInfo());
        mCodeInfo.setBackgroundColor(def.getColor());
        mCodeDescription.setText(def.getDescription());

        // The click handler is replaced on every bind and captures def, so a recycled row reports
        // the item it now shows.
        itemView.setOnClickListener(v -> {
            listener.onCodeClicked(def);
        });
    }
}
