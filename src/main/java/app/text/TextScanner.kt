/*
 * Recognizes Latin-script text in an image with ML Kit and suspends until the recognition task
 * finishes. The result is copied into a `TextDocument` that mirrors the block, line and element
 * nesting but keeps only each level's text. A recognition failure is rethrown to the caller.
 */
package app.text

import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class TextScanner {
    /**
     * Created once per scanner with the default Latin options and reused for every image.
     */
    private val recognizer = TextRecognition
        .getClient(TextRecognizerOptions.DEFAULT_OPTIONS)

    suspend fun recognize(image: InputImage): TextDocument = suspendCoroutine { cont ->
        recognizer.process(image)
            .addOnSuccessListener { visionText ->
                // wrap visionText in our own
                val blocks = visionText.textBlocks.map { block ->
                    val lines = block.lines.map { line ->
                        val elements = line.elements.map { element ->
                            TextDocument.TextElement(element.text)
                        }
                        // Each line keeps its full text along with its elements, in recognition
                        // order.
                        TextDocument.TextLine(line.text, elements)
                    }

                    TextDocument.TextBlock(block.text, lines)
                }

                // The document's text is the recognizer's full combined text, not a join of the
                // copied blocks.
                cont.resume(
                    TextDocument(visionText.text, blocks)
                )
            }
            .addOnFailureListener { cont.resumeWithException(it) }
    }
}
