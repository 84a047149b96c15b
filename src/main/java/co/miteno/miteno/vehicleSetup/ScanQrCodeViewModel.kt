package co.miteno.miteno.vehicleSetup

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.di.SingleLiveEvent
import app.ralletra.SetRalleTraSerialNumber
import co.miteno.domain.exceptions.InvalidAdapterSerialNumberException
import co.miteno.miteno.R
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.android.closestDI
import org.kodein.di.instance

/**
 * State of the QR-code scan step of the vehicle setup (activity_scan_sq_code): the texts and flags
 * its binding shows, and the events that send [ScanQrCodeActivity] to the scanner, the app
 * settings, the OBD-port help or the PIN entry. A scanned adapter serial number is stored on the
 * vehicle being set up (with the PIN it carries), and the setup goes on to plugging the adapter in.
 */
class ScanQrCodeViewModel(application: Application) : AndroidViewModel(application) {

    sealed class ScanEvent {
        object OpenQrCodeScanner : ScanEvent()
        object RequestCameraPermission : ScanEvent()
        object ObdPortLocationInformation : ScanEvent()
        object EnterPinManually : ScanEvent()
        /** A QR code was read; [content] is its raw text. */
        data class CodeScanned(val content: String) : ScanEvent()
    }

    val events = SingleLiveEvent<ScanEvent>()

    private val di: DI by closestDI(application)
    private val setRalleTraSerialNumber: SetRalleTraSerialNumber by di.instance()

    private val resources = application.resources
    private var cameraDenied = false

    /** True once a scan ended, well or not: the status and the retry button show. */
    val scanEnabled = MutableLiveData(false)
    val instructionText: LiveData<String> = MutableLiveData(resources.getString(R.string.scan_qr_code_action))
    val statusSubtitle = MutableLiveData<String?>()
    val errorText = MutableLiveData<String?>()
    val showOverlay = MutableLiveData(false)
    val hintText: LiveData<String> = MutableLiveData(resources.getString(R.string.scan_qr_code_hint))

    @get:JvmName("getIsLoading")
    val isLoading = MutableLiveData(false)

    @get:JvmName("getIsEnabled")
    val isEnabled = MutableLiveData(true)

    fun onActionClick() {
        events.value = ScanEvent.OpenQrCodeScanner
    }

    /** Opens the app settings while the camera is denied, else scans again. */
    fun onRetryClick() {
        events.value = if (cameraDenied) ScanEvent.RequestCameraPermission else ScanEvent.OpenQrCodeScanner
    }

    fun onTitleClick() {
        events.value = ScanEvent.ObdPortLocationInformation
    }

    fun onSubtitleClick() {
        events.value = ScanEvent.EnterPinManually
    }

    /**
     * A blank or missing code counts as a failed scan; a code that is no adapter serial number
     * shows its own error. A stored serial number opens the adapter installation.
     */
    fun onQrCodeScanned(content: String?) {
        if (content.isNullOrBlank()) {
            showScanFailed()
            return
        }
        cameraDenied = false
        isLoading.value = true
        viewModelScope.launch {
            try {
                setRalleTraSerialNumber(content.trim())
            } catch (e: InvalidAdapterSerialNumberException) {
                isLoading.value = false
                showError(R.string.scan_qr_code_invalid)
                return@launch
            }
            isLoading.value = false
            showOverlay.value = false
            errorText.value = null
            statusSubtitle.value = resources.getString(R.string.scan_qr_code_scanned)
            scanEnabled.value = true
            events.value = ScanEvent.ObdPortLocationInformation
        }
    }

    fun showScanFailed() {
        cameraDenied = false
        showError(R.string.scan_qr_code_failed)
    }

    fun showCameraPermissionDenied() {
        cameraDenied = true
        showError(R.string.scan_qr_code_camera_denied)
    }

    private fun showError(message: Int) {
        val text = resources.getString(message)
        errorText.value = text
        statusSubtitle.value = text
        showOverlay.value = true
        scanEnabled.value = true
    }
}
