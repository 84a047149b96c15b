package app.di3

import app.update.AppUpdateChecker
import app.stub.o_2

/**
 * Being a subclass keeps AppUpdateChecker in its generic superclass signature.
 */
internal class TypeTokenW4 : o_2<AppUpdateChecker>()
