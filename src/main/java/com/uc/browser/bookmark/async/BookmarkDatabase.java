/*
 * Stores and reads bookmark and folder rows in a local SQLite table named "bookmark", plus a
 * single sync anchor value in an "anchor" table. Rows form a tree through parent_id, where 0 is
 * the root. Each row stores its ancestors' path text, and an order_index orders siblings.
 * placeNode, rebalanceOrder and reindexOrder keep sibling order_index values spread across the
 * positive int range, so a new node can usually get a value between its neighbours without
 * rewriting the others. Deletes either remove rows or mark them with opt_state 1, which every
 * listing query here filters out. Rows with sync_state 0 are the ones handed out by
 * getNodesToSync.
 */
package com.uc.browser.bookmark.async;

import android.app.Activity;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.MelvaLor.app.AppContext;
import com.uc.browser.bookmark.BookmarkNode;
import com.uc.browser.channel.base.BookmarkItem;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.hosts.ViewHelper2;
import com.uc.util.log.Logger;
import com.uc.util.text.StringUtils2;

import java.util.ArrayList;
import java.util.Iterator;

// 书签数据库操作
public class BookmarkDatabase {
    private static final String TAG = BookmarkDatabase.class.getName();

    /**
     * Opened once in the constructor and used directly by every method; if opening fails it stays
     * null.
     */
    public SQLiteDatabase database;

    /**
     * Kept only so closeDatabase can close the helper after the database.
     */
    private BookmarkDbHelper dbHelper;

    // 所有用于查询的字段名
    public static final String[] COLUMNS = new String[] {
            "luid", "parent_id",
            "guid", "parent_id",
            "title", "url",
            "path", "property",
            "folder", "device_type",
            "platform", "create_time",
            "fingerprint", "order_index",
            "opt_state", "modify_flag",
            "ext_int1"
    };

    // 附加信息列名
    private static final String[] SUMMARY_COLUMNS = new String[] {
            "luid", "parent_id",
            "title", "device_type",
            "property", "path"
    };

    /**
     * Errors while opening are reported and swallowed, so the constructor returns normally even
     * when database is left null.
     */
    public BookmarkDatabase(String path) {

        try {
            dbHelper = new BookmarkDbHelper(AppContext.context, path);
            database = dbHelper.getWritableDatabase();
        } catch (Throwable e) {
            ErrorReporter.report();
        }

    }

    /**
     * Closes the database before its helper; a failure in either is reported, not thrown.
     */
    public final void closeDatabase() {
        try {
            database.close();
            dbHelper.close();
        } catch (Throwable e) {
            ErrorReporter.report();
        }
    }

    // 得到节点的完整路径
    public final String getFullPath(long id) {
        // Id 0 is the root and yields an empty string, while an id with no row yields null, so
        // callers can tell the two apart.
        if (id == 0l) { // ROOT ID
            return "";
        }
        StringBuilder sb = new StringBuilder();
        String path = "", title = "";
        try {
            // The id is concatenated into the selection; only path and title are read.
            Cursor c = database.query("bookmark", new String[] {
                    "path", "title"
            }, "luid=" + id, null, null, null, null);
            // No matching row returns null here, before any text is built.
            if (c.getCount() > 0 && c.moveToNext()) {
                path = c.getString(c.getColumnIndex("path"));
                title = c.getString(c.getColumnIndex("title"));
                c.close();
            } else {
                return null;
            }
        } catch (Throwable e) {
            ErrorReporter.report();
        }
        // Builds path + rootPath + title, or just the title when path is empty; e.g. path "Work"
        // and title "Docs" give "Work" + rootPath + "Docs", and step 97 then adds a leading
        // rootPath unless the text already starts with one.
        if (!StringUtils2.isEmpty(path)) {
            sb.append(path);
            sb.append(PathConstants.rootPath);
        }
        sb.append(title);
        if (!StringUtils2.startsWith(sb.toString(), PathConstants.rootPath)) {
            sb.insert(0, PathConstants.rootPath);
        }
        return sb.toString();
    }

    // 查询所有文件夹节点信息
    final ArrayList getFolderNodes() {

        // Returns only folders with property 1 that are not marked deleted, as BookmarkNode
        // objects arranged so that each folder follows its parent where possible.
        ArrayList idList = new ArrayList();
        try {
            Cursor c = database.query("bookmark", SUMMARY_COLUMNS,
                    "property=1 AND opt_state!=1 AND folder=1", null, null, null,
                    "parent_id ASC,order_index ASC");
            if (c != null) {
                BookmarkNode node;
                while (c.moveToNext()) {
                    node = new BookmarkNode();
                    node.id = c.getInt(c.getColumnIndex("luid"));
                    node.parentId = c.getInt(c.getColumnIndex("parent_id"));
                    // Folders have no url of their own here, so the title is copied into url as
                    // well.
                    node.title = node.url = c.getString(c.getColumnIndex("title"));
                    node.type = 1;
                    node.deviceType = c.getString(c.getColumnIndex("device_type"));
                    node.property = 1;
                    node.path = c.getString(c.getColumnIndex("path"));
                    // layer is derived from the stored path text, not from counting parents in the
                    // list.
                    node.layer = getLayer(node.path);
                    // Each folder goes right after its parent, ahead of siblings added earlier, so
                    // siblings that share a parent come out in reverse query order; a folder whose
                    // parent is not yet in the list goes to the end.
                    insertAfterParent(idList, node);
                }
                c.close();
            }

        } catch (Throwable e) {
            ErrorReporter.report();
        }
        return idList;
    }

