package app.di

import app.stub.o_2
import runtimepermission.PermissionManager

/**
 * Type token for PermissionManager.
 */
internal class PermissionManagerTypeToken : o_2<PermissionManager>()
