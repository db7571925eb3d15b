/*
 * Keeps the launcher's top-level items in a static SparseArray keyed by widgetId, with folder
 * children held inside their parent items, and persists them through LauncherPaths readers and
 * writers. init must run first because it creates the map and the pending list. load then fills
 * the map from the model file, restores maxId and marks the model loaded, which saveSync requires
 * before it writes anything. Mutations and item observers call scheduleSave, which collapses into
 * a single SaveTask one second after the last call. saveSync writes the model file, one file per
 * item with children, an additional file holding maxId and, once, a version file. pause and resume
 * hold saves off while their count is positive.
 */
package com.uc.browser.launcher.model;

import android.text.TextUtils;
import android.util.SparseArray;

import com.MelvaLor.model.SettingFlags;
import com.uc.browser.appcenter.AppCenterItem;
import com.uc.browser.launcher.model.appcenter.AppCenterPaths;
import com.uc.browser.launcher.widget.CellGridLayout;
import com.uc.browser.launcher.widget.FolderPanel;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.TaskScheduler;
import com.uc.upload.FileUtil;
import com.uc.util.hosts.ViewHelper2;
import com.uc.util.text.StringUtils2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 启动器使用的默认数据模型
 */
public final class DefaultLauncherModel implements LauncherModel {

    /**
     * Items kept apart from the map. They are filled through addPending and also searched by
     * findByPackage. Null until init.
     */
    private static ArrayList pendingItems;
    /**
     * Top-level items keyed by widgetId. Folder children live inside their parents, not here. Null
     * until init.
     */
    private static SparseArray items;

    private static ArrayList sharedItems;
    private static List itemList;
    private static boolean changed;

    /**
     * 入口标识名，自增长
     */
    public static int maxId = 0;
    /**
     * Pre-increments, so after a load that restored maxId 7 the next id is 8. saveSync persists
     * the current value in the additional file.
     */
    public static int nextId() {
        return ++maxId;
    }

    
    private static boolean loaded = false;
    /**
     * Must run before any method that touches items or pendingItems. It also clears loaded, so
     * saves are refused until load runs again. The old map is replaced, not cleared.
     */
    public static void init() {
        loaded = false;
        items = new SparseArray();
        pendingItems = new ArrayList();
    }
    
    private static boolean saving = false;
    private static int pauseCount = 0;
    private static final Runnable saveTask = new SaveTask();
    private static final ChangeListener changeListener = new SaveListener();

    private ItemComparator comparator;
    
    /**
     * Each call removes the queued save and posts it again one second later, so a burst of edits
     * results in one write.
     */
    public static void scheduleSave() {
        saving = true;
        // 如果已有未执行的Save任务，则移除该任务，最后只需要执行一次Save任务
        TaskScheduler.removeTask(saveTask);
        TaskScheduler.postDelayed(1, saveTask, 1000L);
        changed = true;
    }
    
    /**
     * Saves are held while the count is above zero, so each pause needs a matching resume.
     */
    public static void pause() {
        pauseCount++;
    }
    
    public static void resume() {
        // Extra resumes are clamped at zero. Resuming does not save by itself, but a save held
        // during the pause keeps rescheduling itself every second and runs once the count reaches
        // zero.
        pauseCount--;
        if (pauseCount < 0) {
            pauseCount = 0;
        }
        
    }
    
    public static int size() {
        return items.size();
    }
    
    /**
     * i is a position in key order, not a widgetId.
     */
    public static LauncherItem getByIndex(int i) {
        return (LauncherItem) items.valueAt(i);
    }
    
    /**
     * Checks the top-level map first, then one level into items of type 1 or 5, matching on the
     * child's widgetId. Deeper nesting is not searched, and null comes back when nothing matches.
     */
    public static LauncherItem getById(int id) {
        LauncherItem item = (LauncherItem) items.get(id);
        if (item == null) {
            for (int i = 0; i < items.size(); i++) {
                LauncherItem folder = (LauncherItem) items.valueAt(i);
                if (folder != null && (folder.type == 1 || folder.type == 5)) {
                    int folder_size = folder.childCount();
                    for (int j = 0; j < folder_size; j++) {
                        LauncherItem child = folder.getChild(j);
                        if (child != null && child.widgetId == id) {
                            return child;
                        }
                    }
                }
            }
        }
        return item;
    }
    
