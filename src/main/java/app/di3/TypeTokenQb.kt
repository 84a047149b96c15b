/*
 * Captures InMemorySelectedVehicleStore, a concrete store class, as the token argument.
 */
package app.di3

import app.repository.InMemorySelectedVehicleStore
import app.stub.TypeToken

class TypeTokenQb : TypeToken<InMemorySelectedVehicleStore>()
