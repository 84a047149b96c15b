/*
 * Handles left and right swipes on trip rows without ItemTouchHelper removing the row. A drag must
 * pass twice the row width and a fling a thousandfold escape velocity, so the helper does not
 * complete swipes on its own in normal use. onChildDraw instead compares the drag offset with a
 * fixed 75dp trigger, records a pending direction, vibrates when the trigger is crossed, and
 * paints a rounded background and icon behind the card. After release, scheduleSettle waits 200 ms
 * and settle calls onSwiped for the pending direction, which passes it to the SwipeListener. Only
 * completed trips and active trips can be swiped.
 */
package app.concurrent;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.HapticFeedbackConstants;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import co.miteno.miteno.R;
import co.miteno.miteno.ui.main.trip.AnimatedTripViewHolder;
import co.miteno.miteno.ui.main.trip.TripViewHolder;

import trip.ActiveTripViewHolder;

public class SwipeCallback extends ItemTouchHelper.Callback {

    private final SwipeListener listener;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final Paint bgPaint = new Paint();
    private final Paint iconPaint = new Paint();
    Bitmap tagIcon, businessIcon, personalIcon;

    /**
     * Records which action settle will fire; at most one is true, because each trigger branch
     * clears the other.
     */
    private boolean swipeRightPending = false;
    private boolean swipeLeftPending = false;
    /**
     * True while no settle is scheduled; it makes repeated frames after release post only one
     * delayed settle.
     */
    private boolean idle = true;
    /**
     * Guards the vibration so it fires once per crossing rather than on every frame.
     */
    private boolean rightThresholdReached = false;
    private boolean leftThresholdReached = true;

    /**
     * swipeBgColor is used while dragging, and successBgColor after release with an action
     * pending.
     */
    int swipeBgColor, successBgColor;
    /**
     * Fixed 75dp trigger distance in pixels, separate from the per-row drawing clamp computed in
     * onChildDraw.
     */
    private final float swipeThreshold;



    public SwipeCallback(SwipeListener listener, Context context) {
        this.listener = listener;
        this.context = context;
        // Only an initial colour; onChildDraw sets one of the two colours before it paints the
        // background.
        bgPaint.setColor(Color.parseColor("#fefefe"));
        businessIcon = ContextUtilsKt.loadDrawableBitmap(context, R.drawable.ic_swipe_business_blue);
        tagIcon = ContextUtilsKt.loadDrawableBitmap(context, R.drawable.ic_swipe_tag_blue);
        personalIcon = ContextUtilsKt.loadDrawableBitmap(context, R.drawable.ic_swipe_personal_blue);
        swipeThreshold = ViewStylesKt.dpToPixels(75F, context);
        swipeBgColor = androidx.core.content.ContextCompat.getColor(context, R.color.logbook_swipe_color);
        successBgColor = androidx.core.content.ContextCompat.getColor(context, R.color.logbook_successful_swipe_color);
    }

