/*
 * Routes framework messages and browser commands for a file-choosing window. Message 1428 builds
 * an argument bundle, may reset the lazily created FileBrowserWindow, loads its listing through
 * command 0 and pushes it. Messages 1429 and 1430 wrap that flow around a PathHolder whose
 * listener receives the chosen path. Commands that return a result either post a reply Message at
 * once or store it in pendingMessage, which onWindowExitEvent sends and clears, so the exit must
 * follow. The window's args Bundle is shared state: loads merge into it, and navigateUp and
 * BrowsePathUpdater read or overwrite its browsePath. A media broadcast receiver is registered on
 * window state 12 and removed on state 3.
 */
package com.uc.browser.filebrowser;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.MelvaLor.model.StatsModel;
import com.uc.browser.bitmapcache.FileUtils;
import com.uc.browser.filecache.FileCacheManager;
import com.uc.browser.filecache.FileOperations;
import com.uc.browser.file.dialog.FileContextMenu;
import com.uc.browser.file.dialog.FileMenuActions;
import com.uc.browser.file.dialog.FileCommandListener;
import com.uc.browser.filemanager.model.FileItem;
import com.uc.browser.picview.ImageFileChecker;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.NamedHandler;
import com.uc.framework.theme.ThemeManager;
import com.uc.upload.FileUtil;
import com.uc.util.hosts.MimeTypeManager;
import com.uc.util.system.SystemUtil;
import com.uc.widget.toast.ToastManager;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 文件选择窗口的控制类
 */
public final class FileChooseWindow extends EmptyWindowListener implements FileCommandListener {

    /**
     * Keyed by the boxed PathHolder.hashCode(); holds requests from message 1429 so that message
     * 1430, which carries only that int, can find them again. A second holder with an equal hash
     * replaces the first.
     */
    private HashMap pendingRequests = new HashMap();
    /**
     * Created lazily by getChooseState() and set to null on window exit or by
     * releaseChooseState(), so a later call builds a fresh window; onWindowBackKeyEvent reads the
     * field directly to tell whether a window exists.
     */
    private FileBrowserWindow chooseState;//选择对话框
    /**
     * Holds the FileCacheManager singleton once getFileModel() has run.
     */
    private FileOperations fileModel;
    /**
     * Created on first use by getTaskController() and reused afterwards.
     */
    private FileContextMenu taskController;
    /**
     * Created on first use by getChooseHelper() with this class as listener.
     */
    private FileMenuActions chooseHelper;
    /**
     * Non-null only between registration on window state 12 and unregistration on state 3.
     */
    private BroadcastReceiver mountReceiver;

    /**
     * Used for delay callback
     */
    private Message pendingMessage;
    /**
     * Delay argument sent with pendingMessage; only command 16 sets it (to 100), and
     * onWindowExitEvent resets it to 0 after sending.
     */
    private int pendingDelay;

    /**
     * get file loader
     * @return fileModel
     */
    private FileOperations getFileModel() {
        /* 单例 */
        if ( fileModel == null ) {
            // Installs a NamedHandler on the shared manager before the field is set; the name is
            // the class name with 64 appended by string concatenation, giving e.g.
            // "...FileChooseWindow64".
            FileCacheManager.getInstance().handler = new NamedHandler(getClass().getName() + 64);
            fileModel = FileCacheManager.getInstance();
        }
        return fileModel;
    }

    /**
     * get task controller 
     * @return taskController
     */
    private FileContextMenu getTaskController() {
        if ( taskController == null ) {
            // Built once with this class as its command listener, then reused for every menu.
            taskController = new FileContextMenu(this, 100);
        }
        return taskController;
    }

    /**
     * get action helper
     * @return chooseHelper
     */
    private FileMenuActions getChooseHelper() {
        if ( chooseHelper == null ) {
            // Needs mContext and mDispatcher, so it is only created after the listener has them.
            chooseHelper = new FileMenuActions(mContext, mDispatcher, this, 100);
        }
        return chooseHelper;
    }

