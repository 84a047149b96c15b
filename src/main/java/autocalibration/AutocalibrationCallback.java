package autocalibration;

/**
 * Told when the autocalibration of the connected vehicle completes (or stops being complete) and
 * when its progress percentage changes.
 */
public interface AutocalibrationCallback {
    void onCompletionChanged();

    void onPercentChanged();
}
