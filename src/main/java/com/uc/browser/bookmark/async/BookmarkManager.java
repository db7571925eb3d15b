/*
 * Runs bookmark database work on one background HandlerThread. Each queue* method packs its
 * arguments into a BookmarkRequest and posts it to BookmarkHandler under a numeric message code.
 * The handle* methods take such a message, read or write the shared BookmarkDatabase, set status,
 * luid or payload on the request and answer through request.reply. The constructor posts the
 * database file name at the front of the queue, so it is handled before anything queued later.
 * Folder chains come from stored paths through resolvePathId and createNodeInternal, and every
 * insert path first checks findBookmarkIdInParent or findFolderId, so a repeated import or merge
 * does not add a URL or folder twice in the same parent.
 */
package com.uc.browser.bookmark.async;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import com.MelvaLor.app.AppContext;
import com.MelvaLor.model.BookmarkModel;
import com.uc.browser.account.AccountController;
import com.uc.browser.account.AccountInfo;
import com.uc.browser.account.AccountStore;
import com.uc.browser.bookmark.BookmarkFileUtils;
import com.uc.browser.bookmark.BookmarkNode;
import com.uc.browser.channel.base.BookmarkItem;
import com.uc.browser.history.HistoryItemData;
import com.uc.browser.preset.BookmarkTemplate;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ExceptionHandler;
import com.uc.util.assistant.UCAssert;
import com.uc.upload.FileUtil;
import com.uc.util.hosts.ViewHelper2;
import com.uc.util.system.SystemHelper;
import com.MelvaLor.app.util.AppVersion;
import com.uc.util.text.StringUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Asynchronous bookmark database access.
 * Queries, inserts, updates and deletes run on a worker thread.
 */
public class BookmarkManager
{
    /**
     * Created lazily by getInstance; that one object owns the worker thread, the handler and the
     * database reference.
     */
    private static BookmarkManager instance;

    /**
     * Also used as the name of the worker thread.
     */
    private static final String TAG = BookmarkManager.class.getName();

    /**
     * Set on the first call to checkMergeOldData and not cleared in this class, so the merge check
     * runs at most once per instance.
     */
    public boolean merging = false;

    /**
     * True between openDb and closeDb, so a second openDb does not begin a nested transaction and
     * closeDb only commits a transaction that openDb began.
     */
    private boolean dbOpened = false;
    /**
     * In this class it is only used to locate the app's database directory, through
     * getDatabasePath(dbFileName).getParent(), where handleImportFile writes the decoded import
     * copy.
     */
    public String dbFileName = "bookmark.db";

    /**
     * Number of node-insert requests posted by queueAllNodes that have not yet replied; queueNode
     * raises it and CountdownCallback lowers it.
     */
    int pendingCount = 0;

    /**
     * May be null; CountdownCallback checks it before every call.
     */
    public BookmarkProgressListener progressListener;

    public HandlerThread workerThread;

    public BookmarkHandler handler;

    /**
     * Starts out null and is not assigned in this class; queueLoad tests it to choose how to post.
     */
    public BookmarkDatabase database;

    /**
     * The thread must be started before getLooper is called, because getLooper only returns the
     * looper of a running HandlerThread.
     */
    private BookmarkManager()
    {
        workerThread = new HandlerThread(TAG, Process.THREAD_PRIORITY_BACKGROUND);
        workerThread.start();
        handler = new BookmarkHandler(this, workerThread.getLooper());
        // getDbFileName gives the signed-in account's file, or the shared one when there is none.
        enqueueFront(getDbFileName());
    }

    /**
     * Sets request.status from addBookmarkIfAbsent (0 added, -2 already present, -1 failure);
     * request.luid receives the new or existing id.
     */
    void handleInsert(Message message)
    {
        if (message.obj instanceof BookmarkRequest)
        {
            BookmarkRequest request = (BookmarkRequest) message.obj;
            request.status = addBookmarkIfAbsent(request.parentId, request.url, request.title, request);
            request.reply(message);
        }
    }

    /**
     * Moves the single 1000 mark in ext_int1 to request.luid: it first clears the mark from every
     * row that holds it, then sets it on the target, both inside one transaction, and
     * handleLoadMarkedFolder reads the mark back.
     */
    void handleMarkFolder(Message message)
    {
        if (message.obj instanceof BookmarkRequest)
        {
            BookmarkRequest request = (BookmarkRequest) message.obj;
            BookmarkDatabase bookmarks = database;
            long luid = request.luid;
            bookmarks.beginTransaction();
            bookmarks.database.execSQL("update bookmark set ext_int1 = null where ext_int1 = 1000");
            String sql = "update bookmark set ext_int1 = 1000 where luid = " + luid;
            bookmarks.database.execSQL(sql);
            bookmarks.commitTransaction();
            request.reply(message);
        }
    }

    void cleanUpDatabase()
    {
        database.closeDatabase();
    }

