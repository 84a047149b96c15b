/*
 * Drives a firmware update of the Bootloader device as a chain of asynchronous steps. Each step
 * sends one dongle command, and its handler then polls again, moves to the next step, or restarts
 * the whole flow through startUpdateAttempt after a delay on retryHandler. A download fetches the
 * image through MiteNoApi, erases the external region, writes the footer, header and 512-byte
 * program blocks, then checks crc1. An install erases internal memory, loads the program, checks
 * crc2 and starts the application. The steps share firmware, chunkIndex, cancelled, the attempt
 * count and the remote-image flags, and persistent flags on the current user's Vehicle2 are
 * written in Realm transactions posted to the main looper.
 */
package app.datastore2;

import android.os.Handler;
import android.os.Looper;

import app.callbacks.LongProgressCallback;
import app.callbacks.Outcome;
import app.callbacks.ResponseCallback;
import app.ble.device.Bootloader;
import app.ble.device.ConnectionCallback;
import app.ble.device.ProgressListener;
import app.ble.device.UpdateListener;
import app.di.ServiceLocator;
import app.responses.FirmwareImage;
import app.concurrent.LogEntry;
import app.concurrent.LogReporter;
import app.remote.MiteNoApi;
import user.current.CurrentUserResolver;
import app.vehicle3.Vehicle2;
import app.vehicle3.VehicleExtensionsKt;
import timber.log.Timber;

import java.io.ByteArrayOutputStream;
import java.util.Map;

public class FirmwareUpdater {

    public ConnectionCallback statusListener;
    public UpdateListener callback;
    /**
     * Counts calls to startUpdateAttempt since the last reset; it is raised before the limit
     * check, so the fourth consecutive call aborts and sets it back to zero.
     */
    private int attempts = 0;
    
    private final CurrentUserResolver settingsKey;
    /**
     * Every device command goes through this one Bootloader instance; each command's callback
     * receives an int status and a Map of result values.
     */
    Bootloader dongle;

    /**
     * Queues every delayed restart and retry; cancelUpdate empties it so no restart that was
     * already scheduled fires after cancellation.
     */
    Handler retryHandler;
    /**
     * Holds only the 30-second bootloader wait set in onBootloaderVersionResult; onDongleConnected
     * and a status-2 bootloader start remove it.
     */
    Handler timeoutHandler;

    /**
     * Last percentage sent to progressListener; writeAppChunk reports only when the newly computed
     * value differs from this one.
     */
    int progressPercent;
    /**
     * Image being written, set when a remote or resume file loads; its footer, header, program,
     * crc1, crc2 and version feed the write and verify steps.
     */
    FirmwareImage firmware;
    /**
     * Index of the 512-byte block, counted from 0x380000, that writeAppChunk writes next; block 0
     * is shortened so that it starts at 0x380014.
     */
    long chunkIndex;
    UpdateListener.UpdateState updateState;
    ProgressListener progressListener;
    Handler uiHandler;

    /**
     * Set by cancelUpdate and cleared only at the start of startUpdateAttempt; handlers check it
     * before moving on or queueing a retry.
     */
    boolean cancelled;
    public boolean awaitingUserPrompt;
    public boolean installInProgress;
    /**
     * While true, handleLatestFirmware takes the remote-image path for any current version;
     * remoteImageRequested decides whether that pass downloads the image directly or reads the
     * external address first.
     */
    boolean remoteImageMode;
    boolean remoteImageRequested;

    /**
     * Created eagerly, so the constructor runs at class initialisation and looks up
     * CurrentUserResolver from ServiceLocator at that moment.
     */
    private static final FirmwareUpdater instance = new FirmwareUpdater();

    public static FirmwareUpdater getInstance() {
        return instance;
    }

    /**
     * All three handlers post to the main looper, so delayed retries, the bootloader timeout and
     * UI notifications all run on the main thread.
     */
    public FirmwareUpdater() {
        retryHandler = new Handler(Looper.getMainLooper());
        timeoutHandler = new Handler(Looper.getMainLooper());
        uiHandler = new Handler(Looper.getMainLooper());
        settingsKey = ServiceLocator.getService(CurrentUserResolver.class);
        dongle = Bootloader.getInstance();
        updateState = UpdateListener.UpdateState.Unknown;
        awaitingUserPrompt = false;
        installInProgress = false;
        remoteImageMode = false;
        remoteImageRequested = false;
    }

    public void fetchExternalFirmwareVersion(ResponseCallback callback) {
        Timber.d("FOTA - getExternalFirmwareVersionWithSuccess");
        // Reads 4 bytes at 0x38000C and uses them in order as major, minor, routine and build. A
        // version that passes isMajorVersion4 is returned; any other version still reports Success
        // but with null, which onRemoteVersionCompared treats as needing a full download.
        dongle.readMemory(3670028, 4, (status, data) -> {
            if (status == 0) {
                byte[] bytes = (byte[]) data.get("payload");
                if (bytes.length == 4) {
                    byte major = bytes[0];
                    byte minor = bytes[1];
                    byte routine = bytes[2];
                    byte build = bytes[3];
                    FirmwareImage img = new FirmwareImage();
                    img.setVersion(major, minor, routine, build);
                    if (img.isMajorVersion4()) {
                        callback.onResponse(Outcome.Success, img);
                    } else {
                        callback.onResponse(Outcome.Success, null);
                    }
                }
            } else {
                callback.onResponse(Outcome.Failure, null);
            }
        });
    }

    // MARK: - Version Management

