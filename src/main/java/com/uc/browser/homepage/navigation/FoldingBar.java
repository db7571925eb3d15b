/*
 * Lays out home-page cards as a grid whose rows and height follow the item count and orientation,
 * and opens one card at a time. setItems swaps in new item views, queues delayed reloads for the
 * old ones and resizes the grid. A click goes through onItemClick, which records the selected item
 * and then does one of two things: it fills the recent-history module, or it builds a web holder
 * and loads the URL or a cached page. Either way it then reports to itemListener. clearSelection
 * must run before another click is accepted, and loadedUrls remembers URLs already loaded once.
 */
package com.uc.browser.homepage.navigation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.MelvaLor.Public.Interface.IWebViewU3;
import com.MelvaLor.Public.Interface.IWebViewU3Called;
import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.HistoryModel;
import com.MelvaLor.model.IconCache;
import com.MelvaLor.shellnetwork.URLUtil;
import com.uc.browser.history.HistoryItemData;
import com.uc.browser.homepage.HomePageWebHolder;
import com.uc.browser.homepage.HomePageWindowCallbacks;
import com.uc.browser.homepage.data.HomeCardData;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.device.DeviceInfo;
import com.uc.util.hosts.ViewHelper2;
import com.uc.util.text.StringUtils2;
import com.uc.widget.GridPanel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FoldingBar extends GridPanel implements OnItemClickListener {
  /**
   * Height of one grid row in portrait, from a theme dimension; updateLayoutHeight multiplies it
   * by the row count.
   */
  private int portraitHeight;
  private int landscapeHeight;
  /**
   * Portrait uses 2 columns when the device's minimum size is under 480 (360 gives 2, 720 gives
   * 3), while landscape always uses 2.
   */
  private int portraitColumns;
  private int landscapeColumns;
  /**
   * Window callbacks handed to each new web holder; while null, clicking a URL item builds no
   * page.
   */
  HomePageWindowCallbacks host;
  FoldingBarListener itemListener;
  /**
   * Item currently open; while set, onItemClick drops every click until clearSelection resets it.
   */
  FoldingBarItemView selectedItem;
  /**
   * Item views in the order they were added, used for sizing and for lookup by findItem.
   */
  List items = new ArrayList();
  /**
   * URLs already loaded once through a new holder; created on first use and only ever added to
   * here.
   */
  private ArrayList loadedUrls;

  public FoldingBar(Context context) {
    super(context);
    orientation = 1;
    ThemeManager.getInstance().getThemeResources();
    portraitHeight = (int) ThemeResources.getDimension(R.dimen.inter_foldingbar_item_height_portrait);
    landscapeHeight = (int) ThemeResources.getDimension(R.dimen.inter_foldingbar_item_height_landscape);
    int minSize = DeviceInfo.getMinSize();
    if (minSize < 480) {
      portraitColumns = 2;
    } else {
      portraitColumns = 3;
    }
    landscapeColumns = 2;
    layoutFlag = false;
  }

  public final void setItems(List list) {
    // A null or empty list leaves the current items and selection untouched.
    if (list == null) {
      return;
    }
    int size = list.size();
    if (size <= 0) {
      return;
    }
    // The open item is dismissed first, so the listener hears about it before its view is dropped.
    clearSelection();
    // Old items are refreshed one after another in 200 ms steps.
    int delay = 1000;
    Iterator iterator = this.items.iterator();
    FoldingBarItemView child;
    // Each non-null old view leaves the list and gets its own task: the first runs after 1000 ms,
    // the next after 1200 ms, then 1400 ms and so on.
    while (iterator.hasNext()) {
      child = (FoldingBarItemView) iterator.next();
      if (child != null) {
        iterator.remove();
        postDelayed(new DelayedItemTask(this, child), (long) delay);
        delay += 200;
      }
    }

    if (getChildCount() > 0) {
      removeAllViews();
    }

    // Indexes start at 1 and follow the position in the input list, so a null or unknown entry
    // leaves a gap; layout types other than 1 and 2 add nothing.
    for (int i = 0; i < size; ++i) {
      HomeCardData itemData = (HomeCardData) list.get(i);
      if (itemData != null) {
        int layoutType = itemData.layoutType;
        switch (layoutType) {
          case 1:
            child = new FoldingBarItemView(this.mContext, this, i + 1);
            child.bind(itemData);
            addView(child);
            this.items.add(child);
            break;
          case 2:
            ThemeManager.getInstance().getThemeResources();
            // The recent-history card's title is replaced by a theme string.
            itemData.title = ThemeResources.getString(1185);
            HomepageRecentModule module = new HomepageRecentModule(this.mContext, this, i + 1);
            // The module and its inner recent view share itemListener, so URL clicks in the
            // history list reach the same callbacks; this is set before bind.
            FoldingBarListener listener = itemListener;
            module.recentItemListener = listener;
            if (module.recentView != null) {
              module.recentView.listener = listener;
            }
            module.bind(itemData);
            addView(module);
            items.add(module);
        }
      }
    }

    // Height follows the number of views actually added, not the input size.
    updateLayoutHeight(items.size());
  }

  /**
   * Rows come from ceiling division: 5 items with 3 portrait columns give (5 - 1) / 3 + 1 = 2
   * rows, and with 2 landscape columns give 3 rows. Height is the row count times the row height
   * for the current orientation, plus vertical padding; a count of 0 changes nothing.
   */
  final void updateLayoutHeight(int count) {
    if (count > 0 && portraitColumns > 0 && landscapeColumns > 0) {
      int portraitRows = count > 0 ? (count - 1) / portraitColumns + 1 : 0;
      setPortraitGrid(portraitRows, portraitColumns);
      int landscapeRows = count > 0 ? (count - 1) / landscapeColumns + 1 : 0;
      setLandscapeGrid(landscapeRows, landscapeColumns);
      ViewGroup.LayoutParams params = getLayoutParams();
      if (params != null) {
        boolean portrait = orientation == 1;
        int h = portrait ? portraitRows * portraitHeight : landscapeRows * landscapeHeight;
        h += getPaddingTop() + getPaddingBottom();
        params.height = h;
        setLayoutParams(params);
      }
    }
  }

  // Shows up to eight recent history entries, or the empty view when there are none.
  static void fillRecentHistory(FoldingBarItemView item) {
    // Views other than the recent module are ignored.
    if (!(item instanceof HomepageRecentModule)) {
      return;
    }
    HomepageRecentModule module = (HomepageRecentModule) item;
    List histories = HistoryModel.getInstance().getMostRecentVistedHistoryDataList();
    if (module.recentView != null) {
      RecentVisitedView view = module.recentView;
      // Every shown row is detached, reset and moved into recycledItems without duplicates, so
      // obtainItem can reuse it below.
      view.removeAllViews();
      Iterator items = view.visibleItems.iterator();
      RecentVisitedItemView child;
      while (items.hasNext()) {
        child = (RecentVisitedItemView) items.next();
        if (child != null) {
          items.remove();
          if (child != null && child.getParent() == null) {
            child.setTitle((String) null);
            child.url = null;
            child.setIcon((Drawable) null);
            if (!view.recycledItems.contains(child)) {
              view.recycledItems.add(child);
            }
          }
        }
      }

      if (histories != null && histories.size() != 0) {
        IconCache iconCache = IconCache.getInstance();
        Iterator iterator = histories.iterator();
        int i = 0;

        // Entries with neither a name nor a valid original URL are skipped and do not count toward
        // the eight.
        while (iterator.hasNext() && i < 8) {
          HistoryItemData data = (HistoryItemData) iterator.next();
          String key = iconCache.getIconKey(data.getUrl());
          String iconPath = iconCache.getIconPathByKey(key);
          String name = data.getName();
          if (TextUtils.isEmpty(name)
              && TextUtils.isEmpty(name = URLUtil.getValidUrl(data.getOriginalUrl()))) {
            continue;
          }

          // If the view has no row to give, the list ends early.
          child = view.obtainItem();
          if (child == null) {
            break;
          }

          String originalUrl = data.getOriginalUrl();
          if (child != null) {
            child.setTitle(name);
            child.url = originalUrl;
            child.setIcon(RecentVisitedView.loadIconDrawable(iconPath));
            child.iconKey = key;
            RecentVisitedItemView itemView = child;
            LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, view.itemHeight);
            view.addView(itemView, params);
          }

          ++i;
        }
      } else {
        // The empty view is built and themed only once, then reused on later calls.
        if (view.emptyContainer == null) {
          view.buildEmptyView();
          view.refreshEmptyView();
        }

        ThemeManager.getInstance().getThemeResources();
        int emptyHeight = (int) ThemeResources.getDimension(R.dimen.home_page_most_recent_empty_view_height);
        LinearLayout.LayoutParams params =
            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, emptyHeight);
        view.addView(view.emptyContainer, params);
      }
    }
    // Marks the module as up to date for the refresh branch of onItemClick.
    module.needsRefresh = false;
  }

  /**
   * Reports the open item's data as dismissed, then frees the bar to accept the next click.
   */
  public final void clearSelection() {
    if (itemListener != null && selectedItem != null) {
      itemListener.onItemDismissed(selectedItem.data);
    }

    selectedItem = null;
  }

  @Override
  public final void onItemClick(FoldingBarItemView view) {
    // A null view is dropped, and so is any click while an item is already open.
    if (view == null || selectedItem != null) {
      return;
    }
    HomeCardData data = view.data;
    if (data != null) {
      selectedItem = view;
      String url = data.iconUrl;
      if (view.getPageView() == null) {
        int type = data.layoutType;
        String value;
        if (type == 2) {
          fillRecentHistory(view);
        } else if (StringUtils2.isEmpty(url)) {
          if (itemListener != null) {
            itemListener.onReset();
            return;
          }
        } else {
          type = 0;
          // A holder is built only when host is set and the item has none yet.
          if (host != null && view != null) {
            HomePageWebHolder holder = view.pageHolder;
            if (holder == null) {
              HomeCardData dataArg = view.data;
              if (dataArg != null) {
                dataArg = view.data;
                String suffix = dataArg.iconUrl;
                if (!StringUtils2.isEmpty(suffix)) {
                  holder = new HomePageWebHolder(getContext(), host);
                  // The keyboard listener is wired before any load, so the new page follows the
                  // current orientation.
                  attachWebPage(holder);
                  type = 0;
                  if (itemListener != null) {
                    itemListener.onItemSelected(dataArg);
                  }

                  // A non-empty cacheValue is shown straight from memory with putPageInfo;
                  // otherwise the URL is loaded in the web view.
                  value = dataArg.cacheValue;
                  if (StringUtils2.isEmpty(value)) {
                    // A page that was loaded before gets its cached XHTML cleared.
                    if (loadedUrls != null && suffix != null) {
                      if (loadedUrls.contains(suffix)) {
                        // type is reused here as a flag: 1 means this URL was loaded before, so
                        // its cached XHTML is cleared.
                        type = 1;
                      }
                    }

                    if (type != 0) {
                      if (holder != null && holder.webWindow != null) {
                        if (holder.webWindow.getContentView() instanceof IWebViewU3) {
                          try {
                            ((IWebViewU3) holder.webWindow.getContentView()).clearXhtmlCache(suffix);
                          } catch (Exception ex) {
                            ErrorReporter.report();
                          }
                        }
                      }
                    } else if (suffix != null && suffix.length() != 0) {
                      // A first-time URL is recorded, so the next new holder for it clears its
                      // cache.
                      if (loadedUrls == null) {
                        loadedUrls = new ArrayList();
                      }

                      if (!loadedUrls.contains(suffix)) {
                        loadedUrls.add(suffix);
                      }
                    }

                    if (holder != null && holder.webWindow != null) {
                      holder.webWindow.removeJsObject((Object) suffix);
                    }

                    if (holder != null && holder.webWindow != null) {
                      holder.webWindow.loadUrl(suffix);
                    }
                  } else {
                    holder.webWindow.putPageInfo(dataArg.cachedTitle, value,
                        "text/html", "UTF-8", dataArg.cachedTitle);
                  }

                  // Storing the holder sends later clicks down the needsRefresh branch instead of
                  // building another page.
                  view.pageHolder = holder;
                }
              }
            }
          }
        }
      } else if (view.needsRefresh) {
        if (data.layoutType == 2) {
          fillRecentHistory(view);
        } else {
          refreshItem(view);
        }
      }
    }

    if (itemListener != null) {
      itemListener.onItemBound(view.getPageView(), data, view.index);
    }
  }

  /**
   * Needs a holder and data. For the selected item, an empty cacheValue leaves the page as it is
   * but still clears needsRefresh.
   */
  final void refreshItem(FoldingBarItemView itemView) {
    if (itemView == null || itemView.pageHolder == null || itemView.data == null) {
      return;
    }

    HomeCardData itemData = itemView.data;
    // Only the selected item is reloaded now; others are marked for later.
    if (selectedItem == itemView) {
      String xhtml = itemData.cacheValue;
      if (!StringUtils2.isEmpty(xhtml)) {
        itemView.pageHolder.webWindow.putPageInfo(itemData.cachedTitle, xhtml, "text/html", "UTF-8",
            itemData.cachedTitle);
      }

      itemView.needsRefresh = false;
    } else {
      itemView.needsRefresh = true;
    }
  }

  /**
   * When ViewHelper2 reports orientation 2, the item listener gets soft keyboard events; any other
   * value removes the listener.
   */
  final void attachWebPage(HomePageWebHolder webHolder) {
    if (webHolder != null && webHolder.webWindow != null) {
      if (ViewHelper2.getOrientation() == 2) {
        webHolder.webWindow.setSoftKeyboardListener(itemListener);
      } else {
        webHolder.webWindow.setSoftKeyboardListener((IWebViewU3Called.OnSoftKeyboardListener) null);
      }
    }
  }

  /**
   * Matches on iconUrl string equality and returns the first hit; null data, an empty key or no
   * match give null.
   */
  public final FoldingBarItemView findItem(HomeCardData itemData) {
    if (itemData == null) {
      return null;
    }

    String cacheKey = itemData.iconUrl;
    if (TextUtils.isEmpty(cacheKey)) {
      return null;
    }

    FoldingBarItemView itemView = null;
    Iterator itemIterator = items.iterator();

    while (itemIterator.hasNext()) {
      itemView = (FoldingBarItemView) itemIterator.next();
      if (itemView != null && itemView.data != null) {
        HomeCardData dataRef = itemView.data;
        String linkUrl = dataRef.iconUrl;
        if (cacheKey.equals(linkUrl)) {
          return itemView;
        }
      }
    }

    return null;
  }
}
