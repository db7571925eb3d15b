/*
 * Keeps an in-memory, ordered tree of launcher items (top-level entries and folders with children)
 * and reconciles it with incoming sync records keyed by a sync key stored in each item's extras.
 * load() fills items from the data source and sorts and filters them. addWidget, updateWidget and
 * applyWidgetChange then create, rename or move items, placing children into folders by parentKey
 * and parking children of folders not yet seen under placeholder folders in orphanItems.
 * buildSyncList turns the tree back into outgoing records. Positions are int sequences spaced
 * 1000000 apart within a group, and reorderItems and layoutItems renumber them and map them to
 * screen, row and column. All state lives in the one shared instance, and findPath, findByName,
 * insertItem and buildSyncList read items directly, so load() has to run before them.
 */
package com.uc.browser.cloudsync;

import android.text.TextUtils;

import com.MelvaLor.model.SettingModel;
import com.uc.browser.UcParams;
import com.uc.browser.appcenter.AppCenterItem;
import com.uc.browser.channel.base.BaseRecord;
import com.uc.browser.channel.widget.WidgetInfo;
import com.uc.browser.launcher.model.DefaultLauncherModel;
import com.uc.browser.launcher.model.LauncherItem;
import com.uc.browser.launcher.model.LauncherModel;
import com.uc.browser.launcher.model.LauncherModelFactory;
import com.uc.browser.launcher.model.appcenter.LauncherAppCenterModel;
import com.uc.browser.launcher.widget.FolderPanel;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.text.StringUtils2;
import com.uc.util.hosts.ViewHelper2;
import com.uc.util.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

public final class NaviSyncManager {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static NaviSyncManager instance;
    public LauncherAppCenterModel appCenterModel;
    public SyncCallback syncListener;
    private TaskGroupComparator positionComparator;
    private TaskPriorityComparator topLevelComparator;
    /**
     * Grid defaults of 4 by 4 give a cellsPerPage of 16 until load() replaces all three values
     * with the launcher grid.
     */
    private int rows = 4;
    private int columns = 4;
    private int cellsPerPage = rows * columns;
    /**
     * Persisted through setAnchor under the key "NaviSyncAnchor".
     */
    public int anchor = -1;
    public ArrayList pendingList = null;
    /**
     * Top-level items in display order. It is null until load() and is reset by clearCache.
     */
    public ArrayList items = null;
    /**
     * Placeholder folders that insertItem creates for children whose parentKey matches no
     * top-level folder. When the folder's own record arrives, createItem takes over their children
     * and removes them from this list.
     */
    public ArrayList orphanItems = null;
    /**
     * The type 4 item that sortAndFilterItems takes out of items.
     */
    public LauncherItem specialItem = null;
    public LauncherModel dataSource = null;
    /**
     * Widget ids of items added with a negative refId. The list is emptied whenever load() fetches
     * items again.
     */
    private ArrayList removedIds = new ArrayList<>();
    /**
     * While true, clearCache keeps every cached field.
     */
    public boolean locked = false;
    public boolean suspended = false;
    /**
     * Sequence given to a new placeholder folder. applyWidgetChange sets it to the moved item's
     * old sequence for the duration of a move, then restores 1000000.
     */
    private int defaultPosition = 1000000;

    private NaviSyncManager() {
        Logger.setLogFile("navisync.log");
        dataSource = LauncherModelFactory.create();
    }

    public static NaviSyncManager getInstance() {
        if (instance == null) {
            instance = new NaviSyncManager();
        }
        return instance;
    }

    /**
     * Drops the cached lists and comparators so the next load() fetches items again. removedIds,
     * anchor and dataSource are kept.
     */
    public final void clearCache() {
        if (this.locked) {
            return;
        }

        this.items = null;
        this.orphanItems = null;
        this.syncListener = null;
        this.positionComparator = null;
        this.topLevelComparator = null;
        this.specialItem = null;
    }

