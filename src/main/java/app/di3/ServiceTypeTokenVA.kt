/*
 * Subclass keeping ObserveCurrentUser as its superclass type argument, read by ServiceProviderV.
 */
package app.di3

import app.user.usecase.ObserveCurrentUser
import app.stub.TypeToken

internal class ServiceTypeTokenVA : TypeToken<ObserveCurrentUser>()
