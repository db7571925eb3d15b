/*
 * Shows one bookmark folder at a time as a list of pooled rows that can be checked, dragged and
 * edited. A bar sits above the list, and the toolbar holds commands routed to onEdit, onDelete and
 * onMove. loadFolder is the entry point: it empties the list, populateItems binds one pooled row
 * per node, and applySkin then sets each row's icons and colors from its type and property.
 * Selection lives in the rows themselves; getSelectedCount and getSelectedIds read it back and
 * leave out rows with property 2 or 3. Toolbar taps and the list's state 2 go to actions, which
 * must be assigned before either can happen.
 */
package com.uc.browser.bookmark;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.MelvaLor.internet.org.R;
import com.uc.customview.BaseView;
import com.uc.customview.wrapper.ViewHost;
import com.uc.framework.MenuPanelCallback;
import com.uc.framework.TitleToolbarWindow;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.ThemeDrawables;
import com.uc.widget.toolbar.ToolbarItem;
import com.uc.widget.toolbar.ToolbarItems;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

public final class BookmarkManagerView extends TitleToolbarWindow implements AnimationStateListener {
    /**
     * The folder shown last. loadFolder compares it with the incoming id to decide whether to keep
     * the selection and scroll position. It starts at 0, the id loadFolder treats as the root.
     */
    private long currentFolderId;
    AnimatedBookmarkListView listView;
    ViewHost listContainer;
    /**
     * Path bar, set as the list header only while a non-root folder is shown.
     */
    BookmarkPathBar itemManager;
    /**
     * Bar placed above the list in contentLayout. Its export and delete controls are switched as
     * the list fills and as the selection is cleared.
     */
    BookmarkTitleBar bottomBar;
    private LinearLayout contentLayout;
    ObjectPool itemPool;
    /**
     * Receiver of toolbar commands and edit-state changes; it is not assigned in this class.
     */
    BookmarkActions actions;
    Handler handler = null;
    int favIconSize;

    public BookmarkManagerView(Context context, MenuPanelCallback callback) {
        super(context, callback);
        // Rows come from a pool, so reloading a folder reuses row views. The pool only hands out
        // BookmarkManagerItemView, and the selection loops below depend on that.
        this.itemPool = new BookmarkItemPool(this);
        ThemeManager.getInstance().getTheme();
        // Cached once here. BookmarkManagerItemView uses it to size favicons it loads lazily, so a later
        // change to the dimension only takes effect when a new window is built.
        this.favIconSize = (int) ThemeResources.getDimension(R.dimen.bookmarkitem_fav_icon_size);
    }

    /** A dragged row's mirror stays this far below the list top (the fixed folders' height). */
    public final void setTopOffset(int offset) {
        this.listView.autoScrollMargin = offset;
    }

    /** The views are built while the window is constructed (createSeparator); built here if not. */
    final void initViews() {
        if (this.contentLayout == null) {
            createSeparator();
        }
    }

    @Override
    protected final View createTitleBar() {
        return null;
    }

