package app.di

import permission.AskForPermission
import app.stub.o_2

/**
 * Subclassing keeps the AskForPermission type argument, which a plain instance erases.
 */
class AskForPermissionTypeToken : o_2<AskForPermission>()
