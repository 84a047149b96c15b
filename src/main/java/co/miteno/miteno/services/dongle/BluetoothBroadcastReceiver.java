/*
 * Reacts to Bluetooth adapter state broadcasts by setting the shared DongleStateMachine singleton
 * and starting or stopping DongleConnectionService to match. When the adapter reports on, the
 * state becomes Idle before the service is started. When it reports off, the state becomes
 * PoweredOff and the service is stopped. Other actions, and in-between states such as turning on
 * or turning off, are ignored.
 */
package co.miteno.miteno.services.dongle;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import co.miteno.miteno.services.DongleStateMachine;
import co.miteno.miteno.utils.LogEntryFactory;
import co.miteno.miteno.utils.Logger;

public class BluetoothBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        c.a.a_2.a("onReceive - BluetoothBroadcastReceiver");

        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            // A missing extra yields -1, which matches neither branch, so the broadcast is
            // ignored.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
            if (state == BluetoothAdapter.STATE_ON) {
                c.a.a_2.a("onReceive - bluetooth on");
                Logger.getInstance().log(LogEntryFactory.create("onReceive - bluetooth on", "info", "BluetoothBroadcastReceiver"));

                DongleStateMachine.getInstance().setState(DongleStateMachine.DongleState.Idle);

                // From API 26 (O), an app in the background must use startForegroundService, and
                // the service must then call startForeground promptly or the system stops it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(new Intent(context, DongleConnectionService.class));
                } else {
                    context.startService(new Intent(context, DongleConnectionService.class));
                }

            } else if (state == BluetoothAdapter.STATE_OFF) {
                c.a.a_2.a("onReceive - bluetooth off");
                // As in the on branch, the state changes before the service call.
                DongleStateMachine.getInstance().setState(DongleStateMachine.DongleState.PoweredOff);
                context.stopService(new Intent(context, DongleConnectionService.class));
                Logger.getInstance().log(LogEntryFactory.create("onReceive - bluetooth off", "info", "BluetoothBroadcastReceiver"));
            }
        }
    }
}
