/*
 * Builds an IsBleUnavailableUseCase for a Kodein no-argument binding by resolving five untagged
 * dependencies from the caller's DI scope. Each dependency takes the same two steps: a lookup key
 * is made from a capturing subclass's superType plus the raw class, and then directDI is asked for
 * the instance, which is cast. Resolution runs from top to bottom, so a failure on one dependency
 * leaves the later ones unresolved and no use case is built.
 */
package app.device

import app.ble3.BleEnabledUseCase
import app.ble3.BlePermissionGrantedUseCase
import app.ble3.IsBleUnavailableUseCase
import app.connection.usecases.GetConnectionValue
import app.connection.usecases.SaveConnection
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import usecase.connection.SaveConnectionStateUseCase

/**
 * Stateless object usable wherever a function from a NoArgBindingDI scope to IsBleUnavailableUseCase is
 * expected. Every call builds a new use case.
 */
object BundleProvider : Function1<NoArgBindingDI<out Any>, IsBleUnavailableUseCase> {
  override fun invoke(providerScope: NoArgBindingDI<out Any>): IsBleUnavailableUseCase {
    // The key pairs the full generic type, recovered from the subclass's superType, with the
    // erased Class; the generic argument of the JVMTypeToken cast is not checked at runtime.
    val bleEnabledUseCaseKey =
        GenericJVMTypeTokenDelegate(typeToken(BleEnabledUseCaseBindingTypeToken().superType) as JVMTypeToken<BleEnabledUseCase>,
        BleEnabledUseCase::class.java)
    // A null tag selects the untagged binding, and the trailing cast throws ClassCastException if
    // the bound instance has another type.
    val bleEnabledUseCase = providerScope.directDI.Instance(bleEnabledUseCaseKey, null) as BleEnabledUseCase
    val blePermissionGrantedUseCaseKey =
        GenericJVMTypeTokenDelegate(typeToken(BlePermissionGrantedUseCaseBindingTypeToken().superType) as
        JVMTypeToken<BlePermissionGrantedUseCase>,
        BlePermissionGrantedUseCase::class.java)
    val blePermissionGrantedUseCase = providerScope.directDI.Instance(blePermissionGrantedUseCaseKey, null) as
        BlePermissionGrantedUseCase
    // Unlike its neighbours, this key comes from TypeTokenS1's superType, and the lookup matches a
    // SaveConnection binding only if that superType is SaveConnection.
    val saveConnectionKey =
        GenericJVMTypeTokenDelegate(typeToken(TypeTokenS1().superType) as JVMTypeToken<SaveConnection>,
        SaveConnection::class.java)
    val saveConnection = providerScope.directDI.Instance(saveConnectionKey, null) as SaveConnection
    val saveConnectionStateUseCaseKey =
        GenericJVMTypeTokenDelegate(typeToken(SaveConnectionStateUseCaseBindingTypeToken().superType) as
        JVMTypeToken<SaveConnectionStateUseCase>,
        SaveConnectionStateUseCase::class.java)
    val saveConnectionStateUseCase = providerScope.directDI.Instance(saveConnectionStateUseCaseKey, null) as
        SaveConnectionStateUseCase
    val getConnectionValueKey =
        GenericJVMTypeTokenDelegate(typeToken(GetConnectionValueBindingTypeToken().superType) as JVMTypeToken<GetConnectionValue>,
        GetConnectionValue::class.java)
    val getConnectionValue = providerScope.directDI.Instance(getConnectionValueKey, null) as GetConnectionValue
    // The constructor runs only after all five lookups have succeeded, so it never receives a
    // partial set.
    return IsBleUnavailableUseCase(bleEnabledUseCase, blePermissionGrantedUseCase, saveConnection,
        saveConnectionStateUseCase, getConnectionValue)
  }
}
