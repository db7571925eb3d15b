/*
 * Forwards taps on the dialog's BookmarkSelectView to the dialog's listener, using the tapped
 * index as the button id. Position taps send positionViewId, which ActionClickListener treats as a
 * dismiss with no callback.
 */
package com.uc.browser.bookmark;

final class PanelActionListener implements BookmarkSelectCallback
{
    private final PanelProvider owner;

    PanelActionListener(PanelProvider provider)
    {
        owner = provider;
    }

    @Override
    public final void onClick(int index)
    {
        if (owner.owner.listener != null)
        {
            owner.owner.listener.onButtonCheck(owner.owner.window, index);
        }
    }

    @Override
    public final void onPositionClicked()
    {
        if (owner.owner.listener != null)
        {
            owner.owner.listener.onButtonCheck(owner.owner.window, BookmarkSelectView.positionViewId);
        }
    }

}
