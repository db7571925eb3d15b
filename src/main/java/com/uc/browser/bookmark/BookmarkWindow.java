/*
 * Runs a bookmark list window. It builds its panel on first use, asks the shared BookmarkManager
 * to load the folder held in dirId, and receives results through callback objects that call back
 * into this window. Framework messages for adding, editing, folder create or rename, import,
 * export and shortcuts are turned into queued manager requests or dialogs. Sync button clicks and
 * sync progress or state callbacks all go through the state machine in handleSyncEvent. mode,
 * dirId, nodeProperty, selectedItem and syncState are shared by these paths, so each handler reads
 * the state the previous ones left behind.
 */
package com.uc.browser.bookmark;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.MelvaLor.model.BookmarkModel;
import com.MelvaLor.model.CloudSyncModel;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.account.AccountController;
import com.uc.browser.account.AccountInfo;
import com.uc.browser.account.AccountNotifier;
import com.uc.browser.account.AccountStore;
import com.uc.browser.bookmark.async.BookmarkCallback;
import com.uc.browser.bookmark.async.BookmarkManager;
import com.uc.browser.bookmark.async.BookmarkRequest;
import com.uc.browser.bookmark.async.BookmarkUtils;
import com.uc.browser.bookmark.async.PathConstants;
import com.uc.browser.cloudsync.CloudSyncButton;
import com.uc.browser.cloudsync.CloudSyncCallback;
import com.uc.browser.cloudsync.SyncManager;
import com.uc.browser.navi.OnItemEditedListener;
import com.uc.customview.BaseView;
import com.uc.customview.OnItemLongClickListener;
import com.uc.customview.wrapper.ViewHost;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.OpenRequest;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.AssistantListener;
import com.uc.util.assistant.DelayedRunner;
import com.uc.util.assistant.TaskScheduler;
import com.uc.upload.FileUtil;
import com.uc.util.system.SystemUtil;
import com.uc.addon.sdk.remote.protocol.StringUtil;
import com.uc.widget.Button;
import com.uc.widget.contextmenu.ContextMenuAdapter;
import com.uc.widget.contextmenu.ContextMenuItem;
import com.uc.widget.dialog.AlertDialogBuilder;
import com.uc.widget.dialog.DialogButtons;
import com.uc.widget.dialog.DialogWrapper;
import com.uc.widget.toast.ToastManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Stack;
import java.util.Vector;

/**
 * List taps, context menu picks, dialog results, recover guide clicks and cloud sync callbacks all
 * arrive on this one object. The constructor registers it with the notification center, and with
 * SyncManager only when no cloud listener is passed.
 */
public final class BookmarkWindow extends EmptyWindowListener implements BookmarkActionListener, RecoverGuideListener, BookmarkManageListener, CloudSyncCallback {
    /**
     * Stays null until getView runs, so most methods check it before touching the panel.
     */
    BookmarkPanel bookmarkView;
    private ShortcutDialog shortcutCreator;
    private OnItemEditedListener cloudListener;
    /**
     * Set by showContextMenu and onItemAction; every context menu action reads the item remembered
     * here.
     */
    private BookmarkItemView selectedItem;
    /**
     * Makes markDataChecked do its work once per trip to the background; notify clears it when the
     * app leaves the foreground.
     */
    private boolean dataChecked;
    private Handler handler;
    /**
     * handleSyncEvent uses states 0 to 3 and starts in 0; onSyncProgressChanged also jumps
     * straight to 3.
     */
    private int syncState = 0;
    BookmarkEditor pageController;
    long lastLoadId;
    /**
     * 0 when built without a listener, 2 when built with one, and 1 after onAddBookmark opens the
     * manage list.
     */
    int mode = 0;
    /**
     * 0 is the root folder; loadBookmarks always loads whatever folder is stored here.
     */
    long dirId = 0L;
    /**
     * Values 2 and 3 mark the current folder as a cloud folder for isCloudNode.
     */
    int nodeProperty = 1;
    BookmarkDialogManager dialogHelper;
    /**
     * One shared callback receives both plain folder loads and delete replies, so both end in the
     * same refresh.
     */
    BookmarkCallback bookmarkCallback = new CloudLoadCallback(this);
    /**
     * Run by delayedRunner about three seconds after a sync result is shown on the button.
     */
    private AssistantListener delayedCallback = new SyncStateListener(this);
    private DelayedRunner delayedRunner = null;
    /**
     * True while a success or failure result is shown on the sync button; resetSyncHint clears it,
     * and event 12 only restarts a sync when it is false.
     */
    boolean syncing = false;

    /**
     * Posts message 1042 through the dispatcher with no delay; called after deletes and after some
     * sync state changes.
     */
    private static void postRefresh() {
        Message message = new Message();
        message.what = 1042;
        MessageDispatcher.sendDelayed(message, 0L);
    }

    public BookmarkWindow(OnItemEditedListener cloudBookmarkListener) {
        // A caller-supplied listener puts the window in mode 2, where bookmark taps go to that
        // listener instead of opening pages, and no sync listener is registered.
        if (cloudBookmarkListener != null) {
            this.cloudListener = cloudBookmarkListener;
            this.mode = 2;
        } else {
            SyncManager.getInstance().registerListener(1, this);
            this.mode = 0;
        }
        NotificationCenter.getInstance().register(this, NotificationCenter.FOREGROUND_CHANGED);
        NotificationCenter.getInstance().register(this, NotificationCenter.WA_SESSION_END);
        // The editor gets the same dialog manager, so dialogs opened from the manage page also
        // report back to this window.
        this.dialogHelper = new BookmarkDialogManager(this.mContext);
        this.dialogHelper.listener = this;
        this.pageController = new BookmarkEditor(this.mContext, this);
        this.pageController.mDialogManager = this.dialogHelper;
        // This replaces the progress listener on the shared BookmarkManager, so the most recently
        // constructed window receives data-change callbacks.
        BookmarkManager.getInstance().progressListener = new RefreshTrigger(this);
        // Queues the first load of the root folder, because dirId is still 0 at this point.
        loadBookmarks();
    }

    /**
     * Always runs in mode 0 and asks the manager to merge old data after the first load is already
     * queued.
     */
    public BookmarkWindow() {
        this(null);
        BookmarkManager.getInstance().checkMergeOldData();
    }