    /**
     * Puts into payload the folder that holds the 1000 mark, or the default root when no folder
     * qualifies, so the reply payload is never null.
     */
    void handleLoadMarkedFolder(Message message)
    {
        BookmarkNode node = null;
        if (message.obj instanceof BookmarkRequest)
        {
            BookmarkRequest request = (BookmarkRequest) message.obj;
            Cursor cursor = database.database.query("bookmark", BookmarkDatabase.COLUMNS,
                    "property=1 AND opt_state!=1 AND folder=1 AND ext_int1=1000", null, null, null, null, null);
            if (cursor != null)
            {
                // Exactly one matching row is needed; if the query returns zero or, for example,
                // two marked folders, node stays null and the root is used instead.
                if (cursor.moveToFirst() && 1 == cursor.getCount())
                {
                    node = new BookmarkNode();
                    node.id = cursor.getInt(cursor.getColumnIndex("luid"));
                    node.parentId = cursor.getInt(cursor.getColumnIndex("parent_id"));
                    node.title = cursor.getString(cursor.getColumnIndex("title"));
                    // Folders carry their title as url, the same way createNodeInternal stores
                    // them.
                    node.url = node.title;
                    node.type = 1;
                    node.deviceType = cursor.getString(cursor.getColumnIndex("device_type"));
                    node.property = cursor.getInt(cursor.getColumnIndex("property"));
                    node.path = cursor.getString(cursor.getColumnIndex("path"));
                    // The layer is worked out from the stored path, not read from a column.
                    node.layer = BookmarkDatabase.getLayer(node.path);
                }
                cursor.close();
            }
            else
            {
                node = null;
            }
            // fall back to the root folder
            if (node == null)
            {
                node = BookmarkDatabase.createDefaultRoot();
            }
            UCAssert.mustNotNull(node);
            request.payload = node;
            request.reply(message);
        }
    }

    /**
     * Status is 0 for a new folder, -3 when a folder of that title already exists (request.luid
     * then holds its id), and -1 for a negative parent or a failed insert.
     */
    void handleCreateFolder(Message message)
    {
        if (message.obj instanceof BookmarkRequest)
        {
            BookmarkRequest request = (BookmarkRequest) message.obj;
            createNodeInternal(request.parentId, request.title, 1, request);
            request.reply(message);
        }
    }

    void handleLoad(Message message)
    {
        if (message.obj instanceof BookmarkRequest)
        {
            BookmarkRequest request = (BookmarkRequest) message.obj;
            long parentId = request.parentId;
            // The payload holds whatever getChildren returns for that parent.
            request.payload = database.getChildren(parentId);
            request.reply(message);
        }
    }

    /**
     * Status is -2 when another row in the target parent already has the URL, -1 when the row or
     * the new parent's path is missing, 0 when nothing changed, and otherwise the result of
     * updateNode.
     */
    void handleUpdate(Message message)
    {
        if (message.obj instanceof BookmarkRequest)
        {
            // arg1 is 1 when queueUpdate was called with sync set, and in that case the
            // duplicate-URL check is skipped.
            boolean skipDuplicateCheck = message.arg1 == 1;
            BookmarkRequest request = (BookmarkRequest) message.obj;
            int status;
            update:
            {
                long duplicateId = skipDuplicateCheck ? -1L
                        : database.findBookmarkIdInParent(request.parentId, request.url);
                // A match on the row itself is not a duplicate, so saving a bookmark with its URL
                // unchanged still passes.
                if (duplicateId != -1L && duplicateId != request.luid)
                {
                    status = -2;
                }
                else
                {
                    BookmarkDatabase bookmarks = database;
                    long luid = request.luid;
                    long parentId = request.parentId;
                    String url = request.url;
                    String title = request.title;
                    BookmarkItem item = bookmarks.getNodeById(luid);
                    boolean moved;
                    if (item == null)
                    {
                        status = -1;
                        moved = false;
                    }
                    else
                    {
                        boolean pathChanged;
                        // On a move the stored path is rebuilt from the new parent; if that parent
                        // has no path, break update leaves the block with status -1 and skips both
                        // the save and the reordering.
                        if (item.parentId != parentId)
                        {
                            String path = bookmarks.getFullPath(parentId);
                            if (path == null)
                            {
                                status = -1;
                                break update;
                            }
                            pathChanged = item.updatePath(path);
                            moved = true;
                        }
                        else
                        {
                            pathChanged = false;
                            moved = false;
                        }
                        // Each update call sits to the left of ||, so it always runs; if the flags
                        // came first, short-circuiting would skip setting the new url or title.
                        boolean urlChanged = item.updateUrl(url) || pathChanged;
                        boolean changed = item.updateTitle(title) || urlChanged;
                        item.parentId = parentId;
                        status = changed ? bookmarks.updateNode(item) : 0;
                    }
                    // The order index is set only after the row has been saved under its new
                    // parent.
                    if (moved)
                    {
                        bookmarks.setOrderIndex(item, bookmarks.nextOrderIndex(item));
                    }
                }
            }
            request.status = status;
            request.reply(message);
        }
    }

