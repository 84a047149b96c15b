/*
 * Pairs an optional value with a SUCCESS, ERROR or LOADING status and an optional exception, and
 * the companion factories build each state.
 */
package resource

data class Resource<T>(
    val status: ResourceStatus,
    val data: T?,
    val exception: Exception?,
) {
    companion object {

        fun <T> success(data: T): Resource<T> {
            return Resource(ResourceStatus.SUCCESS, data, null)
        }

        /**
         * Both arguments default to null, so an error may carry neither data nor a cause.
         */
        fun <T> error(data: T? = null, exception: Exception? = null): Resource<T> {
            return Resource(ResourceStatus.ERROR, data, exception)
        }

        fun <T> loading(data: T? = null): Resource<T> = Resource(ResourceStatus.LOADING, data, null)
    }
}
