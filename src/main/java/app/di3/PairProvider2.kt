/*
 * Builds a RulesBasedTagger for a Kodein no-argument binding. On every invoke it looks up GetRules
 * and then app.locationtag's LocationTagRepository through di.directDI, keying each lookup by the
 * superType of a new TypeRef.
 */
package app.di3

import app.locationtag.LocationTagRepository
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.typeToken
import rules.tagging2.GetRules
import rules.tagging2.RulesBasedTagger

object PairProvider2 : Function1<NoArgBindingDI<*>, RulesBasedTagger> {
    operator override fun invoke(di: NoArgBindingDI<*>): RulesBasedTagger {
        // The null second argument means the lookup uses no tag; only the TypeRef's superType is
        // kept.
        val getRules: GetRules = di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(GetRulesTypeRef().superType), GetRules::class.java), null)
        val locationTagRepository: LocationTagRepository = di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(LocationTagRepositoryTypeRef().superType), LocationTagRepository::class.java), null)
        return RulesBasedTagger(getRules, locationTagRepository)
    }
}