    // 创建默认根书签
    static BookmarkNode createDefaultRoot() {
        // Builds an in-memory root with id 0, matching the root id that getFullPath and
        // getInsertPosition treat specially; layer 0 sits below the layer 1 that getLayer gives
        // for an empty path.
        BookmarkNode root = new BookmarkNode();
        ThemeManager.getInstance().getTheme();
        root.title = ThemeResources.getString(367);
        root.id = 0;
        root.type = 1;
        root.property = 1;
        root.type = 1;
        root.path = "";
        root.layer = 0;

        return root;
    }

    // 插入到父节点之后，找不到父节点时添加到末尾
    private static void insertAfterParent(ArrayList arraylist, BookmarkNode node) {

        // The loop has no break, so if two entries share the parent's id the last one becomes the
        // anchor.
        BookmarkNode beforeNode = null;
        BookmarkNode temp;
        Iterator iterator = arraylist.iterator();
        while (iterator.hasNext()) {
            temp = (BookmarkNode) iterator.next();
            if (temp.id == node.parentId) {
                beforeNode = temp;
            }
        }
        if (beforeNode != null) {
            // Inserting at parent index + 1 pushes the parent's existing followers one place down.
            arraylist.add(arraylist.indexOf(beforeNode) + 1, node);
        } else {
            arraylist.add(node);
        }
    }

    // 计算层级
    static int getLayer(String path) {
        // An empty or null path means a top-level node, layer 1.
        if (StringUtils2.isEmpty(path)) {
            return 1;
        }
        // String.split treats rootPath as a regular expression and drops trailing empty strings; a
        // path of two names joined by rootPath gives 2.
        int pathSize = path.split(PathConstants.rootPath).length;
        return pathSize;
    }

    // 得到节点在同级目录中的插入位置
    final int getInsertPosition(BookmarkItem children) {
        int cursor = 0;
        if (null != children) {
            // A bookmark (folder != 1) goes right before the first non-folder sibling, so it lands
            // after the leading folders.
            if (children.folder != 1) {
                // 如果添加的不是文件夹，则添加到文件夹后面
                ArrayList processingList = queryChildNodes(children.parentId);
                // 找到第一个书签的位置
                Iterator iterator = processingList.iterator();
                BookmarkItem current;
                do {
                    if (!iterator.hasNext()) {
                        // No non-folder sibling found: the bookmark goes at the end of the list.
                        return processingList.size();
                    }
                    current = (BookmarkItem) iterator.next();
                } while (current.folder != 0);

                // Position of the first sibling whose folder flag is 0; e.g. siblings [folder,
                // folder, bookmark] give 2.
                return processingList.indexOf(current);
            }
            // A folder under the root gets position 2. ensureSystemFolders creates two root rows
            // with order_index 0 and the largest create_time, and these sort ahead of root
            // children that have a positive order index. Folders elsewhere get position 0, and a
            // null item also gives 0.
            if (children.parentId == 0L) {
                cursor = 2;
            }
        }
        return cursor;
    }

