package app.di3

import app.tags2.TagRepository
import app.usecase.tags.DeleteTag
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import app.stub.TypeToken
import org.kodein.type.typeToken
import rules.tagging2.GetRules
import rules.tagging2.UpsertRule

// Builds DeleteTag from the container; the second repository is the one bound under the "Realm" tag.
object CoreServicesProvider : Function1<NoArgBindingDI<out Any>, DeleteTag> {
    /**
     * Arguments are positional in DeleteTag's constructor order. Both TagRepository lookups are
     * identical except the second argument to Instance, null versus "Realm"; swapping them still compiles
     * but passes the wrong binding.
     */
    override fun invoke(di: NoArgBindingDI<out Any>): DeleteTag = DeleteTag(
        di.directDI.Instance(
            GenericJVMTypeTokenDelegate(typeToken(object : TypeToken<TagRepository>() {}.superType) as JVMTypeToken<TagRepository>, TagRepository::class.java),
            null
        ) as TagRepository,
        di.directDI.Instance(
            GenericJVMTypeTokenDelegate(typeToken(object : TypeToken<TagRepository>() {}.superType) as JVMTypeToken<TagRepository>, TagRepository::class.java),
            "Realm"
        ) as TagRepository,
        di.directDI.Instance(
            GenericJVMTypeTokenDelegate(typeToken(object : TypeToken<GetRules>() {}.superType) as JVMTypeToken<GetRules>, GetRules::class.java),
            null
        ) as GetRules,
        di.directDI.Instance(
            GenericJVMTypeTokenDelegate(typeToken(object : TypeToken<UpsertRule>() {}.superType) as JVMTypeToken<UpsertRule>, UpsertRule::class.java),
            null
        ) as UpsertRule
    )
}
