package app.storage2

import android.content.Context
import okio.Path as FilePath
import okio.Path.Companion.toPath
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

/**
 * Tag keeps this FilePath binding apart from any untagged FilePath binding.
 */
internal val userDirectoryPathTag =
  "USER_DIRECTORY_PATH_TAG"

val storageModule = DI.Module("LocalStorage Android Module") {
  bind<FilePath>(tag = userDirectoryPathTag) with
      // Singleton, so the files directory path is parsed once per container.
      singleton {
        (
          instance<Context>().filesDir.path
        ).toPath()
      }
}
