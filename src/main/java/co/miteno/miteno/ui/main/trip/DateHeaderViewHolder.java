/*
 * Holds one date header row: the constructor binds its text view, and bindDate writes the
 * formatted date into it.
 */
package co.miteno.miteno.ui.main.trip;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import lib.format.text.DateFormats;

import butterknife.ButterKnife;

import java.util.Date;

public class DateHeaderViewHolder extends RecyclerView.ViewHolder {
    TextView mTextDateHeader;

    public DateHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindDate(Date date) {
        if (date != null) {
            mTextDateHeader.setText(DateFormats.formatHeaderDate(date));
        } else {
            mTextDateHeader.setText("");
        }
    }
}
