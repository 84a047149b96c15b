/*
 * Subclass capturing RegisterNotificationsToken as its generic superclass type argument.
 */
package app.di3

import app.notifications2.RegisterNotificationsToken
import app.stub.TypeToken

internal class TypeTokenV8 : TypeToken<RegisterNotificationsToken>()