    void handleLoadFolders(Message message)
    {
        if (message.obj instanceof BookmarkRequest)
        {
            BookmarkRequest request = (BookmarkRequest) message.obj;
            ArrayList list = database.getFolderNodes();
            // The root is placed at index 0, so the list always starts with it, even when no
            // folders exist.
            list.add(0, BookmarkDatabase.createDefaultRoot());
            request.payload = list;
            request.reply(message);
        }
    }

    void handleSaveNodes(Message message)
    {
        if (message.obj instanceof BookmarkRequest)
        {
            BookmarkRequest request = (BookmarkRequest) message.obj;
            if (request.payload instanceof ArrayList)
            {
                ArrayList nodes = (ArrayList) request.payload;
                // ArrayList.clone is a shallow copy, so any change deleteBookmarks makes to the
                // list it receives does not reach the list in request.payload.
                database.deleteBookmarks((ArrayList) nodes.clone(), true, false);
            }
            request.reply(message);
        }
    }

    /**
     * Removes every row with this URL and property 1, in every folder, not just one.
     */
    void handleDeleteByUrl(Message message)
    {
        if (message.obj instanceof BookmarkRequest)
        {
            BookmarkRequest request = (BookmarkRequest) message.obj;
            BookmarkDatabase bookmarks = database;
            String url = request.url;
            try
            {
                Cursor cursor = bookmarks.database.query("bookmark", new String[] { "luid", "guid" },
                        "url=? AND property=1", new String[] { url }, null, null, null);
                if (cursor != null && cursor.moveToFirst())
                {
                    do
                    {
                        long luid = cursor.getLong(cursor.getColumnIndex("luid"));
                        // rows without a guid are removed, the others are flagged as deleted
                        if (StringUtils2.isEmpty(cursor.getString(cursor.getColumnIndex("guid"))))
                        {
                            bookmarks.database.delete("bookmark", "luid=" + luid, null);
                        }
                        else
                        {
                            // opt_state 1 is the value that the loading and import queries in this
                            // class filter out with opt_state!=1, so flagged rows stop showing up.
                            ContentValues values = new ContentValues();
                            values.put("opt_state", Integer.valueOf(1));
                            values.put("sync_state", Integer.valueOf(0));
                            bookmarks.database.update("bookmark", values, "luid=" + luid, null);
                        }
                    }
                    while (cursor.moveToNext());
                    cursor.close();
                }
                else if (cursor != null)
                {
                    cursor.close();
                }
            }
            catch (Throwable e)
            {
                // Any failure is swallowed here, and the reply below is still sent, with the
                // status unchanged.
                ExceptionHandler.onSilentException();
            }
            request.reply(message);
        }
    }

    void handleRenameFolder(Message message)
    {
        if (message.obj instanceof BookmarkRequest)
        {
            BookmarkRequest request = (BookmarkRequest) message.obj;
            // -3 means a folder with the new title already exists under request.parentId;
            // otherwise the status is whatever updateTitle returns.
            if (database.findFolderId(request.parentId, request.title) != -1L)
            {
                request.status = -3;
            }
            else
            {
                request.status = database.updateTitle(request.luid, request.title);
            }
            request.reply(message);
        }
    }

    void handleMove(Message message)
    {
        if (message.obj instanceof BookmarkRequest)
        {
            BookmarkRequest request = (BookmarkRequest) message.obj;
            // The target position comes in arg2; the request itself only carries the luid.
            int position = message.arg2;
            BookmarkDatabase bookmarks = database;
            bookmarks.setOrderIndex(bookmarks.getNodeById(request.luid), position);
            request.reply(message);
        }
    }

    void handleCheckHistory(Message message)
    {
        if (message.obj instanceof BookmarkRequest)
        {
            BookmarkRequest request = (BookmarkRequest) message.obj;
            if (request.payload instanceof List)
            {
                // Each HistoryItemData in the caller's list is flagged in place, matched by URL in
                // any folder, and null entries are skipped, so the reply carries the same list
                // objects.
                List items = (List) request.payload;
                for (int index = 0; index < items.size(); index++)
                {
                    HistoryItemData data = (HistoryItemData) items.get(index);
                    if (data != null)
                    {
                        if (database.findBookmarkIdByUrl(data.getUrl()) != -1L)
                        {
                            data.setInBookmark(true);
                        }
                        else
                        {
                            data.setInBookmark(false);
                        }
                    }
                }
            }
            request.reply(message);
        }
    }

