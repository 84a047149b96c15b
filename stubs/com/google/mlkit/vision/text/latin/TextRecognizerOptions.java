// Stand-in for ML Kit text recognition (com.google.mlkit:text-recognition): the options of the
// Latin-script recognizer.
package com.google.mlkit.vision.text.latin;

/** Options of the Latin-script recognizer; only the defaults exist. */
public final class TextRecognizerOptions {
    public static final TextRecognizerOptions DEFAULT_OPTIONS = new TextRecognizerOptions();

    private TextRecognizerOptions() {
    }
}
