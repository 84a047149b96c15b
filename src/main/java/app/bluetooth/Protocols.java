package app.bluetooth;

import java.util.UUID;

import app.ble.device.VehicleData;

/**
 * The framed protocols the dongle speaks besides its session and command channels, each on its own
 * characteristic: the bootloader (versions, flash and CRC commands of a firmware update) and
 * product control (autocalibration).
 */
public final class Protocols {

    private Protocols() {
    }

    public enum Protocol {
        Bootloader(VehicleData.vendorServiceK, VehicleData.vendorServiceL),
        ProductControl(VehicleData.vendorServiceM, VehicleData.vendorServiceN);

        /** The service that holds the characteristic, and the characteristic itself. */
        public final UUID service;
        public final UUID characteristic;

        Protocol(UUID service, UUID characteristic) {
            this.service = service;
            this.characteristic = characteristic;
        }
    }
}
