package app.di3

import app.locationtag2.FetchTorraNix
import app.stub.o_2

/**
 * Fixes FetchTorraNix as the type argument of o_2; nothing else.
 */
class PaymentGatewayTypeToken : o_2<FetchTorraNix>()