    void handleInsertNode(Message message)
    {
        if (message.obj instanceof BookmarkRequest)
        {
            BookmarkRequest request = (BookmarkRequest) message.obj;
            BookmarkNode node = (BookmarkNode) request.payload;
            long parentId = request.parentId;
            // Properties 2 and 3 are the ones createNodeInternal gives the device types "pc" and
            // "pad"; only nodes with other properties are copied in.
            if (node != null && node.property != 3 && node.property != 2)
            {
                BookmarkItem item = node.toBookMarkContent(false);
                if (item != null)
                {
                    // A parentId of -1 means the parent is rebuilt from the node's stored path,
                    // creating any missing folders; queueAllNodes posts folders and their children
                    // this way.
                    item.parentId = parentId == -1L ? resolvePathId(item) : parentId;
                    // A value of zero or below means the URL is not yet in that parent, so nothing
                    // is inserted twice.
                    if (database.findBookmarkIdInParent(item.parentId, item.url) <= 0L)
                    {
                        item.setOptState(0);
                        item.setSyncState(0);
                        database.insertNode(item);
                    }
                }
            }
            request.reply(message);
        }
    }

    void handleImportFile(Message message)
    {
        if (message.obj instanceof BookmarkRequest)
        {
            BookmarkRequest request = (BookmarkRequest) message.obj;
            String importPath = (String) request.payload;
            if (StringUtils2.isEmpty(importPath))
            {
                request.status = -1;
                request.reply(message);
            }
            else
            {
                // aucf files are already imported by queueImport through BookmarkModel, so this
                // only reports success.
                if (importPath.endsWith("aucf"))
                {
                    request.status = 0;
                    request.reply(message);
                    return;
                }
                // For example, "/a/b/backup.db" gives fileName "backup.db"; a path with no slash
                // fails with -1.
                int lastIndexOf = importPath.lastIndexOf("/");
                if (lastIndexOf != -1)
                {
                    lastIndexOf++;
                    String fileName = importPath.substring(lastIndexOf);
                    File file = new File(AppContext.getApplicationContext().getDatabasePath(dbFileName).getParent()
                            + "/" + fileName);
                    // If a file of that name already exists in the database directory, a name
                    // built from the current milliseconds plus ".db" is used instead, so that file
                    // is not overwritten.
                    if (file.exists())
                    {
                        fileName = System.currentTimeMillis() + ".db";
                        file = new File(AppContext.getApplicationContext().getDatabasePath(dbFileName).getParent()
                                + "/" + fileName);
                    }
                    try
                    {
                        byte[] encoded = FileUtil.readBytes(new File(importPath));
                        byte[] decoded = SystemHelper.getInstance().nativeM9Decode(encoded);
                        FileUtil.writeFile(file, null, decoded, decoded.length, true);
                    }
                    catch (Exception e)
                    {
                        request.status = -1;
                        request.reply(message);
                        return;
                    }
                    // The decoded copy is opened by its bare file name and read with getAllNodes
                    // (isUCF false), then deleted after the import.
                    importFromFile(fileName, false, request);
                    file.delete();
                    request.reply(message);
                }
                else
                {
                    request.status = -1;
                    request.reply(message);
                }
            }
        }
    }

    void handleImportDatabase(Message message)
    {
        if (message.obj instanceof BookmarkRequest)
        {
            BookmarkRequest request = (BookmarkRequest) message.obj;
            if (request.payload instanceof String)
            {
                // The payload names a database file that is opened directly and read with the
                // filtered isUCF query.
                importFromFile((String) request.payload, true, request);
            }
            else
            {
                request.status = -1;
            }
            request.reply(message);
        }
    }

    void handleInsertTemplates(Message message)
    {
        if (message.obj instanceof BookmarkRequest)
        {
            BookmarkRequest request = (BookmarkRequest) message.obj;
            // Each template tree is added under the root (id 0); the status is always 0, whatever
            // the individual inserts return.
            for (BookmarkTemplate template : (List<BookmarkTemplate>) request.payload)
            {
                insertTree(template, 0L);
            }
            request.status = 0;
            request.reply(message);
        }
    }

    /**
     * Synchronized, so two threads calling it at the same time cannot build two instances and
     * start two worker threads.
     */
    public static synchronized BookmarkManager getInstance()
    {
        if (instance == null)
        {
            instance = new BookmarkManager();
        }
        return instance;
    }

    /**
     * queueNodeById uses this request and searches its reply list for one id.
     */
    public final void queueLoadAll(BookmarkCallback replyTarget)
    {
        BookmarkRequest request = new BookmarkRequest();
        request.replyTarget = replyTarget;
        Message message = Message.obtain();
        message.what = 6;
        message.obj = request;
        handler.sendMessage(message);
    }

    /** Writes an encoded copy of the bookmark database to the path str (message 17). */
    public final void queueExport(String str, BookmarkCallback replyTarget)
    {
        BookmarkRequest request = new BookmarkRequest();
        request.replyTarget = replyTarget;
        request.payload = str;
        Message message = Message.obtain();
        message.what = 17;
        message.obj = request;
        handler.sendMessage(message);
    }

