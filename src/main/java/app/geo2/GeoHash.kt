package app.geo2

/**
 * The geohash of a point: [precision] base-32 characters, each narrowing the cell that holds the
 * point by five more bits, alternately of longitude and latitude (longitude first). Places keep
 * theirs to be found by area.
 */
class GeoHash(private val latitude: Double, private val longitude: Double, private val precision: Int) {

    override fun toString(): String {
        val hash = StringBuilder(precision)
        val latRange = doubleArrayOf(-90.0, 90.0)
        val lonRange = doubleArrayOf(-180.0, 180.0)
        var evenBit = true
        var bits = 0
        var bitCount = 0
        while (hash.length < precision) {
            val range = if (evenBit) lonRange else latRange
            val value = if (evenBit) longitude else latitude
            val mid = (range[0] + range[1]) / 2
            bits = bits shl 1
            if (value >= mid) {
                bits = bits or 1
                range[0] = mid
            } else {
                range[1] = mid
            }
            evenBit = !evenBit
            if (++bitCount == 5) {
                hash.append(BASE32[bits])
                bits = 0
                bitCount = 0
            }
        }
        return hash.toString()
    }

    private companion object {
        const val BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz"
    }
}
