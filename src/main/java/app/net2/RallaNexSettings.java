package app.net2;

/**
 * A span of time split into whole hours, then the minutes and seconds left over, as
 * {@link DateUtils#durationBetween} gives it.
 */
public final class RallaNexSettings {
    public final long hours;
    public final long minutes;
    public final long seconds;

    public RallaNexSettings(long hours, long minutes, long seconds) {
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
    }
}
