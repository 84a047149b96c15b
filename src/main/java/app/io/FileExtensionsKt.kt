/*
 * Helpers that split file names at the last dot and join a base path with a relative one.
 */
package app.io

import java.io.File

internal fun File.extension(): String {
  // A name with no dot has an empty extension, e.g. "notes" gives "".
  return name.substringAfterLast('.', "")
}

internal fun File.nameWithoutExtension(): String {
  // "a.tar.gz" gives "a.tar"; a name with no dot is returned whole.
  return name.substringBeforeLast(".")
}

/**
 * Resolves [relative] against this file. A rooted [relative] is returned unchanged.
 */
internal fun File.resolve(relative: File): File {
  if (relative.isRooted()) return relative
  val baseName = toString()
  // A separator is added only when the base is non-empty and does not already end with one.
  return if (baseName.isEmpty() || baseName.endsWith(File.separatorChar)) File("$baseName$relative")
  else File("$baseName${File.separatorChar}$relative")
}

internal fun File.resolve(relative: String) = resolve(File(relative))
