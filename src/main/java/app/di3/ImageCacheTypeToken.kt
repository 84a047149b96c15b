package app.di3

import app.update.AppUpdateChecker
import app.stub.TypeToken

/**
 * Fixes AppUpdateChecker as TypeToken's type argument; declares nothing else.
 */
class ImageCacheTypeToken : TypeToken<AppUpdateChecker>()
