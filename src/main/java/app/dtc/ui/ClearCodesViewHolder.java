/*
 * Row holder for the clear-codes row. bind attaches a click handler to the whole row that reports
 * the tap through DtcListener.onClearDtcs; the row shows no data.
 */
package app.dtc.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ClearCodesViewHolder extends RecyclerView.ViewHolder {

    private final DtcListener listener;

    public ClearCodesViewHolder(View view, DtcListener listener) {
        super(view);
        this.listener = listener;
    }

    private void onClearClicked(View view) {
        listener.onClearDtcs();
    }

    public void bind() {
        itemView.setOnClickListener((v) -> onClearClicked(v));
    }
}
