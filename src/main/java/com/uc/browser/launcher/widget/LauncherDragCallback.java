/*
 * Bridges tab-pager callbacks to the launcher view and its controller. The main path is
 * onDropView. Dropping a widget on a plain launcher widget asks the controller for a new folder
 * laid out in the target's cell, and dropping on a folder merges into it. It then loads the
 * launcher's flip controller with this drop's state and starts two animation sets: the target's
 * snapshot shrinks and fades, and the drag view shrinks and slides into the target's centre.
 * Finally it posts the flip to continue. The other callbacks clear the drag state when a drag
 * finishes, relay cell entry and exit only for the drag's source grid while it is shown, and
 * forward scroll and removal events.
 */
package com.uc.browser.launcher.widget;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.MelvaLor.model.StatsModel;
import com.uc.browser.launcher.widget2.DragSource;
import com.uc.browser.launcher.widget2.FolderWidget;
import com.uc.browser.launcher.widget2.LauncherWidgetView;
import com.uc.framework.FullScreenController;

/**
 * Listener object interface that forwards drag events to the parent launcher.
 *
 */
final class LauncherDragCallback implements TabPagerCallback {

    /**
     * Host launcher.
     */
    final LauncherView launcher;

    /**
     * Constructor.
     * 
     * @param launcher
     */
    LauncherDragCallback(LauncherView launcher) {
        this.launcher = launcher;
    }

    /**
     * Passed straight through with no null check, so the controller must already be set.
     */
    @Override
    public final void onChildMoved(View view, int x, int y, int index) {
        // marshal to controller implementation.
        launcher.controller.onViewMoved(view, x, y, index);
    }

