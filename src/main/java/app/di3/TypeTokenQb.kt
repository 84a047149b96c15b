package app.di3

import app.repository.InMemorySelectedVehicleStore
import app.stub.o_2

/**
 * This keeps the concrete InMemorySelectedVehicleStore as its generic superclass argument.
 */
class TypeTokenQb : o_2<InMemorySelectedVehicleStore>()
