/*
 * Runs the history screen: it records visits that arrive as dispatcher messages into HistoryModel,
 * hands the loaded list to BookmarkManager with HistoryRefreshTask as the reply target, and
 * rebuilds HistoryTabView as dated folders, a list ordered by visit count, per-host folders or an
 * empty view. viewMode tracks which of these is shown. The show methods read historyModel, so
 * loadHistory or handleMessage must set it first. Taps open the URL or, when an
 * OnItemEditedListener was given, pass title and URL to it; star taps toggle bookmarks; a long
 * press fills the selected fields that the context menu handler reads. Saving is debounced through
 * a main-looper Handler.
 */
package com.uc.browser.history;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.BookmarkModel;
import com.MelvaLor.model.HistoryModel;
import com.MelvaLor.model.IconCache;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.MelvaLor.record.UrlRecorder;
import com.uc.browser.bookmark.async.BookmarkManager;
import com.uc.browser.bookmark.async.BookmarkRequest;
import com.uc.browser.dialog.MessageDialog;
import com.uc.browser.navi.OnItemEditedListener;
import com.uc.customview.BaseView;
import com.uc.customview.ExpandItemView;
import com.uc.customview.OnItemClickListener;
import com.uc.customview.OnItemLongClickListener;
import com.uc.customview.ViewContainer;
import com.uc.customview.fill.GroupContainer;
import com.uc.customview.wrapper.ViewHost;
import com.uc.framework.PageOpenRequest;
import com.uc.framework.MenuPanelFactory;
import com.uc.framework.MenuPanelManager;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.PopupPanel;
import com.uc.framework.ToolbarItem;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.stats.StatsReporter;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.hosts.ThemeDrawables;
import com.uc.util.perf.PerfMonitor;
import com.uc.widget.contextmenu.ContextMenuAdapter;
import com.uc.widget.contextmenu.ContextMenuItem;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogWrapper;
import com.uc.widget.panel.menupanel.MenuItem;
import com.uc.widget.panel.menupanel.MenuItemListener;
import com.uc.widget.toast.ToastManager;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/*
 * 历史记录主窗口，用来显示历史记录
 */
