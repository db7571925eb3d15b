/*
 * Handles clicks on the five AddFavouritePanel buttons. Each button is matched to a PanelCallback
 * action code, with the bookmark button choosing remove or add by isFavourite, and the panel then
 * hides with animation.
 */
package com.uc.browser.bookmark;

import android.view.View;

import com.uc.widget.panel.clipboard.PanelCallback;

final class PanelClickListener implements View.OnClickListener
{
    private final AddFavouritePanel owner;

    PanelClickListener(AddFavouritePanel panel)
    {
        owner = panel;
    }

    @Override
    public final void onClick(View v)
    {
        int action;
        // A null view, or a panel with no listener, is ignored entirely, so the panel stays open.
        // Any other view, even one matching no button, hides it.
        if (v != null && owner.listener != null)
        {
            if (v == owner.bookmarkButton)
            {
                action = owner.isFavourite ? PanelCallback.removeBookmark : PanelCallback.addBookmark;
            }
            else if (v == owner.manualButton)
            {
                action = PanelCallback.addBookmarkManually;
            }
            else if (v == owner.navigationButton)
            {
                action = PanelCallback.addNavigation;
            }
            else if (v == owner.desktopButton)
            {
                action = PanelCallback.addDesktop;
            }
            else if (v == owner.enterButton)
            {
                action = PanelCallback.enterBookmark;
            }
            owner.hideToolLayer(true);
        }
    }
}
