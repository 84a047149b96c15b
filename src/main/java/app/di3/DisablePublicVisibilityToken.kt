package app.di3

import app.domain.usersettings.DisablePublicVisibility
import app.stub.o_2

/**
 * DisablePublicVisibility is kept as the generic superclass argument for runtime inspection.
 */
class DisablePublicVisibilityToken : o_2<DisablePublicVisibility>()
