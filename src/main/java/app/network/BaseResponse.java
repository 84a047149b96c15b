package app.network;

/**
 * Common part of the hand-parsed API responses: whether the call and the parse succeeded, and
 * the error text when not.
 */
public class BaseResponse {
    public boolean success;
    public String error;
}
