package app.companion

import android.app.Activity
import android.companion.CompanionDeviceManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import base.ToolbarActivity
import ble.gatt.BleDeviceFinder as BLEDevicesRepository
import bluetooth.CompanionDeviceRepository
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

/**
 * A base activity for managing companion device associations and BLE device discovery.
 *
 * This abstract activity is responsible for:
 * 1. Managing the discovery of nearby BLE devices using the `CompanionDeviceRepository`.
 * 2. Handling skipping device events when `shouldSkipDeviceEvents()` returns true.
 * 3. Reacting to various actions from the `CompanionDeviceRepository` via its `eventFlow`.
 * 4. Handling the result from device selection UI.
 *
 * It uses `ToolbarActivity` as a foundation and is designed to be extended by activities
 * that need to interact with companion devices.
 */
abstract class CompanionDeviceActivity : ToolbarActivity(), DIAware {

    override val di: DI by closestDI()

    /**
     * Repository responsible for managing nearby BLE devices and companion device associations,
     * obtained through Kodein dependency injection.
     */
    private val nearbyBLEDevicesRepository: BLEDevicesRepository by instance()

    companion object {
        /** request code for checking activity result in overridden onActivityResult method */
        private const val DEVICE_CHOOSER_REQUEST_CODE = 6789
    }

    /**
     * Callback invoked from onActivityResult if a new device intent was successfully launched.
     * It is set again whenever a new chooser intent is launched.
     */
    private var activityResultCallback: ((Int, Intent?) -> Unit)? = null

    /**
     * Value reported to the repository when it asks whether silent scanning is active.
     * @return `false` by default.
     */
    protected open fun isAssociationEnabled() = false

    /**
     * Determines if device event handling should be skipped.
     * Subclasses can override this to return `true` to prevent the activity
     * from processing device-related actions.
     * @return `false` by default.
     */
    protected open fun shouldSkipDeviceEvents() = false

    /**
     * Initializes collection of device events from the [CompanionDeviceRepository] if it is the concrete implementation of used repository, forwarding them to the device manager.
     * Collection is lifecycle-bound and active only when the activity is started.
     * Skips event handling if `shouldSkipDeviceEvents()` returns `true`.
     */
    private fun initNearbyBLEDevicesRepository() {
        // CompanionDeviceManager exists only from API 26, and only the CompanionDeviceRepository
        // emits actions, so in every other case nothing is collected.
        if (nearbyBLEDevicesRepository is CompanionDeviceRepository && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val deviceManager =
                getSystemService(Context.COMPANION_DEVICE_SERVICE) as CompanionDeviceManager
            lifecycleScope.launch {
                // Collection is cancelled on stop and restarted on start, so no chooser is
                // launched and no callback is answered while the activity is stopped.
                lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    (nearbyBLEDevicesRepository as CompanionDeviceRepository).eventFlow
                        .collect { deviceManagerAction ->
                            if (shouldSkipDeviceEvents()) return@collect
                            // shouldSkipDeviceEvents is read for each action, so a subclass can
                            // change it at runtime; the callbacks of skipped actions are never
                            // invoked.
                            when (deviceManagerAction) {
                                is CompanionDeviceRepository.DeviceManagerAction.StartIntentSenderForResult -> {
                                    // The request code routes the result back to onActivityResult;
                                    // no fill-in intent is passed, and the flag arguments are
                                    // zero.
                                    startIntentSenderForResult(
                                            deviceManagerAction.chooserLauncher,
                                            DEVICE_CHOOSER_REQUEST_CODE,
                                            null,
                                            0,
                                            0,
                                            0
                                    )
                                    // Storing the callback after launching is fine because the
                                    // result arrives later; a newer launch overwrites the callback
                                    // of an earlier one.
                                    activityResultCallback =
                                        deviceManagerAction.onActivityResultCallback
                                }

                                is CompanionDeviceRepository.DeviceManagerAction.DeviceManagerAssociate -> {
                                    // A null handler makes the association callback run on the
                                    // main thread.
                                    deviceManager.associate(
                                            deviceManagerAction.associationRequest,
                                            deviceManagerAction.callback,
                                            null
                                    )
                                }

                                is CompanionDeviceRepository.DeviceManagerAction.GetAssociations -> {
                                    // From API 33 associations arrive as AssociationInfo; null
                                    // entries and those without a MAC address are dropped, so the
                                    // list can be shorter than the association count.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                        deviceManagerAction.getAssociationsCallback?.invoke(
                                                deviceManager.myAssociations.mapNotNull { it?.deviceMacAddress?.toString() }
                                        )
                                    } else {
                                        // Before API 33 the deprecated list already holds address
                                        // strings.
                                        @Suppress("DEPRECATION")
                                        deviceManagerAction.getAssociationsCallback?.invoke(
                                                deviceManager.associations.toList()
                                        )
                                    }
                                }

                                is CompanionDeviceRepository.DeviceManagerAction.IsSilentScanning -> {
                                    deviceManagerAction.isSilentScanningCallback(isAssociationEnabled())
                                }
                            }
                        }
                }
            }
        }
    }

    /**
     * Overridden to handle the result from device selection UI.
     * If the `requestCode` matches `DEVICE_CHOOSER_REQUEST_CODE` and the result is `RESULT_OK`,
     * the `activityResultCallback` is invoked.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            DEVICE_CHOOSER_REQUEST_CODE -> {
                when (resultCode) {
                    // Only RESULT_OK reaches the callback; cancelled or failed chooser results are
                    // dropped, and the stored callback stays set.
                    Activity.RESULT_OK -> {
                        activityResultCallback?.invoke(resultCode, data)
                    }
                }
            }

            else -> {
                // Other request codes go to the base class so results for other requests still
                // arrive.
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /** Automatically initializes device repository collection in onCreate, that is only collected when activity is in started state.*/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This launches collection once per activity instance; repeatOnLifecycle then resumes it
        // at each STARTED.
        initNearbyBLEDevicesRepository()
    }
}
