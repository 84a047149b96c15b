package app.text

import app.logging.Logger2
import kotlinx.datetime.Instant as Instant2
import java.util.TimeZone
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Results are kept in entities, so each process call replaces the previous document's results.
 */
class ReceiptEntityExtraction(private val logger: Logger2 = Logger2.create("ReceiptEntityExtraction")) {
    private val client = ft.d_2.a(
        ft.h_2.a_2("english").a()
    )

    private suspend fun ensureModelDownloaded() = suspendCoroutine<Unit> { cont ->
        logger.info("downloadModelIfNeeded")

        client.U()
            .j {
                logger.info("model download success")
                cont.resume(Unit)
            }
            .g {
                logger.info("model download failed")
                cont.resumeWithException(it)
            }
    }

    private suspend fun extractEntities(text: String): List<ft.c_2> = suspendCoroutine { cont ->
        val params = ft.e_2.a_2(text)
            // address and date-time entity types
            .b(setOf(1, 2))
            .c(TimeZone.getDefault())
            .a()

        client.k0(params)
            .j { cont.resume(it) }
            .g { cont.resumeWithException(it) }
    }

    /**
     * Stays null until process finishes, so both find methods return null before then.
     */
    private var entities: List<ft.c_2>? = null;

    suspend fun process(parsingResult: TextDocument) {
        // A failed download is only logged; extraction still runs, and any error it raises reaches
        // the caller.
        try {
            ensureModelDownloaded()
        } catch (e: Exception) {
            logger.error("downloadModelIfNeeded", e)
        }

        val text = parsingResult.text
        logger.info(text)
        entities = extractEntities(text)
        logger.info("PROCESSED TEXT:\n" + entities!!.joinToString("\n") { it.a() })
    }

    /**
     * The first entity carrying type 1 supplies the address; later matches are ignored.
     */
    fun findAddress(): String? {
        val e = entities ?: return null
        return e.asSequence()
            .filter {
                it.c().any {
                    // address entity type
                    it.a() == 1
                }
            }
            .map {
                logger.info("findAddress: ${it.a()}")
                it.a()
            }
            .firstOrNull()
    }

    companion object {
        private val DIGIT_PATTERN = "[0-9]".toRegex()
    }

    fun findTime(): Instant2? {
        val e = entities ?: return null
        // Pairs each entity's text with its ft.a_2 parts, ordered by b() highest first and then by
        // longest text; the first pair supplies the time.
        val grouped = e
            .asSequence()
            .filter { DIGIT_PATTERN in it.a() }
            .flatMap {
                it.c().asSequence()
                    .filterIsInstance<ft.a_2>()
                    .map { t -> it.a() to t }
            }
            .groupBy {
                it.second.b()
            }
            .toSortedMap(reverseOrder())
            .flatMap { (_, values) ->
                // Longest matched text first
                values.sortedByDescending { it.first.length }
            }

        return grouped
            .map {
                val text = it.first
                val dateTime = it.second
                logger.info("findTime: \"$text\" : ${dateTime.b()} : ${Instant2.fromEpochMilliseconds(dateTime.c())}")
                dateTime.c()
            }
            .firstOrNull()
            ?.let {
                Instant2.fromEpochMilliseconds(it)
            }
    }
}
