/*
 * Feeds the rest of a gesture to the open folder panel's scroll view after LongPressDragState has
 * sent it the opening down, then returns to that state on up or cancel. Downs and other actions
 * are consumed without being forwarded.
 */
package com.uc.browser.launcher.state;

import android.view.MotionEvent;
import android.widget.ScrollView;

import com.uc.browser.launcher.home.LauncherController;

/**
 * An agent for ScrollView helper
 */
public final class ScrollViewState extends LauncherState
{

    /**
     * Read from controller.folderPanel on each resume. When it is null, up and cancel leave the
     * state unchanged.
     */
    private ScrollView scrollView;

    ScrollViewState()
    {
    }

    @Override
    public void onResume(LauncherController controller)
    {
        super.onResume(controller);

        scrollView = controller.folderPanel.getScrollView();
    }

    @Override
    public void onEnter(LauncherController controller)
    {
        super.onEnter(controller);
    }

    @Override
    public boolean onTouchEvent(LauncherController controller, MotionEvent event)
    {
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                // The lookup gives -1 only when the first pointer's id is not found, and such
                // moves are skipped.
                int pointerIndex = event.findPointerIndex(event.getPointerId(0));
                if (pointerIndex == -1) {
                    // if not valid pointer
                    break;
                }

                if (null != scrollView) {
                    scrollView.dispatchTouchEvent(event);
                }
            }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (null != scrollView) {
                    scrollView.dispatchTouchEvent(event);
                    // The scroll view gets the up or cancel before the state changes, so it sees
                    // the end of its gesture.
                    controller.changeState(LongPressDragStateHolder.instance);
                } else {
                    // Nothing to do
                }
            }
                break;

            default:
                break;
        }

        return true;
    }

}
