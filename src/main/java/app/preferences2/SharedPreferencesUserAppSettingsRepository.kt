/*
 * Maps an expandable-state interface onto three boolean preferences keys, read either once through
 * suspend getters or continuously as flows. setExpanded and observeExpanded share one key,
 * isExpanded and toggleExpanded share a second, and observeVisible and clearExpanded share a
 * third. Each reader turns an unset key into a default: true for the observed expanded state and
 * false for the other two.
 */
package app.preferences2

import app.preferences.PreferencesStorage
import app.repository.ExpandableStateStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SharedPreferencesUserAppSettingsRepository(
    private val preferencesStorage: PreferencesStorage
) : ExpandableStateStore {

    // The business widget is expanded unless a state has been stored
    override fun observeExpanded() =
        preferencesStorage.observeBoolean(BUSINESS_WIDGET_EXPANDED_KEY).map { it ?: true }

    override suspend fun isExpanded(): Boolean {
        // An unset key reads as false, and toggleExpanded only ever writes true to this key, so
        // after one call this always returns true.
        return preferencesStorage.getBoolean(IS_RULES_BASED_TAGGING_MIGRATION_FINISHED) ?: false
    }

    override fun observeVisible(): Flow<Boolean> {
        return preferencesStorage.observeBoolean(OPENED_RULES_BASED_TAGGING_FOR_THE_FIRST_TIME)
            .map { it ?: false }
    }

    override suspend fun clearExpanded() {
        preferencesStorage.putBoolean(OPENED_RULES_BASED_TAGGING_FOR_THE_FIRST_TIME, true)
    }

    override suspend fun toggleExpanded() {
        preferencesStorage.putBoolean(IS_RULES_BASED_TAGGING_MIGRATION_FINISHED, true)
    }

    override suspend fun setExpanded(expanded: Boolean) {
        preferencesStorage.putBoolean(BUSINESS_WIDGET_EXPANDED_KEY, expanded)
    }

    private companion object {
        const val BUSINESS_WIDGET_EXPANDED_KEY = "zenlaToState"
        const val IS_RULES_BASED_TAGGING_MIGRATION_FINISHED = "rulesBasedTaggingMigrationFinished"
        const val OPENED_RULES_BASED_TAGGING_FOR_THE_FIRST_TIME =
            "openedRulesBasedTaggingForTheFirstTime"
    }
}