    // 根据插入位置计算节点的排序索引并更新到数据库
    final void placeNode(BookmarkItem node, int xcursorIndex) {
        // Siblings come from queryChildNodes in order_index order, so positions here match what
        // the UI lists show.
        ArrayList orderList = queryChildNodes(node.parentId);

        // 如果已经存在直接删除
        BookmarkItem tempItem;
        // The node is removed from its own sibling list first, so moving it within the same parent
        // does not count it as its own neighbour; the break keeps the removal from disturbing the
        // iterator.
        for (Iterator iterator = orderList.iterator(); iterator.hasNext();) {
            tempItem = (BookmarkItem) iterator.next();
            if (tempItem.getId() == node.getId()) {
                orderList.remove(tempItem);
                break;
            }
        }
        // Picks a strategy by position: empty list, front, between two siblings, or end. Positions
        // past the list size match no branch, so the node is saved with its current order index.
        int nodeSize = orderList.size();
        if (xcursorIndex == 0 && nodeSize == 0) {
            // 列表为空的情况
            node.setOrderIndex(1073741824);
        } else if (xcursorIndex == 0 && nodeSize > 0) {
            // 目前cursor所在的位置，插入到之前(在firstItem之上)
            BookmarkItem firstItem = (BookmarkItem) orderList.get(xcursorIndex);
            if (firstItem == null) {
                return;
            }
            // Room below the first sibling; e.g. first order 100 gives 99, and step 234 then gives
            // 100 - 49 = 51.
            int before = firstItem.orderIndex - 1;
            // A first sibling with order_index 0 or less leaves no room below it, so the whole
            // list is renumbered with the node already inserted.
            if (before < 0) {
                // 索引号为最小值，表示列表中排序已经产生混乱，直接按照list重新进行排序
                orderList.add(xcursorIndex, node);
                // 在整个list中进行重新排序
                reindexOrder(orderList);
                return;
            }
            int modifyOrder = firstItem.orderIndex - before / 2;
            node.setOrderIndex(modifyOrder);
            // Happens when the first sibling's order is 1: before is 0, the midpoint equals it,
            // and the neighbours must be spread apart.
            if (node.orderIndex == firstItem.orderIndex) {
                // 两者相等,直接在这个目录中进行排序
                orderList.add(xcursorIndex, node);
                rebalanceOrder(orderList, xcursorIndex);
                return;
            }
        } else if (xcursorIndex > 0 && xcursorIndex < nodeSize) {
            // 插入到中间的情况。为当前索引和上次索引差和的一半
            BookmarkItem firstItem = (BookmarkItem) orderList.get(xcursorIndex);
            // secondItem is the sibling just above the insert point and firstItem the one just
            // below it.
            BookmarkItem secondItem = (BookmarkItem) orderList.get(xcursorIndex - 1);
            if (firstItem == null || secondItem == null) {
                Logger.error("handleOrderIndex: 插入到中间的情况 error!");
                return;
            }
            // Gap between the two neighbours; a negative gap means the stored order does not
            // increase along the sorted list.
            int before = firstItem.orderIndex - secondItem.orderIndex;
            if (before < 0) {
                // 索引号为负数，表示列表中排序已经产生混乱，直接按照list重新进行排序
                orderList.add(xcursorIndex, node);
                // 在整个list中进行重新排序
                reindexOrder(orderList);
                return;
            }
            // Midpoint between neighbours; e.g. 100 and 200 give 150, while 100 and 101 give 100
            // and trigger rebalancing.
            int modifyOrder = secondItem.orderIndex + before / 2;
            node.setOrderIndex(modifyOrder);
            // Equality with either neighbour means no free value was left between them.
            if (node.orderIndex == secondItem.orderIndex || node.orderIndex == firstItem.orderIndex) {
                // 与相邻项相等时重新整理
                orderList.add(xcursorIndex, node);
                rebalanceOrder(orderList, xcursorIndex);
                return;
            }
        } else if (xcursorIndex == nodeSize) {
            // 插入到最后的情况。设置为最后一项的索引号加上最大值与最后一项索引号差和的一半
            BookmarkItem firstItem = (BookmarkItem) orderList.get(xcursorIndex - 1);
            if (firstItem == null) {
                Logger.error("handleOrderIndex: 插入到尾部的情况 error!");
                return;
            }
            // Only negative when the last order_index is itself negative, because subtracting a
            // negative int from Integer.MAX_VALUE overflows.
            int before = 0x7fffffff - firstItem.orderIndex;
            if (before < 0) {
                // 索引号已经不对
                orderList.add(xcursorIndex, node);
                // 在整个list中进行重新排序
                reindexOrder(orderList);
                return;
            }
            // Halfway to Integer.MAX_VALUE; e.g. a last order of 1073741824 gives 1073741824 +
            // 536870911 = 1610612735.
            int modifyOrder = firstItem.orderIndex + before / 2;
            node.setOrderIndex(modifyOrder);
            // Equal only when the last sibling already holds Integer.MAX_VALUE.
            if (node.orderIndex == firstItem.orderIndex) {
                orderList.add(xcursorIndex, node);
                rebalanceOrder(orderList, xcursorIndex);
                return;
            }
        }

        // Reached only when a fresh value was found, so the rebalance and reindex paths above
        // return without this write.
        updateNode(node);
    }

