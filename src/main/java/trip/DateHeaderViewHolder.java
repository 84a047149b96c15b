/*
 * Shows one date as a list section header. The constructor looks up the header TextView once, and
 * bind writes the text DateUtils.formatRelativeDay gives for the date.
 */
package trip;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.miteno.miteno.R;
import app.net2.DateUtils;

import java.util.Date;

public class DateHeaderViewHolder extends RecyclerView.ViewHolder {
    private TextView dateText;

    public DateHeaderViewHolder(View itemView) {
        super(itemView);
        initViews(itemView);
    }

    public void bind(Date date) {
        if (date!=null){
            dateText.setText(DateUtils.formatRelativeDay(date));
        } else {
            // Clearing the text for a null date stops a recycled row from showing the previous
            // date.
            dateText.setText("");
        }
    }

    private void initViews(View view) {
        dateText = (TextView) view.findViewById(R.id.text_date_header);
    }

}
