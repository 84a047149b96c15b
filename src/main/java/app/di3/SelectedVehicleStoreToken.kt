/*
 * Names a TypeToken subclass whose fixed type argument is SelectedVehicleStore.
 */
package app.di3

import app.repository.SelectedVehicleStore
import app.stub.TypeToken

public class SelectedVehicleStoreToken : TypeToken<SelectedVehicleStore>()