    @Override
    protected final View createSeparator() {
        // The views are built only on the first call; a later call with contentLayout already set
        // goes straight to adding it to contentView.
        if (this.contentLayout == null) {
            if (this.listView == null) {
                ThemeManager.getInstance().getTheme();
                this.listView = new AnimatedBookmarkListView(this.mContext);
                this.listView.setLongClickable(false);
                this.listView.stateListener = this;
                this.listView.setItemHeight((int) ThemeResources.getDimension(R.dimen.bookmarkitem_height));
                this.listContainer = new ViewHost(getContext());
                this.listContainer.setBaseView(this.listView);
                this.bottomBar = new BookmarkTitleBar(getContext());
                this.contentLayout = new LinearLayout(getContext());
                // The bar height is the tab bar height plus its cursor height, so for example 40
                // px and 3 px give a 43 px bar.
                int barHeight = ((int) ThemeResources.getDimension(R.dimen.tabbar_height)) + ((int) ThemeResources.getDimension(R.dimen.tabbar_cursor_height));
                this.contentLayout.setOrientation(LinearLayout.VERTICAL);
                this.contentLayout.addView(this.bottomBar.mRLayout, ViewGroup.LayoutParams.MATCH_PARENT, barHeight);
                this.contentLayout.addView(this.listContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                this.itemManager = new BookmarkPathBar();
            }
            // Themes the freshly built list, path bar and bottom bar right away.
            updateShadow();
        }
        this.contentView.addView(this.contentLayout, createSeparatorLayoutParams());
        return this.contentLayout;
    }

    @Override
    public final void onConfigureToolbar(ToolbarItems toolbarItems) {
        Context context = this.mContext;
        ThemeManager.getInstance().getTheme();
        // Ids 30014, 30015 and 30017 are the ones onItemClick maps to edit, delete and move, so
        // the two methods must change together.
        toolbarItems.addItem(new ToolbarItem(context, 30014, null, ThemeResources.getString(350)));
        context = this.mContext;
        ThemeManager.getInstance().getTheme();
        toolbarItems.addItem(new ToolbarItem(context, 30015, null, ThemeResources.getString(351)));
        context = this.mContext;
        ThemeManager.getInstance().getTheme();
        toolbarItems.addItem(new ToolbarItem(context, 30017, null, ThemeResources.getString(357)));
    }

    @Override
    public final void onItemClick(ToolbarItem toolbarItem) {
        // Any other id is ignored.
        switch (toolbarItem.itemId) {
            case 30014:
                this.actions.onEdit();
                return;
            case 30015:
                this.actions.onDelete();
                return;
            case 30017:
                this.actions.onMove();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onThemeChange() {
        super.onThemeChange();
        updateShadow();
    }

    /**
     * Re-themes the list through applySkin, then the path bar and the bottom bar when they exist.
     * It runs when the views are built and on every theme change.
     */
    protected void updateShadow() {
        applySkin();
        if (this.itemManager != null) {
            this.itemManager.applyTheme();
        }
        if (this.bottomBar != null) {
            this.bottomBar.applyTheme();
        }
    }

    public final void setDisplayMode(int mode) {
        this.listView.displayMode = mode;
    }

    private void applySkin() {
        // Does nothing until createSeparator has built the list.
        if (this.listView != null) {
            ThemeManager.getInstance().getTheme();
            this.listContainer.setBackgroundColor(ThemeResources.getColor("skin_window_background_color"));
            ThemeDrawables themeDrawables = new ThemeDrawables();
            this.listView.setBackgroundDrawable(ThemeDrawables.createHistoryBackground());
            this.listView.setSliderDrawable(ThemeResources.getDrawable("baselist_scrollbar_bg.xml"));
            this.listView.dividerColor = ThemeResources.getColor("baselist_divider_color");
            Drawable dragBackground = ThemeResources.getDrawable("dragged_item_bg.xml");
            Drawable topShadow = ThemeResources.getDrawable("dragged_item_top_shadow.png");
            Drawable bottomShadow = ThemeResources.getDrawable("dragged_item_bottom_shadow.png");
            this.listView.snapshotBackground = dragBackground;
            this.listView.topShadow2 = topShadow;
            this.listView.bottomShadow2 = bottomShadow;
            Drawable[] groupBackgrounds = themeDrawables.getGroupBackgrounds();
            // Only rows already in the list are styled, so populateItems calls this after adding
            // its rows.
            int childCount = this.listView.getChildCount();
            Drawable[] checkboxIcons = new Drawable[]{ThemeResources.getDrawable("filemanager_checkbox_normal.png"), null, ThemeResources.getDrawable("filemanager_checkbox_selected.png")};
            Drawable itemIcon = ThemeResources.getDrawable("bookmark_item_lefticon.png");
            Drawable folderIcon = ThemeResources.getDrawable("bookmark_folderitem_lefticon.png");
            Drawable[] dragIcons = new Drawable[]{ThemeResources.getDrawable("bookmarkitem_drag_button.png"), ThemeResources.getDrawable("bookmarkitem_drag_button_pressed.png"), null};
            Drawable[] editIcons = new Drawable[]{ThemeResources.getDrawable("edit_bookmark_icon.png"), ThemeResources.getDrawable("edit_bookmark_icon_pressed.png"), null};
            Drawable moreIcon = ThemeResources.getDrawable("folder_more.png");
            Drawable padIcon = ThemeResources.getDrawable("bookmark_dir_pad.png");
            Drawable pcIcon = ThemeResources.getDrawable("bookmark_dir_pc.png");
            int titleColor = ThemeDrawables.getTitleColor(false);
            int descColor = ThemeResources.getColor("bookmark_item_desc_color");
            int rightPadding = (int) ThemeResources.getDimension(R.dimen.bookmarkmgntitem_right_padding);
            int rightIconSize = (int) ThemeResources.getDimension(R.dimen.bookmarkitem_right_icon_size);
            int rightIconMargin = (int) ThemeResources.getDimension(R.dimen.bookmarkmgntitem_right_icon_margin);
            for (int i = 0; i < childCount; i++) {
                // Only the first child may be something other than a manager row, and it is
                // skipped; the cast below expects every later child to be a
                // BookmarkManagerItemView.
                if (i == 0 && !(this.listView.getChildAt(i) instanceof BookmarkManagerItemView)) {
                    continue;
                }
                BookmarkManagerItemView view = (BookmarkManagerItemView) this.listView.getChildAt(i);
                if (view != null) {
                    int value;
                    view.setBackgroundDrawable(groupBackgrounds);
                    value = view.type;
                    // Type 0 rows get the checkbox set in left slot 0, the generic icon in left
                    // slot 1, and the drag and edit buttons in right slots 0 and 1. draw later
                    // replaces slot 1 with the favicon when one is found.
                    if (value == 0) {
                        view.setPaddingRight(rightPadding);
                        view.rightIconGap = rightIconMargin;
                        view.setLeftIconSet(checkboxIcons, 0);
                        view.setLeftIconAt(itemIcon, 1);
                        view.setIconScale(1);
                        view.setRightIconSize(0, rightIconSize, rightIconSize);
                        view.setRightIconSize(1, rightIconSize, rightIconSize);
                        view.setRightIconSet(dragIcons, 0);
                        view.setRightIconSet(editIcons, 1);
                        view.titleColors[0] = titleColor;
                        view.titleColors[1] = titleColor;
                        view.subtitleColors[0] = descColor;
                        view.subtitleColors[1] = descColor;
                    } else if (value == 1) {
                        // Folders with property 3 or 2 get only their own left icon and the more
                        // icon. Nothing here gives them a checkbox or the drag and edit buttons.
                        if (view.property == 3) {
                            view.setLeftIconAt(padIcon, 0);
                            view.setRightIconAt(moreIcon, 0);
                            String title = view.title;
                            ThemeManager.getInstance().getTheme();
                            // The marker in the title is swapped for a localized string. Once it
                            // is replaced, later theme passes find no marker and leave the title
                            // unchanged.
                            view.setTitle(title.replace("`pad`", ThemeResources.getString(1407)));
                        } else if (view.property == 2) {
                            view.setLeftIconAt(pcIcon, 0);
                            view.setRightIconAt(moreIcon, 0);
                            String title = view.title;
                            ThemeManager.getInstance().getTheme();
                            view.setTitle(title.replace("`pc`", ThemeResources.getString(1406)));
                        } else {
                            view.setPaddingRight(rightPadding);
                            view.rightIconGap = rightIconMargin;
                            view.setLeftIconSet(checkboxIcons, 0);
                            view.setIconScale(1);
                            view.setLeftIconAt(folderIcon, 1);
                            view.setRightIconSize(0, rightIconSize, rightIconSize);
                            view.setRightIconSize(1, rightIconSize, rightIconSize);
                            view.setRightIconSet(dragIcons, 0);
                            view.setRightIconSet(editIcons, 1);
                            view.setRightIconAt(moreIcon, 2);
                        }
                        // Every folder row uses the title color picked with true, while bookmark
                        // rows use the one picked with false.
                        value = ThemeDrawables.getTitleColor(true);
                        view.titleColors[0] = value;
                        value = ThemeDrawables.getTitleColor(true);
                        view.titleColors[1] = value;
                        view.subtitleColors[0] = descColor;
                        view.subtitleColors[1] = descColor;
                    }
                    view.layoutProvider = this.listView;
                }
            }
            // Lays the list out once, after all rows have been restyled.
            this.listView.reLayout();
        }
    }

    /**
     * Fills the list, already emptied by loadFolder, with one row per node. isRoot decides whether
     * the path bar header is shown.
     */
    private void populateItems(ArrayList arrayList, boolean isRoot) {
        if (isRoot) {
            if (this.listView != null) {
                this.listView.headerView = null;
            }
        } else if (this.listView != null) {
            this.listView.headerView = this.itemManager;
        }
        // A null or empty list leaves the list empty, disables export and skips applySkin.
        if (arrayList == null || arrayList.size() <= 0) {
            if (this.bottomBar != null) {
                this.bottomBar.mExport.setEnabled(false);
            }
            return;
        }
        ThemeManager.getInstance().getTheme();
        int titleSize = (int) ThemeResources.getDimension(R.dimen.bookmarkitem_title);
        int descSize = (int) ThemeResources.getDimension(R.dimen.bookmarkitem_desc);
        int mgntPaddingLeft = Math.round(ThemeResources.getDimension(R.dimen.bookmarkmgntitem_paddingleft));
        int mgntPaddingTop = Math.round(ThemeResources.getDimension(R.dimen.bookmarkmgntitem_paddingtop));
        int mgntPaddingRight = Math.round(ThemeResources.getDimension(R.dimen.bookmarkmgntitem_paddingright));
        int mgntPaddingBottom = Math.round(ThemeResources.getDimension(R.dimen.bookmarkmgntitem_paddingbottom));
        int mgntIconMargin = (int) ThemeResources.getDimension(R.dimen.bookmarkmgntitem_lefticon_margin);
        int checkboxWidth = (int) ThemeResources.getDimension(R.dimen.bookmarkmgntitem_checkbox_width);
        int itemPaddingLeft = Math.round(ThemeResources.getDimension(R.dimen.bookmarkitem_paddingleft));
        int itemPaddingTop = Math.round(ThemeResources.getDimension(R.dimen.bookmarkitem_paddingtop));
        int itemPaddingRight = Math.round(ThemeResources.getDimension(R.dimen.bookmarkitem_paddingright));
        int itemPaddingBottom = Math.round(ThemeResources.getDimension(R.dimen.bookmarkitem_paddingbottom));
        int itemIconMargin = (int) ThemeResources.getDimension(R.dimen.bookmarkitem_lefticon_margin);
        int favSize = (int) ThemeResources.getDimension(R.dimen.bookmarkitem_fav_icon_size);
        // Row spacing is minus the item right padding; for example, 12 px of padding gives a
        // spacing of -12.
        this.listView.spacing = -itemPaddingRight;
        int index = 0;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            BookmarkNode bookmarkNode = (BookmarkNode) it.next();
            // Rows are pooled, so reset clears state left from the row's previous use before bind
            // fills in this node. BookmarkManagerItemView.reset also re-arms its favicon lookup.
            BookmarkItemView bookmarkItemView = (BookmarkItemView) this.itemPool.acquire();
            bookmarkItemView.reset();
            bookmarkItemView.bind(bookmarkNode);
            bookmarkItemView.enableFadeBackground();
            // index is the node's position in arrayList, counted from 0.
            bookmarkItemView.index = index++;
            bookmarkItemView.titleSize = titleSize;
            bookmarkItemView.subtitleSize = descSize;
            bookmarkItemView.setLongClickable(false);
            // Rows with property 3 or 2 use the plain item padding and a favicon-sized left slot
            // 0. All other rows use the manager padding, a checkbox-sized slot 0 and, for types 0
            // and 1, a favicon-sized slot 1.
            if (bookmarkItemView.property == 3 || bookmarkItemView.property == 2) {
                bookmarkItemView.setPadding(itemPaddingLeft, itemPaddingTop, itemPaddingRight, itemPaddingBottom);
                bookmarkItemView.leftIconGap = itemIconMargin;
                bookmarkItemView.textPaddingEnd = itemIconMargin;
                bookmarkItemView.setLeftIconSize(0, favSize, favSize);
            } else {
                bookmarkItemView.setPadding(mgntPaddingLeft, mgntPaddingTop, mgntPaddingRight, mgntPaddingBottom);
                bookmarkItemView.leftIconGap = mgntIconMargin;
                bookmarkItemView.textPaddingEnd = mgntIconMargin;
                bookmarkItemView.setLeftIconSize(0, checkboxWidth, checkboxWidth);
                // Folders also narrow their text end padding to the item icon margin.
                if (bookmarkNode.type == 1) {
                    bookmarkItemView.setLeftIconSize(1, favSize, favSize);
                    bookmarkItemView.textPaddingEnd = itemIconMargin;
                } else if (bookmarkNode.type == 0) {
                    bookmarkItemView.setLeftIconSize(1, favSize, favSize);
                }
            }
            // Only bookmarks get a subtitle, the node url, which BookmarkManagerItemView.draw
            // reads to find the favicon.
            if (bookmarkNode.type == 0) {
                bookmarkItemView.setSubtitle(bookmarkNode.url);
                bookmarkItemView.enabled = true;
            } else if (bookmarkNode.type == 1) {
                // Folders with property 3 or 2 are disabled and stop using the layout provider.
                // Every other folder and every bookmark is enabled.
                if (bookmarkItemView.property == 3 || bookmarkItemView.property == 2) {
                    bookmarkItemView.enabled = false;
                    bookmarkItemView.useLayoutProvider = false;
                } else {
                    bookmarkItemView.enabled = true;
                }
            }
            this.listView.addView((BaseView) bookmarkItemView);
        }
        // Export becomes available once at least one row has been added.
        if (this.bottomBar != null) {
            this.bottomBar.mExport.setEnabled(true);
        }
        // Styling runs last, because applySkin only walks rows that are already children of the
        // list.
        applySkin();
    }

    /**
     * Replaces the list with arrayList as the contents of folderId. Reloading the same folder
     * keeps the checked rows and the scroll position: ids are read before the rows are removed and
     * re-checked afterwards. For example, with 12 and 17 checked, the new rows whose bookmarkId is
     * 12 or 17 come back checked. Switching to another folder clears the selection bar instead.
     */
    public final void loadFolder(ArrayList arrayList, long folderId) {
        int i = 0;
        // Does nothing until the views exist.
        if (this.listView != null) {
            Vector selectedIds;
            int sameFolder;
            if (folderId == this.currentFolderId) {
                sameFolder = 1;
                // Must be read before removeAllViews, because the selection lives only in the
                // rows.
                selectedIds = getSelectedIds();
            } else {
                clearSelectionUi();
                selectedIds = null;
                sameFolder = 0;
            }
            this.currentFolderId = folderId;
            if (sameFolder != 0) {
                this.listView.hideSlider();
            }
            this.listView.removeAllViews();
            // Folder id 0 is treated as the root, which is shown with no path bar header.
            if (folderId == 0) {
                populateItems(arrayList, true);
            } else {
                populateItems(arrayList, false);
            }
            this.listView.reLayout();
            if (sameFolder != 0) {
                // Scroll is restored only after reLayout has placed the new rows.
                this.listView.restoreScroll();
            }
            if (!(selectedIds == null || selectedIds.size() == 0)) {
                int childCount = this.listView.getChildCount();
                while (i < childCount) {
                    BaseView childAt = this.listView.getChildAt(i);
                    // An id whose row is no longer in the new list is simply not found, and
                    // nothing is checked for it.
                    if (childAt instanceof BookmarkManagerItemView) {
                        BookmarkManagerItemView bookmarkManagerItemView = (BookmarkManagerItemView) childAt;
                        if (selectedIds.contains(Integer.valueOf(bookmarkManagerItemView.bookmarkId))) {
                            bookmarkManagerItemView.setSelectedState(true);
                        }
                    }
                    i++;
                }
            }
            postInvalidate();
        }
    }

    /**
     * Resets the bottom bar to an empty selection: its first child is unselected, the export and
     * delete controls are disabled, and both counts show zero. It needs bottomBar, so it works
     * only after createSeparator has run.
     */
    public final void clearSelectionUi() {
        this.bottomBar.mLLayout.getChildAt(0).setSelected(false);
        this.bottomBar.mExport.setEnabled(false);
        this.bottomBar.mDeleteString.setEnabled(false);
        this.bottomBar.mDeleteInt.setEnabled(false);
        ThemeManager.getInstance().getTheme();
        String label = ThemeResources.getString(358);
        this.bottomBar.mDeleteString.setText(label + "(" + 0 + ")");
        this.bottomBar.mDeleteIntTextView.setText("(" + 0 + ")");
        this.bottomBar.mDeleteString.setEnabled(false);
        this.bottomBar.mDeleteInt.setEnabled(false);
    }

    /**
     * Counts checked manager rows, leaving out property 3 and 2 rows and any child that is not a
     * manager row. The result always equals getSelectedIds().size().
     */
    public final int getSelectedCount() {
        int i = 0;
        int childCount = this.listView.getChildCount();
        for (int i2 = 0; i2 < childCount; i2++) {
            BaseView childAt = this.listView.getChildAt(i2);
            if (childAt instanceof BookmarkManagerItemView) {
                BookmarkManagerItemView bookmarkManagerItemView = (BookmarkManagerItemView) childAt;
                if (!(bookmarkManagerItemView.property == 3 || bookmarkManagerItemView.property == 2)) {
                    if (bookmarkManagerItemView.isSelected()) {
                        i++;
                    }
                }
            }
        }
        return i;
    }

    /**
     * Returns ids boxed as Integer, the form loadFolder looks up with contains, in the order the
     * rows appear.
     */
    public final Vector getSelectedIds() {
        Vector vector = new Vector();
        int childCount = this.listView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            BaseView childAt = this.listView.getChildAt(i);
            if (childAt instanceof BookmarkManagerItemView) {
                BookmarkManagerItemView bookmarkManagerItemView = (BookmarkManagerItemView) childAt;
                if (bookmarkManagerItemView.isSelected() && !(bookmarkManagerItemView.property == 3 || bookmarkManagerItemView.property == 2)) {
                    vector.add(Integer.valueOf(bookmarkManagerItemView.bookmarkId));
                }
            }
        }
        return vector;
    }

    @Override
    public final void onStateChanged(int i) {
        // Only state 2 from the list is forwarded, as onEditStateChanged; every other state is
        // ignored.
        if (i == 2) {
            this.actions.onEditStateChanged();
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        // Every draw, measure, layout and key pass sets interactionState to 1 before delegating to the
        // base class.
        interactionState = 1;
        super.draw(canvas);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        interactionState = 1;
        super.dispatchDraw(canvas);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        interactionState = 1;
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        interactionState = 1;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        interactionState = 1;
        super.onLayout(changed, left, top, right, bottom);
    }
}
