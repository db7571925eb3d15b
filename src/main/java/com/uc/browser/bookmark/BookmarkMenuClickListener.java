/*
 * Maps each of the owner's three button ids to one listener action and one stats key. The ids are
 * compared in left, center, right order, so if two ids are equal the first match wins.
 */
package com.uc.browser.bookmark;

import com.MelvaLor.model.StatsModel;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

// 书签对话框按钮点击:执行对应操作并记录统计
final class BookmarkMenuClickListener implements OnDialogKeyCodeFilter
{
    final ImportExportDialog owner;
    
    BookmarkMenuClickListener(ImportExportDialog param)
    {
        owner = param;
    }
    
    @Override
    public final boolean onButtonCheck(AbstractDialog dialog, int buttonId)
    {
        if (owner.leftButtonId == buttonId)
        {
            owner.listener.onClear();
            StatsModel.addCustomStats("bl_64");
        }
        else if (owner.centerButtonId == buttonId)
        {
            owner.listener.onDismiss();
            StatsModel.addCustomStats("bl_65");
        }
        else if (owner.rightButtonId == buttonId)
        {
            owner.listener.onRefresh3();
            StatsModel.addCustomStats("bl_66");
        }
        // The dialog closes for every button, including ids that match none of the three.
        dialog.dismiss();
        return false;
    }
}
