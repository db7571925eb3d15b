/*
 * Presents a list of groups as one flat ListAdapter sequence in which each group takes a header
 * position followed by one position per child. For group sizes [2, 0, 3], the headers sit at flat
 * positions 0, 3 and 4, and the count is 3 headers plus 5 children, which is 8. Subclasses supply
 * the groups, the header and cell views and the view-type test. getView maps a flat position back
 * to a group and child through getGroupIndex and getFlatPositionForGroup. Observers are only kept
 * in the DataSetObservable, which the subclass must notify.
 */
package com.uc.browser.msgcenter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.uc.util.assistant.UCAssert;

import java.util.List;

public abstract class GroupedAdapter implements ListAdapter {

    final DataSetObservable observers = new DataSetObservable();

    protected abstract List getGroups();
    protected abstract Object getGroup(int aGroup);
    //get a view for group
    protected abstract View getGroupView(Object aObject, int aPos, View aView);
    protected abstract View getCellView(Object aObject, int aPos, View aView);
    public abstract boolean isGroupViewType(int aPos);

    @Override
    public View getView(int aPos, View aView, ViewGroup aParent) {
        // The subclass's getItemViewType decides whether a position is a header; header views
        // receive the group object and cell views receive the child object.
        boolean isFlagGroup = isGroupViewType(getItemViewType(aPos));
        View view = null;
        if (isFlagGroup) {
            view = getGroupView(getGroup(getGroupIndex(aPos)),
                    getItemViewType(aPos), aView);
        } else {
            int group = getGroupIndex(aPos);
            UCAssert.mustOk(group >= 0 && group < getGroupCount());
            // pos is the offset from the group's header, so offset 1 is the first child; with
            // sizes [2, 0, 3], flat position 6 gives group 2, offset 2 and child index 1.
            int pos = aPos - getFlatPositionForGroup(group);
            UCAssert.mustOk(pos >= 0);
            int index = getGroupIndex(aPos);
            List list = getGroups();
            // the first flat position of a group is its header, children follow it
            view = getCellView(((List) list.get(index)).get(pos - 1),
                    getItemViewType(aPos), aView);
        }
        UCAssert.mustNotNull(view);
        return view;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver aObserver) {
        observers.registerObserver(aObserver);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver aObserver) {
        observers.unregisterObserver(aObserver);
    }

    /**
     * Scans the groups in order and returns the first one whose header-to-last-child range
     * contains aPos; an empty group matches only its header. If no group matches, the assertion
     * fails on -1.
     */
    public final int getGroupIndex(int aPos) {
        int groupIndex = -1;
        boolean flag = false;
        List list = getGroups();
        int i = 0;
        for (; i < list.size(); ++i) {
            int flatPos = getFlatPositionForGroup(i);
            int size = ((List)list.get(i)).size();
            if (size == 0) {
                if (aPos == flatPos) {
                    flag = true;
                    break;
                }
            } else if (flatPos <= aPos && aPos <= (flatPos + size)) {
                flag = true;
                break;
            }
        }
        if (flag) {
            groupIndex = i;
        }
        UCAssert.mustOk(groupIndex >= 0);
        return groupIndex;
    }

    /**
     * Sums size + 1 for each group before aPos; group 0 is always at 0. An index at or beyond the
     * number of groups falls through to -1, which the assertion rejects.
     */
    public final int getFlatPositionForGroup(int aPos) {
        UCAssert.mustOk(aPos >= 0 && aPos < getGroupCount());
        int idx = 0;
        switch (aPos) {
            case 0:
                break;
            default:
                List list = getGroups();
                for (int i=1; i < list.size(); ++i) {
                    idx += (((List)list.get(i - 1)).size() + 1);
                    if (aPos == i) {
                        UCAssert.mustOk(idx >= 0 && idx < getCount());
                        return idx;
                    }
                }
                idx = -1;
        }
        UCAssert.mustOk(idx >= 0 && idx < getCount());
        return idx;
    }

    /**
     * For sizes [2, 0, 3], group 2 has its header at 4, so its first child is at 5 and its last
     * child is at 4 + 3 = 7; groups without children throw instead.
     */
    public final int getFirstChildPosition(int aGroup) {
        UCAssert.mustOk(aGroup >= 0 && aGroup < getGroupCount());
        if (getChildCount(aGroup) == 0) {
            throw new RuntimeException("The group " + aGroup + " do not contains children.");
        }
        int idx = getFlatPositionForGroup(aGroup);
        int trueIndex = 1 + idx;
        return trueIndex;
    }

    public final int getLastChildPosition(int aGroup) {
        UCAssert.mustOk(aGroup >= 0 && aGroup < getGroupCount());
        if (getChildCount(aGroup) == 0) {
            throw new RuntimeException("The group " + aGroup + " do not contains children.");
        }
        int idx = getFlatPositionForGroup(aGroup);
        idx += getChildCount(aGroup);
        return idx;
    }

    @Override
    public long getItemId(int aPos) {
        return aPos;
    }

    @Override
    public Object getItem(int aPos) {
        return null;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public int getCount() {
        // The count starts from the number of groups, one header each, and adds every group's
        // child count.
        List list = getGroups();
        int idx = list.size();
        for (int i= 0; i < list.size(); ++i) {
            idx += ((List)list.get(i)).size();
        }
        return idx;
    }

    public final int getChildCount(int aGroup) {
        UCAssert.mustOk(aGroup >= 0 && aGroup < getGroupCount());
        return ((List)getGroups().get(aGroup)).size();
    }

    @Override
    public boolean isEnabled(int aPos) {
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    private int getGroupCount() {
        return getGroups().size();
    }
}
