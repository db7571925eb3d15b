/*
 * Drives a file-chooser window. It keeps a stack of NavigationState entries (folder item plus view
 * type) and shows each folder through a lazily built FileManagerPanel. showState pushes a state
 * and loads its view, popState drops the top entry and redisplays the one beneath, and
 * onItemOperation clears the stack before starting a new browse. Item lists reach the panel
 * through a NameSuffixCallback wrapping a ResultCallback, which finally calls setState. Message
 * 1473 carries old and new file names and leads to FileMenuActions.showRingtoneDialog; message
 * 1474 carries a path and deletes that one file with DeleteFilesTask.
 */
package com.uc.browser.file.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.MelvaLor.model.StatsModel;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uc.browser.bitmapcache.FileUtils;
import com.uc.browser.filecache.FileCacheManager;
import com.uc.browser.download.service.FileTypeDetector;
import com.uc.browser.filecache.FileTypeResolver;
import com.uc.browser.filemanager.view.BaseFileView;
import com.uc.browser.filemanager.view.ChooserConstants;
import com.uc.browser.filemanager.view.FileBrowserView;
import com.uc.browser.filemanager.view.FileManagerPanelBase;
import com.uc.browser.filemanager.view.FileManagerPanel;
import com.uc.browser.filemanager.view.ViewType;
import com.uc.browser.filemanager.model.FileItem;
import com.uc.browser.picview.ImageFileChecker;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.UCAssert;
import com.uc.util.hosts.MimeTypeManager;
import com.uc.util.text.StringUtils2;
import com.uc.widget.toast.ToastManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public final class FileChooserController extends FileMenuBase {
    public FileManagerPanel presenter;
    /**
     * Navigation history of NavigationState entries, with the shown view on top. Its size is how
     * many back steps remain, and entries are cast back on peek because the stack is raw.
     */
    private Stack history = new Stack();
    private Context context;

    public FileChooserController(Context ctx) {
        this.context = ctx;
        registerMessage(1473);
        registerMessage(1474);
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1473) {
            // A null bundle is ignored. The code treats index 0 of splitParentPath as the parent
            // directory and index 1 as the file name, so browsePath becomes the old file's
            // directory.
            Bundle args = (Bundle) msg.obj;
            if (args != null) {
                String oldPath = args.getString("oldFileName");
                String newPath = args.getString("newFileName");
                String[] oldPathParts = FileUtils.splitParentPath(oldPath);
                String[] newPathParts = FileUtils.splitParentPath(newPath);
                args.putString("browsePath", oldPathParts[0]);
                args.putInt("browserMode", 0);
                FileItem oldInfo = new FileItem();
                oldInfo.path = oldPath;
                // The new path is rebuilt from the bundle's return directory plus only the name
                // part of newFileName, so the directory part of newFileName is dropped.
                String newFullPath = args.getString("bundle_filechoose_return_path") + "/" + newPathParts[1];
                FileItem newInfo = new FileItem();
                newInfo.path = newFullPath;
                FileMenuActions.showRingtoneDialog(oldInfo, newInfo, this.context, 101, this, mDispatcher);
            }
        } else if (msg.what == 1474 && msg.obj instanceof String) {
            String filePath = (String) msg.obj;
            if (StringUtils2.isNotEmpty(filePath)) {
                // The path is wrapped as one non-directory FileItem whose kind comes from
                // FileTypeResolver, which is the list form DeleteFilesTask takes.
                List fileList = new ArrayList();
                FileItem fileItem = new FileItem();
                FileTypeResolver resolver = new FileTypeResolver();
                fileItem.path = filePath;
                fileItem.isDirectory = false;
                fileItem.kind = resolver.getTypeOf(filePath);
                fileList.add(fileItem);
                DeleteFilesTask deleteTask = new DeleteFilesTask(this.context, 101, null, fileList);
                deleteTask.execute(new Void[0]);
            }
        }
    }

    /**
     * Creates the panel on first use and reuses it afterwards. onWindowBackKeyEvent reads the
     * field directly instead, so it relies on the panel already existing.
     */
    final FileManagerPanelBase getPresenter() {
        if (presenter == null) {
            presenter = new FileManagerPanel(context, this, this);
        }
        return presenter;
    }

    /**
     * Stops any running image loading before switching views. It asserts the item has a non-empty
     * path, pushes it with its view type, installs the view, then requests its list, which
     * ShowResultCallback applies with mode 0.
     */
    private void showState(BaseFileView view) {
        ImageLoader loader = ImageLoader.getInstance();
        if (loader.isInited()) {
            loader.stop();
        }
        UCAssert.mustOk(true);
        FileItem info = view.data;
        UCAssert.mustOk(info != null);
        UCAssert.mustOk(info.path == null || "".equals(info.path) ? false : true);
        // The push comes before setView and the fetch, so the new state is already the stack top
        // when results arrive.
        history.push(new NavigationState(this, info, view.getViewType()));
        getPresenter().setView(view);
        fetchItems(new ShowResultCallback(this));
    }

    @Override
    public final void onItemOperation(FileItem info) {
        UCAssert.mustOk(info != null);
        history.clear();
        byte kind = info.kind;
        // mode is fixed to MODE_FOLDER, so kind 5 always takes the DOC_FOLDER_LIST_VIEW branch
        // here.
        int mode = ChooserConstants.MODE_FOLDER;
        ViewType type = ViewType.UNKNOWN;
        switch (kind) {
            case 1:
                type = ViewType.NORMAL_LIST_VIEW;
                break;
            case 2:
                type = ViewType.NORMAL_LIST_VIEW;
                break;
            case 3:
                type = ViewType.NORMAL_LIST_VIEW;
                break;
            case 4:
                type = ViewType.IMAGE_FOLDER_GRID_VIEW;
                break;
            case 5:
                if (ChooserConstants.MODE_FOLDER == mode) {
                    type = ViewType.DOC_FOLDER_LIST_VIEW;
                } else if (ChooserConstants.MODE_FILE == mode) {
                    type = ViewType.DOC_FILE_LIST_VIEW;
                }
                break;
            case 7:
                type = ViewType.NORMAL_LIST_VIEW;
                break;
            case 8:
                type = ViewType.NORMAL_LIST_VIEW;
                break;
            default:
                UCAssert.mustOk(false);
                break;
        }
        UCAssert.mustOk(ViewType.UNKNOWN != type);
        BaseFileView view = new FileBrowserView(context, this, info, type);
        UCAssert.mustOk(true);
        view.listener = getPresenter();
        showState(view);
        mWindowMgr.pushWindow(getPresenter(), true);
    }

    /**
     * Returns true only when a state remains after the top is removed; that remaining top is
     * rebuilt as a new FileBrowserView and its list reloaded. With one entry the stack ends empty
     * and false is returned, which onBackRequested turns into a window exit.
     */
    private boolean popState() {
        ImageLoader loader = ImageLoader.getInstance();
        if (loader.isInited()) {
            loader.stop();
        }
        UCAssert.mustOk(history.size() >= 0);
        if (history.size() > 0) {
            history.pop();
            if (history.size() > 0) {
                NavigationState state = (NavigationState) history.peek();
                FileItem info = state.fileInfo;
                ViewType type = state.viewType;
                // The view is rebuilt from the stored item and type, and unlike showState nothing
                // is pushed again.
                FileBrowserView view = new FileBrowserView(context, this, info, type);
                getPresenter().setView(view);
                reloadList();
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onCommand(int action, Object data) {
        if (11 == action) {
            // Keys FILE_DATA and VIEW_TYPE give the folder to open and the view type to show it
            // with.
            Map params = (Map) data;
            FileItem info = (FileItem) params.get("FILE_DATA");
            ViewType type = (ViewType) params.get("VIEW_TYPE");
            showState(new FileBrowserView(context, this, info, type));
        } else if (13 == action) {
            popState();
        } else if (14 == action) {
            // Action 14 closes the chooser: the history and the file cache are reset before the
            // window is popped.
            history.clear();
            FileCacheManager.getInstance().reset();
            mWindowMgr.popWindow();
        } else if (12 == action) {
            UCAssert.mustOk(false);
        } else if (7 == action) {
            Bundle bundle = (Bundle) data;
            if (bundle != null) {
                String oldFullPath = bundle.getString("oldFileName");
                String newFullPath = bundle.getString("newFileName");
                FileCacheManager cacheManager = FileCacheManager.getInstance();
                // A nonzero result means the rename failed. Each known code maps to a toast built
                // from string 586 plus a reason string; unknown codes only assert.
                int result = cacheManager.renameFile(oldFullPath, newFullPath);
                if (result != 0) {
                    ThemeManager.getInstance().update();
                    String msg = null;
                    switch (result) {
                        case 1:
                            msg = ThemeResources.getString(586) + "," + ThemeResources.getString(577);
                            break;
                        case 5:
                            msg = ThemeResources.getString(586) + "," + ThemeResources.getString(584);
                            break;
                        case 6:
                            msg = ThemeResources.getString(586) + "," + ThemeResources.getString(585);
                            break;
                        case 7:
                            msg = ThemeResources.getString(586) + "," + ThemeResources.getString(578);
                            break;
                        case 8:
                            msg = ThemeResources.getString(586) + "," + ThemeResources.getString(579);
                            break;
                        default:
                            UCAssert.mustOk(false);
                            break;
                    }
                    // msg stays null for unknown codes, so no toast is shown in that case.
                    if (msg != null) {
                        ToastManager.getInstance().show((byte) 0, msg, 0);
                    }
                }
                // Whatever the result, the bundle passed in is updated in place with browse data
                // pointing at the old file's parent directory.
                String[] pathParts = FileUtils.splitParentPath(oldFullPath);
                bundle.putInt("browserRequstController", 1121);
                bundle.putInt("browserMode", 0);
                bundle.putString("browsePath", pathParts[0]);
            }
        } else if (10 == action) {
            reloadList();
        } else if (2 == action) {
            if (data != null) {
                FileItem info = (FileItem) data;
                String path = info.path;
                // Opens the item through FileMenuActions action 8, then records one stats event
                // chosen by media type. The checks run video, audio, image in that order, so a
                // path is counted once.
                new FileMenuActions(context, mDispatcher, this, 101).performAction(8, info);
                if (MimeTypeManager.isVideoFile(path)) {
                    StatsModel.addCustomStats("dl_42");
                } else if (MimeTypeManager.isAudioFile(path)) {
                    StatsModel.addCustomStats("dl_47");
                } else if (MimeTypeManager.isImageFile(path)) {
                    StatsModel.addCustomStats("dl_52");
                }
            }
        } else if (17 == action) {
            // Only an existing panel is refreshed, so this command never creates one.
            if (this.presenter != null) {
                getPresenter().refreshLayout();
            }
        } else if (19 == action) {
            if (data != null) {
                FileItem info = (FileItem) data;
                // An image that is ready is sent as message 1778 with its path; anything else
                // falls back to the same action 8 used by action 2.
                if (ImageFileChecker.isImageFileReady(info.path)) {
                    MessageDispatcher.sendMessage(1778, 0, 0, info.path);
                } else {
                    new FileMenuActions(context, mDispatcher, this, 101).performAction(8, info);
                }
            }
        } else if (20 == action) {
            MessageDispatcher.sendMessage(1785, 0, 0, data);
        } else {
            UCAssert.mustOk(false, "Can not handle message.");
        }
    }

    @Override
    public final void onRefresh() {
        getPresenter().onDataChanged();
    }

    /**
     * Results are not returned here. The callback is wrapped in NameSuffixCallback and registered
     * on the panel, which later delivers the list.
     */
    private void fetchItems(ResultCallback callback) {
        NameSuffixCallback suffixCallback = new NameSuffixCallback(this, callback);
        getPresenter().setIndexCallback(suffixCallback);
    }

    /**
     * Used after back navigation and for action 10. ShowDefaultResultCallback keeps the panel's
     * current mode instead of forcing 0.
     */
    private void reloadList() {
        ShowDefaultResultCallback defaultCallback = new ShowDefaultResultCallback(this);
        fetchItems(defaultCallback);
    }

    @Override
    public final void onWindowExitEvent(boolean isAddEvent) {
        super.onWindowExitEvent(isAddEvent);
    }

    @Override
    protected final boolean onWindowBackKeyEvent() {
        // In panel mode 1, back just switches to the list and always reports handled. Otherwise it
        // pops a state and reports whether one remained.
        boolean result = true;
        if (presenter.mode == 1) {
            presenter.switchToList();
        } else {
            result = popState();
        }
        return result;
    }

    @Override
    public final void onBackRequested() {
        // When no earlier state remains, the window exit event is raised instead.
        if (!popState()) {
            onWindowExitEvent(true);
        }
    }
}
