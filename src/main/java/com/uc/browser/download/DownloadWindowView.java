/*
 * Builds and drives a download panel: a vertical layout with an optional tips bar, a host for a
 * fold-group container, and a storage bar at the bottom. The container holds fold groups for
 * unfinished and finished downloads, a web-page recommend group, an addon group and app-manager
 * items. The bits in stateFlags record which group is expanded, and updateToolbarState applies
 * them. Data comes from DownloadController: refreshPanel picks a group and reloads its list, while
 * onDownloadDataChanged does lighter updates. initViews must run before initAppManager and before
 * the refresh paths, which return early until initialized is set. After that, setState, toolbar
 * clicks and group toggles drive the panel.
 */
package com.uc.browser.download;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.ServiceModel;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.DownloadManagerWindow;
import com.uc.browser.IField;
import com.uc.browser.appmanager.AppDataInfo;
import com.uc.browser.appmanager.AppListCallback;
import com.uc.browser.appmanager.AppListItemView;
import com.uc.browser.appmanager.DownloadStateHelper;
import com.uc.browser.appmanager.GroupTitleView;
import com.uc.browser.appmanager.LoadingRetryView;
import com.uc.browser.appmanager.ViewCreator;
import com.uc.browser.myvideo.data2.DownloadManager;
import com.uc.browser.myvideo.view.TipsListener;
import com.uc.browser.myvideo.view.VideoTipsView;
import com.uc.browser.webwindow.MenuTipManager;
import com.uc.browser.webwindow.PageListener;
import com.uc.browser.webwindow.WebViewController;
import com.uc.browser.webwindow.WebWindowFactory;
import com.uc.customview.BaseView;
import com.uc.customview.EmptyView;
import com.uc.customview.OnItemClickListener;
import com.uc.customview.OnItemLongClickListener;
import com.uc.customview.adapter.TextViewAdapter;
import com.uc.customview.fill.EllipsisTextView;
import com.uc.customview.fill.GroupContainer;
import com.uc.customview.fill.GroupToggleListener;
import com.uc.customview.wrapper.TouchInterceptGroup;
import com.uc.customview.wrapper.ViewHost;
import com.uc.customview.wrapper.WrapperView;
import com.uc.framework.AddonManager;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.NotificationCenter;

import com.uc.framework.theme.ThemeDrawableSet;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.hosts.PrefsHelper;
import com.uc.util.hosts.ThemeDrawables;
import com.uc.util.text.StringUtils2;
import com.uc.widget.toolbar.ToolbarItem;
import com.uc.widget.toolbar.ToolbarItems;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for toolbar clicks, group toggles, list item clicks and the tips bar,
 * so the container and toolbar call back into this view.
 */
public final class DownloadWindowView extends LinearLayout implements Refreshable, TipsListener, GroupToggleListener, OnItemClickListener, OnItemLongClickListener, com.uc.framework.ToolbarItem {
    /**
     * Cache for getRecommendList: once it is filled, the same one-item list of the wrapped page
     * view is returned and no second page controller is built.
     */
    private List cachedAddonViews;
    FileStorageBar fileStorageBar;
    ToolbarItems toolbar;

    public GroupContainer container;

    public DownloadFoldView appManagerGroup;
    DownloadAddonBar addonBar;
    public GroupTitleView appManagerHeader;
    /**
     * Last value passed to applyState; only 1 and 2 change the loading item.
     */
    public int state;
    public DownloadController downloadController;

    public AppListCallback appListCallback;
    public DownloadStateHelper downloadStateHelper;
    WebViewController downloadPageController;
WebViewController promoController;
    @IField("mUncompletedGroup")
    private DownloadFoldView uncompletedGroup;
    @IField("mUncompleteListView")
    private DownloadListController uncompletedListView;
    @IField("mCompletedGroup")
    private DownloadFoldView completedGroup;
    @IField("mCompleteListView")
    private DownloadListController completedListView;
private DownloadFoldView updateGroup;
    /**
     * True from the first state-0 show until a state-1 hide, so setState refreshes only once per
     * show.
     */
    private boolean shown = false;
    /**
     * Set at the end of initViews; every refresh path checks it, because the groups and container
     * are null before then.
     */
    boolean initialized = false;
/**
 * Toolbar clicks are ignored while this is false; it is not set anywhere in this class.
 */
boolean listening = false;
    /**
     * Guards initAppManager so the addon view, wrapper and header are added only once.
     */
    boolean appManagerReady = false;
    /** Set once the controller has put the new-task and clear items on the toolbar. */
    boolean toolbarReady = false;

    // Expanded group bits: 1 uncompleted, 2 completed, 4 app manager, 8 recommend, 16 addon bar
    private int stateFlags = 0;

    /**
     * Finished-task count from the last refreshCompleted; onDownloadDataChanged compares against
     * it to decide on a relayout.
     */
    private int completedCount = 0;
    /**
     * Start of the current visible period in milliseconds, or -1 when no period is being timed.
     */
    private long visibleStartTime = -1;
private VideoTipsView myVideoTipView = null;
    /**
     * Shared by both download lists; its idle callback leads to onScrollIdle.
     */
    private ScrollStateListener groupListener = new ScrollIdleListener(this);

    private EmptyView emptyUncompleted;
    /**
     * firstDraw lets dispatchDraw notify the controller on the first frame only.
     */
    private EmptyView emptyCompleted;private LoadingRetryView appManagerLoadingItem;private boolean firstDraw = true;

    DownloadFoldView recommendGroup;

    private BaseView webWrapper;

    private ViewHost viewHost;

    // 0 = not checked yet, 1 = download bar addons available, 2 = none available
    private int addonBarState = 0;
    private static final String P_DZCL_CLICK = "dzcl_01";
    private static final String P_DOWNLOADING_ITEM_CLICK = "dl_18";
    private static final String P_NEW_TASK_CLICK = "dl_28";
    private static final String ST_APP_MANAGER_GROUP_CLICK = "app_manager";

    public DownloadWindowView(Context context) {
        super(context);
        this.visibleStartTime = System.currentTimeMillis();
        setOrientation(LinearLayout.VERTICAL);

    }

