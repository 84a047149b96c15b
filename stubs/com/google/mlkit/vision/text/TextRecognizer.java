// Stand-in for ML Kit text recognition (com.google.mlkit:text-recognition), whose native OCR
// pipeline cannot run on the JVM: a recognizer that finds no text in any image.
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

/** Recognizes the text of an image; without an OCR engine here, every image holds no text. */
public class TextRecognizer {
    public Task<Text> process(InputImage image) {
        return Tasks.forResult(new Text("", java.util.Collections.<Text.TextBlock>emptyList()));
    }
}
