/*
 * Runs a file-selection window that shows a FileManagerView as its list and a FileManagerToolbar,
 * and turns toolbar taps into numbered commands on the FileChooseWindow it was given. A shared
 * arguments Bundle drives the window. applyArguments stores it, lays out the toolbar for its
 * "browserMode", pushes the path, mode and pending file into the view, and reloads the list.
 * Entering mode 1 (item 60003) and closeBrowser each send a message to the view, rewrite
 * "browserMode" in that Bundle and apply it again. Window state changes attach the view to
 * FileCacheManager as a listener or detach it.
 */
package com.uc.browser.filebrowser;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.uc.browser.file.dialog.FileCommandListener;
import com.uc.browser.file.dialog.SelectionPanelView;
import com.uc.browser.filecache.FileCacheManager;
import com.uc.browser.filecache.FileUtils;
import com.uc.framework.TabStyle;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.system.SystemUtil;
import com.uc.widget.toolbar.FileManagerToolbar;
import com.uc.widget.toolbar.ToolbarItem;
import com.uc.widget.toolbar.ToolbarView;

import java.io.File;

public final class FileBrowserWindow extends SelectionPanelView {
    /**
     * Holds the last mode passed to setBrowserMode; -1 means none yet, so the first switch into
     * mode 1 always resets toolbar value 2.
     */
    private int currentMode = -1;
    private FileCommandListener browserModel;
    /**
     * Null until applyArguments is called with a Bundle; item 60003 and closeBrowser call putInt
     * on it, so they expect that call to have happened.
     */
    Bundle args;
    FileManagerView pageController;

    public FileBrowserWindow(Context context, FileChooseWindow fileChooseWindow) {
        super(context, fileChooseWindow);
        this.browserModel = fileChooseWindow;
        // pageController is assigned only in createSeparator in this class, so that method must
        // already have run here.
        this.pageController.listener = this.browserModel;
        setState(100, 0, "", "");
    }

    @Override
    public final ToolbarView createToolbar() {
        ToolbarView fileManagerToolbar = new FileManagerToolbar(getContext());
        fileManagerToolbar.setItemListener(this);
        fileManagerToolbar.setId(4097);
        // With bottom tabs the toolbar goes in the content area, otherwise in the root layout.
        if (getTabStyle() == TabStyle.BOTTOM) {
            this.contentView.addView(fileManagerToolbar, createBottomToolbarLayoutParams());
        } else {
            this.rootLayout.addView(fileManagerToolbar, createToolbarLayoutParams());
        }
        return fileManagerToolbar;
    }

    @Override
    public final void onItemClick(ToolbarItem toolbarItem) {
        super.onItemClick(toolbarItem);
        // Item 30002 sends command 3 with no payload; items 30060, 30061 and 40013 pass the
        // current args Bundle with commands 4, 9 and 5.
        switch (toolbarItem.itemId) {
            case 30002:
                this.browserModel.onCommand(3, null);
                return;
            case 30060:
                this.browserModel.onCommand(4, this.args);
                return;
            case 30061:
                this.browserModel.onCommand(9, this.args);
                return;
            case 40013:
                this.browserModel.onCommand(5, this.args);
                return;
            case 60003:
                // Ignored while already in mode 1. Otherwise message 3 goes to the view first,
                // then mode 1 is written and applied, which also calls setBrowserMode and setState
                // with an empty title before the titled setState below.
                if (!isSelecting()) {
                    Message message = new Message();
                    message.what = 3;
                    this.pageController.sendMessage(message);
                    this.args.putInt("browserMode", 1);
                    applyArguments(this.args);
                    ThemeManager.getInstance().refresh();
                    setState(100, 1, ThemeResources.getString(580), "");
                    return;
                }
                return;
            case 60004:
                closeBrowser();
                return;
            default:
                return;
        }
    }

    @Override
    protected final void onWindowStateChanged(byte b) {
        super.onWindowStateChanged(b);
        // The same key 100 is used both to remove the listener on state 3 and to add it on states
        // 12 and 1.
        if (b == 3 && this.pageController != null) {
            FileCacheManager.getInstance().removeListener(this.pageController, 100);
        }
        if ((b == 12 || b == 1) && this.pageController != null) {
            FileCacheManager.getInstance().addListener(this.pageController, 100);
        }
    }

    /** Mode 1 is the selection mode that item 60003 enters and closeBrowser leaves. */
    private boolean isSelecting() {
        return this.mode == 1;
    }