    /**
     * Dispatches on msg.what and ignores unknown values. 1428 opens the chooser, 1429 starts a
     * path request for a PathHolder by posting 1428, 1430 hands the returned path back, 1472 opens
     * the chooser at a renamed file's folder and shows a ringtone dialog, and 1781, 1783, 1787 and
     * 1788 turn a path string into a FileItem and run chooseHelper actions 3, 1, 9 and 7.
     */
    @Override
    public final void handleMessage(Message msg) {
        /** 打开文件浏览对话框 */
        if ( msg.what == 1428 ) {
            if (msg.obj != null) {
                // The cast has no instanceof check, so obj must be a Bundle here.
                Bundle bundle = (Bundle) msg.obj;
                if (bundle != null) {
                    String fileRequestPath   = bundle.getString("bundle_filechoose_file_path");
                    String fileRequestFilter = bundle.getString("bundle_filechoose_file_name");
                    // The expanded path serves both as the starting folder and as the default
                    // return path.
                    String fileAbsolutePath = FileUtils.expandSdcardPath(fileRequestPath);
                    int callbackMsgId  = bundle.getInt("bundle_filechoose_callback_msg");
                    // msg.arg1 picks the external mode, mapped below to the internal browserMode:
                    // 0 becomes 3, 1 becomes 2, and 2 or any other value becomes 0. Message 1429
                    // always sends arg1 = 1, so it gets mode 2.
                    int browseMode     = msg.arg1;
                    int returnVar = 0;

                    switch (browseMode) {
                        case 0: {
                            returnVar = 3;
                            break;
                        }
                        case 1: {
                            returnVar = 2;
                            break;
                        }
                        case 2: {
                            returnVar = 0;
                            break;
                        }
                        default: {
                            returnVar = 0;
                        }
                    }
                    boolean selectSdcard = false;
                    // Only in mode 2: if the requested folder cannot be written, it is replaced by
                    // a writable one and a toast is shown after the window has been pushed.
                    if ((returnVar == 2) && !FileUtil.isPathWritable(mContext, fileAbsolutePath)) {
                        fileAbsolutePath = FileUtil.getWritablePath(mContext, fileAbsolutePath);
                        selectSdcard = true;
                    }

                    // The routing and browsing keys go into the caller's bundle itself, and the
                    // same Bundle object is later used as the reply payload.
                    bundle.putInt("browserRequstController", callbackMsgId);
                    bundle.putInt("browserMode", returnVar);
                    bundle.putString("browsePath", fileAbsolutePath);
                    // lastPath keeps the starting folder; cancelling through command 9 or
                    // navigateUp at the root returns it as the result.
                    bundle.putString("lastPath",fileAbsolutePath);
                    bundle.putString("browseFile", fileRequestFilter);

                    // May discard the previous chooser window, depending on mWindowMgr.addWindow's
                    // result and the window-cache setting, so the load below can start on a new
                    // FileBrowserWindow.
                    releaseChooseState();
                    onCommand(0, bundle);

                    Message message = null;
                    if( bundle != null ) {
                        int controller = bundle.getInt("browserRequstController");
                        // Prepares a default reply with the starting folder and return value 0.
                        // Stored in pendingMessage, it answers the controller's message id when
                        // the window is closed without a choice, unless a later command replaces
                        // it.
                        bundle.putString("bundle_filechoose_return_path", bundle.getString("lastPath"));
                        bundle.putByte("bundle_filechoose_return_value", (byte) 0);

                        message = Message.obtain();
                        message.what = controller;
                        message.obj = bundle;
                    }
                    pendingMessage = message;
                    // The window is pushed after the load has started, so the asynchronous listing
                    // may still be in progress when the window appears.
                    mWindowMgr.pushWindow(getChooseState(), true);
                    if (selectSdcard) {
                        FileMenuActions.showErrorToast(mContext);
                    }
                }
            }
        /** 发送取文件路径的消息 */
        } else if (msg.what == 1429) {
            if ( msg.obj != null ) {
                // Objects that are not a PathHolder are ignored.
                if ( msg.obj instanceof PathHolder ) {
                    PathHolder pathHolder = (PathHolder) msg.obj;
                    // Remembers the holder under its hash so that the 1430 reply can be matched
                    // back to it.
                    pendingRequests.put(pathHolder.hashCode(), pathHolder);
                    final Bundle bundle = new Bundle();
                    // The chooser replies with message 1430, so this class is its own callback
                    // target.
                    bundle.putInt("bundle_filechoose_callback_msg", 1430);
                    bundle.putString("bundle_filechoose_file_path", pathHolder.path);
                    bundle.putInt("bundle_filechoose_obj_hashcode", pathHolder.hashCode());
                    final Message fileBrowseMessage = new Message();
                    fileBrowseMessage.what = 1428;
                    // arg1 = 1 selects browserMode 2 in the 1428 branch.
                    fileBrowseMessage.arg1 = 1;
                    fileBrowseMessage.obj = bundle;
                    // Posted through MessageDispatcher with a delay of 0 instead of calling
                    // handleMessage directly.
                    MessageDispatcher.sendDelayed(fileBrowseMessage, 0);
                }
            }
        /** 当文件浏览对话框发出关闭消息时：获取文件路径 */
        } else if (msg.what == 1430) {
            if ( msg.obj != null ) {
                if ( msg.obj instanceof Bundle ) {
                    Bundle b = (Bundle) msg.obj;
                    // getInt returns 0 when the key is missing, which then matches only a holder
                    // whose hash is 0.
                    int hashCode = b.getInt("bundle_filechoose_obj_hashcode");
                    PathHolder pathHolder = (PathHolder) pendingRequests.get(hashCode);
                    if (pathHolder != null) {
                        // bundle_filechoose_return_value is not read, so the listener receives
                        // either the chosen path (value 1) or the starting folder after a cancel
                        // (value 0).
                        String path = b.getString("bundle_filechoose_return_path");
                        if (pathHolder.listener != null) {
                            pathHolder.listener.onPathSelected(path);
                        }
                    }
                }
            }
        } else if (msg.what == 1472) {
            if (msg.obj != null) {
                Bundle bundle = (Bundle) msg.obj;
                if (bundle != null) {
                    String oldFileName = bundle.getString("oldFileName");
                    String newFileName = bundle.getString("newFileName");
                    // Element 0 of the old name is browsed as the folder, and element 1 of the new
                    // name is appended as the file name below.
                    String[] oldFilePart = FileUtils.splitParentPath(oldFileName);
                    String[] newFilePart = FileUtils.splitParentPath(newFileName);
                    bundle.putString("browsePath", oldFilePart[0]);
                    // Mode 0 here; no callback id is added unless the incoming bundle already has
                    // one.
                    bundle.putInt("browserMode", 0);
                    releaseChooseState();
                    // applyArguments runs here and again inside onCommand(0).
                    getChooseState().applyArguments(bundle);
                    onCommand(0, bundle);
                    mWindowMgr.pushWindow(getChooseState(), true);
                    FileItem oldFileItem = new FileItem();
                    oldFileItem.path =  oldFileName;
                    FileItem newFileItem = new FileItem();
                    // Joins the bundle's return path, "/" and the new name's last part; for
                    // example /sdcard/Ring with the new name /a/b/tone.mp3 gives
                    // /sdcard/Ring/tone.mp3.
                    newFileItem.path =  bundle.getString("bundle_filechoose_return_path") + "/" + newFilePart[1];
                    FileMenuActions.showRingtoneDialog(oldFileItem, newFileItem, mContext, 100, this, mDispatcher);
                }
            }
        } else if (msg.what == 1781) {
            if (msg.obj != null) {
                // msg.obj must be a String path; getEntry builds the FileItem that is passed to
                // action 3 without a category change.
                FileItem item = com.uc.browser.filecache.FileUtils.getEntry((String) msg.obj);
                getChooseHelper().performAction(3, item);
            }
        } else if (msg.what == 1783) {
            if (msg.obj != null) {
                FileItem item = com.uc.browser.filecache.FileUtils.getEntry((String) msg.obj);
                if (item != null) {
                    // Unless arg1 is 100, the item's category is forced to 101 before the action
                    // runs; 1787 and 1788 apply the same rule.
                    if (msg.arg1 != 100) {
                        item.category = 101;
                    }
                    getChooseHelper().performAction(1, item);
                }
            }
        } else if (msg.what == 1787) {
            if (msg.obj != null) {
                FileItem item = com.uc.browser.filecache.FileUtils.getEntry((String) msg.obj);
                if (item != null) {
                    if (msg.arg1 != 100) {
                        item.category = 101;
                    }
                    getChooseHelper().performAction(9, item);
                }
            }
        } else if (msg.what == 1788) {
            if (msg.obj != null) {
                FileItem item = com.uc.browser.filecache.FileUtils.getEntry((String) msg.obj);
                if (item != null) {
                    if (msg.arg1 != 100) {
                        item.category = 101;
                    }
                    getChooseHelper().performAction(7, item);
                }
            }
        }
    }
    
