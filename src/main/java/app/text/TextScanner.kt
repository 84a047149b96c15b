package app.text

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class TextScanner {
    private val recognizer = pt.b_2
        .a(rt.a_2.c)

    /**
     * Suspends until the recognizer reports back, and its failure is rethrown to the caller.
     * Blocks, lines and elements keep the recognizer's order.
     */
    suspend fun recognize(image: nt.a_2): TextDocument = suspendCoroutine { cont ->
        recognizer.p(image)
            .j { visionText ->
                // wrap visionText in our own
                val blocks = visionText.b().map { block ->
                    val lines = block.c().map { line ->
                        val elements = line.c().map { element ->
                            TextDocument.TextElement(element.c())
                        }
                        TextDocument.TextLine(line.d(), elements)
                    }

                    TextDocument.TextBlock(block.d(), lines)
                }

                cont.resume(
                    TextDocument(visionText.a(), blocks)
                )
            }
            .g { cont.resumeWithException(it) }
    }
}
