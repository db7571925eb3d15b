/*
 * Hosts the bookmark list screen. The constructor wires a BookmarkListView with a login header, a
 * pooled row factory and the controller listener. loadBookmarks fills the list with one pooled row
 * per BookmarkNode, and refresh reapplies theme drawables, colors and folder titles to the rows
 * and headers. Toolbar buttons made in setMenuInfo and the login header report back through
 * onItemClick and onLoginClick, which forward the user's intent to the BookmarkPanelListener. The
 * implemented ToolbarItem is the framework interface, while fields and click arguments use the
 * imported widget class of the same simple name.
 */
package com.uc.browser.bookmark;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.IField;
import com.uc.browser.cloudsync.CloudSyncButton;
import com.uc.customview.BaseView;
import com.uc.customview.fill.IndexedView;
import com.uc.customview.wrapper.ViewHost;
import com.uc.framework.theme.Theme;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeDrawables;
import com.uc.widget.toolbar.ToolbarItem;
import com.uc.widget.toolbar.ToolbarItems;

import java.util.ArrayList;

public final class BookmarkPanel extends ViewHost implements BookmarkLoginListener, com.uc.framework.ToolbarItem {

    /**
     * Manual sync button, null until setMenuInfo runs; setSyncVisible does nothing before then.
     */
    CloudSyncButton   syncButton          = null;
    /**
     * Add button created in setMenuInfo with id 30003, the id onItemClick matches to call
     * onAddBookmark.
     */
    private ToolbarItem  toolbarButton       = null;
    
    /**
     * Receives the actions this panel forwards and is also handed to the list view, so the list
     * reports its own events to the same object.
     */
    private BookmarkPanelListener listener;
    
    @IField("mBookmarkList")
    public BookmarkListView     bookmarkList;

    /**
     * Path bar used as the list's second header when loadBookmarks is told the folder is not
     * empty; refresh asks it to redraw its path.
     */
    BookmarkPathBar bookmarkModel;

    /** Folder whose items the list shows; -1 before the first load. */
    long currentDirId = -1L;

    /** Whether an empty cloud folder shows its sync guide as the list header. */
    boolean showCloudHeader = true;
    
    public BookmarkPanel(Context context, BookmarkPanelListener listener) {
        super(context);
        this.listener = listener;
        
        // The returned theme is discarded; as elsewhere in this file, the call comes before the
        // static Theme lookups that follow.
        ThemeManager.getInstance().getTheme();
        
        // itemPool is declared lower in the class, but field initializers run right after super(),
        // so it is already non-null when the list is given it below.
        bookmarkList = new BookmarkListView(this.getContext());
        
        /* 登录事件监听器 */
        bookmarkList.loginListener = this;
        
        /* 初始化登录 */
        BookmarkListView list = bookmarkList;
        // The login header is installed only if the list does not already use header type 1; the
        // login item view is created once and gets the list's login listener, which was set to
        // this panel just before.
        if(1 != list.headerType) {
            if(null == list.loginHeader) {
                list.loginHeader = new BookmarkLoginItemView(list.context);
                ((BookmarkLoginItemView) list.loginHeader).listener = list.loginListener;
            }
            IndexedView header = list.loginHeader;
            list.headerType = 1;
            list.header = header;
            list.onHeaderChanged();
        }
        
        /* 设计缓存队列 */
        bookmarkList.itemPool = itemPool;
        /* bookmark item height */
        bookmarkList.setItemHeight(
                (int) Theme.getDimension(R.dimen.bookmarkitem_height));
        // The controller also gets the list's own callbacks, since BookmarkPanelListener extends
        // the list, path and refresh listener interfaces.
        bookmarkList.listener = listener;
        /* bookmark path bar */
        bookmarkModel = new BookmarkPathBar();
        
        this.setBaseView(bookmarkList);
    }
    
    /**
     * Makes baseView the list's header view; headers are rebuilt before the relayout so the layout
     * pass includes the new header.
     */
    public final void attachBaseView(BaseView baseView) {
        BookmarkListView list = bookmarkList;
        list.headerView = baseView;
        list.updateHeaders();
        list.reLayout();
    }
    
