/*
 * Bookmark row built on a text-and-icon view. bind copies a bookmark node's fields into it. The
 * row sends icon clicks and selection toggles to its parent, which it casts to
 * BookmarkItemCallback when attached, and keeps its selection as left state 2. When layoutProvider
 * is set and useLayoutProvider is true, its padding, text offset and right-icon offsets come from
 * that provider; otherwise they are 0. As a pull-state source, a press on icon 0 counts as pulling
 * and index is the refresh state.
 */
package com.uc.browser.bookmark;

import android.graphics.Rect;
import android.view.MotionEvent;

import com.MelvaLor.shellnetwork.URLUtil;
import com.uc.customview.BaseView;
import com.uc.customview.fill.PullStateSource;
import com.uc.customview.fill.TextIconView;

public class BookmarkItemView extends TextIconView
    implements PullStateSource
{
    String path;
    int bookmarkId;
    int parentId;
    private boolean pressed;
    private BookmarkItemCallback callback;
    int index;
    String url;
    boolean enabled;
    int type;
    /**
     * Values 2 and 3 make a left icon click report an add instead of a removal.
     */
    int property;
    String deviceType;
    BookmarkLayoutProvider layoutProvider;
    /**
     * reset sets it back to true.
     */
    boolean useLayoutProvider;
    
    public BookmarkItemView()
    {
        pressed = false;
        enabled = true;
        useLayoutProvider = true;
        pressable = true;
    }
    
    public final void bind(BookmarkNode node)
    {
        type = node.type;
        bookmarkId = node.id;
        parentId = node.parentId;
        property = node.property;
        deviceType = node.deviceType;
        path = node.path;
        setTitle(node.title);
        url = node.url;
    }
    
    
    @Override
    public boolean onTouch(MotionEvent event)
    {
        // Each new press clears the flag, so isPulling only reports a press on icon 0 made during
        // the current gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            pressed = false;
        return super.onTouch(event);
    }
    
    @Override
    public final void onIconPressed(int pos)
    {
        super.onIconPressed(pos);
        if (pos == 0)
            pressed = true;
    }
    
    @Override
    public final boolean isInsideRightIcon(int pos, Rect rect, int value)
    {
        boolean result;
        // For icon 0, any value at or past the rect's left edge counts as inside, with no right
        // bound. For example, with left 420, a value of 500 is inside; a null rect is never
        // inside.
        if (pos == 0)
            result = rect != null && value >= rect.left;
        else
            result = super.isInsideRightIcon(pos, rect, value);
        return result;
    }
    
    @Override
    public final void setSubtitle(String url)
    {
        // The URL is normalised through URLUtil.getValidUrl before it is stored.
        super.setSubtitle(URLUtil.getValidUrl(url));
    }
    
    @Override
    public final boolean isPulling()
    {
        return pressed;
    }
    
    /**
     * Selected maps to left state 2 and unselected to 0; isSelected reads it back.
     */
    public final void setSelectedState(boolean selected)
    {
        if (selected)
            setLeftState(2);
        else
            setLeftState(0);
    }
    
    @Override
    public boolean isSelected()
    {
        return getLeftState() == 2;
    }
    
    
    @Override
    public final void onRightIconClick(int pos)
    {
        super.onRightIconClick(pos);
        // Right icon 0 toggles the selection and tells the parent through onItemsChanged; every
        // click repaints.
        if (pos == 0)
        {
            setSelectedState(!isSelected());
            if (callback != null)
                callback.onItemsChanged();
        }
        callInvalidate();
    }
    
    @Override
    public final void onLeftIconClick(int pos)
    {
        super.onLeftIconClick(pos);
        // Left icon 1 resets the right state and reports a removal unless property is 2 or 3.
        if (pos == 1)
        {
            resetRightState();
            if (callback != null && property != 3 && property != 2)
                callback.onItemRemoved(this);
        }
        // For property 2 or 3, any left icon click reports an add, whatever the position.
        if ((property == 3 || property == 2) && callback != null)
            callback.onItemAdded(this);
        callInvalidate();
    }
    
    @Override
    public void onAttachedToParent()
    {
        BaseView parent = getParent();
        if (parent != null)
            callback = (BookmarkItemCallback)parent;
    }
    
    @Override
    public final void setScrollOffset(int offset)
    {
        // Stored in index, which getRefreshState returns.
        index = offset;
    }
    
    @Override
    public final int getRefreshState()
    {
        return index;
    }
    
    @Override
    public final boolean canRefresh()
    {
        return enabled;
    }
    
    @Override
    public final int getTextOffset()
    {
        if (layoutProvider != null && useLayoutProvider)
            return layoutProvider.getOffsetEnd();
        else
            return 0;
    }
    
    @Override
    public final int getRightIconOffset(int pos)
    {
        if (layoutProvider != null && useLayoutProvider)
            return layoutProvider.getItemOffset(pos);
        else
            return 0;
    }
    
    @Override
    public final int getLeftPadding()
    {
        if (layoutProvider != null && useLayoutProvider)
            return layoutProvider.getOffsetStart();
        else
            return 0;
    }
    
    @Override
    public void reset()
    {
        // The provider offsets are turned back on before the base reset.
        useLayoutProvider = true;
        super.reset();
    }
}