    public boolean isUpdateEnabled() {
        // Null-safe read of the persisted Boolean: false when there is no current vehicle or the
        // flag was never set.
        Vehicle2 vehicle = VehicleExtensionsKt.getCurrentUserVehicle(settingsKey);
        return vehicle != null && vehicle.getUpdateAvailable() != null && vehicle.getUpdateAvailable();
    }

    public String getStoredVersion() {
        Vehicle2 vehicle = VehicleExtensionsKt.getCurrentUserVehicle(settingsKey);
        // Returns an empty string rather than null when no vehicle or no version is stored.
        return vehicle != null && vehicle.getUpdateVersion() != null ? vehicle.getUpdateVersion() : "";
    }

    // MARK: - Installation Flow

    public void promptForInstallation() {
        // Reached after crc1 matched and the device reported a version passing isMajorVersion4. It
        // marks the update as waiting for the user, stores updateAvailable = true on the vehicle
        // and reports the finished download; beginInstallation continues from here.
        awaitingUserPrompt = true;
        postInstallState(true);
        if (callback != null) callback.onDone(true);
        // Posted so that onComplete runs on the main looper; notifyProgressComplete checks the
        // listener again because it may be cleared before the post runs.
        if (progressListener != null) uiHandler.post(() -> notifyProgressComplete());
    }

    public void queryInstallationPrompt() {
        Timber.d("FOTA - promptForInstallationOrStartInstallation");
        // Branches on the version the device reports now: isMajorVersion2 starts the internal
        // install at once, isMajorVersion4 stops and asks the user, and any other version only
        // logs, so the flow halts there.
        setUpdateState(UpdateListener.UpdateState.Installing);
        dongle.requestVersion((status, data) -> onInstallPromptResult(status, data));
    }

    // MARK: - Update Phases

    public void checkEraseExternalProgram() {
        Timber.d("FOTA - checkEraseExternalProgram");
        // Mode 1 with zero address and length is sent after the mode-0 erase;
        // onEraseExternalChecked repeats it while the status is 1.
        dongle.eraseExternal((byte) 1, 0, 0, (status, data) -> onEraseExternalChecked(status, data));
    }

    public void readCrc1() {
        Timber.d("FOTA - readCrc1");
        // The CRC starts at the header address 0x38000C and covers the header and the program.
        // checkCrc1 then polls for the result.
        dongle.readCrc((byte) 0, 3670028, firmware.header.length + firmware.program.length, (status, data) -> onReadCrc1Result(status, data));
    }

    public void eraseExternalProgram() {
        Timber.d("FOTA - eraseExternalProgram");
        // Erases 524288 bytes from 0x380000, up to 0x400000; this is the range the footer, header
        // and program writes start in.
        dongle.eraseExternal((byte) 0, 3670016, 524288, (status, data) -> onServiceFinished(status, data));
    }

    public void eraseInternalProgram() {
        Timber.d("FOTA - eraseInternalProgram");
        // Mode 0 starts the internal erase; onInternalEraseResult then polls with mode 1 through
        // checkInternalErase.
        dongle.eraseInternal((byte) 0, (status, data) -> onInternalEraseResult(status, data));
    }

    public void fetchLatestVersion(ResponseCallback callback) {
        // Reads the version the device itself reports; startUpdateAttempt uses it as the current
        // version when it looks up the latest image. Status 0 gives Success and status 2 gives
        // Failure.
        dongle.requestVersion((status, data) -> {
            if (status == 0) {
                String version = (String) data.get("version");
                FirmwareImage img = new FirmwareImage();
                img.version = version;
                callback.onResponse(Outcome.Success, img);
            } else if (status == 2) {
                callback.onResponse(Outcome.Failure, null);
            }
        });
    }

    public void updateFromRemoteImage(FirmwareImage remote) {
        LogReporter.getInstance().post(LogEntry.forAndroid("firmwareUpdateWithRemoteImage", "info", "FOTA"));
        Timber.d("FOTA - firmwareUpdateWithRemoteImage");
        // Downloads the full file for the given image; onRemoteImageLoaded stores it in firmware
        // and starts a complete erase and rewrite from block 0.
        MiteNoApi.getInstance().loadFirmwareFile(remote, (result, f) -> onRemoteImageLoaded(result, f));
    }

    public void readRemoteAddress(LongProgressCallback callback) {
        // First stage of the address read uses mode 0. On status 0 or 1, readAddress polls with
        // mode 1 until it returns the address; any other status reports Failure with 0.
        dongle.nextExternalAddress((byte) 0, (status, data) -> onExternalAddressResult(callback, status, data));
    }

    public void loadProgram() {
        // Mode 0 starts loading the program; checkLoadProgram then polls with mode 1, and when it
        // finishes the internal CRC is checked.
        dongle.loadProgram((byte) 0, (status, data) -> onLoadProgramResult(status, data));
    }

    // MARK: - Startup

    public void startApplication() {
        Timber.d("FOTA - startApplication");
        // Last install step, reached only after crc2 matched; success clears the stored update
        // flag and reports the installation to the listeners.
        dongle.startApplication((status, data) -> onStartApplicationResult(status, data));
    }

    public void startBootloader() {
        Timber.d("FOTA - startBootloader");
        if (callback != null) callback.onDone(false);
        // A version passing isMajorVersion2 goes straight to the internal erase. One passing
        // isMajorVersion4 arms a 30-second timeout and asks the device to start its bootloader,
        // and onDongleConnected clears that timeout.
        dongle.requestVersion((status, data) -> onBootloaderVersionResult(status, data));
    }