    /**
     * Appends one row per node, taking rows from itemPool; list must hold only BookmarkNode
     * objects because of the unchecked cast in the loop. empty only decides whether the path bar
     * header is shown. With a null or empty list no rows are added, refresh is not called, and
     * scrolling is enabled on the list.
     */
    final void loadBookmarks(ArrayList list, boolean empty) {
        // 书签路径
        if(empty)
            bookmarkList.headerView2 = null;
        else
            bookmarkList.headerView2 = bookmarkModel;
        
        // Theme metrics and drawables are read once here and shared by all rows built in the loop
        // below.
        if(null != list && 0 != list.size()) {
            ThemeManager.getInstance().getTheme();
            // 0. 文本大小
            int bookmarkItemName = (int) Theme.getDimension(R.dimen.bookmarkitem_title);
            int bookmarkItemUrl = (int) Theme.getDimension(R.dimen.bookmarkitem_desc);
            
            // 1. 计算padding
            int paddingleft = Math.round(Theme.getDimension(R.dimen.bookmarkitem_paddingleft));
            int paddingtop = Math.round(Theme.getDimension(R.dimen.bookmarkitem_paddingtop));
            int paddingright = Math.round(Theme.getDimension(R.dimen.bookmarkitem_paddingright));
            int paddingbottom = Math.round(Theme.getDimension(R.dimen.bookmarkitem_paddingbottom));

            // 2. 左边icon图片
            int lefticonmargin = (int) Theme.getDimension(R.dimen.bookmarkitem_lefticon_margin);
            int picWidth = (int) Theme.getDimension(R.dimen.bookmarkitem_fav_icon_size);
            Drawable left_item_pic_bookmark = Theme.getDrawable("bookmark_item_lefticon.png");
            Drawable left_item_pic_folder = Theme.getDrawable("bookmark_folderitem_lefticon.png");

            Drawable pad_icon = Theme.getDrawable("bookmark_dir_pad.png");
            Drawable pc_icon = Theme.getDrawable("bookmark_dir_pc.png");

            for(BookmarkNode item: (ArrayList<BookmarkNode>)list) {
                // A row from the pool may be a reused one, so reset comes before every other
                // setter on it.
                BookmarkIconItemView bookmarkItemView = (BookmarkIconItemView) itemPool.acquire();
                
                // 背景
                bookmarkItemView.reset();
                bookmarkItemView.enableFadeBackground();
                // 文字大小
                bookmarkItemView.titleSize = bookmarkItemName;
                bookmarkItemView.subtitleSize = bookmarkItemUrl;
                // 整块内容区域的padding
                bookmarkItemView.setPadding(
                        paddingleft, paddingtop, paddingright, paddingbottom);

                // 左图和右悬浮按钮都使用padding来设置外边框间距
                bookmarkItemView.leftIconGap = lefticonmargin;
                bookmarkItemView.textPaddingEnd = lefticonmargin;

                // 一、左边图片区域的设置
                // 1. 图片区域布局
                bookmarkItemView.setLeftIconSize(0, picWidth, picWidth);
                
                // bind must come before the type checks, because the folder branches read the
                // title it set and rewrite it.
                bookmarkItemView.bind(item);
                
                // Type 0 rows show the URL as subtitle with the bookmark icon; type 1 rows are
                // folders whose icon depends on property; rows of any other type keep only what
                // bind set.
                if (item.type == 0) {
                    // 1. 内容区 
                    bookmarkItemView.setSubtitle(item.url);
                    bookmarkItemView.setLeftIcon(left_item_pic_bookmark);
                    bookmarkItemView.setIconScale(0);
                } else if (item.type == 1) {
                    // For property 3 and 2 the placeholder token in the bound title is replaced
                    // with a theme string, so a title "`pad` items" becomes that string followed
                    // by " items"; a title without the token stays unchanged.
                    if(item.property == 3){
                        bookmarkItemView.setLeftIcon(pad_icon);
                        String title = bookmarkItemView.title;
                        ThemeManager.getInstance().getTheme();
                        bookmarkItemView.setTitle(
                                title.replace("`pad`", Theme.getString(1407))
                        );
                    }else if(item.property == 2){
                        bookmarkItemView.setLeftIcon(pc_icon);
                        String title = bookmarkItemView.title;
                        ThemeManager.getInstance().getTheme();
                        bookmarkItemView.setTitle(
                                title.replace("`pc`", Theme.getString(1406))
                        );
                    }else {
                        bookmarkItemView.setIconScale(0);
                        bookmarkItemView.setLeftIcon(left_item_pic_folder);
                    }

                }
                bookmarkList.addView(bookmarkItemView);
            }
            
            // Reapplies theme backgrounds, colors and icons to all rows, including the ones just
            // added, so refresh has the last word on settings both methods make.
            this.refresh();
        }
        else {
            // 书签列表
            bookmarkList.scrollEnabled = true;
        }
    }
    
    @Override
    public final String getTitle() {
        ThemeManager.getInstance().getTheme();
        // Same string id that SelectionItemView uses as the label of the bookmark source.
        return Theme.getString(314);
    }

