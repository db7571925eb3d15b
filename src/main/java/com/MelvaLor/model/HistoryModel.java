package com.MelvaLor.model;

import com.uc.GlobalConst;
import com.uc.browser.history.HistoryData;
import com.uc.browser.history.HistoryItemData;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URI;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The browsing history: the pages visited (type 1), the pages read in read mode (type 2, with
 * their text) and the pages most recently opened from the home page or the address bar (type 3).
 * Each list is kept newest first in its file under UCMobile/userdata (history.ini,
 * readmode_history.ini, mostrecentvisted_history.ini), one section per page (url, title, time in
 * ms, visit count, content). The web core may hand over a list's file whole: pre-save names the
 * file, save then takes it in place of the list.
 */
public final class HistoryModel {
    public static final int TYPE_HISTORY = 1;
    public static final int TYPE_READ_MODE = 2;
    public static final int TYPE_MOST_RECENT = 3;

    private static final String[] FILES = {"history.ini", "readmode_history.ini", "mostrecentvisted_history.ini"};
    private static HistoryModel instance;
    /** The file the web core named for a list (by type) before it saves it. */
    private static final HashMap<Integer, String> pending = new HashMap<Integer, String>();

    private final ArrayList<ArrayList<Entry>> lists = new ArrayList<ArrayList<Entry>>();

    static final class Entry {
        String url;
        String title;
        long time;
        int count;
        String content;
    }

    private HistoryModel() {
        for (int type = 1; type <= 3; type++) {
            lists.add(read(type));
        }
    }

    public static synchronized HistoryModel getInstance() {
        if (instance == null) {
            instance = new HistoryModel();
        }
        return instance;
    }

    private ArrayList<Entry> list(int type) {
        return lists.get(type >= 1 && type <= 3 ? type - 1 : 0);
    }

    private static File file(int type) {
        return new File(GlobalConst.gDataDir + "/UCMobile/userdata/" + FILES[type - 1]);
    }

    private static Entry find(List<Entry> list, String url) {
        for (Entry e : list) {
            if (e.url.equals(url)) {
                return e;
            }
        }
        return null;
    }

    // ---- changes

    /** A visit: the page goes first in the list of the type, its count goes up. */
    public synchronized void addHistoryData(String title, String url, int type) {
        updateHistoryData(title, url, null, type);
    }

    /** As addHistoryData; a read-mode page (type 2) also keeps its text. */
    public synchronized void updateHistoryData(String title, String url, String content, int type) {
        if (url == null || url.length() == 0) {
            return;
        }
        ArrayList<Entry> list = list(type);
        Entry e = find(list, url);
        if (e == null) {
            e = new Entry();
            e.url = url;
        } else {
            list.remove(e);
        }
        if (title != null) {
            e.title = title;
        }
        if (content != null) {
            e.content = content;
        }
        e.time = System.currentTimeMillis();
        e.count++;
        list.add(0, e);
    }

    public synchronized void delHistoryData(String title, String url, int type) {
        Entry e = find(list(type), url);
        if (e != null) {
            list(type).remove(e);
            write(type);
        }
    }

    /** Deletes the page from the history and the read-mode history. */
    public synchronized void deleteHistoryData(HistoryItemData item, boolean selectable) {
        if (item == null || item.getUrl() == null) {
            return;
        }
        for (int type = TYPE_HISTORY; type <= TYPE_READ_MODE; type++) {
            Entry e = find(list(type), item.getUrl());
            if (e != null) {
                list(type).remove(e);
                write(type);
            }
        }
    }

    /** Clears the history and the read-mode history (not the most recent pages). */
    public synchronized void delAllCommonReadModelAllHistory() {
        for (int type = TYPE_HISTORY; type <= TYPE_READ_MODE; type++) {
            list(type).clear();
            write(type);
        }
    }

    public synchronized void saveCommonHistoryData() {
        for (int type = 1; type <= 3; type++) {
            write(type);
        }
    }

    // ---- reading

    public synchronized boolean isEmpty() {
        return list(TYPE_HISTORY).isEmpty() && list(TYPE_READ_MODE).isEmpty();
    }

    public synchronized HistoryData loadHistoryDatas() {
        HistoryData data = HistoryData.getHistoryDataObject();
        data.getHistoryDataList().addAll(items(list(TYPE_HISTORY)));
        data.getReadModelDataList().addAll(items(list(TYPE_READ_MODE)));
        data.getMostRecentVistedHistoryDataList().addAll(items(list(TYPE_MOST_RECENT)));
        return data;
    }

    public synchronized List getReadmodeHistoryDataList() {
        return items(list(TYPE_READ_MODE));
    }

    public synchronized List getMostRecentVistedHistoryDataList() {
        return items(list(TYPE_MOST_RECENT));
    }

    /** The history, most visited first. */
    public synchronized List getOrderByVisitedTimes() {
        ArrayList<Entry> sorted = new ArrayList<Entry>(list(TYPE_HISTORY));
        Collections.sort(sorted, new Comparator<Entry>() {
            @Override
            public int compare(Entry a, Entry b) {
                return b.count != a.count ? b.count - a.count : Long.compare(b.time, a.time);
            }
        });
        return items(sorted);
    }

