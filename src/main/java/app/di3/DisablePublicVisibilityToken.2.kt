package app.di3

import app.domain.usersettings.DisablePublicVisibility
import app.stub.o_2

// Type token for resolving DisablePublicVisibility from the container.
@Suppress("unused")
class DisablePublicVisibilityToken : o_2<DisablePublicVisibility>()
