/*
 * Builds a DiscardPendingExpense from three untagged container bindings: a PendingExpenseSource,
 * the DeletePendingAndStoredAttachment use case and the sync Database. The delete use case is
 * itself resolved from the container, and CacheComponentsProvider in this package is one function
 * that can build it. Each invoke resolves the three in order and returns a new instance. INSTANCE
 * is the shared function object.
 */
package app.di2

import app.receipt.PendingExpenseSource
import expenses.usecase.DeletePendingAndStoredAttachment
import expenses.usecase.DiscardPendingExpense
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import app.stub.TypeToken
import org.kodein.type.typeToken
import sync.Database

/** Provider binding that builds a [DiscardPendingExpense] from the container's instances. */
class DiscardPendingExpenseProvider private constructor() : Function1<NoArgBindingDI<out Any>, DiscardPendingExpense> {
    override fun invoke(`$this$provider`: NoArgBindingDI<out Any>): DiscardPendingExpense {
        val pendingExpenseSource = `$this$provider`.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(DiscardPendingExpenseProvider.PendingExpenseSourceTypeToken().superType), PendingExpenseSource::class.java), null) as PendingExpenseSource
        // Resolving the delete use case may in turn resolve that use case's own dependencies,
        // depending on how its binding builds it.
        val deleteAttachment = `$this$provider`.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(DiscardPendingExpenseProvider.DeleteAttachmentTypeToken().superType), DeletePendingAndStoredAttachment::class.java), null) as DeletePendingAndStoredAttachment
        // The Database is resolved last, so if its binding is missing, construction fails only
        // after the two earlier lookups have already run.
        val database = `$this$provider`.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(DiscardPendingExpenseProvider.DatabaseTypeToken().superType), Database::class.java), null) as Database
        return DiscardPendingExpense(pendingExpenseSource, deleteAttachment, database)
    }

    companion object {
        val INSTANCE: DiscardPendingExpenseProvider = DiscardPendingExpenseProvider()
    }

    class PendingExpenseSourceTypeToken : TypeToken<PendingExpenseSource>()

    class DeleteAttachmentTypeToken : TypeToken<DeletePendingAndStoredAttachment>()

    class DatabaseTypeToken : TypeToken<Database>()
}
