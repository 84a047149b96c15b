package assistance

/**
 * One row of the call-for-assistance screen: a trouble code the vehicle reports now and its
 * catalogue description, to read out to the service centre.
 */
data class AssistanceItem(
    val title: String,
    val detail: String
)
