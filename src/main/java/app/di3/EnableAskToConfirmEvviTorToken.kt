package app.di3

import app.stub.o_2
import evviTor.EnableAskToConfirmEvviTor

// Type token for resolving EnableAskToConfirmEvviTor from the container.
@Suppress("unused")
class EnableAskToConfirmEvviTorToken : o_2<EnableAskToConfirmEvviTor>()
