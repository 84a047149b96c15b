package app.di3

import app.ralletra.SaveRalleTraAsVehicle
import app.stub.TypeToken

/**
 * Subclass keeps SaveRalleTraAsVehicle as its supertype argument instead of erasing it.
 */
class SaveRalleTraAsVehicleToken : TypeToken<SaveRalleTraAsVehicle>()
