/*
 * Shows a dialog whose body is a lazily built BookmarkSelectView from PanelProvider. The title and
 * url set on it travel in every Bundle that ActionClickListener sends, and closing the dialog
 * reports a null result through DismissCallback.
 */
package com.uc.browser.bookmark;

import android.content.Context;

import com.uc.widget.dialog.DialogWrapper;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

public final class AddFavouriteDialog extends DialogWrapper
{
    ResultCallback resultCallback;

    String title;

    String url;

    OnDialogKeyCodeFilter listener;

    BookmarkActionListener callback;

    private PanelProvider panelProvider;

    public AddFavouriteDialog(Context context)
    {
        super(context, true, false);
        window.setHint((CharSequence) "");
        window.addItem(getActionProvider());
        window.onAfterLayout();
        window.setOnDismissListener(new DismissCallback(this));
        // Goes through the overridden setListener, so the listener field is filled for
        // PanelActionListener as well as being handed to the base dialog.
        setListener(new ActionClickListener(this));
    }

    private PanelProvider getActionProvider()
    {
        if (panelProvider == null)
        {
            panelProvider = new PanelProvider(this, (byte) 0);
        }
        return panelProvider;
    }

    @Override
    public final void setMessageText(String str)
    {
        // The text is both shown as the subtitle and reused as the title in every callback Bundle.
        title = str;
        window.setSubtitleText(title);
    }

    @Override
    public final void setListener(OnDialogKeyCodeFilter listener)
    {
        this.listener = listener;
        super.setListener(listener);
    }

    public final void selectAction(BookmarkSource source)
    {
        getActionProvider().getBookmarkView().select(source);
    }
}
