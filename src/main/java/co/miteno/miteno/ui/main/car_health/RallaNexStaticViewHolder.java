package co.miteno.miteno.ui.main.car_health;

import android.content.res.ColorStateList;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class RallaNexStaticViewHolder extends RecyclerView.ViewHolder {

    TextView mTitle;
    TextView mDescription;
    ImageView mImage;

    private RallaNexListener listener;
    private ColorStateList defaultDescriptionColors;

    public RallaNexStaticViewHolder(View view, RallaNexListener l) {
        super(view);
        listener = l;

        ButterKnife.bind(this, view);
        defaultDescriptionColors = mDescription.getTextColors();
    }

    /**
     * Title must not be null, and for "Engine" rows the subtitle must not be null either. The
     * description colour changes only for "Engine" with a subtitle other than "No issues found".
     * Every other case uses the view's original colour.
     */
    public void bind(int iconResource, String title, String subtitle) {
        mImage.setImageResource(iconResource);
        mTitle.setText(title);
        mDescription.setText(subtitle);
        itemView.setOnClickListener(v->listener.onStaticItemClicked(title));
        mDescription.setTextColor(defaultDescriptionColors);
        if(title.equals("Engine"))
        {
            if(subtitle.equals("Please update MITENO"))
            {
                mDescription.setTextColor(Color.parseColor("#DC0A0A"));
            }
            else if(subtitle.equals("No issues found"))
            {

            }
            else {
                mDescription.setTextColor(Color.parseColor("#FF8200"));
            }
        }
        if(title.equals("Odometer"))
        {

        }
    }
}
