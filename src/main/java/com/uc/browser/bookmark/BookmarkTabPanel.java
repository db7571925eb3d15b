/*
 * Hosts the bookmark list. setBookmarks turns BookmarkNode entries into pooled BookmarkItemData
 * rows and then calls refresh, which applies theme drawables and colors and gives each bookmark
 * row an add or open button depending on listener.hasBookmark. Clicks on row buttons reach
 * ItemActionHandler, which reads openButtons from this panel, and row selections pass through
 * listView to listener. refresh does nothing until setBookmarks has loaded data once, which
 * dataLoaded tracks. The panel also acts as a toolbar item whose title depends on the view or
 * select mode.
 */
package com.uc.browser.bookmark;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.MelvaLor.internet.org.R;
import com.uc.customview.BaseView;
import com.uc.customview.wrapper.ViewHost;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.ThemeDrawables;
import com.uc.widget.toolbar.ToolbarItem;
import com.uc.widget.toolbar.ToolbarItems;

import java.util.ArrayList;
import java.util.Iterator;

public final class BookmarkTabPanel extends ViewHost implements com.uc.framework.ToolbarItem {
    private static final String ACTION_ADD = "add";
    private static final String ACTION_OPEN = "open";
    /**
     * Mode 0 views bookmarks and mode 1 selects them; the constructor accepts only these two
     * values.
     */
    static final int MODE_VIEW = 0;
    static final int MODE_SELECT = 1;
    private int mode = MODE_VIEW;
    boolean dataLoaded = false;
    /**
     * Holds three button states for each action: index 0 has no pressed background, while 1 and 2
     * share the pressed background. Both arrays are rebuilt on each refresh.
     */
    private Drawable[] addButtons = new Drawable[3];
    /**
     * Package-private because ItemActionHandler switches a row to these buttons after adding a
     * bookmark.
     */
    Drawable[] openButtons = new Drawable[3];
    BookmarkListener listener;
    private ObjectPool itemPool = new BookmarkItemDataPool(this);
    private BookmarkItemClickListener itemActionListener = new ItemActionHandler(this);
    BookmarkTabListView listView;
    BookmarkPathBar actionHelper;

    public BookmarkTabPanel(Context context, BookmarkListener listener, int mode) {
        super(context);

        this.listener = listener;

        // Out-of-range modes keep MODE_VIEW; for example, passing 2 or -1 gives the view title.
        if (mode >= 0 && 1 >= mode)
            this.mode = mode;

        listView = new BookmarkTabListView();
        listView.viewPool = itemPool;
        // The list handles its own item clicks and passes BookmarkItemData selections on to
        // listener.
        listView.clickListener = listView;
        listView.selectListener = this.listener;
        listView.setItemHeight((int)getContext().getResources().getDimension(R.dimen.bookmarkitem_height));

        actionHelper = new BookmarkPathBar();
        actionHelper.listener = this.listener;

        setBaseView(listView);
    }

