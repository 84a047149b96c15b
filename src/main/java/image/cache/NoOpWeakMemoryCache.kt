/*
 * A weak tier that stores nothing, so get always returns null and trimming does nothing.
 */
package image.cache

import android.graphics.Bitmap

class NoOpWeakMemoryCache : WeakMemoryCache {
	override fun trimMemory(level: Int) {}

	override fun get(key: MemoryCache.CacheKey): MemoryCache.CacheValue? = null

	override fun put(
		key: MemoryCache.CacheKey,
		bitmap: Bitmap,
		extras: Map<String, Any>,
		size: Int,
		) = Unit
}