    /** The history in groups of one host each, the most recently visited host first. */
    public synchronized List getOrderGroupByHost() {
        LinkedHashMap<String, ArrayList<Entry>> groups = new LinkedHashMap<String, ArrayList<Entry>>();
        for (Entry e : list(TYPE_HISTORY)) {
            String host = hostOf(e.url);
            ArrayList<Entry> group = groups.get(host);
            if (group == null) {
                group = new ArrayList<Entry>();
                groups.put(host, group);
            }
            group.add(e);
        }
        ArrayList result = new ArrayList();
        for (ArrayList<Entry> group : groups.values()) {
            result.add(items(group));
        }
        return result;
    }

    public synchronized List getToday() {
        return between(dayStart(0), Long.MAX_VALUE);
    }

    public synchronized List getYesToday() {
        return between(dayStart(-1), dayStart(0));
    }

    /** Everything before yesterday. */
    public synchronized List get2DaysAgo() {
        return between(Long.MIN_VALUE, dayStart(-1));
    }

    private List between(long from, long to) {
        ArrayList<Entry> found = new ArrayList<Entry>();
        for (Entry e : list(TYPE_HISTORY)) {
            if (e.time >= from && e.time < to) {
                found.add(e);
            }
        }
        return items(found);
    }

    /** Midnight of today plus the days given. */
    private static long dayStart(int days) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis();
    }

    static String hostOf(String url) {
        try {
            String host = new URI(url).getHost();
            return host != null ? host : url;
        } catch (Exception e) {
            return url;
        }
    }

    private static List items(List<Entry> entries) {
        ArrayList list = new ArrayList(entries.size());
        for (Entry e : entries) {
            HistoryItemData item = HistoryItemData.getHistoryItemDataObject();
            item.setUrl(e.url);
            item.setOriginalUrl(e.url);
            item.setHost(hostOf(e.url));
            item.setVisitedCount(e.count);
            item.setName(e.title);
            // the item gives the time back in ms (it scales what it holds by 1000)
            item.setVisitedTime(e.time / 1000.0);
            list.add(item);
        }
        return list;
    }

    // ---- the files the web core hands over

    public static void preSaveHistory(String key, String path, String time) {
        preSave(TYPE_HISTORY, path);
    }

    public static void preSaveReadModeDataHistory(String key, String path, String time) {
        preSave(TYPE_READ_MODE, path);
    }

    public static void preSaveMostRecentVistedHistory(String key, String path, String time) {
        preSave(TYPE_MOST_RECENT, path);
    }

    public static void saveHistory(String path, String time) {
        save(TYPE_HISTORY, path);
    }

    public static void saveReadModeDataHistory(String path, String time) {
        save(TYPE_READ_MODE, path);
    }

    public static void saveMostRecentVistedHistory(String path, String time) {
        save(TYPE_MOST_RECENT, path);
    }

    private static void preSave(int type, String path) {
        synchronized (pending) {
            pending.put(type, path);
        }
    }

    /** Takes the named file as the list of the type, when it is the one pre-saved. */
    private static void save(int type, String path) {
        synchronized (pending) {
            if (path == null || !path.equals(pending.remove(type))) {
                return;
            }
        }
        HistoryModel model = getInstance();
        synchronized (model) {
            ArrayList<Entry> read = readFile(new File(path));
            if (read != null) {
                model.list(type).clear();
                model.list(type).addAll(read);
                model.write(type);
            }
        }
    }

    private static ArrayList<Entry> read(int type) {
        ArrayList<Entry> list = readFile(file(type));
        return list != null ? list : new ArrayList<Entry>();
    }

    private static ArrayList<Entry> readFile(File f) {
        if (!f.isFile()) {
            return null;
        }
        ArrayList<Entry> list = new ArrayList<Entry>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(f), "UTF-8"))) {
            Entry e = null;
            for (String line; (line = in.readLine()) != null; ) {
                if (line.startsWith("[")) {
                    e = new Entry();
                    list.add(e);
                    continue;
                }
                int eq = line.indexOf('=');
                if (e == null || eq <= 0) {
                    continue;
                }
                String key = line.substring(0, eq);
                String value = line.substring(eq + 1);
                if ("url".equals(key)) {
                    e.url = value;
                } else if ("title".equals(key)) {
                    e.title = value;
                } else if ("time".equals(key)) {
                    try {
                        e.time = Long.parseLong(value);
                    } catch (NumberFormatException ignored) {
                        // a malformed value leaves the default; the rest of the list still loads
                    }
                } else if ("count".equals(key)) {
                    try {
                        e.count = Integer.parseInt(value);
                    } catch (NumberFormatException ignored) {
                        // a malformed value leaves the default; the rest of the list still loads
                    }
                } else if ("content".equals(key)) {
                    e.content = value;
                }
            }
        } catch (Exception ex) {
            return null;
        }
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).url == null) {
                list.remove(i);
            }
        }
        return list;
    }

    private void write(int type) {
        File f = file(type);
        File dir = f.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        try (Writer out = new OutputStreamWriter(new FileOutputStream(f), "UTF-8")) {
            int n = 0;
            for (Entry e : list(type)) {
                out.write("[" + n++ + "]\nurl=" + oneLine(e.url) + "\n");
                if (e.title != null) {
                    out.write("title=" + oneLine(e.title) + "\n");
                }
                out.write("time=" + e.time + "\ncount=" + e.count + "\n");
                if (e.content != null) {
                    out.write("content=" + oneLine(e.content) + "\n");
                }
            }
        } catch (Exception ignored) {
            // the list stays in memory; the next save writes it again
        }
    }

    private static String oneLine(String s) {
        return s.replace('\n', ' ').replace('\r', ' ');
    }
}
