package app.di3

import app.stub.o_2
import sync.ObserveVehicles

/**
 * Its superclass signature keeps ObserveVehicles, which erasure would otherwise drop.
 */
class DependencyTokenD4 : o_2<ObserveVehicles>()