    public final void queueDeleteById(long id)
    {
        BookmarkRequest request = new BookmarkRequest();
        // No callback is set, so nothing learns the outcome of the delete.
        request.replyTarget = null;
        request.luid = id;
        Message message = Message.obtain();
        message.what = 22;
        message.obj = request;
        handler.sendMessage(message);
    }

    public final void queueLoadMarkedFolder(BookmarkCallback replyTarget)
    {
        BookmarkRequest request = new BookmarkRequest();
        request.replyTarget = replyTarget;
        Message message = Message.obtain();
        message.what = 23;
        message.obj = request;
        handler.sendMessage(message);
    }

    public final void queueImport(String importPath, BookmarkCallback replyTarget)
    {
        BookmarkRequest request = new BookmarkRequest();
        request.replyTarget = replyTarget;
        request.payload = importPath;
        Message message = Message.obtain();
        message.what = 14;
        message.obj = request;
        // aucf文件由BookmarkModel导入
        if (importPath.endsWith("aucf"))
        {
            BookmarkModel.importBookmark(importPath);
            // The message 19 requests from queueAllNodes are posted before message 14, so the
            // worker handles them all before it answers the import.
            queueAllNodes();
        }
        handler.sendMessage(message);
    }

    public final void assertDaoThread()
    {
        // Compares thread ids, so it passes only on the worker HandlerThread that runs the queued
        // requests.
        final boolean isDao = Thread.currentThread().getId() == workerThread.getId();
        if (!isDao)
        {
            UCAssert.mustOk(false, "this method can only call in dao thread");
        }
    }

    /**
     * this method must call in DaoThread
     */
    public final ArrayList loadBookmarks(int offset)
    {
        assertDaoThread();
        // Returns one page of at most 2048 rows, starting at offset.
        return database.getNodesToSync(offset, 2048);
    }

    /**
     * Updates the local bookmarks that match the given records.
     *
     * @param remoteNodes List<BookmarkItem>
     * @return the records that have no local match
     */
    public final ArrayList syncNodes(ArrayList remoteNodes)
    {
        assertDaoThread();
        BookmarkDatabase bookmarks = database;
        ArrayList localNodes = new ArrayList();
        ArrayList remoteNodes2 = remoteNodes;
        for (int index = 0; index < remoteNodes2.size(); index++)
        {
            BookmarkItem remoteNode = (BookmarkItem) remoteNodes2.get(index);

            // For example, with remote ids 5, 6 and 7 where only 5 and 7 exist locally, rows 5 and
            // 7 get the remote guid and sync_state 2, and [6] is returned.
            long uuid = remoteNode.getId();
            BookmarkItem localNode = bookmarks.getNodeById(uuid);
            if (localNode != null)
            {
                // update database
                localNode.setGuid(remoteNode.getGuid());
                localNode.setSyncState(2);
                bookmarks.updateNode(localNode);
            }
            else
            {
                localNodes.add(remoteNode);
            }
        }
        return localNodes;
    }

    /**
     * Turns node.path into a folder chain starting at the root (0) and returns the id of the last
     * folder; a null node or an empty path returns 0.
     */
    final long resolvePathId(BookmarkItem node)
    {
        if (node == null || StringUtils2.isEmpty(node.path))
        {
            return 0;
        }
        String path = node.path;
        long id = 0;
        int folderType = node.property;
        if (StringUtils2.isEmpty(path))
        {
            return -1;
        }
        // The leading root prefix is removed, then the rest is split on that same prefix (as a
        // regex, per String.split) into one folder name per level.
        path = path.substring(PathConstants.rootPath.length());
        String[] names = path.split(PathConstants.rootPath);
        for (int index = 0; index < names.length; index++)
        {
            String name = names[index];
            // createNode returns an existing folder's id when there is one, so each level is
            // reused. A -1 from a failed level becomes the next parent, and since
            // createNodeInternal rejects parents of -1 or below, -1 runs through to the result.
            id = createNode(id, name, folderType);
        }
        return id;
    }

    public final void queueCreate(long parentID, String url, String title, BookmarkCallback c)
    {
        BookmarkRequest request = new BookmarkRequest();
        request.replyTarget = c;
        request.parentId = parentID;
        request.url = url;
        request.title = title;
        request.replyTarget = c;
        Message message = Message.obtain();
        message.what = 0;
        message.obj = request;
        handler.sendMessage(message);
    }

