/*
 * Runs the picture viewer for a web page. Dispatcher messages open it, feed it pictures and switch
 * it into a temp-file mode. Picture callbacks from the page become calls on a PicDataSourceImpl.
 * That source then reports back through the PicViewCallback methods, which drive the
 * PicViewContentWindow pages, toolbar buttons and bitmap loading. Lifecycle hooks create the data
 * source in prepareContent, release it in clearContent or on state 13, and record session
 * statistics and delete the temp directory on exit. Neighbouring pages are preloaded and pages two
 * away are recycled, which bounds how many bitmaps stay in memory.
 */
package com.uc.browser.picview;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.MelvaLor.jnibridge.ModelAgent;
import com.MelvaLor.model.StatsModel;
import com.MelvaLor.shellnetwork.URLUtil;
import com.uc.browser.download.service.FileTypeDetector;
import com.uc.browser.webwindow.PictureInfoListener;
import com.uc.browser.webwindow.WebWindow;
import com.uc.framework.PageOpenRequest;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.WindowView;
import com.uc.util.assistant.DelayedRunner;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.perf.PerfStats;
import com.uc.util.system.StoragePathHelper;
import com.uc.widget.toast.ToastManager;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Picture viewer window. It ties a PicViewManager data source, a PicViewContentWindow and the
 * remembered WebWindow together, and reacts to dispatcher messages. When mInPicView is set, share
 * and save act on the temp file instead of the item.
 */
public final class WebPicViewWindow extends PicViewBaseWindow implements ToolbarClickListener, PicViewCallback, PictureInfoListener {
    /**
     * Used by the sync path query, by share and save in temp-file mode, and by TempCleanupTask, so
     * the temp picture file always lives under this directory.
     */
    public static String getTempDir() {
        return StoragePathHelper.getSavePath() + File.separator + "picview_tmp";
    }

    /**
     * Created in prepareContent and nulled after clearAll, so almost every use first checks for
     * null.
     */
    private PicViewManager mDataSource = null;
    private PicViewStats mStatsInfo;
    /**
     * Compared by identity in onTimeout; cancelled when an item is shown and on exit.
     */
    protected DelayedRunner mPendingTask = null;
    /**
     * Both assignments check for a WebWindow, which is what the casts in the 1682 branch depend
     * on.
     */
    private WindowView mCurrentWindow;
    private String mTmpFileName = "";
    /**
     * Prevents setPendingCallback from sending a second registration while one is active.
     */
    private boolean mHasTarget = false;
    /**
     * Taken from arg1 of message 1249. When true, the first added picture becomes current and
     * onPictureDeleted is ignored.
     */
    private boolean mAutoLoad = false;
    private boolean mInPicView = false;

    /**
     * minPosition and maxPosition bound the pages visited in this session, and -1 means none yet.
     * pageCount grows each time that range widens.
     */
    private int maxPosition;
    private int minPosition;
    private int pageCount;