    // 在cursorIndex位置插入后重新整理附近项的排序索引
    // list 排序好的item集合
    // cursorindex 当前插入node的位置
    private void rebalanceOrder(ArrayList list, int cursorIndex) {
        // Expects list to contain the newly inserted node at cursorIndex, with its order_index
        // equal to a neighbour's.
        if (list == null || cursorIndex < 0 || cursorIndex >= list.size()) {
            return;
        }
        // The node at cursorIndex is used to measure the free values below it (down to 1) and
        // above it (up to Integer.MAX_VALUE), each minus the number of items on that side, to
        // choose which way to push.
        BookmarkItem lastItem = (BookmarkItem) list.get(cursorIndex);
        if (lastItem == null) {
            return;
        }
        // 判断哪边靠近边界
        boolean leftIsCloseBoundary = lastItem.orderIndex - 1 - cursorIndex <= 0x7fffffff - lastItem.orderIndex
                - (list.size() - cursorIndex - 1);
        // Little room below: items from cursorIndex onward are moved upward into the free values
        // above.
        if (leftIsCloseBoundary) {
            // 到左边界较近
            if (list == null || list.size() <= 0) {
                return;
            }
            if (cursorIndex < 0 || cursorIndex >= list.size()) {
                return;
            }
            // Walks forward, counting steps, until it finds a pair of neighbours whose gap is at
            // least twice the step count, which leaves room to halve into.
            int xcursorindex = 0;
            int tempIh = cursorIndex;
            do {
                xcursorindex++;
                BookmarkItem fromItem = (BookmarkItem) list.get(tempIh);
                BookmarkItem toItem = (BookmarkItem) list.get(tempIh + 1);
                if (toItem.orderIndex - fromItem.orderIndex >= xcursorindex * 2) {
                    break;
                }
                tempIh++;
            } while (tempIh <= list.size() - 2);
            // No wide enough gap was found before the end, so the last item is first pushed
            // halfway to Integer.MAX_VALUE to make room.
            if (xcursorindex >= (list.size() - cursorIndex)) {
                // 从最后一项开始
                BookmarkItem item = (BookmarkItem) list.get(list.size() - 1);
                // Every item from the end back to cursorIndex is then moved halfway toward its
                // successor, working backward so each successor has already moved.
                setOrderIndex(item, item.orderIndex + (0x7fffffff - item.orderIndex) / 2);
                for (int i = list.size() - 2; i >= cursorIndex; i--) {
                    BookmarkItem currentItem = (BookmarkItem) list.get(i);
                    BookmarkItem nextItem = (BookmarkItem) list.get(i + 1);
                    int modifyOrder = (nextItem.orderIndex - currentItem.orderIndex) / 2;
                    // A zero half-gap means no value is left between two items, so the whole list
                    // is renumbered instead.
                    if (modifyOrder <= 0) {
                        reindexOrder(list);
                        return;
                    }
                    setOrderIndex(currentItem, currentItem.orderIndex + modifyOrder);
                }
            } else {
                // Only the items before the wide gap are moved; e.g. orders [5,5,40] with cursor
                // 0: the scan stops at count 2, item 1 moves to 5+17=22, then item 0 to 5+8=13,
                // giving [13,22,40].
                for (int i = cursorIndex + xcursorindex - 1; i >= cursorIndex; i--) {
                    BookmarkItem currentItem = (BookmarkItem) list.get(i);
                    BookmarkItem nextItem = (BookmarkItem) list.get(i + 1);
                    int modifyOrder = (nextItem.orderIndex - currentItem.orderIndex) / 2;
                    if (modifyOrder <= 0) {
                        reindexOrder(list);
                        return;
                    }
                    setOrderIndex(currentItem, currentItem.orderIndex + modifyOrder);
                }
            }
        } else {
            // 离右边界较近
            if ((list == null) || (list.size() <= 0)) {
                return;
            }
            if (cursorIndex < 0) {
                return;
            }
            // Mirror of the forward scan: walks backward from cursorIndex, counting steps, looking
            // for a gap at least twice the count.
            int xcursorindex = 0;
            for (int index = cursorIndex; index > 0; --index) {
                ++xcursorindex;
                BookmarkItem currentItem = (BookmarkItem) list.get(index);
                BookmarkItem firstItem = (BookmarkItem) list.get(index - 1);
                if (currentItem.orderIndex - firstItem.orderIndex >= xcursorindex * 2) {
                    // 边界值
                    break;
                }
            }
            // The scan reached the start, so the first sortable item is pulled halfway toward 1
            // and every later item up to cursorIndex moves to the midpoint with its predecessor.
            if (xcursorindex >= cursorIndex) {
                // 第一项目
                BookmarkItem firstItem = (BookmarkItem) list.get(0);
                // Under the root, item 0 is skipped and item 1 is pulled down instead.
                int xcursorIndex = 1;
                if (firstItem.parentId == 0L) {
                    // 父节点为根目录时从第二项开始
                    firstItem = (BookmarkItem) list.get(1);
                    xcursorIndex = 1;
                } else {
                    xcursorIndex = 0;
                }
                // Worked case with parent not root and orders [MAX-10, MAX-1, MAX-1] at cursor 2,
                // where MAX is Integer.MAX_VALUE: item 0 becomes 1073741819, item 1 becomes
                // 1610612733 and item 2 becomes 1879048190.
                setOrderIndex(firstItem, firstItem.orderIndex - (firstItem.orderIndex - 1) / 2);
                for (int i = xcursorIndex + 1; i <= cursorIndex; i++) {
                    BookmarkItem currentItem = (BookmarkItem) list.get(i);
                    BookmarkItem firstItemIndex = (BookmarkItem) list.get(i - 1);

                    setOrderIndex(currentItem, currentItem.orderIndex
                            - (currentItem.orderIndex - firstItemIndex.orderIndex) / 2);
                }
            } else {
                // Moves each item from cursorIndex - count up to cursorIndex to the midpoint
                // between it and its predecessor, working forward so each predecessor has already
                // moved.
                for (int i = cursorIndex - xcursorindex; i <= cursorIndex; i++) {
                    BookmarkItem currentItem = (BookmarkItem) list.get(i);
                    BookmarkItem firstItemIndex = (BookmarkItem) list.get(i - 1);

                    setOrderIndex(currentItem, currentItem.orderIndex
                            - (currentItem.orderIndex - firstItemIndex.orderIndex) / 2);
                }
            }
        }
    }

    // The order index the node takes at its insert position among its siblings.
    final int nextOrderIndex(BookmarkItem node) {
        // Computes the position first and then places the node, which both sets the node's
        // orderIndex and writes it, along with any shifted siblings, to the database.
        placeNode(node, getInsertPosition(node));
        return node.orderIndex;
    }

    // 设置OrderIndex，更新到本地数据库
    void setOrderIndex(BookmarkItem item, int orderIndex) {
        // Negative values and null items are ignored, so nothing is written for them.
        if (item != null && orderIndex >= 0) {
            item.setOrderIndex(orderIndex);
            updateNode(item);
        }
    }

    // 整体重新设置排列索引号和更新数据值
    private void reindexOrder(ArrayList list) {
        // Spreads the list evenly across the int range in its current order, ignoring the old
        // order_index values.
        if (list == null) {
            return;
        }
        // 按照全局的规则进行排序
        int listSize = list.size();
        int xcursorIndex = 0;
        if (listSize > 0) {
            // Dividing by size + 1 keeps a free step above the last item; e.g. 3 items give step
            // 536870911 and orders 536870912, 1073741823 and 1610612734.
            listSize++;
            xcursorIndex = (2147483646) / listSize;
        }
        int value = 1;
        // 直接升序排列
        for (Iterator iterator = list.iterator(); iterator.hasNext();) {
            BookmarkItem item = (BookmarkItem) iterator.next();
            // Rows with property 2 or 3, the ones ensureSystemFolders creates, keep their order
            // and do not use up a slot, so the counter only advances for renumbered items.
            if (item.property == 2
                    || item.property == 3) {
                // 系统文件夹不参与排序
                continue;
            }
            // The + 1 keeps every assigned value at 1 or above.
            item.setOrderIndex(value * xcursorIndex + 1);
            updateNode(item);
            value++;
        }
    }

