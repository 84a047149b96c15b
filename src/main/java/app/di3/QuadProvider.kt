/*
 * Builds DeleteLocationTag for a Kodein no-argument binding from four lookups made on every
 * invoke, each keyed by its own TypeRef's superType with no tag. Two of the lookups are
 * repositories that share the simple name LocationTagRepository. The imported one is
 * app.locationtag's type. The other, from app.favourites.data, is written fully qualified.
 */
package app.di3

import app.locationtag.LocationTagRepository
import app.locationtag2.DeleteLocationTag
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.typeToken
import rules.tagging2.GetRules
import rules.tagging2.UpsertRule

object QuadProvider : Function1<NoArgBindingDI<*>, DeleteLocationTag> {
    operator override fun invoke(di: NoArgBindingDI<*>): DeleteLocationTag {
        val locationTagRepository: LocationTagRepository = di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(QuadProviderLocationTagRepositoryTypeRef().superType), LocationTagRepository::class.java), null)
        // Fully qualified because the import already binds the short name LocationTagRepository to
        // app.locationtag's type.
        val locationTagRepository1: app.favourites.data.LocationTagRepository = di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(LocationTagDataRepositoryTypeRef().superType), app.favourites.data.LocationTagRepository::class.java), null)
        val getRules: GetRules = di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(QuadProviderGetRulesTypeRef().superType), GetRules::class.java), null)
        // ServiceProviderH is one shown function that builds UpsertRule from a RuleStore.
        val upsertRule: UpsertRule = di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(UpsertRuleTypeRef().superType), UpsertRule::class.java), null)
        return DeleteLocationTag(locationTagRepository, locationTagRepository1, getRules, upsertRule)
    }
}
