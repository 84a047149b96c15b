package app.di2

import app.receipt.PendingExpenseSource
import expenses.usecase.DeletePendingAndStoredAttachment
import expenses.usecase.DiscardPendingExpense
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.d_2
import app.stub.o_2
import org.kodein.type.typeToken
import sync.Database

/** Provider binding that builds a [DiscardPendingExpense] from the container's instances. */
class DiscardPendingExpenseProvider private constructor() : Function1<NoArgBindingDI<out Any>, DiscardPendingExpense> {
    override fun invoke(`$this$provider`: NoArgBindingDI<out Any>): DiscardPendingExpense {
        val pendingExpenseSource = `$this$provider`.directDI.Instance(d_2(typeToken(DiscardPendingExpenseProvider.PendingExpenseSourceTypeToken().superType), PendingExpenseSource::class.java), null) as PendingExpenseSource
        // CacheComponentsProvider builds this type; here it is only resolved and passed on, not
        // constructed.
        val deleteAttachment = `$this$provider`.directDI.Instance(d_2(typeToken(DiscardPendingExpenseProvider.DeleteAttachmentTypeToken().superType), DeletePendingAndStoredAttachment::class.java), null) as DeletePendingAndStoredAttachment
        val database = `$this$provider`.directDI.Instance(d_2(typeToken(DiscardPendingExpenseProvider.DatabaseTypeToken().superType), Database::class.java), null) as Database
        // Each call constructs a new DiscardPendingExpense from the resolved instances.
        return DiscardPendingExpense(pendingExpenseSource, deleteAttachment, database)
    }

    companion object {
        /**
         * The constructor is private, so this stateless instance is the only one.
         */
        val INSTANCE: DiscardPendingExpenseProvider = DiscardPendingExpenseProvider()
    }

    class PendingExpenseSourceTypeToken : o_2<PendingExpenseSource>()

    class DeleteAttachmentTypeToken : o_2<DeletePendingAndStoredAttachment>()

    class DatabaseTypeToken : o_2<Database>()
}