    /**
     * Tries the app's widgetId first. Failing that, and only when appId is 0 or more, it scans by
     * refId. Each top-level item is checked before its own children, so a top-level match wins
     * over a child of the same item.
     */
    public static LauncherItem findByInfo(AppCenterItem app_item) {
        LauncherItem launcher_item = null;
        
        if (app_item != null) {
            launcher_item = getById(app_item.widgetId);
            if (launcher_item == null && app_item.appId >= 0) {
                for (int i = 0; i < items.size(); i++) {
                    LauncherItem folder = (LauncherItem) items.valueAt(i);
                    if (folder != null && folder.refId == app_item.appId) {
                        return folder;
                    }
                    
                    if (folder != null && (folder.type == 1 || folder.type == 5)) {
                        int folder_size = folder.childCount();
                        for (int j = 0; j < folder_size; j++) {
                            LauncherItem child = folder.getChild(j);
                            if (child != null && child.refId == app_item.appId) {
                                return child;
                            }
                        }
                    }
                }
            }
        }
        
        return launcher_item;
    }
    
    /* (non-Javadoc)
     * @see com.uc.browser.launcher.model.LauncherModel#moveTo(com.uc.browser.launcher.model.LauncherItem, com.uc.browser.launcher.model.LauncherItem)
     */
    @Override
    public final void moveTo(LauncherItem parent, LauncherItem item) {
        // Mode 3 and subType 0 are applied to the moved item before the parent is checked.
        item.setLayoutMode(3);
        item.subType = 0;
        
        if (parent != null && item != null) {
            parent.addChild(item, false);
            scheduleSave();
        }
    }
    
    /* (non-Javadoc)
     * @see com.uc.browser.launcher.model.LauncherModel#detach(com.uc.browser.launcher.model.LauncherItem)
     */
    @Override
    public final void detach(LauncherItem item) {
        // A parentId of -1 marks an item with no parent, so there is nothing to detach.
        if(item == null || item.parentId == -1)
            return;

        LauncherItem folder = getById(item.parentId);
        // If the parent can't be found, the item keeps its parentId and no save is scheduled.
        if (folder != null) {
            folder.removeChild(item);
            item.setParentId(-1);
            scheduleSave();
        }

    }

    /* (non-Javadoc)
     * @see com.uc.browser.launcher.model.LauncherModel#addItem(com.uc.browser.launcher.model.LauncherItem)
     */
    @Override
    public final void addItem(LauncherItem item) {
        // Both ids must be assigned before insertion; widgetId becomes the map key, and -1 marks
        // an unset value.
        if ((item.widgetId == -1) || (item.sourceId == -1)) {
            throw new IllegalStateException("widget_id & controller_id must be initialized!");
        }
        
        LauncherItem existItem = (LauncherItem)items.get(item.widgetId);
        // An existing entry with the same widgetId is kept as is. The new item is neither stored
        // nor observed, and no save follows.
        if(existItem == null) {
            if (StringUtils2.isEmpty(item.extras)) {
                item.setLayoutMode(0);
            }
            item.subType = 0;
            items.put(item.widgetId, item);
            
            // Observing the item lets its later changes schedule a save through SaveListener.
            item.addObserver(changeListener);
            scheduleSave();
        }
    }

    /* (non-Javadoc)
     * @see com.uc.browser.launcher.model.LauncherModel#removeItem(com.uc.browser.launcher.model.LauncherItem, boolean)
     */
    @Override
    public final void removeItem(LauncherItem item, boolean dropScreen) {
        // Items of type 4 are never removed here.
        if(item == null || item.type == 4)
            return;
        
        if(item.type == 1) {
            int widgetId = item.widgetId;
        
            // A type 1 item's children are stored in a file named after its widgetId in the data
            // dir, the same file saveSync writes. That file is deleted along with the item.
            File file = new File(LauncherPaths.getDataDir() + "/" + widgetId);
            if(file.exists()) {
                file.delete();
            }
        }

        // Unregistering first stops later changes on the removed item from scheduling saves.
        item.removeObserver(changeListener);
        items.remove(item.widgetId);
        
        scheduleSave();
    }

