/*
 * Subclass capturing AppUpdateChecker as its generic superclass type argument.
 */
package app.di3

import app.update.AppUpdateChecker
import app.stub.TypeToken

internal class TypeTokenW4 : TypeToken<AppUpdateChecker>()