    public void onBootloaderTimeout() {
        LogReporter.getInstance().post(LogEntry.forAndroid("startBootloaderDidTimeout", "info", "FOTA"));
        Timber.d("FOTA - startBootloaderDidTimeout");
        // After cancellation the timeout does nothing; otherwise the whole flow restarts 2 seconds
        // later and counts as a new attempt.
        if (cancelled) return;
        retryHandler.postDelayed(() -> retryBootloaderTimeout(), 2000);
    }

    // MARK: - Progress Control

    public void resumeUpdate(long offset, FirmwareImage remote) {
        LogReporter.getInstance().post(LogEntry.forAndroid("resumeUpdate", "info", "FOTA"));
        Timber.d("FOTA - resumeUpdate");
        // offset is the next free external address reported by the device; onResumeImageLoaded
        // uses it to choose between the CRC check, a full erase or a partial erase.
        MiteNoApi.getInstance().loadFirmwareFile(remote, (result, f) -> onResumeImageLoaded(offset, result, f));
    }

    public void resumeWriteAt(long address) {
        // Turns an address into a block index counted from 0x380000, with truncation: 0x380014
        // gives 0 (20 / 512) and 0x381000 gives 8 (4096 / 512). writeAppChunk then rebuilds the
        // write address from that index.
        chunkIndex = (address - 0x380000) / 512;
        writeAppChunk();
    }

    public void startUpdateAttempt() {
        // Attempts 1 to 3 go ahead, and the fourth call aborts and resets the count.
        // handleLatestFirmware also resets it whenever a latest image is fetched.
        attempts = attempts + 1;
        LogReporter.getInstance().post(LogEntry.forAndroid("updateFirmwareIfNeeded: attempt = " + String.valueOf(attempts), "info", "FOTA"));
        Timber.d("FOTA - updateFirmwareIfNeeded: attempt = %d", attempts);
        // Clearing cancelled here is what lets a new run continue after cancelUpdate.
        cancelled = false;
        if (isAttemptLimitReached()) {
            Timber.d("updateFirmwareIfNeeded: abort");
            LogReporter.getInstance().post(LogEntry.forAndroid("updateFirmwareIfNeeded: abort", "info", "FOTA"));
            resetAttempts();
            return;
        }
        setUpdateState(UpdateListener.UpdateState.Starting);
        // The device's own version is read first, then MiteNoApi looks up the latest image for it,
        // and the result ends up in handleLatestFirmware.
        fetchLatestVersion((received, current) -> onCurrentFirmwareFetched(received, current));
    }

    /**
     * Stores the state even when no callback is attached, then notifies the callback if there is
     * one.
     */
    void setUpdateState(UpdateListener.UpdateState state) {
        updateState = state;
        if (callback != null) callback.onStateChanged(state);
    }

    public void writeAppChunk() {
        setUpdateState(UpdateListener.UpdateState.Downloading);
        // Chunks are 512-byte blocks from 0x380000; the first one skips the 20 bytes in front of the program image
        long addr = chunkIndex * 512 + 0x380000;
        // Block 0 holds 512 - 20 = 492 bytes from 0x380014, so it ends at 0x380200, where block 1
        // begins; later blocks use index * 512 + 0x380000 unchanged.
        int chunk = (chunkIndex == 0) ? 512 - 20 : 512;
        if (chunkIndex == 0) addr = 0x380014;
        long end = addr + chunk;
        long progEnd = firmware.program.length + 0x380014;
        // The last block is cut at the program end. For example, a 1000-byte program ends at
        // 0x3803FC, so block 1, starting at 0x380200, is cut from 512 to 508 bytes.
        if (end > progEnd) end = progEnd;
        long rangeStart = 0x380014;
        long rangeEnd = firmware.program.length + 0x380014;
        int oldPercent = progressPercent;
        // Progress is measured at the start of the block and truncated to an int: with a 1000-byte
        // program, block 0 reports 0% and block 1 reports 492 / 1000 = 49%.
        float progress = (float) (addr - rangeStart) / (rangeEnd - rangeStart);
        progressPercent = (int) (progress * 100);
        if (oldPercent != progressPercent) {
            if (progressListener != null) progressListener.onProgress(progressPercent);
        }
        Timber.d("FOTA - writeAppChunk: " + String.valueOf(progressPercent) + "%");
        ByteArrayOutputStream chunkBody = new ByteArrayOutputStream();
        for (long i = addr; i < end; i += 1) {
            // Address i maps to program index i - 0x380014, so byte 0 of the program lands at
            // 0x380014.
            chunkBody.write(firmware.program[((int) (i - 0x380014))]);
        }
        byte[] payload = chunkBody.toByteArray();
        // Copies end into an effectively final local so the lambda can capture it; onChunkWritten
        // compares it with progEnd to decide whether another block follows.
        long endFinal = end;
        dongle.writeMemory(addr, payload, (status, data) -> onChunkWritten(endFinal, progEnd, status, data));
    }

    public void startAppErase() {
        // Resets progress and reports 0 before erasing, so a restarted download shows 0% to the
        // listener again.
        progressPercent = 0;
        if (progressListener != null) {
            progressListener.onProgress(0);
        }
        eraseExternalProgram();
    }

    public void writeAppHeader() {
        Timber.d("FOTA - writeAppHeader");
        // The header goes to 0x38000C, between the footer at 0x380000 and the program at 0x380014;
        // once it succeeds, block writing starts at block 0.
        dongle.writeMemory(3670028, firmware.header, (status, data) -> onAppHeaderWritten(status, data));
    }

    public void enterRemoteUpdateMode() {
        // Recovery mode makes handleLatestFirmware take the remote-image path for any current
        // version; remoteImageRequested starts false, so the first pass downloads the image
        // directly.
        VehicleConnectionManager.getInstance().startFirmwareRecovery();
        remoteImageMode = true;
        remoteImageRequested = false;
    }