    /**
     * @return -2 重复书签<br>
     *         -1 未知错误<br>
     *         0 成功
     */
    private int addBookmarkIfAbsent(long parentId, String url, String title, BookmarkRequest request)
    {
        // A positive id means the URL is already in this parent; the existing id is returned
        // through request.luid with -2.
        long k = database.findBookmarkIdInParent(parentId, url);
        int ret = 0;
        if (k > 0)
        {
            if (request != null)
            {
                request.luid = k;
            }
            ret = -2;
        }
        else
        {
            BookmarkDatabase bookmarks = database;
            String path = bookmarks.getFullPath(parentId);
            if (path == null)
            {
                k = -1;
            }
            else
            {
                BookmarkItem item = new BookmarkItem();
                // Stored in microseconds: for example, 1500 ms becomes 1,500,000.
                item.createTime = System.currentTimeMillis() * 1000L;
                item.path = path;
                item.parentId = parentId;
                item.url = url;
                item.title = title;
                item.setOptState(0);
                item.setSyncState(0);
                item.folder = 0;
                item.property = 1;
                // The order index is read before the insert, so the new row is not counted; it is
                // applied once the row has a luid.
                int order = bookmarks.nextOrderIndex(item);
                k = bookmarks.insertNode(item);
                item.setLuid(k);
                bookmarks.setOrderIndex(item, order);
            }
            if (k > -1)
            {
                ret = 0;
            }
            else
            {
                ret = -1;
            }
            if (request != null)
            {
                request.luid = k;
            }
        }
        return ret;
    }

    private long createNode(long parentId, String str, int bType)
    {
        // A throwaway request takes the status, so callers only see the id: new, existing, or -1.
        return createNodeInternal(parentId, str, bType, new BookmarkRequest());
    }

    private long createNodeInternal(long parentId, String str, int bType,
            BookmarkRequest outRequest)
    {
        // 参数检查
        if (outRequest == null || parentId <= -1)
        {
            if (outRequest != null)
            {
                outRequest.status = -1;
            }
            return -1;
        }
        // From here on the status starts at 0 and is only changed to -3 or -1.
        outRequest.status = 0;

        // A zero or negative type is treated as 1, the phone folder type.
        if (bType <= 0)
        {
            bType = 1;
        }

        // -1 means no folder of this title exists under parentId, so a new one is inserted.
        long k = database.findFolderId(parentId, str);
        if (outRequest != null)
        {
            outRequest.luid = k;
        }
        if (k == -1)
        {
            BookmarkDatabase bookmarks = database;
            String path = bookmarks.getFullPath(parentId);
            if (path == null)
            {
                k = -1;
            }
            else
            {
                BookmarkItem folder = new BookmarkItem();
                folder.parentId = parentId;
                folder.createTime = System.currentTimeMillis() * 1000L;
                folder.platform = "android";
                folder.title = str;
                folder.path = path;
                folder.url = str;
                folder.folder = 1;
                folder.property = bType;
                // The type decides the device type and the initial states: 1 gives phone with
                // states 0 and 0, while 3 (pad) and 2 (pc) get opt_state -1 and sync_state 2.
                if (bType == 1)
                {
                    folder.deviceType = "phone";
                    folder.setOptState(0);
                    folder.setSyncState(0);
                }
                else if (bType == 3)
                {
                    folder.deviceType = "pad";
                    folder.setOptState(-1);
                    folder.setSyncState(2);
                }
                else if (bType == 2)
                {
                    folder.deviceType = "pc";
                    folder.setOptState(-1);
                    folder.setSyncState(2);
                }
                int order = bookmarks.nextOrderIndex(folder);
                k = bookmarks.insertNode(folder);
                folder.setLuid(k);
                bookmarks.setOrderIndex(folder, order);
            }
            if (outRequest != null)
            {
                outRequest.luid = k;
            }
            if (k == -1)
            {
                // 插入文件夹失败
                outRequest.status = -1;
            }
        }
        else
        {
            // -3 reports that the folder already existed, but its id is still returned, which
            // resolvePathId, insertTree and ensureRootFolders rely on to add items under it.
            outRequest.status = -3;
        }
        return k;
    }

    public final void queueLoad(long parentID, BookmarkCallback replyTarget)
    {
        Message message = Message.obtain();
        message.what = 1;

        BookmarkRequest request = new BookmarkRequest();
        request.parentId = parentID;
        request.replyTarget = replyTarget;

        message.obj = request;
        // Once the database is set, the load jumps the queue. While it is still null, a normal
        // post keeps the load behind messages already queued, such as the file-name message from
        // the constructor.
        if (database != null)
        {
            handler.sendMessageAtFrontOfQueue(message);
        }
        else
        {
            handler.sendMessage(message);
        }
    }

    public final void queueUpdate(long bookmarkId, long parentId, String newName, String newUrl,
            boolean sync, BookmarkCallback replyTarget)
    {
        BookmarkRequest request = new BookmarkRequest();
        request.luid = bookmarkId;
        request.parentId = parentId;
        request.title = newName;
        request.url = newUrl;
        request.replyTarget = replyTarget;
        Message message = Message.obtain();
        message.what = 4;
        message.obj = request;
        // A value of 1 tells handleUpdate to skip the duplicate-URL check.
        message.arg1 = sync ? 1 : 0;
        handler.sendMessage(message);
    }

    public final void queueClear(BookmarkCallback replyTarget)
    {
        BookmarkRequest item = new BookmarkRequest();
        item.replyTarget = replyTarget;
        Message message = Message.obtain();
        // The default folder (the marked one, else the root): each caller reads the reply as a
        // node (onNodeLoaded), which request 23 gives; 6 is the folder list of queueLoadAll.
        message.what = 23;
        message.obj = item;
        handler.sendMessage(message);
    }