public final class HistoryWindow extends com.uc.framework.ModelListener implements HistoryCallback,
        OnItemClickListener, OnItemLongClickListener, MenuItemListener {
    /**
     * Null unless a listener was passed in; when set, row taps report title and URL instead of
     * opening a page, and loadHistory forces the date view.
     */
    private OnItemEditedListener callback;
    /**
     * Created lazily on the main looper by getHandler, so saveTask is always run on the main
     * thread.
     */
    private Handler handler;

    /**
     * A null listener leaves callback null, which gives the same window as the no-argument
     * constructor.
     */
    public HistoryWindow(OnItemEditedListener editListener) {
    if (editListener != null) {
        this.callback = editListener;
    }
    }

    public HistoryWindow() {
        this(null);
    }

    private Handler getHandler() {
    if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
    }
        return handler;
        }

    /**
     * Event 47 debounces a save: each one cancels the pending saveTask and re-posts it 650 ms out,
     * so events at 0 ms and 300 ms end in a single save at 950 ms. Event 48 cancels any pending
     * task and saves at once, so the delayed save does not repeat it.
     */
    @Override
    public final void notify(NotifyEvent arg0) {
        if (arg0 != null) {
            if (arg0.type == NotificationCenter.NOTIFY_ID_47) {
                getHandler().removeCallbacks(saveTask);
                getHandler().postDelayed(saveTask, 650L);
            } else if (arg0.type == NotificationCenter.NOTIFY_ID_48) {
                getHandler().removeCallbacks(saveTask);
                HistoryModel.getInstance().saveCommonHistoryData();
            }
        }
    }

    /**
     * The same instance is both posted and removed, which is what lets removeCallbacks cancel a
     * pending save.
     */
    private Runnable saveTask = new SaveHistoryTask(this);

    /**
     * Null until getHistoryView runs; while null, the show methods still update viewMode and the
     * menu state but build no views.
     */
    public HistoryTabView historyView = null;
    HistoryModel historyModel = null;

    /**
     * -1 means nothing loaded yet (loadHistory turns it into 0); 0, 1 and 2 are the date,
     * visit-count and host views, 3 is the empty view.
     */
    byte viewMode = -1;
    /**
     * Mode restored when new history arrives while the empty view (3) is current.
     */
    byte defaultViewMode = 0;

    /**
     * Set together by onItemLongClick and read by onContextMenuItemClick once the user picks a
     * context menu entry.
     */
    HistoryItemView selectedItem = null;
    int selectedPosition = -1;
    ViewContainer selectedParent = null;

    /**
     * Message 1042 only reloads; 1045 records a visit and 1043 updates an existing entry, each on
     * the handler that delivers the message.
     */
    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1042) {
            loadHistory();
        } else if (msg.what == 1045) {
            PerfMonitor.stop("c20");
            String[] items = (String[]) msg.obj;
            // Two strings are a new visit and three an update; any other length only refreshes the
            // cached model and mode below.
            if (items != null) {
                if (items.length == 2) {
                    // When the IsNoFootmark setting is on, nothing is written to history in either
                    // branch.
                    if (!SettingModel.getBooleanValueByKey("IsNoFootmark")) {
                        // A message shaped like sendOpenUrl's (arg1 3, {"", url}) is stored with
                        // type 3; other adds use type 1 and also keep the URL under a setting
                        // flag.
                        if (msg.arg1 == 3) {
                            HistoryModel.getInstance().addHistoryData(items[0], items[1], 3);
                        } else {
                            HistoryModel.getInstance().addHistoryData(items[0], items[1], 1);

                            SettingFlags.setStringValue("940d835a942a90d30b8de790f4278627", items[1]);
                        }
                    }
                } else if (items.length == 3) {
                    if (!SettingModel.getBooleanValueByKey("IsNoFootmark")) {
                        HistoryModel.getInstance().updateHistoryData(items[0], items[1], items[2], 2);
                    }
                }
                if (historyModel == null) {
                    historyModel = HistoryModel.getInstance();
                }
                // New data makes the empty view stale, so the next build goes back to
                // defaultViewMode (0).
                if (viewMode == 3) {
                    viewMode = defaultViewMode;
                }
                // Reloads only when the tab view exists and arg1 isn't 3, so a visit added through
                // sendOpenUrl leaves the list as it is.
                if (historyView != null && msg.arg1 != 3) {
                    loadHistory();
                }
            }
            PerfMonitor.recordValue("c20");
        } else if (msg.what == 1043) {
            String[] items = (String[]) msg.obj;
            if (items != null) {
                // Two updates on the same first two strings: type 1 without a third value, then
                // type 3 carrying items[2]. Unlike 1045, this branch never reloads the view.
                if (items.length >= 3 && !SettingModel.getBooleanValueByKey("IsNoFootmark")) {
                    HistoryModel.getInstance().updateHistoryData(items[0], items[1], null, 1);
                    HistoryModel.getInstance().updateHistoryData(items[0], items[1], items[2], 3);
                }
                if (historyModel == null) {
                    historyModel = HistoryModel.getInstance();
                }
                if (viewMode == 3) {
                    viewMode = defaultViewMode;
                }
            }
        }
    }

    /**
     * Creates the tab view once and registers this window as its listener; the third argument
     * tells it whether an edit listener is present.
     */
    public final HistoryTabView getHistoryView() {
        if (historyView == null) {
            historyView = new HistoryTabView(mContext, this, callback != null);
            historyView.listener = this;
        }
        return historyView;
    }

    /**
     * Only starts the refresh: the history list goes to BookmarkManager's handler as message 16
     * and the reply goes to HistoryRefreshTask, so no view is built here.
     */
    public final void loadHistory() {
        if (historyModel == null) {
            historyModel = HistoryModel.getInstance();
        }
        if (viewMode == -1) {
            viewMode = 0;
        }

        // With an edit listener the date view is forced, whatever mode was shown before.
        if (callback != null) {
            viewMode = 0;
        }
        HistoryData historyData = historyModel.loadHistoryDatas();
        BookmarkManager manager = BookmarkManager.getInstance();
        List historyDataList = historyData.getHistoryDataList();
        HistoryRefreshTask refreshTask = new HistoryRefreshTask(this);
        BookmarkRequest request = new BookmarkRequest();
        request.replyTarget = refreshTask;
        request.payload = historyDataList;
        // Message.obtain takes a pooled message; the BookmarkRequest travels in obj.
        Message msg = Message.obtain();
        msg.what = 16;
        msg.obj = request;
        manager.handler.sendMessage(msg);
    }

    // 0: 按日期, 1: 按访问次数, 2: 按站点, 3: 空视图
    final void showHistoryByMode(int mode) {
        if (mode == 1) {
            showHistoryByVisitTime();
        } else if (mode == 0) {
            showHistoryByDate();
        } else if (mode == 2) {
            showHistoryByHost();
        } else if (mode == 3) {
            showEmptyView();
        }
    }

    /**
     * Each call builds a new flat list. The container's own mode uses another numbering: it gets 2
     * here while viewMode becomes 1.
     */
    final void showHistoryByVisitTime() {
        if (!showEmptyIfNoData()) {
            viewMode = 1;
            if (historyView != null) {
                final HistoryContainerView view = historyView;
                List historyDataList = historyModel.getOrderByVisitedTimes();
                view.mode = 2;
                HistoryListView list = new HistoryListView();
                list.clickListener = view.listener;
                // Long presses are wired only when stars are shown; the same hideBookmarkStar flag
                // also drops the star icons below.
                if (!view.hideBookmarkStar) {
                    list.setLongClickListener2(this);
                }
                list.setItemHeight((int) view.getContext().getResources().getDimension(R.dimen.bookmarkitem_height));
                ThemeResources res = ThemeManager.getInstance().getResources();
                int titlesize = (int) res.getDimension(R.dimen.bookmarkitem_title);
                int subtitlesize = (int) res.getDimension(R.dimen.bookmarkitem_desc);
                int padding_left = (int) res.getDimension(R.dimen.bookmarkitem_paddingleft);
                int padding_top = (int) res.getDimension(R.dimen.bookmarkitem_paddingtop);
                int padding_right = (int) res.getDimension(R.dimen.bookmarkitem_paddingright);
                int padding_bottom = (int) res.getDimension(R.dimen.bookmarkitem_paddingbottom);
                int lefticon_margin = (int) res.getDimension(R.dimen.bookmarkitem_lefticon_margin);
                int righticon_margin_left = (int) res.getDimension(R.dimen.history_item_righticon_margin_left);
                ThemeDrawables drawables = new ThemeDrawables();
                // One background drawable array is shared by every row built in this pass.
                Drawable[] items_drawable = drawables.getGroupBackgrounds();
                Drawable scroll_drawable = ThemeResources.getDrawable("baselist_scrollbar_bg.xml");
                list.setSliderDrawable(scroll_drawable);
                int divider_color = ThemeResources.getColor("baselist_divider_color");
                list.dividerColor = divider_color;
                Drawable drawable_lefticon = ThemeResources.getDrawable("bookmark_item_lefticon.png");
                int textcolor = ThemeDrawables.getTitleColor(false);
                int descColor = ThemeResources.getColor("bookmark_item_desc_color");

                int iconSize = (int) res.getDimension(R.dimen.bookmarkitem_fav_icon_size);
                int itemcount = 0;
                IconCache ic = IconCache.getInstance();
                for (Iterator iterator = historyDataList.iterator(); iterator.hasNext();) {
                    HistoryItemData histItem = (HistoryItemData) iterator.next();
                    HistoryItemView item = new HistoryItemView(false);
                    int width = iconSize;
                    int height = iconSize;
                    item.setLeftIconSize(0, width, height);

                    // position is the row's index in this visit-count order, starting at 0.
                    item.position = itemcount++;
                    item.item = histItem;
                    item.titleSize = titlesize;
                    item.subtitleSize = subtitlesize;
                    item.setPadding(padding_left, padding_top, padding_right, padding_bottom);

                    item.leftIconGap = lefticon_margin;
                    item.textPaddingEnd = lefticon_margin;
                    // The visit count is truncated to an int and put before the name; e.g. count 5
                    // and name News give "5", then resource string 394, then "News".
                    item.setTitle(Double.valueOf(histItem.getVisitedCount()).intValue() + res.getString(394)
                            + histItem.getName());
                    // The URL sits in the subtitle, which is why the tap and context-menu handlers
                    // read subtitle as the URL.
                    item.setSubtitle(histItem.getUrl());
                    item.setBackgroundDrawable(items_drawable);
                    item.clickListener = view;
                    Drawable drawable = null;
                    // With no cached favicon path, or a path that loads no drawable, the default
                    // left icon is used; only a loaded favicon gets the theme applied.
                    String fav = ic.getIconPath(item.item.getUrl());
                    if (fav != null) {
                        drawable = ThemeResources.getDrawable(fav);
                        if (drawable == null) {
                            drawable = drawable_lefticon;
                        } else {
                            res.applyTheme(drawable);
                        }
                    } else {
                        drawable = drawable_lefticon;
                    }
                    item.setLeftIcon(drawable);

                    item.setIconScale(0);
                    item.titleColors[0] = textcolor;
                    item.titleColors[1] = textcolor;
                    item.subtitleColors[0] = descColor;
                    item.subtitleColors[1] = descColor;
                    item.rightIconGap = righticon_margin_left;
                    if (!view.hideBookmarkStar) {
                        if (histItem.isInBookmark()) {
                            item.setRightIcon(ThemeResources.getDrawable("bookmark_star_selected.png"));
                        } else {
                            item.setRightIcon(ThemeResources.getDrawable("bookmark_star_default.png"));
                        }
                    }
                    list.addView(item);
                }
                // Swaps the content: old views are cleared, a fresh ViewHost wraps the list, and
                // contentView points at it.
                view.clearViews();
                view.listView = new ViewHost(view.getContext());
                view.listView.setBaseView(list);
                view.removeAllViews();
                view.addView(view.listView, view.listLayoutParams);
                view.requestLayout();
                view.contentView = view.listView;
                view.contentView.setVisibility(View.VISIBLE);
                list.requestLayout();
            }
        }
    }

    /**
     * Builds four folders in fixed order: today, yesterday, two days ago and read-mode entries.
     * Only the first starts expanded, and only the read-mode folder is created with the true flag.
     */
    final void showHistoryByDate() {
        if (!showEmptyIfNoData()) {
            viewMode = 0;
            if (historyView != null) {
                final HistoryContainerView view = historyView;
                List today = historyModel.getToday();
                List yestoday = historyModel.getYesToday();
                List twoDaysAgo = historyModel.get2DaysAgo();
                List readMade = historyModel.getReadmodeHistoryDataList();
                view.mode = 1;
                GroupContainer group = new GroupContainer();
                // Folder header taps go to FolderClickListener; row taps go to the container's
                // listener, which getHistoryView set to this window.
                group.groupListener = new FolderClickListener(view);
                group.clickListener = view.listener;
                if (!view.hideBookmarkStar) {
                    group.setLongClickListener2(this);
                }
                ExpandItemView expandView = view.createFolder(today, view, false);
                expandView.text = ThemeManager.getInstance().getResources().getString(395);
                expandView.expand();
                group.addView(expandView);
                expandView = view.createFolder(yestoday, view, false);
                expandView.text = ThemeManager.getInstance().getResources().getString(396);
                group.addView(expandView);
                expandView = view.createFolder(twoDaysAgo, view, false);
                expandView.text = ThemeManager.getInstance().getResources().getString(397);
                group.addView(expandView);
                expandView = view.createFolder(readMade, view, true);
                expandView.text = ThemeManager.getInstance().getResources().getString(398);
                group.addView(expandView);
                group.setItemHeight((int) view.getContext().getResources().getDimension(R.dimen.bookmarkitem_height));
                new ThemeDrawables();
                Drawable scroll_drawable = ThemeResources.getDrawable("baselist_scrollbar_bg.xml");
                group.setSliderDrawable(scroll_drawable);
                int divider_color = ThemeResources.getColor("baselist_divider_color");
                group.dividerColor = divider_color;
                int foldingDividerColor = ThemeResources.getColor("baselist_foldingbar_divider_color");
                group.headerHeight = foldingDividerColor;

                // orderByDateView is the field onItemClick checks to know the date view is
                // showing, so it must be assigned here.
                view.clearViews();
                view.orderByDateView = new ViewHost(view.getContext());
                view.orderByDateView.setBaseView(group);
                view.removeAllViews();
                view.addView(view.orderByDateView, view.listLayoutParams);
                view.orderByDateView.setBaseView(group);
                view.contentView = view.orderByDateView;
                view.contentView.setVisibility(View.VISIBLE);
                view.requestLayout();
                group.requestLayout();
            }
        }
    }

    /**
     * One folder per host group, titled with the host of the group's first entry, so each group
     * list must hold at least one item.
     */
    final void showHistoryByHost() {
        if (!showEmptyIfNoData()) {
            viewMode = 2;
            if (historyView != null) {
                final HistoryContainerView view = historyView;
                List hosts = historyModel.getOrderGroupByHost();
                view.mode = 3;
                GroupContainer group = new GroupContainer();
                group.clickListener = view.listener;
                if (!view.hideBookmarkStar) {
                    group.setLongClickListener2(this);
                }
                for (Iterator it = hosts.iterator(); it.hasNext();) {
                    List host = (List) it.next();
                    ExpandItemView expandView = view.createFolder(host, view, false);
                    expandView.text = ((HistoryItemData) host.get(0)).getHost();
                    group.addView(expandView);
                }
                // The slider appears only when at least one host folder was added.
                if (group.getCount() > 0) {
                    group.showSlider();
                }

                new ThemeDrawables();
                group.setItemHeight((int) view.getContext().getResources().getDimension(R.dimen.bookmarkitem_height));

                Drawable scroll_drawable = ThemeResources.getDrawable("baselist_scrollbar_bg.xml");
                group.setSliderDrawable(scroll_drawable);
                int divider_color = ThemeResources.getColor("baselist_divider_color");
                group.dividerColor = divider_color;
                int foldingDividerColor = ThemeResources.getColor("baselist_foldingbar_divider_color");
                group.headerHeight = foldingDividerColor;

                // Same swap as the other views, with the host kept in groupView.
                view.clearViews();
                view.groupView = new ViewHost(view.getContext());
                view.groupView.setBaseView(group);
                view.removeAllViews();
                view.addView(view.groupView, view.listLayoutParams);
                view.contentView = view.groupView;
                view.contentView.setVisibility(View.VISIBLE);
                view.requestLayout();
                group.requestLayout();
            }
        }
    }

    /**
     * Also reached from showEmptyIfNoData whenever the model is empty.
     */
    final void showEmptyView() {
        viewMode = 3;
        if (historyView != null) {
            HistoryContainerView view = historyView;
            view.requestLayout();
            view.mode = 0;
            // The empty layout is inflated once and kept in emptyView; later calls reuse it.
            if (view.emptyView == null) {
                if (view.emptyView != null) {
                    if (view.emptyView.getParent() != null) {
                        view.removeView(view.emptyView);
                    }
                }
                view.emptyView = ((LayoutInflater) view.getContext().getSystemService("layout_inflater")).inflate(
                        R.layout.history_empty_view, null);
                view.removeAllViews();
                view.addView(view.emptyView, view.listLayoutParams);
                view.updateEmptyView();
            }

            view.contentView = view.emptyView;
            view.contentView.setVisibility(View.VISIBLE);

            // Dropping the three host references makes onItemClick see no date view, so it updates
            // only the tapped row's star.
            if (view.groupView != null) {
                view.groupView = null;
            }
            if (view.orderByDateView != null) {
                view.orderByDateView = null;
            }
            if (view.listView != null) {
                view.listView = null;
            }
        }
        // Passing true disables the menu items and the toolbar item; see setMenuItemsEnabled.
        setMenuItemsEnabled(true);
    }

    /**
     * Posts 1041 through MessageDispatcher with no delay; static, so it needs no view or model
     * state.
     */
    static void sendRefreshMessage() {
        Message msg = new Message();
        msg.what = 1041;
        MessageDispatcher.sendDelayed(msg, 0L);
    }

    /**
     * Returns true after switching to the empty view; otherwise re-enables the menu. Each show
     * method calls this before building anything.
     */
    private boolean showEmptyIfNoData() {
        boolean isEmpty = false;
        if (historyModel.isEmpty()) {
            showEmptyView();
            isEmpty = true;
        } else {
            setMenuItemsEnabled(false);
        }
        return isEmpty;
    }

    /*
     * 点击增加、删除书签
     */
    @Override
    public final void onItemClick(HistoryItemView view) {
        // The star toggles on the stored bookmark flag: removal clears it, sends message 15 with
        // the URL to BookmarkManager when the URL is non-null and deletes the model bookmark;
        // adding queues a create under parent 0 and adds the model bookmark.
        HistoryItemData itemData = view.item;
        if (itemData != null) {
            boolean inBookmark = itemData.isInBookmark();
            String title = itemData.getName();
            String url = itemData.getUrl();
            if (inBookmark) {
                itemData.setInBookmark(false);
                BookmarkManager manager = BookmarkManager.getInstance();
                if (url != null) {
                    BookmarkRequest request = new BookmarkRequest();
                    request.replyTarget = null;
                    request.url = url;
                    Message msg = Message.obtain();
                    msg.what = 15;
                    msg.obj = request;
                    manager.handler.sendMessage(msg);
                }
                BookmarkModel.delBookmark(url);
            } else {
                BookmarkManager.getInstance().queueCreate(0L, url, title, null);
                BookmarkModel.addBookmark(0, title, url);
                itemData.setInBookmark(true);
            }
        }

        if (historyView != null) {
            HistoryContainerView container = historyView;
            ThemeResources themeRes = ThemeManager.getInstance().getResources();
            String text;
            // isBookmark is the state after the toggle, so the toast and the star show the new
            // state.
            boolean isBookmark = view.item.isInBookmark();
            if (isBookmark) {
                text = themeRes.getString(338);
                ToastManager.getInstance().show((byte) 0, text, 0);
            } else {
                text = themeRes.getString(539);
                ToastManager.getInstance().show((byte) 0, text, 0);
            }

            // Outside the date view only the tapped row changes. In the date view every child of
            // the group whose title and subtitle both equal the tapped row's gets the new star, so
            // copies of the entry stay in step.
            if (container.orderByDateView == null || container.orderByDateView.getVisibility() != View.VISIBLE) {
                if (isBookmark) {
                    view.setRightIcon(ThemeResources.getDrawable("bookmark_star_selected.png"));
                } else {
                    view.setRightIcon(ThemeResources.getDrawable("bookmark_star_default.png"));
                }
                view.requestLayout();
            } else {
                GroupContainer group = (GroupContainer) container.orderByDateView.baseView;
                for (int i = 0, size = group.getChildCount(); i < size; i++) {
                    Object next = group.getChildAt(i);
                    if (next instanceof HistoryItemView) {
                        HistoryItemView item = (HistoryItemView) next;
                        if (view.title.equals(item.title)
                                && view.subtitle.equals(item.subtitle)) {
                            if (isBookmark) {
                                item.setRightIcon(ThemeResources.getDrawable("bookmark_star_selected.png"));
                            } else {
                                item.setRightIcon(ThemeResources.getDrawable("bookmark_star_default.png"));
                            }
                            item.requestLayout();
                        }
                    }
                }
            }
        }
        // Posted in both branches, after the views are updated.
        sendRefreshMessage();
    }

    /**
     * A long press on a history row remembers row, position and parent, refills the shared context
     * menu with three entries (30007 opens in a new window, 30018 deletes, 30010 is forwarded as a
     * bundle) and returns true so the press is consumed; other views return false.
     */
    @Override
    public final boolean onItemLongClick(BaseView view, int position, BaseView parent) {
        boolean ret = false;
        if (view instanceof HistoryItemView) {
            selectedItem = (HistoryItemView) view;
            selectedPosition = position;
            selectedParent = (ViewContainer) parent;
            ContextMenuAdapter adapter = getContextMenuManager().adapter;
            adapter.clear();
            mContext.getResources();
            ThemeManager.getInstance().getResources();
            adapter.addItem(ThemeResources.getString(323), 30007);
            ThemeManager.getInstance().getResources();
            adapter.addItem(ThemeResources.getString(400), 30018);
            ThemeManager.getInstance().getResources();
            adapter.addItem(ThemeResources.getString(329), 30010);
            getContextMenuManager().show(this);
            ret = true;
        }
        return ret;
    }

    /**
     * With an edit listener the title and URL are handed back and nothing opens. Otherwise a
     * non-null URL opens synchronously through message 1153 with source 2, is recorded and added
     * to history through sendOpenUrl, and then panel 4 and the exit event follow.
     */
    @Override
    public final void onItemClick(BaseView view, int position, BaseView parent) {
        if (view instanceof HistoryItemView) {
            HistoryItemView item = (HistoryItemView) view;
            String title = item.title;
            String url = item.subtitle;
            if (callback != null) {
                callback.onEdited(title, url);

            } else {

                if (url != null) {
                    PageOpenRequest wv = new PageOpenRequest();
                    wv.url = url;
                    wv.source = 2;
                    Message msg = new Message();
                    msg.obj = wv;
                    msg.what = 1153;

                    UrlRecorder.record(7, url);
                    mDispatcher.handleMessageSync(msg);
                    sendOpenUrl(url);

                    // Builds panel 4, the history menu, with this as its listener on first use. onSearch, onWindowExitEvent and
                    // onEditStart follow the same pattern.
                    if (mPanelManager.getPanel(4) == null) {
                        mPanelManager.getOrCreatePanel(4, this);
                    }
                    mPanelManager.setPanelVisible(4, true);
                    onWindowExitEvent(false);
                    // The int that scrollByDelta returns picks the stats key in logModeStats.
                    if (parent instanceof GroupContainer) {
                        logModeStats(((GroupContainer) parent).scrollByDelta(position));
                    }
                }
            }
        }
    }

    /**
     * The argument is inverted: true means the history is empty and disables the menu items and
     * toolbar item, false enables them. The item loop runs only when the panel exists and its
     * state changes, but mEnabled is stored either way.
     */
    private void setMenuItemsEnabled(boolean enabled) {
        boolean menuEnabled = !enabled;
        MenuPanelFactory menuPanel = mPanelManager.factory;
        if (menuPanel.mMenuPanel != null && menuPanel.mEnabled != menuEnabled) {
            for (MenuItem menuItem : menuPanel.mMenuItems) {
                if (menuItem != null) {
                    menuItem.setEnabled(menuEnabled);
                }
            }
        }
        menuPanel.mEnabled = menuEnabled;
        if (historyView != null) {
            HistoryTabView view = historyView;
            Boolean result = !enabled;

            if (view.toolbarItem != null) {
                view.toolbarItem.setEnabled(result);
            }
        }
    }

    /**
     * Acts on selectedItem from the last long press.
     */
    @Override
    public final void onContextMenuItemClick(ContextMenuItem item, Object object) {
        Message msg = null;
        switch (item.getItemId()) {
            case 30010:
                // 30010 posts message 1363 carrying the title, URL and id -1.
                Bundle data = new Bundle();
                String title = selectedItem.item.getName();
                String url = selectedItem.item.getUrl();
                data.putString("title", title);
                data.putString("url", url);
                data.putInt("id", -1);
                MessageDispatcher.sendMessage(1363, 0, 0, data);
                break;

            case 30007:
                StatsModel.addCustomStats("bmk_his_04");
                if (selectedItem != null) {
                    // When the window manager reports full, only a toast shows and nothing opens.
                    if (mWindowMgr.isFull()) {
                        String text = ThemeManager.getInstance().getResources().getString(10);
                        ToastManager.getInstance().show((byte) 0, text, 0);
                    } else {
                        String text2 = ThemeManager.getInstance().getResources().getString(336);

                        ToastManager.getInstance().show((byte) 0, text2, 0);
                        PageOpenRequest wv = new PageOpenRequest();
                        // Unlike a tap, this opens through message 1154 as a new foreground
                        // window, then records the URL and adds it to history the same way.
                        wv.isNewWindow = true;
                        wv.isForeground = true;
                        wv.url = selectedItem.subtitle;
                        wv.source = 2;
                        msg = new Message();
                        msg.what = 1154;
                        msg.obj = wv;
                        mDispatcher.handleMessageSync(msg);
                        UrlRecorder.record(7, wv.url);
                        sendOpenUrl(wv.url);
                        // Stats are logged only when the long-pressed row sat in a GroupContainer.
                        if (selectedParent != null && selectedParent instanceof GroupContainer) {
                            logModeStats(((GroupContainer) selectedParent).scrollByDelta(selectedPosition));
                        }
                    }
                }
                break;

            case 30018:
                StatsModel.addCustomStats("bmk_his_05");
                StringBuilder builder = new StringBuilder();
                builder.append(ThemeManager.getInstance().getResources().getString(401));

                // The prompt ends with the quoted name, e.g. name News gives the resource string
                // followed by "News"?; with no selection nothing is appended.
                builder.append(selectedItem == null ? "" : ("\"" + selectedItem.item.getName() + "\"?"));
                MessageDialog dialog = MessageDialog.createWithText(mContext, builder.toString());
                dialog.window.setNeutralButton().setButtonText(
                        ThemeManager.getInstance().getResources().getString(731));
                dialog.setButtons(ThemeManager.getInstance().getResources().getString(288), ThemeManager.getInstance()
                        .getResources().getString(261));
                dialog.window.highlightViewId = AbstractDialog.closeButtonId;
                // Button taps go to DeleteHistoryListener; this method deletes nothing itself.
                dialog.setClickListener(new DeleteHistoryListener(this));

                dialog.show();
                break;

            default:
                break;
        }
    }

    /**
     * 10030 to 10032 switch to the date, visit-count and host views and count their stats; 10033
     * opens the clear-all confirmation.
     */
    @Override
    public final void onMenuItemClick(MenuItem item) {
        int ctrol = item.id;
        switch (ctrol) {
            case 10030:
                showHistoryByDate();
                StatsModel.addCustomStats("bl_77");
                StatsReporter.reportStats("moonsdl_07");
                break;

            case 10031:
                showHistoryByVisitTime();
                StatsModel.addCustomStats("bl_78");
                StatsReporter.reportStats("moonsdl_08");
                break;

            case 10032:
                showHistoryByHost();
                StatsModel.addCustomStats("bl_79");
                StatsReporter.reportStats("moonsdl_09");
                break;

            case 10033:
                onToolbarAction();
                break;

            default:
                break;
        }
    }

    @Override
    public final void onPanelShowing(PopupPanel panel, boolean animation) {
    }

    @Override
    public final void onPanelHiding(PopupPanel panel, boolean animation) {
    }

    /**
     * Returns false so key events are not consumed here.
     */
    @Override
    public final boolean onKey(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Search toggles panel 4, building it first if needed, while the exit and edit paths only make
     * it visible.
     */
    @Override
    public final void onSearch() {
        if (mPanelManager.getPanel(4) == null) {
            mPanelManager.getOrCreatePanel(4, this);
        }
        mPanelManager.togglePanel(4, true);
    }

    /**
     * super runs first, then panel 4 is shown.
     */
    @Override
    public final void onWindowExitEvent(boolean forward) {
        super.onWindowExitEvent(forward);
        if (mPanelManager.getPanel(4) == null) {
            mPanelManager.getOrCreatePanel(4, this);
        }
        mPanelManager.setPanelVisible(4, true);
    }

    @Override
    public final void onEditStart() {
        if (mPanelManager.getPanel(4) == null) {
            mPanelManager.getOrCreatePanel(4, this);
        }
        mPanelManager.setPanelVisible(4, true);
    }

    /**
     * Asks before clearing; ClearAllHistoryListener gets the button taps and this method clears
     * nothing itself.
     */
    @Override
    public final void onToolbarAction() {
        DialogWrapper dialog = MessageDialog.createWithText(mContext,
                ThemeManager.getInstance().getResources().getString(402));
        dialog.window.setNeutralButton().setButtonText(
                ThemeManager.getInstance().getResources().getString(731));
        dialog.setButtons(ThemeManager.getInstance().getResources().getString(288), ThemeManager.getInstance()
                .getResources().getString(261));
        dialog.window.highlightViewId = AbstractDialog.closeButtonId;
        dialog.setClickListener(new ClearAllHistoryListener(this));
        dialog.show();
        StatsReporter.reportStats("moonsdl_10");
    }

    @Override
    public final void onPanelShown(PopupPanel panel) {
    }

    @Override
    public final void onPanelHidden(PopupPanel panel) {
    }

    /**
     * wee_27 is counted on every call; modes 0 to 3 also count one of bl_72 to bl_75, and other
     * values add nothing more.
     */
    private static void logModeStats(int mode) {
        StatsModel.addCustomStats("wee_27");
        switch (mode) {
            case 0: {
                StatsModel.addCustomStats("bl_72");
                break;
            }
            case 1: {
                StatsModel.addCustomStats("bl_73");
                break;
            }

            case 2: {
                StatsModel.addCustomStats("bl_74");
                break;
            }

            case 3: {
                StatsModel.addCustomStats("bl_75");
                break;
            }

            default:
            {
                break;
            }
        }
    }

    /**
     * Only source 2 is handled. Type 1 posts message 1276; types 2, 3 and 4 expect a Vector of
     * exactly three Strings, read as key, URL and timestamp, and schedule a pre-save task and a
     * save task for plain, most-recent or read-mode history.
     */
    @Override
    public final void onNotify(int msgSource, int msgType, Object msgInfo) {
        if (msgSource == 2) {
            switch (msgType) {
                case 1: {
                    MessageDispatcher.sendEmptyMessageDelayed(1276, 0L);
                    break;
                }
                case 2: {
                    Vector list = (Vector) msgInfo;
                    // Any other payload shape schedules nothing.
                    if (list.size() == 3 && (list.get(0) instanceof String) //
                            && (list.get(1) instanceof String) && (list.get(2) instanceof String)) {
                        String caches_file_key = (String) list.get(0);
                        String caches_file_url = (String) list.get(1);
                        String caches_file_operation_ts = (String) list.get(2);
                        // Both tasks go to TaskScheduler together in one execute call, with 0 as
                        // the first argument.
                        TaskScheduler.execute(0, //
                                new PreSaveHistoryTask(this, caches_file_key, caches_file_url, caches_file_operation_ts), //
                                new SaveHistoryEntryTask(this, caches_file_url, caches_file_operation_ts)); //
                    } else {
                        new Throwable();
                    }
                    break;
                }
                case 3: {
                    Vector list = (Vector) msgInfo;
                    if (list.size() == 3 && (list.get(0) instanceof String) //
                            && (list.get(1) instanceof String) && (list.get(2) instanceof String)) {
                        String caches_file_key = (String) list.get(0);
                        String caches_file_url = (String) list.get(1);
                        String caches_file_operation_ts = (String) list.get(2);
                        TaskScheduler.execute(0, //
                                new PreSaveMostRecentHistoryTask(this, caches_file_key, caches_file_url, caches_file_operation_ts), //
                                new SaveMostRecentHistoryTask(this, caches_file_url, caches_file_operation_ts)); //
                    } else {
                        new Throwable();
                    }
                    break;
                }
                case 4: {
                    Vector list = (Vector) msgInfo;
                    if (list.size() == 3 //
                            && (list.get(0) instanceof String) //
                            && (list.get(1) instanceof String) && (list.get(2) instanceof String)) {
                        String caches_file_key = (String) list.get(0);
                        String caches_file_url = (String) list.get(1);
                        String caches_file_operation_ts = (String) list.get(2);
                        TaskScheduler.execute(0, //
                                new PreSaveReadModeHistoryTask(this, caches_file_key, caches_file_url, caches_file_operation_ts), //
                                new SaveReadModeHistoryTask(this, caches_file_url, caches_file_operation_ts)); //
                    } else {
                        new Throwable();
                    }
                    break;
                }

                default:
                    break;
            }
        }
    }

    /**
     * Feeds the opened URL back as message 1045 with arg1 3 and an empty first string, so
     * handleMessage stores it as type 3 without reloading the list; null URLs are skipped.
     */
    private static void sendOpenUrl(String url) {
        if (url != null) {
            MessageDispatcher.sendMessage(1045, 3, 0, new String[]{"", url});
        }
    }
}