    public void writeProgrammingInfo() {
        Timber.d("FOTA - writeProgrammingInfo");
        setUpdateState(UpdateListener.UpdateState.Downloading);
        // First write after the external erase: the footer goes to 0x380000, then the header, then
        // the program blocks.
        dongle.writeMemory(0x380000, firmware.footer, (status, data) -> onProgrammingInfoWritten(status, data));
    }

    // MARK: - Installation

    public void beginInstallation() {
        // Clears the prompt flag and marks an install as running before startBootloader begins the
        // install branch.
        awaitingUserPrompt = false;
        installInProgress = true;
        LogReporter.getInstance().post(LogEntry.forAndroid("beginInstallation", "info", "FOTA"));
        startBootloader();
    }

    // MARK: - Recovery

    public void endRemoteUpdateMode() {
        // Cancels first so no queued retry restarts the flow, then leaves recovery and clears both
        // remote-image flags.
        cancelUpdate();
        VehicleConnectionManager.getInstance().endFirmwareRecovery();
        remoteImageMode = false;
        remoteImageRequested = false;
    }

    public void cancelUpdate() {
        cancelled = true;
        // Drops every pending retry on retryHandler; callbacks that arrive later stop at their
        // cancelled check wherever they have one.
        retryHandler.removeCallbacksAndMessages(null);
        dongle.cancel();
        installInProgress = false;
        awaitingUserPrompt = false;
        // Setting the attempt count back to 0 gives the next startUpdateAttempt the full three
        // tries.
        resetAttempts();
    }

    public void abortUpdate() {
        awaitingUserPrompt = false;
        installInProgress = false;
        cancelUpdate();
    }

    public void releaseUpdateSession() {
        // Leaves recovery like endRemoteUpdateMode but does not cancel, so a running update and
        // its queued retries carry on.
        VehicleConnectionManager.getInstance().endFirmwareRecovery();
        remoteImageMode = false;
        remoteImageRequested = false;
    }

    // MARK: - Private Helpers

    private boolean isAttemptLimitReached() {
        // Strictly greater than 3, so the check first fails on the fourth increment.
        return attempts > 3;
    }

    private void resetAttempts() {
        attempts = 0;
    }

    /**
     * Clearing remoteImageRequested makes the restarted pass in remote-image mode download the
     * image directly again instead of reading the external address.
     */
    private void retryAfterDongleConnect() { remoteImageRequested = false; startUpdateAttempt(); }
    private void notifyProgressComplete() { if (progressListener != null) progressListener.onComplete(); }
    private void notifyInstallSucceeded() { if (progressListener != null) progressListener.onStart(); }
    private void onBootloaderWaitTimeout() { onBootloaderTimeout(); }
    /**
     * Each retry helper restarts the whole flow from the device version query rather than
     * repeating the failed step, and each call counts against the attempt limit.
     */
    private void retryReadCrc2() { startUpdateAttempt(); }
    private void retryInternalErase() { startUpdateAttempt(); }
    private void retryCrcCheck() { startUpdateAttempt(); }
    private void retryReadCrc1() { startUpdateAttempt(); }
    private void retryWriteAppHeader() { startUpdateAttempt(); }
    private void retryResumeImage() { startUpdateAttempt(); }
    private void retryEraseExternal() { startUpdateAttempt(); }
    private void retryEraseExternalCheck() { startUpdateAttempt(); }
    private void retryExternalEraseCheck() { startUpdateAttempt(); }
    private void retryBootloaderVersionResult() { startUpdateAttempt(); }
    private void retryLoadProgram() { startUpdateAttempt(); }
    private void retryLoadProgramResult() { startUpdateAttempt(); }
    private void retryReadCrc2Internal() { startUpdateAttempt(); }
    private void retryReadExternalAddress() { startUpdateAttempt(); }
    private void retryInternalEraseResult() { startUpdateAttempt(); }
    private void retryStartApplication() { startUpdateAttempt(); }
    private void retryWriteAppChunk() { startUpdateAttempt(); }
    private void retryWriteProgrammingInfo() { startUpdateAttempt(); }
    private void retryExternalEraseFromAddress() { startUpdateAttempt(); }
    private void retryRemoteImageLoad() { startUpdateAttempt(); }
    private void retryReadRemoteVersion() { startUpdateAttempt(); }
    private void retryInstallPrompt() { startUpdateAttempt(); }
    private void retryStartBootloaderResult() { startUpdateAttempt(); }
    private void retryBootloaderTimeout() { startUpdateAttempt(); }

    public void readAddress(LongProgressCallback callback) {
        // Polls with mode 1: status 1 sends this same call again, 0 returns the address from data,
        // and 2 reports Failure with 0.
        dongle.nextExternalAddress((byte) 1, (status, data) -> onAddressRead(callback, status, data));
    }

    public void setProgressListener(ProgressListener listener) { progressListener = listener; }
    public void setProgressListenerNull() { progressListener = null; }

    public void eraseExternalFrom(long address) {
        // Mode-1 query after a partial erase; onExternalEraseChecked repeats it while the status
        // is 1 and resumes writing at address once it reports 0.
        dongle.eraseExternal((byte) 1, 0, 0, (status, data) -> onExternalEraseChecked(address, status, data));
    }

    public void eraseExternalProgramFromAddress(long address) {
        // The length makes the erase end at 0x400000: for 0x381000 it is 524288 - 4096 = 520192,
        // and 0x381000 + 520192 = 0x400000.
        dongle.eraseExternal((byte) 0, address, 524288L - (address - 3670016L), (status, data) -> onExternalEraseFromAddressResult(address, status, data));
    }

