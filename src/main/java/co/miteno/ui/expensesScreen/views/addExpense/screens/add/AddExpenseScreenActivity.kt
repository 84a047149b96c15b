/*
 * Hosts the add or edit expense Compose screen and turns the view model's side effects into
 * Android work: pickers, camera capture, gallery picking, viewing and exporting attachments, and
 * returning a result. onCreate picks a starting action from the intent extras, then collects the
 * side-effect flow and routes each effect through dispatchState. Fields carry state from a launch
 * to its result callback. launchedFromCamera holds the scan flag for both camera and gallery,
 * tempFileUri holds the capture target, and attachmentToExport holds the file to export. A camera
 * launch first checks the permission, and the permission callback retries the launch once access
 * is granted.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import androidx.core.view.WindowCompat
import app.receipt.Attachment
import app.resources.ResourcesProvider
import co.miteno.commonUi.viewModelWithSavedStateHandle
import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel.ScreenAction
import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel.ScreenEffect
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import addAttachment.createDatePickerDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.di2.ExpensesModule
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.android.retainedSubDI
import org.kodein.di.instance
import ui.theme.AppThemeM3 as AppTheme
import ui.dialogs.createTimePickerDialog
import logging.Logger2
import java.io.File

class AddExpenseScreenActivity : ComponentActivity(), DIAware {

    private val resourcesProvider: ResourcesProvider by instance()
    /**
     * Starting actions in onCreate are sent only when savedInstanceState is null, so a recreated
     * activity relies on the state this view model already holds instead of repeating them.
     */
    private val viewModel: AddExpenseScreenViewModel by viewModelWithSavedStateHandle()
    private val logger = Logger2.getLogger("AddExpenseScreenActivity")

    /**
     * Set by launchCamera and openGallery before they launch, and read back by the capture, pick
     * and permission callbacks, so it always reflects the most recent launch.
     */
    private var launchedFromCamera = false
    /**
     * Stays null until launchCamera runs, and the capture callback ignores results while it is
     * null.
     */
    private var tempFileUri: Uri? = null
    /**
     * Set just before the document creator launches, and cleared by its callback on every path.
     */
    private var attachmentToExport: Attachment? = null

    /**
     * Launchers are created as fields because the Activity Result API requires registration before
     * the activity is started. This one asks for a save location, then copies the whole attachment
     * into it in a single write.
     */
    private val saveAttachmentLauncher = registerForActivityResult(
        ActivityResultContracts.CreateDocument("image/jpg")
    ) { uri: Uri? ->
        try {
            if (uri == null) {
                Logger2.info("Save attachment flow cancelled - Uri no set!")
                attachmentToExport = null
                return@registerForActivityResult
            }

            // toFile only accepts file-scheme URIs, so any other scheme, like a missing
            // attachment, ends in the catch block's toast.
            val file = attachmentToExport?.uri?.toFile() ?: throw IllegalArgumentException("Cannot open an attachment file!")

            contentResolver.openOutputStream(uri)?.use { outputStream ->
                outputStream.write(file.readBytes())
            }
        } catch (e: Exception) {
            Logger2.error("SAVE_ATTACHMENT", e)
            Toast.makeText(this, "Couldn't save the attachment.", Toast.LENGTH_SHORT).show()
        }
        attachmentToExport = null
    }

    /**
     * The image is read from tempFileUri, not from the result data, because with EXTRA_OUTPUT the
     * capture app writes to that location. Results other than RESULT_OK are dropped.
     */
    private val captureLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        tempFileUri?.let { uri ->
            if (result.resultCode == RESULT_OK) {
                viewModel.onTakePicture(uri, launchedFromCamera)
            }
        }
    }

    private val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        if (uri != null) {
            grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Keeps read access to the picked image beyond this callback.
            contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)

            // The picked image is copied into a temporary file exposed through the FileProvider
            val file = File.createTempFile("receipt", ".jpg", externalCacheDir)
            file.createNewFile()
            val fileUri = FileProvider.getUriForFile(this, resourcesProvider.fileProviderAuthority, file)

            contentResolver.openInputStream(uri)?.use { stream ->
                val imageInBytes = stream.readBytes()
                // The whole image is read into memory before this check. The limit is decimal:
                // 10,000,000 bytes passes, while 10,000,001 shows the toast and returns without
                // notifying the view model.
                if (imageInBytes.size > 10_000_000) {
                    Toast.makeText(
                        this,
                        "Exceeded file size limit of 10MB.",
                        Toast.LENGTH_SHORT
                    ).show()
                    return@registerForActivityResult
                }

                contentResolver.openOutputStream(fileUri)?.use {
                    it.write(imageInBytes)
                }

                // Handed on once written: the scan reads the copy on another thread.
                viewModel.onImageSelected(fileUri, launchedFromCamera)
            }
        }
    }

    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            logger.debug("Permission granted")
            // Retries with the flag that launchCamera stored before asking for permission.
            launchCamera(launchedFromCamera)
        } else {
            logger.debug("Permission denied")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Draws the content edge to edge, matching the transparent system bars set below.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        super.onCreate(savedInstanceState)

        // Runs only on first creation. After recreation, repeating these actions would reload the
        // expense or reopen the camera or gallery.
        if (savedInstanceState == null) {
            // With no scan extra, the expense id is passed on and may itself be null. An
            // unrecognised scan value matches no branch, so nothing is sent.
            when (intent?.extras?.getString("SCAN_RECEIPT_ID")) {
                null -> {
                    val expenseId = intent?.extras?.getString("EXPENSE_ID")
                    viewModel.loadExpense(expenseId)
                }
                "SCAN_RECEIPT_CAMERA" -> {
                    viewModel.onAction(ScreenAction.OpenCamera)
                }
                "SCAN_RECEIPT_GALLERY" -> {
                    viewModel.onAction(ScreenAction.OpenGallery)
                }
            }
        }

        setContent {
            AppTheme {
                val systemUiController = rememberSystemUiController()
                val useDarkIcons = !isSystemInDarkTheme()

                // Reruns when the dark-mode setting changes, which recolours the bar icons. There
                // is nothing to undo on dispose.
                DisposableEffect(systemUiController, useDarkIcons) {
                    systemUiController.setSystemBarsColor(
                        color = Color.Transparent,
                        darkIcons = useDarkIcons
                    )
                    onDispose {}
                }

                // Keyed on viewModel, so collection starts once and stops when the content leaves
                // composition.
                LaunchedEffect(viewModel) {
                    launch {
                        viewModel.container.sideEffectFlow.collectLatest { effect ->
                            dispatchState(effect)
                        }
                    }
                }

                AddExpenseScreen(viewModel = viewModel)
            }
        }
    }

    private fun dispatchState(effect: ScreenEffect) {
        when (effect) {
            is ScreenEffect.OpenDatePickerDialog -> {
                createDatePickerDialog(
                    this,
                    effect.date
                ) { date -> viewModel.onDatePicked(date) }.show()
            }
            is ScreenEffect.OpenTimePickerDialog -> {
                createTimePickerDialog(
                    this,
                    effect.time,
                    { time -> viewModel.onTimePicked(time) },
                    effect.is24HourClock
                ).show()
            }
            is ScreenEffect.ExitAndRemoveRefill -> {
                // RESULT_FIRST_USER (1) together with the expense id is one of three result codes
                // the caller can receive. Exit returns 2 or RESULT_CANCELED (0).
                val data = Intent().apply {
                    putExtra("EXPENSE_ID", effect.expenseId)
                }
                setResult(RESULT_FIRST_USER, data)
                finish()
            }
            is ScreenEffect.NavigateToCamera -> {
                launchCamera(effect.scanAfterCaptured)
            }
            is ScreenEffect.NavigateToGallery -> {
                openGallery(effect.scanAfterSelected)
            }
            is ScreenEffect.NavigateToAttachmentPreview -> {
                try {
                    // Other apps cannot be handed a file-scheme URI from API 24 on, so such a URI
                    // is converted to a FileProvider content URI first. Other schemes pass through
                    // unchanged.
                    val uri: Uri = if (effect.capturedImage.uri.scheme == "file") {
                        val file = effect.capturedImage.uri.toFile()
                        FileProvider.getUriForFile(
                            this,
                            resourcesProvider.fileProviderAuthority,
                            file
                        )
                    } else effect.capturedImage.uri

                    val viewIntent = Intent().apply {
                        action = Intent.ACTION_VIEW
                        setDataAndType(uri, "image/*")
                        // Grants the chosen viewer read access to the content URI.
                        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    }

                    // If no app can view images, this throws ActivityNotFoundException, which the
                    // catch turns into a toast.
                    ContextCompat.startActivity(this, viewIntent, null)
                } catch (e: Exception) {
                    Logger2.error("OPEN_ATTACHMENT", e)
                    Toast.makeText(this, "Couldn't open the attachment.", Toast.LENGTH_SHORT).show()
                }
            }
            is ScreenEffect.NavigateToSaveAttachmentToStorage -> {
                // Stored before launching so the result callback can find the attachment.
                attachmentToExport = effect.attachment

                try {
                    // The suggested name is the attachment name plus ".jpg"; for example, "Lunch"
                    // becomes "Lunch.jpg".
                    saveAttachmentLauncher.launch(effect.attachment.name + ".jpg")
                } catch (e: Exception) {
                    Logger2.error("SAVE_ATTACHMENT", e)
                    Toast.makeText(this, "Couldn't save the attachment.", Toast.LENGTH_SHORT).show()
                }
            }
            is ScreenEffect.Exit -> {
                // Reuses the activity's own launch intent as result data, so it returns the
                // original extras plus the review flag.
                val data = intent.apply {
                    putExtra("SHOULD_ASK_USER_FOR_REVIEW", effect.shouldAskUserForReview)
                }

                // Returns 2 when an expense was added, otherwise RESULT_CANCELED.
                setResult(if (effect.added) 2 else RESULT_CANCELED, data)
                finish()
            }
        }
    }

    private fun launchCamera(scanAfterCaptured: Boolean) {
        // Stored before the permission check so the permission callback can relaunch with the same
        // flag.
        launchedFromCamera = scanAfterCaptured

        if (!hasCameraPermission()) return

        val file = File.createTempFile("receipt", ".jpg", externalCacheDir)
        file.createNewFile()
        // Kept in a field because the capture result carries no URI.
        tempFileUri = FileProvider.getUriForFile(this, resourcesProvider.fileProviderAuthority, file)

        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempFileUri)

        captureLauncher.launch(intent)
    }

    private fun openGallery(scanAfterSelected: Boolean) {
        // The gallery flow shares this field, and the pick callback passes it on as the scan flag.
        launchedFromCamera = scanAfterSelected

        try {
            // A launch failure is only logged, so the user sees no message.
            pickImageLauncher.launch(
                PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    .build()
            )
        } catch (e: Exception) {
            logger.error("openGallery", e)
        }
    }

    // Requests the camera permission when it is missing; the camera is then opened from the permission callback
    private fun hasCameraPermission(): Boolean {
        // Returns true at once when granted. Otherwise it starts the request and returns false,
        // and callers must stop and leave the retry to the permission callback.
        return if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            true
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA)
            false
        }
    }

    /**
     * The retained sub-DI survives configuration changes, so module instances are not rebuilt on
     * rotation. The application's DI imports the same module, so it is imported here only once.
     */
    override val di: DI by retainedSubDI(closestDI()) {
        importOnce(ExpensesModule.publicModule)
    }

    companion object
}
