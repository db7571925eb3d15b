/*
 * Shows a title bar and toolbar that mirror the selection state of a SelectionController's list.
 * setState records the mode and path, expands the panel in mode 1 and collapses it otherwise, then
 * picks a title from the pair of old and new modes. Toolbar clicks become Messages sent to the
 * controller. The controller calls onSelectionChanged back, which recounts the selected items into
 * the size label and the toolbar's select-all value. Outside code sets the public controller
 * field, and isListEmpty needs it to be non-null.
 */
package com.uc.browser.file.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.uc.browser.filemanager.model.FileItem;
import com.uc.framework.MenuPanelCallback;
import com.uc.framework.TitleToolbarPanel;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.format.SizeFormatter;
import com.uc.util.system.SystemUtil;
import com.uc.widget.titlebar.TitleBarItem;
import com.uc.widget.toolbar.ToolbarItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelectionPanelView extends TitleToolbarPanel implements SelectionChangeListener {
	/**
	 * Title-bar item that shows the selected total size. It is created only when isToolbarVisible
	 * returns true, and every later use checks that method first.
	 */
	private TitleBarItem toolbarItem;
	/**
	 * The last newMode passed to setState; it is -1 until the first call.
	 */
	public int mode = -1;
	private String currentPath;
	private String currentName;
	private List selectedItems;
    public SelectionController controller;
    /**
     * Whether every listed item is selected. The select-all button sends its negation, so repeated
     * clicks toggle the selection.
     */
    private boolean allSelected = false;

    /**
     * Puts one non-selectable item, the size label, into the title bar.
     */
    public SelectionPanelView(Context context, MenuPanelCallback menupanelcallback) {
        super(context, menupanelcallback);
        if (isToolbarVisible()) {
        	List toolbarItems = new ArrayList();
        	toolbarItem = new TitleBarItem(mContext);
        	toolbarItem.selectable = false;
        	toolbarItem.refreshDrawableState();
        	toolbarItems.add(toolbarItem);
			getTitleBarPanel().setItems(toolbarItems);
        }
    }
    
    /**
     * Children are drawn before SystemUtil is told that drawing has finished.
     */
    public void dispatchDraw(Canvas canvas) {
    	super.dispatchDraw(canvas);
    	SystemUtil.onDrawFinished();
    }
    
	/**
	 * Re-runs setState with the path and name kept from the previous setState call.
	 */
	public final void update(int oldMode,int newMode){
		setState(oldMode, newMode, currentPath, currentName);
	}
    
	/**
	 * The title depends on the old mode. From 100, newMode 0, 2 and 3 each pick a fixed string,
	 * and 0 also hides the size label. From 101, newMode 1 refreshes the selection display, and
	 * any other mode shows path plus name. Every other pair only changes the expansion.
	 */
	public final void setState(int oldMode,int newMode, String path, String name){
		mode = newMode;
		currentPath = path;
		currentName = name;
		if (mode == 1) {
			this.expand();
		} else {
			this.collapse();
		}
		switch (oldMode) {
			case 100:
				switch (newMode) {
					case 0:
						ThemeManager.getInstance().getCurrentTheme();
						setTitle(ThemeResources.getString(580));
						if (isToolbarVisible()) {
							toolbarItem.setVisibility(View.GONE);
						}
						break;
					case 2:
						ThemeManager.getInstance().getCurrentTheme();
						setTitle(ThemeResources.getString(607));
						break;
					case 3:
						ThemeManager.getInstance().getCurrentTheme();
						setTitle(ThemeResources.getString(608));
						break;
				}
				break;
			case 101:
				if (newMode == 1) {
					onSelectionChanged();
				} else {
					// The title is path and name joined as given, with no separator inserted.
					setTitle(path + name);
					if (isToolbarVisible()) {
						toolbarItem.setVisibility(View.GONE);
					}
				}
				break;
		}
	}
	
	public boolean isToolbarVisible() {
		return true;
	}
	
	/**
	 * Keeps the field and toolbar value 1 in step, passing the toolbar a boxed Boolean.
	 */
	private void setAllSelected(boolean allSelected) {
		this.allSelected = allSelected;
    	toolbar.onValueChanged(1, Boolean.valueOf(this.allSelected));
	}
    
	/**
	 * Toolbar value 2 receives the count. With zero items the size label is hidden and emptied;
	 * otherwise it shows a fixed label, a colon and the formatted total.
	 */
	private void showSelection(int size, long totalSize) {
    	toolbar.onValueChanged(2, Integer.valueOf(size));
		if (isToolbarVisible()) {
	    	ThemeManager.getInstance().getCurrentTheme();
	    	String str = ThemeResources.getString(2392);
	    	if (size == 0) {
		    	toolbarItem.setVisibility(View.GONE);
	    		toolbarItem.setLabel("");
	    	} else {
		    	toolbarItem.setVisibility(View.VISIBLE);
		    	toolbarItem.setLabel(str + ":" + SizeFormatter.formatSize(totalSize));
	    	}
		}
	}
	
	/**
	 * Maps toolbar ids to controller messages: 60005 sends what 0 with selected set to the
	 * opposite of allSelected, 60006 sends what 1, and 60007 sends what 5. FileManagerView handles
	 * 1 by opening the batch delete dialog for the selected items, and 5 by passing command 5 to
	 * its listener. Without a controller the click is dropped, and other ids are ignored.
	 */
	@Override
	public void onItemClick(ToolbarItem toolbarItem) {
		switch (toolbarItem.itemId) {
			case 60005: {
    			Message msg = Message.obtain();
    			msg.what = 0;
    			Bundle bundle = new Bundle();
    	    	bundle.putBoolean("selected", !allSelected);
    	    	msg.setData(bundle);
    			if (controller != null) {
    				controller.sendMessage(msg);
    			}
				break;
			}
			case 60006: {
    			Message msg = Message.obtain();
    			msg.what = 1;
    			if (controller != null) {
    				controller.sendMessage(msg);
    			}
				break;
			}
			case 60007: {
    			Message msg = Message.obtain();
    			msg.what = 5;
    			if (controller != null) {
    				controller.sendMessage(msg);
    			}
				break;
			}
		}
	}
	
	/**
	 * Recounts from the controller's list every time rather than tracking changes. Example: with
	 * three items, two of them selected at 10 and 20 bytes, it shows count 2 and total 30 and
	 * clears select-all; with all three selected it sets select-all. An empty list counts as not
	 * all selected, and a null list shows zero. Nothing happens without a controller.
	 */
	@Override
	public void onSelectionChanged() {
		if (controller != null) {
			this.selectedItems = controller.getItems();
			if (this.selectedItems != null) {
				int selectedCount = 0;
				long totalSize = 0;
				for (Iterator it = selectedItems.iterator(); it.hasNext();) {
					FileItem item = (FileItem) it.next();
					if (item.selected) {
						selectedCount++;
						totalSize = item.size + totalSize;
					}
				}
				
				showSelection(selectedCount, totalSize);

				if ((selectedItems.size() == 0) || (selectedCount != selectedItems.size())) {
					setAllSelected(false);
				} else if (selectedItems.size() == selectedCount) {
					setAllSelected(true);
				} else {
					setAllSelected(false);
				}
			} else {
				showSelection(0, 0);
				setAllSelected(false);
			}
		}
	}

	/**
	 * A null list counts as empty. The controller must be set before this is called.
	 */
	public final boolean isListEmpty() {
		List items = controller.getItems();
		return (items == null) || (items.size() == 0);
	}

	/**
	 * draw, dispatchKeyEvent, onMeasure and onLayout each set the inherited interactionState to 1
	 * before handing on to the superclass.
	 */
	public void draw(Canvas canvas) {
		interactionState = 1;
		super.draw(canvas);
	}
	
	public boolean dispatchKeyEvent(KeyEvent keyevent) {
		interactionState = 1;
		return super.dispatchKeyEvent(keyevent);
	}

	/**
	 * Called once the window has left its stack (state 13). Drops the mirrored selection;
	 * subclasses let go of what they hold. A window pushed again gets it back on its next change.
	 */
	public void onRelease() {
		selectedItems = null;
	}

	/**
	 * The superclass sees every state first, and then only STATE_DETACHED drops the mirrored list.
	 */
	@Override
	protected void onWindowStateChanged(byte newState) {
		super.onWindowStateChanged(newState);
		if (newState == STATE_DETACHED) {
			onRelease();
		}
	}

	/**
	 * setState expands the panel only in mode 1, so the size label item becomes enabled when that
	 * mode is entered.
	 */
	@Override
	public final void onExpanded() {
		super.onExpanded();
		if (isToolbarVisible()) {
			toolbarItem.setEnabled(true);
		}
	}
	
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		interactionState = 1;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		interactionState = 1;
		super.onLayout(changed, left, top, right, bottom);
	}
}