    @Override
    public final void setMenuInfo(ToolbarItems menu) {
        // 状态栏和侧边栏：手动同步按钮
        ThemeManager.getInstance().getTheme();
        Context context = this.getContext();
        // The sync button's id 30006 is the one onItemClick routes to onMenuClicked.
        syncButton = CloudSyncButton.create(mContext, 30006, "immediatelysync", Theme.getString(1387));
        syncButton.init();
        menu.addItem(syncButton);
        
        // 添加按钮
        ThemeManager.getInstance().getTheme();
        String sBTNTitle = Theme.getString(2361);
        this.toolbarButton = new ToolbarItem(context, 30003, null, sBTNTitle);
        menu.addItem(this.toolbarButton);
    }

    @Override
    public final void show() {
    }
    
    public final void setSyncVisible(boolean visiable) {
        // INVISIBLE rather than GONE, so a hidden button keeps its space in the toolbar.
        if (syncButton != null) syncButton.setVisibility(visiable ? View.VISIBLE : View.INVISIBLE);
    }
    
    public final void setToolbarVisible(boolean visiable) {
        // Like setSyncVisible, this is a no-op until setMenuInfo has created the button.
        if (this.toolbarButton != null) this.toolbarButton.setVisibility(visiable ? View.VISIBLE : View.INVISIBLE);
    }

    public static void doNothing() {}

    /**
     * Reapplies the current theme to the list, the item rows, the path bar, the login and refresh
     * headers and any guide panels already created; nothing happens while bookmarkList is null.
     */
    @Override
    public final void refresh() {
        if(null != bookmarkList) {
            ThemeManager.getInstance().getTheme();
            ThemeDrawables themeDrawables = new ThemeDrawables();

            // base list view background
            bookmarkList.background = Theme.getDrawable("pulldownrefresh_normal_bg.xml");
            
            // bookmark listview itemview background
            Drawable[] background = themeDrawables.getItemBackgrounds();
            bookmarkList.setBackgroundDrawable(ThemeDrawables.createHistoryBackground());
            // scoller background
            bookmarkList.setSliderDrawable(Theme.getDrawable("baselist_scrollbar_bg.xml"));
            // divider color
            bookmarkList.dividerColor = Theme.getColor("baselist_divider_color");
            
            int itemCount = bookmarkList.getChildCount();
            Drawable mLeftIcon_Bookmark = Theme.getDrawable("bookmark_item_lefticon.png");
            Drawable mLeftIcon_Folder = Theme.getDrawable("bookmark_folderitem_lefticon.png");
            Drawable mRightIcon_Folder_More = Theme.getDrawable("folder_more.png");

            Drawable mLeftIcon_Pad = Theme.getDrawable("bookmark_dir_pad.png");
            Drawable mLeftIcon_PC = Theme.getDrawable("bookmark_dir_pc.png");

            int mTitleColor=ThemeDrawables.getTitleColor(false);
            int mDescColor =Theme.getColor("bookmark_item_desc_color");
            for(int index = 0; index < itemCount; index++) {
                BaseView view = bookmarkList.getChildAt(index);
                // 首两项不用设置
                if((0 == index || 1 == index) && !(view instanceof BookmarkItemView)) {
                    continue;
                }
                BookmarkItemView item = (BookmarkItemView) view;

                if(item == null)
                    continue;
                
                // background
                item.setBackgroundDrawable(background);
                
                // left icon
                if(item.type == 0) {
                    item.setLeftIcon(mLeftIcon_Bookmark);

                    item.titleColors[0] =mTitleColor;
                    item.titleColors[1] =mTitleColor;

                    // 副标题
                    item.subtitleColors[0] = mDescColor;
                    item.subtitleColors[1] = mDescColor;
                } else if(item.type == 1) {
                    if(item.property == 3){
                        item.setLeftIcon(mLeftIcon_Pad);
                        // If loadBookmarks already replaced the token, replace finds nothing and
                        // the title stays as it is.
                        String title = item.title;
                        ThemeManager.getInstance().getTheme();
                        item.setTitle(
                                title.replace("`pad`", Theme.getString(1407))
                        );
                    }else if(item.property == 2){
                        item.setLeftIcon(mLeftIcon_PC);
                        String title = item.title;
                        ThemeManager.getInstance().getTheme();
                        item.setTitle(
                                title.replace("`pc`", Theme.getString(1406))
                        );
                    }else{
                        item.setLeftIcon(mLeftIcon_Folder);
                    }

                    item.titleColors[0] =ThemeDrawables.getTitleColor(true);
                    item.titleColors[1] =ThemeDrawables.getTitleColor(true);

                    // 副标题
                    item.subtitleColors[0] = mDescColor;
                    item.subtitleColors[1] = mDescColor;

                    // right icon
                    item.setRightIconAt(mRightIcon_Folder_More, 0);
                }
            }

            // 刷新路径
            if(null != bookmarkModel) {
                bookmarkModel.refreshPath();
            }
            
            // 登录
            if(null != bookmarkList) {
                BookmarkListView list = bookmarkList;
                // instanceof already excludes null; the login header is rethemed only when it is
                // the BookmarkLoginItemView kind the constructor creates.
                if(null != list.loginHeader && 
                   list.loginHeader instanceof BookmarkLoginItemView) {
                    ((BookmarkLoginItemView) list.loginHeader).applyTheme();
                }
                
                if(null != list.refreshHeader && 
                   list.refreshHeader instanceof LoadingIndicatorView) {
                    // The refresh header gets its arrow and loading images plus tip and last-time
                    // text colors; its expand and collapse views are optional.
                    LoadingIndicatorView loadingIndicator = (LoadingIndicatorView) list.refreshHeader;
                    ThemeManager.getInstance().getTheme();
                    loadingIndicator.normalBg = Theme.getDrawable("cloud_sync_arrows.png");
                    loadingIndicator.pressedBg = Theme.getDrawable("bookmarksyncloading.png");
                    loadingIndicator.updateBackground();
                    if(loadingIndicator.expandView != null) {
                        int textColor = Theme.getColor("bookmark_cloudsync_refresh_tip_color");
                        loadingIndicator.expandView.normalColor = textColor;
                    }
                    if(loadingIndicator.collapseView != null) {
                        int textColor = Theme.getColor("bookmark_cloudsync_refresh_lasttime_color");
                        loadingIndicator.collapseView.normalColor = textColor;
                    }
                }
            }
            
            // Guide panels exist only after getHomePanel or getLauncherPanel was called, so ones
            // never requested are skipped.
            if(null != this.homePanel) {
                this.homePanel.updateLayout();
            }
            
            if(null != this.launcherPanel) {
                this.launcherPanel.updateLayout();
            }
            
            if(null != this.footerPanel) {
                this.footerPanel.refreshTheme();
            }
        }
    }

