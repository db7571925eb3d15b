/*
 * Turns a button press in the add-favourite dialog into a call on the dialog's
 * BookmarkActionListener, passing the dialog's title and url in a Bundle. It closes the dialog for
 * every recognised id. AddFavouriteDialog installs it as its listener, and PanelActionListener
 * calls it with the ids that come from BookmarkSelectView.
 */
package com.uc.browser.bookmark;

import android.os.Bundle;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class ActionClickListener implements OnDialogKeyCodeFilter
{
    private final AddFavouriteDialog owner;

    ActionClickListener(AddFavouriteDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog abstractDialog, int buttonId)
    {
        // Stays true for the four known view ids and the checkbox id. Only an unknown id sets it
        // false, which leaves the dialog open and makes the method return false.
        boolean checked = true;
        if (BookmarkSelectView.bookmarkIconId == buttonId)
        {
            if (owner.callback != null)
            {
                Bundle bundle = new Bundle();
                bundle.putString("title", owner.title);
                bundle.putString("url", owner.url);
                // The bookmark request carries needOverwriteConfirm set to false, while the
                // launcher request below carries disableConfirmDialog set to true instead.
                bundle.putBoolean("needOverwriteConfirm", false);
                owner.callback.onRestoreState(bundle);
            }
        }
        else
        {
            if (BookmarkSelectView.homepageIconId == buttonId)
            {
                if (owner.callback != null)
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", owner.title);
                    bundle.putString("url", owner.url);
                    owner.callback.onSaveState(bundle);
                }
            }
            else if (BookmarkSelectView.launcherIconId == buttonId)
            {
                Bundle bundle = new Bundle();
                bundle.putString("title", owner.title);
                bundle.putString("url", owner.url);
                bundle.putBoolean("disableConfirmDialog", true);
                if (owner.callback != null)
                {
                    owner.callback.onAddBundle(bundle);
                }
            }
            else if (BookmarkSelectView.positionViewId != buttonId)
            {
                if (AbstractDialog.checkBoxId == buttonId)
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", owner.title);
                    bundle.putString("url", owner.url);
                    if (owner.callback != null)
                    {
                        owner.callback.onUpdate(bundle);
                    }
                }
                else
                {
                    checked = false;
                }
            }
        }
        if (checked)
        {
            owner.dismiss();
        }
        return checked;
    }
}
