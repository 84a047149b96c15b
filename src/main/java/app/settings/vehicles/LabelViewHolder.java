/*
 * Holds a label row with no binding; the view stays as inflated.
 */
package app.settings.vehicles;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LabelViewHolder extends RecyclerView.ViewHolder {

    public LabelViewHolder(View itemView) {
        super(itemView);
    }
}
