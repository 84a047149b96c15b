package app.di3

import app.locationtag.LocationTagRepository
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.d_2
import app.stub.r_2
import rules.tagging2.GetRules
import rules.tagging2.RulesBasedTagger

/**
 * Builds a RulesBasedTagger from GetRules and app.locationtag's LocationTagRepository, not the
 * app.favourites.data one.
 */
object PairProvider2 : Function1<NoArgBindingDI<*>, RulesBasedTagger> {
    operator override fun invoke(di: NoArgBindingDI<*>): RulesBasedTagger {
        val getRules: GetRules = di.directDI.Instance(d_2(r_2.f(GetRulesTypeRef().a()), GetRules::class.java), null)
        val locationTagRepository: LocationTagRepository = di.directDI.Instance(d_2(r_2.f(LocationTagRepositoryTypeRef().a()), LocationTagRepository::class.java), null)
        return RulesBasedTagger(getRules, locationTagRepository)
    }
}
