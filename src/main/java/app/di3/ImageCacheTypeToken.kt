package app.di3

import app.update.AppUpdateChecker
import app.stub.o_2

/**
 * Fixes AppUpdateChecker as o_2's type argument; declares nothing else.
 */
class ImageCacheTypeToken : o_2<AppUpdateChecker>()
