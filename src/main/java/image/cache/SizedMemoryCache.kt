/*
 * A strong tier that holds nothing: get always returns null, and each put goes straight to the
 * weak cache with the size from BitmapUtils.sizeOf.
 */
package image.cache

import android.graphics.Bitmap
import image.util.BitmapUtils

class SizedMemoryCache(private val weakCache: WeakMemoryCache) : StrongMemoryCache {
	override fun trimMemory(level: Int) {}

	override fun get(key: MemoryCache.CacheKey): MemoryCache.CacheValue? = null

	override fun put(
		key: MemoryCache.CacheKey,
		bitmap: Bitmap,
		extras: Map<String, Any>,
		) {
		weakCache.put(key, bitmap, extras, BitmapUtils.sizeOf(bitmap))
	}
}