    public final void setBookmarks(ArrayList bms, int flags) {
        if(listView != null) {
            // Returns the previous rows to itemPool before new ones are acquired.
            listView.removeAllViews();
            // flags 0 shows no header; any other value puts the path bar above the rows.
            if (flags == 0) {
                listView.headerView = null;
            } else {
                listView.headerView = actionHelper;
            }

            ThemeResources res = ThemeManager.getInstance().getResources();
            if(bms != null && res != null) {
                // Sizes are read once per call and shared by every row.
                int titleSize = (int)ThemeResources.getDimension(R.dimen.bookmarkitem_title);
                int descSize = (int)ThemeResources.getDimension(R.dimen.bookmarkitem_desc);
                int iconMargin = (int)ThemeResources.getDimension(R.dimen.bookmarkitem_paddingleft);
                int iconPaddingTop = (int)ThemeResources.getDimension(R.dimen.bookmarkitem_paddingtop);
                int iconPaddingRight = (int)ThemeResources.getDimension(R.dimen.bookmark_item_righticon_margin_right);
                int iconPaddingBottom = (int)ThemeResources.getDimension(R.dimen.bookmarkitem_paddingbottom);
                ThemeResources.getDimension(R.dimen.bookmarkitem_lefticon_margin);
                ThemeResources.getDimension(R.dimen.bookmarkitem_lefticon_width);
                int rightIconMarginLeft = (int)ThemeResources.getDimension(R.dimen.bookmark_item_righticon_margin_left);
                ThemeManager.getInstance().getResources();
                int iconScaleWidth = (int)ThemeResources.getDimension(R.dimen.bookmarkitem_fav_icon_size);
                int leftIconMargin = (int)ThemeResources.getDimension(R.dimen.bookmarkitem_lefticon_margin);

                Iterator iter = bms.iterator();
                while(iter.hasNext()) {
                    BookmarkNode node = (BookmarkNode)iter.next();

                    BookmarkItemData item = (BookmarkItemData)itemPool.acquire();
                    // A pooled row may come back holding earlier values, so it is reset before it
                    // is filled.
                    item.reset();
                    item.enableFadeBackground();

                    item.id = node.id;

                    item.titleSize = titleSize;
                    item.subtitleSize = descSize;
                    item.setPadding(iconMargin, iconPaddingTop, iconPaddingRight, iconPaddingBottom);
                    item.textPaddingEnd = leftIconMargin;
                    // Rows with property 2 or 3 keep their icon scale; every other row gets scale
                    // 0.
                    if (node.property != 3 && node.property != 2) {
                        item.setIconScale(0);
                    }
                    item.setLeftIconSize(0, iconScaleWidth, iconScaleWidth);
                    item.rightIconGap = rightIconMarginLeft;

                    item.listener = itemActionListener;

                    item.type = node.type;
                    item.parentId = node.parentId;
                    item.id = node.id;
                    item.url = node.url;
                    item.property = node.property;

                    item.setTitle(node.title);

                    // Bookmarks (type 0) show their url under the title and folders (type 1) show
                    // no subtitle; other types keep whatever reset left.
                    if(node.type == 0)
                        item.setSubtitle(node.url);
                    else if(node.type == 1) {
                        item.setSubtitle((String)null);
                    }

                    this.listView.addView(item);
                }

                // Set before refresh, which returns early while dataLoaded is false.
                dataLoaded = true;

                refresh();
            }

            // Relayout and redraw run even when bms or the resources are null, so a cleared list
            // is shown empty.
            listView.reLayout();
            postInvalidate();
        }
    }

    // Builds the right-side action icon; mode 0 has no pressed background.
    private RightIconDrawable createRightIcon(String action, int mode) {
        RightIconDrawable rightIcon = null;

        ThemeResources res;

        // Returns null when theme resources are not loaded or when action is neither add nor open.
        if ((res = ThemeManager.getInstance().getResources()) != null) {
            Drawable background = ThemeResources.getDrawable("bookmark_item_righticon_pressed_bg" + ".9.png");

            if (ACTION_ADD.equals(action)) {
                Drawable icon = ThemeResources.getDrawable("bookmark_item_add.png");
                ThemeManager.getInstance().getResources();
                String text = ThemeResources.getString(1166);

                if (mode == 0) {
                    rightIcon = new RightIconDrawable(this, null, icon, text);
                } else {
                    rightIcon = new RightIconDrawable(this, background, icon, text);
                }
            } else if (ACTION_OPEN.equals(action)) {
                Drawable icon = ThemeResources.getDrawable("bookmark_item_open.png");
                ThemeManager.getInstance().getResources();
                String text = ThemeResources.getString(1167);

                if (mode == 0) {
                    rightIcon = new RightIconDrawable(this, null, icon, text);
                } else {
                    rightIcon = new RightIconDrawable(this, background, icon, text);
                }
            }

            if (rightIcon != null) {
                int paddingLeft = mContext.getResources().getDimensionPixelSize(R.dimen.bookmark_item_righticon_padding_left);
                int paddingTop = mContext.getResources().getDimensionPixelSize(R.dimen.bookmark_item_righticon_padding_top);
                int paddingRight = mContext.getResources().getDimensionPixelSize(R.dimen.bookmark_item_righticon_padding_right);
                int interval = mContext.getResources().getDimensionPixelSize(R.dimen.bookmark_item_righticon_interval);

                int textColor = ThemeResources.getColor("bookmark_item_righticon_text_color");
                float textSize = mContext.getResources().getDimension(R.dimen.bookmark_item_righticon_text_size);

                rightIcon.paddingLeft = paddingLeft;
                rightIcon.paddingTop = paddingTop;
                rightIcon.paddingRight = paddingRight;
                rightIcon.paddingBottom = paddingTop;
                rightIcon.interval = interval;

                rightIcon.paint.setColor(textColor);
                rightIcon.paint.setTextSize(textSize);

                // Width covers the text, icon, gap and side padding; for example, text 40 + pads 8
                // + 8 + interval 4 + icon 24 = 84 px.
                int width = (int) rightIcon.paint.measureText(rightIcon.text)
                        + rightIcon.paddingLeft + rightIcon.paddingRight + rightIcon.interval
                        + rightIcon.icon.getIntrinsicWidth();
                rightIcon.width = width;

                // paddingBottom equals paddingTop, so height is the icon height plus twice the top
                // padding; for example, 24 + 6 + 6 = 36.
                int height = rightIcon.paddingTop + rightIcon.paddingBottom + rightIcon.icon.getIntrinsicHeight();
                rightIcon.height = height;

                rightIcon.setBounds(0, 0, rightIcon.width, rightIcon.height);

                if (rightIcon.background != null) {
                    rightIcon.background.setBounds(rightIcon.getBounds());
                }
                // The icon is inset by the padding on the left, and RightIconDrawable.draw places
                // the text after the icon's right edge.
                rightIcon.icon.setBounds(rightIcon.paddingLeft, rightIcon.paddingTop,
                    rightIcon.paddingLeft + rightIcon.icon.getIntrinsicWidth(),
                    rightIcon.paddingTop + rightIcon.icon.getIntrinsicHeight());
            }
        }
        return rightIcon;
    }

