/*
 * Its generic superclass records ObserveCurrentUser for TripleProvider's second lookup.
 */
package app.di3

import app.user.usecase.ObserveCurrentUser
import app.stub.TypeToken

class TripleProviderTokenB : TypeToken<ObserveCurrentUser>()
