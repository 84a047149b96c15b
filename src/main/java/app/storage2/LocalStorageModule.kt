/*
 * Imports the Android storage module and binds AttachmentsRepository to a
 * LocalAttachmentsRepository rooted at a tagged directory Path.
 */
package app.storage2

import data.attachments.AttachmentsRepository
import data.attachments.LocalAttachmentsRepository
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.provider
import org.kodein.di.instance

object LocalStorageModule {
  val storageModule =
    DI.Module("LocalStorage Module") {
      import(app.storage2.storageModule)
      bind<AttachmentsRepository>() with
        // Provider builds a new repository on every request.
        provider {
          LocalAttachmentsRepository(
            userDirectoryPath = instance(tag = userDirectoryPathTag)
          )
        }
    }
}
