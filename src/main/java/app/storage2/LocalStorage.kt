package app.storage2

import android.content.Context
import okio.Path
import okio.Path.Companion.toPath
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

/**
 * Tag keeps this Path binding apart from any untagged Path binding.
 */
internal val userDirectoryPathTag =
  "USER_DIRECTORY_PATH_TAG"

val storageModule = DI.Module("LocalStorage Android Module") {
  bind<Path>(tag = userDirectoryPathTag) with
      // Singleton, so the files directory path is parsed once per container.
      singleton {
        (
          instance<Context>().filesDir.path
        ).toPath()
      }
}
