/*
 * Draws one plain text row of the settings list and sends a click on it to the matching
 * SettingsCallback method, choosing both by the holder's adapter position. ButterKnife.bind in the
 * constructor fills the views, colors and margin, and bindItem depends on all of them.
 */
package co.miteno.miteno.ui.main.settings;

import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SettingsItemViewHolder extends RecyclerView.ViewHolder {
    private SettingsCallback listener;
    private View itemView;

    TextView mTextLabel;
    ImageView mImageArrow;

    int colorTextWarning ;
    int colorTextStrong ;
    int mMargin ;

    public SettingsItemViewHolder(View itemView, SettingsCallback listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
        this.itemView = itemView;
    }

    public void bindItem(String name, int position) {
        mTextLabel.setText(name);
        // Uses getAdapterPosition, not the position argument. Position 13, the row onItemClicked
        // sends to onUpdateFirmwareClicked, gets centred warning-colored text, no start margin and
        // a hidden arrow.
        if(getAdapterPosition() == 13) {
            mTextLabel.setGravity(Gravity.CENTER);
            mTextLabel.setTextColor(colorTextWarning);
            ((RelativeLayout.LayoutParams) mTextLabel.getLayoutParams()).setMarginStart(0);
            mImageArrow.setVisibility(View.GONE);
        } else {
            mTextLabel.setGravity(Gravity.LEFT);
            mTextLabel.setTextColor(colorTextStrong);
            ((RelativeLayout.LayoutParams) mTextLabel.getLayoutParams()).setMarginStart(mMargin);
            mImageArrow.setVisibility(View.VISIBLE);
        }
    }

    public void onItemClicked() {
        // The adapter puts other row kinds at positions 0 and 1, so the mapping starts at 2. Any
        // position not listed, including NO_POSITION (-1), goes to default and does nothing.
        switch (getAdapterPosition()) {
            case 2:
                listener.onAddCarClicked();
                break;
            case 3:
                listener.onRemoveCarClicked();
                break;
            case 4:
                listener.onTripDistanceClicked();
                break;
            case 5:
                listener.onProTipsClicked();
                break;
            case 6:
                listener.onUserManualClicked();
                break;
            case 7:
                listener.onVehicleSettingsClicked();
                break;
            case 8:
                listener.onFeedbackClicked();
                break;
            case 9:
                listener.onContactSupportClicked();
                break;
            case 10:
                listener.onSupportedVehiclesClicked();
                break;
            case 11:
                listener.onEulaClicked();
                break;
            case 12:
                listener.onFaqsClicked();
                break;
            case 13:
                listener.onUpdateFirmwareClicked();
                break;
            default:
                break;
        }
    }

}
