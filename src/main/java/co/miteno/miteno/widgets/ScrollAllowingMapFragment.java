/*
 * Map fragment that lays a transparent, full-size FrameLayout over the map view so it can see
 * touches. On each press and release it notifies the registered listener, then lets the event
 * continue to the map. setListener must be called before the first touch, because the overlay
 * calls the listener directly.
 */
package co.miteno.miteno.widgets;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ScrollAllowingMapFragment extends com.google.android.gms.maps.SupportMapFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The superclass creates the map view, and the cast below expects that view to be a
        // ViewGroup.
        View layout = super.onCreateView(inflater, parent, savedInstanceState);

        TouchInterceptLayout interceptLayout = new TouchInterceptLayout(getActivity());
        // The transparent background keeps the map visible beneath the overlay.
        interceptLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        ViewGroup.LayoutParams params =
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((ViewGroup) layout).addView(interceptLayout, params);
        return layout;
    }

    /**
     * Shared by every overlay this fragment creates and read on each press or release.
     */
    private TouchListener listener;

    /**
     * A non-static inner class, so it can reach the fragment's listener field.
     */
    public class TouchInterceptLayout extends FrameLayout {
        public TouchInterceptLayout(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // Only ACTION_DOWN and ACTION_UP trigger the callback; move and cancel events pass
            // straight through.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    listener.onTouch();
                    break;
                case MotionEvent.ACTION_UP:
                    listener.onTouch();
                    break;
            }
            // Forwarding to the normal dispatch keeps the map's own gestures working.
            return super.dispatchTouchEvent(ev);
        }
    }

    public void setListener(TouchListener listener) {
        this.listener = listener;
    }

    public interface TouchListener {
        void onTouch();
    }
}
