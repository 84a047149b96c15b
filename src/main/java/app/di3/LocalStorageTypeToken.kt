package app.di3

import app.domain.usersettings.DisableOdometerPrompts
import app.stub.TypeToken

/**
 * Fixes DisableOdometerPrompts as TypeToken's type argument; declares nothing else.
 */
class LocalStorageTypeToken : TypeToken<DisableOdometerPrompts>()
