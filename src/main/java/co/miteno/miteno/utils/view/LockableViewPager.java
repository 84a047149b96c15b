/*
 * ViewPager whose swipe paging can be switched off. While swipeLocked is true, it reports that it
 * cannot scroll horizontally and it declines touch events both when intercepting and when handling
 * them. Touches then stay with the children or pass to the parent.
 */
package co.miteno.miteno.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class LockableViewPager extends ViewPager {

    private boolean swipeLocked;

    public LockableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (swipeLocked) {
            return false;
        }
        return super.canScrollHorizontally(direction);
    }


    public boolean getSwipeLocked() {
        return swipeLocked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (swipeLocked) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (swipeLocked) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    /**
     * The flag defaults to false, so paging works until this is called with true.
     */
    public void setSwipeLocked(boolean swipeLocked) {
        this.swipeLocked = swipeLocked;

    }
}
