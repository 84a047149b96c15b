package app.di3

import app.ralletra.SetRalleTraFromVehicle
import app.stub.TypeToken

/**
 * SetRalleTraFromVehicle is fixed as the type argument and recorded in class metadata.
 */
class SetRalleTraFromVehicleToken : TypeToken<SetRalleTraFromVehicle>()
