/*
 * Drives the picture viewer window: it creates the model, fills it from incoming messages, passes
 * each item to the content window, and keeps bitmaps loaded only near the current page. Selecting
 * a page preloads the current item plus two on each side and releases the items exactly three
 * away, which keeps memory bounded while swiping. Decoding runs through the model's queue; when a
 * bitmap arrives, itemLoadFinished refreshes that page, and for the current page also the toolbar
 * buttons. Toolbar and menu actions send messages carrying the current item's source path, with
 * codes and arguments that depend on the load mode. clearContent tears the model down, and
 * prepareContent creates a new one.
 */
package com.uc.browser.picview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.MelvaLor.model.StatsModel;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.upload.FileUtil;
import com.uc.util.system.SystemHelper;
import com.uc.util.text.StringUtils2;
import com.uc.widget.TabPager;
import com.uc.widget.toast.ToastManager;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class PicViewPresenter extends PicViewBaseWindow implements ItemChangeListener {
    private PicViewModel model;
    /** 加载模式：1 路径列表，2 缓存中的同目录文件，3 扫描目录，4 外部打开 */
    private int mode = 1;
    /**
     * True when the only item holds an in-memory bitmap instead of a file path; it suppresses the
     * menu bar and the search for a start page.
     */
    private boolean fromCache = false;

    /**
     * Selects the page at currentTab, then calls start when the index is above 0 and resume when a
     * later item exists. It then preloads around the page and refreshes the counter.
     */
    private void updateState(int currentTab) {
        if (currentTab >= 0) {
            this.contentWindow.selectItem(this.model.getItem(currentTab));
        }
        if (currentTab > 0) {
            this.contentWindow.startCurrentItem();
        }
        if (currentTab + 1 < this.model.items.size()) {
            this.contentWindow.resumeCurrentItem();
        }
        this.preloadAround(currentTab);
        this.updateCounter();
    }

    /**
     * Queues the current item first, with updateButton true, which clears the queue; offsets 1 and
     * 2 on each side follow. At index 5 the queue becomes at most 5, 6, 4, 7, 3. Out-of-range
     * indices yield null, which loadItem ignores. If a decode in flight is for an item that is not
     * queued again, the callback finds no match and discards the result.
     */
    private void preloadAround(int currentTab) {
        this.loadItem(this.model.getItem(currentTab), true);
        for (int offset = 0; offset < 2; offset++) {
            this.loadItem(this.model.getItem(currentTab + offset + 1), false);
            this.loadItem(this.model.getItem(currentTab - (offset + 1)), false);
        }
    }

    /**
     * The title reads position/size: tab 2 of 7 gives "3/7", and an out-of-range tab shows
     * "1/size".
     */
    private void updateCounter() {
        if ((this.model != null) && (this.contentWindow != null)) {
            int currentTab = this.contentWindow.getCurrentTabIndex();
            int size = this.model.items.size();
            if ((currentTab < 0) || (currentTab >= size)) {
                this.contentWindow.setTitle("1/" + size);
            } else {
                this.contentWindow.setTitle((currentTab + 1) + "/" + size);
            }
        }
    }

    /**
     * Queues only image items whose bitmap is absent or the default placeholder. An item already
     * holding a decoded or error bitmap is left alone, but its buttons are still updated when
     * requested.
     */
    private void loadItem(BitmapScaler item, boolean updateButton) {
        if ((item != null) && (this.model != null)) {
            PicViewModel m = this.model;
            // A null bitmap passes both tests; the error bitmap fails the first, and any other
            // non-default bitmap fails the second. Calling the getters also loads the placeholders
            // lazily.
            if (item instanceof ImageItem
                    && (item.bitmap == null || item.bitmap != m.getErrorBitmap())
                    && (item.bitmap == null || item.bitmap == m.getDefaultBitmap())) {
                if (item.bitmap == null) {
                    // A page with no bitmap shows the default placeholder while its real image
                    // decodes.
                    m.setBitmap((ImageItem) item, m.getDefaultBitmap());
                }
                if (m.pendingItems != null) {
                    if (updateButton) {
                        // Clearing first gives the requested item the head of the queue.
                        m.pendingItems.clear();
                    }
                    if (!m.pendingItems.contains(item)) {
                        m.pendingItems.add((ImageItem) item);
                    }
                }
                // Ignored while another decode is running; in that case the callback continues the
                // chain.
                m.startDecode();
            }
            if (updateButton) {
                this.updateButtons(item);
            }
        }
    }

    /**
     * Toolbar buttons with ids 4 and 2 are enabled with their normal icons when the item has a
     * usable bitmap; otherwise they are disabled and given their disabled icons.
     */
    private void updateButtons(BitmapScaler item) {
        if ((item != null) && (this.contentWindow.toolbar != null)) {
            if ((item.bitmap != null) && !PicViewModel.isUnavailable(item)) {
                int[] buttons = {4, 2};
                PicViewToolbar t = this.contentWindow.toolbar;
                ThemeManager.getInstance().getTheme();
                for (int i = 0; i < 2; i++) {
                    View v = t.findViewById(buttons[i]);
                    if (v != null) {
                        v.setEnabled(true);
                        ((ImageView) v).setImageDrawable(ThemeResources.getDrawable(PicViewToolbar.getIconPath(buttons[i])));
                    }
                }
            } else {
                int[] buttons = {4, 2};
                PicViewToolbar t = this.contentWindow.toolbar;
                ThemeManager.getInstance().getTheme();
                for (int i = 0; i < 2; i++) {
                    View v = t.findViewById(buttons[i]);
                    if (v != null) {
                        v.setEnabled(false);
                        if (v instanceof ImageView) {
                            ((ImageView) v).setImageDrawable(ThemeResources.getDrawable(PicViewToolbar.getDisabledIconPath(buttons[i])));
                        }
                    }
                }
            }
        }
    }

    /**
     * Frees an item once it leaves the preload window. The page image is released, the bitmap is
     * recycled unless it is a shared placeholder, and the item is reset to no bitmap so that a
     * later loadItem queues it again.
     */
    private void releaseItem(BitmapScaler item) {
        if ((item != null) && (this.model != null)) {
            if (this.contentWindow != null) {
                this.contentWindow.releaseItemImage(item.mode);
            }
            if ((item.bitmap != null) && !item.bitmap.isRecycled()) {
                PicViewModel m = this.model;
                // 默认图和错误图是共用的，不回收
                if (!(item instanceof ImageItem)
                        || (((ImageItem) item).bitmap != m.getDefaultBitmap() && ((ImageItem) item).bitmap != m.getErrorBitmap())) {
                    item.bitmap.recycle();
                }
            }
            item.setBitmap(null);
            if (this.contentWindow != null) {
                this.contentWindow.updateItem(item);
            }
        }
    }

    /**
     * The first selection (lastTab -1) and reselecting the same page are ignored. Moving from page
     * 4 to page 5 preloads pages 3 to 7 and releases pages 2 and 8, exactly three away. With
     * single-page steps, this is the item that just left the window.
     */
    @Override
    public final void onPageSelected(int currentTab, int lastTab) {
        if ((lastTab != -1) && (this.model != null) && (currentTab != lastTab)) {
            this.preloadAround(currentTab);
            // 释放离当前页较远的图片
            if (currentTab - 3 >= 0) {
                this.releaseItem(this.model.getItem(currentTab - 3));
            }
            if (currentTab + 3 < this.model.items.size()) {
                this.releaseItem(this.model.getItem(currentTab + 3));
            }
            this.updateCounter();
            // The page that was just left is refreshed as well.
            ImageItem lastItem = this.model.getItem(lastTab);
            if (lastItem != null) {
                this.contentWindow.updateItem(lastItem);
            }
        }
    }

    /**
     * Called from the model's setBitmap, including when loadItem sets the default placeholder;
     * buttons are refreshed only if the item is on the page now shown.
     */
    @Override
    public final void itemLoadFinished(BitmapScaler item) {
        if (item != null) {
            this.contentWindow.updateItem(item);
            int currentTab = this.contentWindow.getCurrentTabIndex();
            if (this.model.getItem(currentTab) == item) {
                this.updateButtons(item);
            }
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        // Start page for a single opened path; it stays 0 unless that path is found further along
        // the item list.
        int tabIndex = 0;
        if (msg != null) {
            // A list of paths replaces nothing; it opens the window in mode 1 and appends one item
            // per non-empty path, in order.
            if (msg.what == 1777) {
                List pics = (List) msg.obj;
                // 初始加载的图片页号
                int defaultPage = 0;
                // An arg1 of zero or less falls back to the first page.
                if (msg.arg1 > 0) {
                    defaultPage = msg.arg1;
                }
                // A null or empty list leaves the window untouched.
                if (!((pics == null) || (pics.size() == 0))) {
                    this.mode = 1;
                    this.fromCache = false;
                    this.showWindow();
                    if (this.model != null) {
                        PicViewModel m = this.model;
                        // Empty entries are skipped, so defaultPage indexes the filtered list
                        // rather than the original one.
                        for (String picPath : (List<String>) pics) {
                            if (!StringUtils2.isEmpty(picPath)) {
                                m.items.add(new ImageItem(null, picPath));
                            }
                        }
                        // Every item is handed to the content window in list order.
                        for (BitmapScaler item : (LinkedList<BitmapScaler>) this.model.items) {
                            this.contentWindow.setImage(item);
                        }
                        if (defaultPage > 0) {
                            this.updateState(defaultPage);
                        } else {
                            this.updateState(0);
                        }
                    }
                    StatsModel.addCustomStats("mxy_2");
                }
            } else if ((msg.what != 1780) && (msg.what != 1778) && (msg.what != 1779)) {
                // Removal requires a path string, a content window and at least one item.
                if ((msg.what == 1785) && (msg.obj != null) && (this.contentWindow != null) && (this.model.items.size() != 0)) {
                    String path = (String) msg.obj;
                    if (!StringUtils2.isEmpty(path)) {
                        // Finds the first image item whose source path equals the message path
                        // exactly, case-sensitive, unlike the decode callback's match.
                        int index = -1;
                        Iterator iterator = this.model.items.iterator();
                        while (iterator.hasNext()) {
                            BitmapScaler candidate = (BitmapScaler) iterator.next();
                            if (!(candidate instanceof ImageItem)) {
                                continue;
                            }
                            String sourcePath = ((ImageItem) candidate).getSourcePath();
                            if (!StringUtils2.isEmpty(sourcePath) && sourcePath.equals(path)) {
                                index = this.model.items.indexOf(candidate);
                                break;
                            }
                        }
                        // Only the page currently shown is removed; a path that matches another
                        // page, or none at all (index -1), is ignored.
                        if ((index == this.contentWindow.getCurrentTabIndex()) && (this.contentWindow != null)) {
                            int currentTab = this.contentWindow.getCurrentTabIndex();
                            // Recorded before removal: if the last page goes, the pager must step
                            // back.
                            boolean isLast = currentTab == this.model.items.size() - 1;
                            BitmapScaler removed = this.model.getItem(currentTab);
                            if (removed != null) {
                                PicViewContentWindow container = this.contentWindow;
                                if (container.tabBar != null) {
                                    // The page view is found using the item's mode field as its
                                    // view id.
                                    View page = container.tabBar.findViewById(removed.mode);
                                    if ((page != null) && (page instanceof PicViewContainer)) {
                                        container.tabBar.removeView(page);
                                        TabPager tabBar = container.tabBar;
                                        // The page is dropped both as a child view and from the
                                        // pager's tab list, so the two stay in step.
                                        tabBar.mTabs.remove((PicViewContainer) page);
                                        if (container.tabBar != null) {
                                            int childCount = container.tabBar.getChildCount();
                                            int state = 0;
                                            // Renumbers the remaining pages 0, 1, 2 and so on in
                                            // child order, closing the gap.
                                            for (int child = 0; child < childCount; child++) {
                                                View childView = container.tabBar.getChildAt(child);
                                                if ((childView != null) && (childView instanceof PicViewContainer)) {
                                                    ((PicViewContainer) childView).setState(state);
                                                    state++;
                                                }
                                            }
                                        }
                                    }
                                }
                                this.model.items.remove(removed);
                                // 默认图和错误图是共用的，不回收
                                if (removed.bitmap != null && removed.bitmap != this.model.getDefaultBitmap()
                                        && removed.bitmap != this.model.getErrorBitmap()) {
                                    removed.bitmap.recycle();
                                }
                                // Removing the only remaining image shows the panel and exits the
                                // window.
                                if (this.model.items.size() <= 0) {
                                    PicViewBaseWindow.showPanel();
                                    this.onWindowExitEvent(true);
                                    return;
                                }
                                // When the removed page was last, the previous index is selected,
                                // clamped at 0; otherwise the same index now holds the next item.
                                if (isLast) {
                                    PicViewContentWindow x = this.contentWindow;
                                    int previous = currentTab - 1 < 0 ? 0 : currentTab - 1;
                                    x.tabBar.setCurrentTab(previous, false);
                                }
                            }
                            // Reloads around the page now current and updates the counter for the
                            // shorter list.
                            this.preloadAround(this.contentWindow.getCurrentTabIndex());
                            this.updateCounter();
                        }
                    }
                }
            } else if (msg.obj != null) {
                // Reset on every open, so an earlier in-memory image does not carry over.
                this.fromCache = false;
                String path = (String) msg.obj;
                if (!StringUtils2.isEmpty(path)) {
                    Bitmap bitmap;
                    // A path that is not a ready image file is treated as a URI and resolved to a
                    // file path.
                    if (!ImageFileChecker.isImageFileReady(path)) {
                        path = FileUtil.getPath(mContext, Uri.parse(path));
                        // The URI resolved to a ready file, so it continues as a normal path with
                        // no preloaded bitmap.
                        if (!StringUtils2.isEmpty(path) && ImageFileChecker.isImageFileReady(path)) {
                            bitmap = null;
                        } else {
                            // Only code 1780 may fall back to an in-memory bitmap: first the one
                            // held by ImageIntentHandler, then one decoded from the URI. Either
                            // success sets fromCache.
                            if (msg.what == 1780) {
                                bitmap = ImageIntentHandler.getCurrentBitmap();
                                if (bitmap != null) {
                                    this.fromCache = true;
                                } else {
                                    bitmap = FileUtil.decodeBitmap(mContext, Uri.parse((String) msg.obj));
                                    if (bitmap != null) {
                                        this.fromCache = true;
                                    }
                                }
                            } else {
                                bitmap = null;
                            }
                            // Nothing usable was found, so a toast is shown and the current
                            // content stays as it is.
                            if (!this.fromCache) {
                                ToastManager toast = ToastManager.getInstance();
                                ThemeManager.getInstance().getTheme();
                                toast.show((byte) 0, ThemeResources.getString(1201), 0);
                                return;
                            }
                        }
                    } else {
                        bitmap = null;
                    }

                    // The message code chooses the load mode: 1778 gives 2, 1779 gives 3, and 1780
                    // gives 4.
                    if (msg.what == 1778) {
                        this.mode = 2;
                        StatsModel.addCustomStats("mxy_11");
                    } else if (msg.what == 1779) {
                        this.mode = 3;
                        StatsModel.addCustomStats("mxy_11");
                    } else {
                        this.mode = 4;
                        StatsModel.addCustomStats("mxy_12");
                    }
                    // Old pages and items are cleared before the new source is loaded.
                    if (this.contentWindow != null) {
                        this.contentWindow.resetWithNewItem();
                        this.model.items.clear();
                    }
                    this.showWindow();
                    if (this.model != null) {
                        if (this.fromCache) {
                            if (bitmap != null) {
                                // The in-memory bitmap becomes the single item, with an empty
                                // source path.
                                this.model.items.add(new ImageItem(bitmap, ""));
                            }
                        } else if (this.mode == 3) {
                            this.model.addSource(path, true);
                        } else if (this.mode == 2) {
                            this.model.addSource(path, false);
                        } else {
                            // Mode 4 with a real file scans its parent directory and falls back to
                            // the file alone when no images were found.
                            PicViewModel m = this.model;
                            if (!StringUtils2.isEmpty(path)) {
                                String parentPath = PicViewModel.parentPath(path);
                                if (!StringUtils2.isEmpty(parentPath)) {
                                    m.scanDirectory(parentPath);
                                    if (m.items.size() == 0 && ImageFileChecker.isImageFileReady(path)) {
                                        m.items.add(new ImageItem(null, path));
                                    }
                                }
                            }
                        }

                        for (BitmapScaler item : (LinkedList<BitmapScaler>) this.model.items) {
                            this.contentWindow.setImage(item);
                        }
                        // The viewer opens on the item whose source path equals the requested
                        // path; when none matches, it opens on the first page.
                        if (!this.fromCache) {
                            Iterator iterator2 = this.model.items.iterator();
                            ImageItem firstImage = null;
                            while (iterator2.hasNext()) {
                                BitmapScaler candidate = (BitmapScaler) iterator2.next();
                                if (!(candidate instanceof ImageItem)) {
                                    continue;
                                }
                                String sourcePath = ((ImageItem) candidate).getSourcePath();
                                if (!StringUtils2.isEmpty(sourcePath) && sourcePath.equals(path)) {
                                    firstImage = (ImageItem) candidate;
                                    break;
                                }
                            }
                            int indexOf = (firstImage == null) ? 0 : this.model.items.indexOf(firstImage);
                            if (indexOf > 0) {
                                tabIndex = indexOf;
                            }
                        }
                        this.updateState(tabIndex);
                    }
                }
            }
        }
    }

    /**
     * Recycles every item bitmap and both placeholders, then sets both lists and the model to
     * null. A load callback still running for the old model then sees null lists and recycles its
     * result instead of setting it. Calls that use the model need prepareContent to run again
     * first.
     */
    @Override
    public final void clearContent() {
        if (this.model != null) {
            PicViewModel m = this.model;
            m.pendingItems.clear();
            m.pendingItems = null;
            for (BitmapScaler item : (LinkedList<BitmapScaler>) m.items) {
                if (item.bitmap != null) {
                    item.bitmap.recycle();
                }
            }
            m.items.clear();
            m.items = null;
            if (m.defaultBitmap != null) {
                m.defaultBitmap.recycle();
                m.defaultBitmap = null;
            }
            if (m.errorBitmap != null) {
                m.errorBitmap.recycle();
                m.errorBitmap = null;
            }
            this.model = null;
        }
    }

    @Override
    public final void prepareContent() {
        if (this.model == null) {
            // Created only once, with this presenter registered as its item listener.
            this.model = new PicViewModel(this);
        }
    }

    @Override
    public final void bindContent() {
        if (this.contentWindow == null) {
            // Built on the first bind and reused afterwards.
            this.contentWindow = new PicViewContentWindow(mContext, this, true);
        }
    }

    @Override
    public final void resume() {
        super.resume();
        if (this.deviceReady) {
            this.refreshDevice();
        }
    }

    @Override
    public final PicViewToolbar createMenuBar() {
        // No toolbar is created when the item is an in-memory bitmap.
        return this.fromCache ? null : PicViewToolbar.create(mContext, this);
    }

    /**
     * The menu ids offered depend on the mode and on whether the current item has a usable bitmap.
     * Mode 4 offers 3 and 2, or 2 alone; other modes also add 1. Id 3 appears only for an
     * available item.
     */
    @Override
    public final void showMenu(PicViewMenuPanel panel) {
        if ((this.contentWindow) != null) {
            if (this.model != null) {
                int tabIndex = this.contentWindow.getCurrentTabIndex();
                ImageItem imageItem = this.model.getItem(tabIndex);
                if (imageItem != null && panel != null) {
                    panel.listener = this;
                    panel.listener12 = this;
                    if (this.mode == 4) {
                        if (!PicViewModel.isUnavailable(imageItem)) {
                            panel.setItemIds(new int[] { 3, 2 });
                        } else {
                            panel.setItemIds(new int[] { 2 });
                        }
                    } else if (!PicViewModel.isUnavailable(imageItem)) {
                        panel.setItemIds(new int[] { 3, 2, 1 });
                    } else {
                        panel.setItemIds(new int[] { 2, 1 });
                    }
                }
            }
        }
    }

    /**
     * Each action reads the current item's source path and sends it with a message code chosen by
     * type and mode. Items without a path send nothing, but the stats event is still recorded and
     * the base handler always runs last.
     */
    @Override
    public final void onToolbarClick(int type, View view) {
        if (this.model != null && this.contentWindow != null) {
            switch (type) {
            case 1:
                StatsModel.addCustomStats("mxy_6");
                break;
            case 2:
                if (this.contentWindow != null) {
                    int currentIndex = this.contentWindow.getCurrentTabIndex();
                    ImageItem imageItem = this.model.getItem(currentIndex);
                    String imageSourcePath = PicViewModel.getPath(imageItem);
                    if (imageItem != null && !StringUtils2.isEmpty(imageSourcePath)) {
                        MessageDispatcher.sendMessage(
                            1786,
                            0, 0,
                            imageSourcePath);
                    }
                }
                StatsModel.addCustomStats("mxy_4");
                break;
            case 4:
                if (this.contentWindow != null) {
                    int currentIndex = this.contentWindow.getCurrentTabIndex();
                    ImageItem imageItem = this.model.getItem(currentIndex);
                    String imageSourcePath = PicViewModel.getPath(imageItem);
                    if (imageItem != null && !StringUtils2.isEmpty(imageSourcePath)) {
                        File imageFile = new File(imageSourcePath);
                        if (imageFile.exists() && imageFile.isFile()) {
                            // Mode 2 sends arg1 101; every other mode sends 100.
                            if (this.mode == 2) {
                                MessageDispatcher.sendMessage(
                                    1788,
                                    101, 0,
                                    imageSourcePath);
                            } else {
                                MessageDispatcher.sendMessage(
                                    1788,
                                    100, 0,
                                    imageSourcePath);
                            }
                        }
                    }
                }
                StatsModel.addCustomStats("mxy_5");
                break;
            case 5:
                if (this.contentWindow != null) {
                    int currentIndex = this.contentWindow.getCurrentTabIndex();
                    ImageItem imageItem = this.model.getItem(currentIndex);
                    String imageSourcePath = PicViewModel.getPath(imageItem);
                    if (imageItem != null && !StringUtils2.isEmpty(imageSourcePath)) {
                        // Mode 1 uses its own message code; the other modes share a second one.
                        if (this.mode == 1) {
                            MessageDispatcher.sendMessage(
                                1782,
                                0, 0,
                                imageSourcePath);
                        } else {
                            MessageDispatcher.sendMessage(
                                1781,
                                0, 0,
                                imageSourcePath);
                        }
                    }
                }
                StatsModel.addCustomStats("mxy_3");
                break;
            default:
                break;
            }
            super.onToolbarClick(type, view);
        } else {
            super.onToolbarClick(type, view);
        }
    }

    /**
     * Unlike the toolbar handler, the base handler runs here before the action switch.
     */
    @Override
    public final void onMenuItemClick(int type) {
        if (this.model != null && this.contentWindow != null) {
            super.onMenuItemClick(type);
            switch (type) {
            case 1:
                if (this.contentWindow != null) {
                    int currentIndex = this.contentWindow.getCurrentTabIndex();
                    ImageItem imageItem = this.model.getItem(currentIndex);
                    String imageSourcePath = PicViewModel.getPath(imageItem);
                    if (imageItem != null && !StringUtils2.isEmpty(imageSourcePath)) {
                        MessageDispatcher.sendMessage(
                            1789,
                            0, 0,
                            imageSourcePath);
                    }
                }
                StatsModel.addCustomStats("mxy_9");
                break;
            case 2:
                if ((this.contentWindow) != null) {
                    int currentIndex = this.contentWindow.getCurrentTabIndex();
                    ImageItem imageItem = this.model.getItem(currentIndex);
                    String s = PicViewModel.getPath(imageItem);
                    if (imageItem != null && !StringUtils2.isEmpty(s)) {
                        // As with the toolbar, mode 1 picks a separate code; the other modes also
                        // send arg1 100.
                        if (this.mode == 1) {
                            MessageDispatcher.sendMessage(
                                1784,
                                0, 0,
                                s);
                        } else {
                            MessageDispatcher.sendMessage(
                                1783,
                                100, 0,
                                s);
                        }
                    }
                }
                StatsModel.addCustomStats("mxy_8");
                break;
            case 3:
                if (this.contentWindow != null) {
                    int currentIndex = this.contentWindow.getCurrentTabIndex();
                    ImageItem imageItem = this.model.getItem(currentIndex);
                    String imageSourcePath = PicViewModel.getPath(imageItem);
                    if (imageItem != null && !StringUtils2.isEmpty(imageSourcePath)) {
                        // Mode 2 sends arg1 101 and other modes 100, matching the toolbar's choice
                        // for the same paths.
                        if (this.mode == 2) {
                            MessageDispatcher.sendMessage(
                                1787,
                                101, 0,
                                imageSourcePath);
                        } else {
                            MessageDispatcher.sendMessage(
                                1787,
                                100, 0,
                                imageSourcePath);
                        }
                    }
                }
                StatsModel.addCustomStats("mxy_7");
                break;
            default:
                break;
            }
        } else {
            super.onMenuItemClick(type);
        }
    }

    @Override
    public final void onReturnClick(View view) {
        super.onReturnClick(view);
        StatsModel.addCustomStats("mxy_10");
    }

    /**
     * In mode 4, control returns to the caller unless the last caller is this app's own package.
     * The image held by ImageIntentHandler is then recycled, and the base exit always receives
     * false, whatever abort is.
     */
    @Override
    public final void onWindowExitEvent(boolean abort) {
        if (mContext != null && (4 == this.mode)) {
            String lastCallerName = SystemHelper.getInstance().getLastCallerName();
            if (lastCallerName == null || !lastCallerName.equals(mContext.getPackageName())) {
                SystemHelper.getInstance().returnToCaller(mContext);
            }
        }
        ImageIntentHandler.recycleBitmap();
        super.onWindowExitEvent(false);
    }
}
