/*
 * Display operations that DtcPresenter drives for the DTC screen: replacing, clearing and loading
 * the row list, plus updateView and hideActions.
 */
package app.dtc.ui;

import java.util.ArrayList;

import mvp.BaseView;

public interface DtcView extends BaseView {

    void setItems(ArrayList<ListItem> items);

    void clearItems();

    void showLoading();

    void updateView();

    void hideActions();
}
