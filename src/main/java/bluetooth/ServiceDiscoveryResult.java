package bluetooth;

/**
 * The outcome of subscribing to a peripheral: its services were discovered and its notifications
 * switched on, or something on the way failed.
 */
public enum ServiceDiscoveryResult {
    SUCCESS,
    ERROR
}
