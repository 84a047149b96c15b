package app.di3

import app.domain.usersettings.DisablePublicVisibility
import app.stub.o_2

// Type token for resolving DisablePublicVisibility from the container.
/**
 * DisablePublicVisibility is kept as the generic superclass argument for runtime inspection.
 */
@Suppress("unused")
class DisablePublicVisibilityToken : o_2<DisablePublicVisibility>()
