/*
 * Drag-reorderable bookmark list that recycles removed rows into an object pool and relays row
 * events to listeners. A selection toggle goes to the selection listener as onSelectionCleared,
 * and a removal goes to it as onItemSelected. An add or a click goes to the action listener, a
 * long press to the check listener, and a drag move to the position listener along with the row's
 * bookmark id. When headerView2 is set, it is measured, laid out at the padding corner, drawn
 * under the rows, offered touches below the top header view, and the footer is hidden.
 */
package com.uc.browser.bookmark;

import android.content.Context;
import android.graphics.Canvas;

import com.uc.customview.AdapterCallback;
import com.uc.customview.BaseView;
import com.uc.customview.OnItemClickListener;
import com.uc.customview.OnItemLongClickListener;
import com.uc.customview.ViewContainer;
import com.uc.customview.fill.DragReorderView;
import com.uc.customview.fill.IndexedView;
import com.uc.customview.fill.ItemMoveListener;

public class BookmarkListView extends DragReorderView
    implements BookmarkItemCallback, ItemMoveListener, OnItemClickListener, OnItemLongClickListener
{
    int selectedIndex;
    /**
     * scrollY saved by hideSlider and put back by restoreScroll.
     */
    private int savedOffset;
    Context context;
    /**
     * Receives every removed child; when null, nothing is recycled.
     */
    ObjectPool itemPool;
    BookmarkCheckListener checkListener;
    BookmarkSelectionListener selectionListener;
    BookmarkPositionListener positionListener;
    private BookmarkItemActionListener actionListener;
    BookmarkLoginListener loginListener;
    IndexedView refreshHeader;
    IndexedView loginHeader;
    /** 1 while the login header is the one pulled down above the list. */
    int headerType;
    /** Set while a pull refresh runs, so reloadList leaves the list where it is. */
    boolean isRefreshing;
    /** A reload asked for while one was loading; cleared when the items arrive. */
    boolean pendingRefresh;
    /**
     * Extra overlay view. Setting it changes measuring, layout, drawing, hit testing and whether
     * the footer is drawn.
     */
    BaseView headerView2;
    boolean scrollEnabled;
    
    public BookmarkListView(Context ctx)
    {
        selectedIndex = -1;
        loginListener = null;
        scrollEnabled = false;
        context = ctx;
        // Routes drag moves to onItemMoved.
        moveListener = this;
    }
    
    /** The header just set in header becomes the one pulled down above the list. */
    final void onHeaderChanged()
    {
        headerEnabled = header != null;
        bindHeaderCallback();
        reLayout();
    }

    /** The top view and the overlay take the list's adapter callback before the next layout. */
    final void updateHeaders()
    {
        if (headerView != null)
            headerView.setAdapterCallback(mAdapterCallback);
        showSlider();
    }

    /** The scroll bar follows an offset set directly (restoreScroll). */
    final void updateScrollBar()
    {
        setOffset(scrollY);
    }

    private boolean hasHeaderView()
    {
        return headerView2 != null;
    }
    
    /**
     * Passes the list's adapter callback to the overlay. It is called from updateHeaders and each
     * time setAdapterCallback replaces the callback.
     */
    final void showSlider()
    {
        if (headerView2 != null)
            headerView2.setAdapterCallback(mAdapterCallback);
    }
    
    @Override
    public void setAdapterCallback(AdapterCallback callback)
    {
        super.setAdapterCallback(callback);
        showSlider();
    }
    
    @Override
    public void drawChildren(Canvas canvas)
    {
        BaseView header;
        int left;
        int top;
        
        // The overlay is drawn before the rows at its y plus scrollY; save and restore keep the
        // translation from reaching the rows.
        if (hasHeaderView() && (header = headerView2) != null)
        {
            left = header.getX();
            top = header.getY() + scrollY;
            canvas.save();
            canvas.translate(left, top);
            header.draw(canvas);
            canvas.restore();
        }
        super.drawChildren(canvas);
    }
    
    @Override
    public final void drawFooter(Canvas canvas)
    {
        // The footer is skipped while an overlay is set.
        if (!hasHeaderView())
            super.drawFooter(canvas);
    }
    
    @Override
    public boolean onMeasure(int widthSpec, int heightSpec)
    {
        // The overlay is measured with the same specs; when its onMeasure returns false, it is
        // sized to the whole list instead.
        boolean changed = super.onMeasure(widthSpec, heightSpec);
        if (hasHeaderView())
        {
            BaseView view = headerView2;
            if (view != null)
                if (!view.onMeasure(widthSpec, heightSpec))
                    view.setSize(getWidth(), getHeight());
        }
        return changed;
    }
    
    @Override
    public final void layoutDecorations()
    {
        super.layoutDecorations();
        if (hasHeaderView())
        {
            BaseView header = headerView2;
            if (header != null)
            {
                // Placed at the padding corner and laid out after the base decorations.
                header.setPosition(getPaddingLeft() + 0, getPaddingTop() + 0);
                header.onLayout();
            }
        }
    }
    
    @Override
    public final BaseView findChildAt(int x, int y)
    {
        if (hasHeaderView())
        {
            BaseView header = headerView2;
            if (header != null)
            {
                BaseView top = headerView;
                // The overlay can take a touch only when there is no top header view or y lies
                // below the header's height plus scrollY. For example, with height 100 and scrollY
                // 50, y 160 qualifies and y 140 goes to the base.
                if (top == null || top != null && y > top.getHeight() + scrollY)
                {
                    // A non-container overlay takes every qualifying touch. A container takes it
                    // only when one of its children lies under the point in local coordinates.
                    if (!(header instanceof ViewContainer))
                        return header;
                    int lx = getLocalX(header, x);
                    int ly = getLocalY(header, y);
                    if (((ViewContainer)header).findChildAt(lx, ly) != null)
                        return header;
                }
            }
        }
        return super.findChildAt(x, y);
    }
    
    @Override
    public final void removeViewAt(int index)
    {
        // The child is fetched before removal so it can be pooled afterwards.
        BaseView item = getChildAt(index);
        super.removeViewAt(index);
        if (itemPool != null)
            itemPool.release(item);
    }
    
    @Override
    public final void removeAllViews()
    {
        // All children are pooled before the base clears them.
        if (itemPool != null)
            itemPool.addAll(children);
        super.removeAllViews();
    }
    
    @Override
    public final void onItemMoved(int position, int event)
    {
        BookmarkPositionListener listener = positionListener;
        if (listener != null)
        {
            // Every child is cast as a bookmark row; an empty position is skipped.
            BookmarkItemView item = (BookmarkItemView)getChildAt(position);
            if (item != null)
                listener.onItemEvent(position, item.bookmarkId, event);
        }
    }
    
    public final void hideSlider()
    {
        // Saves the scroll position; restoreScroll puts it back and repaints.
        savedOffset = scrollY;
    }
    
    public final void restoreScroll()
    {
        scrollY = savedOffset;
        callInvalidate();
    }
    
    @Override
    public final void onItemsChanged()
    {
        // A row's selection toggle reaches the selection listener as onSelectionCleared.
        BookmarkSelectionListener listener = selectionListener;
        if (listener != null)
            listener.onSelectionCleared();
    }
    
    @Override
    public final void onItemAdded(BookmarkItemView item)
    {
        BookmarkItemActionListener listener = actionListener;
        if (listener != null)
            listener.onItemAction(item);
    }
    
    @Override
    public final void onItemRemoved(BookmarkItemView item)
    {
        // A removal reaches the selection listener as onItemSelected with the row.
        BookmarkSelectionListener listener = selectionListener;
        if (listener != null)
            listener.onItemSelected(item);
    }
    
    public final void setActionListener(BookmarkItemActionListener listener)
    {
        // Registering an action listener also makes the list its own click listener, so
        // onItemClick runs.
        this.clickListener = this;
        actionListener = listener;
    }
    
    @Override
    public final void onItemClick(BaseView parent, int position, BaseView child)
    {
        BookmarkItemActionListener listener = actionListener;
        if (listener != null)
        {
            // Clicks whose parent view is not a bookmark row are dropped.
            if (!(parent instanceof BookmarkItemView))
                return;
            BookmarkItemView item = (BookmarkItemView)parent;
            listener.onItemAction(item);
        }
    }
    
    @Override
    public final boolean onItemLongClick(BaseView parent, int position, BaseView child)
    {
        BookmarkCheckListener listener = checkListener;
        // Returns true, consuming the long press, only when a check listener is set and the parent
        // is a bookmark row.
        if (listener != null)
        {
            if (!(parent instanceof BookmarkItemView))
                return false;
            BookmarkItemView item = (BookmarkItemView)parent;
            listener.onItemChecked(item);
            return true;
        }
        return false;
    }
}