    // 查询父节点uid里面是否有标题等于title的文件夹，返回对应的id
    public final long findFolderId(long id, String title) {
        // Returns -1 when no live folder with this title exists under the parent, or the first
        // match when several do; query errors are not caught here.
        long ncursorId = -1;
        Cursor cursor = database.query("bookmark", new String[] {
            "luid"
        }, "parent_id=" + id + " AND folder=1 AND title=? AND opt_state!=1", new String[] {
            title
        }, null, null, null);
        if (cursor.getCount() > 0 && cursor.moveToNext()) {
            ncursorId = cursor.getLong(0);
        }
        cursor.close();
        return ncursorId;
    }

    // 查询url是否已经存在，如果存在，返回这条书签的id
    public final long findBookmarkIdByUrl(String url) {
        long cursorId = -1;
            try {
                // Matches only live non-folder rows with property 1 anywhere in the tree; -1 means
                // none found or the query failed.
                Cursor oc = database.query("bookmark", new String[] {
                    "luid"
                }, "property=1 AND folder=0 AND opt_state!=1 AND url=?", new String[] { url }, null,
                        null, null);
                if (oc == null) {
                    return cursorId;
                } else if (oc.getCount() > 0 && oc.moveToNext()) {
                    cursorId = oc.getLong(0);
                }
                oc.close();
            } catch (Throwable e) {
                ErrorReporter.report();
            }
            return cursorId;
    }

    // 查询父节点中url是否已经存在，如果存在，返回这条书签的id
    public final long findBookmarkIdInParent(long parentId, String url) {
        long cursorId = -1;
        try {
            // Unlike findBookmarkIdByUrl, this matches any live row under the given parent,
            // whatever its property or folder flag.
            Cursor oc = database
                    .query("bookmark", new String[] {
                        "luid"
                    }, "parent_id=" + parentId + " AND url=? AND opt_state!=1",
                            new String[] {
                                url
                            }, null, null, null);
            if (oc == null) {
                return cursorId;
            } else if (oc.getCount() > 0 && oc.moveToNext()) {
                cursorId = oc.getLong(0);
            }
            oc.close();
        } catch (Throwable e) {
            ErrorReporter.report();
        }
        return cursorId;
    }

    // 创建系统固定的节点
    public final void ensureSystemFolders() {
        try {
            // Looks up the property 3 row and then the property 2 row, storing their luids in
            // PathConstants.fileSize and PathConstants.cacheSize and inserting either row if it is
            // missing.
            Cursor oc = database.query("bookmark", new String[] {
                "luid"
            }, "property=3", null, null, null, null);
            if (oc != null) {
                if (oc.getCount() > 0) {
                    if (oc.moveToFirst()) {
                        long cursorId = oc.getLong(oc.getColumnIndex("luid"));
                        PathConstants.fileSize = cursorId;
                    }
                } else {
                    // Only this first insert has its own catch, so a failure here still lets the
                    // property 2 row be checked.
                    try {
                        // 如果没有，则添加该节点
                        ContentValues v = new ContentValues();
                        v.put("parent_id", 0);
                        v.put("path", "");
                        v.put("title", "`pad`");
                        v.put("url", "pad");
                        v.put("folder", 1);
                        v.put("property", 3);
                        v.put("order_index", 0);
                        v.put("opt_state", -1);
                        // sync_state 2 keeps these rows out of getNodesToSync, which reads only
                        // rows with sync_state 0.
                        v.put("sync_state", 2);
                        // Long.MAX_VALUE makes these rows sort first among equal order_index
                        // values, since listings order by create_time descending.
                        v.put("create_time", Long.MAX_VALUE);
                        PathConstants.fileSize = database.insert("bookmark", null, v);
                    } catch (Throwable e) {
                        ErrorReporter.report();
                    }
                }
                oc.close();
                oc = database.query("bookmark", new String[] {
                    "luid"
                }, "property=2", null, null, null, null);
                if (oc != null) {
                    if (oc.getCount() > 0) {
                        if (oc.moveToFirst()) {
                            long cursorId = oc.getLong(oc
                                    .getColumnIndex("luid"));
                            PathConstants.cacheSize = cursorId;
                        }
                    } else {
                        // 如果没有，则添加该节点
                        ContentValues v = new ContentValues();
                        v.put("parent_id", 0);
                        v.put("path", "");
                        v.put("title", "`pc`");
                        v.put("url", "pc");
                        v.put("folder", 1);
                        v.put("property", 2);
                        v.put("order_index", 0);
                        v.put("opt_state", -1);
                        v.put("sync_state", 2);
                        v.put("create_time", Long.MAX_VALUE);
                        PathConstants.cacheSize = database.insert("bookmark", null, v);
                    }
                    oc.close();
                }
            }
        } catch (Throwable e) {
            ErrorReporter.report();
        }
    }

