// Stand-in for the MiteNo OBD-II Bluetooth LE dongle (a device, which no registry serves and no JVM
// runs). It is the device side of what the app's own Bluetooth code speaks: the GATT database
// (Device Information, Battery and the vendor services of app.ble.device.VehicleData), bonding, the
// 20-byte session packets, the framed command channels of DeviceController, the SOF/EOF frames of
// the bootloader and of product control, and the notifications a car in use produces (serial
// number, firmware version, vehicle profile, trip start, live trip data, trip end, the engine's
// diagnostic trouble codes). It keeps only
// the state those exchanges need; everything else is computed by the app.
package standin.dongle

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattCharacteristic.PERMISSION_READ
import android.bluetooth.BluetoothGattCharacteristic.PERMISSION_WRITE
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_NOTIFY
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_READ
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import app.ble.device.VehicleData
import java.io.ByteArrayOutputStream
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.UUID

/**
 * One dongle plugged into one car. Its radio side is a [Radio] (see [DongleGattCallback]); the
 * scenario side is the public members: what the dongle accepts ([acceptsBonding], [pin]), what it
 * reports ([firmwareVersion], [vin], ...), and what the car does ([startTrip], [drive],
 * [endTrip], [dropLink]).
 */
class StandInDongle(
    val address: String = "00:1A:7D:DA:71:13",
    val serialNumber: String = "GFR123456789",
    var firmwareVersion: String = "4.2.21.1",
    var bootloaderVersion: String = "2.1.0.3",
    val hardwareRevision: String = "GOF-OBD-2",
    var pin: String = "123456",
) {
    /** What the dongle hears from the air and says into it. */
    interface Radio {
        /** Sends value as a notification of characteristic, if the phone subscribed to it. */
        fun notify(characteristic: UUID, value: ByteArray)

        /** Ends the link from the dongle's side (the car switched off, or out of range). */
        fun drop()
    }

    /** The service the dongle advertises (what the app's scans and associations filter on). */
    val serviceToAdvertise: UUID get() = ADVERTISED_SERVICE

    /** False makes the dongle refuse bonding (a wrong passkey, or the user cancelled). */
    var acceptsBonding = true

    /** The vehicle profile the dongle reads from the car's OBD port. */
    var vin = "JTDBR32E720123456"
    /** The OBD protocol the dongle found on the car's port: 1 to 4, or 0 while it has found none. */
    var obdProtocol = 3
    var obdConnectionDetails = 1
    var ecuCount = 2
    var rpmEcuCount = 1
    var speedSensorEcuCount = 1
    var mapEcuCount = 1
    var mafEcuCount = 1
    var equivalenceRatioEcuCount = 0
    var throttleEcuCount = 1
    var supportedPids = byteArrayOf(0x04, 0x05, 0x0C, 0x0D, 0x0F, 0x10, 0x11, 0x2F)

    var batteryPercent = 87
        set(value) {
            field = value
            radio?.notify(VehicleData.batteryLevelCharacteristic, byteArrayOf(value.toByte()))
        }

    /** What the app set up on the dongle (the vehicle id: set here for a dongle paired earlier). */
    var vehicleId: String? = null
    var configuration: ByteArray? = null
        private set
    var engineConfiguration: List<Int> = emptyList()
        private set
    var raySettings: List<Int> = emptyList()
        private set
    var clock: Date? = null
        private set
    var calibrationSamples = 12
        private set
    var calibrationMaxSamples = 48

    /** The trip in progress, if any, and how many trips the dongle has recorded. */
    var tripCounter = 0L
        private set
    var tripStart: Date? = null
        private set
    private var tripDistanceMetres = 0

    /**
     * The engine's diagnostic trouble codes the dongle holds, as it sends them: 16-byte records
     * (the code, little-endian; first seen and last seen, BCD UTC; status flags).
     */
    private val troubleCodes = ArrayList<ByteArray>()

    /**
     * The image the dongle runs: the application, or its bootloader during an update (set true
     * for a dongle that starts in its bootloader, as one whose application needs recovery does).
     */
    var runningBootloader = false
    val externalFlash = ByteArray(0x80000) { 0xFF.toByte() }
    private var nextExternalAddress = EXTERNAL_BASE
    var internalProgram = ByteArray(0)
        private set

    private var radio: Radio? = null
    private val commandChannels = HashMap<UUID, ArrayList<Byte>>()
    private val framed = HashMap<UUID, FrameReader>()

    /** The services and characteristics the dongle offers. */
    val services: List<BluetoothGattService> by lazy { buildServices() }

    val isConnected: Boolean
        get() = radio != null

    /** A phone opened a link. */
    fun attach(radio: Radio) {
        this.radio = radio
        commandChannels.clear()
        framed.clear()
    }

    /** The link is gone (either side ended it). */
    fun detach() {
        radio = null
    }

    /** The dongle ends the link, as when the car is switched off mid-trip. */
    fun dropLink() {
        radio?.drop()
        radio = null
    }

    /** A bond was asked for: true when the dongle accepts it. */
    fun onBondRequested(): Boolean = acceptsBonding

    /** The value a read of characteristic returns. */
    fun read(characteristic: UUID): ByteArray? = when (characteristic) {
        VehicleData.firmwareRevisionCharacteristic -> firmwareVersion.toByteArray()
        VehicleData.hardwareRevisionCharacteristic -> hardwareRevision.toByteArray()
        VehicleData.softwareRevisionCharacteristic -> bootloaderVersion.toByteArray()
        VehicleData.batteryLevelCharacteristic -> byteArrayOf(batteryPercent.toByte())
        else -> null
    }

    /** The phone wrote value to characteristic. */
    fun onWrite(characteristic: UUID, value: ByteArray) {
        when (characteristic) {
            SESSION_COMMAND -> onSessionPacket(value)
            ENGINE_CHANNEL, TRIP_CHANNEL -> onCommandPacket(characteristic, value)
            BOOTLOADER, PRODUCT_CONTROL -> framed.getOrPut(characteristic) { FrameReader() }
                .feed(value) { frame -> onFrame(characteristic, frame) }
            CALIBRATION_RESET -> if (value.isNotEmpty() && value[0].toInt() == 1) calibrationSamples = 0
        }
    }

    // ---- the car ----

    /** The engine starts: a new trip begins and its first details are sent. */
    fun startTrip(at: Date = Date()) {
        tripCounter++
        tripStart = at
        tripDistanceMetres = 0
        drive(speedKmh = 0.0, rpm = 800)
    }

    /**
     * One moment of the trip: the dongle sends its three live detail packets.
     */
    fun drive(
        speedKmh: Double,
        rpm: Int,
        metres: Int = 0,
        latitude: Double = -33.86882,
        longitude: Double = 151.20929,
        fuelLevel: Int = 64,
        throttle: Int = 18,
        load: Int = 35,
        gear: Int = 3,
    ) {
        val start = tripStart ?: return
        tripDistanceMetres += metres
        val now = Date()
        sendSession(packet(TRIP_DETAIL_1) {
            bcdTime(now) // the moment of these details; packet 2 names the trip by its start
            short(0); short(0)
            byte(fuelLevel)
            int((latitude * 100000).toLong()); int((longitude * 100000).toLong())
        })
        sendSession(packet(TRIP_DETAIL_2) {
            byte(speedKmh.toInt()); short(tripDistanceMetres / 250); short(0) // speed in km/h, the trip's distance in quarter km
            byte(((now.time - start.time) / 1000).toInt().coerceIn(0, 255))
            bcdTime(start)
            int(tripCounter)
            short(9)
            byte(gear)
        })
        sendSession(packet(TRIP_DETAIL_3) {
            short(rpm); byte(throttle); byte(load); byte(0)
            byte(((12600 - 7000) / 34)); byte(batteryPercent)
        })
    }

    /** The engine stops: the trip summary is sent, the trip ends. */
    fun endTrip(at: Date = Date()) {
        val start = tripStart ?: return
        tripStart = null
        sendSession(packet(TRIP_SUMMARY_1) {
            bcdTime(start); bcdTime(at)
            short(0) // the trip's fault count (the app's Vehicle.faultCount)
            int(tripCounter)
            byte(0x01)
        })
        sendSession(packet(TRIP_SUMMARY_2) {
            int(0); short(0)
            int(tripDistanceMetres * 100L) // km x 100000: the app stores this word as the trip's distance
            short(0); short(96); short(96)
        })
        sendSession(packet(TRIP_SUMMARY_TEXT) { ascii(serialNumber, 12) })
    }

    /**
     * An ECU sets trouble [code] (its two bytes, 0x0301 for P0301): the dongle records it and
     * sends the codes it holds, unasked.
     */
    fun reportTroubleCode(code: Int, at: Date = Date()) {
        val time = PacketWriter().apply { bcdTime(at) }.bytes().copyOf(6)
        troubleCodes += byteArrayOf(code.toByte(), (code shr 8).toByte()) + time + time + byteArrayOf(0x80.toByte(), 0)
        sendTroubleCodes()
    }

    /** The trouble codes on the trip channel (command 0x21, subcommand 1): at most seven records. */
    private fun sendTroubleCodes() {
        sendCommand(TRIP_CHANNEL, 0x21, 0x01, troubleCodes.take(7).fold(ByteArray(0)) { all, record -> all + record })
    }

    // ---- session packets ----

    private fun onSessionPacket(p: ByteArray) {
        if (p.isEmpty()) return
        when (p[0].toInt() and 0xFF) {
            VERSION_REQUEST -> sendSession(packet(VERSION_RESPONSE) {
                firmwareVersion.split('.').take(4).forEach { byte(it.toInt()) }
            })
            SECURE -> when (p.getOrElse(1) { 0 }.toInt()) {
                LOGIN -> if (ascii(p, 2, 6) == pin) sendStatus() else sendError(SECURE, LOGIN)
                SESSION -> {
                    val id = vehicleId
                    if (ascii(p, 8, 6) == pin && id != null) sendSession(uuidPacket(id)) else sendError(SECURE, SESSION)
                }
                else -> Unit // ping and anything unknown: no answer
            }
            UUID_PACKET -> {
                vehicleId = uuidOf(p)
                sendSession(uuidPacket(vehicleId!!))
            }
            TIME -> {
                clock = timeOf(p, 1)
                sendSession(packet(TIME) {})
            }
            CONFIG -> {
                configuration = p.copyOf()
                sendStatus()
            }
        }
    }

    private fun sendStatus() {
        sendSession(packet(STATUS_HEADER) { byte(obdProtocol); byte(obdConnectionDetails); ascii(vin, 17) })
        sendSession(packet(STATUS_DETAILS) {
            byte(ecuCount); ascii(serialNumber, 12)
            byte(speedSensorEcuCount); byte(mafEcuCount); byte(rpmEcuCount); byte(mapEcuCount)
            byte(throttleEcuCount); byte(equivalenceRatioEcuCount)
        })
        sendSession(packet(STATUS_PIDS) { byte(supportedPids.size); supportedPids.take(18).forEach { byte(it.toInt()) } })
    }

    private fun sendError(vararg request: Int) {
        sendSession(packet(ERROR) { request.forEach { byte(it) } })
    }

    private fun sendSession(packet: ByteArray) {
        radio?.notify(SESSION_DATA, packet)
    }

    // ---- command channels (DeviceController) ----

    private fun onCommandPacket(channel: UUID, packet: ByteArray) {
        if (packet.isEmpty()) return
        val header = packet[0].toInt() and 0xFF
        val index = (header shr 2) and 3
        val last = header and 3
        val noAnswer = header and 0x10 != 0
        val bytes = if (index == 0) ArrayList<Byte>().also { commandChannels[channel] = it }
        else commandChannels.getOrPut(channel) { ArrayList() }
        packet.drop(1).forEach { bytes.add(it) }
        if (index != last || bytes.size < 3) return
        val command = bytes[0].toInt() and 0xFF
        val subcommand = bytes[1].toInt() and 0xFF
        val params = bytes.drop(3).take(bytes[2].toInt() and 0xFF).map { it.toInt() and 0xFF }
        when (command to subcommand) {
            0x10 to 0x00 -> raySettings = params
            0x10 to 0x01 -> engineConfiguration = params
            0x30 to 0x03 -> { // a new trip is forced: the current one ends, the next begins
                if (tripStart != null) { endTrip(); startTrip() }
            }
            0x30 to 0x01 -> troubleCodes.clear() // the ECUs' trouble codes are cleared
        }
        if (!noAnswer) {
            sendCommand(channel, command or 0x80, subcommand, ByteArray(0))
        }
        // The trouble codes asked for follow the answer.
        if (command == 0x30 && subcommand == 0x02) sendTroubleCodes()
    }

    private fun sendCommand(channel: UUID, command: Int, subcommand: Int, payload: ByteArray) {
        val bytes = byteArrayOf(command.toByte(), subcommand.toByte(), payload.size.toByte()) + payload
        val frames = maxOf(1, (bytes.size + 18) / 19)
        for (index in 0 until frames) {
            val packet = ByteArray(20)
            packet[0] = (0xA0 or (index shl 2) or (frames - 1)).toByte()
            bytes.copyInto(packet, 1, index * 19, minOf(bytes.size, index * 19 + 19))
            radio?.notify(channel, packet)
        }
    }

    // ---- bootloader and product control frames ----

    private fun onFrame(characteristic: UUID, frame: ByteArray) {
        if (frame.size < 4 || crc(frame.copyOfRange(0, frame.size - 2)) !=
            ((frame[frame.size - 1].toInt() and 0xFF) shl 8 or (frame[frame.size - 2].toInt() and 0xFF))
        ) return
        val command = frame[1].toInt() and 0xFF
        val payload = frame.copyOfRange(2, frame.size - 2)
        val answer = if (characteristic == BOOTLOADER) bootloader(command, payload) else productControl(command)
        answer?.let { (status, data) -> sendFrame(characteristic, command, status, data) }
        // Starting the new application restarts the dongle, which ends the link.
        if (characteristic == BOOTLOADER && command == 0x01) dropLink()
    }

    private fun bootloader(command: Int, p: ByteArray): Pair<Int, ByteArray>? = when (command) {
        0x02 -> 0 to (if (runningBootloader) bootloaderVersion else firmwareVersion)
            .split('.').take(4).map { it.toInt().toByte() }.toByteArray()
        0x00 -> { runningBootloader = true; 0 to ByteArray(0) }
        0x0A -> 0 to le32(nextExternalAddress)
        0x07 -> {
            if (p.isNotEmpty() && p[0].toInt() == 0) {
                val start = le32(p, 1); val length = le32(p, 5)
                for (a in start until start + length) externalFlash[(a - EXTERNAL_BASE).toInt()] = 0xFF.toByte()
                nextExternalAddress = start
            }
            0 to ByteArray(0)
        }
        0x06 -> {
            val address = le32(p, 0)
            val data = p.copyOfRange(4, p.size)
            data.copyInto(externalFlash, (address - EXTERNAL_BASE).toInt())
            nextExternalAddress = maxOf(nextExternalAddress, address + data.size)
            0 to ByteArray(0)
        }
        0x04 -> {
            val address = (le32(p, 0) - EXTERNAL_BASE).toInt()
            val length = (p[4].toInt() and 0xFF) or ((p[5].toInt() and 0xFF) shl 8)
            0 to externalFlash.copyOfRange(address, address + length)
        }
        0x08 -> {
            if (p.isNotEmpty() && p[0].toInt() == 0) {
                val start = (le32(p, 1) - EXTERNAL_BASE).toInt()
                externalCrc = crc(externalFlash.copyOfRange(start, start + le32(p, 5).toInt()))
            }
            0 to byteArrayOf(externalCrc.toByte(), (externalCrc shr 8).toByte())
        }
        0x30 -> { internalProgram = ByteArray(0); 0 to ByteArray(0) }
        0x09 -> {
            if (p.isNotEmpty() && p[0].toInt() == 0) {
                val size = (0 until 4).fold(0) { acc, i -> acc or ((externalFlash[1 + i].toInt() and 0xFF) shl (8 * i)) }
                internalProgram = externalFlash.copyOfRange(PROGRAM_OFFSET, PROGRAM_OFFSET + size)
            }
            0 to ByteArray(0)
        }
        0x32 -> crc(internalProgram).let { 0 to byteArrayOf(it.toByte(), (it shr 8).toByte()) }
        0x01 -> {
            runningBootloader = false
            firmwareVersion = externalFlash.copyOfRange(HEADER_OFFSET, HEADER_OFFSET + 4).joinToString(".") { it.toString() }
            0 to ByteArray(0)
        }
        else -> 2 to ByteArray(0)
    }

    private var externalCrc = 0

    private fun productControl(command: Int): Pair<Int, ByteArray>? = when (command) {
        35 -> 0 to byteArrayOf(
            (if (calibrationSamples >= calibrationMaxSamples) -4 else -2).toByte(),
            calibrationSamples.toByte(), calibrationMaxSamples.toByte()
        )
        else -> 2 to ByteArray(0)
    }

    private fun sendFrame(characteristic: UUID, command: Int, status: Int, payload: ByteArray) {
        val body = byteArrayOf(1, (command or 0x80).toByte(), status.toByte()) + payload
        val checksum = crc(body)
        val raw = body + byteArrayOf(checksum.toByte(), (checksum shr 8).toByte())
        val out = ByteArrayOutputStream()
        out.write(SOF)
        raw.forEach { b ->
            if (b.toInt() == SOF || b.toInt() == EOF || b.toInt() == ESC) out.write(ESC)
            out.write(b.toInt())
        }
        out.write(EOF)
        out.toByteArray().toList().chunked(20).forEach { radio?.notify(characteristic, it.toByteArray()) }
    }

    /** Collects SOF/EOF frames across writes, removing the escapes. */
    private class FrameReader {
        private var frame: ByteArrayOutputStream? = null
        private var escaped = false

        fun feed(bytes: ByteArray, onFrame: (ByteArray) -> Unit) {
            for (b in bytes) {
                val v = b.toInt()
                when {
                    escaped -> { frame?.write(v); escaped = false }
                    v == ESC -> escaped = true
                    v == SOF -> frame = ByteArrayOutputStream()
                    v == EOF -> { frame?.toByteArray()?.let(onFrame); frame = null }
                    else -> frame?.write(v)
                }
            }
        }
    }

    // ---- GATT database ----

    private fun buildServices(): List<BluetoothGattService> {
        fun service(uuid: UUID, vararg characteristics: BluetoothGattCharacteristic) =
            BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
                characteristics.forEach { addCharacteristic(it) }
            }

        fun readable(uuid: UUID, notify: Boolean = false) = BluetoothGattCharacteristic(
            uuid, PROPERTY_READ or (if (notify) PROPERTY_NOTIFY else 0), PERMISSION_READ
        ).also { c -> c.value = read(uuid); if (notify) c.addDescriptor(cccd()) }

        fun channel(uuid: UUID, notify: Boolean = true) = BluetoothGattCharacteristic(
            uuid, PROPERTY_WRITE or (if (notify) PROPERTY_NOTIFY else 0), PERMISSION_WRITE
        ).also { c -> if (notify) c.addDescriptor(cccd()) }

        return listOf(
            service(
                VehicleData.deviceInfoService,
                readable(VehicleData.hardwareRevisionCharacteristic),
                readable(VehicleData.firmwareRevisionCharacteristic),
                readable(VehicleData.softwareRevisionCharacteristic),
            ),
            service(VehicleData.batteryService, readable(VehicleData.batteryLevelCharacteristic, notify = true)),
            service(
                VehicleData.vendorServiceR,
                channel(SESSION_COMMAND, notify = false),
                BluetoothGattCharacteristic(SESSION_DATA, PROPERTY_NOTIFY, PERMISSION_READ).also { it.addDescriptor(cccd()) },
            ),
            service(VehicleData.vendorServiceH, channel(ENGINE_CHANNEL)),
            service(VehicleData.vendorServiceV, channel(TRIP_CHANNEL)),
            service(VehicleData.vendorServiceK, channel(BOOTLOADER)),
            service(VehicleData.vendorServiceM, channel(PRODUCT_CONTROL), channel(CALIBRATION_RESET, notify = false)),
        )
    }

    private fun cccd() = BluetoothGattDescriptor(
        VehicleData.clientConfigDescriptor,
        BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE
    )

    companion object {
        /** Which vendor characteristic does what on this dongle. */
        val SESSION_COMMAND: UUID = VehicleData.vendorServiceS
        val SESSION_DATA: UUID = VehicleData.vendorServiceT
        val ENGINE_CHANNEL: UUID = VehicleData.vendorServiceQ
        val TRIP_CHANNEL: UUID = VehicleData.vendorServiceY
        val BOOTLOADER: UUID = VehicleData.vendorServiceL
        val PRODUCT_CONTROL: UUID = VehicleData.vendorServiceN
        val CALIBRATION_RESET: UUID = VehicleData.vendorServiceO

        /** The service the dongle advertises. */
        val ADVERTISED_SERVICE: UUID = VehicleData.vendorServiceR

        // Session packet types (byte 0).
        const val VERSION_REQUEST = 1
        const val VERSION_RESPONSE = 2
        const val TRIP_DETAIL_1 = 17
        const val TRIP_DETAIL_2 = 18
        const val TRIP_DETAIL_3 = 19
        const val TRIP_SUMMARY_1 = 49
        const val TRIP_SUMMARY_2 = 50
        const val TRIP_SUMMARY_TEXT = 51
        const val STATUS_HEADER = 65
        const val STATUS_DETAILS = 66
        const val STATUS_PIDS = 67
        const val TIME = 69
        const val CONFIG = 86
        const val UUID_PACKET = 87
        const val SECURE = 0xCC
        const val LOGIN = 0x44
        const val SESSION = 0x55
        const val ERROR = 252

        // External flash: programming information, then the image header, then the program.
        const val EXTERNAL_BASE = 0x380000L
        const val HEADER_OFFSET = 0x0C
        const val PROGRAM_OFFSET = 0x14

        private const val SOF = 1
        private const val EOF = 4
        private const val ESC = 16

        /** CRC-16/CCITT (0x1021, start 0xFFFF), the dongle's checksum. */
        fun crc(data: ByteArray): Int {
            var crc = 0xFFFF
            for (b in data) {
                crc = crc xor ((b.toInt() and 0xFF) shl 8)
                repeat(8) { crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1 }
                crc = crc and 0xFFFF
            }
            return crc
        }

        private fun le32(value: Long) = ByteArray(4) { (value shr (8 * it)).toByte() }

        private fun le32(p: ByteArray, at: Int): Long =
            (0 until 4).fold(0L) { acc, i -> acc or ((p.getOrElse(at + i) { 0 }.toLong() and 0xFF) shl (8 * i)) }

        private fun ascii(p: ByteArray, at: Int, length: Int) =
            String(ByteArray(length) { p.getOrElse(at + it) { 0 } }, Charsets.US_ASCII)

        private fun uuidOf(p: ByteArray): String {
            val b = java.nio.ByteBuffer.wrap(p, 1, 16)
            return UUID(b.long, b.long).toString()
        }

        private fun uuidPacket(id: String): ByteArray {
            val uuid = UUID.fromString(id)
            return java.nio.ByteBuffer.allocate(20).put(UUID_PACKET.toByte())
                .putLong(uuid.mostSignificantBits).putLong(uuid.leastSignificantBits).array()
        }

        private fun timeOf(p: ByteArray, at: Int): Date {
            fun bcd(i: Int) = p[at + i].toInt().let { (it shr 4 and 0xF) * 10 + (it and 0xF) }
            return Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                clear(); set(2000 + bcd(0), bcd(1) - 1, bcd(2), bcd(3), bcd(4), bcd(5))
            }.time
        }

        /** A 20-byte session packet: the type, then what [body] writes (big-endian), zero-padded. */
        private fun packet(type: Int, body: PacketWriter.() -> Unit): ByteArray =
            PacketWriter().apply { byte(type); body() }.bytes()
    }

    /** Writes the fields of a session packet. */
    private class PacketWriter {
        private val out = ByteArrayOutputStream()
        fun byte(v: Int) = out.write(v)
        fun short(v: Int) { byte(v shr 8); byte(v) }
        fun int(v: Long) { short((v shr 16).toInt()); short(v.toInt()) }
        fun ascii(s: String, length: Int) = repeat(length) { byte(s.getOrElse(it) { ' ' }.code) }
        fun bcdTime(date: Date) {
            val c = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { time = date }
            listOf(c.get(Calendar.YEAR) - 2000, c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND))
                .forEach { byte((it / 10) * 16 + it % 10) }
        }
        fun bytes(): ByteArray = out.toByteArray().copyOf(20)
    }
}
