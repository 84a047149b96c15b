package app.di

import app.stub.TypeToken
import runtimepermission.PermissionManager

/**
 * Type token for PermissionManager.
 * AskForPermissionFactory reads superType from this to find PermissionManager.
 */
internal class PermissionManagerTypeToken : TypeToken<PermissionManager>()