    /* (non-Javadoc)
     * @see com.uc.browser.launcher.model.LauncherModel#addAt(com.uc.browser.launcher.model.LauncherItem, int, boolean)
     */
    @Override
    public final void addAt(LauncherItem item, int index, boolean replace) {
        if(item == null)
            return;
        
        // Unlike addItem, an entry with the same widgetId is replaced here. Layout mode 0 is
        // preserved and any other mode becomes 3.
        if (item.layoutMode != 0) {
            item.setLayoutMode(3);
        }
        item.subType = 0;
        items.put(item.widgetId, item);
        
        item.addObserver(changeListener);
        scheduleSave();
    }

    /**
     * Synchronized entry point used by SaveTask; it writes with sync set to false.
     */
    public static synchronized boolean saveNow() {
        return saveSync(false);
    }
    
    public static boolean saveSync(boolean sync) {
        // Nothing is written before load has run, so an unloaded, empty map never overwrites the
        // saved files.
        if (!loaded) {
            return false;
        }
        
        // While paused, the save is pushed back another second instead of being written.
        if (pauseCount > 0) {
            scheduleSave();
            return false;
        }
        
        changed = true;
        
        DataWriter widgetWriter = null;
        try {
            widgetWriter = LauncherPaths.openModel(sync);
        } catch (Exception e) {
            ErrorReporter.report();
        }
        
        // If the model writer can't be opened, nothing is written, not even the additional or
        // version files.
        if (widgetWriter != null) {
            for(int i = 0; i < items.size(); i++) {
                LauncherItem item = (LauncherItem) items.valueAt(i);
                if(item != null) {
                    widgetWriter.writeItem(item);
                    
                    // Items with children also get their own file, dataDir/widgetId, which
                    // loadChildren reads back.
                    int folder_size = item.childCount();
                    if (folder_size > 0) {
                        DataWriter folderWriter = null;
                        try {
                            folderWriter = LauncherPaths.openWriter(LauncherPaths.getDataDir() + "/" + item.widgetId, sync);
                        } catch (Exception e) {
                            ErrorReporter.report();
                        }
                        
                        if (folderWriter != null) {
                            for(int j = 0; j < folder_size; j++) {
                                LauncherItem subitem = item.getChild(j);
                                if(subitem != null) {
                                    folderWriter.writeItem(subitem);
                                }
                            }
                            folderWriter.flush();
                        }
                    }
                }
            }
            
            widgetWriter.flush();

            DataWriter writer = null;
            try {
                // The additional file holds a single item carrying maxId, which loadMaxId reads on
                // the next load.
                writer = LauncherPaths.openWriter(LauncherPaths.getDataDir() + "/additional", sync);
            } catch (Exception e) {
                ErrorReporter.report();
            }
            
            if (writer != null) {
                LauncherItem additional = new LauncherItem();
                additional.setIdAndTimestamp(maxId);
                writer.writeItem(additional);
                writer.flush();
            }

            File f = new File(LauncherPaths.getDataDir() + "/version");
            // The version file is written only when it does not exist yet, with value 0, and is
            // always opened with syncing false whatever sync is.
            if (!f.exists()) {
                writer = null;
                try {
                    writer = LauncherPaths.openWriter(LauncherPaths.getDataDir() + "/version", false);
                } catch (Exception e) {
                    ErrorReporter.report();
                }

                if (writer != null) {
                    LauncherItem version = new LauncherItem();
                    version.setIdAndTimestamp(0);
                    writer.writeItem(version);
                    writer.flush();
                }
            }
        }
        saving = false;
        
        // Returns false on every path, so callers can't tell from the result whether anything was
        // written.
        return false;
    }

