/*
 * Supplies the add-favourite dialog's body. getView and getBookmarkView return one
 * BookmarkSelectView, built on first use in dialog style with themed padding and a
 * PanelActionListener as its callback.
 */
package com.uc.browser.bookmark;

import android.view.View;

import com.MelvaLor.internet.org.R;
import com.uc.util.resource.ResourceHelper;
import com.uc.widget.dialog.DialogViewItem;

final class PanelProvider implements DialogViewItem
{
    private BookmarkSelectView view;

    final AddFavouriteDialog owner;

    private PanelProvider(AddFavouriteDialog owner)
    {
        this.owner = owner;
    }

    /**
     * The byte argument is ignored; this only delegates to the private constructor.
     */
    PanelProvider(AddFavouriteDialog owner, byte b2)
    {
        this(owner);
    }

    @Override
    public final void onClose()
    {
    }

    @Override
    public final View getView()
    {
        return getBookmarkView();
    }

    final BookmarkSelectView getBookmarkView()
    {
        if (view == null)
        {
            view = new BookmarkSelectView(owner.context, BookmarkSelectStyle.DIALOG);
            int i = (int) ResourceHelper.getDimension(R.dimen.add_bookmark_select_dialog_flag_margin);
            // The flag margin pads the left, top and right alike, while the bottom uses its own
            // dimension.
            view.setPadding(i, i, i, (int) ResourceHelper.getDimension(R.dimen.add_bookmark_select_dialog_bottom_padding));
            view.callback = new PanelActionListener(this);
        }
        return view;
    }
}
