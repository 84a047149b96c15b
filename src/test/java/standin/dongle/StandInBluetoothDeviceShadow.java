package standin.dongle;

import android.bluetooth.BluetoothDevice;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothDevice;

/**
 * Robolectric's BluetoothDevice with bonding that goes through the system's steps: createBond
 * asks the stand-in dongle at that address (if one is placed) and the bond-state broadcasts
 * follow, as Android sends them.
 */
@Implements(BluetoothDevice.class)
public class StandInBluetoothDeviceShadow extends ShadowBluetoothDevice {

    @RealObject
    private BluetoothDevice device;

    @Implementation
    @Override
    protected boolean createBond() {
        Boolean started = DongleRig.INSTANCE.createBond(device, this);
        return started != null ? started : super.createBond();
    }
}
