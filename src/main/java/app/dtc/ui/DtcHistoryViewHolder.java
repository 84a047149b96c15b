/*
 * Holds the row that opens the code history. bind shows the given label text, and a tap anywhere
 * on the row calls DtcListener.onHistoryClicked without passing the text.
 */
package app.dtc.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.miteno.miteno.R;

public class DtcHistoryViewHolder extends RecyclerView.ViewHolder {

    private final DtcListener listener;
    private TextView historyView;

    public DtcHistoryViewHolder(View view, DtcListener listener) {
        super(view);
        this.listener = listener;
        bindViews(view);
    }

    public void bind(String history) {
        historyView.setText(history);
        itemView.setOnClickListener((v) -> onHistoryClicked(v));
    }

    private void onHistoryClicked(View view) {
        listener.onHistoryClicked();
    }

    private void bindViews(View view) {
        historyView = (TextView)view.findViewById(R.id.dtc_history);
    }
}