    @Override
    public final Object handleMessageSync(Message message) {
        if (message.what == 1742) {
            return Boolean.valueOf(mInPicView);
        }
        if (message.what == 1743) {
            return getTempDir() + File.separator + this.mTmpFileName;
        }
        return null;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // 1249 opens the viewer. obj optionally names a stat, arg1 == 1 turns on auto-load, and
        // the current window is remembered only if it is a WebWindow.
        if (message.what == 1249) {
            if (message.obj != null) {
                StatsModel.addCustomStats((String) message.obj);
            }
            if (message.arg1 == 1) {
                this.mAutoLoad = true;
            } else {
                this.mAutoLoad = false;
            }
            WindowView currentWindow = this.mWindowMgr.getCurrentWindow();
            if (currentWindow instanceof WebWindow) {
                this.mCurrentWindow = currentWindow;
            }
            showWindow();
        } else if (1257 != message.what && 1555 != message.what) {
            // In temp-file mode, 1682 marks the page as an image document and reloads it, but only
            // when the web window cannot return home and arg1 is 1. It then clears the back-press
            // flag and hides the loading bar and hint.
            if (1682 == message.what) {
                if (this.mInPicView && this.mCurrentWindow != null) {
                    if (!((WebWindow) this.mCurrentWindow).isReturnToHomeAvailable() && message.arg1 == 1) {
                        ((WebWindow) this.mCurrentWindow).setExtra("image_document", Boolean.valueOf(true));
                        ((WebWindow) this.mCurrentWindow).reloadCurrentPage();
                    }
                    ((WebWindow) this.mCurrentWindow).shellBackPressed = false;
                    if (this.contentWindow != null) {
                        PicViewContentWindow container = this.contentWindow;
                        if (container.loadingBar != null) {
                            container.loadingBar.setVisibility(View.INVISIBLE);
                        }
                        if (container.hintText != null) {
                            container.hintText.setVisibility(View.INVISIBLE);
                        }
                        this.contentWindow.onDocumentLoaded();
                    }
                }
            } else if (1556 == message.what) {
                // In temp-file mode a non-null item is added and its temp file name is sent with
                // 1681. Otherwise the item goes to removeItem, which ignores null and merges the
                // bitmap into the stored equal item.
                if (this.mDataSource != null) {
                    PicItem picItem = (PicItem) message.obj;
                    if (!this.mInPicView || picItem == null) {
                        this.mDataSource.removeItem(picItem);
                    } else {
                        this.mDataSource.addItem(picItem);
                        MessageDispatcher.sendMessage(1681, 0, 0, this.mTmpFileName);
                    }
                }
            } else if (1250 == message.what) {
                // A URL ending in index.html gets a timestamped .jpg name, and a name whose
                // detected type is not 4 gets ".jpg" appended, so "a.png" becomes "a.png.jpg". The
                // load request carries a fresh state-0 item.
                if (message.obj != null) {
                    String url = (String) message.obj;
                    String fileNameFromUrl = URLUtil.getFileNameFromUrl(url);
                    if ("index.html".equals(fileNameFromUrl)) {
                        fileNameFromUrl = "picview_image_document_tmp_" + System.currentTimeMillis() + ".jpg";
                    } else if (FileTypeDetector.getFileType(fileNameFromUrl).byteValue() != 4) {
                        fileNameFromUrl = fileNameFromUrl + ".jpg";
                    }
                    this.mTmpFileName = fileNameFromUrl;
                    sendLoadRequest(new PicItem(null, url, -1, 0));
                } else {
                    WindowView currentWindow = this.mWindowMgr.getCurrentWindow();
                    // Enters temp-file mode only when the current WebWindow has its back-press
                    // flag set. The mode flag is set before showWindow so that showWindow skips
                    // callback registration.
                    if ((currentWindow instanceof WebWindow) && ((WebWindow) currentWindow).shellBackPressed) {
                        this.mCurrentWindow = currentWindow;
                        this.mInPicView = true;
                        showWindow();
                        if (this.contentWindow != null) {
                            PicViewContentWindow container = this.contentWindow;
                            if (container.loadingBar != null) {
                                container.loadingBar.setVisibility(View.VISIBLE);
                            }
                            if (container.hintText != null) {
                                container.hintText.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            } else if (1731 == message.what) {
                if (this.contentWindow != null) {
                    PicViewContentWindow container = this.contentWindow;
                    // The progress value is shown as a percentage; arg1 of 45 displays "45%".
                    int progress = message.arg1;
                    if (container.hintText != null) {
                        container.hintText.setText(String.valueOf(progress) + "%");
                    }
                }
            } else if (1358 == message.what) {
                if (this.mDataSource != null) {
                    // The bundle keys are passed in setSource's order: prevTitle, prevUrl,
                    // nextTitle, nextUrl.
                    this.mDataSource.setSource(message.getData().getString("prevTitle"), message.getData().getString("prevUrl"), message.getData().getString("nextTitle"), message.getData().getString("nextUrl"));
                }
            } else if (1252 == message.what) {
                // Registers this window (skipped if already registered) and asks the page for its
                // previous and next links again.
                setPendingCallback(this);
                setPrevNextUrls();
            }
        }
    }

    private static void sendLoadRequest(PicItem item) {
        // Only a state-0 item without a bitmap is requested, by URL through message 1557; null is
        // ignored.
        if (item != null && item.state == 0 && item.bitmap == null) {
            MessageDispatcher.sendMessage(1557, 0, 0, item.url);
        }
    }

    private void updateState(int i) {
        if (this.mCurrentWindow != null) {
            this.mCurrentWindow.setVisibility(i);
        }
    }

    @Override
    public final void onWindowStateChange(byte state) {
        super.onWindowStateChange(state);
        // State 1 shows the remembered web window again, state 4 hides it unless the current
        // window is a WebWindow, and state 13 releases the data source.
        switch (state) {
            case 1:
                updateState(0);
                break;
            case 4:
                if (!(this.mWindowMgr.getCurrentWindow() instanceof WebWindow)) {
                    updateState(8);
                }
                break;
            case 13:
                if (this.mDataSource != null) {
                    this.mDataSource.clearAll();
                    this.mDataSource = null;
                }
                break;
            default:
                break;
        }
    }

    private void resetState() {
        // Unregisters the picture callback, then show() on the source recycles all bitmaps and
        // triggers onClear, which resets the content window.
        setPendingCallback(null);
        if (this.mDataSource != null) {
            this.mDataSource.show();
        }
    }

    private void setPendingCallback(PictureInfoListener pictureInfoListener) {
        if (this.mDataSource != null) {
            // null unregisters through 1558 with -1 arguments, and a listener registers with 240
            // and 240 only once. Nothing is sent without a data source.
            if (pictureInfoListener == null) {
                this.mHasTarget = false;
                MessageDispatcher.sendMessage(1558, -1, -1, null);
            } else if (!this.mHasTarget) {
                this.mHasTarget = true;
                MessageDispatcher.sendMessage(1558, 240, 240, pictureInfoListener);
            }
        }
    }

    private void setPrevNextUrls() {
        // Runs only while the source's isEmpty() is true, which in PicDataSourceImpl means a link
        // was recorded earlier. The stored links are cleared before the link script is sent
        // through 1612 with windowID -1.
        if (this.mDataSource != null && !this.mDataSource.isEmpty()) {
            String str = "javascript:" + ModelAgent.getInstance().getCDRes("picview_set_previous_and_next_page_url_js");
            Map hashMap = new HashMap();
            hashMap.put("js", str);
            hashMap.put("windowID", Integer.valueOf(-1));
            this.mDataSource.setSource(null, null, null, null);
            MessageDispatcher.sendMessage(1612, -1, -1, hashMap);
        }
    }

    @Override
    public final void onMarkedPictureMayBeDeleted(String str) {
        if (this.mDataSource != null) {
            // Marks the matching item with type 4.
            this.mDataSource.setPath(str);
        }
    }

    @Override
    public final void onPictureUpdated(String str, int i) {
        if (this.mDataSource != null) {
            // Sets the matching item's type and notifies listeners.
            this.mDataSource.setTitleAndMode(str, i);
        }
    }

    @Override
    public final void onPictureDeleted(String str) {
        // Makes the matching item current, which triggers onCurrentItemChanged; this is ignored in
        // auto-load mode.
        if (!this.mAutoLoad && this.mDataSource != null) {
            this.mDataSource.setTitle(str);
        }
    }

    @Override
    public final void showLoading() {
        if (this.mDataSource != null) {
            // getSubtitle returns the previous-page URL; without one, nothing happens.
            String subtitle = this.mDataSource.getSubtitle();
            if (subtitle != null) {
                resetState();
                openItemUrl(subtitle);
                StatsModel.addCustomStats("pic_prev");
            }
        }
    }

    @Override
    public final void clearItems() {
        if (this.mDataSource != null) {
            // getTitle returns the next-page URL; without one, nothing happens.
            String title = this.mDataSource.getTitle();
            if (title != null) {
                resetState();
                openItemUrl(title);
                StatsModel.addCustomStats("pic_next");
            }
        }
    }

    private static void openItemUrl(String str) {
        // The page opens in the background through the synchronous message 1153 with request type
        // 52.
        PageOpenRequest pageOpenRequest = new PageOpenRequest();
        pageOpenRequest.url = str;
        pageOpenRequest.foreground = false;
        pageOpenRequest.type = 52;
        mDispatcher.sendSyncMessage(1153, -1, -1, pageOpenRequest);
    }

    private void updateTitleCounter() {
        if (this.mDataSource != null && this.contentWindow != null) {
            int currentTabIndex = this.contentWindow.getCurrentTabIndex();
            int count = this.mDataSource.getCount();
            // The counter is one-based, so tab index 2 of 5 items shows "3/5"; an out-of-range
            // index blanks the title.
            if (currentTabIndex < 0 || currentTabIndex >= count) {
                this.contentWindow.setTitle("");
            } else {
                this.contentWindow.setTitle((currentTabIndex + 1) + "/" + count);
            }
        }
    }

    @Override
    public final void onPictureAdded(String str, int i) {
        if (this.mDataSource != null) {
            this.mDataSource.setPathAndMode(str, i);
            // In auto-load mode the first picture added becomes the current one.
            if (this.mAutoLoad && this.mDataSource.getCount() == 1) {
                this.mDataSource.setTitle(str);
            }
        }
    }

    private void preloadItem(int i) {
        // The bound is the item count, so the pending slot at index == count is never preloaded.
        if (this.mDataSource != null && i >= 0 && i < this.mDataSource.getCount()) {
            prepareItem(this.mDataSource.getItemAt(i));
        }
    }

    private void prepareItem(PicItem item) {
        // Binds the item to its page and toolbar, and requests loading only for a type-1 item that
        // has no bitmap yet.
        if (this.contentWindow != null && item != null && item.state == 0) {
            bindItemToToolbar(item);
            if (item.bitmap == null && item.type == 1) {
                sendLoadRequest(item);
            }
        }
    }

    private void bindItemToToolbar(PicItem item) {
        PicViewContentWindow w = this.contentWindow;
        w.updateItem(item);
        int currentTabIndex = w.getCurrentTabIndex();
        int itemIndex = w.getItemIndex(item);
        // The toolbar reflects an item only when it is the visible page; it shows buttons when the
        // bitmap is present.
        if (itemIndex < 0 || itemIndex != currentTabIndex) {
            return;
        }
        if (item.bitmap != null) {
            w.toolbar.showButtons();
        } else {
            w.toolbar.hideButtons();
        }
    }

    private void recycleItem(int i) {
        if (this.mDataSource != null && i >= 0 && i < this.mDataSource.getCount()) {
            PicItem itemAt = this.mDataSource.getItemAt(i);
            // Releases the page image and recycles the bitmap, skipping one already recycled. The
            // bitmap is then set to null so that prepareItem will request it again later.
            if (itemAt != null && itemAt.state == 0) {
                if (this.contentWindow != null) {
                    this.contentWindow.releaseItemImage(itemAt.imageId);
                }
                if (itemAt.bitmap != null && !itemAt.bitmap.isRecycled()) {
                    itemAt.bitmap.recycle();
                }
                itemAt.setBitmap(null);
            }
        }
    }

    @Override
    public final void onClear() {
        if (this.contentWindow != null) {
            this.contentWindow.resetWithNewItem();
        }
    }

    private void cancelPendingTask() {
        if (this.mPendingTask != null) {
            this.mPendingTask.cancel();
        }
    }

    @Override
    public final void onCurrentItemChanged(PicItem item) {
        // Acts only while the viewer is on tab 0. For the first of three items, startCurrentItem
        // is skipped, resumeCurrentItem runs and item 1 is preloaded.
        if (item != null && this.mDataSource != null && this.contentWindow != null && this.contentWindow.getCurrentTabIndex() == 0) {
            PicViewContentWindow w = this.contentWindow;
            w.selectItem(item);
            prepareItem(item);
            int itemIndex = w.getItemIndex(item);
            if (itemIndex > 0) {
                w.startCurrentItem();
            }
            if (itemIndex + 1 < this.mDataSource.getCount()) {
                w.resumeCurrentItem();
            }
            if (itemIndex == 0 && this.mDataSource.getCount() > 1) {
                preloadItem(itemIndex + 1);
            }
        }
    }

    @Override
    public final void onItemUpdated(PicItem item) {
        if (this.contentWindow != null && item != null) {
            int currentTabIndex = this.contentWindow.getCurrentTabIndex();
            int itemIndex = this.contentWindow.getItemIndex(item);
            // Items within one page of the visible one are bound or loaded. With page 4 visible,
            // items 3 to 5 are kept and item 7 loses its bitmap.
            if (currentTabIndex >= 0 && Math.abs(itemIndex - currentTabIndex) <= 1) {
                if (item.bitmap != null) {
                    bindItemToToolbar(item);
                } else if (item.type == 1) {
                    sendLoadRequest(item);
                }
            } else if (item.bitmap != null) {
                // far from the visible page: release the bitmap
                item.bitmap.recycle();
                item.setBitmap(null);
            }
        }
    }

    @Override
    public final void onItemShown(PicItem item) {
        // Cancels the pending task before anything else. The current item is resumed when the new
        // item directly follows it and it is the visible page, for example current 2, tab 2 and
        // new item 3.
        cancelPendingTask();
        if (this.mDataSource != null && this.contentWindow != null && item != null) {
            PicViewContentWindow w = this.contentWindow;
            w.setImage(item);
            int currentTabIndex = w.getCurrentTabIndex();
            if (currentTabIndex >= 0) {
                updateTitleCounter();
                int itemIndex = w.getItemIndex(item);
                if (Math.abs(itemIndex - currentTabIndex) <= 1) {
                    prepareItem(item);
                }
                if (itemIndex == this.mDataSource.getCurrentIndex() + 1 && this.mDataSource.getCurrentIndex() == currentTabIndex) {
                    w.resumeCurrentItem();
                }
            }
        }
    }

    @Override
    public final void onPageSelected(int i, int i2) {
        updateTitleCounter();
        if (i != i2 && i >= 0 && this.mDataSource != null && this.contentWindow != null) {
            PicViewContentWindow w = this.contentWindow;
            // The first selection, page 0 from -1, only re-announces the source's current item.
            // Other moves pause the current item if it is the one being left, hide the buttons on
            // the pending slot, and otherwise preload neighbours and recycle pages two away.
            if (i != 0 || i2 != -1) {
                if (i2 == this.mDataSource.getCurrentIndex()) {
                    w.pauseCurrentItem();
                }
                if (i < 0 || i >= this.mDataSource.getCount()) {
                    if (i == this.mDataSource.getCount()) {
                        w.toolbar.hideButtons();
                    }
                } else {
                    BitmapScaler itemAt = this.mDataSource.getItemAt(i);
                    if (itemAt != null) {
                        if (itemAt.type != 1) {
                            w.toolbar.hideButtons();
                        } else {
                            w.toolbar.showButtons();
                        }
                    }
                    preloadItem(i + 1);
                    preloadItem(i - 1);
                    recycleItem(i - 2);
                    recycleItem(i + 2);
                    // Visiting pages 3, 4 and then 2 gives counts 1, 2 and 3; pic_more is checked
                    // after every selection.
                    if (this.minPosition == -1) {
                        this.pageCount++;
                        this.minPosition = i;
                        this.maxPosition = i;
                    }
                    if (i < this.minPosition) {
                        this.pageCount++;
                        this.minPosition = i;
                    }
                    if (i > this.maxPosition) {
                        this.pageCount++;
                        this.maxPosition = i;
                    }
                    if (this.pageCount == 2) {
                        StatsModel.addCustomStats("pic_more");
                    }
                }
            } else if (this.mDataSource.getCurrentIndex() >= 0) {
                onCurrentItemChanged(this.mDataSource.getItemAt(this.mDataSource.getCurrentIndex()));
            }
        }
    }

    @Override
    public final void onPageScrolled(int i, int i2) {
    }

    @Override
    public final void onPageStateChanged(int i) {
    }

    @Override
    public final void refresh() {
        // Sets the content view to null.
        super.setContentView((View) null);
    }

    @Override
    public final void refreshContent() {
        // Exits the viewer, then opens the recommended path in the foreground through a delayed
        // 1154 request of type 49.
        String currentPath = this.mDataSource.getCurrentPath();
        if (!TextUtils.isEmpty(currentPath)) {
            onWindowExitEvent(false);
            PageOpenRequest pageOpenRequest = new PageOpenRequest();
            pageOpenRequest.url = currentPath;
            pageOpenRequest.foreground = true;
            pageOpenRequest.keepOpen = true;
            pageOpenRequest.showTitle = false;
            pageOpenRequest.type = 49;
            Message message = new Message();
            message.obj = pageOpenRequest;
            message.what = 1154;
            MessageDispatcher.sendDelayed(message, 0L);
            StatsModel.addCustomStats("pic_enter4");
        }
    }

    @Override
    public final void showWindow() {
        super.showWindow();
        // Temp-file mode skips message 1585, callback registration and the link request.
        if (!this.mInPicView) {
            MessageDispatcher.sendEmptyMessageDelayed(1585, 0L);
            setPendingCallback(this);
            setPrevNextUrls();
        }
    }

    @Override
    public final void onWindowExitEvent(boolean z) {
        cancelPendingTask();
        this.mPendingTask = null;
        // The callback is unregistered only outside temp-file mode. The mode is then cleared and
        // the temp directory is deleted asynchronously.
        if (!this.mInPicView) {
            setPendingCallback(null);
        }
        MessageDispatcher.sendEmptyMessageDelayed(1584, 0L);
        this.mInPicView = false;
        TaskScheduler.post(0, new TempCleanupTask(this));
        if (this.mStatsInfo != null) {
            this.mStatsInfo.pageCount = this.pageCount;
            // Builds "dm=<host>|ti=<title>|tm=<start>|c=3;" with UTF-8 URL encoding; if encoding
            // throws, whatever was built is still recorded.
            StringBuilder stringBuilder = new StringBuilder();
            try {
                stringBuilder.append("dm=");
                stringBuilder.append(URLEncoder.encode(this.mStatsInfo.host, "utf-8"));
                stringBuilder.append("|ti=");
                stringBuilder.append(URLEncoder.encode(this.mStatsInfo.title, "utf-8"));
                stringBuilder.append("|tm=");
                stringBuilder.append(this.mStatsInfo.startTime);
                stringBuilder.append("|c=");
                stringBuilder.append(this.mStatsInfo.pageCount);
                stringBuilder.append(";");
            } catch (Exception e) {
                ErrorReporter.report();
            }
            PerfStats.addStat("pm", stringBuilder.toString());
        }
        if (this.pageCount > 0) {
            StatsModel.addCustomStats("pic_num", this.pageCount);
        }
        if (this.contentWindow != null) {
            PicViewContentWindow selectedContentHolder = this.contentWindow;
            // The animation is stopped and its listener detached before ControllerHideTask runs
            // 200 ms later.
            if (selectedContentHolder.animation != null) {
                selectedContentHolder.clearAnimation();
                if (selectedContentHolder.animation != null) {
                    selectedContentHolder.animation.setAnimationListener(null);
                    selectedContentHolder.animation = null;
                }
            }
            selectedContentHolder.postDelayed(new ControllerHideTask(selectedContentHolder), 200L);
        }
    }

    @Override
    public final void resume() {
        super.resume();
        // The device refresh runs only when the device is ready and temp-file mode is off.
        if (this.deviceReady && !this.mInPicView) {
            refreshDevice();
        }
    }

    @Override
    public final void showNext() {
        // Calls the superclass exit directly, so the stats, temp cleanup and unregistration in
        // this class's override do not run.
        super.onWindowExitEvent(false);
    }

    @Override
    public final void prepareContent() {
        // Resets page tracking so the next onPageSelected counts the first page. The source is
        // created once and this window registers as its listener.
        this.pageCount = 0;
        this.minPosition = -1;
        this.maxPosition = -1;
        this.mHasTarget = false;
        this.mTmpFileName = "";
        if (this.mDataSource == null) {
            this.mDataSource = new PicDataSourceImpl();
            this.mDataSource.setListener(this);
        }
        this.mStatsInfo = new PicViewStats(this, (byte) 0);
        this.mStatsInfo.startTime = System.currentTimeMillis();
        if (this.mCurrentWindow instanceof WebWindow) {
            String currentTitle = ((WebWindow) this.mCurrentWindow).getCurrentTitle();
            String currentUrl = ((WebWindow) this.mCurrentWindow).getCurrentUrl();
            if (currentTitle != null) {
                // The title is cut to 10 characters, so "Holiday photos" becomes "Holiday ph".
                if (currentTitle.length() > 10) {
                    currentTitle = currentTitle.substring(0, 10);
                }
                this.mStatsInfo.title = currentTitle;
            }
            this.mStatsInfo.host = URLUtil.getHostFromUrl(currentUrl);
        }
    }

    @Override
    public final void bindContent() {
        if (this.contentWindow == null) {
            // The content window is created once and reused.
            this.contentWindow = new PicViewContentWindow(this.mContext, this, false);
        }
    }

    @Override
    public final void clearContent() {
        if (this.mDataSource != null) {
            this.mDataSource.clearAll();
            this.mDataSource = null;
        }
    }

    @Override
    public final void showMenu(PicViewMenuPanel picViewMenuPanel) {
        if (picViewMenuPanel != null) {
            picViewMenuPanel.listener = this;
            picViewMenuPanel.listener12 = this;
            if (this.mInPicView) {
                // The ids match onMenuItemClick's cases, so temp-file mode offers only case 4.
                picViewMenuPanel.setItemIds(new int[]{4});
            } else {
                picViewMenuPanel.setItemIds(new int[]{3, 4, 5});
            }
        }
    }

    @Override
    public final PicViewToolbar createMenuBar() {
        return PicViewToolbar.createSmall(this.mContext, this);
    }

    @Override
    public final void onToolbarClick(int i, View view) {
        PicItem itemAt;
        switch (i) {
            case 1:
                StatsModel.addCustomStats("pic_operate");
                break;
            case 2:
                if (this.contentWindow != null) {
                    // Share (2) and save (3) use the visible page's item; an out-of-range index
                    // yields null and nothing is sent. In temp-file mode the temp file path is
                    // sent instead of the item.
                    itemAt = this.mDataSource.getItemAt(this.contentWindow.getCurrentTabIndex());
                    if (itemAt != null && itemAt.state == 0) {
                        if (this.mInPicView) {
                            MessageDispatcher.sendMessage(1683, 0, 0, getTempDir() + File.separator + this.mTmpFileName);
                        } else {
                            MessageDispatcher.sendMessage(1553, 0, 0, itemAt.url);
                        }
                        StatsModel.addCustomStats("pic_share");
                        break;
                    }
                }
                break;
            case 3:
                if (this.contentWindow != null) {
                    itemAt = this.mDataSource.getItemAt(this.contentWindow.getCurrentTabIndex());
                    if (itemAt != null && itemAt.state == 0) {
                        if (this.mInPicView) {
                            MessageDispatcher.sendMessage(1684, 0, 0, getTempDir() + File.separator + this.mTmpFileName);
                        } else {
                            MessageDispatcher.sendMessage(1255, 0, 0, itemAt);
                        }
                        StatsModel.addCustomStats("pic_save");
                        break;
                    }
                }
                break;
            default:
                break;
        }
        // The superclass handles every id after the cases above.
        super.onToolbarClick(i, view);
    }

    @Override
    public final void onMenuItemClick(int i) {
        // The superclass runs first. Then case 3 sends the item URL through 1554, case 4 sends the
        // item through 1256, and case 5 sends 1561.
        super.onMenuItemClick(i);
        PicItem itemAt;
        switch (i) {
            case 3:
                if (this.contentWindow != null) {
                    itemAt = this.mDataSource.getItemAt(this.contentWindow.getCurrentTabIndex());
                    if (itemAt != null && itemAt.state == 0) {
                        MessageDispatcher.sendMessage(1554, 0, 0, itemAt.url);
                        StatsModel.addCustomStats("pic_edit");
                        return;
                    }
                    return;
                }
                return;
            case 4:
                if (this.contentWindow != null) {
                    itemAt = this.mDataSource.getItemAt(this.contentWindow.getCurrentTabIndex());
                    if (itemAt != null && itemAt.state == 0) {
                        MessageDispatcher.sendMessage(1256, 0, 0, itemAt);
                        StatsModel.addCustomStats("pic_attribute");
                        return;
                    }
                    return;
                }
                return;
            case 5:
                MessageDispatcher.sendEmptyMessageDelayed(1561, 0L);
                StatsModel.addCustomStats("pic_allsave");
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTimeout(DelayedRunner delayedRunner) {
        // Only the current pending task shows the toast (string id 2563); any other runner goes to
        // the superclass.
        if (delayedRunner == this.mPendingTask) {
            ToastManager instance = ToastManager.getInstance();
            ThemeManager.getInstance().getDrawableCache();
            instance.show((byte) 0, ThemeResources.getString(2563), 0);
            return;
        }
        super.onTimeout(delayedRunner);
    }
}
