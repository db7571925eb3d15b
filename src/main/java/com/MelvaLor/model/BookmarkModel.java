/*
 * Wraps the native bookmark store in static helpers. Reads go through ModelAgent.getDataSyn and
 * writes go through executeCommand, both on module 1, with the arguments packed into object
 * arrays, mostly as strings. A read carries its query code as the first element of the array,
 * while a write passes its command code directly. Most writes also raise a shared data-changed
 * flag, which callers poll with isDataChanged and which cleanUpOnExit resets. A second flag pairs
 * dealFavoRec with bookmarkDownloadFinish, and a few helpers walk folder trees or build folder
 * paths from the node lists that the queries return.
 */
package com.MelvaLor.model;

import android.database.Cursor;
import android.text.TextUtils;

import com.MelvaLor.app.AppContext;
import com.MelvaLor.jnibridge.ModelAgent;
import com.uc.browser.bookmark.BookmarkData;
import com.uc.browser.bookmark.BookmarkFileUtils;
import com.uc.browser.bookmark.BookmarkNode;
import com.uc.browser.bookmark.BookmarkStats;
import com.uc.browser.bookmark.async.BookmarkColumns;
import com.uc.browser.bookmark.async.BookmarkManager;
import com.uc.param.sync.CdParamManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

public class BookmarkModel {
    /**
     * GET_* and CHECK_* values travel as the first string of a getDataSyn query, while EXECUTE_*
     * and ORDER_A_TO_Z match the command codes passed to executeCommand, so the value 5 appears
     * once in each group.
     */
    public static final int CHECK_HAS_SAME_BOOKMARK_TYPE = 5;
    public static final int EXECUTE_ADD_TYPE = 1;
    public static final int EXECUTE_DEAL_FAVO_REC = 11;
    public static final int EXECUTE_DEL_BY_URL = 8;
    public static final int EXECUTE_DEL_TYPE = 3;
    public static final int EXECUTE_DOWNLOAD_FINISH = 12;
    public static final int EXECUTE_EDIT_TYPE = 2;
    public static final int EXECUTE_EXPORT_UC_BOOK_TYPE = 5;
    public static final int EXECUTE_IMPORT_SELF_BOOK_TYPE = 6;
    public static final int EXECUTE_IMPORT_UC_BOOK_TYPE = 4;
    public static final int EXECUTE_OVERWRITE = 10;
    public static final int EXECUTE_PRESAVE_BOOKMARK = 13;
    public static final int EXECUTE_SAVE_BOOKMARK = 14;
    public static final int EXECUTE_SWAP_BOOK_TYPE = 7;
    public static final int GET_ALL_DIR = 4;
    public static final int GET_CURENT_BOOK_MARK_TYPE = 1;
    public static final int GET_EXPORT_BOOKMARK_TYPE = 3;
    public static final int GET_PARENT_BOOK_MARK_TYPE = 2;
    public static final int GET_SAME_DIR = 6;
    public static final int GET_UPLOAD_BOOKMARK_DATA = 7;
    public static final int ORDER_A_TO_Z = 9;
    /**
     * True from dealFavoRec until bookmarkDownloadFinish, so the finish command goes out only
     * after a download batch has been handed over.
     */
    private static boolean mBookmarkDownloading;
    /**
     * Raised after write commands and cleared only by cleanUpOnExit, so it reports whether
     * anything changed since the last cleanup, not since the last read.
     */
    private static boolean sDataChanged = false;

    private static void setDataChanged(boolean bChanged) {
        sDataChanged = bChanged;
    }

    public static boolean isDataChanged() {
        return sDataChanged;
    }

    public static void cleanUpOnExit() {
        setDataChanged(false);
    }

    static {
        mBookmarkDownloading = false;
    }

    /**
     * Query type 1 lists the direct children of folder pId; a null query result becomes null
     * rather than an empty list, so callers check for both.
     */
    public static ArrayList getCurDirBookmarkNodes(int pId) {
        Object[] obj = new Object[]{Integer.toString(GET_CURENT_BOOK_MARK_TYPE), Integer.toString(pId)};
        BookmarkData data = (BookmarkData) ModelAgent.getInstance().getDataSyn(1, obj);
        return data != null ? data.getVecBookmark() : null;
    }

    public static ArrayList getAllDir() {
        Object[] obj = new Object[]{Integer.toString(GET_ALL_DIR)};
        BookmarkData data = (BookmarkData) ModelAgent.getInstance().getDataSyn(1, obj);
        return data != null ? data.getVecBookmark() : null;
    }

