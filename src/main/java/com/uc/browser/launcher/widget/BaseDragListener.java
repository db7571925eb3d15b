package com.uc.browser.launcher.widget;

import android.view.View;

import com.uc.util.assistant.DelayedRunner;
import com.uc.util.assistant.RunnerCallback;

/**
 * Base callback holding the drop state for a folder panel.
 *
 */
class BaseDragListener implements RunnerCallback {

    /**
     * Parent folder panel.
     */
    final FolderPanel launcher;

    /**
     * Drag/drop info.
     */
    DragInfo dragInfo;

    /**
     * Dragged view.
     */
    View dragView;

    /**
     * Cell layout hosting the drop target.
     */
    CellGridLayout workspace;

    /**
     * Constructor.
     * 
     * @param launcher
     */
    BaseDragListener(FolderPanel launcher) {
        this.launcher = launcher;
    }

    /**
     * Default is a no-op. Subclasses read dragInfo, dragView and workspace, which stay null until
     * assigned.
     */
    @Override
    public void onRun(DelayedRunner action) {
    }
}
