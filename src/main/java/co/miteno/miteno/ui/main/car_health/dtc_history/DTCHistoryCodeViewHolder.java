/*
 * Shows a single diagnostic record in a RecyclerView row. bindRecord writes the code, looks up the
 * matching definition in the AppSession singleton to set the description and the risk marker, and
 * formats the record's date into the top line. The constructor has to bind with ButterKnife first
 * so the four fields are set before bindRecord runs.
 */
package co.miteno.miteno.ui.main.car_health.dtc_history;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.miteno.miteno.data.dtc.DtcDefinition;
import co.miteno.miteno.data.dtc.DtcRecord;
import co.miteno.miteno.services.AppSession;

import java.text.SimpleDateFormat;

public class DTCHistoryCodeViewHolder extends RecyclerView.ViewHolder {

    TextView mTop;
    TextView mBottom;
    TextView mCode;
    RelativeLayout mRisk;

    public DTCHistoryCodeViewHolder(final View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindRecord(final DtcRecord record) {
        String code = record.getCode();
        // The lookup is by code string. A null result, meaning the code has no definition, falls
        // through to the else branch below.
        DtcDefinition definition = AppSession.getInstance().findDefinition(code);

        mCode.setText(code);

        if (definition != null) {
            // Risk levels above 1 hide the marker and levels of 1 or below show it. For example,
            // level 2 makes it INVISIBLE and level 1 makes it VISIBLE. INVISIBLE still takes up
            // layout space.
            if (definition.getRiskLevel() > 1) {
                mRisk.setVisibility(View.INVISIBLE);
            } else {
                mRisk.setVisibility(View.VISIBLE);
            }
            mBottom.setText(definition.getDescription());
        } else {
            mRisk.setVisibility(View.INVISIBLE);
            mBottom.setText("");
        }

        // The pattern gives two-digit day, month and year separated by slashes. SimpleDateFormat
        // uses the device's default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yy");
        String date = formatter.format(record.getDate());
        mTop.setText(date);
    }
}
