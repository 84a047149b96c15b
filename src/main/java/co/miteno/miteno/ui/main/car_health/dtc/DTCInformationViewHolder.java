/*
 * Plain row holder that only displays a message text; it takes no listener and sets no click
 * handler.
 */
package co.miteno.miteno.ui.main.car_health.dtc;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DTCInformationViewHolder extends RecyclerView.ViewHolder {
    TextView mInfo;

    public DTCInformationViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindInfo(String msg) {
        mInfo.setText(msg);
    }
}
