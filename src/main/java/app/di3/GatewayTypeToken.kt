package app.di3

import app.stub.TypeToken
import app.ralletra.SetRalleTraFromVehicle

/**
 * The type argument is SetRalleTraFromVehicle, whatever the name says.
 */
class GatewayTypeToken: TypeToken<SetRalleTraFromVehicle>()
