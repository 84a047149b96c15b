package app.di3

import app.ralletra.SaveRalleTraAsVehicle
import app.stub.o_2

/**
 * Subclass keeps SaveRalleTraAsVehicle as its supertype argument instead of erasing it.
 */
class SaveRalleTraAsVehicleToken : o_2<SaveRalleTraAsVehicle>()
