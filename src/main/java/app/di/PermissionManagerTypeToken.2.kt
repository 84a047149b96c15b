package app.di

import runtimepermission.PermissionManager
import app.stub.o_2

/**
 * AskForPermissionFactory reads a() from this to find PermissionManager.
 */
class PermissionManagerTypeToken : o_2<PermissionManager>()
