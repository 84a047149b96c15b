/*
 * Adds vertical space around list rows. Every row except the one at adapter position 0 and
 * DateHeaderViewHolder rows gets topSpacing above and bottomSpacing below.
 */
package trip;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingDecoration extends RecyclerView.ItemDecoration {
    private final int topSpacing;
    private final int bottomSpacing;

    public SpacingDecoration(int topSpacing, int bottomSpacing) {
        this.topSpacing = topSpacing;
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {


        /*no spacing for the first item*/
        if (parent.getChildAdapterPosition(view) == 0)  {
            return;
        }
        boolean isHeader;
        isHeader = parent.getChildViewHolder(view) instanceof DateHeaderViewHolder;
        // Header rows leave outRect untouched, so only ordinary rows receive the configured
        // spacing.
        if (!isHeader) {
            outRect.top = topSpacing;
            outRect.bottom = bottomSpacing;
        }
    }
}