    public void checkInternalErase() {
        dongle.eraseInternal((byte) 1, (status, data) -> onInternalEraseChecked(status, data));
    }

    public void checkLoadProgram() {
        dongle.loadProgram((byte) 1, (status, data) -> onLoadProgramChecked(status, data));
    }

    public void verifyCrc2() {
        // The result is compared with firmware.crc2; a match starts the application, and a
        // mismatch reports corruption and restarts the flow.
        dongle.readInternalCrc((status, data) -> onReadCrc2Result(status, data));
    }

    public void checkCrc1() {
        // Mode 1 fetches the CRC requested by readCrc1's mode-0 call; status 1 repeats this call
        // until a value is ready.
        dongle.readCrc((byte) 1, 0, 0, (status, data) -> onCrc1Checked(status, data));
    }

    public void updateVehicleFlags(boolean flags) {
        Vehicle2 vehicle = VehicleExtensionsKt.getCurrentUserVehicle(settingsKey);
        if (vehicle != null) {
            // Changes to a managed Realm object need an open write transaction, so the setter is
            // wrapped in begin and commit; postInstallState runs this on the main looper.
            RealmRepository.getInstance().realm.beginTransaction();
            vehicle.setUpdateAvailable(flags);
            RealmRepository.getInstance().realm.commitTransaction();
        }
        // statusListener hears of a pending update only when the flag is set to true.
        if (statusListener != null && flags) statusListener.onUpdatePending();
        if (progressListener != null) {
            if (flags) {
                // The stored version follows the flag: the image version when an update is
                // available, an empty string when it is cleared. Either is posted only while a
                // progress listener is attached.
                postVersion(firmware.version);
            } else {
                postVersion("");
            }
        }
    }

    public void updateVehicleVersion(String version) {
        Vehicle2 vehicle = VehicleExtensionsKt.getCurrentUserVehicle(settingsKey);
        // Without a vehicle nothing is stored; otherwise the version is written in its own Realm
        // transaction.
        if (vehicle == null) return;
        RealmRepository.getInstance().realm.beginTransaction();
        vehicle.setUpdateVersion(version);
        RealmRepository.getInstance().realm.commitTransaction();
    }

    public void postInstallState(boolean flag) {
        // Posting keeps the Realm write on the main looper whatever thread the caller is on.
        uiHandler.post(() -> updateVehicleFlags(flag));
    }

    public void postVersion(String version) {
        uiHandler.post(() -> updateVehicleVersion(version));
    }

    public void startUpdateWithImage(FirmwareImage remote) {
        // Reads the next external address first, so onExternalAddressRead can choose between
        // resuming an existing external image and downloading from scratch.
        readRemoteAddress((result, addr) -> onExternalAddressRead(remote, result, addr));
    }

    public void onDongleConnected() {
        LogReporter.getInstance().post(LogEntry.forAndroid("dongleDidConnect", "info", "FOTA"));
        Timber.d("FOTA - dongleDidConnect");
        // The connection ends the 30-second bootloader wait; the flow then restarts after 2
        // seconds as a new attempt, which reads the device version again.
        timeoutHandler.removeCallbacksAndMessages(null);
        retryHandler.postDelayed(() -> retryAfterDongleConnect(), 2000);
    }

    // MARK: - Callback Handlers

    private void onServiceFinished(int status, Map data) {
        // Handlers follow one pattern: on success they move on or poll, and on failure they log,
        // stop if cancelled, and otherwise restart the flow after 2 seconds. Here statuses 0 and 1
        // both move on to polling the erase.
        if (status == 0 || status == 1) {
            if (cancelled) return;
            checkEraseExternalProgram();
        } else if (status == 2) {
            LogReporter.getInstance().post(LogEntry.forAndroid("eraseExternalProgram Failed", "info", "FOTA"));
            Timber.d("FOTA - eraseExternalProgram failed");
            if (cancelled) return;
            retryHandler.postDelayed(() -> retryEraseExternal(), 2000);
        }
    }

    private void onInternalEraseResult(int status, Map data) {
        if (status == 0 || status == 1) {
            if (cancelled) return;
            checkInternalErase();
        } else {
            LogReporter.getInstance().post(LogEntry.forAndroid("eraseInternalProgram Failed", "info", "FOTA"));
            Timber.d("FOTA - eraseInternalProgram failed");
            if (cancelled) return;
            // The failure message reaches statusListener before the restart is queued, so the UI
            // sees each failed internal step even though it is retried.
            if (statusListener != null) statusListener.onFailure("Communication Interrupted");
            retryHandler.postDelayed(() -> retryInternalEraseResult(), 2000);
        }
    }

    private void onLoadProgramResult(int status, Map data) {
        if (status == 0 || status == 1) {
            if (cancelled) return;
            checkLoadProgram();
        } else {
            LogReporter.getInstance().post(LogEntry.forAndroid("loadProgram Failed", "info", "FOTA"));
            Timber.d("FOTA - loadProgram failed");
            if (cancelled) return;
            if (statusListener != null) statusListener.onFailure("Communication Interrupted");
            retryHandler.postDelayed(() -> retryLoadProgramResult(), 2000);
        }
    }

