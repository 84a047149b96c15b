/*
 * Holds final references to the views of a logbook page layout: a title, an explanation text, a
 * client tag container with its list and title, an importance indicator and an image. A concrete
 * subclass locates these views and passes them to the protected constructor. That constructor
 * forwards the component, root and field count to ViewDataBinding before storing each reference.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractLogbookPageBinding extends ViewDataBinding  {
    // views
    public final ConstraintLayout clientTagContainer;
    public final RecyclerView clientTags;
    public final TextView explanation1;
    public final View importanceIndicatorPurpose;
    public final ImageView logbookPageImage;
    public final TextView title;
    public final TextView tripClientTitle;

    /**
     * Every view argument may be null and is stored unchanged. localFieldCount tells the base
     * binding how many observable fields to track.
     */
    protected AbstractLogbookPageBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
        , @Nullable ConstraintLayout clientTagContainer
        , @Nullable RecyclerView clientTags
        , @Nullable TextView explanation1
        , @Nullable View importanceIndicatorPurpose
        , @Nullable ImageView logbookPageImage
        , @Nullable TextView title
        , @Nullable TextView tripClientTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.clientTagContainer = clientTagContainer;
        this.clientTags = clientTags;
        this.explanation1 = explanation1;
        this.importanceIndicatorPurpose = importanceIndicatorPurpose;
        this.logbookPageImage = logbookPageImage;
        this.title = title;
        this.tripClientTitle = tripClientTitle;
    }
}
