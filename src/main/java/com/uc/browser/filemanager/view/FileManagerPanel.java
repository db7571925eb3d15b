/*
 * Hosts the file view inside a lazily created ContentContainer and drives a two-menu toolbar.
 * Because the panel is the container's hierarchy listener, setView triggers both registration
 * steps. The new view is registered for content-removal notifications and FileCacheManager
 * updates, while the old one is unregistered and refreshed. Edit sends message 3 to the content
 * and enters MODE_DELETE; cancel sends message 4 and returns to MODE_ICON. Each of these steps is
 * followed by an update(101, …) call. setMode records lastMode so that the selected count is reset
 * to 0 only on entering the selection menu.
 */
package com.uc.browser.filemanager.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.uc.browser.filecache.FileCacheManager;
import com.uc.browser.filemanager.model.FileItem;
import com.uc.browser.file.dialog.ContentListener;
import com.uc.browser.file.dialog.FileMenuBase;
import com.uc.browser.file.dialog.FileCommandListener;
import com.uc.framework.NamedHandler;
import com.uc.framework.NotificationCenter;
import com.uc.framework.TabStyle;
import com.uc.util.assistant.UCAssert;
import com.uc.widget.toolbar.ToolbarItem;
import com.uc.widget.toolbar.ToolbarView;

/**
 * Panel that shows a {@link BaseFileView} inside a {@link ContentContainer} together with an edit/delete toolbar.
 */
public final class FileManagerPanel extends FileManagerPanelBase implements ViewGroup.OnHierarchyChangeListener, ContentListener {
	
	/**
	 * isEditing compares the toolbar's index with MODE_DELETE, so these values must equal the
	 * toolbar's menu indices 0 and 1.
	 */
	static final int MODE_ICON = 0;
	private static final int MODE_DELETE = 1;

	private Handler handler;
  /**
   * The value -1 matches no mode, so the first switch to MODE_DELETE always resets the selected
   * count.
   */
  private int lastMode = -1;
  private ContentContainer container;
  private FileCommandListener controller;

  public FileManagerPanel(Context context, FileMenuBase menuCallback, FileCommandListener controller) {
	super(context, menuCallback);
	handler = new NamedHandler(getClass().getName() + "43");
	
	UCAssert.mustOk(controller != null);
	this.controller = controller;
  }

	/**
	 * The container is created on first use. Registering the hierarchy listener here makes every
	 * later setContent call onChildViewAdded and onChildViewRemoved on this panel.
	 */
	private ContentContainer getContainer() {
	  if (container == null) {
	    this.container = new ContentContainer(getContext());
	    container.setSelectionListener(this);
	    container.setOnHierarchyChangeListener(this);
	  }
	  return container;
	}

	@Override
	public final View createSeparator() {
  ContentContainer container = getContainer();
	  container.setSelectionListener(this);
	  super.controller = container;
	  contentView.addView(container, createSeparatorLayoutParams());
	  return container;
	}

