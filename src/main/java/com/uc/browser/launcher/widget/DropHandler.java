package com.uc.browser.launcher.widget;

import android.view.View;
import android.widget.FrameLayout;

import com.uc.browser.launcher.widget2.FolderWidget;

/**
 * Manages the layout of the launcher after a drop operation.
 * 
 */
final class DropHandler implements FlipLayoutCallback {

    /**
     * Parent launcher view.
     */
    final LauncherView launcher;

    /**
     * Constructor.
     * 
     * @param launcher
     */
    DropHandler(LauncherView launcher) {
        this.launcher = launcher;
    }

    /**
     * The launcher parameter is the drop target widget and shadows the field; this.launcher is the
     * LauncherView.
     */
    @Override
    public final void onFlipLayout(CellGridLayout moveHelper, BaseLauncherWidget launcher,
            BaseLauncherWidget dragWidget, FolderWidget dragLayer, DragInfo container) {
        // Any missing piece skips the whole step, so layoutSuspended keeps its previous value.
        if (moveHelper == null || dragWidget == null || container == null
                || launcher == null || dragLayer == null) {
            return;
        }

        // Set before views move. ResetLayoutRunnable calls resumeLayout once the layer is found
        // attached or is handed to the fly listener.
        this.launcher.layoutSuspended = true;

        // For a newly built folder these are the params assigned in onDropView.
        CellLayoutParams params = (CellLayoutParams) dragLayer.getLayoutParams();

        // A new folder has no parent yet, so it is placed in the grid and the target it replaces
        // is detached; an existing folder stays where it is.
        if (dragLayer.getParent() == null) {
            // move the view to the new cell layout.
            dragLayer.getAnimators();
            moveHelper.placeView(dragLayer, params, true);
            moveHelper.detachView(launcher);
        }

        // explicitly invalidate the layer.
        dragLayer.invalidate();

        // remove the dragged widget from its source layout.
        if (container.reorder) {
            // The reorder flag only changes the second argument; the third is false either way.
            container.source.removeViewAnimated(dragWidget, false, false);
        } else {
            container.source.removeViewAnimated(dragWidget, true, false);
        }

        // show the close button.
        launcher.showCloseButton();

        // clear the drag state.
        this.launcher.dragState = null;
        
        // finally, show the drag view.
        dragWidget.setVisibility(View.VISIBLE);

        // reset the layout and fly up the icon.
        if (this.launcher.popupManager != null
                && this.launcher.popupManager.host != null
                && this.launcher.popupManager.host.slot != null) {
            BaseLauncherWidget flyView = this.launcher.popupManager.host.slot;
            AnimatedLayer layer = this.launcher.popupManager;
            Runnable resetRunnable = new ResetLayoutRunnable(this.launcher);
            if (layer == null) {
                return;
            }

            // create a new layout parameter.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

            // if the layer is already attached, reset directly.
            if (layer.getParent() != null) {
                // An attached layer gets no fly; the reset runs at once, on this call.
                resetRunnable.run();
            } else {
                // add the fly layer to the host.
                flyView.addView(layer, layoutParams);

                // initialize common metrics.
                int width = flyView.getWidth();
                // The layer is sized to flyView and laid out by hand, so it has bounds before
                // startFlying places views in it.
                int height = flyView.getHeight();

                // measure the layer.
                int wSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
                int hSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);

                // measure and relayout the layer.
                layer.measure(wSpec, hSpec);
                layer.layout(0, 0, width, height);

                // start the fly animation.
                layer.listener = new TransitionListener(flyView, resetRunnable);
                // The listener must be assigned first, because startFlying notifies it before
                // returning.
                layer.startFlying();
            }
        } else {
            new ResetLayoutRunnable(this.launcher).run();
        }
    }
}
