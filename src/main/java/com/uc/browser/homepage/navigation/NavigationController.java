/*
 * Drives the home page navigation view. It creates a single HomepageSearchView on demand, fills
 * its site grid and card pager from the HomeDataLoader singleton, and answers dispatcher messages.
 * Those messages look up icons or on-screen rectangles of sites and cards, scroll, dismiss or
 * focus the view, and resume or clear the web pages behind cards. As the view's HomeView callback,
 * it turns searches, site taps and context-menu choices into page-open messages and other
 * dispatcher messages, and it records stats. As the HomeDataObserver of its HomeDataHolder, it
 * reloads the whole view or a single card when new data arrives. Handlers that touch the view do
 * nothing until getNaviView has created it.
 */
package com.uc.browser.homepage.navigation;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.MelvaLor.Public.Interface.IGenenalSyncResult;
import com.MelvaLor.Public.Interface.WebChromeClient;
import com.MelvaLor.model.FirstActionStatistics;
import com.MelvaLor.model.HistoryModel;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.StatsModel;
import com.MelvaLor.shellnetwork.URLUtil;
import com.uc.browser.homepage.HomePageWebHolder;
import com.uc.browser.homepage.data.FoldingBarCacheEntry;
import com.uc.browser.homepage.data.FoldingBarUpdater;
import com.uc.browser.homepage.data.HomeCardData;
import com.uc.browser.homepage.data.HomeDataHolder;
import com.uc.browser.homepage.data.HomeDataLoader;
import com.uc.browser.homepage.data.HomeDataObserver;
import com.uc.browser.homepage.data.HomeEntry;
import com.uc.browser.homepage.data.LayoutMode;
import com.uc.browser.webwindow.Cancellable;
import com.uc.browser.webwindow.WebViewController;
import com.uc.framework.PageOpenRequest;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.resources.ResTools;
import com.uc.framework.theme.ThemeManager;
import com.uc.param.sync.ParamStore;
import com.uc.util.assistant.RequestParams;
import com.uc.util.system.AppInfo;
import com.uc.util.text.StringUtils2;
import com.uc.widget.contextmenu.ContextMenuAdapter;
import com.uc.widget.contextmenu.ContextMenuController;
import com.uc.widget.contextmenu.ContextMenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class NavigationController extends ModelListener implements HomeView, HomeDataObserver {
    /**
     * getInstance creates it on the first call and returns the same object after that.
     */
    private static NavigationController instance;
    /**
     * Stays null until getNaviView first runs, so each handler that uses the view checks it first.
     */
    private HomepageSearchView naviView;
    /**
     * Owns the card cache that showCardItem, showCardItemAt, removeCardItem and onDataResult load,
     * clear or refresh.
     */
    private HomeDataHolder navigationHelper;

    /**
     * Subscribes to each message id handled below and to layout-change notifications. The holder's
     * listener field is then pointed at this controller.
     */
    public NavigationController() {
        registerMessage(1108);
        registerMessage(1276);
        registerMessage(1397);
        registerMessage(1796);
        registerMessage(1792);
        registerMessage(1809);
        registerMessage(1808);
        registerMessage(1813);
        registerMessage(1814);
        registerMessage(1810);
        registerMessage(1811);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_LAYOUT_CHANGED);
        this.navigationHelper = new HomeDataHolder();
        HomeDataHolder homeDataHolder = this.navigationHelper;
        homeDataHolder.listener = this;
    }

    @Override
    public final Object handleMessageSync(Message aMsg) {
        // Replies Boolean true only if a full-page view was showing and was hidden here; otherwise
        // it replies false.
        if (aMsg.what == 1397) {
            boolean dismissFullPage = false;
            if (this.naviView != null && this.naviView.isFullPageShowing()) {
                this.naviView.setFullPageVisible(false);
                dismissFullPage = true;
            }
            return Boolean.valueOf(dismissFullPage);
        } else if (aMsg.what == 1792) {
            if (this.naviView != null) {
                HomepageSearchView homepageSearchView = this.naviView;
                // Gives the full-page view touch focus, but only while it is showing.
                if (homepageSearchView.fullPageView != null && homepageSearchView.fullPageView.isShowing()) {
                    homepageSearchView.fullPageView.setFocusableInTouchMode(true);
                    homepageSearchView.fullPageView.requestFocusFromTouch();
                }
            }
        } else if (aMsg.what == 1796) {
            // When obj is true, each card's web page resumes its timers. When it is false, their
            // caches are cleared instead. The continue keeps a resumed page from also being
            // cleared.
            if (this.naviView != null && (aMsg.obj instanceof Boolean)) {
                boolean resume = ((Boolean) aMsg.obj).booleanValue();
                for (FoldingBarItemView itemView : (List<FoldingBarItemView>) this.naviView.pagerView.items) {
                    if (itemView != null) {
                        HomePageWebHolder holder = itemView.pageHolder;
                        if (holder != null) {
                            WebViewController vc = holder.webWindow;
                            if (vc != null) {
                                if (resume) {
                                    vc.resumeTimers();
                                    continue;
                                }
                                vc.clearCaches();
                            }
                        }
                    }
                }
            }
        } else if (aMsg.what == 1809) {
            // Finds a card whose cache key equals obj exactly and replies with its icon, or null
            // if there is none.
            HomeCardData findEntryByKey = findEntryByKey((String) aMsg.obj);
            if (findEntryByKey != null) {
                return findEntryByKey.icon;
            }
            return null;
        } else if (aMsg.what == 1808) {
            // Replies with the icon of the first site whose URL starts with obj, or null if there
            // is none.
            HomeEntry findItemByUrlPrefix = findItemByUrlPrefix((String) aMsg.obj);
            if (findItemByUrlPrefix != null) {
                return findItemByUrlPrefix.icon;
            }
            return null;
        } else if (aMsg.what == 1814) {
            if (this.naviView != null) {
                this.naviView.dismiss();
            }
        } else if (aMsg.what == 1810) {
            // Replies with the on-screen rectangle of an icon. A site whose URL starts with obj is
            // tried first, then a card whose key equals obj. It returns null when the view, the
            // matching data or the container is missing. It returns an all-zero rectangle when the
            // tile or its icon bounds cannot be found.
            String urlPrefix = (String) aMsg.obj;
            if (this.naviView == null) {
                return null;
            }
            HomeEntry findItemByUrlPrefix2 = findItemByUrlPrefix(urlPrefix);
            if (findItemByUrlPrefix2 != null) {
                HomepageSearchView homepageSearchView3 = this.naviView;
                if (homepageSearchView3.famousGrid == null) {
                    return null;
                }
                NaviGridView naviGridView = homepageSearchView3.famousGrid;
                Rect rect = new Rect(0, 0, 0, 0);
                FamousSiteItemView findItemView = naviGridView.findItemView(findItemByUrlPrefix2);
                if (findItemView == null) {
                    return rect;
                }
                int[] temp = new int[2];
                findItemView.getLocationOnScreen(temp);
                Rect iconBounds = findItemView.iconBounds;
                if (iconBounds == null) {
                    return rect;
                }
                // Adds the icon's offset inside the tile to the tile's screen position. For
                // example, a tile at (40, 300) with iconBounds (8, 4, 56, 52) gives (48, 304, 96,
                // 352).
                rect.left = temp[0] + iconBounds.left;
                rect.top = temp[1] + iconBounds.top;
                rect.right = rect.left + iconBounds.width();
                rect.bottom = rect.top + iconBounds.height();
                return rect;
            }
            HomeCardData findEntryByKey = findEntryByKey(urlPrefix);
            if (findEntryByKey != null) {
                HomepageSearchView homepageSearchView4 = this.naviView;
                if (homepageSearchView4.pagerView == null) {
                    return null;
                }
                FoldingBar foldingBar = homepageSearchView4.pagerView;
                Rect rect2 = new Rect(0, 0, 0, 0);
                FoldingBarItemView findItem = foldingBar.findItem(findEntryByKey);
                if (findItem == null) {
                    return rect2;
                }
                int[] temp2 = new int[2];
                findItem.getLocationOnScreen(temp2);
                Rect rect3 = findItem.iconRect;
                if (rect3 == null) {
                    return rect2;
                }
                // Same conversion as for sites, using the card item's iconRect.
                rect2.left = temp2[0] + rect3.left;
                rect2.top = temp2[1] + rect3.top;
                rect2.right = rect2.left + rect3.width();
                rect2.bottom = rect2.top + rect3.height();
                return rect2;
            }
            return null;
        } else if (aMsg.what == 1811) {
            if (this.naviView != null) {
                if (aMsg.obj != null && (aMsg.obj instanceof Integer)) {
                    // obj is the vertical scroll delta in pixels; a message with no Integer in it
                    // is ignored.
                    this.naviView.scrollView.scrollBy(0, ((Integer) aMsg.obj).intValue());
                }
            }
            return null;
        }
        return super.handleMessageSync(aMsg);
    }

    @Override
    public final void handleMessage(Message aMsg) {
        // Of the recent-history module found, a selected one is refilled straight away; any other
        // is only flagged with needsRefresh.
        if (aMsg.what == 1276) {
            if (this.naviView != null) {
                FoldingBar foldingBar = this.naviView.pagerView;
                int size = foldingBar.items.size();
                for (int i = 0; i < size; i++) {
                    FoldingBarItemView itemView = (FoldingBarItemView) foldingBar.items.get(i);
                    // only the first recent-history module is refreshed
                    if (itemView instanceof HomepageRecentModule) {
                        if (itemView == foldingBar.selectedItem) {
                            FoldingBar.fillRecentHistory(itemView);
                            return;
                        }
                        itemView.needsRefresh = true;
                        return;
                    }
                }
            }
        } else if (aMsg.what == 1108) {
            // Creates the view if needed and then passes obj to showInput, so this message works
            // even before the view exists.
            getNaviView().showInput((String) aMsg.obj);
        } else if (aMsg.what == 1813 && this.naviView != null) {
            HomepageSearchView homepageSearchView2 = this.naviView;
            // Opens the card whose cache key equals obj as if its pager item were tapped. When no
            // card matches, null is passed to findItem.
            HomeCardData cardData = findEntryByKey((String) aMsg.obj);
            if (homepageSearchView2.pagerView != null) {
                FoldingBarItemView item = homepageSearchView2.pagerView.findItem(cardData);
                if (item != null) {
                    homepageSearchView2.pagerView.onItemClick(item);
                }
            }
        }
    }

    @Override
    public final void notify(NotifyEvent ne) {
        if (ne.type == NotificationCenter.NOTIFY_LAYOUT_CHANGED) {
            ContextMenuController ctxMenuManager = getContextMenuManager();
            if (ctxMenuManager != null) {
                ctxMenuManager.dismiss();
            }
            if (this.naviView != null) {
                HomepageSearchView naviView2 = this.naviView;
                naviView2.dismiss();
                naviView2.updateLayout();
                FoldingBar pager = naviView2.pagerView;
                for (FoldingBarItemView itemView : (List<FoldingBarItemView>) pager.items) {
                    if (itemView != null) {
                        pager.attachWebPage(itemView.pageHolder);
                    }
                }
            }
        }
    }

    @Override
    public final void onDataResult(int resultType, String cacheKey) {
        HomeCardData prevEntry = null;
        if (resultType == LayoutMode.singleMode) {
            if (this.naviView != null) {
                // Posting runs loadData later on the view's UI thread instead of inside this
                // callback.
                this.naviView.post(new ReloadTask(this));
            }
        } else if (resultType == LayoutMode.doubleMode && this.naviView != null) {
            HomeDataHolder dataHolder = this.navigationHelper;
            if (!TextUtils.isEmpty(cacheKey)) {
                // Takes the first card with this cache key. prevEntry stays null when the key is
                // empty or matches no card.
                Iterator i$ = HomeDataLoader.getInstance().cardItems.iterator();
                while (true) {
                    if (!i$.hasNext()) {
                        break;
                    }
                    HomeCardData e = (HomeCardData) i$.next();
                    if (cacheKey.equals(e.cacheKey)) {
                        prevEntry = e;
                        break;
                    }
                }
            }
            if (prevEntry != null) {
                // A card that has a cachedDesc is loaded into the cache; a card without one is
                // cleared from it.
                if (!TextUtils.isEmpty(prevEntry.cachedDesc)) {
                    dataHolder.cache.loadCard(prevEntry);
                } else {
                    dataHolder.cache.clearCard(prevEntry);
                }
            }
            if (prevEntry != null) {
                String key = prevEntry.cacheKey;
                // Only cards of layoutType 1 are swapped into their pager item and redrawn. The
                // scan stops at the first item carrying the same key.
                if (prevEntry.layoutType == 1 && !TextUtils.isEmpty(key)) {
                    FoldingBar pager = this.naviView.pagerView;
                    for (Object obj : pager.items) {
                        FoldingBarItemView itemView = (FoldingBarItemView) obj;
                        if (itemView != null && itemView.data != null && key.equals(itemView.data.cacheKey)) {
                            itemView.data = prevEntry;
                            pager.refreshItem(itemView);
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing until the view exists and the loader reports its data ready. It then hands the
     * site list to the grid and the card list to the pager, and sends 1806 after both.
     */
    final void loadData() {
        if (this.naviView != null && HomeDataLoader.getInstance().dataReady) {
            HomepageSearchView naviView2 = this.naviView;
            ArrayList<HomeEntry> arrayList = HomeDataLoader.getInstance().siteItems;
            if (arrayList != null) {
                naviView2.famousGrid.setItems(arrayList);
            }
            ArrayList<HomeCardData> arrayList2 = HomeDataLoader.getInstance().cardItems;
            if (arrayList2 != null) {
                naviView2.pagerView.setItems(arrayList2);
            }
            sendMessage(1806);
        }
    }

    public static NavigationController getInstance() {
        if (instance == null) {
            instance = new NavigationController();
        }
        return instance;
    }

    /**
     * Builds the view on the first call. If data is not ready and the setting flag is on, it first
     * feeds the loader the stored lp_navi bytes and builds cards from them, so that loadData can
     * fill the view at once. With no stored bytes, loadData finds the data not ready and leaves
     * the view unfilled.
     */
    public final HomepageSearchView getNaviView() {
        if (this.naviView == null) {
            this.naviView = new HomepageSearchView(this.mContext, this);
            boolean canOnlineUpload = SettingFlags.getFlag("6B5952CE1D3338AE1CF832C8FDFDEA75");
            if (!HomeDataLoader.getInstance().dataReady && canOnlineUpload) {
                HomeDataLoader instance2 = HomeDataLoader.getInstance();
                if (!instance2.dataReady) {
                    byte[] temp = ParamStore.getBytes("lp_navi");
                    if (temp != null) {
                        instance2.cacheMessage(temp);
                        instance2.buildCards();
                    }
                }
            }
            loadData();
        }
        return this.naviView;
    }

    private static HomeEntry findItemByUrlPrefix(String str) {
        List<HomeEntry> siteItems = HomeDataLoader.getInstance().siteItems;
        if (siteItems == null) {
            return null;
        }
        for (HomeEntry e : siteItems) {
            if (StringUtils2.isNotEmpty(e.url) && e.url.startsWith(str)) {
                return e;
            }
        }
        return null;
    }

    /**
     * Requires an exact key match; cards with an empty key are never returned.
     */
    private static HomeCardData findEntryByKey(String str) {
        List<HomeCardData> cardItems = HomeDataLoader.getInstance().cardItems;
        if (cardItems == null) {
            return null;
        }
        for (HomeCardData cardItem : cardItems) {
            if (StringUtils2.isNotEmpty(cardItem.cacheKey) && cardItem.cacheKey.equals(str)) {
                return cardItem;
            }
        }
        return null;
    }

    @Override
    public final ContextMenuController getContextMenu() {
        return super.getContextMenuManager();
    }

    @Override
    public final void openVoiceCandidatePopup(Cancellable callbackObj, String[] urls) {
        // Both voice methods send 1304 with 1306, and differ in the next argument: 2 carries the
        // callback and URL array, 1 carries only the callback.
        MessageDispatcher.sendMessage(1304, 1306, 2, new Object[]{callbackObj, urls});
    }

    @Override
    public final void openVoiceInput(Cancellable callbackObj) {
        MessageDispatcher.sendMessage(1304, 1306, 1, callbackObj);
    }

    @Override
    public final void onMoveCursorToTextInput(WebChromeClient.MoveCursorToTextInputResult result) {
        Message msg = new Message();
        msg.what = 1068;
        msg.obj = result;
        MessageDispatcher.sendMessageDelayed(msg, 0L);
    }

    @Override
    public final void onShow() {
        // Asks for 1103 with arg1 set to 1108, the same id this controller handles in order to
        // show the input.
        Message msg = new Message();
        msg.what = 1103;
        msg.arg1 = 1108;
        MessageDispatcher.sendMessageDelayed(msg, 0L);
    }

    @Override
    public final void setQuery(String str) {
        PageOpenRequest pageOpenRequest = new PageOpenRequest();
        pageOpenRequest.openInNewWindow = true;
        pageOpenRequest.foreground = true;
        pageOpenRequest.url = str;
        pageOpenRequest.source = 3;
        pageOpenRequest.useReferrer = true;
        Message msg = new Message();
        msg.what = 1154;
        msg.obj = pageOpenRequest;
        mDispatcher.send(msg);
        sendSiteStats(str);
    }

    private static void sendSiteStats(String str) {
        // The stats payload pairs an empty first field with the URL.
        MessageDispatcher.sendMessage(1045, 3, 0, new String[]{"", str});
    }

    @Override
    public final void onSiteClickItem(String str) {
        PageOpenRequest pageOpenRequest = new PageOpenRequest();
        pageOpenRequest.openInNewWindow = false;
        pageOpenRequest.url = str;
        pageOpenRequest.source = 3;
        Message msg = new Message();
        msg.what = 1153;
        msg.obj = pageOpenRequest;
        mDispatcher.send(msg);
        sendSiteStats(str);
    }

    @Override
    public final void onHide() {
        MessageDispatcher.sendEmptyMessageDelayed(1262, 0L);
    }

    @Override
    public final void showCardItem(HomeCardData aEntry) {
        if (aEntry != null) {
            HomeDataHolder dataHolder = this.navigationHelper;
            if (aEntry != null && !TextUtils.isEmpty(aEntry.cacheKey) && !TextUtils.isEmpty(aEntry.cachedDesc)) {
                dataHolder.cache.loadCard(aEntry);
            }
        }
    }

    @Override
    public final void showCardItemAt(HomeCardData aEntry, int position) {
        // Sends 1790, then may start a network refresh that uses cachedDesc as the request URL and
        // cachedUrl as the etag. Tap stats are recorded in every case.
        sendMessage(1790);
        HomeDataHolder dataHolder = this.navigationHelper;
        if (aEntry != null && !TextUtils.isEmpty(aEntry.cacheKey) && !TextUtils.isEmpty(aEntry.cachedDesc)) {
            String key = aEntry.cacheKey;
            FoldingBarUpdater updater = dataHolder.cache.updater;
            String url = aEntry.cachedDesc;
            String etag = aEntry.cachedUrl;
            ArrayList params = aEntry.items;
            // A request needs the key, the request URL, non-null item params and a network
            // connection. Without any one of them no request is sent, but stats are still
            // recorded.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(url) && params != null && AppInfo.isNetworkAvailable()) {
                FoldingBarCacheEntry cacheEntry;
                // One entry per card key throttles requests. An existing entry younger than
                // refreshInterval ms stops this request: with an interval of 60000, a tap 30 s
                // after the last request sends nothing.
                if (updater.pendingRequests != null && updater.pendingRequests.containsKey(key)) {
                    cacheEntry = (FoldingBarCacheEntry) updater.pendingRequests.get(key);
                    // A key that maps to null gets a fresh entry and is never throttled.
                    if (cacheEntry == null) {
                        cacheEntry = new FoldingBarCacheEntry(updater, (byte) 0);
                        updater.pendingRequests.put(key, cacheEntry);
                    } else if (System.currentTimeMillis() - cacheEntry.timestamp < updater.refreshInterval) {
                        // requested too recently, skip this update
                        cacheEntry = null;
                    }
                } else {
                    // The map is created on first use.
                    if (updater.pendingRequests == null) {
                        updater.pendingRequests = new HashMap<>();
                    }
                    cacheEntry = new FoldingBarCacheEntry(updater, (byte) 0);
                    updater.pendingRequests.put(key, cacheEntry);
                }
                if (cacheEntry != null) {
                    cacheEntry.url = key;
                    cacheEntry.timestamp = System.currentTimeMillis();
                    boolean hasQuery = RequestParams.hasQuery(url);
                    // When an etag is present it is URI-encoded and added as the etag parameter.
                    // The card's items become the post body, with hasQuery passed along to the
                    // query builder.
                    String requestUrl = URLUtil.addParamsToUrl(url, "etag", !TextUtils.isEmpty(etag) ? Uri.encode(etag) : etag);
                    String postData = RequestParams.buildQuery("", params, hasQuery);
                    // The request URL and body are stored on the entry, together with the key and
                    // time set above, before the request is sent.
                    cacheEntry.requestId = requestUrl;
                    cacheEntry.ucParamData = postData;
                    updater.requestFoldingBar(requestUrl, key, postData);
                }
            }
        }
        // Cards of layoutType 2 count as sy_4. Any other tap counts by position, so position 3
        // records zdlclick_3, and position 0 or below records neither. The r09 action is recorded
        // every time.
        if (aEntry != null && aEntry.layoutType == 2) {
            StatsModel.addCustomStats("sy_4");
        } else if (position > 0) {
            StatsModel.addCustomStats("zdlclick_" + String.valueOf(position));
        }
        FirstActionStatistics.addAction("r09");
    }

    @Override
    public final void removeCardItem(HomeCardData aEntry) {
        sendMessageSync(1791);
        HomeDataHolder dataHolder = this.navigationHelper;
        if (aEntry != null && !TextUtils.isEmpty(aEntry.cacheKey)) {
            String key = aEntry.cacheKey;
            FoldingBarUpdater updater = dataHolder.cache.updater;
            if (updater.pendingRequests != null && updater.pendingRequests.containsKey(key)) {
                FoldingBarCacheEntry cacheEntry = (FoldingBarCacheEntry) updater.pendingRequests.get(key);
                if (cacheEntry != null) {
                    cacheEntry.enabled = false;
                }
            }
        }
    }

    @Override
    public final void setTitleAndUrl(String aTitle, String aUrl) {
        PageOpenRequest pageOpenRequest = new PageOpenRequest();
        pageOpenRequest.url = aTitle;
        pageOpenRequest.source = 4;
        if (!TextUtils.isEmpty(aUrl) && !URLUtil.isExtURI(aUrl) && URLUtil.isBasicallyValidURI(aUrl)) {
            pageOpenRequest.useReferrer = true;
            pageOpenRequest.referrer = aUrl;
        }
        Message message = new Message();
        message.obj = pageOpenRequest;
        message.what = 1153;
        this.mDispatcher.send(message);
        if (this.naviView != null) {
            this.naviView.hideKeyboard();
        }
        sendSiteStats(aTitle);
        StatsModel.addHomePageClick(-2, 1);
    }

    @Override
    public final void onSyncResult(IGenenalSyncResult syncResult) {
        MessageDispatcher.sendMessage(1356, 0, 0, syncResult);
    }

    @Override
    public final void setHeader(View view) {
        view.performHapticFeedback(0);
        ContextMenuAdapter adapter = getContextMenuManager().adapter;
        adapter.clear();
        adapter.setTag(view);
        ThemeManager.getInstance().getTheme();
        adapter.addItem(ResTools.getString(1168), 20059);
        adapter.addItem(ResTools.getString(1170), 20061);
        adapter.addItem(ResTools.getString(1171), 20062);
        adapter.addItem(ResTools.getString(1172), 20063);
        getContextMenuManager().show(this);
    }

    @Override
    public final void onContextMenuItemClick(ContextMenuItem item, Object tag) {
        String url = null;
        String title = null;
        if (tag instanceof RecentVisitedItemView) {
            RecentVisitedItemView itemView = (RecentVisitedItemView) tag;
            url = itemView.url;
            title = itemView.titleView.getText().toString();
        }
        Message message = Message.obtain();
        switch (item.getItemId()) {
            // 20059 opens the URL in a new window through setQuery. 20061 sends the title, the URL
            // and id -1 as 1363. 20062 sends them with isWebAppShortCut false as 1047. 20063
            // deletes the history record. Any other id does nothing.
            case 20059:
                setQuery(url);
                return;
            default:
                return;
            case 20061:
                message.what = 1363;
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("url", url);
                bundle.putInt("id", -1);
                message.obj = bundle;
                MessageDispatcher.sendMessageDelayed(message, 0L);
                return;
            case 20062:
                Bundle bundle2 = new Bundle();
                bundle2.putString("title", title);
                bundle2.putString("url", url);
                bundle2.putBoolean("isWebAppShortCut", false);
                message.what = 1047;
                message.obj = bundle2;
                MessageDispatcher.sendMessageDelayed(message, 0L);
                return;
            case 20063:
                HistoryModel.getInstance().delHistoryData(title, url, 3);
                return;
        }
    }

    @Override
    public final View getHeaderView() {
        // Asks the dispatcher synchronously with 1622 and casts the reply to a View.
        return (View) this.mDispatcher.sendSyncEmpty(1622);
    }
}
