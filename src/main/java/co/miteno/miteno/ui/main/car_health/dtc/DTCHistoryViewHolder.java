/*
 * Row holder that shows a history line and calls onHistoryClicked on its DTCListener when the row
 * is tapped.
 */
package co.miteno.miteno.ui.main.car_health.dtc;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DTCHistoryViewHolder extends RecyclerView.ViewHolder {

    TextView mInfo;

    private DTCListener listener;

    public DTCHistoryViewHolder(View itemView, DTCListener listener) {
        super(itemView);
        this.listener = listener;

        ButterKnife.bind(this, itemView);
    }

    public void bindInfo(String header) {
        mInfo.setText(header);
        // The handler is set again on every bind and calls the listener without a null check, so a
        // holder built with a null listener throws on tap.
        itemView.setOnClickListener(view -> {
            listener.onHistoryClicked();
        });
    }
}
