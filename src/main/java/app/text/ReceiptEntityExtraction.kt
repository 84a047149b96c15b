/*
 * Runs ML Kit entity extraction in English over scanned receipt text and picks an address and a
 * time from the results. `process` must be called first: it tries to download the model, annotates
 * the document text and stores the annotations in a mutable field. `findAddress` and `findTime`
 * only read that stored list and return null until `process` has finished. Download failures are
 * logged and skipped, but annotation failures propagate out of `process`.
 */
package app.text

import logging.Logger2
import kotlinx.datetime.Instant
import com.google.mlkit.nl.entityextraction.DateTimeEntity
import com.google.mlkit.nl.entityextraction.EntityAnnotation
import com.google.mlkit.nl.entityextraction.EntityExtraction
import com.google.mlkit.nl.entityextraction.EntityExtractionParams
import com.google.mlkit.nl.entityextraction.EntityExtractorOptions
import java.util.TimeZone
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class ReceiptEntityExtraction(private val logger: Logger2 = Logger2.create("ReceiptEntityExtraction")) {
    /**
     * One extractor is created per instance with English options and reused for every call.
     */
    private val client = EntityExtraction.getClient(
        EntityExtractorOptions.Builder("english").build()
    )

    /**
     * Bridges the download task's callbacks into a suspension: it resumes with Unit on success and
     * throws the task's exception on failure.
     */
    private suspend fun ensureModelDownloaded() = suspendCoroutine<Unit> { cont ->
        logger.info("downloadModelIfNeeded")

        client.downloadModelIfNeeded()
            .addOnSuccessListener {
                logger.info("model download success")
                cont.resume(Unit)
            }
            .addOnFailureListener {
                logger.info("model download failed")
                cont.resumeWithException(it)
            }
    }

    /**
     * Suspends until annotation finishes, returning the annotations or throwing the task's
     * failure; times are resolved against the device's default time zone.
     */
    private suspend fun extractEntities(text: String): List<EntityAnnotation> = suspendCoroutine { cont ->
        val params = EntityExtractionParams.Builder(text)
            // address and date-time entity types
            .setEntityTypesFilter(setOf(1, 2))
            .setReferenceTimeZone(TimeZone.getDefault())
            .build()

        client.annotate(params)
            .addOnSuccessListener { cont.resume(it) }
            .addOnFailureListener { cont.resumeWithException(it) }
    }

    /**
     * Stays null until `process` completes, and each later call replaces it.
     */
    private var entities: List<EntityAnnotation>? = null;

    suspend fun process(parsingResult: TextDocument) {
        // A failed download is only logged, so extraction is still attempted afterwards.
        try {
            ensureModelDownloaded()
        } catch (e: Exception) {
            logger.error("downloadModelIfNeeded", e)
        }

        val text = parsingResult.text
        logger.info(text)
        entities = extractEntities(text)
        logger.info("PROCESSED TEXT:\n" + entities!!.joinToString("\n") { it.annotatedText })
    }

    /**
     * Returns the annotated text of the first annotation, in list order, that has any type-1
     * entity; returns null if nothing was processed or nothing matches.
     */
    fun findAddress(): String? {
        val e = entities ?: return null
        return e.asSequence()
            .filter {
                it.entities.any {
                    // address entity type
                    it.type == 1
                }
            }
            .map {
                logger.info("findAddress: ${it.annotatedText}")
                it.annotatedText
            }
            .firstOrNull()
    }

    companion object {
        /**
         * Matches any single digit; `findTime` uses it to ignore annotations whose text contains
         * no digits.
         */
        private val DIGIT_PATTERN = "[0-9]".toRegex()
    }

    fun findTime(): Instant? {
        val e = entities ?: return null
        // Pairs each entity's text with its DateTimeEntity parts, ordered by granularity highest first and then by
        // longest text; the first pair supplies the time.
        val grouped = e
            .asSequence()
            .filter { DIGIT_PATTERN in it.annotatedText }
            .flatMap {
                it.entities.asSequence()
                    .filterIsInstance<DateTimeEntity>()
                    .map { t -> it.annotatedText to t }
            }
            .groupBy {
                // A higher granularity sorts first; for example, with two candidates at the top
                // granularity whose texts have lengths 5 and 10, the length-10 one is chosen.
                it.second.dateTimeGranularity
            }
            .toSortedMap(reverseOrder())
            .flatMap { (_, values) ->
                // Longest matched text first
                values.sortedByDescending { it.first.length }
            }

        // `grouped` is an eager list, so every candidate is logged, but only the first timestamp
        // is used.
        return grouped
            .map {
                val text = it.first
                val dateTime = it.second
                logger.info("findTime: \"$text\" : ${dateTime.dateTimeGranularity} : ${Instant.fromEpochMilliseconds(dateTime.timestampMillis)}")
                dateTime.timestampMillis
            }
            .firstOrNull()
            ?.let {
                Instant.fromEpochMilliseconds(it)
            }
    }
}
