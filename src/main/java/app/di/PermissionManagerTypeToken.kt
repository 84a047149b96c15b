package app.di

import app.stub.o_2
import runtimepermission.PermissionManager

/**
 * Type token for PermissionManager.
 * AskForPermissionFactory reads superType from this to find PermissionManager.
 */
internal class PermissionManagerTypeToken : o_2<PermissionManager>()
