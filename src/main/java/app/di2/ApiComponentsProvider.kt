/*
 * Assembles a SaveCapturedImageAsAttachment from three untagged container bindings, a
 * CapturedImageSource, an AttachmentsRepository and a Context. invoke resolves them in that order
 * and returns a new instance on each call, and a missing binding stops the whole build. Each
 * nested token carries the generic type for one lookup, with the raw class passed alongside it.
 * INSTANCE is the shared function object, since the private constructor allows no other.
 */
package app.di2

import android.content.Context
import app.receipt.CapturedImageSource
import data.attachments.AttachmentsRepository
import expenses.usecase.SaveCapturedImageAsAttachment
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import app.stub.TypeToken
import org.kodein.type.typeToken

/** Provider binding that builds a [SaveCapturedImageAsAttachment] from the container's instances. */
class ApiComponentsProvider private constructor() : Function1<NoArgBindingDI<out Any>, SaveCapturedImageAsAttachment> {
    override fun invoke(di: NoArgBindingDI<out Any>): SaveCapturedImageAsAttachment {
        // A null tag means only an untagged binding for this type can match.
        val source = di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(ApiComponentsProvider.PreferencesStoreTypeTokenB().superType), CapturedImageSource::class.java), null) as CapturedImageSource
        val attachmentsRepository = di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(ApiComponentsProvider.ApiClientTypeToken().superType), AttachmentsRepository::class.java), null) as AttachmentsRepository
        val appContext = di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(ApiComponentsProvider.ContextTypeTokenB().superType), Context::class.java), null) as Context
        return SaveCapturedImageAsAttachment(source, attachmentsRepository, appContext)
    }

    companion object {
        val INSTANCE: ApiComponentsProvider = ApiComponentsProvider()
    }

    class ContextTypeTokenB : TypeToken<Context>()

    class ApiClientTypeToken : TypeToken<AttachmentsRepository>()

    class PreferencesStoreTypeTokenB : TypeToken<CapturedImageSource>()
}
