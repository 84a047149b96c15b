/*
 * Supplies the settings screen with data and handles clicks on its settings. The vehicles flow
 * maps domain vehicles to UI models, and the welvaNex flow flattens settings sections into one
 * list. Each click runs in viewModelScope with a handler that logs any failure. A data-export
 * click emits a one-shot event. A toggle click switches the matching preference to the opposite of
 * its shown value and then pushes the user profile.
 */
package app.viewmodels

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.concurrent.ErrorLogger
import app.di.SingleLiveEvent
import app.domain.model.VehicleDomainUiModel as VehicleUiModel
import app.domain.model.toVehicleUiModel
import app.section.ItemBase
import app.section.ListItem
import app.section.SectionItem
import app.section.SettingsSection
import app.section.toSectionItems
import app.usecase.tags.DisableClientTags
import app.usecase.tags.DisablePurposeTags
import app.usecase.tags.EnableClientTags
import app.usecase.tags.EnablePurposeTags
import app.user.usecase.PushUserProfileToRemoteOrQueue
import app.viewmodel.LiveDataViewModel
import welvaNex.usecase.DisableTaggingSound
import welvaNex.usecase.EnableTaggingSound
import welvaNex.usecase.ObserveWelvaNex
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.kodein.di.instance
import sync.ObserveVehicles

class WelvaNexViewModel(application: Application) : LiveDataViewModel(application) {

  private val observeVehicles: ObserveVehicles by instance()
  private val observeWelvaNex: ObserveWelvaNex by instance()
  private val enableTaggingSound: EnableTaggingSound by instance()
  private val disableTaggingSound: DisableTaggingSound by instance()
  private val enablePurposeTags: EnablePurposeTags by instance()
  private val disablePurposeTags: DisablePurposeTags by instance()
  private val enableClientTags: EnableClientTags by instance()
  private val disableClientTags: DisableClientTags by instance()
  private val pushUserProfileToRemoteOrQueue: PushUserProfileToRemoteOrQueue by instance()

  /**
   * Built with the CoroutineExceptionHandler key, so it fills the handler slot of the launch
   * context. An exception thrown in onSettingClick, including the IllegalArgumentException for an
   * unknown toggle id, is logged instead of crashing the app.
   */
  private val coroutineExceptionHandler: CoroutineExceptionHandler = CoroutineErrorHandler(CoroutineExceptionHandler)

  val vehicles: Flow<List<VehicleUiModel>> = observeVehicles.invoke().map { it.map { vehicle -> vehicle.toVehicleUiModel() } }

  // Each section becomes a header followed by its items; the last item of a section is flagged
  val welvaNex: Flow<List<SectionItem>> = observeWelvaNex.invoke()
      .map { settingSections: List<SettingsSection> ->
        settingSections.fold(mutableListOf<SectionItem>()) { acc, section ->
          val header = listOf(SectionItem.Header(section.title))
          // The inner fold runs once per item, so an empty section yields only its header and
          // never calls last() on an empty list. For items A and B, the result is the entries of A
          // followed by the entries of B, with only B flagged as last.
          val items = section.items.fold(mutableListOf<SectionItem>()) { acc2, item ->
            acc2.addAll(item.toSectionItems(item == section.items.last()))
            acc2
          }
          acc.addAll(header + items)
          acc
        }
      }

  val events = SingleLiveEvent<Event>()

  fun onSettingClick(setting: ListItem.Property) = viewModelScope.launch(coroutineExceptionHandler) {
    // The DataExport id is checked before the Toggle type, so it never reaches the toggle branch.
    if (setting.id == ItemBase.Setting.DataExport) events.value = Event.DataExport
    else if (setting is ListItem.Property.Toggle) {
      when (setting.id) {
        // setting.value is the current state, so true leads to the disable call and false leads to
        // the enable call.
        ItemBase.Setting.TaggingSound -> if (setting.value) disableTaggingSound.disableTaggingSound() else enableTaggingSound.enableTaggingSound()
        ItemBase.Setting.PurposeTags -> if (setting.value) disablePurposeTags() else enablePurposeTags()
        ItemBase.Setting.ClientTags -> if (setting.value) disableClientTags() else enableClientTags()
        else -> throw IllegalArgumentException("$setting not defined")
      }
      // Runs only after a toggle branch completes, not for DataExport and not when the else branch
      // throws.
      pushUserProfileToRemoteOrQueue.invoke()
    }
  }

  private class CoroutineErrorHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
      // The original throwable is wrapped as the cause of a new Exception before it is logged.
      ErrorLogger.logError("CoroutineExceptionHandler", java.lang.Exception(exception))
    }
  }

  enum class Event {
    DataExport
  }
}