    public final boolean isRootPath() {
        // "Root" here means the storage list ("/", as FileUtils lists it and the navigation bar
        // names it) or any path that FileUtils reports as read-only.
        return FileUtils.separator.equals(this.pageController.path) || FileUtils.isReadOnly(this.pageController.path);
    }

    /**
     * Mirrors the 60003 branch in reverse: it sends message 4, writes mode 0 and reapplies, then
     * sets state 0 with the same title string.
     */
    public final void closeBrowser() {
        Message message = new Message();
        message.what = 4;
        this.pageController.sendMessage(message);
        this.args.putInt("browserMode", 0);
        applyArguments(this.args);
        ThemeManager.getInstance().refresh();
        setState(100, 0, ThemeResources.getString(580), "");
    }

    @Override
    public final void onSelectionChanged() {
        super.onSelectionChanged();
        // Reruns the toolbar layout for the current mode, so enabled flags follow each selection
        // change; in mode 1 this does not reset value 2 again.
        setBrowserMode(this.mode);
        int i = this.mode;
        isRootPath();
        update(100, i);
    }

    @Override
    public final View createSeparator() {
        // The file list view doubles as the separator and is registered as both the selection
        // listener and the selection controller.
        this.pageController = new FileManagerView(this.mContext);
        this.pageController.selectionListener = this;
        this.controller = this.pageController;
        this.contentView.addView(this.pageController, createSeparatorLayoutParams());
        return this.pageController;
    }

    @Override
    public final void onRelease() {
        super.onRelease();
        if (this.pageController != null) {
            this.pageController.release();
        }
    }

    /**
     * Maps mode to toolbar index (0→2, 1→3, 2→1, 3→0) and then records the mode; any other value
     * changes only currentMode.
     */
    private void setBrowserMode(int i) {
        boolean z = true;
        switch (i) {
            case 0:
                this.toolbar.onIndexChanged(2);
                // Value 4 is enabled only outside selection and away from the root, and value 5
                // only away from the root; at "/" both are false.
                this.toolbar.onValueChanged(4, Boolean.valueOf(!isSelecting() && !isRootPath()));
                ToolbarView toolbarView = this.toolbar;
                if (isRootPath()) {
                    z = false;
                }
                toolbarView.onValueChanged(5, Boolean.valueOf(z));
                break;
            case 1:
                this.toolbar.onIndexChanged(3);
                // The reset of value 2 to 0 happens only when entering mode 1 from another mode,
                // not on repeated calls within mode 1.
                if (this.currentMode != 1) {
                    this.toolbar.onValueChanged(2, Integer.valueOf(0));
                    break;
                }
                break;
            case 2:
                this.toolbar.onIndexChanged(1);
                ToolbarView toolbarView2 = this.toolbar;
                if (isRootPath()) {
                    z = false;
                }
                toolbarView2.onValueChanged(4, Boolean.valueOf(z));
                break;
            case 3:
                this.toolbar.onIndexChanged(0);
                break;
        }
        this.currentMode = i;
    }

    public final void applyArguments(Bundle bundle) {
        this.args = bundle;
        // A null Bundle is stored but nothing else changes.
        if (this.args != null) {
            int i = this.args.getInt("browserMode");
            setBrowserMode(i);
            setState(100, i, "", "");
            FileManagerView fileManagerView = this.pageController;
            fileManagerView.arguments = this.args;
            if (fileManagerView.arguments != null) {
                fileManagerView.path = fileManagerView.arguments.getString("browsePath");
                fileManagerView.mode = fileManagerView.arguments.getInt("browserMode");
                String string = fileManagerView.arguments.getString("browseFile");
                // pendingPath joins path and file with exactly one separator: "/sdcard" or
                // "/sdcard/" plus "a.txt" both give "/sdcard/a.txt". If either key is missing, the
                // old pendingPath is kept.
                if (!(fileManagerView.path == null || string == null)) {
                    if (fileManagerView.path.endsWith(File.separator)) {
                        fileManagerView.pendingPath = fileManagerView.path.concat(string);
                    } else {
                        fileManagerView.pendingPath = fileManagerView.path.concat(File.separator).concat(string);
                    }
                }
            }
            // The navigation bar and the reload run only for a non-empty path, and the bar is
            // updated before the list reloads.
            if (!TextUtils.isEmpty(fileManagerView.path)) {
                fileManagerView.navigationBar.setPath(fileManagerView.path);
                fileManagerView.reload();
            }
        }
    }

    @Override
    public final boolean isToolbarVisible() {
        return false;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Reports each completed frame draw to SystemUtil after the children are drawn.
        SystemUtil.onFrameDrawn();
    }
}