    /**
     * Renumbers only when at least one item has an empty name or a sequence of 0. A list that is
     * empty or already fully numbered is left untouched.
     */
    public final void reorderItems(ArrayList itemList) {
        boolean needsNormalization;
        if (itemList.size() > 0) {
            Iterator it = itemList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    needsNormalization = false;
                    break;
                }
                LauncherItem item = (LauncherItem) it.next();
                if (StringUtils2.isEmpty(item.name) || item.sequence == 0) {
                    needsNormalization = true;
                    break;
                }
            }
            if (!needsNormalization) {
                return;
            }
        } else {
            return;
        }
        // After sorting, sequences restart at 1000000 on every change of screen. For example,
        // items on screens 0, 0, 1 get groups 0, 0, 1 and sequences 1000000, 2000000, 1000000.
        positionComparator = new TaskGroupComparator();
        Collections.sort(itemList, positionComparator);
        int previousScreen = 0;
        int counter = 0;
        for (int idx = 0; idx < itemList.size(); idx++) {
            LauncherItem item = (LauncherItem) itemList.get(idx);
            if (item != null) {
                if (item.screen != previousScreen) {
                    previousScreen = item.screen;
                    counter = 0;
                }
                // The group is taken from the screen, so the later group-based code (insertItem,
                // layoutItems) sees the same split as the screens.
                item.group = item.screen;
                counter += 1000000;
                item.sequence = counter;
                // A folder with no folderId gets one from getAppKey, so its children can point to
                // it through parentKey.
                if (item.type == 1) {
                    if (TextUtils.isEmpty(item.folderId)) {
                        item.folderId = item.getAppKey();
                    }
                    if (item.childCount() > 0) {
                        ArrayList children = item.children;
                        Object lock = children;
                        // Folder children are sorted and renumbered the same way inside the
                        // folder. Each child takes the folder's group and folderId, under a lock
                        // on the child list.
                        synchronized (lock) {
                            Collections.sort(children, positionComparator);
                            int childCounter = 0;
                            Iterator childIt = children.iterator();
                            while (childIt.hasNext()) {
                                LauncherItem child = (LauncherItem) childIt.next();
                                child.group = item.group;
                                childCounter += 1000000;
                                child.sequence = childCounter;
                                child.parentKey = item.folderId;
                            }
                        }
                    }
                }
                // subType 0 makes buildSyncList export these items.
                item.subType = 0;
            }
        }
    }

    /**
     * Maps list order to screen, row and column, with screens counted from 1. Only items that take
     * a cell advance gridIndex. A folder with no non-null children is disabled and takes no cell.
     */
    public final void layoutItems(ArrayList itemList) {
        if (itemList == null || itemList.size() == 0) {
            return;
        }
        // Reads group from item 0 to start the comparison, so the first item never opens a new
        // screen.
        int prevGroup = ((LauncherItem) itemList.get(0)).group;
        int screenCount = 1;
        int gridIndex = 0;
        int cellsUsedOnScreen = 0;
        for (int idx = 0; idx < itemList.size(); idx++) {
            LauncherItem item = (LauncherItem) itemList.get(idx);
            if (item != null) {
                // A new group starts a new screen only when the previous group used at most
                // cellsPerPage cells. cellsUsedOnScreen is not reset when a page fills. With 16
                // cells, a 5-item group is followed by a fresh screen. After a 20-item group (16
                // on one screen, 4 on the next), the next group continues at cell 4 of that second
                // screen.
                if (item.group != prevGroup) {
                    prevGroup = item.group;
                    if (cellsUsedOnScreen <= cellsPerPage) {
                        screenCount++;
                        gridIndex = 0;
                    }
                    cellsUsedOnScreen = 0;
                }
                // Opens a new screen when the current one is full. The check runs before the item
                // is placed, so a 16-item group with 16 cells stays on one screen.
                if (gridIndex > 0 && gridIndex % cellsPerPage == 0) {
                    screenCount++;
                    gridIndex = 0;
                }
                item.setScreen(screenCount);
                // For example, with 4 columns, gridIndex 6 gives row 1 and column 2.
                item.setRow(gridIndex / columns);
                item.setColumn(gridIndex % columns);
                boolean hasCustomDevice = false;
                if (item.type == 1) {
                    ArrayList children = item.children;
                    if (children != null && children.size() > 0) {
                        Object lock = children;
                        synchronized (lock) {
                            boolean containsOtherDevices = false;
                            int childIdx = 0;
                            Iterator childIt = children.iterator();
                            while (childIt.hasNext()) {
                                LauncherItem child = (LauncherItem) childIt.next();
                                if (child != null) {
                                    // Children copy the folder's screen field. Their row and
                                    // column come from their index among the non-null children,
                                    // with FolderPanel.pageColumns cells per row.
                                    child.setScreen(item.screen);
                                    child.setRow(childIdx / FolderPanel.pageColumns);
                                    child.setColumn(childIdx % FolderPanel.pageColumns);
                                    child.enabled = true;
                                    childIdx++;
                                    containsOtherDevices = true;
                                }
                            }
                            // true as soon as the folder has at least one non-null child.
                            hasCustomDevice = containsOtherDevices;
                        }
                    }
                }
                // An empty folder is disabled and does not advance gridIndex or cellsUsedOnScreen.
                // Every other item is enabled and takes the next cell.
                if (item.type == 1 && !hasCustomDevice) {
                    item.enabled = false;
                } else {
                    cellsUsedOnScreen++;
                    gridIndex++;
                    item.enabled = true;
                }
            }
        }
    }

    /**
     * Sorts items with TaskPriorityComparator and sorts each container's children the same way. It
     * then removes type 2 items and the type 4 item from items. specialItem holds the last type 4
     * item seen.
     */
    private void sortAndFilterItems() {
        if (topLevelComparator == null) {
            topLevelComparator = new TaskPriorityComparator();
        }
        if (items.size() > 0) {
            Collections.sort(items, topLevelComparator);
        }
        // Removals are collected first and applied after the loop, because removing from items
        // while iterating it would throw ConcurrentModificationException.
        ArrayList extrasToRemove = new ArrayList();
        Iterator it = items.iterator();
        while (it.hasNext()) {
            LauncherItem item = (LauncherItem) it.next();
            if (item != null) {
                if (item.type == 4) {
                    specialItem = item;
                } else if (item.type == 2) {
                    extrasToRemove.add(item);
                } else if (item.childCount() > 0) {
                    ArrayList children = item.children;
                    synchronized (children) {
                        Collections.sort(children, topLevelComparator);
                    }
                }
            }
        }
        if (extrasToRemove.size() > 0) {
            Iterator removeIt = extrasToRemove.iterator();
            while (removeIt.hasNext()) {
                LauncherItem removable = (LauncherItem) removeIt.next();
                items.remove(removable);
            }
        }
        if (specialItem != null) {
            items.remove(specialItem);
        }
    }

    /**
     * Adds an item for a sync record unless buildLookupMap already holds the record's lowercased
     * lookup key. For non-folder records it also saves a matching app-center record.
     */
    public final void addWidget(WidgetInfo widgetInfo) {
        boolean exists = widgetInfo == null ? false : buildLookupMap().containsKey(widgetInfo.getLookupKey().toLowerCase());
        if (exists) {
            // A duplicate only builds a message and returns, so nothing is inserted or saved.
            StringBuilder stringBuilder = new StringBuilder("Local Exist Same Widget:");
            stringBuilder.append(widgetInfo.title);
            return;
        }
        LauncherItem newItem = createItem(widgetInfo);
        insertItem(newItem);
        // Items created with a negative refId are remembered by widget id in removedIds.
        if (newItem.refId < 0) {
            removedIds.add(Integer.valueOf(newItem.widgetId));
        }
        // Folder records (type 3) have no app-center record.
        if (widgetInfo.type == 3) {
            return;
        }
        String url = widgetInfo.url;
        boolean disabled = widgetInfo.hidden;
        AppCenterItem appCenterItem = new AppCenterItem();
        appCenterItem.setTitle(newItem.packageName);
        // A positive refId with no url falls back to the "appstore_redirect_url" parameter
        // followed by the id. For example, refId 42 gives that value followed by "42".
        if (newItem.refId > 0 && TextUtils.isEmpty(url)) {
            appCenterItem.setUrl(UcParams.getParam("appstore_redirect_url") + String.valueOf(newItem.refId));
        } else {
            appCenterItem.setUrl(url);
        }
        StringBuilder stringBuilder = new StringBuilder("addAppcenterRecordToModel referenceId[");
        stringBuilder.append(newItem.refId);
        stringBuilder.append("] url[");
        stringBuilder.append(url);
        stringBuilder.append("], curUrl[");
        stringBuilder.append(appCenterItem.url);
        stringBuilder.append("]");
        Logger.log(stringBuilder.toString());
        appCenterItem.setAppId(newItem.refId);
        appCenterItem.setWidgetId(newItem.widgetId);
        // A hidden record is saved with visibility 0. toWidgetInfo reads visibility 0 back as
        // hidden.
        appCenterItem.setVisibility(disabled ? 0 : 1);
        appCenterItem.setActive(true);
        if (this.appCenterModel == null) {
            this.appCenterModel = new LauncherAppCenterModel();
        }
        if (appCenterItem.appId > 0) {
            boolean isUpdate = false;
            LauncherAppCenterModel.removeAllowedRecord(appCenterItem.appId, isUpdate);
        }
        LauncherAppCenterModel.saveRecord(appCenterItem);
    }

    /**
     * Maps buildDescription strings to items so addWidget can detect records that already exist.
     * It returns null when items is not loaded.
     */
    public final HashMap buildLookupMap() {
        HashMap map = null;
        if (this.items == null) {
            return map;
        }
        ArrayList start = this.items;
        HashMap table = new HashMap();
        Iterator itemIt = start.iterator();
        while (itemIt.hasNext()) {
            LauncherItem item = (LauncherItem) itemIt.next();
            // Every top-level item and folder child gets deviceType "phone" and osType "android"
            // before its description is built, so the keys always reflect those values.
            item.deviceType = "phone";
            item.osType = "android";
            int itemType = item.type;
            // A type 3 item with refId -1 is keyed like a type 0 item, under both description
            // variants.
            if ((itemType == 3) && item.refId == -1) {
                itemType = 0;
            }
            String description;
            switch (itemType) {
                // Type 0 items are stored under both buildDescription(false) and
                // buildDescription(true). A later top-level item with the same key replaces an
                // earlier one.
                case 0: {
                    description = item.buildDescription(false);
                    String urgentDescription = item.buildDescription(true);
                    table.put(description, item);
                    table.put(urgentDescription, item);
                    break;
                }
                // A folder is keyed by its own description, and its children are keyed too. A
                // child never replaces an existing key, so the first entry wins.
                case 1:
                    description = item.buildDescription(false);
                    table.put(description, item);
                    int childCount = item.childCount();
                    for (int i = 0; i < childCount; i++) {
                        LauncherItem child = item.getChild(i);
                        child.deviceType = "phone";
                        child.osType = "android";
                        // A non-type-0 child takes a single key. A type 0 child is added only when
                        // neither of its two keys is taken.
                        if (child.type != 0) {
                            description = child.buildDescription(false);
                            if (!table.containsKey(description)) {
                                table.put(description, child);
                            }
                        } else {
                            description = child.buildDescription(false);
                            String urgentDescription = child.buildDescription(true);
                            if (!table.containsKey(description) && !table.containsKey(urgentDescription)) {
                                table.put(description, child);
                                table.put(urgentDescription, child);
                            }
                        }
                    }
                    break;
                // Types 2 and 4, and any other type, are not keyed.
                case 3:
                    description = item.buildDescription(false);
                    table.put(description, item);
                    break;
                default:
                    break;
            }
        }
        return table;
    }

    /**
     * Only top-level items are found here, because findByName does not look inside folders. A
     * record whose item is a folder child is ignored.
     */
    public final void updateWidget(WidgetInfo widgetInfo) {
        LauncherItem storedItem = findByName(widgetInfo.getKey());
        if (storedItem != null) {
            AppCenterItem record = LauncherAppCenterModel.findRecordById(storedItem.widgetId);
            if (!TextUtils.isEmpty(widgetInfo.url) && record != null) {
                record.setUrl(widgetInfo.url);
            }
            // A numeric value that differs from the record's appId updates both the record and the
            // item. For example, value "123" against appId 100 sets both to 123. A non-numeric
            // value is reported and the ids stay unchanged.
            if (storedItem.type == 3 && record != null && !StringUtils2.isEmpty(widgetInfo.value)) {
                try {
                    int newId = Integer.parseInt(widgetInfo.value);
                    if (record.appId != newId) {
                        record.setAppId(newId);
                        storedItem.setRefId(newId);
                    }
                } catch (NumberFormatException e) {
                    ErrorReporter.report();
                }
            }
            // An empty deviceType in the record keeps the local value.
            if (!TextUtils.isEmpty(widgetInfo.deviceType)) {
                storedItem.deviceType = widgetInfo.deviceType;
            }
            applyWidgetChange(widgetInfo);
        }
    }

    /**
     * Applies a record's title, name, visibility and position to the item with the same key,
     * whether it is top-level or a folder child. A change of parent or position is done by
     * removing the item and inserting it again.
     */
    public final void applyWidgetChange(WidgetInfo widgetInfo) {
        LauncherItem targetItem = null;
        int[] path = findPath(widgetInfo.getKey());
        if (path[0] >= 0) {
            targetItem = (LauncherItem) this.items.get(path[0]);
            if (path[1] >= 0) {
                targetItem = targetItem.getChild(path[1]);
            }
        }
        if (targetItem != null) {
            // When modified is 1 the local title wins and is copied into the record. Otherwise a
            // non-empty incoming title replaces the item's name and, for type 3 items, the allowed
            // app-center record's title.
            if (targetItem.modified == 1) {
                widgetInfo.title = targetItem.packageName;
            } else {
                String title = widgetInfo.title;
                if (targetItem != null && !TextUtils.isEmpty(title)) {
                    targetItem.setPackageName(title);
                    if (targetItem.type == 3) {
                        AppCenterItem appItem = LauncherAppCenterModel.getAllowedRecord(targetItem.refId);
                        if (appItem != null) {
                            appItem.setTitle(title);
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(widgetInfo.osType)) {
                targetItem.osType = widgetInfo.osType;
            }
            // The name is always overwritten, including with an empty or null value.
            targetItem.name = widgetInfo.name;
            AppCenterItem appRecord = LauncherAppCenterModel.findRecordById(targetItem.widgetId);
            // A record that is hidden locally but not hidden remotely is made visible again, and
            // flag 1 is cleared on the item.
            if (appRecord != null && appRecord.visibility == 0 && !widgetInfo.hidden) {
                appRecord.setVisibility(1);
                targetItem.removeFlag(1, true);
            }
            // If insertItem has to create a placeholder folder for the new parent, the placeholder
            // takes the moved item's old sequence.
            this.defaultPosition = targetItem.sequence;
            // For a new parent, the item is removed at its old path first and its fields are
            // updated afterwards. insertItem then places it by the new parentKey, group and
            // sequence.
            if (!widgetInfo.parentKey.equals(targetItem.parentKey)) {
                removeAt(path, widgetInfo.getItemType());
                targetItem.parentKey = widgetInfo.parentKey;
                targetItem.group = widgetInfo.group;
                targetItem.sequence = widgetInfo.sequence;
                insertItem(targetItem);
            } else if (targetItem.group != widgetInfo.group || targetItem.sequence != widgetInfo.sequence) {
                targetItem.group = widgetInfo.group;
                targetItem.sequence = widgetInfo.sequence;
                removeAt(path, widgetInfo.getItemType());
                insertItem(targetItem);
            }
            this.defaultPosition = 1000000;
            // layoutMode -1 keeps the item out of buildSyncList, so changes received from sync are
            // not sent back.
            targetItem.setLayoutMode(-1);
        }
    }

    /**
     * Removes a folder child when path[1] is set. Otherwise it removes the top-level item, unless
     * both the record type and the item type are 1, in which case a top-level folder stays in
     * place.
     */
    public final void removeAt(int[] path, int parentType) {
        if (path[0] < 0 || path[0] > this.items.size()) {
            return;
        }
        if (path[1] >= 0) {
            LauncherItem parent = (LauncherItem) this.items.get(path[0]);
            if (parent != null) {
                ArrayList arrayList = parent.children;
                synchronized (arrayList) {
                    arrayList.remove(path[1]);
                }
            }
        } else if (path[0] >= 0 && (parentType != 1 || ((LauncherItem) this.items.get(path[0])).type != 1)) {
            // Out-of-range or negative top-level indices return early, so a path of {-1, -1}
            // removes nothing.
            this.items.remove(path[0]);
        }
    }

    /**
     * Items with no parentKey go into items ordered by group and then sequence. Items with a
     * parentKey go into the matching folder, or into a placeholder folder in orphanItems when none
     * exists.
     */
    private void insertItem(LauncherItem newItem) {
        if (newItem == null) {
            return;
        }
        // The search below assumes items are grouped with groups in ascending order.
        if (TextUtils.isEmpty(newItem.parentKey)) {
            newItem.setParentId(-1);
            boolean inserted = false;
            int group = newItem.group;
            // A negative index holds the bitwise complement of the insertion point.
            int notFound = ~this.items.size();
            // Example with groups [1, 1, 3] and a new group 2: index 2 has group 3 > 2, so index
            // becomes ~2 = -3. The complement below turns it back into 2, and the item goes in
            // just before the group 3 run.
            int index = 0;
            while (true) {
                if (index >= this.items.size()) {
                    index = notFound;
                    break;
                }
                LauncherItem existing = (LauncherItem) this.items.get(index);
                if (existing.group == group) {
                    break;
                }
                if (group < existing.group) {
                    index = ~index;
                    break;
                }
                index++;
            }
            // Inside the matching group run, the item goes before the first item with a larger
            // sequence. An equal sequence goes after the existing ones.
            if (index >= 0) {
                for (; index < this.items.size(); index++) {
                    LauncherItem current = (LauncherItem) this.items.get(index);
                    if (newItem.group != current.group) {
                        break;
                    }
                    if (newItem.sequence < current.sequence) {
                        this.items.add(index, newItem);
                        inserted = true;
                        break;
                    }
                }
            } else {
                // Turns the complemented insertion point back into an index. When no larger group
                // exists this is items.size(), so the item is appended.
                index = ~index;
            }
            // No larger sequence was found in the run, so index stops at the end of the group run.
            // For example, group 1 with sequences 1000000 and 2000000 takes a new 3000000 at index
            // 2.
            if (!inserted) {
                this.items.add(index, newItem);
            }
            return;
        }
        // The parent is looked up only among top-level items, by folderId and ignoring case.
        // Placeholders in orphanItems are matched by exact case instead.
        LauncherItem innerResult = null;
        String targetKey = newItem.parentKey;
        if (!StringUtils2.isEmpty(targetKey)) {
            for (int i3 = 0; i3 < this.items.size(); i3++) {
                if (targetKey.equalsIgnoreCase(((LauncherItem) this.items.get(i3)).folderId)) {
                    innerResult = (LauncherItem) this.items.get(i3);
                    break;
                }
            }
        }
        if (innerResult == null) {
            if (this.orphanItems == null) {
                this.orphanItems = new ArrayList();
            }
            LauncherItem tempItem = null;
            Iterator orphanIt = this.orphanItems.iterator();
            while (orphanIt.hasNext()) {
                LauncherItem orphan = (LauncherItem) orphanIt.next();
                if (orphan.folderId.equals(newItem.parentKey)) {
                    tempItem = orphan;
                    break;
                }
            }
            // A placeholder folder gets a new id and type 1, and it is not added to items. It
            // waits in orphanItems until createItem receives the folder record with the same
            // folderId.
            if (tempItem == null) {
                tempItem = new LauncherItem();
                tempItem.setWidgetId(DefaultLauncherModel.nextId());
                tempItem.folderId = newItem.parentKey;
                tempItem.setType(1);
                tempItem.setSourceId(1);
                tempItem.markDeleted();
                tempItem.setVisible(true);
                tempItem.setParentId(-1);
                String folderKey = tempItem.folderId;
                ThemeManager.getInstance().refresh();
                String folderName = ThemeResources.getString(1158);
                // For example, "a_Work_7" gives "Work". A key with no underscore, or with nothing
                // between the two underscores, keeps the theme string.
                if (!TextUtils.isEmpty(folderKey)) {
                    // The folder name is the part between the first and the last underscore.
                    int startIndex = folderKey.indexOf("_");
                    int endIndex = folderKey.lastIndexOf("_");
                    if (startIndex < folderKey.length() - 1 && endIndex > 0 && startIndex + 1 < endIndex) {
                        folderName = folderKey.substring(startIndex + 1, endIndex);
                    }
                }
                tempItem.setPackageName(folderName);
                tempItem.group = newItem.group;
                // The placeholder's position is defaultPosition, which is the moved item's old
                // sequence during applyWidgetChange and 1000000 otherwise.
                tempItem.sequence = this.defaultPosition;
                tempItem.setLayoutMode(0);
                tempItem.subType = 0;
                tempItem.folderId = newItem.parentKey;
                this.orphanItems.add(tempItem);
            }
            addChild(tempItem, newItem);
            return;
        }
        addChild(innerResult, newItem);
    }

    /**
     * Sets the child's parent id to the folder's widgetId and inserts it in sequence order among
     * the folder's children.
     */
    private static void addChild(LauncherItem parent, LauncherItem newItem) {
        newItem.setParentId(parent.widgetId);
        ArrayList arrayList = parent.children;
        // A folder without a child list gets a new one through addChildren, and the child is then
        // inserted into that same list.
        if (arrayList == null) {
            arrayList = new ArrayList();
            if (parent.children != null) {
                parent.children.clear();
            }
            parent.addChildren(arrayList, true);
        }
        Object lock = arrayList;
        synchronized (lock) {
            boolean inserted = false;
            int i = 0;
            while (true) {
                if (i < arrayList.size()) {
                    LauncherItem child = (LauncherItem) arrayList.get(i);
                    // The child goes before the first child with a larger sequence. Equal
                    // sequences keep arrival order, and the child is appended when no larger
                    // sequence exists.
                    if (newItem.sequence < child.sequence) {
                        arrayList.add(i, newItem);
                        inserted = true;
                        break;
                    }
                    i++;
                } else {
                    break;
                }
            }
            if (!inserted) {
                arrayList.add(newItem);
            }
        }
    }

    /**
     * Gives sequences 1000000, 2000000, ... in iteration order, ignoring old values and groups.
     * From the 2148th item on, the int value wraps to negative.
     */
    public static void renumberPositions(ArrayList itineraryItems) {
        Iterator it = itineraryItems.iterator();
        int sequence = 1000000;
        while (it.hasNext()) {
            LauncherItem item = (LauncherItem) it.next();
            item.sequence = sequence;
            sequence += 1000000;
        }
    }

    /**
     * Returns {top-level index, child index}, or -1 where nothing matched, comparing the key with
     * extras and ignoring case. Each top-level item is checked before its children, and items with
     * empty extras never match.
     */
    public final int[] findPath(String extras) {
        int[] path = new int[]{-1, -1};
        for (int i = 0; i < this.items.size(); i++) {
            LauncherItem itinerary = (LauncherItem) this.items.get(i);
            if (!StringUtils2.isEmpty(itinerary.extras) && itinerary.extras.equalsIgnoreCase(extras)) {
                path[0] = i;
                break;
            }
            ArrayList children = itinerary.children;
            if (children != null && children.size() > 0) {
                Object lock = children;
                synchronized (lock) {
                    for (int j = 0; j < children.size(); j++) {
                        if (!StringUtils2.isEmpty(((LauncherItem) children.get(j)).extras) && ((LauncherItem) children.get(j)).extras.equalsIgnoreCase(extras)) {
                            path[0] = i;
                            path[1] = j;
                            return path;
                        }
                    }
                }
            }
        }
        return path;
    }

    /**
     * Searches only top-level items, comparing extras and ignoring case. An empty key returns
     * null.
     */
    public final LauncherItem findByName(String extras) {
        if (!StringUtils2.isEmpty(extras)) {
            int i = 0;
            while (i < this.items.size()) {
                if (extras.equalsIgnoreCase(((LauncherItem) this.items.get(i)).extras)) {
                    return (LauncherItem) this.items.get(i);
                }
                i++;
            }
        }
        return null;
    }

    /**
     * Same search shape as findPath, matching widgetId instead of extras.
     */
    public final int[] findPathById(long targetId) {
        int[] path = new int[]{-1, -1};
        for (int i = 0; i < this.items.size(); i++) {
            LauncherItem itinerary = (LauncherItem) this.items.get(i);
            if (itinerary.widgetId == targetId) {
                path[0] = i;
                break;
            }
            ArrayList children = itinerary.children;
            if (children != null && children.size() > 0) {
                Object lock = children;
                synchronized (lock) {
                    for (int j = 0; j < children.size(); j++) {
                        if (((LauncherItem) children.get(j)).widgetId == targetId) {
                            path[0] = i;
                            path[1] = j;
                            return path;
                        }
                    }
                }
            }
        }
        return path;
    }

    /**
     * Picks a sequence between two neighbours, where -1 means "no neighbour" as input and "no
     * room" as result. defaultSequence is kept whenever it already lies strictly in range.
     */
    public static int computeMidPosition(int defaultSequence, int afterSequence, int beforeSequence) {
        int result;
        // With only a lower neighbour, the result is default if above it, else after + 1000000.
        // With only an upper neighbour of 0, there is no room. With neither neighbour, the result
        // is 1000000.
        if (afterSequence == -1 || beforeSequence == -1) {
            if (afterSequence != -1) {
                if (defaultSequence > afterSequence) {
                    result = defaultSequence;
                } else {
                    result = afterSequence + 1000000;
                }
            } else if (beforeSequence != -1) {
                // An upper neighbour of 0 leaves no positive value below it. Otherwise the
                // fallback is half of before, so before 1000000 gives 500000.
                if (beforeSequence == 0) {
                    result = -1;
                } else if (defaultSequence < beforeSequence && defaultSequence > 0) {
                    result = defaultSequence;
                } else {
                    result = (beforeSequence + 0) / 2;
                }
            } else {
                result = 1000000;
            }
        } else if (afterSequence >= defaultSequence || defaultSequence >= beforeSequence) {
            // The midpoint of the neighbours, for example after 1000000 and before 2000000 gives
            // 1500000. Adjacent values such as 5 and 6 give 5, which equals after, so -1 is
            // returned.
            result = (afterSequence + beforeSequence) / 2;
            if (result == afterSequence) {
                result = -1;
            }
        } else {
            result = defaultSequence;
        }
        return result;
    }

    /**
     * Stores the value in memory and in settings under "NaviSyncAnchor".
     */
    public final void setAnchor(int val) {
        this.anchor = val;
        SettingModel.setIntValueByKey("NaviSyncAnchor", this.anchor);
    }

    public final void load() {
        // grid[0] is read as columns and grid[1] as rows. For example, 5 by 4 makes cellsPerPage
        // 20. The grid is refreshed on every call.
        int[] grid = ViewHelper2.getLauncherGrid();
        this.columns = grid[0];
        this.rows = grid[1];
        this.cellsPerPage = this.columns * this.rows;
        if (this.removedIds == null) {
            this.removedIds = new ArrayList();
        }
        // Items are fetched, sorted and filtered only when not cached. Repeated calls reuse the
        // list until clearCache clears it.
        if (this.items == null) {
            this.items = this.dataSource.getItems();
            sortAndFilterItems();
            this.removedIds.clear();
        }
    }

    /**
     * Builds a new item with a fresh id from a sync record. Record type 1 becomes item type 3,
     * type 2 becomes type 0, and type 3 becomes folder type 1 with folderId taken from the value.
     */
    private LauncherItem createItem(WidgetInfo widgetInfo) {
        LauncherItem item = new LauncherItem();
        item.setWidgetId(DefaultLauncherModel.nextId());
        // Flag 16 is cleared unless the record is flagged. toWidgetInfo reads flag 16 back into
        // flagged.
        if (!widgetInfo.flagged) {
            item.removeFlag(16, true);
        }
        switch (widgetInfo.type) {
            case 1:
                item.setType(3);
                item.setSourceId(0);
                if (!TextUtils.isEmpty(widgetInfo.value)) {
                    // Integer.parseInt throws NumberFormatException for a non-numeric value, and
                    // it is not caught here or in addWidget.
                    item.setRefId(Integer.parseInt(widgetInfo.value));
                    break;
                }
                break;
            case 2:
                item.setType(0);
                item.setSourceId(0);
                if (!TextUtils.isEmpty(widgetInfo.value)) {
                    item.setRefId(Integer.parseInt(widgetInfo.value));
                    break;
                }
                break;
            case 3:
                item.setType(1);
                item.setSourceId(1);
                item.folderId = widgetInfo.value;
                break;
        }
        item.markDeleted();
        item.setVisible(true);
        item.deviceType = widgetInfo.deviceType;
        item.osType = widgetInfo.osType;
        item.parentKey = widgetInfo.parentKey;
        item.setPackageName(widgetInfo.title);
        item.removeFlag(1, true);
        item.group = widgetInfo.group;
        item.sequence = widgetInfo.sequence;
        item.name = widgetInfo.name;
        // A folder record takes over the placeholder with its folderId. It receives the
        // placeholder's children and is given the placeholder's widgetId through
        // setIdAndTimestamp, which addChild had already set as the children's parent id. The
        // placeholder then leaves orphanItems.
        if (widgetInfo.type == 3 && this.orphanItems != null) {
            LauncherItem folder = null;
            Iterator orphanIt = this.orphanItems.iterator();
            while (orphanIt.hasNext()) {
                LauncherItem orphan = (LauncherItem) orphanIt.next();
                if (orphan.folderId.equals(item.folderId)) {
                    folder = orphan;
                    break;
                }
            }
            if (folder != null) {
                ArrayList children = folder.children;
                if (children != null && children.size() > 0) {
                    Object lock = children;
                    synchronized (lock) {
                        item.addChildren(children, false);
                    }
                }
                item.setIdAndTimestamp(folder.widgetId);
                this.orphanItems.remove(folder);
            }
        }
        // extras holds the record key that findPath and findByName match against.
        item.extras = widgetInfo.getKey();
        // subType 2, together with layoutMode -1, keeps a newly received item out of the next
        // buildSyncList.
        item.subType = 2;
        item.setLayoutMode(-1);
        return item;
    }

    /**
     * Builds outgoing records from items, skipping null entries, type 4 items and anything with
     * layoutMode -1. A skipped folder also skips its children.
     */
    public final ArrayList buildSyncList() {
        ArrayList widgetList = new ArrayList();
        TaskOrderComparator childComparator = new TaskOrderComparator();
        int topLevelCount = this.items.size();
        for (int idx = 0; idx < topLevelCount; idx++) {
            LauncherItem topLevelItem = (LauncherItem) this.items.get(idx);
            if ((topLevelItem != null) && (topLevelItem.type != 4) && topLevelItem.layoutMode != -1) {
                // Top-level items are exported only when subType is 0.
                if (topLevelItem.subType == 0) {
                    widgetList.add(toWidgetInfo(topLevelItem));
                }
                if (topLevelItem.type == 1) {
                    ArrayList childList = topLevelItem.children;
                    if (childList != null && childList.size() > 0) {
                        Object lock = childList;
                        synchronized (lock) {
                            // Children are sorted with TaskOrderComparator, and the first child's
                            // sequence becomes the starting value for renumbering.
                            Collections.sort(childList, childComparator);
                            int baseSequence = ((LauncherItem) childList.get(0)).sequence;
                            int minimumSequence = 0;
                            Iterator childIt = childList.iterator();
                            while (childIt.hasNext()) {
                                LauncherItem child = (LauncherItem) childIt.next();
                                if (child.layoutMode != -1) {
                                    // Children with flag 65536 are always exported unchanged.
                                    // Other children are re-linked to the folder's folderId first.
                                    if (child.hasFlag(65536)) {
                                        widgetList.add(toWidgetInfo(child));
                                    } else {
                                        child.parentKey = topLevelItem.folderId;
                                        // With flag 1048576 on the folder, every child is
                                        // renumbered upward from the first sequence and exported.
                                        // For children in the order 1000000, 1500000, 1600000, the
                                        // loop assigns 1000000, 2000000, 3000000, because each
                                        // later scan finds no value between the last assigned one
                                        // and itself.
                                        if (topLevelItem.hasFlag(1048576)) {
                                            Iterator childLookupIt = childList.iterator();
                                            while (childLookupIt.hasNext()) {
                                                LauncherItem candidate = (LauncherItem) childLookupIt.next();
                                                if (candidate.sequence < baseSequence && candidate.sequence > minimumSequence) {
                                                    baseSequence = candidate.sequence;
                                                }
                                            }
                                            // When no existing sequence lies between the previous
                                            // assigned value and the base, the next value is the
                                            // previous one plus 1000000.
                                            if (minimumSequence == baseSequence) {
                                                baseSequence = minimumSequence + 1000000;
                                            }
                                            minimumSequence = baseSequence;
                                            child.sequence = minimumSequence;
                                            child.group = topLevelItem.group;
                                            child.subType = 0;
                                            child.setLayoutMode(3);
                                            widgetList.add(toWidgetInfo(child));
                                        } else if (child.subType == 0) {
                                            widgetList.add(toWidgetInfo(child));
                                        }
                                    }
                                }
                            }
                            // The flag is cleared after one pass, so the renumbering runs once per
                            // time it is set.
                            topLevelItem.clearFlag(1048576);
                        }
                    }
                }
            }
        }
        return widgetList;
    }

    /**
     * Converts an item into an outgoing record. It returns null for item types other than 0, 1 and
     * 3.
     */
    private static BaseRecord toWidgetInfo(LauncherItem item) {
        WidgetInfo widgetInfo;
        if (item == null) {
            widgetInfo = null;
        } else {
            widgetInfo = new WidgetInfo();
            int itemID = item.type;
            widgetInfo.title = item.packageName;
            switch (item.type) {
                // Type 0 items always send value "-1", with the url taken from the app-center
                // record when one exists.
                case 0: {
                    AppCenterItem record = LauncherAppCenterModel.findRecordById(item.widgetId);
                    widgetInfo.value = "-1";
                    if (record != null) {
                        widgetInfo.url = record.url;
                    }
                    break;
                }
                // A folder with no folderId gets one from getAppKey, and the item keeps it.
                case 1:
                    if (TextUtils.isEmpty(item.folderId)) {
                        item.folderId = item.getAppKey();
                    }
                    widgetInfo.value = item.folderId;
                    break;
                // Type 3 items send their refId as the value. They read hidden and a missing title
                // from the app-center record.
                case 3:
                    widgetInfo.flagged = item.hasFlag(16);
                    widgetInfo.value = String.valueOf(item.refId);
                    AppCenterItem appCenterItem = LauncherAppCenterModel.findRecordById(item.widgetId);
                    if (appCenterItem != null) {
                        if (appCenterItem.visibility == 0) {
                            widgetInfo.hidden = true;
                        }
                        if (TextUtils.isEmpty(widgetInfo.title)) {
                            widgetInfo.title = appCenterItem.title;
                        }
                    }
                    // A type 3 item with a refId of 0 or below is sent as type 0, with the
                    // record's url when a record exists.
                    if (item.refId <= 0) {
                        if (appCenterItem != null) {
                            widgetInfo.url = appCenterItem.url;
                            itemID = 0;
                            break;
                        }
                        itemID = 0;
                        break;
                    }
                    break;
                default:
                    return null;
            }
            // The item type, possibly changed to 0 above, is converted by typeToCode. The
            // remaining fields are copied from the item unchanged.
            widgetInfo.type = LauncherItem.typeToCode(itemID);
            widgetInfo.parentKey = item.parentKey;
            widgetInfo.group = item.group;
            widgetInfo.sequence = item.sequence;
            widgetInfo.setModified(item.modified);
            widgetInfo.setId(item.widgetId);
            widgetInfo.name = item.name;
            widgetInfo.setDescription(item.buildDescription(false));
            widgetInfo.setSubType(item.subType);
            widgetInfo.setLayoutMode(item.layoutMode);
            widgetInfo.setExtras(item.extras);
        }
        return widgetInfo;
    }
}
