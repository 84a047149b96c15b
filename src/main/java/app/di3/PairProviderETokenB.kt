/*
 * Its generic superclass records ObserveUserSession for PairProviderE's second lookup.
 */
package app.di3

import app.user.usecase.ObserveUserSession
import app.stub.TypeToken

class PairProviderETokenB : TypeToken<ObserveUserSession>()