    /**
     * Dispatches on msg.what; each branch ignores the message unless obj has the expected type.
     */
    @Override
    public final void handleMessage(Message msg) {
        boolean sameDir = true;
        // 1044 saves an edit. A bundle with a luid updates that bookmark; a bundle without one
        // falls through to addBookmark as a new bookmark.
        if (1044 == msg.what) {
            if (msg.obj != null && (msg.obj instanceof Bundle)) {
                Bundle bundle = (Bundle) msg.obj;
                // The default of -1 marks a missing luid, which is the only case that reaches
                // addBookmark below.
                if (-1L != bundle.getLong("luid", -1L)) {
                    boolean dirChange = bundle.getBoolean("dirChange", true);
                    String title = bundle.getString("title");
                    String url = bundle.getString("url");
                    long bookmarkId = bundle.getLong("luid");
                    long dirId2 = bundle.getLong("dirId", 0L);
                    // dirChange defaults to true, so sameDir becomes false unless the bundle sets
                    // dirChange to false. For example, dirChange=false passes sameDir=true to
                    // queueUpdate.
                    if (dirChange) {
                        sameDir = false;
                    }
                    // A title and url that fail validation are dropped without any message.
                    if (BookmarkUtils.validateUrl(title, url)) {
                        BookmarkManager.getInstance().queueUpdate(bookmarkId, dirId2, title, url, sameDir, new SyncErrorCallback(this));
                        return;
                    }
                    return;
                }
                addBookmark(bundle);
            }
        } else if (1039 == msg.what) {
            if (msg.obj != null && (msg.obj instanceof Bundle)) {
                Bundle bundle2 = (Bundle) msg.obj;
                if (bundle2 != null) {
                    long nodeId = bundle2.getLong("dirId", -1L);
                    long parentDirId = bundle2.getLong("parentDirId", -1L);
                    String folderTitle = bundle2.getString("title");
                    if (-1L == nodeId) {
                        BookmarkManager manager = BookmarkManager.getInstance();
                        LoadErrorCallback createCallback = new LoadErrorCallback(this);
                        BookmarkRequest request = new BookmarkRequest();
                        request.replyTarget = createCallback;
                        request.parentId = parentDirId;
                        request.title = folderTitle;
                        Message message = Message.obtain();
                        message.obj = request;
                        message.what = 5;
                        manager.handler.sendMessage(message);
                    } else {
                        BookmarkManager manager = BookmarkManager.getInstance();
                        RefreshCallback renameCallback = new RefreshCallback(this);
                        BookmarkRequest request = new BookmarkRequest();
                        request.replyTarget = renameCallback;
                        request.parentId = parentDirId;
                        request.luid = nodeId;
                        request.title = folderTitle;
                        Message message = Message.obtain();
                        message.what = 8;
                        message.obj = request;
                        manager.handler.sendMessage(message);
                    }
                }
            }
        } else if (msg.what == 1041) {
            // 1041 reloads the current folder.
            loadBookmarks();
        } else if (msg.what == 1037) {
            if (msg.obj instanceof Bundle) {
                BookmarkDialogManager dialogManager = this.dialogHelper;
                Bundle bundle3 = (Bundle) msg.obj;
                String title2 = bundle3.getString("title");
                String url2 = bundle3.getString("url");
                // 1037 first loads the marked folder; ShowAddFavouriteCallback then shows the add
                // dialog with the title and url carried in the bundle.
                BookmarkManager.getInstance().queueLoadMarkedFolder(new ShowAddFavouriteCallback(this, dialogManager, title2, url2));
            }
        } else if (msg.what == 1047) {
            if (msg.obj instanceof Bundle) {
                shortcutCreator().showFromBundle((Bundle) msg.obj);
            }
        } else if (msg.what == 1048) {
            // 1048 reports the result of a silent icon download for the shortcut dialog.
            if (msg.obj instanceof Bundle) {
                ShortcutDialog shortcutWindow = shortcutCreator();
                Bundle bundle4 = (Bundle) msg.obj;
                if (bundle4 != null) {
                    String name = bundle4.getString("bundle_silent_download_icon_title");
                    String url3 = bundle4.getString("bundle_download_task_url");
                    // A result of 1 means the icon was saved, and its path is folder plus
                    // separator plus file name, such as "/sdcard/a" and "i.png" giving
                    // "/sdcard/a/i.png". Any other result uses the fixed default image path.
                    boolean isDone = bundle4.getInt("bundle_silent_download_icon_result") == 1;
                    shortcutWindow.showConfirmDialog(name, url3, isDone ? bundle4.getString("bundle_filechoose_file_path") + File.separatorChar + bundle4.getString("bundle_filechoose_file_name") : "UCMobile/images/def_shortcut_ext.png", true, true);
                    return;
                }
                return;
            }
            return;
        } else if (msg.what == 1038) {
            if (msg.obj instanceof Bundle) {
                addBookmark((Bundle) msg.obj);
            }
        } else if (msg.what == 1114) {
            // 1114 carries a file chooser result; the catch ignores a non-Bundle obj or a missing
            // filters array.
            Object obj = msg.obj;
            try {
                Bundle bundle5 = (Bundle) obj;
                if (bundle5 != null) {
                    int choiceType = bundle5.getInt("bundle_bookmark_choice_type");
                    // 1115 is the import choice. An import is queued only when the chooser
                    // returned value 1; cancelling leaves everything unchanged.
                    if (choiceType == 1115) {
                        if (bundle5.getByte("bundle_filechoose_return_value") == 1) {
                            String backupPath = bundle5.getString("bundle_filechoose_return_path");
                            BookmarkManager.getInstance().queueImport(backupPath, new ClearOnSuccessCallback(this));
                            return;
                        }
                        return;
                    } else if (choiceType == 1116) {
                        // 1116 is the export choice. The folder is the chosen path when value is 1
                        // and the originally supplied path otherwise, and the first filter entry,
                        // or "" when there is none, becomes the file name in the edit dialog.
                        String folder = bundle5.getByte("bundle_filechoose_return_value") == 1 ? bundle5.getString("bundle_filechoose_return_path") : bundle5.getString("bundle_filechoose_file_path");
                        String file = bundle5.getStringArray("bundle_filechoose_file_name_filters").length > 0 ? bundle5.getStringArray("bundle_filechoose_file_name_filters")[0] : "";
                        this.dialogHelper.showEditDialog(file, folder);
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            } catch (Exception e) {
                return;
            }
        } else if (msg.what == 1572) {
            // 1572 imports the text through the model and then queues a load of all nodes, so the
            // manager sees the new entries.
            if (msg.obj != null) {
                BookmarkModel.importBookmark(msg.obj.toString());
                BookmarkManager.getInstance().queueAllNodes();
            }
        }
    }

    /**
     * needTips defaults to true. The marked folder is loaded first so EditBookmarkCallback can
     * show the dialog with it.
     */
    private void addBookmark(Bundle bundle) {
        if (bundle != null) {
            String title = bundle.getString("title");
            String url = bundle.getString("url");
            boolean needTips = bundle.getBoolean("needTips", true);
            BookmarkManager.getInstance().queueLoadMarkedFolder(new EditBookmarkCallback(this, title, url, needTips));
        }
    }

    /**
     * Builds the panel once. Long-press and check callbacks are wired only in mode 0, and the
     * panel's model reports back to this window.
     */
    public final BookmarkPanel getView() {
        if (this.bookmarkView == null) {
            this.bookmarkView = new BookmarkPanel(this.mContext, this);
            this.bookmarkView.bookmarkList.setActionListener(this);
            if (this.mode == 0) {
                BookmarkListView bookmarkListView = this.bookmarkView.bookmarkList;
                bookmarkListView.setLongClickListener2((OnItemLongClickListener) bookmarkListView);
                bookmarkListView.checkListener = this;
            }
            this.bookmarkView.bookmarkModel.listener = this;
        }
        return this.bookmarkView;
    }

    /**
     * Moving to the background (data FALSE) clears dataChecked and posts PersistRunnable 650 ms
     * later on a main-looper handler created on first use. Session end runs the check at once.
     */
    @Override
    public final void notify(NotifyEvent notification) {
        if (notification != null) {
            if (notification.id == NotificationCenter.FOREGROUND_CHANGED && Boolean.FALSE.equals(notification.data)) {
                this.dataChecked = false;
                if (this.handler == null) {
                    this.handler = new Handler(Looper.getMainLooper());
                }
                this.handler.postDelayed(new PersistRunnable(this), 650L);
            } else if (notification.id == NotificationCenter.WA_SESSION_END) {
                markDataChecked();
            }
        }
    }

    /**
     * Sets the flag only when the model reports changed data, and at most once until dataChecked
     * is cleared again.
     */
    final void markDataChecked() {
        if (!this.dataChecked) {
            this.dataChecked = true;
            if (BookmarkModel.isDataChanged()) {
                SettingFlags.setFlag("1F0927041F462CF0BB76F8E32E294332", true);
            }
        }
    }

    private ShortcutDialog shortcutCreator() {
        if (this.shortcutCreator == null) {
            this.shortcutCreator = new ShortcutDialog(this.mContext);
        }
        return this.shortcutCreator;
    }

    /**
     * Empty urls are ignored. The page opens synchronously with open type 1, a stats message
     * follows, and the window then exits, which also sends event 9 to the sync machine.
     */
    private void openUrl(String url, String title) {
        if (!StringUtil.isEmpty(url)) {
            OpenRequest openUrlParam = new OpenRequest();
            openUrlParam.url = url;
            openUrlParam.openType = 1;
            Message message = new Message();
            message.obj = openUrlParam;
            message.what = 1153;
            this.mDispatcher.handleMessageSync(message);
            sendOpenUrlMessage(url, title);
            onWindowExitEvent(false);
        }
    }

    /**
     * Item ids 30007 to 30013 are the ones added by showContextMenu, and each acts on
     * selectedItem.
     */
    @Override
    public final void onContextMenuItemClick(ContextMenuItem menuItem, Object customData) {
        String customType;
        switch (menuItem.getItemId()) {
            // customData is the adapter tag, which showContextMenu set to the item's deviceType;
            // "pad" and "pc" count as a cloud bookmark click.
            case 30007:
                if (customData instanceof String) {
                    customType = String.valueOf(customData);
                } else {
                    customType = null;
                }
                if ("pad".equals(customType) || "pc".equals(customType)) {
                    StatsModel.addCustomStats("cloud_bookmark_click");
                }
                ThemeManager.getInstance().getTheme();
                // When the window manager is full, only the error toast is shown and nothing
                // opens.
                if (!this.mWindowMgr.isFull()) {
                    ToastManager.getInstance().show((byte) 0, ThemeResources.getString(336), 0);
                    if (this.selectedItem != null) {
                        String url = this.selectedItem.url;
                        String title = this.selectedItem.title;
                        if (url != null) {
                            OpenRequest openUrlParam = new OpenRequest();
                            openUrlParam.url = url;
                            openUrlParam.newWindow = true;
                            openUrlParam.background = true;
                            openUrlParam.openType = 1;
                            Message message2 = new Message();
                            message2.obj = openUrlParam;
                            message2.what = 1154;
                            this.mDispatcher.handleMessageSync(message2);
                            sendOpenUrlMessage(url, title);
                        }
                    }
                } else {
                    ToastManager.getInstance().show((byte) 0, ThemeResources.getString(10), 0);
                }
                StatsModel.addCustomStats("bl_60");
                StatsModel.addCustomStats("bmk_lp_02");
                return;
            // The delete itself happens only when DeleteConfirmListener gets a confirming click on
            // the dialog.
            case 30008:
                if (this.selectedItem != null) {
                    BookmarkDialogManager dialogManager = this.dialogHelper;
                    long bookmarkId = this.selectedItem.bookmarkId;
                    String title2 = this.selectedItem.title;
                    String url2 = this.selectedItem.url;
                    ThemeManager.getInstance().getTheme();
                    String confirmText = ThemeResources.getString(325) + "\"" + title2 + "\"?";
                    DialogWrapper deleteConfirmDialog = DeleteConfirmDialog.createDialog(dialogManager.context, confirmText);
                    deleteConfirmDialog.setClickListener(new DeleteConfirmListener(dialogManager, bookmarkId, title2, url2));
                    deleteConfirmDialog.show();
                    StatsModel.addCustomStats("bmk_lp_03");
                    return;
                }
                return;
            case 30009:
                if (this.selectedItem != null) {
                    // editBookmark throws unless the item's parentId equals dirId, so this relies
                    // on the item coming from the currently shown folder.
                    editBookmark(this.selectedItem, this.dirId);
                    StatsModel.addMenuStats("a54");
                    StatsModel.addCustomStats("bmk_lp_04");
                    return;
                }
                return;
            // Sends title and url through onSaveState, which stamps id -1 and dispatches message
            // 1363.
            case 30010:
                if (this.selectedItem != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", this.selectedItem.title);
                    bundle.putString("url", this.selectedItem.url);
                    onSaveState(bundle);
                    StatsModel.addCustomStats("bmk_lp_05");
                    return;
                }
                return;
            case 30011:
                if (this.selectedItem != null) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("title", this.selectedItem.title);
                    bundle2.putString("url", this.selectedItem.url);
                    shortcutCreator().showFromBundle(bundle2);
                    StatsModel.addCustomStats("bmk_lp_06");
                    return;
                }
                return;
            // Folder action confirmed through the same dialog type as delete, but acted on by
            // MoveConfirmListener.
            case 30012:
                if (this.selectedItem != null) {
                    BookmarkDialogManager dialogManager2 = this.dialogHelper;
                    long id = this.selectedItem.bookmarkId;
                    String title3 = this.selectedItem.title;
                    String url3 = this.selectedItem.url;
                    ThemeManager.getInstance().getTheme();
                    String confirmText2 = ThemeResources.getString(326) + "\"" + title3 + "\"" + ThemeResources.getString(327);
                    DialogWrapper deleteConfirmDialog2 = DeleteConfirmDialog.createDialog(dialogManager2.context, confirmText2);
                    deleteConfirmDialog2.setClickListener(new MoveConfirmListener(dialogManager2, id, title3, url3));
                    deleteConfirmDialog2.show();
                    return;
                }
                return;
            case 30013:
                if (this.selectedItem != null) {
                    openFolder(this.selectedItem.bookmarkId);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Bookmarks (type 0) always get open, save and shortcut entries, plus delete and edit outside
     * cloud folders. Folders (type 1) get their two entries only outside cloud folders and when
     * their own property is not 2 or 3; otherwise no menu is shown.
     */
    @Override
    public final void showContextMenu(BookmarkItemView itemView) {
        if (itemView != null) {
            this.selectedItem = itemView;
            if (this.bookmarkView != null) {
                this.bookmarkView.performHapticFeedback(0);
            }
            ThemeManager.getInstance().getTheme();
            ContextMenuAdapter menuAdapter = getContextMenuManager().adapter;
            menuAdapter.clear();
            // The tag comes back as customData in onContextMenuItemClick.
            menuAdapter.setTag(this.selectedItem.deviceType);
            int property = this.selectedItem.property;
            switch (this.selectedItem.type) {
                case 0:
                    menuAdapter.addItem(ThemeResources.getString(323), 30007);
                    if (!isCloudNode()) {
                        menuAdapter.addItem(ThemeResources.getString(324), 30008);
                        menuAdapter.addItem(ThemeResources.getString(328), 30009);
                    }
                    menuAdapter.addItem(ThemeResources.getString(329), 30010);
                    menuAdapter.addItem(ThemeResources.getString(330), 30011);
                    getContextMenuManager().show(this);
                    return;
                case 1:
                    if (!(property == 3 || property == 2 || isCloudNode())) {
                        menuAdapter.addItem(ThemeResources.getString(331), 30012);
                        menuAdapter.addItem(ThemeResources.getString(332), 30013);
                        getContextMenuManager().show(this);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * In mode 1 only items with property 1 react. A folder tap opens that folder; a bookmark tap
     * goes to the listener in mode 2, opens the page in mode 0, and in mode 1 only counts stats.
     */
    @Override
    public final void onItemAction(BookmarkItemView itemView) {
        if (itemView != null && (itemView.property == 1 || this.mode != 1)) {
            this.selectedItem = itemView;
            String deviceType = itemView.deviceType;
            if (itemView.type == 1) {
                // refreshNode runs before setDirectory, so the pushed node records the
                // nodeProperty in effect before the switch, while dirId and nodeProperty then take
                // the tapped folder's values.
                refreshNode(itemView);
                setDirectory(itemView.bookmarkId, itemView.property);
                loadBookmarks();
            } else {
                if (this.mode == 2) {
                    if (this.cloudListener != null) {
                        this.cloudListener.onEdited(itemView.title, itemView.url);
                    }
                } else if (this.mode == 0) {
                    openUrl(itemView.url, itemView.title);
                    StatsModel.addCustomStats("bl_60");
                    BookmarkStats.recordClick(itemView.url);
                    StatsModel.addCustomStats("bmk_lp_01");
                }
                if ("pad".equals(deviceType) || "pc".equals(deviceType)) {
                    StatsModel.addCustomStats("cloud_bookmark_click");
                }
            }
        }
    }

    // Shows the loaded items of the current folder, with a guide header for empty cloud folders.
    void onBookmarksLoaded(ArrayList items) {
        // The root folder never shows a header. A cloud header shows only for an empty folder
        // whose id matches the PathConstants value for its property: 2 with cacheSize gives the
        // home panel, 3 with fileSize gives the launcher panel.
        CloudSyncGuideView emptyView = null;
        if (this.bookmarkView != null) {
            if (this.dirId == 0L) {
                if (this.bookmarkView != null) {
                    this.bookmarkView.attachBaseView((BaseView) null);
                }
            } else if (this.bookmarkView != null) {
                if (!this.bookmarkView.showCloudHeader) {
                    this.bookmarkView.attachBaseView((BaseView) null);
                } else {
                    if (this.nodeProperty == 2) {
                        if (items.size() == 0 && this.dirId == PathConstants.cacheSize) {
                            emptyView = this.bookmarkView.getHomePanel();
                            this.bookmarkView.attachBaseView(emptyView);
                        } else {
                            this.bookmarkView.attachBaseView((BaseView) null);
                        }
                    } else if (this.nodeProperty == 3) {
                        if (items.size() == 0 && this.dirId == PathConstants.fileSize) {
                            emptyView = this.bookmarkView.getLauncherPanel();
                            this.bookmarkView.attachBaseView(emptyView);
                        } else {
                            this.bookmarkView.attachBaseView((BaseView) null);
                        }
                    } else {
                        this.bookmarkView.attachBaseView((BaseView) null);
                    }
                    if (emptyView != null) {
                        emptyView.clickHandler = this;
                    }
                }
            }
            // Cloud folders hide both the sync button area and the toolbar.
            if (isCloudNode() && this.bookmarkView != null) {
                this.bookmarkView.setSyncVisible(false);
                this.bookmarkView.setToolbarVisible(false);
            }
            if (this.bookmarkView != null) {
                BookmarkPanel panel = this.bookmarkView;
                long currentDirId = this.dirId;
                panel.bookmarkItems = items;
                panel.bookmarkList.pendingRefresh = false;
                if (panel.bookmarkList != null) {
                    // sameDir is computed before currentDirId is overwritten. Reloading the same
                    // folder hides the slider and restores scroll; a different folder skips both.
                    boolean sameDir = currentDirId == panel.currentDirId;
                    panel.currentDirId = currentDirId;
                    if (sameDir) {
                        panel.bookmarkList.hideSlider();
                    }
                    panel.bookmarkList.removeAllViews();
                    // The second argument is true only for the root folder.
                    if (currentDirId == 0L) {
                        panel.loadBookmarks(items, true);
                    } else {
                        panel.loadBookmarks(items, false);
                    }
                    panel.bookmarkList.reLayout();
                    if (sameDir) {
                        panel.bookmarkList.restoreScroll();
                        panel.bookmarkList.updateScrollBar();
                    }
                    panel.postInvalidate();
                }
            }
            // In mode 1 the manage list is refreshed with the same items; a null list leaves it
            // untouched.
            if (this.mode == 1) {
                BookmarkEditor editor = this.pageController;
                long currentDirId = this.dirId;
                if (items != null) {
                    editor.updateTopOffset(items);
                    if (editor.mListView != null) {
                        editor.mListView.loadFolder(items, currentDirId);
                    }
                    editor.updateSelectionState();
                }
            }
        }
    }

    /**
     * Keeps the editor's parent folder in step with dirId, so items created from the manage page
     * go into the shown folder.
     */
    private void setDirectory(long newDirId, int newProperty) {
        this.dirId = newDirId;
        this.nodeProperty = newProperty;
        if (this.pageController != null) {
            this.pageController.mParentDirId = this.dirId;
        }
    }

    /**
     * Asynchronous; the result arrives through bookmarkCallback rather than a return value.
     */
    public final void loadBookmarks() {
        BookmarkManager.getInstance().queueLoad(this.dirId, this.bookmarkCallback);
    }

    /**
     * A null item clears the path stack, which means back at the root; otherwise the item is
     * pushed as a path node. In mode 1 the manage path bar is redrawn too.
     */
    private void refreshNode(BookmarkItemView itemView) {
        BookmarkNode bookmarkNode = new BookmarkNode();
        if (itemView == null) {
            if (this.bookmarkView != null) {
                this.bookmarkView.bookmarkModel.pathStack.clear();
            }
        } else {
            bookmarkNode.id = itemView.bookmarkId;
            bookmarkNode.parentId = itemView.parentId;
            bookmarkNode.path = itemView.path;
            bookmarkNode.property = this.nodeProperty;
            bookmarkNode.title = itemView.title;
            if (this.bookmarkView != null) {
                this.bookmarkView.bookmarkModel.pushNode(bookmarkNode);
            }
        }
        if (this.mode == 1) {
            BookmarkEditor editor = this.pageController;
            if (editor.mListView != null) {
                BookmarkManagerView managerView = editor.mListView;
                if (managerView.itemManager != null) {
                    managerView.itemManager.refreshPath();
                }
            }
        }
    }

    /**
     * Moves to the parent of the given node, or to root 0 with property 1 when node is null, and
     * loads it with ImportResultCallback.
     */
    @Override
    public final void onNodeLoaded(BookmarkNode node) {
        long parentId = 0L;
        int property = 1;
        if (node != null) {
            parentId = node.parentId;
            property = node.property;
        }
        setDirectory(parentId, property);
        BookmarkManager.getInstance().queueLoad(parentId, new ImportResultCallback(this));
    }

    /**
     * Needs both values. openUrl calls with a null title, as in onHelpClicked and onRecover,
     * therefore send no 1045 message.
     */
    private static void sendOpenUrlMessage(String url, String thirdParty) {
        if (url != null && thirdParty != null) {
            String[] urlInfo = {thirdParty, url};
            Message message = Message.obtain();
            message.what = 1045;
            message.arg1 = 3;
            message.obj = urlInfo;
            MessageDispatcher.sendDelayed(message, 0L);
        }
    }

    /**
     * Drops a leading "/mnt", so "/mnt/sdcard" as storage gives a path starting "/sdcard/"
     * followed by the fixed favorites subfolder.
     */
    private static String getFavoriteDirPath() {
        String storagePath = new StringBuilder(FileUtil.getStorageDir().toString()).append("/UCDownloads/UCfavorite").toString();
        return storagePath.startsWith("/mnt") ? storagePath.substring(4) : storagePath;
    }

    /**
     * Switches to mode 1 and builds a fresh manage list from the items the panel already holds.
     * Nothing happens until both the editor and the panel exist.
     */
    @Override
    public final void onAddBookmark() {
        if (this.pageController != null && this.bookmarkView != null) {
            this.mode = 1;
            BookmarkEditor editor = this.pageController;
            BookmarkPanel bookmarkPanel = this.bookmarkView;
            long currentDirId = this.dirId;
            if (bookmarkPanel != null) {
                editor.mParentDirId = currentDirId;
                // Carries the browse list's scroll offset over, so the manage list opens at the
                // same place.
                int scrollOffset = bookmarkPanel.bookmarkList == null ? 0 : bookmarkPanel.bookmarkList.scrollY;
                ArrayList items = bookmarkPanel.bookmarkItems;
                editor.mListView = new BookmarkManagerView(editor.mContext, editor.mWindow);
                editor.mListView.initViews();
                BookmarkManagerView createdView = editor.mListView;
                if (createdView.listView != null) {
                    createdView.listView.scrollY = scrollOffset;
                }
                BookmarkManagerView managerView = editor.mListView;
                // The editor becomes the action target for the list, the bottom bar and the path
                // bar.
                managerView.actions = editor;
                if (managerView.listView != null) {
                    managerView.listView.itemPool = managerView.itemPool;
                    managerView.listView.setActionListener(managerView.actions);
                    managerView.listView.selectionListener = managerView.actions;
                    managerView.listView.positionListener = managerView.actions;
                    managerView.listView.selectionListener = managerView.actions;
                    managerView.listView.dragEnabled = true;
                }
                if (managerView.bottomBar != null) {
                    managerView.bottomBar.mListener = managerView.actions;
                }
                if (managerView.itemManager != null) {
                    managerView.itemManager.listener = managerView.actions;
                }
                ViewHost viewHost = editor.mListView.listContainer;
                Message message = new Message();
                message.what = 1117;
                // The list goes in place of the pages with the layout that holds it under its title
                // bar (BookmarkTitleBar: select all, delete, import/export).
                message.obj = viewHost.getParent();
                // Sent synchronously so the view is in place before the folder is loaded into it
                // below.
                editor.mWindow.sendMessageSync(message);
                BookmarkManagerView pathView = editor.mListView;
                // A non-null stack is shared by reference with the panel's model, so nodes pushed
                // later by refreshNode appear in both path displays.
                Stack pathStack = bookmarkPanel.bookmarkModel.pathStack;
                if (pathView.itemManager != null) {
                    BookmarkPathBar pathBar = pathView.itemManager;
                    if (pathStack != null) {
                        pathBar.pathStack = pathStack;
                    }
                    pathBar.refreshPath();
                }
                editor.mListView.loadFolder(items, currentDirId);
                editor.updateTopOffset(items);
                BookmarkManagerView shownView = editor.mListView;
                AnimatedBookmarkListView listView = shownView.listView;
                // Marks a layout as pending before invalidating, so the next draw lays the items
                // out again.
                listView.pendingLayout = true;
                listView.callInvalidate();
                if (shownView.bottomBar != null) {
                    BookmarkTitleBar toolbar = shownView.bottomBar;
                    if (toolbar.mRLayout != null) {
                        toolbar.mRLayout.clearDisappearingChildren();
                    }
                }
            }
            StatsModel.addCustomStats("bl_67");
        }
    }

    @Override
    public final void onSyncButtonClicked() {
        handleSyncEvent(3, -1);
    }

    /**
     * Only device types 0 and 1 count. userType 101 maps to success events 10 or 0, 102 to failure
     * events 11 or 1, 103 sets state 3 directly, and 1002 triggers a reload through event 14. For
     * example, 102 with msgType 5 and count 1400 becomes event 1 with code 1400.
     */
    @Override
    public final void onSyncProgressChanged(int deviceType, int userType, int msgType, int count) {
        if (deviceType == 1 || deviceType == 0) {
            switch (userType) {
                case 101:
                    switch (msgType) {
                        case 2:
                            handleSyncEvent(10, count);
                            return;
                        case 3:
                            handleSyncEvent(10, count);
                            return;
                        default:
                            handleSyncEvent(0, count);
                            return;
                    }
                case 102:
                    switch (msgType) {
                        case 2:
                            handleSyncEvent(11, count);
                            return;
                        case 3:
                            handleSyncEvent(11, count);
                            return;
                        default:
                            handleSyncEvent(1, count);
                            return;
                    }
                case 103:
                    this.syncState = 3;
                    return;
                case 1002:
                    handleSyncEvent(14, count);
                    return;
                default:
                    return;
            }
        }
    }

    /** The window follows a sync through its progress and state changes only. */
    @Override
    public final void onSyncStart() {
    }

    @Override
    public final void onSyncStop() {
    }

    @Override
    public final void onCloudEntryClicked() {
        handleSyncEvent(5, -1);
    }

    /**
     * Event 9 starts a sync of kind 2 only when the machine is in state 1.
     */
    @Override
    public final void onWindowExitEvent(boolean z) {
        super.onWindowExitEvent(z);
        handleSyncEvent(9, -1);
    }

    @Override
    public final void onSyncRequested() {
        handleSyncEvent(2, -1);
    }

    @Override
    public final void onMenuClicked() {
        handleSyncEvent(12, -1);
    }

    /**
     * A state machine over syncState. eventId picks the transition and errorCode is used only on
     * failure paths. It can call itself with event 3 or 13, and the steps after the switch then
     * run for both the inner and the outer call.
     */
    final void handleSyncEvent(int eventId, int errorCode) {
        switch (this.syncState) {
            // From state 0, events 5 and 12 dispatch 1485 and go to state 2; event 7 goes to state
            // 1 and posts a refresh.
            case 0:
                if (eventId == 5 || eventId == 12) {
                    MessageDispatcher.sendMessage(1485, -1, -1, null);
                    this.syncState = 2;
                    break;
                } else if (eventId == 7) {
                    this.syncState = 1;
                    postRefresh();
                    break;
                }
                break;
            // In state 1, event 3 starts sync kind 1 and moves to 3; events 4 and 9 start kinds 3
            // and 2 without a state change; events 6 and 8 return to 0, and 8 also dispatches
            // 1485.
            case 1:
                if (eventId == 3) {
                    SyncManager.getInstance().trySync(1, 1, 1);
                    this.syncState = 3;
                } else if (eventId == 4) {
                    SyncManager.getInstance().trySync(1, 1, 3);
                } else if (eventId == 9) {
                    SyncManager.getInstance().trySync(1, 1, 2);
                } else if (eventId == 6) {
                    this.syncState = 0;
                } else if (eventId == 12) {
                    // A click while a result is still shown is ignored; otherwise the hint is
                    // reset and the call repeats itself with event 3, which starts the sync.
                    if (!this.syncing) {
                        resetSyncHint();
                        handleSyncEvent(3, -1);
                    }
                } else if (eventId == 8) {
                    this.syncState = 0;
                    MessageDispatcher.sendMessage(1485, -1, -1, null);
                }
                break;
            // In state 2, event 7 reloads and moves to 3; event 8 returns to 0; events 5 and 12
            // dispatch 1485 again.
            case 2:
                if (eventId == 7) {
                    loadBookmarks();
                    this.syncState = 3;
                    postRefresh();
                } else if (eventId == 8) {
                    this.syncState = 0;
                } else if (eventId == 5 || eventId == 12) {
                    MessageDispatcher.sendMessage(1485, -1, -1, null);
                }
                break;
            // In state 3, events 0 and 10 are success, 1 and 11 are failure, 6 returns to 0 and 12
            // restarts the sync when no result is showing.
            case 3:
                if (eventId != 0 && eventId != 10 && eventId != 10) {
                    if (eventId != 1 && eventId != 11 && eventId != 11) {
                        if (eventId == 6) {
                            this.syncState = 0;
                            break;
                        }
                        if (eventId == 12 && !this.syncing) {
                            resetSyncHint();
                            handleSyncEvent(3, -1);
                        }
                        break;
                    }
                    // Failure reloads the list and shows the error only when the panel exists.
                    // Code 1400 logs out and chains event 13, which sets state 0 and dispatches
                    // 1485 with the code; the break then keeps this call from setting state 1.
                    if (this.bookmarkView != null) {
                        this.bookmarkView.reloadList();
                        loadBookmarks();
                        showSyncError(errorCode);
                    }
                    if (errorCode == 1400) {
                        AccountNotifier.getInstance();
                        AccountNotifier.logout();
                        handleSyncEvent(13, errorCode);
                        break;
                    }
                    this.syncState = 1;
                    break;
                }
                // Success reloads the list, toasts only the first time ever through the stored
                // flag, and switches the button to its success look; state becomes 1 even without
                // a panel.
                if (this.bookmarkView != null) {
                    this.bookmarkView.reloadList();
                    loadBookmarks();
                    this.syncing = true;
                    if (this.bookmarkView != null) {
                        if (!SettingFlags.getFlag("flag_bookmark_sync_success")) {
                            ToastManager toastManager = ToastManager.getInstance();
                            ThemeManager.getInstance().getTheme();
                            toastManager.show((byte) 0, ThemeResources.getString(1408), 0);
                            SettingFlags.setFlag("flag_bookmark_sync_success", true);
                        }
                        // Cancelling first restarts the three-second timer instead of stacking
                        // runs when results arrive quickly.
                        delayedRunner().cancel();
                        delayedRunner().postDelayed(3000L);
                        CloudSyncButton syncButton = this.bookmarkView.syncButton;
                        ThemeManager.getInstance().getTheme();
                        syncButton.setLabel(ThemeResources.getString(1389));
                        syncButton.iconName = "sync_success.png";
                        syncButton.updateIcon();
                        syncButton.stopAnimation();
                        syncButton.showState();
                    }
                }
                this.syncState = 1;
                break;
            default:
                break;
        }
        // Event 14 reloads in every state.
        if (eventId == 14) {
            loadBookmarks();
        }
        // Runs after any event that leaves the machine in state 3, including the step into 3, so
        // the button returns to its idle look when a sync starts.
        if (this.syncState == 3) {
            resetSyncHint();
        }
        if (eventId == 3) {
            StatsModel.addCustomStats("cloud_bookmark_synbtn");
        }
        // Event 13 forces state 0 whatever the current state is, and dispatches 1485 with the
        // error code in arg2.
        if (eventId == 13) {
            this.syncState = 0;
            showSyncError(errorCode);
            MessageDispatcher.sendMessage(1485, -1, errorCode, null);
        }
    }

    @Override
    public final void onHelpClicked() {
        openUrl(CloudSyncModel.getCloudHelpUrl(), null);
    }

    /**
     * 101 and 105 become event 7. 102 and 103 first reload the database name; for 102, result 2
     * with extended code 50065 becomes event 13 with that code and anything else becomes event 8,
     * while 103 becomes event 6.
     */
    @Override
    public final void onSyncStateChanged(int cloudUserActionType, int resultCode, int extendResultCode) {
        switch (cloudUserActionType) {
            case 101:
            case 105:
                handleSyncEvent(7, -1);
                return;
            case 102:
                updateFavoriteDir(false);
                if (resultCode == 2 && extendResultCode == 50065) {
                    handleSyncEvent(13, extendResultCode);
                    return;
                } else {
                    handleSyncEvent(8, -1);
                    return;
                }
            case 103:
                updateFavoriteDir(false);
                handleSyncEvent(6, -1);
                return;
            default:
                return;
        }
    }

    /**
     * Does nothing when the manager's current file name matches getDbFileName ignoring case.
     * Otherwise it puts the new name at the front of the queue, sends request 20 with the old name
     * unless isLogout is true, and reloads.
     */
    private void updateFavoriteDir(boolean isLogout) {
        String oldName = BookmarkManager.getInstance().dbFileName;
        BookmarkManager.getInstance();
        String currentName = BookmarkManager.getDbFileName();
        if (!currentName.equalsIgnoreCase(oldName)) {
            BookmarkManager.getInstance().enqueueFront(currentName);
            if (!isLogout) {
                BookmarkManager manager = BookmarkManager.getInstance();
                BookmarkRequest request = new BookmarkRequest();
                request.payload = oldName;
                Message message = Message.obtain();
                message.what = 20;
                message.obj = request;
                manager.handler.sendMessage(message);
            }
            loadBookmarks();
        }
    }

    /**
     * Does nothing without a stored account. A non-empty ticket is appended as the st parameter;
     * an empty one leaves the address without it.
     */
    @Override
    public final void onRecover() {
        String newUrl;
        AccountController.getInstance();
        AccountInfo latestAccount = AccountStore.loadLatestAccount();
        if (latestAccount != null) {
            String ticket = latestAccount.ticket;
            if (TextUtils.isEmpty(ticket)) {
                AccountController.getInstance();
                newUrl = "https://api.example/cas/?uc_param_str=frpfvesscpmilaprnisieiutst&target_client_id=TARGET_CLIENT_ID&target_redirect_uri=http%3a%2f%2fdisk.example%2fbookmarkrecovery%2findex%3fuc_param_str%3dfrpfvesscpmilaprnisieint&client_id=CLIENT_ID";
            } else {
                AccountController.getInstance();
                newUrl = "https://api.example/cas/?uc_param_str=frpfvesscpmilaprnisieiutst&target_client_id=TARGET_CLIENT_ID&target_redirect_uri=http%3a%2f%2fdisk.example%2fbookmarkrecovery%2findex%3fuc_param_str%3dfrpfvesscpmilaprnisieint&client_id=CLIENT_ID&st=" + ticket;
            }
            openUrl(newUrl, null);
        }
    }

    /**
     * Puts the sync button back to its idle label, stops its animation, removes its icon, enables
     * it and clears syncing.
     */
    void resetSyncHint() {
        this.syncing = false;
        if (this.bookmarkView != null) {
            CloudSyncButton syncButton = this.bookmarkView.syncButton;
            ThemeManager.getInstance().getTheme();
            syncButton.setLabel(ThemeResources.getString(1388));
            this.bookmarkView.syncButton.stopAnimation();
            this.bookmarkView.syncButton.clearIcon();
            this.bookmarkView.syncButton.setEnabled(true);
        }
    }

    private DelayedRunner delayedRunner() {
        if (this.delayedRunner == null) {
            this.delayedRunner = new DelayedRunner(this.delayedCallback);
        }
        return this.delayedRunner;
    }

    /**
     * Sets syncing, restarts the three-second timer and shows the failure icon. Code 1400 gets its
     * own toast with duration flag 1; any other code is shown after a fixed label, so code 7 reads
     * as that label followed by ": 7".
     */
    private void showSyncError(int reason) {
        this.syncing = true;
        if (this.bookmarkView != null) {
            delayedRunner().cancel();
            delayedRunner().postDelayed(3000L);
            CloudSyncButton syncButton = this.bookmarkView.syncButton;
            ThemeManager.getInstance().getTheme();
            syncButton.setLabel(ThemeResources.getString(1390));
            syncButton.iconName = "sync_faile.png";
            syncButton.updateIcon();
            syncButton.stopAnimation();
            syncButton.showState();
            if (reason == 1400) {
                ToastManager toastManager = ToastManager.getInstance();
                ThemeManager.getInstance().getTheme();
                toastManager.show((byte) 0, ThemeResources.getString(73), 1);
            } else {
                ToastManager toastManager = ToastManager.getInstance();
                ThemeManager.getInstance().getTheme();
                toastManager.show((byte) 0, ThemeResources.getString(927) + ": " + reason, 0);
            }
        }
    }

    final boolean isCloudNode() {
        return this.nodeProperty == 3 || this.nodeProperty == 2;
    }

    /**
     * Precondition: the item must belong to currentDirId, or a RuntimeException is thrown. The
     * bundle carries luid, so an edit rather than an add is requested.
     */
    public static void editBookmark(BookmarkItemView item, long currentDirId) {
        if (item.parentId != currentDirId) {
            throw new RuntimeException("You know this.");
        }
        Bundle bundle = new Bundle();
        bundle.putLong("luid", item.bookmarkId);
        bundle.putLong("dirId", item.parentId);
        bundle.putString("title", item.title);
        bundle.putString("url", item.url);
        MessageDispatcher.sendMessage(1087, 0, 0, bundle);
    }

    /**
     * -1 means no folder and is ignored.
     */
    public static void openFolder(long dirId2) {
        if (-1L != dirId2) {
            Bundle bundle = new Bundle();
            bundle.putLong("dirId", dirId2);
            MessageDispatcher.sendMessage(1825, 0, 0, bundle);
        }
    }

    /**
     * Group 1, command 1 must carry exactly four strings (title, url, folder, extra); any other
     * shape is ignored. Both tasks are handed to TaskScheduler.execute together.
     */
    @Override
    public final void onNotify(int groupId, int cmdId, Object obj) {
        if (groupId == 1) {
            switch (cmdId) {
                case 1:
                    Vector vector = (Vector) obj;
                    if (vector.size() != 4 || !(vector.get(0) instanceof String) || !(vector.get(1) instanceof String) || !(vector.get(2) instanceof String) || !(vector.get(3) instanceof String)) {
                        new Throwable();
                        return;
                    }
                    String title = (String) vector.get(0);
                    String url = (String) vector.get(1);
                    String dir = (String) vector.get(2);
                    String extra = (String) vector.get(3);
                    TaskScheduler.execute(0, new PreSaveRunnable(this, title, url, dir), new SaveBookmarkTask(this, url, dir, extra));
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Invalid input is skipped. AddBookmarkCallback keeps the folder, title, url and both flags
     * for handling the create result.
     */
    public final void saveBookmark(long dirId2, String title, String url, boolean needOverwriteConfirm, boolean needTips) {
        if (BookmarkUtils.validateUrl(title, url)) {
            BookmarkManager.getInstance().queueCreate(dirId2, url, title, new AddBookmarkCallback(this, dirId2, title, url, needTips, needOverwriteConfirm));
        }
    }

    /**
     * Request 7 carries the id list and replies to bookmarkCallback, so the current folder is
     * redrawn from the reply; postRefresh also posts 1042.
     */
    private void sendDeleteRequest(ArrayList idList) {
        BookmarkManager manager = BookmarkManager.getInstance();
        BookmarkCallback callback = this.bookmarkCallback;
        BookmarkRequest request = new BookmarkRequest();
        request.replyTarget = callback;
        request.payload = idList;
        Message message = Message.obtain();
        message.what = 7;
        message.obj = request;
        manager.handler.sendMessage(message);
        postRefresh();
    }

    /**
     * Loads all nodes before ShowBookmarkListCallback opens the folder list; dialogType is 1 from
     * onShowDialog and 3 from onPreview.
     */
    private void moveToDir(Bundle data, int dialogType) {
        long folderId = data.getLong("dirId", 0L);
        String title = data.getString("dirPath");
        BookmarkManager.getInstance().queueLoadAll(new ShowBookmarkListCallback(this, folderId, title, dialogType));
    }

    @Override
    public final void onAddBundle(Bundle bundle) {
        StatsModel.addCustomStats("bmk_ale_03");
        shortcutCreator().showFromBundle(bundle);
    }

    /**
     * Writes id -1 into the caller's own bundle before dispatching it as message 1363.
     */
    @Override
    public final void onSaveState(Bundle bundle) {
        StatsModel.addCustomStats("bmk_ale_02");
        bundle.putInt("id", -1);
        Message message = Message.obtain();
        message.obj = bundle;
        message.what = 1363;
        MessageDispatcher.sendDelayed(message, 0L);
    }

    /**
     * A missing dirId (-1) loads the marked folder first and lets NodeActionCallback finish the
     * save; a known folder saves at once. Both flags default to true.
     */
    @Override
    public final void onRestoreState(Bundle data) {
        StatsModel.addCustomStats("bmk_ale_01");
        long restoredDirId = data.getLong("dirId", -1L);
        String title = data.getString("title");
        String url = data.getString("url");
        boolean needOverwriteConfirm = data.getBoolean("needOverwriteConfirm", true);
        boolean needTips = data.getBoolean("needTips", true);
        if (-1L == restoredDirId) {
            BookmarkManager.getInstance().queueLoadMarkedFolder(new NodeActionCallback(this, title, url, needOverwriteConfirm, needTips));
        } else {
            saveBookmark(restoredDirId, title, url, needOverwriteConfirm, needTips);
        }
    }

    @Override
    public final void onShowDialog(Bundle bundle) {
        moveToDir(bundle, 1);
    }

    /**
     * Updates whichever dialog matches dialogManager.mode (1, 2 or 3), storing dirId and showing
     * the folder label. Folder 0 shows the root name alone, a path already starting with the root
     * name is shown as is, and any other path is prefixed, so root name R and path "/news" give
     * "R/news".
     */
    @Override
    public final void moveBookmark(long dirId, String path) {
        BookmarkDialogManager dialogManager = this.dialogHelper;
        if (dialogManager.mode == 1) {
            if (dialogManager.legacyDialog != null) {
                BookmarkEditDialog bookmarkEditDialog = dialogManager.legacyDialog;
                bookmarkEditDialog.dirId = dirId;
                ThemeManager.getInstance().getTheme();
                String rootName = ThemeResources.getString(367);
                if (0L == dirId) {
                    bookmarkEditDialog.folderPath.setText(rootName);
                } else if (path.startsWith(rootName)) {
                    bookmarkEditDialog.folderPath.setText(path);
                } else {
                    bookmarkEditDialog.folderPath.setText(rootName + path);
                }
            }
        } else if (dialogManager.mode == 2) {
            if (dialogManager.confirmDialog != null) {
                DialogState dialogState = dialogManager.confirmDialog;
                dialogState.timestamp = dirId;
                Button button = (Button) dialogState.dialog.window.findViewById(DialogState.tertiaryId);
                button.setSingleLine();
                ThemeManager.getInstance().getTheme();
                String rootName = ThemeResources.getString(367);
                if (0L == dirId) {
                    button.setText(rootName);
                } else if (path.startsWith(rootName)) {
                    button.setText(path);
                } else {
                    button.setText(rootName + path);
                }
            }
        } else if (dialogManager.mode == 3 && dialogManager.tipDialog != null) {
            BookmarkEditDialog2 bookmarkAddDialog = dialogManager.tipDialog;
            bookmarkAddDialog.dirId = dirId;
            Button button2 = (Button) bookmarkAddDialog.dialog.window.findViewById(BookmarkEditDialog2.BUTTON_VIEW_ID);
            button2.setSingleLine();
            ThemeManager.getInstance().getTheme();
            String rootName = ThemeResources.getString(367);
            if (0L == dirId) {
                button2.setText(rootName);
            } else if (path.startsWith(rootName)) {
                button2.setText(path);
            } else {
                button2.setText(rootName + path);
            }
        }
    }

    /**
     * Wraps the single id in a list so it shares the batch delete path.
     */
    @Override
    public final void deleteBookmark(long id) {
        ArrayList arrayList = new ArrayList<>(1);
        arrayList.add(Long.valueOf(id));
        sendDeleteRequest(arrayList);
        StatsModel.addMenuStats("a55");
    }

    @Override
    public final void openBookmark(long id) {
        ArrayList arrayList = new ArrayList<>(1);
        arrayList.add(Long.valueOf(id));
        sendDeleteRequest(arrayList);
        StatsModel.addMenuStats("a55");
    }

    /**
     * Always asks for overwrite confirmation, and needTips defaults to false here, unlike the
     * other save paths; a missing dirId reads as 0, the root.
     */
    @Override
    public final void onEditBundle(Bundle bundle) {
        saveBookmark(bundle.getLong("dirId"), bundle.getString("title"), bundle.getString("url"), true, bundle.getBoolean("needTips", false));
    }

    @Override
    public final void onPreview(Bundle bundle) {
        moveToDir(bundle, 3);
    }

    /**
     * After queuing the delete, the editor's selection is cleared and its delete count reset to 0.
     */
    @Override
    public final void deleteBookmarks(ArrayList arrayList) {
        sendDeleteRequest(arrayList);
        StatsModel.addMenuStats("a62");
        this.pageController.setAllSelected(false);
        this.pageController.updateDeleteCount(0);
    }

    /**
     * Request 13 has no payload; SyncResultCallback handles the reply.
     */
    @Override
    public final void onReloadRequested() {
        BookmarkManager manager = BookmarkManager.getInstance();
        SyncResultCallback callback = new SyncResultCallback(this);
        BookmarkRequest request = new BookmarkRequest();
        request.replyTarget = callback;
        Message message = Message.obtain();
        message.what = 13;
        message.obj = request;
        manager.handler.sendMessage(message);
    }

    /**
     * Opens the file chooser on the favorites folder filtered to db and aucf files. The choice
     * returns as message 1114 with type 1115, which the import branch of handleMessage handles.
     */
    @Override
    public final void onClear() {
        if (!FileUtil.isSdcardMounted()) {
            ToastManager toastManager = ToastManager.getInstance();
            ThemeManager.getInstance().getTheme();
            toastManager.show((byte) 0, ThemeResources.getString(548), 0);
        }
        String favoriteDirPath = getFavoriteDirPath();
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_filechoose_callback_msg", 1114);
        bundle.putInt("bundle_bookmark_choice_type", 1115);
        bundle.putString("bundle_filechoose_file_path", favoriteDirPath);
        bundle.putStringArray("bundle_filechoose_file_name_filters", new String[]{"db", "aucf"});
        Message message = new Message();
        message.what = 1428;
        message.arg1 = 0;
        message.obj = bundle;
        MessageDispatcher.sendDelayed(message, 0L);
    }

    /**
     * Needs mounted storage. The proposed export name is a resource prefix, an underscore and the
     * date as yyyyMMdd, such as P followed by "_" and eight digits.
     */
    @Override
    public final void onDismiss() {
        if (!FileUtil.isSdcardMounted()) {
            ToastManager toastManager = ToastManager.getInstance();
            ThemeManager.getInstance().getTheme();
            toastManager.show((byte) 0, ThemeResources.getString(548), 0);
            return;
        }
        ThemeManager.getInstance().getTheme();
        String prefix = ThemeResources.getString(388);
        this.dialogHelper.showEditDialog(prefix + '_' + SystemUtil.getDateFormat("yyyyMMdd").format(new Date()), getFavoriteDirPath());
    }

    /**
     * An empty name only shows a toast. The target path is built from the folder and name, and an
     * existing file asks for overwrite confirmation before ConfirmActionTask continues.
     */
    @Override
    public final void createFolder(String path, String name) {
        if (StringUtil.isEmpty(name)) {
            ToastManager toastManager = ToastManager.getInstance();
            ThemeManager.getInstance().getTheme();
            toastManager.show((byte) 0, ThemeResources.getString(379), 0);
            return;
        }
        StringBuilder sb = new StringBuilder(path);
        if (!path.endsWith("/")) {
            sb.append('/');
        }
        // For example, path "/sdcard/fav" and name "bk" give the target "/sdcard/fav/bk.db". The
        // slash is added only when the path lacks one.
        sb.append(name).append('.');
        sb.append("db");
        if (FileUtil.exists(sb.toString())) {
            ConfirmActionTask confirmActionTask = new ConfirmActionTask(this, sb, name, path);
            BookmarkDialogManager bookmarkDialogHelper = this.dialogHelper;
            DialogWrapper dialog = AlertDialogBuilder.create(bookmarkDialogHelper.context);
            ThemeManager.getInstance().getTheme();
            String overwriteText = ThemeResources.getString(344);
            dialog.window.addMessage(overwriteText);
            dialog.setClickListener(new ConfirmResultListener(bookmarkDialogHelper, confirmActionTask));
            // Makes the confirm button the dialog's default.
            dialog.window.defaultButtonId = DialogButtons.confirmButtonId;
            dialog.show();
            return;
        }
        restoreBookmarkFile(sb.toString());
    }

    /**
     * Expects a path ending in a two-letter extension: "/sdcard/fav/bk.db" loses "db" and gains
     * "aucf", giving "/sdcard/fav/bk.aucf". The export of the database itself is then queued.
     */
    void restoreBookmarkFile(String path) {
        // The .aucf text file is written beside the .db file only once the export goes ahead.
        String exportBookmarkData = BookmarkModel.getExportBookmarkData();
        BookmarkFileUtils.writeBookmarkFile(path.substring(0, path.length() - 2) + "aucf", exportBookmarkData);
        BookmarkManager.getInstance().queueExport(path.toString(), new ResultToastCallback(this));
    }

    /**
     * The same chooser message as onClear, but with arg1 1 and the caller's bundle.
     */
    @Override
    public final void onSync(Bundle bundle) {
        Message message = new Message();
        message.what = 1428;
        message.arg1 = 1;
        message.obj = bundle;
        MessageDispatcher.sendDelayed(message, 0L);
    }

    /**
     * Reloads the database name without sending the old-name request, then queues request 18 with
     * the fixed file name; ReloadTrigger handles the reply.
     */
    @Override
    public final void onRestore() {
        updateFavoriteDir(true);
        BookmarkManager manager = BookmarkManager.getInstance();
        ReloadTrigger reloadTrigger = new ReloadTrigger(this);
        BookmarkRequest request = new BookmarkRequest();
        request.replyTarget = reloadTrigger;
        request.payload = "bookmark.db";
        Message message = Message.obtain();
        message.what = 18;
        message.obj = request;
        manager.handler.sendMessage(message);
    }

    @Override
    public final void onResumeSync() {
        updateFavoriteDir(true);
    }

    /**
     * Copies only title and url into a new bundle, so message 1087 carries no luid, unlike
     * editBookmark.
     */
    @Override
    public final void onUpdate(Bundle bundle) {
        StatsModel.addCustomStats("bmk_ale_04");
        Bundle bundle2 = new Bundle();
        bundle2.putString("title", bundle.getString("title"));
        bundle2.putString("url", bundle.getString("url"));
        MessageDispatcher.sendMessage(1087, 0, 0, bundle2);
    }
}
