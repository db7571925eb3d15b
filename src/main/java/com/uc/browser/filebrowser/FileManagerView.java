/*
 * Lays out a breadcrumb bar on top of a content area that holds either a loading label or the file
 * list. switchView sets the breadcrumbs and the long-click rule, shows the loading label and sets
 * the mode. reload then swaps the list in, refills it from the FileCacheManager, and notifies the
 * adapter and the selection listener. sendMessage handles the messages SelectionPanelView sends,
 * plus the mode changes 3 and 4 that slide the visible rows between their two scroll states. The
 * adapter's mode is kept equal to this view's mode.
 */
package com.uc.browser.filebrowser;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc.browser.filecache.FileCacheManager;
import com.uc.browser.filecache.FileUtils;
import com.uc.browser.file.dialog.ContentListener;
import com.uc.browser.file.dialog.FileMenuActions;
import com.uc.browser.file.dialog.FileCommandListener;
import com.uc.browser.file.dialog.SelectionChangeListener;
import com.uc.browser.file.dialog.SelectionController;
import com.uc.browser.filemanager.view.FileItemView2;
import com.uc.browser.filemanager.view.FileListAdapter2;
import com.uc.browser.filemanager.view.ThemedListView;
import com.uc.browser.filemanager.model.FileItem;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FileManagerView extends LinearLayout implements ClickGate, SelectionController, ContentListener {
    /**
     * Passed unchanged with command 5 to the listener.
     */
    Bundle arguments;

    private Context context;

    /**
     * Passed to the adapter and returned by getItems. It is refilled in place and never replaced.
     */
    private ArrayList items = new ArrayList();

    private FileCacheManager dataSource;

    private LinearLayout contentLayout;

    private RelativeLayout loadingContainer;

    private TextView loadingText;

    private LinearLayout.LayoutParams listParams;

    private ThemedListView listView;

    private FileListAdapter2 adapter;

    NavigationBarView navigationBar;

    NavigationScrollView navigationScroll;

    String path;

	/**
	 * When set, reload moves the list to the item whose path equals it; when null, reload calls
	 * setSelection(-1).
	 */
	String pendingPath = null;
	
    SelectionChangeListener selectionListener;
    
	FileCommandListener listener;

    /**
     * Set by switchView and by messages 3 (to 1) and 4 (to 0). While it is 1, canNavigate refuses
     * breadcrumb navigation.
     */
    int mode = 0;

    public FileManagerView(Context context) {
        super(context);
        this.context = context; 
        listParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        dataSource = FileCacheManager.getInstance();
        loadingContainer = new RelativeLayout(context);
        loadingText = new TextView(context);
        ThemeManager.getInstance().getCurrentTheme();
        loadingText.setText(ThemeResources.getString(582));
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        loadingContainer.addView(this.loadingText, rlp);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.addView(loadingContainer, listParams);
        navigationScroll = new NavigationScrollView(context);
        ThemeManager.getInstance().getCurrentTheme();
        navigationScroll.setBackgroundDrawable(ThemeResources.getDrawable("navigation_background.png"));
        navigationBar = new NavigationBarView(context);
        // The bar asks this view before acting on any breadcrumb click.
        navigationBar.clickGate = this;
        navigationScroll.addView(navigationBar);
        // A PathController is built around this view and registered in the bar's callback list, so
        // every callback the bar posts is applied to it.
        PathController pathController = new PathController(this);
        DeferredList callbacks = navigationBar.callbacks;
        // Takes the same monitor that DeferredActionRunnable holds, so the iterating check and the
        // add cannot interleave with a pass. The contains checks keep the controller from being
        // registered twice.
        synchronized (callbacks) {
        	// while the list is being iterated, additions are queued
        	if (callbacks.iterating) {
        		if (!callbacks.added.contains(pathController)) {
        			callbacks.added.add(pathController);
        		}
        	} else if (!callbacks.items.contains(pathController)) {
        		callbacks.items.add(pathController);
        	}
        }
        listView = new ThemedListView(context);
        adapter = new FileListAdapter2(context, items, mode);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new FileItemClickListener(this));
		listView.setOnItemLongClickListener(new FileItemLongClickListener(this));
        setOrientation(LinearLayout.VERTICAL);
        addView(navigationScroll);
        addView(contentLayout, listParams);
        applyTheme();
    }
    
	/**
	 * The list is removed before it is added, so it is never attached twice, and the loading label
	 * goes away. items is cleared and refilled in place from the cache iterator for "root", with
	 * the arguments shown.
	 */
	public final void reload() {
		int count;
		contentLayout.removeView(loadingContainer);
		contentLayout.removeView(listView);
		contentLayout.addView(listView, listParams);
		Iterator it = dataSource.openIterator("root", 0, 100);
		items.clear();
        while (it.hasNext()) {
        	FileItem fileItem = (FileItem) it.next();
			items.add(fileItem);
        }
		adapter.notifyDataSetChanged();
		if (selectionListener != null) {
			selectionListener.onSelectionChanged();
		}
        // The first item whose path equals pendingPath is selected by its index; a match at
        // position 4, for example, calls setSelection(4). With no match the list position is left
        // as it was. pendingPath is not cleared here.
        if (pendingPath != null) {
        	if (items != null && items.size() > 0) {
    			for (count=0;count<items.size();count++) {
    				FileItem ucFileItem = (FileItem) items.get(count);
                	if (pendingPath.equals(ucFileItem.path)) {
                		if (listView != null) {
                			listView.setSelection(count);
                		}
                		break;
                	}
    			}
        	}
        } else {
    		listView.setSelection(-1);
        }
	}

	public final void onShow() {

	}
	
	/** The view stops listening to the file cache, as when its window is hidden. */
	public final void release() {
		FileCacheManager.getInstance().removeListener(this, 100);
	}

	/**
	 * The adapter's mode is kept equal to this view's mode.
	 */
	private void setMode(int mode) {
		this.mode = mode;
		adapter.mode = this.mode;
	}
	
	/**
	 * Null messages are ignored, and unknown what values do nothing. Messages 0, 1 and 5 match
	 * what SelectionPanelView sends.
	 */
	public final void sendMessage(Message msg) {
			
        if (msg == null) {
            return;
        }

    	switch (msg.what) {
            case 0: {
    			Bundle bundle = msg.getData();
    			if (bundle != null) {
    				setAllSelected(bundle.getBoolean("selected"));
    			}
            	break;
            }
            // Leaves mode 1. Only the attached child rows are visited, and only those whose
            // scrollState is 2 are animated back to 1. Every child must be a FileItemView2.
            case 4: {
				setMode(0);
				int count = listView.getChildCount();
		    	for (int i=0;i<count;i++) {
		    		FileItemView2 itemView = (FileItemView2) listView.getChildAt(i);
		    		if (itemView.scrollState == 2) {
		    			itemView.animateScroll(1);
		    			if (itemView.scrollAnimator != null) {
		    				itemView.scrollAnimator.start();
		    			}
		    			itemView.scrollState = 1;
		    		}
		    	}
            	break;
            }
            // Clears every selection before entering mode 1, then slides the visible rows from
            // scrollState 1 to 2. Rows already at 2 are left alone.
            case 3: {
                setAllSelected(false);
				setMode(1);
				int count = listView.getChildCount();
		    	for (int i=0;i<count;i++) {
		    		FileItemView2 itemView = (FileItemView2) listView.getChildAt(i);
		    		if (itemView.scrollState == 1) {
		    			itemView.animateScroll(2);
		    			if (itemView.scrollAnimator != null) {
		    				itemView.scrollAnimator.start();
		    			}
		    			itemView.scrollState = 2;
		    		}
		    	}
            	break;
            }
            // Collects the selected items in list order and hands them to the batch delete dialog
            // with mode 100. An empty list is passed as it is.
            case 1: {
                List selectedItems = new ArrayList();
                Iterator it = items.iterator();
                while (it.hasNext()) {
                	FileItem item = (FileItem) it.next();
                	if (item.selected) {
                		selectedItems.add(item);
                	}
                }
                FileMenuActions.showBatchDeleteDialog(selectedItems, context, listener, 100);
            	break;
            }
            // listener must be set before this message arrives; arguments may be null.
            case 5: {
                listener.onCommand(5, this.arguments);
                break;
            }
    	}
    }

	public final boolean canNavigate() {
		return mode != 1;
	}

	/**
	 * Updates the breadcrumbs and the long-click rule from the current path field, shows the
	 * loading label in place of the list, and sets the mode. The list comes back only when reload
	 * is called.
	 */
	public final void switchView(int mode) {
		navigationBar.setPath(path);
		updateLongClick();
		contentLayout.removeView(loadingContainer);
		contentLayout.removeView(listView);
		contentLayout.addView(loadingContainer, listParams);
		setMode(mode);
	}
	
    /**
     * Long press is turned off for read-only paths.
     */
    final void updateLongClick() {
    	if (FileUtils.isReadOnly(path)) {
    		listView.setLongClickable(false);
    	} else {
    		listView.setLongClickable(true);
    	}
    }
    
	/**
	 * Marks every item first, then notifies the adapter and the listener once rather than per
	 * item.
	 */
	private void setAllSelected(boolean selected) {
		if (items != null) {
			Iterator it = items.iterator();
			while (it.hasNext()) {
			    FileItem item = (FileItem) it.next();
			    item.selected = selected;
			}
			adapter.notifyDataSetChanged();
			if (selectionListener != null) {
				selectionListener.onSelectionChanged();
			}
		}
	}
	
	public final List getItems() {
		return items;
	}

	public final void setSelectionListener(SelectionChangeListener listener) {
		this.selectionListener = listener;
	}
	
	/**
	 * Also rebuilds the breadcrumbs from path. The constructor calls this as its last step.
	 */
	public final void applyTheme() {
		navigationBar.setPath(path);
		listView.applyTheme();
		adapter.loadIcons();
		ThemeManager.getInstance().getCurrentTheme();
		loadingContainer.setBackgroundColor(ThemeResources.getColor("filemanager_filelist_background_color"));
		ThemeManager.getInstance().getCurrentTheme();
		loadingText.setTextColor(ThemeResources.getColor("filemanager_loading_text_color"));
		ThemeManager.getInstance().getCurrentTheme();
		navigationScroll.setBackgroundDrawable(ThemeResources.getDrawable("navigation_background.png"));
	}
}
