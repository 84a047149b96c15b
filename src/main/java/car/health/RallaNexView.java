package car.health;

import java.util.List;

import mvp.BaseView;

/**
 * Implemented by RallaNexListFragment. Animate chooses between a range update and a full refresh.
 */
public interface RallaNexView extends BaseView {
    void showLoading(boolean show);

    void showItems(List<ItemWrapper> adapterItems, boolean animate);
    void setupList();

    void stopListening();

    void startListening();

    void showPreviewItems();
}