    @Override
    public final void setState(byte state) {
        // Only state 0 has an effect: it asks the controller to sync.
        switch(state) {
        case 0:
            if(null != listener) {
                listener.onSyncRequested();
            }
            break;
        default:
            break;
        }
    }
    
    /**
     * Produces the BookmarkIconItemView rows that loadBookmarks acquires.
     */
    private ObjectPool itemPool = new BookmarkPanelItemPool(this);
    private CloudSyncGuideView homePanel        = null;
    private CloudSyncGuideView launcherPanel    = null;
    private RecoverGuideView footerPanel        = null;
    
    public boolean mIsSelectable = true;
    
    long                     syncTime;
    
    ArrayList bookmarkItems;
    
    @Override
    public final void onItemClick(ToolbarItem button) {
        // Ids 30003 and 30006 are the buttons added in setMenuInfo; 40014 is also handled though
        // this class does not create it. listener is called without a null check here, so it must
        // be set.
        switch(button.itemId) {
            case 30003:
                listener.onAddBookmark();
                StatsModel.addCustomStats("bmk_tb_02");
                break;
            case 30006:
                listener.onMenuClicked();
                StatsModel.addMenuStats("a65");
                break;
            case 40014:
                listener.onWindowExitEvent(true);
                break;
            default:
                break;
        }
    }
    
    @Override
    public final void onItemLongClick(ToolbarItem button) {
    }

    @Override
    public final View getView() {
        return this;
    }
    
    public final void reloadList() {
        if(null != bookmarkList) {
            BookmarkListView list = bookmarkList;
            IndexedView header = list.header;
            // Without a header nothing is reset or scrolled.
            if(null != header) {
                header.onReset();
                // scroll the header back unless it is already moving or in use
                if(!list.isAnimating() && !list.touching && !list.isRefreshing && list.scrollY > 0) {
                    list.snapBack();
                }
            }
        }
    }
    
    /**
     * Called by the login header, since the constructor makes this panel the list's login
     * listener.
     */
    @Override
    public final void onLoginClick() {
        if(null != listener) {
            listener.onLoginRequested();
        }
    }
    
    /**
     * Created on the first call and kept, which is also when refresh starts updating it.
     */
    public final CloudSyncGuideView getHomePanel() {
        if(null == homePanel) {
            homePanel = new CloudSyncGuideView(mContext, 0);
        }
        
        return homePanel;
    }
    public final CloudSyncGuideView getLauncherPanel() {
        if(null == launcherPanel) {
            launcherPanel = new CloudSyncGuideView(mContext, 1);
        }
        
        return launcherPanel;
    }
}
