/*
 * Chooses what a file category shows: either the real file view, created lazily from the ViewType,
 * or one of two placeholder views. Each switchView call posts a FileLoadRunnable through
 * FileCacheManager, carrying a StateTransitionHandler and a requested state. The constructor
 * requests 0, reload requests 2 and onShow requests 4. showStateView replaces the child to match
 * the resulting state. Messages and refresh reach the file view only while viewMode is 3, the
 * state in which the file view is shown. Selection changes from the file view are passed on to
 * listener.
 */
package com.uc.browser.filemanager.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.uc.browser.filecache.FileCacheManager;
import com.uc.browser.filemanager.model.FileItem;
import com.uc.browser.file.dialog.FileCommandListener;
import com.uc.browser.file.dialog.SelectionChangeListener;
import com.uc.browser.file.dialog.SelectionController;
import com.uc.framework.NamedHandler;
import com.uc.framework.NotifyEvent;
import com.uc.util.assistant.UCAssert;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the file view chosen by its {@link ViewType}, or a placeholder view, depending on the current state.
 */
public final class FileBrowserView extends BaseFileView implements SelectionController, SelectionChangeListener {

  // State transitions: (current state, requested state, flag, resulting state)
  static final List configs = new ArrayList();
  
  static {
    // Example row: current state 2, requested 4, flag false gives 4. Every row with the flag true
    // gives 3. With the flag false, the result is 2 only for (0,0) and (2,2) and 4 for every other
    // row.
    configs.add(new ConnectionState(0, 0, true, 3));
    configs.add(new ConnectionState(0, 0, false, 2));
    configs.add(new ConnectionState(2, 2, true, 3));
    configs.add(new ConnectionState(2, 2, false, 2));
    configs.add(new ConnectionState(2, 4, true, 3));
    configs.add(new ConnectionState(2, 4, false, 4));
    configs.add(new ConnectionState(3, 2, true, 3));
    configs.add(new ConnectionState(3, 2, false, 4));
    configs.add(new ConnectionState(3, 4, true, 3));
    configs.add(new ConnectionState(3, 4, false, 4));
    configs.add(new ConnectionState(4, 2, true, 3));
    configs.add(new ConnectionState(4, 2, false, 4));
    configs.add(new ConnectionState(4, 4, true, 3));
    configs.add(new ConnectionState(4, 4, false, 4));
  }
  
  private ViewType viewType;

  int viewMode = 0;
  BaseFileView currentView;
  Handler handler = new NamedHandler(this.getClass().getName() + "142");

  /**
   * Replaces the displayed child with the view that belongs to the given state.
   */
  static void showStateView(FileBrowserView view, int state) {
    ViewGroup group;
    switch (state) {
      case 2:
        group = new EmptyStateView(view.getContext());
        break;
      case 3:
        // A file view that already exists is reloaded before it is shown again; a view that
        // getCurrentView creates here is shown without that reload.
        if (view.currentView != null) {
          view.getCurrentView().reload();
        }
        group = view.getCurrentView();
        break;
      case 4:
        group = new EmptyTipsView(view.getContext(), view.getDataSource(), view.data);
        break;
      default:
        // Any other state, 0 included, has no view and throws.
        throw new RuntimeException();
    }
    UCAssert.mustOk(group != null);
    UCAssert.mustOk(group != null);
    // Removing the old children first keeps exactly one child, and it fills the whole frame.
    if (view.getChildCount() > 0) {
      view.removeAllViews();
    }
    view.addView(group, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
  }

  // Reloads the file view only while it is the displayed one (state 3).
  static void reloadCurrentView(FileBrowserView view) {
    if (3 == view.viewMode) {
      view.getCurrentView().reload();
    }
  }
  
	public FileBrowserView(Context context, FileCommandListener controller, FileItem data, ViewType viewType) {
		super(context, controller, data);
		this.viewType = viewType;
    // The first request is state 0, so the first view shown is either the file view (3) or the
    // EmptyStateView (2), depending on the flag.
    switchView(0);
	}
	
  /**
   * Nothing changes on screen here; the request is queued on FileCacheManager and takes effect
   * when the posted FileLoadRunnable runs.
   */
  void switchView(int connectionState) {
    addObserver(new StateTransitionHandler(this, connectionState));
  }

  /**
   * Lazily creates the file view matching the view type.
   */
  final BaseFileView getCurrentView() {
    // The view is created at most once per FileBrowserView. Later calls, including those from
    // getViewType, getItems and getItemLayoutId, reuse it even while a placeholder is displayed.
    // The new view reports selection changes to this object, which passes them on to listener.
    if (currentView == null) {
    	Context context = getContext();
			FileCommandListener controller = getDataSource();
			FileItem data = this.data;
			ViewType viewType = this.viewType;
			BaseFileView view = null;
			switch (viewType) {
      case IMAGE_FILE_GRID_VIEW:
        view = new ImageFileViewMode(context, controller, data);
        break;
      case IMAGE_FOLDER_GRID_VIEW:
			  view = new ImageFolderViewFactory(context, controller, data);
			  break;
      case DOC_FILE_LIST_VIEW:
      case NORMAL_LIST_VIEW:
      case DOC_FOLDER_LIST_VIEW:
        view = new FileListContainer(context, controller, data, viewType);
        break;
			default:
			  UCAssert.fail();
			  break;
			}
			currentView = view;
			currentView.setSelectionListener(this);
    }
    return currentView;
  }
  
  /**
   * Both switchView and setIndexCallback use this path, wrapping their callback together with the
   * manager in a FileLoadRunnable.
   */
  private void addObserver(ResultCallback callback) {
    FileCacheManager instance = FileCacheManager.getInstance();
		instance.post(new FileLoadRunnable(this, instance, callback));
	}

	@Override
  public final ViewType getViewType() {
    return getCurrentView().getViewType();
  }
	
	@Override
	public final void reload() {
		// Requests state 2. From state 2 the result is 3 or 2; from state 3 or 4 it is 3 or 4,
		// depending on the flag.
		switchView(2);
	}
	
	@Override
	public final void onShow() {
		// Requests state 4. From states 2, 3 or 4 this gives 3 when the flag is set and 4
		// otherwise.
		switchView(4);
	}

  @Override
  public final void onSelectionChanged() {
    if (listener != null) {
      listener.onSelectionChanged();
    }
  }

  @Override
  public final void setSelectionListener(SelectionChangeListener listener) {
    this.listener = listener;
  }
  
  /**
   * Messages are only passed on to the file view in state 3.
   */
  @Override
  public final void sendMessage(Message msg) {
    if (3 == viewMode) {
      BaseFileView currentView = this.getCurrentView();
      currentView.sendMessage(msg);
    }
  }

  @Override
  public final List getItems() {
    BaseFileView currentView = getCurrentView();
    return currentView.getItems();
  }
  
  /** A load that leaves the list shown (mode 3), as after a rename or delete, reloads its view. */
  @Override
  public final void refresh() {
    reloadCurrentView(this);
  }
  
  /* NotifyListener */
  @Override
  public final void notify(NotifyEvent evt) {}

  @Override
  public final void setIndexCallback(IndexCallback callback) {
    if (callback != null) {
      // A null callback is ignored; any other callback is queued the same way as a state change.
      addObserver(new ListLoadCallback(this, callback));
    }
  }

  @Override
  protected final int getItemLayoutId() {
    return getCurrentView().getItemLayoutId();
  }
  
}