    /**
     * Asks for export data of folder 0, but the returned text comes from BookmarkData's static
     * getExportData rather than from the query result object; a null query result still yields
     * null.
     */
    public static String getExportData() {
        Object[] obj = new Object[]{Integer.toString(GET_EXPORT_BOOKMARK_TYPE), Integer.toString(0)};
        BookmarkData data = (BookmarkData) ModelAgent.getInstance().getDataSyn(1, obj);
        return data != null ? BookmarkData.getExportData() : null;
    }

    /**
     * Returns true only when the native result's string form parses as "true", ignoring case; a
     * missing agent or a null result gives false, and the flag and the new-bookmark stats are
     * updated only on success.
     */
    public static boolean addBookmark(int pId, String name, String url) {
        boolean state = false;
        Object[] object = new Object[]{String.valueOf(pId), name, url};
        if (ModelAgent.getInstance() != null) {
            Object result = ModelAgent.getInstance().executeCommand(1, 1, object);
            if (result != null) {
                state = Boolean.parseBoolean(result.toString());
            }
            if (state) {
                setDataChanged(true);
            }
        }
        if (state) {
            BookmarkStats.recordNew(url);
        }
        return state;
    }

    /**
     * Sends the same add command as addBookmark with an empty URL in the third slot; the result is
     * ignored, so the flag is raised regardless.
     */
    public static void addDir(int pId, String name) {
        Object[] object = new Object[]{String.valueOf(pId), name, ""};
        if (ModelAgent.getInstance() != null) {
            ModelAgent.getInstance().executeCommand(1, 1, object);
            setDataChanged(true);
        }
    }

    /**
     * Deletes the given ids in one command; they must be Integers, because getChildCountByParent
     * casts them, and a null vector or a missing agent does nothing.
     */
    public static void delBookmark(Vector idvec) {
        if (idvec != null && ModelAgent.getInstance() != null) {
            // The count must be taken before the delete command, because it queries the children
            // of each id, which the delete then removes.
            StatsModel.addCustomStats("wee_22", getChildCountByParent(idvec, 0));
            ModelAgent.getInstance().executeCommand(1, 3, idvec.toArray());
            setDataChanged(true);
        }
    }

    /**
     * Sends command 8 with the URL as its sole argument and raises the flag without looking at any
     * result.
     */
    public static void delBookmark(String sUrl) {
        Object[] object = new Object[]{sUrl};
        StatsModel.addCustomStats("wee_22");
        ModelAgent.getInstance().executeCommand(1, 8, object);
        setDataChanged(true);
    }

    /**
     * Recursively counts each id plus everything under it, adding to count and returning the new
     * total; a child whose type is not 0 is descended into. Example: folder F holds bookmarks b1
     * and b2 and folder S, and S holds b3. The count reaches 1 after b1 and 2 after b2, S's
     * recursion adds b3 and S to reach 4, and F itself makes 5.
     */
    public static int getChildCountByParent(Vector idvec, int count) {
        if (idvec == null) {
            return 0;
        }
        int i = 0;
        while (i < idvec.size()) {
            ArrayList childList = getCurDirBookmarkNodes(((Integer) idvec.get(i)).intValue());
            // An id with no children counts once, whether it is a plain bookmark or an empty
            // folder.
            if (childList == null || childList.size() <= 0) {
                count++;
            } else {
                int j = 0;
                while (j < childList.size()) {
                    BookmarkNode node = (BookmarkNode) childList.get(j);
                    if (node.type != 0) {
                        Vector cv = new Vector(2);
                        cv.add(Integer.valueOf(node.id));
                        count = getChildCountByParent(cv, count);
                    } else {
                        count++;
                    }
                    j++;
                }
                // Counts the folder itself after all of its children.
                count++;
            }
            i++;
        }
        return count;
    }

    /**
     * Sends edit command 2 with the id as a string; editDir below uses the same command with an
     * empty URL.
     */
    public static void editBookmark(int id, String name, String url) {
        if (ModelAgent.getInstance() != null) {
            Object[] object = new Object[]{String.valueOf(id), name, url};
            ModelAgent.getInstance().executeCommand(1, 2, object);
            setDataChanged(true);
        }
    }

    public static void editDir(int id, String name) {
        if (ModelAgent.getInstance() != null) {
            Object[] object = new Object[]{String.valueOf(id), name, ""};
            ModelAgent.getInstance().executeCommand(1, 2, object);
            setDataChanged(true);
        }
    }

