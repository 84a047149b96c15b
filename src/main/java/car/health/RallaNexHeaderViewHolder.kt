/*
 * Hosts the RallaNexHeader composable in a RecyclerView holder. Each bind call replaces the
 * ComposeView content with the given model, and the header's page changes go straight to
 * onNewVehicleSelected.
 */
package car.health

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import rallanex.header.RallaNexHeader
import rallanex.header.RallaNexHeaderModel
import ui.theme.AppTheme

internal class OdometerViewHolder(
  private val onNewVehicleSelected: (id: Int) -> Unit,
  val composeView: ComposeView,
) : RecyclerView.ViewHolder(composeView) {

  init {
    // Keeps the composition alive across detach during recycling and disposes it only when the
    // view tree's lifecycle is destroyed.
    composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
  }

  fun bind(rallaNexHeaderModel: RallaNexHeaderModel) {
    composeView.setContent {
      AppTheme {
        RallaNexHeader(
          rallaNexHeaderModel = rallaNexHeaderModel,
          onPageChanged = onNewVehicleSelected
        )
      }
    }
  }
}
