/*
 * Joins the two tiers: get tries the strong cache before the weak one, and trimming reaches both.
 */
package image.cache

import image.util.MapUtils

class RealMemoryCache internal constructor(
	private val strongCache: StrongMemoryCache,
	private val weakCache: WeakMemoryCache,
	) : MemoryCache {
	override fun trimMemory(level: Int) {
		strongCache.trimMemory(level)
		weakCache.trimMemory(level)
	}

	override fun get(key: MemoryCache.CacheKey): MemoryCache.CacheValue? {
		return strongCache.get(key) ?: weakCache.get(key)
	}

	override fun put(
		key: MemoryCache.CacheKey,
		value: MemoryCache.CacheValue,
		) {
		// Only the strong cache is written; key and value extras go through MapUtils.immutableCopy
		// first.
		strongCache.put(
			key = key.copy(extras = MapUtils.immutableCopy(key.extras)),
			bitmap = value.bitmap,
			extras = MapUtils.immutableCopy(value.extras),
		)
	}
}
