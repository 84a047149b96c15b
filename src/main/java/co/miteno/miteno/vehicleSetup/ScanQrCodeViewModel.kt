package co.miteno.miteno.vehicleSetup

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.di.SingleLiveEvent
import co.miteno.miteno.R

/**
 * State of the QR-code scan step of the vehicle setup (activity_scan_sq_code): the texts and flags
 * its binding shows, and the events that send [ScanQrCodeActivity] to the scanner, the app
 * settings, the OBD-port help or the PIN entry.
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

    /** A blank or missing code counts as a failed scan. */
    fun onQrCodeScanned(content: String?) {
        if (content.isNullOrBlank()) {
            showScanFailed()
            return
        }
        cameraDenied = false
        showOverlay.value = false
        errorText.value = null
        statusSubtitle.value = resources.getString(R.string.scan_qr_code_scanned)
        scanEnabled.value = true
        events.value = ScanEvent.CodeScanned(content)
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
