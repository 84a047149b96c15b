/*
 * The parse outcomes: NONE, SUCCESS, a length mismatch, or a general parse error.
 */
package app.responses

enum class ParseStatus {
    NONE, SUCCESS, LENGTH_MISMATCH_ERROR, PARSE_ERROR
}
