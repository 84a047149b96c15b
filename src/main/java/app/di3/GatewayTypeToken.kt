package app.di3

import app.stub.o_2
import app.ralletra.SetRalleTraFromVehicle

/**
 * The type argument is SetRalleTraFromVehicle, whatever the name says.
 */
class GatewayTypeToken: o_2<SetRalleTraFromVehicle>()
