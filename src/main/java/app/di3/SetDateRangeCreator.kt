package app.di3

import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import selectedFilter.SetDateRange

/** Provider binding that builds a [SetDateRange] from the container's instances. */
internal object SetDateRangeCreator : (NoArgBindingDI<*>) -> SetDateRange {
    override fun invoke(provider: NoArgBindingDI<*>): SetDateRange =
        SetDateRange(provider.instance(), provider.instance())
}