    @Override
    public final String getTitle() {
        String title = null;
        // After construction mode is only ever 0 or 1, so one of these cases always sets the
        // title.
        switch(mode) {
            case MODE_VIEW:
                ThemeManager.getInstance().getResources();
                title = ThemeResources.getString(314);
                break;
            case MODE_SELECT:
                ThemeManager.getInstance().getResources();
                title = ThemeResources.getString(1161);
                break;
        }

        return title;
    }

    @Override
    public final View getView() {
        return this;
    }

    @Override
    public final void setState(byte state) {
    }

    @Override
    public final void onItemClick(ToolbarItem item) {
        if(listener != null) {
            switch(item.itemId) {
                // Toolbar item 40014 tells the listener to exit the window; other ids are ignored.
                case 40014:
                    listener.onWindowExitEvent(true);
                    break;
            }
        }
    }

    @Override
    public final void onItemLongClick(ToolbarItem item) {
    }

    @Override
    public final void setMenuInfo(ToolbarItems items) {
    }

    @Override
    public final void show() {
    }

    @Override
    public final void refresh() {
        // There is nothing to theme before the first setBookmarks call that loads data.
        if(!dataLoaded) return;

        ThemeResources res = ThemeManager.getInstance().getResources();

        if(res == null || listView == null) return;

        ThemeDrawables tDrawables = new ThemeDrawables();

        Drawable bg = ThemeDrawables.createHistoryBackground();
        listView.setBackgroundDrawable(bg);
        listView.setSliderDrawable(ThemeResources.getDrawable("baselist_scrollbar_bg.xml"));
        listView.dividerColor = ThemeResources.getColor("baselist_divider_color");

        Drawable[] focusBgs = tDrawables.getFocusedBackgrounds();
        int count = listView.getChildCount();
        Drawable lefticon = ThemeResources.getDrawable("bookmark_item_lefticon.png");
        Drawable folderlefticon = ThemeResources.getDrawable("bookmark_folderitem_lefticon.png");
        Drawable foldermoreicon = ThemeResources.getDrawable("folder_more.png");
        Drawable bookmarkdirpadicon = ThemeResources.getDrawable("bookmark_dir_pad.png");
        Drawable bookmarkdirpcicon = ThemeResources.getDrawable("bookmark_dir_pc.png");

        // Rebuilt on every refresh so that a theme change replaces the old drawables and colors.
        addButtons[0] = createRightIcon(ACTION_ADD, 0);
        addButtons[1] = createRightIcon(ACTION_ADD, 1);
        addButtons[2] = createRightIcon(ACTION_ADD, 2);
        openButtons[0] = createRightIcon(ACTION_OPEN, 0);
        openButtons[1] = createRightIcon(ACTION_OPEN, 1);
        openButtons[2] = createRightIcon(ACTION_OPEN, 2);

        Drawable separatorIcon = ThemeResources.getDrawable("bookmark_item_righticon_separator.png");

        int titleColor = ThemeDrawables.getTitleColor(false);
        int desColor = ThemeResources.getColor("bookmark_item_desc_color");
        for(int i = 0; i < count; i++) {
            BaseView view = listView.getChildAt(i);
            // Children 0 and 1 may be views other than rows and are then skipped; from index 2 on,
            // every child is cast to BookmarkItemData.
            if (i == 0 || i == 1) {
                if (!(view instanceof BookmarkItemData)) {
                    continue;
                }
            }

            BookmarkItemData item = (BookmarkItemData)view;
            if(item != null) {

                item.setBackgroundDrawable(focusBgs);

                if(item.type == 0) {

                    item.setLeftIcon(lefticon);

                    ThemeResources themeResources = ThemeManager.getInstance().getResources();
                    if(item != null && themeResources != null) {
                        if (listener != null) {
                            // Saved bookmarks get the open buttons with scroll offset 1 and the
                            // rest get the add buttons with offset 0, the same pairing
                            // ItemActionHandler applies right after an add.
                            if (listener.hasBookmark(item.title, item.url)) {
                                item.setRightIconSet(openButtons, 0);
                                item.setRightIconSize(0, ((RightIconDrawable) openButtons[0]).width, ((RightIconDrawable) openButtons[0]).height);
                                item.setScrollOffset(1);
                            } else {
                                item.setRightIconSet(addButtons, 0);
                                item.setRightIconSize(0, ((RightIconDrawable) addButtons[0]).width, ((RightIconDrawable) addButtons[0]).height);
                                item.setScrollOffset(0);
                            }
                        }
                    }

                    // Slot 1 of the right icons holds the separator for bookmark rows.
                    item.setRightIconAt(separatorIcon, 1);

                    item.titleColors[0] = titleColor;
                    item.titleColors[1] = titleColor;
                    item.subtitleColors[0] = desColor;
                    item.subtitleColors[1] = desColor;
                }
                else if(item.type == 1) {
                    if (item.property == 3) {
                        item.setLeftIcon(bookmarkdirpadicon);
                        String str = item.title;
                        ThemeManager.getInstance().getResources();
                        // Replaces the placeholder with a themed name; once it is replaced, later
                        // refreshes find no placeholder and leave the title as it is.
                        str = str.replace("`pad`", ThemeResources.getString(1407));
                        item.setTitle(str);
                    } else if (item.property == 2) {
                        item.setLeftIcon(bookmarkdirpcicon);
                        String str = item.title;
                        ThemeManager.getInstance().getResources();
                        str = str.replace("`pc`", ThemeResources.getString(1406));
                        item.setTitle(str);
                    } else {
                        item.setLeftIcon(folderlefticon);
                    }

                    int titleColor1 = ThemeDrawables.getTitleColor(true);
                    item.titleColors[0] = titleColor1;
                    int titleColor2 = ThemeDrawables.getTitleColor(true);
                    item.titleColors[1] = titleColor2;
                    item.subtitleColors[0] = desColor;
                    item.subtitleColors[1] = desColor;

                    // Folders show only the more arrow, and slots 1 and 2 stay empty.
                    item.setRightIconSize(0, foldermoreicon.getIntrinsicWidth(), foldermoreicon.getIntrinsicHeight());
                    Drawable[] dr = new Drawable[3];
                    dr[0] = foldermoreicon;
                    dr[1] = null;
                    dr[2] = null;
                    item.setRightIconSet(dr, 0);
                }

            }
        }
        // The header path bar is rethemed together with the rows.
        if (actionHelper != null) {
            actionHelper.applyTheme();
        }
    }

}
