package app.di3

import app.dongle.DongleConnectionStateStorage
import app.stub.o_2

/**
 * DongleConnectionStateStorage survives erasure here through this class's declared generic
 * superclass.
 */
class TypeTokenO6 : o_2<DongleConnectionStateStorage>()
