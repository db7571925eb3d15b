/*
 * Callback contract through which the bookmark dialogs report what the user did. The dialogs and
 * button filters here keep it in a listener field and call its delete, move, open and bundle-based
 * methods.
 */
package com.uc.browser.bookmark;

import android.os.Bundle;

import java.util.ArrayList;

public interface BookmarkActionListener {
    void createFolder(String name, String path);

    void deleteBookmark(long id);

    void deleteBookmarks(ArrayList arrayList);

    void moveBookmark(long id, String path);

    void onAddBundle(Bundle bundle);

    void onClear();

    void onDismiss();

    void onHideDialog(Bundle bundle);

    void onPreview(Bundle bundle);

    void onRefresh3();

    void onRestoreState(Bundle bundle);

    void onSaveState(Bundle bundle);

    void onShowDialog(Bundle bundle);

    void onSync(Bundle bundle);

    void onUpdate(Bundle bundle);

    void openBookmark(long id);
}
