package app.di

import app.stub.o_2
import permission.AskForPermission

/**
 * Type token for AskForPermission.
 */
internal class AskForPermissionTypeToken : o_2<AskForPermission>()
