package com.MelvaLor.model;

import com.uc.GlobalConst;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's common short words for the clipboard panel, kept one per line in
 * UCMobile/userdata/Clipboard/shortwords beside the clipboard's file; read when first asked for.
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