    /**
     * Fraction of the row width; 2 means a drag would have to pass twice the width, so settle
     * raises the actions itself.
     */
    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        return 2F;
    }

    @Override
    public float getSwipeVelocityThreshold(float defaultValue) {
        return super.getSwipeVelocityThreshold(defaultValue);
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        // Scales the default escape velocity by 1000 so that a fling does not complete a swipe
        // either.
        return super.getSwipeEscapeVelocity(defaultValue * 1000f);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Dragging is off, so a move is never accepted.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Negative if the row has no adapter position, and then nothing fires.
        int position = viewHolder.getAdapterPosition();
        if(position < 0) return;
        // A right swipe flips the business tag: a row currently shown as business is reported with
        // false.
        if(direction == RIGHT) {
            boolean isBusiness = false;
            if(viewHolder instanceof TripViewHolder) {
                TripViewHolder tvh = (TripViewHolder) viewHolder;
                isBusiness = tvh.isBusiness();
            } else if(viewHolder instanceof ActiveTripViewHolder) {
                ActiveTripViewHolder avh = (ActiveTripViewHolder) viewHolder;
                isBusiness = avh.isBusinessTagVisible();
            }
            listener.setSelected(position, !isBusiness);

        } else if(direction == LEFT) {
            listener.onTagSwipe(position);
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int drag = 0;

        // Completed trips and active trips may swipe; any other holder gets no swipe flags.
        boolean canSwipe = false;
        if(viewHolder instanceof TripViewHolder) {
            TripViewHolder tvh = (TripViewHolder) viewHolder;
            canSwipe = tvh.isTripCompleted();
        } else if (viewHolder instanceof ActiveTripViewHolder) {
            canSwipe = true;
        }
        // swipe towards start and end
        int swipe = (canSwipe ? ItemTouchHelper.START | ItemTouchHelper.END : 0);
        // Stops a swipeable row's animations each time its flags are queried, before a swipe can
        // start.
        if(swipe > 0 && viewHolder instanceof AnimatedTripViewHolder) {
            AnimatedTripViewHolder holder = (AnimatedTripViewHolder) viewHolder;
            holder.stopAnimations();
        }
        return makeMovementFlags(drag, swipe);
    }

    /**
     * Direction values used by onSwiped and passed back in by settle.
     */
    private final int RIGHT = 4, LEFT = 8;

    /**
     * Schedules only after release, and only once until settle sets idle again; the action fires
     * 200 ms after release.
     */
    private void scheduleSettle(boolean isCurrentlyActive, RecyclerView.ViewHolder viewHolder) {
        if (!isCurrentlyActive) {
            if(idle) {
                idle = false;
                uiHandler.postDelayed(() -> settle(viewHolder), 200);
            }
        }
    }

    /**
     * Restores the start state, where returning to the middle zone does not vibrate until a
     * trigger has been crossed.
     */
    private void resetFlags() {
        rightThresholdReached = false;
        leftThresholdReached = true;
    }

    private void vibrate(View view) {
        view.setHapticFeedbackEnabled(true);
        // FLAG_IGNORE_VIEW_SETTING makes the haptic fire even if the view had feedback turned off.
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
    }

    /**
     * Vibrates on the first frame past a trigger and arms one middle-zone vibration for the way
     * back.
     */
    private void onRightThreshold(View view) {
        if(rightThresholdReached) return;
        rightThresholdReached = true;
        leftThresholdReached = false;
        vibrate(view);
    }

    private void onLeftThreshold(View view) {
        if(leftThresholdReached) return;
        leftThresholdReached = true;
        rightThresholdReached = false;
        vibrate(view);
    }

    /**
     * Each pending flag is cleared before onSwiped runs, so an action cannot fire twice for one release.
     */
    private void settle(RecyclerView.ViewHolder viewHolder) {
        // Reopens scheduleSettle for the next release.
        idle = true;
        if (swipeRightPending) {
            swipeRightPending = false;
            this.onSwiped(viewHolder, RIGHT);
        }
        if (swipeLeftPending) {
            swipeLeftPending = false;
            this.onSwiped(viewHolder, LEFT);
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View view = viewHolder.itemView;
        // Measures the inner vCard view when it exists, so the background and icons line up with
        // the card rather than the whole row.
        View child = view.findViewById(R.id.vCard);
        view = child != null? child: view;
        Rect itemRect = new Rect();
        if(view.equals(viewHolder.itemView)) {
            itemRect.left = view.getLeft();
            itemRect.top = view.getTop();
            itemRect.right = view.getRight();
            itemRect.bottom = view.getBottom();
        } else {
            // Child bounds are relative to the row, so the row's offset is added to place them in
            // RecyclerView coordinates.
            itemRect.left = viewHolder.itemView.getLeft() + view.getLeft();
            itemRect.top = viewHolder.itemView.getTop() + view.getTop();
            itemRect.right = viewHolder.itemView.getLeft() + view.getRight();
            itemRect.bottom = viewHolder.itemView.getTop() + view.getBottom();
        }
        // Drawing sizes follow the card height: for a 120 px card, maxSwipe is 60 and the local
        // drawing clamp is 80.
        float itemHeight = (float) itemRect.bottom - itemRect.top;
        float maxSwipe = itemHeight / 2f;
        float swipeThreshold = itemHeight / 1.5f;

        boolean larger = dX > swipeThreshold;
        boolean smaller = dX < -swipeThreshold;

        // At rest, only the settle check and the default drawing run, and nothing is painted
        // behind the card.
        if(dX == 0F) {
            scheduleSettle(isCurrentlyActive, viewHolder);
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            return;
        }

        // swipe action state
        if(actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Uses the fixed field threshold, not the local clamp, to choose the action, and only
            // while the finger is down.
            if(this.swipeThreshold < dX && isCurrentlyActive) {
                swipeRightPending = true;
                swipeLeftPending = false;
                onRightThreshold(view);
            }
            else if(-this.swipeThreshold > dX && isCurrentlyActive) {
                swipeLeftPending = true;
                swipeRightPending = false;
                onRightThreshold(view);
            } else if(isCurrentlyActive) {
                onLeftThreshold(view);
                swipeLeftPending = false;
                swipeRightPending = false;
            } else {
                resetFlags();
            }

            // Shows the success colour while the released row slides back with an action pending.
            if(!isCurrentlyActive && (swipeLeftPending || swipeRightPending)) {
                bgPaint.setColor(successBgColor);
            } else {
                bgPaint.setColor(swipeBgColor);
            }

            // Caps the drawing offset at the local clamp, e.g. dX 200 on a 120 px card becomes 80.
            // The capped value is also passed to super, so the card stops there as well.
            if(larger) dX = swipeThreshold;
            else if(smaller) dX = -swipeThreshold;

            // fraction is the capped offset divided by the fixed trigger, made positive and capped
            // at 1; e.g. 80 over a 150 px trigger gives about 0.53.
            float fraction = dX / this.swipeThreshold;
            fraction = fraction * (dX < 0? -1: 1);

            if(fraction > 1) fraction = 1;
            float iconScale = 4;
            float iconSize = 2;

            // As fraction rises, the offset divisor moves from 3 to 4 and the width divisor from
            // 3.5 to 2, so the icon moves toward the row edge and grows. At fraction 1 with
            // maxSwipe 60, the offset is 15 px and the width 30 px.
            float leftIconScale = interpolate(3, iconScale, fraction);
            float leftIconSize = interpolate(3.5f, iconSize, fraction);
            float rightIconScale = leftIconScale;
            float rightIconSize = leftIconSize;

            if(dX > 0) {

                // The background runs from the card's left edge to 60 px past the drag offset,
                // inset 4 px vertically, with 20 px corners.
                RectF bgRect = new RectF(itemRect.left, itemRect.top + 4f, dX + 60F, itemRect.bottom - 4f);
                c.drawRoundRect(bgRect, 20f, 20f, bgPaint);

                Bitmap icon;
                // A right swipe shows the icon for the opposite of the current tag: personal on a
                // business row, business otherwise, matching onSwiped.
                if((viewHolder instanceof TripViewHolder && ((TripViewHolder) viewHolder).isBusiness())
                        || (viewHolder instanceof ActiveTripViewHolder && ((ActiveTripViewHolder) viewHolder).isBusinessTagVisible())) {
                    icon = personalIcon;
                } else {
                    icon = businessIcon;
                }
                float aspectRatio = icon.getWidth() / icon.getHeight();
                float leftIconX = (maxSwipe/leftIconScale) + itemRect.left;
                float leftIconHalfSize = maxSwipe/leftIconSize;
                // Centres the icon vertically: its height is the width divided by aspectRatio, and
                // the same gap is left above and below.
                float leftIconY = (itemHeight - (leftIconHalfSize / aspectRatio)) / 2f;

                RectF leftRect = new RectF(leftIconX, leftIconY + itemRect.top, leftIconX + leftIconHalfSize, itemRect.bottom - leftIconY);
                c.drawBitmap(icon, null, leftRect, iconPaint);
            }
            else if(dX < 0) {
                Bitmap icon = tagIcon;
                // A left swipe mirrors this from the right edge, with the background reaching 20
                // px past the drag offset.
                RectF bgRect = new RectF(itemRect.right + dX - 20F, itemRect.top + 4f, itemRect.right, itemRect.bottom - 4f);
                c.drawRoundRect(bgRect, 20f, 20f, bgPaint);
                float aspectRatio = icon.getWidth() / icon.getHeight();
                float rightIconX = itemRect.right - (maxSwipe/rightIconScale);
                float rightIconHalfSize = maxSwipe/rightIconSize;
                float rightIconY = (itemHeight - (rightIconHalfSize / aspectRatio)) / 2f;

                // rightIconX is the icon's right edge here, so the rect extends leftward from it.
                RectF rightRect = new RectF(rightIconX - rightIconHalfSize, rightIconY + itemRect.top, rightIconX, itemRect.bottom - rightIconY);
                c.drawBitmap(icon, null, rightRect, iconPaint);
            }
        }
        // Runs on every frame, including mid-drag ones, but scheduleSettle only acts once the
        // finger has lifted.
        scheduleSettle(isCurrentlyActive,viewHolder);
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    /**
     * Linear blend from a at 0 to b at 1, e.g. interpolate(3, 4, 0.5) gives 3.5.
     */
    float interpolate(float a, float b, float b_per) {
        return (float) (a*(1.0-b_per) + b* b_per);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }
}