    private void onStartApplicationResult(int status, Map data) {
        if (status == 0) {
            Timber.d("FOTA - startApplication success");
            // The logged version comes from firmware, the image last loaded by this instance.
            LogReporter.getInstance().post(LogEntry.forAndroid("Update Installed - " + firmware.version, "info", "FOTA"));
            // Clears the stored update flag, and also the stored version while a progress listener
            // is attached, once the new application runs.
            postInstallState(false);
            if (progressListener != null) {
                uiHandler.post(() -> notifyInstallSucceeded());
            }
            installInProgress = false;
            if (statusListener != null) statusListener.onUpdateInstalled();
        } else {
            LogReporter.getInstance().post(LogEntry.forAndroid("startApplication Failed", "info", "FOTA"));
            Timber.d("FOTA - startApplication failed");
            if (cancelled) return;
            if (statusListener != null) statusListener.onFailure("Couldn't complete installation");
            retryHandler.postDelayed(() -> retryStartApplication(), 2000);
        }
    }

    private void onReadCrc2Result(int status, Map data) {
        if (status == 0) {
            if (cancelled) return;
            int crc = (Integer) data.get("crc");
            // The CRC is unboxed from the Integer in data and compared with the image's expected
            // crc2.
            if (crc == firmware.crc2) {
                startApplication();
            } else {
                Timber.d("FOTA - internal CRC did not match");
                if (cancelled) return;
                if (statusListener != null) statusListener.onFailure("Firmware Corrupted - Retry Later");
                retryHandler.postDelayed(() -> retryReadCrc2Internal(), 2000);
            }
        } else {
            LogReporter.getInstance().post(LogEntry.forAndroid("readCrc2 Failed", "info", "FOTA"));
            Timber.d("FOTA - readCrc2 failed");
            if (cancelled) return;
            if (statusListener != null) statusListener.onFailure("Communication Interrupted");
            retryHandler.postDelayed(() -> retryReadCrc2(), 2000);
        }
    }

    private void onInstallPromptResult(int status, Map data) {
        if (status == 0) {
            if (cancelled) return;
            FirmwareImage img = new FirmwareImage();
            img.version = (String) data.get("version");
            if (img.isMajorVersion2()) {
                // The device already reports a version passing isMajorVersion2, so no bootloader
                // start is needed and the install begins at once with the internal erase.
                installInProgress = true;
                eraseInternalProgram();
            } else if (img.isMajorVersion4()) {
                promptForInstallation();
            } else {
                Timber.d("FOTA - promptForInstallationOrStartInstallation - currentVersion not product or bootloader");
            }
        } else {
            LogReporter.getInstance().post(LogEntry.forAndroid("promptForInstallationOrStartInstallation Failed", "info", "FOTA"));
            Timber.d("FOTA - promptForInstallationOrStartInstallation failed");
            if (cancelled) return;
            retryHandler.postDelayed(() -> retryInstallPrompt(), 2000);
        }
    }

    private void onRemoteVersionCompared(FirmwareImage firmware, long address, Outcome result, FirmwareImage current) {
        if (result == Outcome.Success) {
            if (cancelled) return;
            // A null current means the external header's version failed isMajorVersion4. In that
            // case, or when the remote image is newer, the external copy is replaced by a full
            // download; otherwise the file for the external version is reloaded and writing
            // resumes from address.
            if (current == null || firmware.isNewerThan(current)) {
                postInstallState(false);
                updateFromRemoteImage(firmware);
            } else {
                resumeUpdate(address, current);
            }
        } else {
            Timber.d("FOTA - getExternalFirmwareVersion failed");
            if (cancelled) return;
            retryHandler.postDelayed(() -> retryReadRemoteVersion(), 2000);
        }
    }

    private void onExternalAddressRead(FirmwareImage latest, Outcome result, long address) {
        if (result == Outcome.Success) {
            if (cancelled) return;
            // An address at or past 0x380014, where writeAppChunk places program byte 0, leads to
            // reading the external header version; a lower address goes straight to a full
            // download.
            if (address >= 3670036L) {
                fetchExternalFirmwareVersion((outcome, external) -> onRemoteVersionCompared(latest, address, outcome, external));
            } else {
                postInstallState(false);
                updateFromRemoteImage(latest);
            }
        } else {
            Timber.d("FOTA - getNextExternalFlashAddress failed");
            if (cancelled) return;
            retryHandler.postDelayed(() -> retryReadExternalAddress(), 2000);
        }
    }

    private void clearPendingInstallFlag() {
        // Writes only when the flag is set, which avoids a needless Realm transaction when nothing
        // is pending.
        if (isUpdateEnabled()) {
            postInstallState(false);
        }
    }

    private void onLatestFirmwareFetched(FirmwareImage current, Outcome result, FirmwareImage latest) {
        // A Success with a null latest image also counts as a failure, and this case retries after
        // 10 seconds instead of the usual 2.
        if (result == Outcome.Success && latest != null) {
            handleLatestFirmware(latest, current);
        } else {
            LogReporter.getInstance().post(LogEntry.forAndroid("getLatestFirmware Failed", "info", "FOTA"));
            Timber.d("FOTA - getLatestFirmwareVersion error");
            if (cancelled) return;
            retryHandler.postDelayed(this::startUpdateAttempt, 10000);
        }
    }

    private void onCurrentFirmwareFetched(Outcome result, FirmwareImage current) {
        if (result == Outcome.Success) {
            // current.version is the lookup key; current is passed along so handleLatestFirmware
            // can compare both versions.
            MiteNoApi.getInstance().loadFirmwareImage(current.version, (outcome, latest) -> onLatestFirmwareFetched(current, outcome, latest));
        } else {
            LogReporter.getInstance().post(LogEntry.forAndroid("getCurrentFirmwareVersion Failed", "info", "FOTA"));
            Timber.d("FOTA - getCurrentFirmwareVersion failed");
            if (cancelled) return;
            // Retried at once, without a delay, but still through startUpdateAttempt, so it uses
            // up attempts.
            retryHandler.post(this::startUpdateAttempt);
        }
    }

