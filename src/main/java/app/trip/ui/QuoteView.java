/*
 * Screen contract: show a progress state, then display the built list rows.
 */
package app.trip.ui;

import java.util.ArrayList;
import mvp.BaseView;

public interface QuoteView extends BaseView {
    void showProgress();

    void showQuotes(ArrayList<ListItem> quotes);
}
