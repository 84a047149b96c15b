/*
 * Drives the main settings screen through an Orbit container whose State holds a connection
 * header, a sectioned settings list and a ray brightness value. When the container is created it
 * starts four intents. Each intent collects one source flow (dongle state, system features,
 * vehicles or vehicle preferences) while the UI is subscribed, and reduces the result into its own
 * slice of State. The public methods trigger work outside those flows: they write brightness,
 * refresh feature status, or post one-shot sign-out side effects. State is Parcelable so the
 * container can keep and restore it through the SavedStateHandle.
 */
package settings.main

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import strings.StringResources as StringKeys
import app.dongle.DongleConnectionState
import app.dongle.DongleConnectionStateStorage
import elriro.ObserveGaldeRix
import app.section.Badge
import app.section.Banner
import app.section.Caption
import app.section.Divider
import app.section.Empty
import app.section.Failure
import app.section.Footer
import app.section.ListItem
import app.section.Loader
import app.section.Placeholder
import app.section.Progress
import app.section.Retry
import app.section.SectionItem
import app.section.Separator
import app.section.SettingsSection
import app.section.Shimmer
import app.section.Skeleton
import app.section.Spacer
import app.section.buildSettingsList
import app.galderix.SystemFeature.SystemFeatureType
import app.galderix.SystemFeatureRepository
import app.galderix.toIssue
import connection.ConnectionStatus
import connection.HeaderModel
import connection.PermissionItem
import app.vehicle4.ObserveBoundedVehiclePreferences
import app.vehicle4.SetRayBrightness
import app.resources.ResourcesProvider
import sync.ObserveVehicles
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.repeatOnSubscription
import org.orbitmvi.orbit.viewmodel.container

/**
 * Dependencies are injected use cases and repositories, and each one feeds exactly one observer or
 * public action below. The SavedStateHandle is consumed only by the container.
 */
