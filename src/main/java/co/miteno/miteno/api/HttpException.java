package co.miteno.miteno.api;

/**
 * A call to the app's server answered with an unsuccessful HTTP status: the status code and the
 * server's message.
 */
public class HttpException extends Exception {
    private final int code;

    public HttpException(int code, String message) {
        super("HTTP " + code + (message == null || message.isEmpty() ? "" : ": " + message));
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
