/*
 * Holds header text and an optional update time as a value object; equality, hashing and the
 * string form all use both fields, so two instances compare equal when both match.
 */
package app.dtc.ui

class DtcHeaderViewData(val text: String, val dtcUpdateTime: Long?) {

	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other !is DtcHeaderViewData) {
			return false
		}

		if (text != other.text) {
			return false
		}
		if (dtcUpdateTime != other.dtcUpdateTime) {
			return false
		}

		return true
	}

	override fun hashCode(): Int {
		var result = text.hashCode()
		// A null update time hashes as 0.
		result = 31 * result + (dtcUpdateTime?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "DTCHeaderViewData(text=$text, dtcUpdateTime=$dtcUpdateTime)"
	}

}
