/*
 * Shows a header that pages sideways through one health summary per vehicle and opens on the
 * selected vehicle's page. It reports each page the user lands on through onPageChanged. A single
 * pager state is derived from the model's selected id and shared by the pager, the dot indicator
 * and the page-change collector.
 */
package rallanex.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import androidx.compose.runtime.snapshotFlow
import app.resources.R

@OptIn(ExperimentalPagerApi::class)
@Composable
fun RallaNexHeader(
    modifier: Modifier = Modifier,
    rallaNexHeaderModel: RallaNexHeaderModel,
    onPageChanged: (position: Int) -> Unit = {}
) {
    Column(
        modifier = modifier
            .background(
                color = colorResource(id = R.color.car_health_header_background),
            )
    ) {
        // Finds the position of the vehicle whose id equals selectedVehicleId. With vehicles A, B,
        // C and B selected this gives 1, and with no match it gives -1.
        val initialPageNumber = rallaNexHeaderModel.vehicles.indexOfFirst { vehicle ->
            vehicle.vehicleId == rallaNexHeaderModel.selectedVehicleId
        }

        // The remembered state keeps its page across recompositions, so the initial page only
        // takes effect the first time this runs.
        val pagerState = rememberPagerState(initialPageNumber)

        val pageCount = rallaNexHeaderModel.vehicles.size
        HorizontalPager(
            count = pageCount,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp, bottom = 24.dp),
            state = pagerState
        ) {
            RallaNexHeaderItem(
                vehicleHealth = rallaNexHeaderModel.vehicles[it],
                modifier = Modifier.fillMaxWidth()
            )
        }

        // With one vehicle or none there is nothing to swipe between, so the dots are left out.
        if (pageCount > 1) {
            HorizontalPagerIndicator(
                pagerState = pagerState,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(bottom = 24.dp)
            )
        }

        // Keyed on pagerState, so a single collector runs for the life of that state. snapshotFlow
        // emits the page at start and then only when it changes, so the initial page is reported
        // too.
        LaunchedEffect(pagerState) {
            snapshotFlow { pagerState.currentPage }.collect { currentPage ->
                onPageChanged(currentPage)
            }
        }
    }
}
