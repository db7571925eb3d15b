/*
 * Base adapter that turns a list of titled groups into flat list rows and gives each row a
 * CellType view type. setGroups stores titles and child lists in parallel, dropping empty groups
 * after the first; getGroup and getGroups expose them to GroupedAdapter. getItemViewType
 * classifies a flat position as a tips header, an empty header, a group title or one of four item
 * kinds. The view getters turn that int back into a CellType before asking the subclass for a
 * view.
 */
package com.uc.browser.msgcenter;

import android.view.View;

import com.uc.util.assistant.UCAssert;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组列表的适配器，按位置区分标题和cell的视图类型。
 */
public abstract class SectionAdapter extends GroupedAdapter {
    /**
     * cell的数据，注意:与titles保持一致性。
     */
    private List cellData = new ArrayList();
    /**
     * header的数据。
     */
    private List titles = new ArrayList();
    /**
     * 按视图类型创建组头的view，不能被子类修改使用。
     */
    @Override
    protected final View getGroupView(final Object aGroupData, final int aGroupPosition,
            View aConvertView) {
        // Indexes CellType.values() with the int received, so it must be a valid ordinal from 0 to
        // 6.
        return createTitleView(aGroupData, CellType.values()[aGroupPosition], aConvertView);
    }
    
    /**
     * 按视图类型创建cell的view，不能被子类修改使用。
     */
    @Override
    protected final View getCellView(final Object aChildCacheData, final int aPosition,
            View aConvertView) {
        return createCellView(aChildCacheData, CellType.values()[aPosition], aConvertView);
    }
    
    /**
     * 区分一个Group的视图类型。
     * 大部分情况下下面的类型已经够用了，若不够用，请重载该方法来创建新的类型。
     * @return 返回该aPosition对应Group的view类型,never < 0.
     */
    @Override
    public int getItemViewType(final int aPosition) {
        UCAssert.mustOk(0 <= aPosition && aPosition < getCount());
        CellType tmpCellType = null;
        
        // Position 0 always gets the tips header, whatever group data is set.
        if (0 == aPosition) {// 需要将共同的父列表的标题作为TitleTips类型。
            tmpCellType = CellType.TitleTips;
        } else if (1 == aPosition || 3 == aPosition) {
            // 1、3 用的是空的Header
            tmpCellType = CellType.GroupEmptyTitle;
        } else {
        	// From here on, GroupedAdapter supplies the group index and its flat positions; a
        	// position equal to the group's own flat position is that group's header.
        	int groupCount = getGroupIndex(aPosition);
        	// 是组头。
            if (getFlatPositionForGroup(groupCount) == aPosition) {
                tmpCellType = CellType.GroupTitle;
            } else {// 是子项：只能是CellOnlyOne、CellHeader、CellMiddle、CellFooter。
                // 根据一定的组成算法，必然不会出现的情况：
                // 组是空的，即没有任何一个子项。
                UCAssert.mustOk(getChildCount(groupCount) > 0, "group child count not improssible to 0.");
                
                // This is checked before the first-child test, so a lone child gets CellOnlyOne
                // rather than CellHeader; a group with three children yields CellHeader,
                // CellMiddle and CellFooter.
                if (1 == getChildCount(groupCount)) {// 只有一个子项。
                    tmpCellType = CellType.CellOnlyOne;
                } else if (getFirstChildPosition(groupCount) == aPosition) {
                    // 当前是第一个子项。
                    tmpCellType = CellType.CellHeader;
                } else if (getLastChildPosition(groupCount) == aPosition) {
                    // 当前是最后一个子项。
                    tmpCellType = CellType.CellFooter;
                } else {// 当前是任意一个非首非尾的子项。
                    tmpCellType = CellType.CellMiddle;
                }
            }
        }
        UCAssert.mustNotNull(tmpCellType);
        // The ordinal is the view type, which keeps it between 0 and getViewTypeCount() - 1 as
        // ListView requires.
        return tmpCellType.ordinal();
    }
    
    /**
     * 返回CellType的成员数量。
     * {@hide}
     */
    @Override
    public int getViewTypeCount() {
        // Seven, one per CellType value.
        return ViewTypes.viewTypeCount;
    }
    
    /**
     * 判断view的类型是否为组头类型。
     * {@hide}
     */
    @Override
    public final boolean isGroupViewType(final int aType) {
        // The inverse of getItemViewType: only the three header types count as group views.
        final CellType tmpCellType = CellType.values()[aType];
        return CellType.GroupEmptyTitle == tmpCellType
                || CellType.GroupTitle == tmpCellType
                || CellType.TitleTips == tmpCellType;
    }
    
    /**
     * 设置本地数据。第一组以外的空组不加入。
     * @param aTitles Header的标题，不能为null。
     * @param aData 数据。
     */
    public final void setGroups(final List aTitles, final List aData) {
        titles.clear();
    	cellData.clear();
    	for (int i = 0; i < aData.size(); i++) {
    		final List childList = (List)aData.get(i);
            // Index 0 is kept even when empty, so position 0 always has the tips header; titles
            // and cellData are appended together and so stay the same length and order.
            if (childList.size() > 0 || i == 0) {
                // aTitles needs at least as many entries as aData, and each kept title must be a
                // String.
                titles.add((String) aTitles.get(i));
            	cellData.add(childList);
            }
    	}
    }
    
    /**
     * 返回该组对应的标题数据。
     */
    @Override
    protected final Object getGroup(final int aIndex) {
        return titles.get(aIndex);
    }
    
    /**
     * 获取子项的数据。
     * @return 各组子项的list数据。never null.
     */
    @Override
    protected final List getGroups() {
        return cellData;
    }
    
    /**
     * 当前管理类添加组头的view
     * @param aData header的对应data,可以为空，不可以为null。
     * @param aType 添加的view的类型。
     * @param aConvertView header的复用旧view，可能为null。
     * @return 返回当前组头的view的实例。″never null″
     */
    protected abstract View createTitleView(final Object aData, final CellType aType,
            View aConvertView);
    /**
     * 当前管理类添加普通cell的view
     * @param aData 数据。
     * @param aType 添加的view的类型。
     * @param aConvertView cell的复用旧view，可能为null。
     * @return 返回当前普通cell的view的实例。“never null”
     */
    protected abstract View createCellView(final Object aData, final CellType aType,
            View aConvertView);
}
