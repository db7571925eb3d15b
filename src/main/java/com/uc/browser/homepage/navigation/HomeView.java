/*
 * Contract for the homepage host: a header, cards shown, inserted at a position or removed, site
 * clicks, query and title/url, voice input, sync and cursor results, and show and hide.
 * HomeViewCallback forwards most of its calls to an implementation.
 */
package com.uc.browser.homepage.navigation;

import android.view.View;

import com.MelvaLor.Public.Interface.IGenenalSyncResult;
import com.MelvaLor.Public.Interface.WebChromeClient;
import com.uc.browser.homepage.data.HomeCardData;
import com.uc.browser.webwindow.Cancellable;
import com.uc.widget.contextmenu.ContextMenuController;

public interface HomeView {
    ContextMenuController getContextMenu();

    void setHeader(View view);

    void onSyncResult(IGenenalSyncResult iGenenalSyncResult);

    void onMoveCursorToTextInput(WebChromeClient.MoveCursorToTextInputResult moveCursorToTextInputResult);

    View getHeaderView();

    void showCardItem(HomeCardData homeCardData);

    void showCardItemAt(HomeCardData homeCardData, int i);

    void openVoiceInput(Cancellable cancellable);

    void openVoiceCandidatePopup(Cancellable cancellable, String[] strArr);

    void setQuery(String str);

    void setTitleAndUrl(String str, String str2);

    void onShow();

    void removeCardItem(HomeCardData homeCardData);

    void onSiteClickItem(String str);

    void onHide();
}
