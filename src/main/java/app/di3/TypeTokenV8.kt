package app.di3

import app.notifications2.RegisterNotificationsToken
import app.stub.o_2

/**
 * Being a subclass keeps RegisterNotificationsToken in its generic superclass signature.
 */
internal class TypeTokenV8 : o_2<RegisterNotificationsToken>()
