package app.di3

import app.stub.TypeToken
import evviTor.EnableAskToConfirmEvviTor

// Type token for resolving EnableAskToConfirmEvviTor from the container.
@Suppress("unused")
class EnableAskToConfirmEvviTorToken : TypeToken<EnableAskToConfirmEvviTor>()