    /**
     * Copies bookmarks from another database file into the current one, rebuilding each row's
     * folder from its path and skipping URLs already in that folder; an empty source sets status
     * -1.
     */
    final void importFromFile(String fileName, boolean isUCF, BookmarkRequest item)
    {
        // The page size: a page with fewer rows than this ends the loop.
        int aOffset = 2048;

        BookmarkDatabase bookmarks = new BookmarkDatabase(fileName);
        ArrayList bookmarkList;

        if (isUCF)
        {
            // The isUCF read takes the first 2048 rows in ascending luid order, leaving out rows
            // with opt_state 1 and rows whose property is not 1.
            Cursor cursor = bookmarks.database.query("bookmark",
                    BookmarkDatabase.COLUMNS, "opt_state!=1 AND property=1", null, null,
                    null, "luid ASC", String.valueOf(aOffset));

            bookmarkList = new ArrayList();
            if (cursor != null && cursor.moveToFirst())
            {
                do
                {
                    bookmarkList.add(BookmarkDatabase.cursorToNode(cursor));
                }
                while (cursor.moveToNext());
                if (cursor != null)
                {
                    cursor.close();
                }
            }
        }
        else
        {
            bookmarkList = bookmarks.getAllNodes();
        }

        if (bookmarkList.size() == 0)
        {
            if (item != null)
            {
                item.status = -1; // import from file failed.
            }
            return;
        }

        // import in pages of aOffset rows
        for (;;)
        {
            int size = bookmarkList.size();
            final ArrayList copy = bookmarkList;
            for (int index = 0, count = copy.size(); index < count; index++)
            {
                BookmarkItem node = (BookmarkItem) copy.get(index);
                if (node != null)
                {
                    // The parent id from the source file is replaced with one resolved in the
                    // current database, because folder ids differ between the two files.
                    long parentId = resolvePathId(node);
                    node.parentId = parentId;

                    long luid = database.findBookmarkIdInParent(node.parentId, node.url);
                    if (luid <= 0)
                    {
                        node.setOptState(0);
                        node.setSyncState(0);
                        database.insertNode(node);
                    }
                }
            }
            if (size < aOffset)
            {
                break;
            }
            if (size > 0)
            {
                // A full page leads to the rows after the last id read; for example, a first page
                // of 2048 rows continues from that page's last luid.
                bookmarkList = bookmarks.getNodesAfter(((BookmarkItem) copy.get(size - 1)).getId());
            }
            else
            {
                break;
            }
            if (bookmarkList.isEmpty() || size < aOffset)
            {
                break;
            }
        }

        bookmarks.closeDatabase();

    }

    public final void ensureRootFolders(Message message)
    {
        if (!(message.obj instanceof BookmarkRequest))
        {
            return;
        }
        BookmarkRequest item = (BookmarkRequest) message.obj;

        // output: pairs of title and url, such as:
        // title url title url title url......
        String[] chanels = BookmarkFileUtils.queryBookmarks();
        // The array alternates title and url, so pairs are read two at a time; a null or empty
        // result fails with -1.
        if (chanels == null || chanels.length <= 0)
        {
            item.status = -1;
            item.reply(message);
            return;
        }

        // The theme is loaded before ThemeResources supplies the root folder's name below.
        ThemeManager.getInstance().load();

        String rootName = ThemeResources.getString(1196);

        // Returns the id of an existing folder with this name under the root, so rerunning this
        // does not create a second one.
        long pid = createNode(0, rootName, 1);
        int index = 0, length = chanels.length;
        for (; index < length; index = index + 2)
        {
            String name = chanels[index];
            String url = chanels[index + 1];
            // The shared request is passed each time, so its luid ends up holding the last pair's
            // id; the status is overwritten with 0 afterwards.
            addBookmarkIfAbsent(pid, url, name, item);
        }
        item.status = 0;
        item.reply(message);
    }

    /**
     * 打开数据库事务，配合closeDb方法使用
     */
    public final synchronized void openDb()
    {
        // Synchronized with closeDb, so only one transaction can be open through this pair at a
        // time.
        if (!dbOpened)
        {
            dbOpened = true;
            database.beginTransaction();
        }
    }

    /**
     * 保存数据。
     */
    public final synchronized void closeDb()
    {
        if (dbOpened)
        {
            database.commitTransaction();
            dbOpened = false;
        }
    }

