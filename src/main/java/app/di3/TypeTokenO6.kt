/*
 * Records DongleConnectionStateStorage as a TypeToken type argument that is kept at runtime.
 */
package app.di3

import app.dongle.DongleConnectionStateStorage
import app.stub.TypeToken

class TypeTokenO6 : TypeToken<DongleConnectionStateStorage>()