internal class MainSettingsViewModel(
    savedStateHandle: SavedStateHandle,
    private val observeVehicles: ObserveVehicles,
    private val dongleConnectionStateStorage: DongleConnectionStateStorage,
    private val deviceFeaturesRepository: SystemFeatureRepository,
    private val setRayBrightness: SetRayBrightness,
    private val observeBoundedVehiclePreferences: ObserveBoundedVehiclePreferences,
    private val observeGaldeRix: ObserveGaldeRix,
    private val resourcesProvider: ResourcesProvider,
) : ViewModel(), ContainerHost<MainSettingsViewModel.State, MainSettingsViewModel.SideEffect> {

    /**
     * The initial state shows the Connected header text until the dongle flow emits. It has empty
     * permission and issue lists, no vehicle count, and a null brightness, so the UI must handle
     * rayBrightness being null before preferences arrive.
     */
    override val container = container<State, SideEffect>(
        initialState = State(
            headerModel = HeaderModel(
                connectionStatus = ConnectionStatus.Connected(
                    "MITENO is actively connected to your car.",
                    "You are connected",
                ),
                permissions = listOf(),
                issues = listOf(),
            ),
            settings = buildSettings(),
            rayBrightness = null,
        ), savedStateHandle = savedStateHandle
    ) {
        // This block runs when the container is created. Each intent is independent and replaces
        // only the State fields it owns, so their emissions can interleave without overwriting one
        // another's data.
        observeDongleConnectionState()
        observePermissions()
        observeSettingsList()
        observeRayBrightness()
    }

    /**
     * Rebuilds the whole five-section list, reading every title from resources again on each call.
     * Only numberOfVehiclesDisplayValue reaches an item, the one with id Failure; with the default
     * null that item shows no display value.
     */
    private fun buildSettings(
        numberOfVehiclesDisplayValue: String? = null,
        premiumServicesDisplayValue: String? = null,
    ): List<SectionItem> {
        return buildSettingsList(
            listOf(
                SettingsSection(
                    items = listOf(
                        ListItem.Property.Clickable(
                            id = Placeholder,
                            displayName = resourcesProvider.getString(StringKeys.placeholderTitle),
                        ),
                        ListItem.Property.Clickable(
                            id = Failure,
                            displayName = resourcesProvider.getString(StringKeys.failureTitle),
                            displayValue = numberOfVehiclesDisplayValue,
                        ),
                        ListItem.Property.Clickable(
                            id = Spacer,
                            displayName = resourcesProvider.getString(StringKeys.spacerTitle)
                        )
                    ),
                ),
                SettingsSection(
                    items = listOf(
                        ListItem.Property.Clickable(
                            id = Divider,
                            displayName = resourcesProvider.getString(StringKeys.dividerTitle),
                        ),
                        ListItem.Property.Clickable(
                            id = Retry,
                            displayName = resourcesProvider.getString(StringKeys.retryTitle),
                        ),
                        ListItem.Property.Clickable(
                            id = Shimmer,
                            displayName = resourcesProvider.getString(StringKeys.shimmerTitle),
                        ),
                        ListItem.Property.Clickable(
                            id = Footer,
                            displayName = resourcesProvider.getString(StringKeys.footerTitle),
                        )
                    ),
                ),
                SettingsSection(
                    items = listOf(
                        ListItem.Property.Clickable(
                            id = Loader,
                            displayName = resourcesProvider.getString(StringKeys.loaderTitle),
                        ),
                    ),
                ),
                SettingsSection(
                    items = listOf(
                        ListItem.Property.Clickable(
                            id = Progress,
                            displayName = resourcesProvider.getString(StringKeys.progressTitle),
                        ),
                        ListItem.Property.Clickable(
                            id = Empty,
                            displayName = resourcesProvider.getString(StringKeys.emptyTitle),
                        ),
                        ListItem.Property.Clickable(
                            id = Skeleton,
                            displayName = resourcesProvider.getString(StringKeys.skeletonTitle),
                        )
                    ),
                ),
                SettingsSection(
                    items = listOf(
                        ListItem.Property.Clickable(
                            id = Separator,
                            displayName = resourcesProvider.getString(StringKeys.separatorTitle),
                        ),
                        ListItem.Property.Clickable(
                            id = Banner,
                            displayName = resourcesProvider.getString(StringKeys.bannerTitle),
                        ),
                        ListItem.Property.Clickable(
                            id = Badge,
                            displayName = resourcesProvider.getString(StringKeys.badgeTitle),
                        ),
                        ListItem.Property.Clickable(
                            id = Caption,
                            displayName = resourcesProvider.getString(StringKeys.captionTitle),
                        )
                    ),
                ),
            )
        )
    }

    /**
     * registerIdling is false and repeatOnSubscription collects only while the UI is subscribed,
     * so the vehicle flow is restarted on resubscription rather than kept alive in the background.
     */
    private fun observeSettingsList() = intent(registerIdling = false) {
        repeatOnSubscription {
            observeVehicles().collect {
                reduce {
                    // A list of three vehicles gives "3". An empty list gives an empty string
                    // instead of null, so the item still receives a non-null display value.
                    val numberOfVehiclesDisplayValue = if (it.isNotEmpty()) {
                        it.size.toString()
                    } else {
                        ""
                    }
                    // Replacing settings wholesale drops any earlier list. Header and brightness
                    // fields are kept by copy.
                    state.copy(settings = buildSettings(numberOfVehiclesDisplayValue = numberOfVehiclesDisplayValue))
                }
            }
        }
    }

    /**
     * Translates every dongle state into header text. The when covers every DongleConnectionState
     * value, so adding a state requires a branch here.
     */
    private fun observeDongleConnectionState() = intent(registerIdling = false) {
        repeatOnSubscription {
            dongleConnectionStateStorage.observe().collect { dongleConnectionState ->
                reduce {
                    val newStatus = when (dongleConnectionState) {
                        DongleConnectionState.Connected -> {
                            ConnectionStatus.Connected(
                                "MITENO is actively connected to your car.",
                                "You are connected",
                            )
                        }
                        DongleConnectionState.Connecting -> {
                            ConnectionStatus.Connecting(
                                "MITENO is connecting to your car.",
                                "Connecting...",
                            )
                        }
                        // The Error state is shown as Scanning with a ready-to-connect message,
                        // not as a failure.
                        DongleConnectionState.Error -> {
                            ConnectionStatus.Scanning(
                                "MITENO will connect automatically when you start your car.",
                                "Ready to connect!",
                            )
                        }
                        // Disconnected reuses the NotConnected status and points the user at the
                        // permission items shown in the same header.
                        DongleConnectionState.Disconnected -> {
                            ConnectionStatus.NotConnected(
                                "MITENO does not have sufficient permissions.\n" +
                                        "Please check that the required systems below are enabled.",
                                "You are not connected",
                            )
                        }
                    }
                    // Only connectionStatus is replaced, so permissions and issues written by
                    // observePermissions survive.
                    state.copy(headerModel = state.headerModel.copy(connectionStatus = newStatus))
                }
            }
        }
    }

    /**
     * mapLatest cancels a mapping still in progress when a newer feature list arrives, so only the
     * latest list reaches State.
     */
    private fun observePermissions() = intent(registerIdling = false) {
        repeatOnSubscription {
            observeGaldeRix.observe()
                .mapLatest { features ->
                    val items = mutableListOf<PermissionItem>()
                    // Issues are collected separately so the header can list them apart from the
                    // per-feature items, and each entry is the same object as its item's issue.
                    val issues = mutableListOf<PermissionItem.Issue>()
                    features.forEach { feature ->
                        val issue = feature.toIssue()
                        // toIssue returning null means the feature has no problem. Otherwise its
                        // title and summary become an Issue tagged with the feature type.
                        val itemIssue = issue?.let { (title, summary) ->
                            val summaryIssue = PermissionItem.Issue(title, feature.type, summary)
                            issues.add(summaryIssue)
                            summaryIssue
                        }
                        // Every SystemFeatureType must map to a title here, and a new type fails
                        // compilation until it does.
                        val displayName = when (feature.type) {
                            SystemFeatureType.Bluetooth -> resourcesProvider.getString(StringKeys.bluetoothTitle)
                            SystemFeatureType.Location -> resourcesProvider.getString(StringKeys.locationTitle)
                            SystemFeatureType.Notifications -> resourcesProvider.getString(StringKeys.notificationsTitle)
                            SystemFeatureType.HibernationExemption -> resourcesProvider.getString(StringKeys.hibernationExemptionTitle)
                        }
                        // Features with an issue become Clickable and the rest NonClickable. For
                        // example, Bluetooth with an issue and Location without one give
                        // [Clickable(Bluetooth), NonClickable(Location)] and issues [Bluetooth
                        // issue], in the order the features arrived.
                        items.add(
                            itemIssue?.let {
                                PermissionItem.Clickable(
                                    feature.type,
                                    displayName,
                                    itemIssue
                                )
                            } ?: PermissionItem.NonClickable(
                                feature.type,
                                displayName
                            )
                        )
                    }
                    items to issues
                }
                .collect { (permissions, issues) ->
                    reduce {
                        // Both lists are written in one reduce, so permissions and issues always
                        // come from the same feature snapshot.
                        state.copy(
                            headerModel = state.headerModel.copy(
                                permissions = permissions,
                                issues = issues,
                            )
                        )
                    }
                }
        }
    }

    /**
     * Converts the stored brightness to a 0-based percentage. Null preferences count as 0.
     */
    private fun observeRayBrightness() = intent(registerIdling = false) {
        repeatOnSubscription {
            observeBoundedVehiclePreferences().collect { preferences ->
                reduce {
                    val brightness = preferences?.rayBrightness ?: 0
                    // Division by 2.55 maps 255 to 100 and 128 to 50.19, which toInt truncates to
                    // 50.
                    state.copy(rayBrightness = (brightness / 2.55).toInt())
                }
            }
        }
    }

    /**
     * The float from the UI is truncated toward zero (42.9 becomes 42) and passed to
     * setRayBrightness unscaled. State is not updated here; any change returns through
     * observeRayBrightness.
     */
    fun onRayBrightnessChanged(brightness: Float) = viewModelScope.launch {
        setRayBrightness(brightness.toInt())
    }

    /**
     * Posts the toast before SignedOut, so the UI receives the message first. Nothing else is
     * cleared or changed by this method.
     */
    fun onSignOutClicked() = viewModelScope.launch {
        intent {
            postSideEffect(SideEffect.Toast("Signing out..."))
            postSideEffect(SideEffect.SignedOut)
        }
    }

    /**
     * Only asks the repository to refresh. The header changes only if observeGaldeRix then emits
     * into observePermissions.
     */
    fun refreshPermissionsHeader() = viewModelScope.launch {
        deviceFeaturesRepository.refreshStatus()
    }

    /**
     * One-shot events delivered to the UI. They are not part of State and are not restored from
     * the SavedStateHandle.
     */
    sealed class SideEffect {
        object SignedOut : SideEffect()
        data class Toast(val text: String) : SideEffect()
    }

    /**
     * Parcelable so the container can persist it in the SavedStateHandle. rayBrightness is null
     * only until the first preferences emission.
     */
    @Parcelize
    data class State(
        val headerModel: HeaderModel,
        val settings: List<SectionItem>,
        val rayBrightness: Int?,
    ) : Parcelable
}
