package co.miteno.rulesBasedTagging.ui.featureEntry

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.rules.feature.RulesBasedTaggingFeature
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import ui.theme.AppThemeM3

/**
 * Full-screen host for the rules-based tagging feature: the rules list and the rule details with
 * their pickers. Leaving the rules list finishes the activity.
 */
class RulesBasedTaggingActivity : ComponentActivity(), DIAware {
    override val di: DI by closestDI()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppThemeM3 {
                RulesBasedTaggingFeature(
                    onExitRuleBasedTagging = { finish() }
                )
            }
        }
    }
}
