/*
 * Row of the leaderboard list. It binds its views in the constructor; bindItem then fills
 * position, name, three one-decimal scores and vehicle details from a LeaderboardEntry, and
 * applies the selected or default look. Row and unfriend taps go to the LeaderboardItemListener
 * with whichever entry was bound last. A null listener turns both taps into no-ops.
 */
package co.miteno.miteno.ui.main.leaderboard;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.miteno.miteno.model.LeaderboardEntry;
import co.miteno.miteno.services.settings.RateSettings;
import co.miteno.miteno.utils.UnitConverter;

import java.util.Locale;

public class LeaderBoardViewHolder extends RecyclerView.ViewHolder {

    View mLayoutRoot;
    View mSeparator;
    View mLayoutRootVehicle;

    TextView mTextPosition;
    TextView mTextName;
    TextView mTextAcceleration;
    TextView mTextBraking;
    TextView mTextTotal;

    TextView mVehicleName;
    TextView mVehicleCapacity;
    TextView mEngineType;
    ImageView mUnfriend;

    private boolean isFriend = false;

    int mUserBackgroundColor;
    int mSelectedBackgroundColor;
    int mDefaultBackgroundColor;
    private LeaderboardItemListener listener;
    /**
     * Set at the end of bindItem. The click paths read it at tap time, so before the first bind
     * they pass null.
     */
    private LeaderboardEntry item;

    public LeaderBoardViewHolder(View itemView , LeaderboardItemListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
        mLayoutRoot.setOnClickListener(v -> {
            if(this.listener != null){
                this.listener.onItemClicked(item);
            }
        });
    }

    public void onUnfriendClicked() {
        if(listener != null) {
            listener.onUnfriendClicked(item);
        }
    }

    public void showSelectedState(){
        // Only sets visibility and colour. bindItem hides the separator and vehicle block first,
        // so a recycled row that was selected is reset before this re-shows them.
        mSeparator.setVisibility(View.VISIBLE);
        mLayoutRootVehicle.setVisibility(View.VISIBLE);
        mLayoutRoot.setBackgroundColor(mSelectedBackgroundColor);
    }

    public void bindItem(LeaderboardEntry item,boolean isSelected) {
        isFriend = item.friend;
        // unselect states
        mSeparator.setVisibility(View.GONE);
        mLayoutRootVehicle.setVisibility(View.GONE);
        mTextPosition.setText(String.valueOf(item.position));
        mTextName.setText(item.name);

        // Locale.UK fixes a dot separator and one decimal regardless of device locale; for
        // example, a score of 7.46 shows as 7.5.
        mTextAcceleration.setText(String.format(Locale.UK, "%.1f", item.accelerationScore));
        mTextBraking.setText(String.format(Locale.UK, "%.1f", item.brakingScore));
        mTextTotal.setText(String.format(Locale.UK, "%.1f", item.totalScore));

        mVehicleName.setText(item.vehicleMake + " " + item.vehicleModel);
        // Capacity is divided by 1000 before unit conversion and printed with one decimal and the
        // volume unit from RateSettings. A null capacity empties the text, so a reused row shows
        // no stale value.
        if (item != null && item.engineCapacity != null) {
            mVehicleCapacity.setText(String.format("%.1f %s",
                    UnitConverter.convertVolume(item.engineCapacity / 1000),
                    RateSettings.getInstance().getVolumeUnit()));
        } else {
            mVehicleCapacity.setText("");
        }
        mEngineType.setText(item.engineType);

        if (isSelected) {
            showSelectedState();
        } else {
            mLayoutRoot.setBackgroundColor(mDefaultBackgroundColor);
        }
        // The entry is stored after the views are updated; the row and unfriend click paths read
        // this field.
        this.item = item;
        // The unfriend icon shows only when there is a listener, that listener enables
        // unfriending, and the entry's friend flag is true.
        mUnfriend.setVisibility(listener == null || !listener.isUnfriendEnabled() || !isFriend ? View.GONE : View.VISIBLE);
    }
}
