package app.di3

import app.stub.o_2
import evviTor.DisableAskToConfirmEvviTor

/**
 * The type argument is DisableAskToConfirmEvviTor from the evviTor package.
 */
class LoggerTypeToken: o_2<DisableAskToConfirmEvviTor>()
