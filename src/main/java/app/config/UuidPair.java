/*
 * Holds two mutable UUIDs together; TimedRequest carries one alongside its payload.
 */
package app.config;

import java.util.UUID;

public class UuidPair {
    public UUID firstUuid, secondUuid;

    public UuidPair(UUID firstUuid, UUID secondUuid) {
        this.firstUuid = firstUuid;
        this.secondUuid = secondUuid;
    }
}
