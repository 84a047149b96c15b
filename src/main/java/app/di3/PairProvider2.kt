package app.di3

import app.locationtag.LocationTagRepository
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.d_2
import org.kodein.type.typeToken
import rules.tagging2.GetRules
import rules.tagging2.RulesBasedTagger

/**
 * Builds a RulesBasedTagger from GetRules and app.locationtag's LocationTagRepository, not the
 * app.favourites.data one.
 */
object PairProvider2 : Function1<NoArgBindingDI<*>, RulesBasedTagger> {
    operator override fun invoke(di: NoArgBindingDI<*>): RulesBasedTagger {
        val getRules: GetRules = di.directDI.Instance(d_2(typeToken(GetRulesTypeRef().superType), GetRules::class.java), null)
        val locationTagRepository: LocationTagRepository = di.directDI.Instance(d_2(typeToken(LocationTagRepositoryTypeRef().superType), LocationTagRepository::class.java), null)
        return RulesBasedTagger(getRules, locationTagRepository)
    }
}
