/*
 * Hosts the Bluetooth connection layout on Mosby's MvpActivity, with BluetoothConnectionPresenter
 * as presenter and this activity as its BluetoothConnectionView. A back tap goes through the
 * presenter's closeScreen, and the view's closeScreen ends the activity with finish.
 */
package co.miteno.miteno.ui.bluetooth_connection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import co.miteno.miteno.R;

public class BluetoothConnectionActivity extends com.hannesdorfmann.mosby3.mvp.MvpActivity<BluetoothConnectionView,
    BluetoothConnectionPresenter> implements BluetoothConnectionView {

    public static Intent createIntent(Context context) {
        return new Intent(context, BluetoothConnectionActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_connection);

        ButterKnife.bind(this);
    }

    // Wired to R.id.image_back by BluetoothConnectionActivity$$ViewBinder
    public void onBackClick() {
        getPresenter().closeScreen();
    }

    @Override
    public BluetoothConnectionPresenter createPresenter() {
        // Mosby calls this to obtain the presenter that getPresenter later returns; it takes no
        // arguments.
        return new BluetoothConnectionPresenter();
    }

    @Override
    public void closeScreen() {
        finish();
    }
}