    public final synchronized void checkMergeOldData()
    {
        if (!merging)
        {
            merging = true;

            // 双重判断是否升级版本
            boolean needMerge = false;
            Context applicationContext = AppContext.getApplicationContext();

            // On an upgrade, a current version below the fixed string means old data must be
            // merged, and the flag is saved so the merge is retried on a later start until
            // CountdownCallback clears it.
            if (SystemHelper.isUpgraded(applicationContext))
            {
                String lastVersion = "9.9.6.495";

                String currentVersion = AppVersion.getVersionName();
                int compareVersion = StringUtils2.compareVersion(currentVersion, lastVersion);
                // if compareVersion is negative, cversion is less.
                if (compareVersion < 0)
                {
                    needMerge = true;
                    setNeedMergeOldData(needMerge);
                }
            }
            // Without a version reason, the flag saved from an earlier run decides.
            if (!needMerge)
            {
                SharedPreferences prefs = applicationContext.getSharedPreferences("bookmark_info_preference",
                        Context.MODE_PRIVATE);
                boolean flag = prefs.getBoolean("need_merge_old_data", false);
                if (flag)
                {
                    needMerge = true;
                }
            }

            if (needMerge)
            {
                queueAllNodes();
            }
        }
    }

    public static String getDbFileName()
    {
        // For example, an account with userId "42" uses "42.db"; no account, or an empty id, keeps
        // "bookmark.db".
        String dbFileName = "bookmark.db";
        AccountController.getInstance();
        AccountInfo loggedAccount = AccountStore.loadLatestAccount();
        if (loggedAccount != null)
        {
            final String uid = loggedAccount.userId;
            if (StringUtils2.isNotEmpty(uid))
            {
                dbFileName = uid + ".db";
            }
        }
        return dbFileName;
    }

    public final void enqueueFront(String dbFileName)
    {
        Message message = Message.obtain();
        message.what = -1;
        message.obj = dbFileName;
        // Posted at the front, so it is handled before any request already waiting in the queue.
        handler.sendMessageAtFrontOfQueue(message);
    }

    public final void queueAllNodes()
    {
        // The counter is reset before queueing, so CountdownCallback counts only this batch.
        pendingCount = 0;
        List nodes = (BookmarkModel.getCurDirBookmarkNodes(0));
        CountdownCallback countdown = new CountdownCallback(this);
        for (Object o : nodes)
        {
            // Root-level nodes go in with parent 0. Folders and their children go in with -1, so
            // their parent is rebuilt from the stored path on the worker thread.
            queueNode(0, (BookmarkNode) o, countdown);
        }
        List folders = (BookmarkModel.getAllDir());
        BookmarkNode folder;
        for (Object o : folders)
        {
            folder = (BookmarkNode) o;
            queueNode(-1, folder, countdown);

            // Only one level below each folder is read here; getAllDir supplies the folders
            // themselves.
            List subNodes = (BookmarkModel.getCurDirBookmarkNodes(folder.id));
            for (Object sub : subNodes)
            {
                queueNode(-1, (BookmarkNode) sub, countdown);
            }
        }
    }

    public static void setNeedMergeOldData(boolean value)
    {
        Context applicationContext = AppContext.getApplicationContext();
        SharedPreferences.Editor editor = applicationContext.getSharedPreferences(
                "bookmark_info_preference", Context.MODE_PRIVATE).edit();
        editor.putBoolean("need_merge_old_data", value);
        // ViewHelper2.commitPrefs is what saves the edit.
        ViewHelper2.commitPrefs(editor);
    }

    private void queueNode(long parentId, BookmarkNode node, BookmarkCallback counter)
    {
        BookmarkRequest request = new BookmarkRequest();
        request.replyTarget = counter;
        request.parentId = parentId;
        request.payload = node;
        Message message = Message.obtain();
        message.obj = request;
        message.what = 19;
        // The counter is raised before the message is sent, so a reply cannot lower it before it
        // has been counted.
        pendingCount++;
        handler.sendMessage(message);
    }

    public final void queueNodeById(long nodeId, NodeListener listener)
    {
        // The reply list is searched for nodeId, and the listener is called only on a match.
        queueLoadAll(new NodeIdCallback(this, nodeId, listener));
    }

    /**
     * 根据预先准备好的bookmarkTemplate，加到数据库中。
     */
    private void insertTree(BookmarkTemplate ite, long pid)
    {
        // Folders are created or reused under pid, and their children are added under the returned
        // id; leaf entries are added only if their URL is not already in pid.
        if (ite.folder)
        {
            long id = createNode(pid, ite.label, 1);
            if (ite.children != null)
            {
                for (BookmarkTemplate child : (List<BookmarkTemplate>) ite.children)
                {
                    insertTree(child, id);
                }
            }
        }
        else
        {
            addBookmarkIfAbsent(pid, ite.url, ite.label, (BookmarkRequest) null);
        }
    }

    public static int getDeleteCount()
    {
        Context context = AppContext.getApplicationContext();
        SharedPreferences preferences = context.getSharedPreferences("bookmark_info_preference",
                Context.MODE_PRIVATE);
        // If the count has never been saved, Integer.MAX_VALUE is returned.
        return preferences.getInt("delete_by_user_count", Integer.MAX_VALUE);
    }

}
