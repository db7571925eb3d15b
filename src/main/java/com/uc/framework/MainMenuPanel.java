/*
 * A two-page main menu inside a tab widget. The constructor fills page 0 and gives each page an
 * empty tip view. lazyInit fills page 1, then refreshes each grid adapter, the theme and the
 * layout; it runs at once while the first-show flag is unset. While that flag is unset, each
 * onShown posts MainMenuShowTipTask, which scrolls slowly back to page 0 and sets the flag.
 * onTabChanging later restores the 450 ms scroll duration. resizeToContent adds a bottom block in
 * tablet landscape, and computeHeight adds that block's height to the grid height.
 */
package com.uc.framework;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.ViewHelper2;
import com.uc.widget.panel.menupanel.MenuInfo;
import com.uc.widget.panel.menupanel.MenuItem;
import com.uc.widget.panel.menupanel.MenuItemAdapter;

/**
 * 主菜单面板
 * 
 */
public final class MainMenuPanel extends MenuPanel {

    /**
     * Builds the first page here. The second page is filled by lazyInit, either at the end
     * of this constructor or later.
     */
    public MainMenuPanel(Context context) {
        super(context);

        ThemeManager.getInstance().getThemeResources();
        
        MenuInfo mainmenuInfo = new ThemedMenuInfo(this, getContext());
        MenuItem item = null;
        
        item = new MenuItem(mContext, 10047, loadMenuDrawable("menu_bookmark"), ThemeResources.getString(314));//书签
        item.iconName = "menu_bookmark";
        mainmenuInfo.setItemView(item, 0);

        item = new MenuItem(mContext, 10048, loadMenuDrawable("menu_history"), ThemeResources.getString(315));//历史
        item.iconName = "menu_history";
        mainmenuInfo.setItemView(item, 0);

        item = new MenuItem(mContext, 10003, loadMenuDrawable("menu_refresh"), ThemeResources.getString(194));//刷新
        item.iconName = "menu_refresh";
        mainmenuInfo.setItemView(item, 0);

        // Only one of the fullscreen and exit-fullscreen items exists at a time. updateState
        // later swaps its id, title and icon in place.
        if (!SettingModel.isFullScreenMode()) {
            item = new MenuItem(mContext, 10008, loadMenuDrawable("menu_fullscreen"), ThemeResources.getString(200));//全屏显示
            item.iconName = "menu_fullscreen";
            mainmenuInfo.setItemView(item, 0);
        } else {
            item = new MenuItem(mContext, 10009, loadMenuDrawable("menu_exitfullscreen"), ThemeResources.getString(201));//退出全屏
            item.iconName = "menu_exitfullscreen";
            mainmenuInfo.setItemView(item, 0);
        }
        
        item = new MenuItem(mContext, 10045, loadMenuDrawable("menu_addon"), ThemeResources.getString(1890));
        item.iconName = "menu_addon";
        // An item gets the update tip drawable only while its own setting flag is still false.
        boolean needSet = SettingFlags.getFlag("AB51D32115C01CD965C404582F8EFA2B") ? false : true;
        if (needSet) {
            item.tipDrawable = ThemeResources.getDrawable("update_tip.png");
            item.layoutTip();
        }
        mainmenuInfo.setItemView(item, 0);

        item = new MenuItem(mContext, 10042, loadMenuDrawable("menu_my_video"), ThemeResources.getString(1887));
        item.iconName = "menu_my_video";
        needSet = SettingFlags.getFlag("C3817C45D42B83A3D5F42848369A06BC") ? false : true;
        if (needSet) {
            item.tipDrawable = ThemeResources.getDrawable("update_tip.png");
            item.layoutTip();
        }
        mainmenuInfo.setItemView(item, 0);

        item = new MenuItem(mContext, 10007, loadMenuDrawable("menu_download"), ThemeResources.getString(199));//下载管理
        item.iconName = "menu_download";
        mainmenuInfo.setItemView(item, 0);
        
        item = new MenuItem(mContext, 10010, loadMenuDrawable("menu_exit"), ThemeResources.getString(202));//退出
        item.iconName = "menu_exit";
        mainmenuInfo.setItemView(item, 0);
        
        // One empty tip view is appended to page 0 and another to page 1.
        View emptyView = createTipView("");
        mainmenuInfo.setItemView(emptyView, 0);
        emptyView = createTipView("");
        mainmenuInfo.setItemView(emptyView, 1);
        setMenuInfo(mainmenuInfo);
        
        /**
         * 首次展示动画尚未播放时，立即加载第二页菜单项
         */
        if (!SettingFlags.getFlag("972827EAC4DAB9F21DB18D60E9733CCD")) {
            initialized = true;
            lazyInit();
        }
    }

