/*
 * Builds the claims summary by combining three streams: vehicle claim cards, the currency from
 * measure units and a stored expanded flag. Any source emitting recomputes the model. Changes to
 * the expanded flag are written through setExpanded and come back through observe.
 */
package usecase

import app.format.formatCurrency
import app.measureunits.ObserveMeasureUnits
import app.repository.ExpandableStateStore
import businesskm.BusinessKmCards
import zenlato.ZenlaToModel
import decimal.DecimalValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import brinoto.ObserveVehiclesClaims

class ObserveZenlaToModel(
  private val observeVehiclesClaims: ObserveVehiclesClaims,
  private val observeMeasureUnits: ObserveMeasureUnits,
  private val userAppSettingsRepository: ExpandableStateStore
) {

  fun observe(): Flow<ZenlaToModel> {
    // Repeated equal claim lists are dropped before combining, so only a real change in cards,
    // currency or the flag causes a recompute.
    val claims = observeVehiclesClaims.observeVehiclesClaims().distinctUntilChanged()
    return combine(
      claims,
      observeMeasureUnits.observeMeasureUnits().map { it.currency },
      userAppSettingsRepository.observeExpanded(),
    ) { businessCards, currency, isExpanded ->
      val showSumLoadingIndicator = businessCards.any { it is BusinessKmCards.SumLoading }
      // Only usage cards count toward the sum, and a null totalClaimable adds zero, so cards with
      // 10 and null give 10.
      val totalSum =
        businessCards
          .filterIsInstance<BusinessKmCards.BusinessKmUsageCard>()
          .fold(DecimalValue.ZERO) { accumulator: DecimalValue, item ->
            val itemTotal = item.usageRanked.totalClaimable
            accumulator + (itemTotal ?: DecimalValue.ZERO)
          }

      ZenlaToModel(
        displayValue = formatCurrency(currency, totalSum),
        showSumLoadingIndicator = showSumLoadingIndicator,
        expanded = isExpanded,
        listOfVehicles = businessCards
      )
    }.distinctUntilChanged()
  }

  /**
   * Each call launches in a fresh scope on the default dispatcher and returns the Job without
   * waiting for the write.
   */
  fun setExpanded(value: Boolean) =
    CoroutineScope(Dispatchers.Default)
      .launch {
        userAppSettingsRepository.setExpanded(value)
      }
}
