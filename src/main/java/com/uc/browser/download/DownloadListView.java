/*
 * A download task list that caps its height at the space left below the tab bar, toolbar and group
 * headers, and that swallows vertical drags once the list is already at its top or bottom edge.
 * The scrollState field is written by ScrollStateRelay whenever the list's scroll state changes.
 * It goes back to 0 on a touch cancel and through ScrollStateResetTask, which is re-posted 2
 * seconds after every dispatched touch event. refreshItemBackgrounds re-applies the pressed and
 * normal backgrounds to the visible rows and resets their item views.
 */
package com.uc.browser.download;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;

import com.MelvaLor.internet.org.R;
import com.uc.util.hosts.ThemeDrawables;
import com.uc.util.device.DeviceInfo;
import com.uc.widget.ListViewEx;

final class DownloadListView extends ListViewEx {
    /**
     * Optional callback that ScrollStateRelay calls with each new scroll state; it may stay null.
     */
    ScrollStateListener scrollListener;
    /**
     * When false, onMeasure reserves the height of two group header rows instead of one.
     */
    boolean hasHeaderBar = false;
    /**
     * Y of the previous event; each move compares against it to tell the drag direction.
     */
    private int lastY = 0;
    /**
     * Down position, used only for the touch-slop test on later moves.
     */
    private int downX = 0;
    private int downY = 0;
    /**
     * Kept at 6 px only when ViewConfiguration reports a slop of 0.
     */
    private int touchSlop = 6;
    /**
     * Last scroll state reported to the OnScrollListener; 0 is AbsListView's idle state, to which
     * the reset task and touch cancels return it.
     */
    int scrollState = 0;
    private AbsListView.OnScrollListener scrollStateListener = new ScrollStateRelay(this);
    private Runnable resetTask = new ScrollStateResetTask(this);

    public DownloadListView(Context context) {
        super(context);
        int scaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (scaledTouchSlop != 0) {
            this.touchSlop = scaledTouchSlop;
        }
        setOnScrollListener(this.scrollStateListener);
        // Starts the reset timer at construction, so scrollState returns to 0 after 2 seconds even
        // if no touch arrives.
        scheduleScrollReset();
    }

    private void scheduleScrollReset() {
        // Removing the pending task first keeps only one reset queued, so each call restarts the
        // 2-second window instead of stacking resets.
        removeCallbacks(this.resetTask);
        postDelayed(this.resetTask, 2000L);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            this.scrollState = 0;
        }
        return super.onTouchEvent(motionEvent);
    }

    public static StateListDrawable createPressedBackground(Drawable drawable, Drawable drawable2) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable uses the first state set that matches, and EMPTY_STATE_SET matches
        // every state, so the pressed entry must be added before it.
        stateListDrawable.addState(PRESSED_ENABLED_STATE_SET, drawable2);
        stateListDrawable.addState(EMPTY_STATE_SET, drawable);
        return stateListDrawable;
    }

    @Override
    protected final void onMeasure(int i, int i2) {
        Resources resources = getResources();
        int dimension = (int) resources.getDimension(R.dimen.tabbar_height);
        int dimension2 = (int) resources.getDimension(R.dimen.tabbar_cursor_height);
        int i3 = (int) resources.getDimension(R.dimen.toolbar_height);
        int dimension3 = (int) resources.getDimension(R.dimen.download_group_h);
        // With no header bar the space of two group rows is reserved; with the header bar, one.
        int i4 = !this.hasHeaderBar ? dimension3 * 2 : dimension3;
        // The height is sent as AT_MOST (Integer.MIN_VALUE is MeasureSpec.AT_MOST) and the
        // incoming height spec i2 is ignored. Example: sizeD 1280, tab bar 96, cursor 4, group 80
        // with no header (160 reserved), toolbar 96 gives at most 924 px.
        super.onMeasure(i, View.MeasureSpec.makeMeasureSpec(DeviceInfo.sizeD - dimension - dimension2 - i4 - i3, Integer.MIN_VALUE));
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // z marks an event to be kept from super.dispatchTouchEvent; in that case z2 (false) is
        // returned.
        boolean z = true;
        boolean z2 = false;
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                this.downX = (int) motionEvent.getX();
                this.lastY = (int) motionEvent.getY();
                // lastY and downY start from the same down point.
                this.downY = this.lastY;
                z = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            default:
                z = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int y = (int) motionEvent.getY();
                // A move that stays within touchSlop of the down point on both axes is passed
                // through to the list.
                if (Math.abs(motionEvent.getX() - this.downX) <= this.touchSlop && Math.abs(motionEvent.getY() - this.downY) <= this.touchSlop) {
                    z = false;
                } else {
                    // A positive delta means the finger is moving down, a negative delta means it
                    // is moving up; a zero delta is passed through.
                    int i = y - this.lastY;
                    if (i != 0) {
                        int childCount = getChildCount();
                        int firstVisiblePosition = getFirstVisiblePosition();
                        int lastVisiblePosition = getLastVisiblePosition();
                        // getAdapter() must be set by the time a move past the slop arrives.
                        int count = getAdapter().getCount();
                        if (childCount > 0) {
                            // Swallow drags that pull past the top or bottom edge of the list.
                            z = firstVisiblePosition == 0 && getChildAt(0).getTop() >= 0 && i > 0;
                            // Example: with 10 items the last visible position is 9; if that row's
                            // bottom fits inside the measured height, an upward drag is swallowed.
                            if (lastVisiblePosition == count + (-1)) {
                                View childAt = getChildAt(childCount - 1);
                                if (childAt.getBottom() <= getMeasuredHeight() && i < 0) {
                                    z = true;
                                }
                            }
                        } else {
                            z = false;
                        }
                    } else {
                        z = false;
                    }
                }
                // Updated on every move past the slop, swallowed or not, so the next delta is
                // taken from this event.
                this.lastY = y;
                break;
        }
        // Every event, swallowed or not, restarts the 2-second reset of scrollState.
        scheduleScrollReset();
        if (z) {
            return z2;
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    public final void refreshItemBackgrounds() {
        ThemeDrawables backgrounds = new ThemeDrawables();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            // Only rows whose tag is a DownloadItemView, as TaskListAdapter sets it, get the new
            // background and an onReset call.
            if (childAt.getTag() instanceof DownloadItemView) {
                childAt.setBackgroundDrawable(createPressedBackground(backgrounds.getItemBackgrounds()[0], backgrounds.getItemBackgrounds()[1]));
                ((DownloadItemView) childAt.getTag()).onReset();
            }
        }
    }
}
