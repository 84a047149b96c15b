/*
 * Declares the memory cache contract and a builder that puts a strong tier in front of a weak
 * tier. build makes the weak tier first because every strong tier is given it, then wraps both in
 * RealMemoryCache.
 */
package image.cache

import android.content.Context
import android.graphics.Bitmap
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import image.util.MemoryUtils

interface MemoryCache {
	fun trimMemory(level: Int)

	fun get(key: CacheKey): CacheValue?

	fun put(
		key: CacheKey,
		value: CacheValue,
		)

	/**
	 * Keys compare by both the string and the extras map, so equal strings with different extras
	 * are separate entries.
	 */
	@Parcelize
	data class CacheKey(
		val key: String,
		val extras: Map<String, String> = emptyMap(),
	) : Parcelable

	data class CacheValue(
		val bitmap: Bitmap,
		val extras: Map<String, Any>,
	)

	class Builder(private val context: Context) {
		private var maxSize = 0
		private var cacheSizePercent = MemoryUtils.defaultCacheSizePercent(context)
		private var strongEnabled = true
		private var weakEnabled = true

		fun build(): MemoryCache {
			val weakCache = if (weakEnabled) {
				RealWeakMemoryCache()
			} else {
				NoOpWeakMemoryCache()
			}

			// Without a positive size the strong cache keeps nothing and hands entries to the weak cache.
			val strongCache = if (strongEnabled) {
				// A positive percent takes priority over maxSize; with percent 0.0 and maxSize 0,
				// the builder falls back to SizedMemoryCache.
				val calculatedMaxSize = if (cacheSizePercent > 0.0) {
					MemoryUtils.calculateMaxSize(context, cacheSizePercent)
				} else {
					maxSize
				}

				if (calculatedMaxSize > 0) {
					LruStrongMemoryCache(calculatedMaxSize, weakCache)
				} else {
					SizedMemoryCache(weakCache)
				}
			} else {
				SizedMemoryCache(weakCache)
			}

			return RealMemoryCache(strongCache, weakCache)
		}
	}
}