    /**
     * Returns true once the drop becomes a folder creation or a merge. It returns false for a
     * non-widget target or dragged view, a missing current grid, or a target that is neither kind.
     */
    @Override
    public final boolean onDropView(View v, DragInfo info) {
        if (!(v instanceof BaseLauncherWidget)) {
            return false;
        }
        
        // the view the item was dropped on.
        BaseLauncherWidget target = (BaseLauncherWidget) v;
        // Only a dragged launcher widget can be dropped; any other dragged view falls through to
        // false.
        if (target instanceof BaseLauncherWidget && info.view instanceof BaseLauncherWidget) {
            target.hideCloseButton();

            BaseLauncherWidget dragWidget = (BaseLauncherWidget) info.view;
            // The new folder is laid out in the grid currently shown.
            CellGridLayout cellLayout = launcher.workspace.getCurrentGrid();

            // ensure we have a non-null target.
            if (cellLayout == null) {
                return false;
            }

            // drop target
            FolderWidget folder = null;
            
            if (target instanceof LauncherWidgetView) {
                // create a new folder.
                folder = launcher.controller.toFolderWidget(target, dragWidget);
                
                // Records a custom stats entry each time a new folder is requested from two
                // widgets.
                StatsModel.addCustomStats("sy_1");
    
                // Without layout params on the target there is no cell to copy, so the folder is
                // left unsized but the drop still goes ahead.
                if (folder != null && v.getLayoutParams() != null) {
                    folder.clickListener = launcher.launcherListener;
                    
                    folder.loadCloseIcon(false);
                    folder.getAnimators();
                    
                    // lay the folder out in the target's cell.
                    CellLayoutParams source = (CellLayoutParams) v.getLayoutParams();
                    CellLayoutParams params = new CellLayoutParams(source);
                    // The x, y, width and height read below come from this copied source and this
                    // call.
                    cellLayout.layoutChild(params);
                    folder.setLayoutParams(params);    
                    // Sized and placed by hand at exactly the cell's size and position.
                    folder.measure(View.MeasureSpec.makeMeasureSpec(params.width,
                            View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(params.height,
                            View.MeasureSpec.EXACTLY));
                    folder.layout(params.x, params.y, params.x + params.width, params.y + params.height);
                }
            } else if (target instanceof FolderWidget) {
                folder = (FolderWidget) target;
                // A folder target needs no new layout; the controller adds the dragged widget to
                // it.
                launcher.controller.mergeFolder(folder, dragWidget);
            } else {
                return false;
            }

            // suspend layout once the current event has been handled.
            launcher.post(new ResetFlagRunnable(this));

            LauncherView.prepareIconFly(launcher, folder, dragWidget, target);
            
            // get the flip controller.
            WidgetFlipController flipController = LauncherView.getFolderManager(launcher);

            // layout callback for the flip.
            FlipLayoutCallback callback = launcher.scrollListener;
            // A null folder, which happens when toFolderWidget returns none, ends here with the
            // drop still reported as handled, so no flip animation runs.
            if (target == null || dragWidget == null || folder == null || info == null) {
                return true;
            }

            // Only a DragSource target drives the flip. For any other target the drop is reported
            // handled without animation, and the flip controller keeps its old fields.
            if (target instanceof DragSource) {
                // The flip controller carries this drop's state to its animation listeners and
                // FlipInRunnable, so these fields are set before any animation starts.
                flipController.moveHelper = cellLayout;
                flipController.launcher = (DragSource) target;
                flipController.dragLayer = folder;
                flipController.dragWidget = dragWidget;
                flipController.container = info;
                flipController.layoutCallback = callback;

                // read the target bounds and map them into the host.
                flipController.launcher.getScreenBounds(flipController.tempBounds);
                // Screen bounds are mapped into the host's coordinates so that snapshots added to
                // the host line up with the target.
                flipController.host.mapRectToLocal(flipController.tempBounds);
                if (flipController.launcher instanceof LauncherWidgetView) {
                    // replace the icon with a view.
                    SnapshotView replacement = new SnapshotView(flipController.context);
                    replacement.setSnapshot(flipController.launcher.createDragBitmap());
                    // Hides the real icon, so only the snapshot is seen while it animates.
                    flipController.launcher.hideIcon();

                    // add the animated view to the layer.
                    int top = flipController.tempBounds.left;
                    int left = flipController.tempBounds.top;
                    int width = flipController.tempBounds.width();
                    int height = flipController.tempBounds.height();

                    flipController.host.addView(replacement);

                    // set the layout parameters, and layout the view.
                    AbsoluteLayoutParams iconParams = new AbsoluteLayoutParams(top, left,
                            width, height);
                    replacement.setLayoutParams(iconParams);
                    // Placed exactly over the target's mapped bounds.
                    replacement.layout(
                            flipController.tempBounds.left, flipController.tempBounds.top,
                            flipController.tempBounds.right, flipController.tempBounds.bottom);

                    // create a new animation set for the fade-out.
                    AnimationSet set = new AnimationSet(false);

                    // add a small fade-out.
                    Animation fade = new AlphaAnimation(1.0f, 0.0f);
                    // This set has no duration of its own, so the 300 ms fade outlasts the 250 ms
                    // scale.
                    fade.setDuration(300);
                    fade.setInterpolator(flipController.flipInterpolator);

                    // add a scale-in to shrink the view.
                    Animation scale = new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.07f,
                            Animation.RELATIVE_TO_SELF, 0.07f);
                    // The pivot sits at 7% of the view's size from its top-left corner; for a 100
                    // px wide snapshot that is 7 px in, so it shrinks towards near that corner.
                    scale.setDuration(250);
                    scale.setInterpolator(flipController.decelerateInterpolator);

                    // add the animations to the set, and start it.
                    set.addAnimation(fade);
                    set.addAnimation(scale);
                    // Keeps the snapshot transparent and at half size after the end, rather than
                    // snapping back.
                    set.setFillAfter(true);
                    set.setAnimationListener(new FlyAnimationListener(flipController));

                    // set the animation on the moving view.
                    flipController.animators.add(set);
                    replacement.liveDraw = true;
                    replacement.startAnimation(set);
                }

                // remove the drag view from the drag layer.
                flipController.host.removeFromHost(flipController.container.dragView);

                // add a new drag view to the drag layer.
                SnapshotView dragView = new SnapshotView(flipController.context);
                dragView.liveDraw = true;
                // The old drag view's liveDraw is on only for this capture and is switched off
                // right after.
                flipController.container.dragView.liveDraw = true;
                // Captured at the size of the drag bounds so the copy matches what the user was
                // dragging.
                dragView.captureViewSized(flipController.container.dragView,
                        flipController.container.bounds.width(), flipController.container.bounds.height());
                flipController.container.dragView.liveDraw = false;

                flipController.host.addView(dragView);

                AbsoluteLayoutParams dragParams = new AbsoluteLayoutParams(0, 0,
                        flipController.container.bounds.width(),
                        flipController.container.bounds.height());
                dragView.setLayoutParams(dragParams);
                // Laid out where the old drag view sat, so swapping in the copy shows no jump.
                dragView.layout(flipController.container.bounds.left, flipController.container.bounds.top,
                        flipController.container.bounds.right, flipController.container.bounds.bottom);

                // create a new animation set for the fade-out.
                AnimationSet set = new AnimationSet(false);

                // add a small fade-out.
                Animation fade = new AlphaAnimation(1.0f, 0.0f);
                fade.setDuration(300);
                fade.setInterpolator(flipController.flipInterpolator);

                // add a scale-in to shrink the view.
                Animation scale = new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f);
                // Pivot at the top-left corner, so the corner stays fixed while the view halves;
                // the centring maths below relies on this.
                scale.setDuration(250);
                scale.setInterpolator(flipController.decelerateInterpolator);

                // move the drag view onto the center of the target.
                int hX = (int) (flipController.tempBounds.width() - flipController.container.bounds.width() * 0.5f);
                int vY = (int) (flipController.tempBounds.height() - flipController.container.bounds.height() * 0.5f);
                // Centres the half-size view in the target. For a 120 px target and a 100 px drag
                // view, hX = 120 − 50 = 70, so the offset is 35. If the half-size view is wider
                // than the target, the offset is 0.
                int x_offset = (hX > 0) ? (hX / 2) : 0;
                int y_offset = (vY > 0) ? (vY / 2) : 0;

                // The scale in the same set also halves the translation by the end, so the
                // distance is doubled. With the target's left edge at 200, an offset of 35 and the
                // drag view's left edge at 100, dx = (200 + 35 − 100) / 0.5 = 270, which ends up
                // as a 135 px move on screen.
                int dx = (int) ((flipController.tempBounds.left + x_offset - flipController.container.bounds.left) / 0.5f);
                int dy = (int) ((flipController.tempBounds.top + y_offset - flipController.container.bounds.top) / 0.5f);
                // Absolute deltas, in pixels.
                TranslateAnimation translate = new TranslateAnimation(
                        Animation.ABSOLUTE, 0, Animation.ABSOLUTE, dx,
                        Animation.ABSOLUTE, 0, Animation.ABSOLUTE, dy);
                translate.setDuration(250);
                translate.setInterpolator(new AccelerateDecelerateInterpolator());

                // add the animations to the set, and start it.
                set.setAnimationListener(new SettleAnimationListener(flipController));

                flipController.animators.add(set);
                set.setFillAfter(true);
                // A duration set on an AnimationSet is pushed down to its children, so the 300 ms
                // fade also runs in 250 ms here.
                set.setDuration(250);
                set.addAnimation(fade);
                // The translate is added before the scale, so the set scales the translated
                // position, which is why dx and dy were divided by 0.5.
                set.addAnimation(translate);
                set.addAnimation(scale);

                dragView.startAnimation(set);

                // continue the flip shortly after.
                flipController.host.postDelayed(new FlipInRunnable(flipController), 60);
            }
            return true;
        }
        return false;
    
    }

    /**
     * Only a plain launcher widget is reported as accepting a drop.
     */
    @Override
    public final boolean acceptsDrop(View v) {
        return v instanceof LauncherWidgetView;
    }

    /**
     * Runs in this order: the widget's click listener is restored, the drag info goes back to the
     * controller, the empty icon is removed, and only then is the drag state cleared.
     */
    @Override
    public final void onDragFinished(DragInfo info) {
        // make sure the click listener is properly set.
        if (info != null && info.view instanceof BaseLauncherWidget) {
            ((BaseLauncherWidget) info.view).clickListener = launcher.launcherListener;
        }

        if (info != null) {
            launcher.controller.returnToSource(info);
        }

        launcher.removeEmptyIcon();

        // With the drag state null, onCellEntered and onCellExited stop relaying, and
        // PostDropRunnable returns early.
        launcher.dragState = null;
    }

    @Override
    public final void onCellEntered(CellGridLayout layout) {
        // Relayed only while a drag is active, its source is this grid, and this grid is the one
        // shown.
        if (launcher.dragState != null && launcher.dragState.source == layout
                && layout == launcher.workspace.getCurrentGrid()) {
            launcher.controller.onCellEntered();
        }
    }

    @Override
    public final void onCellExited(CellGridLayout layout) {
        if (launcher.dragState != null && launcher.dragState.source == layout
                && layout == launcher.workspace.getCurrentGrid()) {
            launcher.controller.onCellExited();
        }
    }

    @Override
    public final void onScrollChanged(int x, int y) {
        // While the pull-down menu is shown, the touch handler is not reposted; the layout update
        // and keyboard hiding still happen.
        if (!launcher.menuShown) {
            // The same location array is posted each time, so a second scroll before the post runs
            // overwrites these coordinates.
            launcher.touchHandler.location[0] = x;
            launcher.touchHandler.location[1] = y;
            launcher.post(launcher.touchHandler);
        }

        launcher.controller.updateLayout();

        // Any scroll hides the soft keyboard.
        FullScreenController.hideSoftInput(launcher.getContext(), launcher);
    }

    @Override
    public final void onTabRemoved(int index) {
        launcher.controller.onTabRemoved(index);
    }

    @Override
    public final void onItemRemoved(int index) {
        // Looks up the tab at this index and passes it to LauncherView.tryMoveDraggedView; unlike
        // onTabRemoved, the controller is not called.
        LauncherView.tryMoveDraggedView(launcher, launcher.workspace.getTabAt(index));
    }
}
