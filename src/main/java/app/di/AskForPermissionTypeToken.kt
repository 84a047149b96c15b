package app.di

import app.stub.TypeToken
import permission.AskForPermission

/**
 * Type token for AskForPermission.
 * Subclassing keeps the AskForPermission type argument, which a plain instance erases.
 */
internal class AskForPermissionTypeToken : TypeToken<AskForPermission>()
