package app.bluetooth;

import java.util.UUID;

/**
 * One queued descriptor request of a DescriptorWriter: switch on notifications of a characteristic
 * (useWrite false), or write its descriptor value only (useWrite true).
 */
public class BootloaderCallback {
    public final UUID characteristicId;
    public final UUID descriptorId;
    public final boolean useWrite;

    public BootloaderCallback(UUID characteristicId, UUID descriptorId, boolean useWrite) {
        this.characteristicId = characteristicId;
        this.descriptorId = descriptorId;
        this.useWrite = useWrite;
    }
}
