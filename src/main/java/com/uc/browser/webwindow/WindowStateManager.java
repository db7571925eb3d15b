/*
 * Holds the saved browser window session and restores it at startup. A session is a Bundle whose
 * "positions" long array lists window keys, each key naming a per-window Bundle. loadStateFromFile
 * parses such a bundle from the XOR-decoded browserstate file. restoreState checks settings and
 * pending history, then either restores directly or offers a banner. restoreAll and
 * restoreHiddenWindows hand the bundle to the host and clear savedState, and the restored window
 * bundles wait in a static list until markCacheCleared removes them. Two static writers dump URL
 * history and opened pages to text files.
 */
package com.uc.browser.webwindow;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.uc.GlobalConst;
import com.uc.framework.NamedHandler;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.codec.XorProtocol;
import com.uc.widget.banner.BannerBuilder;
import com.uc.widget.banner.BannerItem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public final class WindowStateManager {
    /**
     * Single shared instance. getInstance creates it on the first call and only swaps in the
     * newest host afterwards, so the handlers and restoreEnabled always come from the first call.
     */
    private static WindowStateManager instance;
    /**
     * Ids taken from ViewHelper2.nextId when the class loads, in declaration order.
     */
    public static final int idFirst = com.uc.util.hosts.ViewHelper2.nextId();
    public static final int idSecond = com.uc.util.hosts.ViewHelper2.nextId();
    public static final int idThird = com.uc.util.hosts.ViewHelper2.nextId();
    /**
     * Static, so window bundles queued by any restore stay listed until markCacheCleared removes
     * each one.
     */
    private static final ArrayList closedPageBundles = new ArrayList();
    /**
     * LinkedHashMap keeps entries in insertion order.
     */
    HashMap windowStates = new LinkedHashMap();
    /**
     * Session bundle waiting to be restored. restoreAll and restoreHiddenWindows set it to null,
     * and so does a restoreState call that finds no pending history.
     */
    Bundle savedState = null;
    /**
     * saveTask, flushTask and historyTask are single reused Runnables, so handler.removeCallbacks
     * can cancel an earlier pending post before a new one is made.
     */
    Runnable saveTask = new SaveStateTask(this);
    Runnable flushTask = new ListRefreshTask(this);
    private Runnable historyTask = new SnapshotTask(this);
    WebWindowHost host;
    Handler handler;
    /**
     * Read once from a SettingFlags flag in the constructor. When it is true and StartupOpenPage
     * is off, restoreState asks through a banner instead of restoring at once.
     */
    private boolean restoreEnabled;
    /**
     * Built on TaskScheduler's looper, unlike handler.
     */
    Handler ioHandler;

    /**
     * Appends the windows of the saved state to the given bundle, renumbering
     * their positions after the bundle's own ones.
     */
    static void mergeSavedState(WindowStateManager manager, Bundle bundle) {
        int savedIndex = 0;
        // savedState itself is not changed here, so its windows can still be restored later.
        if (manager.savedState != null) {
            long[] positions = bundle.getLongArray("positions");
            int count;
            // A missing positions array counts as zero windows.
            if (positions == null) {
                count = 0;
            } else {
                count = positions.length;
            }
            long[] savedPositions = manager.savedState.getLongArray("positions");
            int savedCount;
            if (savedPositions == null) {
                savedCount = 0;
            } else {
                savedCount = savedPositions.length;
            }
            long[] merged;
            if (savedCount > 0) {
                merged = new long[count + savedCount];
                long base = count;
                for (int index = 0; index < count; index++) {
                    merged[index] = positions[index];
                    if (positions[index] >= base) {
                        base = positions[index] + 1;
                    }
                }
                // The bundle's own positions are kept as they are. Saved windows are renumbered
                // from past both count and the highest own position, for example own {0,1} plus
                // saved {5,9} gives {0,1,2,3}, with saved window 5 stored under key "2" and window
                // 9 under "3".
                for (; savedIndex < savedCount; savedIndex++) {
                    long oldPosition = savedPositions[savedIndex];
                    long newPosition = base + savedIndex;
                    merged[count + savedIndex] = newPosition;
                    Bundle windowBundle = manager.savedState.getBundle(String.valueOf(oldPosition));
                    bundle.putBundle(String.valueOf(newPosition), windowBundle);
                }
            } else {
                // With no saved windows, the bundle keeps its own positions array.
                merged = positions;
            }
            // An empty bundle gets no positions entry.
            if (!bundle.isEmpty()) {
                bundle.putLongArray("positions", merged);
            }
        }
    }

    /**
     * Dumps each window's URLs around its current entry to historyurls.ini, marking the current
     * window and the current entry with "*". A null snapshot writes nothing. Any failure goes to
     * ErrorReporter, and the writer is closed in finally.
     */
    static void writeHistory(WindowState snapshot) {
        int after = 3;
        if (snapshot != null) {
            String path = getHistoryUrlsPath();
            FileWriter writer = null;
            try {
                File file = new File(path);
                if (!file.exists()) {
                    file.createNewFile();
                }
                // FileWriter truncates the file, so each call replaces the previous dump.
                writer = new FileWriter(file);
                writer.write("url history:\n");
                ArrayList windows = snapshot.items;
                // number of entries written before and after the current one of each window
                int before;
                // With several windows, 3 entries are written before and 1 after each current
                // entry; with a single window, 6 before and 3 after.
                if (windows.size() > 1) {
                    before = 3;
                } else {
                    before = 6;
                }
                if (windows.size() > 1) {
                    after = 1;
                }
                for (int windowIndex = 0; windowIndex < windows.size(); windowIndex++) {
                    writer.write(String.format("[%s] window[%d]\n",
                            snapshot.currentIndex == windowIndex ? "*" : " ",
                            Integer.valueOf(windowIndex)));
                    int current = ((WindowInfo) windows.get(windowIndex)).currentIndex;
                    ArrayList urls = ((WindowInfo) windows.get(windowIndex)).urls;
                    int entry;
                    // The range is clamped to the list. For example, current 5 in a single window
                    // of 7 URLs runs from max(5-6,0)=0 to 5+min(3,1)=6.
                    if (current - before >= 0) {
                        entry = current - before;
                    } else {
                        entry = 0;
                    }
                    int last = (urls.size() - 1 - current >= after ? after : urls.size() - 1 - current)
                            + current;
                    for (; entry <= last; entry++) {
                        writer.write(String.format("    [%s] %d.%s\n", current == entry ? "*" : " ",
                                Integer.valueOf(entry), urls.get(entry)));
                    }
                }
            } catch (Exception e) {
                ErrorReporter.report();
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Writes each page string to openedpages.ini, followed by the index and count lines. An empty
     * list writes nothing and creates no file, and errors go to ErrorReporter.
     */
    static void writeOpenedPages(ArrayList list) {
        FileWriter writer = null;
        String path = getOpenedPagesPath();
        try {
            if (list.size() <= 0) {
                return;
            }
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }
            writer = new FileWriter(file);
            writer.write("pages info:\n");
            // the last element holds the index of the current page
            int size = list.size();
            for (int index = 0; index < size - 1; index++) {
                writer.write((String) list.get(index) + "\n");
            }
            // For the list ["a","b","1"], the output is lines a and b, then current page index 1
            // and total pages 2.
            writer.write("current page index: " + list.get(size - 1) + "\n");
            writer.write("total pages: " + String.valueOf(size - 1) + "\n");
        } catch (Exception e) {
            ErrorReporter.report();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e) {
                }
            }
        }
    }

    private WindowStateManager(WebWindowHost host) {
        this.host = host;
        this.handler = new NamedHandler(this.getClass().getName() + "126");
        this.restoreEnabled = SettingFlags.getFlag("E22B69B8916227BEB262B29C0458F581");
        this.ioHandler =
                new WebWindowHandler(this, this.getClass().getName() + "128", TaskScheduler.getLooper());
    }

    public static WindowStateManager getInstance(WebWindowHost host) {
        if (WindowStateManager.instance == null) {
            WindowStateManager.instance = new WindowStateManager(host);
        } else {
            instance.host = host;
        }

        return WindowStateManager.instance;
    }

    /**
     * Sets "clear_cache_state" true only when the bundle has "pages2disk" and closedPageBundles
     * holds exactly one entry, checked before the bundle is removed from that list. It returns
     * true in every case.
     */
    public static boolean markCacheCleared(Bundle bundle) {
        boolean isCacheCleared = false;
        if (bundle.getBoolean("pages2disk") && closedPageBundles.size() == 1) {
            isCacheCleared = true;
        }

        bundle.putBoolean("clear_cache_state", isCacheCleared);
        closedPageBundles.remove(bundle);
        return true;
    }

    /**
     * All three paths sit under GlobalConst.gDataDir/UCMobile.
     */
    static String getOpenedPagesPath() {
        return GlobalConst.gDataDir + "/UCMobile/userdata/openedpages.ini";
    }

    static String getHistoryUrlsPath() {
        return GlobalConst.gDataDir + "/UCMobile/userdata/historyurls.ini";
    }

    static String getBrowserStatePath() {
        return GlobalConst.gDataDir + "/UCMobile/browserstate";
    }

    /**
     * Restores at once when history is pending and either automatic restore is off or
     * StartupOpenPage is set; omitLost chooses restoreHiddenWindows over restoreAll. Otherwise,
     * with history pending, a banner with PageRestoreDialogListener lets the user choose. With no
     * pending history, savedState is dropped.
     */
    public final void restoreState(boolean omitLost) {
        boolean hasSession = false;
        boolean startupOpenPage = SettingModel.getBooleanValueByKey("StartupOpenPage");
        if ((!this.restoreEnabled || startupOpenPage) && hasPendingHistory()) {
            hasSession = true;
        }

        if (hasSession) {
            if (omitLost) {
                restoreHiddenWindows();
            } else {
                restoreAll();
            }
        } else {
            boolean booleanValueByKey = SettingModel.getBooleanValueByKey("StartupOpenPage");
            if (this.restoreEnabled && !booleanValueByKey && hasPendingHistory()) {
                if (host != null) {
                    WebWindowHost host = this.host;

                    // The banner comes from the current web window with WebWindowHost.ID_TWO. A
                    // null builder or null item shows nothing and leaves savedState set.
                    BannerBuilder builder = WebWindowHost.getCurrentWebWindow()
                            .createBannerBuilder(WebWindowHost.ID_TWO);
                    if (builder != null) {
                        ThemeManager.getInstance().ensureLoaded();
                        builder.text = ThemeResources.getString(724);
                        builder.positiveText = ThemeResources.getString(725);
                        builder.listener = new PageRestoreDialogListener(host);
                        BannerItem item = builder.build();
                        if (item != null) {
                            WebWindowHost.getCurrentWebWindow().showBanner(item, 10000);
                        }
                    }
                }
            } else {
                savedState = null;
            }
        }

    }

    /**
     * Removing first keeps at most one saveTask pending, so a burst of calls runs it once.
     */
    public final void scheduleSave() {
        handler.removeCallbacks(saveTask);
        handler.postDelayed(saveTask, 0L);
    }

    /**
     * Same coalescing as scheduleSave, for historyTask.
     */
    public final void scheduleHistorySave() {
        handler.removeCallbacks(historyTask);
        handler.postDelayed(historyTask, 0L);
    }

    /**
     * The window bundles are first added to closedPageBundles. savedState is then copied locally
     * and cleared before the host runs, so hasPendingHistory reports false during and after
     * restoration.
     */
    public final void restoreAll() {
        Bundle savedState = this.savedState;
        queueClosedPages();
        this.savedState = null;
        this.host.restoreWindowState(savedState);
    }

    /**
     * Reads the whole browserstate file in 4096-byte chunks, XOR-decodes it with
     * XorProtocol.KEY_LOCAL, and unmarshalls the bytes into a Parcel to read one Bundle. It
     * returns null for a missing file, any thrown error, a null decode, or a null or empty bundle.
     * The Parcel is recycled on every path.
     */
    static Bundle loadStateFromFile() {
        Parcel parcel = Parcel.obtain();
        FileInputStream fileInputStream = null;
        try {
            File file = new File(getBrowserStatePath());
            fileInputStream = new FileInputStream(file);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            while (true) {
                int read = fileInputStream.read(buffer);
                // read returns -1 at end of file, which ends the loop.
                if (read <= 0) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            byte[] decoded = XorProtocol.xorDecode(outputStream.toByteArray(), XorProtocol.KEY_LOCAL);
            if (decoded == null || decoded.length < 0) {
                return null;
            }
            parcel.unmarshall(decoded, 0, decoded.length);
            // After unmarshall, the position must go back to 0 so readBundle reads from the start.
            parcel.setDataPosition(0);
            Bundle bundle = parcel.readBundle();
            if (bundle == null || bundle.isEmpty()) {
                return null;
            }
            return bundle;
        } catch (FileNotFoundException e) {
            return null;
        } catch (Throwable e) {
            return null;
        } finally {
            parcel.recycle();
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * True for two or more saved windows; a single window counts only when its "history" list is
     * non-empty. A missing savedState or positions array gives false.
     */
    private boolean hasPendingHistory() {
        boolean hasHistory = false;
        if (savedState == null) {
            hasHistory = false;
        } else {
            long[] positions = savedState.getLongArray("positions");
            if (positions == null || positions.length <= 0) {
                return false;
            }

            if (positions.length > 1) {
                hasHistory = true;
            } else {
                Bundle windowBundle = savedState.getBundle(Long.toString(positions[0]));
                if (windowBundle != null) {
                    List history = (List) windowBundle.getSerializable("history");
                    if (history != null && history.size() > 0) {
                        return true;
                    }
                }

                return false;
            }
        }

        return hasHistory;
    }

    /**
     * Adds each saved window bundle to the static closedPageBundles in positions order; a key with
     * no bundle adds null.
     */
    private void queueClosedPages() {
        if (savedState != null) {
            long[] positions = savedState.getLongArray("positions");
            int count = positions == null ? 0 : positions.length;

            for (int index = 0; index < count; ++index) {
                long position = positions[index];
                Bundle windowBundle = savedState.getBundle(String.valueOf(position));
                closedPageBundles.add(windowBundle);
            }

        }
    }

    /**
     * Like restoreAll, but it first marks every saved window bundle "invisible" and sets
     * "isUseDefaultWindow" on the session before handing it to the host. Nothing happens when no
     * state is saved.
     */
    public final void restoreHiddenWindows() {
        if (this.savedState != null) {
            Bundle savedState = this.savedState;
            queueClosedPages();
            this.savedState = null;
            if (savedState != null) {
                long[] positions = savedState.getLongArray("positions");
                int count = positions == null ? 0 : positions.length;

                for (int index = 0; index < count; ++index) {
                    Bundle windowBundle = savedState.getBundle(String.valueOf(positions[index]));
                    if (windowBundle != null) {
                        windowBundle.putBoolean("invisible", true);
                    }
                }
            }

            savedState.putBoolean("isUseDefaultWindow", true);
            this.host.restoreWindowState(savedState);
        }
    }

    /** Whether the windows are up and their state may be saved; set once a load request is handled. */
    boolean online;

    final void setOnline(boolean online) {
        this.online = online;
    }
}
