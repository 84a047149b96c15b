/*
 * Models a user's date filter as a serializable sealed hierarchy, with eight fixed periods as
 * singleton objects plus Custom, which wraps one of three kinds of explicit bounds.
 */
package co.miteno.data.sqldelight.entity.userSettings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.datetime.Instant

/**
 * Each subclass's SerialName becomes the polymorphic discriminator in stored data, so renaming one
 * would stop earlier saved values from decoding.
 */
@Serializable
sealed class DateFilterEntity {
	@Serializable
	@SerialName("thisYear")
	object ThisYear: DateFilterEntity()

	@Serializable
	@SerialName("thisFinancialYear")
	object ThisFinancialYear: DateFilterEntity()

	@Serializable
	@SerialName("lastYear")
	object LastYear: DateFilterEntity()

	@Serializable
	@SerialName("lastFinancialYear")
	object LastFinancialYear: DateFilterEntity()

	@Serializable
	@SerialName("thisMonth")
	object ThisMonth: DateFilterEntity()

	@Serializable
	@SerialName("lastMonth")
	object LastMonth: DateFilterEntity()

	@Serializable
	@SerialName("thisWeek")
	object ThisWeek: DateFilterEntity()

	@Serializable
	@SerialName("lastWeek")
	object LastWeek: DateFilterEntity()

	@Serializable
	@SerialName("custom")
	data class Custom(val dates: DatesEntity): DateFilterEntity() {
		/**
		 * The subclass chosen tells which bounds are set: From has only a start, Till only an end,
		 * and Range both.
		 */
		@Serializable
		sealed class DatesEntity {
			@Serializable
			@SerialName("from")
			data class From(val start: Instant): DatesEntity()

			@Serializable
			@SerialName("till")
			data class Till(val end: Instant): DatesEntity()

			@Serializable
			@SerialName("range")
			data class Range(val start: Instant, val end: Instant): DatesEntity()
		}
	}
}
