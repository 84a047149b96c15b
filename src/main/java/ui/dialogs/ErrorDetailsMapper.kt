/*
 * Builds error dialog title and message pairs from string resources, one for network failures and
 * one generic. The extension forms need a ResourcesProvider receiver in scope, while the wrappers
 * take it as an argument.
 */
package ui.dialogs

import app.resources.ResourcesProvider
import strings.StringResources

object ErrorDetailsMapper {

    /**
     * On the JVM this extension and its wrapper would get the same signature, which is why the
     * wrappers carry JvmName.
     */
    fun ResourcesProvider.toNetworkErrorDetails() = ErrorDialogContent(
        title = getString(StringResources.networkErrorTitle),
        message = getString(StringResources.networkErrorMessage)
    )

    fun ResourcesProvider.toGenericErrorDetails() = ErrorDialogContent(
        title = getString(StringResources.genericErrorTitle),
        message = getString(StringResources.genericErrorMessage)
    )

    /** [toNetworkErrorDetails] of [resourcesProvider], for callers outside this object. */
    @JvmName("networkErrorDetailsOf")
    fun toNetworkErrorDetails(resourcesProvider: ResourcesProvider) = resourcesProvider.toNetworkErrorDetails()

    /** [toGenericErrorDetails] of [resourcesProvider], for callers outside this object. */
    @JvmName("genericErrorDetailsOf")
    fun toGenericErrorDetails(resourcesProvider: ResourcesProvider) = resourcesProvider.toGenericErrorDetails()
}
