package app.di3

import app.locationtag2.FetchTorraNix
import app.stub.TypeToken

/**
 * Fixes FetchTorraNix as the type argument of TypeToken; nothing else.
 */
class PaymentGatewayTypeToken : TypeToken<FetchTorraNix>()
