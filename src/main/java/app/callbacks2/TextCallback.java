/*
 * Callback that receives text the user entered, or notice of cancellation.
 */
package app.callbacks2;

public interface TextCallback {
    void onTextEntered(final String text);
    void onCancelled();
}
