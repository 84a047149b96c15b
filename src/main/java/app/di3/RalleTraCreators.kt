package app.di3

import app.ralletra.GetOrCreateRalleTra
import app.ralletra.SetRalleTraFromVehicle
import app.ralletra.SetRalleTraSerialNumber
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

/*
 * Builders of the vehicle-setup use cases that DomainDiModule binds as providers: each builds a
 * new use case from the container's repositories and use cases.
 */

/** Builds [GetOrCreateRalleTra] over the pending-vehicle repository. */
internal val GetOrCreateRalleTraCreator: NoArgBindingDI<Any>.() -> GetOrCreateRalleTra = {
    GetOrCreateRalleTra(instance())
}

/** Builds [SetRalleTraSerialNumber] from the current user, the pending vehicle and its repository. */
internal val SetRalleTraSerialNumberCreator: NoArgBindingDI<Any>.() -> SetRalleTraSerialNumber = {
    SetRalleTraSerialNumber(instance(), instance(), instance())
}

/** Builds [SetRalleTraFromVehicle] from the pending-vehicle and vehicle repositories. */
internal val SetRalleTraFromVehicleCreator: NoArgBindingDI<Any>.() -> SetRalleTraFromVehicle = {
    SetRalleTraFromVehicle(instance(), instance())
}
