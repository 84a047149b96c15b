/*
 * Holds one fault-code row. The three TextViews are looked up once in the constructor, and bind
 * fills them from a FaultCode and routes a tap on the row to DtcListener.onDtcClicked with that
 * same code.
 */
package app.dtc.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.vehicle3.FaultCode;

public class DtcCodeViewHolder extends RecyclerView.ViewHolder {

    private TextView codeView;
    private TextView codeInfoView;
    private TextView codeDescriptionView;
    private final DtcListener listener;

    public DtcCodeViewHolder(View view, DtcListener listener) {
        super(view);
        this.listener = listener;
        bindViews(view);
    }

    private void bindViews(View view) {
        codeView = (TextView)view.findViewById(co.miteno.miteno.R.id.code);
        codeInfoView = (TextView)view.findViewById(co.miteno.miteno.R.id.code_info);
        codeDescriptionView = (TextView)view.findViewById(co.miteno.miteno.R.id.code_description);
    }

    public void bind(FaultCode code) {
        codeView.setText(code.getCode());
        codeInfoView.setText(code.getDescriptionText());
        codeInfoView.setBackgroundColor(code.getSeverityColor());
        codeDescriptionView.setText(code.getDetailForDisplay());
        // The click lambda is replaced on every bind, so a recycled holder reports the code it
        // currently shows, not one from an earlier bind.
        itemView.setOnClickListener((v) -> onItemClicked(code, v));
    }

    private void onItemClicked(FaultCode faultCode, View view) {
        listener.onDtcClicked(faultCode);
    }
}