    // 获取所有子节点
    public final ArrayList getChildren(long parentId) {
        // Returns lightweight BookmarkNode objects for live children in display order; a failed
        // query yields an empty list and a null cursor yields null.
        final String[] columns = new String[] {
                "luid", "title",
                "url", "path",
                "property", "folder",
                "device_type"
        };
        Cursor cursor = null;
        try {
            cursor = database.query("bookmark", columns,
                    "parent_id=" + parentId + " AND opt_state!=1", null, null, null,
                    "order_index ASC,create_time DESC");
        } catch (Throwable e) {
            ErrorReporter.report();
            return new ArrayList();
        }
        if (cursor == null) {
            return null;
        }
        ArrayList arraylist = new ArrayList();
        try {
            while (cursor.moveToNext()) {
                BookmarkNode node = new BookmarkNode();
                node.id = cursor.getInt(cursor.getColumnIndex("luid"));
                node.title = cursor.getString(cursor.getColumnIndex("title"));
                node.url = cursor.getString(cursor.getColumnIndex("url"));
                node.path = cursor.getString(cursor.getColumnIndex("path"));
                node.type = cursor.getInt(cursor.getColumnIndex("folder"));
                node.deviceType = cursor.getString(cursor.getColumnIndex("device_type"));
                node.property = cursor.getInt(cursor.getColumnIndex("property"));
                // The parent id is narrowed to int to fit the node's field.
                node.parentId = (int) parentId;
                arraylist.add(node);
            }
            cursor.close();
        } catch (Throwable e) {
            ErrorReporter.report();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return arraylist;
    }

    /**
     * Insert errors are swallowed and leave the returned id at -1.
     */
    public final long insertNode(BookmarkItem node) {
        ContentValues values = toContentValues(node);
        long id = -1;
        try {
            id = database.insert("bookmark", null, values); 
        } catch (Exception e) {

        }
        // The follow-up task is posted for property 1 rows whether or not the insert succeeded.
        // AppContext.context must be an Activity here, or the cast throws.
        if (node.property == 1) {
            // 在UI线程中执行添加后的处理
            ((Activity) AppContext.context).runOnUiThread(new AddBookmarkTask(BookmarkDatabase.this, node));
        }
        return id;
    }

    // 删除书签，文件夹可递归删除子项
    public final void deleteBookmarks(ArrayList nodelist, boolean deleteRecursion,
            boolean processNow) {
        // Takes a list of Long row ids; ids with no row are skipped, but they still count toward
        // the user-delete counter below.
        if (nodelist == null) {
            return;
        }
        int size = nodelist.size();
        for (int i = 0; i < size; i++) {
            Long l = (Long) nodelist.get(i);
            long id = l.longValue();
            Cursor cursor = null;
            try {
                cursor = database.query("bookmark",
                        new String[] {
                                "folder", "guid"
                        }, "luid=" + id, null, null, null, null);
                if (cursor != null && cursor.moveToNext()) {
                    String guid = cursor.getString(cursor
                            .getColumnIndex("guid"));
                    boolean isFolder = cursor.getInt(cursor
                            .getColumnIndex("folder")) == 1;
                    // Children are handled first, through the same method, so a folder's whole
                    // subtree follows the same delete mode.
                    if (isFolder && deleteRecursion) {
                        ArrayList childId = getChildIds(id);
                        // 递归删除所有子项目
                        deleteBookmarks(childId, deleteRecursion, processNow);
                    }
                    // Rows without a guid, or any row when processNow is set, are removed
                    // outright. The others are marked opt_state 1, which hides them from every
                    // opt_state!=1 query, and sync_state 0, which makes getNodesToSync return
                    // them.
                    if (StringUtils2.isEmpty(guid) || processNow) {
                        // 没有guid或需要立即处理时直接删除
                        database.delete("bookmark", "luid="
                                + id, null);
                    } else {
                        // 标记为删除
                        ContentValues v = new ContentValues();
                        v.put("opt_state", 1);
                        v.put("sync_state", 0);
                        database.update("bookmark", v,
                                "luid=" + id, null);
                    }
               
                }
            } catch (Throwable e) {
                ErrorReporter.report();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // Counted once per id, including each id reached by recursion, so deleting a folder
            // with two children adds 3.
            if (!processNow) {
                SharedPreferences sp = AppContext.getApplicationContext().getSharedPreferences(
                        "bookmark_info_preference", 0);
                int deleteCount = sp.getInt("delete_by_user_count", 0);
                deleteCount++;
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("delete_by_user_count", deleteCount);
                ViewHelper2.commitPrefs(editor);
            }
        }
    }

    /**
     * Includes rows already marked deleted, since there is no opt_state filter; non-positive ids
     * are dropped.
     */
    private ArrayList getChildIds(long id) {
        ArrayList result = new ArrayList();
        Cursor cursor = database.query("bookmark", new String[] {
            "luid"
        }, "parent_id=" + id, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                id = cursor.getLong(0);
                if (id > 0) {
                    result.add(Long.valueOf(id));
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    // 更新节点title,会导致其子孙修改路径
    public final int updateTitle(long id, String title) {
        // Returns -1 when the row is missing or the update throws, and 0 otherwise.
        int retVal = 0;
        BookmarkItem node = getNodeById(id);
        if (node == null) {
            return -1;
        }
        boolean b = false;
        // The non-short-circuit | makes both calls run even when the first one already reports a
        // change.
        b = b | node.updateTitle(title);
        b = b | node.markTitleModified(title);
        if (b) {
            ContentValues values = toContentValues(node);
            try {
                database.update("bookmark", values,
                        "luid=" + id, null);
            } catch (Exception e) {
                retVal = -1;
            }
            // 下面要更新子孙节点
            String path = node.path;
            // The children's new path is rootPath + title for a top-level node, or rootPath + path
            // + rootPath + title otherwise.
            StringBuilder uidPath = new StringBuilder().append(PathConstants.rootPath);
            if ("".equals(path)) {
                uidPath.append(title);
            } else {
                uidPath.append(path).append(PathConstants.rootPath).append(title);
            }
            // Runs even when the parent update failed, so children can end up holding the new
            // path.
            updateChildPaths(id, uidPath.toString());
        }
        return retVal;

    }

    // 更新子节点路径
    private void updateChildPaths(long id, String path) {
        // Only children whose path actually changed are written, and only their subfolders are
        // visited.
        ArrayList children = queryChildNodes(id);
        if (children.isEmpty()) {
            return;
        }
        for (Iterator iterator = children.iterator(); iterator.hasNext();) {
            BookmarkItem item = (BookmarkItem) iterator.next();
            boolean modifyPath = item.updatePath(path);
            if (modifyPath) {
                long childId = item.getId();
                ContentValues values = toContentValues(item);
                database.update("bookmark", values,
                        "luid=" + childId, null);
                boolean isFolder = item.folder == 1 ? true : false;
                if (isFolder) {
                    // 递归更新子节点
                    String uidPath = path;
                    String path2 = PathConstants.rootPath;
                    if (!"".equals(path)) {
                        // Below the first level the path grows as parent path + rootPath + folder
                        // title.
                        uidPath = new String(uidPath + PathConstants.rootPath
                                + item.title);
                    } else {
                        uidPath = item.title;
                    }
                    updateChildPaths(childId, uidPath);
                }
            }
        }

    }

    // 得到某节点的所有子节点消息
    private ArrayList queryChildNodes(long id) {
        // Reads full rows for live children in the same order as getChildren, so positions here
        // line up with the listed order.
        Cursor cursor = null;
        ArrayList list = new ArrayList();
        cursor = database.query("bookmark", COLUMNS,
                "parent_id=" + id + " AND opt_state!=1", null, null, null,
                "order_index ASC,create_time DESC", null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                BookmarkItem item = cursorToNode(cursor);
                list.add(item);
            } while (cursor.moveToNext());
            if (cursor != null) {
                cursor.close();
            }
        } else {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    // 修改单条数据
    public final int updateNode(BookmarkItem node) {
        // Returns -1 for a null node or a failed update, and 0 otherwise; the number of rows
        // matched is not checked.
        int retVal = -1;
        if (node != null) {
            // A negative order index is saved as Integer.MAX_VALUE, putting the node last among
            // its siblings.
            if (node.orderIndex < 0) {
                node.orderIndex = 0x7FFFFFFF;
            }
            retVal = 0;
            try {
                ContentValues values = toContentValues(node);
                // Every column from toContentValues is rewritten, so the item must be fully loaded
                // or unread fields overwrite stored values.
                database.update("bookmark", values,
                        "luid=" + node.getId(), null);
            } catch (Exception e) {
                retVal = -1;
            }
        }
        return retVal;
    }

    // 通过id得到节点
    public final BookmarkItem getNodeById(long id) {

        // Returns null unless exactly one row matches the id.
        Cursor cursor = null;
        BookmarkItem node = null;
        cursor = database.query("bookmark", COLUMNS,
                "luid=" + id, null, null, null, null, null);
        if (cursor != null) {
            if (cursor.getCount() == 1 && cursor.moveToNext()) {
                node = cursorToNode(cursor);
            }
            cursor.close();
        }
        return node;
    }


    // 根据cursor，生成item
    static BookmarkItem cursorToNode(Cursor cursor) {
        // Columns missing from the cursor are skipped. sync_state is not in COLUMNS, so items read
        // with COLUMNS keep whatever sync state a new BookmarkItem has.
        BookmarkItem itme = new BookmarkItem();
        int columnIndex = cursor.getColumnIndex("luid");
        if (columnIndex >= 0) {
            itme.setId(cursor.getLong(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("parent_id");
        if (columnIndex >= 0) {
            itme.parentId = cursor.getLong(columnIndex);
        }

        columnIndex = cursor.getColumnIndex("guid");
        if (columnIndex >= 0) {
            itme.setGuid(cursor.getString(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("title");
        if (columnIndex >= 0) {
            itme.title = cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("url");
        if (columnIndex >= 0) {
            itme.url = cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("path");
        if (columnIndex >= 0) {
            itme.path = cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("property");
        if (columnIndex >= 0) {
            itme.property = cursor.getInt(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("folder");
        if (columnIndex >= 0) {
            itme.folder = cursor.getInt(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("device_type");
        if (columnIndex >= 0) {
            itme.deviceType = cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("platform");
        if (columnIndex >= 0) {
            itme.platform = cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("create_time");
        if (columnIndex >= 0) {
            itme.createTime = cursor.getLong(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("fingerprint");
        if (columnIndex >= 0) {
            itme.setFingerprint(cursor.getString(columnIndex));
        }
        // 设置处理顺序(排序中的索引号)
        columnIndex = cursor.getColumnIndex("order_index");
        if (columnIndex >= 0) {
            itme.orderIndex = cursor.getInt(columnIndex);
        }
        // 设置同步状态
        columnIndex = cursor.getColumnIndex("sync_state");
        if (columnIndex >= 0) {
            itme.setSyncState(cursor.getInt(columnIndex));
        }
        // 设置操作状态
        columnIndex = cursor.getColumnIndex("opt_state");
        if (columnIndex >= 0) {
            itme.setOptState(cursor.getInt(columnIndex));
        }
        // 设置操作方式
        columnIndex = cursor.getColumnIndex("modify_flag");
        if (columnIndex >= 0) {
            itme.setModifyFlag(cursor.getInt(columnIndex));
        }
        return itme;
    }

    // 将本地所有需要同步的数据返回
    public final ArrayList getNodesToSync(int offset, int limit) {
        // Pages by luid: pass the last luid seen as offset. Negative offsets become 0 and a limit
        // of 0 or less becomes 2048.
        ArrayList result = null;

        if (offset < 0) {
            offset = 0;
        }
        if (limit <= 0) {
            limit = 2048;
        }

        Cursor cursor = database.query("bookmark",
                COLUMNS,
                "sync_state=0 AND luid>" + offset,
                        null, null, null, "luid ASC",
                        String.valueOf(limit));
        // null only when the query returns no cursor; an empty page is an empty list.
        if (cursor == null) {
            return result;
        }

        result = new ArrayList();
        while (cursor.moveToNext()) {
            BookmarkItem item = cursorToNode(cursor);
            result.add(item);
        }
        cursor.close();
        return result;
    }

    // 将对象转换成contentvalues
    private static ContentValues toContentValues(BookmarkItem item) {
        // luid is never put, so inserts let the database assign it and updates select the row by
        // id instead.
        ContentValues values = new ContentValues();
        values.put("title", item.title);
        values.put("url", item.url);
        values.put("path", item.path);
        values.put("property", item.property);
        values.put("folder", item.folder);
        values.put("create_time", item.createTime);
        values.put("device_type", item.deviceType);
        values.put("platform", item.platform);
        String fingerPrint = item.getFingerprint();
        // A missing fingerprint is computed from url, path, folder flag and device type before
        // saving.
        if (StringUtils2.isEmpty(fingerPrint)) {
            fingerPrint = BookmarkUtils.buildKey(item.url, item.path, item.folder,
                    item.deviceType);
        }
        values.put("fingerprint", fingerPrint);
        values.put("guid", item.getGuid());
        values.put("order_index", item.orderIndex);
        values.put("sync_state", item.getSyncState());
        values.put("opt_state", item.getOptState());
        values.put("modify_flag", item.getModifyFlag());
        values.put("parent_id", item.parentId);
        return values;
    }

    public final int getAnchor() {
        // Returns -1 when the table has no row or the query throws; with several rows the first is
        // used.
        int anchor = -1;
        try {
            Cursor cursor = database.query("anchor", new String[] {
                "anchor"
            }, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                anchor = cursor.getInt(0);
                cursor.close();
            }
        } catch (Exception e) {

        }
        return anchor;
    }

    public final void setAnchor(int anchor) {

        try {
            ContentValues values = new ContentValues();
            values.put("anchor", anchor);

            // Updates every anchor row; when none exists the value is inserted instead, so the
            // table normally holds one row.
            long ret = database.update("anchor", values, null, null);
            // 如果更新操作没有修改数据库的数据行，则插入一行新数据。
            if (ret <= 0) {
                database.insert("anchor", null, values);
            }
        } catch (Exception e) {

        }
    }

    public final BookmarkItem findByFingerprint(String fp) {
        BookmarkItem node = null;
        // A null or empty fingerprint returns null without querying; so does zero or more than one
        // match.
        if (!StringUtils2.isEmpty(fp)) {
            Cursor cursor = database.query("bookmark", COLUMNS,
                    "fingerprint=?", new String[] {
                        fp
                    }, null, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() == 1 && cursor.moveToNext()) {
                    node = cursorToNode(cursor);
                }
                cursor.close();
            }
        }
        return node;
    }

    public final BookmarkItem findByGuid(String guid) {
        BookmarkItem node = null;
        // As with getNodeById, more than one match counts as not found.
        Cursor cursor = database.query("bookmark", COLUMNS,
                "guid=?", new String[] {
                    guid
                }, null, null, null, null);
        if (cursor != null) {
            if (cursor.getCount() == 1 && cursor.moveToNext()) {
                node = cursorToNode(cursor);
            }
            cursor.close();
        }
        return node;
    }


    public final ArrayList getAllNodes() {
        // Returns at most the first 2048 live rows by luid; getNodesAfter continues from the last
        // luid.
        Cursor cursor = database.query(
                "bookmark",
                COLUMNS,
                "opt_state!=1",
                null,
                null,
                null,
                "luid ASC",
                String.valueOf(2048));

        ArrayList list = new ArrayList();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                BookmarkItem item = cursorToNode(cursor);
                list.add(item);
            } while (cursor.moveToNext());
            if (cursor != null) {
                cursor.close();
            }
        } else if (cursor != null) {
            cursor.close();
        }

        return list;
    }

    public final ArrayList getNodesAfter(long offset) {
        // Continuation of getAllNodes: pass the largest luid already read to get the next batch of
        // up to 2048.
        Cursor cursor = database.query(
                "bookmark",
                COLUMNS,
                "opt_state!=1 AND luid>" + offset,
                        null,
                        null,
                        null,
                        "luid ASC",
                        String.valueOf(2048));

        ArrayList list = new ArrayList();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                BookmarkItem item = cursorToNode(cursor);
                list.add(item);
            } while (cursor.moveToNext());
            if (cursor != null) {
                cursor.close();
            }
        } else if (cursor != null) {
            cursor.close();
        }

        return list;
    }

    public final void commitTransaction() {
        try {
            // Must run on the thread that called beginTransaction; marking success before ending
            // commits the changes.
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Throwable e) {
            ErrorReporter.report();
        }
    }

    public final void beginTransaction() {
        try {
            // Pair each call with commitTransaction; errors are reported rather than thrown.
            database.beginTransaction();
        } catch (Throwable e) {
            ErrorReporter.report();
        }
    }
}
