/*
 * A settings row that shows the Bluetooth connection state and forwards taps on the row to
 * SettingsCallback.onConnectionClick. setState maps each BleService.ConnectionState to one of the
 * strings bound at construction. Connected shows the authenticating text, and only ConnectedToApp
 * shows the connected text.
 */
package co.miteno.miteno.ui.main.settings;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.miteno.miteno.services.BleService;

public class SettingsConnViewHolder extends RecyclerView.ViewHolder {

    TextView mLbl;

    View mLayoutRoot;

    private SettingsCallback listener;

    String mStringBlePoweredOff;
    String mStringScanning;
    String mStringNotConnected;
    String mStringBleAttempting;
    String mStringAuthenticating;
    String mStringConnected;

    public SettingsConnViewHolder(View itemView, SettingsCallback listener) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    public void setState(BleService.ConnectionState state) {

        // The click listener is replaced on every setState call. Before the first call, the row
        // has no click handler.
        mLayoutRoot.setOnClickListener(v -> listener.onConnectionClick());

        // A state not matched below leaves the label showing its previous text.
        if (state == BleService.ConnectionState.PoweredOff) {
            mLbl.setText(mStringBlePoweredOff);
        } else if (state == BleService.ConnectionState.Scanning) {
            mLbl.setText(mStringScanning);
        } else if (state == BleService.ConnectionState.Idle) {
            mLbl.setText(mStringNotConnected);
        } else if (state == BleService.ConnectionState.Connecting) {
            mLbl.setText(mStringBleAttempting);
        } else if (state == BleService.ConnectionState.Connected) {
            mLbl.setText(mStringAuthenticating);
        } else if (state == BleService.ConnectionState.ConnectedToApp) {
            mLbl.setText(mStringConnected);
        }
    }
}