    /**
     * 加载第二页菜单项
     */
    @Override
    protected final void lazyInit() {
        // Without menu info there is nothing to add to, so no page-1 items are created.
        if (menuInfo == null) {
            return;
        }
        
        ThemeResources themeResources = ThemeManager.getInstance().getThemeResources();
        MenuInfo containerInfo = menuInfo;     
        MenuItem item = null;  

        item = new MenuItem(mContext, 10011, loadMenuDrawable("menu_setting"), ThemeResources.getString(203));//设置
        item.iconName = "menu_setting";
        containerInfo.setItemView(item, 1);

        item = new MenuItem(mContext, 10012, loadMenuDrawable("menu_skinmanage"), ThemeResources.getString(204));//皮肤
        item.iconName = "menu_skinmanage";
        containerInfo.setItemView(item, 1);

        // Exactly one layout item goes on page 1. Zoom mode gives 10013 and adapted screen gives
        // 10014. With neither set, "LayoutStyle" is written as "1" and the 10013 item is used.
        if (SettingModel.isZoomModel()) {
            item = new MenuItem(mContext, 10013, loadMenuDrawable("menu_fitscreen"), ThemeResources.getString(205));//自适应
            item.iconName = "menu_fitscreen";
        } else if (SettingModel.isAdaptedScreen()) {
            item = new MenuItem(mContext, 10014, loadMenuDrawable("menu_zoommode"), ThemeResources.getString(207));//缩放
            item.iconName = "menu_zoommode";
        } else{
            // 两种模式都未设置时改用自适应模式
            SettingModel.setValueByKey("LayoutStyle", "1");
            item = new MenuItem(mContext, 10013, loadMenuDrawable("menu_fitscreen"), ThemeResources.getString(205));//自适应
            item.iconName = "menu_fitscreen";
        }
        containerInfo.setItemView(item, 1);

        // Theme type 1 selects item 10005 and any other type selects 10004. Both use the same
        // icon.
        if (themeResources.getThemeType() != 1) {
            item = new MenuItem(mContext, 10004, loadMenuDrawable("menu_day_night_switcher"), ThemeResources.getString(195));//切换至夜间
            item.iconName = "menu_day_night_switcher";       
        } else {
            item = new MenuItem(mContext, 10005, loadMenuDrawable("menu_day_night_switcher"), ThemeResources.getString(196));//切换至白天
            item.iconName = "menu_day_night_switcher";
        }
        containerInfo.setItemView(item, 1);

        item = new MenuItem(mContext, 10029, loadMenuDrawable("menu_help"), ThemeResources.getString(220));//帮助
        item.iconName = "menu_help";
        containerInfo.setItemView(item, 1);

        item = new MenuItem(mContext, 10026, loadMenuDrawable("menu_feedback"), ThemeResources.getString(217));//反馈
        item.iconName = "menu_feedback";
        containerInfo.setItemView(item, 1);

        item = new MenuItem(mContext, 10049, loadMenuDrawable("menu_notification"), ThemeResources.getString(2671));//通知
        item.iconName = "menu_notification";
        containerInfo.setItemView(item, 1);

        // Each existing grid's adapter is notified so it shows the new items. Null grid slots are
        // skipped.
        int size = containerInfo.gridViews.size();
        for (int i = 0; i < size; i++) {            
            if (containerInfo.gridViews.get(i) == null) {
                continue;
            }
            MenuItemAdapter adapter = (MenuItemAdapter) ((GridView) containerInfo.gridViews.get(i)).getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        containerInfo.applyTheme();
        if (tabWidget != null) {
            tabWidget.requestLayout();
        }
        requestLayout();
        // The action listener, if any, is told only after the layout requests.
        if (actionListener != null) {
            actionListener.onAction();
        }
    }

    private ViewGroup.LayoutParams createContentLayoutParams() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                getContentHeight());
    }

    private int getContentHeight() {
        ThemeResources themeResource = ThemeManager.getInstance().getThemeResources();
        // tabWidget must be non-null here, since its paddings are read directly.
        int padding = tabWidget.getPaddingBottom() + tabWidget.getPaddingTop();
        // Example: itemHeight 100, rowCount 2, spacing 10, vertical padding 8, widget padding 20
        // and indicator 12 give 200 + 10 + 16 + 20 + 12 = 258. Any fraction is dropped by the
        // cast.
        return (int) (itemHeight * rowCount + gridVerticalSpacing * (rowCount - 1) + gridPaddingVertical * 2 + padding
                + ThemeResources.getDimension(R.dimen.tabbar_indicator_container_height));
    }

    private static int getTopBlockHeight() {
        int height = DrawableUtils.getIntrinsicSize("mainmenu_avatar_bg.png")[1] + getDimenPixels(R.dimen.mainmenu_top_block_image_bottom_margin);
        return height;
    }

    private static int getBottomBlockHeight() {
        ThemeResources themeResource = ThemeManager.getInstance().getThemeResources();
        int height = (int) ThemeResources.getDimension(R.dimen.mainmenu_bottom_block_height);
        return height;
    }

    static int getDimenPixels(int dimenId) {
        ThemeResources themeResource = ThemeManager.getInstance().getThemeResources();
        return (int) ThemeResources.getDimension(dimenId);
    }

    /**
     * 提示角标尺寸的一半，首次调用时计算。
     */
    int getTipSize() {
        // Recomputed while the cached value is at most zero. For example, a dimension of 1 gives 1
        // / 2 = 0, so it is recomputed on every call.
        if (tipSize <= 0) {
            tipSize = getDimenPixels(R.dimen.update_tip_size) / 2;
        }
        return tipSize;
    }

    Paint getIconPaint() {
        if (iconPaint == null) {
            iconPaint = new Paint();
        }
        return iconPaint;
    }

    static int getThemeColor(String name) {
        ThemeManager.getInstance().getThemeResources();
        return ThemeResources.getColor(name);
    }

    @Override
    public final int computeHeight() {
        int height = getContentHeight();
        // In the default layout the result is the grid height alone.
        if (LegacyHttpPlayer.TOP_BLOCK_LAYOUT == layoutMode) {
            height += getTopBlockHeight();
        } else if (LegacyHttpPlayer.BOTTOM_BLOCK_LAYOUT == layoutMode) {
            height += getBottomBlockHeight();
        }
        return height;
    }

    @Override
    public final View getContainer() {
        // Built once. If tabWidget is null on the first call, the container starts empty until
        // resizeToContent adds views.
        if (container == null) {
            LinearLayout layoutRoot = new LinearLayout(getContext());
            layoutRoot.setOrientation(LinearLayout.VERTICAL);
            if (tabWidget != null) {
                layoutRoot.addView(tabWidget, createContentLayoutParams());
            }
            container = layoutRoot;
        }
        return container;
    }

    private int layoutMode;
    private TopBlock mTopBlockView;
    private BottomBar mBottomBlockView;

    public final BottomBar getBottomBlock() {
        if (mBottomBlockView == null) {
            mBottomBlockView = new BottomBar(this, getContext());
        }
        return mBottomBlockView;
    } 

    @Override
    public final void resizeToContent() {
        // Tablet landscape picks the bottom-block layout and anything else the default one. The
        // container is rebuilt only when the mode changes.
        int mode = ViewHelper2.isTabletLandscape?LegacyHttpPlayer.BOTTOM_BLOCK_LAYOUT:LegacyHttpPlayer.DEFAULT_LAYOUT;
        if (mode != layoutMode) {
            layoutMode = mode;
            if (LegacyHttpPlayer.TOP_BLOCK_LAYOUT == layoutMode || LegacyHttpPlayer.BOTTOM_BLOCK_LAYOUT == layoutMode) {
                ViewGroup layout = (ViewGroup) getContainer();
                layout.removeAllViews();
                if (LegacyHttpPlayer.TOP_BLOCK_LAYOUT == layoutMode) {
                    if (mTopBlockView == null) {
                        mTopBlockView = new TopBlock(this, getContext());
                    }
                    final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getTopBlockHeight());
                    layout.addView(mTopBlockView, params);
                    layout.addView(tabWidget, createContentLayoutParams());
                } else if (LegacyHttpPlayer.BOTTOM_BLOCK_LAYOUT == layoutMode) {
                    // The grid goes first and the bottom block below it, each at its computed
                    // height, which matches computeHeight.
                    layout.addView(tabWidget, createContentLayoutParams());
                    final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getBottomBlockHeight());
                    layout.addView(getBottomBlock(), params);
                }
            }
        }
        super.resizeToContent();
    }

    @Override
    public final void endAnimating() {
        super.endAnimating();
    }
    
    @Override
    protected final void layoutMenu() {       
        // The menu shows only the page indicator: the tab bar and cursor are hidden.
        hideTabBar();
        hideCursor();
        showIndicatorContainer();
    }

    // 初始化回调
    @Override
    protected final void onInitialized() {
        // Superclass setup runs before the scroller is notified.
        super.onInitialized();
        // tabWidget must already exist when the panel reports it is initialized.
        tabWidget.scroller.notifyInitialized();
    }

    @Override
    public final void refreshItems() {
    }

    @Override
    public final void refreshLayout() {
    }

    @Override
    public final void onTabChanging(int trans, int duration) {
        super.onTabChanging(trans, duration);
        // Example: after MainMenuShowTipTask sets 1200 ms, the next tab change puts the duration
        // back to 450 ms.
        if (450 != tabWidget.scroller.duration) {
            tabWidget.setScrollDuration(450);
        }
    }
    
    /** 首次展示动画任务 */
    private Runnable mShowTipRunnable;
    
    Paint iconPaint;
    /**
     * BottomBlockImageView.shouldShowBadge reads this field.
     */
    boolean isExpanded = false;
    //是否动画播放中
    boolean isAnimating = false;
    // 提示角标尺寸的一半
    int tipSize = -1;
    
    /** The badged items read isExpanded when they lay out and draw. */
    @Override
    public final void setExpanded(boolean expanded) {
        isExpanded = expanded;
        requestLayout();
        invalidate();
    }

    @Override
    public final void onShown() {
        super.onShown();
        
        // Posted again on every show until the task sets the flag. A single Runnable instance is
        // reused.
        if (!SettingFlags.getFlag("972827EAC4DAB9F21DB18D60E9733CCD")) {
            if (mShowTipRunnable == null) {
                mShowTipRunnable = new MainMenuShowTipTask(this);
            }
            postDelayed(mShowTipRunnable, 200);
        }
    }

    /**
     * 改变全屏/退出菜单项的图标和文字。
     */          
    @Override
    public final void updateState(boolean isFullscreen) {         
        // Example: true finds item 10008 and turns it into 10009 with the exit title and icon. A
        // second true call finds no 10008 and changes nothing.
        if (isFullscreen) {
            final MenuItem fullScreen = menuInfo.findItem(10008);
            if (fullScreen != null) {
                fullScreen.id = 10009;
                ThemeResources R = ThemeManager.getInstance().getThemeResources();
                fullScreen.setTitle(ThemeResources.getString(201));//退出全屏
                fullScreen.setIcon(loadMenuDrawable("menu_exitfullscreen"));
                fullScreen.iconName = "menu_exitfullscreen";
            }               
        } else {
            final MenuItem fullScreen = menuInfo.findItem(10009);
            if (fullScreen != null) {
                fullScreen.id = 10008;
                ThemeResources R = ThemeManager.getInstance().getThemeResources();
                fullScreen.setTitle(ThemeResources.getString(200));//全屏
                fullScreen.setIcon(loadMenuDrawable("menu_fullscreen"));
                fullScreen.iconName = "menu_fullscreen";
            }
        }
    }
}