    private void onCrc1Checked(int status, Map data) {
        if (status == 1) {
            if (cancelled) return;
            checkCrc1();
        } else if (status == 0) {
            if (cancelled) return;
            // A matching crc1 sends the external image on to installation; a mismatch erases the
            // external region and downloads the whole image again from block 0.
            if (((Integer) data.get("crc")).intValue() == firmware.crc1) {
                queryInstallationPrompt();
            } else {
                startAppErase();
            }
        } else {
            LogReporter.getInstance().post(LogEntry.forAndroid("checkCrc1 Failed", "info", "FOTA"));
            // callback receives the error before the restart is queued.
            if (callback != null) callback.onError("CRC doesn't match");
            Timber.d("FOTA - checkCrc1 failed");
            if (cancelled) return;
            retryHandler.postDelayed(() -> retryCrcCheck(), 2000);
        }
    }

    private void onChunkWritten(long end, long programEnd, int status, Map data) {
        if (status == 0) {
            if (cancelled) return;
            // The index advances only after a successful write. Once a block's end reaches
            // programEnd, the written image is CRC-checked instead of another block being written.
            chunkIndex += 1;
            if (end < programEnd) {
                writeAppChunk();
            } else {
                readCrc1();
            }
        } else {
            Timber.d("FOTA - writeAppChunk failed");
            if (cancelled) return;
            retryHandler.postDelayed(() -> retryWriteAppChunk(), 2000);
        }
    }

    private void onEraseExternalChecked(int status, Map data) {
        if (status == 0) {
            if (cancelled) return;
            // Status 0 ends the erase poll, and writing begins with the footer; status 1 polls
            // again with no delay.
            writeProgrammingInfo();
        } else if (status == 1) {
            if (cancelled) return;
            checkEraseExternalProgram();
        } else if (status == 2) {
            LogReporter.getInstance().post(LogEntry.forAndroid("checkEraseExternalProgram Failed", "info", "FOTA"));
            Timber.d("FOTA - eraseExternalProgram failed");
            if (cancelled) return;
            retryHandler.postDelayed(() -> retryEraseExternalCheck(), 2000);
        }
    }

    private void onAppHeaderWritten(int status, Map data) {
        if (status == 0) {
            if (cancelled) return;
            // 0x380014 maps to block 0 in resumeWriteAt, so the program is written from its first
            // byte.
            resumeWriteAt(3670036L);
        } else {
            LogReporter.getInstance().post(LogEntry.forAndroid("writeAppHeader Failed", "info", "FOTA"));
            Timber.d("FOTA - writeAppHeader failed");
            if (cancelled) return;
            retryHandler.postDelayed(() -> retryWriteAppHeader(), 2000);
        }
    }

    private void onExternalEraseChecked(long address, int status, Map data) {
        if (status == 0) {
            if (cancelled) return;
            chunkIndex = (address - 3670036L) / 512L + 1L;
            // Resumes at the block holding address; onResumeImageLoaded has already rounded it
            // down to a 4096 boundary, so it is also a 512-byte block boundary.
            resumeWriteAt(address);
        } else if (status == 1) {
            if (cancelled) return;
            eraseExternalFrom(address);
        } else {
            LogReporter.getInstance().post(LogEntry.forAndroid("checkEraseExternalProgram Failed", "info", "FOTA"));
            Timber.d("FOTA - checkEraseExternalProgram failed");
            if (cancelled) return;
            retryHandler.postDelayed(() -> retryExternalEraseCheck(), 2000);
        }
    }

    private void onProgrammingInfoWritten(int status, Map data) {
        if (status == 0) {
            if (cancelled) return;
            // The header is written only after the footer write succeeded.
            writeAppHeader();
        } else {
            LogReporter.getInstance().post(LogEntry.forAndroid("writeProgrammingInfo Failed", "info", "FOTA"));
            Timber.d("FOTA - writeProgrammingInfo failed");
            if (cancelled) return;
            retryHandler.postDelayed(() -> retryWriteProgrammingInfo(), 2000);
        }
    }

    private void onInternalEraseChecked(int status, Map data) {
        if (status == 1) {
            if (cancelled) return;
            checkInternalErase();
        } else if (status == 0) {
            if (cancelled) return;
            // The program load follows only an internal erase that the poll reports as finished.
            loadProgram();
        } else {
            LogReporter.getInstance().post(LogEntry.forAndroid("checkEraseInternalProgram Failed", "info", "FOTA"));
            Timber.d("FOTA - checkEraseInternalProgram failed");
            if (cancelled) return;
            if (statusListener != null) statusListener.onFailure("Communication Interrupted");
            retryHandler.postDelayed(() -> retryInternalErase(), 2000);
        }
    }

    private void onLoadProgramChecked(int status, Map data) {
        if (status == 1) {
            if (cancelled) return;
            checkLoadProgram();
        } else if (status == 0) {
            if (cancelled) return;
            // After the load finishes, the internal CRC is read and checked.
            verifyCrc2();
        } else {
            LogReporter.getInstance().post(LogEntry.forAndroid("checkLoadProgram Failed", "info", "FOTA"));
            Timber.d("FOTA - checkLoadProgram failed");
            if (cancelled) return;
            if (statusListener != null) statusListener.onFailure("Communication Interrupted");
            retryHandler.postDelayed(() -> retryLoadProgram(), 2000);
        }
    }

    private void onAddressRead(LongProgressCallback callback, int status, Map data) {
        if (status == 0) {
            // The address arrives in data boxed as a Long.
            long address = (Long) data.get("address");
            callback.onLongProgress(Outcome.Success, address);
        } else if (status == 1) {
            readAddress(callback);
        } else if (status == 2) {
            callback.onLongProgress(Outcome.Failure, 0L);
        }
    }

