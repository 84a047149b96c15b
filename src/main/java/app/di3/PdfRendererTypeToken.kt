package app.di3

import user.settings.UserSettingsRepository
import app.stub.TypeToken

/**
 * Fixes user.settings.UserSettingsRepository as TypeToken's type argument; nothing else.
 */
class PdfRendererTypeToken : TypeToken<UserSettingsRepository>()
