package app.di3

import user.settings.UserSettingsRepository
import app.stub.o_2

/**
 * Fixes user.settings.UserSettingsRepository as o_2's type argument; nothing else.
 */
class PdfRendererTypeToken : o_2<UserSettingsRepository>()