    private void onExternalEraseFromAddressResult(long address, int status, Map data) {
        if (status == 0 || status == 1) {
            if (cancelled) return;
            // Statuses 0 and 1 both move on to eraseExternalFrom, which polls and resumes writing
            // once the erase reports done.
            eraseExternalFrom(address);
        } else {
            LogReporter.getInstance().post(LogEntry.forAndroid("eraseExternalProgramFromAddress Failed", "info", "FOTA"));
            Timber.d("FOTA - eraseExternalProgramFromAddress failed");
            if (cancelled) return;
            retryHandler.postDelayed(() -> retryExternalEraseFromAddress(), 2000);
        }
    }

    private void onRemoteImageLoaded(Outcome result, FirmwareImage image) {
        if (result == Outcome.Success) {
            if (cancelled) return;
            // The downloaded image replaces firmware before any write, so every later step uses
            // its sections and CRCs.
            firmware = image;
            startAppErase();
        } else {
            Timber.d("Couldn't load remote firmware image");
            if (cancelled) return;
            retryHandler.postDelayed(() -> retryRemoteImageLoad(), 2000);
        }
    }

    private void onExternalAddressResult(LongProgressCallback callback, int status, Map data) {
        if (status == 0 || status == 1) {
            // Success in the first stage hands the same callback to readAddress, which polls with
            // mode 1.
            readAddress(callback);
        } else {
            callback.onLongProgress(Outcome.Failure, 0L);
        }
    }

    private void handleLatestFirmware(FirmwareImage latest, FirmwareImage current) {
        Timber.d("got latest firmware %s", latest.version);
        if (cancelled) return;
        if (callback != null) callback.onVersion(latest.version);
        // Fetching a latest image counts as progress, so the attempt counter starts over here.
        resetAttempts();
        if (cancelled) return;
        if (callback != null) callback.onMessage(current.version);
        if (remoteImageMode) {
            if (remoteImageRequested) {
                startUpdateWithImage(latest);
            } else {
                remoteImageRequested = true;
                updateFromRemoteImage(latest);
            }
        } else if (current.isMajorVersion4()) {
            if (!latest.isNewerThan(current)) {
                LogReporter.getInstance().post(LogEntry.forAndroid("No update available", "info", "FOTA"));
                Timber.d("FOTA - No update available");
                // When the device is already up to date, a leftover stored update flag is cleared
                // on the main looper.
                uiHandler.post(() -> clearPendingInstallFlag());
            } else {
                startUpdateWithImage(latest);
            }
        } else if (current.isMajorVersion2()) {
            startUpdateWithImage(latest);
        }
    }

    private void onReadCrc1Result(int status, Map data) {
        // Statuses 0 and 1 both lead to checkCrc1, which polls until the CRC value is ready.
        if (status == 0 || status == 1) {
            if (cancelled) return;
            checkCrc1();
        } else {
            LogReporter.getInstance().post(LogEntry.forAndroid("readCrc1 Failed", "info", "FOTA"));
            Timber.d("FOTA - readCrc1 failed");
            if (cancelled) return;
            retryHandler.postDelayed(() -> retryReadCrc1(), 2000);
        }
    }

    private void onResumeImageLoaded(long address, Outcome result, FirmwareImage image) {
        if (result == Outcome.Success) {
            if (cancelled) return;
            firmware = image;
            // There are three cases. At or past 0x380014 plus the program length, only the CRC
            // check remains. Below 0x381000, the whole region is erased and rewritten. Otherwise
            // erasing restarts at the 4096-aligned address below, so 0x381234 becomes 0x381000,
            // and writing resumes there.
            if (address >= image.program.length + 3670036) {
                readCrc1();
            } else if (address < 3674112L) {
                postInstallState(false);
                startAppErase();
            } else {
                postInstallState(false);
                eraseExternalProgramFromAddress(address - address % 4096L);
            }
        } else {
            LogReporter.getInstance().post(LogEntry.forAndroid("resumeUpdate Failed", "info", "FOTA"));
            Timber.d("FOTA - resumeUpdate couldn't load firmware image");
            if (cancelled) return;
            retryHandler.postDelayed(() -> retryResumeImage(), 2000);
        }
    }

    private void onStartBootloaderResult(int status, Map data) {
        if (status != 0 && status == 2) {
            Timber.d("FOTA - startBootloader failed");
            // Clearing the 30-second timeout here keeps the wait and the queued retry from both
            // restarting the flow.
            timeoutHandler.removeCallbacksAndMessages(null);
            if (cancelled) return;
            retryHandler.postDelayed(() -> retryStartBootloaderResult(), 2000);
        }
    }

    private void onBootloaderVersionResult(int status, Map data) {
        if (status == 0) {
            if (cancelled) return;
            FirmwareImage img = new FirmwareImage();
            img.version = (String) data.get("version");
            if (img.isMajorVersion2()) {
                eraseInternalProgram();
            } else if (img.isMajorVersion4()) {
                // Arms the 30-second timeout before asking for the bootloader; unless
                // onDongleConnected removes it, onBootloaderTimeout restarts the flow.
                timeoutHandler.postDelayed(() -> onBootloaderWaitTimeout(), 30000);
                dongle.startBootloader((code, result) -> onStartBootloaderResult(code, result));
            } else {
                Timber.d("FOTA - startBootloader - currentVersion not product or bootloader");
            }
        } else {
            Timber.d("FOTA - startBootloader reqVersion failed");
            if (cancelled) return;
            retryHandler.postDelayed(() -> retryBootloaderVersionResult(), 2000);
        }
    }
}
