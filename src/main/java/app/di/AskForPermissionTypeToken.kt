package app.di

import app.stub.o_2
import permission.AskForPermission

/**
 * Type token for AskForPermission.
 * Subclassing keeps the AskForPermission type argument, which a plain instance erases.
 */
internal class AskForPermissionTypeToken : o_2<AskForPermission>()
