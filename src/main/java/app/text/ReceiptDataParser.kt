package app.text

import decimal.DecimalValue
import app.format.formatDecimal
import app.units2.mathContext
import logging.Logger2
import app.text.ScanResult as ScanResult2

/**
 * Parser for receipt text using pattern matching.
 *
 * Use [process] method to execute the parser.
 */
class ReceiptDataParser(
    private val entityExtraction: ReceiptEntityExtraction,
    private val logger: Logger2 = Logger2.getILogger("ReceiptDataParser"),
) {

    /**
     * Runs entityExtraction.process on the document before reading time and address from it. Total
     * cost and quantity come from the chosen candidate, so both are null in the result when no
     * candidate survives, while address and time are still filled.
     */
    suspend fun process(parsingResult: TextDocument): ScanResult2 {
        logger.log("start parsing")
        entityExtraction.process(parsingResult)
        val receiptTime = entityExtraction.findTime()
        val receiptAddress = entityExtraction.findAddress()
        val candidate = pickBestCandidate(parsingResult)
        return ScanResult2(
            totalCost = candidate?.parsedTotalCost,
            address = receiptAddress,
            time = receiptTime,
            quantity = candidate?.parsedQuantity,
        )
    }

    /**
     * Gathers candidates at three levels of text. Each block first tries its lines; if no line
     * yields any, it tries the block's whole text. If no block yields anything, it tries the full
     * document text. Only candidates whose sumOfDiffs is below 1 are kept, sorted with the closest
     * match first. The best one then serves as the base for the discount and voucher searches.
     */
    private fun pickBestCandidate(parsingResult: TextDocument): ParsedCandidate? {
        val parsedCandidates =
            parsingResult.textBlocks
                .mapNotNull { block ->
                    val blockCandidatesFromLines =
                        block.lines
                            .mapNotNull { line -> findCandidates(line.text) }
                            .flatten()
                            .takeIf { it.isNotEmpty() }
                    // The block text is only parsed when none of its lines produced a candidate,
                    // so a block never contributes both line-level and block-level candidates.
                    blockCandidatesFromLines ?: findCandidates((block.text))
                }.flatten()
                .ifEmpty { findCandidates(parsingResult.text) ?: emptyList() }
                .filter { it.sumOfDiffs < DecimalValue.ONE }
                .sortedBy { it.sumOfDiffs }

        logger.log(
            "parsedQuantity, parsedPricePerQuantity, parsedTotalCost, calculatedQuantity, calculatedPricePerQuantity, " +
                "calculatedTotalCost, diffQuantity, diffPricePerQuantity, diffTotalCost",
        )
        logger.log(parsedCandidates.joinToString("\n"))

        // Returns null when no combination scored below 1. The discount and voucher searches never
        // run without a primary candidate.
        val primaryCandidate = parsedCandidates.firstOrNull() ?: return null

        // Alternatives must pass the stricter minDiff bound of 0.1. A failed or empty search
        // counts as an empty list rather than cancelling the other search.
        val alternativeDiscounts =
            (
                findDiscounts(primaryCandidate, parsingResult)?.filter { d -> d.sumOfDiffs < minDiff } ?: emptyList()
            ) + (
                findVoucherCandidates(primaryCandidate, parsingResult)?.filter { d ->
                    d.sumOfDiffs < minDiff
                } ?: emptyList()
            )
        val bestAlternativeDiscount = alternativeDiscounts.sortedBy { it.sumOfDiffs }.firstOrNull()

        // Any alternative under 0.1 replaces the primary candidate, even when the primary's own
        // sumOfDiffs is lower.
        return bestAlternativeDiscount ?: primaryCandidate
    }

    /**
     * Keeps the primary quantity and tries a reduced unit price, namely the primary price minus
     * each other price-per-unit value in the document. For example, 3.50 minus 0.20 gives 3.30. It
     * then searches the document's remaining decimals for a total that fits. Returns null when the
     * text has no decimals.
     */
    private fun findDiscounts(
        bestResult: ParsedCandidate,
        parsingResult: TextDocument,
    ): List<ParsedCandidate>? {
        logger.log("findDiscounts")
        val allQuantities = findQuantities(parsingResult.text).takeIf { it.isNotEmpty() } ?: return null

        val allPricePerQuantityValues = findPricePerQuantityValues(parsingResult.text)
            .filter { it != bestResult.parsedPricePerQuantity }
            .toSet()
        val pricePerQuantityFromDifference =
            allPricePerQuantityValues.map {
                // A difference can be zero or negative. buildCandidates drops such values through
                // its positive filter.
                bestResult.parsedPricePerQuantity.minus(it)
            }.toSet()

        // The primary candidate's own three numbers and the other unit prices cannot serve as the
        // new total.
        val forbiddenQuantities =
            listOf(bestResult.parsedTotalCost, bestResult.parsedPricePerQuantity, bestResult.parsedQuantity) +
                allPricePerQuantityValues

        val possibleTotalQuantities = allQuantities.filter { it !in forbiddenQuantities }.toSet()

        return buildCandidates(
            setOf(bestResult.parsedQuantity),
            pricePerQuantityFromDifference,
            possibleTotalQuantities,
        )
    }

    /**
     * Treats each minus-prefixed amount as a voucher spread over the quantity. The total is 35.00,
     * the voucher 5.00 and the quantity 10. This gives a unit price of (35.00 − 5.00) / 10 = 3.00.
     * That price is then matched against the remaining decimals as totals.
     */
    private fun findVoucherCandidates(
        bestResult: ParsedCandidate,
        parsingResult: TextDocument,
    ): List<ParsedCandidate>? {
        logger.log("findVoucherDiscounts")

        val allQuantities = findQuantities(parsingResult.text).takeIf { it.isNotEmpty() } ?: return null

        val voucherDiscountValues = findVoucherValues(parsingResult.text)

        val forbiddenQuantities =
            listOf(bestResult.parsedTotalCost, bestResult.parsedPricePerQuantity, bestResult.parsedQuantity)

        val possibleTotalQuantities =
            allQuantities.filter {
                it !in
                    forbiddenQuantities
            }.toSet()

        val weighedDiscountValues =
            voucherDiscountValues.map {
                // The division uses the shared mathContext, so its precision and rounding come
                // from there. A voucher larger than the total gives a negative price, which
                // buildCandidates discards.
                bestResult.parsedTotalCost.minus(it).divide(bestResult.parsedQuantity, mathContext)
            }.toSet()

        return buildCandidates(
            setOf(bestResult.parsedQuantity),
            weighedDiscountValues,
            possibleTotalQuantities,
        )
    }

    /**
     * Returns null only when the text contains no decimal at all. Values labelled as quantities or
     * unit prices are kept out of the totals. When no labelled value of a role is found, every
     * decimal in the text is tried for that role.
     */
    private fun findCandidates(text: String): List<ParsedCandidate>? {
        val quantities = findQuantities(text).takeIf { it.isNotEmpty() } ?: return null

        val allQuantityValues: Set<DecimalValue> = findQuantityValues(text)
        val allPricePerQuantityValues = findPricePerQuantityValues(text)

        val forbiddenQuantities = allQuantityValues + allPricePerQuantityValues

        val possibleTotalQuantities = quantities.filter { it !in forbiddenQuantities }.toSet()

        val possibleQuantities = allQuantityValues.takeIf { it.isNotEmpty() } ?: quantities
        val possiblePricePerQuantity = allPricePerQuantityValues.takeIf { it.isNotEmpty() } ?: quantities

        return buildCandidates(
            possibleQuantities,
            possiblePricePerQuantity,
            possibleTotalQuantities,
        )
    }

    /**
     * Tries every combination of positive quantity, unit price and total. A combination is skipped
     * when the quantity or the price is not below the total. Each of the three values is then
     * recomputed from the other two. With quantity 10.5, price 3.20 and total 33.60, the
     * recomputed values are 10.5, 3.2 and 33.60, so every difference is 0.
     */
    private fun buildCandidates(
        possibleQuantities: Set<DecimalValue>,
        possiblePricePerQuantity: Set<DecimalValue>,
        possibleTotalQuantities: Set<DecimalValue>,
    ): List<ParsedCandidate> {
        val candidates = possibleQuantities.filter { quantity -> quantity > 0 }.flatMap { parsedQuantity ->
            possiblePricePerQuantity.filter { pricePerQuantity ->
                pricePerQuantity > 0
            }.flatMap { parsedPricePerQuantity ->
                possibleTotalQuantities.filter { totalCost -> totalCost > 0 }.mapNotNull { parsedTotalCost ->
                    if (parsedQuantity >= parsedTotalCost) return@mapNotNull null
                    if (parsedPricePerQuantity >= parsedTotalCost) return@mapNotNull null

                    val calculatedQuantity = parsedTotalCost.divide(parsedPricePerQuantity, mathContext)
                    val calculatedPricePerQuantity = parsedTotalCost.divide(parsedQuantity, mathContext)
                    val calculatedTotalCost = parsedPricePerQuantity.multiply(parsedQuantity)

                    // This rejects combinations whose recomputed quantity or price is not below
                    // the recomputed total.
                    if (calculatedQuantity >= calculatedTotalCost || calculatedPricePerQuantity >= calculatedTotalCost) {
                        return@mapNotNull null
                    }
                    // Equal recomputed quantity and price are dropped. For example, quantity 2,
                    // price 2 and total 4 would otherwise score perfectly.
                    if (calculatedQuantity == calculatedPricePerQuantity) return@mapNotNull null

                    val diffQuantity = parsedQuantity.subtract(calculatedQuantity).abs()
                    val diffPricePerQuantity = parsedPricePerQuantity.subtract(calculatedPricePerQuantity).abs()
                    val diffTotalCost = parsedTotalCost.subtract(calculatedTotalCost).abs()

                    // The candidate's score is the sum of the three absolute differences, and
                    // lower is better. pickBestCandidate filters and sorts on this score.
                    val sumOfDiffs = diffQuantity.add(diffPricePerQuantity).add(diffTotalCost)

                    ParsedCandidate(
                        parsedQuantity = parsedQuantity,
                        parsedPricePerQuantity = parsedPricePerQuantity,
                        parsedTotalCost = parsedTotalCost,
                        calculatedQuantity = calculatedQuantity,
                        calculatedPricePerQuantity = calculatedPricePerQuantity,
                        calculatedTotalCost = calculatedTotalCost,
                        diffQuantity = diffQuantity,
                        diffPricePerQuantity = diffPricePerQuantity,
                        diffTotalCost = diffTotalCost,
                        sumOfDiffs = sumOfDiffs,
                    )
                }
            }
        }

        logger.log(
            "parsedQuantity, parsedPricePerQuantity, parsedTotalCost, calculatedQuantity, calculatedPricePerQuantity, " +
                "calculatedTotalCost, diffQuantity, diffPricePerQuantity, diffTotalCost",
        )
        logger.log(candidates.joinToString("\n"))
        return candidates
    }

    /**
     * Dollar matches are read as written, while cent matches are divided by 100. Because the two
     * sets are merged as a set, the same value found by both patterns appears once.
     */
    private fun findPricePerQuantityValues(text: String): Set<DecimalValue> {
        val possibleDollarPricePerQuantityValues =
            runCatching { dollarPricePattern.findAll(text) }
                .toDecimals(false)
        val possibleCentPricePerQuantityValues =
            runCatching { centPricePattern.findAll(text) }
                .toDecimals(true)

        logger.log("matchingPricePerQuantityDollarValues: ${possibleDollarPricePerQuantityValues.map { formatDecimal(it, maxExponent = 3) }}")
        logger.log("matchingPricePerQuantityCentValues ${possibleCentPricePerQuantityValues.map {
            formatDecimal(
                it,
                maxExponent = 3,
            )
        }}")

        return possibleDollarPricePerQuantityValues + possibleCentPricePerQuantityValues
    }

    /**
     * Collects every decimal in the text, whatever its label. A failing findAll yields an empty
     * set instead of throwing.
     */
    private fun findQuantities(text: String): Set<DecimalValue> {
        val allQuantities = runCatching { decimalPattern.findAll(text) }.toDecimals()
        logger.log("findAllNumericValues: ${allQuantities.map { formatDecimal(it, maxExponent = 3) }}")
        return allQuantities
    }

    private fun findVoucherValues(text: String): Set<DecimalValue> {
        val voucherDiscountPossibleValues = runCatching { discountPattern.findAll(text) }.toDecimals()
        logger.log("voucherDiscountPossibleValues: ${voucherDiscountPossibleValues.map {
            formatDecimal(
                it,
                maxExponent = 3,
            )
        }}")
        return voucherDiscountPossibleValues
    }

    /**
     * Only decimals followed by one of the characters in quantityPattern's final class count as
     * quantities.
     */
    private fun findQuantityValues(text: String): Set<DecimalValue> {
        val allQuantityValues = runCatching { quantityPattern.findAll(text) }.toDecimals()
        logger.log("matchingQuantityValues: ${allQuantityValues.map { formatDecimal(it, maxExponent = 3) }}")
        return allQuantityValues
    }

    /**
     * Holds one tried combination: the parsed values, the values recomputed from the other two,
     * and their absolute differences.
     */
    data class ParsedCandidate(
        val parsedQuantity: DecimalValue,
        val parsedPricePerQuantity: DecimalValue,
        val parsedTotalCost: DecimalValue,
        val calculatedQuantity: DecimalValue,
        val calculatedPricePerQuantity: DecimalValue,
        val calculatedTotalCost: DecimalValue,
        val diffQuantity: DecimalValue,
        val diffPricePerQuantity: DecimalValue,
        val diffTotalCost: DecimalValue,
        val sumOfDiffs: DecimalValue,
    ) {
        /**
         * Prints the values in the column order of the header logged beside it. sumOfDiffs is not
         * printed.
         */
        override fun toString(): String {
            return "${formatDecimal(parsedQuantity, maxExponent = 3)}, " +
                "${formatDecimal(parsedPricePerQuantity, maxExponent = 3)}, " +
                "${formatDecimal(parsedTotalCost, maxExponent = 3)}, " +
                "${formatDecimal(calculatedQuantity, maxExponent = 3)}, " +
                "${formatDecimal(calculatedPricePerQuantity, maxExponent = 3)}, " +
                "${formatDecimal(calculatedTotalCost, maxExponent = 3)}, " +
                "${formatDecimal(diffQuantity, maxExponent = 3)}, " +
                "${formatDecimal(diffPricePerQuantity, maxExponent = 3)}, " +
                formatDecimal(diffTotalCost, maxExponent = 3)
        }
    }

    companion object {
        /**
         * Threshold for discount and voucher alternatives. It is tighter than the bound of 1 used
         * for primary candidates.
         */
        private val minDiff = DecimalValue.parseString("0.1")
        /**
         * Each of these patterns captures an integer part and a fraction part. The separator is a
         * dot or comma, with at most one whitespace character allowed on each side.
         */
        private val quantityPattern = Regex("([0-9]+)\\s?[.,]\\s?([0-9]+)\\s*[LlIi!|]")
        /**
         * The optional currency prefix is an atomic group. The match must end with a slash
         * followed by one of the listed characters; unlike quantityPattern, this set also accepts
         * 1.
         */
        private val dollarPricePattern =
            Regex("(?>[\$Ss]\\s*)?([0-9]+)\\s?[.,]\\s?([0-9]+)\\s*[\$Ss]?\\s*\\/\\s*[LlIi1!|]")
        private val centPricePattern =
            Regex("(?>[Cc¢]\\s*)?([0-9]+)\\s?[.,]\\s?([0-9]+)\\s*[Cc¢]?\\s*\\/\\s*[LlIi1!|]")
        /**
         * The amount must follow a minus sign, with an optional currency prefix in between.
         */
        private val discountPattern = Regex("-\\s*?(?>[\$Ss]\\s*)?([0-9]+)\\s?[.,]\\s?([0-9]+)")
        private val decimalPattern = Regex("([0-9]+)\\s?[.,]\\s?([0-9]+)")
    }
}

// Joins the two captured digit groups into a decimal; cent values are shifted two places to the left.
private fun Result<Sequence<MatchResult>>.toDecimals(convertCents: Boolean = false): Set<DecimalValue> {
    // A failed Result becomes an empty set. Matches without both capture groups are skipped. The
    // groups are always rejoined with a dot, so 3,5 and 3.5 parse to the same value.
    return map { seq ->
        seq.mapNotNull {
            val integerPart = it.groupValues.getOrNull(1) ?: return@mapNotNull null
            val fractionPart = it.groupValues.getOrNull(2) ?: return@mapNotNull null
            if (!convertCents) {
                DecimalValue.parseString("$integerPart.$fractionPart")
            } else {
                // With convertCents set, a captured 45,9 becomes 45.9 and then 0.459.
                DecimalValue.parseString("$integerPart.$fractionPart").moveDecimalPoint(-2)
            }
        }
    }.getOrDefault(emptySequence()).toSet()
}