    /**
     * Sends both ids and the parent id as strings with command 7.
     */
    public static void swapBookmark(int id1, int id2, int pId) {
        if (ModelAgent.getInstance() != null) {
            Object[] object = new Object[]{String.valueOf(id1), String.valueOf(id2), String.valueOf(pId)};
            ModelAgent.getInstance().executeCommand(1, 7, object);
            setDataChanged(true);
        }
    }

    /**
     * Needs more than two entries from BookmarkFileUtils.queryBookmarks. With null or two or
     * fewer, nothing is sent and false is returned; otherwise it returns true without checking the
     * command's result.
     */
    public static boolean importSelfBrowserBookmarks() {
        boolean state = true;
        String[] data = BookmarkFileUtils.queryBookmarks();
        if (data == null || data.length <= 2) {
            state = false;
        } else {
            ModelAgent.getInstance().executeCommand(1, 6, data);
            setDataChanged(true);
        }
        return state;
    }

    /**
     * A null file read sends nothing and leaves the flag alone; otherwise the whole file text goes
     * as one argument to command 4.
     */
    public static void importBookmark(String filePath) {
        String data = BookmarkFileUtils.readBookmarkFile(filePath);
        if (data != null) {
            ModelAgent.getInstance().executeCommand(1, 4, new Object[]{data});
            setDataChanged(true);
        }
    }

    /**
     * Uses "-1" as the folder id, discards the query result and returns the static export text
     * from BookmarkData.
     */
    public static String getExportBookmarkData() {
        Object[] obj = new Object[]{Integer.toString(GET_EXPORT_BOOKMARK_TYPE), "-1"};
        ModelAgent.getInstance().getDataSyn(1, obj);
        return BookmarkData.getExportData();
    }

    /**
     * Query type 7 with "-1"; the result is cast straight to Vector.
     */
    public static Vector getUploadBookmarkData() {
        Object[] obj = new Object[]{Integer.toString(7), "-1"};
        return (Vector) ModelAgent.getInstance().getDataSyn(1, obj);
    }

    public static void orderAtoZ(int parentId) {
        Object[] object = new Object[]{String.valueOf(parentId)};
        ModelAgent.getInstance().executeCommand(1, 9, object);
        setDataChanged(true);
    }

    /**
     * Sends query type 5 with the folder, name and URL and returns the native code; a null result
     * fails on unboxing inside the try, so it reads as 0.
     */
    private static int checkHasSameBookmark(int pId, String name, String url) {
        int i = 0;
        Object[] object = new Object[]{Integer.toString(5), String.valueOf(pId), name, url};
        Integer in = (Integer) ModelAgent.getInstance().getDataSyn(1, object);
        try {
            i = in;
        } catch (Exception e) {
        }
        return i;
    }

    /**
     * True only when the check returns 4 for this name with an empty URL.
     */
    public static boolean checkHasSameDirectory(int id, String name) {
        return Integer.parseInt("4") == checkHasSameBookmark(id, name, "");
    }

