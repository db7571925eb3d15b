/*
 * Builds a context menu for one FileItem and turns each menu click into a FileMenuActions call.
 * showMenu stores the item and fills the menu adapter with item ids chosen by the directory flag
 * and the item kind. onContextMenuItemClick later reads that stored item, so a click acts on the
 * item of the most recent showMenu call.
 */
package com.uc.browser.file.dialog;

import com.uc.browser.filemanager.model.FileItem;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.contextmenu.ContextMenuAdapter;
import com.uc.widget.contextmenu.ContextMenuItem;

/**
 * Context menu for file manager.
 * 
 */
public final class FileContextMenu extends EmptyWindowListener
{
	private FileCommandListener listener = null;
	private int mode;
	private FileItem item = null;
	private FileMenuActions actions = null;
	
    public FileContextMenu(FileCommandListener listener, int mode)
    {
    	this.listener = listener;
    	this.mode = mode;
    	// The actions object captures the inherited mContext and mDispatcher as they are when this
    	// constructor runs.
    	actions = new FileMenuActions(this.mContext, this.mDispatcher, listener, mode);
    }
    
    /**
     * Show menu
     * 
     * @param item the file the menu is shown for
     */
    public final void showMenu(FileItem item)
    {
    	ThemeManager.getInstance().getThemeResources();
    	this.item = item;
        ContextMenuAdapter menuAdapter = getContextMenuManager().adapter;

        // Clearing first drops any entries left in the adapter by an earlier fill.
        menuAdapter.clear();
        
        if(item.isDirectory)
        {
        	// In mode 101 folders get no menu: the adapter is left empty and show is never called.
        	if(mode == 101)
        	{
        		return;
        	}
        	
        	ThemeManager.getInstance().getThemeResources();
        	// Folder entries 20070 to 20072 map in onContextMenuItemClick to action 3,
        	// showRingtoneDialog and action 2.
        	menuAdapter.addItem(ThemeResources.getString(549), 20070);
        	ThemeManager.getInstance().getThemeResources();
        	menuAdapter.addItem(ThemeResources.getString(550), 20071);
        	ThemeManager.getInstance().getThemeResources();
        	menuAdapter.addItem(ThemeResources.getString(551), 20072);
        }
        else
        {
            // Every file kind gets 20073 to 20076; kind 3 adds 20080 and kind 4 adds 20077 and
            // 20078, each inserted before 20075.
            switch(item.kind)
            {
            case 1:
            	menuAdapter.addItem(ThemeResources.getString(552), 20073);
            	menuAdapter.addItem(ThemeResources.getString(553), 20074);
            	menuAdapter.addItem(ThemeResources.getString(554), 20075);
            	menuAdapter.addItem(ThemeResources.getString(555), 20076);                
            	break;
            case 3:
            	menuAdapter.addItem(ThemeResources.getString(552), 20073);
            	menuAdapter.addItem(ThemeResources.getString(553), 20074);
            	menuAdapter.addItem(ThemeResources.getString(558), 20080);
            	menuAdapter.addItem(ThemeResources.getString(554), 20075);
            	menuAdapter.addItem(ThemeResources.getString(555), 20076);
            	break;
            case 4:
            	menuAdapter.addItem(ThemeResources.getString(552), 20073);
            	menuAdapter.addItem(ThemeResources.getString(553), 20074);
            	menuAdapter.addItem(ThemeResources.getString(556), 20077);
            	menuAdapter.addItem(ThemeResources.getString(557), 20078);
            	menuAdapter.addItem(ThemeResources.getString(554), 20075);
            	menuAdapter.addItem(ThemeResources.getString(555), 20076);
            	break;
            default:
            	menuAdapter.addItem(ThemeResources.getString(552), 20073);
            	menuAdapter.addItem(ThemeResources.getString(553), 20074);
            	menuAdapter.addItem(ThemeResources.getString(554), 20075);
            	menuAdapter.addItem(ThemeResources.getString(555), 20076);
            	break;
            	        
            }
        }

        // Passing this makes onContextMenuItemClick below receive the chosen entry.
        getContextMenuManager().show(this);
    }

    @Override
    public final void onContextMenuItemClick(ContextMenuItem menuItem, Object obj)
    {
        super.onContextMenuItemClick(menuItem, obj);
        // Each id maps to one FileMenuActions call, and folder and file ids reuse the same
        // actions: 20070 and 20073 both open the confirmation of action 3, and 20072 and 20076
        // both post details through actions 2 and 1.
        switch(menuItem.getItemId())
        {
        case 20070:
        	actions.performAction(3, item);
        	break;
        case 20071:
        	// The origin-parent argument is null when called from this menu.
        	FileMenuActions.showRingtoneDialog(item, null, mContext, mode, listener, mDispatcher);
        	break;
        case 20072:
        	actions.performAction(2, item);
        	break;
        case 20073:
        	actions.performAction(3, item);
        	break;
        case 20074:
        	FileMenuActions.showRingtoneDialog(item, null, mContext, mode, listener, mDispatcher);
        	break;
        case 20075:
        	actions.performAction(5, item);
        	break;
        case 20076:
        	actions.performAction(1, item);
        	break;
        case 20077:
        	actions.performAction(7, item);
        	break;
        case 20078:
        	actions.performAction(9, item);
        	break;
        case 20079:
        	actions.performAction(8, item);
        	break;
        case 20080:
        	actions.performAction(6, item);
        	break;
        default:
        	break;
        }
    }
}
