/*
 * Lists the three states a Resource can report.
 */
package resource

enum class ResourceStatus {
    SUCCESS,
    ERROR,
    LOADING,
}