	@Override
	public final void setView(BaseFileView view) {
	  getContainer().setContent(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	  setMode(MODE_ICON);
	}
	
	@Override
	public final void onChildViewAdded(View parent, View child) {
		// This registration is paired with the unregistration in onChildViewRemoved, which uses
		// the same notification id and the same FileCacheManager key 101.
		if (child instanceof BaseFileView) {
		  BaseFileView view = (BaseFileView) child;
			NotificationCenter.getInstance().register(view, NotificationCenter.CONTENT_ITEM_REMOVED_ID);
    }
    if (child instanceof ContentListener) {
		  FileCacheManager instance = FileCacheManager.getInstance();
			instance.addListener((ContentListener) child, 101);
		}
	}

	@Override
	public final void onChildViewRemoved(View parent, View child) {
		if (child instanceof BaseFileView) {
		  BaseFileView view = (BaseFileView) child;
		  NotificationCenter.getInstance().unregister(view, NotificationCenter.CONTENT_ITEM_REMOVED_ID);
		  // The removed view is refreshed on its way out; for a FileBrowserView, that reloads its
		  // file view only while the file view is being shown.
		  view.refresh();
		}
		if (child instanceof ContentListener) {
		  FileCacheManager instance = FileCacheManager.getInstance();
			instance.removeListener((ContentListener) child, 101);
		}
	}

  @Override
  public final ToolbarView createToolbar() {
    ToolbarView toolbar = new FileManagerToolbar(getContext());
    toolbar.setItemListener(this);
    toolbar.setId(4097);
    
    // With TabStyle.TOP the toolbar sits at the bottom of contentView. Otherwise it goes into
    // rootLayout.
    if (this.getTabStyle() == TabStyle.TOP) {
      contentView.addView(toolbar, createBottomToolbarLayoutParams());
    } else {
      rootLayout.addView(toolbar, createToolbarLayoutParams());
    }

    return toolbar;
  }

  /**
   * True while the toolbar shows the selection (delete) menu. setMode switches the menu before it
   * asks, so the way back to the edit menu enables Edit again.
   */
  final boolean isEditing() {
    return ((FileManagerToolbar) toolbar).index == MODE_DELETE;
  }

  @Override
  public final void onDataChanged() {
		FileCacheManager instance = FileCacheManager.getInstance();
		// Edit, reached through toolbar key 3, is enabled only when the update state is 2 and the
		// selection menu is not showing.
		boolean enabled = instance.getUpdateState() == 2 && !isEditing();
	  toolbar.onValueChanged(3, enabled ? Boolean.TRUE : Boolean.FALSE);
	}
  
	/**
   * Switches the toolbar between the normal menu and the selection menu.
	 */
	@SuppressWarnings("boxing")
  protected final void setMode(int nextMode) {
		ToolbarView toolbar = this.toolbar;
		
		boolean enabled;
		switch (nextMode) {
			case MODE_ICON:
			  toolbar.onIndexChanged(0);
				FileCacheManager iconInstance = FileCacheManager.getInstance();
        enabled = iconInstance.getUpdateState() != 2 || isEditing() ? false : true;
			  toolbar.onValueChanged(3, enabled);
				break;
			case MODE_DELETE:
			  toolbar.onIndexChanged(1);
			  if (lastMode != nextMode) {
			    // The count is reset only when the mode changes, so repeated MODE_DELETE calls
			    // leave a count set elsewhere untouched.
			    toolbar.onValueChanged(2, 0);
			  }
				break;
			default:
			  break;
		}
		lastMode = nextMode;
	}
  
  @Override
  public final void onItemClick(ToolbarItem item) {
	  super.onItemClick(item);
	  
	  Message msg;
	  
	  // Item 30002 is passed to the controller as command 13, 60003 is the Edit item of the normal
	  // menu, and 60004 is the cancel item of the selection menu.
	  switch (item.itemId) {
	    case 30002:
	      controller.onCommand(13, null);
		    break;
	    case 60003:
	    	// Ignored while already editing, so a second press of Edit sends no duplicate message
	    	// 3.
	    	if (!isEditing()) {
  	      msg = new Message();
  	      msg.what = 3;
  	      container.sendMessage(msg);
  	      setMode(MODE_DELETE);
  	      update(101, 1);
	      }
	      break;
	    case 60004:
	      switchToList();
	  	  break;
		default:
			break;
	  }
	}

  /**
   * Leaves selection mode: message 4 goes to the content, and the return to the normal menu
   * re-evaluates whether Edit is enabled.
   */
  public final void switchToList() {
    Message msg = new Message();
    msg.what = 4;
    container.sendMessage(msg);
    setMode(MODE_ICON);
    update(101, 0);
  }

  @Override
  public final void reload() {}

  @Override
  public final void onShow() {
	  // The reset is posted to the handler rather than run directly, so it happens when the
	  // handler processes the task.
	  handler.post(new ResetPanelTask(this));
  }

  @Override
  protected final void onWindowStateChanged(byte state) {
    super.onWindowStateChanged(state);
	
    // Window states 12 and 1 both reset the toolbar and register the panel for FileCacheManager
    // updates under key 101.
    if (state == 12 || state == 1) {
      setMode(MODE_ICON);
      FileCacheManager instance = FileCacheManager.getInstance();
	    instance.addListener(this, 101);
	  }
	}
  
	@Override
	public final int getColumnCount() {
		ContentContainer temp = getContainer();
		return temp.getItemCount();
	}

	@Override
	public final FileItem getSelectedItem() {
	  ContentContainer temp = getContainer();
	  UCAssert.mustOk(temp.contentView != null);
	  // Returns the data item of the current content view, asserting that content was set.
	  return temp.contentView.data;
	}
	
	@Override
  public final void setIndexCallback(IndexCallback callback) {
	  ContentContainer temp = getContainer();
	  // Requires setView to have set content first.
	  temp.contentView.setIndexCallback(callback);
  }
  
  /* SelectionChangeListener */
	@Override
  public final void onSelectionChanged() {
    super.onSelectionChanged();
    // Re-applying the current mode brings the toolbar up to date after each selection change.
    setMode(mode);
  }

  /* FileManagerPanelBase */
	@Override
	public final void refreshLayout() {
	  setMode(mode);
	}
}
