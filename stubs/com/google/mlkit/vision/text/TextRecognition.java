// Stand-in for ML Kit text recognition (com.google.mlkit:text-recognition): its recognizer runs a
// native OCR pipeline built only for Android devices, so it cannot run on the JVM. The entry point
// that hands out recognizers.
package com.google.mlkit.vision.text;

/** Hands out {@link TextRecognizer}s. */
public final class TextRecognition {
    private TextRecognition() {
    }

    public static TextRecognizer getClient(com.google.mlkit.vision.text.latin.TextRecognizerOptions options) {
        return new TextRecognizer();
    }
}
