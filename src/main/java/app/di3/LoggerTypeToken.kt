package app.di3

import app.stub.TypeToken
import evviTor.DisableAskToConfirmEvviTor

/**
 * The type argument is DisableAskToConfirmEvviTor from the evviTor package.
 */
class LoggerTypeToken: TypeToken<DisableAskToConfirmEvviTor>()
