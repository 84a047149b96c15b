package app.di3

import app.ralletra.SetRalleTraFromVehicle
import app.stub.o_2

/**
 * SetRalleTraFromVehicle is fixed as the type argument and recorded in class metadata.
 */
class SetRalleTraFromVehicleToken : o_2<SetRalleTraFromVehicle>()
