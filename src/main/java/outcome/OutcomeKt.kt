package outcome

public fun <T> Outcome<T>.data(): T? {
  // Yields null for Loading, Error and a Success holding null alike.
  return (this as? Outcome.Success)?.data
}

/**
 * False for a Success whose data is null.
 */
inline val Outcome<*>.succeeded get(): Boolean {
  return this is Outcome.Success<*> && data != null
}

/**
 * True for any Success, even one holding null; false for Loading and Error.
 */
public fun <T> Outcome<T>.hasData(): Boolean = this is Outcome.Success
