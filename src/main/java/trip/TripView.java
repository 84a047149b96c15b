/*
 * Declares what a trip screen view must provide beyond BaseView: showing items, stats, a map,
 * messages and errors, switching between content, empty and loading-more states, refresh and
 * reload hooks, pause and resume, and navigation such as navigateTo, openTrip and finishView.
 */
package trip;

import app.user.User;
import androidx.annotation.NonNull;
import mvp.BaseView;
import zenlato.ZenlaToModel;
import app.responses.TripStats;

import java.util.ArrayList;

public interface TripView extends BaseView {
	void showMessage(@NonNull String message, int type);
	/**
	 * Items are typed TripItem<?> so rows with different payload types share one list.
	 */
	void showItems(@NonNull ArrayList<TripItem<?>> items, TripStats mTripStats);
	void showError(@NonNull String message);
	void showEmpty();
	void clearItems();
	void finishView();
	void showContent();
	void onRefresh();
	void refreshTrips();
	void pause();
	void resume();
	void retry();
	void clearSelection();
	void reload();
	void showTrip(User mItems);
	void showSummary(TripStats stats);
	void showLoadingMore();
	void showMap(ZenlaToModel widgetModel);
	void dismiss();
	void navigateTo(String tripId);
	void openTrip(User user);
	void refreshFirstTrip();
	void reloadFiltersAndView();
	void showCount(int position);
}
