package app.io

import java.io.File

/**
 * Length of the root prefix, 0 when relative. With '\' as separator: "\\server\share\x" gives 15,
 * "C:\dir" gives 3, "C:" gives 2, "\x" gives 1.
 */
private fun String.rootLength(): Int {
  if (this.getOrNull(0) == File.separatorChar) {
    // UNC name or a file in a UNC root directory.
    // Initial state: just after the second backslash.
    if (this.getOrNull(1) == File.separatorChar) {
      val ns = this.indexOf(File.separatorChar, startIndex = 2)
      // we got only "\\", but not another "\\share".
      if (ns < 0) {
        // "\\server" with no share counts as a one-character root.
        return 1
      }
      // Now we have root like "\\server\" or "\\server" at the end. Seek for the second slash to
      // get a valid
      // UNC root like "\\server\share" (or "\\server\share\" or "\\server\share\whatever").
      val ns2 = this.indexOf(File.separatorChar, startIndex = ns + 1)
      return when {
        ns2 >= 0 -> ns2 + 1
        else -> length // root is just "\\server\share" without ending path separator.
      }
    } else { // just a file at the current root directory.
      return 1
    }
  }

  val separatorIndex = this.indexOf(File.separatorChar)
  // Drive name followed by a separator, like "C:\".
  if (separatorIndex > 0 && this[separatorIndex - 1] == ':') {
    return separatorIndex + 1
  }
  // Bare drive name without any separator, like "C:".
  if (separatorIndex == -1 && this.endsWith(':')) {
    return length
  }
  return 0
}

internal fun File.isRooted() = path.rootLength() > 0