    @Override
    public final boolean dispatchTouchEvent(android.view.MotionEvent event) {
        DownloadController controller;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A touch-down first goes to the controller; if it closes the download panel, the
            // touch is consumed and no child sees it.
            controller = this.downloadController;
            if (controller != null && controller.hideDownloadPanel()) {
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Only the app-manager loading item reacts to the state, and that item exists only after
     * createEmptyView(4). Before that, only the field changes.
     */
    public final void applyState(int state) {
        this.state = state;
        if (this.appManagerLoadingItem != null) {
            switch (this.state) {
                case 2:
                    // State 2 shows the retry button (visibility 0) with text resource 430 and
                    // redraws; state 1 hides it (visibility 4) and shows resource 429.
                    this.appManagerLoadingItem.retryButton.setVisibility((byte) 0);
                    ThemeManager.getInstance().getResources();
                    this.appManagerLoadingItem.setLoadingText(ThemeResources.getString(430));
                    this.appManagerLoadingItem.callInvalidate();
                    break;
                case 1:
                    this.appManagerLoadingItem.retryButton.setVisibility((byte) 4);
                    ThemeManager.getInstance().getResources();
                    this.appManagerLoadingItem.setLoadingText(ThemeResources.getString(429));
                    break;
                default:
                    break;
            }
        }
    }
	

    /** Expands group 0 (uncompleted), 1 (completed) or 2 (app manager), as its tab. */
    public final void selectTab(int tab) {
        // The tab index becomes a single bit. For example, tab 1 gives 1 << 1 = 2, which clears
        // every other expanded flag.
        replaceFlags(1 << tab);
        // Before initialization the flag is only stored; the first refreshPanel or
        // updateToolbarState later expands the group.
        if (this.initialized) {
            updateToolbarState();
        }
    }

    private void clearFlag(int flag) {
        this.stateFlags &= ~flag;
    }

    private void replaceFlags(int flags) {
        // Resets every bit before setting the new ones, so at most the given bits stay set.
        this.stateFlags = 0;
        this.stateFlags |= flags;
    }

    public final boolean hasFlag(int flag) {
        // True only if every bit of flag is set in the low 16 bits. For example, stateFlags 3 and
        // flag 2 give (3 & 2) == 2, which is true; flag 6 gives 2 != 6, which is false.
        return ((65535 & this.stateFlags) & flag) == flag;
    }

    public final void updateToolbarState() {
        ToolbarItem item = null;
        if (this.toolbar != null) {
            // Item 40010 is looked up each time because the toolbar can be null or can lack the
            // item.
            item = this.toolbar.findItemById(40010);
        }
        // The checks run in priority order 1, 2, 4, 8, 16, and only the first set bit expands a
        // group. For the two download groups, item 40010 keeps the state that the refresh methods
        // gave it.
        if (hasFlag(1)) {
            this.container.expandGroup(this.uncompletedGroup);
        } else if (hasFlag(2)) {
            this.container.expandGroup(this.completedGroup);
        } else if (hasFlag(4)) {
            this.container.expandGroup(this.appManagerGroup);
            if (item != null) {
                item.setEnabled(false);
            }
        } else if (hasFlag(8)) {
            this.container.expandGroup(this.recommendGroup);
            if (item != null) {
                item.setEnabled(false);
            }
        } else if (hasFlag(16)) {
            this.container.expandGroup(this.updateGroup);
            if (item != null) {
                item.setEnabled(false);
            }
        } else {
            // No known bit is set, so the slider is hidden and stateFlags is zeroed, which also
            // drops any other bits.
            this.container.hideSlider();
            this.stateFlags = 0;
            if (item != null) {
                item.setEnabled(false);
            }
        }
    }

    private static void applyFoldTheme(DownloadFoldView group) {
        ThemeManager.getInstance().getResources();
        int groupTextColor;
        int groupfocuseColor;
        ThemeDrawableSet drawableSet = (ThemeDrawableSet) ThemeResources.getDrawable("downwindow_1_patchdrawable.xml");
        Drawable group_down = drawableSet.getDrawable("download_down");
        Drawable group_up = drawableSet.getDrawable("download_up");
        ThemeDrawables td = new ThemeDrawables();
        Drawable[] groupbg = td.getGroupBackgrounds();
        groupTextColor = ThemeResources.getColor("baselist_foldingbar_text_default_color");
        groupfocuseColor = ThemeResources.getColor("baselist_foldingbar_text_focused_color");
        group.collapsedIcon = group_down;
        group.expandedIcon = group_up;
        Drawable foldIcon;
        // The icon is picked from the group's current expanded state, so after a theme change the
        // arrow still matches the fold.
        if (group.expanded) {
            foldIcon = group.expandedIcon;
        } else {
            foldIcon = group.collapsedIcon;
        }
        group.foldIcon.setBackgroundDrawable(foldIcon);
        group.inactiveColor = groupTextColor;
        group.activeColor = groupfocuseColor;
        group.setBackgroundDrawable(groupbg);
    }

    private void refreshCompleted() {
        ThemeManager.getInstance().getResources();
        ArrayList completedFiles = this.downloadController.getCompletedTasks();
        // Stored for onDownloadDataChanged's change check.
        this.completedCount = completedFiles.size();
        boolean visible = this.completedCount > 0;
        String title = ThemeResources.getString(413);
        // This adds the list view to the group when there are tasks and removes it when there are
        // none. It must run before setItems, because it creates completedListView on first need.
        setGroupVisible(this.completedGroup, visible);
        if (visible) {
            this.completedListView.setItems(completedFiles);
        } else if (this.completedListView != null) {
            this.completedListView.clearItems();
        }
        this.completedGroup.setTextWithCount(title, this.completedCount);
        if (this.toolbar != null) {
            ToolbarItem clearItem = this.toolbar.findItemById(40010);
            if (clearItem != null) {
                // Item 40010 is enabled only while the group has finished tasks.
                clearItem.setEnabled(visible);
            }
        }
        // Adds the empty placeholder when the group has no children, or drops it once real
        // children follow it.
        updateGroupCount(2);
    }

    private void refreshUncompleted() {
        ThemeManager.getInstance().getResources();
        ArrayList uncompletedFiles = this.downloadController.getActiveTasks();
        int totalUncompletedCount = uncompletedFiles.size();
        boolean visible = totalUncompletedCount > 0;
        String title = ThemeResources.getString(412);
        // Same steps as refreshCompleted, but it does not store a count.
        setGroupVisible(this.uncompletedGroup, visible);
        if (visible) {
            this.uncompletedListView.setItems(uncompletedFiles);
        } else if (this.uncompletedListView != null) {
            this.uncompletedListView.clearItems();
        }
        this.uncompletedGroup.setTextWithCount(title, totalUncompletedCount);
        if (this.toolbar != null) {
            ToolbarItem clearItem = this.toolbar.findItemById(40010);
            if (clearItem != null) {
                clearItem.setEnabled(visible);
            }
        }
        updateGroupCount(1);
    }

    public final void refreshPanel() {
        boolean updateToolbar = false;
        boolean hasCompleted = false;
        boolean hasUncompleted = false;
        if (this.initialized) {
            List completedFiles = this.downloadController.getCompletedTasks();
            List uncompletedFiles = this.downloadController.getActiveTasks();
            if (completedFiles.size() > 0) {
                hasCompleted = true;
            }
            if (uncompletedFiles.size() > 0) {
                hasUncompleted = true;
            }
            // A group is chosen only when none is expanded. Unfinished tasks win over finished
            // ones. For example, 0 active and 3 finished tasks give replaceFlags(2), then
            // refreshCompleted.
            if (this.stateFlags == 0) {
                updateToolbar = true;
            }
            if (updateToolbar) {
                if (hasUncompleted) {
                    replaceFlags(1);
                } else if (hasCompleted) {
                    replaceFlags(2);
                } else {
                    clearFlag(1);
                    clearFlag(2);
                }
            }
            // Runs before the list refresh, so it can still take over the expanded flag.
            refreshPromoTip();
            if (hasFlag(2)) {
                refreshCompleted();
            } else if (hasFlag(1)) {
                refreshUncompleted();
            }
            // Both titles are updated even though only one list was reloaded.
            updateCounts();
            updateToolbarState();
            this.container.reLayout();
            this.container.callInvalidate();
        }
    }

    public final void onDownloadDataChanged() {
        boolean isEmpty;
        boolean invalidate = false;
        if (this.initialized) {
            int newCompletedCount;
            // For the finished group, a relayout happens only when the controller's count differs
            // from the stored one. For example, 4 stored and 5 now means a relayout. The list is
            // reloaded only if it is missing or empty.
            if (hasFlag(2)) {
                newCompletedCount = this.downloadController.getCompletedTaskCount();
                if (this.completedCount != newCompletedCount) {
                    invalidate = true;
                }
                if (this.completedListView == null || this.completedListView.listView.getCount() == 0) {
                    isEmpty = true;
                } else {
                    isEmpty = false;
                }
                if (isEmpty) {
                    refreshCompleted();
                }
            } else if (hasFlag(1)) {
                // For the unfinished group, the list is reloaded only when it is missing or empty,
                // but the container is always laid out again.
                if (this.uncompletedListView == null || this.uncompletedListView.listView.getCount() == 0) {
                    isEmpty = true;
                } else {
                    isEmpty = false;
                }
                if (isEmpty) {
                    refreshUncompleted();
                }
                invalidate = true;
            }
            updateCounts();
            if (invalidate) {
                this.container.reLayout();
            }
            // The container is redrawn even when no relayout was needed.
            this.container.callInvalidate();
        }
    }


    private void updateCounts() {
        ThemeManager.getInstance().getResources();
        String uncompletedTitle = ThemeResources.getString(412);
        String completedTitle = ThemeResources.getString(413);
        // The counts come straight from the controller lists, not from the list views, so titles
        // stay right even for collapsed groups.
        this.uncompletedGroup.setTextWithCount(uncompletedTitle, this.downloadController.getActiveTasks().size());
        this.completedGroup.setTextWithCount(completedTitle, this.downloadController.getCompletedTasks().size());
    }

    /** The tab window shows its pages: the panel's groups and its app manager are built once. */
    @Override
    public final void show() {
        // initViews must come first, because initAppManager adds into the container and update
        // group that it creates.
        initViews();
        initAppManager();
    }

    public final void initViews() {
        if (!this.initialized) {
            ThemeManager.getInstance().getResources();
            // viewHost must exist before getRecommendList, which attaches the page wrapper to it.
            Context context = getContext();this.viewHost = new ViewHost(context);

            // One inflated template is shared as the pool for all five fold groups.
            ViewGroup templateView = (ViewGroup) LayoutInflater.from(this.mContext).inflate(R.layout.download_task_group, null);
            TextViewAdapter pool = new TextViewAdapter(templateView);
            this.uncompletedGroup = new DownloadFoldView(pool);
            this.completedGroup = new DownloadFoldView(pool);
            // The app-manager group is built here but not added to the container in this method.
            this.appManagerGroup = new DownloadFoldView(pool);applyState(1);

            this.recommendGroup = new DownloadFoldView(pool);
            this.container = new GroupContainer();
            int height = (int) ThemeResources.getDimension(R.dimen.download_group_h);
            this.uncompletedGroup.maxHeight = height;
            // Groups are added in display order: unfinished, finished, then recommend if a page
            // exists, then the addon group if addons exist.
            this.container.addView(this.uncompletedGroup);
            this.completedGroup.maxHeight = height;
            this.container.addView(this.completedGroup);
            List list = getRecommendList();
            // getRecommendList gives null when there is no page URL or building the page fails.
            // The group then stays out of the container but is still themed.
            if (this.recommendGroup != null && list != null) {
                this.recommendGroup.maxHeight = height;
                String label = ServiceModel.getDownloadPageTitle();
                // An empty server title falls back to resource 414.
                if (label.length() == 0) {
                    label = ThemeResources.getString(414);
                }
                this.recommendGroup.setText(label);
                this.recommendGroup.setChildren(list);
                this.container.addView(this.recommendGroup);
            }
            this.updateGroup = new DownloadFoldView(pool);
            this.updateGroup.maxHeight = height;
            this.updateGroup.setText(ThemeResources.getString(500));
            if (isAddonBarEnabled()) {
                this.container.addView(this.updateGroup);
            }
            this.viewHost.setBaseView(this.container);
            this.container.clickListener = this;
            this.container.setLongClickListener2(this);
            this.container.groupListener = this;
            removeAllViews();
            // The tips bar goes on top until its close button sets this setting flag in
            // onCloseClick.
            if (!SettingFlags.getFlag("8EF0A61F53723F5A6E0D193DF1732BD2")) {
                int tipsHeight;
                ThemeManager.getInstance().getResources();
                tipsHeight = (int) ThemeResources.getDimension(R.dimen.my_video_tips_height);
                LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, tipsHeight);
                this.myVideoTipView = new VideoTipsView(this.mContext, this);
                addView(this.myVideoTipView, layoutParams);
            }
            // Height 0 with weight 1 lets the host take all height left between the tips bar and
            // the storage bar.
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f);
            addView(this.viewHost, params);

            int storage_bar_height = (int) ThemeResources.getDimension(R.dimen.file_storage_usage_height);
            this.fileStorageBar = new FileStorageBar(getContext());
            LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, storage_bar_height);
            addView(this.fileStorageBar, barParams);
            updateCounts();
            applyThemeDividers();
            // Set last, so the refresh paths stay inactive until every view above exists.
            this.initialized = true;
        }
    }

    @Override
    public final void setMenuInfo(ToolbarItems toolbar) {
        this.toolbar = toolbar;
    }

    private void removeUpdateItems() {
    	// Takes the group out, then every child the group holds, then empties the addon grid.
    	// addonBar must already exist, which initAppManager ensures.
    	this.container.removeChildView(this.updateGroup);
        int count = this.updateGroup.getChildCount2();
        for (int i = 0; i < count; i++) {
            this.container.removeChildView(this.updateGroup.getChild(i));
        }
        if (addonBar.gridLayout != null) {
            addonBar.gridLayout.removeAllViews();
        }
    }

    /**
     * Disabled: the addon group and its items are removed once init has run. Enabled: the web
     * wrapper is taken out and re-added after the addon group, so it stays below the group.
     */
    final void rebuildAddonBar() {
        if (this.initialized && !isAddonBarEnabled()) {
            // The group is reset before its views are removed.
            this.updateGroup.reset();
            removeUpdateItems();
            this.container.reLayout();
            this.container.callInvalidate();
        } else if (this.initialized) {
            ThemeManager.getInstance().getResources();
            BaseView wrapperView = getOrCreateWebWrapper();
            if (wrapperView != null) {
                this.container.removeChildView(wrapperView);
            }
            removeUpdateItems();
            // When rebuilt, the group takes the app-manager item height as its max height, not the
            // download group height set in initViews.
            this.updateGroup.maxHeight = (int) ThemeResources.getDimension(R.dimen.app_manager_group_item_height);
            DownloadFoldView downloadFoldView = this.updateGroup;
            ThemeManager.getInstance().getResources();
            downloadFoldView.setText(ThemeResources.getString(500));
            this.container.addView(this.updateGroup);
            // The addon bar view becomes the only child of the re-added group.
            this.container.addToGroup(this.container.indexOfGroup(this.updateGroup), this.addonBar.createView(viewHost));
            if (wrapperView != null) {
                this.container.addView(wrapperView);
            }
            // If the cloud tip has been shown, this expands the rebuilt group.
            refreshPromoTip();
            this.container.reLayout();
            this.container.callInvalidate();
        }
    }

    /**
     * List views are created on first need and wired to the controller and the shared item
     * listener. The containsChild check keeps repeated refreshes from adding a list to its group
     * twice.
     */
    private void setGroupVisible(DownloadFoldView group, boolean visible) {
        if (group == this.uncompletedGroup) {
            if (visible) {
                if (this.uncompletedListView == null) {
                    this.uncompletedListView = new DownloadListController(getContext());
                    // The controller receives the list's callbacks; the shared scroll listener
                    // gets item clicks.
                    this.uncompletedListView.callback = this.downloadController;
                    this.uncompletedListView.setOnItemClickListener(this.groupListener);
                }
                BaseView uncompleteListView = this.uncompletedListView.createView(viewHost);
                if (!group.containsChild(uncompleteListView)) {
                    this.container.addToGroup(this.container.indexOfGroup(group), uncompleteListView);
                    uncompleteListView.setVisibility((byte) 0);
                }
            } else if (this.uncompletedListView != null) {
                this.container.removeChildView(this.uncompletedListView.createView(viewHost));
            }
        } else if (group == this.completedGroup) {
            if (visible) {
                if (this.completedListView == null) {
                    this.completedListView = new DownloadListController(getContext());
                    this.completedListView.callback = this.downloadController;
                    this.completedListView.setOnItemClickListener(this.groupListener);
                }
                BaseView completeListView = this.completedListView.createView(viewHost);
                if (!group.containsChild(completeListView)) {
                    this.container.addToGroup(this.container.indexOfGroup(group), completeListView);
                    completeListView.setVisibility((byte) 0);
                }
                // Set on every visible refresh, so only the finished list carries the header bar.
                this.completedListView.listView.hasHeaderBar = true;
            } else if (this.completedListView != null) {
                this.container.removeChildView(this.completedListView.createView(viewHost));
            }
        }
    }
	

    public final void updateGroupCount(int viewType) {
    	// Type values match the stateFlags bits: 1 unfinished, 2 finished, 4 app manager, 8
    	// recommend. Any other value does nothing.
    	DownloadFoldView updateGroup = null;
        switch (viewType) {
            case 1:
                updateGroup = this.uncompletedGroup;
                break;
            case 2:
                updateGroup = this.completedGroup;
                break;
            case 4:
                updateGroup = this.appManagerGroup;
                break;
			case 8:
				updateGroup = this.recommendGroup;
				break;

            default:
                break;
        }
        if (updateGroup != null) {
            // An empty group gets its placeholder. The placeholder is removed only when there are
            // more than one child, that is, the placeholder plus real content. With exactly one
            // child, nothing changes.
            if (updateGroup.getChildCount2() <= 0) {
                BaseView emptyView = createEmptyView(viewType);
                if (!updateGroup.containsChild(emptyView)) {
                    this.container.addToGroup(this.container.indexOfGroup(updateGroup), emptyView);
                    emptyView.setVisibility((byte) 0);
                }
            } else if (updateGroup.getChildCount2() > 1) {
                this.container.removeChildView(createEmptyView(viewType));
            }
        }
    }

    /**
     * Placeholders are built lazily and cached per type, so containsChild and removeChildView in
     * updateGroupCount always see the same instance. Types other than 1, 2 and 4 give null.
     */
    private BaseView createEmptyView(int viewType) {
        BaseView result = null;
        ThemeManager.getInstance().getResources();
        switch (viewType) {
            case 1:
                if (this.emptyUncompleted == null) {
                    this.emptyUncompleted = new EmptyView();
                    this.emptyUncompleted.height = (int) ThemeResources.getDimension(R.dimen.download_empty_item_height);
                    // Both download placeholders use the same text resource 433 and the same
                    // height.
                    this.emptyUncompleted.text = ThemeResources.getString(433);
                }
                result = this.emptyUncompleted;
                break;
            case 2:
                if (this.emptyCompleted == null) {
                    this.emptyCompleted = new EmptyView();
                    this.emptyCompleted.height = (int) ThemeResources.getDimension(R.dimen.download_empty_item_height);
                    this.emptyCompleted.text = ThemeResources.getString(433);
                }
                result = this.emptyCompleted;
                break;
            case 4:
                if (this.appManagerLoadingItem == null) {
                    ViewGroup template = (ViewGroup) LayoutInflater.from(this.mContext).inflate(R.layout.app_manager_loading_update, null);
                    Context context_cb = this.mContext;
                    // The loading item is built from its own inflated template and reports back
                    // through appListCallback.
                    ViewCreator templateSystem_cb = new ViewCreator(template);
                    AppListCallback callback_cb = this.appListCallback;
                    this.appManagerLoadingItem = new LoadingRetryView(callback_cb, templateSystem_cb);
                    this.appManagerLoadingItem.fixedWidth = (int) ThemeResources.getDimension(R.dimen.app_manager_loading_height);
                }
                result = this.appManagerLoadingItem;
                break;
        }
        return result;
    }

    public final void updateStorageSummary() {
        double apps_used = 0.0;
        // The count shown is the child count minus one, clamped at 0. The loop still visits every
        // child. For example, three children, two of them items sized "10.2MB" and "5MB", give a
        // count of 2 and a total of 15.2.
        int used_cont_lastidx = appManagerGroup.getChildCount2() - 1;
        int used_cont = (used_cont_lastidx > 0 ? used_cont_lastidx : 0);
        for (int i = 0; i < used_cont_lastidx + 1; i++) {
            BaseView view = appManagerGroup.getChild(i);
            if (view instanceof AppListItemView) {
            	String sizeStr = ((AppListItemView) view).appInfo.getSize();
            	try {
            		// Sizes are parsed after the letters B and M are stripped. A size that does
            		// not parse is reported and skipped, so it adds nothing.
            		apps_used += Double.parseDouble(sizeStr.replace("B", "").replace("M", ""));
            	} catch (Exception e) {ErrorReporter.reportException();}
            }
        }
        // The total is printed with one decimal, for example 15.2.
        DecimalFormat usedFormat = new DecimalFormat("0.0");
        ThemeManager.getInstance().getResources();
        String text = ThemeResources.getString(424);
        this.appManagerGroup.setTextWithCount(text, used_cont);
        ThemeManager.getInstance().getResources();
        // Template 426 gets the count and the formatted total as its two parameters; the header is
        // created in initAppManager and must exist here.
        this.appManagerHeader.setGroupTitle(StringUtils2.replaceParams(ThemeResources.getString(426), new String[]{String.valueOf(used_cont), usedFormat.format(apps_used)}));
        this.appManagerHeader.callInvalidate();
    }

    private void applyThemeDividers() {
        ThemeDrawables td = new ThemeDrawables();
        this.container.dividerColor = ThemeResources.getColor("baselist_divider_color");
        this.container.headerHeight = ThemeResources.getColor("baselist_foldingbar_divider_color");
        // Called both at the end of initViews and on refresh, so groups take the current theme's
        // colors.
        applyFoldTheme(this.uncompletedGroup);
        applyFoldTheme(this.completedGroup);
        applyFoldTheme(this.appManagerGroup);
        if (this.updateGroup != null) {
            applyFoldTheme(this.updateGroup);
        }
        applyFoldTheme(this.recommendGroup);
    }

    @Override
    public final String getTitle() {
        ThemeManager.getInstance().getResources();
        return ThemeResources.getString(2384);
    }


    @Override
    public final void refresh() {
        // A theme refresh before init does nothing; initViews reads the current theme itself.
        if (this.initialized) {
            applyThemeDividers();
            if (this.emptyUncompleted != null) {
                this.emptyUncompleted.loadResources();
            }
            if (this.emptyCompleted != null) {
                this.emptyCompleted.loadResources();
            }
            if (this.completedListView != null) {
                this.completedListView.refresh();
            }
            if (this.uncompletedListView != null) {
                this.uncompletedListView.refresh();
            }
            if (this.addonBar != null) {
                DownloadAddonBar addonBarView = this.addonBar;
                if (addonBarView.gridLayout != null) {
                    AddonGridLayout gridLayout = addonBarView.gridLayout;
                    // The grid background is applied again, and then each addon item is rebuilt:
                    // label color, background, and a new themed drawable from the item's stored
                    // bitmap.
                    gridLayout.applyBackground();
                    for (int i = 0; i < gridLayout.getChildCount(); i++) {
                        AddonItemView itemView = (AddonItemView) gridLayout.getChildAt(i);
                        ThemeResources resources = ThemeManager.getInstance().getResources();
                        itemView.label.setTextColor(ThemeResources.getColor("download_addon_item_text_color"));
                        BitmapDrawable icon = new BitmapDrawable(itemView.bitmap);
                        resources.applyTheme(icon);
                        itemView.icon.setImageDrawable(icon);
                        itemView.setBackgroundDrawable(ThemeResources.getDrawable("download_addon_item.xml"));
                    }
                }
            }
            // App-manager items and headers restyle themselves.
            refreshAppItemTheme();
            // Layout runs again after the restyle, then the container redraws.
            this.container.reLayout();
            this.container.callInvalidate();
        }
    }

    @Override
    public final View getView() {
        return this;
    }

    @Override
    public final void setState(byte state) {
        // The stored flag marks a pending refresh. While it is set, the first show skips
        // refreshPanel and waits for state 2, which refreshes once and then clears the flag.
        boolean updateFlagSet = PrefsHelper.getBoolean("7204E324AED34BF91D978E2BB01DCCD5");
        // State 0 shows the panel. Only the first show after a hide runs refreshPanel.
        if (state == 0) {
            setVisibility(VISIBLE);
            if (!this.shown && !updateFlagSet) {
                // The core is set up before refreshPanel reads tasks from the controller.
                DownloadManagerWindow.initializeCore();
                refreshPanel();
            }
            this.shown = true;
        } else if (1 == state) {
            this.shown = false;
            setVisibility(View.INVISIBLE);
            // Hiding also asks the controller to close any open download panel.
            this.downloadController.hideDownloadPanel();
        } else if (2 == state) {
            DownloadManagerWindow.initializeCore();
            if (updateFlagSet) {
                refreshPanel();
                PrefsHelper.saveBoolean("7204E324AED34BF91D978E2BB01DCCD5", false);
            }
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.container != null) {
            // The container's offset goes back to 0 when the view leaves the window.
            this.container.setOffset(0);
        }
    }

    @Override
    public final void onItemLongClick(ToolbarItem item) {
    }

    @Override
    public final void onItemClick(ToolbarItem item) {
        // A click that closes the controller's download panel is used for that only; its own
        // action does not run.
        if (this.listening && !this.downloadController.hideDownloadPanel()) {
            switch (item.itemId) {
                case 40014:
                    this.downloadController.onWindowExitEvent(true);
                    break;
                case 40010:
                    // Item 40010 shows tip 101 with the active count when the unfinished group is
                    // expanded and non-empty, otherwise tip 102 with the finished count. Both log
                    // the same stat; with neither case true, nothing happens.
                    if (this.uncompletedGroup.expanded && this.downloadController.getActiveTaskCount() > 0) {
                        this.downloadController.showTip((byte) 101, this.downloadController.getActiveTaskCount());
                        StatsModel.addCustomStats(P_DOWNLOADING_ITEM_CLICK);
                        break;
                    } else if (this.completedGroup.expanded && this.downloadController.getCompletedTaskCount() > 0) {
                        this.downloadController.showTip((byte) 102, this.downloadController.getCompletedTaskCount());
                        StatsModel.addCustomStats(P_DOWNLOADING_ITEM_CLICK);
                        break;
                    }
                    break;
                case 40011:
                    this.downloadController.getDialogHelper().createDefaultTask();
                    StatsModel.addCustomStats(P_NEW_TASK_CLICK);
                    break;
                // 40023 forces the addon check to run again and rebuilds the addon group.
                case 40023:
                	resetAddonBar();
                    break;
                default:
                    break;
            }
        }
    }

    private BaseView getOrCreateWebWrapper() {
        BaseView view = null;
        if (this.initialized) {
            // The wrapper is cached once built. While no promo view can be made, every call tries
            // again and returns null, and before init it returns null.
            if (this.webWrapper != null) {
                view = this.webWrapper;
            } else {
                View promoView = createPromoView();
                if (promoView != null) {
                    TouchInterceptGroup group = new TouchInterceptGroup(promoView);
                    // Width 0 with wrap-content height; the wrapper animates when drawn.
                    group.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT));
                    group.attachTo(this.viewHost);
                    ThemeManager.getInstance().getResources();
                    group.setBackgroundColor(ThemeResources.getColorById(R.color.downloadwindow_websize_bg));
                    this.webWrapper = new WrapperView(group);
                    ((WrapperView) this.webWrapper).animateOnDraw = true;
                    view = this.webWrapper;
                }
            }
        }
        return view;
    }

    private View createPromoView() {
        View view = null;
        try {
            String downloadUrl = ServiceModel.getLpDownloadUrl();
            // Nothing is built without a promo URL. The URL is loaded 1200 ms after the view is
            // set up, and the page listener is given no task.
            if (!TextUtils.isEmpty(downloadUrl)) {
                this.promoController = new WebWindowFactory(getContext()).create();
                this.promoController.scrollToIndex(1);
                this.promoController.onPageFinished();
                View contentView = this.promoController.getContentView();
                if (contentView != null) {
                    WebViewController webViewController = this.promoController;
                    webViewController.setSettingsListener(createPageListener((Runnable) null));
                    postDelayed(new LoadUrlTask(this, downloadUrl), 1200);
                }
                view = contentView;
            }
        } catch (Exception e) {
            ErrorReporter.reportException();
        }
        return view;
    }

    final void refreshAppItemTheme() {
        int count = this.appManagerGroup.getChildCount2();
        for (int i = 0; i < count; i++) {
            BaseView item = this.appManagerGroup.getChild(i);
            if (item instanceof AppListItemView) {
                ((AppListItemView) item).refreshViews();
            } else if (item instanceof GroupTitleView) {
                ((GroupTitleView) item).applyStyle();
            }
        }
    }

    /**
     * Message 1170: tasks were added, changed or removed while the panel shows (the controller's
     * SelectionManager gathers their ids, then drops them), so the shown list is reloaded.
     */
    public final void clearSelection() {
        refreshPanel();
    }

    /** A list stopped scrolling: changes that came in meanwhile are shown now. */
    final void onScrollIdle() {
        onDownloadDataChanged();
    }

    public final void clearAppItems() {
        int count = this.appManagerGroup.getChildCount2();
        // Removal walks from the last index down, so the children not yet visited keep their
        // indexes while earlier ones are taken out.
        for (int i = count - 1; i >= 0; i--) {
            this.container.removeChildView(this.appManagerGroup.getChild(i));
        }
    }

    public final void addDownloadingItems(List list) {
        ThemeManager.getInstance().getResources();
        int height = (int) ThemeResources.getDimension(R.dimen.downloading_task_item_height);
        // One inflated template serves all rows, and each row is appended to the app-manager group
        // in list order.
        ViewGroup layout = (ViewGroup) LayoutInflater.from(this.mContext).inflate(R.layout.applistitem_downloading, null);
        ViewCreator pool = new ViewCreator(layout);
        for (AppDataInfo appInfo : (List<AppDataInfo>) list) {
            Context context = this.mContext;
            AppListCallback appListCallback = this.appListCallback;
            DownloadStateHelper downloadStateHelper = this.downloadStateHelper;
            AppListItemView item = new AppListItemView(pool, context, appListCallback, appInfo, downloadStateHelper);
            item.fixedHeight = height;
            item.category = "updateable";
            item.refreshViews();
            this.container.addToGroup(this.container.indexOfGroup(this.appManagerGroup), item);
        }
    }

    public final void addInstalledItems(List appIds, List appInfos) {
        if (appInfos != null) {
            ThemeManager.getInstance().getResources();
            int height = (int) ThemeResources.getDimension(R.dimen.downloading_task_item_height);
            ViewGroup layout = (ViewGroup) LayoutInflater.from(this.mContext).inflate(R.layout.applistitem, null);
            ViewCreator pool = new ViewCreator(layout);
            // An app is shown only if no entry in appIds has the same package name; the search is
            // linear, so the work grows with both lists.
            for (AppDataInfo appData : (List<AppDataInfo>) appInfos) {
                String str = appData.getPackageName();
                boolean downloaded = false;
                int i = 0;
                while (i < appIds.size()) {
                    boolean match;
                    if (((AppDataInfo) appIds.get(i)).getPackageName().equals(str)) {
                        match = true;
                    } else {
                        match = false;
                    }
                    if (match) {
                        downloaded = true;
                        break;
                    } else {
                        i++;
                    }
                }
                if (!downloaded) {
                    Context context = this.mContext;
                    AppListCallback appListCallback = this.appListCallback;
                    DownloadStateHelper downloadStateHelper = this.downloadStateHelper;
                    AppListItemView item = new AppListItemView(pool, context, appListCallback, appData, downloadStateHelper);
                    item.fixedHeight = height;
                    EllipsisTextView appMgrBtn = (EllipsisTextView) item.findViewById(R.id.appMgrBtn);
                    ThemeManager.getInstance().getResources();
                    // Installed rows put text resource 427 on their button.
                    appMgrBtn.setText(ThemeResources.getString(427));
                    item.category = "updateable";
                    item.refreshViews();
                    this.container.addToGroup(this.container.indexOfGroup(this.appManagerGroup), item);
                }
            }
        }
    }
    private PageListener createPageListener(Runnable loadedTask) {
        // The callback holds this view and an optional task to run; createPromoView passes null
        // and the recommend page passes a layout-reset task.
        return new DownloadPageCallback(this, loadedTask);
    }

    @Override
    protected final void dispatchDraw(Canvas canvas) {
        // The controller is told once, on the first frame drawn, that the window is on screen.
        if (this.firstDraw) {
            this.firstDraw = false;
            this.downloadController.onDownloadWindowShown();
        }
        super.dispatchDraw(canvas);
    }

    private List getRecommendList() {
        List result = null;
        if (this.cachedAddonViews != null) {
            result = this.cachedAddonViews;
        } else {
            View addon = createDownloadPageView();
            if (addon != null) {
                try {
                    TouchInterceptGroup group = new TouchInterceptGroup(addon);
                    group.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT));
                    group.attachTo(this.viewHost);
                    WrapperView view = new WrapperView(group);
                    List infos = new ArrayList();
                    infos.add(view);
                    this.cachedAddonViews = infos;
                    if (this.recommendGroup != null) {
                        // Marks the recommend group for a layout pass once the page view is its
                        // child.
                        this.recommendGroup.layoutPending = true;
                    }
                    result = this.cachedAddonViews;
                } catch (Exception e) {
                    ErrorReporter.reportException();
                }
            }
        }
        return result;
    }

    private View createDownloadPageView() {
        boolean hasPage = false;
        View view = null;
        try {
            String pageUrl = ServiceModel.getDownloadPageUrl();
            // Without a page URL, no controller is made and null is returned. Otherwise the URL is
            // loaded 1000 ms later, and the listener's task resets the layout.
            if (pageUrl != null && pageUrl.length() != 0) {
                this.downloadPageController = new WebWindowFactory(getContext()).create();
                this.downloadPageController.scrollToIndex(1);
                this.downloadPageController.onPageFinished();
                view = this.downloadPageController.getContentView();
                if ((view != null) & (this.downloadPageController != null)) {
                    hasPage = true;
                }
                if (hasPage) {
                    PageListener listener = createPageListener(new ResetLayoutTask(this));
                    this.downloadPageController.setSettingsListener(listener);
                    postDelayed(new ImmediateLoadTask(this, pageUrl), 1000);
                }
            }
        } catch (Exception e) {
            // Any failure is reported and null is returned.
            ErrorReporter.reportException();
            view = null;
        }
        return view;
    }

    public final void initAppManager() {
        if (!this.appManagerReady) {
            Context context = getContext();
            this.addonBar = new DownloadAddonBar(context);
            this.addonBar.callback = this;
            boolean addonBarVisible = isAddonBarEnabled();
            // The addon view goes into the update group only when download-bar addons exist.
            if (addonBarVisible) {
                this.container.addToGroup(this.container.indexOfGroup(this.updateGroup), this.addonBar.createView(this.viewHost));
                DownloadManager.getVideoDownloadManager();
                boolean hasXunlei = AddonManager.getInstance().findAddon("com.xunlei.downloadprovider") != null;
                MenuTipManager.getInstance();
                // Notification 46 is sent when the cloud tip has been shown and one particular
                // addon package is not installed.
                if (MenuTipManager.hasCloudTipShown() && !hasXunlei) {
                    NotificationCenter.getInstance().dispatch(NotificationCenter.newEvent(NotificationCenter.NOTIFY_ID_46));
                }
                refreshPromoTip();
            }
            BaseView wrapperView = getOrCreateWebWrapper();
            if (wrapperView != null) {
                // The promo wrapper is added after the update group, so it sits below it.
                this.container.addView(wrapperView);
            }
            ThemeManager.getInstance().getResources();
            ViewGroup layout = (ViewGroup) LayoutInflater.from(this.mContext).inflate(R.layout.app_manager_group_head_item, null);
            Context context4StroageLimited = this.mContext;
            ViewCreator pool4StroageLimited = new ViewCreator(layout);
            AppListCallback appListCallback4StroageLimited = this.appListCallback;
            this.appManagerHeader = new GroupTitleView(appListCallback4StroageLimited, pool4StroageLimited);
            int height = (int) ThemeResources.getDimension(R.dimen.app_manager_group_item_height);
            // The header's fixed width takes the app-manager item height dimension.
            this.appManagerHeader.fixedWidth = height;
            this.appManagerReady = true;
        }
    }

    private boolean isAddonBarEnabled() {
        boolean no = true;
        // Uses a three-value cache. State 0 asks the addon manager once and stores 1 if any addon
        // handles the download-bar intent, otherwise 2. If there is no manager, the state stays 0
        // and false is returned; resetAddonBar sets 0 to ask again.
        if (this.addonBarState == 0 && AddonManager.getInstance() != null) {
            if (AddonManager.getInstance().getEnabledAddons(new Intent("addon.action.DOWNLOAD_BAR_EVENT")).size() > 0) {
                this.addonBarState = 1;
            } else {
                this.addonBarState = 2;
            }
        }
        if (this.addonBarState != 1) {
            no = false;
        }
        return no;
    }
		
    @Override
    public final void onGroupToggled(BaseView group, boolean toggled) {
        boolean collapsed = false;
        if (group instanceof DownloadFoldView) {
            if (this.uncompletedGroup == group) {
            	// Expanding sets only this group's bit; collapsing clears every bit. An expand
            	// reloads data through onDownloadDataChanged, and a collapse disables item 40010.
            	replaceFlags(toggled ? 1 : 0);
                if (toggled) {
                    onDownloadDataChanged();
                } else if (this.toolbar != null) {
                    this.toolbar.findItemById(40010).setEnabled(false);
                }
            } else if (this.completedGroup == group) {
                replaceFlags(toggled ? 2 : 0);
                if (toggled) {
                    onDownloadDataChanged();
                } else if (this.toolbar != null) {
                    this.toolbar.findItemById(40010).setEnabled(false);
                }
            } else if (this.appManagerGroup == group) {
                replaceFlags(toggled ? 4 : 0);
                // The app-manager callback refreshes on both expand and collapse; only an expand
                // is logged.
                this.appListCallback.onRefresh();
                if (toggled) {
                    StatsModel.addCustomStats(ST_APP_MANAGER_GROUP_CLICK);
                }
                collapsed = true;
            }else if (this.recommendGroup == group) {
            	int flag = toggled ? 8 : 0;
            	if (toggled) {
            		StatsModel.addCustomStats(P_DZCL_CLICK);
            	}
            	replaceFlags(flag);
            	collapsed = true;
            } else {
                collapsed = true;
            }
            // Any group other than the two download groups leaves item 40010 disabled.
            if (collapsed && this.toolbar != null) {
                this.toolbar.findItemById(40010).setEnabled(false);
            }
        }
    }
			

    @Override
    public final boolean onItemLongClick(BaseView group, int pos, BaseView item) {
        boolean ret;
        // Only app rows handle long clicks; returning true consumes the event.
        if (group instanceof AppListItemView) {
            this.appListCallback.isTaskActive((AppListItemView) group);
            ret = true;
        } else {
            ret = false;
        }
        return ret;
    }

    @Override
    public final void onItemClick(BaseView group, int pos, BaseView item) {
    }

    @Override
    public final void resetAddonBar() {
        this.addonBarState = 0;
        rebuildAddonBar();
    }

    @Override
    protected final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            // Timing starts only if none is running and the view really is on screen.
            if (-1 == this.visibleStartTime && isShown()) {
                this.visibleStartTime = System.currentTimeMillis();
            }
        } else if (-1 != this.visibleStartTime) {
            String param;
            // Elapsed whole seconds pick the stat: 20 or fewer log "dl_33", more log "dl_34". For
            // example, 25 s gives "dl_34". The start is then reset to -1.
            long timeElapse = (System.currentTimeMillis() - this.visibleStartTime) / 1000;
            if (timeElapse <= 20) {
                param = "dl_33";
            } else {
                param = "dl_34";
            }
            StatsModel.addCustomStats(param);
            this.visibleStartTime = -1;
        }
    }
    @Override
    public final void onBodyClick() {
        // Taps on the tips bar body are forwarded as message 1712 with no delay.
        MessageDispatcher.sendEmptyMessage(1712, 0L);
    }

    @Override
    public final void onCloseClick() {
        removeView(this.myVideoTipView);
        // The setting flag keeps initViews from adding the tips bar again.
        SettingFlags.setFlag("8EF0A61F53723F5A6E0D193DF1732BD2", true);
    }
    public final void bindDownloadBarEvent() {
        if (addonBar != null && addonBar.gridLayout != null) {
            AddonGridLayout gridLayout = addonBar.gridLayout;
            // The item is found by its addon tag; its update badge shows only if the grid, the
            // item and the badge all exist.
            AddonItemView itemWidthTag = (AddonItemView) gridLayout.findViewWithTag("com.xunlei.downloadprovider.com.xunlei.downloadprovider.ucaddon.UcAddonDonwloadBar.addon.action.DOWNLOAD_BAR_EVENT");
            if (itemWidthTag != null && itemWidthTag.updateTip != null) {
                itemWidthTag.updateTip.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * When the cloud tip has been shown and the addon bar exists, this replaces every other flag
     * with 16 and expands the addon group. In refreshPanel this runs before the list refresh, so the
     * hasFlag(2) and hasFlag(1) checks that follow then fail and neither download list is
     * refreshed.
     */
    private void refreshPromoTip() {
        MenuTipManager.getInstance();
        if (MenuTipManager.hasCloudTipShown() && addonBar != null) {
            // Sets bit 16 and expands the addon group, then shows the addon item's update badge.
            replaceFlags(16);
            this.container.expandGroup(this.updateGroup);
            bindDownloadBarEvent();
        }
    }

}
