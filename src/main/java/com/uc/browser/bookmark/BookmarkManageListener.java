package com.uc.browser.bookmark;

import android.os.Bundle;

/**
 * What the bookmark window offers its panel, list, path bar and dialogs. The defaults tell which
 * of the window's own steps each of the panel's calls stands for.
 */
public interface BookmarkManageListener extends BookmarkPanelListener, BookmarkItemActionListener {
    void showContextMenu(BookmarkItemView itemView);

    void onItemAction(BookmarkItemView itemView);

    void onNodeLoaded(BookmarkNode node);

    void onSyncButtonClicked();

    void onCloudEntryClicked();

    void onHelpClicked();

    void onEditBundle(Bundle bundle);

    void onReloadRequested();

    void onRestore();

    void onResumeSync();

    /** The cloud guide's help link opens the help page. */
    @Override
    default void onDone() {
        onHelpClicked();
    }

    /** A long-pressed row shows its context menu. */
    @Override
    default void onItemChecked(BookmarkItemView view) {
        showContextMenu(view);
    }

    /** Going back in the path bar shows the popped folder's parent. */
    @Override
    default void onNodePopped(BookmarkNode node) {
        onNodeLoaded(node);
    }

    /** Pull to refresh: the system folders are ensured and the list reloaded. */
    @Override
    default void onRefresh() {
        onReloadRequested();
    }

    @Override
    default void onLoginRequested() {
        onCloudEntryClicked();
    }

    /** The edit dialog's OK saves the edited bookmark. */
    @Override
    default void onHideDialog(Bundle bundle) {
        onEditBundle(bundle);
    }

    /** The import/export dialog's third button restores the local bookmark database. */
    @Override
    default void onRefresh3() {
        onRestore();
    }
}
