package app.di3

import app.domain.usersettings.EnablePublicVisibility
import app.stub.o_2

/**
 * EnablePublicVisibility survives erasure here because it is fixed in the superclass.
 */
class EnablePublicVisibilityToken : o_2<EnablePublicVisibility>()
