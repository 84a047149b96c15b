/*
 * Header row of the car health list. bind shows the given image and title and a "Last checked"
 * line built from the date in LastCheckStore. It routes a click anywhere on the row to the
 * listener's onHeaderClick.
 */
package co.miteno.miteno.ui.main.car_health;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.miteno.miteno.data.LastCheckStore;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RallaNexHeaderViewHolder extends RecyclerView.ViewHolder {

  TextView mFirstLabel;
  TextView mSecondLabel;
  ImageView mImage;

  private RallaNexListener listener;

  public RallaNexHeaderViewHolder(View view, RallaNexListener listener) {
    super(view);
    this.listener = listener;
    ButterKnife.bind(this, view);
  }

  public void bind(int image, String title) {
    mImage.setImageResource(image);
    mFirstLabel.setText(title);

    Date lastDate = LastCheckStore.getInstance().getLastCheckDate();

    if (lastDate != null) {
      // The pattern gives day/month/two-digit year, then a 12-hour hour, minutes and an AM/PM
      // marker, in the default locale.
      String formattedDate = new SimpleDateFormat("dd/MM/yy h:mma")
            .format(lastDate.getTime());
      mSecondLabel.setText("Last checked " + formattedDate);
    } else {
      // With no stored date the line is emptied, so a reused holder shows no old text.
      mSecondLabel.setText("");
    }

    itemView.setOnClickListener(view -> listener.onHeaderClick());
  }

}