    /**
     * 释放文件选择对话框
     */
	private void releaseChooseState() {
        // The field is cleared only when addWindow returns true and window caching is off;
        // otherwise the existing window and its args are reused by the next getChooseState() call.
        if (mWindowMgr.addWindow(chooseState) && !SystemUtil.isWindowCacheEnabled()) {
            chooseState = null;
        }
	}

    /**
     * command handle module
     */
	@Override
	public final void onCommand(int type, Object argument) {
        switch(type) {
            /** 重命名文件 */
            case 7: {
            	if (argument == null) {
                        return;
                }
                Bundle args = (Bundle) argument;
                argument = args;
                String fileToRename = args.getString("oldFileName");
                String newFileName = args.getString("newFileName");
                // renameFile returns 0 on success. Codes 1, 5, 6, 7 and 8 each show a toast that
                // joins string 586 with a code-specific string; any other non-zero code shows
                // nothing.
                int ret = getFileModel().renameFile(fileToRename, newFileName);
                if (ret != 0) {
                    switch (ret) {
                    	case 1: {
                            ToastManager.getInstance().showToast((byte) 0, ThemeManager.getInstance().getResources().getString(586) + "," + ThemeManager.getInstance().getResources().getString(577), 0);
                        	break;
                        }
                        case 5: {
                            ToastManager.getInstance().showToast((byte) 0, ThemeManager.getInstance().getResources().getString(586) + "," + ThemeManager.getInstance().getResources().getString(584), 0);
                            break;
                        }
                        case 6: {
                            ToastManager.getInstance().showToast((byte) 0, ThemeManager.getInstance().getResources().getString(586) + "," + ThemeManager.getInstance().getResources().getString(585), 0);
                            break;
                        }
                        case 7: {
                            ToastManager.getInstance().showToast((byte) 0, ThemeManager.getInstance().getResources().getString(586) + "," + ThemeManager.getInstance().getResources().getString(578), 0);
                            break;
                        }
                        case 8: {
                            ToastManager.getInstance().showToast((byte) 0, ThemeManager.getInstance().getResources().getString(586) + "," + ThemeManager.getInstance().getResources().getString(579), 0);
                            break;
                        }
                    }
                }
                // Whatever the rename result, the bundle is rewritten to reload the old file's
                // parent folder in mode 0 with controller 1121. Execution then falls through into
                // case 0, because there is no break.
                String[] filePart = FileUtils.splitParentPath(fileToRename);
                args.putInt("browserRequstController", 1121);
                args.putInt("browserMode", 0);
                args.putString("browsePath", filePart[0]);
                // 继续执行：重新加载文件列表
            }
            /** 加载文件列表 */
            case 0: {
            	// Merges the incoming bundle into the window's existing args, so keys the new
            	// bundle lacks (such as lastPath or browserRequstController) survive, while keys
            	// it does carry override the old ones.
            	if (argument != null) {
                    Bundle bundle = (Bundle) argument;
                    if (bundle != null) {
                        Bundle args = getChooseState().args;
                        if (args != null) {
                            args.putAll(bundle);
                            bundle = args;
                        }
                        getChooseState().applyArguments(bundle);
                        final FileBrowserWindow window = getChooseState();
                        if (window.args != null) {
                            int mode = window.args.getInt("browserMode");
                            // Switches the page view to the stored mode and registers the page
                            // controller with FileCacheManager under id 100 before loadFilesAsync
                            // is called.
                            window.pageController.switchView(mode);
                            FileCacheManager.getInstance().addListener(window.pageController, 100);
                        }
                        int browseMode = bundle.getInt("browserMode");
                        String currentPath = bundle.getString("browsePath");
                        String selectedPath = bundle.getString("startPath");
                        String[] extensions = bundle.getStringArray("bundle_filechoose_file_name_filters");
                        // Built from the mode, an optional extension list and startPath; a missing
                        // key yields 0 or null.
                        TypeFileFilter filter = new TypeFileFilter(browseMode, extensions, selectedPath);
                        getFileModel().loadFilesAsync(currentPath, filter);
                    }
                }
                break;
            }
            // Cases 1 and 6 both open the context menu for the given FileItem.
            case 1 : {
            	if (argument != null) {
                    FileItem entry = (FileItem) argument;
                    getTaskController().showMenu(entry);
                }
                break;
            }
            /** action: 打开文件 */
            case 2: {
            	if (argument != null) {
                    FileItem entry = (FileItem) argument;
                    String openPath = entry.path;
                    /** 显示图片 */
                    if (ImageFileChecker.isImageFileReady(openPath)) {
                        MessageDispatcher.sendMessage(1779, 0, 0, openPath);
                    } else {
                        getChooseHelper().performAction(8, entry);
                    }
                    /** 统计 */
                    if (MimeTypeManager.isVideoFile(openPath)) {
                        StatsModel.addCustomStats("dl_43");
                    } else if (MimeTypeManager.isAudioFile(openPath)) {
                        StatsModel.addCustomStats("dl_48");
                    } else if (MimeTypeManager.isDocumentFile(openPath)) {
                        StatsModel.addCustomStats("dl_53");
                    }
                }
                break;
            }
            /** 进入上一级目录 */
            case 3 : {
            	// The boolean result of navigateUp is not used here.
            	navigateUp();
                break;
            }
            case 4 : {
            	if (argument != null) {
                    Bundle b = (Bundle) argument;
                    if (b != null) {
                        String path = b.getString("browsePath");
                        // In mode 2 an unwritable folder is not returned: the path is swapped for
                        // a writable one, the listing reloads there and a toast is shown, so the
                        // user has to confirm again.
                        if (b.getInt("browserMode") == 2 && !FileUtil.isPathWritable(mContext, path)) {
                            path = FileUtil.getWritablePath(mContext, path);
                            b.putString("browsePath", path);
                            onCommand(0, b);
                            FileMenuActions.showErrorToast(mContext);
                        } else {
                            // Otherwise the chosen path is returned to the controller's message id
                            // with value 1.
                            int controller = b.getInt("browserRequstController");
                            int flag = b.getInt("operateType");
                            b.putString("bundle_filechoose_return_path", path);
                            b.putByte("bundle_filechoose_return_value", (byte) 1);
                            Message message = new Message();
                            message.what = controller;
                            message.obj = b;

                            // operateType 100 sends the reply at once and keeps the window open;
                            // any other value stores the reply and exits the window, and the exit
                            // handler then sends it.
                            if (flag != 100) {
                                pendingMessage = message;
                                onWindowExitEvent(true);
                            } else {
                                MessageDispatcher.sendDelayed(message, 0);
                            }

                            if (!TextUtils.isEmpty(path)) {
                                File f = new File(path);
                                if (f.exists()) {
                                    String savePath = null;
                                    if (f.isFile()) {
                                        savePath = f.getParent();
                                    } else {
                                        savePath = f.getAbsolutePath();
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }
            case 5 : {//新建文件夹
                if (argument != null) {
                    Bundle bundle = (Bundle) argument;
                    if (bundle != null) {
                        // The dialog receives this class as listener together with the current
                        // bundle.
                        FileMenuActions.showCreateFolderDialog(this, mContext, bundle);
                    }
                }
                break;
            }
            case 6 : {
                if (argument != null) {
                    FileItem entry = (FileItem) argument;
                    getTaskController().showMenu(entry);
                }
                break;
            }
            // Cancels: replies with lastPath and value 0 and follows the same operateType rule as
            // case 4.
            case 9 : {
            	if (argument != null) {
                    Bundle b = (Bundle) argument;
                    if (b != null) {
                        int controller = b.getInt("browserRequstController");
                        int flag = b.getInt("operateType");
                        b.putString("bundle_filechoose_return_path", b.getString("lastPath"));
                        b.putByte("bundle_filechoose_return_value", (byte) 0);
                        Message msg = new Message();
                        msg.what = controller;
                        msg.obj = b;
                        if (flag != 100) {
                            pendingMessage = msg;
                            onWindowExitEvent(true);
                        } else {
                            MessageDispatcher.sendDelayed(msg, 0);
                        }
                    }
                }
                break;
            }
            // Works like case 4 but without the writability check, and the reply carries a delay
            // of 100 on both paths; pendingDelay brings that 100 into onWindowExitEvent.
            case 16 : {
                if (argument != null) {
                    Bundle b = (Bundle) argument;
                    if (b != null) {
                        int controller = b.getInt("browserRequstController");
                        int flag = b.getInt("operateType");
                        String path = b.getString("browsePath");
                        b.putString("bundle_filechoose_return_path", path);
                        b.putByte("bundle_filechoose_return_value", (byte) 1);
                        Message message = new Message();
                        message.what = controller;
                        message.obj = b;
                        if (flag != 100) {
                            pendingMessage = message;
                            pendingDelay = 100;
                            onWindowExitEvent(true);
                        } else {
                            MessageDispatcher.sendDelayed(message, 100);
                        }
                        if (!TextUtils.isEmpty(path)) {
                            File f = new File(path);
                            if (f.exists()) {
                                // A file's parent folder, or the folder itself, is saved through
                                // message 1411 under the setting key LastFileBrowsePath; for
                                // example /sdcard/a/b.txt saves /sdcard/a.
                                String savePath = f.isFile() ? f.getParent() : f.getAbsolutePath();
                                Bundle settingBundle = new Bundle();
                                settingBundle.putString("bundle_setting_update_key", "LastFileBrowsePath");
                                settingBundle.putString("bundle_setting_update_value", savePath);
                                Message settingMessage = new Message();
                                settingMessage.what = 1411;
                                settingMessage.obj = settingBundle;
                                MessageDispatcher.sendDelayed(settingMessage, 0);
                            }
                        }
                    }
                }
                break;
            }
            case 18 : {
                // args[0] must be the path String and args[1] a Runnable; any other argument type
                // is ignored.
                if (argument instanceof Object[]) {
                    Object[] args = (Object[]) argument;
                    String itemPath = (String) args[0];
                    Runnable callback = (Runnable) args[1];

                    // Only on API 19 and later can a storage-root path require confirmation; on
                    // older versions the callback runs directly.
                    if (Build.VERSION.SDK_INT >= 19) {
                        String path4Sdcard = null;
                        Iterable dirs = FileUtil.getStorageRoots();
                        // The loop leaves path4Sdcard set only when a root equals itemPath
                        // exactly; otherwise it ends as null and the callback runs.
                        for (Iterator it = dirs.iterator(); it.hasNext();) {
                            path4Sdcard = (String) it.next();
                            if (itemPath.equals(path4Sdcard)) {
                                break;
                            } else {
                                path4Sdcard = null;
                            }
                        }
                        if (path4Sdcard == null) {
                            callback.run();
                            return;
                        }

                        // If the app storage directory for that root is unknown, or itemPath
                        // already lies under it, the callback runs. Otherwise a confirmation
                        // dialog is shown with a BrowsePathUpdater that moves browsing to the app
                        // directory, and the callback is not run.
                        File f = FileUtil.getAppStorageDir(mContext, path4Sdcard);
                        if (f == null) {
                            callback.run();
                        } else {
                            if (itemPath.startsWith(f.getAbsolutePath())) {
                                callback.run();
                            } else {
                                String rootPath = f.getAbsolutePath();
                                BrowsePathUpdater pathUpdater = new BrowsePathUpdater(this, rootPath);
                                FileMenuActions.showConfirmDialog(mContext, pathUpdater);
                            }
                        }
                    } else {
                        callback.run();
                    }
                }
                break;
            }
            case 20:
            {
            	// Forwards the argument unchanged as message 1785.
            	MessageDispatcher.sendMessage(1785, 0, 0, argument);
                break;
            }
        }
    }
 	
 	/**
 	 * Empty; refresh requests from the window are ignored.
 	 */
 	@Override
 	public final void onRefresh() {
    }

 	/**
 	 * Empty; item operations reported by the window are ignored.
 	 */
 	@Override
 	public final void onItemOperation(FileItem entry) {
    }
 	
	/**
	 * At the root folder it cancels: it posts message 1074 with a null path and value 0, then the
	 * controller's reply with lastPath and value 0 after a delay of 100, and returns false so the
	 * back key is not consumed. Otherwise it reloads the parent folder and returns true.
	 */
	private boolean navigateUp() {
        boolean result = false;
        if(getChooseState().isRootPath()) {
            Message message = Message.obtain();
            message.what = 1074;
            Bundle bundle = new Bundle();
            bundle.putString("bundle_filechoose_return_path", null);
            bundle.putByte("bundle_filechoose_return_value", (byte) 0);
            message.obj = bundle;
            MessageDispatcher.sendDelayed(message, 0);

            Bundle b = getChooseState().args;//真正的返回路径
            if( b != null ) {
                int controller = b.getInt("browserRequstController");
                b.putString("bundle_filechoose_return_path", b.getString("lastPath"));
                b.putByte("bundle_filechoose_return_value", (byte) 0);

                Message msg = Message.obtain();
                msg.what = controller;
                msg.obj = b;
                MessageDispatcher.sendDelayed(msg, 100);
            }
        } else {
            String parentPath = null;
            Bundle b = getChooseState().args;//真正的返回路径
            if (b != null) {
                String currentPath = b.getString("browsePath");
                if (!TextUtils.isEmpty(currentPath)) {
                    File f = new File(currentPath);
                    if (f.exists()) {
                        // A path that exists uses File.getParent.
                        parentPath = f.getParent();
                    } else {
                        // For a missing path, one trailing slash is dropped and the string is cut
                        // at the last "/": /sdcard/a/b/ gives /sdcard/a. If the last slash is at
                        // index 0 or 1, parentPath stays null; for example /x gives null.
                        if (currentPath.endsWith("/")) {
                            currentPath = currentPath.substring(0, currentPath.length() - 1);
                        }
                        int index = currentPath.lastIndexOf("/");
                        if (index > 0 && index - 1 > 0) {
                            parentPath = currentPath.substring(0, index);
                        }
                    }
                }
                // The result, null included, replaces browsePath before the reload.
                b.putString("browsePath", parentPath);
                onCommand(0, b);
            }
            result = true;
        }
        return result;
    }

	/**
	 * Package-private so BrowsePathUpdater and MediaMountReceiver can reach the window; it never
	 * returns null, because it creates a FileBrowserWindow with this class as listener whenever
	 * the field is empty.
	 */
	final FileBrowserWindow getChooseState() {
        /* 推迟到使用时再创建 */
        if ( chooseState == null ) {
            chooseState = new FileBrowserWindow(mContext, this);
        }
        return chooseState;
    }

    /**
     * State 12 registers a MediaMountReceiver for mount, unmount, removal and bad-removal
     * broadcasts; state 3 unregisters it and clears the field.
     */
    @Override
    public final void onWindowStateChange(byte type) {
        super.onWindowStateChange(type);
        if (type == 12) {
            if (getChooseState() != null) {
                IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
                filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
                filter.addAction(Intent.ACTION_MEDIA_REMOVED);
                filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
                // Media broadcasts carry a file: URI, so the filter needs this data scheme to
                // match them.
                filter.addDataScheme("file");
                mountReceiver = new MediaMountReceiver(this);
                mContext.registerReceiver(mountReceiver, filter);
            }
         }
        if ( type == 3 && mountReceiver != null ) {
            mContext.unregisterReceiver(mountReceiver);
            mountReceiver = null;
        }
    }

	/**
	 * Sends any stored reply with pendingDelay, then resets both fields and drops the window
	 * reference, so each reply is sent at most once and the next getChooseState() builds a new
	 * window.
	 */
	@Override
	public final void onWindowExitEvent(boolean changeWindow) {
        super.onWindowExitEvent(changeWindow);
        if ( pendingMessage != null ) {
            MessageDispatcher.sendDelayed(pendingMessage, pendingDelay);
        }
        pendingMessage = null;
        pendingDelay = 0;
        //释放引用
        chooseState = null;
    }
	/**
     * 处理后退键
     */
    @Override
    protected final boolean onWindowBackKeyEvent() {
        // Handled only while a window exists: mode 1 closes the browser, and other modes navigate
        // up, which returns false at the root after cancelling.
        boolean ret = false;
        /** 若文件选择对话框已打开，执行返回操作: 上级目录 */
        if ( chooseState != null ) {
            if ( getChooseState().mode == 1 ) {
                getChooseState().closeBrowser();
                ret = true;
            } else {
                ret = navigateUp();
            }
        }
        return ret;
    }
}