    /**
     * Query type 6; a null result throws on unboxing and is turned into -1.
     */
    public static int getSameDir(int id, String name) {
        Object[] object = new Object[]{Integer.toString(6), String.valueOf(id), name};
        Integer in = (Integer) ModelAgent.getInstance().getDataSyn(1, object);
        try {
            return in;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * True only when the check returns 1 for this name with an empty URL.
     */
    public static boolean checkHasSameBookmarkTitle(int id, String name) {
        return Integer.parseInt("1") == checkHasSameBookmark(id, name, "");
    }

    /**
     * True only when the check returns 3 for this URL with an empty name.
     */
    public static boolean checkHasSameBookmarkUrl(int id, String url) {
        return Integer.parseInt("3") == checkHasSameBookmark(id, "", url);
    }

    /**
     * Reads the "favorite_sync" entry from CdParamManager; getUploadBookmarkSynUrl below reads
     * "favorite_upload".
     */
    public static String getBookmarkSynUrl() {
        return CdParamManager.getInstance().getParam("favorite_sync");
    }

    public static String getUploadBookmarkSynUrl() {
        return CdParamManager.getInstance().getParam("favorite_upload");
    }

    /**
     * Sends command 10 with the id, title and URL, and raises the flag.
     */
    public static void overWriteBookmark(int id, String title, String url) {
        Object[] object = new Object[]{String.valueOf(id), title, url};
        ModelAgent.getInstance().executeCommand(1, 10, object);
        setDataChanged(true);
    }

    /**
     * The downloading flag is set before the JSON is passed on, so a later bookmarkDownloadFinish
     * call knows to send its command.
     */
    public static void dealFavoRec(String json) {
        mBookmarkDownloading = true;
        Object[] obj = new Object[]{json};
        ModelAgent.getInstance().executeCommand(1, 11, obj);
        setDataChanged(true);
    }

    /**
     * Without a prior dealFavoRec this does nothing; with one, it sends command 12 with no
     * arguments and clears the flag, so a second call does nothing.
     */
    public static void bookmarkDownloadFinish() {
        if (mBookmarkDownloading) {
            Object[] obj = new Object[0];
            ModelAgent.getInstance().executeCommand(1, 12, obj);
            mBookmarkDownloading = false;
        }
    }

    /**
     * Sends command 13 with the URL, title and thumbnail; this and saveBookmark (command 14) leave
     * the data-changed flag untouched.
     */
    public static void preSaveBookmark(String url, String title, String thumb) {
        Object[] obj = new Object[]{url, title, thumb};
        ModelAgent.getInstance().executeCommand(1, 13, obj);
    }

    public static void saveBookmark(String url, String title, String thumb) {
        Object[] obj = new Object[]{url, title, thumb};
        ModelAgent.getInstance().executeCommand(1, 14, obj);
    }

    /**
     * Looks only at the root (id 0) and one level below. It returns true at the first root node
     * whose property is neither 2 nor 3, or at a property 2 or 3 node that has children; otherwise
     * it returns false, including when the root query returns null.
     */
    public static boolean existBookmarkNode() {
        ArrayList childList = getCurDirBookmarkNodes(0);
        if (childList == null) {
            return false;
        }
        Iterator it = childList.iterator();
        while (it.hasNext()) {
            BookmarkNode nodeData = (BookmarkNode) it.next();
            if (nodeData.property != 3 && nodeData.property != 2) {
                return true;
            }
            ArrayList tempList = getCurDirBookmarkNodes(nodeData.id);
            if (tempList != null && !tempList.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a slash-separated path from the node's title and its ancestors in data, which must
     * list ancestors before their descendants with smaller layer values; a null node or list gives
     * null. Example: with [A at layer 1, B at layer 2, C at layer 3] and node C, the path grows
     * from "C" to "B/C" to "A/B/C".
     */
    public static String getDirPath(BookmarkNode node, ArrayList data) {
        StringBuilder builder = null;
        String path = null;
        if (!(node == null || data == null)) {
            builder = new StringBuilder();
            int downLayer;
            if (node != null) {
                builder.append(node.title);
                downLayer = node.layer;
                int i = data.indexOf(node);
                // If the node is not in data, the path is just its own title.
                if (i >= 0 && i < data.size()) {
                    // Walk back through the list, prepending each shallower ancestor's title
                    while (i >= 0) {
                        BookmarkNode tempNode = (BookmarkNode) data.get(i);
                        // Only strictly smaller layers qualify, so siblings and the node itself
                        // are skipped, and layer 0 entries never join the path.
                        if (tempNode.layer < downLayer && tempNode.layer != 0) {
                            StringBuilder temp = new StringBuilder("");
                            temp.append(tempNode.title).append('/').append(builder);
                            builder = temp;
                            downLayer = tempNode.layer;
                        }
                        i--;
                    }
                }
            }
            path = builder.toString();
            if (TextUtils.isEmpty(path)) {
                path = node.title;
            }
        }
        return path;
    }

    /**
     * True only when the database file named by BookmarkManager is absent and the bookmark table
     * still has at least one row with property 1 and opt_state other than 1; if the file exists,
     * it returns false without querying.
     */
    public static boolean needMergeLocalData() {
        BookmarkManager.getInstance();
        String dbFileName = BookmarkManager.getDbFileName();
        File oldBmDatabaseFile = AppContext.context.getDatabasePath(dbFileName);
        if (oldBmDatabaseFile == null || !oldBmDatabaseFile.exists()) {
            Cursor cursor = BookmarkManager.getInstance().database.database
                    .query("bookmark", BookmarkColumns.queryColumns, "opt_state!=1 AND property=1", null, null, null,
                    null, null);
            boolean hasData;
            // The cursor is closed on both branches before hasData is used.
            if (cursor != null && cursor.moveToFirst()) {
                if (cursor.getCount() > 0) {
                    hasData = true;
                } else {
                    hasData = false;
                }
                cursor.close();
            } else {
                if (cursor != null) {
                    cursor.close();
                }
                hasData = false;
            }
            if (hasData) {
                return true;
            }
        }
        return false;
    }
}
