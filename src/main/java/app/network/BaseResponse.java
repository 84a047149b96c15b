package app.network;

/**
 * Common part of the hand-parsed API responses: whether the call and the parse succeeded, and
 * the error text when not.
 */
public class BaseResponse {
    public boolean success;
    public String error;
    /** Set by parsers of data that came from the server rather than from local storage. */
    public boolean fromServer;
}