    /* (non-Javadoc)
     * @see com.uc.browser.launcher.model.LauncherModel#load()
     */
    @Override
    public final boolean load() {
        boolean hasData = false;
        DataReader widgetReader = null;
        
        try {
            // getModelFile builds a DataFileReader over dataDir/model.
            widgetReader = LauncherPaths.getModelFile();
        } catch (Exception e) {
            ErrorReporter.report();
        }

        ArrayList models = null;
        if (widgetReader != null) {
            try {
                models = widgetReader.readItems();
            } catch (Exception e) {
                ErrorReporter.report();
            }
            
            if(models != null && models.size() > 0) {
                for(Iterator it = models.iterator(); it.hasNext();) {
                    LauncherItem item = (LauncherItem) it.next();
                    if(item != null) {
                        // Type 5 entries are not kept in the map; their presence only sets a
                        // settings flag.
                        if(item.type == 5) {
                            SettingFlags.setFlag("fa1f558aa64ddcb442f5bb2638fa8110", true);
                            continue;
                        }

                        // Entries are added to whatever the map already holds, and a repeated
                        // widgetId replaces the earlier one.
                        items.put(item.widgetId, item);
                        item.addObserver(changeListener);
                    }
                }
            }

            // maxId and loaded are set even when the model file held no items, so a first save can
            // still happen.
            maxId = loadMaxId();
            loaded = true;
            
            if (items.size() > 0) {
                hasData = true;
            }
        }

        return hasData;
    }
    
    /**
     * 加载最大id。
     * 
     * @return 加载到的最大id
     */
    private static int loadMaxId() {
        // Stays 0 when the additional file is absent, empty or unreadable.
        int max = 0;
        
        DataReader additionalReader = null;
        try {
            String path = LauncherPaths.getDataDir() + "/additional";
            additionalReader = LauncherPaths.openReader(path);
        } catch (Exception e) {
            ErrorReporter.report();
        }
        
        ArrayList models = null;
        if (additionalReader != null) {
            try {
                models = additionalReader.readItems();
            } catch (Exception e) {
                ErrorReporter.report();
            }
            
            if(models != null && models.size() > 0) {
                // Only the first item counts; its widgetId carries the maxId value that saveSync
                // wrote.
                LauncherItem additional = (LauncherItem) models.get(0);
                max = additional.widgetId;
            }
        }
        
        return max;
    }
    
    public static void loadChildren(LauncherItem item) {
        // Children are only read while the item has none, so an already filled folder is left
        // alone.
        if(item.childCount() <= 0) {
            DataReader folderReader = null;
            try {
                folderReader = LauncherPaths.openReader(LauncherPaths.getDataDir() + "/" + item.widgetId);
            } catch (Exception e) {
                ErrorReporter.report();
            }
            
            if (folderReader != null) {
                ArrayList models = null;
                
                try {
                    models = folderReader.readItems();
                } catch (Exception e) {
                    ErrorReporter.report();
                }
                
                if(models != null && models.size() > 0) {
                    for(Iterator it = models.iterator(); it.hasNext();) {
                        LauncherItem subitem = (LauncherItem) it.next();
                        if(subitem != null)
                            item.addChild(subitem, false);
                    }
                }
            }
        }
    }
    
    public static boolean containsRefId(int adId) {
        boolean hasDel = false;

        for(int i = 0; i < items.size(); i++) {
            LauncherItem item = (LauncherItem)items.valueAt(i);

            // Items carrying flag 65536 are skipped, and so are children carrying it.
            if(item == null || item.hasFlag(65536))
                continue;

            // Only type 1 parents are searched for children, and only type 3 children can match
            // refId. The inner break leaves just that folder's loop, and hasDel stays true.
            if (item.type == 1) {
                int folder_size = item.childCount();
                for(int j = 0; j < folder_size; j++) {
                    LauncherItem subItem = item.getChild(j);
                    if (subItem != null && subItem.type == 3
                            && !subItem.hasFlag(65536) && subItem.refId == adId) {
                        hasDel = true;
                        break;
                    }
                }

            } else if(item.type == 3 && item.refId == adId) {
                hasDel = true;
                break;  
            }
        }

        return hasDel;
    }

    /* (non-Javadoc)
     * @see com.uc.browser.launcher.model.LauncherModel#removeScreen(int)
     */
    @Override
    public final void removeScreen(int screen) {
        // Keys are collected first and removed after the loop, because removing while walking by
        // index would shift the later indices.
        ArrayList dels = new ArrayList();
        
        for (int i = 0; i < items.size(); i++) {
            LauncherItem item = (LauncherItem)items.valueAt(i);
            if(item == null || item.screen < screen || item == null)
                continue;
            
            // For example, removing screen 2 leaves items on screens 0 and 1 untouched, drops
            // those on 2 and moves those on 3 to 2, with type 1 folders' children following their
            // folder.
            if (item.screen == screen) {
                dels.add(Integer.valueOf(items.keyAt(i)));
            } else {
                item.setScreen(item.screen - 1);
                
                if(item.type == 1) {
                    int size = item.childCount();
                    for(int j = 0; j < size; j++) {
                        LauncherItem folderItem = item.getChild(j);
                        if(folderItem != null)
                            folderItem.setScreen(item.screen);
                    }
                }
            }
        }
        
        for(int i = 0; i < dels.size(); i++) {
            items.remove(((Integer)dels.get(i)).intValue());
        }
        
        scheduleSave();
    }

