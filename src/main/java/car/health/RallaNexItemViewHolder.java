/*
 * Shows one titled car-health row with an image and a description, and reports clicks by title to
 * a RallaNexItemListener. The constructor looks up the child views once, and bind fills them each
 * time the row is reused.
 */
package car.health;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.miteno.miteno.R;

public class RallaNexItemViewHolder extends RecyclerView.ViewHolder {

    private final RallaNexItemListener listener;

    private TextView titleView;
    private TextView descriptionView;
    private ImageView imageView;


    public RallaNexItemViewHolder(View itemView, RallaNexItemListener listener) {
        super(itemView);
        this.listener = listener;
        bindViews(itemView);
    }

    private void bindViews(View itemView) {
        titleView = itemView.findViewById(R.id.car_health_static_list_title);
        descriptionView = itemView.findViewById(R.id.car_health_static_list_description);
        imageView = itemView.findViewById(R.id.car_health_static_list_image);
    }

    public void bind(int image, String title, String description) {
        imageView.setImageResource(image);
        titleView.setText(title);
        descriptionView.setText(description);
        // Reset on every bind because holders are recycled; otherwise a red or orange colour from
        // an earlier Engine row would remain.
        descriptionView.setTextColor(Color.parseColor("#243D48"));
        // Replaced on each bind so the click reports this row's title, which the fragment matches
        // against its switch cases.
        itemView.setOnClickListener(v -> onItemClicked(title, v));

        // Only the Engine row is coloured: the update prompt turns red, any other text except the
        // no-issues text turns orange, and the no-issues text keeps the default. The title must be
        // non-null.
        if(title.equals("Engine")) {
            if(description.equals("Please update TRIPLINK"))
                descriptionView.setTextColor(Color.parseColor("#DC0A0A"));
            else if(!description.equals("No issues found"))
                descriptionView.setTextColor(Color.parseColor("#FF8200"));
        }
    }

    private void onItemClicked(String title, View v) {
        listener.onRallaNexItemClicked(title);
    }
}
