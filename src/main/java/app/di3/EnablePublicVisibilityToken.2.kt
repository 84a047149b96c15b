package app.di3

import app.domain.usersettings.EnablePublicVisibility
import app.stub.TypeToken

/**
 * A named subclass keeps EnablePublicVisibility in its signature despite erasure.
 */
public class EnablePublicVisibilityToken : TypeToken<EnablePublicVisibility>()
