/*
 * Wraps another LauncherModel and keeps a per-screen index of its items, mapping each screen
 * number to a list ordered by cell. Most calls are forwarded to the delegate, and load and
 * setItems rebuild the index through regroupByScreen. addItem and addAt first run placeWidget to
 * choose screen, group and sequence, then insert the item into the matching list. Items with flag
 * 65536 stay out of the index but still reach the delegate.
 */
package com.uc.browser.launcher.model;

import android.util.SparseArray;

import com.uc.browser.cloudsync.NaviSyncManager;
import com.uc.browser.cloudsync.TaskGroupComparator;
import com.uc.browser.cloudsync.TaskPriorityComparator;
import com.uc.util.hosts.ViewHelper2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class ScreenGroupedLayout implements LauncherModel {
    /**
     * Grid width used to turn a cell index into row and column; it stays 4 until regroupByScreen
     * reads the launcher grid.
     */
    private int columnCount = 4;
    LauncherModel delegate;
    /**
     * Keys are screen numbers, with items whose screen is 0 or less filed under 1; values are
     * ArrayLists of LauncherItem.
     */
    private SparseArray screenGroups = new SparseArray();
    private TaskGroupComparator cellComparator;
    private TaskPriorityComparator sequenceComparator;

    public ScreenGroupedLayout(LauncherModel decorated) {
        delegate = decorated;
    }

    /**
     * Rebuilds the whole index from the delegate's current items, so changes made directly on the
     * delegate show up only after this runs.
     */
    public final void regroupByScreen() {
        screenGroups.clear();
        columnCount = ViewHelper2.getLauncherGrid()[0];
        if (cellComparator == null) {
            cellComparator = new TaskGroupComparator();
        }
        Iterator it = delegate.getItems().iterator();
        while (it.hasNext()) {
            LauncherItem item = (LauncherItem) it.next();
            // Items of type 4 are left out of every screen list.
            if (item.type != 4) {
                int screenIndex = item.screen;
                // A screen number of 0 or less is filed under screen 1 without changing the item's
                // own screen field.
                if (screenIndex <= 0) {
                    StringBuilder sb = new StringBuilder("init, screenIndex < MIN_SCREEN_INDEX, widgetinfo:");
                    sb.append(item.toString());
                    screenIndex = 1;
                }
                ArrayList screen = (ArrayList) screenGroups.get(screenIndex);
                if (screen == null) {
                    screen = new ArrayList();
                    screenGroups.put(screenIndex, screen);
                }
                screen.add(item);
            }
        }
        // Each screen is first laid out in sequence order, which rewrites row and column, and then
        // re-sorted with cellComparator.
        for (int i = 0; i < screenGroups.size(); i++) {
            ArrayList screen = (ArrayList) screenGroups.valueAt(i);
            layoutScreen(screenGroups.keyAt(i));
            Collections.sort(screen, cellComparator);
        }
    }

    @Override
    public final void moveTo(LauncherItem source, LauncherItem target) {
        target.group = source.group;
        ArrayList children = source.children;
        // The target joins the source's group with a sequence one step of 1000000 past the
        // source's last child (3000000 becomes 4000000), or 1000000 when there are no children;
        // source.children must not be null.
        target.sequence = (children.size() > 0 ? ((LauncherItem) children.get(children.size() - 1)).sequence : 0) + 1000000;
        delegate.moveTo(source, target);
    }

    @Override
    public final void detach(LauncherItem data) {
        delegate.detach(data);
    }

    @Override
    public final void addItem(LauncherItem data) {
        if (!data.hasFlag(65536)) {
            placeWidget(data);
            ArrayList screen = (ArrayList) screenGroups.get(data.screen);
            if (screen != null) {
                int i = screen.size();
                // With a known row and column, the list is scanned from the end for the last item
                // with a lower cell index (row × columns + column), and the new item goes right
                // after it. With 4 columns, row 1 column 2 is cell 6, so among cells 3, 5 and 7 it
                // lands at position 2. If no cell is lower it goes first, and an unplaced item is
                // appended.
                if (data.row != -1 && data.column != -1) {
                    int cellIndex = (data.row * columnCount) + data.column;
                    int j = screen.size() - 1;
                    while (j >= 0) {
                        if (cellIndex > (columnCount * ((LauncherItem) screen.get(j)).row) + ((LauncherItem) screen.get(j)).column) {
                            i = j + 1;
                            break;
                        } else {
                            j--;
                        }
                    }
                    if (j == -1) {
                        i = 0;
                    }
                }
                screen.add(i, data);
            }
        }
        delegate.addItem(data);
    }

    @Override
    public final void removeItem(LauncherItem data, boolean deleteFlag) {
        // As in addItem, flagged items skip the screen lists but still reach the delegate.
        if (!data.hasFlag(65536)) {
            // Only the first screen list holding the item loses it.
            for (int i = 0; i < screenGroups.size(); i++) {
                if (((ArrayList) screenGroups.valueAt(i)).remove(data)) {
                    break;
                }
            }
        }
        delegate.removeItem(data, deleteFlag);
    }

    @Override
    public final void addAt(LauncherItem data, int screenIndex, boolean force) {
        // Without force only the delegate is updated; with force the item is taken off
        // screenIndex's list and placed again.
        if (force) {
            ArrayList screen = (ArrayList) screenGroups.get(screenIndex);
            if (screen != null) {
                screen.remove(data);
            }
            placeWidget(data);
            ArrayList newScreen = (ArrayList) screenGroups.get(data.screen);
            if (newScreen != null) {
                // The cell index serves directly as a list position: a negative value becomes 0
                // and any value past the end appends. With 4 columns, row 2 column 1 gives 9,
                // which is appended to a 5-item list.
                int cellIndex = (data.row * columnCount) + data.column;
                if (cellIndex < 0) {
                    cellIndex = 0;
                }
                if (cellIndex > newScreen.size() - 1) {
                    newScreen.add(data);
                } else {
                    newScreen.add(cellIndex, data);
                }
            }
        }
        delegate.addAt(data, screenIndex, force);
    }

    @Override
    public final void removeScreen(int screenIndex) {
        // Only this screen's entry is dropped; the other screens keep their numbers as keys.
        delegate.removeScreen(screenIndex);
        screenGroups.remove(screenIndex);
    }

    @Override
    public final void layoutScreen(int screenIndex) {
        delegate.layoutScreen(screenIndex);
        ArrayList screen = (ArrayList) screenGroups.get(screenIndex);
        if (screen != null) {
            if (sequenceComparator == null) {
                sequenceComparator = new TaskPriorityComparator();
            }
            Collections.sort(screen, sequenceComparator);
            int cellIndex = 0;
            Iterator it = screen.iterator();
            while (it.hasNext()) {
                LauncherItem item = (LauncherItem) it.next();
                // Items whose own screen differs from this key are skipped. A disabled item still
                // receives the current cell but does not advance the counter, so the next enabled
                // item shares that cell. With 4 columns, cell 5 is row 1, column 1.
                if (item != null && !item.hasFlag(65536) && item.screen == screenIndex) {
                    item.setRow(cellIndex / columnCount);
                    item.setColumn(cellIndex % columnCount);
                    if (item.enabled) {
                        cellIndex++;
                    }
                }
            }
        }
    }

    @Override
    public final void reflow(LauncherItem target, int screenIndex, int cellIndex, int skipFlags) {
        delegate.reflow(target, screenIndex, cellIndex, skipFlags);
    }

    @Override
    public final ArrayList getItems() {
        return delegate.getItems();
    }

    @Override
    public final boolean load() {
        // The delegate loads first so regroupByScreen indexes the fresh items; the delegate's
        // result is returned whether or not the load succeeded.
        boolean loaded = delegate.load();
        regroupByScreen();
        return loaded;
    }

    @Override
    public final void setItems(ArrayList items) {
        delegate.setItems(items);
        regroupByScreen();
    }

    // Assigns group and sequence from the neighbouring cells; renumbers the group when no gap is left.
    private void placeWidget(LauncherItem item) {
        if (item != null) {
            int screenIndex = item.screen;
            if (screenIndex <= 0) {
                StringBuilder sb = new StringBuilder("updateGroupSequence, screenIndex is smaller than MIN_SCREEN_INDEX.info:");
                sb.append(item.toString());
                screenIndex = 1;
            }
            ArrayList screen = (ArrayList) screenGroups.get(screenIndex);
            if (screen == null) {
                screen = new ArrayList();
                screenGroups.put(screenIndex, screen);
            }
            int beforeSeq = -1;
            int afterSeq = -1;
            // An unplaced item goes to the end of its screen. When that list already holds as many
            // items as the grid has cells, it goes to the screen findFreeScreen returns instead.
            if (item.row == -1 || item.column == -1) {
                if (screen.size() >= ViewHelper2.getGridCellCount()) {
                    screenIndex = findFreeScreen(screenIndex);
                    screen = (ArrayList) screenGroups.get(screenIndex);
                    if (screen == null) {
                        screen = new ArrayList();
                        screenGroups.put(screenIndex, screen);
                    }
                }
                item.setScreen(screenIndex);
                // On an empty screen the item opens a new group, one past the previous screen's
                // last group, or 1. Otherwise it joins the last item's group and must sort after
                // it, so only a lower bound is set.
                if (screen.size() == 0) {
                    int groupIndex = 1;
                    if (screenGroups.size() > 0) {
                        ArrayList prevScreen = (ArrayList) screenGroups.get(screenIndex - 1);
                        if (prevScreen != null && prevScreen.size() > 0) {
                            groupIndex = 1 + ((LauncherItem) prevScreen.get(prevScreen.size() - 1)).group;
                        }
                    }
                    item.group = groupIndex;
                } else {
                    LauncherItem lastItem = (LauncherItem) screen.get(screen.size() - 1);
                    item.group = lastItem.group;
                    beforeSeq = lastItem.sequence;
                }
            } else {
                int cellIndex = (item.row * columnCount) + item.column;
                // sameCell is the item now at the target position and leftItem the one before it;
                // their sequences bound the new value from above and below.
                LauncherItem sameCell = cellIndex < screen.size() ? (LauncherItem) screen.get(cellIndex) : null;
                LauncherItem leftItem = (cellIndex <= 0 || cellIndex + -1 >= screen.size()) ? null : (LauncherItem) screen.get(cellIndex - 1);
                afterSeq = sameCell != null ? sameCell.sequence : -1;
                beforeSeq = leftItem != null ? leftItem.sequence : -1;
                if (sameCell != null) {
                    item.group = sameCell.group;
                } else if (leftItem != null) {
                    item.group = leftItem.group;
                } else if (screenIndex == 1) {
                    item.group = 1;
                } else {
                    ArrayList prevScreen = screenIndex > 0 ? (ArrayList) screenGroups.get(screenIndex - 1) : null;
                    if (prevScreen == null || prevScreen.size() == 0) {
                        item.group = 1;
                    } else {
                        item.group = ((LauncherItem) prevScreen.get(prevScreen.size() - 1)).group + 1;
                    }
                }
                // At cell 0 the lower bound comes from the previous screen's last item, if that
                // item shares the group.
                if (cellIndex == 0) {
                    ArrayList prevScreen = (ArrayList) screenGroups.get(screenIndex - 1);
                    if (prevScreen != null && prevScreen.size() > 0) {
                        LauncherItem lastItem = (LauncherItem) prevScreen.get(prevScreen.size() - 1);
                        if (lastItem.group == item.group) {
                            beforeSeq = lastItem.sequence;
                        }
                    }
                }
                // A neighbour from another group does not bound the sequence.
                if (leftItem != null && leftItem.group != item.group) {
                    beforeSeq = -1;
                }
                if (sameCell != null && sameCell.group != item.group) {
                    afterSeq = -1;
                }
            }
            NaviSyncManager.getInstance();
            // Missing bounds are passed as -1; a result of -1 renumbers the whole group instead of
            // assigning a sequence.
            int seq = NaviSyncManager.computeMidPosition(item.sequence, beforeSeq, afterSeq);
            if (seq == -1) {
                renumberGroup(item.group);
            } else {
                item.sequence = seq;
            }
        }
    }

    // Gives the group's items evenly spaced sequences, counted from the start of each screen.
    private void renumberGroup(int groupId) {
        LauncherItem item;
        for (int screenIdx = 0; screenIdx < screenGroups.size(); screenIdx++) {
            ArrayList screen = (ArrayList) screenGroups.valueAt(screenIdx);
            if (screen != null) {
                // Screens are visited in ascending key order, and the base restarts at 1000000 on
                // each screen. The method returns at the first non-member after the group has
                // started, so a group running to a screen's end continues onto later screens.
                // Members A and B followed by C get 1000000 and 2000000, then the method stops.
                boolean scanning = false;
                int groupSeqBase = 1000000;
                Iterator it = screen.iterator();
                while (it.hasNext()) {
                    item = (LauncherItem) it.next();
                    if (item != null) {
                        if (groupId == item.group) {
                            scanning = true;
                            item.sequence = groupSeqBase;
                            groupSeqBase += 1000000;
                        } else if (scanning) {
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the first screen number after fromIndex whose list is missing or not full. The loop
     * is bounded by the number of screens, so when no screen qualifies it returns the larger of
     * fromIndex + 1 and that count.
     */
    private int findFreeScreen(int fromIndex) {
        int i = fromIndex + 1;
        while (i < screenGroups.size()) {
            ArrayList screen = (ArrayList) screenGroups.get(i);
            if (screen == null || screen.size() < ViewHelper2.getGridCellCount()) {
                return i;
            }
            i++;
        }
        return i;
    }
}
