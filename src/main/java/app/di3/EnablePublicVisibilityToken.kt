package app.di3

import app.domain.usersettings.EnablePublicVisibility
import app.stub.TypeToken

/**
 * EnablePublicVisibility survives erasure here because it is fixed in the superclass.
 * A named subclass keeps EnablePublicVisibility in its signature despite erasure.
 */
class EnablePublicVisibilityToken : TypeToken<EnablePublicVisibility>()
