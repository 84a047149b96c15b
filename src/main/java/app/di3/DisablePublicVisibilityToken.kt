package app.di3

import app.domain.usersettings.DisablePublicVisibility
import app.stub.TypeToken

// Type token for resolving DisablePublicVisibility from the container.
/**
 * DisablePublicVisibility is kept as the generic superclass argument for runtime inspection.
 */
@Suppress("unused")
class DisablePublicVisibilityToken : TypeToken<DisablePublicVisibility>()
