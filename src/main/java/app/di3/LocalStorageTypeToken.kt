package app.di3

import app.domain.usersettings.DisableOdometerPrompts
import app.stub.o_2

/**
 * Fixes DisableOdometerPrompts as o_2's type argument; declares nothing else.
 */
class LocalStorageTypeToken : o_2<DisableOdometerPrompts>()
