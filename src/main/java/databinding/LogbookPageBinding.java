/*
 * Stores six view references for a logbook page layout, three images and three text views, handed
 * in by a subclass and kept as public final fields. It declares no variables and no inflate
 * method.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LogbookPageBinding extends ViewDataBinding {


    // views
    public final android.widget.ImageView businessIcon;
    public final android.widget.TextView explanationOne;
    public final android.widget.TextView explanationTwo;
    public final android.widget.ImageView logbookIcon;
    public final android.widget.ImageView logbookPageImage;
    public final android.widget.TextView titleText;

    /**
     * Two groups share a type, ImageView and TextView, so the argument order rather than the type
     * decides which view lands in which field.
     */
    protected LogbookPageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView businessIcon
        , android.widget.TextView explanationOne
        , android.widget.TextView explanationTwo
        , android.widget.ImageView logbookIcon
        , android.widget.ImageView logbookPageImage
        , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.businessIcon =  businessIcon;
        this.explanationOne =  explanationOne;
        this.explanationTwo =  explanationTwo;
        this.logbookIcon =  logbookIcon;
        this.logbookPageImage =  logbookPageImage;
        this.titleText =  titleText;
    }

}
