package app.geo2

/**
 * The geohash of a point: latitude and longitude bisected in turn, five bits a character of the
 * geohash base-32 alphabet, [precision] characters long ([toString]). Location tags store it so
 * that nearby tags share a prefix.
 */
class GeoHash(private val latitude: Double, private val longitude: Double, private val precision: Int) {

    override fun toString(): String {
        val hash = StringBuilder(precision)
        val latRange = doubleArrayOf(-90.0, 90.0)
        val lonRange = doubleArrayOf(-180.0, 180.0)
        var evenBit = true
        var bit = 0
        var value = 0
        while (hash.length < precision) {
            val range = if (evenBit) lonRange else latRange
            val coordinate = if (evenBit) longitude else latitude
            val middle = (range[0] + range[1]) / 2
            value = value shl 1
            if (coordinate >= middle) {
                value = value or 1
                range[0] = middle
            } else {
                range[1] = middle
            }
            evenBit = !evenBit
            if (++bit == 5) {
                hash.append(BASE32[value])
                bit = 0
                value = 0
            }
        }
        return hash.toString()
    }

    private companion object {
        const val BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz"
    }
}