    public static void addPending(LauncherItem item) {
        if (item != null) {
            pendingItems.add(item);
        }
    }

    public static int pendingSize() {
        return pendingItems.size();
    }
    
    public static void clearPending() {
        pendingItems.clear();
    }
    
    /**
     * Out-of-range indexes give null instead of throwing.
     */
    public static LauncherItem getPending(int i) {
        if(i >= 0 && i < pendingItems.size()) {
            return (LauncherItem)pendingItems.get(i);
        } else {
            return null;
        }
    }
    
    /**
     * 根据包名查找本地、待安装列表，得到适配该包名的所有应用
     * 
     * @param packageName 包名
     * @return 不会返回空。如果返回size==0则表明未查找到。
     */
    public static ArrayList findByPackage(String packageName) {
        // Only type 1 items match, and map items come before pending ones. The result is never
        // null.
        ArrayList ret = new ArrayList();
        if (packageName != null) {
            int i = 0;
            for (i = 0; i < items.size(); i++) {
                LauncherItem item = getByIndex(i);
                if (item != null && item.type == 1 && packageName.equals(item.packageName)) {   
                    ret.add(item);
                }
            }
            
            Iterator iter;
            if (pendingItems != null) {
                for (iter = pendingItems.iterator(); iter.hasNext(); ) {
                    LauncherItem item = (LauncherItem)iter.next();
                    if (item != null && item != null) {
                        if (item.type == 1 && packageName.equals(item.packageName)) {   
                            ret.add(item);
                        }
                    }
                }
            }   
        }
        
        return ret;
    }

    /* (non-Javadoc)
     * @see com.uc.browser.launcher.model.LauncherModel#layoutScreen(int)
     */
    @Override
    public final void layoutScreen(int screen) {
        // Negative screens are ignored.
        if (screen < 0) {
            return;
        }
        
        for (int i = 0; i < items.size(); i++) {
            LauncherItem item = (LauncherItem)items.valueAt(i);
            if (item == null || item.screen != screen) {
                continue;
            }
            
            // Top-level items on the screen lose their position; -1 marks an unplaced cell.
            item.setColumn(-1);
            item.setRow(-1);
            
            if(item.type == 1) {
                int size = item.childCount();
                if (size > 0) {
                    ArrayList list = item.children;

                    // The comparator is created once per model, and the sort reorders the children
                    // list in place by sequence.
                    if (comparator == null) {
                        comparator = new ItemComparator(this);
                    }
                    Collections.sort(list, comparator);

                    // p counts enabled children only, so a disabled child shares the cell of the
                    // next one. With pageColumns 4, p = 5 gives column 1, row 1. Children with
                    // flag 65536 get no position at all.
                    int p = 0;
                    for (int j = 0; j < size; j++) {
                        LauncherItem folderItem = item.getChild(j);
                        if (folderItem == null || folderItem.hasFlag(65536))
                            continue;

                        folderItem.setColumn(p % FolderPanel.pageColumns);
                        folderItem.setRow(p / FolderPanel.pageColumns);
                        folderItem.setScreen(item.screen);

                        if (folderItem.enabled) {
                            p++;
                        }
                    }
                }
            }
        }
    }

    /* (non-Javadoc)
     * @see com.uc.browser.launcher.model.LauncherModel#getItems()
     */
    @Override
    public final ArrayList getItems() {
        ArrayList list = new ArrayList();
        int[] position = new int[2];
        int[] converted = new int[2];
        int[] metrics = ViewHelper2.getGridMetrics();
        for (int i = 0; i < items.size(); i++) {
            LauncherItem item = getByIndex(i);
            if (item != null) {
                // 带256标记的item需要按当前网格重新换算行列位置
                if (item.hasFlag(256)) {
                    // The flag is cleared before the remap, so each item is converted at most
                    // once. Unplaced items (-1) lose the flag and keep -1.
                    item.removeFlag(256, false);
                    if (item.row != -1 && item.column != -1) {
                        position[0] = item.column;
                        position[1] = item.row;
                        CellGridLayout.remapCellStatic(position, converted, metrics[0], metrics[2]);
                        item.setColumn(converted[0]);
                        item.setRow(converted[1]);
                    }
                }
                // The returned list is new, but it holds the same item objects, so edits to them
                // reach the model.
                list.add(item);
            }
        }
        return list;
    }
    
