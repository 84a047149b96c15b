/*
 * Builds a DeletePendingAndStoredAttachment from the container's untagged CapturedImageSource,
 * AttachmentsRepository and OperationQueue bindings, resolved in that order on each invoke. Each
 * nested token carries the generic type of one lookup, and the raw class is passed beside it.
 * INSTANCE is the single shared function object, because the private constructor blocks any
 * others.
 */
package app.di2

import app.operationqueue.OperationQueue
import app.receipt.CapturedImageSource
import data.attachments.AttachmentsRepository
import expenses.usecase.DeletePendingAndStoredAttachment
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import app.stub.TypeToken
import org.kodein.type.typeToken

/** Provider binding that builds a [DeletePendingAndStoredAttachment] from the container's instances. */
class CacheComponentsProvider private constructor() : Function1<NoArgBindingDI<out Any>, DeletePendingAndStoredAttachment> {
    override fun invoke(di: NoArgBindingDI<out Any>): DeletePendingAndStoredAttachment {
        val capturedImageSource = di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(CacheComponentsProvider.TagTypeToken2().superType), CapturedImageSource::class.java), null) as CapturedImageSource
        val attachmentsRepository = di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(CacheComponentsProvider.DatabaseTypeToken2().superType), AttachmentsRepository::class.java), null) as AttachmentsRepository
        val operationQueue = di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(CacheComponentsProvider.LoggerTypeToken().superType), OperationQueue::class.java), null) as OperationQueue
        // The arguments are positional and follow the resolution order above: image source, then
        // repository, then queue.
        return DeletePendingAndStoredAttachment(capturedImageSource, attachmentsRepository, operationQueue)
    }

    companion object {
        val INSTANCE: CacheComponentsProvider = CacheComponentsProvider()
    }

    /**
     * The token is typed by OperationQueue whatever its name suggests, and the queue lookup on the
     * line that uses it depends on that type alone.
     */
    class LoggerTypeToken : TypeToken<OperationQueue>()

    class DatabaseTypeToken2 : TypeToken<AttachmentsRepository>()

    class TagTypeToken2 : TypeToken<CapturedImageSource>()
}
