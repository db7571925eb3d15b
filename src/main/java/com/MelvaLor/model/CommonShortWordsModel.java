package com.MelvaLor.model;

import com.uc.GlobalConst;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's common short words for the clipboard panel, kept one per line in
 * UCMobile/userdata/Clipboard/shortwords beside the clipboard's file; read when first asked for.
 * Every change is written back and dispatches NOTIFY_ID_20 with 2 (the panels reload the short words).
 */
public final class CommonShortWordsModel {
    private static CommonShortWordsModel instance;
    private ArrayList<String> words;

    public static synchronized CommonShortWordsModel getInstance() {
        if (instance == null) {
            instance = new CommonShortWordsModel();
        }
        return instance;
    }

    public synchronized List getAllShortWordsData() {
        if (words == null) {
            words = load();
        }
        return words;
    }

    /** The word at the index; null when there is none. */
    public synchronized String getCommonShortWordsData(int index) {
        List list = getAllShortWordsData();
        return index >= 0 && index < list.size() ? (String) list.get(index) : null;
    }

    /** Appends the word; the panels keep the count under 20. */
    public synchronized void addCommonShortWordsData(String word) {
        getAllShortWordsData();
        words.add(word);
        save();
    }

    public synchronized void replaceCommonShortWords(int index, String word) {
        if (index >= 0 && index < getAllShortWordsData().size()) {
            words.set(index, word);
            save();
        }
    }

    public synchronized void removeCommonShortWords(int index) {
        if (index >= 0 && index < getAllShortWordsData().size()) {
            words.remove(index);
            save();
        }
    }

    public synchronized void clearCommonShortWords() {
        getAllShortWordsData();
        words.clear();
        save();
    }

    private void save() {
        File f = new File(GlobalConst.gDataDir + "/UCMobile/userdata/Clipboard/shortwords");
        f.getParentFile().mkdirs();
        try (Writer out = new OutputStreamWriter(new FileOutputStream(f), "UTF-8")) {
            for (String word : words) {
                out.write(word + "\n");
            }
        } catch (Exception ignored) {
            // the words stay in memory for this run
        }
        NotificationCenter.getInstance().dispatch(new NotifyEvent(NotificationCenter.NOTIFY_ID_20, Integer.valueOf(2)));
    }

    private static ArrayList<String> load() {
        ArrayList<String> list = new ArrayList<String>();
        File f = new File(GlobalConst.gDataDir + "/UCMobile/userdata/Clipboard/shortwords");
        if (f.isFile()) {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(f), "UTF-8"))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (line.trim().length() > 0) {
                        list.add(line);
                    }
                }
            } catch (Exception ignored) {
                // an unreadable file gives the words read so far
            }
        }
        return list;
    }
}
