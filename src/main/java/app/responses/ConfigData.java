/*
 * Plain settings holder that PacketBuilder.encodeConfig packs into bytes in its own field order.
 */
package app.responses;

public class ConfigData {
    public int version;
    public int speedLimit;
    public int rpmLimit;
    public int maxRpm;
    public int idleRpm;
    public int totalTime;
    public int units;
}