    public static List getList() {
        // One shared list, created on first use and returned to every caller.
        if (itemList == null) {
            itemList = new ArrayList();
        }
        return itemList;
    }
    
    public static void setShared(ArrayList sharedItems) {
        DefaultLauncherModel.sharedItems = sharedItems;
    }

    public static ArrayList getShared() {
        return sharedItems;
    }

    /* (non-Javadoc)
     * @see com.uc.browser.launcher.model.LauncherModel#reflow(com.uc.browser.launcher.model.LauncherItem, int, int, int)
     */
    @Override
    public final void reflow(LauncherItem item, int row, int column, int reverseSpanX) {
        // Shifts every child after cell (row, column) back by one cell, wrapping from column 0 to
        // column reverseSpanX - 1 of the previous row. With reverseSpanX 4 and cell (1,2): (1,3)
        // goes to (1,2), (2,0) goes to (1,3) and (2,1) goes to (2,0). Earlier cells stay where
        // they are.
        ArrayList list = item.children;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            LauncherItem item2 = (LauncherItem)it.next();
            if (item2.row < row || (item2.row == row && item2.column <= column)) {
                continue;
            }
            
            if (item2.row == row) {
                item2.setColumn(item2.column - 1);
            } else {
                if (item2.column == 0) {
                    item2.setColumn(reverseSpanX -1);
                    item2.setRow(item2.row -1);
                } else {
                    item2.setColumn(item2.column - 1);
                }
            }
        }
            
        scheduleSave();
    }

    /**
     * Set true by scheduleSave and saveSync; this class has no path that sets it back to false.
     */
    public static boolean isChanged() {
        return changed;
    }
    
    /* (non-Javadoc)
     * @see com.uc.browser.launcher.model.LauncherModel#setItems(java.util.ArrayList)
     */
    @Override
    public final void setItems(ArrayList list) {
        // Replaces the map wholesale without attaching observers or scheduling a save. A later
        // item with the same widgetId overwrites an earlier one.
        items.clear();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            LauncherItem li = (LauncherItem)it.next();
            items.put(li.widgetId, li);
        }
    }
    
    public static void copyDir(String src, String desc) {
        // Blank arguments or a source that is not an existing directory make this a no-op. Copy
        // failures are only reported.
        if (TextUtils.isEmpty(src) || TextUtils.isEmpty(desc)) {
            return;
        }
                       
        File srcDir = new File(src);
        if (!srcDir.exists() || !srcDir.isDirectory()) {
            return;
        }
           
        try {
            FileUtil.copyDir(srcDir, desc, false);  
        } catch (IOException e) {
            ErrorReporter.report();
        }
    }
    
    public static void deleteCache() {
        // getCachePath builds the same basePath/deviceId string as getDataDir, so this also
        // removes the saved model files.
        String path = LauncherPaths.getCachePath();
        if (path != null) {
            FileUtil.delete(path);
        }
        
        path = AppCenterPaths.getRootPath();
        if (path != null) {
            FileUtil.delete(path);
        }
    }
    
    /**
     * Empties the map but keeps the first type 4 item found, if there is one.
     */
    public static void clearNonFolders() {
        LauncherItem value = null;
        for (int i = 0; i < items.size(); i++) {
            LauncherItem candidate = (LauncherItem)items.valueAt(i);
            if (candidate != null && candidate.type == 4) {
                value = candidate;
                break;
            }
        }
        
        items.clear();
        
        if (value != null) {
            items.put(value.widgetId, value);
        }
    }
    
    /**
     * Unlike the instance removeItem, this only drops the map entry. It removes no observer,
     * deletes no file and schedules no save.
     */
    public static void removeItem(LauncherItem item) {
        items.remove(item.widgetId);
    }
}
